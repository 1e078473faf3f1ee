/*
 * Defines string names for code description sets and the column layouts of tables built from them.
 * Each set name joins a code kind (DIAG, PROC, DRG or MDC) with a version, and the change sets add
 * an ADD, DEL or MOD marker under a MOD, DIFF or ERR family. STRUCTURE_REJECT is the header that
 * CodeDescriptor.applyAdds, applyDels and applyMods give to their rejection tables. The IDX_*
 * constants are positions in the matching STRUCTURE_* arrays.
 */
package com.quaranix.common.desc;

public interface CodeDescNameDefinitions {
	   //CD set names
	   public static final String DESC_SET_NAME_DIAG_V21 = "DIAG_V21";
	   public static final String DESC_SET_NAME_PROC_V21 = "PROC_V21";
	   public static final String DESC_SET_NAME_DRG_V21 = "DRG_V21";
	   public static final String DESC_SET_NAME_MDC_V21 = "MDC_V21";

	   public static final String DESC_SET_NAME_DIAG_V22 = "DIAG_V22";
	   public static final String DESC_SET_NAME_PROC_V22 = "PROC_V22";
	   public static final String DESC_SET_NAME_DRG_V22 = "DRG_V22";
	   public static final String DESC_SET_NAME_MDC_V22 = "MDC_V22";

	   /**
	    * There is one set per change type (ADD, DEL, MOD) for each code kind; the DIFF group below
	    * repeats this pattern, and the ERR group has one name per kind.
	    */
	   public static final String DESC_SET_NAME_DIAG_MOD_ADD_V22 = "DIAG_MOD_ADD_V22";
	   public static final String DESC_SET_NAME_DIAG_MOD_DEL_V22 = "DIAG_MOD_DEL_V22";
	   public static final String DESC_SET_NAME_DIAG_MOD_MOD_V22 = "DIAG_MOD_MOD_V22";

	   public static final String DESC_SET_NAME_PROC_MOD_ADD_V22 = "PROC_MOD_ADD_V22";
	   public static final String DESC_SET_NAME_PROC_MOD_DEL_V22 = "PROC_MOD_DEL_V22";
	   public static final String DESC_SET_NAME_PROC_MOD_MOD_V22 = "PROC_MOD_MOD_V22";

	   public static final String DESC_SET_NAME_DRG_MOD_ADD_V22 = "DRG_MOD_ADD_V22";
	   public static final String DESC_SET_NAME_DRG_MOD_DEL_V22 = "DRG_MOD_DEL_V22";
	   public static final String DESC_SET_NAME_DRG_MOD_MOD_V22 = "DRG_MOD_MOD_V22";

	   public static final String DESC_SET_NAME_MDC_MOD_ADD_V22 = "MDC_MOD_ADD_V22";
	   public static final String DESC_SET_NAME_MDC_MOD_DEL_V22 = "MDC_MOD_DEL_V22";
	   public static final String DESC_SET_NAME_MDC_MOD_MOD_V22 = "MDC_MOD_MOD_V22";

	   public static final String DESC_SET_NAME_DIAG_DIFF_ADD_V22 = "DIAG_DIFF_ADD_V22";
	   public static final String DESC_SET_NAME_DIAG_DIFF_DEL_V22 = "DIAG_DIFF_DEL_V22";
	   public static final String DESC_SET_NAME_DIAG_DIFF_MOD_V22 = "DIAG_DIFF_MOD_V22";

	   public static final String DESC_SET_NAME_PROC_DIFF_ADD_V22 = "PROC_DIFF_ADD_V22";
	   public static final String DESC_SET_NAME_PROC_DIFF_DEL_V22 = "PROC_DIFF_DEL_V22";
	   public static final String DESC_SET_NAME_PROC_DIFF_MOD_V22 = "PROC_DIFF_MOD_V22";

	   public static final String DESC_SET_NAME_DRG_DIFF_ADD_V22 = "DRG_DIFF_ADD_V22";
	   public static final String DESC_SET_NAME_DRG_DIFF_DEL_V22 = "DRG_DIFF_DEL_V22";
	   public static final String DESC_SET_NAME_DRG_DIFF_MOD_V22 = "DRG_DIFF_MOD_V22";

	   public static final String DESC_SET_NAME_MDC_DIFF_ADD_V22 = "MDC_DIFF_ADD_V22";
	   public static final String DESC_SET_NAME_MDC_DIFF_DEL_V22 = "MDC_DIFF_DEL_V22";
	   public static final String DESC_SET_NAME_MDC_DIFF_MOD_V22 = "MDC_DIFF_MOD_V22";

