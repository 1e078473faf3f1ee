/*
 * Builds the columns of a Diagnosis table and a Procedure table and binds each to a
 * caller-supplied observable list. Both init methods clear the list and the table's existing
 * columns first, so calling them again rebuilds an empty table instead of adding duplicate
 * columns. Cells read bean properties by name through PropertyValueFactory and render as text
 * field cells.
 */
package com.util;

import com.ixdavik.code.ProcedureColumn_EN;
import com.pelvofen.Diagnosis;
import com.pelvofen.Procedure;

import java.util.ArrayList;

import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;

public class TableUtils {
    public static void initDxTable ( TableView<Diagnosis> tableView,
                                     ObservableList<Diagnosis> data ) {
        // Any rows the caller's list held are dropped; the same list then becomes the table's
        // items, so rows added to it later appear in the table.
        data.clear();
        TableColumn<Diagnosis, String> codeColumns = new TableColumn<>("Code");
        codeColumns.setCellValueFactory(new PropertyValueFactory<>("code"));
        codeColumns.setCellFactory(TextFieldTableCell.forTableColumn());

        // Widths are bound rather than set once: a table 500 wide gives preferred widths of 100
        // and 400, and both follow later resizes.
        codeColumns.prefWidthProperty().bind(tableView.widthProperty().multiply(.2));
        codeColumns.setSortable(false);

        TableColumn<Diagnosis, String> descriptionColumn = new TableColumn<>("Description");
        descriptionColumn.setCellValueFactory(new PropertyValueFactory<>("description"));
        descriptionColumn.setCellFactory(TextFieldTableCell.forTableColumn());

        descriptionColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(.8));
        descriptionColumn.setSortable(false);

        tableView.getColumns().clear();
        tableView.getColumns().addAll(codeColumns, descriptionColumn);
        // The 0.2 and 0.8 factors already sum to the table width, so the bound widths apply
        // without the table redistributing space.
        tableView.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
        tableView.setItems(data);
    }

    /**
     * The property name must match a getter or property method on Procedure for
     * PropertyValueFactory to show a value in the cells.
     */
    private static TableColumn<Procedure, String> createColumn ( String header,
                                                                 String property
    ) {
        TableColumn<Procedure, String> c = new TableColumn<>(header);
        c.setCellValueFactory(new PropertyValueFactory<Procedure, String>(property));
        c.setCellFactory(TextFieldTableCell.forTableColumn());
        return c;
    }

    public static void initProcedureTable ( TableView<Procedure> tableView,
                                            ObservableList<Procedure> data ) {
        data.clear();
        tableView.getColumns().clear();
        ArrayList<TableColumn<Procedure, String>> columns = new ArrayList<>();
        // One column per ProcedureColumn_EN constant, in declaration order, with the header from
        // its toString and the cell property from its property field.
        for ( ProcedureColumn_EN pc : ProcedureColumn_EN.values() ) {
            TableColumn<Procedure, String> c = createColumn(pc.toString(),
                    pc.property);
            // Every listed case makes the column read-only; MOD1 to MOD5 set a preferred width of
            // 20 and EDIT1 to EDIT4 one of 15, while every other case sets a minimum width.
            switch ( pc ) {
                case CODE:
                    c.setMinWidth(25d);
                    c.setEditable(false);
                    break;
                case REV:
                    c.setEditable(false);
                    c.setMinWidth(20d);
                    break;
                case UNITS:
                    c.setEditable(false);
                    c.setMinWidth(55d);
                    break;
                case CHG:
                    c.setEditable(false);
                    c.setMinWidth(55d);
                    break;
                case DATE:
                    c.setEditable(false);
                    c.setMinWidth(35d);
                    break;
                case AF:
                    c.setEditable(false);
                    c.setMinWidth(15d);
                    break;
                case MOD1:
                    c.setEditable(false);
                    c.setPrefWidth(20d);
                    break;
                case MOD2:
                    c.setEditable(false);
                    c.setPrefWidth(20d);
                    break;
                case MOD3:
                    c.setEditable(false);
                    c.setPrefWidth(20d);
                    break;
                case MOD4:
                    c.setEditable(false);
                    c.setPrefWidth(20d);
                    break;
                case MOD5:
                    c.setEditable(false);
                    c.setPrefWidth(20d);
                    break;
                case EDIT1:
                    c.setEditable(false);
                    c.setPrefWidth(15d);
                    break;
                case EDIT2:
                    c.setEditable(false);
                    c.setPrefWidth(15d);
                    break;
                case EDIT3:
                    c.setEditable(false);
                    c.setPrefWidth(15d);
                    break;
                case EDIT4:
                    c.setEditable(false);
                    c.setPrefWidth(15d);
                    break;
                case APC:
                    c.setEditable(false);
                    c.setMinWidth(25d);
                    break;
                case SI:
                    c.setEditable(false);
                    c.setMinWidth(5d);
                    break;
                case PI:
                    c.setEditable(false);
                    c.setMinWidth(5d);
                    break;
                case DF:
                    c.setEditable(false);
                    c.setMinWidth(5d);
                    break;
                case DRF:
                    c.setEditable(false);
                    c.setMinWidth(15d);
                    break;
                case PKG:
                    c.setEditable(false);
                    c.setMinWidth(15d);
                    break;
                case PAF:
                    c.setEditable(false);
                    c.setMinWidth(15d);
                    break;
                case PMF:
                    c.setEditable(false);
                    c.setMinWidth(15d);
                    break;
                // A constant with no case here ends the JVM with status -1 while the table is
                // built, so each ProcedureColumn_EN constant needs a case.
                default:
                    System.exit(-1);
            }
            columns.add(c);
        }
        tableView.getColumns().addAll(columns.toArray(new TableColumn[0]));
        // Constrained resizing makes the columns share the table width exactly, so the minimum
        // widths act as floors and preferred widths are adjusted to fill the space.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        tableView.setItems(data);
    }

    /**
     * The raw TableView accepts any row type; clearing items empties whatever list is bound, which
     * after the init methods is the caller's data list.
     */
    public static void clearTable ( TableView t ) {
        t.getItems().clear();
        t.getColumns().clear();
    }
}
