/*
 * Holds a single integer column as a tuple value. The value can be copied, reset, printed, parsed
 * from a string through the environment and viewed as a one-entry column array. It is never true,
 * and every instance compares as equal.
 */
package com.ralmemex.domain;

public class IntegerTuple extends DomainVariable
{  
  DomainVariable[] values;
  DomainEnvironment _env;
  
  public DomainInteger number;
  
  public IntegerTuple(DomainEnvironment env) 
  {
    _env = env;
    number = new DomainInteger();
  }
  
  public IntegerTuple(DomainEnvironment env, IntegerTuple[] dv, int index) 
  {
    _env = env;

    DVArray = dv;
    DVIndex = index;
    number = new DomainInteger();
  }
  
  @Override
  public void reset()
  {
    number.reset();
  }
  
  @Override
  public String toString()
  {
    // Each field is followed by a comma and the last comma is then deleted, so a number printing
    // as 5 gives {5}.
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    buf.append(number.toString()).append(",");
    buf.deleteCharAt(buf.length()-1);
    buf.append("}");
    return buf.toString();
  }
  
  @Override
  public int compareTo(Object obj)
  {
    return 0;
  }

  public IntegerTuple setValue(IntegerTuple dv)
  {
    _env = dv._env;
    number.setValue(dv.number);
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((IntegerTuple)dv);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String s)
  {
    env.setValueFromString(s, new Object[] {number});
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString ds)
  {
    env.setValueFromString(ds, new Object[] {number});
    return this;
  }
  
  @Override
  public DomainVariable copy()
  {
    // The copy comes from the one-argument constructor, so it gets this object's environment and
    // value but no DVArray or DVIndex.
    return (new IntegerTuple(_env)).setValue(this);
  }
  
  @Override
  public boolean isTrue()
  {
    return false;
  }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable[] dv , int index)
  {
    return new IntegerTuple(_env, (IntegerTuple[])dv , index);
  } 
  
  @Override
  public DomainVariable[] getColumns()
  {
        // Built once and cached; the array holds the live number object, so it reflects later
        // setValue calls on that field.
        if (values == null){
            values = new DomainVariable[1];
            values[0] = number;
        }
        return values;
  }   
}
