/*
 * Narrows DomainReference to ByteTripleFixedTextRow targets by casting what the inherited
 * _getValue and _setValue return. The target is one standalone value or an element of a
 * ByteTripleFixedTextRow array. Stepping with plus or minus builds a fresh reference into the same
 * array.
 */
package com.ralmemex.domain;

public class DomainReferenceToByteTripleFixedTextRow extends DomainReference {

	public DomainReferenceToByteTripleFixedTextRow() {
		super();
	}

	public DomainReferenceToByteTripleFixedTextRow( ByteTripleFixedTextRow val ) {
		super( val );
	}

	public DomainReferenceToByteTripleFixedTextRow( ByteTripleFixedTextRow val[], int index ) {
		super( val, index );
	}

	public DomainReferenceToByteTripleFixedTextRow( DomainReferenceToByteTripleFixedTextRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	public ByteTripleFixedTextRow getValue( int index )throws DomainInvalidReferenceException { return (ByteTripleFixedTextRow) super._getValue( index ); }
	/**
	 * Reads super.value directly with no offset, so unlike getValue it declares no
	 * DomainInvalidReferenceException.
	 */
	public ByteTripleFixedTextRow getValue0()       { return (ByteTripleFixedTextRow) super.value; }
	public DomainReferenceToByteTripleFixedTextRow setValue( ByteTripleFixedTextRow val )                           { return (DomainReferenceToByteTripleFixedTextRow) super._setValue( val ); }
	public DomainReferenceToByteTripleFixedTextRow setValue( ByteTripleFixedTextRow val[], int index )              { return (DomainReferenceToByteTripleFixedTextRow) super._setValue( val, index ); }
	public DomainReferenceToByteTripleFixedTextRow setValue( DomainReferenceToByteTripleFixedTextRow val )  { return (DomainReferenceToByteTripleFixedTextRow) super._setValue( val ); }

	/**
	 * Negates the step and delegates to plus, so minus(3) equals plus(-3). Integer.MIN_VALUE stays
	 * negative when negated, so minus(Integer.MIN_VALUE) acts as plus(Integer.MIN_VALUE).
	 */
	public DomainReferenceToByteTripleFixedTextRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToByteTripleFixedTextRow plus ( int val ) throws DomainInvalidReferenceException {
		if ( super.array != null ) return new DomainReferenceToByteTripleFixedTextRow( (ByteTripleFixedTextRow[]) super.array, super.index + val );
		// A reference with no array names a single value, so offset 0 copies the reference, while
		// any nonzero offset raises DomainInvalidReferenceException.
		if ( val == 0 ) return new DomainReferenceToByteTripleFixedTextRow( (ByteTripleFixedTextRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToByteTripleFixedTextRow( (DomainReferenceToByteTripleFixedTextRow[]) val, index ); }
	@Override
	public DomainVariable copy() { return new DomainReferenceToByteTripleFixedTextRow().setValue( this ); }

}
