/*
 * The action a code table runs when its codes change. The flags say how it was started: from the
 * code table itself (a paste, so the row is the selected one), whether all rows are to be
 * refreshed, and whether a code was deleted. They hold for one run and are then cleared.
 */
package com.quaranix.his.msgmce.view.codetables;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class CodeTableProcessingAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	protected boolean actionFromCodeTable;
	protected boolean updateAll;
	protected boolean markedForDeletion;

	public void setActionFromCodeTable(boolean actionFromCodeTable) {
		this.actionFromCodeTable = actionFromCodeTable;
	}

	public void setUpdateAll(boolean updateAll) {
		this.updateAll = updateAll;
	}

	public void setMarkedForDeletion(boolean markedForDeletion) {
		this.markedForDeletion = markedForDeletion;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			process(e);
		} finally {
			actionFromCodeTable = false;
			updateAll = false;
			markedForDeletion = false;
		}
	}

	protected abstract void process(ActionEvent e);
}
