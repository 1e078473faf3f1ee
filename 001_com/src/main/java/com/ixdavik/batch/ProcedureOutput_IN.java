/*
 * Contract for writing one procedure field into an output line and returning the new line.
 */
package com.ixdavik.batch;

import com.pelvofen.Procedure;

public interface ProcedureOutput_IN extends DomainUtils_IN {
	
	String print(Procedure procedure, String line);
	
}
