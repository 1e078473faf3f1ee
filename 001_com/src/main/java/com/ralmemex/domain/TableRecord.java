/*
 * Maps one row of a fixed-width binary table onto sixteen typed fields. It also gives the row the
 * operations the other records share (copy, reset, text form, parsing and column list), all in one
 * field order. unload reads the row that the inherited cursor points at, from either a mapped file
 * buffer or a plain byte array, moving an offset through the fields. indexKey is taken from the
 * cursor's index instead of the row bytes. count reports how many rows the cursor has.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class TableRecord extends DomainTable {
   DomainEnvironment _env;
   DomainVariable[] values;

  public  DomainString  code;
  public  DomainInteger  quantity;
  public  DomainInteger  level;
  public  DomainInteger  flag;
  public  DomainString  indexKey;
  public  DomainString  label;
  public  DomainInteger  width;
  public  DomainInteger  height;
  public  DomainInteger  status;
  public  DomainString  region;
  public  DomainInteger  kind;
  public  DomainInteger  sequence;
  public  DomainDate  startDate;
  public  DomainDate  endDate;
  public  DomainInteger  priority;
  /**
   * Built with 96, which matches the 12 bytes unload reads for this field.
   */
  public  DomainBit  payload;


public TableRecord(DomainEnvironment env){
   _env = env;
   code = new DomainString();
   quantity = new DomainInteger();
   level = new DomainInteger();
   flag = new DomainInteger();
   indexKey = new DomainString();
   label = new DomainString();
   width = new DomainInteger();
   height = new DomainInteger();
   status = new DomainInteger();
   region = new DomainString();
   kind = new DomainInteger();
   sequence = new DomainInteger();
   startDate = new DomainDate();
   endDate = new DomainDate();
   priority = new DomainInteger();
   payload = new DomainBit(96);
   }

/**
 * Used by getNewInstance to make a record that knows its slot in a TableRecord array.
 */
public TableRecord(DomainEnvironment env, TableRecord[] dv, int dvi){
   _env = env;
   DVArray = dv;
   DVIndex = dvi;
   code = new DomainString();
   quantity = new DomainInteger();
   level = new DomainInteger();
   flag = new DomainInteger();
   indexKey = new DomainString();
   label = new DomainString();
   width = new DomainInteger();
   height = new DomainInteger();
   status = new DomainInteger();
   region = new DomainString();
   kind = new DomainInteger();
   sequence = new DomainInteger();
   startDate = new DomainDate();
   endDate = new DomainDate();
   priority = new DomainInteger();
   payload = new DomainBit(96);
   }

public void reset() {
   code.reset();
   quantity.reset();
   level.reset();
   flag.reset();
   indexKey.reset();
   label.reset();
   width.reset();
   height.reset();
   status.reset();
   region.reset();
   kind.reset();
   sequence.reset();
   startDate.reset();
   endDate.reset();
   priority.reset();
   payload.reset();
   }

public String toString() {
   StringBuffer b = new StringBuffer();
   b.append("{");
   b.append("\"").append(code.toString()).append("\"").append(",");
   b.append(quantity.toString()).append(",");
   b.append(level.toString()).append(",");
   b.append(flag.toString()).append(",");
   b.append("\"").append(indexKey.toString()).append("\"").append(",");
   b.append("\"").append(label.toString()).append("\"").append(",");
   b.append(width.toString()).append(",");
   b.append(height.toString()).append(",");
   b.append(status.toString()).append(",");
   b.append("\"").append(region.toString()).append("\"").append(",");
   b.append(kind.toString()).append(",");
   b.append(sequence.toString()).append(",");
   b.append(startDate.toString()).append(",");
   b.append(endDate.toString()).append(",");
   b.append(priority.toString()).append(",");
   b.append(payload.toString()).append(",");
   // Removes the comma after payload before closing the brace.
   b.deleteCharAt(b.length() - 1).append("}");
   return b.toString();
   }


/**
 * Copies field by field into the existing objects, which keeps getColumns references valid. The
 * field list here must match the constructors, reset, toString and the parse targets.
 */
