/*
 * Typed pointer for StringStringIntIntBitRow values built on DomainReference, covering a
 * standalone row and a row at a position inside a StringStringIntIntBitRow array. The class only
 * adds casts and type-specific constructors; storage and value access stay in the inherited
 * _getValue and _setValue, while plus and minus derive new references from the stored array and
 * index.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringStringIntIntBitRow extends DomainReference{
    
	public DomainReferenceToStringStringIntIntBitRow() {
		super();
	}
	
	public DomainReferenceToStringStringIntIntBitRow(StringStringIntIntBitRow value) {
		super(value);
	}

	public DomainReferenceToStringStringIntIntBitRow(StringStringIntIntBitRow[] array, int index) {
		super(array, index);
	}
	
	/**
	 * Used by getNewInstance: the reference array and position describe where this reference
	 * lives, and DVArray and DVIndex are set after super() has run.
	 */
	public DomainReferenceToStringStringIntIntBitRow(DomainReferenceToStringStringIntIntBitRow[] array, int index) {
		super();
		DVArray = array;
		DVIndex = index;
	}	

	public StringStringIntIntBitRow getValue(int offset) throws DomainInvalidReferenceException {
		return (StringStringIntIntBitRow) (super._getValue(offset));
	}

    public StringStringIntIntBitRow getValue0() {
		return (StringStringIntIntBitRow) value;
    }
    
    public DomainReferenceToStringStringIntIntBitRow setValue(StringStringIntIntBitRow value) {
    	return (DomainReferenceToStringStringIntIntBitRow) _setValue(value);
    }

    public DomainReferenceToStringStringIntIntBitRow setValue(StringStringIntIntBitRow[] array, int index) {
    	return (DomainReferenceToStringStringIntIntBitRow) _setValue(array, index);
    }
    
    public DomainReferenceToStringStringIntIntBitRow setValue(DomainReferenceToStringStringIntIntBitRow value) {
		return (DomainReferenceToStringStringIntIntBitRow) _setValue(value);
	}


	public DomainReferenceToStringStringIntIntBitRow minus(int index) throws DomainInvalidReferenceException {
		return plus(-index);
	}

	public DomainReferenceToStringStringIntIntBitRow plus(int index) throws DomainInvalidReferenceException {
		if (array != null) {
			// this.index is the current position and index is the offset; at position 7, plus(-3)
			// gives position 4.
			return new DomainReferenceToStringStringIntIntBitRow((StringStringIntIntBitRow[])array, this.index + index);
		} else {
			if (index == 0) {
				return new DomainReferenceToStringStringIntIntBitRow((StringStringIntIntBitRow) value);
			} else {
				throw new DomainInvalidReferenceException();
			}
		}
	}

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
    	return new DomainReferenceToStringStringIntIntBitRow((DomainReferenceToStringStringIntIntBitRow[])array, index);
    }
    
    @Override
    public DomainVariable copy() {
    	return new DomainReferenceToStringStringIntIntBitRow().setValue(this);
    }
}
