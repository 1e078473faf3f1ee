/*
 * Configures a FoxPro-backed GenericConverter from foxpro.* properties and writes the same
 * three-line command file as the Access converter, without a field info line. Its ability map
 * offers xls to csv, the no-quote tab export and several same-format copies.
 */
package com.quaranix.common.sc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class FoxProBasedConverter extends GenericConverter {
	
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
			// If any write throws, the method returns false before the command line is set, so any
			// earlier command line is left in place.
			fw.close();
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}

		String cmlnparm = "\"" + this.getInternalConverter() + "\"" + " " + "\"" + this.getWorkDirectory()
				+ "\\" + this.getCmdFileName() + "\"";
		
		this.setCommandLine(cmlnparm);
		return false;
	}


	//Constructor
	public FoxProBasedConverter(Properties cnvProp) {
			this.setAllConvertersProperties(cnvProp);
			this.setConverterID("foxpro");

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
		hm.put("xlstb2new", new Boolean(true)); //tab delim and no quotes

		hm.put("tabtabnew", new Boolean(true));
		hm.put("csvcsvnew", new Boolean(true));
		hm.put("xlsxlsnew", new Boolean(true));
		hm.put("mdbmdbnew", new Boolean(true));
		hm.put("txttxtnew", new Boolean(true));
		hm.put("tb2tb2new", new Boolean(true)); //tab delim and no quotes
		
		
		hm.put("speed", new Integer(100));
		// Speed stays at 100, the same as Access. ConversionFactory breaks an equal top speed by
		// the smaller size, so if these two lead with equal speed, FoxPro's 50 wins over Access's
		// 100.
		hm.put("size", new Integer(50));
		hm.put("available", new Boolean(this.isConverterAvailable()));

		this.setConversionAbility(hm);
	}
}
