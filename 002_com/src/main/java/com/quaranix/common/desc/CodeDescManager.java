/*
 * Builds three kinds of code description sets (DIAG, PROC and DRG) for a new release and writes
 * them out, all through the ContentLifter singleton. It loads the previous release's sets, seeds
 * the new sets from them, and splits a tab-separated modification table into add, delete and
 * change sets. It then applies those changes, diffs the old and new sets, and writes many output
 * files. Four collectors, keyed by string names such as DIAG_V21 or DRG_MOD_ADD_V22, carry state
 * between the public steps. The data dependencies set the call order: buildPrevRelDesc,
 * buildNewRelDescTempl, buildNewRelDescMods, buildNewRelDesc, compareResults, then
 * distributeResults. I/O and parse errors are caught, printed to standard output, and processing
 * goes on.
 */
package com.quaranix.common.desc;

import com.quaranix.common.cl.ContentLifter;
import com.zalteria.util.db.DataTableModel;
import com.zalteria.util.str.ArrayHelper;
import com.zalteria.util.str.StringHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Builds the new release code description sets from the previous release and the modification table,
 * compares both releases and writes the results.
 */

public class CodeDescManager 
{
	/**
	 * Previous-release sets, filled by buildPrevRelDesc under DIAG_V21, PROC_V21 and DRG_V21, and
	 * read by buildNewRelDescTempl, compareResults and distributeResults.
	 */
	private CodeDescCollector descPrevRel  	= null;
	/**
	 * New-release sets under DIAG_V22, PROC_V22 and DRG_V22. They are seeded from the
	 * previous-release sets, then passed through applyAdds, applyDels and applyMods by
	 * buildNewRelDesc.
	 */
	private CodeDescCollector descNewRel  	= null;
	/**
	 * Nine modification sets, one per code type and action, keyed like DIAG_MOD_ADD_V22,
	 * DIAG_MOD_DEL_V22 and DIAG_MOD_MOD_V22. Each wraps a two-column Code and Short Description
	 * table.
	 */
	private CodeDescCollector descMods  	= null;
	/**
	 * Nine comparison sets, keyed like DIAG_DIFF_ADD_V22, DIAG_DIFF_DEL_V22 and DIAG_DIFF_MOD_V22.
	 * Each holds the table from one compareFor call in compareResults.
	 */
	private CodeDescCollector descDiffs		= null;
	/**
	 * The whole modification table as first parsed by buildNewRelDescMods. It stays null until
	 * that load succeeds, and within this class it is only exposed through getModData.
	 */
	private DataTableModel modData 			= null;


	/**
	 * Starts with four empty collectors so each build step can add sets straight away; modData is
	 * left null.
	 */
	public CodeDescManager() 
	{
		super();
		setDescPrevRel(new CodeDescCollector()); 
		setDescNewRel(new CodeDescCollector());
		setDescMods(new CodeDescCollector());
		setDescDiffs(new CodeDescCollector());
	}
	
	/**
	 * Registers the three previous-release sets, each under a key with its work file path;
	 * CodeDescriptor decides how the file is read. buildNewRelDescTempl later looks these sets up
	 * by the same keys.
	 */
	public void buildPrevRelDesc()
	{
		descPrevRel.addDescriptionSet(new CodeDescriptor("DIAG_V21","C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\master.dx.250"));
		descPrevRel.addDescriptionSet(new CodeDescriptor("PROC_V21","C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\master.sg.250"));
		descPrevRel.addDescriptionSet(new CodeDescriptor("DRG_V21","C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\master.drg.250"));
	}
	
	/**
	 * Builds each V22 descriptor from the V21 set of the same code type, so the new release starts
	 * from the previous one's content. Requires buildPrevRelDesc to have run first.
	 */
	public void buildNewRelDescTempl()
	{
		descNewRel.addDescriptionSet(new CodeDescriptor("DIAG_V22",descPrevRel.getDescriptionSet("DIAG_V21")));
		descNewRel.addDescriptionSet(new CodeDescriptor("PROC_V22",descPrevRel.getDescriptionSet("PROC_V21")));
		descNewRel.addDescriptionSet(new CodeDescriptor("DRG_V22",descPrevRel.getDescriptionSet("DRG_V21")));
	}
	
