// Stand-in for jacob's com.jacob.com.Variant: a value handed to or answered by the stand-in Office host.
package com.jacob.com;

/**
 * Holds one value passed to or from Dispatch; toInt and toBoolean parse text, while getDouble and
 * toDispatch only cast.
 */
public class Variant {
    private final Object value;

    public Variant(Object value) {
        this.value = value;
    }

    static Object value(Object o) {
        return o instanceof Variant ? ((Variant) o).value : o;
    }

    public Dispatch toDispatch() {
        return (Dispatch) value;
    }

    public int toInt() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
    }

    public double getDouble() {
        return ((Number) value).doubleValue();
    }

    public boolean toBoolean() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
