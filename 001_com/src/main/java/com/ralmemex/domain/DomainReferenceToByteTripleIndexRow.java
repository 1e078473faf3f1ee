/*
 * Binds DomainReference to ByteTripleIndexRow targets: reads and writes go through the base's
 * _getValue and _setValue, and this class only casts the results. A target is a single value or a
 * position in a ByteTripleIndexRow array. plus and minus walk that array by creating new
 * references.
 */
package com.ralmemex.domain;

public class DomainReferenceToByteTripleIndexRow extends DomainReference {

	public DomainReferenceToByteTripleIndexRow() {
		super();
	}

	public DomainReferenceToByteTripleIndexRow( ByteTripleIndexRow val ) {
		super( val );
	}

	public DomainReferenceToByteTripleIndexRow( ByteTripleIndexRow val[], int index ) {
		super( val, index );
	}

	/**
	 * Records this reference's own slot in a reference array through DVArray and DVIndex, leaving
	 * the target array and index untouched.
	 */
	public DomainReferenceToByteTripleIndexRow( DomainReferenceToByteTripleIndexRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	public ByteTripleIndexRow getValue( int index )throws DomainInvalidReferenceException { return (ByteTripleIndexRow) super._getValue( index ); }
	public ByteTripleIndexRow getValue0()       { return (ByteTripleIndexRow) super.value; }
	public DomainReferenceToByteTripleIndexRow setValue( ByteTripleIndexRow val )                           { return (DomainReferenceToByteTripleIndexRow) super._setValue( val ); }
	public DomainReferenceToByteTripleIndexRow setValue( ByteTripleIndexRow val[], int index )              { return (DomainReferenceToByteTripleIndexRow) super._setValue( val, index ); }
	public DomainReferenceToByteTripleIndexRow setValue( DomainReferenceToByteTripleIndexRow val )  { return (DomainReferenceToByteTripleIndexRow) super._setValue( val ); }

	public DomainReferenceToByteTripleIndexRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToByteTripleIndexRow plus ( int val ) throws DomainInvalidReferenceException {
		// The new reference shares the target array and adds the offset unchecked; index 2 minus 5
		// gives index -3 here.
		if ( super.array != null ) return new DomainReferenceToByteTripleIndexRow( (ByteTripleIndexRow[]) super.array, super.index + val );
		if ( val == 0 ) return new DomainReferenceToByteTripleIndexRow( (ByteTripleIndexRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	/**
	 * Creates the reference for slot index of a reference array; the cast throws
	 * ClassCastException unless val really is a DomainReferenceToByteTripleIndexRow array.
	 */
	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToByteTripleIndexRow( (DomainReferenceToByteTripleIndexRow[]) val, index ); }
	@Override
	public DomainVariable copy() { return new DomainReferenceToByteTripleIndexRow().setValue( this ); }

}
