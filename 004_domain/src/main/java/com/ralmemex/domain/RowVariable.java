/*
 * Holds one row of 52 typed column values as separate mutable domain objects: two lists, two
 * codes, eleven references, five dates, four standalone strings, three string arrays of 30, 30 and
 * 10 elements, an array of 36 string pairs, 23 integers and one bit field. The constructors create
 * every member object once. The other methods then work on those same objects in place: reset
 * clears each one, setValue copies from another row or parses a text form through the environment,
 * and toString writes a braces-and-commas text form. toString, the target list given to the
 * environment's parser and getColumns all use the same column order, so a position means one field
 * everywhere.
 */
package com.ralmemex.domain;

public class RowVariable extends DomainVariable
{
    /**
     * Environment the row was built with; copy and getNewInstance hand it on to the rows they
     * create, and setValue(RowVariable) replaces it with the source row's environment.
     */
    DomainEnvironment _env;

    /**
     * Cache for getColumns: null until the first call, then the same 52-slot array for the life of
     * the row; no method here sets it back to null.
     */
    DomainVariable[] values;

    // domain attributes
    public DomainList list0;
      public DomainList list1;
      public DomainCode code0;
      public DomainCode code1;
      /**
       * The eleven reference columns follow in an interleaved order (structure, record, two
       * entities, two items, two elements, a third entity, a second record, a second structure)
       * that every positional method below repeats; adding or moving one means changing toString,
       * both string setters and the getColumns indexes together.
       */
      public DomainReferenceTo_Structure refStructure0;
      public DomainReferenceToRecord refRecord0;
      public DomainReferenceToEntity refEntity0;
      public DomainReferenceToEntity refEntity1;
      public DomainReferenceToItem refItem0;
      public DomainReferenceToItem refItem1;
      public DomainReferenceTo_Element refElement0;
      public DomainReferenceTo_Element refElement1;
      public DomainReferenceToEntity refEntity2;
      public DomainReferenceToRecord refRecord1;
      public DomainReferenceTo_Structure refStructure1;
      /**
       * Five date columns, at getColumns positions 15 to 19.
       */
      public DomainDate date0;
      public DomainDate date1;
      public DomainDate date2;
      public DomainDate date3;
      public DomainDate date4;
      /**
       * text0 and text1, like text2 and text3 further down, are the only members toString wraps in
       * double quotes; strings inside the array columns are written without quotes.
       */
      public DomainString text0;
      public DomainString text1;
      /**
       * The three string arrays get fixed lengths of 30, 30 and 10 in both constructors; reset,
       * toString and setValue loop over those literal counts rather than the array length, so
       * these public arrays must keep exactly those sizes.
       */
      public DomainString[] strings30A;
      public DomainString[] strings30B;
      public DomainString[] strings10;
      /**
       * Thirty-six string-pair elements form column 25; unlike the string elements, each one also
       * receives the environment along with its array and index.
       */
      public StringPairTuple[] segments36;
      public DomainString text2;
      public DomainString text3;
      /**
       * Twenty-three integer columns, integer0 to integer22, at getColumns positions 28 to 50.
       */
      public DomainInteger integer0;
      public DomainInteger integer1;
      public DomainInteger integer2;
      public DomainInteger integer3;
      public DomainInteger integer4;
      public DomainInteger integer5;
      public DomainInteger integer6;
      public DomainInteger integer7;
      public DomainInteger integer8;
      public DomainInteger integer9;
      public DomainInteger integer10;
      public DomainInteger integer11;
      public DomainInteger integer12;
      public DomainInteger integer13;
      public DomainInteger integer14;
      public DomainInteger integer15;
      public DomainInteger integer16;
      public DomainInteger integer17;
      public DomainInteger integer18;
      public DomainInteger integer19;
      public DomainInteger integer20;
      public DomainInteger integer21;
      public DomainInteger integer22;
      /**
       * Single bit-field column, the last position (51) in every positional listing; it is
       * constructed with the argument 23.
       */
      public DomainBit bits23;

