/*
 * Typed reference to RowWithoutTail data on the generic DomainReference base, holding either a
 * single row object or an array plus a position. New references come from plus and minus, copies
 * from copy, and array-slot instances from getNewInstance, and every getter casts stored state
 * back to RowWithoutTail.
 */
package com.ralmemex.domain;

public class DomainReferenceToRowWithoutTail extends DomainReference{
    
	public DomainReferenceToRowWithoutTail() {
		super();
	}
	
	public DomainReferenceToRowWithoutTail(RowWithoutTail value) {
		super(value);
	}

	public DomainReferenceToRowWithoutTail(RowWithoutTail[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToRowWithoutTail(DomainReferenceToRowWithoutTail[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	/**
	 * Delegates to the inherited _getValue with the offset and casts the result; any
	 * DomainInvalidReferenceException it raises propagates to the caller.
	 */
	public RowWithoutTail getValue(int offset) throws DomainInvalidReferenceException {
		return (RowWithoutTail) (super._getValue(offset));
	}

    public RowWithoutTail getValue0() {
		return (RowWithoutTail) value;
    }
    
    public DomainReferenceToRowWithoutTail setValue(RowWithoutTail value) {
    	return (DomainReferenceToRowWithoutTail) _setValue(value);
    }

    public DomainReferenceToRowWithoutTail setValue(RowWithoutTail[] array, int index) {
    	return (DomainReferenceToRowWithoutTail) _setValue(array, index);
    }
    
    public DomainReferenceToRowWithoutTail setValue(DomainReferenceToRowWithoutTail value) {
		return (DomainReferenceToRowWithoutTail) _setValue(value);
	}


	public DomainReferenceToRowWithoutTail minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	public DomainReferenceToRowWithoutTail plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToRowWithoutTail((RowWithoutTail[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToRowWithoutTail((RowWithoutTail) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToRowWithoutTail((DomainReferenceToRowWithoutTail[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	// Starts from an empty reference and gives it this one's target via setValue, so the
    	// duplicate points wherever this reference points.
    	return new DomainReferenceToRowWithoutTail().setValue(this);
    }
}
