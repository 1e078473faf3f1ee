/*
 * Holds one row of a record reference, two integers and a string as a DomainVariable that can be
 * reset, copied, printed and filled from a string. toString, the string-based setValue methods and
 * getColumns all keep the order ref, counter, index, text, and getColumns caches its array after
 * the first call.
 */
package com.ralmemex.domain;

public  class RefIntIntStrRow
  extends DomainVariable
{
  DomainEnvironment _env;
  DomainVariable[] values;
  public DomainReferenceToRecord ref;
  public DomainInteger counter;
  public DomainInteger index;
  public DomainString text;

  public RefIntIntStrRow(DomainEnvironment environment)
  {
    this._env = environment;
    this.ref = new DomainReferenceToRecord();
    this.counter = new DomainInteger();
    this.index = new DomainInteger();
    this.text = new DomainString();
  }

  /**
   * Records the owning array and this row's index in the inherited DVArray and DVIndex fields;
   * getNewInstance calls this constructor.
   */
  public RefIntIntStrRow(DomainEnvironment environment, RefIntIntStrRow[] rows, int i)
  {
    this._env = environment;
    this.DVArray = rows;
    this.DVIndex = i;
    this.ref = new DomainReferenceToRecord();
    this.counter = new DomainInteger();
    this.index = new DomainInteger();
    this.text = new DomainString();
  }

  @Override
  public void reset()
  {
    this.ref.reset();
    this.counter.reset();
    this.index.reset();
    this.text.reset();
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer().append("{");
    buffer.append(this.ref.toString()).append(",");
    buffer.append(this.counter.toString()).append(",");
    buffer.append(this.index.toString()).append(",");
    // Only the text column is wrapped in double quotes, so a row prints as
    // {ref,counter,index,"text"}, with each part taken from that column's toString.
    buffer.append("\"").append(this.text.toString()).append("\"").append(",");

    // drop the trailing comma before closing the brace
    return buffer.deleteCharAt(buffer.length() - 1).append("}").toString();
  }

  /**
   * Also takes the source's environment; each column is copied through its own setValue.
   */
  public RefIntIntStrRow setValue(RefIntIntStrRow row)
  {
    this._env = row._env;
    this.ref.setValue(row.ref);
    this.counter.setValue(row.counter);
    this.index.setValue(row.index);
    this.text.setValue(row.text);
    return this;
  }

  @Override
  public DomainVariable setValue(DomainVariable variable)
  {
    return setValue((RefIntIntStrRow)variable);
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, String s) {
    // Fills the columns through the given environment, not _env, in the same order in which
    // toString prints them.
    environment.setValueFromString(s, new Object[] { this.ref, this.counter, this.index, this.text });
    return this;
  }
  @Override
  public DomainVariable setValue(DomainEnvironment environment, DomainString string) {
    environment.setValueFromString(string, new Object[] { this.ref, this.counter, this.index, this.text });
    return this;
  }
  @Override
  public DomainVariable copy() {
    // The copy is bound to no array slot.
    return new RefIntIntStrRow(this._env).setValue(this);
  }
  @Override
  public DomainVariable getNewInstance(DomainVariable[] variables, int i) {
    return new RefIntIntStrRow(this._env, (RefIntIntStrRow[])variables, i);
  }
  @Override
  public int compareTo(Object o) {
    return 0;
  }

  @Override
  public boolean isTrue()
  {
    return false;
  }

  @Override
  public DomainVariable[] getColumns() {
    // Built only once, so a later reassignment of a public column field does not show in the
    // cached array.
    if (this.values == null) {
      this.values = new DomainVariable[4];
      this.values[0] = this.ref;
      this.values[1] = this.counter;
      this.values[2] = this.index;
      this.values[3] = this.text;
    }
    return this.values;
  }
}
