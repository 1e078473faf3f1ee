/*
 * Supplies FiveCharNumericRow typing over DomainReference, whose _getValue and _setValue carry the
 * logic while these methods cast the results. The target is a single FiveCharNumericRow or an
 * index into a FiveCharNumericRow array. Offsets from plus and minus produce new references, not
 * changes to this one.
 */
package com.ralmemex.domain;

public class DomainReferenceToFiveCharNumericRow extends DomainReference {

	public DomainReferenceToFiveCharNumericRow() {
		super();
	}

	public DomainReferenceToFiveCharNumericRow( FiveCharNumericRow val ) {
		super( val );
	}

	public DomainReferenceToFiveCharNumericRow( FiveCharNumericRow val[], int index ) {
		super( val, index );
	}

	public DomainReferenceToFiveCharNumericRow( DomainReferenceToFiveCharNumericRow val[], int index ) {
		super();
		// Fills the inherited DVArray and DVIndex with the reference array and slot holding this
		// object, not the target array that plus uses.
		super.DVArray = val;
		super.DVIndex = index;
	}

	public FiveCharNumericRow getValue( int index )throws DomainInvalidReferenceException { return (FiveCharNumericRow) super._getValue( index ); }
	/**
	 * Returns super.value cast to FiveCharNumericRow without consulting any array or index.
	 */
	public FiveCharNumericRow getValue0()       { return (FiveCharNumericRow) super.value; }
	public DomainReferenceToFiveCharNumericRow setValue( FiveCharNumericRow val )                           { return (DomainReferenceToFiveCharNumericRow) super._setValue( val ); }
	public DomainReferenceToFiveCharNumericRow setValue( FiveCharNumericRow val[], int index )              { return (DomainReferenceToFiveCharNumericRow) super._setValue( val, index ); }
	public DomainReferenceToFiveCharNumericRow setValue( DomainReferenceToFiveCharNumericRow val )  { return (DomainReferenceToFiveCharNumericRow) super._setValue( val ); }

	public DomainReferenceToFiveCharNumericRow minus( int val ) throws DomainInvalidReferenceException { return plus( -val ); }
	public DomainReferenceToFiveCharNumericRow plus ( int val ) throws DomainInvalidReferenceException {
		// Stepping keeps the same target array and adds the offset with no range check, so index 0
		// plus 3 yields index 3.
		if ( super.array != null ) return new DomainReferenceToFiveCharNumericRow( (FiveCharNumericRow[]) super.array, super.index + val );
		// Only a zero step is valid when no array backs the reference.
		if ( val == 0 ) return new DomainReferenceToFiveCharNumericRow( (FiveCharNumericRow) super.value );
		throw new DomainInvalidReferenceException();
	}

	@Override
	public DomainVariable getNewInstance( DomainVariable val[], int index ) { return new DomainReferenceToFiveCharNumericRow( (DomainReferenceToFiveCharNumericRow[]) val, index ); }
	@Override
	public DomainVariable copy() { return new DomainReferenceToFiveCharNumericRow().setValue( this ); }

}