    /**
     * Builds a standalone row; unlike the array constructor below, it does not set the inherited
     * DVArray and DVIndex fields, so copy, which uses this constructor, yields a row tied to no
     * array.
     */
    public RowVariable(DomainEnvironment environment)
    {
        this._env = environment;
        this.list0 = new DomainList(environment);
        this.list1 = new DomainList(environment);
        this.code0 = new DomainCode();
        this.code1 = new DomainCode();
        this.refStructure0 = new DomainReferenceTo_Structure();
        this.refRecord0 = new DomainReferenceToRecord();
        this.refEntity0 = new DomainReferenceToEntity();
        this.refEntity1 = new DomainReferenceToEntity();
        this.refItem0 = new DomainReferenceToItem();
        this.refItem1 = new DomainReferenceToItem();
        this.refElement0 = new DomainReferenceTo_Element();
        this.refElement1 = new DomainReferenceTo_Element();
        this.refEntity2 = new DomainReferenceToEntity();
        this.refRecord1 = new DomainReferenceToRecord();
        this.refStructure1 = new DomainReferenceTo_Structure();
        this.date0 = new DomainDate();
        this.date1 = new DomainDate();
        this.date2 = new DomainDate();
        this.date3 = new DomainDate();
        this.date4 = new DomainDate();
        this.text0 = new DomainString();
        this.text1 = new DomainString();
        // The array is created before the loop because each element receives a reference to the
        // containing array and its own position, the same pattern the array constructor of this
        // class uses for rows.
        this.strings30A = new DomainString[30];
        for(int i = 0; i < 30; i++) {
            this.strings30A[i] = new DomainString(this.strings30A, i);
        }
        this.strings30B = new DomainString[30];
        for(int i = 0; i < 30; i++) {
            this.strings30B[i] = new DomainString(this.strings30B, i);
        }
        this.strings10 = new DomainString[10];
        for(int i = 0; i < 10; i++) {
            this.strings10[i] = new DomainString(this.strings10, i);
        }
        this.segments36 = new StringPairTuple[36];
        for(int i = 0; i < 36; i++) {
            this.segments36[i] = new StringPairTuple(environment, this.segments36, i);
        }
        this.text2 = new DomainString();
        this.text3 = new DomainString();
        this.integer0 = new DomainInteger();
        this.integer1 = new DomainInteger();
        this.integer2 = new DomainInteger();
        this.integer3 = new DomainInteger();
        this.integer4 = new DomainInteger();
        this.integer5 = new DomainInteger();
        this.integer6 = new DomainInteger();
        this.integer7 = new DomainInteger();
        this.integer8 = new DomainInteger();
        this.integer9 = new DomainInteger();
        this.integer10 = new DomainInteger();
        this.integer11 = new DomainInteger();
        this.integer12 = new DomainInteger();
        this.integer13 = new DomainInteger();
        this.integer14 = new DomainInteger();
        this.integer15 = new DomainInteger();
        this.integer16 = new DomainInteger();
        this.integer17 = new DomainInteger();
        this.integer18 = new DomainInteger();
        this.integer19 = new DomainInteger();
        this.integer20 = new DomainInteger();
        this.integer21 = new DomainInteger();
        this.integer22 = new DomainInteger();
        this.bits23 = new DomainBit(23);
    }

