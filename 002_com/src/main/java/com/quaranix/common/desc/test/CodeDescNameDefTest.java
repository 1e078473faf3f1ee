/*
 * Holds the fixed file paths for a description generator run: inputs under ROOT_PATH + IN_PATH and
 * outputs under ROOT_PATH + OUT_PATH. Every name is built by plain concatenation, so each path
 * part must end with a backslash. Every V21 name carries VER_INDX_PREV, and every V22 name except
 * FILE_NAME_MOD_V22 carries VER_INDX_NEW.
 */
package com.quaranix.common.desc.test;

public interface CodeDescNameDefTest
{
	/**
	 * Interface fields are implicitly public static final compile-time constants, so callers
	 * inline them and must be recompiled after a change here.
	 */
	String ROOT_PATH		= "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\";
	String IN_PATH			= ""; 
	String OUT_PATH			= "out\\";
	String VER_INDX_PREV	= "250";
	String VER_INDX_NEW		= "260";

	String IN_FILE_PATH		= ROOT_PATH+IN_PATH;
	String OUT_FILE_PATH	= ROOT_PATH+OUT_PATH;
	//input files names
	String FILE_NAME_MOD_V22		= IN_FILE_PATH	+ "CMS26_Table6_031308.txt";
	/**
	 * With VER_INDX_PREV of 250, this is ROOT_PATH + IN_PATH + master.dx.250.
	 */
	String FILE_NAME_DIAG_V21		= IN_FILE_PATH	+ "master.dx."+VER_INDX_PREV;
	String FILE_NAME_PROC_V21		= IN_FILE_PATH	+ "master.sg."+VER_INDX_PREV;
	String FILE_NAME_DRG_V21		= IN_FILE_PATH	+ "master.drg."+VER_INDX_PREV;
	//output files names
	String FILE_NAME_DIAG_V21_TEST	= OUT_FILE_PATH	+ "master.dx."+VER_INDX_PREV+".test";
	String FILE_NAME_PROC_V21_TEST	= OUT_FILE_PATH	+ "master.sg."+VER_INDX_PREV+".test";
	String FILE_NAME_DRG_V21_TEST	= OUT_FILE_PATH	+ "master.drg."+VER_INDX_PREV+".test";
		
	String FILE_NAME_DIAG_V22		= OUT_FILE_PATH	+ "master.dx."+VER_INDX_NEW;
	String FILE_NAME_PROC_V22		= OUT_FILE_PATH	+ "master.sg."+VER_INDX_NEW;
	String FILE_NAME_DRG_V22		= OUT_FILE_PATH	+ "master.drg."+VER_INDX_NEW;
	
		
	/**
	 * The output groups below differ only by suffix (.def, .mod, .mod.err, .upd, .hdr and .val),
	 * each for the dx, sg and drg families.
	 */
	String FILE_NAME_DIAG_DEF_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".def";
	String FILE_NAME_PROC_DEF_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".def";
	String FILE_NAME_DRG_DEF_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".def";
		
	String FILE_NAME_DIAG_MOD_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".mod";
	String FILE_NAME_PROC_MOD_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".mod";
	String FILE_NAME_DRG_MOD_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".mod";
		
	String FILE_NAME_DIAG_MOD_ERR_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".mod.err";
	String FILE_NAME_PROC_MOD_ERR_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".mod.err";
	String FILE_NAME_DRG_MOD_ERR_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".mod.err";
		
	String FILE_NAME_DIAG_DIFF_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".upd";
	String FILE_NAME_PROC_DIFF_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".upd";
	String FILE_NAME_DRG_DIFF_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".upd";
		
	String FILE_NAME_DIAG_HEADER_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".hdr";
	String FILE_NAME_PROC_HEADER_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".hdr";
	String FILE_NAME_DRG_HEADER_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".hdr";
		
	String FILE_NAME_DIAG_VALIDCODE_V22		= OUT_FILE_PATH+"master.dx."+VER_INDX_NEW+".val";
	String FILE_NAME_PROC_VALIDCODE_V22		= OUT_FILE_PATH+"master.sg."+VER_INDX_NEW+".val";
	String FILE_NAME_DRG_VALIDCODE_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".val";

	/**
	 * This is the one input path in this group; the three after it are outputs.
	 */
	String FILE_NAME_DRG_EXT_V21		= IN_FILE_PATH	+ "master.drg."+VER_INDX_PREV+".ext";
	String FILE_NAME_DRG_UPPER_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".up";
	String FILE_NAME_DRG_EXT_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".ext";
	String FILE_NAME_DRG_EXT2_V22		= OUT_FILE_PATH+"master.drg."+VER_INDX_NEW+".ext2";
}
