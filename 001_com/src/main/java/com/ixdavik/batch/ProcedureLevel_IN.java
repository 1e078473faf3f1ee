/*
 * Contract pairing a setter that stores a string value on a Procedure with a print that writes a
 * field into a line.
 */
package com.ixdavik.batch;

import com.pelvofen.Procedure;

public interface ProcedureLevel_IN extends DomainUtils_IN {
	
	void set(Procedure procedure, String value);
	
	String print(Procedure procedure, String line);
	
}
