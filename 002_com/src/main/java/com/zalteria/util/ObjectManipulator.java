/*
 * Holds a replaceable ObjectInspector reference, set by the constructor or the setter; the
 * no-argument constructor leaves it null until setObjectInspector is called.
 */
package com.zalteria.util;

public class ObjectManipulator {
    protected ObjectInspector objectInspector;

    public ObjectManipulator() {
    }

    public ObjectManipulator(ObjectInspector obji) {
        objectInspector = obji;
    }

    public ObjectInspector getObjectInspector() {
        return objectInspector;
    }

    public void setObjectInspector(ObjectInspector newObjectInspector) {
        objectInspector = newObjectInspector;
    }
}
