/*
 * Configures an Access-backed GenericConverter from access.* properties. When asked, it writes a
 * three-line command file and builds the command line that runs the converter on it. Its ability
 * map starts from ConversionMapper's all-false defaults, so speed and size stay at 100 and only
 * the keys set true here are offered to ConversionFactory.
 */
package com.quaranix.common.sc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class AccessBasedConverter extends GenericConverter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaranix.common.sc.GenericConverter#assembleCommandLine()
	 */
	@Override
	public boolean assembleCommandLine() {
		FileWriter fw = null;
		try {
			fw = new FileWriter(
					getWorkDirectory().toString() + "\\" + this.getCmdFileName());
			fw.write(getConversionType() + "\n");
			fw.write(getSourceFile() + "\n");
			fw.write(getTargetFile() + "\n");
		} catch (IOException e) {
			System.out.println(e);
		} finally {
			// The finally block closes the writer whether or not a write failed; write errors are
			// printed and the command line is still built.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					System.out.println(e);
				}
			}
		}

		String cmlnparm = "\"" + this.getInternalConverter() + "\"" + " " + "\"" + this.getWorkDirectory()
				+ "\\" + this.getCmdFileName() + "\"";

		this.setCommandLine(cmlnparm);
		return false;
	}

	public AccessBasedConverter(Properties cnvProp) {
		this.setAllConvertersProperties(cnvProp);
		this.setConverterID("access");
		// Keys are read as access.runtime, access.converter, access.workdir and
		// access.cmdfilename; a missing key makes getProperty return null, and new File(null)
		// throws NullPointerException.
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

		hm.put("xlscsvnew", new Boolean(false));
		hm.put("csvxlsnew", new Boolean(false));
		hm.put("csvxlsadd", new Boolean(false));
		hm.put("xlsmdbnew", new Boolean(true));
		hm.put("xlsmdbadd", new Boolean(true));
		hm.put("csvmdbnew", new Boolean(true));
		hm.put("csvmdbadd", new Boolean(true));
		hm.put("mdbmdbnew", new Boolean(true));

		hm.put("available", new Boolean(this.isConverterAvailable()));

		this.setConversionAbility(hm);
	}

}
