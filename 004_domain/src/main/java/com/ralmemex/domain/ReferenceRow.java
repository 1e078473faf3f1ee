/*
 * Holds one six-column record (owner, parent, child, two integers and a label) as domain variables
 * that can be reset, copied field by field, filled from a string or listed as columns. Both
 * constructors create fresh field objects, and the second also records the owning array and slot,
 * which getNewInstance uses when building array elements. toString, both string setters and
 * getColumns all use the same column order, so adding or moving a field means changing every one
 * of them together.
 */
package com.ralmemex.domain;

public class ReferenceRow extends DomainVariable  {

    DomainEnvironment environment;
    /**
     * Built lazily by getColumns on first call; it holds the same field objects, not copies, so
     * writing through it changes this row.
     */
    DomainVariable[] values;
	
    public DomainReferenceToOwner owner;
	
    public DomainReferenceToReference parent;
	
    public DomainReferenceToChild child;
	
    public DomainInteger first;
	
    public DomainInteger second;
	
    public DomainString label;
	
	public ReferenceRow(DomainEnvironment environment) {
		this.environment = environment;
		owner = new DomainReferenceToOwner();
		parent = new DomainReferenceToReference();
		child = new DomainReferenceToChild();
		first = new DomainInteger();
		second = new DomainInteger();
		label = new DomainString();
	}

	public ReferenceRow(DomainEnvironment environment, ReferenceRow[] array, int index) {
		this.environment = environment;
		DVArray = array;
		DVIndex = index;
		owner = new DomainReferenceToOwner();
		parent = new DomainReferenceToReference();
		child = new DomainReferenceToChild();
		first = new DomainInteger();
		second = new DomainInteger();
		label = new DomainString();
	}
	
	public void reset() {
		owner.reset();
		parent.reset();
		child.reset();
		first.reset();
		second.reset();
		label.reset();
	}

	@Override
	public String toString() {
		StringBuffer Result = new StringBuffer();
		Result.append("{");
		Result.append(owner.toString()).append(",");
		Result.append(parent.toString()).append(",");
		Result.append(child.toString()).append(",");
		Result.append(first.toString()).append(",");
		Result.append(second.toString()).append(",");
		Result.append("\"").append(label.toString()).append("\"").append(",");
		// Drops the comma left after the last column before closing, so a row prints as
		// owner,parent,child,first,second,"label" inside braces.
		Result.deleteCharAt(Result.length()-1).append("}");
		return Result.toString();
	}
	
	/**
	 * Copies each column through that column's own setValue and also adopts the source row's
	 * environment; this row keeps its own field objects.
	 */
	public ReferenceRow setValue(ReferenceRow from) {
		this.environment = from.environment;
		this.owner.setValue(from.owner);
		this.parent.setValue(from.parent);
		this.child.setValue(from.child);
		this.first.setValue(from.first);
		this.second.setValue(from.second);
		this.label.setValue(from.label);
		return this;
	}
	
	/**
	 * set the value of this domain from the another domain
	 * @param from
	 */
	public DomainVariable setValue(DomainVariable from) { 
		// An argument that is not a ReferenceRow fails here with ClassCastException.
		return setValue((ReferenceRow)from);
	}
	
	public DomainVariable setValue(DomainEnvironment environment, String value) {
		// The six fields are handed to the environment in column order, the same order as
		// getColumns and toString, so the string's values must follow that order.
		environment.setValueFromString(value, new Object[] {
		this.owner,
		this.parent,
		this.child,
		this.first,
		this.second,
		this.label,
		});
		return this;
	}
	
	public DomainVariable setValue(DomainEnvironment environment, DomainString value) {
		environment.setValueFromString(value, new Object[] {
		this.owner,
		this.parent,
		this.child,
		this.first,
		this.second,
		this.label,
		});
		return this;
	}
	
	public DomainVariable copy() {
		return new ReferenceRow(environment).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] parent, int index) {
		// The parent array must really be a ReferenceRow[], or the cast throws; the new element
		// shares this row's environment.
		return new ReferenceRow(environment, (ReferenceRow[])parent, index);
	}

	public int compareTo(Object other) {
		return 0;
	}
	
	public boolean isTrue() {
		return false;
	}
	
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			this.values = new DomainVariable[6];
			this.values[0] = this.owner;
			this.values[1] = this.parent;
			this.values[2] = this.child;
			this.values[3] = this.first;
			this.values[4] = this.second;
			this.values[5] = this.label;
		}
		return values;
	}
}
