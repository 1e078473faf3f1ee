/*
 * A procedure code; the principal procedure is the first one of the case.
 */
package com.quaranix.his.msgmce.model;

public class ProcedureCode extends Code {
	private boolean principalProcedure;

	public boolean isPrincipalProcedure() {
		return principalProcedure;
	}

	public void setPrincipalProcedure(boolean principalProcedure) {
		this.principalProcedure = principalProcedure;
	}
}
