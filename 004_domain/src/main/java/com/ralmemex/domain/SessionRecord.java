/*
 * Holds one record of thirty-five fields as Domain* value objects: strings, integers, one bit, two
 * references, a ten-slot array of StringIntRecord and six thirty-slot integer arrays. The field
 * objects are created once by a constructor, and every later operation works on them in place:
 * reset clears them, setValue fills them from another record or from a string the environment
 * parses, and copy builds a fresh record and fills it. toString, the string-based setValue and
 * getColumns all walk the fields in one fixed order, columns 0 to 34, with each field name's
 * numeric suffix equal to its column index.
 */
package com.ralmemex.domain;

public class SessionRecord extends DomainVariable {

	/**
	 * Environment given at construction; it is passed to every StringIntRecord element and to the
	 * records made by copy and getNewInstance, and setValue(SessionRecord) replaces it with the
	 * source's environment.
	 */
	DomainEnvironment _env;

	/**
	 * Column 1: ten StringIntRecord entries, each created with this array and its own index.
	 */
	public StringIntRecord[] elements;

	/**
	 * numbers14 to numbers24 each hold thirty DomainInteger slots built with the array and their
	 * index; they sit at the even columns 14 to 24, with one scalar integer between each pair.
	 */
	public DomainInteger[] numbers14;

	public DomainInteger[] numbers16;

	public DomainInteger[] numbers18;

	public DomainInteger[] numbers20;

	public DomainInteger[] numbers22;

	public DomainInteger[] numbers24;

	/**
	 * Column 0, the first value toString writes and the first target of the string-based setValue.
	 */
	public DomainReferenceToRecord reference;

	public DomainString text2;  // 2

	public DomainString text3;  // 3

	public DomainString text4;  // 4

	public DomainString text5;  // 5

	public DomainString text6;  // 6

	public DomainString text7;  // 7

	public DomainInteger number8;  // 8

	public DomainInteger number9;  // 9

	public DomainInteger number10;  // 10

	public DomainInteger number11;  // 11

	public DomainInteger number12;  // 12

	public DomainInteger number13;  // 13

	public DomainInteger number15;  // 15

	public DomainInteger number17;  // 17

	public DomainInteger number19;  // 19

	public DomainInteger number21;  // 21

	public DomainInteger number23;  // 23

	public DomainInteger number25;  // 25

	public DomainInteger number26;  // 26

	public DomainInteger number27;  // 27

	public DomainInteger number28;  // 28

	public DomainInteger number29;  // 29

	public DomainInteger number30;  // 30

	public DomainInteger number31;  // 31

	public DomainBit flag32;  // 32

	public DomainReferenceToReference reference33;  // 33

	public DomainInteger number34;  // 34


	/**
	 * Allocates every field fresh; DVArray and DVIndex are left as the superclass sets them.
	 */
	public SessionRecord(DomainEnvironment env) {

		super();

		_env = env;

		reference = new DomainReferenceToRecord();

		elements = new StringIntRecord[10];

		// The bound 10 must match the literal 10 used by the loops in reset, toString and
		// setValue, which index 0 to 9 without checking length.
		for (int inxx = 0;inxx < 10;inxx++) {

			elements[inxx] = new StringIntRecord(env,elements,inxx);

		}

		text2 = new DomainString();

		text3 = new DomainString();

		text4 = new DomainString();

		text5 = new DomainString();

		text6 = new DomainString();

		text7 = new DomainString();

		number8 = new DomainInteger();

		number9 = new DomainInteger();

		number10 = new DomainInteger();

		number11 = new DomainInteger();

		number12 = new DomainInteger();

		number13 = new DomainInteger();

		// Every slot is filled here because reset, toString and setValue call a method on each of
		// the thirty entries.
		numbers14 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers14[inxx] = new DomainInteger(numbers14, inxx);

		}

		number15 = new DomainInteger();