    // used when domain variables are stored in arrays
    public RowVariable(DomainEnvironment environment, RowVariable[] DVArray, int DVIndex)
    {
        this._env = environment;
        // Same column setup as the standalone constructor, plus the containing array and this
        // row's index in it, stored in the inherited DVArray and DVIndex fields; getNewInstance
        // calls this to build rows for a RowVariable[] array.
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
        this.list0 = new DomainList(environment);
        this.list1 = new DomainList(environment);
        this.code0 = new DomainCode();
        this.code1 = new DomainCode();
        this.refStructure0 = new DomainReferenceTo_Structure();
        this.refRecord0 = new DomainReferenceToRecord();
        this.refEntity0 = new DomainReferenceToEntity();
        this.refEntity1 = new DomainReferenceToEntity();
        this.refItem0 = new DomainReferenceToItem();
        this.refItem1 = new DomainReferenceToItem();
        this.refElement0 = new DomainReferenceTo_Element();
        this.refElement1 = new DomainReferenceTo_Element();
        this.refEntity2 = new DomainReferenceToEntity();
        this.refRecord1 = new DomainReferenceToRecord();
        this.refStructure1 = new DomainReferenceTo_Structure();
        this.date0 = new DomainDate();
        this.date1 = new DomainDate();
        this.date2 = new DomainDate();
        this.date3 = new DomainDate();
        this.date4 = new DomainDate();
        this.text0 = new DomainString();
        this.text1 = new DomainString();
        this.strings30A = new DomainString[30];
        for(int i = 0; i < 30; i++) {
            this.strings30A[i] = new DomainString(this.strings30A, i);
        }
        this.strings30B = new DomainString[30];
        for(int i = 0; i < 30; i++) {
            this.strings30B[i] = new DomainString(this.strings30B, i);
        }
        this.strings10 = new DomainString[10];
        for(int i = 0; i < 10; i++) {
            this.strings10[i] = new DomainString(this.strings10, i);
        }
        this.segments36 = new StringPairTuple[36];
        for(int i = 0; i < 36; i++) {
            this.segments36[i] = new StringPairTuple(environment, this.segments36, i);
        }
        this.text2 = new DomainString();
        this.text3 = new DomainString();
        this.integer0 = new DomainInteger();
        this.integer1 = new DomainInteger();
        this.integer2 = new DomainInteger();
        this.integer3 = new DomainInteger();
        this.integer4 = new DomainInteger();
        this.integer5 = new DomainInteger();
        this.integer6 = new DomainInteger();
        this.integer7 = new DomainInteger();
        this.integer8 = new DomainInteger();
        this.integer9 = new DomainInteger();
        this.integer10 = new DomainInteger();
        this.integer11 = new DomainInteger();
        this.integer12 = new DomainInteger();
        this.integer13 = new DomainInteger();
        this.integer14 = new DomainInteger();
        this.integer15 = new DomainInteger();
        this.integer16 = new DomainInteger();
        this.integer17 = new DomainInteger();
        this.integer18 = new DomainInteger();
        this.integer19 = new DomainInteger();
        this.integer20 = new DomainInteger();
        this.integer21 = new DomainInteger();
        this.integer22 = new DomainInteger();
        this.bits23 = new DomainBit(23);
    }

    /** return denotation to unbound state */
    public void reset()
    {
        // Clears every column in place by calling reset on each member object, array elements
        // included; the objects themselves are kept, so an array already cached by getColumns
        // still points at the live columns. _env, DVArray and DVIndex are left unchanged.
        this.list0.reset();
        this.list1.reset();
        this.code0.reset();
        this.code1.reset();
        this.refStructure0.reset();
        this.refRecord0.reset();
        this.refEntity0.reset();
        this.refEntity1.reset();
        this.refItem0.reset();
        this.refItem1.reset();
        this.refElement0.reset();
        this.refElement1.reset();
        this.refEntity2.reset();
        this.refRecord1.reset();
        this.refStructure1.reset();
        this.date0.reset();
        this.date1.reset();
        this.date2.reset();
        this.date3.reset();
        this.date4.reset();
        this.text0.reset();
        this.text1.reset();
        for(int i = 0; i < 30; i++) {
            this.strings30A[i].reset();
        }
        for(int i = 0; i < 30; i++) {
            this.strings30B[i].reset();
        }
        for(int i = 0; i < 10; i++) {
            this.strings10[i].reset();
        }
        for(int i = 0; i < 36; i++) {
            this.segments36[i].reset();
        }
        this.text2.reset();
        this.text3.reset();
        this.integer0.reset();
        this.integer1.reset();
        this.integer2.reset();
        this.integer3.reset();
        this.integer4.reset();
        this.integer5.reset();
        this.integer6.reset();
        this.integer7.reset();
        this.integer8.reset();
        this.integer9.reset();
        this.integer10.reset();
        this.integer11.reset();
        this.integer12.reset();
        this.integer13.reset();
        this.integer14.reset();
        this.integer15.reset();
        this.integer16.reset();
        this.integer17.reset();
        this.integer18.reset();
        this.integer19.reset();
        this.integer20.reset();
        this.integer21.reset();
        this.integer22.reset();
        this.bits23.reset();
    }

