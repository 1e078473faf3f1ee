package com.ralmemex.domain;

/**
 ** 4J Jump object.
 */
public final class DomainJump
		extends DomainVariable
{
	private DomainJumpException e;
	private String label;
	private String frame;

	public DomainJump() {}

	public DomainJump(
			String label,
			String frame)
	{ this.label = label; this.frame = frame; }

	public DomainJump(
			DomainJump[] array,
			int index)
	{ DVArray = array; DVIndex = index; }

	/**
	 ** Test DomainJump object for true.
	 ** @return true or false.
	 */
	@Override
	public boolean isTrue() { return (label != null); }

	/**
	 * Compare this object to another.
	 * @param o the object to compare to.
	 * @return 0 if they are equal, 1 otherwise.
	 */
	public int compareTo(
			Object o)
	{
		if(   java.util.Objects.equals(label, ((DomainJump)o).getLabel())
				&& java.util.Objects.equals(frame, ((DomainJump)o).getFrame())) return 0;
		else return 1;
	}

	public DomainVariable copy()
	{ return new DomainJump(getLabel(), getFrame()); }

	/**
	 ** (re)set the value of the jump object.
	 */
	@Override
	public void reset()
	{
		e = null;
		label = null;
		frame = null;
	}

	String getLabel() { return(label); }
	String getFrame() { return(frame); }

	/**
	 ** Returns the value of the jump object.
	 ** @return the value of this jump object.
	 */
	public DomainJump getValue() { return this; }

	/**
	 ** Sets the value of the jump object.
	 ** <p>
	 ** @param label label to jump to.
	 ** @param frame frame to jump to.
	 ** @return this object.
	 */
	public DomainJump setValue(
			String label,
			String frame)
	{
		this.e = null;
		this.label = label;
		this.frame = frame;

		return this;
	}

	/**
	 ** Sets the value of the jump object, by copying another jump object.
	 ** <p>
	 ** @param j the jump object to borrow from.
	 ** @return this object.
	 */
	public DomainJump setValue(
			DomainJump j)
	{
		e = null;
		label = j.getLabel();
		frame = j.getFrame();

		return this;
	}

	/**
	 ** Sets the value of the jump object, by copying another jump object.
	 ** <p>
	 ** @param v the jump object to borrow from.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainVariable v)
	{ return setValue((DomainJump)v); }

	/**
	 ** Resets the jump object; the string is not converted.
	 ** <p>
	 ** @param _env DomainEnvironment object.
	 ** @param s string.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			String s)
	{
		reset();
		return(this);

	}

	/**
	 ** Resets the jump object; the string is not converted.
	 ** <p>
	 ** @param _env DomainEnvironment object.
	 ** @param s DomainString object.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			DomainString s)
	{
		reset();

		return(this);
	}

	public DomainJumpException getException()
	{
		if (e == null) e = new DomainJumpException(getLabel(), getFrame());

		return e;
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index)
	{ return new DomainJump((DomainJump[])array,index); }
}
