/*
 * Lets callers refer to StringStringIntIntRow objects through a typed reference, either to one
 * object or to an indexed slot of a StringStringIntIntRow array. Generic machinery in
 * DomainReference does the storage and lookup, and this class casts inputs and outputs to the
 * concrete types and produces new references when offsets are applied.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringStringIntIntRow extends DomainReference{
    
	public DomainReferenceToStringStringIntIntRow() {
		super();
	}
	
	public DomainReferenceToStringStringIntIntRow(StringStringIntIntRow value) {
		super(value);
	}

	public DomainReferenceToStringStringIntIntRow(StringStringIntIntRow[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToStringStringIntIntRow(DomainReferenceToStringStringIntIntRow[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public StringStringIntIntRow getValue(int offset) throws DomainInvalidReferenceException {
		return (StringStringIntIntRow) (super._getValue(offset));
	}

    public StringStringIntIntRow getValue0() {
		return (StringStringIntIntRow) value;
    }
    
    public DomainReferenceToStringStringIntIntRow setValue(StringStringIntIntRow value) {
    	return (DomainReferenceToStringStringIntIntRow) _setValue(value);
    }

    public DomainReferenceToStringStringIntIntRow setValue(StringStringIntIntRow[] array, int index) {
    	return (DomainReferenceToStringStringIntIntRow) _setValue(array, index);
    }
    
    public DomainReferenceToStringStringIntIntRow setValue(DomainReferenceToStringStringIntIntRow value) {
		return (DomainReferenceToStringStringIntIntRow) _setValue(value);
	}


	public DomainReferenceToStringStringIntIntRow minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	/**
	 * The array branch wins whenever an array is stored, even for offset 0; only array-less
	 * references fall back to the value and reject nonzero offsets with
	 * DomainInvalidReferenceException.
	 */
	public DomainReferenceToStringStringIntIntRow plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToStringStringIntIntRow((StringStringIntIntRow[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToStringStringIntIntRow((StringStringIntIntRow) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	// Creates a reference whose own storage slot is the given element of a reference array,
    	// going through the constructor that sets DVArray and DVIndex.
    	return new DomainReferenceToStringStringIntIntRow((DomainReferenceToStringStringIntIntRow[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToStringStringIntIntRow().setValue(this);
    }
}