public TableRecord setValue(TableRecord obj) {
   _env = obj._env;
   code.setValue(obj.code);
   quantity.setValue(obj.quantity);
   level.setValue(obj.level);
   flag.setValue(obj.flag);
   indexKey.setValue(obj.indexKey);
   label.setValue(obj.label);
   width.setValue(obj.width);
   height.setValue(obj.height);
   status.setValue(obj.status);
   region.setValue(obj.region);
   kind.setValue(obj.kind);
   sequence.setValue(obj.sequence);
   startDate.setValue(obj.startDate);
   endDate.setValue(obj.endDate);
   priority.setValue(obj.priority);
   payload.setValue(obj.payload);
   return this;
   }
public DomainVariable setValue(DomainVariable obj) {
   return (DomainVariable)setValue((TableRecord)obj);
   }

public DomainVariable setValue(DomainEnvironment env, String s) {
   // The target order equals the getColumns order. A new field must be added here, in the other
   // setValue overload and in unload.
   env.setValueFromString(s,new Object[]{code,quantity,level,flag,indexKey,label,width,height,status,region,kind,sequence,startDate,endDate,priority,payload});
   return this;
   }

public DomainVariable setValue(DomainEnvironment env, DomainString s) {
   env.setValueFromString(s,new Object[]{code,quantity,level,flag,indexKey,label,width,height,status,region,kind,sequence,startDate,endDate,priority,payload});
   return this;
   }
public DomainVariable copy() {
   return (new TableRecord(this._env).setValue(this));
   }
public DomainVariable getNewInstance(DomainVariable[] dv, int i) {
   return (DomainVariable )(new TableRecord(this._env,(TableRecord[])dv,i));
   }
public int compareTo(Object b) {
   return 0;
   }

public boolean isTrue() {
   // Unlike the smaller records, this defers to the DomainTable truth test.
   return super.isTrue();
   }

public DomainVariable[] getColumns() {
   if (this.values == null) {
      // Positions 0 to 15 follow the declaration order.
      this.values = new DomainVariable[16];
      this.values[0] = this.code;
      this.values[1] = this.quantity;
      this.values[2] = this.level;
      this.values[3] = this.flag;
      this.values[4] = this.indexKey;
      this.values[5] = this.label;
      this.values[6] = this.width;
      this.values[7] = this.height;
      this.values[8] = this.status;
      this.values[9] = this.region;
      this.values[10] = this.kind;
      this.values[11] = this.sequence;
      this.values[12] = this.startDate;
      this.values[13] = this.endDate;
      this.values[14] = this.priority;
      this.values[15] = this.payload;

      }

   return this.values;
   }

/**
 * Reads the current row into the fields and returns 0. If the cursor is not on a row, it returns
 * 42 and leaves every field as it was. The row takes 45 bytes from getRowPtr: 5+2+1+1 for code to
 * flag, 5+2+2+1 for label to status, 2+1+2 for region to sequence, 4+4 for the dates, 1 for
 * priority and 12 for payload.
 */