    /** Represent a row variable as a String */
    @Override
    public String toString()
    {
        // Writes the columns in getColumns order, each followed by a comma, inside one outer pair
        // of braces; each array column becomes its own brace group. For example, strings10 comes
        // out as {e0,e1,...,e9}, because deleteCharAt drops the comma after e9 before "}," is
        // appended, and the final deleteCharAt removes the comma after bits23 so the text ends in
        // "}" rather than ",}".
        StringBuffer sb = new StringBuffer().append("{");
        sb.append(this.list0.toString()).append(",");
sb.append(this.list1.toString()).append(",");
sb.append(this.code0.toString()).append(",");
sb.append(this.code1.toString()).append(",");
sb.append(this.refStructure0.toString()).append(",");
sb.append(this.refRecord0.toString()).append(",");
sb.append(this.refEntity0.toString()).append(",");
sb.append(this.refEntity1.toString()).append(",");
sb.append(this.refItem0.toString()).append(",");
sb.append(this.refItem1.toString()).append(",");
sb.append(this.refElement0.toString()).append(",");
sb.append(this.refElement1.toString()).append(",");
sb.append(this.refEntity2.toString()).append(",");
sb.append(this.refRecord1.toString()).append(",");
sb.append(this.refStructure1.toString()).append(",");
sb.append(this.date0.toString()).append(",");
sb.append(this.date1.toString()).append(",");
sb.append(this.date2.toString()).append(",");
sb.append(this.date3.toString()).append(",");
sb.append(this.date4.toString()).append(",");
// Only the four standalone text columns get surrounding double quotes; the value itself is
// appended as is, so a quote or comma inside it is not escaped.
sb.append("\"").append(this.text0.toString()).append("\"").append(",");
sb.append("\"").append(this.text1.toString()).append("\"").append(",");
sb.append("{");
for(int i = 0; i < 30; i++) {
    sb.append(this.strings30A[i].toString()).append(",");
}
// There is always a trailing comma to remove here because the loop runs a fixed 30 times; the same
// holds for the 30, 10 and 36 element groups below.
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("{");
for(int i = 0; i < 30; i++) {
    sb.append(this.strings30B[i].toString()).append(",");
}
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("{");
for(int i = 0; i < 10; i++) {
    sb.append(this.strings10[i].toString()).append(",");
}
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("{");
for(int i = 0; i < 36; i++) {
    sb.append(this.segments36[i].toString()).append(",");
}
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("\"").append(this.text2.toString()).append("\"").append(",");
sb.append("\"").append(this.text3.toString()).append("\"").append(",");
sb.append(this.integer0.toString()).append(",");
sb.append(this.integer1.toString()).append(",");
sb.append(this.integer2.toString()).append(",");
sb.append(this.integer3.toString()).append(",");
sb.append(this.integer4.toString()).append(",");
sb.append(this.integer5.toString()).append(",");
sb.append(this.integer6.toString()).append(",");
sb.append(this.integer7.toString()).append(",");
sb.append(this.integer8.toString()).append(",");
sb.append(this.integer9.toString()).append(",");
sb.append(this.integer10.toString()).append(",");
sb.append(this.integer11.toString()).append(",");
sb.append(this.integer12.toString()).append(",");
sb.append(this.integer13.toString()).append(",");
sb.append(this.integer14.toString()).append(",");
sb.append(this.integer15.toString()).append(",");
sb.append(this.integer16.toString()).append(",");
sb.append(this.integer17.toString()).append(",");
sb.append(this.integer18.toString()).append(",");
sb.append(this.integer19.toString()).append(",");
sb.append(this.integer20.toString()).append(",");
sb.append(this.integer21.toString()).append(",");
sb.append(this.integer22.toString()).append(",");
sb.append(this.bits23.toString()).append(",");
        return sb.deleteCharAt(sb.length()-1).append("}").toString();
    }

