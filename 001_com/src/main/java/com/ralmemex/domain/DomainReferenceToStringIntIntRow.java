/*
 * Points at StringIntIntRow instances, alone or inside a StringIntIntRow array, reusing
 * DomainReference for storage and casting every stored value back to StringIntIntRow. References
 * are treated as values: offsetting builds a new object, and copy yields a separate reference
 * object to the same target.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntIntRow extends DomainReference{
    
	public DomainReferenceToStringIntIntRow() {
		super();
	}
	
	public DomainReferenceToStringIntIntRow(StringIntIntRow value) {
		super(value);
	}

	/**
	 * Keeps the array and position, so later offsets move within this array; the cast in plus
	 * requires the array to be a StringIntIntRow array at runtime.
	 */
	public DomainReferenceToStringIntIntRow(StringIntIntRow[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToStringIntIntRow(DomainReferenceToStringIntIntRow[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public StringIntIntRow getValue(int offset) throws DomainInvalidReferenceException {
		return (StringIntIntRow) (super._getValue(offset));
	}

    public StringIntIntRow getValue0() {
		return (StringIntIntRow) value;
    }
    
    public DomainReferenceToStringIntIntRow setValue(StringIntIntRow value) {
    	return (DomainReferenceToStringIntIntRow) _setValue(value);
    }

    public DomainReferenceToStringIntIntRow setValue(StringIntIntRow[] array, int index) {
    	return (DomainReferenceToStringIntIntRow) _setValue(array, index);
    }
    
    public DomainReferenceToStringIntIntRow setValue(DomainReferenceToStringIntIntRow value) {
		return (DomainReferenceToStringIntIntRow) _setValue(value);
	}


	/**
	 * Negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE in int arithmetic, so minus of
	 * that value behaves like plus of it.
	 */
	public DomainReferenceToStringIntIntRow minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	public DomainReferenceToStringIntIntRow plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToStringIntIntRow((StringIntIntRow[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToStringIntIntRow((StringIntIntRow) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToStringIntIntRow((DomainReferenceToStringIntIntRow[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToStringIntIntRow().setValue(this);
    }
}
