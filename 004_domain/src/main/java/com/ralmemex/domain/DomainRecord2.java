/*
 * Defines a record variable made of 91 members: references, bit-tuple arrays, dates, strings,
 * integers, bits and integer arrays. Each member is created once in a constructor and afterwards
 * only changed in place. reset, setValue, toString, the two string-based setValue overloads and
 * getColumns all walk the members in one fixed declaration order. As a result, the text toString
 * writes, the target list passed to the environment's setValueFromString and the column numbers
 * all line up. Array elements are given their own array and index when built, and the record can
 * be bound to a slot in the same way through the second constructor or getNewInstance.
 */
package com.ralmemex.domain;

/**
 * DVArray and DVIndex, assigned by the second constructor without a declaration here, are
 * inherited from the superclass chain.
 */
public class DomainRecord2 extends DomainVariable
{
	/**
	 * Environment passed to every BitTuple element and reused by copy and getNewInstance, so
	 * records built from this one share it; setValue replaces it with the source record's
	 * environment.
	 */
	DomainEnvironment _env;

	/**
	 * Twelve reference members, each created empty by both constructors and never reassigned by
	 * any method shown; reset, setValue, toString and getColumns handle them first, in this order.
	 */
	public DomainReferenceToDomainRecord2 recordRef0;
	public DomainReferenceToDomainRecord2 recordRef1;
	public DomainReferenceToDomainRecord2 recordRef2;
	public DomainReferenceToDomainRecord2 recordRef3;
	public DomainReferenceToDomainRecord2 recordRef4;
	public DomainReferenceToDomainRecord2 recordRef5;
	public DomainReferenceToDomainRecord2 recordRef6;
	public DomainReferenceToDomainRecord2 recordRef7;
	public DomainReferenceToDomainRecord2 recordRef8;
	public DomainReferenceToDomainRecord2 recordRef9;
	public DomainReferenceToDomainRecord2 recordRef10;
	public DomainReferenceToDomainRecord2 recordRef11;
	/**
	 * Fixed-length arrays of lengths 3, 3 and 6; those lengths are repeated as literals in both
	 * constructors and in reset, toString and setValue, so changing one size means changing every
	 * loop.
	 */
	public BitTuple[] seriesA;
	public BitTuple[] seriesB;
	public BitTuple[] seriesC;
	public DomainDate dateA;
	public DomainDate dateB;
	public DomainDate dateC;
	public DomainString text18;
	/**
	 * Five-element array; unlike the single strings, toString writes its elements without
	 * surrounding quotes.
	 */
	public DomainString[] texts19;
	public DomainString text20;
	public DomainString text21;
	public DomainString text22;
	public DomainString text23;
	public DomainString text24;
	public DomainString text25;
	public DomainString text26;
	public DomainString text27;
	public DomainString text28;
	public DomainString text29;
	public DomainString text30;
	public DomainString text31;
	public DomainString text32;
	public DomainString text33;
	public DomainString text34;
	/**
	 * Four-element array, handled like texts19 by every method.
	 */
	public DomainString[] texts35;
	public DomainString text36;
	public DomainString text37;
	public DomainString text38;
	public DomainString text39;
	public DomainString text40;
	public DomainString text41;
	public DomainString text42;
	public DomainString text43;
	public DomainInteger intValue44;
	public DomainInteger intValue45;
	public DomainInteger intValue46;
	public DomainInteger intValue47;
	public DomainInteger intValue48;
	public DomainInteger intValue49;
	public DomainInteger intValue50;
	public DomainInteger intValue51;
	public DomainInteger intValue52;
	public DomainInteger intValue53;
	public DomainInteger intValue54;
	public DomainInteger intValue55;
	public DomainInteger intValue56;
	public DomainInteger intValue57;
	public DomainInteger intValue58;
	public DomainInteger intValue59;
	public DomainInteger intValue60;
	public DomainInteger intValue61;
	public DomainInteger intValue62;
	public DomainInteger intValue63;
	public DomainInteger intValue64;
	public DomainInteger intValue65;
	public DomainInteger intValue66;
	public DomainInteger intValue67;
	/**
	 * Arrays of lengths 30, 20, 30 and 30, with the same literals repeated in every loop over
	 * them, so a size change must be made in both constructors and in reset, toString and setValue
	 * together.
	 */
	public DomainInteger[] intArray68;
	public DomainInteger[] intArray69;
	public DomainInteger[] intArray70;
	public DomainInteger[] intArray71;
	public DomainInteger intValue72;
	public DomainInteger intValue73;
	public DomainInteger intValue74;
	public DomainInteger intValue75;
	public DomainInteger intValue76;
	public DomainInteger intValue77;
	public DomainInteger intValue78;
	public DomainInteger intValue79;
	public DomainInteger intValue80;
	public DomainInteger intValue81;
	public DomainInteger intValue82;
	public DomainInteger intValue83;
	public DomainInteger intValue84;
	public DomainInteger intValue85;
	public DomainInteger intValue86;
	public DomainBit bits87;
	public DomainBit bits88;
	public DomainBit bits89;
	/**
	 * Four-element integer array; it is the last member in every ordered walk, so toString closes
	 * on its block and getColumns puts it in the final column.
	 */
	public DomainInteger[] intArray90;

