package com.ralmemex.domain;

public class DomainRecord extends DomainVariable
{ public DomainString    text2;
  public DomainInteger   number10;
  public DomainInteger   number8;
  public StringIntegerTuple[] slots;
  public DomainReferenceToEntity referenceTo;
  public DomainInteger   number12;
  public DomainReferenceToReference reference;
  public DomainInteger   numbers14[];
  public DomainInteger   number13;
  public DomainInteger   numbers16[];
  public DomainInteger   number15;
  public DomainString    text7;
  public DomainString    text4;
  public DomainInteger   numbers18[];
  public DomainInteger   number17;
  public DomainInteger   number9;
  public DomainInteger   numbers20[];
  public DomainInteger   number19;
  public DomainInteger   numbers22[];
  public DomainInteger   number21;
  public DomainInteger   numbers24[];
  public DomainInteger   number23;
  public DomainInteger   number25;
  public DomainString    text6;
  public DomainInteger   number11;
  public DomainString    text3;
  public DomainBit       bits32;
  public DomainString    text5;
  public DomainInteger   number27;
  public DomainInteger   number26;
  public DomainInteger   number29;
  public DomainInteger   number28;
  public DomainInteger   number31;
  public DomainInteger   number30;
  public DomainInteger   number34;
  
  DomainEnvironment _env;
  
  DomainVariable values[];
  
