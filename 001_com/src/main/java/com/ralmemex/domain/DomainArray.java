/*
 * Wraps a Java array, possibly nested, whose leaves are DomainVariable objects, and offers static
 * helpers that work on such arrays and on int[] and double[]. The helpers recurse with
 * java.lang.reflect.Array, going deeper while an element is itself an array and acting on
 * DomainVariable leaves. newOne, newTwo and newThreeOrMore build arrays of one, two, and three or
 * more dimensions from prototype elements, each level calling the one below. Text goes in through
 * DomainEnvironment.setValueFromString and comes out through writeValue as brace-delimited lists.
 */
package com.ralmemex.domain;

import java.lang.reflect.Array;

public final class DomainArray extends DomainVariable {
    /**
     * Holds either an Object[] of DomainVariable leaves or nested arrays; the instance setValue
     * overloads cast it to Object[], so it must not be a primitive array when they are called.
     */
    Object arr;
    
    public DomainArray(Object _arr) {
        arr=_arr;
   }
    
     /**
      * Resets every leaf in place by recursing through nested arrays; a non-array argument must be
      * a DomainVariable.
      */
     public static void reset (Object arr) {
          if (arr.getClass().isArray()) {
             int len=Array.getLength(arr);
             for (int i=0;i<len;i++) reset(Array.get(arr,i));
          }
          else
            ((DomainVariable)arr).reset();
     }
      
    public static DomainVariable[] newOne(DomainVariable[] elems, DomainVariable proto, int index, int dims) {
       // Fills slots 0 to index-1 of elems, each from proto.getNewInstance so the new element
       // knows its array and slot; slots at index and beyond are left as they were. A count of
       // zero or less raises DomainException 796 carrying the count.
       if (index <=0) throw new DomainException(796, new Object[]{new Integer(index)});
       for (int i = 0; i < index; i++) elems[i] = proto.getNewInstance(elems, i);
       return elems;
    }
    
    public static DomainReference[] newTwo(DomainReference[] parent, DomainVariable[] child, DomainVariable[] protos, int[] index) {
       // Every dimension is checked before anything is built, so a bad later size fails before any
       // partial work is done.
       for (int i=0;i<index.length;i++) if (index[i] <=0) throw new DomainException(796, new Object[]{new Integer(index[i])});
       // Example: index {3,4} fills parent[0..2], each with a reference from protos[0] whose value
       // is a fresh 4-element array filled from protos[1]; child is cloned per slot so the rows do
       // not share storage.
       for (int i=0; i < index[0]; i++) {
            DomainReference dr = (DomainReference)protos[0].getNewInstance(parent, i);
            parent[i]= dr._setValue(newOne(child.clone(), protos[1], index[1], index.length), 0);
       }
       return parent;
    }
    
    public static DomainReferenceToReference[] newThreeOrMore(DomainReference[] parent, DomainVariable[] child, DomainVariable[] protos, int[] index) {
        for (int i=0;i<index.length;i++) if (index[i] <=0) throw new DomainException(796, new Object[]{new Integer(index[i])});
        // Strips the first dimension and builds one reference-to-reference per slot; with index
        // {2,3,4}, rtrn has 2 entries, each wrapping newTwo over {3,4}, while a fourth dimension
        // recurses here again before reaching newTwo.
        DomainReferenceToReference[] rtrn = new DomainReferenceToReference[index[0]];
        int[] index1=new int[index.length-1];
        System.arraycopy(index, 1,index1, 0, index.length-1);
        // Each entry gets its own clone of parent, so building one entry does not overwrite the
        // slots of another.
        for (int i=0; i < index[0]; i++) {
            if (index.length>3)
              rtrn[i]=new DomainReferenceToReference().setValue(newThreeOrMore(parent.clone(), child, protos, index1), 0);
            else {
                DomainReferenceToReference drr=new DomainReferenceToReference();
                rtrn[i]=drr.setValue(newTwo(parent.clone(), child, protos, index1), 0);
            }
        }
        return rtrn;
    }
   
    @Override
    public DomainVariable setValue(DomainVariable v) {   
        return this;
    }
    
    @Override
    public DomainVariable setValue(DomainEnvironment _env, String text) {
        // The environment parses the text into the elements already held in the array.
        Object[] objArr=(Object[])arr;
        _env.setValueFromString(text, objArr);
        return this;            
    }
    
    @Override
    public DomainVariable setValue(DomainEnvironment _env, DomainString text) {
        Object[]  objArr=(Object[])arr;
        _env.setValueFromString(text, objArr);
        return this;            
    }
    
    public static void setValue(DomainEnvironment _env, DomainString src, Object[] dest) { 
        _env.setValueFromString(src, dest);
    }

    public static void setValue(Object src, Object dest) {
       // Walks src and dest in parallel using src's length, so dest must be at least as long at
       // every level; when either side is not an array, both are treated as DomainVariable leaves
       // and dest takes src's value.
       if (src.getClass().isArray()&&dest.getClass().isArray()) {
           int len=Array.getLength(src);
           for (int i=0;i<len;i++) {
              Object s = Array.get(src, i), d=Array.get(dest, i);
              setValue(s, d);
           }
       } 
       else 
          ((DomainVariable)dest).setValue((DomainVariable)src);
    }

    public static void setValue(int[] src, int[] dest) {
        // Copies src.length elements, so dest must be at least that long.
        System.arraycopy(src, 0, dest, 0, src.length);
    }

    public static void setValue(double[] src, double[] dest) {
        System.arraycopy(src, 0, dest, 0, src.length);
    }