public int unload() {
   if (!tblCursor.isPositioned()) {
      return 42;
      }
   else {
      // Counts the fields taken from the cursor's index; only indexKey uses it, at position 0.
      int idxIndex = 0;
      int offset = 0;
      offset = tblCursor.getRowPtr();
      // A mapped buffer is read through getByte, and otherwise a plain byte array is used. Both
      // branches read the same layout and must be changed together.
      if (tblCursor.getMappedRowBuf() != null) {
         DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
         // string fields are stored space-padded; trailing spaces are cut off
         int l = 5;
         // For example, the bytes "AB   " stop the loop at l = 2, giving "AB"; five spaces give l
         // = 0 and an empty value.
         while (l > 0 && buf.getByte(offset + l - 1) == 32) {
            l--;
            }
         this.code.setValue(buf, offset, l);
         // The offset moves the full 5 bytes rather than the trimmed length, so the next field
         // starts at the right byte.
         offset += 5;
         int quantityValue  = TBLTable.getShort(buf,offset);
         this.quantity.setValue(quantityValue);
         offset += 2;

         int levelValue  = TBLTable.getByte(buf,offset);
         this.level.setValue(levelValue);
         offset += 1;

         int flagValue  = TBLTable.getByte(buf,offset);
         this.flag.setValue(flagValue);
         offset += 1;

         // this field comes from the cursor's index, not from the row buffer
         this.indexKey.setValue(tblCursor.getIndexString(idxIndex++));
         l = 5;
         while ( l > 0 &&  (buf.getByte(offset + l - 1) == 32)) {
            l--;
            }
         this.label.setValue(buf, offset, l);
         offset += 5;
         int widthValue  = TBLTable.getShort(buf,offset);
         this.width.setValue(widthValue);
         offset += 2;

         int heightValue  = TBLTable.getShort(buf,offset);
         this.height.setValue(heightValue);
         offset += 2;

         int statusValue  = TBLTable.getByte(buf,offset);
         this.status.setValue(statusValue);
         offset += 1;

         // Region is only 2 bytes wide, so trimming starts at 2.
         l = 2;
         while ( l > 0 &&  (buf.getByte(offset + l - 1) == 32)) {
            l--;
            }
         this.region.setValue(buf, offset, l);
         offset += 2;
         int kindValue  = TBLTable.getByte(buf,offset);
         this.kind.setValue(kindValue);
         offset += 1;

         int sequenceValue  = TBLTable.getShort(buf,offset);
         this.sequence.setValue(sequenceValue);
         offset += 2;

         long startDateValue  = TBLTable.getLong(buf,offset);
         this.startDate.setValue(startDateValue);
         // Each date takes 4 bytes in the row even though it is read into a long.
         offset += 4;
         long endDateValue  = TBLTable.getLong(buf,offset);
         this.endDate.setValue(endDateValue);
         offset += 4;
         int priorityValue  = TBLTable.getByte(buf,offset);
         this.priority.setValue(priorityValue);
         offset += 1;

         this.payload.setValue(buf, offset);
         // 12 bytes hold the 96 bits of payload, the last field read from the row.
         offset += 12;

         }
      else {
         // Reads the same layout as the mapped branch, but indexes the cursor's byte array
         // directly.
         byte[] cBuf = tblCursor.getUnmappedRowBuf();
         // string fields are stored space-padded; trailing spaces are cut off
         int l = 5;
         while (l > 0 && cBuf[offset + l - 1] == 32) {
            l--;
            }
         this.code.setValue(cBuf, offset, l);
         // As in the mapped branch, the full width is skipped regardless of trimming.
         offset += 5;
         int quantityValue  = TBLTable.getShort(cBuf,offset);
         this.quantity.setValue(quantityValue);
         offset += 2;

         int levelValue  = TBLTable.getByte(cBuf,offset);
         this.level.setValue(levelValue);
         offset += 1;

         int flagValue  = TBLTable.getByte(cBuf,offset);
         this.flag.setValue(flagValue);
         offset += 1;

         // this field comes from the cursor's index, not from the row buffer
         this.indexKey.setValue(tblCursor.getIndexString(idxIndex++));
         l = 5;
         while ( l > 0 &&  (cBuf[offset + l - 1] == 32)) {
            l--;
            }
         this.label.setValue(cBuf, offset, l);
         offset += 5;
         int widthValue  = TBLTable.getShort(cBuf,offset);
         this.width.setValue(widthValue);
         offset += 2;

         int heightValue  = TBLTable.getShort(cBuf,offset);
         this.height.setValue(heightValue);
         offset += 2;

         int statusValue  = TBLTable.getByte(cBuf,offset);
         this.status.setValue(statusValue);
         offset += 1;

         l = 2;
         while ( l > 0 &&  (cBuf[offset + l - 1] == 32)) {
            l--;
            }
         this.region.setValue(cBuf, offset, l);
         offset += 2;
         int kindValue  = TBLTable.getByte(cBuf,offset);
         this.kind.setValue(kindValue);
         offset += 1;

         int sequenceValue  = TBLTable.getShort(cBuf,offset);
         this.sequence.setValue(sequenceValue);
         offset += 2;

         long startDateValue  = TBLTable.getLong(cBuf,offset);
         this.startDate.setValue(startDateValue);
         offset += 4;
         long endDateValue  = TBLTable.getLong(cBuf,offset);
         this.endDate.setValue(endDateValue);
         offset += 4;
         int priorityValue  = TBLTable.getByte(cBuf,offset);
         this.priority.setValue(priorityValue);
         offset += 1;

         this.payload.setValue(cBuf, offset);
         offset += 12;

         }
      // Called once, after all sixteen fields are set, in either branch.
      tblCursor.setFieldStatus();
      }
   // Reached only on success; the unpositioned case has already returned.
   return 0;
   }


/**
 * Returns 0 when no cursor is attached, otherwise the cursor's row count.
 */
public int count(){
   if (tblCursor != null) {
      return  tblCursor.rowCount();
      }
   return 0;
   }

}
