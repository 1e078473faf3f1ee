package com.zalteria.util.db;

import com.zalteria.util.str.ArrayHelper;
import com.zalteria.util.str.ArrayPrinter;
import com.zalteria.util.str.MoreString;
import com.zalteria.util.str.StringHelper;
import com.zalteria.util.str.StringTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class DataTableModel extends DefaultTableModel implements DataTableModelInterface {
	protected String		tableName;
	private String			tableDescription;
	private String[] 		columnTypes;
	private boolean[]		columnEditables;
	private boolean[]		columnVisibles;
	private String			preText;
	private String			postText;
	private Properties		properties;
	private TreeMap			notes;

	/**
	 * Copy Constructor.
	 */
	public DataTableModel(DataTableModel dtm) {
		this.setTableName((dtm.getTableName()));
		this.setTableDescription((dtm.getTableDescription()));
		this.setColumnIdentifiers(dtm.getColumnNames());
		this.setColumnTypes(dtm.getColumnTypes());
		this.setColumnEditables(dtm.getColumnEditables());
		this.setColumnVisibles(dtm.getColumnVisibles());
		this.setProperties(dtm.getProperties());
		for (int i = 0; i < dtm.getRowCount(); i++) {
			this.addRow(dtm.getRowData(i));
		}
		if (dtm.getNotes() != null) {
			TreeMap newNotes = new TreeMap(dtm.getNotes());
			this.setNotes(newNotes);
		}
		this.setPreText(dtm.getPreText());
		this.setPostText(dtm.getPostText());
	}
	
	public DataTableModel(){
		super();
	}

    /**
     * Constructs a <code>DefaultTableModel</code> with
     * <code>rowCount</code> and <code>columnCount</code> of
     * <code>null</code> object values.
     *
     * @param rowCount          the number of rows the table holds
     * @param columnCount       the number of columns the table holds
     *
     * @see #setValueAt
     */
	public DataTableModel(int rowCount, int columnCount){
		super(rowCount, columnCount);
	}

    /**
     * Constructs a <code>DefaultTableModel</code> with as many columns
     * as there are elements in <code>columnNames</code>
     * and <code>rowCount</code> of <code>null</code> object values.
     * Each column's name will be taken from the <code>columnNames</code>
     * vector.
     *
     * @param columnNames         <code>Vector</code> containing names
     *				of each column
     * @param rowCount          the number of rows the table holds
     *
     * @see #setDataVector
     * @see #setValueAt
     */
	public DataTableModel(Vector columnNames, int rowCount){
		super(columnNames, rowCount);
	}

    /**
     * Constructs a <code>DefaultTableModel</code> with as many columns
     * as there are elements in <code>columnNames</code>
     * and <code>rowCount</code> of <code>null</code> object values.
     * Each column's name will be taken from the <code>columnNames</code>
     * array.
     *
     * @param columnNames         array containing names
     *				of each column
     * @param rowCount          the number of rows the table holds
     *
     * @see #setDataVector
     * @see #setValueAt
     */
	public DataTableModel(Object[] columnNames, int rowCount){
		super(columnNames, rowCount);
	}

    /**
     * Constructs a <code>DefaultTableModel</code> and initializes the table
     * by passing <code>data</code> and <code>columnNames</code>
     * to the <code>setDataVector</code> method.
     *
     * @see #getDataVector
     * @see #setDataVector
     *
     * @param data             the data of the table, a <code>Vector</code>
     * 				of <code>Vector</code>s of <code>Object</code>s
     * @param columnNames      <code>vector</code> containing the names
     *                         of the new columns
     */
	public DataTableModel(Vector data, Vector columnNames){
		super(data, columnNames);
	}

    /**
     * Constructs a <code>DefaultTableModel</code> and initializes the table
     * by passing <code>data</code> and <code>columnNames</code>
     * to the <code>setDataVector</code> method. The first index in the
     * <code>Object[][]</code> array is the row index and the second is the
     * column index.
     *
     * @see #getDataVector
     * @see #setDataVector
     * @see #newDataAvailable
     *
     * @param data             the data of the table
     * @param columnNames      the names of the columns
     */
	public DataTableModel(Object[][] data, Object[] columnNames){
		super(data, columnNames);
	}

	public Object[] getRowData(int rowNum){
		return this.getDataVector().elementAt(rowNum).toArray();
	}
	
	/**
	 * Returns a copy of the table without the named column.
	 */
	public DataTableModel deleteColumn(String colName){
		return this.deleteColumn(this.getColumnIndex(colName));
	}
	
	public void deleteAllRows(){
		if (this.getRowCount() > 0) {
			for (int i = (this.getRowCount() - 1); i >= 0; i--) {
				this.removeRow(i);
			}
		}
	}

	public DataTableModel removeInvisibleColumns(){
		DataTableModel dtm = this.cloneWithData();
   		// removes invisible columns
		int iniCol = dtm.getColumnCount();
		boolean isRepeat = true;
		for (int i = 0; i < iniCol; i++) {
			if (!isRepeat){
				break; // no columns were removed
			}
			isRepeat = false; // for the next iteration
			for (int j = dtm.getColumnCount()-1; j >=0; j--) {
				if (!dtm.isColumnVisible(j)){
					dtm = dtm.deleteColumn(j);
					isRepeat = true;
					break;
				}
			}
		}
	return dtm;
	}

	/**
	 * Returns a copy of the table without the column at the given index.
	 */
	public DataTableModel deleteColumn(int colNum){
		DataTableModel dtmTmp = new DataTableModel();
		dtmTmp.setTableName(this.getTableName());
		dtmTmp.setTableDescription(this.getTableDescription());
		// column names
		ArrayList al = new ArrayList();
		String[] colTypesIn = this.getColumnNames();
		if (colTypesIn != null) {
			for (int i = 0; i < colTypesIn.length; i++) {
				if (i != colNum) {
					al.add(colTypesIn[i]);
				}
			}
			dtmTmp.setColumnIdentifiers(ArrayHelper.objectToString(al.toArray()));
		}
		// column types
		al = new ArrayList();
		colTypesIn = this.getColumnTypes();
		if (colTypesIn != null) {
			for (int i = 0; i < colTypesIn.length; i++) {
				if (i != colNum) {
					al.add(colTypesIn[i]);
				}
			}
			dtmTmp.setColumnTypes(ArrayHelper.objectToString(al.toArray()));
		}
		// data
		for (int j = 0; j < this.getRowCount(); j++) {
			al = new ArrayList();
			colTypesIn = ArrayHelper.objectToString(this.getRowData(j));
			if (colTypesIn != null){
	    	 	for (int i = 0; i < colTypesIn.length ; i++) {
	    	 		if (i != colNum){
	    	 			al.add(colTypesIn[i]);
	    	 		}
	    	 	}
				dtmTmp.addRow(al.toArray());
			}
		}
		// editables
		al = new ArrayList();
		boolean[] colIn = this.getColumnEditables();
		boolean[] colOut = null;
		if (colIn != null) {
			for (int i = 0; i < colIn.length; i++) {
				if (i != colNum) {
					al.add(new Boolean(colIn[i]));
				}
			}
			colOut = new boolean[al.size()];
			for (int i = 0; i <al.size(); i++) {
				colOut[i] = ((Boolean)al.get(i)).booleanValue();
			}
			dtmTmp.setColumnEditables(colOut);
		}
		// visibles
		al = new ArrayList();
		colIn = this.getColumnVisibles();
		colOut = null;
		if (colIn != null) {
			for (int i = 0; i < colIn.length; i++) {
				if (i != colNum) {
					al.add(new Boolean(colIn[i]));
				}
			}
			colOut = new boolean[al.size()];
			for (int i = 0; i <al.size(); i++) {
				colOut[i] = ((Boolean)al.get(i)).booleanValue();
			}
			dtmTmp.setColumnVisibles(colOut);
		}
		// remaining
		dtmTmp.setNotes(this.getNotes());
		dtmTmp.setPreText(this.getPreText());
		dtmTmp.setPostText(this.getPostText());
		dtmTmp.setProperties(this.getProperties());	
	return dtmTmp;
	}
	
    public int getColumnWidth(int colNum){
    	int[] lenArr = new int[3];
    	// header len
    	lenArr[0] = this.getColumnName(colNum).length();
    	// type len
    	lenArr[1] = (this.getColumnType(colNum) == null ?  0 : this.getColumnType(colNum).length());
    	// max value len
    	lenArr[2] = ArrayHelper.getMaxLenght(ArrayHelper.objectToString(this.getColumnData(colNum)));
    	return ArrayHelper.getMax(lenArr);
    }

    public Object[] getColumnData(int colNum){
    	Object[] col = new Object[this.getRowCount()];
    	for (int i = 0; i < this.getRowCount(); i++) {
    		col[i] = this.getValueAt(i, colNum);
    	}
    	return col;
    }
    
    public Object[] getColumnData(String colName) {
    	return this.getColumnData(this.getColumnIndex(colName));
    }

    public String getColumnType(String colName) {
    	String retVal = null;
    	if(this.getColumnIndex(colName) > -1){
    		retVal = this.getColumnType(this.getColumnIndex(colName));
    	}
    	return retVal;
    }

    public boolean isColumnEditable(String colName){
    	return this.isColumnEditable(this.getColumnIndex(colName));
    }

    public boolean isColumnVisible(String colName){
    	return this.isColumnVisible(this.getColumnIndex(colName));
    }
    
    public void setColumnType(String colName, String colType) {
    	this.setColumnType(this.getColumnIndex(colName), colType);
    }

    public void setColumnType(int colInd, String colType) {
    	if(this.columnTypes == null){
    		this.columnTypes = new String[this.getColumnCount()];
    	}
    	if(colInd < this.columnTypes.length){	
    		this.columnTypes[colInd] = colType;
    	}
    }

    public void setColumnVisible(String colName, boolean colVisible) {
    	this.setColumnVisible(this.getColumnIndex(colName), colVisible);
    }
    
    public void setColumnVisible(int colInd, boolean colVisible) {
    	if(this.columnVisibles == null){
    		this.columnVisibles = new boolean[this.getColumnCount()];
    	} else if(this.columnVisibles.length < this.getColumnCount()){
    		this.columnVisibles = Arrays.copyOf(this.columnVisibles, this.getColumnCount());
    	}
	    this.columnVisibles[colInd] = colVisible;
    }

    public void setColumnEditable(String colName, boolean colEdit) {
    	this.setColumnEditable(this.getColumnIndex(colName), colEdit);
    }
    
    public void setColumnEditable(int colInd, boolean colEdit) {
    	if(this.columnEditables == null){
    		this.columnEditables = new boolean[this.getColumnCount()];
    	} else if(this.columnEditables.length < this.getColumnCount()){
    		this.columnEditables = Arrays.copyOf(this.columnEditables, this.getColumnCount());
    	}
	    this.columnEditables[colInd] = colEdit;
    }

    public String getColumnType(int colInd) {
    	String colType = null;
    	if (this.columnTypes != null && this.columnTypes.length > colInd){
    		colType = this.columnTypes[colInd];
    	}
    	return colType;
    }
    
    public boolean isColumnEditable(int colInd){
    	boolean colEditable = false;
    	if (this.columnEditables != null && this.columnEditables.length > colInd){
    		colEditable = this.columnEditables[colInd];
    	}
    	return colEditable;
    }

    public boolean isColumnVisible(int colInd){
    	boolean colVisible = false;
    	if (this.columnVisibles != null && this.columnVisibles.length > colInd){
    		colVisible = this.columnVisibles[colInd];
    	}
    	return colVisible;
    }
    
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
    public String[] getColumnNames() {
    	String[] colNames = new String[this.getColumnCount()];
    	for (int i = 0; i < this.getColumnCount(); i++) {
			colNames[i] = this.getColumnName(i);
		}
    	return colNames;
    }
    
	public int getColumnIndex(String colName){
		int ind = -1;
		String[] names  = this.getColumnNames();
		for (int i = 0; i < names.length; i++) {
			if(names[i].trim().equalsIgnoreCase(colName)){
				ind = i;
				break;
			}
		}
		return ind;
	}

	public DataTableModel getFilteredTable(String colName, String filter){
		return getFilteredTable(getColumnIndex(colName), filter);
	}

	public DataTableModel getFilteredTable(int colNum, String filter){
		return getFilteredTable(colNum, filter, false);
	}

	public boolean addDataTable(DataTableModel tbl) {
		if(tbl.getColumnCount() == 0){
			return false;
		}
		if(tbl.getColumnCount() != this.getColumnCount()) {
			if(this.getColumnCount() > 0) {
				return false;
			} else {
				this.setColumnIdentifiers(tbl.getColumnNames());
			}
		}
		for (int i = 0; i < tbl.getRowCount(); i++) {
			this.addRow(tbl.getRowData(i));
		}

		if(tbl.getNotes() != null) {
			if(this.getNotes() != null) {
				this.notes.putAll(tbl.getNotes());
			} else {
				this.setNotes(tbl.getNotes());
			}
		}
		return true;
	}
	
	public DataTableModel getFilteredTable(String colName, String filter, boolean wildcard){
		return getFilteredTable(getColumnIndex(colName), filter, wildcard);
	}

	public DataTableModel getFilteredTable(int colNum, String scrFilter, boolean wildcard){
    	DataTableModel retTb = new DataTableModel();
    	retTb.setTableName(this.getTableName());
    	retTb.setColumnIdentifiers(this.getColumnNames());
    	retTb.setColumnTypes(this.getColumnTypes());
        boolean reverse = false;
   		String filter = scrFilter;
		if(wildcard){
			// a leading '~' inverts the wildcard match
			if (!filter.isEmpty() && filter.charAt(0)=='~'){
				reverse = true;
				filter = filter.substring(1);
			}
		}
   	  	for (int i = 0; i < this.getRowCount(); i++) {
   	  		Object[] row = this.getRowData(i);
   	  		if(row[colNum] != null) {
   	  			if(wildcard){
   	  				if(((String)row[colNum]).indexOf(filter) > -1){
		  				if(!reverse){
		  	  				retTb.addRow(row);
		  				}
	  				}else{
		  				if(reverse){
		  	  				retTb.addRow(row);
		  				}
		  			}
   	  			}else{
   	  				if(((String)row[colNum]).equalsIgnoreCase(filter)){
   	  					retTb.addRow(row);
   	  				}
   	  			}
   	  		}
   	  	}
   	  	return retTb;
	}
	
	/**
	 * Create a clone of this DataTableModel, but without the data from it. 
	 * @param Void
	 * @return DataTableModel clone w/o data.
	 */
	public DataTableModel cloneWithoutData() {
		DataTableModel tmpDtMd = new DataTableModel();

		// tableName
		tmpDtMd.setTableName(this.getTableName());
		
		// tableDescription
		tmpDtMd.setTableDescription(this.getTableDescription());
		
		// columnNames
		String[] tmpStrArr = null;
		if (this.getColumnNames() != null) {
			tmpStrArr = new String[this.getColumnNames().length];
			for (int i = 0; i < this.getColumnNames().length; i++) {
				tmpStrArr[i] = this.getColumnNames()[i];
			}
			tmpDtMd.setColumnIdentifiers(tmpStrArr);
		}
		
		// columnTypes
		if (this.getColumnTypes() != null) {
			tmpStrArr = new String[this.getColumnTypes().length];
			for (int i = 0; i < this.getColumnTypes().length; i++) {
				tmpStrArr[i] = this.getColumnTypes()[i];
			}
			tmpDtMd.setColumnTypes(tmpStrArr);
		}
		
		// columnEditables
		boolean[] tmpBoolArr = null;
		if (this.getColumnEditables() != null) {
			tmpBoolArr = new boolean[this.getColumnEditables().length];
			for (int i = 0; i < this.getColumnEditables().length; i++) {
				tmpBoolArr[i] = this.getColumnEditables()[i];
			}
			tmpDtMd.setColumnEditables(tmpBoolArr);
		}
		if (this.getColumnVisibles() != null) {
			tmpBoolArr = new boolean[this.getColumnVisibles().length];
			for (int i = 0; i < this.getColumnVisibles().length; i++) {
				tmpBoolArr[i] = this.getColumnVisibles()[i];
			}
			tmpDtMd.setColumnVisibles(tmpBoolArr);
		}

		// properties
		Set st = null;
		Iterator it = null;
		if (this.getProperties() != null){
			st = this.getProperties().entrySet();
			it = st.iterator();
			Map.Entry me;
			while (it.hasNext()) {
				me = (Map.Entry) it.next();
				tmpDtMd.addProperty((String) me.getKey(), (String) me.getValue());
			}
		}
		
		// preText
		tmpDtMd.setPreText(this.getPreText());

		// postText
		tmpDtMd.setPostText(this.getPostText());

		return tmpDtMd;
	}
	
	/**
	 * Sorts the table by one of the columns ascending. Note that the column type doen't matter.
	 * @param String colName - the name of the column.
	 */
	public void sortAscending(String colName){
		this.sortAscending(this.getColumnIndex(colName));
	}

	/**
	 * Removes all the rows from the table.
	 */
	public void removeAllRows(){
		while(this.getRowCount() > 0){
			this.removeRow(0);
		}
	}
	
    /**
     * Sorts the table by more columns in Ascending mode. 
     * Note that the column type doen't matter. The union key is: colA+colB++++i.
     * @param int[] colIndices - array that contains the indices of the sort keys.
     */
	public void sortAscending(int[] colArr){
		// sorts the model by several columns ascending
		// puts it's content in a temporary TreeMap hashTable
		// the key has the form a+b++++ii, where a,b ... are the sort keys and ii is the current index
		// inititializations
		TreeMap tm = new TreeMap();
		String key = null;
		Object[] row = null;

		// elements sort key bodies width
		int[] colWdArr = new int[colArr.length];
		for(int i = 0; i < colArr.length; i++){
			colWdArr[i] = this.getColumnWidth(colArr[i]);
		}

		// constructs the key and put the data in TreeMap
		for(int i = 0; i < this.getRowCount(); i++){
			key = "";
			row = this.getRowData(i);
			for(int j = 0; j < colArr.length; j++){
				key += StringHelper.postpad((String)row[colArr[j]], colWdArr[j]); // key construction (sort body)
			}
			key += i; // add the sort tail (actual row index)
			tm.put(key, row);
		}

		// clears the data table
		this.removeAllRows();

		Set st = tm.entrySet();
		Iterator it = st.iterator();
		Object k = null, v = null;
		while(it.hasNext()){
			Map.Entry me = (Map.Entry) it.next();
			k = me.getKey();
			v = me.getValue();
			this.addRow((Object[]) v);
		}
	}


	/**
	 * sorts the table by more columns followed by a number (index). Ascending.
	 * @param colIndStrt - start key column.
	 * @param colIndEnd - end key column (included).
	 */
	public void sortAscending(int colIndStrt, int colIndEnd){
        for(int i = 0; i < this.getRowCount(); i++){
        	for(int j = 0; j < this.getRowCount()-1; j++){
        		String sortKey1 = null, sortKey2 = null;       		
        		for(int l = colIndStrt; l <= colIndEnd; l++){
        			sortKey1 += (String)this.getValueAt(i, l);
        			sortKey2 += (String)this.getValueAt(j, l);
        		}
        		if (sortKey1.compareTo(sortKey2) < 0) {
        			Object[] row = this.getRowData(j);
        			for(int k = 0; k < this.getColumnCount(); k++){
        				this.setValueAt(this.getValueAt(i,k), j, k);
        				this.setValueAt(row[k], i, k);
        			}
        		}
        	}
        }
	}
	
	// sorts the table ascending numericaly by a column number
	public void sortAscendingNum(int colInd){
        for(int i = 0; i < this.getRowCount(); i++){
        	for(int j = 0; j < this.getRowCount()-1; j++){
        		if ((new Long(((String)this.getValueAt(i, colInd)))).longValue() < (new Long(((String)this.getValueAt(j, colInd)))).longValue()) {
        			Object[] row = this.getRowData(j);
        			for(int k = 0; k < this.getColumnCount(); k++){
        				this.setValueAt(this.getValueAt(i,k), j, k);
        				this.setValueAt(row[k], i, k);
        			}
        		}
        	}
        }
	}
	
	/**
	 * Sorts the table by one of the columns ascending. Note that the column type doen't matter.
	 * @param int colInd.
	 */
	public void sortAscending(int colInd){
        for(int i = 0; i < this.getRowCount(); i++){
        	for(int j = 0; j < this.getRowCount()-1; j++){
        		if (((String)this.getValueAt(i, colInd)).compareTo((String)this.getValueAt(j, colInd)) < 0) {
        			Object[] row = this.getRowData(j);
        			for(int k = 0; k < this.getColumnCount(); k++){
        				this.setValueAt(this.getValueAt(i,k), j, k);
        				this.setValueAt(row[k], i, k);
        			}
        		}
        	}
        }
	}

	/**
	 * Sorts the table by one of the columns descending. Note that the column type doen't matter.
	 * @param String colName - the name of the column.
	 */
	public void sortDescending(String colName){
		this.sortDescending(this.getColumnIndex(colName));
	}
	
	/**
	 * Sorts the table by one of the columns descending. Note that the column type doen't matter.
	 * @param int colInd.
	 */
	public void sortDescending(int colInd){
        
        for(int i = 0; i < this.getRowCount(); i++){
        	for(int j = 0; j < this.getRowCount()-1; j++){
        		if (((String)this.getValueAt(i, colInd)).compareTo((String)this.getValueAt(j, colInd)) > 0) {
        			Object[] row = this.getRowData(j);
        			for(int k = 0; k < this.getColumnCount(); k++){
        				this.setValueAt(this.getValueAt(i,k), j, k);
        				this.setValueAt(row[k], i, k);
        			}
        		}
        	}
        }
	}
	
	public void replaceAll(String replaceFrom, String replaceTo){
		for (int i = 0; i < this.getColumnCount(); i++) {
			this.replaceInColumn(i, replaceFrom, replaceTo);
		}
	}

	public void replaceInColumn(String colName, String replaceFrom, String replaceTo){
		this.replaceInColumn(this.getColumnIndex(colName), replaceFrom, replaceTo);
	}

	public void replaceInColumn(int colNum, String replaceFrom, String replaceTo){
    	if(colNum >= 0 && colNum < this.getColumnCount()){
    		for (int i = 0; i < this.getRowCount(); i++) {
				if (this.getValueAt(i, colNum) != null) {
					this.setValueAt(StringHelper.replace(this.getValueAt(i, colNum).toString(), replaceFrom, replaceTo), i, colNum);
				}
			}
    	}
	}
	
	/**
	 * Returns a clone of the table with headers, types and data padded to the column widths.
	 */
	public DataTableModel autoFitColumns(){
		DataTableModel dtm = this.cloneWithData();
		int[] colWs = new int[dtm.getColumnCount()];
		String[] colNs = dtm.getColumnNames();
		// header
		for (int i = 0; i < dtm.getColumnCount(); i++) {
			colWs[i] = dtm.getColumnWidth(i);
			colNs[i] = MoreString.padTo(colNs[i], colWs[i]);
		}
		dtm.setColumnIdentifiers(colNs);
		// type and data
		for (int i = 0; i < dtm.getColumnCount(); i++) {
			dtm.setColumnType(i, MoreString.padTo(dtm.getColumnType(i), colWs[i]));
			for (int j = 0; j < dtm.getRowCount(); j++) {
				dtm.setValueAt(MoreString.padTo((String)dtm.getValueAt(j, i), colWs[i]), j, i);
			}
		}
		return dtm;
	}

	public DataTableModel cloneWithData() {
		DataTableModel tmpDtMd = this.cloneWithoutData();

		for (int i = 0; i < this.getRowCount(); i++) {
			tmpDtMd.addRow(this.getRowData(i));
		}
		
		if (this.getNotes() != null) {
			TreeMap newNotes = new TreeMap(this.getNotes());
			tmpDtMd.setNotes(newNotes);
		}

		return tmpDtMd;
	}
	
	/**
	 * Replaces all null values with a given string.
	 * @param String replacement
	 */
	public void replaceNulls(String replacement){
		for (int i = 0; i < this.getRowCount(); i++) {
			for (int j = 0; j < this.getColumnCount(); j++) {
				if (this.getValueAt(i, j) == null){
					this.setValueAt(replacement, i, j);
				}
			}
		}
	}

	/**
	 * Replaces all null values with "".
	 */
	public void replaceNulls(){
		this.replaceNulls("");
	}

    /**
     * Removes empty rows.
     */
	public void removeEmptyRows(){
		int initRowCount = this.getRowCount();
		String delMark = "Del%^%$^8FG76=-0=-=-";
		for (int i = 0; i < initRowCount; i++) {
			if (ArrayHelper.getRealArrayLength(this.getRowData(i)) < 1){
				this.setValueAt(delMark, i, 0);
			}
		}
		int rowPointer = 0;
		for (int i = 0; i < initRowCount; i++) {
			if (delMark.equalsIgnoreCase((String)this.getValueAt(rowPointer, 0))) {
				this.removeRow(rowPointer);
			} else {
				rowPointer++;
			}
		}
	}

    /**
     * Removes duplicate rows. The rows are concatenated and used as unique map key.
     * Note that the case is important: "a" is not the same as "A".
     */
	public void removeDuplicateRows(){
		Map htbl = new TreeMap();
		int initRowCount = this.getRowCount();
		String sortKey = null;
		for (int i = 0; i < initRowCount; i++) {
			sortKey = "";
			for (int j = 0; j < this.getColumnCount(); j++) {
				sortKey += (String)this.getValueAt(i, j);
			}
			htbl.put(sortKey, new Integer(i));
		}
		String delMark = "Del%^%$^8FG76=-0=-=-";
		for (int i = 0; i < initRowCount; i++) {
			if (!htbl.containsValue(i)){
				this.setValueAt(delMark, i, 0);
			}
		}
		int rowPointer = 0;
		for (int i = 0; i < initRowCount; i++) {
			if (delMark.equalsIgnoreCase((String)this.getValueAt(rowPointer, 0))) {
				this.removeRow(rowPointer);
			} else {
				rowPointer++;
			}
		}
	}

	/**
	 * Prints the clone of the current table with formatted output (aligned columns).
	 * @param Void
	 */
	public void printWithAutoFit(){
		this.autoFitColumns().print();
	}

	public void print(){
		this.print("|");
	}

	public void print(String delim){
		System.out.println("---------- Table Name:");
		System.out.println(this.getTableName());
		System.out.println("---------- Column Names:");
		ArrayPrinter.printOneDimArrayAsLine(this.getColumnNames(), delim);
		System.out.println("---------- Column Types:");
		ArrayPrinter.printOneDimArrayAsLine(this.getColumnTypes(), delim);
		boolean[] tmpArr = this.getColumnVisibles();
		if(tmpArr != null){
			System.out.println("---------- Column Visibles:");
			String[] tmpArrStr = new String[tmpArr.length];
			for (int i = 0; i < tmpArr.length; i++) {
				tmpArrStr[i] = "" + tmpArr[i];
			}
			ArrayPrinter.printOneDimArrayAsLine(tmpArrStr, delim);
		}
		tmpArr = this.getColumnEditables();
		if(tmpArr != null){
			System.out.println("---------- Column Editables:");
			String[] tmpArrStr = new String[tmpArr.length];
			for (int i = 0; i < tmpArr.length; i++) {
				tmpArrStr[i] = "" + tmpArr[i];
			}
			ArrayPrinter.printOneDimArrayAsLine(tmpArrStr, delim);
		}
		System.out.println("---------- Column Data:");
		for (int i = 0; i < this.getRowCount(); i++) {
			ArrayPrinter.printOneDimArrayAsLine(this.getRowData(i), delim);
		}
		Map notes = this.getNotes();
		if(notes != null){
			System.out.println("---------- Notes:");
			ArrayPrinter.printMap(notes);
		}
	}
	
	public String[] getColumnTypes() {
		return columnTypes;
	}
	public void setColumnTypes(String[] strings) {
		if(strings == null){
			return;
		}
		String[] temp = new String[strings.length];
		System.arraycopy(strings, 0, temp, 0, strings.length);
		this.columnTypes = temp;
	}
	
	public TreeMap getNotes() {
		return notes;
	}
	
	public void setNotes(TreeMap notes) {
		this.notes = notes;
	}
	
	/**
	 * Performs note re-indexing on a range of columns. The result begins with 1. During the substitution
	 * the new index is temporarily appended with '*'. The algorithm uses data "replace functionality".
	 * The indices in all the cells and the Notes hold array are always in consistence.
	 * @param colFrom
	 * @param colTo
	 */
	public void compactNotes(int colFrom, int colTo){
		if (this.getNotes() != null){
        	List<String> noteNums = new ArrayList<String>();
        	List<String> noteValNums = null;
    		for (int i = 0; i < this.getRowCount(); i++) {
    			for (int j = colFrom; j <= colTo; j++) {
    				if (noteNums == null){
    					noteNums = new ArrayList<String>();
    				}
    				noteValNums = StringTransformer.getValueInParenthesis(String.valueOf(this.getValueAt(i, j)));
    				if (noteValNums != null){
    					noteNums.addAll(noteValNums);
    				}
    			}
    		}
    		// removes duplicate numbers
			noteNums = new ArrayList<String>(new LinkedHashSet<String>(noteNums)); 
    		TreeMap noteMap = new TreeMap();// ordered map, to hold all the possible notes for this Data Table Model instance
    		TreeMap newNotes = new TreeMap();
    		for (int i = 0; i < noteNums.size(); i++) {
    			noteMap.put("" + (i+1), noteNums.get(i));
    			newNotes.put("" + (i+1), this.getNote(noteNums.get(i)));
    		}
    		this.setNotes(newNotes);
    		
    		// actual note index substitution in cells (due to re-indexing)
    		Set st = noteMap.entrySet();
    		Iterator it = st.iterator();
    		Object k = null, v = null;
    		while (it.hasNext()) {
    			Map.Entry me = (Map.Entry) it.next();
    			k = me.getKey();
    			v = me.getValue();
    			this.replaceAll("(" + v + ")", "(" + k + "*)");
    		}
    		this.replaceAll("*)", ")");
		}
	}
	
	/**
	 * Performs note re-indexing. The result begins with 1.
	 * @param Void
	 */
	public void compactNotes0(){
		if (this.getNotes() != null){
    		TreeMap noteMap = new TreeMap();// ordered map, to hold all the possible notes for this Data Table Model instance
    		TreeMap newNotes = new TreeMap();
    		Set st = this.getNotes().entrySet();
    		Iterator it = st.iterator();
    		Object k = null, v = null;
    		int i = 0;
    		while (it.hasNext()) {
    			Map.Entry me = (Map.Entry) it.next();
    			k = me.getKey();
    			v = me.getValue();
    			i++;
    			noteMap.put("" + i, k);
    			newNotes.put("" + i, v);
    		}
    		this.setNotes(newNotes);
    		st = noteMap.entrySet();
    		it = st.iterator();
    		k = null;
    		v = null;
    		while (it.hasNext()) {
    			Map.Entry me = (Map.Entry) it.next();
    			k = me.getKey();
    			v = me.getValue();
    			this.replaceAll("(" + v + ")", "(" + k + "*)");
    		}
    		this.replaceAll("*)", ")");
		}
	}

	/**
	 * Puts new note. Note that if notes doesn't exist at all, it is created.
	 * @param noteIndex
	 * @param noteText
	 * @return the previous note or null.
	 */
	public String addNote(String noteIndex, String noteText){
		if(this.notes == null){
			this.notes = new TreeMap();
		}
		Object retNote = this.notes.put(noteIndex, noteText);
		return (retNote == null ? null : retNote.toString());
	}

	/**
	 * Puts new property. Note that if properties doesn't exist at all, it is created.
	 * @param id - the name of the property
	 * @param value - the value of the property
	 * @return the previous value of the property or null.
	 */
	public String addProperty(String id, String value){
		if(this.properties == null){
			this.properties = new Properties();
		}
		Object retProp = this.properties.put(id, value);
		return (retProp == null ? null : retProp.toString());
	}
	
	/**
	 * Removes a note with given index.
	 * @param String noteIndex
	 */
	public void removeNote(String noteIndex){
		if(this.notes != null){
			this.notes.remove(noteIndex);
		}
	}

	/**
	 * Removes a property with given name.
	 * @param String id
	 */
	public void removeProperty(String id){
		if(this.properties != null){
			this.properties.remove(id);
		}
	}

	/**
	 * Gets a note with given index.
	 * @param String noteIndex
	 */
	public String getNote(String noteIndex){
		Object retNote = null;
		if(this.notes != null){
			retNote = this.notes.get(noteIndex);
		}
		return (retNote == null ? null : retNote.toString());
	}

	/**
	 * Gets a property with given name.
	 * @param String id
	 */
	public String getProperty(String id){
		Object retProp = null;
		if(this.properties != null){
			retProp = this.properties.get(id);
		}
		return (retProp == null ? null : retProp.toString());
	}
	
	public String getPreText() {
		return preText;
	}

	public void setPreText(String preText) {
		this.preText = preText;
	}

	public String getPostText() {
		return postText;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public String getTableDescription() {
		return tableDescription;
	}

	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}

	public boolean[] getColumnVisibles() {
		return columnVisibles;
	}

	public void setColumnVisibles(boolean[] columnVisibles) {
		this.columnVisibles = columnVisibles;
	}

	public boolean[] getColumnEditables() {
		return columnEditables;
	}

	public void setColumnEditables(boolean[] columnEditables) {
		this.columnEditables = columnEditables;
	}

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}
}
