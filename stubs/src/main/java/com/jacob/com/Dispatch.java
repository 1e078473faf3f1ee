// Stand-in for jacob's com.jacob.com.Dispatch (COM automation, which needs Windows and Office).
// A Dispatch is an object of the stand-in Office host (office.Excel, office.Word): get, call and
// invoke reach a member by name, put sets a property. What the host does not model (fonts, borders,
// page setup and other formatting that a CSV or text file cannot hold) is kept on the object as set,
// and such a member answers a plain object that does the same.
package com.jacob.com;

import java.util.HashMap;
import java.util.Map;

public class Dispatch {
    public static final int Method = 1;
    public static final int Get = 2;
    public static final int Put = 4;

    private final Map<String, Object> props = new HashMap<>();

    /** Reaches the member name with args; the host's objects override it for what they model. */
    protected Object member(String name, Object[] args) {
        return props.computeIfAbsent(name, n -> new Dispatch());
    }

    /** Sets the property name; the host's objects override it for what they model. */
    protected void set(String name, Object value) {
        props.put(name, value);
    }

    public static Variant call(Dispatch d, String name, Object... args) {
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = Variant.value(args[i]);
        return new Variant(d.member(name, a));
    }

    public static Variant get(Dispatch d, String name) {
        return call(d, name);
    }

    public static void put(Dispatch d, String name, Object value) {
        d.set(name, Variant.value(value));
    }

    public static Variant invoke(Dispatch d, String name, int kind, Object[] args, int[] errors) {
        if (kind == Put) {
            put(d, name, args[0]);
            return null;
        }
        return call(d, name, args);
    }
}
