/*
 * Moves tabular data between DataTableModel objects and files: CSV, fixed-width and delimited text
 * are parsed into models, and models are written back as CSV, tab-separated, delimited or
 * space-padded text. Word and Excel are driven through JACOB COM dispatch calls. A Word table
 * document is made by writing the model to a tab-separated temp file, opening it in Word and
 * converting its text to a table. Spreadsheets are read either cell by cell or by saving each
 * sheet to a temp file that the CSV reader parses. One shared instance comes from getInstance, and
 * most Word and Excel methods synchronize on it; most Word and Excel sessions end with a cleanup
 * that kills the application process by image name through a shell command, whose output
 * StreamGobbler threads drain, and saved file extensions come from probing fixed install folders
 * for the spreadsheet executable.
 */
package com.quaranix.common.cl;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;
import com.zalteria.util.db.DataTableModel;
import com.zalteria.util.file.FileHelper;
import com.zalteria.util.str.ArrayHelper;
import com.zalteria.util.str.ArrayPrinter;
import com.zalteria.util.str.CSVPrinter;
import com.zalteria.util.str.ExcelCSVParser;
import com.zalteria.util.str.MoreString;
import com.zalteria.util.str.StringHelper;
import com.zalteria.util.str.StringTokenizer;
import com.zalteria.util.str.StringTransformer;
import com.zalteria.util.str.TimingFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Every method works on its arguments and local variables only, and the two static fields are the
 * shared instance and a constant, so one object serves all callers. The synchronized methods take
 * this instance's lock, which keeps the synchronized Word and Excel writers from overlapping; that
 * matters because each cleanup kills every process with the application's image name.
 */
public class ContentLifter implements ContentLifterNameDefinitions{

  
  /**
   * Created when the class loads; with the private constructor below it is the only instance,
   * returned by getInstance and also fetched inside writeWord.
   */
  private static final ContentLifter INSTANCE = new ContentLifter();
  /**
   * Passed as the second argument of every Word SaveAs call in this class; none of the Excel
   * SaveAs calls use it.
   */
  private static final int wordFormatDefault   = 16;

  /**
   * Private so outside code cannot create a second instance; callers go through getInstance.
   */
  private ContentLifter() {
  }
  
  /**
   * Returns the same object on every call, so per-call data has to stay in locals and arguments,
   * never in instance fields.
   */
  public static ContentLifter getInstance() {
    return INSTANCE;
  }

  /**
   * Reads a Cp1252 CSV file whose first line becomes the column names; no row filtering is
   * applied.
   */
  public DataTableModel retrieveCSVData(String fileNameFrom) throws IOException {
    return retrieveCSVData(new File(fileNameFrom), true);
  }

  /**
   * Same as above, but the first line is kept as the first data row and no column identifiers are
   * set.
   */
  public DataTableModel retrieveCSVDataWithoutHeader(String fileNameFrom) throws IOException {
    return retrieveCSVData(new File(fileNameFrom), false);
  }
  
  /**
   * A filter column of -1 turns filtering off in the four-argument reader, so every record is
   * kept.
   */
  public DataTableModel retrieveCSVData(File fileFrom, boolean withHeaders) throws IOException {
    return retrieveCSVData(fileFrom, withHeaders, -1, null);
  }

  /**
   * Parses the file with ExcelCSVParser, one String array per record. The first record fixes the
   * column count; with headers it becomes the identifiers and is never filtered. When filterCol is
   * zero or more and filterVal is not null, a record is kept only if its trimmed field at
   * filterCol equals the trimmed filterVal ignoring case, so filterCol 1 with " tx" keeps the
   * record a,TX ,b. A null filterVal keeps every record. Each filtered record must have more than
   * filterCol fields, or the index throws ArrayIndexOutOfBoundsException.
   */
  public DataTableModel retrieveCSVData(File fileFrom, boolean withHeaders, int filterCol, String filterVal) throws IOException {
    DataTableModel dtm = new DataTableModel();

    // Decodes with the fixed Cp1252 charset instead of the platform default; outputCSVData encodes
    // with the same charset, so characters written there decode to the same characters here.
    BufferedReader br = new BufferedReader(
        new InputStreamReader(
        new FileInputStream(fileFrom), "Cp1252")
        );
    // The parser, not a plain split, turns each record into fields; getLine returns null at end of
    // input, which ends the loop below.
    ExcelCSVParser csvpar = new ExcelCSVParser(br);

    String[] inArr = null;
    int rowPointer = 0;
    while((inArr = csvpar.getLine()) != null){
      // Counts records from 1 so the first record can be told apart from the rest.
      rowPointer++;
      if(rowPointer == 1){
        // The column count comes only from the first record; later records are passed to addRow as
        // parsed, whatever their length.
        dtm.setColumnCount(inArr.length);
        if(withHeaders){
          dtm.setColumnIdentifiers(inArr);
        }else{
          // With no header line, the first record goes through the same filter test as every later
          // record, so it can be dropped too.
          if (filterCol>-1){
            if (filterVal != null){
              if (inArr[filterCol].trim().equalsIgnoreCase(filterVal.trim()))
                dtm.addRow(inArr);
            }else{
              dtm.addRow(inArr);
            }
          }else{
            dtm.addRow(inArr);
          }
        }
      }else{
        if (filterCol>-1){
          if (filterVal != null){
            if (inArr[filterCol].trim().equalsIgnoreCase(filterVal.trim()))
              dtm.addRow(inArr);
          }else{
            dtm.addRow(inArr);
          }
        }else{
          dtm.addRow(inArr);
        }
      }
    }
    
    // Closing the BufferedReader also closes the wrapped InputStreamReader and FileInputStream.
    br.close();
    
    return dtm;
  }
  
  /**
   * Cuts each line of a fixed-width file by character offsets. map has one entry per column: entry
   * i is {start, end} for every column but the last, and the last column uses only its start and
   * runs to the line end. With map {{0,5},{5,12},{12,0}} the line ABCDE1234567rest gives ABCDE,
   * 1234567 and rest. A line shorter than any end offset throws StringIndexOutOfBoundsException.
   * FileReader decodes with the platform default charset, unlike the Cp1252 readers.
   */
  public DataTableModel retrieveFixedData(File fileFrom, int[][] map, boolean withHeaders) throws IOException {
    DataTableModel dtm = new DataTableModel();

    FileReader fr = new FileReader(fileFrom);
    BufferedReader br = new BufferedReader(fr);
    String inStr = null;
    // Sized to map.length, so the number of columns is set by the map and not by the line
    // contents.
    String[] inArr = new String[map.length];
    int rowPointer = 0;
    while((inStr = br.readLine()) != null){
      rowPointer++;
      for (int i = 0; i < inArr.length; i++) {
        // Only the last column ignores its end offset, so trailing text of any length lands in
        // that column.
        if (i < inArr.length - 1) {
          inArr[i] = inStr.substring(map[i][0], map[i][1]);
        }
        else {
          inArr[i] = inStr.substring(map[i][0]);
        }
      }
      // Header handling matches retrieveCSVData, but there is no filter here: every line after the
      // header becomes a row.
      if(rowPointer == 1){
        dtm.setColumnCount(inArr.length);
        if(withHeaders){
          dtm.setColumnIdentifiers(inArr);
        }else{
          dtm.addRow(inArr);
        }
      }else{
        dtm.addRow(inArr);
      }
    }
    fr.close();
    return dtm;
  }

