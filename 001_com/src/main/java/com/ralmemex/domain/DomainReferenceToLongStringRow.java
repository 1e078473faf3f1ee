/*
 * Provides a LongStringRow-typed reference on top of DomainReference, with the generic _getValue
 * and _setValue doing the work and this class casting the results. It holds one LongStringRow or a
 * slot in a LongStringRow array. plus and minus return new references to other slots.
 */
package com.ralmemex.domain;

public class DomainReferenceToLongStringRow extends DomainReference {

	public DomainReferenceToLongStringRow() {
		super();
	}

	public DomainReferenceToLongStringRow( LongStringRow val ) {
		super( val );
	}

	public DomainReferenceToLongStringRow( LongStringRow val[], int index ) {
		super( val, index );
	}

	/**
	 * Places this reference in a reference array via DVArray and DVIndex; the target fields stay
	 * as the no-argument super constructor leaves them.
	 */
	public DomainReferenceToLongStringRow( DomainReferenceToLongStringRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	public LongStringRow getValue( int index )throws DomainInvalidReferenceException { return (LongStringRow) super._getValue( index ); }
	public LongStringRow getValue0()       { return (LongStringRow) super.value; }
	public DomainReferenceToLongStringRow setValue( LongStringRow val )                           { return (DomainReferenceToLongStringRow) super._setValue( val ); }
	public DomainReferenceToLongStringRow setValue( LongStringRow val[], int index )              { return (DomainReferenceToLongStringRow) super._setValue( val, index ); }
	public DomainReferenceToLongStringRow setValue( DomainReferenceToLongStringRow val )  { return (DomainReferenceToLongStringRow) super._setValue( val ); }

	/**
	 * minus(n) is plus(-n), so index 5 minus 2 gives a reference at index 3.
	 */
	public DomainReferenceToLongStringRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToLongStringRow plus ( int val ) throws DomainInvalidReferenceException {
		if ( super.array != null ) return new DomainReferenceToLongStringRow( (LongStringRow[]) super.array, super.index + val );
		if ( val == 0 ) return new DomainReferenceToLongStringRow( (LongStringRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToLongStringRow( (DomainReferenceToLongStringRow[]) val, index ); }
	/**
	 * Copies by applying setValue(this) to a new empty reference, reusing the
	 * reference-to-reference overload.
	 */
	@Override
	public DomainVariable copy() { return new DomainReferenceToLongStringRow().setValue( this ); }

}
