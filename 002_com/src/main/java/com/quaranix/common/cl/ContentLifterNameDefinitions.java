/*
 * Holds constants for classes that implement this interface: executable names for the spreadsheet
 * and word-processor programs, tab and comma text delimiters, record-ID suffixes and table names,
 * spreadsheet size limits, line-break strings, and default font, border, page and time-stamp
 * settings. It declares no methods, so implementers get the values without any setup.
 */
package com.quaranix.common.cl;

public interface ContentLifterNameDefinitions {
	public static final boolean STYLE_LIKE_WORD = true;

	public static final int ALIGNMENT_VERTICAL_TOP = -4160;

	// Execution applications
	public static final String EXEC_EXCEL = "EXCEL.EXE";
	public static final String EXEC_WORD = "WINWORD.EXE";

	public static final String TEXT_DELIMITER_TAB = "\t";
	public static final String TEXT_DELIMITER_COMMA = ",";

	public static final String RID_NAME = "RID";
	public static final String RID_NAME_TAIL_MASTER = "_DESC";
	public static final String RID_NAME_TAIL_CHILD1 = "_MDC";
	public static final String TABLE_NAME_MASTER = "CODE_DESC_MOD";
	public static final String TABLE_NAME_CHILD1 = "CODE_MDC_MOD";
	public static final String TABLE_NAME_CHILD2 = "MDC_DRG_MOD";

	public static final int XLS_TOTAL_COLS = 26;
	/**
	 * 65536 is 2 to the 16th power, the row limit of the older .xls worksheet format.
	 */
	public static final int XLS_TOTAL_ROWS = 65536;
	public static final int XLS_BLANK_REC_STOP_NUM = 5;

	public static final String LINE_BREAK_MACRO = "|";

	/**
	 * A bare line feed; NEW_LINE_CHAR_PC below pairs a carriage return with it.
	 */
	public static final String NEW_LINE_CHAR = "\n";

	public static final String NEW_LINE_CHAR_PC = "\r\n";

	public static final boolean SWITCH_VISIBLE = false;

	public static final String FONT_NAME_DEFAULT = "Times New Roman";
	public static final int FONT_SIZE_DEFAULT = 12;
	public static final boolean TAB_BORDER_DEFAULT = true;

	public static final String PAGE_ORIENTATION_DEFAULT = "Portrait";

	public static final int TEXT_COLUMNS_DEFAULT = 1;

	public static final boolean PRINT_DATE_TIME_STAMP_DEFAULT = true;
}
