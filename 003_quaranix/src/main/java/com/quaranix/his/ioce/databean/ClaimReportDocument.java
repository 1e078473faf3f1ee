/*
 * Writes a plain-text report of one processed claim to a shared PrintWriterDocument. The header,
 * patient block, diagnosis and procedure lines and closing claim-level summary each come from a
 * separate method. The only state kept is the writer, so the order of sections in the report is
 * set by the order in which callers invoke these methods. Rows are built in two reused
 * StringBuilders, with the left half passed through StringUtils.justifyLeft at a fixed width
 * before the right half is appended. Edit descriptions go through wrapText, which breaks long text
 * at spaces and indents the continuation lines.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.Constants;
import com.quaranix.common.EmptyValues;
import com.quaranix.common.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClaimReportDocument {

	/**
	 * Every method appends to this one writer and none of them flushes or closes it.
	 */
	PrintWriterDocument writer;
	/**
	 * Wrap width used for edit descriptions under diagnoses and procedures; claim-level edits wrap
	 * at 84 instead.
	 */
	private static final int WRAPLENEDIT = 67;
	/**
	 * Number of spaces placed before each continuation line of a wrapped edit description.
	 */
	private static final int EDITINDENT = 18;

	public ClaimReportDocument(PrintWriterDocument writer) {
		this.writer = writer;
	}

	public void startClaimReport(OCEClaim claim) {
		// Product name and version are printed with nothing between them, followed by one blank
		// line.
		this.writer.print(Constants.getInstance().getPRODUCT_NAME_SOFTWARE());
		this.writer.print(Constants.getInstance().getPRODUCT_SOFTWARE_VERSION());
		this.writer.println();
		this.writer.println();
		
	}

	public void endClaimReport(OCEClaim claim) {
		this.writer.print("Claim Level Edits");
		this.writer.println();

		// report claim level edits
		Iterator<Edit> itor = claim.getClaimOutput().getAllEdits().values()
				.iterator();
		Edit tmpEdit;
		int i = 0;
		while (itor.hasNext()) {
			tmpEdit = itor.next();
			if (tmpEdit.isClaimEdit()) {
				i++;
				this.writer.print("\t\t");
				this.writer.print("Edit ");
				this.writer.print(tmpEdit.getEditCode());
				this.writer.print(": ");
				this.writer.print(this.wrapText(tmpEdit.getEditCodeDescription(),
						84, 0));
				this.writer.println();
			}
		}
		// i counts only the claim edits printed, so the fallback message appears when the map is
		// empty or holds no claim edits.
		if (i == 0)
			this.writer.println("No Claim Level Edits Reported.");
		// End Claim Level Edits

		this.writer.println();
		// The description comes straight before the code in parentheses, with no space between
		// them.
		this.writer.print("Overall Claim Disposition: "
				+ this.wrapText(
						claim.getClaimOutput().getOverallClaimDispDescription(),
						84, 0)
				+ "("
				+ claim.getClaimOutput().getOverallClaimDisp()
				+ ")");
		this.writer.println();

		this.writer.println();
		this.writer.print("Overall Claim Processing Flag: "
				+ this.wrapText(
						claim.getClaimOutput().getClaimProcessingFlagDescription(),
						84, 0)
				+ "("
				+ claim.getClaimOutput().getClaimProcFlag()
				+ ")");
		this.writer.println();

        // non-OPPS claims also report bill type and primary pay source
        if (!claim.getPatient().isOPPS()) {
            // A flag of 1 selects the 83x message; every other value, including 0, prints the
            // "should not" line.
            int nonOpsBillFlag = claim.getClaimOutput().getNoppsBillFlag();
            this.writer.println();
            if (nonOpsBillFlag == 1) {
                this.writer.print("Bill Type should be 83x");
                this.writer.println();
            }
            else {
                this.writer.print("Bill Type should not be 83x");
                this.writer.println();
            }
            this.writer.print("Primary Pay Source: " );
            this.writer.println(claim.getPatient().getPrimaryPaySource());
            this.writer.println("------");
        }

		// Non-OPPS claims therefore end with two dashed lines and OPPS claims with one.
		this.writer.println("------");
	}

	public void startPatientReport(OCEClaim claim) {
		Patient patient = claim.getPatient();
		StringBuilder tmp = new StringBuilder();
		StringBuilder tmp2 = new StringBuilder();
		this.writer.print("Patient Name: ");
		// A null name or record number prints only the label, leaving an empty field on the line.
		if (patient.getPatientName() != null)
			this.writer.print(patient.getPatientName());
		this.writer.println();

		this.writer.print("Medical Record Number: ");
		if (patient.getMedicalRecordNumber() != null)
			this.writer.print(patient.getMedicalRecordNumber());
		this.writer.println();

        if (!claim.getPatient().isOPPS()) {
            this.writer.print("Patient Acct#: ");
            this.writer.print(claim.getPatient().getAccountNumber());
            this.writer.println();
        }

		// Two-column row: the "From" text goes through justifyLeft with width 39, then "Through"
		// and the end date are appended to the same line.
		tmp.append("Dates of Service: From: ");
		tmp.append(patient.getServiceDateFrom());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		tmp2.append("Through: ");
		tmp2.append(patient.getServiceDateTo());
		this.writer.println(tmp2);

		// Both builders are reused for every row, so each row starts by clearing them; text left
		// behind would leak into the next row.
		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("Birth Date: ");
		if (patient.getBirthDate() != null)
			tmp.append(patient.getBirthDate());
		else
			tmp.append("");
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		tmp.setLength(0);
		tmp.append("Age in years: ");
		tmp.append(patient.getAge());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 23,
				EmptyValues.CHARACTER));
		// Printed without a newline so the Sex field built next finishes the same line.
		this.writer.print(tmp2.toString());

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("Sex: ");
		// Only 1 and 2 are named; any other value, including 0, prints as unknown.
		if (patient.getSex() == 1)
			tmp.append("1 Male");
		else if (patient.getSex() == 2)
			tmp.append("2 Female");
		else
			tmp.append("0 Unknown");
		this.writer.println(tmp.toString());

		tmp.setLength(0);
		tmp.append("Patient Status: ");
		tmp.append(patient.getStatus());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		// The right column of this row is appended straight into tmp2, so tmp is not needed again
		// here.
		tmp.setLength(0);
		tmp2.append("Type of Bill: ");
		tmp2.append(patient.getTypeOfBill());
		this.writer.println(tmp2);

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("NPI: ");
		tmp.append(patient.getNPINumber());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		tmp.setLength(0);
		tmp.append("OSCAR: ");
		tmp.append(patient.getOSCARNumber());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		this.writer.println(tmp2.toString());

		tmp.setLength(0);
		tmp2.setLength(0);
		this.writer.print("Condition Codes: ");
		// The cast requires the getter to return an actual ArrayList, or it throws
		// ClassCastException.
		ArrayList<String> condCodes = (ArrayList<String>) patient
				.getConditionCodes();
		// Codes are printed with a leading space and one space after each.
		String strCC = " ";
		for (String cc : condCodes)
			strCC += cc + " ";
		this.writer.println(strCC);
		
		this.writer.print("Payer Condition Codes: ");
		ArrayList<String> payerCondCodes = claim.getClaimOutput().getOutputConditionCodeSet();
        String strPCC = "";
        // Payer codes have no leading space and are separated by two spaces.
        for (String pcc :  payerCondCodes) {
        strPCC += pcc +  "  ";
        }
        this.writer.println(strPCC);

		this.writer.print("Occurrence Codes: ");
		ArrayList<String> occCodes = (ArrayList<String>) patient
				.getOccurrenceCodes();
		String strOcc = " ";
        // A null occurrence list prints only the label and a single space.
        if (occCodes != null) {
            for (String occ : occCodes)
                strOcc += occ + " ";
        }
		this.writer.println(strOcc);

		// Input value codes
		String strVCI = "Value codes (Input): ";
		String vc;
		String[] valueCodeInput = patient.getValueCodesArray();
		patient.getVC();
		for (String vcs : valueCodeInput) {
			vc = vcs;
			if (vc != null && vc.length() > 0 && !vc.trim().equals("")) {
				strVCI = strVCI + vc.substring(0, 2) + "/";
				if (vc.substring(2).trim().equals(""))
					strVCI += "0 ";
				else{
					strVCI += vc.substring(2) + " ";
				}
			}

		}
		this.writer.println(strVCI.trim());

		// Output value codes
		DecimalFormat myFormatter = new DecimalFormat("###,###.00");
		BigDecimal oneHundred = new BigDecimal("100");
		
		// Output amounts are held in hundredths and divided by 100 before formatting. For example
		// "0112345" gives amount 12345, then 123.45, then "/$123.45".
		ArrayList<String> valueCodeSetCodes = claim.getClaimOutput().getValueCodeSet();
		String strVCS = "Value codes (Output): ";
		for (String vcs : valueCodeSetCodes) {
			
			// Unlike the input codes, blank entries and entries with a blank amount are dropped
			// here rather than printed as 0.
			if(vcs.trim().equalsIgnoreCase(""))
				continue;
			if(vcs.substring(2).trim().equalsIgnoreCase(""))
				continue;
			
			String valCode = vcs.substring(0,2);;
			String valCdAmnt = vcs.substring(2).trim();
			
			// A non-numeric amount throws NumberFormatException. Dividing by 100 always yields a
			// terminating decimal, so divide does not throw here.
			BigDecimal dv = new BigDecimal(valCdAmnt).divide(oneHundred);
			
			if (!valCode.trim().equals("")) {
				strVCS = strVCS + valCode;
				
				// QW amounts are not treated as money. Leading zeros are stripped, keeping one
				// digit if all are zero, and a point goes after the first remaining digit. For
				// example "QW0012345" gives "12345" and then "/1.2345"; an all-zero amount gives
				// "/0.0000".
				if (vcs.substring(0,2).trim().equalsIgnoreCase("QW")) {
					String withoutZero = vcs.substring(2).replaceFirst("^0+(?!$)", "");
					if(!withoutZero.substring(0, 1).equalsIgnoreCase("0")){
						strVCS += "/" + 
							withoutZero.substring(0, 1) + "." +
							withoutZero.substring(1);
						
					}else{
						strVCS += "/0.0000";
					}
				} else {

					// Zero or negative amounts print as "/$0.00".
					if (dv.floatValue() > 0) {
						valCdAmnt = myFormatter.format(dv);
						strVCS += "/$" + valCdAmnt + " ";	
					}else 
						strVCS += "/$0.00 ";
				}
			}
		}
		this.writer.println(strVCS.trim());
		// end
		
		tmp.append("OCE Version Used: ");
		tmp.append(claim.getClaimOutput().getVersionId());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 39,
				EmptyValues.CHARACTER));
		tmp2.append("OPPS Flag: ");
		tmp2.append(patient.getNonOPPSFlag());
		this.writer.println(tmp2.toString());
		
		tmp.setLength(0);
		tmp2.setLength(0);

        // Only non-OPPS patients get the comment line, matching the account-number and bill-type
        // output shown for them elsewhere.
        if (!claim.getPatient().isOPPS()) {
            this.writer.println();
             this.writer.print("Comment: ");
            this.writer.print(claim.getPatient().getComment());
            this.writer.println();
        }
	}

	public void endPatientReport(OCEClaim claim) {
		this.writer.println();
	}

	public void startDiagReport(OCEClaim claim) {
		this.writer.println();
	}

	public void endDiagReport(OCEClaim claim) {
		this.writer.println();
	}

	/**
	 * Only this section-start method prints a heading; the other start and end methods only add
	 * blank lines.
	 */
	public void startProcReport(OCEClaim claim) {
		this.writer.println("Procedures");
	}

	public void endProcReport(OCEClaim claim) {
		this.writer.println();
	}

	/**
	 * Prints a reason-for-visit diagnosis and its edits, which are looked up at position ctr. The
	 * diagnosis-edit list must therefore line up index for index with the diagnosis positions. A
	 * blank code hides the code line, but its edits and the trailing blank line are still printed.
	 */
	public void visitRVDX(ArrayList<EditDiagnosis> dxOutput, Diagnosis dx, int ctr) {
		List<Edit> dxEdits;
		if (!dx.getCode().trim().isEmpty()) {
			this.writer.print(dx.getCode());
			this.writer.print(": ");
			this.writer.print(dx.getDescription());
			this.writer.println();
		}

		if (dxOutput != null) {
			
			if (dxOutput.size() > ctr) {
				dxEdits = dxOutput.get(ctr).getEdits();

				if (dxEdits != null) {
					
					for (Edit e : dxEdits) {
						this.writer.print("\t\t");
						this.writer.print("Edit ");
						this.writer.print(e.getEditCode());
						this.writer.print(": ");
						this.writer.print(this.wrapText(
								e.getEditCodeDescription(), WRAPLENEDIT,
								EDITINDENT));
						this.writer.println();
					}
				}
			}
		}

		this.writer.println();
	}

	/**
	 * The heading is printed even when the code is blank. A diagnosis-edit list shorter than ctr +
	 * 1 simply prints no edits.
	 */
	public void visitPDX(ArrayList<EditDiagnosis> dxOutput, Diagnosis dx, int ctr) {
		List<Edit> dxEdits;
        
		this.writer.print("Principal Diagnosis ");
		this.writer.print("\n");

		if (!dx.getCode().trim().isEmpty()) {
			this.writer.print(dx.getCode());
			this.writer.print(": ");
			this.writer.println(dx.getDescription());
		}
	
		if (dxOutput != null) {
			
			if (dxOutput.size() > ctr) {
				dxEdits = dxOutput.get(ctr).getEdits();
			 
				if (dxEdits != null) {
				
					for (Edit e : dxEdits) {
						this.writer.print("\t\t");
						this.writer.print("Edit ");
						this.writer.print(e.getEditCode());
						this.writer.print(": ");
						this.writer.print(this.wrapText(
								e.getEditCodeDescription(), WRAPLENEDIT,
								EDITINDENT));
						this.writer.println();
					}
				}
			}
		}

		this.writer.println();
	}

	public void visitSDX(ArrayList<EditDiagnosis> dxOutput, Diagnosis dx, int ctr) {

		List<Edit> dxEdits;

		// A blank secondary code prints nothing at all, not even the blank separator line.
		if (dx.getCode().trim().isEmpty()) {
			return;
		}

		this.writer.print(dx.getCode());
		this.writer.print(": ");
		this.writer.println(dx.getDescription());

		if (dxOutput != null) {
			
			if (dxOutput.size() > ctr) {
				dxEdits = dxOutput.get(ctr).getEdits();

				if (dxEdits != null) {
					
					for (Edit e : dxEdits) {
						this.writer.print("\t\t");
						this.writer.print("Edit ");
						this.writer.print(e.getEditCode());
						this.writer.print(": ");
						this.writer.print(this.wrapText(
								e.getEditCodeDescription(), WRAPLENEDIT,
								EDITINDENT));
						this.writer.println();
					}
				}
			}
		}

		this.writer.println();
	}

	/**
	 * Chooses the section by position: 0 to 2 are reason-for-visit, 3 is principal and 4 onwards
	 * are secondary. Cases 0 and 4 deliberately fall through, so each group heading is printed
	 * once, before that group's first diagnosis.
	 */
	public void visitDiagnosis(OCEClaim claim, Diagnosis dx, int idx){
		ArrayList<EditDiagnosis> dxOutput = (ArrayList<EditDiagnosis>) claim.getClaimOutput().getDiagnosisEdits();
		
		switch(idx){
		
		case 0:
			this.writer.print("Reason For Visit Diagnosis ");
			this.writer.print("\n");
		case 1:
		case 2:
			
			this.visitRVDX(dxOutput, dx, idx);
			
			break;
		case 3:
			this.visitPDX(dxOutput, dx, idx);
			break;
		case 4:
			this.writer.println("Secondary Diagnosis");
		default:
			this.visitSDX(dxOutput, dx, idx);
			break;
		}
		
	}
	
	public void visitProcedure(OCEClaim claim, Procedure procedure, int idx) {
		// Procedure code
		StringBuilder tmp = new StringBuilder();
		StringBuilder tmp2 = new StringBuilder();
		String strMods;
		// Besides the passed procedure, the entry at idx in the claim's own list is read for
		// contractor bypass data. Procedure edits are read at the same idx, so all three must
		// describe the same line.
		Procedure currentProcedure = claim.getProcedureList().get(idx);
		ArrayList<EditProcedure> procOutput = (ArrayList<EditProcedure>) claim.getClaimOutput().getProcedureEdits();
		
		this.writer.print(procedure.getCode());

		// descriptions
		this.writer.print("\t");
		this.writer.println(procedure.getDescription());

		// Modifiers
		tmp.append("\t\t");
		tmp.append("Modifiers : ");
		ArrayList<String> modifiers = procedure.getModifiers();

		strMods = " ";
		for (String mod : modifiers)
			strMods += mod + " ";
		tmp.append(strMods);
		tmp2.append(StringUtils
				.justifyLeft(tmp.toString(), 35, EmptyValues.CHARACTER));
		tmp2.append("Revenue Code : ");
		tmp2.append(procedure.getRevenueCode());
		this.writer.println(StringUtils.justifyLeft(tmp2.toString(), 60,
				EmptyValues.CHARACTER));

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("\t\t");
		tmp.append("Units of Service : ");

		int unitsOfServ = procOutput.get(idx).getServiceUnitsOutput();
		// For units of service -1 means no value and prints as empty. The later -1 checks print
		// "0" instead.
		if (unitsOfServ == -1)
			tmp.append("");
		else
			tmp.append((Integer) unitsOfServ);
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,
				EmptyValues.CHARACTER));

		tmp.setLength(0);
		tmp2.append("Charges : ");
		tmp2.append(procedure.getStrCharges());
		// From here the builders swap roles: tmp2 holds the left part and tmp receives the padded
		// row plus the date column.
		tmp.append(StringUtils.justifyLeft(tmp2.toString(), 60,
				EmptyValues.CHARACTER));
		tmp.append("Date : ");
		tmp.append(procedure.getServiceDate().setFormatString("MM/dd/yyyy"));
		this.writer.println(tmp.toString());

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp2.append("\t\t");
		tmp2.append("Status Indicator : ");
		tmp2.append(procOutput.get(idx).getServiceIndicator());
		tmp.setLength(0);
		tmp.append(StringUtils.justifyLeft(tmp2.toString(), 35,
				EmptyValues.CHARACTER));
		tmp.append("Pay Indicator : ");
		tmp.append(procOutput.get(idx).getPaymentIndicator());
		this.writer.println(tmp.toString());

        tmp.setLength(0);
        tmp2.setLength(0);
        tmp.append("\t\t");
        tmp.append("HCPCS APC : ");
        tmp.append(procOutput.get(idx).getHcpcsApc());
        tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,
                EmptyValues.CHARACTER));
        tmp2.append("Payment APC : ");
        tmp2.append(procOutput.get(idx).getPaymentApc());
        this.writer.println(tmp2.toString());
        
		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("\t\t");
		tmp.append("Discount Formula : ");

		int discFact = procOutput.get(idx).getDiscountingFactor();
		if (discFact == -1)
			tmp.append("0");
		else
			tmp.append((Integer) discFact);

		// Three columns: the left part is padded to 35, and that plus the middle part is padded to
		// 60 before the last column is appended.
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,
				EmptyValues.CHARACTER));

		tmp2.append("Payment Adj Flag : ");
		int paf = procOutput.get(idx).getPayAdjFlag();
		if (paf == -1)
			tmp2.append("0");
		else
			tmp2.append((Integer) paf);
		tmp.setLength(0);
		tmp.append(StringUtils.justifyLeft(tmp2.toString(), 60,
				EmptyValues.CHARACTER));
		tmp.append("Comp Adj Flag : ");
		tmp.append(procOutput.get(idx).getCompAdjFlag());
		this.writer.println(tmp.toString());

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("\t\t");
		tmp.append("Line Item Action Flag : ");
		tmp.append(procOutput.get(idx).getLineItemActionFlag());
		tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,
				EmptyValues.CHARACTER));
		tmp2.append("Packaging Flag : ");

		int packFlg = procOutput.get(idx).getPackageingFlag();
		if (packFlg == -1)
			tmp2.append("0");
		else
			tmp2.append((Integer) packFlg);

		tmp.setLength(0);
		tmp.append(StringUtils.justifyLeft(tmp2.toString(), 60,
				EmptyValues.CHARACTER));
		tmp.append("Payment Method Flag : ");
		tmp.append(procOutput.get(idx).getPayMethFlag());
		this.writer.println(tmp.toString());

		tmp.setLength(0);
		tmp2.setLength(0);
		tmp.append("\t\t");
		tmp.append("Line Item Denial or Rej Flag : ");

		if (procOutput.get(idx).getLineDenialFlag() == -1)
			tmp.append("0");
		else
			tmp.append((Integer) (procOutput.get(idx).getLineDenialFlag()));

		// The HCPCS modifier is joined to the denial flag text without padding, separated by only
		// its leading space.
		tmp2.append(" HCPCS Modifier : ");
		tmp2.append(procOutput.get(idx).getHcpcsModifier());
		this.writer.println(tmp.toString() + tmp2.toString());

		
		//output Contractor bypass inputs
		if (!currentProcedure.getCBEdits().get(0).replace("0"," ").trim().equals("")) {
			tmp.setLength(0);
			tmp.append("Contractor Bypass Inputs : ");
			this.writer.println(tmp.toString());
			
			tmp.setLength(0);
			tmp2.setLength(0);
			tmp.append("\t\t");
			tmp.append("Contr. APC : ");
			tmp.append(currentProcedure.getCBAPC());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,EmptyValues.CHARACTER));
			
			tmp.setLength(0);
			tmp.append("Contr. SI : ");
			tmp.append(currentProcedure.getCBServiceIndicator());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 23,EmptyValues.CHARACTER));
								
			tmp.setLength(0);
			tmp2.append("  Contr. Payment Indicator : ");
			tmp2.append(currentProcedure.getCBPaymentIndicator());
			this.writer.println(tmp2.toString());
			
			
			tmp.setLength(0);
			tmp2.setLength(0);
			tmp.append("\t\t");
			tmp.append("Contr. Packaging Flag : ");
			tmp.append(currentProcedure.getCBPackagingFlag());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,EmptyValues.CHARACTER));
						
			tmp.setLength(0);
			tmp.append("Contr. PMF : ");
			tmp.append(currentProcedure.getCBPMF());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 23,EmptyValues.CHARACTER));

			tmp.setLength(0);
			tmp2.append("  Contr. Pay Adj. Flag : ");
			tmp2.append(currentProcedure.getCBPAF());
			this.writer.println(tmp2.toString());
			
			tmp.setLength(0);
			tmp2.setLength(0);
			tmp.append("\t\t");
		
			tmp.setLength(0);
			tmp2.setLength(0);
			tmp.append("\t\t");
			tmp.append("Contr. Discounting Formula : ");
			tmp.append(currentProcedure.getCBDiscountingFormula());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 35,EmptyValues.CHARACTER));
			
			tmp.setLength(0);
			tmp.append("Contr. Line Item Den or Rej Flag : ");
			tmp.append(currentProcedure.getCBLineItemDenRejFlag());
			tmp2.append(StringUtils.justifyLeft(tmp.toString(), 23,EmptyValues.CHARACTER));
			this.writer.println(tmp2.toString());
			
			
			tmp.setLength(0);
			tmp2.setLength(0);
			tmp.append("\t\t");
			tmp.append("Contr. Edits : ");
			// All contractor edits are listed, space-separated, including the first one tested
			// above.
			for (String e : currentProcedure.getCBEdits()){
				tmp2.append(e).append(" ");
			}
			this.writer.println(tmp.toString() + tmp2.toString());
		}

		
		// Edit Values
		List<Edit> dxEdits = procOutput.get(idx).getProcEdits();
		if (dxEdits != null) {
			for (Edit e : dxEdits) {
				this.writer.print("\t\t");
				this.writer.print("Edit ");
				this.writer.print(e.getEditCode());
				this.writer.print(": ");
				this.writer.println(this.wrapText(e.getEditCodeDescription(),
						WRAPLENEDIT, EDITINDENT));
			}
		}

		List<ModifierEdit> modEdits = procOutput.get(idx).getModEdits();
		
		if (modEdits != null) {
			for (ModifierEdit e : modEdits) {
				this.writer.print("\t\t");
				this.writer.print("Edit ");
				this.writer.print(e.getEditCode());
				this.writer.print(": ");

				// The modifier occurrence suffix is added before wrapping, so it counts toward the
				// 67-character wrap width.
				this.writer.println(this.wrapText(e.getEditCodeDescription()
						+ " (Modifier " + e.getModifierOccurence() + ")",
						WRAPLENEDIT, EDITINDENT));
			}
		}
		List<Edit> rcdEdits = procOutput.get(idx).getRevenueEdits();
		if (rcdEdits != null) {
			for (Edit e : rcdEdits) {
				this.writer.print("\t\t");
				this.writer.print("Edit ");
				this.writer.print(e.getEditCode());
				this.writer.print(": ");
				this.writer.println(this.wrapText(e.getEditCodeDescription(),
						WRAPLENEDIT, EDITINDENT));
			}
		}
		
		List<Edit> dtEdits = procOutput.get(idx).getDateEdits();
		if (dtEdits != null) {
			for (Edit e : dtEdits) {
				this.writer.print("\t\t");
				this.writer.print("Edit ");
				this.writer.print(e.getEditCode());
				this.writer.print(": ");
				this.writer.println(this.wrapText(e.getEditCodeDescription(),
						WRAPLENEDIT, EDITINDENT));
			}
		}
		this.writer.println();
	}

	/**
	 * Cuts the text at the last space at or before index length and emits that piece, then repeats
	 * on the rest after the space. Every piece but the first gets indent spaces in front. For
	 * example "aaa bbb ccc" with length 5 gives "aaa", then "bbb" and "ccc" on indented lines. If
	 * no space falls within the first length+1 characters, lastIndexOf returns -1 and substring
	 * throws StringIndexOutOfBoundsException. Null input throws NullPointerException.
	 */
	public String wrapText(String inputString, int length, int indent) {
		StringBuffer wrapedText = new StringBuffer();
		int idx = 0;
		char[] charIndent = new char[indent];
		int lineCtr = 0;
		// Fills the array from its end while counting indent down to -1; the array keeps its
		// original length.
		while (indent-- > 0)
			charIndent[indent] = ' ';

		// break at the last space within the line length, indenting continuation lines
		while (inputString.length() > length) {
			// lineCtr only tells the first piece apart from the rest, so the first line is never
			// indented.
			if (lineCtr++ > 0)
				wrapedText.append(charIndent);
			idx = inputString.lastIndexOf(" ", length);
			wrapedText.append(inputString.substring(0, idx));
			wrapedText.append("\n");
			// The pre-increment skips the space the line was broken at, so it does not start the
			// next piece.
			inputString = inputString.substring(++idx);
		}
		if (lineCtr++ > 0)
			wrapedText.append(charIndent);
		wrapedText.append(inputString);
		return wrapedText.toString();
	}

	/**
	 * Returns Object's default string and does not render any report text.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
