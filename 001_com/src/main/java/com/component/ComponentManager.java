/*
 * Wraps the gapc claim engine. It builds the engine's table list from ./gapc.ctl, looks up code
 * descriptions, and turns one GrouperInput into the fixed-width arrays the engine's editing call
 * expects. Callers set a GrouperInput and a GrouperOutput, through either the two-argument
 * constructor or the setters, and then call processFixedClaim. That method packs the input, runs
 * the engine and writes the engine's buffers back into the GrouperOutput. The engine lives in a
 * static field that every constructor replaces, so all instances, including their description
 * lookups, use the most recently built engine.
 */
package com.component;

import com.ixdavik.Constants;
import com.ixdavik.code.Opps_EN;
import com.ixdavik.code.Sex_EN;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainFixedString;
import com.ralmemex.domain.DomainString;
import com.ralmemex.groupers.gapc;
import com.pelvofen.ClaimOutputFlag;
import com.pelvofen.Diagnosis;
import com.pelvofen.Procedure;
import com.pelvofen.ValueCodes;
import com.pelvofen.claim.GrouperInput;
import com.pelvofen.claim.GrouperOutput;
import com.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ComponentManager {
    private static final Logger logger = Logger.getLogger(ComponentManager.class);
    /**
     * One environment object is shared by every engine this class creates.
     */
    private static final DomainEnvironment env = new DomainEnvironment(new String[0]);
    /**
     * buildDomainEnvList fills this before createGrouper reads it.
     */
    private String[] domainEnvList;

    private GrouperInput grouperInput;
    private GrouperOutput grouperOutput;

    /**
     * getDescription and processFixedClaim read this without a null check, so some
     * ComponentManager must have been constructed first.
     */
    private static gapc cmsGrouper;

    public ComponentManager(GrouperInput grouperInput, GrouperOutput grouperOutput) {
        this();
        this.grouperInput = grouperInput;
        this.grouperOutput = grouperOutput;
    }

    public ComponentManager() {
        initManager();
    }

    private void initManager() {
        // The table list must exist before the engine, which receives it when it is constructed.
        buildDomainEnvList("gapc.ctl");    //build list of GAPC combined files (legend and rot)
        createGrouper();                    //create CMS gapc grouper object
    }

    public String getDescription(String fsDate, String code, int tableLookupKey) {

        DomainString description = new DomainString();

        int returnCode = 0;

        try {
            // With a null or empty date the lookup is skipped and returnCode stays 0. The
            // untouched description's text is then returned instead of "Invalid Code".
            if (fsDate != null && !fsDate.isEmpty()) {
                returnCode = cmsGrouper.GAPC_VarClaimDescA(
                        tableLookupKey,           // specify the correct lookup key
                        code.trim(),            // string containing the code to lookup
                        fsDate,
                        description,                  // string containing the code description returned by the component
                        getCodeSet(fsDate));
            }
        }
        catch (DomainException e) {
            logger.error(e.getMessage());
            return "Invalid Code";
        }
        // A nonzero engine code is logged at debug level and ends in "Invalid Code", the same
        // result as an engine exception.
        if(returnCode == 0) {
            return description.toString();
        } else {
            logger.debug("Description lookup return code -> " + returnCode);
        }
        return "Invalid Code";
    }

    /**
     * Same lookup, except that valueID goes into the code-set position as given instead of the set
     * derived from the date.
     */
    public String getDescription(String fsDate, String code, int tableLookupKey, String valueID) {
        DomainString description = new DomainString();
        int returnCode = 0;
        try {
            if (fsDate != null && !fsDate.isEmpty()) {
                returnCode = cmsGrouper.GAPC_VarClaimDescA(
                        tableLookupKey,           // specify the correct lookup key
                        code.trim(),            // string containing the code to lookup
                        fsDate,
                        description,                  // string containing the code description returned by the component
                        valueID);
            }
        }
        catch (DomainException e) {
            logger.error(e.getMessage());
            return "Invalid Code";
        }
        if(returnCode == 0) {
            return description.toString();
        } else {
            logger.debug("Description lookup return code -> " + returnCode);
        }
        return "Invalid Code";
    }

    /**
     * Picks the code set from a yyyyMMdd date: "9" when the date is strictly before the switch
     * date, and "0" when it is equal or later. A null, empty or unparseable date also gives "0".
     */
    private String getCodeSet(String fDate) {

        String codeSet = "0";

        if (fDate != null && !fDate.isEmpty()) {
            try {
                Date switchDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("20151001"); //switch date
                Date fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(fDate);

                codeSet = (fromDate.before(switchDate)) ? "9" : "0";
            } catch (ParseException ex) {
                ex.printStackTrace();
                codeSet = "0";
            }
        }
        return codeSet;
    }

    /**
     * Packs grouperInput into the engine's positional arguments. Each input array is pre-filled
     * with its blank value so unused slots keep a fixed width. grouperInput and grouperOutput must
     * both be set beforehand. Exceptions from the engine call or from storing its results are
     * printed and swallowed, which can leave grouperOutput partly filled or not filled at all.
     */
    public void processFixedClaim() {

        //fsDxCodes -> 28 diagnosis codes (reason for visit, principal, secondary); length 8 each element
        String[] fsDxCodes = new String[Constants.OCE_DX_OCC];
        Arrays.fill(fsDxCodes, Constants._BLANK_DX);

        // All diagnoses share one array in three fixed regions. Reason-for-visit codes start at 0,
        // principal codes at _MAX_RVDX_, and secondary codes at _MAX_RVDX_ + _MAX_PDX_. For
        // example, the second secondary diagnosis lands at _MAX_RVDX_ + _MAX_PDX_ + 1 however few
        // codes come before it.
        for(int i = 0; i < grouperInput.getRvdxList().size(); i++) {
            fsDxCodes[i] = grouperInput.getRvdxList().get(i).getCode();
        }
        for(int i = 0; i < grouperInput.getPdxList().size(); i++) {
            fsDxCodes[i + Constants._MAX_RVDX_] = grouperInput.getPdxList().get(i).getCode();
        }
        for(int i = 0; i < grouperInput.getSdxList().size(); i++) {
            fsDxCodes[i + Constants._MAX_RVDX_ + Constants._MAX_PDX_] = grouperInput.getSdxList().get(i).getCode();
        }

        //fsProcedureCodes (HCPCS) -> 450 is max
        String[] fsProcedureCodes = new String[Constants._MAX_LINE_ITEM_];
        Arrays.fill(fsProcedureCodes, Constants._BLANK_LINE_ITEM_);

        // Stops at the first procedure whose domain string is blank. That line and every later one
        // keep the blank line item, even if non-blank lines follow. Every other line goes to the
        // slot of its list position.
        for (Procedure procedure : grouperInput.getProcedures()) {
            String domainString = procedure.toDomainString();
            if(domainString.trim().isEmpty()) {
                break;
            }
            fsProcedureCodes[grouperInput.getProcedures().indexOf(procedure)] = domainString;
        }

        //fsActionFlags -> one per procedure line
        String[] fsActionFlags = new String[Constants._MAX_LINE_ITEM_];
        Arrays.fill(fsActionFlags, "");
        // Action flags are not cut off at a blank line: each procedure's flag goes to its list
        // position, and unused slots stay empty strings.
        for(Procedure procedure : grouperInput.getProcedures()) {
            fsActionFlags[grouperInput.getProcedures().indexOf(procedure)] = procedure.getLineItemActionFlagInput();
        }

        //fsAge -> length 3
        String fsAge = (grouperInput.getAge().length() == Constants._BLANK_AGE_.length()) ? grouperInput.getAge() : Constants._BLANK_AGE_;

        String fsSex;
        // A sex that matches a Sex_EN constant name, such as "MALE", is sent as that constant's
        // component value. Any other text is sent unchanged.
        try {
            fsSex = String.valueOf(Sex_EN.valueOf(grouperInput.getSex()).componentValue);
        } catch (IllegalArgumentException ignored) {
            fsSex = grouperInput.getSex();
        }

        //fsDate -> from date followed by through date, without dashes
        String fsDate = (grouperInput.getFromDate() + grouperInput.getThroughDate()).replaceAll("-", "");

        //fsConditionCodes -> 60 is max; length 2 each element
        String[] fsConditionCodes = new String[Constants._MAX_CONDITION_CODES_];
        int conditionCodeCounter = 0;
        Arrays.fill(fsConditionCodes, Constants._BLANK_CC_OC_);
        // Empty codes are skipped and the rest are packed from slot 0. For example, ["", "07"]
        // puts "07" in slot 0 and leaves every other slot blank.
        for(String conditionCode : grouperInput.getConditionCodes()) {
            if(!conditionCode.isEmpty()) {
                fsConditionCodes[conditionCodeCounter++] = conditionCode;
            }
        }

        //fsOccurrenceCodes -> 60 is max; length 2 each element
        String[] fsOccurrenceCodes = new String[Constants._MAX_OCCURRENCE_CODES_];
        int occurrenceCodeCounter = 0;
        Arrays.fill(fsOccurrenceCodes, Constants._BLANK_CC_OC_);
        // Packed the same way as condition codes.
        for(String occurrenceCode : grouperInput.getOccurrenceCodes()) {
            if(!occurrenceCode.isEmpty()) {
                fsOccurrenceCodes[occurrenceCodeCounter++] = occurrenceCode;
            }
        }

        //fsBillType -> length 3
        String fsBillType = (grouperInput.getBillType().length() == Constants._BLANK_BILL_TYPE_.length()) ? grouperInput.getBillType() : Constants._BLANK_BILL_TYPE_;

        //fsPatientStatus -> length 2
        String fsPatientStatus = (grouperInput.getPatientStatus().length() == Constants._BLANK_PATIENT_STATUS_.length()) ? grouperInput.getPatientStatus() : Constants._BLANK_PATIENT_STATUS_;

        //fsNonOPPS
        String fsNonOPPS;
        // Mapped like sex, through Opps_EN, with unmatched text sent unchanged.
        try {
            fsNonOPPS = String.valueOf(Opps_EN.valueOf(grouperInput.getOpps()).componentValue);
        } catch (IllegalArgumentException ignored) {
            fsNonOPPS = grouperInput.getOpps();
        }

        //fsValueCodes -> 36 is max
        String[] fsValueCodes = new String[Constants._MAX_VALUE_CODES_];
        Arrays.fill(fsValueCodes, Constants._BLANK_VALUE_CODE_);
        // Unlike condition codes, value codes are not packed: each keeps its list position. An
        // empty first entry leaves slot 0 blank while the second still goes to slot 1.
        for(ValueCodes valueCode : grouperInput.getValueCodes()) {
            if(!valueCode.getValueCode().isEmpty()) {
                fsValueCodes[grouperInput.getValueCodes().indexOf(valueCode)] = valueCode.toDomainString();
            }
        }

        //IO PARAMETERS
        //fsDxEdits -> 28 elements
        DomainFixedString[] fsDxEdits = StringUtils.createEmptyDomainStringArray(Constants.OCE_DX_EDIT_LEN, Constants.OCE_DX_OCC);
        //fsProcEdits -> 450 elements
        DomainFixedString[] fsProcEdits = StringUtils.createEmptyDomainStringArray(Constants.OCE_HCPCS_EDIT_LEN, Constants._MAX_LINE_ITEM_);
        //fsModifEdits -> 450 elements
        DomainFixedString[] fsModifEdits = StringUtils.createEmptyDomainStringArray(Constants.OCE_MODIFS_EDIT_LEN, Constants._MAX_LINE_ITEM_);
        //fsDateEdits -> 450 elements
        DomainFixedString[] fsDateEdits = StringUtils.createEmptyDomainStringArray(Constants.OCE_DATE_EDIT_LEN, Constants._MAX_LINE_ITEM_);
        //fsRevenueEdits -> 450 elements
        DomainFixedString[] fsRevenueEdits = StringUtils.createEmptyDomainStringArray(Constants.OCE_REVENUE_CODE_EDIT_LEN, Constants._MAX_LINE_ITEM_);

        //OUTPUT PARAMETERS
        //fsApcReturnBuffer -> length 450: 50 is the max length + 1
        DomainFixedString[] fsApcReturnBuffer = StringUtils.createEmptyDomainStringArray(Constants.OCE_APCRETBUF_LEN, Constants._MAX_LINE_ITEM_);
        //fsClaimReturnBuffer -> 403
        DomainFixedString fsClaimReturnBuffer = new DomainFixedString(Constants.OCE_CLAIM_RET_BUF);

        try {
            int grouperReturnCode = cmsGrouper.GAPC_FixedOCEAPC(
                    fsDxCodes,
                    fsProcedureCodes,
                    fsActionFlags,
                    fsAge,
                    fsSex,
                    fsDate,
                    fsConditionCodes,
                    fsBillType,
                    // two fixed-width fields passed blank
                    Constants._BLANK_NPI_,
                    Constants._BLANK_OSCAR_,
                    fsPatientStatus,
                    fsNonOPPS,
                    fsOccurrenceCodes,
                    fsValueCodes,
                    fsDxEdits,
                    fsProcEdits,
                    fsModifEdits,
                    fsDateEdits,
                    fsRevenueEdits,
                    fsApcReturnBuffer,
                    fsClaimReturnBuffer
            );

            // The per-line buffers are handed over together with grouperInput's procedure list,
            // the same list whose positions chose each line's slot above.
            grouperOutput.addLineLevelOutput(fsApcReturnBuffer, fsProcEdits, fsModifEdits, fsDateEdits, fsRevenueEdits, grouperInput.getProcedures());
            grouperOutput.addClaimLevelOutputs(fsClaimReturnBuffer.toString());
            grouperOutput.addDXEdits(fsDxEdits);
            // %2s right-aligns the engine's return code in two characters: 0 becomes " 0" and 13
            // stays "13".
            grouperOutput.setReturnCode(new ClaimOutputFlag(String.format("%2s", grouperReturnCode), 14));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * For each comma-separated control file present in the working directory, adds a
     * "database/path" key followed by that file's path. Files that are not present are dropped.
     * With the single "gapc.ctl" used here, the list becomes ["database/path", "./gapc.ctl"] plus
     * eight nulls and the result is 1, or ten nulls and 0 if the file is not there. The array has
     * room for five present files.
     */
    private int buildDomainEnvList(String rotFileList) {
        domainEnvList = new String[10];
        int rotIdx = 0;
        StringTokenizer tokenizer = new StringTokenizer(rotFileList, ",");
        while (tokenizer.hasMoreTokens()) { //since combined rot and legend files, the token is always twice the rot files
            String token = tokenizer.nextToken();
            String rotFilePath = "./" + token;
            File rotFile = new File(rotFilePath);
            if (rotFile.exists()) {
                domainEnvList[rotIdx++] = "database/path";
                domainEnvList[rotIdx++] = rotFilePath;
            }
        }
        //return #ROT files (half of true # in list)
        return (rotIdx / 2);
    }

    /**
     * Builds a new engine over the current table list and replaces the engine that all instances
     * share.
     */
    private gapc createGrouper() {
        cmsGrouper = new gapc(env, domainEnvList, "unloadimage.rcs");
        return cmsGrouper;
    }

    /**
     * BatchManager uses these setters to run one manager over every claim of a file.
     */
    public void setGrouperInput(GrouperInput grouperInput) {
        this.grouperInput = grouperInput;
    }
    public void setGrouperOutput(GrouperOutput grouperOutput) {
        this.grouperOutput = grouperOutput;
    }
}
