/*
 * Which kind of codes a code table holds.
 */
package com.quaranix.his.msgmce.view.codetables.utility;

public enum TableType {
	DIAGNOSIS, PROCEDURE
}