	/**
	 * Reads the modification file and splits it by Code Type (DIAG, PROC, DRG) and by MOD action
	 * (A, D, M) into nine tables stored in descMods. Code and Short Description are found by
	 * header name, so the file needs Code Type, MOD, Code and Short Description headers.
	 */
	public void buildNewRelDescMods()
	{
		ContentLifter cl = ContentLifter.getInstance();
		List arrLst = null;
		DataTableModel dtmMast = null;
		DataTableModel dtmTmp = null;
		DataTableModel dtmTmp2 = null;
		// One shared buffer: it first holds the two header names, then each copied row, and it is
		// reused for all nine tables.
		String[] outRow = new String[2];
		
		
		try
		{
			// Only the first table in the list returned by trasformFlatData is used as the master
			// modification table.
			arrLst = cl.trasformFlatData(cl.retrieveTSVData("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\CMS26_Table6_031308.txt"));
			dtmMast = (DataTableModel)arrLst.get(0);
			setModData(dtmMast);
		}
		catch(Exception e)
		{
			// Any exception while reading or parsing ends the method here, so descMods gets none
			// of the nine sets and modData stays unset.
			System.out.println("CDM Error: Mod File Transformation Exception");
			return;
		}
		
		//Build diagnosis add collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DIAG")).getFilteredTable("MOD","A"));
	
		// The chained filter just above keeps DIAG rows, then among them the rows whose MOD is A.
		// A fresh table with the two output headers receives the copies.
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			// Only Code and Short Description are carried over; the column positions are looked up
			// by header name for each row.
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			// Adds with a null or empty description are skipped. For example, a row with code A12
			// and an empty description produces no output row.
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DIAG_MOD_ADD_V22",dtmTmp2));
		
		
		
		//Build diagnosis delete collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DIAG")).getFilteredTable("MOD","D"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			// Deletes keep every matching row even when the description is null or empty, unlike
			// the add and change tables.
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			dtmTmp2.addRow(outRow);
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DIAG_MOD_DEL_V22",dtmTmp2));
		
		
		//Build diagnosis change collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DIAG")).getFilteredTable("MOD","M"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			// Changes follow the same rule as adds: rows with a null or empty description are
			// dropped.
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
			
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DIAG_MOD_MOD_V22",dtmTmp2));
		
		
		
		//Build procedure add collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","PROC")).getFilteredTable("MOD","A"));
	
		// The same three steps repeat for PROC rows; procedure codes get no padding.
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("PROC_MOD_ADD_V22",dtmTmp2));
		
		
		
