/*
 * Wraps DomainReference so a RowWithShortTail can be addressed as a standalone object or as an
 * element of a RowWithShortTail array, returning results already cast to this row type. Each
 * setValue overload hands its arguments to the matching inherited _setValue and casts the result
 * to this class, so the result keeps this class's methods.
 */
package com.ralmemex.domain;

public class DomainReferenceToRowWithShortTail extends DomainReference{
    
	public DomainReferenceToRowWithShortTail() {
		super();
	}
	
	public DomainReferenceToRowWithShortTail(RowWithShortTail value) {
		super(value);
	}

	public DomainReferenceToRowWithShortTail(RowWithShortTail[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToRowWithShortTail(DomainReferenceToRowWithShortTail[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public RowWithShortTail getValue(int offset) throws DomainInvalidReferenceException {
		return (RowWithShortTail) (super._getValue(offset));
	}

    public RowWithShortTail getValue0() {
		return (RowWithShortTail) value;
    }
    
    public DomainReferenceToRowWithShortTail setValue(RowWithShortTail value) {
    	return (DomainReferenceToRowWithShortTail) _setValue(value);
    }

    public DomainReferenceToRowWithShortTail setValue(RowWithShortTail[] array, int index) {
    	return (DomainReferenceToRowWithShortTail) _setValue(array, index);
    }
    
    public DomainReferenceToRowWithShortTail setValue(DomainReferenceToRowWithShortTail value) {
		return (DomainReferenceToRowWithShortTail) _setValue(value);
	}


	public DomainReferenceToRowWithShortTail minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	/**
	 * A nonzero offset on a reference with no backing array has no element to reach, so
	 * DomainInvalidReferenceException is thrown; with an array, the new index is not range-checked
	 * here.
	 */
	public DomainReferenceToRowWithShortTail plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToRowWithShortTail((RowWithShortTail[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToRowWithShortTail((RowWithShortTail) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	// The cast requires the passed array to be a DomainReferenceToRowWithShortTail array at
    	// runtime; any other array type raises ClassCastException.
    	return new DomainReferenceToRowWithShortTail((DomainReferenceToRowWithShortTail[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToRowWithShortTail().setValue(this);
    }
}
