/*
 * Casts DomainReference results to ShortBitRow or to this class, so callers get typed access to a
 * single ShortBitRow or to an element of a ShortBitRow array. All storage and lookup goes through
 * the base's _getValue and _setValue. plus and minus build new references at shifted positions.
 */
package com.ralmemex.domain;

public class DomainReferenceToShortBitRow extends DomainReference {

	public DomainReferenceToShortBitRow() {
		super();
	}

	public DomainReferenceToShortBitRow( ShortBitRow val ) {
		super( val );
	}

	public DomainReferenceToShortBitRow( ShortBitRow val[], int index ) {
		super( val, index );
	}

	public DomainReferenceToShortBitRow( DomainReferenceToShortBitRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	/**
	 * Delegates the indexed read to _getValue, which may throw DomainInvalidReferenceException;
	 * this method only adds the cast to ShortBitRow.
	 */
	public ShortBitRow getValue( int index )throws DomainInvalidReferenceException { return (ShortBitRow) super._getValue( index ); }
	public ShortBitRow getValue0()       { return (ShortBitRow) super.value; }
	public DomainReferenceToShortBitRow setValue( ShortBitRow val )                           { return (DomainReferenceToShortBitRow) super._setValue( val ); }
	public DomainReferenceToShortBitRow setValue( ShortBitRow val[], int index )              { return (DomainReferenceToShortBitRow) super._setValue( val, index ); }
	public DomainReferenceToShortBitRow setValue( DomainReferenceToShortBitRow val )  { return (DomainReferenceToShortBitRow) super._setValue( val ); }

	public DomainReferenceToShortBitRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToShortBitRow plus ( int val ) throws DomainInvalidReferenceException {
		// The array is shared, not copied, and the new index is this index plus val with no bounds
		// check.
		if ( super.array != null ) return new DomainReferenceToShortBitRow( (ShortBitRow[]) super.array, super.index + val );
		if ( val == 0 ) return new DomainReferenceToShortBitRow( (ShortBitRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	/**
	 * Casts val to a DomainReferenceToShortBitRow array, so any other array type throws
	 * ClassCastException before a reference is built.
	 */
	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToShortBitRow( (DomainReferenceToShortBitRow[]) val, index ); }
	@Override
	public DomainVariable copy() { return new DomainReferenceToShortBitRow().setValue( this ); }

}
