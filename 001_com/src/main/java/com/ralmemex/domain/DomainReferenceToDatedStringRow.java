/*
 * Specialises DomainReference for DatedStringRow targets, casting results from the inherited
 * _getValue and _setValue. A reference points at one standalone DatedStringRow or at an element of
 * a DatedStringRow array. plus and minus derive new references by offset.
 */
package com.ralmemex.domain;

public class DomainReferenceToDatedStringRow extends DomainReference {

	public DomainReferenceToDatedStringRow() {
		super();
	}

	public DomainReferenceToDatedStringRow( DatedStringRow val ) {
		super( val );
	}

	public DomainReferenceToDatedStringRow( DatedStringRow val[], int index ) {
		super( val, index );
	}

	public DomainReferenceToDatedStringRow( DomainReferenceToDatedStringRow val[], int index ) {
		super();
		super.DVArray = val;
		super.DVIndex = index;
	}

	public DatedStringRow getValue( int index )throws DomainInvalidReferenceException { return (DatedStringRow) super._getValue( index ); }
	public DatedStringRow getValue0()       { return (DatedStringRow) super.value; }
	/**
	 * Each setValue overload passes its argument to _setValue and casts the returned object to
	 * this class, allowing calls to be chained.
	 */
	public DomainReferenceToDatedStringRow setValue( DatedStringRow val )                           { return (DomainReferenceToDatedStringRow) super._setValue( val ); }
	public DomainReferenceToDatedStringRow setValue( DatedStringRow val[], int index )              { return (DomainReferenceToDatedStringRow) super._setValue( val, index ); }
	public DomainReferenceToDatedStringRow setValue( DomainReferenceToDatedStringRow val )  { return (DomainReferenceToDatedStringRow) super._setValue( val ); }

	public DomainReferenceToDatedStringRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToDatedStringRow plus ( int val ) throws DomainInvalidReferenceException {
		if ( super.array != null ) return new DomainReferenceToDatedStringRow( (DatedStringRow[]) super.array, super.index + val );
		// Offset 0 on an array-less reference yields a new reference to the same value; any other
		// offset has nothing to step through and throws.
		if ( val == 0 ) return new DomainReferenceToDatedStringRow( (DatedStringRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToDatedStringRow( (DomainReferenceToDatedStringRow[]) val, index ); }
	/**
	 * Copies by starting from an empty reference and applying the reference-taking setValue
	 * overload with this as the source.
	 */
	@Override
	public DomainVariable copy() { return new DomainReferenceToDatedStringRow().setValue( this ); }

}
