/*
 * Holds one DomainBit column, created with the argument 7, as a DomainVariable that can be reset,
 * printed, copied and filled from text. Copies go column by column into the tuple's own objects,
 * and text is parsed by the environment into the column passed inside an Object array. getColumns
 * hands out that same column object, so writes through it change this tuple.
 */
package com.ralmemex.domain;

public class BitTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	public DomainBit bits7;

	public BitTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		bits7 = new DomainBit(7);
	}

	public BitTuple(DomainEnvironment env, BitTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		bits7 = new DomainBit(7);
	}

	@Override
	public void reset() {
		bits7.reset();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		sb.append(bits7.toString()).append(",");

		// Removes the comma left after the single column, so a column printing as x gives {x}.
		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public BitTuple setValue(BitTuple other)
	{
		// Copying also takes over the source's environment, which later copy and getNewInstance
		// calls on this tuple then use.
		_env = other._env;
		this.bits7.setValue(other.bits7);

		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((BitTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		env.setValueFromString(valueString, new Object[]{bits7});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{bits7});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		return new BitTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		return new BitTuple(_env, (BitTuple[])array, index);
	}


	@Override
	public int compareTo(Object other) {
		int result = 0;
		return result;
	}

	@Override
	public boolean isTrue() {
		boolean result = false;
		return result;
	}

	@Override
	public DomainVariable[] getColumns()
	{
		if (values == null)
		{
			values = new DomainVariable[1];
			values[0] = bits7;
		}
		return values;
	}
	
}
