/*
 * Holds one field of a patient record: its identifying numbers, name, descriptions, type and
 * length, a function code, input/output and hiding flags, and its current, default and test
 * values. Elements are ordered by UTFNum both as Comparable and as Comparator, so any instance can
 * also serve as the comparator for sorting a collection of elements. The is... predicates match
 * the function code against the ELEMENT_TYPE constants of the implemented interface. Instances are
 * filled either by the full constructor, which the reader in this package calls once per CSV
 * definition row, or by the no-argument constructor followed by setters, as clone does.
 */
package com.quaranix.guni.patrec;

import java.util.Comparator;

/**
 * Implementing PatientRecordNameDefinitions brings its constants into scope unqualified, which is
 * how ELEMENT_TYPE_DEMO and the others are referenced below.
 */
public class PatientRecordElement
	implements Comparable, Comparator, PatientRecordNameDefinitions
{

	/**
	 * Gets the description attribute of the PatientRecordElement object
	 *
	 * @return The description value
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Gets the length attribute of the PatientRecordElement object
	 *
	 * @return The length value
	 */
	public int getLength()
	{
		return length;
	}

	/**
	 * Gets the name attribute of the PatientRecordElement object
	 *
	 * @return The name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the specNum attribute of the PatientRecordElement object
	 *
	 * @return The specNum value
	 */
	public int getSpecNum()
	{
		return specNum;
	}

	/**
	 * Gets the type attribute of the PatientRecordElement object
	 *
	 * @return The type value
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Gets the uTFNum attribute of the PatientRecordElement object
	 *
	 * @return The uTFNum value
	 */
	public int getUTFNum()
	{
		return UTFNum;
	}

	/**
	 * Gets the value attribute of the PatientRecordElement object
	 *
	 * @return The value value
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Gets the inOrOutFlag attribute of the PatientRecordElement object
	 *
	 * @return The inOrOutFlag value
	 */
	public boolean isInOrOutFlag()
	{
		return inOrOutFlag;
	}

	/**
	 * Sets the description attribute of the PatientRecordElement object
	 *
	 * @param newDescription
	 */
	public void setDescription(String newDescription)
	{
		description = newDescription;
	}

	/**
	 * Sets the inOrOutFlag attribute of the PatientRecordElement object
	 *
	 * @param newInOrOutFlag
	 */
	public void setInOrOutFlag(boolean newInOrOutFlag)
	{
		inOrOutFlag = newInOrOutFlag;
	}

	/**
	 * Sets the length attribute of the PatientRecordElement object
	 *
	 * @param newLength
	 */
	public void setLength(int newLength)
	{
		length = newLength;
	}

	/**
	 * Sets the name attribute of the PatientRecordElement object
	 *
	 * @param newName
	 */
	public void setName(String newName)
	{
		name = newName;
	}

	/**
	 * Sets the specNum attribute of the PatientRecordElement object
	 *
	 * @param newSpecNum
	 */
	public void setSpecNum(int newSpecNum)
	{
		specNum = newSpecNum;
	}

	/**
	 * Sets the type attribute of the PatientRecordElement object
	 *
	 * @param newType
	 */
	public void setType(String newType)
	{
		type = newType;
	}

	/**
	 * Sets the uTFNum attribute of the PatientRecordElement object
	 *
	 * @param newUTFNum
	 */
	public void setUTFNum(int newUTFNum)
	{
		UTFNum = newUTFNum;
	}

	/**
	 * Sets the value attribute of the PatientRecordElement object;
	 * null is stored as an empty string
	 *
	 * @param newValue
	 */
	public void setValue(String newValue)
	{
		// Because of this, getValue returns null only when setValue was never called, as after the
		// no-argument constructor.
		value = (newValue == null) ? "" : newValue;
	}

	/**
	 * Gets the shortDescription attribute of the PatientRecordElement object
	 *
	 * @return The shortDescription value
	 */
	public String getShortDescription()
	{
		return shortDescription;
	}

	/**
	 * Sets the shortDescription attribute of the PatientRecordElement object
	 *
	 * @param newLongDescription
	 */
	public void setShortDescription(String newLongDescription)
	{
		shortDescription = newLongDescription;
	}

	/**
	 * Constructor for the PatientRecordElement object
	 */
	public PatientRecordElement()
	{
	}

	/**
	 * Constructor for the PatientRecordElement object
	 *
	 * @param eUTFNum
	 * @param eName
	 * @param eDesc
	 * @param eShortDesc
	 * @param eInOrOut
	 * @param eInHidden
	 * @param eOutHidden
	 * @param eMappedUTFNum
	 * @param eFunc
	 * @param eDefVal
	 * @param eTestVal
	 * @param eType
	 * @param eLength
	 * @param eSpecNum
	 * @param eValue
	 */
	public PatientRecordElement( int eUTFNum, String eName, String eDesc,
		String eShortDesc, boolean eInOrOut,
		boolean eInHidden, boolean eOutHidden, int eMappedUTFNum, int eFunc,
		String eDefVal,
		String eTestVal, String eType, int eLength, int eSpecNum, String eValue )
	{
		// Each field is set through its setter, so a null eValue is stored as an empty string; the
		// calls do not depend on one another's order.
		setUTFNum( eUTFNum );
		setName( eName );
		setDescription( eDesc );
		setInOrOutFlag( eInOrOut );
		setType( eType );
		setLength( eLength );
		setSpecNum( eSpecNum );
		setValue( eValue );
		setShortDescription( eShortDesc );
		// longDescription has no constructor parameter, so it always starts empty and changes only
		// through setLongDescription.
		setLongDescription( "" );
		setHiddenOnInput( eInHidden );
		setHiddenOnOutput( eOutHidden );
		setMappedUTFNum( eMappedUTFNum );
		setFunction( eFunc );
		setDefValue( eDefVal );
		setTestValue( eTestVal );
	}

	/**
	 * Gets the hiddenOnInput attribute of the PatientRecordElement object
	 *
	 * @return The hiddenOnInput value
	 */
	public boolean isHiddenOnInput()
	{
		return hiddenOnInput;
	}

	/**
	 * @return	True if this element's function is ELEMENT_TYPE_DEMO
	 */
	public boolean isDemographic()
	{
		// function holds one of the ELEMENT_TYPE codes, which the reader takes from column 8 of a
		// definition row; a row with 300 there makes isDiagnosis true and the other four
		// predicates false.
		return getFunction() == ELEMENT_TYPE_DEMO;
	}

	/**
	 * @return	True if this element's function is ELEMENT_TYPE_DIAG
	 */
	public boolean isDiagnosis()
	{
		return getFunction() == ELEMENT_TYPE_DIAG;
	}

	/**
	 * @return	True if this element's function is ELEMENT_TYPE_PROC
	 */
	public boolean isProcedure()
	{
		return getFunction() == ELEMENT_TYPE_PROC;
	}

	/**
	 * @return	True if this element's function is ELEMENT_TYPE_CALC
	 */
	public boolean isCalculated()
	{
		return getFunction() == ELEMENT_TYPE_CALC;
	}

	/**
	 * @return	True if this element's function is ELEMENT_TYPE_GRPR
	 */
	public boolean isGrouper()
	{
		return getFunction() == ELEMENT_TYPE_GRPR;
	}

	/**
	 * Gets the hiddenOnOutput attribute of the PatientRecordElement object
	 *
	 * @return The hiddenOnOutput value
	 */
	public boolean isHiddenOnOutput()
	{
		return hiddenOnOutput;
	}

	/**
	 * Sets the hiddenOnInput attribute of the PatientRecordElement object
	 *
	 * @param newHiddenOnInput
	 */
	public void setHiddenOnInput( boolean newHiddenOnInput )
	{
		hiddenOnInput = newHiddenOnInput;
	}

	/**
	 * Sets the hiddenOnOutput attribute of the PatientRecordElement object
	 *
	 * @param newHiddenOnOutput
	 */
	public void setHiddenOnOutput( boolean newHiddenOnOutput )
	{
		hiddenOnOutput = newHiddenOnOutput;
	}

	/**
	 * Compares two elements by their UTF number
	 *
	 * @param obj1
	 * @param obj2
	 * @return difference of the UTF numbers
	 */
	public int compare( Object obj1, Object obj2 )
	{
		// Both arguments must be elements, otherwise IllegalArgumentException is thrown naming
		// both classes. The result's sign follows the UTF numbers: elements 5 and 9 give 5 - 9 =
		// -4, so 5 sorts first, and equal numbers give 0.
		if ( obj1 instanceof PatientRecordElement
			&& obj2 instanceof PatientRecordElement )
		{
			return ( ( PatientRecordElement ) obj1 ).getUTFNum()
				- ( ( PatientRecordElement ) obj2 ).getUTFNum();
		}
		else
		{
			throw new IllegalArgumentException(
				"PatientRecordElement.compareTo() - arguments must be " +
				"PatientRecordElement" +
					" (" + obj1.getClass().getName() + ", " +
					obj2.getClass().getName() + ")" );
		}
	}

	/**
	 * Compares this element with another by UTF number
	 *
	 * @param obj2
	 * @return difference of the UTF numbers
	 */
	public int compareTo( Object obj2 )
	{
		// Natural order is the same ascending UTFNum order as compare, so sorting with either
		// gives the same result; a non-element argument raises IllegalArgumentException.
		if ( obj2 instanceof PatientRecordElement )
		{
			return UTFNum - ( ( PatientRecordElement ) obj2 ).getUTFNum();
		}
		else
		{
			throw new IllegalArgumentException(
				"PatientRecordElement.compareTo() - argument must be " +
				"PatientRecordElement" +
					" (" + obj2.getClass().getName() + ")" );
		}
	}

	/**
	 * Gets the function attribute of the PatientRecordElement object
	 *
	 * @return The function value
	 */
	public int getFunction()
	{
		return function;
	}

	/**
	 * Creates a copy of this element
	 *
	 * @return the copy
	 */
	public Object clone()
	{
		// Built from the no-argument constructor and filled one field at a time through setters,
		// so a new field is copied only if a line is added here; string fields end up sharing the
		// same String objects as the source.
		PatientRecordElement newEl = new PatientRecordElement();

		newEl.setUTFNum( getUTFNum() );
		newEl.setDescription( getDescription() );
		newEl.setFunction( getFunction() );
		newEl.setHiddenOnInput( isHiddenOnInput() );
		newEl.setHiddenOnOutput( isHiddenOnOutput() );
		newEl.setInOrOutFlag( isInOrOutFlag() );
		newEl.setLength( getLength() );
		newEl.setShortDescription( getShortDescription() );
		newEl.setName( getName() );
		newEl.setSpecNum( getSpecNum() );
		newEl.setType( getType() );
		newEl.setValue( getValue() );
		newEl.setMappedUTFNum( getMappedUTFNum() );
		newEl.setDefValue( getDefValue() );
		newEl.setTestValue( getTestValue() );
		newEl.setLongDescription( getLongDescription() );

		return newEl;
	}

	/**
	 * Sets the function attribute of the PatientRecordElement object
	 *
	 * @param newFunction
	 */
	public void setFunction( int newFunction )
	{
		function = newFunction;
	}

	/**
	 * Gets the mappedUTFNum attribute of the PatientRecordElement object
	 *
	 * @return The mappedUTFNum value
	 */
	public int getMappedUTFNum()
	{
		return mappedUTFNum;
	}

	/**
	 * Sets the mappedUTFNum attribute of the PatientRecordElement object
	 *
	 * @param newMappedUTFNum
	 */
	public void setMappedUTFNum( int newMappedUTFNum )
	{
		mappedUTFNum = newMappedUTFNum;
	}

	/**
	 * Gets the defValue attribute of the PatientRecordElement object
	 *
	 * @return The defValue value
	 */
	public String getDefValue()
	{
		return defValue;
	}

	/**
	 * Sets the defValue attribute of the PatientRecordElement object
	 *
	 * @param newDefValue
	 */
	public void setDefValue( String newDefValue )
	{
		defValue = newDefValue;
	}

	/**
	 * Gets the testValue attribute of the PatientRecordElement object
	 *
	 * @return The testValue value
	 */
	public String getTestValue()
	{
		return testValue;
	}

	/**
	 * Sets the testValue attribute of the PatientRecordElement object
	 *
	 * @param newTestValue
	 */
	public void setTestValue( String newTestValue )
	{
		testValue = newTestValue;
	}

	/**
	 * Gets the longDescription attribute of the PatientRecordElement object
	 *
	 * @return The longDescription value
	 */
	public String getLongDescription()
	{
		return longDescription;
	}

	/**
	 * Sets the longDescription attribute of the PatientRecordElement object
	 *
	 * @param newTLongDescription
	 */
	public void setLongDescription( String newTLongDescription )
	{
		longDescription = newTLongDescription;
	}

	/**
	 * Read from column 1 of a definition row.
	 */
	private String name;

	/**
	 * Read from column 2 of a definition row.
	 */
	private String description;

	/**
	 * The reader's constructor call sets this to an empty string, as it sets length and specNum to
	 * 0.
	 */
	private String type;

	private int function; /* Demographic, Grouper, Diag, Proc, Calculated */

	private int length;

	/**
	 * Ordering key for compare and compareTo; read from column 0 of a definition row.
	 */
	private int UTFNum;

	/**
	 * Read from column 7 of a definition row.
	 */
	private int mappedUTFNum;

	/**
	 * True when column 4 of a definition row is anything other than exactly "0".
	 */
	private boolean inOrOutFlag;

	private int specNum;

	// values
	private String value;

	/**
	 * Read from column 9 of a definition row; testValue comes from column 10.
	 */
	private String defValue;

	private String testValue;

	// GUI stuff
	private String shortDescription;

	private String longDescription;

	/**
	 * Read from column 5 of a definition row; hiddenOnOutput comes from column 6, with the same
	 * "not exactly 0" rule as inOrOutFlag.
	 */
	private boolean hiddenOnInput;

	private boolean hiddenOnOutput;
}
