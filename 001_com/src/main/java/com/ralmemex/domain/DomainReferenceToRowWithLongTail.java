/*
 * Lets code hold a typed, movable pointer to a RowWithLongTail, either a lone object or an element
 * of a RowWithLongTail array, on top of the untyped storage inherited from DomainReference. Reads
 * and writes go through the inherited _getValue and _setValue and are cast back here, and generic
 * code reaches this type through getNewInstance and copy.
 */
package com.ralmemex.domain;

public class DomainReferenceToRowWithLongTail extends DomainReference{
    
	public DomainReferenceToRowWithLongTail() {
		super();
	}
	
	public DomainReferenceToRowWithLongTail(RowWithLongTail value) {
		super(value);
	}

	public DomainReferenceToRowWithLongTail(RowWithLongTail[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToRowWithLongTail(DomainReferenceToRowWithLongTail[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public RowWithLongTail getValue(int offset) throws DomainInvalidReferenceException {
		return (RowWithLongTail) (super._getValue(offset));
	}

    /**
     * Reads only the inherited value field, ignoring any array and index, and applies no offset
     * check, so it declares no exception.
     */
    public RowWithLongTail getValue0() {
		return (RowWithLongTail) value;
    }
    
    public DomainReferenceToRowWithLongTail setValue(RowWithLongTail value) {
    	return (DomainReferenceToRowWithLongTail) _setValue(value);
    }

    public DomainReferenceToRowWithLongTail setValue(RowWithLongTail[] array, int index) {
    	return (DomainReferenceToRowWithLongTail) _setValue(array, index);
    }
    
    public DomainReferenceToRowWithLongTail setValue(DomainReferenceToRowWithLongTail value) {
		return (DomainReferenceToRowWithLongTail) _setValue(value);
	}


	/**
	 * Implemented as plus of the negated offset, so minus(2) from index 4 lands on index 2, and it
	 * follows the same rules as plus for array-less references.
	 */
	public DomainReferenceToRowWithLongTail minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	public DomainReferenceToRowWithLongTail plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToRowWithLongTail((RowWithLongTail[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToRowWithLongTail((RowWithLongTail) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToRowWithLongTail((DomainReferenceToRowWithLongTail[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToRowWithLongTail().setValue(this);
    }
}
