/*
 * Backs the code tables with a DefaultTableModel of 25 rows and turns rows into DiagnosisCode or
 * ProcedureCode objects by column position, with row 0 marked as the principal entry. getItemCount
 * counts rows whose code column is filled.
 */
package com.quaranix.his.msgmce.view.codetables;

import com.google.common.base.Strings;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class CodeTableModel extends DefaultTableModel {

	public CodeTableModel(int rowCount, int columnCount) {
		// Always builds 25 rows, and setSize keeps the row list at that length.
		super(25, columnCount);
		this.dataVector.setSize(25);
	}

	public DiagnosisCode getDiagnosisCodeAt(int row)
	{
		DiagnosisCode code = new DiagnosisCode();
		// Row -1, which JTable reports when nothing is selected, yields an empty DiagnosisCode
		// rather than a lookup.
		if(row != -1)
		{
			// Diagnosis columns are 0 code, 1 present on admission, 2 code description and 3 edit
			// description; procedure rows use 0, 1 and 2 for code, description and edits.
			code.setCodeValue((String)this.getValueAt(row, 0));
			code.setPresentOnAdmission((String)this.getValueAt(row, 1));
			code.setCodeDescription((String)this.getValueAt(row, 2));
			code.setEditDescription((String)this.getValueAt(row, 3));

			// The first row holds the principal diagnosis
			if(row == 0)
			{
				code.setPrincipalDiagnosis(true);
			} 
			else 
			{
				code.setPrincipalDiagnosis(false);
			}
		}
		return code;
	}
	
	public ProcedureCode getProcedureCodeAt(int row)
	{
		ProcedureCode code = new ProcedureCode();
		if(row != -1)
		{
			code.setCodeValue((String)this.getValueAt(row, 0));
			code.setCodeDescription((String)this.getValueAt(row, 1));
			code.setEditDescription((String)this.getValueAt(row, 2));
			if(row == 0)
			{
				code.setPrincipalProcedure(true);
			} 
			else 
			{
				code.setPrincipalProcedure(false);
			}
		}
		return code;
	}
	
	/**
	 * Determines the number of non-empty items in the table model.  
	 * This needs to loop through the data vector since the 
	 * row count is fully initialized in the constructor.
	 * 
	 * @return int - number of non-empty items in the table model
	 */
	public int getItemCount() {
		int rowCount = 0;
		
		// Ensure the data vector holds 25 rows
		this.dataVector.setSize(25);
		
		// Loop over every row in the data vector
		for(int i = 0; i < this.dataVector.size(); i++) {
			// If the code is NOT null or empty, ++
			if(!Strings.isNullOrEmpty((String)this.getValueAt(i, 0))) {
				rowCount++;
			} 
		}
		
		// If the first value is NULL but the second value is NOT null, then add ++
		if(this.getValueAt(0, 0) == null && this.getValueAt(1, 0) != null) {
			// A blank principal row with a non-null code below it still counts as one item. For
			// example, null, A, B in rows 0 to 2 counts 2 in the loop and 3 in total.
			rowCount++;
		}
		
		return rowCount;
	}
	
}
