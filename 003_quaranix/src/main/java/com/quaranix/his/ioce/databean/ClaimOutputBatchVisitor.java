/*
 * Decides which records are written for a claim and in what order, and wraps each record in the
 * document's start, visit and end calls. visitClaim writes M and N, then O, P and Q depending on
 * the diagnosis count, then one R and one S line per line item. C, D, E, F and L records are
 * written only through their own methods, with text the caller supplies.
 */
package com.quaranix.his.ioce.databean;

public class ClaimOutputBatchVisitor {

	/**
	 * The order is fixed: M, N, the diagnosis records, then R and S pairs for each line item.
	 */
	public void visitClaim(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		int dxCodeCount = claim.getDiagnosisListSize();
		int lnItemCount = claim.getProcedureListSize();
		// for the M & N line segments
		visitMRecord(claimRep, claim);
		visitNRecord(claimRep, claim);
		//for the O - P - Q line segments
		if (dxCodeCount > 0 && dxCodeCount <= 9) {
			visitORecord(claimRep, claim);
		} else if (dxCodeCount >= 10 && dxCodeCount <=18) {
			visitORecord(claimRep, claim);
			visitPRecord(claimRep, claim);
		} else if (dxCodeCount >= 19) {
			visitORecord(claimRep, claim);
			visitPRecord(claimRep, claim);
			visitQRecord(claimRep, claim);
		}
		//for each line item we get 1 R and 1 S segment
		for (int idx = 0; idx < lnItemCount; idx++) {
			visitRRecord(idx, claimRep, claim);
			visitSRecord(idx, claimRep, claim);
		}
	}

	/**
	 * Each wrapper calls start, visit and end in that order, so the type text comes first and the
	 * line ends with a newline and a flush.
	 */
	public void visitCRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim, String cRec) {
		claimRep.startCReport(claim, cRec);
		claimRep.visitCRecord(claim);
		claimRep.endCReport(claim);
	}
	
	public void visitDRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim, String dRec) {
		claimRep.startDReport(claim, dRec);
		claimRep.visitDRecord(claim);
		claimRep.endDReport(claim);
	}

	public void visitERecord(ClaimOutputBatchDocument claimRep, OCEClaim claim, String dRec) {
		claimRep.startEReport(claim, dRec);
		claimRep.visitERecord(claim);
		claimRep.endEReport(claim);
	}

	public void visitFRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim, String dRec) {
		claimRep.startFReport(claim, dRec);
		claimRep.visitFRecord(claim);
		claimRep.endFReport(claim);
	}
	
	public void visitLRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim, String lRec) {
		claimRep.startLReport(claim, lRec);
		claimRep.visitLRecord(claim);
		claimRep.endLReport(claim);
	}
	
	public void visitMRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		claimRep.startMReport(claim);
		claimRep.visitMRecord(claim);
		claimRep.endMReport(claim);
	}

	public void visitNRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		claimRep.startNReport(claim);
		claimRep.visitNRecord(claim);
		claimRep.endNReport(claim);
	}

	public void visitORecord(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		claimRep.startOReport(claim);
		claimRep.visitORecord(claim);
		claimRep.endOReport(claim);
	}

	public void visitPRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		claimRep.startPReport(claim);
		claimRep.visitPRecord(claim);
		claimRep.endPReport(claim);
	}

	public void visitQRecord(ClaimOutputBatchDocument claimRep, OCEClaim claim) {
		claimRep.startQReport(claim);
		claimRep.visitQRecord(claim);
		claimRep.endQReport(claim);
	}
	
	public void visitRRecord(int idx, ClaimOutputBatchDocument claimRep,  OCEClaim claim) {
		claimRep.startRReport(claim);
		claimRep.visitRRecord(idx, claim);
		claimRep.endRReport(claim);	
	}

	public void visitSRecord(int idx, ClaimOutputBatchDocument claimRep,  OCEClaim claim) {
		claimRep.startSReport(claim);
		claimRep.visitSRecord(idx, claim);
		claimRep.endSReport(claim);
	}
	
}