    /**
     * Copies another row into this one column by column, calling each member's own setValue, so
     * the member objects here stay the same instances and only their contents change; this keeps
     * the array cached by getColumns valid. The source must be non-null and hold arrays of the
     * same fixed lengths, which every row built by these constructors does. It returns this, which
     * copy relies on to return the filled row.
     */
    public RowVariable setValue(RowVariable denotation)
    {
        // Only the row's own _env field is replaced here; the member objects built with the
        // earlier environment are not rebuilt.
        this._env = denotation._env;
            this.list0.setValue(denotation.list0);
            this.list1.setValue(denotation.list1);
            this.code0.setValue(denotation.code0);
            this.code1.setValue(denotation.code1);
            this.refStructure0.setValue(denotation.refStructure0);
            this.refRecord0.setValue(denotation.refRecord0);
            this.refEntity0.setValue(denotation.refEntity0);
            this.refEntity1.setValue(denotation.refEntity1);
            this.refItem0.setValue(denotation.refItem0);
            this.refItem1.setValue(denotation.refItem1);
            this.refElement0.setValue(denotation.refElement0);
            this.refElement1.setValue(denotation.refElement1);
            this.refEntity2.setValue(denotation.refEntity2);
            this.refRecord1.setValue(denotation.refRecord1);
            this.refStructure1.setValue(denotation.refStructure1);
            this.date0.setValue(denotation.date0);
            this.date1.setValue(denotation.date1);
            this.date2.setValue(denotation.date2);
            this.date3.setValue(denotation.date3);
            this.date4.setValue(denotation.date4);
            this.text0.setValue(denotation.text0);
            this.text1.setValue(denotation.text1);
            for(int i = 0; i < 30; i++) {
                this.strings30A[i].setValue(denotation.strings30A[i]);
            }
            for(int i = 0; i < 30; i++) {
                this.strings30B[i].setValue(denotation.strings30B[i]);
            }
            for(int i = 0; i < 10; i++) {
                this.strings10[i].setValue(denotation.strings10[i]);
            }
            for(int i = 0; i < 36; i++) {
                this.segments36[i].setValue(denotation.segments36[i]);
            }
            this.text2.setValue(denotation.text2);
            this.text3.setValue(denotation.text3);
            this.integer0.setValue(denotation.integer0);
            this.integer1.setValue(denotation.integer1);
            this.integer2.setValue(denotation.integer2);
            this.integer3.setValue(denotation.integer3);
            this.integer4.setValue(denotation.integer4);
            this.integer5.setValue(denotation.integer5);
            this.integer6.setValue(denotation.integer6);
            this.integer7.setValue(denotation.integer7);
            this.integer8.setValue(denotation.integer8);
            this.integer9.setValue(denotation.integer9);
            this.integer10.setValue(denotation.integer10);
            this.integer11.setValue(denotation.integer11);
            this.integer12.setValue(denotation.integer12);
            this.integer13.setValue(denotation.integer13);
            this.integer14.setValue(denotation.integer14);
            this.integer15.setValue(denotation.integer15);
            this.integer16.setValue(denotation.integer16);
            this.integer17.setValue(denotation.integer17);
            this.integer18.setValue(denotation.integer18);
            this.integer19.setValue(denotation.integer19);
            this.integer20.setValue(denotation.integer20);
            this.integer21.setValue(denotation.integer21);
            this.integer22.setValue(denotation.integer22);
            this.bits23.setValue(denotation.bits23);
        return this;
    }

