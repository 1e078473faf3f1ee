/*
 * Typed pointer to LongStrIntIntMediumBitRow objects built on DomainReference: it targets either
 * one standalone row or a slot of a row array, and each accessor casts the inherited untyped state
 * to this row type. Offsetting through plus and minus returns new references and leaves this one
 * unchanged.
 */
package com.ralmemex.domain;

public class DomainReferenceToLongStrIntIntMediumBitRow extends DomainReference{
    
	public DomainReferenceToLongStrIntIntMediumBitRow() {
		super();
	}
	
	public DomainReferenceToLongStrIntIntMediumBitRow(LongStrIntIntMediumBitRow value) {
		super(value);
	}

	public DomainReferenceToLongStrIntIntMediumBitRow(LongStrIntIntMediumBitRow[] array, int index) {
		super(array, index);
	}
	
	/**
	 * Records the slot where this reference is itself stored in an array of references, not the
	 * row it targets; getNewInstance relies on this form.
	 */
	public DomainReferenceToLongStrIntIntMediumBitRow(DomainReferenceToLongStrIntIntMediumBitRow[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public LongStrIntIntMediumBitRow getValue(int offset) throws DomainInvalidReferenceException {
		return (LongStrIntIntMediumBitRow) (super._getValue(offset));
	}

    public LongStrIntIntMediumBitRow getValue0() {
		return (LongStrIntIntMediumBitRow) value;
    }
    
    public DomainReferenceToLongStrIntIntMediumBitRow setValue(LongStrIntIntMediumBitRow value) {
    	return (DomainReferenceToLongStrIntIntMediumBitRow) _setValue(value);
    }

    public DomainReferenceToLongStrIntIntMediumBitRow setValue(LongStrIntIntMediumBitRow[] array, int index) {
    	return (DomainReferenceToLongStrIntIntMediumBitRow) _setValue(array, index);
    }
    
    public DomainReferenceToLongStrIntIntMediumBitRow setValue(DomainReferenceToLongStrIntIntMediumBitRow value) {
		return (DomainReferenceToLongStrIntIntMediumBitRow) _setValue(value);
	}


	public DomainReferenceToLongStrIntIntMediumBitRow minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	/**
	 * With a backing array the result points at this.index plus the offset, so index 3 with
	 * plus(2) gives index 5. Without one, only offset 0 is allowed, and it yields a fresh
	 * reference to the same row.
	 */
	public DomainReferenceToLongStrIntIntMediumBitRow plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToLongStrIntIntMediumBitRow((LongStrIntIntMediumBitRow[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToLongStrIntIntMediumBitRow((LongStrIntIntMediumBitRow) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToLongStrIntIntMediumBitRow((DomainReferenceToLongStrIntIntMediumBitRow[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToLongStrIntIntMediumBitRow().setValue(this);
    }
}
