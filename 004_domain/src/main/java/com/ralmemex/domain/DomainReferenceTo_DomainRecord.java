/*
 * Typed handle onto a DomainRecord, either one value or a position in a DomainRecord array, built
 * on DomainReference. The setValue overloads and getValue pass through to the base's _setValue and
 * _getValue. plus, minus, getNewInstance and copy build new handles of this class.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_DomainRecord extends DomainReference {

	public DomainReferenceTo_DomainRecord () {
		super();
	}
	public DomainReferenceTo_DomainRecord (DomainRecord value) {
		super(value);
	}
	public DomainReferenceTo_DomainRecord (DomainRecord[] value, int index) {
		super(value, index);
	}
	public DomainReferenceTo_DomainRecord (DomainReferenceTo_DomainRecord[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	public DomainRecord getValue(int index) throws DomainInvalidReferenceException {
		return (DomainRecord) super._getValue(index);
	}
	/**
	 * Casts the base's value field directly, skipping the index-based lookup and the exception
	 * that getValue(int) goes through.
	 */
	public DomainRecord getValue0 () {
		return (DomainRecord) this.value;
	}
	
	public DomainReferenceTo_DomainRecord setValue (DomainRecord newValue) {
		return (DomainReferenceTo_DomainRecord) this._setValue(newValue);
	}
	public DomainReferenceTo_DomainRecord setValue (DomainRecord[] newValue, int index) {
		return (DomainReferenceTo_DomainRecord) this._setValue(newValue, index);
	}
	public DomainReferenceTo_DomainRecord setValue (DomainReferenceTo_DomainRecord DV) {
		return (DomainReferenceTo_DomainRecord) this._setValue(DV);
	}

	public DomainReferenceTo_DomainRecord minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_DomainRecord plus (int deltaIndex) throws DomainInvalidReferenceException {
		if (this.array != null) {
			return new DomainReferenceTo_DomainRecord((DomainRecord[])this.array, this.index+deltaIndex);
		}
		if (deltaIndex == 0)
			return new DomainReferenceTo_DomainRecord((DomainRecord)this.value);
		throw new DomainInvalidReferenceException();
	}

	/**
	 * The variables array must really be a DomainReferenceTo_DomainRecord[] at run time, or the
	 * cast throws ClassCastException. A plain DomainVariable[] fails even if every element is of
	 * this type.
	 */
	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		return new DomainReferenceTo_DomainRecord((DomainReferenceTo_DomainRecord[])variables, index);
	}
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_DomainRecord()).setValue(this);
	}
}
