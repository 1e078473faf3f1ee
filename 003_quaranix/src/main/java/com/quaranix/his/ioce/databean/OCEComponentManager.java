/*
 * Runs a claim through the grouper held in cmsGrouper and unpacks the grouper's fixed-width output
 * into the claim's output objects, adding text descriptions. initManager must run first: it builds
 * the control-file path list and then creates the grouper from it, and every later call goes
 * through cmsGrouper. processClaim_Fixed gathers claim and patient fields, lets the grouper fill
 * buffers it allocates beforehand, and slices the claim buffer at fixed column offsets. It then
 * passes the per-diagnosis and per-line buffers to processDiagEdits and processProcEdits. Every
 * edit code found also goes into the output's all-edits map, keyed by its integer value, and each
 * description is looked up by service date through getDescription.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.Constants;
import com.quaranix.common.StackedApiReturnCodesID;
import com.quaranix.common.StringUtils;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainFixedString;
import com.ralmemex.domain.DomainString;
import com.ralmemex.groupers.gapc;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The instance is stateful: cmsGrouper and domainEnvList are set by initManager, and batch is read
 * on each claim, so one manager is configured once and then reused.
 */
public class OCEComponentManager {
	
    /**
     * Code-type selectors passed to the grouper's description call; each picks which kind of code
     * the description is looked up for.
     */
    public final static int CODETYPE_SG  = 1;
    public final static int CODETYPE_DX  = 2;
    public final static int CODETYPE_EDIT  = 3;
    public final static int CODETYPE_OCD  = 4;
    public final static int CODETYPE_CPF  = 13;
    public final static int CODETYPE_EDSP  = 18;

	  /**
	   * A single environment built with an empty argument array and shared by every manager
	   * instance; each grouper is created against it.
	   */
	  private static final DomainEnvironment env = new DomainEnvironment(new String[0]);
	  /**
	   * When true, processClaim_Fixed skips the description lookups for input codes and reads age,
	   * sex and the diagnosis count from their string or size-only forms instead of the typed
	   * lists.
	   */
	  public boolean batch = false;
	  
	  public boolean isBatch() {
		return batch;
	}

	public void setBatch(boolean batch) {
		this.batch = batch;
	}

	/**
	 * Set only by createGrouper; it stays null until then, and every grouper call in this class
	 * goes through it.
	 */
	gapc 					cmsGrouper;
	  /**
	   * Flat list of key/value pairs, written as a key at an even index followed by the file path
	   * after it; unused slots stay null.
	   */
	  protected String[]	domainEnvList;
	
	/**
	 * The order matters: createGrouper reads domainEnvList, so buildDomainEnvList must run before
	 * it.
	 */
	public void initManager() {
		  initDomainEnv();
		  buildDomainEnvList("gapc.ctl");
		  createGrouper();
	  }
	  
	  public void initDomainEnv() {
		}
		
		/**
		 * Splits a comma-separated list of file names and records only those found relative to the
		 * working directory. Example: "a.ctl,b.ctl" with both present gives four entries,
		 * ["database/path", "./a.ctl", "database/path", "./b.ctl"], and returns 2.
		 */
		public int buildDomainEnvList(String rotFileList) {
		    domainEnvList = new String[10];
		    int rotIdx = 0;

		    StringTokenizer tokenizer = new StringTokenizer(rotFileList, ",");
		    while (tokenizer.hasMoreTokens()) {
		      String token = tokenizer.nextToken();
		      String rotFilePath = "./" + token;

	        File rotFile = new File(rotFilePath);
	        // A name whose file is missing is skipped silently, so the return value can be lower
	        // than the number of names given.
	        if (rotFile.exists()) {
	      	domainEnvList[rotIdx++] = "database/path";
	          domainEnvList[rotIdx++] = rotFilePath;
	        }
		    }
		    // Each file found writes two slots, so halving the index gives the number of files
		    // recorded.
		    return rotIdx / 2;
		}
		
		/**
		 * Replaces any earlier grouper on this instance and returns the same object it stores in
		 * cmsGrouper.
		 */
		public gapc createGrouper() {
		    System.out.println("Creating Grouper ...");
		    
		    	 cmsGrouper = new gapc( env, domainEnvList, "unloadimage.rcs");
		    
		    return cmsGrouper;
		}
		