	   public static final String DESC_SET_NAME_DIAG_MOD_ERR_V22 = "DIAG_MOD_ERR_V22";
	   public static final String DESC_SET_NAME_PROC_MOD_ERR_V22 = "PROC_MOD_ERR_V22";
	   public static final String DESC_SET_NAME_DRG_MOD_ERR_V22 = "DRG_MOD_ERR_V22";
	   public static final String DESC_SET_NAME_MDC_MOD_ERR_V22 = "MDC_MOD_ERR_V22";

	   /**
	    * Each rejection row holds the MOD letter, code, description and reason text, e.g. A, the
	    * code, its description and "Rejected: Code already exists" from applyAdds.
	    */
	   public static final String STRUCTURE_REJECT[]  = {"MOD", "CODE", "DESCRIPTION", "REASON"};
	   /**
	    * Same layout as STRUCTURE_REJECT without the REASON column.
	    */
	   public static final String STRUCTURE_DIFFS[]  = {"MOD", "CODE", "DESCRIPTION"};

	   /**
	    * Ten column headers; the IDX_MOD_MASTER_* constants below give their positions.
	    */
	   public static final String STRUCTURE_MOD_MASTER []=
	   		{
		     "RID",
			 "MOD",
			 "Code Type",
			 "Code",
			 "Long Description",
			 "Short Description",
			 "LenCheck",
			 "CC/OR/M-P",
			 "MDC",
			 "DRG/Other"};

	   /**
	    * IDX_MOD_MASTER_CODE = 3 picks "Code" and IDX_MOD_MASTER_DRGOTHER = 9 picks the last
	    * entry, "DRG/Other"; reordering the array means updating every one of these.
	    */
	   public static final int IDX_MOD_MASTER_RID = 0;
	   public static final int IDX_MOD_MASTER_MOD = 1;
	   public static final int IDX_MOD_MASTER_CODETYPE = 2;
	   public static final int IDX_MOD_MASTER_CODE = 3;
	   public static final int IDX_MOD_MASTER_DESCLONG = 4;
	   public static final int IDX_MOD_MASTER_DESCSHORT = 5;
	   public static final int IDX_MOD_MASTER_LENCHECK = 6;
	   public static final int IDX_MOD_MASTER_CCORMP = 7;
	   public static final int IDX_MOD_MASTER_MDC = 8;
	   public static final int IDX_MOD_MASTER_DRGOTHER = 9;

	   /**
	    * Four int pairs, one for each IDX_EXT_DRG_* index and STRUCTURE_EXT_DRG header; e.g.
	    * MAP_EXT_DRG[IDX_EXT_DRG_MDC] is {8, 10}.
	    */
	   public static final int[][] MAP_EXT_DRG = {
		 {0, 3}, {8, 10}, {10, 11},
		 {12, 9999}};

	   public static final int IDX_EXT_DRG_CODE = 0;
	   public static final int IDX_EXT_DRG_MDC = 1;
	   public static final int IDX_EXT_DRG_MP = 2;
	   public static final int IDX_EXT_DRG_DESC = 3;

	   public static final String STRUCTURE_EXT_DRG []=
	   		{
		     "DRG",
			 "MDC",
			 "M/P",
			 "DESCRIPTION"};

	   /**
	    * A three-column variant of STRUCTURE_EXT_DRG without MDC, so the IDX_EXT_DRG_* positions
	    * after DRG do not line up with it: index 2 picks DESCRIPTION here.
	    */
	   public static final String STRUCTURE_EXT_DRG_2 []=
		 		{
		     "DRG",
			 "M/P",
			 "DESCRIPTION"};

	   public final static String NAME_DIAG = "DIAG";
	   public final static String NAME_PROC = "PROC";
	   public final static String NAME_DRG = "DRG";
	   public final static String NAME_MDC = "MDC";
	   /**
	    * applyAdds, applyDels and applyMods write A, D and M as the MOD column of their rejection
	    * rows.
	    */
	   public final static String NAME_MOD_ADD = "A";
	   public final static String NAME_MOD_DEL = "D";
	   public final static String NAME_MOD_MOD = "M";
	   public final static String NAME_MOD_MOD2 = "C";

	   /**
	    * These equal the STRUCTURE_MOD_MASTER entries at positions 1 to 5.
	    */
	   public final static String NAME_MOD_COLUMN_MOD = "MOD";
	   public final static String NAME_MOD_COLUMN_CODE_TYPE = "Code Type";
	   public final static String NAME_MOD_COLUMN_CODE = "Code";
	   public final static String NAME_MOD_COLUMN_LONG_DESCRIPTION = "Long Description";
	   public final static String NAME_MOD_COLUMN_SHORT_DESCRIPTION = "Short Description";

}
