/*
 * Holds a text and an integer as one tuple value, in that order for parsing, printing and columns.
 * Copying is done field by field into the existing field objects. The value is never true and
 * compares equal to everything.
 */
package com.ralmemex.domain;

public class StringIntegerTuple extends DomainVariable
{  
  DomainVariable[] values;
  DomainEnvironment _env;
  
  public DomainString text;
  public DomainInteger number;

  
  public StringIntegerTuple(DomainEnvironment env) 
  {
    _env = env;
    text = new DomainString();
    number = new DomainInteger();
  }
  
  public StringIntegerTuple(DomainEnvironment env, StringIntegerTuple[] dv, int index) 
  {
    _env = env;

    DVArray = dv;
    DVIndex = index;
    text = new DomainString();
    number = new DomainInteger();
  }
  
  @Override
  public void reset()
  {
    text.reset();
    number.reset();
  }
  
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    // The text is wrapped in double quotes, so text ab with number 3 prints as {"ab",3}.
    buf.append("\"").append(text.toString()).append("\"").append(",");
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

  public StringIntegerTuple setValue(StringIntegerTuple dv)
  {
    // Copies the environment and both field values into the existing field objects, so arrays from
    // getColumns stay valid; DVArray and DVIndex are left as they were.
    _env = dv._env;
    text.setValue(dv.text);
    number.setValue(dv.number);
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((StringIntegerTuple)dv);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String s)
  {
    // Field order here must match getColumns and toString: text first, then number. The env
    // argument is used for parsing but is not stored in _env.
    env.setValueFromString(s, new Object[] {text, number});
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString ds)
  {
    env.setValueFromString(ds, new Object[] {text, number});
    return this;
  }
  
  @Override
  public DomainVariable copy()
  {
    return (new StringIntegerTuple(_env)).setValue(this);
  }
  
  @Override
  public boolean isTrue()
  {
    return false;
  }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable[] dv , int index)
  {
    return new StringIntegerTuple(_env, (StringIntegerTuple[])dv , index);
  } 
  
  @Override
  public DomainVariable[] getColumns()
  {
        if (values == null){
            values = new DomainVariable[2];
            values[0] = text;
            values[1] = number;
        }
        return values;
  }   
}
