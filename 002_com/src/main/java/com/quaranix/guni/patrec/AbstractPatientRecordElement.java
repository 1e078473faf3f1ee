/*
 * Empty abstract base class with only a no-argument constructor.
 */
package com.quaranix.guni.patrec;

public abstract class AbstractPatientRecordElement {

	public AbstractPatientRecordElement() {
	
		super();
	}
}