    /**
     * Entry point typed as DomainVariable: the cast throws ClassCastException when the argument is
     * not a RowVariable, and a null argument passes the cast and then fails on the first field
     * access in the typed overload.
     */
    public DomainVariable setValue(DomainVariable denotation) {
        return setValue((RowVariable) denotation);
    }

    /**
     * Parses a text form into this row by giving the environment a list of 52 targets in column
     * order; the parameter _env hides the field, so the environment passed in is used, not the
     * row's own. The targets follow the order toString writes the columns, so text produced by
     * toString lines up with them position by position.
     */
    public DomainVariable setValue(DomainEnvironment _env, String denotation)
    {
        // Array columns are passed as DomainArray objects created around the row's arrays on each
        // call, not as the raw arrays.
        _env.setValueFromString(denotation, new Object[]{ this.list0,
            this.list1,
            this.code0,
            this.code1,
            this.refStructure0,
            this.refRecord0,
            this.refEntity0,
            this.refEntity1,
            this.refItem0,
            this.refItem1,
            this.refElement0,
            this.refElement1,
            this.refEntity2,
            this.refRecord1,
            this.refStructure1,
            this.date0,
            this.date1,
            this.date2,
            this.date3,
            this.date4,
            this.text0,
            this.text1,
            new DomainArray(this.strings30A),
            new DomainArray(this.strings30B),
            new DomainArray(this.strings10),
            new DomainArray(this.segments36),
            this.text2,
            this.text3,
            this.integer0,
            this.integer1,
            this.integer2,
            this.integer3,
            this.integer4,
            this.integer5,
            this.integer6,
            this.integer7,
            this.integer8,
            this.integer9,
            this.integer10,
            this.integer11,
            this.integer12,
            this.integer13,
            this.integer14,
            this.integer15,
            this.integer16,
            this.integer17,
            this.integer18,
            this.integer19,
            this.integer20,
            this.integer21,
            this.integer22,
            this.bits23
        });
        // Returns this row rather than a new one, so the caller sees the parsed values through the
        // same object.
        return this;
    }

    /**
     * Same as the String overload but takes the text as a DomainString; its target list is
     * identical and has to change together with the String overload, toString and getColumns
     * whenever a column is added or moved.
     */
    public DomainVariable setValue(DomainEnvironment _env, DomainString denotation)
    {
        _env.setValueFromString(denotation, new Object[]{ this.list0,
            this.list1,
            this.code0,
            this.code1,
            this.refStructure0,
            this.refRecord0,
            this.refEntity0,
            this.refEntity1,
            this.refItem0,
            this.refItem1,
            this.refElement0,
            this.refElement1,
            this.refEntity2,
            this.refRecord1,
            this.refStructure1,
            this.date0,
            this.date1,
            this.date2,
            this.date3,
            this.date4,
            this.text0,
            this.text1,
            new DomainArray(this.strings30A),
            new DomainArray(this.strings30B),
            new DomainArray(this.strings10),
            new DomainArray(this.segments36),
            this.text2,
            this.text3,
            this.integer0,
            this.integer1,
            this.integer2,
            this.integer3,
            this.integer4,
            this.integer5,
            this.integer6,
            this.integer7,
            this.integer8,
            this.integer9,
            this.integer10,
            this.integer11,
            this.integer12,
            this.integer13,
            this.integer14,
            this.integer15,
            this.integer16,
            this.integer17,
            this.integer18,
            this.integer19,
            this.integer20,
            this.integer21,
            this.integer22,
            this.bits23
        });
        return this;
    }

