/*
 * Configures an Excel-backed GenericConverter whose ability map ranks it at speed 150, above the
 * default 100 that Access and FoxPro keep, so ConversionFactory prefers it among those three when
 * it is available and applicable. Its command file holds the conversion type, source and target,
 * plus an optional field info line built from the file structure.
 */
package com.quaranix.common.sc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 * <p><u><i><b>Excel Based  Converter</b></i></u></p>
 */

public class ExcelBasedConverter extends GenericConverter {

	/* (non-Javadoc)
	 * @see com.quaranix.common.sc.GenericConverter#assembleCommandLine()
	 */
	@Override
	public boolean assembleCommandLine() {
		try {
			FileWriter fw = new FileWriter(
					getWorkDirectory().toString() + "\\" + this.getCmdFileName());
			fw.write(getConversionType() + "\n");
			fw.write(getSourceFile() + "\n");
			fw.write(getTargetFile() + "\n");
			// The field info line is written without a trailing newline, after the three
			// newline-terminated lines.
			if (this.getFileStructure() != null) {
				fw.write(excelFieldInfoAdapter(this.getFileStructure()));
			}
			fw.close();
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}

		// For example, converter C:\conv\x.exe with work directory C:\work and command file
		// cmd.txt gives "C:\conv\x.exe" "C:\work\cmd.txt".
		String cmlnparm = "\"" + this.getInternalConverter() + "\"" + " " + "\"" + this.getWorkDirectory()
				+ "\\" + this.getCmdFileName() + "\"";

		this.setCommandLine(cmlnparm);
		return false;
	}

	/**
	 * Builds the field info line for Excel: for each column its number
	 * followed by 2 for VARCHAR columns and 1 for all others, comma separated.
	 * 
	 * @param structure column definitions, type in the second element
	 * @return field info line
	 */
	public String excelFieldInfoAdapter(String[][] structure) {
		String fieldInfo = "";
		for (int i = 0; i < structure.length; i++) {
			// column #
			fieldInfo += new Integer(i + 1).toString();
			fieldInfo += ",";
			// column definitiion
			if (structure[i][1].toUpperCase().indexOf("VARCHAR") >= 0) {
				fieldInfo += "2";
			} else {
				fieldInfo += "1";
			}
			if (i < structure.length - 1) {
				fieldInfo += ",";
			}
		}
		return fieldInfo;
	}

	//Constructor
	public ExcelBasedConverter(Properties cnvProp) {
		this.setAllConvertersProperties(cnvProp);
		this.setConverterID("excel");

		this.setInternalConverterRuntime(new File(getAllConvertersProperties().getProperty(
				this.getConverterID() + "." + "runtime")));
		this.setInternalConverter(new File(getAllConvertersProperties().getProperty(
				this.getConverterID() + "." + "converter")));
		this.setWorkDirectory(new File(getAllConvertersProperties().getProperty(
				this.getConverterID() + "." + "workdir")));
		this.setCmdFileName(getAllConvertersProperties().getProperty(
				this.getConverterID() + "." + "cmdfilename"));

		ConversionMapper cmprMapper = new ConversionMapper();
		HashMap hm = cmprMapper.getInitConversionAbility();

		hm.put("xlscsvnew", new Boolean(true));
		hm.put("csvxlsnew", new Boolean(true));
		hm.put("xlstabnew", new Boolean(true));
		hm.put("tabxlsnew", new Boolean(true));
		hm.put("csvtabnew", new Boolean(true));
		hm.put("tabcsvnew", new Boolean(true));
		hm.put("tabtabnew", new Boolean(true));
		hm.put("csvcsvnew", new Boolean(true));
		hm.put("xlsxlsnew", new Boolean(true));
		hm.put("mdbmdbnew", new Boolean(true));
		// txttxtnew and tb2tb2new are not in ConversionMapper's dictionary, so they are added as
		// new keys here.
		hm.put("txttxtnew", new Boolean(true));
		hm.put("tb2tb2new", new Boolean(true));

		hm.put("speed", new Integer(150)); //quicker than Access
		hm.put("size", new Integer(100)); //larger than foxPro
		hm.put("available", new Boolean(this.isConverterAvailable()));

		this.setConversionAbility(hm);
	}
}
