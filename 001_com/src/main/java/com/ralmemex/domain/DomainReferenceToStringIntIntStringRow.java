/*
 * Gives StringIntIntStringRow a typed pointer on top of DomainReference, able to address one row
 * or any element of a row array by position. Values pass through the inherited _getValue and
 * _setValue and are cast to StringIntIntStringRow, or to this reference class, on the way out.
 * Offset arithmetic always builds a new reference instead of changing this one.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntIntStringRow extends DomainReference{
    
	public DomainReferenceToStringIntIntStringRow() {
		super();
	}
	
	public DomainReferenceToStringIntIntStringRow(StringIntIntStringRow value) {
		super(value);
	}

	public DomainReferenceToStringIntIntStringRow(StringIntIntStringRow[] array, int index) {
		super(array, index);
	}
	
	public DomainReferenceToStringIntIntStringRow(DomainReferenceToStringIntIntStringRow[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public StringIntIntStringRow getValue(int offset) throws DomainInvalidReferenceException {
		return (StringIntIntStringRow) (super._getValue(offset));
	}

    public StringIntIntStringRow getValue0() {
		return (StringIntIntStringRow) value;
    }
    
    public DomainReferenceToStringIntIntStringRow setValue(StringIntIntStringRow value) {
    	return (DomainReferenceToStringIntIntStringRow) _setValue(value);
    }

    public DomainReferenceToStringIntIntStringRow setValue(StringIntIntStringRow[] array, int index) {
    	return (DomainReferenceToStringIntIntStringRow) _setValue(array, index);
    }
    
    /**
     * Takes over the target of another reference of the same class; copy builds on this overload.
     */
    public DomainReferenceToStringIntIntStringRow setValue(DomainReferenceToStringIntIntStringRow value) {
		return (DomainReferenceToStringIntIntStringRow) _setValue(value);
	}


	public DomainReferenceToStringIntIntStringRow minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	public DomainReferenceToStringIntIntStringRow plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			return new DomainReferenceToStringIntIntStringRow((StringIntIntStringRow[])array, this.index + index);
		} else {
			if (index == 0) {
				// Offset 0 on an array-less reference is allowed and just produces a new reference
				// to the same row object.
				return new DomainReferenceToStringIntIntStringRow((StringIntIntStringRow) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToStringIntIntStringRow((DomainReferenceToStringIntIntStringRow[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToStringIntIntStringRow().setValue(this);
    }
}