		/**
		 * Returns the same claim object it was given; results go into claim.getClaimOutput() and
		 * the claim's grouper return code. The input arrays come from the claim and patient, and
		 * the output buffers are allocated here at lengths from Constants. After the grouper call,
		 * claim-level fields are parsed first, then diagnosis edits, then line edits, and finally
		 * the claim-level edit codes.
		 */
		public OCEClaim processClaim_Fixed(OCEClaim claim) {
			
			// Interactive runs fill in descriptions on the input diagnosis and procedure lists;
			// batch runs leave them as they are.
			if(!isBatch()) {
			processDiagDescriptions(claim);
			processProcDescriptions(claim);
			}
			
		   int grc = 0;
		   String[] fsDxCodes = null;
		   
	        try {
	             // If this throws, fsDxCodes stays null and is still handed to the grouper and to
	             // processDiagEdits.
	             fsDxCodes      			= claim.getDiagnosisArray();
	 	    } catch(Exception e) {
	 	    	e.printStackTrace();
	 	    }
		   int NumDxCodes = 0;
		   // NumDxCodes only caps how many diagnosis edit buffers processDiagEdits reads; it is
		   // not passed to the grouper.
		   if(isBatch()) {
		       NumDxCodes = claim.getDiagnosisListSize();
		   } else {
			   NumDxCodes = claim.getDiagnosisList().size();
		   }
		   String[] fsLineItems = null;
		   
		   try {
		        fsLineItems      				= claim.getProcedureArray();
		        for(int i = 0;i<3;i++){
		        }
		   }catch(Exception e) {
	 	    	e.printStackTrace();
	 	    }
		   
		   int NumLineItems = claim.getProcedureListSize();
		   String[] fsActionFlags     = claim.getActionFlagArray();
		   String fsAgeInYears        = "";
		   String fsSexCode			  = "";
		   
		   // Batch mode takes age and sex as stored strings. Otherwise the age is right-justified
		   // to three characters padded with '0', so an age of 7 becomes "007".
		   if(isBatch()) {
			   fsAgeInYears        		= claim.getPatient().getStrAge();
			   fsSexCode			 	= claim.getPatient().getStrSex();
		   } else {
			   fsAgeInYears        		= StringUtils.justifyRight(claim.getPatient().getAge()+"", 3, '0');
			   fsSexCode			 	= claim.getPatient().getSex() + "";
		   }
		   String fsFromThruDates     = claim.getPatient().getServiceDatesFromThrough();
		   
		   String[] fsCondCodes =  claim.getPatient().getConditionCodesArray(); 
		   
		   
		   String fsBillType          = claim.getPatient().getTypeOfBill();
		   String fsNpiNumber         = claim.getPatient().getNPINumber();
		   String fsOscarNumber       = claim.getPatient().getOSCARNumber();
		   String fsPatientStatus     = claim.getPatient().getStatus();
		   String fsNonOPPSflag       = claim.getPatient().getNonOPPSFlag();
		   DomainFixedString  fsClaimPassBuffer = new DomainFixedString(2);
		   String[] fsOccCodes = claim.getPatient().getOccurrenceCodesArray(); 
		   String[] fsValueCodes = claim.getPatient().getValueCodesArray(); 
		   
		   // One edit buffer per diagnosis slot and one buffer of each other kind per line slot;
		   // the grouper writes into these fixed-length strings in place.
		   DomainFixedString[]fsDxEdits = new DomainFixedString[Constants.OCE_DX_OCC];
		   for(int idx = 0; idx < fsDxEdits.length; idx++) {
			   fsDxEdits[idx] = new DomainFixedString(Constants.OCE_DX_EDIT_LEN);
		   }
		   
		   DomainFixedString[]fsProcEdits = new DomainFixedString[Constants.OCE_LINEITEM_OCC];
		   for(int idx = 0; idx < fsProcEdits.length; idx++) {
			   fsProcEdits[idx] = new DomainFixedString(Constants.OCE_HCPCS_EDIT_LEN);
		   }
		   
		   DomainFixedString[]fsModifEdits = new DomainFixedString[Constants.OCE_LINEITEM_OCC];
		   for(int idx = 0; idx < fsModifEdits.length; idx++) {
			   fsModifEdits[idx] = new DomainFixedString(Constants.OCE_MODIFS_EDIT_LEN);
		   }
		   DomainFixedString[]fsDateEdits = new DomainFixedString[Constants.OCE_LINEITEM_OCC];
		   for(int idx = 0; idx < fsDateEdits.length; idx++) {
			   fsDateEdits[idx] = new DomainFixedString(Constants.OCE_DATE_EDIT_LEN);
		   }
		   
		   DomainFixedString[]fsRevenueEdits = new DomainFixedString[Constants.OCE_LINEITEM_OCC];
		   for(int idx = 0; idx < fsRevenueEdits.length; idx++) {
			   fsRevenueEdits[idx] = new DomainFixedString(Constants.OCE_REVENUE_CODE_EDIT_LEN);
		   }
		   
		   DomainFixedString[] fsApcReturnBuffer = new DomainFixedString[Constants.OCE_LINEITEM_OCC];
		   for(int idx = 0; idx < fsApcReturnBuffer.length; idx++) {
			   fsApcReturnBuffer[idx] = new DomainFixedString(Constants.OCE_APCRETBUF_LEN);
		   }
		   // Single claim-level buffer; all the substring offsets below index into it, so a
		   // shorter buffer would make those calls throw.
		   DomainFixedString fsClaimReturnBuffer = new DomainFixedString(Constants.OCE_CLAIM_RET_BUF);
		   String fsCodeType = " ";
		   // If the grouper call throws, the buffers stay as allocated and the claim gets the fatal
		   // return code RC_NotSetUp. The parsing below still runs on whatever the buffers hold.
		   try {
			    grc      = cmsGrouper.GAPC_FixedOCEAPC(fsDxCodes, fsLineItems, fsActionFlags, fsAgeInYears, fsSexCode, 
		       		   fsFromThruDates, fsCondCodes, fsBillType, fsNpiNumber, fsOscarNumber, fsPatientStatus, fsNonOPPSflag, 
		       		   fsOccCodes, fsValueCodes, fsDxEdits, fsProcEdits, fsModifEdits, fsDateEdits, 
		       		   fsRevenueEdits, fsApcReturnBuffer, fsClaimReturnBuffer);
		        claim.setGrouperReturnCode(grc);
	 	    } catch(Exception e) {
	 	    	e.printStackTrace();
	 	    	claim.setGrouperReturnCode(StackedApiReturnCodesID.RC_NotSetUp.ordinal());
	 	    }
		   
			// fDate is the service-from date as yyyyMMdd text. It drives every description lookup
			// below and the code-set choice in getCodeSet.
			OCEClaimOutput output = claim.getClaimOutput();
			String fDate = "" ;
			if(claim.getPatient().getServiceDateFrom() != null) {
			
				fDate = ObjectConverter.toDate_YYYYMMDD(claim.getPatient().getServiceDateFrom());
			} else {
				fDate = claim.getPatient().getStrServiceDateFrom();
			}
		 	String tmpClaimProcFlgDesc = "";
		 	// Column 0 is a one-digit processing flag. Blank maps to -1; a digit is stored and
		 	// also described as a CODETYPE_CPF code.
		 	String tmpClaimProcessFlag = fsClaimReturnBuffer.toString().substring(0, 1);
		    if(!tmpClaimProcessFlag.trim().isEmpty()) {
		    	output.setClaimProcFlag(Integer.parseInt(tmpClaimProcessFlag));
		    	
		    	tmpClaimProcFlgDesc = getDescription(fDate, CODETYPE_CPF, tmpClaimProcessFlag);
		    	output.setClaimProcessingFlagDescription(tmpClaimProcFlgDesc);
		    	
		    } else {
		    	output.setClaimProcFlag(-1);
		    }
		    // Column 23 holds the overall disposition; when it is blank, neither setter is called
		    // and the output keeps its previous values.
		    String tmpClaimDisp = fsClaimReturnBuffer.toString().substring(23, 24);
		    String tmpClaimDispDesc = "";
		    if(!tmpClaimDisp.trim().isEmpty()) {
        		output.setOverallClaimDisp(Integer.parseInt(tmpClaimDisp.trim()));
            	
            	tmpClaimDispDesc = getDescription(fDate, CODETYPE_OCD, tmpClaimDisp);
            	output.setOverallClaimDispDescription(tmpClaimDispDesc);
		    }
            // Columns 24 to 29 are six one-character disposition fields, stored as raw strings
            // without parsing.
            output.setClaimRejDisp(fsClaimReturnBuffer.toString().substring(24, 25));
            output.setClaimDenDisp(fsClaimReturnBuffer.toString().substring(25, 26));
            output.setClaimRetProvDisp(fsClaimReturnBuffer.toString().substring(26, 27));
            output.setClaimSuspDisp(fsClaimReturnBuffer.toString().substring(27, 28));
            output.setLineItemRejDisp(fsClaimReturnBuffer.toString().substring(28, 29));
            output.setLineItemDenDisp(fsClaimReturnBuffer.toString().substring(29, 30));
            // Columns 30 to 258 hold six reason fields of 12, 24, 90, 48, 36 and 18 characters.
            // Each is a run of 3-character edit codes that is parsed again below.
            output.setFsClaimRejReas(fsClaimReturnBuffer.toString().substring(30, 42));
            output.setFsClaimDenReas(fsClaimReturnBuffer.toString().substring(42, 66));
            output.setFsClaimRetProvReas(fsClaimReturnBuffer.toString().substring(66, 156));
            output.setFsClaimSuspReas(fsClaimReturnBuffer.toString().substring(156, 204));
            output.setFsLineItemRejReas(fsClaimReturnBuffer.toString().substring(204, 240));
            output.setFsLineItemDenReas(fsClaimReturnBuffer.toString().substring(240, 258));
            output.setApcReturnFlag(fsClaimReturnBuffer.toString().substring(258, 259));
            output.setVersionId(fsClaimReturnBuffer.toString().substring(259, 267));
            // Column 270 is trimmed and parsed as an integer, with -1 when blank; columns 267 to
            // 269 are not read here.
            String nonOppsBillFlag = fsClaimReturnBuffer.toString().substring(270, 271).trim();
            if(nonOppsBillFlag.isEmpty()) {
            	output.setNoppsBillFlag(-1);
            } else {
            	output.setNoppsBillFlag(Integer.parseInt(nonOppsBillFlag));
            }
            // 110 characters holding ten 11-character value-code entries; the loop below cuts them
            // into that list.
            String valCodeSet = fsClaimReturnBuffer.toString().substring(271, 381);
            output.setFsClaimValueCodeSet(valCodeSet);
            // Columns 381 to 401 are 20 characters, cut into 2-character pieces: the ten payer
            // condition codes.
            String occCodeSet = fsClaimReturnBuffer.toString().substring(381, 401);
            output.setFsOutputConditionCodes(occCodeSet);
            ArrayList<String> vcsStrings = new ArrayList<String>();
            int index = 0;
            // Math.min keeps the final piece within the string. Here 110 is an exact multiple of
            // 11, so all ten pieces are full length.
            while( index < valCodeSet.length()) {
            	vcsStrings.add(valCodeSet.substring(index, Math.min(index+11, valCodeSet.length())));
            	index += 11;
            	
            }
            output.setValueCodeSet(vcsStrings);
            ArrayList<String> occStrings = new ArrayList<String>();
            index = 0;
            while( index < occCodeSet.length()) {
            	occStrings.add(occCodeSet.substring(index, Math.min(index+2, occCodeSet.length())));
            	index += 2;
            	
            }
            output.setOutputConditionCodeSet(occStrings);
            // The diagnosis and line edits go into the all-edits map before the claim-level scan
            // below. That order decides which Edit object a code shared by both ends up with.
            processDiagEdits(claim, NumDxCodes, fsDxCodes, fsDxEdits, fDate,2);
            
            processProcEdits(claim, NumLineItems, fsLineItems, fsProcEdits, fsModifEdits, fsDateEdits, fsRevenueEdits, fsApcReturnBuffer, fDate, 1);
            
            // The same 228 columns read above, now cut into 76 three-character codes.
            String tmpAllEdits = fsClaimReturnBuffer.toString().substring(30, 258);
            String[] arrAllEdits = StringUtils.fixedLengthStringToArray(tmpAllEdits, 3);
            for(int adx = 0; adx < arrAllEdits.length; adx++) {
            	
            	String tmpEdit = arrAllEdits[adx];
            	// Blank slots are skipped, not treated as the end of the list, because each reason
            	// field is padded on its own.
            	if(!tmpEdit.trim().isEmpty()){            		
            		Integer tmpEditKey = Integer.parseInt(tmpEdit);
            		Edit tmpEditValue = output.getAllEdits().get(tmpEditKey);
            		// A code already recorded by a diagnosis or line edit keeps that entry, with
            		// its claim-edit flag false; only codes not seen there get a new Edit flagged
            		// as a claim edit.
            		if(tmpEditValue == null) {
            			tmpEditValue = new Edit();
	                	tmpEditValue.setEditCode(tmpEdit);
	                	tmpEditValue.setEditCodeDescription(getDescription(fDate, CODETYPE_EDIT, tmpEdit));
	                	tmpEditValue.setClaimEdit(true);
	                	
	                	output.getAllEdits().put(tmpEditKey, tmpEditValue);
	            	}
            	}
            }
            
            return claim;
	}
		