    public static void setValue(Object src, int[] dest) {
        // Here dest's length drives the loop, so src needs at least that many DomainInteger
        // elements.
        int len=dest.length;
        for (int i=0;i<len;i++) {
            Object s = Array.get(src, i);
            dest[i]=((DomainInteger)s).getValue();
        }
    }
    
    public static void setValue(DomainEnvironment _env, DomainString src, int[] dest) {
        // Wraps each int in a DomainInteger holding its current value, lets the environment parse
        // the text into those wrappers, then copies them back; an element the parse does not
        // change is written back unchanged.
        DomainInteger[] objArr=new DomainInteger[dest.length];
        for (int i=0;i<dest.length;i++) objArr[i]=new DomainInteger(dest[i]);
        _env.setValueFromString(src, objArr);
        for (int i=0;i<dest.length;i++) dest[i]=objArr[i].getValue();        
    }
    
    public static void setValue(Object src, double[] dest) {
        int len=dest.length;
        for (int i=0;i<len;i++) {
            Object s = Array.get(src, i);
            dest[i]=((DomainFloat)s).getValue();
        }
    }
    
    public static void setValue(DomainEnvironment _env, DomainString src, double[] dest) {
        // Same round trip as the int[] version, using DomainFloat wrappers.
        DomainFloat[] objArr=new DomainFloat[dest.length];
        for (int i=0;i<dest.length;i++) objArr[i]=new DomainFloat(dest[i]);
        _env.setValueFromString(src, objArr);
        for (int i=0;i<dest.length;i++) dest[i]=objArr[i].getValue();        
    }
    
    public static void setValue(int[] src, Object dest) {
        // Writes each primitive into the existing DomainInteger at the same index; the elements of
        // dest are not replaced.
        int len=src.length;
        for (int i=0;i<len;i++) {
            Object d = Array.get(dest, i);
            ((DomainInteger)d).setValue(src[i]);
        }
    }

    public static void setValue(double[] src, Object dest) {
        int len=src.length;
        for (int i=0;i<len;i++) {
            Object d = Array.get(dest, i);
            ((DomainFloat)d).setValue(src[i]);
        }
    }
    
    public static void setNativeValue(Object src, Object dest) {
       int srcLen = Array.getLength(src);
       // Nothing happens if either side is not an array or either is empty. The first element of
       // dest decides, for the whole level, whether to recurse into subarrays or to convert
       // primitives into leaves.
       if (src.getClass().isArray() && dest.getClass().isArray() && srcLen>0 && Array.getLength(dest)>0) {
          Object d=Array.get(dest,0);
          if (d.getClass().isArray())  
             for (int i=0;i<srcLen;i++) {
                 Object s = Array.get(src,i);
                 d=Array.get(dest,i);
                 setNativeValue(s, d);
             }
          else {
             // Each leaf is converted by its own type: integers and dates read a long, floats and
             // currency a double, strings use toString of the source element, and bits expect an
             // int[] element; leaves of any other type are skipped.
             for (int i=0;i<srcLen;i++) {
                 d=Array.get(dest,i);
                 if (d instanceof DomainInteger)
                    ((DomainInteger)d).setValue(Array.getLong(src,i));                 
                 else if (d instanceof DomainString)
                    ((DomainString)d).setValue(Array.get(src,i).toString());
                 else if (d instanceof DomainFloat)
                    ((DomainFloat)d).setValue(Array.getDouble(src,i));
                 else if (d instanceof DomainCurrency)
                    ((DomainCurrency)d).setValue(Array.getDouble(src,i));
                 else if (d instanceof DomainBit)
                    ((DomainBit)d).setValue((int[])Array.get(src,i));
                 else if (d instanceof DomainDate)
                    ((DomainDate)d).setValue(Array.getLong(src,i));
             }           
          }
       }
    }
    
    /**
     * Example: a 2x2 array of integers 1, 2, 3, 4 yields {{1,2},{3,4}}.
     */
    public DomainString getValue() {
        DomainString out = new DomainString();
        writeValue(arr, out);
        return out;
    }
    
    public Object getArray() {
        return arr;
    }
    
    private static void writeValue(Object obj, DomainString out) {
        if (obj.getClass().isArray()) {
            out.append("{");
            int len=Array.getLength(obj);
            for (int i=0;i<len;i++) {
                writeValue(Array.get(obj, i),out);
                if (i+1<len) out.append(",");
            }
            out.append("}");
        }
        else {
            String delimiter="";
            // Only elements whose class is exactly DomainString are wrapped in double quotes, so
            // their output reads as string literals.
            if (obj.getClass().getName().equals("com.ralmemex.domain.DomainString"))
                delimiter="\"";
            out.append(delimiter);
            out.append (((DomainVariable)obj).toString());
            out.append(delimiter);
        }
    }
    
    @Override
    public boolean isTrue() {
        // True while an array is held; the instance reset below drops the array, unlike the static
        // reset, which clears the leaves.
        return arr != null;
    }

    @Override
    public void reset() {
        arr=null;
    }
    public DomainVariable copy () {
        // The copy holds the same array reference, so changes to elements show through both
        // wrappers.
        return new DomainArray(arr);
    }
    
    public int compareTo (Object o) {
        return 0;
    }
    
    @Override
    public DomainVariable getNewInstance(DomainVariable[] array,int index) {
        // New slots get a wrapper that shares this array rather than a freshly built one.
        return copy();
    }
    
    public static String toString(Object o) {
        DomainString out=new DomainString();
        writeValue(o,out);
        return out.toString();
    }
    
}
