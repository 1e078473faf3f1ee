/*
 * Holds a record of two dates, a count and a name as mutable domain values, which are copied,
 * reset, printed and parsed field by field in one fixed order: startDate, endDate, count, name. A
 * record either stands alone or knows its slot in a record array through the inherited DVArray and
 * DVIndex, which the second constructor sets and getNewInstance relies on.
 */
package com.ralmemex.domain;

public class DateRangeRecord extends DomainVariable {
   DomainEnvironment _env;
   DomainVariable[] values;

  public  DomainDate  startDate;
  public  DomainDate  endDate;
  public  DomainInteger  count;
  public  DomainString  name;


public DateRangeRecord(DomainEnvironment env){
   _env = env;
   startDate = new DomainDate();
   endDate = new DomainDate();
   count = new DomainInteger();
   name = new DomainString();
   }

/**
 * Used by getNewInstance; the array passed there must really be a DateRangeRecord[] or the cast
 * fails.
 */
public DateRangeRecord(DomainEnvironment env, DateRangeRecord[] dv, int dvi){
   _env = env;
   DVArray = dv;
   DVIndex = dvi;
   startDate = new DomainDate();
   endDate = new DomainDate();
   count = new DomainInteger();
   name = new DomainString();
   }

public void reset() {
   startDate.reset();
   endDate.reset();
   count.reset();
   name.reset();
   }

public String toString() {
   StringBuffer b = new StringBuffer();
   b.append("{");
   b.append(startDate.toString()).append(",");
   b.append(endDate.toString()).append(",");
   b.append(count.toString()).append(",");
   b.append("\"").append(name.toString()).append("\"").append(",");
   // Drops the comma left after the last field, so "{d1,d2,3,"x"," becomes "{d1,d2,3,"x"}".
   b.deleteCharAt(b.length() - 1).append("}");
   return b.toString();
   }


/**
 * Copies into this record's existing field objects instead of replacing them, so references cached
 * by getColumns stay current; the environment is taken over too.
 */
public DateRangeRecord setValue(DateRangeRecord obj) {
   _env = obj._env;
   startDate.setValue(obj.startDate);
   endDate.setValue(obj.endDate);
   count.setValue(obj.count);
   name.setValue(obj.name);
   return this;
   }
public DomainVariable setValue(DomainVariable obj) {
   return (DomainVariable)setValue((DateRangeRecord)obj);
   }

public DomainVariable setValue(DomainEnvironment env, String s) {
   // The target order must match toString and getColumns so each parsed part lands in the right
   // field.
   env.setValueFromString(s,new Object[]{startDate,endDate,count,name});
   return this;
   }

public DomainVariable setValue(DomainEnvironment env, DomainString s) {
   env.setValueFromString(s,new Object[]{startDate,endDate,count,name});
   return this;
   }
public DomainVariable copy() {
   // The copy is built stand-alone, without the source's array slot.
   return (new DateRangeRecord(this._env).setValue(this));
   }
public DomainVariable getNewInstance(DomainVariable[] dv, int i) {
   return (DomainVariable )(new DateRangeRecord(this._env,(DateRangeRecord[])dv,i));
   }
public int compareTo(Object b) {
   return 0;
   }

public boolean isTrue() {
   return false;
   }

public DomainVariable[] getColumns() {
   // Built once on first call and returned unchanged afterwards; it still reflects later values
   // because setValue and reset change the fields in place.
   if (this.values == null) {
      this.values = new DomainVariable[4];
      this.values[0] = this.startDate;
      this.values[1] = this.endDate;
      this.values[2] = this.count;
      this.values[3] = this.name;

      }

   return this.values;
   }


}
