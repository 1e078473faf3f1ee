/*
 * Holds the result of one OCE claim run as a mutable bean. Callers fill it through setters and
 * read it back through getters, with no validation or checks between fields. Claim-level and
 * line-level disposition strings sit beside integer reason-code lists, parallel fs-prefixed
 * strings, value and condition code lists, diagnosis and procedure edit lists, and a map of all
 * edits keyed by integer. Every list and map is stored and returned by reference, so the code that
 * set it and the code that reads it share the same object. Only two getters compute anything: the
 * condition-code getter joins and pads the condition code list, and the modifier getter pads its
 * own field in place.
 */
package com.quaranix.his.ioce.databean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Used for holding the output result from calling the OCE
 * 
 * 
 */
public class OCEClaimOutput {

  /**
   * claimProcFlag and claimProcessingFlag are separate fields with separate accessors, and writing
   * one never changes the other.
   */
  private int claimProcFlag;
  private int numOfLine;
  //Processing Flag denotes with what level of logic criteria
  //claim was processed based on payment logic and claims disposition based on the edit result.
  private int claimProcessingFlag;
  private String claimProcessingFlagDescription;
  private int overallClaimDisp;
  private String overallClaimDispDescription;
  private String claimRejDisp;
  private String claimDenDisp;
  private String claimRetProvDisp;
  private String claimSuspDisp;
  private String lineItemRejDisp;
  private String lineItemDenDisp;

  /**
   * The reason lists start null and stay null until their setter is called, so readers must check
   * for null before iterating.
   */
  private List<Integer> claimRejReas;
  private List<Integer> claimDenReas;
  //Disposition determined valid within valid reasons of line item
  private List<Integer> claimValidSusReas;
  private List<Integer> claimRetProvReas;
  //Disposition determined as suspend for all line items
  private List<Integer> claimSuspReas;
  private List<Integer> lineItemRejReas;
  private List<Integer> lineItemDenReas;

  /**
   * The fs-prefixed strings are stored apart from the matching reason lists: setting a list does
   * not update its string, and setting the string does not update the list.
   */
  private String fsClaimRejReas;
  private String fsClaimDenReas;
  private String fsClaimValidSusReas;
  private String fsClaimRetProvReas;
  private String fsClaimSuspReas;
  private String fsLineItemRejReas;
  private String fsLineItemDenReas;

  private String apcReturnFlag;
  private String versionId;
  private String hcpcsModifer;

  private int noppsBillFlag;
  /**
   * Both code sets start as empty lists, so getValueCodeSet readers and getFsOutputConditionCodes
   * work before any setter runs; a setter that passes null removes that guarantee.
   */
  private ArrayList<String> valueCodeSet = new ArrayList<String>();
  private String fsClaimValueCodeSet;  
  
  private ArrayList<String> outputConditionCodeSet = new ArrayList<String>();
  private String fsOutputConditionCodes;  
  
  /**
   * Unlike the code sets, the edit lists start null.
   */
  private ArrayList<EditDiagnosis> diagnosisEdits;
  private ArrayList<EditProcedure> procedureEdits;

  /**
   * Because this is a TreeMap, iteration visits edits in ascending key order whatever the
   * insertion order, and putting a second edit under an existing key replaces the first.
   */
  private TreeMap<Integer,Edit> allEdits = new TreeMap<Integer,Edit>();

	/**
	 * Returns the live map, so edits the caller adds to it appear in this output.
	 */
	public TreeMap<Integer, Edit> getAllEdits() {
		return allEdits;
	}

	public void setAllEdits(TreeMap<Integer, Edit> allEdits) {
		this.allEdits = allEdits;
	}

	public int getClaimProcFlag() {
    return claimProcFlag;
  }

  public void setClaimProcFlag(int claimProcFlag) {
    this.claimProcFlag = claimProcFlag;
  }

  public int getNumOfLine() {
    return numOfLine;
  }

  public void setNumOfLine(int numOfLine) {
    this.numOfLine = numOfLine;
  }

  public int getOverallClaimDisp() {
    return overallClaimDisp;
  }

  public void setOverallClaimDisp(int overallClaimDisp) {
    this.overallClaimDisp = overallClaimDisp;
  }

  public String getOverallClaimDispDescription() {
    return overallClaimDispDescription;
  }

  public void setOverallClaimDispDescription(String overallClaimDispDescription) {
    this.overallClaimDispDescription = overallClaimDispDescription;
  }

  public String getClaimRejDisp() {
    return claimRejDisp;
  }

  public void setClaimRejDisp(String claimRejDisp) {
    this.claimRejDisp = claimRejDisp;
  }

