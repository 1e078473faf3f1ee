package com.ralmemex.domain;

public class LinkedRecord extends DomainVariable {
	DomainEnvironment _env;
	DomainVariable[] values;
	public DomainReferenceToOwner owner;
	public DomainReferenceToReference targetRef;
	public DomainReferenceToRelated related;
	public DomainInteger offset;
	public DomainInteger length;
	public DomainString name;

	public LinkedRecord(DomainEnvironment _env) {
		this._env = _env;
		this.owner = new DomainReferenceToOwner();
		this.targetRef = new DomainReferenceToReference();
		this.related = new DomainReferenceToRelated();
		this.offset = new DomainInteger();
		this.length = new DomainInteger();
		this.name = new DomainString();
	}

	/**
	 * Binds the record to slot index of the given array; the field objects are always freshly
	 * created.
	 */
	public LinkedRecord(DomainEnvironment _env, LinkedRecord[] values, int index) {
		this._env = _env;
		this.DVArray = values;
		this.DVIndex = index;
		this.owner = new DomainReferenceToOwner();
		this.targetRef = new DomainReferenceToReference();
		this.related = new DomainReferenceToRelated();
		this.offset = new DomainInteger();
		this.length = new DomainInteger();
		this.name = new DomainString();
	}

	public void reset() {
		this.owner.reset();
		this.targetRef.reset();
		this.related.reset();
		this.offset.reset();
		this.length.reset();
		this.name.reset();
	}

	/**
	 * Only the name is wrapped in double quotes; the reference fields print through their own
	 * toString.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer().append("{");
			sb.append(this.owner.toString()).append(",");
			sb.append(this.targetRef.toString()).append(",");
			sb.append(this.related.toString()).append(",");
			sb.append(this.offset.toString()).append(",");
			sb.append(this.length.toString()).append(",");
			sb.append("\"").append(this.name.toString()).append("\"").append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Copies into the existing field objects and also takes the source's environment.
	 */
	public LinkedRecord setValue(LinkedRecord other) {
		this._env = other._env;
		this.owner.setValue(other.owner);
		this.targetRef.setValue(other.targetRef);
		this.related.setValue(other.related);
		this.offset.setValue(other.offset);
		this.length.setValue(other.length);
		this.name.setValue(other.name);
		return this;
	}

	public DomainVariable setValue(DomainVariable other) {
		return setValue((LinkedRecord)other);
	}

	public DomainVariable setValue(DomainEnvironment _env, String rawValue) {
		// The environment assigns parsed parts by position, so this order must match getColumns.
		_env.setValueFromString(rawValue, new Object[] {this.owner, this.targetRef, this.related, this.offset, this.length, this.name});
		return this;
	}

	public DomainVariable setValue(DomainEnvironment _env, DomainString rawValue) {
		_env.setValueFromString(rawValue, new Object[] {this.owner, this.targetRef, this.related, this.offset, this.length, this.name});
		return this;
	}

	/**
	 * The copy starts from new field objects and shares none with this record.
	 */
	public DomainVariable copy() {
		return new LinkedRecord(this._env).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] values, int index) {
		return (DomainVariable) new LinkedRecord(this._env, (LinkedRecord[]) (LinkedRecord[])values, index);
	}

	public int compareTo(Object otherValue) {
		return 0;
	}

	/**
	 * Always false, whatever the fields hold.
	 */
	public boolean isTrue() {
		return false;
	}

	/**
	 * Cached after the first call; its entries are the live field objects, so later updates show
	 * through.
	 */
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			this.values = new DomainVariable[6];
			this.values[0] = this.owner;
			this.values[1] = this.targetRef;
			this.values[2] = this.related;
			this.values[3] = this.offset;
			this.values[4] = this.length;
			this.values[5] = this.name;
		}
		return this.values;
	}
}