		numbers16 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers16[inxx] = new DomainInteger(numbers16, inxx);

		}

		number17 = new DomainInteger();

		numbers18 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers18[inxx] = new DomainInteger(numbers18, inxx);

		}

		number19 = new DomainInteger();

		numbers20 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers20[inxx] = new DomainInteger(numbers20, inxx);

		}

		number21 = new DomainInteger();

		numbers22 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers22[inxx] = new DomainInteger(numbers22, inxx);

		}

		number23 = new DomainInteger();

		numbers24 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers24[inxx] = new DomainInteger(numbers24, inxx);

		}

		number25 = new DomainInteger();

		number26 = new DomainInteger();

		number27 = new DomainInteger();

		number28 = new DomainInteger();

		number29 = new DomainInteger();

		number30 = new DomainInteger();

		number31 = new DomainInteger();

		flag32 = new DomainBit(53);

		reference33 = new DomainReferenceToReference();

		number34 = new DomainInteger();

	}


	/**
	 * Builds a record that sits at the given index of array. Apart from setting DVArray and
	 * DVIndex, it allocates exactly the same fields as the first constructor, so a field added to
	 * one constructor must be added to the other.
	 */
	public SessionRecord(DomainEnvironment env,SessionRecord[] array,int index) {

		super();

		_env = env;

		DVArray = array;

		DVIndex = index;

		reference = new DomainReferenceToRecord();

		elements = new StringIntRecord[10];

		for (int inxx = 0;inxx < 10;inxx++) {

			elements[inxx] = new StringIntRecord(env,elements,inxx);

		}

		text2 = new DomainString();

		text3 = new DomainString();

		text4 = new DomainString();

		text5 = new DomainString();

		text6 = new DomainString();

		text7 = new DomainString();

		number8 = new DomainInteger();

		number9 = new DomainInteger();

		number10 = new DomainInteger();

		number11 = new DomainInteger();

		number12 = new DomainInteger();

		number13 = new DomainInteger();

		numbers14 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers14[inxx] = new DomainInteger(numbers14, inxx);

		}

		number15 = new DomainInteger();

		numbers16 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers16[inxx] = new DomainInteger(numbers16, inxx);

		}

		number17 = new DomainInteger();

		numbers18 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers18[inxx] = new DomainInteger(numbers18, inxx);

		}

		number19 = new DomainInteger();

		numbers20 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers20[inxx] = new DomainInteger(numbers20, inxx);

		}

		number21 = new DomainInteger();

		numbers22 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers22[inxx] = new DomainInteger(numbers22, inxx);

		}

		number23 = new DomainInteger();

		numbers24 = new DomainInteger[30];

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers24[inxx] = new DomainInteger(numbers24, inxx);

		}

		number25 = new DomainInteger();

		number26 = new DomainInteger();

		number27 = new DomainInteger();

		number28 = new DomainInteger();

		number29 = new DomainInteger();

		number30 = new DomainInteger();

		number31 = new DomainInteger();

		flag32 = new DomainBit(53);

		reference33 = new DomainReferenceToReference();

		number34 = new DomainInteger();

	}


	/**
	 * Clears each field through its own reset, arrays slot by slot, without replacing any field
	 * object. The cached getColumns array therefore still refers to the live values afterwards.
	 */
	public void reset() {

		reference.reset();

		for (int inxx = 0;inxx < 10;inxx++) {

			elements[inxx].reset();

		}

		text2.reset();

		text3.reset();

		text4.reset();

		text5.reset();

		text6.reset();

		text7.reset();

		number8.reset();

		number9.reset();

		number10.reset();

		number11.reset();

		number12.reset();

		number13.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers14[inxx].reset();

		}

		number15.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers16[inxx].reset();

		}

		number17.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers18[inxx].reset();

		}

		number19.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers20[inxx].reset();

		}

		number21.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers22[inxx].reset();

		}

		number23.reset();

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers24[inxx].reset();

		}

		number25.reset();

		number26.reset();

		number27.reset();

		number28.reset();

		number29.reset();

		number30.reset();

		number31.reset();

		flag32.reset();

		reference33.reset();

		number34.reset();

	}


	/**
	 * Builds brace-wrapped, comma-separated text of columns 0 to 34, with each array written as a
	 * nested brace group.
	 */
	public String toString() {

		StringBuffer s = new StringBuffer();

		
		s.append("{");

		s.append(reference.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 10;inx++) {

			s.append(elements[inx].toString()).append(",");

		}

		// Each loop leaves a comma after its last entry. Deleting the last character drops that
		// comma before the closing brace, so ten elements a to j print as {a,...,j}, followed by
		// the comma for the next column.
		s.deleteCharAt(s.length() - 1).append("},");

		// Only the six text columns are wrapped in double quotes; the value between the quotes is
		// whatever its toString returns.
		s.append("\"").append(text2.toString()).append("\"").append(",");

		s.append("\"").append(text3.toString()).append("\"").append(",");

		s.append("\"").append(text4.toString()).append("\"").append(",");

		s.append("\"").append(text5.toString()).append("\"").append(",");

		s.append("\"").append(text6.toString()).append("\"").append(",");

		s.append("\"").append(text7.toString()).append("\"").append(",");

		s.append(number8.toString()).append(",");

		s.append(number9.toString()).append(",");

		s.append(number10.toString()).append(",");

		s.append(number11.toString()).append(",");

		s.append(number12.toString()).append(",");

		s.append(number13.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers14[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number15.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers16[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number17.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers18[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number19.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers20[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number21.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers22[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number23.toString()).append(",");

		s.append("{");

		for (int inx = 0;inx < 30;inx++) {

			s.append(numbers24[inx].toString()).append(",");

		}

		s.deleteCharAt(s.length() - 1).append("},");

		s.append(number25.toString()).append(",");

		s.append(number26.toString()).append(",");

		s.append(number27.toString()).append(",");

		s.append(number28.toString()).append(",");

		s.append(number29.toString()).append(",");

		s.append(number30.toString()).append(",");

		s.append(number31.toString()).append(",");

		s.append(flag32.toString()).append(",");

		s.append(reference33.toString()).append(",");

		s.append(number34.toString()).append(",");
		// The last column is also followed by a comma, which is removed here so the record ends in
		// a plain closing brace.
		s.deleteCharAt(s.length() - 1).append("}");

		return s.toString();

	}


	/**
	 * Copies every field from another record into this record's existing field objects, in column
	 * order, and returns this for chaining. A null argument throws NullPointerException on the
	 * first access. The loops use fixed bounds of 10 and 30, so both records need arrays of the
	 * sizes the constructors build.
	 */
	public SessionRecord setValue(SessionRecord anotherSessionRecord) {

		// After the copy, this record uses the source's environment instead of the one it was
		// built with.
		_env = anotherSessionRecord._env;

		reference.setValue(anotherSessionRecord.reference);

		for (int inxx = 0;inxx < 10;inxx++) {

			elements[inxx].setValue(anotherSessionRecord.elements[inxx]);

		}

		text2.setValue(anotherSessionRecord.text2);

		text3.setValue(anotherSessionRecord.text3);

		text4.setValue(anotherSessionRecord.text4);

		text5.setValue(anotherSessionRecord.text5);

		text6.setValue(anotherSessionRecord.text6);

		text7.setValue(anotherSessionRecord.text7);

		number8.setValue(anotherSessionRecord.number8);

		number9.setValue(anotherSessionRecord.number9);

		number10.setValue(anotherSessionRecord.number10);

		number11.setValue(anotherSessionRecord.number11);

		number12.setValue(anotherSessionRecord.number12);

		number13.setValue(anotherSessionRecord.number13);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers14[inxx].setValue(anotherSessionRecord.numbers14[inxx]);

		}

		number15.setValue(anotherSessionRecord.number15);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers16[inxx].setValue(anotherSessionRecord.numbers16[inxx]);

		}

		number17.setValue(anotherSessionRecord.number17);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers18[inxx].setValue(anotherSessionRecord.numbers18[inxx]);

		}

		number19.setValue(anotherSessionRecord.number19);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers20[inxx].setValue(anotherSessionRecord.numbers20[inxx]);

		}

		number21.setValue(anotherSessionRecord.number21);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers22[inxx].setValue(anotherSessionRecord.numbers22[inxx]);

		}

		number23.setValue(anotherSessionRecord.number23);

		for (int inxx = 0;inxx < 30;inxx++) {

			numbers24[inxx].setValue(anotherSessionRecord.numbers24[inxx]);

		}

		number25.setValue(anotherSessionRecord.number25);

		number26.setValue(anotherSessionRecord.number26);

		number27.setValue(anotherSessionRecord.number27);

		number28.setValue(anotherSessionRecord.number28);

		number29.setValue(anotherSessionRecord.number29);

		number30.setValue(anotherSessionRecord.number30);

		number31.setValue(anotherSessionRecord.number31);

		flag32.setValue(anotherSessionRecord.flag32);

		reference33.setValue(anotherSessionRecord.reference33);

		number34.setValue(anotherSessionRecord.number34);

		return this;

	}


	/**
	 * The cast throws ClassCastException for any other DomainVariable type; null passes the cast
	 * and then fails in the typed overload.
	 */
	public DomainVariable setValue(DomainVariable anotherSessionRecord) {

		return setValue((SessionRecord)anotherSessionRecord);

	}


	/**
	 * Passes the env argument, not _env, a 35-entry target list in column order and lets it fill
	 * the fields from value. Each array is wrapped in a DomainArray and takes one list entry. The
	 * list must keep the same order as toString and getColumns.
	 */
	public DomainVariable setValue(DomainEnvironment env,String value) {

		env.setValueFromString(value, new Object[] {reference, new DomainArray(elements), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, flag32, reference33, number34});

		return this;

	}


	/**
	 * Uses the same target list as the String overload; the two lists must be changed together.
	 */
	public DomainVariable setValue(DomainEnvironment env,DomainString value) {

		env.setValueFromString(value, new Object[] {reference, new DomainArray(elements), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, flag32, reference33, number34});

		return this;

	}


	@Override

	public DomainVariable copy() {

		// Builds a fresh record with this record's environment, then copies every field into it.
		// The copy owns its own field objects, and neither DVArray nor DVIndex is set on it.
		return new SessionRecord(_env).setValue(this);

	}


	@Override

	public DomainVariable getNewInstance(DomainVariable[] array,int index) {

		// The cast needs array to be a SessionRecord[] at runtime; any other array type throws
		// ClassCastException.
		return new SessionRecord(_env,(SessionRecord[])array,index);

	}


	/**
	 * Returns 0 for any argument, whatever the field values.
	 */
	public int compareTo(Object obj) {

		return 0;

	}


	/**
	 * Returns false for every record, regardless of content.
	 */
	@Override

	public boolean isTrue() {

		return false;

	}


	/**
	 * Column view built on the first getColumns call and then cached. No method reassigns a field
	 * object, so the cached entries still reflect later reset and setValue calls.
	 */
	DomainVariable[] values; 

	@Override

	public DomainVariable[] getColumns() {

		// array, bit and reference columns are stored through an Object[] view of the column array
		if (values == null) {values = new DomainVariable[35];

		// Each field's column index equals its numeric suffix, with reference at 0 and elements at
		// 1.
		values[0] = reference;

		((Object[]) values)[1] = new DomainArray(elements);

		values[2] = text2;

		values[3] = text3;

		values[4] = text4;

		values[5] = text5;

		values[6] = text6;

		values[7] = text7;

		values[8] = number8;

		values[9] = number9;

		values[10] = number10;

		values[11] = number11;

		values[12] = number12;

		values[13] = number13;

		((Object[]) values)[14] = new DomainArray(numbers14);

		values[15] = number15;

		((Object[]) values)[16] = new DomainArray(numbers16);

		values[17] = number17;

		((Object[]) values)[18] = new DomainArray(numbers18);

		values[19] = number19;

		((Object[]) values)[20] = new DomainArray(numbers20);

		values[21] = number21;

		((Object[]) values)[22] = new DomainArray(numbers22);

		values[23] = number23;

		((Object[]) values)[24] = new DomainArray(numbers24);

		values[25] = number25;

		values[26] = number26;

		values[27] = number27;

		values[28] = number28;

		values[29] = number29;

		values[30] = number30;

		values[31] = number31;

		((Object[]) values)[32] = flag32;

		((Object[]) values)[33] = reference33;

		values[34] = number34;}

		// Later calls return this same array instance, so a change made to it by one caller is
		// seen by all others.
		return values;

	}

}