  public String getClaimDenDisp() {
    return claimDenDisp;
  }

  public void setClaimDenDisp(String claimDenDisp) {
    this.claimDenDisp = claimDenDisp;
  }

  public String getClaimRetProvDisp() {
    return claimRetProvDisp;
  }

  public void setClaimRetProvDisp(String claimRetProvDisp) {
    this.claimRetProvDisp = claimRetProvDisp;
  }

  public String getClaimSuspDisp() {
    return claimSuspDisp;
  }

  public void setClaimSuspDisp(String claimSuspDisp) {
    this.claimSuspDisp = claimSuspDisp;
  }

  public String getLineItemRejDisp() {
    return lineItemRejDisp;
  }

  public void setLineItemRejDisp(String lineItemRejDisp) {
    this.lineItemRejDisp = lineItemRejDisp;
  }

  public String getLineItemDenDisp() {
    return lineItemDenDisp;
  }

  public void setLineItemDenDisp(String lineItemDenDisp) {
    this.lineItemDenDisp = lineItemDenDisp;
  }

  public List<Integer> getClaimRejReas() {
    return claimRejReas;
  }

  public void setClaimRejReas(List<Integer> claimRejReas) {
    this.claimRejReas = claimRejReas;
  }

  public List<Integer> getClaimDenReas() {
    return claimDenReas;
  }

  public void setClaimDenReas(List<Integer> claimDenReas) {
    this.claimDenReas = claimDenReas;
  }

  public List<Integer> getClaimValidSusReas() {
    return claimValidSusReas;
  }

  public void setClaimValidSusReas(List<Integer> claimValidSusReas) {
    this.claimValidSusReas = claimValidSusReas;
  }

  public List<Integer> getClaimRetProvReas() {
    return claimRetProvReas;
  }

  public void setClaimRetProvReas(List<Integer> claimRetProvReas) {
    this.claimRetProvReas = claimRetProvReas;
  }

  public List<Integer> getClaimSuspReas() {
    return claimSuspReas;
  }

  public void setClaimSuspReas(List<Integer> claimSuspReas) {
    this.claimSuspReas = claimSuspReas;
  }

  public List<Integer> getLineItemRejReas() {
    return lineItemRejReas;
  }

  public void setLineItemRejReas(List<Integer> lineItemRejReas) {
    this.lineItemRejReas = lineItemRejReas;
  }

  public List<Integer> getLineItemDenReas() {
    return lineItemDenReas;
  }

  public void setLineItemDenReas(List<Integer> lineItemDenReas) {
    this.lineItemDenReas = lineItemDenReas;
  }

  public String getFsClaimDenReas() {
    return fsClaimDenReas;
  }

  public void setFsClaimDenReas(String fsClaimDenReas) {
    this.fsClaimDenReas = fsClaimDenReas;
  }

  public String getFsClaimRejReas() {
    return fsClaimRejReas;
  }

  public void setFsClaimRejReas(String fsClaimRejReas) {
    this.fsClaimRejReas = fsClaimRejReas;
  }

  public String getFsClaimValidSusReas() {
    return fsClaimValidSusReas;
  }

  public void setFsClaimValidSusReas(String fsClaimValidSusReas) {
    this.fsClaimValidSusReas = fsClaimValidSusReas;
  }

  public String getFsClaimSuspReas() {
    return fsClaimSuspReas;
  }

  public void setFsClaimSuspReas(String fsClaimSuspReas) {
    this.fsClaimSuspReas = fsClaimSuspReas;
  }

  public String getFsLineItemDenReas() {
    return fsLineItemDenReas;
  }

  public void setFsLineItemDenReas(String fsLineItemDenReas) {
    this.fsLineItemDenReas = fsLineItemDenReas;
  }

  public String getFsLineItemRejReas() {
    return fsLineItemRejReas;
  }

  public void setFsLineItemRejReas(String fsLineItemRejReas) {
    this.fsLineItemRejReas = fsLineItemRejReas;
  }

  public String getApcReturnFlag() {
    return apcReturnFlag;
  }

  public void setApcReturnFlag(String apcReturnFlag) {
    this.apcReturnFlag = apcReturnFlag;
  }

  public String getVersionId() {
    return versionId;
  }

  public void setVersionId(String versionId) {
    this.versionId = versionId;
  }
  

  /**
 * @return the noppsBillFlag
 */
public int getNoppsBillFlag() {
	return noppsBillFlag;
}

/**
 * @param noppsBillFlag the noppsBillFlag to set
 */
public void setNoppsBillFlag(int noppsBillFlag) {
	this.noppsBillFlag = noppsBillFlag;
}

/**
 * Declared to return List, but the setter only accepts ArrayList, so the stored value is always an
 * ArrayList or null.
 */
public List<EditDiagnosis> getDiagnosisEdits() {
    return diagnosisEdits;
  }

