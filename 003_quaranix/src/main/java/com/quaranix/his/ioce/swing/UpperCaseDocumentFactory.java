/*
 * Each call returns a new PlainDocument whose edits pass through an UpperCaseDocumentFilter, so no
 * document is shared between fields.
 */
package com.quaranix.his.ioce.swing;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** Creates a Document that only allows upper case entry. */
public class UpperCaseDocumentFactory {

	/**
	 * Creates the document.
	 * 
	 * @return the document
	 */
	public static Document createDocument() {
		PlainDocument d = new PlainDocument();
		d.setDocumentFilter(new UpperCaseDocumentFilter());
		return d;
	}
}