	  public Integer process(Integer opt) throws DomainException {
		  return null;
	  }
	  /**
	   * Passes the option straight to the grouper and returns its result; a DomainException from
	   * the grouper reaches the caller.
	   */
	  public int process(int opt) throws DomainException {
		  return cmsGrouper.GAPC_process( opt);
	  }

	  /**
	   * Sets a description on each input diagnosis whose code is not blank after trimming; blank
	   * codes are left without one.
	   */
	  private void processDiagDescriptions(OCEClaim claim) {
		  
		  ArrayList<Diagnosis> dxList = claim.getDiagnosisList();
		  String fDate = ObjectConverter.toDate_YYYYMMDD(claim.getPatient().getServiceDateFrom());
		  String dxdesc="";
		  
		  for(Diagnosis dx: dxList){
			  if(!dx.getCode().trim().equalsIgnoreCase("")) {
				  dxdesc =getDescription(fDate, CODETYPE_DX, dx.getCode().trim());
				  dx.setDescription(dxdesc);
			  }
		   }
	}
	  
	  /**
	   * Builds one EditProcedure per line item from that line's APC return buffer and its four
	   * edit buffers, then replaces the output's procedure-edit list. The type parameter is not
	   * read.
	   */
	  private void processProcEdits(OCEClaim claim, int NumLineItems, String[] fsLineItems, DomainFixedString[] fsProcEdits, DomainFixedString[] fsModifEdits, DomainFixedString[] fsDateEdits, DomainFixedString[] fsRevenueEdits, DomainFixedString[] fsApcReturnBuffer, String fDate, int type) {

		  // Caps the loop at 450 lines; line indexes also index every buffer array, so each array
		  // must hold at least that many entries.
		  if(NumLineItems > 450) NumLineItems = 450;

		  
		  OCEClaimOutput output = claim.getClaimOutput();
		  ArrayList<EditProcedure> procOutput = new ArrayList<EditProcedure>();
		  StringBuffer tmpStr = new StringBuffer();
		  // tmpStr is shared by every description built in this loop and is cleared after each
		  // use, so text never carries over from one edit to the next.
		  for (int idx = 0; idx < NumLineItems; idx++) {
			  List<Edit> procEditList = new ArrayList<Edit>();
			  List<ModifierEdit> modifEditList = new ArrayList<ModifierEdit>();
			  List<Edit> revEditList = new ArrayList<Edit>();
			  List<Edit> dateEditList = new ArrayList<Edit>();
			  
			  String[] procEdits = StringUtils.fixedLengthStringToArray(fsProcEdits[idx].toString(), 3);
			  EditProcedure editProcedure = new EditProcedure();
			  
			  // The APC return buffer is read by fixed columns: 0 to 5 HCPCS, 5 to 10 payment APC,
			  // 10 to 15 HCPCS APC, 15 to 17 service indicator and 17 to 19 payment indicator.
			  // Flags follow from 19 to 25, units from 25 to 34, charge from 34 to 44, then action
			  // flag, comp adjustment and modifier up to 49.
			  String apcReturnBuffer = fsApcReturnBuffer[idx].toString();
			  editProcedure.setPaymentApc(apcReturnBuffer.substring(5, 10));
			  editProcedure.setHcpcsApc(apcReturnBuffer.substring(10, 15));
              editProcedure.setServiceIndicator(apcReturnBuffer.substring(15, 17));
              editProcedure.setPaymentIndicator(apcReturnBuffer.substring(17, 19));
              // set the LineNum and Procedure
              editProcedure.setLineNum(idx+1);
              editProcedure.setHCPCS(apcReturnBuffer.substring(0, 5));
              editProcedure.setCharge(apcReturnBuffer.substring(34, 44));
              editProcedure.setFixedStringApcReturnBuffer(apcReturnBuffer);
              
              // discounting factor
              if(!apcReturnBuffer.substring(19, 20).trim().isEmpty()) {
	              try {
	            	  // A blank or non-digit character gives -1; the next three flags and the
	            	  // service units follow the same rule, so -1 always means the field was
	            	  // absent or unreadable.
	            	  editProcedure.setDiscountingFactor(Integer.parseInt(apcReturnBuffer.substring(19, 20).trim()));
	            	  
	              } catch (NumberFormatException e) {
	            	  editProcedure.setDiscountingFactor(-1);
	              }
              } else {
            	  editProcedure.setDiscountingFactor(-1);
              }
              
              //line denial Flag
              if(!apcReturnBuffer.substring(20, 21).trim().isEmpty()) {
	              try {
	            	  editProcedure.setLineDenialFlag(Integer.parseInt(apcReturnBuffer.substring(20, 21).trim()));
	            	  
	              } catch (NumberFormatException e) {
	            	  editProcedure.setLineDenialFlag(-1);
	              }
              } else {
            	  editProcedure.setLineDenialFlag(-1);
              }
              
              //Packageing Flag
              if(!apcReturnBuffer.substring(21, 22).trim().isEmpty()) {
	              try {
	            	  editProcedure.setPackageingFlag(Integer.parseInt(apcReturnBuffer.substring(21, 22).trim()));
	            	  
	              } catch (NumberFormatException e) {
	            	  editProcedure.setPackageingFlag(-1);
	              }
              } else {
            	  editProcedure.setPackageingFlag(-1);
              }
              
              //Pay Adj Flag
              if(!apcReturnBuffer.substring(22, 24).trim().isEmpty()) { 
	              try {
	            	  editProcedure.setPayAdjFlag(Integer.parseInt(apcReturnBuffer.substring(22, 24).trim()));
	            	  
	              } catch (NumberFormatException e) {
	            	  editProcedure.setPayAdjFlag(-1);
	              }
              } else {
            	  editProcedure.setPayAdjFlag(-1);
              }
              
              editProcedure.setPayMethFlag(apcReturnBuffer.substring(24, 25));
              
              //service units
              editProcedure.setStrServiceUnitsOutput(apcReturnBuffer.substring(25, 34));
              // The literal text "null" in the units field is treated like a blank and gives -1,
              // while the raw text is still kept in the string field set just above.
              if(!apcReturnBuffer.substring(25, 34).trim().equalsIgnoreCase("null") && !apcReturnBuffer.substring(25, 34).trim().isEmpty()) { 
	              try {
	            	  editProcedure.setServiceUnitsOutput(Integer.parseInt(apcReturnBuffer.substring(25, 34).trim()));
	            	  
	              } catch (NumberFormatException e) {
	            	  editProcedure.setServiceUnitsOutput(-1);
	              }
              } else {
            	  editProcedure.setServiceUnitsOutput(-1);
              }
              
              //Line Item Action Flag
              editProcedure.setLineItemActionFlag(apcReturnBuffer.substring(44, 45));
              
              //comp Adj Flag
              editProcedure.setCompAdjFlag(apcReturnBuffer.substring(45, 47));
              
              //HCPCS Modifier
              editProcedure.setHcpcsModifier(apcReturnBuffer.substring(47, 49));

			  // A blank slot ends the list for this line: codes are packed from the left, so
			  // nothing after the first blank is read.
			  for (int jdx = 0; jdx < procEdits.length; jdx++) {
				  
				  if(procEdits[jdx].trim().equals("")) {
					  break;
				  }
			      
				  //create an Edit
					Edit edit = new Edit();
					edit.setEditCode(procEdits[jdx]);
					
					tmpStr.append(getDescription(fDate, CODETYPE_EDIT, procEdits[jdx]));
					tmpStr.append(" (");
					tmpStr.append(getDescription(fDate, CODETYPE_EDSP, procEdits[jdx]));
					tmpStr.append(")");
					edit.setEditCodeDescription(tmpStr.toString());
					tmpStr.setLength(0);
					edit.setClaimEdit(false);
					procEditList.add(edit);
					
					// The code is parsed to an Integer key. A later line or diagnosis with the
					// same code replaces this entry, so the map keeps only the last Edit per code.
					Integer editCodeInt = Integer.parseInt(edit.getEditCode());
					(output.getAllEdits()).put(editCodeInt, edit);
			  }
			  //set these lists to the procedure item
              editProcedure.setProcEdits(procEditList);
              editProcedure.setFixedStringProcEdits(fsProcEdits[idx].toString());
              editProcedure.setFixedStringModEdits(fsModifEdits[idx].toString());
              String[] modifEdits = StringUtils.fixedLengthStringToArray(fsModifEdits[idx].toString(), 3);
              // The modifier buffer is treated as five modifiers of four 3-character slots each,
              // 20 codes in all. Modifier jdx uses slots jdx*4 to jdx*4+3, so modifier 3 (jdx 2)
              // reads slots 8 to 11.
              for (int jdx = 0; jdx < 5; jdx++) {
            	   
			      for (int kdx = 0 + (jdx*4); kdx < 4+(jdx*4); kdx++) {
					  
					  // This break leaves only the inner loop, so a blank slot ends that
					  // modifier's codes and the next modifier is still read.
					  if(modifEdits[kdx].trim().equals("")) {
						  break;
					  }
					  
					  ModifierEdit edit = new ModifierEdit();
					  edit.setEditCode(modifEdits[kdx]);
					  // Occurrence is 1-based, matching the modifier's position on the line.
					  edit.setModifierOccurence(jdx+1);
					  tmpStr.setLength(0);

					  tmpStr.append(getDescription(fDate, CODETYPE_EDIT, modifEdits[kdx]));
					  tmpStr.append(" (");
					  tmpStr.append(getDescription(fDate, CODETYPE_EDSP, modifEdits[kdx]));
						tmpStr.append(")");
						edit.setEditCodeDescription(tmpStr.toString());
						tmpStr.setLength(0);

					  edit.setClaimEdit(false);
					  modifEditList.add(edit);

					  Integer editCodeInt = Integer.parseInt(edit.getEditCode());
					  (output.getAllEdits()).put(editCodeInt, edit);
				  }
				  
			  }
              editProcedure.setModEdits(modifEditList);
              
              editProcedure.setFixedStringRevenueEdits(fsRevenueEdits[idx].toString());
              // Revenue and date edits below follow the same rule as the procedure edits: read
              // left to right until the first blank slot.
              String[] revEdits = StringUtils.fixedLengthStringToArray(fsRevenueEdits[idx].toString(), 3);
              for (int kdx = 0; kdx < revEdits.length; kdx++) {
				  if(revEdits[kdx].trim().equals("")) {
					  break;
				  }
				  Edit edit = new Edit();
					edit.setEditCode(revEdits[kdx]);
					
					tmpStr.setLength(0);
					tmpStr.append(getDescription(fDate, CODETYPE_EDIT, revEdits[kdx]));
					tmpStr.append(" (");
					tmpStr.append(getDescription(fDate, CODETYPE_EDSP, revEdits[kdx]));
					tmpStr.append(")");
					edit.setEditCodeDescription(tmpStr.toString());
					tmpStr.setLength(0);
					edit.setClaimEdit(false);
					revEditList.add(edit);
					
					Integer editCodeInt = Integer.parseInt(edit.getEditCode());
					(output.getAllEdits()).put(editCodeInt, edit);
			  }
              editProcedure.setRevenueEdits(revEditList);
              
              editProcedure.setFixedStringDateEdits(fsDateEdits[idx].toString());
              String[] dateEdits = StringUtils.fixedLengthStringToArray(fsDateEdits[idx].toString(), 3);
              for (int kdx = 0; kdx < dateEdits.length; kdx++) {
				  if(dateEdits[kdx].trim().equals("")) {
					  break;
				  }
				  Edit edit = new Edit();
					edit.setEditCode(dateEdits[kdx]);
					tmpStr.setLength(0);
					tmpStr.append(getDescription(fDate, CODETYPE_EDIT, dateEdits[kdx]));
					tmpStr.append(" (");
					tmpStr.append(getDescription(fDate, CODETYPE_EDSP, dateEdits[kdx]));
					tmpStr.append(")");
					edit.setEditCodeDescription(tmpStr.toString());
					tmpStr.setLength(0);

					edit.setClaimEdit(false);
					dateEditList.add(edit);
					
					Integer editCodeInt = Integer.parseInt(edit.getEditCode());
					(output.getAllEdits()).put(editCodeInt, edit);
			  }
                editProcedure.setDateEdits(dateEditList);
              
              
			  // Lines are appended in index order, so list position i matches line number i+1.
			  procOutput.add(editProcedure);
		   }
		  
		  //set proc output
		  output.setProcedureEdits(procOutput);
	}
	/**
	 * Unlike the diagnosis version, this looks up a description for every procedure, including
	 * blank codes, which are passed as empty strings.
	 */
	private void processProcDescriptions(OCEClaim claim) {

		  ArrayList<Procedure> sgList = claim.getProcedureList();
		  String fDate = ObjectConverter.toDate_YYYYMMDD(claim.getPatient().getServiceDateFrom());
		  String sgdesc="";
		  
		  for(Procedure sg: sgList){
			  sgdesc =getDescription(fDate, CODETYPE_SG, sg.getCode().trim());
			  sg.setDescription(sgdesc);
		   }
	}
	
