/*
 * Wraps a single DomainBit, built with size 7, as a one-field record. Its bit value can then be
 * copied, reset, printed, parsed and listed as a column like any other record. The second
 * constructor stores the record's array and slot for getNewInstance.
 */
package com.ralmemex.domain;

public class SevenBitRecord extends DomainVariable {
   DomainEnvironment _env;
   DomainVariable[] values;

  public  DomainBit  bits;


public SevenBitRecord(DomainEnvironment env){
   _env = env;
   bits = new DomainBit(7);
   }

public SevenBitRecord(DomainEnvironment env, SevenBitRecord[] dv, int dvi){
   _env = env;
   DVArray = dv;
   DVIndex = dvi;
   bits = new DomainBit(7);
   }

public void reset() {
   bits.reset();
   }

public String toString() {
   StringBuffer b = new StringBuffer();
   b.append("{");
   b.append(bits.toString()).append(",");
   // Removes the comma after the only field, giving "{bits}".
   b.deleteCharAt(b.length() - 1).append("}");
   return b.toString();
   }


public SevenBitRecord setValue(SevenBitRecord obj) {
   _env = obj._env;
   // Copies into the existing bits object, so the cached column keeps pointing at live data.
   bits.setValue(obj.bits);
   return this;
   }
public DomainVariable setValue(DomainVariable obj) {
   return (DomainVariable)setValue((SevenBitRecord)obj);
   }

public DomainVariable setValue(DomainEnvironment env, String s) {
   // A one-element target list, so the whole string is parsed into bits.
   env.setValueFromString(s,new Object[]{bits});
   return this;
   }

public DomainVariable setValue(DomainEnvironment env, DomainString s) {
   env.setValueFromString(s,new Object[]{bits});
   return this;
   }
public DomainVariable copy() {
   return (new SevenBitRecord(this._env).setValue(this));
   }
public DomainVariable getNewInstance(DomainVariable[] dv, int i) {
   return (DomainVariable )(new SevenBitRecord(this._env,(SevenBitRecord[])dv,i));
   }
public int compareTo(Object b) {
   return 0;
   }

public boolean isTrue() {
   return false;
   }

public DomainVariable[] getColumns() {
   if (this.values == null) {
      this.values = new DomainVariable[1];
      this.values[0] = this.bits;

      }

   return this.values;
   }


}
