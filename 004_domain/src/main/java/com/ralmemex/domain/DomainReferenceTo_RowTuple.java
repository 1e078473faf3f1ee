/*
 * Typed handle onto a RowTuple, held as one value or as a slot in a RowTuple array, on top of
 * DomainReference. Methods narrow the base's untyped results to RowTuple or to this class. plus,
 * minus and getNewInstance construct new handles rather than changing this one.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_RowTuple extends DomainReference {

	public DomainReferenceTo_RowTuple () {
		super();
	}
	public DomainReferenceTo_RowTuple (RowTuple value) {
		super(value);
	}
	public DomainReferenceTo_RowTuple (RowTuple[] value, int index) {
		super(value, index);
	}
	public DomainReferenceTo_RowTuple (DomainReferenceTo_RowTuple[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	/**
	 * The lookup and its failure rules live in the base's _getValue; this method only narrows the
	 * result to RowTuple.
	 */
	public RowTuple getValue(int index) throws DomainInvalidReferenceException {
		return (RowTuple) super._getValue(index);
	}
	public RowTuple getValue0 () {
		return (RowTuple) this.value;
	}
	
	public DomainReferenceTo_RowTuple setValue (RowTuple newValue) {
		return (DomainReferenceTo_RowTuple) this._setValue(newValue);
	}
	public DomainReferenceTo_RowTuple setValue (RowTuple[] newValue, int index) {
		return (DomainReferenceTo_RowTuple) this._setValue(newValue, index);
	}
	public DomainReferenceTo_RowTuple setValue (DomainReferenceTo_RowTuple DV) {
		return (DomainReferenceTo_RowTuple) this._setValue(DV);
	}

	public DomainReferenceTo_RowTuple minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_RowTuple plus (int deltaIndex) throws DomainInvalidReferenceException {
		if (this.array != null) {
			return new DomainReferenceTo_RowTuple((RowTuple[])this.array, this.index+deltaIndex);
		}
		if (deltaIndex == 0)
			return new DomainReferenceTo_RowTuple((RowTuple)this.value);
		throw new DomainInvalidReferenceException();
	}

	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		return new DomainReferenceTo_RowTuple((DomainReferenceTo_RowTuple[])variables, index);
	}
	/**
	 * Starts from an empty handle and loads it through setValue(this), so the duplicate takes
	 * whatever state the base's _setValue copies from a reference.
	 */
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_RowTuple()).setValue(this);
	}
}