  public DomainRecord(DomainEnvironment env)
  { int i = 0;
    _env = env;
    referenceTo = new DomainReferenceToEntity();
    slots = new StringIntegerTuple[10];
    for (i = 0; i < 10; i++)
    { slots[i] = new StringIntegerTuple(env, slots, i); }
    text2 = new DomainString();
    text3 = new DomainString();
    text4 = new DomainString();
    text5 = new DomainString();
    text6 = new DomainString();
    text7 = new DomainString();
    number8 = new DomainInteger();
    number9 = new DomainInteger();
    number10 = new DomainInteger();
    number11 = new DomainInteger();
    number12 = new DomainInteger();
    number13 = new DomainInteger();
    numbers14 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers14[i] = new DomainInteger(numbers14, i); } }
    number15 = new DomainInteger();
    numbers16 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers16[i] = new DomainInteger(numbers16, i); } }
    number17 = new DomainInteger();
    numbers18 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers18[i] = new DomainInteger(numbers18, i); } }
    number19 = new DomainInteger();
    numbers20 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers20[i] = new DomainInteger(numbers20, i); } }
    number21 = new DomainInteger();
    numbers22 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers22[i] = new DomainInteger(numbers22, i); } }
    number23 = new DomainInteger();
    numbers24 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers24[i] = new DomainInteger(numbers24, i); } }
    number25 = new DomainInteger();
    number26 = new DomainInteger();
    number27 = new DomainInteger();
    number28 = new DomainInteger();
    number29 = new DomainInteger();
    number30 = new DomainInteger();
    number31 = new DomainInteger();
    bits32 = new DomainBit(54);
    reference = new DomainReferenceToReference();
    number34 = new DomainInteger();
  }
  
  public DomainRecord(DomainEnvironment env, DomainRecord dv[], int idx)
  { int i = 0;
    _env = env;
    DVArray = dv;
    DVIndex = idx;
    referenceTo = new DomainReferenceToEntity();
    slots = new StringIntegerTuple[10];
    for (i = 0; i < 10; i++)
    { slots[i] = new StringIntegerTuple(env, slots, i); }
    text2 = new DomainString();
    text3 = new DomainString();
    text4 = new DomainString();
    text5 = new DomainString();
    text6 = new DomainString();
    text7 = new DomainString();
    number8 = new DomainInteger();
    number9 = new DomainInteger();
    number10 = new DomainInteger();
    number11 = new DomainInteger();
    number12 = new DomainInteger();
    number13 = new DomainInteger();
    numbers14 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers14[i] = new DomainInteger(numbers14, i); } }
    number15 = new DomainInteger();
    numbers16 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers16[i] = new DomainInteger(numbers16, i); } }
    number17 = new DomainInteger();
    numbers18 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers18[i] = new DomainInteger(numbers18, i); } }
    number19 = new DomainInteger();
    numbers20 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers20[i] = new DomainInteger(numbers20, i); } }
    number21 = new DomainInteger();
    numbers22 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers22[i] = new DomainInteger(numbers22, i); } }
    number23 = new DomainInteger();
    numbers24 = new DomainInteger[30];
    { for (i = 0; i < 30; i++)
      { numbers24[i] = new DomainInteger(numbers24, i); } }
    number25 = new DomainInteger();
    number26 = new DomainInteger();
    number27 = new DomainInteger();
    number28 = new DomainInteger();
    number29 = new DomainInteger();
    number30 = new DomainInteger();
    number31 = new DomainInteger();
    bits32 = new DomainBit(54);
    reference = new DomainReferenceToReference();
    number34 = new DomainInteger();
  }
  
  @Override  
  public void reset()
  { referenceTo.reset();
    {
     for (int i = 0; i < 10; i++)
     { slots[i].reset(); }
    }
    text2.reset();
    text3.reset();
    text4.reset();
    text5.reset();
    text6.reset();
    text7.reset();
    number8.reset();
    number9.reset();
    number10.reset();
    number11.reset();
    number12.reset();
    number13.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers14[i].reset(); }
    }
    number15.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers16[i].reset(); }
    }
    number17.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers18[i].reset(); }
    }
    number19.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers20[i].reset(); }
    }
    number21.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers22[i].reset(); }
    }
    number23.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers24[i].reset(); }
    }
    number25.reset();
    number26.reset();
    number27.reset();
    number28.reset();
    number29.reset();
    number30.reset();
    number31.reset();
    bits32.reset();
    reference.reset();
    number34.reset();
  }

  
  @Override
  public String toString()
  { StringBuffer stringBuf = new StringBuffer();
    stringBuf.append("{");
    stringBuf.append(referenceTo.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 10; i++)
      { stringBuf.append(slots[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append("\"").append(text2.toString()).append("\"").append(",");
    stringBuf.append("\"").append(text3.toString()).append("\"").append(",");
    stringBuf.append("\"").append(text4.toString()).append("\"").append(",");
    stringBuf.append("\"").append(text5.toString()).append("\"").append(",");
    stringBuf.append("\"").append(text6.toString()).append("\"").append(",");
    stringBuf.append("\"").append(text7.toString()).append("\"").append(",");
    stringBuf.append(number8.toString()).append(",");
    stringBuf.append(number9.toString()).append(",");
    stringBuf.append(number10.toString()).append(",");
    stringBuf.append(number11.toString()).append(",");
    stringBuf.append(number12.toString()).append(",");
    stringBuf.append(number13.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers14[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number15.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers16[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number17.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers18[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number19.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers20[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number21.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers22[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number23.toString()).append(",");
    stringBuf.append("{");
    { for (int i = 0; i < 30; i++)
      { stringBuf.append(numbers24[i].toString()).append(","); } }
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("},");
    stringBuf.append(number25.toString()).append(",");
    stringBuf.append(number26.toString()).append(",");
    stringBuf.append(number27.toString()).append(",");
    stringBuf.append(number28.toString()).append(",");
    stringBuf.append(number29.toString()).append(",");
    stringBuf.append(number30.toString()).append(",");
    stringBuf.append(number31.toString()).append(",");
    stringBuf.append(bits32.toString()).append(",");
    stringBuf.append(reference.toString()).append(",");
    stringBuf.append(number34.toString()).append(",");
    stringBuf.deleteCharAt(stringBuf.length() - 1).append("}");
    
    return stringBuf.toString();
  }
  
  @Override
  public int compareTo(Object o)
  { return 0; }
  
  @Override
  public boolean isTrue()
  { return false; }
  
  public DomainRecord setValue(DomainRecord inst)
  { _env = inst._env;
    referenceTo.setValue(inst.referenceTo);
    { for (int i = 0; i < 10; i++)
      { slots[i].setValue(inst.slots[i]); } }
      
    text2.setValue(inst.text2);
    text3.setValue(inst.text3);
    text4.setValue(inst.text4);
    text5.setValue(inst.text5);
    text6.setValue(inst.text6);
    text7.setValue(inst.text7);
    number8.setValue(inst.number8);
    number9.setValue(inst.number9);
    number10.setValue(inst.number10);
    number11.setValue(inst.number11);
    number12.setValue(inst.number12);
    number13.setValue(inst.number13);
    
    { for (int i = 0; i < 30; i++)
      { numbers14[i].setValue(inst.numbers14[i]); } }
      
    number15.setValue(inst.number15);
    
    { for (int i = 0; i < 30; i++)
      { numbers16[i].setValue(inst.numbers16[i]); } }
      
    number17.setValue(inst.number17);
    
    { for (int i = 0; i < 30; i++)
      { numbers18[i].setValue(inst.numbers18[i]); } }
      
    number19.setValue(inst.number19);
    
    { for (int i = 0; i < 30; i++)
      { numbers20[i].setValue(inst.numbers20[i]); } }
      
    number21.setValue(inst.number21);
    
    { for (int i = 0; i < 30; i++)
      { numbers22[i].setValue(inst.numbers22[i]); } }
      
    number23.setValue(inst.number23);
    
    { for (int i = 0; i < 30; i++)
      { numbers24[i].setValue(inst.numbers24[i]); } }
      
    number25.setValue(inst.number25);
    number26.setValue(inst.number26);
    number27.setValue(inst.number27);
    number28.setValue(inst.number28);
    number29.setValue(inst.number29);
    number30.setValue(inst.number30);
    number31.setValue(inst.number31);
    bits32.setValue(inst.bits32);
    reference.setValue(inst.reference);
    number34.setValue(inst.number34);
    
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  { return setValue((DomainRecord)dv); }

  @Override
  public DomainVariable setValue(DomainEnvironment env, String value)
  { env.setValueFromString(value, new Object[]{ referenceTo, new DomainArray(slots), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, bits32, reference, number34 });
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString value)
  { env.setValueFromString(value, new Object[]{ referenceTo, new DomainArray(slots), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, bits32, reference, number34 });
    return this;
  }
  
  @Override
  public DomainVariable copy()
  { return new DomainRecord(_env).setValue(this); }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable dv[], int idx)
  { return new DomainRecord(_env, (DomainRecord[])dv, idx); }
  @Override
  public DomainVariable[] getColumns()
  { if (values == null)
    { values = new DomainVariable[218];
      values[0] = referenceTo;
      values[1] = new DomainArray(slots);
      values[2] = text2;
      values[3] = text3;
      values[4] = text4;
      values[5] = text5;
      values[6] = text6;
      values[7] = text7;
      values[8] = number8;
      values[9] = number9;
      values[10] = number10;
      values[11] = number11;
      values[12] = number12;
      values[13] = number13;
      values[14] = new DomainArray(numbers14);
      values[15] = number15;
      values[16] = new DomainArray(numbers16);
      values[17] = number17;
      values[18] = new DomainArray(numbers18);
      values[19] = number19;
      values[20] = new DomainArray(numbers20);
      values[21] = number21;
      values[22] = new DomainArray(numbers22);
      values[23] = number23;
      values[24] = new DomainArray(numbers24);
      values[25] = number25;
      values[26] = number26;
      values[27] = number27;
      values[28] = number28;
      values[29] = number29;
      values[30] = number30;
      values[31] = number31;
      values[32] = bits32;
      values[33] = reference;
      values[34] = number34;
    }
    
    return values;
  }
}
