/*
 * Holds two strings, first and second, as a record of mutable domain values kept in that fixed
 * order for copying, resetting, printing, parsing and column access. Both constructors make fresh
 * fields. The second one also ties the record to a slot in a StringPair array, as getNewInstance
 * needs.
 */
package com.ralmemex.domain;

public class StringPair extends DomainVariable {
   DomainEnvironment _env;
   DomainVariable[] values;

  public  DomainString  first;
  public  DomainString  second;


public StringPair(DomainEnvironment env){
   _env = env;
   first = new DomainString();
   second = new DomainString();
   }

public StringPair(DomainEnvironment env, StringPair[] dv, int dvi){
   _env = env;
   DVArray = dv;
   DVIndex = dvi;
   first = new DomainString();
   second = new DomainString();
   }

public void reset() {
   first.reset();
   second.reset();
   }

public String toString() {
   StringBuffer b = new StringBuffer();
   b.append("{");
   // Both values are printed between quotes, so a and b give {"a","b"} once the trailing comma is
   // dropped.
   b.append("\"").append(first.toString()).append("\"").append(",");
   b.append("\"").append(second.toString()).append("\"").append(",");
   b.deleteCharAt(b.length() - 1).append("}");
   return b.toString();
   }


public StringPair setValue(StringPair obj) {
   _env = obj._env;
   // Values are copied into the existing field objects, so references returned by getColumns
   // remain current.
   first.setValue(obj.first);
   second.setValue(obj.second);
   return this;
   }
public DomainVariable setValue(DomainVariable obj) {
   return (DomainVariable)setValue((StringPair)obj);
   }

public DomainVariable setValue(DomainEnvironment env, String s) {
   env.setValueFromString(s,new Object[]{first,second});
   return this;
   }

public DomainVariable setValue(DomainEnvironment env, DomainString s) {
   env.setValueFromString(s,new Object[]{first,second});
   return this;
   }
public DomainVariable copy() {
   // Creates a fresh pair in the same environment and copies the values; the copy has no array
   // slot.
   return (new StringPair(this._env).setValue(this));
   }
public DomainVariable getNewInstance(DomainVariable[] dv, int i) {
   return (DomainVariable )(new StringPair(this._env,(StringPair[])dv,i));
   }
public int compareTo(Object b) {
   return 0;
   }

public boolean isTrue() {
   return false;
   }

public DomainVariable[] getColumns() {
   // Cached on first call; the two entries are the live field objects.
   if (this.values == null) {
      this.values = new DomainVariable[2];
      this.values[0] = this.first;
      this.values[1] = this.second;

      }

   return this.values;
   }


}