  /**
   * Delegates with filterCol -1, which disables filtering.
   */
  public DataTableModel retrieveDelimitedData(File fileFrom, String delim, boolean withHeaders) throws IOException {
    return retrieveDelimitedData(fileFrom, delim, withHeaders, -1, null);
  }

  
  /**
   * Splits each line on delim with the library StringTokenizer, after asking it to return empty
   * tokens, so two delimiters in a row are meant to give an empty field and keep later fields in
   * their columns. A new tokenizer is built for every line. Header and filter rules are the same
   * as in retrieveCSVData, including the need for each filtered line to have more than filterCol
   * fields.
   */
  public DataTableModel retrieveDelimitedData(File fileFrom, String delim, boolean withHeaders, int filterCol, String filterVal) throws IOException {
    DataTableModel dtm = new DataTableModel();

    // Cp1252 decoding, as in the CSV reader.
    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileFrom), "Cp1252"));

    StringTokenizer st = null;
    String inStr = null;
    String[] inArr = null;
    int rowPointer = 0;
    while((inStr = br.readLine()) != null){
      rowPointer++;
      st = new StringTokenizer(inStr, delim);
      st.setReturnEmptyTokens(true);
      inArr = st.toArray();
      if(rowPointer == 1){
        dtm.setColumnCount(inArr.length);
        if(withHeaders){
          dtm.setColumnIdentifiers(inArr);
        }else{
          if (filterCol>-1){
            if (filterVal != null){
              if (inArr[filterCol].trim().equalsIgnoreCase(filterVal.trim()))
                dtm.addRow(inArr);
            }else{
              dtm.addRow(inArr);
            }
          }else{
            dtm.addRow(inArr);
          }
        }
      }else{
        if (filterCol>-1){
          if (filterVal != null){
            if (inArr[filterCol].trim().equalsIgnoreCase(filterVal.trim()))
              dtm.addRow(inArr);
          }else{
            dtm.addRow(inArr);
          }
        }else{
          dtm.addRow(inArr);
        }
      }
    }
    br.close();
    return dtm;
  }

  /**
   * File-name form of the header-less delimited writer.
   */
  public void outputDelimitedDataWithoutHeader(DataTableModel outDtm, String fileTo, String delim) throws IOException {
    outputDelimitedData(outDtm, new File(fileTo), false, delim);
  }
  
  public void outputDelimitedDataWithoutHeader(DataTableModel outDtm, File fileTo, String delim) throws IOException {
    outputDelimitedData(outDtm, fileTo, false, delim);
  }
  
  /**
   * Uses "\n" as the line end on every platform; the five-argument form takes any other ending.
   */
  public void outputDelimitedData(DataTableModel outDtm, File fileTo, boolean outHeader, String delim) throws IOException {
    outputDelimitedData(outDtm, fileTo, outHeader, delim, "\n");
  }
  
  /**
   * Writes the optional header line, then one line per row, each followed by newLineChar, the last
   * line included. Values are turned into strings and nulls become empty text, so a null cell
   * yields an empty field between delimiters. FileWriter encodes with the platform default
   * charset, not the Cp1252 used by the CSV methods.
   */
  public void outputDelimitedData(DataTableModel outDtm, File fileTo, boolean outHeader, String delim, String newLineChar) throws IOException {
    FileWriter fw = new FileWriter(fileTo);
    String[] sArr;
    if(outHeader){
      sArr = ArrayHelper.objectToString(outDtm.getColumnNames());
      // Header names get the same null-to-empty treatment as data values.
      ArrayHelper.replaceNulls(sArr, "");
      fw.write(ArrayPrinter.printOneDimArrayToString(sArr, delim) + newLineChar);
    }
    for (int i = 0; i < outDtm.getRowCount(); i++) {
      sArr = ArrayHelper.objectToString(outDtm.getRowData(i));
      ArrayHelper.replaceNulls(sArr, "");
      fw.write(ArrayPrinter.printOneDimArrayToString(sArr, delim) + newLineChar);
    }
    fw.close();
  }

  /**
   * Writes rows as space-padded columns with CRLF line ends. Each column's width is the longest
   * value found, plus one space as separator; the last column is not padded. A value counts only
   * when its trimmed length beats the current maximum, and then its untrimmed length is stored.
   * For values ab and abcd the width is 4, so ab is padded to five characters. Every cell is cast
   * to String and trimmed, so all cells must be non-null Strings or the scan throws.
   */
  public void outputFixedData(DataTableModel outDtm, File fileTo, boolean outHeader) throws IOException {
    FileWriter fw = new FileWriter(fileTo);

    int[]    maxFldLen = new int[outDtm.getColumnCount()];
    String[] outRow    = new String[outDtm.getColumnCount()];

    //Count Max Width for each field
    for(int i = 0; i < outDtm.getColumnCount(); i++){
      int maxLen = 0;
      for(int j = 0; j < outDtm.getRowCount(); j++){
        if(((String)outDtm.getRowData(j)[i]).trim().length() > maxLen){
          maxLen = ((String)outDtm.getRowData(j)[i]).length();
        }
      }
      maxFldLen[i] = maxLen;
    }

    // Header names can only widen a column, by their trimmed length; this runs after the data scan
    // so the final width covers both.
    if(outHeader){
      for(int i = 0; i < outDtm.getColumnCount(); i++){
        if(outDtm.getColumnNames()[i].trim().length() > maxFldLen[i]){
          maxFldLen[i] = outDtm.getColumnNames()[i].trim().length();
        }
      }
      outRow = ArrayHelper.objectToString(outDtm.getColumnNames());
      for(int i = 0; i < outRow.length; i++){
        // The last column is left unpadded, so no line gets trailing spaces from it.
        if(i < outRow.length - 1){
          outRow[i] = StringHelper.postpad(outRow[i], maxFldLen[i] + 1);
        }
      }
      // Lines end with CRLF whatever the platform, while the delimited writers default to "\n".
      fw.write(ArrayPrinter.printOneDimArrayToString(outRow, "") + "\r\n");
    }

    for(int i = 0; i < outDtm.getRowCount(); i++){
      outRow = ArrayHelper.objectToString(outDtm.getRowData(i));
      for(int j = 0; j < outRow.length; j++){
        if(j < outRow.length - 1){
          outRow[j] = StringHelper.postpad(outRow[j], maxFldLen[j] + 1);
        }
      }
      fw.write(ArrayPrinter.printOneDimArrayToString(outRow, "") + "\r\n");
    }

    fw.close();
  }

  /**
   * Header on by default for the File and String forms.
   */
  public void outputFixedData(DataTableModel outDtm, File fileTo) throws IOException{
    outputFixedData(outDtm, fileTo, true);
  }
  
  public void outputFixedData(DataTableModel outDtm, String fileToName) throws IOException{
    outputFixedData(outDtm, new File(fileToName));
  }
  
  /**
   * The header-less forms pass false through the same three-argument writer.
   */
  public void outputFixedDataWithoutHeader(DataTableModel outDtm, File fileTo) throws IOException{
    outputFixedData(outDtm, fileTo, false);
  }
  
  public void outputFixedDataWithoutHeader(DataTableModel outDtm, String fileToName) throws IOException{
    outputFixedData(outDtm, new File(fileToName), false);
  }

  /**
   * Writes the header as returned by getColumnNames, then each row converted to strings with nulls
   * replaced by empty text, through CSVPrinter. Unlike the rows, the header array is handed over
   * without null replacement. Output is Cp1252 to match retrieveCSVData.
   */
  public void outputCSVData(DataTableModel outDtm, File fileTo, boolean outHeader) throws IOException {
    BufferedWriter bw =
        new BufferedWriter(
            new OutputStreamWriter(
                new FileOutputStream(fileTo), "Cp1252")
                );
    CSVPrinter csvprn =
        new CSVPrinter(bw)
                ;

    try{
      String[] sArr;
      if(outHeader){
        csvprn.println(outDtm.getColumnNames());
      }
      for (int i = 0; i < outDtm.getRowCount(); i++) {
        sArr = ArrayHelper.objectToString(outDtm.getRowData(i));
        ArrayHelper.replaceNulls(sArr, "");
        csvprn.println(sArr);
      }
    }finally{
      // Runs even when printing throws; closing the BufferedWriter flushes buffered text and
      // closes the file stream.
      bw.close();
    }
  }

  public void outputCSVData(DataTableModel outDtm, File fileTo) throws IOException{
    outputCSVData(outDtm, fileTo, true);
  }
  
  public void outputCSVDataWithoutHeader(DataTableModel outDtm, String fileToName) throws IOException{
    outputCSVData(outDtm, new File(fileToName), false);
  }
  
  public void outputCSVDataWithoutHeader(DataTableModel outDtm, File fileTo) throws IOException{
    outputCSVData(outDtm, fileTo, false);
  }

  /**
   * TSV output is the delimited writer with a tab delimiter and "\n" line ends, in the platform
   * default charset.
   */
  public void outputTSVData(DataTableModel outDtm, File fileTo, boolean outHeader) throws IOException {
    outputDelimitedData(outDtm, fileTo, outHeader, "\t");
  }

  public void outputTSVData(DataTableModel outDtm, File fileTo) throws IOException {
    outputTSVData(outDtm, fileTo, true);
  }
  
  public void outputTSVDataWithoutHeader(DataTableModel outDtm, String fileToName) throws IOException{
    outputTSVData(outDtm, new File(fileToName), false);
  }
  
  public void outputTSVDataWithoutHeader(DataTableModel outDtm, File fileTo) throws IOException{
    outputTSVData(outDtm, fileTo, false);
  }
  
  /**
   * TSV reading goes through retrieveDelimitedData with a tab, so it uses Cp1252 and the
   * tokenizer, not the CSV parser; the forms below differ only in argument type and header flag.
   */
  public DataTableModel retrieveTSVData(File fileFrom) throws IOException {
    return retrieveDelimitedData(fileFrom, "\t", true);
  }

  public DataTableModel retrieveTSVDataWithoutHeader(File fileFrom) throws IOException {
    return retrieveDelimitedData(fileFrom, "\t", false);
  }

  public DataTableModel retrieveTSVData(String fileNameFrom) throws IOException {
    return retrieveDelimitedData(new File(fileNameFrom), "\t", true);
  }

  public DataTableModel retrieveTSVDataWithoutHeader(String fileNameFrom) throws IOException {
    return retrieveDelimitedData(new File(fileNameFrom), "\t", false);
  }

  /**
   * Header line on; the WithoutHeader form keeps the first line as data.
   */
  public DataTableModel retrieveDelimitedData(String fileNameFrom, String delim) throws IOException {
    return retrieveDelimitedData(new File(fileNameFrom), delim, true);
  }

  public DataTableModel retrieveDelimitedDataWithoutHeader(String fileNameFrom, String delim) throws IOException {
    return retrieveDelimitedData(new File(fileNameFrom), delim, false);
  }

  /**
   * Prints the column names and then each row through ArrayPrinter, with | between values.
   */
  public void printDataTable(DataTableModel dataTable){
    ArrayPrinter.printOneDimArrayAsLine(dataTable.getColumnNames(), "|");
    for(int i = 0; i < dataTable.getRowCount(); i++){
      ArrayPrinter.printOneDimArrayAsLine(dataTable.getRowData(i), "|");
    }
  }
  
  /**
   * Splits one flat table into three linked tables, returned in the order master, first child,
   * second child. The master keeps every column but the last two, and only rows whose third column
   * is non-empty. A working table holds a RID, the first column, the second-to-last column and the
   * last column with spaces removed and passed through convRangeToCSV, keeping only rows whose
   * second-to-last value is non-empty. The first child takes its first three columns; the second
   * child gets one row per element convCSVToArray returns for that last value. A non-empty input
   * needs at least five columns, since mstRec[2] is read.
   */
  public List trasformFlatData(final DataTableModel flatData) throws Exception {
    DataTableModel mstTbl = new DataTableModel();
    DataTableModel tmpTbl = new DataTableModel();
    DataTableModel cldTbl1 = new DataTableModel();
    DataTableModel cldTbl2 = new DataTableModel();
    ArrayList retArr = new ArrayList();
    String[] mstRec = new String[flatData.getColumnCount() - 2];
    String[] tmpRec = new String[4];
    String[] cldRec = new String[3];
    String[] tmpArr = null;
    
    for(int i = 0; i < flatData.getColumnCount() - 2; i++){
      mstTbl.addColumn(flatData.getColumnName(i));
    }
    for(int i = 0; i < flatData.getRowCount(); i++){
      for(int j = 0; j < flatData.getColumnCount() - 2; j++){
        mstRec[j] = (String)flatData.getValueAt(i, j);
      }
      // A null or empty third column drops the row from the master only; the same row can still
      // reach the working table below.
      if(mstRec[2] != null && !mstRec[2].equals("")){
        mstTbl.addRow(mstRec);
      }
    }
    
    tmpTbl.addColumn("RID");
    tmpTbl.addColumn(flatData.getColumnName(0) + "_DESC");
    tmpTbl.addColumn(flatData.getColumnName(flatData.getColumnCount() - 2));
    tmpTbl.addColumn(flatData.getColumnName(flatData.getColumnCount() - 1));
    for(int i = 0; i < flatData.getRowCount(); i++){
      tmpRec[1] = (String)flatData.getValueAt(i, 0);
      tmpRec[2] = (String)flatData.getValueAt(i, flatData.getColumnCount() - 2);
      tmpRec[3] = (String)flatData.getValueAt(i, flatData.getColumnCount() - 1);
      // A null last value becomes empty text before spaces are deleted, so neither string helper
      // receives null.
      tmpRec[3] = (tmpRec[3] == null) ? "" : tmpRec[3];
      tmpRec[3] = StringHelper.deleteSpaces(tmpRec[3]);
      tmpRec[3] = StringTransformer.convRangeToCSV(tmpRec[3]);
      if(tmpRec[2] != null && !tmpRec[2].equals("")){
        // RID is the working table's row count plus one, so it numbers kept rows from 1 with no
        // gaps: if flat rows 1 and 3 pass the test, they get RIDs 1 and 2.
        tmpRec[0] = new Integer(tmpTbl.getRowCount() + 1).toString();
        tmpTbl.addRow(tmpRec);
      }
    }
    
    // Stops one column short, so the first child gets RID, the description and the code column;
    // cldRec has exactly those three slots.
    for(int i = 0; i < tmpTbl.getColumnCount() - 1; i++){
      cldTbl1.addColumn(tmpTbl.getColumnName(i));
    }
    for(int i = 0; i < tmpTbl.getRowCount(); i++){
      for(int j = 0; j < tmpTbl.getColumnCount() - 1; j++){
        cldRec[j] = (String)tmpTbl.getValueAt(i, j);
      }
      cldTbl1.addRow(cldRec);
    }
    
    cldTbl2.addColumn("RID");
    // The working table's first column is named RID, so this column is always named RID_MDC and
    // holds the parent RID.
    cldTbl2.addColumn(tmpTbl.getColumnName(0) + "_MDC");
    cldTbl2.addColumn(tmpTbl.getColumnName(tmpTbl.getColumnCount() - 1));
    for(int i = 0; i < tmpTbl.getRowCount(); i++){
      cldRec[1] = (String)tmpTbl.getValueAt(i, 0);
      // Each element from the list becomes its own row: if the parent with RID 1 yields the
      // elements A and B, rows 1,1,A and 2,1,B are added. A list of length zero adds nothing for
      // that parent.
      tmpArr = StringTransformer.convCSVToArray((String)tmpTbl.getValueAt(i, tmpTbl.getColumnCount() - 1));
      for(int j = 0; j < tmpArr.length; j++){
        // This RID counts across all parents, so it keeps rising from one parent's elements to the
        // next.
        cldRec[0] = new Integer(cldTbl2.getRowCount() + 1).toString();
        cldRec[2] = tmpArr[j];
        cldTbl2.addRow(cldRec);
      }
      
    }
    
    mstTbl.setTableName("CODE_DESC_MOD");
    cldTbl1.setTableName("CODE_MDC_MOD");
    cldTbl2.setTableName("MDC_DRG_MOD");
    
    retArr.add(mstTbl);
    retArr.add(cldTbl1);
    retArr.add(cldTbl2);
    
    return retArr;
  }

  /**
   * String form with | as the in-cell line-break marker.
   */
  public synchronized void writeWord(DataTableModel srcTab, String trgFileName) {
    writeWord(srcTab, new File(trgFileName), "|");
  }
  
  /**
   * A null array returns quietly; otherwise the array is viewed as a list.
   */
  public synchronized void writeWord(DataTableModel[] srcTabArr, File trgFile) {
    if (srcTabArr == null) return;
    writeWord(Arrays.asList(srcTabArr), trgFile);
  }
  
  /**
   * Builds one document from several tables. Each model's table name is saved as its title and
   * then cleared, and its pre- and post-text are set to one space, so the caller's models are
   * changed and stay changed. Each model is written to its own temp file by the single-table
   * writeWord, which ends by killing Word processes, before this method starts its own Word
   * session. In that session each temp document gets its title typed in front; then the contents
   * are copied and pasted in list order into a new document, which is saved to trgFile.
   */
  public synchronized void writeWord(List<DataTableModel> srcTabLst, File trgFile) {
    if (srcTabLst == null) return;

    File      tempFile = null;
    String    fName    = null;
    String    fExt     = null;
    List<File> tmpFiles = new ArrayList();
    List<String> titles = new ArrayList();
    for(DataTableModel dtm: srcTabLst){
      titles.add(dtm.getTableName());
      dtm.setTableName("");
      dtm.setPreText(" ");
      dtm.setPostText(" ");
      // The name is read after it was cleared, so the prefix is the target's base name plus two
      // underscores, such as report__ when the base name is report.
      fName = FileHelper.getFileJustName(trgFile.getName().toString()) + "_" + dtm.getTableName() + "_";
      // The temp extension follows getValidWordFileExtension, the same choice used when the final
      // name is adjusted.
      fExt  = "." + getValidWordFileExtension();
      try{
        tempFile = File.createTempFile(fName, fExt);
      }catch (IOException ex){
        ex.printStackTrace();
      }
      // Runs the full single-table writer with its default font, layout and date settings; the
      // cleared table name means its page header text is empty.
      writeWord(dtm, tempFile);
      tmpFiles.add(tempFile);
    }
    
    ActiveXComponent xl = new ActiveXComponent(
        "Word.Application");
  
    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));

      Dispatch documents = xl.getProperty("Documents").toDispatch();

      List<Dispatch> rangeLst = new ArrayList();
      
      Dispatch doc        = null;
      Dispatch tables     = null;
      Dispatch table      = null;
      Dispatch range      = null;
      Dispatch words      = null;
      Dispatch titleRange = null;
      for(int i = 0; i < tmpFiles.size(); i++){
        // Every temp document stays open, because its Content range is kept in rangeLst for the
        // copy step below.
        doc        = Dispatch.call(documents, "Open", new Object[] {tmpFiles.get(i).getAbsolutePath()}).toDispatch();
        tables     = Dispatch.get(doc, "Tables").toDispatch();
        // Fetching table 1 fails with a COM error if the temp document has no table, which sends
        // control to the catch block.
        table      = Dispatch.call(tables, "Item", new Object[] {new Variant(1)}).toDispatch();
        range      = Dispatch.get(doc, "Content").toDispatch();
        words      = Dispatch.get(range, "Words").toDispatch();
        // The title goes in before the first word of the document content, ahead of the table.
        titleRange = Dispatch.call(words, "First").toDispatch();
        Dispatch.call(titleRange, "InsertBefore", new Object[] {titles.get(i)});
        rangeLst.add(range);
      }
      
      // A new blank document receives all the pieces.
      Dispatch newDoc     = Dispatch.call(documents, "Add").toDispatch();
      Dispatch newContent = Dispatch.get(newDoc, "Content").toDispatch();
      Dispatch.call(newContent, "Collapse", new Object[] {new Variant(0)});
      for(Dispatch rng: rangeLst){
        // Range.Copy goes through the system clipboard, so any clipboard content is replaced while
        // this runs.
        Dispatch.call(rng, "Copy");
        // The content range is collapsed again before each paste so the paste goes into a single
        // insertion point of the new document instead of replacing text already pasted.
        Dispatch.call(newContent, "Collapse", new Object[] {new Variant(0)});
        Dispatch.call(newContent, "Paste");
      }

      // If the target extension differs from the recommended one, the .ext text in the absolute
      // path is swapped: report.txt with docx recommended is saved as report.docx.
      String fOutName = trgFile.getAbsolutePath();
      String fExtCurrent   = FileHelper.getFileExtension(fOutName).toLowerCase();
      String fExtRecommend = getValidWordFileExtension().toLowerCase();
      
      if(!fExtCurrent.equals(fExtRecommend)){
        fOutName = StringHelper.replace(fOutName, "." + fExtCurrent, "." + fExtRecommend);
      }

      Dispatch.call(newDoc,
          "SaveAs",
          new Object[] {new Variant(fOutName),
              new Variant(wordFormatDefault)});

      // Quit with false closes Word without saving, so the temp documents with their added titles
      // are discarded.
      xl.invoke("Quit", new Variant[] {
          new Variant(false)
        });

    }catch(Exception e){
      e.printStackTrace();
      // quitWord swallows its own errors, so the failed Word call stays the one that was printed.
      quitWord(xl);
    }finally{
      // Temp files are removed on success and failure alike; null entries are skipped.
      for(File f: tmpFiles){
        if(f != null) f.delete();
      }
    }
  }

  public synchronized void writeWord(DataTableModel srcTab, File trgFile) {
    writeWord(srcTab, trgFile, "|");
  }
  
  /**
   * Defaults: | as the line-break marker, the named font at 12 points, borders on, portrait and
   * one text column.
   */
  public synchronized void writeWord(DataTableModel srcTab, File trgFile, String lnBrk) {
    writeWord(srcTab, trgFile, lnBrk, "Times New Roman", 12, true, "Portrait", 1);
  }

  /**
   * Adds printDateTime true, so the footer carries the creation time.
   */
  public synchronized void writeWord(DataTableModel srcTab, File trgFile, String lnBrk, String fontType, int fontSize, boolean setTabBorder, String pageOrient, int textCol) {
    writeWord(srcTab, trgFile, lnBrk, fontType, fontSize, setTabBorder, pageOrient, textCol, true);
  }

  /**
   * Builds a Word table document from a model: the model is written as a TSV temp file, Word opens
   * it as text, the text after any pre-text is converted to a table, and then fonts, borders,
   * header row, cell line breaks, page header and footer, notes, post-text and note superscripts
   * are applied before saving. wordCleanup kills the Word process at the end whether the steps
   * succeed or fail. Errors are printed and not thrown, so callers cannot tell a failed write from
   * a good one.
   */
  public synchronized void writeWord(DataTableModel srcTab, File trgFile, String lnBrk, String fontType, int fontSize, boolean setTabBorder, String pageOrient, int textCol, boolean printDateTime) {
    // Timing starts before the null check; the elapsed time is printed only after a successful
    // save.
    long start = System.currentTimeMillis();
    // A null model returns before any file or Word process is created.
    if(srcTab == null) return;

    
    ContentLifter cl = ContentLifter.getInstance();
  
    File tempFile = null;
    try{
      // The temp file holds the header line first and then the rows, so the table's first row is
      // the header. It is only marked for deletion at JVM exit, since Word has it open during this
      // call. If createTempFile fails, tempFile stays null and the Open call below throws inside
      // the try.
      tempFile = File.createTempFile("tabtodoc", ".txt");
      cl.outputTSVData(srcTab, tempFile);
      tempFile.deleteOnExit();
    }catch (IOException e){
      e.printStackTrace();
    }

    ActiveXComponent xl = new ActiveXComponent(
        "Word.Application");
  
    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));

      Dispatch documents = xl.getProperty("Documents").toDispatch();
      Dispatch openDocument = Dispatch.call(documents, "Open",
          new Object[] {tempFile.getAbsolutePath()}).toDispatch();
      Dispatch.call(openDocument, "Activate");
      Dispatch.put(openDocument, "AutoHyphenation", new Variant(1));
      Dispatch.put(openDocument, "HyphenateCaps", new Variant(1));

      Dispatch pageSetup = null;
      if (pageOrient != null) {
        pageSetup = Dispatch.get(openDocument, "PageSetup").toDispatch();
        // Portrait, in any case and with spaces trimmed, gives 0 and every other text gives 1; a
        // null pageOrient leaves the orientation as it is.
        int pOr = (pageOrient.trim().equalsIgnoreCase("Portrait")) ? 0 : 1;
        Dispatch.put(pageSetup, "Orientation", new Variant(pOr));
      }
      
      // Values of 1 or less keep the page's current column layout.
      if (textCol > 1) {
        pageSetup = Dispatch.get(openDocument, "PageSetup").toDispatch();
        Dispatch textCols = Dispatch.get(pageSetup, "TextColumns").toDispatch();
        Dispatch.call(textCols, "SetCount", new Object[] {new Variant(textCol)});
      }
      
      Dispatch chars = Dispatch.get(openDocument, "Characters").toDispatch();
      Dispatch prePostTextRange = null;
      // Pre-text goes in before the first character; its length is used below as the table range
      // start, so these steps must stay in this order.
      String prePostText = srcTab.getPreText();
      if (prePostText != null) {
        prePostTextRange = Dispatch.call(chars, "First").toDispatch();
        Dispatch.call(prePostTextRange, "InsertBefore", new Object[] {prePostText});
      }
      
      // Counted after the pre-text insert, so both ranges reach the real end of the document.
      int charCount = (Dispatch.get(chars, "Count")).toInt();
      Dispatch docRange = Dispatch.call(openDocument, 
          "Range", 
          new Object[] {new Variant(0), new Variant(charCount)}).toDispatch();
      
      // With a one-space pre-text the table range runs from 1 to the end, so the space stays
      // outside the table; with no pre-text the whole document is converted.
      Dispatch tabRange = Dispatch.call(openDocument, 
          "Range", 
          new Object[] {new Variant((prePostText == null) ? 0 : prePostText.length()), new Variant(charCount)}).toDispatch();
      
      // The font covers the whole document, pre-text included, and is set before the table
      // conversion.
      Dispatch font = Dispatch.get(docRange, "Font").toDispatch();
      Dispatch.put(font, "Name", fontType);
      Dispatch.put(font, "Size", new Variant(fontSize));
      
      //Convert To Table
      Dispatch tab = Dispatch.call(tabRange, "ConvertToTable", 
          new Object[] { new Variant(1), }).toDispatch();
  
      // Both table flags are passed as the text True and left to the COM layer to convert.
      Dispatch.put(tab, "AllowAutoFit", "True");
  
      Dispatch.put(tab, "AllowPageBreaks", "True");
      
      //Set Border
      Dispatch tabBorders = Dispatch.get(tab, "Borders").toDispatch();
      // setTabBorder turns all table borders on or off as one setting.
      Dispatch.put(tabBorders, "Enable", new Variant(setTabBorder));

      
      //Make Header Bold
      Dispatch rows      = Dispatch.get(tab, "Rows").toDispatch();
      // Row 1 is the TSV header line; bold text and HeadingFormat mark it as the header row, which
      // Word repeats at the top of each page the table spans.
      Dispatch row       = Dispatch.get(rows, "First").toDispatch();
      Dispatch rowRange  = Dispatch.get(row, "Range").toDispatch();
      Dispatch.put(rowRange, "Bold", new Variant(true));
      Dispatch.put(row, "HeadingFormat", new Variant(true));

      // Counts are read once after the conversion; the cell loop below changes text only, not the
      // number of rows or columns.
      int rowCnt = Dispatch.get(rows, "Count").toInt();
      Dispatch cols  = Dispatch.get(tab, "Columns").toDispatch();
      int      colCnt = Dispatch.get(cols, "Count").toInt();
      
      Dispatch row2   = null, cells = null, cell = null, cellRange = null;
      String cellTxt  = null;
      // Skipped when lnBrk is null or empty. Rows start at 2 so the header keeps its text, and
      // indexes are 1-based as in COM. A cell whose text contains lnBrk, ignoring case, has its CR
      // and LF characters removed and each marker replaced by a newline, so Line1|Line2 becomes
      // two lines. Each cell costs several COM round trips, so time grows with rows times columns.
      if (lnBrk != null && !lnBrk.equals("")) {
        for(int i = 2; i <= rowCnt; i++){ 
          for(int j = 1; j <= colCnt; j++){
            row2       = Dispatch.call(rows, "Item", new Object[] {new Variant(i)}).toDispatch();
            cells      = Dispatch.get(row2, "Cells").toDispatch();
            cell = Dispatch.call(cells, "Item", new Object[] {new Variant(j)}).toDispatch();
            cellRange  = Dispatch.get(cell, "Range").toDispatch();
            cellTxt    = Dispatch.get(cellRange, "Text").toString();
            if(MoreString.indexOfIgnoreCase(cellTxt, lnBrk) > -1){
              cellTxt = StringHelper.replace(cellTxt, "\r", "");
              cellTxt = StringHelper.replace(cellTxt, "\n", "");
              cellTxt = StringHelper.replace(cellTxt, lnBrk, "\n");
              Dispatch.put(cellRange, "Text", cellTxt);
            }
          }
        }
      }
      
      
      //Adding header(s) for the table
      Dispatch sections = Dispatch.get(openDocument, "Sections").toDispatch();
      Dispatch section  = Dispatch.call(sections, "Item", 
          new Object[] { new Variant(1) }).toDispatch();
      // A null table name leaves the page header alone; an empty name, as set by the list writer,
      // still writes empty header text.
      if(srcTab.getTableName() != null){
        Dispatch headers  = Dispatch.get(section, "Headers").toDispatch();
        Dispatch header   = Dispatch.call(headers, "Item", new Object[] { new Variant(1) }).toDispatch();
        Dispatch range    = Dispatch.get(header, "Range").toDispatch();
        // Header text uses the same font name and size as the body.
        Dispatch fontT    = Dispatch.get(range, "Font").toDispatch();
        
        Dispatch.put(fontT, "Name", fontType);
        Dispatch.put(fontT, "Size", new Variant(fontSize));
  
        Dispatch.put(range, "Text", srcTab.getTableName());
        Dispatch paragraphs = Dispatch.get(range, "Paragraphs").toDispatch();
        Dispatch.put(paragraphs, "Alignment", new Variant(1));
      }
      
      //Adding footer(s) for the table
      Dispatch footers = Dispatch.get(section, "Footers").toDispatch();
      Dispatch footer  = Dispatch.call(footers, "Item", new Object[] { new Variant(1) }).toDispatch();
      // The first footer's range gets the date text, then page numbers, then the font.
      Dispatch range = Dispatch.get(footer, "Range").toDispatch();
      
      // DateFormat.getInstance gives the default short date and time style, shown here in the
      // US/Eastern zone whatever the machine's own zone is.
      if(printDateTime == true){
        DateFormat df = DateFormat.getInstance();
        df.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
        Dispatch.put(range, "Text", "Created on " + df.format(Calendar.getInstance().getTime()));
      }
      Dispatch pageNums = Dispatch.get(footer, "PageNumbers").toDispatch();
      // Page numbers go into the same footer whether or not the date was written.
      Dispatch.call(pageNums, "Add", 
          new Object[] { new Variant(2), new Variant(1) });
      
      Dispatch fontT = null;
      fontT = Dispatch.get(range, "Font").toDispatch();
      Dispatch.put(fontT, "Name", fontType);
      Dispatch.put(fontT, "Size", new Variant(fontSize));
      
      //Adding Notes
      Dispatch mainRange = Dispatch.get(section, "Range").toDispatch();
      // Words of the section range; Last is fetched again before each insert so each note lands at
      // the current end of the document.
      Dispatch words = Dispatch.get(mainRange, "Words").toDispatch();
      
      // A null or empty notes map writes nothing here and skips the superscript pass below.
      if(srcTab.getNotes() != null && srcTab.getNotes().size() >= 1){
        // Each note string gets a leading "(" and uses ") " as separator, so an entry keyed 1
        // reads (1) followed by its text when the key comes first.
        String[] noteArr = ArrayPrinter.printMapToStrings(srcTab.getNotes(), ") ");
        Dispatch noteTitleRange = Dispatch.call(words, "Last").toDispatch();
        // The title replaces the text of the last word range and is set bold; each note line after
        // it sets bold off again.
        Dispatch.put(noteTitleRange, "Text", "Notes:\n");
        Dispatch.put(noteTitleRange, "Bold", new Variant(true));
        Dispatch noteRange = null;
        for(String note: noteArr){
          noteRange = Dispatch.call(words, "Last").toDispatch();
          Dispatch.put(noteRange, "Text", "(" + note + "\n");
          Dispatch.put(noteRange, "Bold", new Variant(false));
        }
      }
      
      //Add Remarks to the end of file
      prePostText = srcTab.getPostText();
      // Post-text, such as the single space set by the list writer, goes after the notes, at the
      // very end.
      if (prePostText != null) {
        prePostTextRange = Dispatch.call(words, "Last").toDispatch();
        Dispatch.call(prePostTextRange, "InsertAfter", new Object[] {prePostText});
      }
      
      //Make Superscript for all notes references;
      Dispatch find     = null;
      Dispatch noteFont = null;
      Dispatch content  = null;
      boolean  found    = false;
      String   noteInd  = null;
      // For each note, the key is the text before the first | in its map string. Searching from
      // the document Content moves that range onto each match, so the font change hits only the
      // matched (key) text, and the search repeats until Found is false. A key 3 thus makes every
      // (3) in the document superscript, including the one at the start of its own note line.
      if(srcTab.getNotes() != null && srcTab.getNotes().size() >= 1){
        String[] noteArr2 = ArrayPrinter.printMapToStrings(srcTab.getNotes(), "|");
        for(String note: noteArr2){
          content  = Dispatch.get(openDocument, "Content").toDispatch();
          find     = Dispatch.get(content, "Find").toDispatch();
          noteInd  = StringHelper.split(note, "|")[0];
          Dispatch.call(find, "Execute", new Object[] { "(" + noteInd + ")" });
          
          // Found is read again after each Execute; the loop ends on the first search that finds
          // nothing.
          for(found = Dispatch.get(find, "Found").toBoolean(); found; found = Dispatch.get(find, "Found").toBoolean()){
            noteFont = Dispatch.get(content, "Font").toDispatch();
            Dispatch.put(noteFont, "Superscript", new Variant(true));
            Dispatch.call(find, "Execute", new Object[] { "(" + noteInd + ")" });
          }
          
          // A final Execute with the full positional argument list passes the bracketed key as
          // search text and the bare key in the replacement-text position.
          Dispatch.invoke(find, "Execute", Dispatch.Method, new Object[] {
              "(" + noteInd + ")",
              "false",
              "false",
              "false",
              "false",
              "false",
              "true",
              "1",
              "false",
              noteInd,
              "2"
            }, new int[1]);
          
        }
      }
      
      // Autofit runs after every text change so column widths fit the final cell contents.
      int wdAutoFitContent = 1;
      Dispatch.call(tab, "AutoFitBehavior", new Object[] { new Variant( wdAutoFitContent  ) } );

      
      // Same extension swap as the list writer, driven by the Excel probe.
      String fName = trgFile.getAbsolutePath();
      String fExtCurrent   = FileHelper.getFileExtension(fName).toLowerCase();
      String fExtRecommend = getValidWordFileExtension().toLowerCase();
      
      if(!fExtCurrent.equals(fExtRecommend)){
        fName = StringHelper.replace(fName, "." + fExtCurrent, "." + fExtRecommend);
      }

      Dispatch.call(openDocument,
                    "SaveAs",
                    new Object[] {new Variant(fName),
                                  new Variant(wordFormatDefault)});

      // Quit without saving; the document was already saved under fName.
      xl.invoke("Quit", new Variant[] {
          new Variant(false)
        });
      long end = System.currentTimeMillis();
      System.out.println("WriteWord() for file: " + trgFile.getName() + " was completed in: " + TimingFormat.getSec(end - start) + " sec.");
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      // Runs on success and failure; it ends every process named WINWORD.EXE, including Word
      // sessions opened elsewhere on the machine.
      wordCleanup();
    }
    
  }

  /**
   * Opens an existing Word file, sets its text columns when colNum is more than 1, and saves it to
   * trgFile with the fixed Word format. A null srcFile returns at once. On success Word only gets
   * Quit, and on failure quitWord; this method does not kill the process.
   */
  public synchronized void formatDocument(File srcFile, File trgFile, int colNum) {
    if(srcFile == null) return;

    ActiveXComponent xl = new ActiveXComponent(
        "Word.Application");
  
    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));

      Dispatch documents = xl.getProperty("Documents").toDispatch();
      Dispatch openDocument = Dispatch.call(documents, "Open",
          new Object[] {srcFile.getAbsolutePath()}).toDispatch();
      Dispatch.call(openDocument, "Activate");

      Dispatch pageSetup = null;
      if (colNum > 1) {
        pageSetup = Dispatch.get(openDocument, "PageSetup").toDispatch();
        Dispatch textCols = Dispatch.get(pageSetup, "TextColumns").toDispatch();
        Dispatch.call(textCols, "SetCount", new Object[] {new Variant(colNum)});
      }

      // trgFile is used as given, while writeWord may swap the extension.
      Dispatch.call(openDocument,
                    "SaveAs",
                    new Object[] {new Variant(trgFile.getAbsolutePath()),
                                  new Variant(wordFormatDefault)});

      xl.invoke("Quit", new Variant[] {
          new Variant(false)
        });

    }catch(Exception e){
      e.printStackTrace();
      quitWord(xl);
    }
  }

  /**
   * Sends Quit without saving and prints any error instead of throwing, so it can be called from a
   * catch block without replacing the first failure.
   */
  private void quitWord(ActiveXComponent app){
    try{
      app.invoke("Quit", new Variant[] {
          new Variant(false)
        });
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Reads every sheet cell by cell through COM: columns A to Z of each row are fetched, fully
   * blank rows are skipped and counted, and the scan of a sheet stops after its fifth blank row or
   * 65536 rows. The counter is never reset, so five blank rows in total end the sheet even when
   * data follows them. The rows are then cut to the widest real row length. On failure the partly
   * filled array is returned, and Excel processes are killed on every path.
   */
  public DataTableModel[] readExcel0(File srcFile){
    DataTableModel[] tabDataArr = null;

    DataTableModel tmpTab = null;
    
    ActiveXComponent xl = new ActiveXComponent(
        "Excel.Application");
  
    try{
      xl.setProperty("Visible", new Variant(false));
      // DisplayAlerts is true here, while readExcel sets it false.
      xl.setProperty("DisplayAlerts", new Variant(true));
  
      Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
      Dispatch activeWorkbook = Dispatch.call(workbooks, "Open",
          new Object[] {srcFile.getAbsolutePath()}).toDispatch();
      Dispatch.call(activeWorkbook, "Activate");
      Dispatch worksheets = Dispatch.get(activeWorkbook, "Worksheets").toDispatch();
      int worksheetCount = Dispatch.get(worksheets, "Count").toInt();
      // InternalError is an Error, not an Exception, so the catch below does not take it; the
      // finally cleanup still runs and the error reaches the caller.
      if(worksheetCount < 1) throw new InternalError("CMS Data Converter Error: Empty Workbook: " + worksheetCount);
      // Models are created up front, so from here on the array returned on failure has no null
      // slots.
      tabDataArr = new DataTableModel[worksheetCount];
      for (int i = 0; i < tabDataArr.length; i++) {
        tabDataArr[i] = new DataTableModel();
      }
      
      Dispatch activeWorksheet = null;
      String activeWorksheetName = null;
      String   ct = null;
      String[] tabRec = null;
      for (int i = 0; i < worksheetCount; i++) {
        // Sheets are fetched by 1-based index.
        activeWorksheet = Dispatch.invoke(activeWorkbook, "Worksheets",
            Dispatch.Get, new Object[] {new Integer(i + 1)}, new int[1]).
            toDispatch();
        Dispatch.call(activeWorksheet, "Activate");
        activeWorksheetName = Dispatch.get(activeWorksheet, "Name").
            toString();
        tabDataArr[i].setTableName(activeWorksheetName);
        tmpTab = new DataTableModel();
        // The working table always has 26 columns, one per letter A to Z; later columns are never
        // read.
        tmpTab.setColumnCount(26);
        
        char ch = 'A';
        Dispatch cell = null;
        int empRowCtr = 0;
        // Scan columns A..Z row by row until five empty rows have been seen
        for(int j = 0; j < 65536 && empRowCtr < 5; j++){
          tabRec = new String[26];
          ch = 'A';
          int blColCtr = 0;
          for(int k = 0; k < tabRec.length; k++){
            // Builds the A1-style address from the letter and the 1-based row: k 2 on j 0 gives
            // C1, and ch++ walks A to Z across the 26 cells.
            String ci = new Character(ch).toString() + new Integer(j + 1).toString();
            cell = Dispatch.invoke(activeWorksheet, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            ct = Dispatch.get(cell, "Value").toString();
            // Null, empty or the text null all count as blank and are stored as empty text; a row
            // counts as blank only when all 26 cells are.
            if(ct == null || ct.equals("") || ct.equalsIgnoreCase("null")) {
              blColCtr++;
              ct = "";
            }
            tabRec[k] = ct;
            ch++;
          }
          if(blColCtr == tabRec.length){
            empRowCtr++;
          }else{
            tmpTab.addRow(tabRec);
          }
          // Progress line every 100 scanned rows, starting with row 0.
          if(j % 100 == 0){
            System.out.println("Table: " + tabDataArr[i].getTableName()
                               + " (Row: " + j + ") has been processing...");
          }
        }
        // newRowLen is the largest getRealArrayLength over all kept rows, and the final table gets
        // that many columns; cells past it are dropped.
        int newRowLen = 0;
        int[] rowLens = new int[tmpTab.getRowCount()];
        for(int l = 0; l < tmpTab.getRowCount(); l++){
          rowLens[l] = ArrayHelper.getRealArrayLength(tmpTab.getRowData(l));
        }
        newRowLen = ArrayHelper.getMax(rowLens);
        tabDataArr[i].setColumnCount(newRowLen);
        String[] newRow = new String[newRowLen];
        for(int l = 0; l < tmpTab.getRowCount(); l++){
          for(int m = 0; m < tmpTab.getColumnCount(); m++){
            if(m < newRowLen){
              // Blank cells were stored as empty text, not null, so toString here has a value to
              // work on.
              newRow[m] = tmpTab.getValueAt(l, m).toString();
            }
          }
          tabDataArr[i].addRow(newRow);
        }
      }
      // Close(false) discards any change to the workbook before Excel is asked to quit.
      Dispatch.call(activeWorkbook, "Close", new Object[] {new Variant(false)});
      xl.invoke("Quit", new Variant[] {});
    }catch(Exception e){
      e.printStackTrace();
      // Returns whatever was filled so far; the finally block still runs before the return
      // completes.
      return tabDataArr;
    }finally{
      excelCleanup();
    }
    return tabDataArr;
  }
  
  /**
   * Reads every sheet by saving the workbook once per sheet, with that sheet active, to a temp
   * file and parsing the file with retrieveCSVData, first line as header. Each returned model
   * takes the sheet name, the parsed column names and count, and the parsed data through
   * addDataTable. Any exception makes the method return null, and Excel processes are killed on
   * every path.
   */
  public DataTableModel[] readExcel(File srcFile){
    DataTableModel[] tabDataArr = null;
    DataTableModel tmpTab = null;
    File tmpFl = null;
    
    ActiveXComponent xl = new ActiveXComponent(
        "Excel.Application");
  
    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));
  
      Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
      Dispatch activeWorkbook = Dispatch.call(workbooks, "Open",
          new Object[] {srcFile.getAbsolutePath()}).toDispatch();
      Dispatch.call(activeWorkbook, "Activate");
      Dispatch worksheets = Dispatch.get(activeWorkbook, "Worksheets").toDispatch();
      int worksheetCount = Dispatch.get(worksheets, "Count").toInt();
      if(worksheetCount < 1) throw new InternalError("CMS Data Converter Error: Empty Workbook: " + worksheetCount);
      tabDataArr = new DataTableModel[worksheetCount];
      for (int i = 0; i < tabDataArr.length; i++) {
        tabDataArr[i] = new DataTableModel();
      }
      
      Dispatch activeWorksheet = null;
      String activeWorksheetName = null;
      for (int i = 0; i < worksheetCount; i++) {
        activeWorksheet = Dispatch.invoke(activeWorkbook, "Worksheets",
            Dispatch.Get, new Object[] {new Integer(i + 1)}, new int[1]).
            toDispatch();
        Dispatch.call(activeWorksheet, "Activate");
        activeWorksheetName = Dispatch.get(activeWorksheet, "Name").
            toString();

        // createTempFile only reserves a unique name: the empty file is deleted at once and SaveAs
        // writes a new file at that path, which deleteOnExit still removes when the JVM exits.
        tmpFl = File.createTempFile("TSV", ".txt");
        tmpFl.deleteOnExit();
        tmpFl.delete();
        Dispatch.call(activeWorkbook, "SaveAs",
            new Object[] {new Variant(tmpFl.getAbsolutePath()), new Variant(6)});
        
        tabDataArr[i].setTableName(activeWorksheetName);

        // The temp file is parsed as Cp1252 and its first line becomes the column names.
        DataTableModel dtm = retrieveCSVData(tmpFl, true);
        tabDataArr[i].setColumnIdentifiers(dtm.getColumnNames());
        tabDataArr[i].setColumnCount(dtm.getColumnCount());
        tabDataArr[i].addDataTable(dtm);
      }
      Dispatch.call(activeWorkbook, "Close", new Object[] {new Variant(false)});
      xl.invoke("Quit", new Variant[] {});
    }catch(Exception e){
      e.printStackTrace();
      // Unlike readExcel0, a failure returns null rather than a partial array.
      return null;
    }finally{
      excelCleanup();
    }
    return tabDataArr;
  }

  /**
   * String form of readExcel, the temp-file reader, not readExcel0.
   */
  public DataTableModel[] readExcel(String trgFileName) {
    return readExcel(new File(trgFileName));
  }
  
  /**
   * Delegates to the two-argument File writer, which writes one sheet without fonts or page setup.
   */
  public void writeExcel(DataTableModel srcTab, String trgFileName) {
    writeExcel(srcTab, new File(trgFileName));
  }
  
  /**
   * Returns docx exactly when the Excel probe returns a value ending in x, that is xlsx; otherwise
   * doc.
   */
  public synchronized String getValidWordFileExtension() {
    String fExt = null;
    if (getValidExcelFileExtension().endsWith("x")) {
      fExt = "docx";
    }else{
      fExt = "doc";
    }
    return fExt;
  }
  
  /**
   * Returns xlsx when any probed EXCEL.EXE path exists and xls otherwise; every Word and Excel
   * save name is adjusted to this answer.
   */
  public synchronized String getValidExcelFileExtension() {
    String fExt = null;
    // Office 2007 (Office12) and every later version, in either folder layout, save as xlsx
    boolean office2007 = false;
    // 5 version folders times 4 install roots gives 20 path checks, all run on every call; |=
    // keeps the flag true once any path exists.
    for (int ver = 12; ver <= 16; ver++) {
      for (String dir : new String[] {"C:/Program Files (x86)/Microsoft Office/", "C:/Program Files/Microsoft Office/", "C:/Program Files (x86)/Microsoft Office/root/", "C:/Program Files/Microsoft Office/root/"}) {
        office2007 |= (new File(dir + "Office" + ver + "/EXCEL.EXE")).exists();
      }
    }
    if(office2007){
      fExt = "xlsx";
    }else{
      fExt = "xls";
    }
    return fExt;
  }
  
  public synchronized void writeExcel(List<DataTableModel> srcTabList, File trgFile) {

  }
  
  /**
   * Starts Excel, adds a one-sheet workbook filled from srcTab, and returns that workbook with
   * Excel still running. The caller must hand the result to saveExcel, which saves it and quits
   * Excel; nothing else here ends that session. A null srcTab returns null before Excel starts.
   */
  private synchronized Dispatch createExcel(DataTableModel srcTab) {
    if(srcTab == null) return null;

    ActiveXComponent xl = new ActiveXComponent("Excel.Application");
    
    xl.setProperty("Visible", new Variant(false));
    xl.setProperty("DisplayAlerts", new Variant(false));
    
    xl.setProperty("SheetsInNewWorkbook", 1);                                  //Setting NewBook With One Sheet
    int defSheetNum = (int)xl.getProperty("SheetsInNewWorkbook").getDouble();

    Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
    Dispatch workbook = Dispatch.get(workbooks, "Add").toDispatch();

    Dispatch worksheets = Dispatch.get(workbook, "Worksheets").toDispatch();
    // With one sheet per new workbook, the loop below writes srcTab once; each further sheet would
    // receive the same table.
    int worksheetCount = Dispatch.get(worksheets, "Count").toInt();
    if(srcTab != null){
      Dispatch ws     = null;
      DataTableModel  dtm    = null;
      String tbName   = null;
      String [] cHd   = null;
      String ci       = null;
      Dispatch cell   = null;
      String[] row    = null;
      Dispatch hdrRow = null;
      Dispatch hdrFont= null;
      Dispatch afCols = null;
      String[] cTps   = null;
      String[] noteArr = null;
      for(int i = 0; i < worksheetCount; i++){
        ws = Dispatch.invoke(workbook, "Worksheets", Dispatch.Get, new Object[] {new Integer(i + 1)}, new int[1]).toDispatch();
        dtm = srcTab;
        
        tbName = dtm.getTableName();
        // A null name becomes Sheet1. Otherwise : * [ ] \ / ? and . are deleted and the result is
        // cut to 31 characters, the longest sheet name Excel accepts; Q1: A/B.x becomes Q1 ABx.
        if(tbName == null) tbName = "Sheet1";
        else{
          tbName = StringHelper.deleteSubstring(tbName, ":");
          tbName = StringHelper.deleteSubstring(tbName, "*");
          tbName = StringHelper.deleteSubstring(tbName, "[");
          tbName = StringHelper.deleteSubstring(tbName, "]");
          tbName = StringHelper.deleteSubstring(tbName, "\\");
          tbName = StringHelper.deleteSubstring(tbName, "/");
          tbName = StringHelper.deleteSubstring(tbName, "?");
          tbName = StringHelper.deleteSubstring(tbName, ".");
        }
        Dispatch.put(ws, "Name", (tbName.length() > 31) ? tbName.substring(0, 31) : tbName);
        
        // Column names go in row 1, with index j turned into a column letter by
        // getExcelColumnName; data starts at row 2, so model row j lands on sheet row j + 2.
        cHd = dtm.getColumnNames();
        for(int j = 0; j < cHd.length; j++){
          ci = StringHelper.getExcelColumnName(j) + "1";
          cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
          Dispatch.put(cell, "Value", cHd[j]);
        }
        
        cTps = dtm.getColumnTypes();
        for(int j = 0; j < dtm.getRowCount(); j++){
          row = ArrayHelper.objectToString(dtm.getRowData(j));
          for(int k = 0; k < row.length; k++){
            ci = StringHelper.getExcelColumnName(k) + "" + (j + 2);
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();

            // A value that isNumber accepts, in a column whose type contains STR or CHAR or is
            // exactly TEXT (ignoring case, and for TEXT surrounding spaces), gets a leading
            // apostrophe so Excel keeps it as text; 00123 in a VARCHAR column is sent as '00123
            // and keeps its zeros. Columns with no type entry are left as they are.
            if(cTps != null && k < cTps.length && cTps[k] != null && StringHelper.isNumber(row[k]) 
                && (MoreString.indexOfIgnoreCase(cTps[k], "STR") > -1 || cTps[k].trim().equalsIgnoreCase("TEXT") || MoreString.indexOfIgnoreCase(cTps[k], "CHAR") > -1)){
              row[k] = "'" + row[k];
            }
            
            Dispatch.put(cell, "Value", row[k]);
          }
        }

        hdrRow = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { "A1:" + StringHelper.getExcelColumnName(dtm.getColumnCount()) + "1" }, new int[1]).toDispatch();
        hdrFont = Dispatch.get(hdrRow, "Font").toDispatch();
        Dispatch.put(hdrFont, "Bold", "True");
        
        // AutoFit runs before the notes are written, so long note text does not widen column A.
        afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "A:" + StringHelper.getExcelColumnName(dtm.getColumnCount()) }, new int[1]).toDispatch();
        Dispatch.get(afCols, "AutoFit");
        
        
        // Notes start two rows below the data: with 10 rows, data fills rows 2 to 11, row 12 stays
        // empty, Notes: goes in A13 and the notes fill A14 down, each written as ( plus its map
        // string.
        if(dtm.getNotes() != null && srcTab.getNotes().size() >= 1){
          noteArr = ArrayPrinter.printMapToStrings(dtm.getNotes(), ")-");
          ci = "A" + (dtm.getRowCount() + 3);    //will put in the first column
          
          cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
          Dispatch.put(cell, "Value", "Notes:");
          
          hdrFont = Dispatch.get(cell, "Font").toDispatch();
          Dispatch.put(hdrFont, "Bold", "True");
          
          for(int j = 0; j < noteArr.length; j++){
            ci = "A" + (dtm.getRowCount() + j + 4);      
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            Dispatch.put(cell, "Value", "(" + noteArr[j]);
          }
        }
      }
    }
    
    // Still open in the running Excel instance; it must go to saveExcel.
    return workbook;
  }
  
  private synchronized Dispatch formatExcel(Dispatch wb, String fontType, int fontSize, String pageOrient, boolean printDateTime, boolean style) {
    return wb;
  }
  
  /**
   * Reaches the running Excel instance through the workbook's Application, saves its
   * ActiveWorkbook, the one createExcel added, under the adjusted name, then quits and kills Excel
   * processes. A null workbook returns without quitting. There is no try block, so a COM failure
   * here reaches the caller before the cleanup line.
   */
  private synchronized void saveExcel(Dispatch wb, File trgFile) {
    if(wb == null) return;
    
    String fName = trgFile.getAbsolutePath();
    String fExtCurrent   = FileHelper.getFileExtension(fName).toLowerCase();
    String fExtRecommend = getValidExcelFileExtension().toLowerCase();
    
    if(!fExtCurrent.equals(fExtRecommend)){
      fName = StringHelper.replace(fName, "." + fExtCurrent, "." + fExtRecommend);
    }
    
    ActiveXComponent xl = new ActiveXComponent(Dispatch.get(wb, "Application").toDispatch());
    
    Dispatch workbook = xl.getProperty("ActiveWorkbook").toDispatch();
    Dispatch.call(workbook, "SaveAs", new Object[] {new Variant(fName)});
    
    xl.invoke("Quit", new Variant[] {});
    excelCleanup();
  }
  
  /**
   * Writes one model to a new one-sheet workbook like the two-argument writer, then applies
   * fontType and fontSize to the used area, page orientation, fit-to-width printing and footers,
   * and, when styleLikeWord is true, fixed column widths with wrapping and notes in column B
   * instead of A. Errors are printed, not thrown, and Excel processes are killed in finally on
   * every path.
   */
  public synchronized void writeExcel(DataTableModel srcTab, File trgFile, String fontType, int fontSize, String pageOrient, boolean printDateTime, boolean styleLikeWord) {
    long start = System.currentTimeMillis();
    if(srcTab == null) return;

    ActiveXComponent xl = new ActiveXComponent("Excel.Application");

    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));
      
      xl.setProperty("SheetsInNewWorkbook", 1);                                  //Setting NewBook With One Sheet
      int defSheetNum = (int)xl.getProperty("SheetsInNewWorkbook").getDouble();

      Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
      Dispatch workbook = Dispatch.get(workbooks, "Add").toDispatch();
      Dispatch worksheets = Dispatch.get(workbook, "Worksheets").toDispatch();
      int worksheetCount = Dispatch.get(worksheets, "Count").toInt();
  
      if(srcTab != null){
        Dispatch ws     = null;
        DataTableModel  dtm    = null;
        String tbName   = null;
        String [] cHd   = null;
        String ci       = null;
        Dispatch cell   = null;
        String[] row    = null;
        Dispatch hdrRow = null;
        Dispatch hdrFont= null;
        Dispatch afCols = null;
        String[] cTps   = null;
        String[] noteArr = null;
        for(int i = 0; i < worksheetCount; i++){
          ws = Dispatch.invoke(workbook, "Worksheets", Dispatch.Get, new Object[] {new Integer(i + 1)}, new int[1]).toDispatch();
          dtm = srcTab;
          
          // Sheet name, header, typed values and notes rows follow the same rules as createExcel;
          // only the notes column and the formatting below differ.
          tbName = dtm.getTableName();
          if(tbName == null) tbName = "Sheet1";
          else{
            tbName = StringHelper.deleteSubstring(tbName, ":");
            tbName = StringHelper.deleteSubstring(tbName, "*");
            tbName = StringHelper.deleteSubstring(tbName, "[");
            tbName = StringHelper.deleteSubstring(tbName, "]");
            tbName = StringHelper.deleteSubstring(tbName, "\\");
            tbName = StringHelper.deleteSubstring(tbName, "/");
            tbName = StringHelper.deleteSubstring(tbName, "?");
            tbName = StringHelper.deleteSubstring(tbName, ".");
          }
          Dispatch.put(ws, "Name", (tbName.length() > 31) ? tbName.substring(0, 31) : tbName);
          
          cHd = dtm.getColumnNames();
          for(int j = 0; j < cHd.length; j++){
            ci = StringHelper.getExcelColumnName(j) + "1";
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            Dispatch.put(cell, "Value", cHd[j]);
          }
          
          cTps = dtm.getColumnTypes();
          for(int j = 0; j < dtm.getRowCount(); j++){
            row = ArrayHelper.objectToString(dtm.getRowData(j));
            for(int k = 0; k < row.length; k++){
              ci = StringHelper.getExcelColumnName(k) + "" + (j + 2);
              cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
  
              if(cTps != null && k < cTps.length && cTps[k] != null && StringHelper.isNumber(row[k]) 
                  && (MoreString.indexOfIgnoreCase(cTps[k], "STR") > -1 || cTps[k].trim().equalsIgnoreCase("TEXT") || MoreString.indexOfIgnoreCase(cTps[k], "CHAR") > -1)){
                row[k] = "'" + row[k];
              }
              
              Dispatch.put(cell, "Value", row[k]);
            }
          }
  
          hdrRow = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { "A1:" + StringHelper.getExcelColumnName(dtm.getColumnCount()) + "1" }, new int[1]).toDispatch();
          hdrFont = Dispatch.get(hdrRow, "Font").toDispatch();
          Dispatch.put(hdrFont, "Bold", "True");
          
          
          if(dtm.getNotes() != null && srcTab.getNotes().size() >= 1){
            noteArr = ArrayPrinter.printMapToStrings(dtm.getNotes(), ")-");
            
            // Notes go in column B when styleLikeWord is true and in A otherwise, at the same row
            // offsets as the other writers.
            String noteCol = (styleLikeWord == true) ? "B" : "A";
            ci = noteCol + (dtm.getRowCount() + 3);          
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            Dispatch.put(cell, "Value", "Notes:");
            
            hdrFont = Dispatch.get(cell, "Font").toDispatch();
            Dispatch.put(hdrFont, "Bold", "True");
            
            for(int j = 0; j < noteArr.length; j++){
              ci = noteCol + (dtm.getRowCount() + j + 4);      
              cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
              Dispatch.put(cell, "Value", "(" + noteArr[j]);
            }
          }
  
          int tabColNum = dtm.getColumnCount();
          // The font range spans the header, data, the gap, the Notes: line and every note, plus
          // one more row: 10 rows and 3 notes give row 17, while the last note sits in row 16.
          int tabRowNum = dtm.getRowCount() + (dtm.getNotes() != null ? dtm.getNotes().size() : 0) + 4;
          hdrRow = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { "A1:" + StringHelper.getExcelColumnName(tabColNum) + tabRowNum }, new int[1]).toDispatch();
          hdrFont = Dispatch.get(hdrRow, "Font").toDispatch();
          Dispatch.put(hdrFont, "Name", fontType);
          Dispatch.put(hdrFont, "Size", new Variant(fontSize));
          Dispatch.put(hdrRow, "VerticalAlignment", new Variant(-4160));
          
          afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "A:" + StringHelper.getExcelColumnName(tabColNum) }, new int[1]).toDispatch();
          // AutoFit runs before the styleLikeWord widths, so those fixed widths replace it for
          // columns A to C.
          Dispatch.get(afCols, "AutoFit");
          
          if(styleLikeWord == true){
            // Up to 2 columns: A is 12 wide, B 60, and A:B wrap; otherwise A is 12, B 45, C 33,
            // and A:C wrap. Columns after C keep their autofit width.
            int cn = srcTab.getColumnCount();
            
            boolean limVer    = (cn <= 2); 
            int   descColLen = (limVer == true) ? 60 : 45;
            String rCol       = (limVer == true) ? "B" : "C";
  
            afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "A" }, new int[1]).toDispatch();
            Dispatch.put(afCols, "ColumnWidth", new Variant(12));
  
            afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "B" }, new int[1]).toDispatch();
            Dispatch.put(afCols, "ColumnWidth", new Variant(descColLen));
            
            if(limVer == false){
              afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "C" }, new int[1]).toDispatch();
              Dispatch.put(afCols, "ColumnWidth", new Variant(33));
            }
            
            afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "A:" + rCol }, new int[1]).toDispatch();
            Dispatch.put(afCols, "WrapText", new Variant(1));
          }
          
          // Portrait, in any case, gives 1 and anything else 2. pageOrient must not be null:
          // equalsIgnoreCase on null throws, the catch prints it, and nothing is saved.
          int pgOr = (pageOrient.equalsIgnoreCase("Portrait")) ? 1 : 2;
          Dispatch ps = Dispatch.get(ws, "PageSetup").toDispatch();          
          Dispatch.put(ps, "Orientation", new Variant(pgOr));
          // Zoom must be false for FitToPagesWide and FitToPagesTall to take effect; 1 page wide
          // with up to 1000 pages tall scales the sheet only to fit the width.
          Dispatch.put(ps, "Zoom", new Variant(false));
          Dispatch.put(ps, "FitToPagesTall", new Variant(1000));
          Dispatch.put(ps, "FitToPagesWide", new Variant(1));
          if (printDateTime == true) {
            // &D and &T are Excel footer codes filled with the print date and time; &P and &N
            // below give the page number and page count.
            Dispatch.put(ps, "CenterFooter", "&D &T");
          }
          Dispatch.put(ps, "RightFooter", "Page &P of &N");
          
        }
      }
      
      
      // Same extension swap as the Word writers, using the Excel probe.
      String fName = trgFile.getAbsolutePath();
      String fExtCurrent   = FileHelper.getFileExtension(fName).toLowerCase();
      String fExtRecommend = getValidExcelFileExtension().toLowerCase();
      
      if(!fExtCurrent.equals(fExtRecommend)){
        fName = StringHelper.replace(fName, "." + fExtCurrent, "." + fExtRecommend);
      }
      
      // SaveAs gets only the name here; no format argument is passed.
      Dispatch.call(workbook, "SaveAs", new Object[] {new Variant(fName)});
      
      xl.invoke("Quit", new Variant[] {});
      long end = System.currentTimeMillis();
      System.out.println("WriteExcel() for file: " + trgFile.getName() + " was completed in: " + TimingFormat.getSec(end - start) + " sec.");
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      excelCleanup();
    }
    

  }

  /**
   * Runs createExcel and saveExcel in turn. A null srcTab makes createExcel return null and
   * saveExcel return at once, so no file is written, yet the timing line is still printed.
   */
  public synchronized void writeExcel(DataTableModel srcTab, File trgFile, boolean style) {
    long start = System.currentTimeMillis();
    saveExcel(createExcel(srcTab), trgFile);
    long end = System.currentTimeMillis();
    System.out.println("WriteExcel() for file: " + trgFile.getName() + " was completed in: " + TimingFormat.getSec(end - start) + " sec.");
  }
  
  /**
   * Writes one model to a new one-sheet workbook: cleaned sheet name, bold header row, numeric
   * strings kept as text in text-typed columns, autofit columns and notes in column A, then saves
   * under the probed extension. Errors are printed, not thrown, and Excel processes are killed in
   * finally on every path.
   */
  public synchronized void writeExcel(DataTableModel srcTab, File trgFile) {
    long start = System.currentTimeMillis();
    // A null model returns before Excel starts, so no cleanup is needed.
    if(srcTab == null) return;

    ActiveXComponent xl = new ActiveXComponent("Excel.Application");

    try{
      xl.setProperty("Visible", new Variant(false));
      xl.setProperty("DisplayAlerts", new Variant(false));
      xl.setProperty("SheetsInNewWorkbook", 1);                                  //Setting NewBook With One Sheet
      int defSheetNum = (int)xl.getProperty("SheetsInNewWorkbook").getDouble();
      Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
      Dispatch workbook = Dispatch.get(workbooks, "Add").toDispatch();

      Dispatch worksheets = Dispatch.get(workbook, "Worksheets").toDispatch();
      int worksheetCount = Dispatch.get(worksheets, "Count").toInt();
  
      if(srcTab != null){
        Dispatch ws    = null;
        DataTableModel dtm = null;
        String tbName  = null;
        String []cHd   = null;
        String ci      = null;
        Dispatch cell  = null;
        String[] row   = null;
        Dispatch hdrRow  = null;
        Dispatch hdrFont = null;
        Dispatch afCols  = null;
        String[] cTps   = null;
        String[] noteArr = null;

        for(int i = 0; i < worksheetCount; i++){
          ws = Dispatch.invoke(workbook, "Worksheets", Dispatch.Get, new Object[] {new Integer(i + 1)}, new int[1]).toDispatch();
          dtm = srcTab;
          
          // Same sheet-name cleanup as createExcel: null becomes Sheet1, the listed characters are
          // deleted and the name is cut to 31 characters.
          tbName = dtm.getTableName();
          if(tbName == null) tbName = "Sheet1";
          else{
            tbName = StringHelper.deleteSubstring(tbName, ":");
            tbName = StringHelper.deleteSubstring(tbName, "*");
            tbName = StringHelper.deleteSubstring(tbName, "[");
            tbName = StringHelper.deleteSubstring(tbName, "]");
            tbName = StringHelper.deleteSubstring(tbName, "\\");
            tbName = StringHelper.deleteSubstring(tbName, "/");
            tbName = StringHelper.deleteSubstring(tbName, "?");
            tbName = StringHelper.deleteSubstring(tbName, ".");
          }
          Dispatch.put(ws, "Name", (tbName.length() > 31) ? tbName.substring(0, 31) : tbName);
          
          cHd = dtm.getColumnNames();
          for(int j = 0; j < cHd.length; j++){
            ci = StringHelper.getExcelColumnName(j) + "1";
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            Dispatch.put(cell, "Value", cHd[j]);
          }
          
          cTps = dtm.getColumnTypes();
          for(int j = 0; j < dtm.getRowCount(); j++){
            row = ArrayHelper.objectToString(dtm.getRowData(j));
            for(int k = 0; k < row.length; k++){
              ci = StringHelper.getExcelColumnName(k) + "" + (j + 2);
              cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();

              if(cTps != null && k < cTps.length && cTps[k] != null && StringHelper.isNumber(row[k]) 
                  && (MoreString.indexOfIgnoreCase(cTps[k], "STR") > -1 || cTps[k].trim().equalsIgnoreCase("TEXT") || MoreString.indexOfIgnoreCase(cTps[k], "CHAR") > -1)){
                row[k] = "'" + row[k];
              }
              
              Dispatch.put(cell, "Value", row[k]);
            }
          }

          hdrRow = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { "A1:" + StringHelper.getExcelColumnName(dtm.getColumnCount()) + "1" }, new int[1]).toDispatch();
          hdrFont = Dispatch.get(hdrRow, "Font").toDispatch();
          Dispatch.put(hdrFont, "Bold", "True");
          
          // AutoFit runs before the notes are written, so note text does not widen column A.
          afCols = Dispatch.invoke(ws, "Columns", Dispatch.Get, new Object[] { "A:" + StringHelper.getExcelColumnName(dtm.getColumnCount()) }, new int[1]).toDispatch();
          Dispatch.get(afCols, "AutoFit");
          
          if(dtm.getNotes() != null && srcTab.getNotes().size() >= 1){
            noteArr = ArrayPrinter.printMapToStrings(dtm.getNotes(), ")-");
            ci = "A" + (dtm.getRowCount() + 3);          
            cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
            Dispatch.put(cell, "Value", "Notes:");
            
            hdrFont = Dispatch.get(cell, "Font").toDispatch();
            Dispatch.put(hdrFont, "Bold", "True");
            
            for(int j = 0; j < noteArr.length; j++){
              ci = "A" + (dtm.getRowCount() + j + 4);      
              cell = Dispatch.invoke(ws, "Range", Dispatch.Get, new Object[] { ci }, new int[1]).toDispatch();
              Dispatch.put(cell, "Value", "(" + noteArr[j]);
            }
          }
        }
      }
      
      
      String fName = trgFile.getAbsolutePath();
      String fExtCurrent   = FileHelper.getFileExtension(fName).toLowerCase();
      String fExtRecommend = getValidExcelFileExtension().toLowerCase();
      
      if(!fExtCurrent.equals(fExtRecommend)){
        fName = StringHelper.replace(fName, "." + fExtCurrent, "." + fExtRecommend);
      }
      
      Dispatch.call(workbook, "SaveAs", new Object[] {new Variant(fName)});
      
      xl.invoke("Quit", new Variant[] {});
      long end = System.currentTimeMillis();
      System.out.println("WriteExcel() for file: " + trgFile.getName() + " was completed in: " + TimingFormat.getSec(end - start) + " sec.");
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      excelCleanup();
    }
    

  }

  /**
   * Builds a three-part command from the os.name property and runs it, waiting for it to end.
   * Every branch uses taskkill /f /im with the quoted image name through cmd.exe, except Windows
   * 2000, which runs kill /f, and Windows 95, which goes through command.com. Any other name,
   * non-Windows ones included, takes the cmd.exe taskkill branch. Any Throwable is printed and
   * swallowed, so a failed kill never reaches the caller.
   */
  private void killProcess(String procName){
    try {
      String osName = System.getProperty("os.name");
      String[] cmd  = new String[3];
      
      System.out.println(osName);
  
      if (osName.equals("Windows NT")) {
        cmd[0] = "cmd.exe";
        cmd[1] = "/C";
        cmd[2] = "taskkill /f /im \"" + procName + "\"";
      } else if (osName.equals("Windows XP")) {
        cmd[0] = "cmd.exe";
        cmd[1] = "/C";
        cmd[2] = "taskkill /f /im \"" + procName + "\"";
      } else if(osName.equals("Windows 2003")){
        cmd[0] = "cmd.exe";
        cmd[1] = "/C";
        cmd[2] = "taskkill /f /im \"" + procName + "\"";
      } else if (osName.equals("Windows 2000")) {
        cmd[0] = "cmd.exe";
        cmd[1] = "/C";
        cmd[2] = "kill /f " + procName;
      } else if (osName.equals("Windows 95")) {
        cmd[0] = "command.com";
        cmd[1] = "/C";
        cmd[2] = "taskkill /f /im \"" + procName + "\"";
      } else {
        cmd[0] = "cmd.exe";
        cmd[1] = "/C";
        cmd[2] = "taskkill /f /im \"" + procName + "\"";
      }


      Runtime rt = Runtime.getRuntime();
      System.out.println("Execing " + cmd[0] + " " + cmd[1]
                   + " " + cmd[2]);
      // The array form passes each part as one argument, so the whole kill command reaches the
      // shell after /C as a single argument.
      Process proc = rt.exec(cmd);
      // any error message?
      StreamGobbler errorGobbler = new
          StreamGobbler(proc.getErrorStream(), "ERROR");

      // any output?
      StreamGobbler outputGobbler = new
          StreamGobbler(proc.getInputStream(), "OUTPUT");

      // kick them off
      errorGobbler.start();
      // Both streams are drained on their own threads so the child cannot stall on a full output
      // pipe before waitFor returns.
      outputGobbler.start();

      // Blocks until the command ends; the reader threads are not joined, so their last lines may
      // print after the exit value.
      int exitVal = proc.waitFor();
      System.out.println("ExitValue: " + exitVal);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
  
  /**
   * Kills every process with the image name EXCEL.EXE on the machine, not only the one started
   * here.
   */
  public void excelCleanup() {
    killProcess("EXCEL.EXE");
  }
  
  /**
   * Kills every process with the image name WINWORD.EXE on the machine.
   */
  public void wordCleanup() {
    killProcess("WINWORD.EXE");
  }
  
  /**
   * Inner, non-static thread that copies one process stream to standard output line by line, each
   * line prefixed with its type and >, such as ERROR>message. It ends when the stream reaches its
   * end, and read errors are printed.
   */
  class StreamGobbler extends Thread {
    InputStream is;
    String      type;

    StreamGobbler(InputStream is, String type) {
      this.is   = is;
      this.type = type;
    }

    @Override
    public void run() {
      try {
        // Decodes the process output with the platform default charset.
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader    br  = new BufferedReader(isr);
        String line = null;
        while ( (line = br.readLine()) != null) {
          System.out.println(type + ">" + line);
        }
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
  }

}
