/*
 * Groups one record reference, 48 composite-variable references and six integers (integer2 to
 * integer7) into a single variable. Its fields are built once in the constructor and then changed
 * in place by reset and the setValue methods. toString prints them in a fixed order, string
 * parsing fills them in that order, and getColumns exposes them in that order.
 */
package com.ralmemex.domain;

public class CompositeVariable extends DomainVariable {

    /**
     * Reassigned by setValue(CompositeVariable) to the source's environment; copy and
     * getNewInstance pass it to the new instance.
     */
    DomainEnvironment env;
    public DomainReferenceToRecord reference;
    public DomainReferenceToCompositeVariable[] references;
    public DomainInteger integer2;
    public DomainInteger integer3;
    public DomainInteger integer4;
    public DomainInteger integer5;
    public DomainInteger integer6;
    public DomainInteger integer7;

    public CompositeVariable(DomainEnvironment env) {
        this.env = env;
        reference = new DomainReferenceToRecord();
        // Fixed at 48 slots. Each slot is given the shared array and its own index.
        references = new DomainReferenceToCompositeVariable[48];
        for (int i = 0; i < references.length; i++) {
            references[i] = new DomainReferenceToCompositeVariable(references, i);
        }
        integer2 = new DomainInteger();
        integer3 = new DomainInteger();
        integer4 = new DomainInteger();
        integer5 = new DomainInteger();
        integer6 = new DomainInteger();
        integer7 = new DomainInteger();
    }

    /**
     * Used by getNewInstance for an element stored inside an array. It records the array and slot
     * in the inherited DVArray and DVIndex, which the one-argument constructor leaves unset.
     */
    public CompositeVariable(DomainEnvironment env, CompositeVariable[] array, int index) {
        this.env = env;
        DVArray = array;
        DVIndex = index;
        reference = new DomainReferenceToRecord();
        references = new DomainReferenceToCompositeVariable[48];
        for (int i = 0; i < references.length; i++) {
            references[i] = new DomainReferenceToCompositeVariable(references, i);
        }
        integer2 = new DomainInteger();
        integer3 = new DomainInteger();
        integer4 = new DomainInteger();
        integer5 = new DomainInteger();
        integer6 = new DomainInteger();
        integer7 = new DomainInteger();
    }

    /**
     * Resets each field object in place rather than replacing it, so anything already holding
     * these objects, such as the cached columns, still sees them.
     */
    public void reset() {
        reference.reset();
        for (int i = 0; i < references.length; i++) {
            references[i].reset();
        }
        integer2.reset();
        integer3.reset();
        integer4.reset();
        integer5.reset();
        integer6.reset();
        integer7.reset();
    }

    @Override
    public String toString() {
        // Builds the form {ref,{r0,...,r47},i2,i3,i4,i5,i6,i7}. Each deleteCharAt removes the
        // comma left after the last item of its group, and the inner one always has a comma to
        // remove because the array holds 48 entries.
        StringBuffer buf = new StringBuffer().append("{");
        buf.append(reference.toString()).append(",");
        buf.append("{");
        for (int i = 0; i < references.length; i++) {
            buf.append(references[i].toString()).append(",");
        }
        buf.deleteCharAt(buf.length() - 1).append("},");
        buf.append(integer2.toString()).append(",");
        buf.append(integer3.toString()).append(",");
        buf.append(integer4.toString()).append(",");
        buf.append(integer5.toString()).append(",");
        buf.append(integer6.toString()).append(",");
        buf.append(integer7.toString()).append(",");
        buf.deleteCharAt(buf.length() - 1).append("}");
        return buf.toString();
    }

    /**
     * Copies into the existing field objects slot by slot, so var must have at least 48
     * references. Returning this lets copy chain the call.
     */
    public CompositeVariable setValue(CompositeVariable var) {
        env = var.env;
        reference.setValue(var.reference);
        for (int i = 0; i < references.length; i++) {
            references[i].setValue(var.references[i]);
        }
        integer2.setValue(var.integer2);
        integer3.setValue(var.integer3);
        integer4.setValue(var.integer4);
        integer5.setValue(var.integer5);
        integer6.setValue(var.integer6);
        integer7.setValue(var.integer7);
        return this;
    }

    public DomainVariable setValue(DomainVariable var) {
        // Throws ClassCastException when var is not a CompositeVariable.
        return setValue((CompositeVariable) var);
    }

    public DomainVariable setValue(DomainEnvironment env, String str) {
        // The env parameter, not the field, does the parsing. The values are taken in the same
        // order as getColumns, with the references wrapped as one DomainArray.
        env.setValueFromString(str, new Object[]{reference, new DomainArray(references), integer2, integer3, integer4, integer5, integer6, integer7});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str) {
        env.setValueFromString(str, new Object[]{reference, new DomainArray(references), integer2, integer3, integer4, integer5, integer6, integer7});
        return this;
    }

    public DomainVariable copy() {
        // The copy is standalone, with no array or index, but shares this instance's env.
        return new CompositeVariable(env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new CompositeVariable(env, (CompositeVariable[]) array, index);
    }

    public int compareTo(Object arg0) {
        // Every instance compares equal to any argument.
        return 0;
    }

    public boolean isTrue() {
        return false;
    }
    /**
     * Lazily filled by getColumns, then returned unchanged on every later call.
     */
    DomainVariable[] values;

    public DomainVariable[] getColumns() {
        if (values == null) {
            // One slot per field, eight in all
            values = new DomainVariable[8];
            // Built once and cached, so the same array comes back on every call. Its slots point
            // at the live fields, but a later setValue on reference or integer2..integer7 copies
            // into those fields, so the cache stays current.
            values[0] = reference;
            ((Object[]) values)[1] = new DomainArray(references);
            values[2] = integer2;
            values[3] = integer3;
            values[4] = integer4;
            values[5] = integer5;
            values[6] = integer6;
            values[7] = integer7;
        }
        return values;
    }
}
