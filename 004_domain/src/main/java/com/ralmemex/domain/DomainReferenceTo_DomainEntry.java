/*
 * Typed handle onto a DomainEntry, held as a single value or as an element of an array, layered on
 * DomainReference. Every method delegates to the base or to plus, adding only casts to and from
 * DomainEntry and to this class.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_DomainEntry extends DomainReference {

	public DomainReferenceTo_DomainEntry () {
		super();
	}
	public DomainReferenceTo_DomainEntry (DomainEntry value) {
		super(value);
	}
	public DomainReferenceTo_DomainEntry (DomainEntry[] value, int index) {
		super(value, index);
	}
	/**
	 * Only DVArray and DVIndex are set, marking a slot in an array of references. The implicit
	 * super() call runs first, and getNewInstance relies on this form.
	 */
	public DomainReferenceTo_DomainEntry (DomainReferenceTo_DomainEntry[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	public DomainEntry getValue(int index) throws DomainInvalidReferenceException {
		return (DomainEntry) super._getValue(index);
	}
	public DomainEntry getValue0 () {
		return (DomainEntry) this.value;
	}
	
	public DomainReferenceTo_DomainEntry setValue (DomainEntry newValue) {
		return (DomainReferenceTo_DomainEntry) this._setValue(newValue);
	}
	public DomainReferenceTo_DomainEntry setValue (DomainEntry[] newValue, int index) {
		return (DomainReferenceTo_DomainEntry) this._setValue(newValue, index);
	}
	public DomainReferenceTo_DomainEntry setValue (DomainReferenceTo_DomainEntry DV) {
		return (DomainReferenceTo_DomainEntry) this._setValue(DV);
	}

	/**
	 * minus(4) becomes plus(-4). minus(Integer.MIN_VALUE) negates to Integer.MIN_VALUE itself,
	 * since int negation wraps.
	 */
	public DomainReferenceTo_DomainEntry minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_DomainEntry plus (int deltaIndex) throws DomainInvalidReferenceException {
		if (this.array != null) {
			return new DomainReferenceTo_DomainEntry((DomainEntry[])this.array, this.index+deltaIndex);
		}
		if (deltaIndex == 0)
			return new DomainReferenceTo_DomainEntry((DomainEntry)this.value);
		throw new DomainInvalidReferenceException();
	}

	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		return new DomainReferenceTo_DomainEntry((DomainReferenceTo_DomainEntry[])variables, index);
	}
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_DomainEntry()).setValue(this);
	}
}
