/*
 * Typed handle onto a StringPairTuple, as one value or as an element of a StringPairTuple array,
 * built on DomainReference. Reads and writes go through the base's _getValue and _setValue with a
 * cast on each side. Offset arithmetic via plus and minus yields new handles over the same array.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_StringPairTuple extends DomainReference {

	public DomainReferenceTo_StringPairTuple () {
		super();
	}
	public DomainReferenceTo_StringPairTuple (StringPairTuple value) {
		super(value);
	}
	public DomainReferenceTo_StringPairTuple (StringPairTuple[] value, int index) {
		super(value, index);
	}
	public DomainReferenceTo_StringPairTuple (DomainReferenceTo_StringPairTuple[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	public StringPairTuple getValue(int index) throws DomainInvalidReferenceException {
		return (StringPairTuple) super._getValue(index);
	}
	public StringPairTuple getValue0 () {
		return (StringPairTuple) this.value;
	}
	
	/**
	 * The three setValue overloads route a plain value, an array slot, or another handle of this
	 * type to the matching base _setValue, then cast what it returns back to this class.
	 */
	public DomainReferenceTo_StringPairTuple setValue (StringPairTuple newValue) {
		return (DomainReferenceTo_StringPairTuple) this._setValue(newValue);
	}
	public DomainReferenceTo_StringPairTuple setValue (StringPairTuple[] newValue, int index) {
		return (DomainReferenceTo_StringPairTuple) this._setValue(newValue, index);
	}
	public DomainReferenceTo_StringPairTuple setValue 
		(DomainReferenceTo_StringPairTuple DV) {
		return (DomainReferenceTo_StringPairTuple) this._setValue(DV);
	}

	public DomainReferenceTo_StringPairTuple minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_StringPairTuple plus (int deltaIndex) throws DomainInvalidReferenceException {
		// The cast needs this.array to be a StringPairTuple[] at run time; an array of another
		// element type throws ClassCastException.
		if (this.array != null) {
			return new DomainReferenceTo_StringPairTuple((StringPairTuple[])this.array, this.index+deltaIndex);
		}
		if (deltaIndex == 0)
			return new DomainReferenceTo_StringPairTuple((StringPairTuple)this.value);
		throw new DomainInvalidReferenceException();
	}

	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		return new DomainReferenceTo_StringPairTuple((DomainReferenceTo_StringPairTuple[])variables, index);
	}
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_StringPairTuple()).setValue(this);
	}

}
