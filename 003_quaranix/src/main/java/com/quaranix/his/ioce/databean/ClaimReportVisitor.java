/*
 * Walks an OCEClaim and drives a ClaimReportDocument through it. The document's start and end
 * hooks wrap the patient, diagnosis and procedure sections, which always run in that fixed order.
 * Each diagnosis and procedure is handed over together with its zero-based position in the claim's
 * list.
 */
package com.quaranix.his.ioce.databean;

import java.util.ArrayList;
import java.util.ListIterator;

public class ClaimReportVisitor {
	
	/**
	 * The document receives startClaimReport before any section and endClaimReport only after all
	 * three sections have finished.
	 */
	public void visitClaim(ClaimReportDocument claimRep, OCEClaim claim) {

		claimRep.startClaimReport(claim);
		
		visitPatient(claimRep, claim);
		visitDiagnosis(claimRep,claim);
		visitProcedure(claimRep,claim);
		
		claimRep.endClaimReport(claim);
	
	}
	
	public void visitPatient(ClaimReportDocument claimRep, OCEClaim claim) {
		
		claimRep.startPatientReport(claim);
		
		// place holder for Patient info
		claimRep.endPatientReport(claim);
		
	}

	public void visitDiagnosis(ClaimReportDocument claimRep, OCEClaim claim) {
		claimRep.startDiagReport(claim);
		
		claim.getDiagnosisList().size();
		ArrayList<Diagnosis> dxList = claim.getDiagnosisList();
		
		int idx = 0;
		// idx counts from 0, so the first diagnosis is passed as 0 and the third as 2. An empty
		// list produces only the start and end calls.
		for(Diagnosis dx:dxList){
			claimRep.visitDiagnosis(claim, dx,idx);
			idx++;
		}
		
		claimRep.endDiagReport(claim);
	}
	
	public void visitProcedure(ClaimReportDocument claimRep, OCEClaim claim) {
		claimRep.startProcReport(claim);
		
		ArrayList<Procedure> sgList = claim.getProcedureList();
		ListIterator<Procedure> sgListItor = sgList.listIterator();
		
		int idx = 0;
		// Procedures are numbered the same way as diagnoses, starting at 0 in list order.
		while(sgListItor.hasNext()){
			Procedure sg = sgListItor.next();
			claimRep.visitProcedure(claim, sg,idx);
			idx++;
		}
		
		claimRep.endProcReport(claim);
	}
}
