/*
 * Wraps one Class and lists its public methods by reflection, inherited ones included, then
 * filters them by a get or set name prefix. The class comes from a Class, from an object's runtime
 * class, or from a name loaded with Class.forName. Each listing call queries the current class
 * again, so setInspectedClass changes later results.
 */
package com.zalteria.util;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ObjectInspector {
    protected Class inspectedClass;

    private ObjectInspector() {
    }

    public ObjectInspector(Class inClass) throws ClassNotFoundException {
        setInspectedClass(inClass);
    }

    /**
     * Uses the runtime class, so a subclass instance yields the subclass; a null obj throws
     * NullPointerException.
     */
    public ObjectInspector(Object obj) throws ClassNotFoundException {
        setInspectedClass(obj.getClass());
    }

    public ObjectInspector(String className) throws ClassNotFoundException {
        setInspectedClass(Class.forName(className));

    }

    public Method[] getClassMethods() {
        Method[] cMtd = null;
        cMtd = getInspectedClass().getMethods();
        return cMtd;
    }

    public Class getInspectedClass() {
        return inspectedClass;
    }

    public Class[] getMethodParameterTypes(Method mtd) {
        Class[] pt = null;
        pt = mtd.getParameterTypes();
        return pt;
    }

    /**
     * Only the prefix counts, not parameters or return type, so setup() matches too.
     */
    public Method[] getSetters() {
        Method[] allMtd = getClassMethods();
        ArrayList al = new ArrayList();
        for (int n = 0; n < allMtd.length; n++) {
            // case-insensitive prefix check, safe for names shorter than 3
            if (allMtd[n].getName().regionMatches(true, 0, "set", 0, 3)) {
                al.add(allMtd[n]);
            }
        }
        // An empty array results when no name matches.
        Object[] tempStore = al.toArray();
        Method[] sttr = new Method[al.size()];
        for (int n = 0; n < tempStore.length; n++) {
            sttr[n] = (Method) tempStore[n];
        }
        return sttr;
    }

    public void setInspectedClass(Class newInspectedClass) {
        inspectedClass = newInspectedClass;
    }

    /**
     * For a class, the result includes getClass inherited from Object.
     */
    public Method[] getGetters() {
        Method[] allMtd = getClassMethods();
        ArrayList al = new ArrayList();
        for (int n = 0; n < allMtd.length; n++) {
            // case-insensitive prefix check, safe for names shorter than 3
            if (allMtd[n].getName().regionMatches(true, 0, "get", 0, 3)) {
                al.add(allMtd[n]);
            }
        }
        Object[] tempStore = al.toArray();
        Method[] gttr = new Method[al.size()];
        for (int n = 0; n < tempStore.length; n++) {
            gttr[n] = (Method) tempStore[n];
        }
        return gttr;
    }
}