		//Build procedure delete collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","PROC")).getFilteredTable("MOD","D"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			dtmTmp2.addRow(outRow);
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("PROC_MOD_DEL_V22",dtmTmp2));
		
		
		//Build procedure change collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","PROC")).getFilteredTable("MOD","M"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
			
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("PROC_MOD_MOD_V22",dtmTmp2));
	
		
		//Build DRG add collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DRG")).getFilteredTable("MOD","A"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			// DRG codes go through prepad with width 3 and fill '0'. distributeResults pads the
			// mod-file DRG code the same way before matching it against these stored codes.
			outRow[0] = StringHelper.prepad(outRow[0],3,'0');
			
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DRG_MOD_ADD_V22",dtmTmp2));
		
		
		
		//Build DRG delete collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DRG")).getFilteredTable("MOD","D"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			// Every DRG delete row is kept, padded, with no description check.
			outRow[0] = StringHelper.prepad(outRow[0],3,'0');
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			dtmTmp2.addRow(outRow);
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DRG_MOD_DEL_V22",dtmTmp2));
		
		
		//Build DRG change collector
		
		dtmTmp = ((dtmMast.getFilteredTable("Code Type","DRG")).getFilteredTable("MOD","M"));
	
		dtmTmp2 = new DataTableModel();
		outRow[0] = "Code";
		outRow[1] = "Short Description";
		dtmTmp2.setColumnIdentifiers(outRow);
		for(int i = 0; i < dtmTmp.getRowCount(); i++)
		{
			outRow[0] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Code")]);
			outRow[0] = StringHelper.prepad(outRow[0],3,'0');
			outRow[1] = (String)(dtmTmp.getRowData(i)[dtmTmp.getColumnIndex("Short Description")]);
			
			if(outRow[1] != null && !outRow[1].equalsIgnoreCase(""))
			{
				dtmTmp2.addRow(outRow);
			}
			
		}
		
		descMods.addDescriptionSet(new CodeDescriptor("DRG_MOD_MOD_V22",dtmTmp2));
		
		
	}
	
	/**
	 * Applies the nine mod sets to the three new-release sets and gathers what each apply call
	 * returns into one error table per code type. It needs buildNewRelDescTempl and
	 * buildNewRelDescMods to have run, since it looks up sets from both by key.
	 */
	public void buildNewRelDesc()
	{
		ContentLifter cl = ContentLifter.getInstance();
		DataTableModel dtmTmp = null;
		DataTableModel dtmDiagErr = null;
		DataTableModel dtmProcErr = null;
		DataTableModel dtmDrgErr = null;
		
		
		//Diagnosis Work
		
			dtmTmp = ((descNewRel.getDescriptionSet("DIAG_V22")).applyAdds(descMods.getDescriptionSet("DIAG_MOD_ADD_V22")));
			// The table returned by applyAdds becomes the accumulator itself, and the tables from
			// applyDels and applyMods are appended to it. The order is adds, then deletes, then
			// changes, all on the same DIAG_V22 set.
			dtmDiagErr = dtmTmp;
			
			dtmTmp = ((descNewRel.getDescriptionSet("DIAG_V22")).applyDels(descMods.getDescriptionSet("DIAG_MOD_DEL_V22")));
			dtmDiagErr.addDataTable(dtmTmp);
			
			dtmTmp = ((descNewRel.getDescriptionSet("DIAG_V22")).applyMods(descMods.getDescriptionSet("DIAG_MOD_MOD_V22")));
			dtmDiagErr.addDataTable(dtmTmp);
			
		
		//Procedure Work
			
			dtmTmp = ((descNewRel.getDescriptionSet("PROC_V22")).applyAdds(descMods.getDescriptionSet("PROC_MOD_ADD_V22")));
			// Procedure work follows the same add, delete, change order on PROC_V22.
			dtmProcErr = dtmTmp;
			
			dtmTmp = ((descNewRel.getDescriptionSet("PROC_V22")).applyDels(descMods.getDescriptionSet("PROC_MOD_DEL_V22")));
			dtmProcErr.addDataTable(dtmTmp);
			
			dtmTmp = ((descNewRel.getDescriptionSet("PROC_V22")).applyMods(descMods.getDescriptionSet("PROC_MOD_MOD_V22")));
			dtmProcErr.addDataTable(dtmTmp);
			
			
		//DRG Work
				
			dtmTmp = ((descNewRel.getDescriptionSet("DRG_V22")).applyAdds(descMods.getDescriptionSet("DRG_MOD_ADD_V22")));
			// The DRG mod sets hold the width-3 padded codes built in buildNewRelDescMods.
			dtmDrgErr = dtmTmp;
			
			dtmTmp = ((descNewRel.getDescriptionSet("DRG_V22")).applyDels(descMods.getDescriptionSet("DRG_MOD_DEL_V22")));
			dtmDrgErr.addDataTable(dtmTmp);
			
			dtmTmp = ((descNewRel.getDescriptionSet("DRG_V22")).applyMods(descMods.getDescriptionSet("DRG_MOD_MOD_V22")));
			dtmDrgErr.addDataTable(dtmTmp);
			
			
		//Output errors for later examination
			
		try
		{
			// Each error table is written fixed-width with its header. An IOException on any write
			// skips the writes after it in this block and only prints a message.
			cl.outputFixedData(dtmDiagErr, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.mod.err");
			cl.outputFixedData(dtmProcErr, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.mod.err");
			cl.outputFixedData(dtmDrgErr,  "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.mod.err");
		}
		catch(IOException e)
		{
			System.out.println("CDM Error: Problem with Distribute Results: Mods Errors: " + e.getMessage());
		}	
		
	}
	
	/**
	 * Diffs each previous-release set against its new-release set three ways and stores the nine
	 * tables in descDiffs for distributeResults. The V21 set is always the receiver and the V22
	 * set the argument.
	 */
	public void compareResults()
	{
		ContentLifter.getInstance();
		DataTableModel dtmTmp = null;
		
		
		//Diagnosis
		
			//Adds
			dtmTmp = ((descPrevRel.getDescriptionSet("DIAG_V21")).compareForAdds(descNewRel.getDescriptionSet("DIAG_V22"))).toTable();

			// The result of compareForAdds is turned into a table with toTable before it is
			// wrapped in a new descriptor.
			descDiffs.addDescriptionSet(new CodeDescriptor("DIAG_DIFF_ADD_V22",dtmTmp));
			
			
			//Deletes
			dtmTmp = ((descPrevRel.getDescriptionSet("DIAG_V21")).compareForDels(descNewRel.getDescriptionSet("DIAG_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("DIAG_DIFF_DEL_V22",dtmTmp));
		
		
			//Modifies
			dtmTmp = ((descPrevRel.getDescriptionSet("DIAG_V21")).compareForMods(descNewRel.getDescriptionSet("DIAG_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("DIAG_DIFF_MOD_V22",dtmTmp));
	
		
		//Procedure
			
			//Adds
			dtmTmp = ((descPrevRel.getDescriptionSet("PROC_V21")).compareForAdds(descNewRel.getDescriptionSet("PROC_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("PROC_DIFF_ADD_V22",dtmTmp));
			
			
			//Deletes
			dtmTmp = ((descPrevRel.getDescriptionSet("PROC_V21")).compareForDels(descNewRel.getDescriptionSet("PROC_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("PROC_DIFF_DEL_V22",dtmTmp));
		
		
			//Modifies
			dtmTmp = ((descPrevRel.getDescriptionSet("PROC_V21")).compareForMods(descNewRel.getDescriptionSet("PROC_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("PROC_DIFF_MOD_V22",dtmTmp));
	
			
		//DRG
		
			//Adds
			dtmTmp = ((descPrevRel.getDescriptionSet("DRG_V21")).compareForAdds(descNewRel.getDescriptionSet("DRG_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("DRG_DIFF_ADD_V22",dtmTmp));
			
			
			//Deletes
			dtmTmp = ((descPrevRel.getDescriptionSet("DRG_V21")).compareForDels(descNewRel.getDescriptionSet("DRG_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("DRG_DIFF_DEL_V22",dtmTmp));
		
		
			//Modifies
			dtmTmp = ((descPrevRel.getDescriptionSet("DRG_V21")).compareForMods(descNewRel.getDescriptionSet("DRG_V22"))).toTable();

			descDiffs.addDescriptionSet(new CodeDescriptor("DRG_DIFF_MOD_V22",dtmTmp));
	
	}
	
	/**
	 * Writes the outputs in four groups: plain dumps of both releases; padded and filtered load
	 * files with the DRG extended files; header and ship files; then the combined mod and diff
	 * files. The first three groups share one try block, so an IOException there skips the rest of
	 * them, but the mod and diff files are still attempted.
	 */
	public void distributeResults()
	{
		ContentLifter cl = ContentLifter.getInstance();
		DataTableModel dtmTmp = null;
		DataTableModel dtmTmp2 = null;
		// Three-slot buffer, reused for the MOD, Code and Short Description headers and then for
		// every row of the mod and diff tables.
		String[] outRow = new String[3];
		
		
		
		//Test Data Loads
		
			try	
			{
				//Previous Release:
				cl.outputFixedDataWithoutHeader(descPrevRel.getDescriptionSet("DIAG_V21").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.250.test");
				// DIAG and PROC sets are written fixed-width and DRG sets comma-delimited, all
				// without a header row.
				cl.outputFixedDataWithoutHeader(descPrevRel.getDescriptionSet("PROC_V21").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.250.test");
				cl.outputDelimitedDataWithoutHeader(descPrevRel.getDescriptionSet("DRG_V21").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.250.test", ",");

				//New Release:
				cl.outputFixedDataWithoutHeader(descNewRel.getDescriptionSet("DIAG_V22").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260");
				cl.outputFixedDataWithoutHeader(descNewRel.getDescriptionSet("PROC_V22").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260");
				cl.outputDelimitedDataWithoutHeader(descNewRel.getDescriptionSet("DRG_V22").toTable(), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260", ",");
				
				//New Load: Diagnosis
				dtmTmp = descNewRel.getDescriptionSet("DIAG_V22").toTable();

				for(int i = 0; i < dtmTmp.getRowCount(); i++)
				{
					// Each DIAG code goes through postpad with width 5 before the def file is
					// written; PROC below uses width 4.
					dtmTmp.setValueAt(StringHelper.postpad((String)(dtmTmp.getRowData(i)[0]), 5), i, 0);
				}
				
				// The def file keeps the rows that getFilteredTable selects on column 1 with
				// pattern ~* and flag true. The hdr files further down use pattern * on the same
				// column.
				cl.outputTSVDataWithoutHeader((dtmTmp).getFilteredTable(1, "~*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.def");
				
			
				//New Load: Procedure
				dtmTmp = descNewRel.getDescriptionSet("PROC_V22").toTable();
				
				for(int i = 0; i < dtmTmp.getRowCount(); i++)
				{
					dtmTmp.setValueAt(StringHelper.postpad((String)(dtmTmp.getRowData(i)[0]), 4), i, 0);
				}
				
				cl.outputTSVDataWithoutHeader((dtmTmp).getFilteredTable(1, "~*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.def");
			
			
				//New Load: DRGs
				dtmTmp = descNewRel.getDescriptionSet("DRG_V22").toTable();
				
				//****************************EXTENDED UPDATE***************************
				
				DataTableModel dtmDrgExtPrev = cl.retrieveFixedData(new File("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\master.drg.250.ext"), CodeDescNameDefinitions.MAP_EXT_DRG, false);
				// The previous extended DRG data is read fixed-width with the MAP_EXT_DRG layout.
				// The modification file is read again and filtered on column 2 with DRG. From here
				// on its columns are read by position: 3 for the code, 8 and 7 for the two
				// extended values.
				DataTableModel dtmModMast = (cl.retrieveTSVData("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\CMS26_Table6_031308.txt")).getFilteredTable(2,"DRG");
				DataTableModel dtmDrgExtNew = new DataTableModel();
				String[] drgExtOutRow = null;
				
				// The row width comes from STRUCTURE_EXT_DRG. The loop writes slots 0 to 3, so
				// that structure needs at least four entries or the array index fails.
				dtmDrgExtNew.setColumnCount(CodeDescNameDefinitions.STRUCTURE_EXT_DRG.length);
				drgExtOutRow = new String[CodeDescNameDefinitions.STRUCTURE_EXT_DRG.length];
				
				for(int i = 0; i < dtmTmp.getRowCount(); i++)
				{
					// The buffer is reset to empty strings for each DRG so values from the
					// previous code do not carry over. Slot 0 gets the code and slot 3 the
					// description.
					ArrayHelper.fillStringArray(drgExtOutRow,"");
					drgExtOutRow[0] = (String)dtmTmp.getRowData(i)[0];
					drgExtOutRow[3] = (String)dtmTmp.getRowData(i)[1];
					
					//Initially take old values
					for(int j = 0; j < dtmDrgExtPrev.getRowCount(); j++)
					{
						// Every previous extended row is scanned without a break, so a code listed
						// twice takes the last match. A code with no match keeps empty strings in
						// slots 1 and 2.
						if( ((String)dtmTmp.getRowData(i)[0]).equalsIgnoreCase((String)dtmDrgExtPrev.getRowData(j)[0]))
						{
							drgExtOutRow[1] = (String)dtmDrgExtPrev.getRowData(j)[1];
							drgExtOutRow[2] = (String)dtmDrgExtPrev.getRowData(j)[2];
						}
					}
					
					//Then the new values
					for(int j = 0; j < dtmModMast.getRowCount(); j++)
					{
						// Mod rows are checked after the previous data, so a matching mod row
						// overrides it, even with null values. The mod code is padded with prepad
						// width 3 and '0' to compare with the stored code; column 8 fills slot 1
						// and column 7 fills slot 2.
						if( ((String)dtmTmp.getRowData(i)[0]).equalsIgnoreCase(StringHelper.prepad((String)dtmModMast.getRowData(j)[3],3,'0')))
						{
							drgExtOutRow[1] = (String)dtmModMast.getRowData(j)[8];
							drgExtOutRow[2] = (String)dtmModMast.getRowData(j)[7];
						}
					}
					
					// If slot 1 is null, empty or PRE in any case, it becomes two spaces; any
					// other value goes through prepad width 2 with '0'. The MDC prefix is then
					// added, so PRE ends as MDC followed by three spaces.
					if(drgExtOutRow[1] == null || drgExtOutRow[1].equalsIgnoreCase("") || drgExtOutRow[1].equalsIgnoreCase("PRE") )
					{
						drgExtOutRow[1] = "  ";
					}
					else
					{
						drgExtOutRow[1] = StringHelper.prepad(drgExtOutRow[1],2,'0');
					}
					
					drgExtOutRow[1] = "MDC " + drgExtOutRow[1];
					
					// With the literal as receiver, a null slot 2 just fails this test. S in any
					// case becomes P, and a null or empty value becomes a single space.
					if("S".equalsIgnoreCase(drgExtOutRow[2]))
					{
						drgExtOutRow[2] = "P";
					}
					
					if(drgExtOutRow[2] == null || drgExtOutRow[2].equalsIgnoreCase("") )
					{
						drgExtOutRow[2] = " ";
					}
					
					// Exactly one row is added per DRG, so row i of dtmDrgExtNew lines up with row
					// i of dtmTmp in the loop below.
					dtmDrgExtNew.addRow(drgExtOutRow);
				}			
					
				// The ext2 file takes the table from deleteColumn(1), filtered on its column 2
				// with ~*, and writes it as CSV without a header.
				cl.outputCSVDataWithoutHeader(dtmDrgExtNew.deleteColumn(1).getFilteredTable(2, "~*", true), new File("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.ext2"));
				
				
				
				for(int i = 0; i < dtmTmp.getRowCount(); i++)
				{
					// Uppercases the DRG description in both tables and joins slot 2 onto slot 1.
					// For example, MDC with three spaces plus P gives MDC, three spaces, P; slot 2
					// is then deleted so the ext file carries only the joined value.
					dtmTmp.setValueAt(((String)dtmTmp.getRowData(i)[1]).toUpperCase(), i, 1);
					dtmDrgExtNew.setValueAt(((String)dtmDrgExtNew.getRowData(i)[3]).toUpperCase(), i, 3);
					dtmDrgExtNew.setValueAt((String)dtmDrgExtNew.getRowData(i)[1] + (String)dtmDrgExtNew.getRowData(i)[2], i, 1);
				}
				
				dtmDrgExtNew = dtmDrgExtNew.deleteColumn(2);
				
				// The up and ext files are written while the codes still carry their padding; the
				// numeric conversion below happens only after them.
				cl.outputDelimitedData(((dtmTmp).getFilteredTable(1, "~*", true)), new File("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.up"), false, ",");
				cl.outputDelimitedData((dtmDrgExtNew.getFilteredTable(2, "~*", true)), new File("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.ext"), false, ",");
			
					
				for(int i = 0; i < dtmTmp.getRowCount(); i++)
				{
					// new Integer parses the code and toString drops leading zeros, so 012 is
					// written as 12 in the tab-delimited def file. A non-numeric code throws
					// NumberFormatException, which the IOException handler does not catch, so it
					// leaves the method.
					dtmTmp.setValueAt((new Integer((String)dtmTmp.getRowData(i)[0])).toString(), i, 0);
				}
				cl.outputDelimitedData(((dtmTmp).getFilteredTable(1, "~*", true)), new File("C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.def"), false, "\t");

				
				//**************************SHIP FILES**********************************
				
				//Load Headers:
				cl.outputFixedDataWithoutHeader((descNewRel.getDescriptionSet("DIAG_V22").toTable()).getFilteredTable(1, "*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.hdr");
				cl.outputFixedDataWithoutHeader((descNewRel.getDescriptionSet("PROC_V22").toTable()).getFilteredTable(1, "*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.hdr");
				cl.outputDelimitedDataWithoutHeader((descNewRel.getDescriptionSet("DRG_V22").toTable()).getFilteredTable(1, "*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.hdr", ",");
				
				//Load Ship Files
				cl.outputFixedDataWithoutHeader((descNewRel.getDescriptionSet("DIAG_V22").toTable()).getFilteredTable(1, "~*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.val");
				cl.outputFixedDataWithoutHeader((descNewRel.getDescriptionSet("PROC_V22").toTable()).getFilteredTable(1, "~*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.val");
				cl.outputDelimitedDataWithoutHeader((descNewRel.getDescriptionSet("DRG_V22").toTable()).getFilteredTable(1, "~*", true), "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.val", ",");
				
				
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: New Code: " + e.getMessage());
			}	
			
		//Mod Files
			
			//DIAGNOSIS
			
			dtmTmp = new DataTableModel();
			// A mod file merges the three mod sets of one code type into one table, marking rows
			// A, D or M in the MOD column, in that order.
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descMods.getDescriptionSet("DIAG_MOD_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = (descMods.getDescriptionSet("DIAG_MOD_DEL_V22")).toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descMods.getDescriptionSet("DIAG_MOD_MOD_V22").toTable();
			outRow[0] = "M";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			try
			{
				// Each mod and diff file has its own try, so one failed write does not stop the
				// files after it.
				cl.outputFixedDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.mod");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: DIAG Mods Loaded (Test) : " + e.getMessage());
			}
			
			
			//PROCEDURES

			dtmTmp = new DataTableModel();
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descMods.getDescriptionSet("PROC_MOD_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descMods.getDescriptionSet("PROC_MOD_DEL_V22").toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descMods.getDescriptionSet("PROC_MOD_MOD_V22").toTable();
			outRow[0] = "M";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			try
			{
				cl.outputFixedDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.mod");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: PROC Mods Loaded (Test) : " + e.getMessage());
			}
			
			
			//DRGS

			dtmTmp = new DataTableModel();
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descMods.getDescriptionSet("DRG_MOD_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descMods.getDescriptionSet("DRG_MOD_DEL_V22").toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descMods.getDescriptionSet("DRG_MOD_MOD_V22").toTable();
			outRow[0] = "M";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			try
			{
				// DRG mod and diff files are written as CSV; DIAG and PROC ones are written
				// fixed-width.
				cl.outputCSVDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.mod");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: DRG Mods Loaded (Test) : " + e.getMessage());
			}
			
			
		//Diff Files
			
			//DIAGNOSIS
			
			dtmTmp = new DataTableModel();
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descDiffs.getDescriptionSet("DIAG_DIFF_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = (descDiffs.getDescriptionSet("DIAG_DIFF_DEL_V22")).toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descDiffs.getDescriptionSet("DIAG_DIFF_MOD_V22").toTable();
			// Diff files mark changed rows with C, where the mod files use M.
			outRow[0] = "C";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			for(int i = 0; i < dtmTmp.getRowCount(); i++)
			{
				// Lowercases the Code column (index 1) on every row, so a code A12 would be
				// written as a12; descriptions keep their case.
				dtmTmp.setValueAt(((String)dtmTmp.getRowData(i)[1]).toLowerCase(), i, 1); 
			}
			
			try
			{
				cl.outputFixedDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.dx.260.upd");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: DIAG Diff (Test) : " + e.getMessage());
			}
			
			
			//PROCEDURES

			dtmTmp = new DataTableModel();
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descDiffs.getDescriptionSet("PROC_DIFF_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descDiffs.getDescriptionSet("PROC_DIFF_DEL_V22").toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descDiffs.getDescriptionSet("PROC_DIFF_MOD_V22").toTable();
			outRow[0] = "C";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			for(int i = 0; i < dtmTmp.getRowCount(); i++)
			{
				dtmTmp.setValueAt(((String)dtmTmp.getRowData(i)[1]).toLowerCase(), i, 1); 
			}
			
			try
			{
				cl.outputFixedDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.sg.260.upd");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: PROC Diff (Test) : " + e.getMessage());
			}
			
			
			//DRGS

			dtmTmp = new DataTableModel();
			outRow[0] = "MOD";
			outRow[1] = "Code";
			outRow[2] = "Short Description";
			dtmTmp.setColumnIdentifiers(outRow);
			
			dtmTmp2 = descDiffs.getDescriptionSet("DRG_DIFF_ADD_V22").toTable();
			outRow[0] = "A";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descDiffs.getDescriptionSet("DRG_DIFF_DEL_V22").toTable();
			outRow[0] = "D";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			dtmTmp2 = descDiffs.getDescriptionSet("DRG_DIFF_MOD_V22").toTable();
			outRow[0] = "C";
			for(int i = 0; i < dtmTmp2.getRowCount(); i++)
			{
				outRow[1] = (String)dtmTmp2.getRowData(i)[0];
				outRow[2] = (String)dtmTmp2.getRowData(i)[1];
				dtmTmp.addRow(outRow);
			}
			
			for(int i = 0; i < dtmTmp.getRowCount(); i++)
			{
				dtmTmp.setValueAt(((String)dtmTmp.getRowData(i)[1]).toLowerCase(), i, 1); 
			}
			
			try
			{
				cl.outputCSVDataWithoutHeader(dtmTmp, "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\out\\master.drg.260.upd");
				
			}
			catch(IOException e)
			{
				System.out.println("CDM Error: Problem with Distribute Results: DRG Diff (Test) : " + e.getMessage());
			}
			

	}
	
	

	/**
	 * Getters return the live collector references, so a caller who changes a set changes what
	 * later steps see.
	 */
	public CodeDescCollector getDescDiffs() 
	{
		return descDiffs;
	}

	/**
	 * Setters replace a collector outright; swapping one between steps drops whatever earlier
	 * steps stored in it.
	 */
	public void setDescDiffs(CodeDescCollector collector) 
	{
		descDiffs = collector;
	}

	public CodeDescCollector getDescMods() 
	{
		return descMods;
	}

	public void setDescMods(CodeDescCollector collector) 
	{
		descMods = collector;
	}

	public CodeDescCollector getDescNewRel() 
	{
		return descNewRel;
	}

	public void setDescNewRel(CodeDescCollector collector) 
	{
		descNewRel = collector;
	}

	public CodeDescCollector getDescPrevRel() 
	{
		return descPrevRel;
	}

	public void setDescPrevRel(CodeDescCollector collector) 
	{
		descPrevRel = collector;
	}

	public DataTableModel getModData() 
	{
		return modData;
	}

	/**
	 * Set by buildNewRelDescMods after a successful load; the build steps here do not read it
	 * back.
	 */
	public void setModData(DataTableModel model) 
	{
		modData = model;
	}

}
