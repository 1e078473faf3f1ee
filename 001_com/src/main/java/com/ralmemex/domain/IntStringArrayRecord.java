/*
 * Holds a total, a title, a note and thirty scores as mutable domain values, kept in that fixed
 * order for copying, resetting, printing, parsing and column access. Each score is created knowing
 * its own array and index, just as the whole record may know its slot through the second
 * constructor. The scores array counts as a single column by being wrapped in a DomainArray.
 */
package com.ralmemex.domain;

public class IntStringArrayRecord extends DomainVariable {
   DomainEnvironment _env;
   DomainVariable[] values;

  public  DomainInteger  total;
  public  DomainString  title;
  public  DomainString  note;
  public  DomainInteger[]  scores;


public IntStringArrayRecord(DomainEnvironment env){
   _env = env;
   total = new DomainInteger();
   title = new DomainString();
   note = new DomainString();
   // The count 30 is repeated in every loop of this class, and all of them must change together.
   scores = new DomainInteger[30];
    for (int i=0;i<30;i++) {
      // Each element gets the shared array and its own index, as getNewInstance does for whole
      // records.
      scores[i]  = new DomainInteger(scores,i);
      }
   }

public IntStringArrayRecord(DomainEnvironment env, IntStringArrayRecord[] dv, int dvi){
   _env = env;
   DVArray = dv;
   DVIndex = dvi;
   total = new DomainInteger();
   title = new DomainString();
   note = new DomainString();
   scores = new DomainInteger[30];
    for (int i=0;i<30;i++) {
      scores[i]  = new DomainInteger(scores,i);
      }
   }

public void reset() {
   total.reset();
   title.reset();
   note.reset();
   for (int i=0;i<30;i++) {
      scores[i].reset();
      }
   }

public String toString() {
   StringBuffer b = new StringBuffer();
   b.append("{");
   b.append(total.toString()).append(",");
   b.append("\"").append(title.toString()).append("\"").append(",");
   b.append("\"").append(note.toString()).append("\"").append(",");
   b.append("{");
   for (int i=0; i<30; i++) {
      b.append(scores[i].toString()).append(",");
      }
   // Closes the inner score list by dropping the comma after the 30th score and adding "}" and a
   // comma. The next line drops that comma again, giving "{7,"t","n",{1,2,...}}".
   b.deleteCharAt(b.length() - 1).append("}").append(",");
   b.deleteCharAt(b.length() - 1).append("}");
   return b.toString();
   }


public IntStringArrayRecord setValue(IntStringArrayRecord obj) {
   _env = obj._env;
   total.setValue(obj.total);
   title.setValue(obj.title);
   note.setValue(obj.note);
      for (int i=0;i<30;i++) {
         // Copies element by element into the existing score objects, so obj must also hold 30
         // scores.
         scores[i].setValue(obj.scores[i]);
         }
   return this;
   }
public DomainVariable setValue(DomainVariable obj) {
   return (DomainVariable)setValue((IntStringArrayRecord)obj);
   }

public DomainVariable setValue(DomainEnvironment env, String s) {
   // The scores go in as one DomainArray, so the string has four parts and the last one is a
   // nested list.
   env.setValueFromString(s,new Object[]{total,title,note,new DomainArray(scores)});
   return this;
   }

public DomainVariable setValue(DomainEnvironment env, DomainString s) {
   env.setValueFromString(s,new Object[]{total,title,note,new DomainArray(scores)});
   return this;
   }
public DomainVariable copy() {
   return (new IntStringArrayRecord(this._env).setValue(this));
   }
public DomainVariable getNewInstance(DomainVariable[] dv, int i) {
   return (DomainVariable )(new IntStringArrayRecord(this._env,(IntStringArrayRecord[])dv,i));
   }
public int compareTo(Object b) {
   return 0;
   }

public boolean isTrue() {
   return false;
   }

public DomainVariable[] getColumns() {
   if (this.values == null) {
      this.values = new DomainVariable[4];
      this.values[0] = this.total;
      this.values[1] = this.title;
      this.values[2] = this.note;
      // Wraps the same scores array once, so this column sees later changes to individual scores.
      this.values[3] = new DomainArray(this.scores);

      }

   return this.values;
   }


}
