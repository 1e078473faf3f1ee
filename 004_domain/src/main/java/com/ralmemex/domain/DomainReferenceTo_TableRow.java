/*
 * Typed handle onto a TableRow, pointing at one value or at a position in a TableRow array, built
 * on DomainReference. All methods forward to the base or to plus, adding casts to TableRow or to
 * this class.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_TableRow extends DomainReference {

	public DomainReferenceTo_TableRow () {
		super();
	}
	public DomainReferenceTo_TableRow (TableRow value) {
		super(value);
	}
	public DomainReferenceTo_TableRow (TableRow[] value, int index) {
		super(value, index);
	}
	public DomainReferenceTo_TableRow (DomainReferenceTo_TableRow[] DV, int index) {
		this.DVArray = DV;
		this.DVIndex = index;
	}
	
	public TableRow getValue(int index) throws DomainInvalidReferenceException {
		return (TableRow) super._getValue(index);
	}
	public TableRow getValue0 () {
		return (TableRow) this.value;
	}
	
	public DomainReferenceTo_TableRow setValue (TableRow newValue) {
		return (DomainReferenceTo_TableRow) this._setValue(newValue);
	}
	public DomainReferenceTo_TableRow setValue (TableRow[] newValue, int index) {
		return (DomainReferenceTo_TableRow) this._setValue(newValue, index);
	}
	public DomainReferenceTo_TableRow setValue (DomainReferenceTo_TableRow DV) {
		return (DomainReferenceTo_TableRow) this._setValue(DV);
	}

	/**
	 * From index 3, minus(1) calls plus(-1) and yields a handle at index 2 of the same array. On a
	 * single-value handle any nonzero offset throws.
	 */
	public DomainReferenceTo_TableRow minus (int deltaIndex) throws DomainInvalidReferenceException {
		return this.plus(-deltaIndex);
	}
	public DomainReferenceTo_TableRow plus (int deltaIndex) throws DomainInvalidReferenceException {
		if (this.array != null) {
			return new DomainReferenceTo_TableRow((TableRow[])this.array, this.index+deltaIndex);
		}
		if (deltaIndex == 0)
			return new DomainReferenceTo_TableRow((TableRow)this.value);
		throw new DomainInvalidReferenceException();
	}

	public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
		// Generic code creates handles for slots of an existing array this way. The array's
		// runtime type must be DomainReferenceTo_TableRow[], or the cast throws
		// ClassCastException.
		return new DomainReferenceTo_TableRow((DomainReferenceTo_TableRow[])variables, index);
	}
	public DomainVariable copy () {
		return (DomainVariable) (new DomainReferenceTo_TableRow()).setValue(this);
	}
}
