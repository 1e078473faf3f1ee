/*
 * Collects JavaFX controls from a scene graph subtree. A recursive walk flattens descendants into
 * one list, reaching into containers whose content is not exposed as ordinary children, and the
 * public methods then keep only controls that carry an id, optionally limited to a given set of
 * ids.
 */
package com.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Control;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;

public class NodeUtils {

    public static Control[] getAllControl ( Parent root ) {
        ArrayList<Node> nodes = new ArrayList<>();
        addAllDescendents(root,
                nodes);
        // The array is sized to every collected node, an upper bound, then trimmed to the filled
        // count i; for example 10 nodes with 3 matching controls give a 3-element result.
        Control[] controls = new Control[nodes.size()];
        int i = 0;
        for ( Node n : nodes )
            if ( n instanceof Control && n.getId() != null )
                controls[i++] = (Control) n;
        return Arrays.copyOf(controls, i);
    }

    public static Control[] getAllControl ( Parent root,
                                            String... id ) {
        ArrayList<Node> nodes = new ArrayList<>();
        addAllDescendents(root,
                nodes);
        Control[] controls = new Control[nodes.size()];
        int i = 0;
        for ( Node n : nodes )
            if ( n instanceof Control && n.getId() != null )
                for ( String s : id )
                    if ( s.equals(n.getId()) ) {
                        controls[i++] = (Control) n;
                        // Stopping at the first matching id keeps a control from being added twice
                        // when the same id is passed more than once.
                        break;
                    }
        return Arrays.copyOf(controls, i);
    }

    private static void addAllDescendents ( Parent root,
                                            ArrayList<Node> nodes ) {
        // Button bars, titled panes and tab panes expose their buttons or content through their
        // own properties, so they are handled apart; for titled and tab panes the content root is
        // recursed into without being added itself, and collect stays empty.
        List<Node> collect = Collections.EMPTY_LIST;
        if ( root instanceof ButtonBar )
            collect = ( (ButtonBar) root ).getButtons();
        else if ( root instanceof TitledPane ) {
            Node paneContent = ( (TitledPane) root ).getContent();
            if ( paneContent instanceof Parent )
                addAllDescendents((Parent) paneContent,
                        nodes);
        }
        else if ( root instanceof TabPane )
            for ( Tab tab : ( (TabPane) root ).getTabs() ) {
                Node tabContent = tab.getContent();
                if ( tabContent instanceof Parent )
                    addAllDescendents((Parent) tab.getContent(),
                            nodes);
            }
        else
            collect = root.getChildrenUnmodifiable();
        for ( Node node : collect ) {
            nodes.add(node);
            if ( node instanceof Parent )
                addAllDescendents((Parent) node,
                        nodes);
        }
    }
}
