package com.quaranix.common.desc;

import com.zalteria.util.db.DataTableModel;
import com.zalteria.util.str.StringHelper;
import com.zalteria.util.str.StringTransformer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Loads descriptions
 */
public class CodeDescriptor {
	public java.util.TreeMap descSet;
	public String name;
	/**
	 * Builds a named set from the first two columns (code, description) of a table.
	 */
	public CodeDescriptor(String name, DataTableModel descTbl)
	{
		this.name = name;
		String code = null;
		String desc = null;
		for(int i = 0; i < descTbl.getRowCount(); i++){
			code = (String)descTbl.getRowData(i)[0];
			desc = (String)descTbl.getRowData(i)[1];
			code = StringHelper.deleteSubstring(code, ".").trim().toUpperCase();
			desc = StringTransformer.sentenceCapitalization(desc);
			this.addDescription(code.trim(), desc);
		}
	}
	/**
	 * Builds a named set from a description file.
	 */
	public CodeDescriptor(String name, String fileName)
	{
		this(fileName);
		this.name = name;
	}
	/**
	 * Creates an empty set.
	 */
	public CodeDescriptor()
	{
		super();
	}
	/**
	 * Reads lines of the form "code description"; the code ends at the first space or comma.
	 */
	private CodeDescriptor(String fileName)
	{
		String inStr = null;
		String code = null;
		String desc = null;
		int spi = 0;
		try {
			File fl = new File(fileName);
			if (!fl.exists()) {
				throw new FileNotFoundException();
			}
			FileReader fr = new FileReader(fl);
			try (BufferedReader br = new BufferedReader(fr)) {
				while ((inStr = br.readLine()) != null) {
					int spi1 = inStr.indexOf(" ");
					int spi2 = inStr.indexOf(",");
					if (spi1 > -1 && spi2 > -1) {
						spi = spi1 < spi2 ? spi1 : spi2;
					} else {
						if (spi1 < 0) {
							spi = spi2;
						}
						if (spi2 < 0) {
							spi = spi1;
						}
					}

					if (spi < 0) {
						continue;
					}
					code = inStr.substring(0, spi).trim();
					desc = inStr.substring(spi + 1).trim();
					code = StringHelper.deleteSubstring(code, ".").trim().toUpperCase();
					desc = StringTransformer.sentenceCapitalization(desc);
					this.addDescription(code.trim(), desc);
				}
			}
		} catch (IOException e) {
			System.out.println("CD Error: Problem with filling descriptions"
					+ e.getMessage());
		}
	}	
	/**
	 * Builds a named copy of another set.
	 */
	public CodeDescriptor(String name, CodeDescriptor cd)
	{
		this.name = name;
		if(cd.getDescSet() != null){
			Set s = cd.getDescSet().entrySet();
			Iterator i = s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				code = StringHelper.deleteSubstring(code, ".").trim().toUpperCase();
				desc = StringTransformer.sentenceCapitalization(desc);
				this.addDescription(code, desc);
			}
		}
	}
