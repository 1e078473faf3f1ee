/*
 * Holds one fixed record of 90 column values: twelve references, three segment arrays, dates,
 * strings, integers, integer and string arrays, and three bits, each kept in its own value holder.
 * Both constructors create every holder once, and no method shown assigns a new holder afterward.
 * reset, toString, the setValue overloads and getColumns all walk the holders in the same column
 * order, and each field's numeric suffix is its column index. Copying and parsing write into the
 * existing holders instead of swapping them. The cached column view therefore keeps pointing at
 * live data.
 */
package com.ralmemex.domain;

/**
 * A record made of many holders. Adding or removing a field means editing both constructors,
 * reset, toString, all three field-walking setValue overloads and getColumns, and keeping the same
 * column position in each.
 */
public class CompositeDomainRecord extends DomainVariable
{
    /**
     * Package-private environment shared with the child segment records and passed on to new
     * records by copy and getNewInstance. setValue(CompositeDomainRecord) overwrites it with the
     * source record's environment.
     */
    DomainEnvironment env;

    /**
     * Columns 0 to 11. Each gets its own empty reference holder in the constructors, and setValue
     * copies into these holders rather than replacing them.
     */
    public DomainReferenceToCompositeDomainRecord reference0;
    public DomainReferenceToCompositeDomainRecord reference1;
    public DomainReferenceToCompositeDomainRecord reference2;
    public DomainReferenceToCompositeDomainRecord reference3;
    public DomainReferenceToCompositeDomainRecord reference4;
    public DomainReferenceToCompositeDomainRecord reference5;
    public DomainReferenceToCompositeDomainRecord reference6;
    public DomainReferenceToCompositeDomainRecord reference7;
    public DomainReferenceToCompositeDomainRecord reference8;
    public DomainReferenceToCompositeDomainRecord reference9;
    public DomainReferenceToCompositeDomainRecord reference10;
    public DomainReferenceToCompositeDomainRecord reference11;
    /**
     * Columns 12 to 14, with fixed lengths of 3, 3 and 6. Every loop in this class hard-codes
     * those lengths, so resizing an array means changing each loop that walks it.
     */
    public SevenBitRecord[] segmentArray12;
    public SevenBitRecord[] segmentArray13;
    public SevenBitRecord[] segmentArray14;
    /**
     * Columns 15 to 17.
     */
    public DomainDate date15;
    public DomainDate date16;
    public DomainDate date17;
    public DomainString text18;
    /**
     * Column 19, a string array of fixed length 5. toString prints its elements without quotes,
     * unlike the single text columns.
     */
    public DomainString[] textArray19;
    public DomainString text20;
    public DomainString text21;
    public DomainString text22;
    public DomainString text23;
    public DomainString text24;
    public DomainInteger integer25;
    public DomainString text26;
    public DomainString text27;
    public DomainString text28;
    public DomainString text29;
    public DomainString text30;
    public DomainInteger integer31;
    public DomainString text32;
    public DomainString text33;
    public DomainString text34;
    /**
     * Column 35, a string array of fixed length 4.
     */
    public DomainString[] textArray35;
    public DomainString text36;
    public DomainString text37;
    public DomainInteger integer38;
    public DomainString text39;
    public DomainString text40;
    public DomainString text41;
    public DomainString text42;
    public DomainString text43;
    public DomainInteger integer44;
    public DomainInteger integer45;
    public DomainInteger integer46;
    public DomainInteger integer47;
    public DomainInteger integer48;
    public DomainInteger integer49;
    public DomainInteger integer50;
    public DomainString text51;
    public DomainString text52;
    public DomainInteger integer53;
    public DomainString text54;
    public DomainString text55;
    public DomainInteger integer56;
    public DomainInteger integer57;
    public DomainInteger integer58;
    public DomainInteger integer59;
    public DomainInteger integer60;
    public DomainInteger integer61;
    public DomainInteger integer62;
    public DomainInteger integer63;
    public DomainInteger integer64;
    public DomainInteger integer65;
    public DomainInteger integer66;
    public DomainInteger integer67;
    /**
     * Columns 68 to 71, integer arrays of fixed lengths 30, 20, 30 and 30.
     */
    public DomainInteger[] integerArray68;
    public DomainInteger[] integerArray69;
    public DomainInteger[] integerArray70;
    public DomainInteger[] integerArray71;
    public DomainString text72;
    public DomainInteger integer73;
    public DomainInteger integer74;
    public DomainInteger integer75;
    public DomainInteger integer76;
    public DomainInteger integer77;
    public DomainInteger integer78;
    public DomainInteger integer79;
    public DomainInteger integer80;
    public DomainInteger integer81;
    public DomainInteger integer82;
    public DomainInteger integer83;
    public DomainInteger integer84;
    public DomainInteger integer85;
    /**
     * Columns 86 to 88. Each bit receives its own constructor argument, and reset and setValue are
     * called without that argument.
     */
    public DomainBit bit86;
    public DomainBit bit87;
    public DomainBit bit88;
    /**
     * Column 89, the last column, an integer array of fixed length 4. Its index plus one gives the
     * 90 slots that getColumns allocates.
     */
    public DomainInteger[] integerArray89;


