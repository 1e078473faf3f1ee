/*
 * Holds a record of sixteen columns (references, a date, integers, a bit value and three
 * fixed-size groups of TextRecord) and handles each operation by delegating it to every column in
 * one fixed order. The constructors allocate all the columns. After that, reset, toString,
 * setValue, the string-parsing setValue overloads and getColumns walk the columns in the same
 * sequence, so that order sets both the text layout and the column indexes. setValue fills the
 * existing column objects rather than replacing them, and the array cached by getColumns relies on
 * that.
 */
package com.ralmemex.domain;

public class CompositeRecord extends DomainVariable
{
DomainEnvironment _env;
/**
 * Builds a standalone record with no owning array; copy uses this form. Each TextRecord is given
 * the group array it lives in and its index there, the same way the other constructor places this
 * record.
 */
public CompositeRecord(DomainEnvironment env)
{

this._env = env;
this.selfRefA = new DomainReferenceToCompositeRecord();
this.selfRefB = new DomainReferenceToCompositeRecord();
this.linkA = new DomainReferenceToLinkedRecord();
this.linkB = new DomainReferenceToLinkedRecord();
this.linkC = new DomainReferenceToLinkedRecord();
this.linkD = new DomainReferenceToLinkedRecord();
this.date = new DomainDate();
this.intA = new DomainInteger();
this.reference = new DomainReferenceToReference();
this.intB = new DomainInteger();
this.intC = new DomainInteger();
// The group sizes 3, 3 and 6 are repeated as literals in reset, toString, setValue and the
// constructors. Changing one size means changing every matching loop bound, or the other methods
// will skip elements or index past the end.
this.groupOne = new TextRecord[3];
for(int i = 0; i < 3;i++)
this.groupOne[i] = new TextRecord(env, this.groupOne, i);
this.groupTwo = new TextRecord[3];
for(int i = 0; i < 3;i++)
this.groupTwo[i] = new TextRecord(env, this.groupTwo, i);
this.groupThree = new TextRecord[6];
for(int i = 0; i < 6;i++)
this.groupThree[i] = new TextRecord(env, this.groupThree, i);
this.intD = new DomainInteger();
this.flags = new DomainBit(29);
};

public DomainReferenceToCompositeRecord selfRefA;
public DomainReferenceToCompositeRecord selfRefB;
public DomainReferenceToLinkedRecord linkA;
public DomainReferenceToLinkedRecord linkB;
public DomainReferenceToLinkedRecord linkC;
public DomainReferenceToLinkedRecord linkD;
public DomainDate date;

public DomainInteger intA;
public DomainReferenceToReference reference;
public DomainInteger intB;
public DomainInteger intC;
public TextRecord[] groupOne ;
public TextRecord[] groupTwo;
public TextRecord[] groupThree;
public DomainInteger intD;
public DomainBit flags;


/**
 * Used by getNewInstance when the record is an element of an array. It records that array and the
 * slot index, then allocates the same columns as the standalone constructor.
 */
public CompositeRecord (DomainEnvironment env, CompositeRecord[] dvArray, int dvIndex)
{
this._env = env;

this.DVArray = dvArray;
this.DVIndex = dvIndex;
this.selfRefA = new DomainReferenceToCompositeRecord();
this.selfRefB = new DomainReferenceToCompositeRecord();
this.linkA = new DomainReferenceToLinkedRecord();
this.linkB = new DomainReferenceToLinkedRecord();
this.linkC = new DomainReferenceToLinkedRecord();
this.linkD = new DomainReferenceToLinkedRecord();
this.date = new DomainDate();
this.intA = new DomainInteger();
this.reference = new DomainReferenceToReference();
this.intB = new DomainInteger();
this.intC = new DomainInteger();
this.groupOne = new TextRecord[3];

for(int i = 0; i < 3;i++)
this.groupOne[i] = new TextRecord(env, this.groupOne, i);
this.groupTwo = new TextRecord[3];

for(int i = 0; i < 3;i++)
this.groupTwo[i] = new TextRecord(env, this.groupTwo, i);
this.groupThree = new TextRecord[6];

for(int i = 0; i < 6;i++)
this.groupThree[i] = new TextRecord(env, this.groupThree, i);
this.intD = new DomainInteger();
this.flags = new DomainBit(29);


}


/**
 * Clears every column in place. No column object is replaced, so references held elsewhere,
 * including the getColumns cache, stay attached.
 */
public void reset()
{
this.selfRefA.reset();
this.selfRefB.reset();
this.linkA.reset();
this.linkB.reset();
this.linkC.reset();
this.linkD.reset();
this.date.reset();
this.intA.reset();
this.reference.reset();
this.intB.reset();
this.intC.reset();
for(int i = 0; i < 3;i++)
this.groupOne[i].reset();
for(int i = 0; i < 3;i++)
this.groupTwo[i].reset();
for(int i = 0; i < 6;i++)
this.groupThree[i].reset();
this.intD.reset();
this.flags.reset();
}

/**
 * Each value is followed by a comma, and deleteCharAt removes the comma after the last item of
 * each brace group. For example, a group of three gives {a,b,c} rather than {a,b,c,}.
 */
public String toString()
{
StringBuffer ret = new StringBuffer("{");
ret.append(this.selfRefA.toString()).append(",");
ret.append(this.selfRefB.toString()).append(",");
ret.append(this.linkA.toString()).append(",");
ret.append(this.linkB.toString()).append(",");
ret.append(this.linkC.toString()).append(",");
ret.append(this.linkD.toString()).append(",");
ret.append(this.date.toString()).append(",");
ret.append(this.intA.toString()).append(",");
ret.append(this.reference.toString()).append(",");
ret.append(this.intB.toString()).append(",");
ret.append(this.intC.toString()).append(",");
ret.append("{");
for(int i = 0; i < 3;i++)
ret.append(this.groupOne[i].toString()).append(",");
ret.deleteCharAt(ret.length()-1).append("},");
ret.append("{");
for(int i = 0; i < 3;i++)
ret.append(this.groupTwo[i].toString()).append(",");
ret.deleteCharAt(ret.length()-1).append("},");
ret.append("{");
for(int i = 0; i < 6;i++)
ret.append(this.groupThree[i].toString()).append(",");
ret.deleteCharAt(ret.length()-1).append("},");
ret.append(this.intD.toString()).append(",");
ret.append(this.flags.toString()).append(",");
// Drops the comma left after flags before the outer brace is closed.
ret.deleteCharAt(ret.length()-1).append("}");
return ret.toString();
}

/**
 * Copies column by column into this record's own objects, so this record keeps its own column
 * instances while the environment reference is shared with src. It returns this so callers such as
 * copy can chain the call.
 */
public CompositeRecord setValue(CompositeRecord src) 
{
this._env = src._env;
this.selfRefA.setValue(src.selfRefA);
this.selfRefB.setValue(src.selfRefB);
this.linkA.setValue(src.linkA);
this.linkB.setValue(src.linkB);
this.linkC.setValue(src.linkC);
this.linkD.setValue(src.linkD);
this.date.setValue(src.date);
this.intA.setValue(src.intA);
this.reference.setValue(src.reference);
this.intB.setValue(src.intB);
this.intC.setValue(src.intC);
for(int i = 0; i < 3;i++)
this.groupOne[i].setValue(src.groupOne[i]);
for(int i = 0; i < 3;i++)
this.groupTwo[i].setValue(src.groupTwo[i]);
for(int i = 0; i < 6;i++)
this.groupThree[i].setValue(src.groupThree[i]);
this.intD.setValue(src.intD);
this.flags.setValue(src.flags);
return this;
};

/**
 * Generic entry point: a src that is not a CompositeRecord raises ClassCastException.
 */
public DomainVariable setValue(DomainVariable src)
{
return this.setValue((CompositeRecord)src);
};

/**
 * Hands the environment the sixteen targets in the same order as getColumns and toString, with
 * each group array wrapped in a DomainArray.
 */
public DomainVariable setValue(DomainEnvironment env, String s)
{
env.setValueFromString(s, new Object[] {this.selfRefA ,this.selfRefB ,this.linkA ,this.linkB ,this.linkC ,this.linkD ,this.date ,this.intA ,this.reference ,this.intB ,this.intC ,new DomainArray(this.groupOne),new DomainArray(this.groupTwo),new DomainArray(this.groupThree),this.intD ,this.flags});
return this;
}

public DomainVariable setValue(DomainEnvironment env, DomainString dvs)
{
env.setValueFromString(dvs, new Object[] {this.selfRefA ,this.selfRefB ,this.linkA ,this.linkB ,this.linkC ,this.linkD ,this.date ,this.intA ,this.reference ,this.intB ,this.intC ,new DomainArray(this.groupOne),new DomainArray(this.groupTwo),new DomainArray(this.groupThree),this.intD ,this.flags});
return this;
}

/**
 * The copy is built with the standalone constructor, so this code does not tie it to any array
 * slot; it is then filled from this record.
 */
public DomainVariable copy()
{
return new CompositeRecord(this._env).setValue(this);
};

/**
 * dvArray must really be a CompositeRecord[]; any other array type fails the cast with
 * ClassCastException.
 */
public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
{
return new CompositeRecord(this._env, (CompositeRecord[])dvArray, dvIndex);
}

/**
 * Returns 0 for any argument, so all records compare as equal.
 */
public int compareTo(Object dv)
{
return 0;
};

public boolean isTrue()
{
return false;
};

DomainVariable[] values;

/**
 * Built on the first call and cached, so later calls return the same array. reset and setValue
 * update columns in place, so the cached entries stay current. A public field later assigned a new
 * object would not be reflected here.
 */
public DomainVariable[] getColumns() 
{
if(this.values == null) {
values = new DomainVariable[16];
values[0] = this.selfRefA;
values[1] = this.selfRefB;
values[2] = this.linkA;
values[3] = this.linkB;
values[4] = this.linkC;
values[5] = this.linkD;
values[6] = this.date;
values[7] = this.intA;
values[8] = this.reference;
values[9] = this.intB;
values[10] = this.intC;
values[11] = new DomainArray(this.groupOne);
values[12] = new DomainArray(this.groupTwo);
values[13] = new DomainArray(this.groupThree);
values[14] = this.intD;
values[15] = this.flags;
}
return values;
}

}
