/*
 * Holds one row as a DomainVariable that can be reset, copied, printed and filled from a string: a
 * reference to another row of this type, two record references and two integers. The first
 * constructor makes a free-standing row; the second, reached through getNewInstance, also places
 * the row at an index in an array of rows. toString, the string-based setValue methods and
 * getColumns share the column order pairRef, refA, refB, count, total.
 */
package com.ralmemex.domain;

public  class RefPairIntIntRow
  extends DomainVariable
{
  DomainEnvironment _env;
  DomainVariable[] values;
  public DomainReferenceToRefPairIntIntRow pairRef;
  public DomainReferenceToRecord refA;
  public DomainReferenceToRecord refB;
  public DomainInteger count;
  public DomainInteger total;

  public RefPairIntIntRow(DomainEnvironment environment)
  {
    this._env = environment;
    this.pairRef = new DomainReferenceToRefPairIntIntRow();
    this.refA = new DomainReferenceToRecord();
    this.refB = new DomainReferenceToRecord();
    this.count = new DomainInteger();
    this.total = new DomainInteger();
  }

  /**
   * Stores rows and i in the inherited DVArray and DVIndex fields.
   */
  public RefPairIntIntRow(DomainEnvironment environment, RefPairIntIntRow[] rows, int i)
  {
    this._env = environment;
    this.DVArray = rows;
    this.DVIndex = i;
    this.pairRef = new DomainReferenceToRefPairIntIntRow();
    this.refA = new DomainReferenceToRecord();
    this.refB = new DomainReferenceToRecord();
    this.count = new DomainInteger();
    this.total = new DomainInteger();
  }

  @Override
  public void reset()
  {
    this.pairRef.reset();
    this.refA.reset();
    this.refB.reset();
    this.count.reset();
    this.total.reset();
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer().append("{");
    buffer.append(this.pairRef.toString()).append(",");
    buffer.append(this.refA.toString()).append(",");
    buffer.append(this.refB.toString()).append(",");
    buffer.append(this.count.toString()).append(",");
    buffer.append(this.total.toString()).append(",");

    // drop the trailing comma before closing the brace
    return buffer.deleteCharAt(buffer.length() - 1).append("}").toString();
  }

  /**
   * Replaces _env with the source's and copies each column through its own setValue; the return
   * value lets copy chain the call.
   */
  public RefPairIntIntRow setValue(RefPairIntIntRow row)
  {
    this._env = row._env;
    this.pairRef.setValue(row.pairRef);
    this.refA.setValue(row.refA);
    this.refB.setValue(row.refB);
    this.count.setValue(row.count);
    this.total.setValue(row.total);
    return this;
  }

  @Override
  public DomainVariable setValue(DomainVariable variable)
  {
    // Throws ClassCastException for any variable that is not a RefPairIntIntRow.
    return setValue((RefPairIntIntRow)variable);
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, String s) {
    // The order of this array must stay in step with toString and getColumns.
    environment.setValueFromString(s, new Object[] { this.pairRef, this.refA, this.refB, this.count, this.total });
    return this;
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, DomainString string) {
    environment.setValueFromString(string, new Object[] { this.pairRef, this.refA, this.refB, this.count, this.total });
    return this;
  }
  @Override
  public DomainVariable copy() {
    return new RefPairIntIntRow(this._env).setValue(this);
  }
  @Override
  public DomainVariable getNewInstance(DomainVariable[] variables, int i) {
    return new RefPairIntIntRow(this._env, (RefPairIntIntRow[])variables, i);
  }
  @Override
  public int compareTo(Object o) {
    return 0;
  }

  @Override
  public boolean isTrue()
  {
    // Returns false whatever the column values are.
    return false;
  }

  @Override
  public DomainVariable[] getColumns() {
    // Five-slot array built on the first call and returned unchanged afterwards.
    if (this.values == null) {
      this.values = new DomainVariable[5];
      this.values[0] = this.pairRef;
      this.values[1] = this.refA;
      this.values[2] = this.refB;
      this.values[3] = this.count;
      this.values[4] = this.total;
    }
    return this.values;
  }
}