    /**
     * Builds a standalone record, the form copy() uses. It fills every holder, but unlike the
     * three-argument constructor it does not assign the inherited DVArray and DVIndex fields.
     */
    public CompositeDomainRecord(DomainEnvironment env)
    {
        // The environment is stored first so later code that reads this.env sees it. The child
        // segment records below get the env parameter directly.
        this.env = env;

        reference0 = new DomainReferenceToCompositeDomainRecord();
        reference1 = new DomainReferenceToCompositeDomainRecord();
        reference2 = new DomainReferenceToCompositeDomainRecord();
        reference3 = new DomainReferenceToCompositeDomainRecord();
        reference4 = new DomainReferenceToCompositeDomainRecord();
        reference5 = new DomainReferenceToCompositeDomainRecord();
        reference6 = new DomainReferenceToCompositeDomainRecord();
        reference7 = new DomainReferenceToCompositeDomainRecord();
        reference8 = new DomainReferenceToCompositeDomainRecord();
        reference9 = new DomainReferenceToCompositeDomainRecord();
        reference10 = new DomainReferenceToCompositeDomainRecord();
        reference11 = new DomainReferenceToCompositeDomainRecord();
        // Each array is assigned before its loop because every element is given the array itself
        // and its own index. With length 3 the elements get indexes 0, 1 and 2.
        segmentArray12 = new SevenBitRecord[3];
        for (int j = 0; j < 3; j++)
        {
            // The same environment is handed to each nested record, so children share the parent's
            // environment from the start.
            segmentArray12[j] = new SevenBitRecord(env, segmentArray12, j);
        }
        segmentArray13 = new SevenBitRecord[3];
        for (int j = 0; j < 3; j++)
        {
            segmentArray13[j] = new SevenBitRecord(env, segmentArray13, j);
        }
        segmentArray14 = new SevenBitRecord[6];
        for (int j = 0; j < 6; j++)
        {
            segmentArray14[j] = new SevenBitRecord(env, segmentArray14, j);
        }
        date15 = new DomainDate();
        date16 = new DomainDate();
        date17 = new DomainDate();
        text18 = new DomainString();
        // Array-element holders use the (array, index) constructor, while the single text and
        // integer holders use the no-argument one.
        textArray19 = new DomainString[5];
        for (int j = 0; j < 5; j++)
        {
            textArray19[j] = new DomainString(textArray19, j);
        }
        text20 = new DomainString();
        text21 = new DomainString();
        text22 = new DomainString();
        text23 = new DomainString();
        text24 = new DomainString();
        integer25 = new DomainInteger();
        text26 = new DomainString();
        text27 = new DomainString();
        text28 = new DomainString();
        text29 = new DomainString();
        text30 = new DomainString();
        integer31 = new DomainInteger();
        text32 = new DomainString();
        text33 = new DomainString();
        text34 = new DomainString();
        textArray35 = new DomainString[4];
        for (int j = 0; j < 4; j++)
        {
            textArray35[j] = new DomainString(textArray35, j);
        }
        text36 = new DomainString();
        text37 = new DomainString();
        integer38 = new DomainInteger();
        text39 = new DomainString();
        text40 = new DomainString();
        text41 = new DomainString();
        text42 = new DomainString();
        text43 = new DomainString();
        integer44 = new DomainInteger();
        integer45 = new DomainInteger();
        integer46 = new DomainInteger();
        integer47 = new DomainInteger();
        integer48 = new DomainInteger();
        integer49 = new DomainInteger();
        integer50 = new DomainInteger();
        text51 = new DomainString();
        text52 = new DomainString();
        integer53 = new DomainInteger();
        text54 = new DomainString();
        text55 = new DomainString();
        integer56 = new DomainInteger();
        integer57 = new DomainInteger();
        integer58 = new DomainInteger();
        integer59 = new DomainInteger();
        integer60 = new DomainInteger();
        integer61 = new DomainInteger();
        integer62 = new DomainInteger();
        integer63 = new DomainInteger();
        integer64 = new DomainInteger();
        integer65 = new DomainInteger();
        integer66 = new DomainInteger();
        integer67 = new DomainInteger();
        // Integer array elements are built the same way, for example 30 holders at indexes 0 to 29
        // here.
        integerArray68 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray68[j] = new DomainInteger(integerArray68, j);
        }
        integerArray69 = new DomainInteger[20];
        for (int j = 0; j < 20; j++)
        {
            integerArray69[j] = new DomainInteger(integerArray69, j);
        }
        integerArray70 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray70[j] = new DomainInteger(integerArray70, j);
        }
        integerArray71 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray71[j] = new DomainInteger(integerArray71, j);
        }
        text72 = new DomainString();
        integer73 = new DomainInteger();
        integer74 = new DomainInteger();
        integer75 = new DomainInteger();
        integer76 = new DomainInteger();
        integer77 = new DomainInteger();
        integer78 = new DomainInteger();
        integer79 = new DomainInteger();
        integer80 = new DomainInteger();
        integer81 = new DomainInteger();
        integer82 = new DomainInteger();
        integer83 = new DomainInteger();
        integer84 = new DomainInteger();
        integer85 = new DomainInteger();
        // The three bit holders get different constructor arguments, 94, 96 and 1, and this
        // constructor passes the same values as the other one.
        bit86 = new DomainBit(94);
        bit87 = new DomainBit(96);
        bit88 = new DomainBit(1);
        integerArray89 = new DomainInteger[4];
        for (int j = 0; j < 4; j++)
        {
            integerArray89[j] = new DomainInteger(integerArray89, j);
        }
    }

    /**
     * Builds a record that sits inside an array of records. The array and index are recorded
     * before the fields are built, and the field setup then repeats the first constructor line for
     * line, so the two bodies must stay in step.
     */
    public CompositeDomainRecord(DomainEnvironment env, CompositeDomainRecord[] arrayToUse, int indexToUse)
    {
        this.env = env;
        // Stores the owning array and this record's position in the inherited fields.
        // getNewInstance relies on this to create array elements.
        DVArray = arrayToUse;
        DVIndex = indexToUse;

        reference0 = new DomainReferenceToCompositeDomainRecord();
        reference1 = new DomainReferenceToCompositeDomainRecord();
        reference2 = new DomainReferenceToCompositeDomainRecord();
        reference3 = new DomainReferenceToCompositeDomainRecord();
        reference4 = new DomainReferenceToCompositeDomainRecord();
        reference5 = new DomainReferenceToCompositeDomainRecord();
        reference6 = new DomainReferenceToCompositeDomainRecord();
        reference7 = new DomainReferenceToCompositeDomainRecord();
        reference8 = new DomainReferenceToCompositeDomainRecord();
        reference9 = new DomainReferenceToCompositeDomainRecord();
        reference10 = new DomainReferenceToCompositeDomainRecord();
        reference11 = new DomainReferenceToCompositeDomainRecord();
        // The nested segment records get this record's environment, as in the first constructor.
        segmentArray12 = new SevenBitRecord[3];
        for (int j = 0; j < 3; j++)
        {
            segmentArray12[j] = new SevenBitRecord(env, segmentArray12, j);
        }
        segmentArray13 = new SevenBitRecord[3];
        for (int j = 0; j < 3; j++)
        {
            segmentArray13[j] = new SevenBitRecord(env, segmentArray13, j);
        }
        segmentArray14 = new SevenBitRecord[6];
        for (int j = 0; j < 6; j++)
        {
            segmentArray14[j] = new SevenBitRecord(env, segmentArray14, j);
        }
        date15 = new DomainDate();
        date16 = new DomainDate();
        date17 = new DomainDate();
        text18 = new DomainString();
        textArray19 = new DomainString[5];
        for (int j = 0; j < 5; j++)
        {
            textArray19[j] = new DomainString(textArray19, j);
        }
        text20 = new DomainString();
        text21 = new DomainString();
        text22 = new DomainString();
        text23 = new DomainString();
        text24 = new DomainString();
        integer25 = new DomainInteger();
        text26 = new DomainString();
        text27 = new DomainString();
        text28 = new DomainString();
        text29 = new DomainString();
        text30 = new DomainString();
        integer31 = new DomainInteger();
        text32 = new DomainString();
        text33 = new DomainString();
        text34 = new DomainString();
        textArray35 = new DomainString[4];
        for (int j = 0; j < 4; j++)
        {
            textArray35[j] = new DomainString(textArray35, j);
        }
        text36 = new DomainString();
        text37 = new DomainString();
        integer38 = new DomainInteger();
        text39 = new DomainString();
        text40 = new DomainString();
        text41 = new DomainString();
        text42 = new DomainString();
        text43 = new DomainString();
        integer44 = new DomainInteger();
        integer45 = new DomainInteger();
        integer46 = new DomainInteger();
        integer47 = new DomainInteger();
        integer48 = new DomainInteger();
        integer49 = new DomainInteger();
        integer50 = new DomainInteger();
        text51 = new DomainString();
        text52 = new DomainString();
        integer53 = new DomainInteger();
        text54 = new DomainString();
        text55 = new DomainString();
        integer56 = new DomainInteger();
        integer57 = new DomainInteger();
        integer58 = new DomainInteger();
        integer59 = new DomainInteger();
        integer60 = new DomainInteger();
        integer61 = new DomainInteger();
        integer62 = new DomainInteger();
        integer63 = new DomainInteger();
        integer64 = new DomainInteger();
        integer65 = new DomainInteger();
        integer66 = new DomainInteger();
        integer67 = new DomainInteger();
        integerArray68 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray68[j] = new DomainInteger(integerArray68, j);
        }
        integerArray69 = new DomainInteger[20];
        for (int j = 0; j < 20; j++)
        {
            integerArray69[j] = new DomainInteger(integerArray69, j);
        }
        integerArray70 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray70[j] = new DomainInteger(integerArray70, j);
        }
        integerArray71 = new DomainInteger[30];
        for (int j = 0; j < 30; j++)
        {
            integerArray71[j] = new DomainInteger(integerArray71, j);
        }
        text72 = new DomainString();
        integer73 = new DomainInteger();
        integer74 = new DomainInteger();
        integer75 = new DomainInteger();
        integer76 = new DomainInteger();
        integer77 = new DomainInteger();
        integer78 = new DomainInteger();
        integer79 = new DomainInteger();
        integer80 = new DomainInteger();
        integer81 = new DomainInteger();
        integer82 = new DomainInteger();
        integer83 = new DomainInteger();
        integer84 = new DomainInteger();
        integer85 = new DomainInteger();
        // Same bit constructor arguments as the first constructor, so a record built either way
        // holds matching bits.
        bit86 = new DomainBit(94);
        bit87 = new DomainBit(96);
        bit88 = new DomainBit(1);
        integerArray89 = new DomainInteger[4];
        for (int j = 0; j < 4; j++)
        {
            integerArray89[j] = new DomainInteger(integerArray89, j);
        }
    }
    /**
     * Resets every holder in place, in column order. It leaves env and the cached column view
     * alone, and because the holders themselves remain, a view from getColumns still points at the
     * now-reset values.
     */
    public void reset()
    {
        reference0.reset();
        reference1.reset();
        reference2.reset();
        reference3.reset();
        reference4.reset();
        reference5.reset();
        reference6.reset();
        reference7.reset();
        reference8.reset();
        reference9.reset();
        reference10.reset();
        reference11.reset();
        // Loop bounds are the literal array lengths from the constructors. A shorter bound would
        // leave trailing elements holding stale values.
        for (int j = 0; j < 3; j++)
        {
            segmentArray12[j].reset();
        }
        for (int j = 0; j < 3; j++)
        {
            segmentArray13[j].reset();
        }
        for (int j = 0; j < 6; j++)
        {
            segmentArray14[j].reset();
        }
        date15.reset();
        date16.reset();
        date17.reset();
        text18.reset();
        for (int j = 0; j < 5; j++)
        {
            textArray19[j].reset();
        }
        text20.reset();
        text21.reset();
        text22.reset();
        text23.reset();
        text24.reset();
        integer25.reset();
        text26.reset();
        text27.reset();
        text28.reset();
        text29.reset();
        text30.reset();
        integer31.reset();
        text32.reset();
        text33.reset();
        text34.reset();
        for (int j = 0; j < 4; j++)
        {
            textArray35[j].reset();
        }
        text36.reset();
        text37.reset();
        integer38.reset();
        text39.reset();
        text40.reset();
        text41.reset();
        text42.reset();
        text43.reset();
        integer44.reset();
        integer45.reset();
        integer46.reset();
        integer47.reset();
        integer48.reset();
        integer49.reset();
        integer50.reset();
        text51.reset();
        text52.reset();
        integer53.reset();
        text54.reset();
        text55.reset();
        integer56.reset();
        integer57.reset();
        integer58.reset();
        integer59.reset();
        integer60.reset();
        integer61.reset();
        integer62.reset();
        integer63.reset();
        integer64.reset();
        integer65.reset();
        integer66.reset();
        integer67.reset();
        // Bounds here are 30, 20, 30 and 30, matching the allocation sizes of columns 68 to 71.
        for (int j = 0; j < 30; j++)
        {
            integerArray68[j].reset();
        }
        for (int j = 0; j < 20; j++)
        {
            integerArray69[j].reset();
        }
        for (int j = 0; j < 30; j++)
        {
            integerArray70[j].reset();
        }
        for (int j = 0; j < 30; j++)
        {
            integerArray71[j].reset();
        }
        text72.reset();
        integer73.reset();
        integer74.reset();
        integer75.reset();
        integer76.reset();
        integer77.reset();
        integer78.reset();
        integer79.reset();
        integer80.reset();
        integer81.reset();
        integer82.reset();
        integer83.reset();
        integer84.reset();
        integer85.reset();
        bit86.reset();
        bit87.reset();
        bit88.reset();
        for (int j = 0; j < 4; j++)
        {
            integerArray89[j].reset();
        }
    }

    /**
     * Renders the record as one brace-delimited, comma-separated line in column order. Text
     * columns are wrapped in double quotes, while references, dates, integers, bits and array
     * elements are not. Each array becomes its own nested brace group.
     */
    public String toString()
    {
        // Everything is appended to a single buffer. Each value is followed by a comma, and the
        // last comma is removed before the closing brace.
        StringBuffer display = new StringBuffer().append("{");
        
        display.append(reference0.toString()).append(",");
        display.append(reference1.toString()).append(",");
        display.append(reference2.toString()).append(",");
        display.append(reference3.toString()).append(",");
        display.append(reference4.toString()).append(",");
        display.append(reference5.toString()).append(",");
        display.append(reference6.toString()).append(",");
        display.append(reference7.toString()).append(",");
        display.append(reference8.toString()).append(",");
        display.append(reference9.toString()).append(",");
        display.append(reference10.toString()).append(",");
        display.append(reference11.toString()).append(",");

        // For an array whose elements print as a, b and c, the loop writes "{a,b,c,". deleteCharAt
        // then removes the final comma, and appending "}" and "," gives "{a,b,c},". This works
        // because every array has at least one element; with zero elements the deleteCharAt would
        // remove the "{" just written.
        display.append("{");
        for (int j = 0; j < 3; j++)
        {
            display.append(segmentArray12[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("{");
        for (int j = 0; j < 3; j++)
        {
            display.append(segmentArray13[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("{");
        for (int j = 0; j < 6; j++)
        {
            display.append(segmentArray14[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");
        
        display.append(date15.toString()).append(",");
        display.append(date16.toString()).append(",");
        display.append(date17.toString()).append(",");
        // The text's own toString output goes between the quotes as returned, and this method adds
        // no escaping.
        display.append("\"").append(text18.toString()).append("\"").append(",");

        display.append("{");
        for (int j = 0; j < 5; j++)
        {
            // Elements of text arrays are appended without the surrounding quotes that single text
            // columns get.
            display.append(textArray19[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("\"").append(text20.toString()).append("\"").append(",");
        display.append("\"").append(text21.toString()).append("\"").append(",");
        display.append("\"").append(text22.toString()).append("\"").append(",");
        display.append("\"").append(text23.toString()).append("\"").append(",");
        display.append("\"").append(text24.toString()).append("\"").append(",");
        display.append(integer25.toString()).append(",");
        display.append("\"").append(text26.toString()).append("\"").append(",");
        display.append("\"").append(text27.toString()).append("\"").append(",");
        display.append("\"").append(text28.toString()).append("\"").append(",");
        display.append("\"").append(text29.toString()).append("\"").append(",");
        display.append("\"").append(text30.toString()).append("\"").append(",");
        display.append(integer31.toString()).append(",");
        display.append("\"").append(text32.toString()).append("\"").append(",");
        display.append("\"").append(text33.toString()).append("\"").append(",");
        display.append("\"").append(text34.toString()).append("\"").append(",");

        display.append("{");
        for (int j = 0; j < 4; j++)
        {
            display.append(textArray35[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("\"").append(text36.toString()).append("\"").append(",");
        display.append("\"").append(text37.toString()).append("\"").append(",");
        display.append(integer38.toString()).append(",");
        display.append("\"").append(text39.toString()).append("\"").append(",");
        display.append("\"").append(text40.toString()).append("\"").append(",");
        display.append("\"").append(text41.toString()).append("\"").append(",");
        display.append("\"").append(text42.toString()).append("\"").append(",");
        display.append("\"").append(text43.toString()).append("\"").append(",");
        display.append(integer44.toString()).append(",");
        display.append(integer45.toString()).append(",");
        display.append(integer46.toString()).append(",");
        display.append(integer47.toString()).append(",");
        display.append(integer48.toString()).append(",");
        display.append(integer49.toString()).append(",");
        display.append(integer50.toString()).append(",");
        display.append("\"").append(text51.toString()).append("\"").append(",");
        display.append("\"").append(text52.toString()).append("\"").append(",");
        display.append(integer53.toString()).append(",");
        display.append("\"").append(text54.toString()).append("\"").append(",");
        display.append("\"").append(text55.toString()).append("\"").append(",");
        display.append(integer56.toString()).append(",");
        display.append(integer57.toString()).append(",");
        display.append(integer58.toString()).append(",");
        display.append(integer59.toString()).append(",");
        display.append(integer60.toString()).append(",");
        display.append(integer61.toString()).append(",");
        display.append(integer62.toString()).append(",");
        display.append(integer63.toString()).append(",");
        display.append(integer64.toString()).append(",");
        display.append(integer65.toString()).append(",");
        display.append(integer66.toString()).append(",");
        display.append(integer67.toString()).append(",");

        display.append("{");
        for (int j = 0; j < 30; j++)
        {
            display.append(integerArray68[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("{");
        for (int j = 0; j < 20; j++)
        {
            display.append(integerArray69[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("{");
        for (int j = 0; j < 30; j++)
        {
            display.append(integerArray70[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("{");
        for (int j = 0; j < 30; j++)
        {
            display.append(integerArray71[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        display.append("\"").append(text72.toString()).append("\"").append(",");
        display.append(integer73.toString()).append(",");
        display.append(integer74.toString()).append(",");
        display.append(integer75.toString()).append(",");
        display.append(integer76.toString()).append(",");
        display.append(integer77.toString()).append(",");
        display.append(integer78.toString()).append(",");
        display.append(integer79.toString()).append(",");
        display.append(integer80.toString()).append(",");
        display.append(integer81.toString()).append(",");
        display.append(integer82.toString()).append(",");
        display.append(integer83.toString()).append(",");
        display.append(integer84.toString()).append(",");
        display.append(integer85.toString()).append(",");
        // The bits are printed through their own toString, with no quoting.
        display.append(bit86.toString()).append(",");
        display.append(bit87.toString()).append(",");
        display.append(bit88.toString()).append(",");

        display.append("{");
        for (int j = 0; j < 4; j++)
        {
            display.append(integerArray89[j].toString()).append(",");
        }
        display.deleteCharAt(display.length()-1).append("}").append(",");

        // drop the trailing comma before closing the record
        display.deleteCharAt(display.length()-1).append("}");
        // After the final array group, the buffer ends in "}," and the line above turns that into
        // "}}", closing both the array and the record.
        return display.toString();
    }

    /**
     * Copies every column from the given record into this record's existing holders through each
     * holder's own setValue, so code that keeps a reference to one of these holders sees the new
     * value. Loop bounds assume the source has the same array lengths, which holds for records
     * built by this class's constructors. It returns this so copy() can chain it onto a
     * constructor. A null argument fails at the first field access with a NullPointerException.
     */
    public CompositeDomainRecord setValue(CompositeDomainRecord numberToUse)
    {
        // The environment is taken from the source record as well, so after copying, this record
        // shares the source's environment.
        this.env = numberToUse.env;
        reference0.setValue(numberToUse.reference0);
        reference1.setValue(numberToUse.reference1);
        reference2.setValue(numberToUse.reference2);
        reference3.setValue(numberToUse.reference3);
        reference4.setValue(numberToUse.reference4);
        reference5.setValue(numberToUse.reference5);
        reference6.setValue(numberToUse.reference6);
        reference7.setValue(numberToUse.reference7);
        reference8.setValue(numberToUse.reference8);
        reference9.setValue(numberToUse.reference9);
        reference10.setValue(numberToUse.reference10);
        reference11.setValue(numberToUse.reference11);
        // Element-wise copy: element j of the source array goes into element j of this record's
        // array, and the array object itself is not replaced.
        for (int j = 0; j < 3; j++)
        {
            segmentArray12[j].setValue(numberToUse.segmentArray12[j]);
        }
        for (int j = 0; j < 3; j++)
        {
            segmentArray13[j].setValue(numberToUse.segmentArray13[j]);
        }
        for (int j = 0; j < 6; j++)
        {
            segmentArray14[j].setValue(numberToUse.segmentArray14[j]);
        }
        date15.setValue(numberToUse.date15);
        date16.setValue(numberToUse.date16);
        date17.setValue(numberToUse.date17);
        text18.setValue(numberToUse.text18);
        for (int j = 0; j < 5; j++)
        {
            textArray19[j].setValue(numberToUse.textArray19[j]);
        }
        text20.setValue(numberToUse.text20);
        text21.setValue(numberToUse.text21);
        text22.setValue(numberToUse.text22);
        text23.setValue(numberToUse.text23);
        text24.setValue(numberToUse.text24);
        integer25.setValue(numberToUse.integer25);
        text26.setValue(numberToUse.text26);
        text27.setValue(numberToUse.text27);
        text28.setValue(numberToUse.text28);
        text29.setValue(numberToUse.text29);
        text30.setValue(numberToUse.text30);
        integer31.setValue(numberToUse.integer31);
        text32.setValue(numberToUse.text32);
        text33.setValue(numberToUse.text33);
        text34.setValue(numberToUse.text34);
        for (int j = 0; j < 4; j++)
        {
            textArray35[j].setValue(numberToUse.textArray35[j]);
        }
        text36.setValue(numberToUse.text36);
        text37.setValue(numberToUse.text37);
        integer38.setValue(numberToUse.integer38);
        text39.setValue(numberToUse.text39);
        text40.setValue(numberToUse.text40);
        text41.setValue(numberToUse.text41);
        text42.setValue(numberToUse.text42);
        text43.setValue(numberToUse.text43);
        integer44.setValue(numberToUse.integer44);
        integer45.setValue(numberToUse.integer45);
        integer46.setValue(numberToUse.integer46);
        integer47.setValue(numberToUse.integer47);
        integer48.setValue(numberToUse.integer48);
        integer49.setValue(numberToUse.integer49);
        integer50.setValue(numberToUse.integer50);
        text51.setValue(numberToUse.text51);
        text52.setValue(numberToUse.text52);
        integer53.setValue(numberToUse.integer53);
        text54.setValue(numberToUse.text54);
        text55.setValue(numberToUse.text55);
        integer56.setValue(numberToUse.integer56);
        integer57.setValue(numberToUse.integer57);
        integer58.setValue(numberToUse.integer58);
        integer59.setValue(numberToUse.integer59);
        integer60.setValue(numberToUse.integer60);
        integer61.setValue(numberToUse.integer61);
        integer62.setValue(numberToUse.integer62);
        integer63.setValue(numberToUse.integer63);
        integer64.setValue(numberToUse.integer64);
        integer65.setValue(numberToUse.integer65);
        integer66.setValue(numberToUse.integer66);
        integer67.setValue(numberToUse.integer67);
        for (int j = 0; j < 30; j++)
        {
            integerArray68[j].setValue(numberToUse.integerArray68[j]);
        }
        for (int j = 0; j < 20; j++)
        {
            integerArray69[j].setValue(numberToUse.integerArray69[j]);
        }
        for (int j = 0; j < 30; j++)
        {
            integerArray70[j].setValue(numberToUse.integerArray70[j]);
        }
        for (int j = 0; j < 30; j++)
        {
            integerArray71[j].setValue(numberToUse.integerArray71[j]);
        }
        text72.setValue(numberToUse.text72);
        integer73.setValue(numberToUse.integer73);
        integer74.setValue(numberToUse.integer74);
        integer75.setValue(numberToUse.integer75);
        integer76.setValue(numberToUse.integer76);
        integer77.setValue(numberToUse.integer77);
        integer78.setValue(numberToUse.integer78);
        integer79.setValue(numberToUse.integer79);
        integer80.setValue(numberToUse.integer80);
        integer81.setValue(numberToUse.integer81);
        integer82.setValue(numberToUse.integer82);
        integer83.setValue(numberToUse.integer83);
        integer84.setValue(numberToUse.integer84);
        integer85.setValue(numberToUse.integer85);
        bit86.setValue(numberToUse.bit86);
        bit87.setValue(numberToUse.bit87);
        bit88.setValue(numberToUse.bit88);
        for (int j = 0; j < 4; j++)
        {
            integerArray89[j].setValue(numberToUse.integerArray89[j]);
        }
        return this;
    }
    /**
     * Generic entry point. The cast throws a ClassCastException if the argument is some other kind
     * of domain value.
     */
    public DomainVariable setValue(DomainVariable numberToUse)
    {
        return setValue((CompositeDomainRecord)numberToUse);
    }

    // the field order here must match the serialized column order
    public DomainVariable setValue(DomainEnvironment env, String valueToUse)
    {
        // Builds a 90-entry target list in the same order as getColumns, where entry n is column
        // n, and lets the environment fill it from the text. Scalar holders are passed directly.
        // Each array is wrapped in a new DomainArray on every call, while getColumns reuses
        // wrappers it built once.
        env.setValueFromString(valueToUse, 
            new Object[] { 
            reference0, reference1,
            reference2, reference3, 
            reference4, reference5, 
            reference6, reference7,
            reference8, reference9,
            reference10, reference11,
            new DomainArray(segmentArray12), new DomainArray(segmentArray13), new DomainArray(segmentArray14), date15,
            date16, date17, text18, new DomainArray(textArray19), text20,
            text21, text22, text23, text24, integer25,
            text26, text27, text28, text29, text30,
            integer31, text32, text33, text34, new DomainArray(textArray35), 
            text36, text37, integer38, text39, text40,
            text41, text42, text43, integer44, integer45,
            integer46, integer47, integer48, integer49, integer50,
            text51, text52, integer53, text54, text55,
            integer56, integer57, integer58, integer59, integer60,
            integer61, integer62, integer63, integer64, integer65, 
            integer66, integer67, new DomainArray(integerArray68), new DomainArray(integerArray69), new DomainArray(integerArray70), new DomainArray(integerArray71),
            text72, integer73, integer74, integer75, integer76, 
            integer77, integer78, integer79, integer80, integer81, 
            integer82, integer83, integer84, integer85, 
            bit86, bit87, bit88, 
            new DomainArray(integerArray89) 
        });
        // Returns this record so the caller can chain calls.
        return this;
    }
    /**
     * Same parsing as the String overload, but the input is a DomainString. The target list is
     * written out a second time, so any change to the column order must be made in both lists.
     */
    public DomainVariable setValue(DomainEnvironment env, DomainString valueToUse)
    {
        // This list must stay identical to the one in the String overload and to getColumns, or
        // the two inputs would fill columns differently.
        env.setValueFromString(valueToUse, 
            new Object[] { 
            reference0, reference1,
            reference2, reference3, 
            reference4, reference5, 
            reference6, reference7,
            reference8, reference9,
            reference10, reference11,
            new DomainArray(segmentArray12), new DomainArray(segmentArray13), new DomainArray(segmentArray14), date15,
            date16, date17, text18, new DomainArray(textArray19), text20,
            text21, text22, text23, text24, integer25,
            text26, text27, text28, text29, text30,
            integer31, text32, text33, text34, new DomainArray(textArray35), 
            text36, text37, integer38, text39, text40,
            text41, text42, text43, integer44, integer45,
            integer46, integer47, integer48, integer49, integer50,
            text51, text52, integer53, text54, text55,
            integer56, integer57, integer58, integer59, integer60,
            integer61, integer62, integer63, integer64, integer65, 
            integer66, integer67, new DomainArray(integerArray68), new DomainArray(integerArray69), new DomainArray(integerArray70), new DomainArray(integerArray71),
            text72, integer73, integer74, integer75, integer76, 
            integer77, integer78, integer79, integer80, integer81, 
            integer82, integer83, integer84, integer85, 
            bit86, bit87, bit88, 
            new DomainArray(integerArray89) 
        });
        return this;
    }

    /**
     * Builds a fresh standalone record with this record's environment, then copies every column
     * into it. The copy's holders are separate objects from this record's holders, and the copy's
     * inherited DVArray and DVIndex are not set.
     */
    public DomainVariable copy()
    {
        return new CompositeDomainRecord(this.env).setValue(this);
    }
    /**
     * Factory for array elements. The array must really be a CompositeDomainRecord array, or the
     * cast throws a ClassCastException. The new element gets this record's environment and is told
     * its own array and index.
     */
    public DomainVariable getNewInstance(DomainVariable[] arrayToUse, int indexToUse)
    {
        return new CompositeDomainRecord(this.env, (CompositeDomainRecord[])arrayToUse, indexToUse);
    }

    // column view, built lazily on first request
    DomainVariable[] values = null;
    /**
     * Builds the 90-slot view on the first call and then returns the same array object every time,
     * so all callers share it. Scalar slots hold the record's own holders, and reset or setValue
     * change those holders in place, so the view always reflects current values. Slot n is always
     * the field with suffix n; for example, slot 19 wraps textArray19.
     */
    public DomainVariable[] getColumns()
    {
        if (values == null)
        {
            // 90 slots cover indexes 0 to 89, one per field. Adding a column means growing this
            // size and every ordered list that mirrors it.
            values = new DomainVariable[90];
            values[0] = reference0;
            values[1] = reference1;
            values[2] = reference2;
            values[3] = reference3;
            values[4] = reference4;
            values[5] = reference5;
            values[6] = reference6;
            values[7] = reference7;
            values[8] = reference8;
            values[9] = reference9;
            values[10] = reference10;
            values[11] = reference11;
            // Array columns appear as DomainArray wrappers made once here and cached together with
            // the view.
            values[12] = new DomainArray(segmentArray12);
            values[13] = new DomainArray(segmentArray13);
            values[14] = new DomainArray(segmentArray14);
            values[15] = date15;
            values[16] = date16;
            values[17] = date17;
            values[18] = text18;
            values[19] = new DomainArray(textArray19);
            values[20] = text20;
            values[21] = text21;
            values[22] = text22;
            values[23] = text23;
            values[24] = text24;
            values[25] = integer25;
            values[26] = text26;
            values[27] = text27;
            values[28] = text28;
            values[29] = text29;
            values[30] = text30;
            values[31] = integer31;
            values[32] = text32;
            values[33] = text33;
            values[34] = text34;
            values[35] = new DomainArray(textArray35);
            values[36] = text36;
            values[37] = text37;
            values[38] = integer38;
            values[39] = text39;
            values[40] = text40;
            values[41] = text41;
            values[42] = text42;
            values[43] = text43;
            values[44] = integer44;
            values[45] = integer45;
            values[46] = integer46;
            values[47] = integer47;
            values[48] = integer48;
            values[49] = integer49;
            values[50] = integer50;
            values[51] = text51;
            values[52] = text52;
            values[53] = integer53;
            values[54] = text54;
            values[55] = text55;
            values[56] = integer56;
            values[57] = integer57;
            values[58] = integer58;
            values[59] = integer59;
            values[60] = integer60;
            values[61] = integer61;
            values[62] = integer62;
            values[63] = integer63;
            values[64] = integer64;
            values[65] = integer65;
            values[66] = integer66;
            values[67] = integer67;
            values[68] = new DomainArray(integerArray68);
            values[69] = new DomainArray(integerArray69);
            values[70] = new DomainArray(integerArray70);
            values[71] = new DomainArray(integerArray71);
            values[72] = text72;
            values[73] = integer73;
            values[74] = integer74;
            values[75] = integer75;
            values[76] = integer76;
            values[77] = integer77;
            values[78] = integer78;
            values[79] = integer79;
            values[80] = integer80;
            values[81] = integer81;
            values[82] = integer82;
            values[83] = integer83;
            values[84] = integer84;
            values[85] = integer85;
            values[86] = bit86;
            values[87] = bit87;
            values[88] = bit88;
            values[89] = new DomainArray(integerArray89);
        }
        return values;
    }

    /**
     * Always false, whatever the record contains.
     */
    public boolean isTrue()
    {
        return false;
    }

    /**
     * Every comparison returns 0 for any argument, so all records order as equal and no field is
     * examined.
     */
    public int compareTo(Object element)
    {
        return 0;
    }
}
