package com.pelvofen;

import com.component.ComponentManager;

/**
 * A 3 character edit code returned by the component.
 */
public class Edit {

	private String edit;

	public Edit(String edit) {
		this.edit = edit;
	}

	public String getEdit() {
		return edit;
	}

	public String toFormattedString(String date) {
		return String.format("%s : %s", edit.trim(), new ComponentManager().getDescription(date, edit, 3));
	}
}
