/*
 * Writes one claim's fixed-width batch output, one text line per record type. Every record is
 * built from three calls in a fixed order: a start method writes the record's leading text, a
 * visit method appends the body, and an end method ends the line and flushes. For C, D, E, F and L
 * the caller supplies the whole record text, and the visit methods add nothing. For M through S
 * the start writes a one-letter type code, and the visit method appends the claim id and fields
 * read from the claim and its OCEClaimOutput, then blank filler.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ClaimOutputBatchDocument {

	/**
	 * The one output sink shared by every method, so lines appear in the order the calls are made.
	 */
	PrintWriterDocument writer;

	public ClaimOutputBatchDocument(PrintWriterDocument writer) {
		this.writer = writer;
	}

	/**
	 * Writes the caller-built record as it is; visitCRecord adds nothing, so the line is cRec plus
	 * the newline from endCReport. The D, E, F and L starts work the same way.
	 */
	public void startCReport(OCEClaim claim, String cRec) {
		writer.write(cRec);
	}
	
	public void startDReport(OCEClaim claim, String dRec) {
		writer.write(dRec);
	}
	
	public void startEReport(OCEClaim claim, String eRec) {
		writer.write(eRec);
	}
	
	public void startFReport(OCEClaim claim, String fRec) {
		writer.write(fRec);
	}
	
	public void startLReport(OCEClaim claim, String lRec) {
		writer.write(lRec);
	}

	/**
	 * Writes only the type letter, so the body appended by visitMRecord follows it on the same
	 * line. The N to S starts work the same way.
	 */
	public void startMReport(OCEClaim claim) {
		writer.write("M");
	}

	public void startNReport(OCEClaim claim) {
		writer.write("N");
	}

	public void startOReport(OCEClaim claim) {
		writer.write("O");
	}

	public void startPReport(OCEClaim claim) {
		writer.write("P");
	}
	
	public void startQReport(OCEClaim claim) {
		writer.write("Q");
	}

	public void startRReport(OCEClaim claim) {
		writer.write("R");	
	}

	public void startSReport(OCEClaim claim) {
		writer.write("S");
	}

	/**
	 * Every end method ends the current line and flushes, so each finished record is pushed out
	 * before the next one starts.
	 */
	public void endCReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}
	
	public void endDReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}
	
	public void endEReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endFReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}
	
	public void endLReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endMReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endNReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endOReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endPReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}
	
	public void endQReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endRReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}

	public void endSReport(OCEClaim claim) {
		writer.write("\n");
		writer.flush();
	}
	
	/**
	 * Left empty because the C, D, E, F and L content arrives complete through the start methods.
	 */
	public void visitCRecord(OCEClaim claim) {
	}
	
	public void visitDRecord(OCEClaim claim) {
	}

	public void visitERecord(OCEClaim claim) {
	}

	public void visitFRecord(OCEClaim claim) {
	}

	public void visitLRecord(OCEClaim claim) {	
	}
	
	/**
	 * Joins the claim id and the claim-level disposition and reason fields with no separators, so
	 * each field's width comes from its getter.
	 */
	public void visitMRecord(OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		strbuf.append(output.getClaimProcFlag());
		strbuf.append(output.getOverallClaimDisp());
		strbuf.append(output.getClaimRejDisp());
		strbuf.append(output.getClaimDenDisp());
		strbuf.append(output.getClaimRetProvDisp());
		strbuf.append(output.getClaimSuspDisp());
		strbuf.append(output.getLineItemRejDisp());
		strbuf.append(output.getLineItemDenDisp());
		strbuf.append(output.getFsClaimRejReas());
		strbuf.append(output.getFsClaimDenReas());
		strbuf.append(output.getFsClaimRetProvReas());
		strbuf.append(output.getFsClaimValueCodeSet());
		// A fixed run of spaces pads the end of the record.
		strbuf.append(
				"                                      ");
		
		writer.append(strbuf.toString());
	}
	
	public void visitNRecord(OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		strbuf.append(output.getFsClaimSuspReas());
		strbuf.append(output.getFsLineItemRejReas());
		strbuf.append(output.getFsLineItemDenReas());
		strbuf.append(output.getApcReturnFlag());
		// NPI and OSCAR numbers are read from the claim's patient.
		strbuf.append(claim.getPatient().getNPINumber());
		strbuf.append(claim.getPatient().getOSCARNumber());
		// Asks StringUtils.justifyRight for a width of 3 filled with '0' for the procedure count,
		// and justifyLeft for a width of 8 filled with spaces for the version id.
		strbuf.append(StringUtils.justifyRight(claim.getProcedureListSize() + "", 3, '0'));
		strbuf.append(StringUtils.justifyLeft(output.getVersionId() + "", 8, ' '));
		strbuf.append(claim.getPatient().getStatus());
		strbuf.append(claim.getPatient().getNonOPPS());
		// An absent flag (-1) is written as a space, as in the R record, so the record stays 300 wide.
		strbuf.append(claim.getClaimOutput().getNoppsBillFlag() != -1 ? claim.getClaimOutput().getNoppsBillFlag() + "" : " ");
		strbuf.append(claim.getClaimOutput().getFsOutputConditionCodes());
		strbuf.append(
				"                                                                                                                             ");
		
		writer.append(strbuf.toString());
	}
	
	/**
	 * Fills the nine diagnosis-edit slots of the O record with edits 1 through 9.
	 */
	public void visitORecord(OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		List<EditDiagnosis> dxEdits = output.getDiagnosisEdits();
		int counter = 0;

		// If there is no edit list, the record holds only the claim id and the trailing filler.
		if (dxEdits != null) {	
			for (ListIterator<EditDiagnosis> itor = dxEdits.listIterator(); 
				itor.hasNext();) {
				counter++;
				EditDiagnosis edx = itor.next();
				// The counter already counts the edit just read, so the tenth edit stops the loop
				// before it is appended; counter stays at 10 and no padding is added.
				if (counter > 9) {
		        	break;
				}
				strbuf.append(edx.getFixedStringEdits());
			}
			// fill fixed record with unused diagnosis edit fields
			while (counter < 9) {
				strbuf.append("                        ");
				counter++;
			}
		}
		strbuf.append("                                                                  ");
		writer.append(strbuf.toString());
	}
	
	/**
	 * Fills the P record's slots with edits 10 through 18, skipping the first nine by count.
	 */
	public void visitPRecord(OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		List<EditDiagnosis> dxEdits = output.getDiagnosisEdits();
		int counter = 0;

		if (dxEdits != null) {	
			for (ListIterator<EditDiagnosis> itor = dxEdits.listIterator(); 
				itor.hasNext();) {
				counter++;
				EditDiagnosis edx = itor.next();
				// Edits 1 to 9 are read only to move the counter forward.
				if (counter < 10) {
					continue;
				}
				if (counter > 18) {
		        	break;
				}
				strbuf.append(edx.getFixedStringEdits());
			}
			// fill fixed record with unused diagnosis edit fields
			while ((counter < 18) && (counter >= 10)) {
				strbuf.append("                        ");
				counter++;
			}
		}
		strbuf.append("                                                                  ");
		writer.append(strbuf.toString());
	}
	
	/**
	 * Appends edits 19 through 28 to the Q record, skipping the first 18 by count.
	 */
	public void visitQRecord(OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		List<EditDiagnosis> dxEdits = output.getDiagnosisEdits();
		int counter = 0;

		if (dxEdits != null) {	
			for (ListIterator<EditDiagnosis> itor = dxEdits.listIterator(); 
				itor.hasNext();) {
				counter++;
				EditDiagnosis edx = itor.next();
				if (counter < 19) {
					continue;
				}
				if (counter > 28) {
		        	break;
				}
				strbuf.append(edx.getFixedStringEdits());
			}
			// fill fixed record with unused diagnosis edit fields
			while ((counter < 28) && (counter >= 19)) {
				strbuf.append("                        ");
				counter++;
			}
		}
		// This trailing filler is shorter than the ones in O and P.
		strbuf.append("                                          ");
		writer.append(strbuf.toString());
	}
	
	/**
	 * Builds the R record for line item idx, using the same index into the procedure list and the
	 * procedure-edit list.
	 */
	public void visitRRecord(int idx, OCEClaim claim) {
		OCEClaimOutput output = claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		
		ArrayList<Procedure> procList = claim.getProcedureList();
        Procedure lineItem = procList.get(idx);
        List<EditProcedure> procEditList = claim.getClaimOutput().getProcedureEdits();
        // Returns before anything reaches the writer, so the visitor's start and end calls still
        // produce a line that holds only "R".
        if (procEditList == null || idx >= 450) {
        	return;
        }
        EditProcedure lineItemEdits = procEditList.get(idx); 
        
        strbuf.append(lineItem.getLRecordId());
        strbuf.append(lineItemEdits.getPaymentApc());
        strbuf.append(lineItemEdits.getHcpcsApc());
        strbuf.append(StringUtils.justifyRight(lineItemEdits.getServiceIndicator() + "", 2, ' '));
        strbuf.append(StringUtils.justifyRight(lineItemEdits.getPaymentIndicator() + "", 2, ' '));
        // A value of -1 marks an absent flag; it is written as a single space so the columns after
        // it keep their places.
        if (lineItemEdits.getDiscountingFactor() != -1)
        	strbuf.append(lineItemEdits.getDiscountingFactor());
        else
        	strbuf.append(" ");
        if (lineItemEdits.getLineDenialFlag() != -1)
        	strbuf.append(lineItemEdits.getLineDenialFlag());
        else
        	strbuf.append(" ");
        if (lineItemEdits.getPackageingFlag() != -1)
        	strbuf.append(lineItemEdits.getPackageingFlag());
        else
        	strbuf.append(" ");
        // The payment adjustment flag is two wide, so when absent it is written as two spaces.
        if (lineItemEdits.getPayAdjFlag() != -1) 
        	strbuf.append(StringUtils.justifyRight(lineItemEdits.getPayAdjFlag() + "", 2, ' '));
        else
        	strbuf.append("  ");
        strbuf.append(lineItemEdits.getPayMethFlag());
        strbuf.append(lineItemEdits.getStrServiceUnitsOutput());
    	// procEdits is the same list as procEditList, so this reads the same line item's edit
    	// string.
    	List<EditProcedure>  procEdits = output.getProcedureEdits();
        strbuf.append(procEdits.get(idx). getFixedStringProcEdits());
        // Copies columns 0-4 and column 44 of the APC return buffer; the buffer must be at least
        // 45 characters, or substring throws.
        strbuf.append(lineItemEdits.getFixedStringApcReturnBuffer().substring(0, 5));
        strbuf.append(lineItemEdits.getFixedStringApcReturnBuffer().substring(44, 45));
        strbuf.append(lineItemEdits.getCompAdjFlag());
        strbuf.append(lineItemEdits.getHcpcsModifier());
        strbuf.append("                                                                                                                                                    ");
		
		writer.append(strbuf.toString());
	}

	/**
	 * Builds the S record for line item idx from the modifier, date and revenue edit strings, with
	 * the same index and limit checks as the R record.
	 */
	public void visitSRecord(int idx, OCEClaim claim) {
		claim.getClaimOutput();
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(claim.getClaimIdNumber());
		
		ArrayList<Procedure> procList = claim.getProcedureList();
        Procedure lineItem = procList.get(idx);
        List<EditProcedure>  procEditList = claim.getClaimOutput().getProcedureEdits();
        if (procEditList == null || idx >= 450) {
        	return;
        }
        EditProcedure lineItemEdits = procEditList.get(idx); 
        
        strbuf.append(lineItem.getLRecordId());
        strbuf.append(lineItemEdits.getFixedStringModEdits());
        strbuf.append(lineItemEdits.getFixedStringDateEdits());
        strbuf.append(lineItemEdits.getFixedStringRevenueEdits());
        // Copies columns 34-43 of the APC return buffer, which needs at least 44 characters.
        strbuf.append(lineItemEdits.getFixedStringApcReturnBuffer().substring(34, 44));
        strbuf.append("                                                  ");
        strbuf.append("                                                  ");
        strbuf.append("                                                                                  ");
		
		writer.append(strbuf.toString());
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
}
