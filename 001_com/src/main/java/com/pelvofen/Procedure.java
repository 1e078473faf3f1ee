package com.pelvofen;

import com.component.ComponentManager;
import com.ixdavik.batch.BatchProcedureInput_EN;
import com.util.StringUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class Procedure {
	
	// Fields for toDomainString()
	private String lineItemActionFlagInput = " ";
	private String cbAPC = "     ";
	private String cbDenialRejection = " ";
	private String cbDiscountingFormula = " ";
	private String cbEdit1 = "   ";
	private String cbEdit2 = "   ";
	private String cbEdit3 = "   ";
	private String cbEdit4 = "   ";
	private String cbPackagingFlag = " ";
	private String cbPaymentAdjustmentFlag = "  ";
	private String cbPaymentIndicator = "  ";
	private String cbPaymentMethodFlag = " ";
	private String cbStatusIndicator = "  ";
	private String code = "     ";
	/**
	 * No default, so this stays null unless a constructor or setter assigns it; toFormattedString
	 * does not read it and looks the description up through ComponentManager instead.
	 */
	private String description;
	private String modifier1 = "  ";
	private String modifier2 = "  ";
	private String modifier3 = "  ";
	private String modifier4 = "  ";
	private String modifier5 = "  ";
	private String revenueCode = "   ";
	private String serviceDate = "        ";
	private String unitsInput = "         ";
	private String chargeInput = "          ";

	/**
	 * Read and written only through its accessors; neither rendering method uses it.
	 */
	private String serviceDateRaw = "        ";
	private String userData = "";

	// Fields for toFormattedString()
	private String compositeAdjustmentFlag = "  ";
	private String discountFormula = " ";
	private String hcpcsAPC = "     ";
	private String lineItemActionFlagOutput = " ";
	private String lineItemDenialRejectionFlag = " ";
	/**
	 * Unlike the other output flags, which default to one space, this starts empty, so the report
	 * shows nothing after "Packaging Flag:" until it is set.
	 */
	private String packagingFlag = "";
	private String paymentAdjustmentFlag = " ";
	private String paymentAPC = "     ";
	private String paymentIndicator = " ";
	private String paymentMethodFlag = " ";
	private String statusIndicator = "  ";

	private String unitsOutput = "         ";
	private String chargeOutput = "          ";
	private String hcpcsModifier = "    ";
	private String codeOutput = "     ";

	/**
	 * The lists start empty; toFormattedString calls get(0) on procedureEdits, dateEdits and
	 * revenueEdits, so each of these three must hold at least one Edit before the report is built.
	 */
	private ArrayList<Edit> procedureEdits = new ArrayList<Edit>();
	private ArrayList<Edit> modifierEdits = new ArrayList<Edit>();
	private ArrayList<Edit> revenueEdits = new ArrayList<Edit>();
	private ArrayList<Edit> dateEdits = new ArrayList<Edit>();

	/**
	 * Set only by the copying constructor or setProcedure; it holds a separate Procedure and is
	 * not used by either rendering method.
	 */
	private Procedure procedure;

	public Procedure() {
		
	}
	
	/**
	 * Tries every enum constant and lets each one whose getLine() is a prefix of the line write
	 * into this object. Several constants can match, and they apply in enum order; if none
	 * matches, every field keeps its blank default.
	 */
	public Procedure(String line){
		for(BatchProcedureInput_EN v : BatchProcedureInput_EN.values()){
			if(line.startsWith(v.getLine())){
				v.set(this, line);
			}				
		}		
	}
	

	/**
	 * Does not fill this object's own fields; it builds a new Procedure from the given one's input
	 * and bypass fields and stores it in the nested procedure field. A blank service date is
	 * replaced by the literal 01011990 parsed as MMddyyyy. A non-blank date must match MMddyyyy,
	 * or LocalDate.parse throws DateTimeParseException. Output fields and edit lists are not
	 * carried over.
	 */
	public Procedure(Procedure procedure) {
		 this.procedure = new Procedure(
				 procedure.code,
				 procedure.description,
				 procedure.modifier1,
				 procedure.modifier2,
				 procedure.modifier3,
				 procedure.modifier4,
				 procedure.modifier5,
				 procedure.revenueCode,
				 procedure.unitsInput,
				 procedure.chargeInput,
				 (!procedure.getServiceDate().trim().isEmpty())?
						 LocalDate.parse(procedure.getServiceDate(),DateTimeFormatter.ofPattern("MMddyyyy")):
						 LocalDate.parse("01011990",DateTimeFormatter.ofPattern("MMddyyyy")),
				 procedure.lineItemActionFlagInput,
				 procedure.cbEdit1,
				 procedure.cbEdit2,
				 procedure.cbEdit3,
				 procedure.cbEdit4,
				 procedure.cbAPC,
				 procedure.cbStatusIndicator,
				 procedure.cbPaymentIndicator,
				 procedure.cbDiscountingFormula,
				 procedure.cbDenialRejection,
				 procedure.cbPackagingFlag,
				 procedure.cbPaymentAdjustmentFlag,
				 procedure.cbPaymentMethodFlag
				 );
	}

	/**
	 * The parameter named units is stored as unitsInput, and the parameter named chargeOutput is
	 * stored as chargeInput. Text fields pass through checkInput, so null or whitespace-only
	 * values become padding of the field's width.
	 */
	public Procedure(
			String code, 
			String description, 
			String modifier1, 
			String modifier2,
			String modifier3, 
			String modifier4, 
			String modifier5,
			String revenueCode, 
			String units, 
			String chargeOutput, 
			LocalDate serviceDate,
			String lineItemActionFlagInput, 
			String cbEdit1, 
			String cbEdit2, 
			String cbEdit3, 
			String cbEdit4, 
			String cbAPC,
			String cbStatusIndicator, 
			String cbPaymentIndicator, 
			String cbDiscountingFormula, 
			String cbDenialRejection,
			String cbPackagingFlag, 
			String cbPaymentAdjustmentFlag, 
			String cbPaymentMethodFlag) {
		
		// Checking inputs for null or empty strings
		this.code = checkInput(code,5," ");			                                        
		// Stored as given, so it may be null.
		this.description = description;
		this.modifier1 = checkInput(modifier1,2," ");
		this.modifier2 = checkInput(modifier2,2," ");
		this.modifier3 = checkInput(modifier3,2," ");
		this.modifier4 = checkInput(modifier4,2," ");
		this.modifier5 = checkInput(modifier5,2," ");
		this.revenueCode = checkInput(revenueCode,4," ");
		// Numeric fields pad with zeros instead of spaces: a null units value becomes nine zeros,
		// and a blank charge becomes ten.
		this.unitsInput = checkInput(units,9,"0");
		this.chargeInput = checkInput(chargeOutput,10,"0");

		// A missing date becomes eight spaces, the same width as an MMddyyyy date.
		if (serviceDate == null){
			this.serviceDate = "        ";
		}
		else{
			// LocalDate.toString gives the ISO form, which has at least ten characters for a
			// four-digit year, so normally the MMddyyyy branch runs; month 3, day 5 becomes "0305"
			// followed by the four-digit year.
			this.serviceDate = serviceDate.toString().length() < 8 ? serviceDate.toString() : 
					serviceDate.format(DateTimeFormatter.ofPattern("MMddyyyy"));
		}
		// The action flag pads with "0" rather than a space, so a blank input becomes "0".
		this.lineItemActionFlagInput = checkInput(lineItemActionFlagInput,1,"0");
		this.cbEdit1 = checkInput(cbEdit1,3," ");
		this.cbEdit2 = checkInput(cbEdit2,3," ");
		this.cbEdit3 = checkInput(cbEdit3,3," ");
		this.cbEdit4 = checkInput(cbEdit4,3," ");
		this.cbAPC = checkInput(cbAPC,5," ");
		this.cbStatusIndicator = checkInput(cbStatusIndicator,2," ");
		this.cbPaymentIndicator = checkInput(cbPaymentIndicator,2," ");
		this.cbDiscountingFormula = checkInput(cbDiscountingFormula,1," ");
		this.cbDenialRejection = checkInput(cbDenialRejection,1," ");
		this.cbPackagingFlag = checkInput(cbPackagingFlag,1," ");
		this.cbPaymentAdjustmentFlag = checkInput(cbPaymentAdjustmentFlag,2," ");
		this.cbPaymentMethodFlag = checkInput(cbPaymentMethodFlag,1," ");
	}
	
	/**
	 * Blank input gives a string of length NUL characters with each NUL replaced by padChar;
	 * length 3 with " " gives three spaces. A non-blank value comes back unchanged, neither
	 * trimmed nor cut nor padded, so "AB " keeps its trailing space and over-long values keep
	 * their full length.
	 */
	private String checkInput(String value, int length, String padChar){
		if (value == null || value.trim().isEmpty()) {
			return new String(new char[length]).replace("\0", padChar);
		}
		else{
			return value;
		}
	}

	/**
	 * Rewrites the stored MMddyyyy service date as yyyyMMdd through StringUtils; both the domain
	 * record and every Edit line in the report use this form.
	 */
	private String getFromDateDomainFormat() {
		return StringUtils.convertToDomainDate(this.serviceDate,"MMddyyyy","yyyyMMdd");
	}

	/**
	 * The date argument is used only for the code description lookup. Every continuation line is
	 * indented by eight spaces, made from two copies of _SPACES_. The fixed runs of spaces after
	 * each value line up the columns only when the values have their usual widths.
	 */
	public String toFormattedString(String date) {

		StringBuilder sb = new StringBuilder();
		String _SPACES_ = "    ";
		// The description comes from ComponentManager for the given date and code, called with the
		// literal 1, not from the description field.
		sb.append(code).append(":").append(new ComponentManager().getDescription(date,code,1));
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("Modifiers: ")
				.append(modifier1).append(" ")
				.append(modifier2).append(" ")
				.append(modifier3).append(" ")
				.append(modifier4).append(" ")
				.append(modifier5).append("   ");
		sb.append("Revenue Code: ")
		  .append(revenueCode).append("              ");
		sb.append("Date: ")
		  .append(StringUtils.convertToDomainDate(serviceDate, "MMddyyyy", "MM/dd/yyyy"));
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("Units: ")
		  .append(unitsOutput)
		  .append("            ");
		sb.append("Charges: ")
		  .append(chargeOutput);
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("HCPCS APC: ")
		  .append(hcpcsAPC).append("            ");
		sb.append("Payment APC: ")
		  .append(paymentAPC).append("              ");
		sb.append("HCPCS Modifier: ")
		  .append(hcpcsModifier);
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("Status Indicator: ")
		  .append(statusIndicator).append("        ");
		sb.append("Payment Indicator: ")
		  .append(paymentIndicator).append("           ");
		sb.append("Discounting Formula: ")
		  .append(discountFormula); //Discounting formula
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("Action Flag In/Out: ")
		  .append(lineItemActionFlagInput).append("/")
		  .append(lineItemActionFlagOutput).append("     ");
		sb.append("Payment Adjustment Flag: ")
		  .append(paymentAdjustmentFlag).append("     ");
		sb.append("Composite Flag: ")
		  .append(compositeAdjustmentFlag);
		sb.append("\n").append(_SPACES_).append(_SPACES_);
		sb.append("Packaging Flag: ")
		  .append(packagingFlag).append("           ");
		sb.append("Payment Method Flag: ")
		  .append(paymentMethodFlag).append("          ");
		sb.append("Denial/Rejection Flag: ")
		  .append(lineItemDenialRejectionFlag);
		// The bypass block is written only when cbEdit1 is non-blank; bypass values entered
		// without a first edit are left out of the report.
		if(!cbEdit1.trim().isEmpty()){
			sb.append("\n" + "Contractor Bypass Fields Entered");
			sb.append("\n").append(_SPACES_).append(_SPACES_);
			sb.append("Edits: ")
			  .append(cbEdit1).append(" ")
			  .append(cbEdit2).append(" ")
			  .append(cbEdit3).append(" ")
			  .append(cbEdit4).append("      ");
			sb.append("APC: ")
			  .append(cbAPC)
			  .append("                      ");
			sb.append("Status Indicator: ")
			   .append(cbStatusIndicator);
			sb.append("\n").append(_SPACES_).append(_SPACES_);
			sb.append("Payment Indicator: ")
			  .append(cbPaymentIndicator)
			  .append("       ");
			sb.append("Discounting Formula: ")
			  .append(cbDiscountingFormula)
			  .append("          ");
			sb.append("Denial/Rejection: ")
			  .append(cbDenialRejection);
			sb.append("\n").append(_SPACES_).append(_SPACES_);
			sb.append("Packaging: ")
			  .append(cbPackagingFlag).append("                ");
			sb.append("Payment Adj.: ")
			  .append(cbPaymentAdjustmentFlag)
			  .append("                ");
			sb.append("Payment Method: ")
			  .append(cbPaymentMethodFlag);

		}

		// Only the first entry decides whether the section appears: a blank first Edit hides the
		// section even when later entries are non-blank, and an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		if(!procedureEdits.get(0).getEdit().trim().isEmpty()){
			sb.append("\n" + "Procedure Edits:").append("\n");
			for (Edit e : procedureEdits) {
				if (!e.getEdit().trim().isEmpty()) {
					// Blank entries within the section are skipped, and each printed Edit gets the
					// service date in yyyyMMdd form.
					sb.append(e.toFormattedString(getFromDateDomainFormat())).append("\n");
				}
			}
		}

		// Same first-entry rule as the procedure edits, applied to dateEdits.
		if(!dateEdits.get(0).getEdit().trim().isEmpty()){
			sb.append("\n" + "Date Edits:").append("\n");
			for (Edit e : dateEdits) {
				if (!e.getEdit().trim().isEmpty()) {
					sb.append(e.toFormattedString(getFromDateDomainFormat())).append("\n");
				}
			}
		}
		
		// Same first-entry rule, applied to revenueEdits.
		if(!revenueEdits.get(0).getEdit().trim().isEmpty()){
			sb.append("\n" + "Revenue Edits:").append("\n");
			for (Edit e : revenueEdits) {
				if (!e.getEdit().trim().isEmpty()) {
					sb.append(e.toFormattedString(getFromDateDomainFormat())).append("\n");
				}
			}
		}

		// Unlike the three sections above, this checks every entry, so an empty list or one with
		// only some blank entries is handled without error.
		if(modifierEdits.stream().anyMatch(me -> !me.getEdit().trim().isEmpty())){
			int modifierEditCount = 0;
			int printCount = 2;
			sb.append("\nModifier Edits ").append(1).append(":").append("\n");
			for(Edit e: modifierEdits){
				// Starts a new numbered header before each group of four entries. With ten
				// entries, headers 1, 2 and 3 appear before indexes 0, 4 and 8. A header is
				// written even when all four entries in its group are blank, because the counter
				// advances for blank entries too.
				if(modifierEditCount % 4 == 0 && modifierEditCount != 0){
					sb.append("Modifier Edits ").append(printCount).append(":").append("\n");
					printCount++;
				}
				if(!e.getEdit().trim().isEmpty()){
					sb.append(e.toFormattedString(getFromDateDomainFormat())).append("\n");
				}
				modifierEditCount++;
			}
		}
		// Ends the report with a blank line, which separates consecutive procedures when reports
		// are joined.
		sb.append("\n");

		return sb.toString();

	}

	/**
	 * Concatenates only the input and bypass fields, in a fixed order, with no separators; output
	 * fields and edits are not included. The record width holds only if every field keeps its
	 * padded width, because values set through setters or passed in non-blank are not resized.
	 */
	public String toDomainString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(code);
		sb.append(modifier1);
		sb.append(modifier2);
		sb.append(modifier3);
		sb.append(modifier4);
		sb.append(modifier5);
		// The date goes out as yyyyMMdd, while the other fields are written as stored.
		sb.append(getFromDateDomainFormat());
		sb.append(revenueCode);
		sb.append(getUnitsInput());
		sb.append(getChargeInput());
		sb.append(cbEdit1);
		sb.append(cbEdit2);
		sb.append(cbEdit3);
		sb.append(cbEdit4);
		sb.append(cbAPC);
		sb.append(cbStatusIndicator);
		sb.append(cbPaymentIndicator);
		sb.append(cbDiscountingFormula);
		sb.append(cbDenialRejection);
		sb.append(cbPackagingFlag);
		sb.append(cbPaymentAdjustmentFlag);
		sb.append(cbPaymentMethodFlag);
		sb.append(userData);
		return sb.toString();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getModifier1() {
		return modifier1;
	}

	public String getModifier2() {
		return modifier2;
	}

	public String getModifier3() {
		return modifier3;
	}

	public String getModifier4() {
		return modifier4;
	}

	public String getRevenueCode() {
		return revenueCode;
	}

	/**
	 * The output value set after processing; it is separate from unitsInput, which goes into the
	 * domain record.
	 */
	public String getUnitsOutput() {
		return unitsOutput;
	}

	public String getChargeOutput() {
		return chargeOutput;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public String getCbEdit1() {
		return cbEdit1;
	}

	public String getCbEdit2() {
		return cbEdit2;
	}

	public String getCbEdit3() {
		return cbEdit3;
	}

	public String getCbEdit4() {
		return cbEdit4;
	}

	public String getCbAPC() {
		return cbAPC;
	}

	public String getCbStatusIndicator() {
		return cbStatusIndicator;
	}

	public String getCbPaymentIndicator() {
		return cbPaymentIndicator;
	}

	public String getCbDiscountingFormula() {
		return cbDiscountingFormula;
	}

	public String getCbDenialRejection() {
		return cbDenialRejection;
	}

	public String getCbPackagingFlag() {
		return cbPackagingFlag;
	}

	public String getCbPaymentAdjustmentFlag() {
		return cbPaymentAdjustmentFlag;
	}

	public String getCbPaymentMethodFlag() {
		return cbPaymentMethodFlag;
	}

	public String getModifier5() {
		return modifier5;
	}

	public String getStatusIndicator() {
		return statusIndicator;
	}

	public void setStatusIndicator(String statusIndicator) {
		this.statusIndicator = statusIndicator;
	}

	public String getPaymentIndicator() {
		return paymentIndicator;
	}

	public void setPaymentIndicator(String paymentIndicator) {
		this.paymentIndicator = paymentIndicator;
	}

	public String getHcpcsAPC() {
		return hcpcsAPC;
	}

	public void setHcpcsAPC(String hcpcsAPC) {
		this.hcpcsAPC = hcpcsAPC;
	}

	public String getPaymentAPC() {
		return paymentAPC;
	}

	public void setPaymentAPC(String paymentAPC) {
		this.paymentAPC = paymentAPC;
	}

	public String getDiscountFormula() {
		return discountFormula;
	}

	public void setDiscountFormula(String discountFormula) {
		this.discountFormula = discountFormula;
	}

	public String getPaymentAdjustmentFlag() {
		return paymentAdjustmentFlag;
	}

	public void setPaymentAdjustmentFlag(String paymentAdjustmentFlag) {
		this.paymentAdjustmentFlag = paymentAdjustmentFlag;
	}

	public String getCompositeAdjustmentFlag() {
		return compositeAdjustmentFlag;
	}

	public void setCompositeAdjustmentFlag(String compositeAdjustmentFlag) {
		this.compositeAdjustmentFlag = compositeAdjustmentFlag;
	}

	public String getLineItemActionFlagOutput() {
		return lineItemActionFlagOutput;
	}

	public void setLineItemActionFlagOutput(String lineItemActionFlagOutput) {
		this.lineItemActionFlagOutput = lineItemActionFlagOutput;
	}

	public String getPackagingFlag() {
		return packagingFlag;
	}

	public void setPackagingFlag(String packagingFlag) {
		this.packagingFlag = packagingFlag;
	}

	public String getPaymentMethodFlag() {
		return paymentMethodFlag;
	}

	public void setPaymentMethodFlag(String paymentMethodFlag) {
		this.paymentMethodFlag = paymentMethodFlag;
	}

	public String getLineItemDenialRejectionFlag() {
		return lineItemDenialRejectionFlag;
	}

	public void setLineItemDenialRejectionFlag(String lineItemDenialRejectionFlag) {
		this.lineItemDenialRejectionFlag = lineItemDenialRejectionFlag;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Procedure getProcedure() {
		return procedure;
	}

	/**
	 * Replaces the nested Procedure that the copying constructor builds; nothing else in this
	 * class reads it.
	 */
	public void setProcedure(Procedure procedure) {
		this.procedure = procedure;
	}

	public void setUnitsOutput(String unitsOutput) {
		this.unitsOutput = unitsOutput;
	}

	public void setChargeOutput(String chargeOutput) {
		this.chargeOutput = chargeOutput;
	}

	public String getHcpcsModifier() {
		return hcpcsModifier;
	}

	public void setHcpcsModifier(String hcpcsModifier) {
		this.hcpcsModifier = hcpcsModifier;
	}


	public ArrayList<Edit> getProcedureEdits() {
		return procedureEdits;
	}

	/**
	 * The replacement list must hold at least one Edit before toFormattedString is called, because
	 * that method reads its first element.
	 */
	public void setProcedureEdits(ArrayList<Edit> procedureEdits) {
		this.procedureEdits = procedureEdits;
	}


	public ArrayList<Edit> getModifierEdits() {
		return modifierEdits;
	}

	/**
	 * An empty list is acceptable here, because the modifier section checks entries with anyMatch
	 * rather than get(0).
	 */
	public void setModifierEdits(ArrayList<Edit> modifierEdits) {
		this.modifierEdits = modifierEdits;
	}

	public ArrayList<Edit> getRevenueEdits() {
		return revenueEdits;
	}

	public void setRevenueEdits(ArrayList<Edit> revenueEdits) {
		this.revenueEdits = revenueEdits;
	}

	public ArrayList<Edit> getDateEdits() {
		return dateEdits;
	}

	public void setDateEdits(ArrayList<Edit> dateEdits) {
		this.dateEdits = dateEdits;
	}
	
	public void setCbAPC(String cbAPC) {
		this.cbAPC = cbAPC;
	}
	

	public void setCbDenialRejection(String cbDenialRejection) {
		this.cbDenialRejection = cbDenialRejection;
	}
	
	public void setCbDiscountingFormula(String cbDiscountingFormula) {
		this.cbDiscountingFormula = cbDiscountingFormula;
	}
	
	public void setCbEdit1(String cbEdit1) {
		this.cbEdit1 = cbEdit1;
	}
	
	/**
	 * The value must be in MMddyyyy form: getFromDateDomainFormat converts from that pattern, and
	 * the copying constructor parses it unless it is blank.
	 */
	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}
	
	public void setRevenueCode(String revenueCode) {
		this.revenueCode = revenueCode;
	}
	
	public void setModifier5(String modifier5) {
		this.modifier5 = modifier5;
	}
	
	public void setModifier4(String modifier4) {
		this.modifier4 = modifier4;
	}
	
	public void setModifier3(String modifier3) {
		this.modifier3 = modifier3;
	}
	
	public void setModifier2(String modifier2) {
		this.modifier2 = modifier2;
	}
	
	public void setModifier1(String modifier1) {
		this.modifier1 = modifier1;
	}
	
	public void setCbStatusIndicator(String cbStatusIndicator) {
		this.cbStatusIndicator = cbStatusIndicator;
	}
	
	public void setCbPaymentMethodFlag(String cbPaymentMethodFlag) {
		this.cbPaymentMethodFlag = cbPaymentMethodFlag;
	}
	
	public void setCbPaymentIndicator(String cbPaymentIndicator) {
		this.cbPaymentIndicator = cbPaymentIndicator;
	}
	
	public void setCbPaymentAdjustmentFlag(String cbPaymentAdjustmentFlag) {
		this.cbPaymentAdjustmentFlag = cbPaymentAdjustmentFlag;
	}
	
	public void setCbPackagingFlag(String cbPackagingFlag) {
		this.cbPackagingFlag = cbPackagingFlag;
	}
	
	public void setCbEdit4(String cbEdit4) {
		this.cbEdit4 = cbEdit4;
	}
	
	public void setCbEdit3(String cbEdit3) {
		this.cbEdit3 = cbEdit3;
	}
	
	public void setCbEdit2(String cbEdit2) {
		this.cbEdit2 = cbEdit2;
	}
	
	
	public String getUnitsInput() {
		return unitsInput;
	}
	
	public void setUnitsInput(String unitsInput) {
		this.unitsInput = unitsInput;
	}
	
	public String getChargeInput() {
		return chargeInput;
	}

	public void setChargeInput(String chargeInput) {
		this.chargeInput = chargeInput;
	}


	public String getLineItemActionFlagInput() {
		return lineItemActionFlagInput;
	}
	
	public void setLineItemActionFlagInput(String lineItemActionFlagInput) {
		this.lineItemActionFlagInput = lineItemActionFlagInput;
	}

	
	/**
	 * Read and written only through these accessors; neither rendering method uses it.
	 */
	public String getCodeOutput() {
		return codeOutput;
	}

	public void setCodeOutput(String codeOutput) {
		this.codeOutput = codeOutput;
	}
	

	public String getServiceDateRaw() {
		return serviceDateRaw;
	}
	
	public void setServiceDateRaw(String serviceDateRaw) {
		this.serviceDateRaw = serviceDateRaw;
	}
	
	
	public String getUserData() {
		return userData;
	}
	
	public void setUserData(String userData) {
		this.userData = userData;
	}

}