  /**
   * The list is kept by reference, so later additions by the caller show up through
   * getDiagnosisEdits.
   */
  public void setDiagnosisEdits(ArrayList<EditDiagnosis> diagnosisEdits) {
    this.diagnosisEdits = diagnosisEdits;
  }

  public List<EditProcedure> getProcedureEdits() {
    return procedureEdits;
  }

  public void setProcedureEdits(ArrayList<EditProcedure> procedureEdits) {
    this.procedureEdits = procedureEdits;
  }

  /**
 * @return the valueCodeSet
 */
public ArrayList<String> getValueCodeSet() {
	return valueCodeSet;
}

/**
 * @param valueCodeSet the valueCodeSet to set
 */
public void setValueCodeSet(ArrayList<String> valueCodeSet) {
	this.valueCodeSet = valueCodeSet;
}

public String getFsClaimValueCodeSet() {
	return fsClaimValueCodeSet;
}

public void setFsClaimValueCodeSet(String fsClaimValueCodeSet) {
	this.fsClaimValueCodeSet = fsClaimValueCodeSet;
}


  /**
 * @return the outputConditionCodeSet
 */
public ArrayList<String> getOutputConditionCodeSet() {
	return outputConditionCodeSet;
}

/**
 * @param outputConditionCodeSet the outputConditionCodeSet to set
 */
public void setOutputConditionCodeSet(ArrayList<String> outputConditionCodeSet) {
	// Replaces the list reference, and getFsOutputConditionCodes reads whatever list is set here
	// on its next call, so passing null makes that getter throw.
	this.outputConditionCodeSet = outputConditionCodeSet;
}

  /**
 * @return the output condition codes concatenated and right-padded with spaces to at least 20 characters
 */
public String getFsOutputConditionCodes() {
	  
	
	    // Rebuilt from outputConditionCodeSet on every call by joining the entries in list order
	    // with no separator; the set must be non-null or iterator() throws.
	    ArrayList<String> payerCondCodes = outputConditionCodeSet;
	    String strPCC = "";
	    Iterator i = payerCondCodes.iterator();
	    while (i.hasNext()) {
	      String pcc = (String) i.next();
	      strPCC = strPCC + pcc;
	    }
	    
	    // Pads to a fixed width of 20. Codes "01" and "42" join to "0142" and are followed by 16
	    // spaces. An empty list yields 20 spaces, and a join of 20 or more characters is returned
	    // unchanged, never truncated.
	    while(strPCC.length() < 20)
	    	strPCC += " ";
	    
	    return strPCC;
}

/**
 * @param fsOutputConditionCodes the fsOutputConditionCodes to set
 */
public void setFsOutputConditionCodes(String fsOutputConditionCodes) {
	this.fsOutputConditionCodes = fsOutputConditionCodes;
}

/**
 * @return the hcpcsModifer, right-padded with spaces to at least 4 characters
 */
public String getHcpcsModifer() {
	
	// Pads the stored field itself, so the padding persists. After setHcpcsModifer("59"), the
	// first call turns the field into "59" plus two spaces, and later calls return it unchanged.
	// Values of 4 or more characters are returned as they are. The field must hold a non-null
	// value first, because length() is read directly.
	while(hcpcsModifer.length() < 4)
		hcpcsModifer += " ";
	
	return hcpcsModifer;
	
}

/**
 * @param hcpcsModifer the hcpcsModifer to set
 */
public void setHcpcsModifer(String hcpcsModifer) {
	this.hcpcsModifer = hcpcsModifer;
}

public String getFsClaimRetProvReas() {
	return fsClaimRetProvReas;
}

public void setFsClaimRetProvReas(String fsClaimRetProvReas) {
	this.fsClaimRetProvReas = fsClaimRetProvReas;
}

public int getClaimProcessingFlag() {
	return claimProcessingFlag;
}

/**
 * Writes claimProcessingFlag; claimProcFlag is set only through setClaimProcFlag.
 */
public void setClaimProcessingFlag(int claimPayLogFlag) {
	this.claimProcessingFlag = claimPayLogFlag;
}

public String getClaimProcessingFlagDescription() {
	return claimProcessingFlagDescription;
}

public void setClaimProcessingFlagDescription(String claimProcessingFlagDescription) {
	this.claimProcessingFlagDescription = claimProcessingFlagDescription;
}

}