	/**
	 * Builds one EditDiagnosis per diagnosis slot from its edit buffer and replaces the output's
	 * diagnosis-edit list. inputArray and type are not read.
	 */
	private void processDiagEdits(OCEClaim claim, int num, String[] inputArray, DomainFixedString[] edits, String fDate, int type) {
		StringBuffer tmpStr = new StringBuffer();
		OCEClaimOutput output = claim.getClaimOutput();
		ArrayList<EditDiagnosis> dxOutput = new ArrayList<EditDiagnosis>();
		// num never exceeds the number of edit buffers, so a diagnosis count larger than the
		// buffer array cannot index past it.
		if(num > edits.length) num = edits.length;
		for (int idx = 0; idx < num; idx++) {
			  String[] editsArray = StringUtils.fixedLengthStringToArray(edits[idx].toString(), 3);
			  List<Edit> dxEditList = new ArrayList<Edit>();
			  EditDiagnosis editDiagnosis = new EditDiagnosis();
			  editDiagnosis.setFixedStringEdits(edits[idx].toString());
			  // Reading stops at the first blank 3-character slot, the same packing rule used for
			  // the line edits.
			  for (int jdx = 0; jdx < editsArray.length; jdx++) {
				  
				  if(editsArray[jdx].trim().equals("")) {
					  break;
				  }
				  
				  //create an Edit
					Edit edit = new Edit();
					edit.setEditCode(editsArray[jdx]);
					tmpStr.append(getDescription(fDate, CODETYPE_EDIT, editsArray[jdx]));
					tmpStr.append(" (");
					tmpStr.append(getDescription(fDate, CODETYPE_EDSP, editsArray[jdx]));
					tmpStr.append(")");
					edit.setEditCodeDescription(tmpStr.toString());
					tmpStr.setLength(0);
					edit.setClaimEdit(false);
					dxEditList.add(edit);
					
					Integer editCodeInt = Integer.parseInt(edit.getEditCode());
					(output.getAllEdits()).put(editCodeInt, edit);
					
			  }
			  
			  //set these lists to the diagnosis item
              editDiagnosis.setEdits(dxEditList);
              
			  dxOutput.add(editDiagnosis);
	   }
		//set dx output
	  output.setDiagnosisEdits(dxOutput);
	}
	/**
	 * Returns the grouper's description text only on RC_OK. Otherwise it returns a fixed message
	 * or the return code's own description, so callers always get a non-null string to display.
	 */
	public String getDescription(String fDate, int codeType, String code) {

		// This starting value is what convert receives when fDate is null or empty or when the
		// grouper throws a DomainException, since the lookup never changes it in those cases.
		int returnCode  = 25;
		DomainString description = new DomainString();
		try {
	        //this might thrown exceptions, so enclose in a try block
			if( (fDate != null) && (!fDate.isEmpty()) ) {
					// The code set passed along comes from the same date, so one service date
					// picks both the lookup date and the code set.
					returnCode = cmsGrouper.GAPC_VarClaimDescA(codeType, code, fDate, description, getCodeSet(fDate));
			}
       } catch(DomainException e) { }
		
       /*
        * This will provide a message describing the error
        * that occured if there is one
        */

       StackedApiReturnCodesID rc = StackedApiReturnCodesID.convert(returnCode);
       switch(rc) {
              case RC_OK:
                   return ObjectConverter.toJavaString(description);
              case RC_InvDescOption:
                   return rc.getDescription();
              // Lookup failures and every setup or data error listed below produce the same text,
              // so callers cannot tell them apart from this result.
              case RC_CodeDescNotFound:
                   return "Invalid Code";
              case RC_NoMemory:
              case RC_AlreadyInit:
              case RC_CannotStart:
              case RC_BadRotOpen:
              case RC_BadRotStat:
              case RC_BadRotMem:
              case RC_BadRotRead:
              case RC_RotCorrupt:
              case RC_BadVersion:
              case RC_BadRotLink:
              case RC_NotSetUp:
              case RC_NoLineItems:
              case RC_BadFromDate:
              case RC_BadThruDate:
              case RC_BadDateSeq:
              case RC_BadLineDate:
              case RC_DateVersion:
              case RC_BadBillType:
              case RC_BadUserVersn:
              case RC_HasCc21:
              case RC_BillTypeNotOpps:
              case RC_Cc41NaTOB:
              case RC_LineLength:
              default:
                   return "Invalid Code";
       }
    }
	