/**
 * Method addDescription.
 * @param code String
 * @param desc String
 */
	public void addDescription(String code, String desc)
	{
		if(descSet == null){
			descSet = new TreeMap();
		}
		descSet.put(code.toUpperCase(),StringHelper.allTrim(desc));
	}
	/**
	 * Method addDescriptions.
	 * @param descTbl DataTableModel
	 */
	public void addDescriptions(DataTableModel descTbl)
	{
		String code = null;
		String desc = null;
		for(int i = 0; i < descTbl.getRowCount(); i++){
			code = (String)descTbl.getRowData(i)[0];
			desc = (String)descTbl.getRowData(i)[1];
			code = StringHelper.deleteSubstring(code, ".").trim().toUpperCase();
			desc = StringTransformer.sentenceCapitalization(desc);
			this.addDescription(code.trim(), desc);
		}
	}
	/**
	 * Method getDescription.
	 * @param code String
	 * @return String
	 */
	public String getDescription(String code)
	{
		return getDescSet() == null ? null : (String)getDescSet().get(code.trim().toUpperCase());
	}
	/**
	 * Method deleteDescription.
	 * @param code String
	 * @return boolean
	 */
	public boolean deleteDescription(String code)
	{
		if(!isCodeExists(code)){
			return false;
		}
		getDescSet().remove(code.trim().toUpperCase());
		return true;
	}
	/**
	 * Method isCodeExists.
	 * @param code String
	 * @return boolean
	 */
	public boolean isCodeExists(String code)
	{
		return this.getDescription(code.trim().toUpperCase()) != null;
	}
	/**
	 * Returns the codes of cdTo that are missing from this set.
	 * @param cdTo CodeDescriptor
	 * @return CodeDescriptor
	 */
	public CodeDescriptor compareForAdds(CodeDescriptor cdTo)
	{
		CodeDescriptor retCd = new CodeDescriptor();
		if(cdTo.getDescSet() != null){
			Set s = cdTo.getDescSet().entrySet();
			Iterator i = s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				if(!isCodeExists(code)){
					retCd.addDescription(code, desc);
				}
			}
		}
		return retCd;
	}
	/**
	 * Returns the codes of this set that are missing from cdTo.
	 * @param cdTo CodeDescriptor
	 * @return CodeDescriptor
	 */
	public CodeDescriptor compareForDels(CodeDescriptor cdTo)
	{
		CodeDescriptor retCd = new CodeDescriptor();
		if(getDescSet() != null){
			Set s = getDescSet().entrySet();
			Iterator i = s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				if(!cdTo.isCodeExists(code)){
					retCd.addDescription(code, desc);
				}
			}
		}
		return retCd;
	}
	/**
	 * Returns the codes present in both sets whose description differs in cdTo.
	 * @param cdTo CodeDescriptor
	 * @return CodeDescriptor
	 */
	public CodeDescriptor compareForMods(CodeDescriptor cdTo)
	{
		CodeDescriptor retCd = new CodeDescriptor();
		if(cdTo.getDescSet() != null){
			Set s = cdTo.getDescSet().entrySet();
			Iterator i =  s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				if(isCodeExists(code) && !getDescription(code).equals(desc)){
					retCd.addDescription(code, desc);
				}
			}
		}
		return retCd;
	}
	/**
	 * Method toTable.
	 * @return DataTableModel
	 */
	public DataTableModel toTable()
	{
		return toTable(false);
	}
	/**
	 * Method toTable.
	 * @param setRecNum boolean
	 * @return DataTableModel
	 */
	public DataTableModel toTable(boolean setRecNum)
	{
		DataTableModel rejTab = new DataTableModel();
		String rejRow[] = setRecNum ?
		new String[3] :
		new String[2];
		if(setRecNum){
			rejRow[0] = "Col1";
			rejRow[1] = "Col2";
			rejRow[2] = "Col3";
		} else {
			rejRow[0] = "Col1";
			rejRow[1] = "Col2";
		}
		rejTab.setColumnIdentifiers(rejRow);
		if(getDescSet() != null){
			Set s = getDescSet().entrySet();
			Iterator i =  s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				
				if(setRecNum){
					rejRow[0] = new Integer(rejTab.getRowCount() + 1).toString();
					rejRow[1] = code;
					rejRow[2] = desc;
				} else {
					rejRow[0] = code;
					rejRow[1] = desc;
				}
				rejTab.addRow(rejRow);
			}
		}
		return rejTab;
	}

	/**
	 * Applies additions; returns the rejected rows.
	 * @param adds CodeDescriptor
	 * @return DataTableModel
	 */
	public DataTableModel applyAdds(CodeDescriptor adds)
	{
		DataTableModel rejTab = new DataTableModel();
		rejTab.setColumnIdentifiers(CodeDescNameDefinitions.STRUCTURE_REJECT);
		String rejRow[] = new String[4];
		rejRow[0] = CodeDescNameDefinitions.NAME_MOD_ADD;
		rejRow[3] = "Rejected: Code already exists";
		if(adds.getDescSet() != null){
			Set s = adds.getDescSet().entrySet();
			Iterator i =  s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				
				if(isCodeExists(code)){
					rejRow[1] = code;
					rejRow[2] = desc;
					rejTab.addRow(rejRow);
				} else {
					addDescription(code, desc);
				}
			}
		}
		return rejTab;		
	}
	/**
	 * Applies deletions; returns the rejected rows.
	 * @param dels CodeDescriptor
	 * @return DataTableModel
	 */
	public DataTableModel applyDels(CodeDescriptor dels)
	{
		DataTableModel rejTab = new DataTableModel();
		rejTab.setColumnIdentifiers(CodeDescNameDefinitions.STRUCTURE_REJECT);
		String rejRow[] = new String[4];
		rejRow[0] = CodeDescNameDefinitions.NAME_MOD_DEL;
		rejRow[3] = "Rejected: Code does NOT exist";
		if(dels.getDescSet() != null){
			Set s = dels.getDescSet().entrySet();
			Iterator i =  s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				if(isCodeExists(code)){
					deleteDescription(code);
				} else {
					rejRow[1] = code;
					rejRow[2] = desc;
					rejTab.addRow(rejRow);
				}
			}
		}
		return rejTab;		
	}
	/**
	 * Applies modifications; returns the rejected rows.
	 * @param mods CodeDescriptor
	 * @return DataTableModel
	 */
	public DataTableModel applyMods(CodeDescriptor mods)
	{
		DataTableModel rejTab = new DataTableModel();
		rejTab.setColumnIdentifiers(CodeDescNameDefinitions.STRUCTURE_REJECT);
		String rejRow[] = new String[4];
		rejRow[0] = CodeDescNameDefinitions.NAME_MOD_MOD;
		if(mods.getDescSet() != null){
			Set s = mods.getDescSet().entrySet();
			Iterator i =  s.iterator();
			while(i.hasNext()){
				Map.Entry me =  (Map.Entry) i.next();
				String code = (String) me.getKey();
				String desc = (String) me.getValue();
				rejRow[1] = code;
				rejRow[2] = desc;
				if(isCodeExists(code)){
					if(getDescription(code).equals(desc)){
						rejRow[3] = "Rejected: Description ALREADY exists";					
						rejTab.addRow(rejRow);
					} else {
						deleteDescription(code);
						addDescription(code, desc);
					}
				} else {
					rejRow[3] = "Rejected: Code is NOT exist";					
					rejTab.addRow(rejRow);
				}
			}
		}
		return rejTab;		
	}	
	
	/**
	 * Method getDescSet.
	 * @return TreeMap
	 */
	public TreeMap getDescSet() {
		return descSet;
	}
/**
 * Method getName.
 * @return String
 */
public String getName() {
	return name;
}
	/**
	 * Method setDescSet.
	 * @param newDescSet TreeMap
	 */
	public void setDescSet(TreeMap newDescSet) {
		descSet = newDescSet;
	}
/**
 * Method setName.
 * @param newName String
 */
public void setName(String newName) {
	name = newName;
}
}
