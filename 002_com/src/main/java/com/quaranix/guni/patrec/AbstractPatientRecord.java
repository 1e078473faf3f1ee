/*
 * Empty abstract base class; it has only a no-argument constructor.
 */
package com.quaranix.guni.patrec;

public abstract class AbstractPatientRecord {

	public AbstractPatientRecord() {
	
		super();
	}
}
