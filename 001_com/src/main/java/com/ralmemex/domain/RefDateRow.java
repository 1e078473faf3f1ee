/*
 * Holds one row of eleven typed columns as a DomainVariable that can be reset, copied, printed and
 * filled from a string: two references to rows of this type, two references to entries, five
 * integers and a start and end date. Both constructors create fresh column objects; the second
 * also ties the row to a slot in an array of rows, and getNewInstance uses it. toString, the
 * string-based setValue methods and getColumns all keep the same column order, and getColumns
 * builds its array once and returns it on later calls.
 */
package com.ralmemex.domain;

public  class RefDateRow
  extends DomainVariable
{
  /**
   * Environment the row was built with; copies and new instances receive it, and
   * setValue(RefDateRow) replaces it.
   */
  DomainEnvironment _env;
  /**
   * Built lazily by getColumns and null until its first call.
   */
  DomainVariable[] values;
  public DomainReferenceToRefDateRow refC;
  public DomainReferenceToRefDateRow refD;
  public DomainReferenceToEntry refE;
  public DomainReferenceToEntry refF;
  public DomainInteger number4;
  public DomainInteger number5;
  public DomainInteger number6;
  public DomainInteger number7;
  public DomainInteger number8;
  public DomainDate startDate;
  public DomainDate endDate;

  public RefDateRow(DomainEnvironment environment)
  {
    this._env = environment;
    this.refC = new DomainReferenceToRefDateRow();
    this.refD = new DomainReferenceToRefDateRow();
    this.refE = new DomainReferenceToEntry();
    this.refF = new DomainReferenceToEntry();
    this.number4 = new DomainInteger();
    this.number5 = new DomainInteger();
    this.number6 = new DomainInteger();
    this.number7 = new DomainInteger();
    this.number8 = new DomainInteger();
    this.startDate = new DomainDate();
    this.endDate = new DomainDate();
  }

  /**
   * Used by getNewInstance: stores the array and this row's index in it in the inherited DVArray
   * and DVIndex fields, and otherwise builds the same empty columns as the single-argument
   * constructor.
   */
  public RefDateRow(DomainEnvironment environment, RefDateRow[] rows, int i)
  {
    this._env = environment;
    this.DVArray = rows;
    this.DVIndex = i;
    this.refC = new DomainReferenceToRefDateRow();
    this.refD = new DomainReferenceToRefDateRow();
    this.refE = new DomainReferenceToEntry();
    this.refF = new DomainReferenceToEntry();
    this.number4 = new DomainInteger();
    this.number5 = new DomainInteger();
    this.number6 = new DomainInteger();
    this.number7 = new DomainInteger();
    this.number8 = new DomainInteger();
    this.startDate = new DomainDate();
    this.endDate = new DomainDate();
  }

  @Override
  public void reset()
  {
    this.refC.reset();
    this.refD.reset();
    this.refE.reset();
    this.refF.reset();
    this.number4.reset();
    this.number5.reset();
    this.number6.reset();
    this.number7.reset();
    this.number8.reset();
    this.startDate.reset();
    this.endDate.reset();
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer().append("{");
    buffer.append(this.refC.toString()).append(",");
    buffer.append(this.refD.toString()).append(",");
    buffer.append(this.refE.toString()).append(",");
    buffer.append(this.refF.toString()).append(",");
    buffer.append(this.number4.toString()).append(",");
    buffer.append(this.number5.toString()).append(",");
    buffer.append(this.number6.toString()).append(",");
    buffer.append(this.number7.toString()).append(",");
    buffer.append(this.number8.toString()).append(",");
    buffer.append(this.startDate.toString()).append(",");
    buffer.append(this.endDate.toString()).append(",");

    // drop the trailing comma before closing the brace
    return buffer.deleteCharAt(buffer.length() - 1).append("}").toString();
  }

  /**
   * Copies each column through that column's own setValue and also takes over the source's
   * environment; it returns this so that copy can chain the call.
   */
  public RefDateRow setValue(RefDateRow row)
  {
    this._env = row._env;
    this.refC.setValue(row.refC);
    this.refD.setValue(row.refD);
    this.refE.setValue(row.refE);
    this.refF.setValue(row.refF);
    this.number4.setValue(row.number4);
    this.number5.setValue(row.number5);
    this.number6.setValue(row.number6);
    this.number7.setValue(row.number7);
    this.number8.setValue(row.number8);
    this.startDate.setValue(row.startDate);
    this.endDate.setValue(row.endDate);
    return this;
  }

  @Override
  public DomainVariable setValue(DomainVariable variable)
  {
    // The cast throws ClassCastException if the argument is not a RefDateRow.
    return setValue((RefDateRow)variable);
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, String s) {
    // Uses the passed environment rather than _env and leaves _env unchanged; the array lists the
    // columns in the same order as toString and getColumns.
    environment.setValueFromString(s, new Object[] { this.refC, this.refD, this.refE, this.refF, this.number4, this.number5, this.number6, this.number7, this.number8, this.startDate, this.endDate });
    return this;
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, DomainString string) {
    environment.setValueFromString(string, new Object[] { this.refC, this.refD, this.refE, this.refF, this.number4, this.number5, this.number6, this.number7, this.number8, this.startDate, this.endDate });
    return this;
  }
  @Override
  public DomainVariable copy() {
    // The new row gets its own column objects and is bound to no array, since the single-argument
    // constructor sets neither DVArray nor DVIndex.
    return new RefDateRow(this._env).setValue(this);
  }
  @Override
  public DomainVariable getNewInstance(DomainVariable[] variables, int i) {
    return new RefDateRow(this._env, (RefDateRow[])variables, i);
  }
  @Override
  public int compareTo(Object o) {
    // Returns 0 for any argument, so rows of this type carry no ordering.
    return 0;
  }

  @Override
  public boolean isTrue()
  {
    return false;
  }

  @Override
  public DomainVariable[] getColumns() {
    // The array holds the column objects themselves, so assigning a new object to a public field
    // after the first call leaves the cached array pointing at the old one.
    if (this.values == null) {
      this.values = new DomainVariable[11];
      this.values[0] = this.refC;
      this.values[1] = this.refD;
      this.values[2] = this.refE;
      this.values[3] = this.refF;
      this.values[4] = this.number4;
      this.values[5] = this.number5;
      this.values[6] = this.number6;
      this.values[7] = this.number7;
      this.values[8] = this.number8;
      this.values[9] = this.startDate;
      this.values[10] = this.endDate;
    }
    return this.values;
  }
}