	// service dates before 2015-10-01 use code set "9", later or unparsable ones "0"
	public String getCodeSet(String fDate) {
		// A null or empty date never reaches the parse and keeps "0".
		String codeSet = "0";
		if( (fDate != null) && (!fDate.isEmpty()) ) {
			Date switchDate;
			try {
				switchDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("20151001");
				// SimpleDateFormat is lenient by default, so an out-of-range value such as month
				// 13 rolls forward into the next year rather than failing; only text it cannot
				// read at all reaches the catch.
				Date fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(fDate);
				// The comparison is strict: a date equal to the switch date is not before it and
				// gets "0".
				codeSet = ((fromDate).before(switchDate)) ? "9" : "0";
				
			} catch (ParseException ex) {
				codeSet = "0";
			}
		}
		return codeSet;
	}
	
/**
 * Thin pass-through to cmsGrouper with the same arguments; unlike the call inside
 * processClaim_Fixed, a DomainException is not caught here and reaches the caller.
 */
public int GAPC_FixedOCEAPC(String[] fsDxCodes, String[] fsLineItems, String[] fsActionFlags, String fsAgeInYears, String fsSexCode,
String fsFromThruDates, String[] fsCondCodes, String fsBillType, String fsNpiNumber, String fsOscarNumber,
String fsPatientStatus, String fsNonOPPSflag,
String[] fsOccCodes, String[] fsValueCodes,
DomainFixedString fsDxEdits[], DomainFixedString fsProcEdits[], DomainFixedString fsModifEdits[], DomainFixedString fsDateEdits[], 
DomainFixedString[] fsRevenueEdits, DomainFixedString[] fsApcReturnBuffer, DomainFixedString fsClaimReturnBuffer)throws DomainException
{
	return cmsGrouper.GAPC_FixedOCEAPC(fsDxCodes, fsLineItems, fsActionFlags, fsAgeInYears, fsSexCode, fsFromThruDates, fsCondCodes, fsBillType, fsNpiNumber, fsOscarNumber, fsPatientStatus, fsNonOPPSflag, fsOccCodes, fsValueCodes, fsDxEdits, fsProcEdits, fsModifEdits, fsDateEdits, fsRevenueEdits, fsApcReturnBuffer, fsClaimReturnBuffer);
}
}
