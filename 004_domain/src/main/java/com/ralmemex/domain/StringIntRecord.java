/*
 * Holds a two-field value, a text and an integer, that can be copied, printed, parsed from a
 * string and exposed as columns. Unlike the table classes it extends DomainVariable directly, so
 * it has no cursor and no unload or count.
 */
package com.ralmemex.domain;

public class StringIntRecord extends DomainVariable {
    DomainEnvironment _env;
    DomainVariable[] values;
    public DomainString text;
    public DomainInteger number; 
    
    /**
     * StringIntRecord(DomainEnvironment)
     */ 
    public StringIntRecord (DomainEnvironment env) {
        super();
        _env = env;
        text = new DomainString();
        number = new DomainInteger();
    }

    /**
     * Also sets the inherited DVArray and DVIndex to the given array and slot.
     */
    public StringIntRecord (DomainEnvironment env, StringIntRecord va[], int index) {
        super();
        _env = env;
        DVArray = va;
        DVIndex = index;
        text = new DomainString();
        number = new DomainInteger();
    }
    
    public void reset() {
        text.reset();
        number.reset();
    }
    
    /**
     * The trailing comma is deleted before the brace: text ab and number 7 print as {"ab",7} when
     * the fields print as ab and 7.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer()
                                            .append("{");
        buffer.append("\"").append(text.toString()).append("\"").append(",");
        buffer.append(number.toString()).append(",");
        buffer.deleteCharAt(buffer.length()-1)
                .append("}");
        return buffer.toString();
    }
    
    /**
     * Every instance compares equal to any object.
     */
    public int compareTo (Object tobj) { return 0; }
    
    /**
     * Copies values into the existing fields and takes over the source's environment.
     */
    public StringIntRecord setValue(StringIntRecord dv) {
        _env = dv._env;
        text.setValue(dv.text);
        number.setValue(dv.number);
        return this;
    }
    
    public DomainVariable setValue(DomainVariable dv) {
        // Throws ClassCastException when dv is not a StringIntRecord.
        return setValue ((StringIntRecord) dv);
    }
    
    public DomainVariable setValue(DomainEnvironment env, String s) {
        env.setValueFromString (s, new Object[] {text, number});
        return this;
    }
    
    public DomainVariable setValue(DomainEnvironment env, DomainString s) {
        env.setValueFromString (s, new Object[] {text, number});
        return this;        
    }
    
    /**
     * Always false, whatever the field values.
     */
    public boolean isTrue () { return false; }
    
    /**
     * The copy has equal values but no DVArray or DVIndex.
     */
    public DomainVariable copy() { return new StringIntRecord(_env).setValue(this); }
    
    public DomainVariable getNewInstance(DomainVariable dv[], int index) {
        return new StringIntRecord(_env, (StringIntRecord[]) dv, index);
    }
    
    public DomainVariable[] getColumns() {
        // Made once and reused; its slots are the live fields, in the same order the setValue
        // overloads use.
        if (values == null) {
            values = new DomainVariable[2];
            values[0] = text;
            values[1] = number;
        }
        return values;
    }
    
}