	/**
	 * Builds a record not bound to any array slot; copy uses it. Every member is allocated here,
	 * which lets the other methods call members without null checks as long as no public field is
	 * later set to null.
	 */
	public DomainRecord2(DomainEnvironment env) {
		_env = env;

		recordRef0 = new DomainReferenceToDomainRecord2();
		recordRef1 = new DomainReferenceToDomainRecord2();
		recordRef2 = new DomainReferenceToDomainRecord2();
		recordRef3 = new DomainReferenceToDomainRecord2();
		recordRef4 = new DomainReferenceToDomainRecord2();
		recordRef5 = new DomainReferenceToDomainRecord2();
		recordRef6 = new DomainReferenceToDomainRecord2();
		recordRef7 = new DomainReferenceToDomainRecord2();
		recordRef8 = new DomainReferenceToDomainRecord2();
		recordRef9 = new DomainReferenceToDomainRecord2();
		recordRef10 = new DomainReferenceToDomainRecord2();
		recordRef11 = new DomainReferenceToDomainRecord2();
		// Each element receives the array that holds it and its own index, so the element knows
		// its position; the array must already be assigned to the field before the loop runs.
		this.seriesA = new BitTuple[3];
		for(int i = 0; i < 3; i++)
		{
			seriesA[i] = new BitTuple(env, seriesA, i);
		}
		this.seriesB = new BitTuple[3];
		for(int i = 0; i < 3; i++)
		{
			seriesB[i] = new BitTuple(env, seriesB, i);
		}
		this.seriesC = new BitTuple[6];
		for(int i = 0; i < 6; i++)
		{
			seriesC[i] = new BitTuple(env, seriesC, i);
		}
		dateA = new DomainDate();
		dateB = new DomainDate();
		dateC = new DomainDate();
		// Single strings use the no-argument constructor, while array elements below get the
		// array-and-index form like the BitTuple series.
		text18 = new DomainString();
		this.texts19 = new DomainString[5];
		for(int i = 0; i < 5; i++)
		{
			texts19[i] = new DomainString(texts19, i);
		}
		text20 = new DomainString();
		text21 = new DomainString();
		text22 = new DomainString();
		text23 = new DomainString();
		text24 = new DomainString();
		text25 = new DomainString();
		text26 = new DomainString();
		text27 = new DomainString();
		text28 = new DomainString();
		text29 = new DomainString();
		text30 = new DomainString();
		text31 = new DomainString();
		text32 = new DomainString();
		text33 = new DomainString();
		text34 = new DomainString();
		this.texts35 = new DomainString[4];
		for(int i = 0; i < 4; i++)
		{
			texts35[i] = new DomainString(texts35, i);
		}
		text36 = new DomainString();
		text37 = new DomainString();
		text38 = new DomainString();
		text39 = new DomainString();
		text40 = new DomainString();
		text41 = new DomainString();
		text42 = new DomainString();
		text43 = new DomainString();
		intValue44 = new DomainInteger();
		intValue45 = new DomainInteger();
		intValue46 = new DomainInteger();
		intValue47 = new DomainInteger();
		intValue48 = new DomainInteger();
		intValue49 = new DomainInteger();
		intValue50 = new DomainInteger();
		intValue51 = new DomainInteger();
		intValue52 = new DomainInteger();
		intValue53 = new DomainInteger();
		intValue54 = new DomainInteger();
		intValue55 = new DomainInteger();
		intValue56 = new DomainInteger();
		intValue57 = new DomainInteger();
		intValue58 = new DomainInteger();
		intValue59 = new DomainInteger();
		intValue60 = new DomainInteger();
		intValue61 = new DomainInteger();
		intValue62 = new DomainInteger();
		intValue63 = new DomainInteger();
		intValue64 = new DomainInteger();
		intValue65 = new DomainInteger();
		intValue66 = new DomainInteger();
		intValue67 = new DomainInteger();
		// Element i of a 30-slot array is bound to index i, so a 30-slot array covers indices 0 to
		// 29.
		this.intArray68 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray68[i] = new DomainInteger(intArray68, i);
		}
		this.intArray69 = new DomainInteger[20];
		for(int i = 0; i < 20; i++)
		{
			intArray69[i] = new DomainInteger(intArray69, i);
		}
		this.intArray70 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray70[i] = new DomainInteger(intArray70, i);
		}
		this.intArray71 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray71[i] = new DomainInteger(intArray71, i);
		}
		intValue72 = new DomainInteger();
		intValue73 = new DomainInteger();
		intValue74 = new DomainInteger();
		intValue75 = new DomainInteger();
		intValue76 = new DomainInteger();
		intValue77 = new DomainInteger();
		intValue78 = new DomainInteger();
		intValue79 = new DomainInteger();
		intValue80 = new DomainInteger();
		intValue81 = new DomainInteger();
		intValue82 = new DomainInteger();
		intValue83 = new DomainInteger();
		intValue84 = new DomainInteger();
		intValue85 = new DomainInteger();
		intValue86 = new DomainInteger();
		// The three bit members are the only ones given constructor arguments; reset and setValue
		// call them without passing those values again.
		bits87 = new DomainBit(90);
		bits88 = new DomainBit(98);
		bits89 = new DomainBit(1);
		this.intArray90 = new DomainInteger[4];
		for(int i = 0; i < 4; i++)
		{
			intArray90[i] = new DomainInteger(intArray90, i);
		}
	}

	/**
	 * Same member setup as the first constructor, but the record is also bound to slot vIndex of
	 * vArray. getNewInstance reaches this constructor, so array elements of this record type are
	 * built in the same way as its own member arrays.
	 */
	public DomainRecord2(DomainEnvironment env, DomainRecord2[] vArray, int vIndex) {
		_env = env;

		// Recorded before the members are built; nothing in this constructor reads vArray itself,
		// so an index outside the array is not caught here.
		DVArray = vArray;
		DVIndex = vIndex;
		recordRef0 = new DomainReferenceToDomainRecord2();
		recordRef1 = new DomainReferenceToDomainRecord2();
		recordRef2 = new DomainReferenceToDomainRecord2();
		recordRef3 = new DomainReferenceToDomainRecord2();
		recordRef4 = new DomainReferenceToDomainRecord2();
		recordRef5 = new DomainReferenceToDomainRecord2();
		recordRef6 = new DomainReferenceToDomainRecord2();
		recordRef7 = new DomainReferenceToDomainRecord2();
		recordRef8 = new DomainReferenceToDomainRecord2();
		recordRef9 = new DomainReferenceToDomainRecord2();
		recordRef10 = new DomainReferenceToDomainRecord2();
		recordRef11 = new DomainReferenceToDomainRecord2();
		this.seriesA = new BitTuple[3];
		for(int i = 0; i < 3; i++)
		{
			seriesA[i] = new BitTuple(env, seriesA, i);
		}
		this.seriesB = new BitTuple[3];
		for(int i = 0; i < 3; i++)
		{
			seriesB[i] = new BitTuple(env, seriesB, i);
		}
		this.seriesC = new BitTuple[6];
		for(int i = 0; i < 6; i++)
		{
			seriesC[i] = new BitTuple(env, seriesC, i);
		}
		dateA = new DomainDate();
		dateB = new DomainDate();
		dateC = new DomainDate();
		text18 = new DomainString();
		this.texts19 = new DomainString[5];
		for(int i = 0; i < 5; i++)
		{
			texts19[i] = new DomainString(texts19, i);
		}
		text20 = new DomainString();
		text21 = new DomainString();
		text22 = new DomainString();
		text23 = new DomainString();
		text24 = new DomainString();
		text25 = new DomainString();
		text26 = new DomainString();
		text27 = new DomainString();
		text28 = new DomainString();
		text29 = new DomainString();
		text30 = new DomainString();
		text31 = new DomainString();
		text32 = new DomainString();
		text33 = new DomainString();
		text34 = new DomainString();
		this.texts35 = new DomainString[4];
		for(int i = 0; i < 4; i++)
		{
			texts35[i] = new DomainString(texts35, i);
		}
		text36 = new DomainString();
		text37 = new DomainString();
		text38 = new DomainString();
		text39 = new DomainString();
		text40 = new DomainString();
		text41 = new DomainString();
		text42 = new DomainString();
		text43 = new DomainString();
		intValue44 = new DomainInteger();
		intValue45 = new DomainInteger();
		intValue46 = new DomainInteger();
		intValue47 = new DomainInteger();
		intValue48 = new DomainInteger();
		intValue49 = new DomainInteger();
		intValue50 = new DomainInteger();
		intValue51 = new DomainInteger();
		intValue52 = new DomainInteger();
		intValue53 = new DomainInteger();
		intValue54 = new DomainInteger();
		intValue55 = new DomainInteger();
		intValue56 = new DomainInteger();
		intValue57 = new DomainInteger();
		intValue58 = new DomainInteger();
		intValue59 = new DomainInteger();
		intValue60 = new DomainInteger();
		intValue61 = new DomainInteger();
		intValue62 = new DomainInteger();
		intValue63 = new DomainInteger();
		intValue64 = new DomainInteger();
		intValue65 = new DomainInteger();
		intValue66 = new DomainInteger();
		intValue67 = new DomainInteger();
		this.intArray68 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray68[i] = new DomainInteger(intArray68, i);
		}
		this.intArray69 = new DomainInteger[20];
		for(int i = 0; i < 20; i++)
		{
			intArray69[i] = new DomainInteger(intArray69, i);
		}
		this.intArray70 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray70[i] = new DomainInteger(intArray70, i);
		}
		this.intArray71 = new DomainInteger[30];
		for(int i = 0; i < 30; i++)
		{
			intArray71[i] = new DomainInteger(intArray71, i);
		}
		intValue72 = new DomainInteger();
		intValue73 = new DomainInteger();
		intValue74 = new DomainInteger();
		intValue75 = new DomainInteger();
		intValue76 = new DomainInteger();
		intValue77 = new DomainInteger();
		intValue78 = new DomainInteger();
		intValue79 = new DomainInteger();
		intValue80 = new DomainInteger();
		intValue81 = new DomainInteger();
		intValue82 = new DomainInteger();
		intValue83 = new DomainInteger();
		intValue84 = new DomainInteger();
		intValue85 = new DomainInteger();
		intValue86 = new DomainInteger();
		bits87 = new DomainBit(90);
		bits88 = new DomainBit(98);
		bits89 = new DomainBit(1);
		this.intArray90 = new DomainInteger[4];
		for(int i = 0; i < 4; i++)
		{
			intArray90[i] = new DomainInteger(intArray90, i);
		}
	}

	/**
	 * Resets every member in declaration order by calling each one's own reset. The member objects
	 * stay the same, so columns cached by getColumns still point at the live members afterwards.
	 * _env and the slot binding are left unchanged.
	 */
	public void reset()
	{
		recordRef0.reset();
		recordRef1.reset();
		recordRef2.reset();
		recordRef3.reset();
		recordRef4.reset();
		recordRef5.reset();
		recordRef6.reset();
		recordRef7.reset();
		recordRef8.reset();
		recordRef9.reset();
		recordRef10.reset();
		recordRef11.reset();

		// The loop bounds repeat the array lengths from the constructors; a larger bound would
		// throw ArrayIndexOutOfBoundsException and a smaller one would leave the last elements
		// unreset.
		for(int i = 0; i < 3; i++)
		{
			seriesA[i].reset();
		}

		for(int i = 0; i < 3; i++)
		{
			seriesB[i].reset();
		}

		for(int i = 0; i < 6; i++)
		{
			seriesC[i].reset();
		}
		// Dates and single strings are reset directly because they are not array-backed.
		dateA.reset();
		dateB.reset();
		dateC.reset();
		text18.reset();
		for(int i = 0; i < 5; i++)
		{
			texts19[i].reset();
		}
		text20.reset();
		text21.reset();
		text22.reset();
		text23.reset();
		text24.reset();
		text25.reset();
		text26.reset();
		text27.reset();
		text28.reset();
		text29.reset();
		text30.reset();
		text31.reset();
		text32.reset();
		text33.reset();
		text34.reset();
		for(int i = 0; i < 4; i++)
		{
			texts35[i].reset();
		}
		text36.reset();
		text37.reset();
		text38.reset();
		text39.reset();
		text40.reset();
		text41.reset();
		text42.reset();
		text43.reset();
		intValue44.reset();
		intValue45.reset();
		intValue46.reset();
		intValue47.reset();
		intValue48.reset();
		intValue49.reset();
		intValue50.reset();
		intValue51.reset();
		intValue52.reset();
		intValue53.reset();
		intValue54.reset();
		intValue55.reset();
		intValue56.reset();
		intValue57.reset();
		intValue58.reset();
		intValue59.reset();
		intValue60.reset();
		intValue61.reset();
		intValue62.reset();
		intValue63.reset();
		intValue64.reset();
		intValue65.reset();
		intValue66.reset();
		intValue67.reset();
		for(int i = 0; i < 30; i++)
		{
			intArray68[i].reset();
		}
		for(int i = 0; i < 20; i++)
		{
			intArray69[i].reset();
		}
		for(int i = 0; i < 30; i++)
		{
			intArray70[i].reset();
		}
		for(int i = 0; i < 30; i++)
		{
			intArray71[i].reset();
		}
		intValue72.reset();
		intValue73.reset();
		intValue74.reset();
		intValue75.reset();
		intValue76.reset();
		intValue77.reset();
		intValue78.reset();
		intValue79.reset();
		intValue80.reset();
		intValue81.reset();
		intValue82.reset();
		intValue83.reset();
		intValue84.reset();
		intValue85.reset();
		intValue86.reset();
		// The bits are reset without their constructor arguments, so what they return to depends
		// on how the bit type's reset treats those values.
		bits87.reset();
		bits88.reset();
		bits89.reset();
		for(int i = 0; i < 4; i++)
		{
			intArray90[i].reset();
		}
	}


	/**
	 * Writes the members as one brace-wrapped, comma-separated list in declaration order, with
	 * each array member nested in its own braces. For example, if seriesA's three elements print
	 * as a, b and c, its part of the output is {a,b,c}, followed by a comma. Single string members
	 * are wrapped in double quotes, and the array-valued members print their elements as they are.
	 * setValueFromString receives its targets in this same order.
	 */
	@Override
	public String toString()
	{
		// StringBuffer is used, so each append takes its lock; StringBuilder would give the same
		// text.
		StringBuffer sb = new StringBuffer().append("{");
		sb.append(recordRef0.toString()).append(",");
		sb.append(recordRef1.toString()).append(",");
		sb.append(recordRef2.toString()).append(",");
		sb.append(recordRef3.toString()).append(",");
		sb.append(recordRef4.toString()).append(",");
		sb.append(recordRef5.toString()).append(",");
		sb.append(recordRef6.toString()).append(",");
		sb.append(recordRef7.toString()).append(",");
		sb.append(recordRef8.toString()).append(",");
		sb.append(recordRef9.toString()).append(",");
		sb.append(recordRef10.toString()).append(",");
		sb.append(recordRef11.toString()).append(",");
		// Every element is followed by a comma, and the deleteCharAt afterwards removes the last
		// one before the closing brace. This relies on each array having at least one element;
		// with an empty array it would delete the opening brace instead.
		sb.append("{");
		for(int i = 0; i < 3; i++)
		{
			sb.append(seriesA[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("{");
		for(int i = 0; i < 3; i++)
		{
			sb.append(seriesB[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("{");
		for(int i = 0; i < 6; i++)
		{
			sb.append(seriesC[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		// Dates are printed unquoted like numbers, unlike the text members just below.
		sb.append(dateA.toString()).append(",");
		sb.append(dateB.toString()).append(",");
		sb.append(dateC.toString()).append(",");
		// The quotes come from here, not from the string's own toString, so a value containing a
		// double quote prints without escaping.
		sb.append("\"").append(text18.toString()).append("\"").append(",");
		sb.append("{");
		for(int i = 0; i < 5; i++)
		{
			sb.append(texts19[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("\"").append(text20.toString()).append("\"").append(",");
		sb.append("\"").append(text21.toString()).append("\"").append(",");
		sb.append("\"").append(text22.toString()).append("\"").append(",");
		sb.append("\"").append(text23.toString()).append("\"").append(",");
		sb.append("\"").append(text24.toString()).append("\"").append(",");
		sb.append("\"").append(text25.toString()).append("\"").append(",");
		sb.append("\"").append(text26.toString()).append("\"").append(",");
		sb.append("\"").append(text27.toString()).append("\"").append(",");
		sb.append("\"").append(text28.toString()).append("\"").append(",");
		sb.append("\"").append(text29.toString()).append("\"").append(",");
		sb.append("\"").append(text30.toString()).append("\"").append(",");
		sb.append("\"").append(text31.toString()).append("\"").append(",");
		sb.append("\"").append(text32.toString()).append("\"").append(",");
		sb.append("\"").append(text33.toString()).append("\"").append(",");
		sb.append("\"").append(text34.toString()).append("\"").append(",");
		sb.append("{");
		for(int i = 0; i < 4; i++)
		{
			sb.append(texts35[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("\"").append(text36.toString()).append("\"").append(",");
		sb.append("\"").append(text37.toString()).append("\"").append(",");
		sb.append("\"").append(text38.toString()).append("\"").append(",");
		sb.append("\"").append(text39.toString()).append("\"").append(",");
		sb.append("\"").append(text40.toString()).append("\"").append(",");
		sb.append("\"").append(text41.toString()).append("\"").append(",");
		sb.append("\"").append(text42.toString()).append("\"").append(",");
		sb.append("\"").append(text43.toString()).append("\"").append(",");
		// Integers are written bare, one per column, in the same order as values 44 to 67 in
		// getColumns.
		sb.append(intValue44.toString()).append(",");
		sb.append(intValue45.toString()).append(",");
		sb.append(intValue46.toString()).append(",");
		sb.append(intValue47.toString()).append(",");
		sb.append(intValue48.toString()).append(",");
		sb.append(intValue49.toString()).append(",");
		sb.append(intValue50.toString()).append(",");
		sb.append(intValue51.toString()).append(",");
		sb.append(intValue52.toString()).append(",");
		sb.append(intValue53.toString()).append(",");
		sb.append(intValue54.toString()).append(",");
		sb.append(intValue55.toString()).append(",");
		sb.append(intValue56.toString()).append(",");
		sb.append(intValue57.toString()).append(",");
		sb.append(intValue58.toString()).append(",");
		sb.append(intValue59.toString()).append(",");
		sb.append(intValue60.toString()).append(",");
		sb.append(intValue61.toString()).append(",");
		sb.append(intValue62.toString()).append(",");
		sb.append(intValue63.toString()).append(",");
		sb.append(intValue64.toString()).append(",");
		sb.append(intValue65.toString()).append(",");
		sb.append(intValue66.toString()).append(",");
		sb.append(intValue67.toString()).append(",");
		sb.append("{");
		for(int i = 0; i < 30; i++)
		{
			sb.append(intArray68[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("{");
		for(int i = 0; i < 20; i++)
		{
			sb.append(intArray69[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("{");
		for(int i = 0; i < 30; i++)
		{
			sb.append(intArray70[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append("{");
		for(int i = 0; i < 30; i++)
		{
			sb.append(intArray71[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		sb.append(intValue72.toString()).append(",");
		sb.append(intValue73.toString()).append(",");
		sb.append(intValue74.toString()).append(",");
		sb.append(intValue75.toString()).append(",");
		sb.append(intValue76.toString()).append(",");
		sb.append(intValue77.toString()).append(",");
		sb.append(intValue78.toString()).append(",");
		sb.append(intValue79.toString()).append(",");
		sb.append(intValue80.toString()).append(",");
		sb.append(intValue81.toString()).append(",");
		sb.append(intValue82.toString()).append(",");
		sb.append(intValue83.toString()).append(",");
		sb.append(intValue84.toString()).append(",");
		sb.append(intValue85.toString()).append(",");
		sb.append(intValue86.toString()).append(",");
		// Bits are appended bare, like the integer members around them.
		sb.append(bits87.toString()).append(",");
		sb.append(bits88.toString()).append(",");
		sb.append(bits89.toString()).append(",");
		sb.append("{");
		for(int i = 0; i < 4; i++)
		{
			sb.append(intArray90[i].toString()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1).append("},");
		// Removes the comma left after the last array block and closes the outer brace. With
		// intArray90 printing as {w,x,y,z}, the output ends in {w,x,y,z}}.
		return sb.deleteCharAt(sb.length() - 1).append("}").toString();
	}

	/**
	 * Copies the source member by member into this record's existing members, then returns this so
	 * a call can be chained, as copy does. No field is reassigned, so the cached columns stay
	 * valid. Both records are built by the same constructors, so array lengths match index for
	 * index. A null source throws NullPointerException on the first line.
	 */
	public DomainRecord2 setValue(DomainRecord2 domainRecord)
	{
		// The environment is taken from the source, so a copied record afterwards builds its own
		// copies and new instances in the source's environment.
		this._env = domainRecord._env;

		recordRef0.setValue(domainRecord.recordRef0);
		recordRef1.setValue(domainRecord.recordRef1);
		recordRef2.setValue(domainRecord.recordRef2);
		recordRef3.setValue(domainRecord.recordRef3);
		recordRef4.setValue(domainRecord.recordRef4);
		recordRef5.setValue(domainRecord.recordRef5);
		recordRef6.setValue(domainRecord.recordRef6);
		recordRef7.setValue(domainRecord.recordRef7);
		recordRef8.setValue(domainRecord.recordRef8);
		recordRef9.setValue(domainRecord.recordRef9);
		recordRef10.setValue(domainRecord.recordRef10);
		recordRef11.setValue(domainRecord.recordRef11);

		// Indexes both records with the same literal bounds; this is only in range because every
		// instance uses the constructor's fixed lengths.
		for(int i = 0; i < 3; i++)
		{
			seriesA[i].setValue(domainRecord.seriesA[i]);
		}

		for(int i = 0; i < 3; i++)
		{
			seriesB[i].setValue(domainRecord.seriesB[i]);
		}

		for(int i = 0; i < 6; i++)
		{
			seriesC[i].setValue(domainRecord.seriesC[i]);
		}
		dateA.setValue(domainRecord.dateA);
		dateB.setValue(domainRecord.dateB);
		dateC.setValue(domainRecord.dateC);
		text18.setValue(domainRecord.text18);
		for(int i = 0; i < 5; i++)
		{
			texts19[i].setValue(domainRecord.texts19[i]);
		}
		text20.setValue(domainRecord.text20);
		text21.setValue(domainRecord.text21);
		text22.setValue(domainRecord.text22);
		text23.setValue(domainRecord.text23);
		text24.setValue(domainRecord.text24);
		text25.setValue(domainRecord.text25);
		text26.setValue(domainRecord.text26);
		text27.setValue(domainRecord.text27);
		text28.setValue(domainRecord.text28);
		text29.setValue(domainRecord.text29);
		text30.setValue(domainRecord.text30);
		text31.setValue(domainRecord.text31);
		text32.setValue(domainRecord.text32);
		text33.setValue(domainRecord.text33);
		text34.setValue(domainRecord.text34);
		for(int i = 0; i < 4; i++)
		{
			texts35[i].setValue(domainRecord.texts35[i]);
		}
		text36.setValue(domainRecord.text36);
		text37.setValue(domainRecord.text37);
		text38.setValue(domainRecord.text38);
		text39.setValue(domainRecord.text39);
		text40.setValue(domainRecord.text40);
		text41.setValue(domainRecord.text41);
		text42.setValue(domainRecord.text42);
		text43.setValue(domainRecord.text43);
		intValue44.setValue(domainRecord.intValue44);
		intValue45.setValue(domainRecord.intValue45);
		intValue46.setValue(domainRecord.intValue46);
		intValue47.setValue(domainRecord.intValue47);
		intValue48.setValue(domainRecord.intValue48);
		intValue49.setValue(domainRecord.intValue49);
		intValue50.setValue(domainRecord.intValue50);
		intValue51.setValue(domainRecord.intValue51);
		intValue52.setValue(domainRecord.intValue52);
		intValue53.setValue(domainRecord.intValue53);
		intValue54.setValue(domainRecord.intValue54);
		intValue55.setValue(domainRecord.intValue55);
		intValue56.setValue(domainRecord.intValue56);
		intValue57.setValue(domainRecord.intValue57);
		intValue58.setValue(domainRecord.intValue58);
		intValue59.setValue(domainRecord.intValue59);
		intValue60.setValue(domainRecord.intValue60);
		intValue61.setValue(domainRecord.intValue61);
		intValue62.setValue(domainRecord.intValue62);
		intValue63.setValue(domainRecord.intValue63);
		intValue64.setValue(domainRecord.intValue64);
		intValue65.setValue(domainRecord.intValue65);
		intValue66.setValue(domainRecord.intValue66);
		intValue67.setValue(domainRecord.intValue67);
		for(int i = 0; i < 30; i++)
		{
			intArray68[i].setValue(domainRecord.intArray68[i]);
		}
		for(int i = 0; i < 20; i++)
		{
			intArray69[i].setValue(domainRecord.intArray69[i]);
		}
		for(int i = 0; i < 30; i++)
		{
			intArray70[i].setValue(domainRecord.intArray70[i]);
		}
		for(int i = 0; i < 30; i++)
		{
			intArray71[i].setValue(domainRecord.intArray71[i]);
		}
		intValue72.setValue(domainRecord.intValue72);
		intValue73.setValue(domainRecord.intValue73);
		intValue74.setValue(domainRecord.intValue74);
		intValue75.setValue(domainRecord.intValue75);
		intValue76.setValue(domainRecord.intValue76);
		intValue77.setValue(domainRecord.intValue77);
		intValue78.setValue(domainRecord.intValue78);
		intValue79.setValue(domainRecord.intValue79);
		intValue80.setValue(domainRecord.intValue80);
		intValue81.setValue(domainRecord.intValue81);
		intValue82.setValue(domainRecord.intValue82);
		intValue83.setValue(domainRecord.intValue83);
		intValue84.setValue(domainRecord.intValue84);
		intValue85.setValue(domainRecord.intValue85);
		intValue86.setValue(domainRecord.intValue86);
		bits87.setValue(domainRecord.bits87);
		bits88.setValue(domainRecord.bits88);
		bits89.setValue(domainRecord.bits89);
		for(int i = 0; i < 4; i++)
		{
			intArray90[i].setValue(domainRecord.intArray90[i]);
		}
		return this;
	}

	/**
	 * Generic entry point for the DomainVariable type; the cast throws ClassCastException if value
	 * is not a DomainRecord2, and a null value reaches the typed overload, which fails on null as
	 * described there.
	 */
	public DomainVariable setValue(DomainVariable value)
	{
		return setValue((DomainRecord2)value);
	}

	/**
	 * Hands the text and an ordered list of 91 targets to the given environment's
	 * setValueFromString, then returns this. The environment passed in is used instead of _env, so
	 * the caller chooses which one interprets the text.
	 */
	public DomainVariable setValue(DomainEnvironment ctxDomEnv, String value)
	{
		// Targets are listed in the same order as toString and getColumns; each array member is
		// wrapped in a fresh DomainArray so it takes one position in the list instead of one per
		// element. Reordering this list without changing toString would put values into the wrong
		// members.
		ctxDomEnv.setValueFromString(value,new Object[]{
			recordRef0,
			recordRef1,
			recordRef2,
			recordRef3,
			recordRef4,
			recordRef5,
			recordRef6,
			recordRef7,
			recordRef8,
			recordRef9,
			recordRef10,
			recordRef11,
			new DomainArray(seriesA),
			new DomainArray(seriesB),
			new DomainArray(seriesC),
			dateA,
			dateB,
			dateC,
			text18,
			new DomainArray(texts19),
			text20,
			text21,
			text22,
			text23,
			text24,
			text25,
			text26,
			text27,
			text28,
			text29,
			text30,
			text31,
			text32,
			text33,
			text34,
			new DomainArray(texts35),
			text36,
			text37,
			text38,
			text39,
			text40,
			text41,
			text42,
			text43,
			intValue44,
			intValue45,
			intValue46,
			intValue47,
			intValue48,
			intValue49,
			intValue50,
			intValue51,
			intValue52,
			intValue53,
			intValue54,
			intValue55,
			intValue56,
			intValue57,
			intValue58,
			intValue59,
			intValue60,
			intValue61,
			intValue62,
			intValue63,
			intValue64,
			intValue65,
			intValue66,
			intValue67,
			new DomainArray(intArray68),
			new DomainArray(intArray69),
			new DomainArray(intArray70),
			new DomainArray(intArray71),
			intValue72,
			intValue73,
			intValue74,
			intValue75,
			intValue76,
			intValue77,
			intValue78,
			intValue79,
			intValue80,
			intValue81,
			intValue82,
			intValue83,
			intValue84,
			intValue85,
			intValue86,
			bits87,
			bits88,
			bits89,
			new DomainArray(intArray90),
			});
		return this;
	}

	/**
	 * Same as the String overload, but passes a DomainString value; both target lists must be kept
	 * in the same order as each other and as toString.
	 */
	public DomainVariable setValue(DomainEnvironment ctxDomEnv, DomainString value)
	{
		// New DomainArray wrappers are made on every call, so they are separate objects from the
		// wrappers cached by getColumns.
		ctxDomEnv.setValueFromString(value,new Object[]{
			recordRef0,
			recordRef1,
			recordRef2,
			recordRef3,
			recordRef4,
			recordRef5,
			recordRef6,
			recordRef7,
			recordRef8,
			recordRef9,
			recordRef10,
			recordRef11,
			new DomainArray(seriesA),
			new DomainArray(seriesB),
			new DomainArray(seriesC),
			dateA,
			dateB,
			dateC,
			text18,
			new DomainArray(texts19),
			text20,
			text21,
			text22,
			text23,
			text24,
			text25,
			text26,
			text27,
			text28,
			text29,
			text30,
			text31,
			text32,
			text33,
			text34,
			new DomainArray(texts35),
			text36,
			text37,
			text38,
			text39,
			text40,
			text41,
			text42,
			text43,
			intValue44,
			intValue45,
			intValue46,
			intValue47,
			intValue48,
			intValue49,
			intValue50,
			intValue51,
			intValue52,
			intValue53,
			intValue54,
			intValue55,
			intValue56,
			intValue57,
			intValue58,
			intValue59,
			intValue60,
			intValue61,
			intValue62,
			intValue63,
			intValue64,
			intValue65,
			intValue66,
			intValue67,
			new DomainArray(intArray68),
			new DomainArray(intArray69),
			new DomainArray(intArray70),
			new DomainArray(intArray71),
			intValue72,
			intValue73,
			intValue74,
			intValue75,
			intValue76,
			intValue77,
			intValue78,
			intValue79,
			intValue80,
			intValue81,
			intValue82,
			intValue83,
			intValue84,
			intValue85,
			intValue86,
			bits87,
			bits88,
			bits89,
			new DomainArray(intArray90),
			});
		return this;
	}

	/**
	 * Returns a standalone duplicate: the one-argument constructor leaves it unbound to any array
	 * slot, and setValue then fills in every member from this record.
	 */
	public DomainVariable copy()
	{
		// setValue returns the new record itself, which is why the chained result can be stored as
		// a DomainRecord2.
		DomainRecord2 domainRecord = new DomainRecord2(_env).setValue(this);
		return domainRecord;
	}

	/**
	 * Builds a new record with default members in this record's environment, bound to slot vIndex
	 * of vArray; none of this record's values are copied into it.
	 */
	public DomainVariable getNewInstance(DomainVariable[] vArray,int vIndex)
	{
		// Casting an array checks its runtime type, so a vArray created as a plain
		// DomainVariable[] throws ClassCastException even when every element is a DomainRecord2.
		DomainRecord2 domainRecord = new DomainRecord2(_env,(DomainRecord2[])vArray,vIndex);
		return domainRecord;
	}

	/**
	 * Returns 0 for any argument, including null, so every record compares as equal and sorting
	 * leaves records in their original relative order.
	 */
	public int compareTo(final Object obj)
	{
		return 0;
	}

	/**
	 * Returns false regardless of member values.
	 */
	public boolean isTrue()
	{
		return false;
	}

	/**
	 * Column cache built on the first call to getColumns and returned unchanged afterwards; it
	 * holds the member objects themselves, so later reset or setValue changes show through as long
	 * as no public field is reassigned.
	 */
	DomainVariable[] values;

	/**
	 * Returns the cached column array, building it on the first call. Each column is a live member
	 * or a DomainArray wrapper around a member array, so writing to a column changes this record.
	 * The returned array is the cache itself, so a caller that replaces an entry changes what
	 * every later caller sees.
	 */
	public DomainVariable[] getColumns()
	{
		// The check has no lock, so two threads calling this at the same time can each build the
		// array; every later call returns whichever array was assigned last.
		if(values == null)
		{
			// Indices 0 to 90 are filled below, one per field in declaration order; that
			// order matches toString and the list given to setValueFromString, so column N and
			// field N always describe the same value.
			values = new DomainVariable[91];
			values[0] = recordRef0;
			values[1] = recordRef1;
			values[2] = recordRef2;
			values[3] = recordRef3;
			values[4] = recordRef4;
			values[5] = recordRef5;
			values[6] = recordRef6;
			values[7] = recordRef7;
			values[8] = recordRef8;
			values[9] = recordRef9;
			values[10] = recordRef10;
			values[11] = recordRef11;
			((Object[]) values)[12] = new DomainArray(seriesA);
			((Object[]) values)[13] = new DomainArray(seriesB);
			((Object[]) values)[14] = new DomainArray(seriesC);
			((Object[]) values)[15] = dateA;
			((Object[]) values)[16] = dateB;
			((Object[]) values)[17] = dateC;
			values[18] = text18;
			((Object[]) values)[19] = new DomainArray(texts19);
			values[20] = text20;
			values[21] = text21;
			values[22] = text22;
			values[23] = text23;
			values[24] = text24;
			values[25] = text25;
			values[26] = text26;
			values[27] = text27;
			values[28] = text28;
			values[29] = text29;
			values[30] = text30;
			values[31] = text31;
			values[32] = text32;
			values[33] = text33;
			values[34] = text34;
			((Object[]) values)[35] = new DomainArray(texts35);
			values[36] = text36;
			values[37] = text37;
			values[38] = text38;
			values[39] = text39;
			values[40] = text40;
			values[41] = text41;
			values[42] = text42;
			values[43] = text43;
			values[44] = intValue44;
			values[45] = intValue45;
			values[46] = intValue46;
			values[47] = intValue47;
			values[48] = intValue48;
			values[49] = intValue49;
			values[50] = intValue50;
			values[51] = intValue51;
			values[52] = intValue52;
			values[53] = intValue53;
			values[54] = intValue54;
			values[55] = intValue55;
			values[56] = intValue56;
			values[57] = intValue57;
			values[58] = intValue58;
			values[59] = intValue59;
			values[60] = intValue60;
			values[61] = intValue61;
			values[62] = intValue62;
			values[63] = intValue63;
			values[64] = intValue64;
			values[65] = intValue65;
			values[66] = intValue66;
			values[67] = intValue67;
			((Object[]) values)[68] = new DomainArray(intArray68);
			((Object[]) values)[69] = new DomainArray(intArray69);
			((Object[]) values)[70] = new DomainArray(intArray70);
			((Object[]) values)[71] = new DomainArray(intArray71);
			values[72] = intValue72;
			values[73] = intValue73;
			values[74] = intValue74;
			values[75] = intValue75;
			values[76] = intValue76;
			values[77] = intValue77;
			values[78] = intValue78;
			values[79] = intValue79;
			values[80] = intValue80;
			values[81] = intValue81;
			values[82] = intValue82;
			values[83] = intValue83;
			values[84] = intValue84;
			values[85] = intValue85;
			values[86] = intValue86;
			((Object[]) values)[87] = bits87;
			((Object[]) values)[88] = bits88;
			((Object[]) values)[89] = bits89;
			((Object[]) values)[90] = new DomainArray(intArray90);
		}
		// The same array instance is returned on every call after the first.
		return values;
	}
}
