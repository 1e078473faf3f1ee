/*
 * Contract for writing one claim field into an output line and returning the new line.
 */
package com.ixdavik.batch;

import com.pelvofen.claim.Claim;

public interface ClaimOutput_IN extends DomainUtils_IN {
	
	String print(Claim claim, String line);
}
