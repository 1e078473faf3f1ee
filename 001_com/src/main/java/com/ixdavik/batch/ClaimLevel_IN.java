/*
 * Claim-level field contract: set reads a line into a Claim, print writes it back, getters give
 * layout.
 */
package com.ixdavik.batch;

import com.pelvofen.claim.Claim;

public interface ClaimLevel_IN extends DomainUtils_IN {
    void set(Claim claim, String line);
    String print(Claim claim, String line);
    int getBufferStart();
    int getEnd();
    int getElementSize();
    int getLength();
    String getLine();
}
