/*
 * Holds a record reference, a fixed block of 48 slot references and six integers, and copies,
 * resets, prints and parses them as one unit. The count 48 is written out in every allocation and
 * loop, so a change to it must be made in all of them. Each slot is built knowing the array it
 * lives in and its own position. For parsing and getColumns, the slot block is wrapped in a
 * DomainArray so that it forms the single second column.
 */
package com.ralmemex.domain;

public class SlotArrayRecord extends DomainVariable {

    DomainEnvironment         _env;
    DomainVariable[]          values;
      
    public DomainReferenceToRecord reference; 
    public DomainReferenceToSlotArrayRecord[] slotsArray;
    public DomainInteger      primary; 
    public DomainInteger      secondary; 
    public DomainInteger      tertiary; 
    public DomainInteger      quaternary; 
    public DomainInteger      quinary; 
    public DomainInteger      senary; 


    public SlotArrayRecord(DomainEnvironment env) {

        _env = env;

        reference   = new DomainReferenceToRecord();
        // Each slot receives the shared slotsArray and its own index, so slot 5 is built as
        // (slotsArray, 5).
        slotsArray   = new DomainReferenceToSlotArrayRecord[48];
        for( int i=0; i<48; i++ ) {
            slotsArray[i] = new DomainReferenceToSlotArrayRecord(slotsArray, i);
        }
        primary   = new DomainInteger( );
        secondary   = new DomainInteger( );
        tertiary   = new DomainInteger( );
        quaternary   = new DomainInteger( );
        quinary   = new DomainInteger( );
        senary   = new DomainInteger( );

    }

    public SlotArrayRecord(DomainEnvironment env, SlotArrayRecord[] array, int index) {
        _env = env;

        DVArray = array;
        DVIndex = index;
        reference   = new DomainReferenceToRecord();
        slotsArray   = new DomainReferenceToSlotArrayRecord[48];
        for( int i=0; i<48; i++ ) {
            slotsArray[i] = new DomainReferenceToSlotArrayRecord(slotsArray, i);
        }
        primary   = new DomainInteger( );
        secondary   = new DomainInteger( );
        tertiary   = new DomainInteger( );
        quaternary   = new DomainInteger( );
        quinary   = new DomainInteger( );
        senary   = new DomainInteger( );

    }

    /**
     * Resets each of the 48 slots one by one, along with the other fields.
     */
    public void reset() {
        reference.reset();
        for( int i=0; i<48; i++ )
        {
            slotsArray[i].reset();

        }
        primary.reset();
        secondary.reset();
        tertiary.reset();
        quaternary.reset();
        quinary.reset();
        senary.reset();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append(reference.toString()).append(",");
        // The slots print as a nested brace group: the inner deleteCharAt drops the comma after
        // slot 47 before "}," closes the group, giving {ref,{s0,...,s47},primary,...,senary} once
        // the outer trailing comma is also removed.
        sb.append("{");
        for( int i=0; i<48; i++) sb.append( slotsArray[i].toString()).append(",");
        sb.deleteCharAt( sb.length()-1 );
        sb.append("},");
        sb.append(primary.toString()).append(",");
        sb.append(secondary.toString()).append(",");
        sb.append(tertiary.toString()).append(",");
        sb.append(quaternary.toString()).append(",");
        sb.append(quinary.toString()).append(",");
        sb.append(senary.toString()).append(",");
        sb.deleteCharAt( sb.length()-1 );
        sb.append("}");
        return sb.toString();
    }

    public SlotArrayRecord setValue(SlotArrayRecord val) {
        _env = val._env;
        reference.setValue(val.reference);
        // Copies slot by slot into this record's own slot objects; a source with fewer than 48
        // slots makes the loop throw ArrayIndexOutOfBoundsException.
        for( int i=0; i<48; i++ )
        {
            slotsArray[i].setValue( val.slotsArray[i] );

        }
        primary.setValue(val.primary);
        secondary.setValue(val.secondary);
        tertiary.setValue(val.tertiary);
        quaternary.setValue(val.quaternary);
        quinary.setValue(val.quinary);
        senary.setValue(val.senary);
        return this;
    }

    public DomainVariable setValue(DomainVariable val) {
        return setValue((SlotArrayRecord)val);
    }

    /**
     * Each call passes a fresh DomainArray wrapper around slotsArray, which fills the second
     * position in the parse order.
     */
    public DomainVariable setValue(DomainEnvironment env, String value) {
        env.setValueFromString(value,
            new Object[] { reference, new DomainArray( slotsArray ), primary, secondary, tertiary, quaternary, quinary, senary });
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str) {
        env.setValueFromString(str,
            new Object[] { reference, new DomainArray( slotsArray ), primary, secondary, tertiary, quaternary, quinary, senary });
        return this;
    }

    public DomainVariable copy() {
        return (DomainVariable)new SlotArrayRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance( DomainVariable[] array, int index ) {
        return new SlotArrayRecord(_env, (SlotArrayRecord[])array, index );
    }

    /**
     * Reports every pair of records as equal.
     */
    public int compareTo(Object o) {
        return 0;
    }

    /**
     * A slot record never counts as true.
     */
    public boolean isTrue() {
        return false;
    }

    /**
     * The DomainArray wrapper in column 1 is created only once, on the first call, and is then
     * kept with the cached array.
     */
    public DomainVariable[] getColumns() {
        if(values==null) {
            values = new DomainVariable[8];
            values[0]=reference;
            values[1]=new DomainArray( slotsArray );
            values[2]=primary;
            values[3]=secondary;
            values[4]=tertiary;
            values[5]=quaternary;
            values[6]=quinary;
            values[7]=senary;
        }
        return values;
    }
}
