/*
 * Gives a ByteStringRow-typed view of DomainReference, whose generic _getValue and _setValue do
 * the work while this class casts their results to ByteStringRow or to its own type. A reference
 * targets either one standalone value or a slot in a ByteStringRow array. plus and minus return
 * new references rather than moving this one.
 */
package com.ralmemex.domain;

public class DomainReferenceToByteStringRow extends DomainReference {

	public DomainReferenceToByteStringRow() {
		super();
	}

	public DomainReferenceToByteStringRow( ByteStringRow val ) {
		super( val );
	}

	public DomainReferenceToByteStringRow( ByteStringRow val[], int index ) {
		super( val, index );
	}

	/**
	 * Stores where this reference itself sits in an array of references, using DVArray and
	 * DVIndex. These are separate from the array and index fields that plus reads.
	 */
	public DomainReferenceToByteStringRow( DomainReferenceToByteStringRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	public ByteStringRow getValue( int index )throws DomainInvalidReferenceException { return (ByteStringRow) super._getValue( index ); }
	public ByteStringRow getValue0()       { return (ByteStringRow) super.value; }
	public DomainReferenceToByteStringRow setValue( ByteStringRow val )                           { return (DomainReferenceToByteStringRow) super._setValue( val ); }
	public DomainReferenceToByteStringRow setValue( ByteStringRow val[], int index )              { return (DomainReferenceToByteStringRow) super._setValue( val, index ); }
	public DomainReferenceToByteStringRow setValue( DomainReferenceToByteStringRow val )  { return (DomainReferenceToByteStringRow) super._setValue( val ); }

	public DomainReferenceToByteStringRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToByteStringRow plus ( int val ) throws DomainInvalidReferenceException {
		// With an array present only the offset changes, and nothing here checks bounds, so index
		// 4 plus 2 points at slot 6.
		if ( super.array != null ) return new DomainReferenceToByteStringRow( (ByteStringRow[]) super.array, super.index + val );
		// Without an array only offset 0 is accepted; it returns a new reference to the same
		// single value, and any other offset throws.
		if ( val == 0 ) return new DomainReferenceToByteStringRow( (ByteStringRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToByteStringRow( (DomainReferenceToByteStringRow[]) val, index ); }
	@Override
	public DomainVariable copy() { return new DomainReferenceToByteStringRow().setValue( this ); }

}
