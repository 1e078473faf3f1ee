/*
 * Holds a six-field record that is filled either by copying from another LabelRecord or by parsing
 * text through the environment. The constructors create the field objects once, and only their
 * values change after that. This keeps the array cached by getColumns pointing at the live fields.
 * toString, the text parsers and getColumns all use the same field order.
 */
package com.ralmemex.domain;

public class LabelRecord extends DomainVariable {

    DomainEnvironment         _env;
    DomainVariable[]          values;
      
    public DomainReferenceToRecord reference; 
    public DomainString       label; 
    public DomainInteger      count; 
    public DomainString       code; 
    public DomainString       title; 
    public DomainBit                                   active; 

    public LabelRecord(DomainEnvironment env) {

        _env = env;

        reference   = new DomainReferenceToRecord();
        label   = new DomainString(  );
        count   = new DomainInteger( );
        code   = new DomainString(  );
        title   = new DomainString(  );
        active   = new DomainBit( 7 );

    }

    /**
     * getNewInstance uses this constructor to build an element that records its holding array and
     * its index in it.
     */
    public LabelRecord(DomainEnvironment env, LabelRecord[] array, int index) {
        _env = env;

        DVArray = array;
        DVIndex = index;
        reference   = new DomainReferenceToRecord();
        label   = new DomainString( );
        count   = new DomainInteger( );
        code   = new DomainString( );
        title   = new DomainString( );
        active   = new DomainBit( 7 );

    }

    public void reset() {
        reference.reset();
        label.reset();
        count.reset();
        code.reset();
        title.reset();
        active.reset();
    }

    /**
     * Gives a brace-wrapped list in column order with label, code and title quoted; the comma
     * after active is removed before the closing brace.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append(reference.toString()).append(",");
        sb.append("\"").append(label.toString()).append("\"").append(",");
        sb.append(count.toString()).append(",");
        sb.append("\"").append(code.toString()).append("\"").append(",");
        sb.append("\"").append(title.toString()).append("\"").append(",");
        sb.append(active.toString()).append(",");
        sb.deleteCharAt( sb.length()-1 );
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the values into the existing field objects and takes over the source's environment.
     */
    public LabelRecord setValue(LabelRecord val) {
        _env = val._env;
        reference.setValue(val.reference);
        label.setValue(val.label);
        count.setValue(val.count);
        code.setValue(val.code);
        title.setValue(val.title);
        active.setValue(val.active);
        return this;
    }

    public DomainVariable setValue(DomainVariable val) {
        return setValue((LabelRecord)val);
    }

    /**
     * The text is split among the fields in the same order that getColumns and toString use.
     */
    public DomainVariable setValue(DomainEnvironment env, String value) {
        env.setValueFromString(value,
            new Object[] {
                reference, label, count, code, title, active
            });
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str) {
        env.setValueFromString(str,
            new Object[] {
                reference, label, count, code, title, active
            });
        return this;
    }

    public DomainVariable copy() {
        return (DomainVariable)new LabelRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new LabelRecord(_env, (LabelRecord[])array, index);
    }

    public int compareTo(Object o) {
        return 0;
    }

    /**
     * A label record never counts as true, whatever its field values.
     */
    public boolean isTrue() {
        return false;
    }

    /**
     * Built on the first call and cached; later calls return the same array.
     */
    public DomainVariable[] getColumns() {
        if(values==null) {
            values = new DomainVariable[6];
            values[0]=reference;
            values[1]=label;
            values[2]=count;
            values[3]=code;
            values[4]=title;
            values[5]=active;
        }
        return values;
    }
}
