/*
 * Wraps the untyped DomainReference base as a handle typed for DateDateIntStringTuple, pointing
 * either at one value or at a slot in an array of them. Getters and setters pass through to the
 * base methods and cast their results to the tuple type. plus and minus make new handles, and
 * getNewInstance and copy let generic DomainVariable code create or duplicate one.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_DateDateIntStringTuple extends DomainReference {

	public DomainReferenceTo_DateDateIntStringTuple () {
		super();
	}
	public DomainReferenceTo_DateDateIntStringTuple (DateDateIntStringTuple value) {
		super(value);
	}
	public DomainReferenceTo_DateDateIntStringTuple (DateDateIntStringTuple[] value, int index) {
		super(value, index);
	}
	public DomainReferenceTo_DateDateIntStringTuple (DomainReferenceTo_DateDateIntStringTuple[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	public DateDateIntStringTuple getValue(int index) throws DomainInvalidReferenceException {
		return (DateDateIntStringTuple) super._getValue(index);
	}
	public DateDateIntStringTuple getValue0 () {
		return (DateDateIntStringTuple) this.value;
	}
	
	public DomainReferenceTo_DateDateIntStringTuple setValue (DateDateIntStringTuple newValue) {
		return (DomainReferenceTo_DateDateIntStringTuple) this._setValue(newValue);
	}
	public DomainReferenceTo_DateDateIntStringTuple setValue (DateDateIntStringTuple[] newValue, int index) {
		return (DomainReferenceTo_DateDateIntStringTuple) this._setValue(newValue, index);
	}
	public DomainReferenceTo_DateDateIntStringTuple setValue 
		(DomainReferenceTo_DateDateIntStringTuple DV) {
		return (DomainReferenceTo_DateDateIntStringTuple) this._setValue(DV);
	}

	public DomainReferenceTo_DateDateIntStringTuple minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_DateDateIntStringTuple plus (int deltaIndex) throws DomainInvalidReferenceException {
		// For an array-backed handle the new one shares the array: from index 2, plus(3) yields
		// index 5, and that index is not compared with the array length here.
		if (this.array != null) {
			return new DomainReferenceTo_DateDateIntStringTuple((DateDateIntStringTuple[])this.array, this.index+deltaIndex);
		}
		// Without an array, only an offset of zero is accepted, giving a fresh handle to the same
		// value; any other offset throws DomainInvalidReferenceException.
		if (deltaIndex == 0)
			return new DomainReferenceTo_DateDateIntStringTuple((DateDateIntStringTuple)this.value);
		throw new DomainInvalidReferenceException();
	}

	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		return new DomainReferenceTo_DateDateIntStringTuple((DomainReferenceTo_DateDateIntStringTuple[])variables, index);
	}
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_DateDateIntStringTuple()).setValue(this);
	}

}
