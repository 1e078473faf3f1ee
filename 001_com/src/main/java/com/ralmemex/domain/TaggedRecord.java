/*
 * Holds a three-column record (a reference to a CompositeRecord, a name string and a count) and
 * forwards reset, copying, parsing, printing and column listing to those columns in the fixed
 * order link, name, count. setValue fills the existing column objects, which keeps the array
 * cached by getColumns pointing at the live columns.
 */
package com.ralmemex.domain;

public class TaggedRecord extends DomainVariable
{
DomainEnvironment _env;
public TaggedRecord(DomainEnvironment env)
{

this._env = env;
this.link = new DomainReferenceToCompositeRecord();
this.name = new DomainString();
this.count = new DomainInteger();
};

public DomainReferenceToCompositeRecord link;
public DomainString name;
public DomainInteger count;


/**
 * Array-element form used by getNewInstance. It records the owning array and slot before
 * allocating the columns.
 */
public TaggedRecord (DomainEnvironment env, TaggedRecord[] dvArray, int dvIndex)
{
this._env = env;

this.DVArray = dvArray;
this.DVIndex = dvIndex;
this.link = new DomainReferenceToCompositeRecord();
this.name = new DomainString();
this.count = new DomainInteger();


}


public void reset()
{
this.link.reset();
this.name.reset();
this.count.reset();
}

/**
 * Only the name is wrapped in double quotes. For example, name abc and count 5 give {L,"abc",5},
 * where L is the link's text. The trailing comma after count is removed before the closing brace.
 */
public String toString()
{
StringBuffer ret = new StringBuffer("{");
ret.append(this.link.toString()).append(",");
ret.append("\"").append(this.name.toString()).append("\"").append(",");
ret.append(this.count.toString()).append(",");
ret.deleteCharAt(ret.length()-1).append("}");
return ret.toString();
}

public TaggedRecord setValue(TaggedRecord src) 
{
this._env = src._env;
this.link.setValue(src.link);
this.name.setValue(src.name);
this.count.setValue(src.count);
return this;
};

/**
 * Casts src; anything that is not a TaggedRecord raises ClassCastException.
 */
public DomainVariable setValue(DomainVariable src)
{
return this.setValue((TaggedRecord)src);
};

public DomainVariable setValue(DomainEnvironment env, String s)
{
env.setValueFromString(s, new Object[] {this.link ,this.name ,this.count });
return this;
}

public DomainVariable setValue(DomainEnvironment env, DomainString dvs)
{
env.setValueFromString(dvs, new Object[] {this.link ,this.name ,this.count });
return this;
}

/**
 * Uses the standalone constructor, so this code does not attach the copy to an array slot before
 * filling it from this record.
 */
public DomainVariable copy()
{
return new TaggedRecord(this._env).setValue(this);
};

public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
{
return new TaggedRecord(this._env, (TaggedRecord[])dvArray, dvIndex);
}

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
 * Built lazily on the first call; later calls return the same cached array.
 */
public DomainVariable[] getColumns() 
{
if(this.values == null) {
values = new DomainVariable[3];
values[0] = this.link;
values[1] = this.name;
values[2] = this.count;
}
return values;
}

}
