/*
 * Holds a reference to a DomainListEntry, or null for an unset code, and forwards almost every
 * operation to that entry. An unset code is handled case by case: the compareTo methods and
 * getAttribute throw DomainNullCodeException, delete returns 130, isTrue and isIn return false,
 * toInt returns 0, plus and occur return null, and the modify and attribute-reset methods do
 * nothing. The text setters clear the environment's LastError, append the text to the
 * environment's current list and point this code at what append returns. Empty or null text
 * instead sets LastError to 4 and resets the code.
 */
package com.ralmemex.domain;

/**
* This class represents a code, which is a pointer to a DomainListEntry and a variable to Domain.
*/
public final class DomainCode extends DomainVariable {

  /**
   * Null means unset; equals compares this reference by identity, not by content.
   */
  private DomainListEntry entry;

  public DomainCode () {
    super();
  }

  public DomainCode (DomainListEntry entry) {
    super();
    this.entry = entry;
  }

  /**
   * Shares the other code's entry reference, so both codes then point at the same list entry.
   */
  public DomainCode (DomainCode code) {
    super();
    this.entry = code.entry;
  }

  /**
   * Leaves entry null and records the array and position in the inherited DVArray and DVIndex
   * fields.
   */
  public DomainCode (DomainCode[] array, int index) {
    super();
    super.DVArray = array;
    super.DVIndex = index;
  }

/**
 * Compare a code to this code.
 */
public int compareTo (Object obj) {
  // Only this side is null-checked; the argument is cast to DomainCode, so any other type raises
  // ClassCastException.
  if (this.entry == null) {
    throw new DomainNullCodeException();
  }
  return this.entry.compareTo(((DomainCode)obj).entry);
}

  /**
   * Compare a code to this code.
   */
  public int compareTo (DomainCode code) {
    if (this.entry == null) {
      throw new DomainNullCodeException();
    }
    return this.entry.compareTo(code.entry);
  }

  /**
   * Compare a DomainListEntry to this code.
   */
  public int compareTo (DomainListEntry entry) {
    // Unlike the DomainCode overload, this one also throws when the argument entry is null.
    if (this.entry == null || entry == null) {
      throw new DomainNullCodeException();
    }
    return this.entry.compareTo(entry);
  }

  /**
   * Returns 130 for an unset code and 0 after the entry's delete has run.
   */
  public int delete () {
      if (this.entry == null) {
          return 130;
      }
      this.entry.delete();
      return 0;
  }

  /**
   * Reference identity: two codes are equal only when they point at the same entry object, and two
   * unset codes are equal.
   */
  public boolean equals (DomainCode code) {
    return this.entry == code.entry;
  }

  public boolean equals (DomainListEntry entry) {
    return this.entry == entry;
  }

  /**
   * A null argument clears this code instead of copying.
   */
  public DomainCode setValue (DomainCode code) {
    if (code == null)	{
      reset();
    } else {
      this.entry = code.getEntry();
    }
    return this;
  }

  public DomainCode setValue (DomainListEntry entry) {
    this.entry = entry;
    return this;
  }

  @Override
  public DomainVariable setValue (DomainEnvironment _env, String s) {
    // LastError is cleared first, so a successful call leaves no error behind.
    _env.LastError.reset();
    if (s == null || s.length() <= 0) {
      _env.LastError.setValue(4);
      reset();
      return this;
    }
    // For example, setting "ABC" appends "ABC" to the current list and makes this code point at
    // the returned entry.
    this.setValue(_env.getCurrentList().append(s));
    return this;
  }

  /**
   * Interface to DomainVariable.
   */
  @Override
  public DomainVariable setValue (DomainEnvironment _env, DomainString s) {
    _env.LastError.reset();
    if (s == null || s.length() <= 0) {
      _env.LastError.setValue(4);
      reset();
      return this;
    }
    this.setValue(_env.getCurrentList().append(s));
    return this;
  }

  /**
   * Interface to DomainVariable.
   */
  @Override
  public DomainVariable setValue (DomainVariable var) {
    // Returns null rather than this for any other variable type, and for a null argument.
    if (var instanceof DomainCode) {
      return this.setValue((DomainCode)var);
    } else if (var instanceof DomainString) {
      return this.setValue((DomainString)var);
    }
    return null;
  }

  /**
   * Invokes a method of the code and returns true if the code is valid.
   */
  public boolean execute (DomainString leftover, String method, Object[] params) {
    return (this.entry == null ? false : this.entry.execute(leftover, method, params));
  }

  /**
   * Returns the value of an attribute.
   */
  public Object getAttribute (DomainComponent classID, int attrID) throws DomainNullCodeException {
    if (this.entry == null) {
      throw new DomainNullCodeException();
    }
    return this.entry.getAttribute(classID, attrID, false);
  }

  public void removeAttribute (DomainComponent classID, int attrID) {
    if (this.entry != null) {
      this.entry.removeAttribute(classID, attrID);
    }
  }

  /**
   * Returns a new DomainListEntry defined by an offset from the current entry.
   */
  public DomainListEntry plus (int offset, boolean separator) throws DomainInvalidCodeException {
    // An unset code yields null without throwing.
    return (this.entry != null ? this.entry.plus(offset, separator) : this.entry);
  }

  public DomainListEntry occur (int occ) throws DomainInvalidCodeException {
    return (this.entry != null ? this.entry.occur(occ) : this.entry);
  }

  /**
   * Handle FIELD_MODIFY_40.
   */
  public DomainListEntry modify40 (String ml, boolean move) {
    if (this.entry != null) this.entry.modify40(ml, move);
    return this.entry;
  }

  /**
   * Handle FIELD_MODIFY.
   */
  public void modify (String ml, boolean move) {
    // The entry returned by modify40 is discarded.
    modify40(ml, move);
  }

  /**
   * Interface to DomainCode.
   */
  public DomainListEntry modify40 (DomainString ml, boolean move) {
    if (this.entry != null) this.entry.modify40(ml.getValue(), move);
    return this.entry;
  }

  /**
   * Interface to DomainCode.
   */
  public void modify (DomainString ml, boolean move) {
    modify40(ml, move);
  }

  public void resetAttributes () {
    if (this.entry != null) {
      this.entry.resetAttributes();
    }
  }

  public void resetClassAttributes (DomainComponent classID) {
    if (this.entry != null) {
      this.entry.resetClassAttributes(classID);
    }
  }

  public DomainListEntry getEntry () {
    return this.entry;
  }

  /**
   * The copy shares the same entry, not a duplicate of it.
   */
  public DomainVariable copy () {
    return (new DomainCode(this.entry));
  }

  @Override
  public boolean isTrue () {
    return (this.entry != null);
  }

  public boolean isIn (DomainList l) {
    return (this.entry != null ? this.entry.isIn(l) : false);
  }

  public boolean isIn (DomainCodeQuery query) {
    return (this.entry != null ? this.entry.isIn(query) : false);
  }

  /**
   * Returns the integer value of a numeric code.
   * Returns 0 for a nonnumeric code.
   */
  public int toInt () throws DomainInvalidCodeException {
    return (this.entry != null ? this.entry.toInt() : 0);
  }

  @Override
  public void reset () {
    entry = null;
  }

  @Override
  public DomainVariable getNewInstance (DomainVariable[] array, int index) {
    // The array must actually be a DomainCode[]; the cast fails otherwise.
    return (new DomainCode((DomainCode[])array, index));
  }

  @Override
  public String toString () {
    // An unset code renders as an empty string.
    return (entry != null ? entry.toString() : "");
  }

}