    /**
     * Creates a fresh row with this row's environment, whose own member objects then receive this
     * row's values through setValue(RowVariable); the result shares no member object with this
     * row.
     */
    public DomainVariable copy()
    {
        return new RowVariable(this._env).setValue(this);
    }

    /** used to create new row variables */
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex)
    {
        // Builds a new row for the given array slot with this row's environment; none of this
        // row's column values are carried over. The cast requires the array's runtime type to be
        // RowVariable[] or a subtype, otherwise it throws ClassCastException.
        return new RowVariable(this._env, (RowVariable[]) DVArray, DVIndex);
    }

    /**
     * Returns 0 for any argument, including null or an object that is not a row, so every row
     * compares equal to everything and a stable sort keeps rows in their existing order.
     */
    public int compareTo(Object arg0)
    {
        return 0;
    }

    /**
     * Returns false whatever the row's contents are.
     */
    public boolean isTrue()
    {
        return false;
    }

    /**
     * Returns the columns as an array indexed by position, built on the first call and reused
     * afterwards. Slots 0 to 21 and 26 to 51 hold the row's live member objects, so later setValue
     * or reset calls show through them; slots 22 to 25 hold DomainArray objects created once,
     * here, around the four arrays.
     */
    public DomainVariable[] getColumns() {
        // Built only on the first call; later calls go straight to the return with the same array.
        if (this.values == null) {
            // The array has 52 slots, indexes 0 to 51, one per field.
            this.values = new DomainVariable[52];
            this.values[0] =  this.list0;
            this.values[1] =  this.list1;
            this.values[2] =  this.code0;
            this.values[3] =  this.code1;
            this.values[4] =  this.refStructure0;
            this.values[5] =  this.refRecord0;
            this.values[6] =  this.refEntity0;
            this.values[7] =  this.refEntity1;
            this.values[8] =  this.refItem0;
            this.values[9] =  this.refItem1;
            this.values[10] =  this.refElement0;
            this.values[11] =  this.refElement1;
            this.values[12] =  this.refEntity2;
            this.values[13] =  this.refRecord1;
            this.values[14] =  this.refStructure1;
            this.values[15] =  this.date0;
            this.values[16] =  this.date1;
            this.values[17] =  this.date2;
            this.values[18] =  this.date3;
            this.values[19] =  this.date4;
            this.values[20] =  this.text0;
            this.values[21] =  this.text1;
            // The four array columns take positions 22 to 25 and are wrapped once with the cache,
            // whereas the two string setters make new wrappers on every call.
            this.values[22] =  new DomainArray(this.strings30A);
            this.values[23] =  new DomainArray(this.strings30B);
            this.values[24] =  new DomainArray(this.strings10);
            this.values[25] =  new DomainArray(this.segments36);
            this.values[26] =  this.text2;
            this.values[27] =  this.text3;
            this.values[28] =  this.integer0;
            this.values[29] =  this.integer1;
            this.values[30] =  this.integer2;
            this.values[31] =  this.integer3;
            this.values[32] =  this.integer4;
            this.values[33] =  this.integer5;
            this.values[34] =  this.integer6;
            this.values[35] =  this.integer7;
            this.values[36] =  this.integer8;
            this.values[37] =  this.integer9;
            this.values[38] =  this.integer10;
            this.values[39] =  this.integer11;
            this.values[40] =  this.integer12;
            this.values[41] =  this.integer13;
            this.values[42] =  this.integer14;
            this.values[43] =  this.integer15;
            this.values[44] =  this.integer16;
            this.values[45] =  this.integer17;
            this.values[46] =  this.integer18;
            this.values[47] =  this.integer19;
            this.values[48] =  this.integer20;
            this.values[49] =  this.integer21;
            this.values[50] =  this.integer22;
            this.values[51] =  this.bits23;

        }
        return this.values;
    }
}
