/*
 * Builds the shared vocabulary of conversion keys and a default ability map derived from it. Both
 * live in static fields that each constructor call replaces. Converters therefore create a mapper
 * and at once take its fresh default map, then set their own values on it.
 */
package com.quaranix.common.sc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p><u><i><b>Map Dictionary & Criterias</b></i></u></p>
 */

public class ConversionMapper {

	// Conversions vocabulary
	public static HashMap conversionDictionary;

	/**
	 * @return Returns the conversionDictionary.
	 */
	public static HashMap getConversionDictionary() {
		return conversionDictionary;
	}

	/**
	 * 
	 * 
	 * <p>Default Conversion Ability</p>
	 * <p>
	 *  It is used for cycle deriving factors of conversion ability.
	 *  False means "NO".
	 * 	        False values for non implemented stubs.
	 * </p>
	 */
	public static HashMap initConversionAbility;

	/**
	 * @return Returns the initConversionAbility.
	 */
	public static HashMap getInitConversionAbility() {
		return initConversionAbility;
	}

	/**
	 * @param newConversionDictionary The conversionDictionary to set.
	 */
	public static void setConversionDictionary(HashMap newConversionDictionary) {
		conversionDictionary = newConversionDictionary;
	}

	/**
	 * @param newInitConversionAbility The initConversionAbility to set.
	 */
	public static void setInitConversionAbility(HashMap newInitConversionAbility) {
		initConversionAbility = newInitConversionAbility;
	}

	//Constructor
	public ConversionMapper() {
		HashMap hm = new HashMap();
		hm.put("xlscsvnew", "first page in xls file -> csv file (new)");
		hm.put("csvxlsnew", "csv file -> first page in xls file (new)");
		hm.put("xlstabnew", "first page in xls file -> tab file (new)");
		hm.put("xlstb2new", "first page in xls file -> tab file (no quotes) (new)");
		hm.put("tabxlsnew", "tab file -> first page in xls file (new)");
		hm.put("csvtabnew", "csv file -> tsv (tab sep. val.) file (new)");
		hm.put("tabcsvnew", "tsv file -> csv file (new)");
		hm.put("csvmdbnew", "csv file -> table in mdb file (new)");
		hm.put("csvxlsadd", "csv file -> first page in xls file (add)");
		hm.put("csvmdbadd", "csv file -> table in mdb file (add)");

		hm.put("docxlscms", "doc files -> workbook in xls file (cms)");
		hm.put("xlsdoccms", "xls workbook -> doc files (cms)");
		hm.put("xlscsvcms", "xls workbook -> csv mod file (cms)");
		hm.put("xlsdocrep", "xls workbooks -> doc files (summary)");

		hm.put("csvcsvnew", "copy csv file");
		hm.put("tabtabnew", "copy tab file");
		hm.put("xlsxlsnew", "copy xls file");
		// Only the keys matter to the ability map built below; this class never reads the
		// description strings.
		hm.put("mdbmdbnew", "copy csv file");

		hm.put("speed", "how quick is converter? (default 100 point)");
		hm.put("size", "how big is converter? (default 100 point)");
		hm.put("available", "is converter available?");

		// setConversionDictionary is static, so this overwrites the dictionary for every user of
		// the class.
		this.setConversionDictionary(hm);

		HashMap hm2 = new HashMap();
		Set st = hm.entrySet();
		Iterator it = st.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys are compared by reference. This matches because the keys above are string
			// literals, which Java interns, so speed and size get Integer 100 and every other key,
			// including available, gets Boolean false.
			if ((entry.getKey() == "speed") || (entry.getKey() == "size")) {
				hm2.put(entry.getKey(), new Integer(100));
			} else {
				hm2.put(entry.getKey(), new Boolean(false));
			}
		}
		// getInitConversionAbility hands back this same map, so a converter that edits it edits
		// the static default until the next mapper is built.
		this.setInitConversionAbility(hm2);
	}

}
