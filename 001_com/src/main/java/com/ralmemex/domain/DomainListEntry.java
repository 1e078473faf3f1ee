package com.ralmemex.domain;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Implements list code.
 */
public final class DomainListEntry extends DomainVariable implements Comparable
{
	private static final int EXP_ATTR_VIRTUAL = 1;					// KeEXPATTR_VIRTUAL);
	private static final int EXP_ATTR_CLASS =   2;					// KeEXPATTR_CLASS);

	private static final int KE_ATTR_NAME =     4; 					// KeATTR_NAME);
	private static final int KE_ATTR_CNAME =    8; 					// KeATTR_CNAME);

	public static final int KeSTATUS_NORMAL =				0x000000;
	public static final int KeSTATUS_CODENOTFOUND =			0x000082;

	private HashMap attributes = null;

	private boolean deleted = false;

	private DomainList list = null;
	private DomainListEntry previous = null;
	private DomainListEntry next = null;

	private DomainString name;

	/**
	 * Construct a list code with the given name.
	 *
	 * @param name String - Name of code in list.
	 */
	public DomainListEntry(String name)
	{
		super();
		this.name = new DomainString(name);
	}

	/**
	 * Construct a list code with the given name.
	 *
	 * @param name DomainString - Name of code in list.
	 */
	public DomainListEntry(DomainString name)
	{
		super();
		this.name = new DomainString(name);
	}

	/**
	 * Construct a list code with the given name and number of attributes.
	 *
	 * @param name DomainString - Name of code in list.
	 * @param numberOfAttributes int - Number of attributes.
	 */
	DomainListEntry(DomainString name, int numberOfAttributes)
	{
		super();
		this.attributes = (numberOfAttributes != 0 ? new HashMap(numberOfAttributes) : null);
		this.name = new DomainString(name);
	}

	/**
	 * Gets the next list code in the list.
	 *
	 * @return DomainListEntry - The next code in the list.
	 */
	public DomainListEntry getNext() { return this.next; }

	/**
	 * Sets the current code's next pointer to another code in the list.
	 *
	 * @param e DomainListEntry - The code to set next pointer to.
	 */
	public void setNext(DomainListEntry e) { this.next = e; }

	/**
	 * Gets the previous list code in the list.
	 *
	 * @return DomainListEntry - The previous code in the list.
	 */
	public DomainListEntry getPrevious() { return this.previous; }

	/**
	 * Sets the current code's previous pointer to another code in the list.
	 *
	 * @param e DomainListEntry - The code to set previous pointer to.
	 */
	public void setPrevious(DomainListEntry e) { this.previous = e; }

	/**
	 * Get the DomainList associated with the code.
	 *
	 * @return DomainList - The code's DomainList.
	 */
	public DomainList getList() {
		return list;
	}

	/**
	 * Sets the code's DomainList.
	 *
	 * @param l DomainList - The code's DomainList.
	 */
	public void setList(DomainList l)
	{
		list = l;
	}

	/**
	 * Remove the code from its list and relink its neighbours.
	 *
	 * @return DomainListEntry - The code that followed the removed code.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainListEntry remove() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		if(previous != null)
		{
			previous.next = next;
		}

		if(next != null)
		{
			next.previous = previous;
		}

		list.setCCP(next);

		list.decCount();

		if(list.getFirst() == this)
		{
			list.setFirst(next);
		}
		if(list.getLast() == this)
		{
			list.setLast(previous);
		}

		return next;
	}

	/**
	 * Remove the code from its list and mark it as deleted.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public void delete() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		remove();

		deleted = true;
	}

	/**
	 * Gets the code's name.
	 *
	 * @return DomainString - The code's name.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainString getName() throws DomainInvalidCodeException {
		if(deleted)	{
			throw new DomainInvalidCodeException();
		}

		return this.name;
	}

	/**
	 * Gets the code's name but does not check for deleted status.
	 *
	 * @return DomainString - The code's name.
	 */
	public DomainString getNameSure() {
		return this.name;
	}

	/**
	 * Gets the code's "child" name (the part after the first dot).
	 *
	 * @return DomainString - The code's cname.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainString getCname() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		int i = name.indexOf(".");
		if(i != 0)
		{
			return name.substring(1+i, name.length() - (1+i));
		}
		else
		{
			return name;
		}
	}

	/**
	 * Gets a reference to the list that the list code is attached to.
	 *
	 * @return DomainReferenceToList - The list reference.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainReferenceToList getRefToList() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		return new DomainReferenceToList(list);
	}

	/**
	 * Return the list code cnum codes away from the current list code, or null when the list is exhausted.
	 *
	 * @param cnum int - Number of codes to count; a negative count reverses the direction.
	 * @param wrap boolean - Whether to walk backwards instead of forwards.
	 * @return DomainListEntry - The resulting list code.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainListEntry plus(int cnum, boolean wrap) throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		DomainListEntry ee = this;

		if(cnum < 0)
		{
			wrap = !wrap;
			cnum = -cnum;
		}

		while(ee != null && cnum != 0)
		{
			ee = wrap ? ee.previous : ee.next;
			cnum--;
		}

		return ee;
	}

	/**
	 * Gets the cnum-th list code with the same name, starting at the current code (counting backwards for a negative cnum);
	 * null is returned when there is no more matching code or cnum is zero.
	 *
	 * @param cnum int - Number of matching codes to count.
	 * @return DomainListEntry - The resulting list code.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public DomainListEntry occur(int cnum) throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		if(cnum == 0)
		{
			return null;
		}

		boolean wrap = false;
		if(cnum < 0)
		{
			wrap = true;
			cnum = -cnum;
		}
		DomainListEntry ee = this;

		while(ee != null)
		{
			if(name.compareTo(ee.name) == 0)
			{
				cnum--;
			}
			if(cnum < 1)
			{
				break;
			}
			ee = wrap ? ee.previous : ee.next;
		}

		return ee;
	}

	/**
	 * For a numbered attribute, get the DomainVariable attached to the code.
	 *
	 * @param classID DomainComponent - Creates an instance of the relevant attrib class.
	 * @param key int - The number identifying the attrib.
	 * @param simple boolean - Simple retrieval: if no value is attached yet, null is returned and nothing is created
	 *                         or executed. For the name and cname attribs the current code name is filled in.
	 * @return Object - The attrib's value.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public Object getAttribute(DomainComponent classID, int key, boolean simple) throws DomainInvalidCodeException
	{
		return getAttribute(classID, key, instrumentAttrKey(classID._classID, key), simple);
	}
	public Object getAttribute(DomainComponent classID, int key, Integer ikey, boolean simple) throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		if(attributes == null)
		{
			attributes = new HashMap(4);
		}

		Object obj = attributes.get(ikey);

		if(obj == null)
		{
			if(simple)
			{
				return null;
			}

			obj = classID.newAttributeInstance(key);

			if((key & EXP_ATTR_VIRTUAL) != 0)
			{
				Object args[] = new Object[3];
				DomainString leftover = new DomainString();
				args[0] = new DomainInteger(key);
				args[1] = leftover;
				args[2] = obj;
				list.getEnv().executeAttributeFrame(name.toString(), args, leftover, true, true, null);
			}

			attributes.put(ikey, obj);
		}

		switch(key)
		{
			case KE_ATTR_NAME :
				((DomainString)obj).setValue(getName());
				break;
			case KE_ATTR_CNAME :
				((DomainString)obj).setValue(getCname());
				break;
			default :
				break;
		}

		return obj;
	}

	/**
	 * For a numbered attrib, remove any DomainVariable attached to the codes current attribs.
	 *
	 * @param classID DomainComponent - The class the attrib belongs to.
	 * @param key int - The number identifying the attrib.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public void removeAttribute(DomainComponent classID, int key) throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		Integer ikey = instrumentAttrKey(classID._classID, key);

		if(attributes != null)
		{
			attributes.remove(ikey);
		}
	}

	public void reset() {}

	/**
	 * Removes all attribute values from the code's current set of attachable attribs, further references to existing associated attribs will be invalid.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	public void resetAttributes() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		if(attributes != null)
		{
			attributes.clear();
		}
	}

	/**
	 * Removes all class attribute values of the given class from the code's current set of attachable attribs, further references to
	 * existing associated attribs will be invalid.
	 */
	public void resetClassAttributes(DomainComponent classID)
	{
		Integer ikey = instrumentAttrKey(classID._classID, EXP_ATTR_CLASS);

		if(attributes != null)
		{
			Iterator i = attributes.keySet().iterator();
			while( i.hasNext())
			{
				Integer val = (Integer) i.next();

				if((val.intValue() & EXP_ATTR_CLASS) != 0 && (val.intValue() >> 18) == (ikey.intValue() >> 18))
				{
					i.remove();
				}
			}
		}
	}

	/**
	 * Assigns the value of a list code; this method is a no-op.
	 *
	 * @param v DomainVariable - Value to assign.
	 *
	 * @return DomainVariable - This code, unchanged.
	 */
	public DomainVariable setValue(DomainVariable v) {
		return this;
	}

	/**
	 * Assigns the value of a list code; this method is a no-op.
	 *
	 * @param s String - Value to assign.
	 *
	 * @return DomainVariable - This code, unchanged.
	 */
	public DomainVariable setValue(DomainEnvironment _env, String s) {
		return this;
	}

	/**
	 * Assigns the value of a list code; this method is a no-op.
	 *
	 * @param s DomainString - Value to assign.
	 *
	 * @return DomainVariable - This code, unchanged.
	 */
	public DomainVariable setValue(DomainEnvironment _env, DomainString s) {
		return this;
	}

	/**
	 * Deep-copies an attribute value; arrays are copied element by element.
	 */
	static private Object copyAttribute(Object src)
	{
		if(src.getClass().isArray())
		{
			Object dest = Array.newInstance(src.getClass().getComponentType(), Array.getLength(src));
			for(int i = 0; i < Array.getLength(src); i++)
			{
				Object s = Array.get(src, i);
				Array.set(dest, i, s == null ? null : copyAttribute(s));
			}
			return dest;
		}
		else
		{
			return ((DomainVariable)src).copy();
		}
	}

	void addAttribute(DomainComponent classID, int key, Object src) throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}

		Integer ikey = instrumentAttrKey(classID._classID, key);

		if(attributes == null)
		{
			attributes = new HashMap(4);
		}

		Object obj = attributes.get(ikey);
		if(obj != null)
		{
			attributes.remove(obj);
		}

		attributes.put(ikey, copyAttribute(src));
	}

	void markAsDeleted() throws DomainInvalidCodeException
	{
		if(deleted)
		{
			throw new DomainInvalidCodeException();
		}
		deleted = true;
	}

	/**
	 * Is the value of the code true or false? It is false once the code has been deleted.
	 *
	 * @return boolean - True or false.
	 */
	public boolean isTrue() { return !deleted; }

	/**
	 * Is a list code contained in the given list?
	 *
	 * @param l DomainList - The list to test.
	 *
	 * @return boolean - If the current code is contained within the list.
	 */
	public boolean isIn(DomainList l) {
		return l.contains(this);
	}

	/**
	 * Is a list code among the codes returned by a code query.
	 *
	 * @param q DomainCodeQuery - The query to test.
	 *
	 * @return boolean - If the query returns the current code.
	 */
	public boolean isIn(DomainCodeQuery q)
	{
		DomainListEntry e;

		while((e = q.next()) != null)
		{
			if(this == e)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Compares the name of the current code with another code.
	 *
	 * @param o Object - The list code to compare with.
	 *
	 * @return int - Negative if less than, positive if greater than or zero if equal.
	 */
	public int compareTo(Object o)
	{
		if(o == null)
		{
			throw new DomainNullCodeException();
		}
		return name.compareTo(((DomainListEntry)o).getName());
	}

	public DomainVariable copy()
	{
		DomainListEntry newCode = null;

		if(attributes != null)
		{
			newCode = new DomainListEntry(name, attributes.size());
			Set attributeSet = attributes.keySet();
			for(Iterator iter = attributeSet.iterator(); iter.hasNext();)
			{
				Integer ikey = (Integer)iter.next();
				Object attributeVariable = attributes.get(ikey);
				try
				{
					newCode.attributes.put(ikey, copyAttribute(attributeVariable));
				}
				catch(DomainInvalidCodeException e) {}
			}
		}
		else
		{
			newCode = new DomainListEntry(name);
		}
		return newCode;
	}

	private DomainListEntry copy(int[] attributes, DomainComponent classID)
	{
		DomainListEntry newCode = null;
		if(attributes != null)
		{
			newCode = new DomainListEntry(name, attributes.length);

			for(int i = 0; i < attributes.length; ++i)
			{
				Object tempAttribute = null;
				if((tempAttribute = getAttribute(classID, attributes[i], true)) != null)
				{
					newCode.addAttribute(classID, attributes[i], tempAttribute);
				}
			}
		}
		else
		{
			newCode = new DomainListEntry(name);
		}
		return newCode;
	}

	/**
	 * Make a copy of the current list entry and insert it before the given list entry.
	 *
	 * @param to DomainListEntry - Code to insert the copy before.
	 * @param attributes int[] - Numbered attribs to copy.
	 *
	 * @return int - Status, non-zero indicates an error condition.
	 */
	public int copy(DomainListEntry to, int[] attributes, DomainComponent classID)
	{
		if(to == null)
		{
			return KeSTATUS_CODENOTFOUND;
		}

		DomainListEntry newCode = copy(attributes, classID);
		newCode.insert(to);
		return KeSTATUS_NORMAL;
	}

	/**
	 * Make a copy of the current list entry into the given list.
	 *
	 * @param to DomainList - List to copy code into.
	 * @param attributes int[] - Numbered attribs to copy.
	 *
	 * @return int - Status, non-zero indicates an error condition.
	 */
	public int copy(DomainList to, int[] attributes, DomainComponent classID)
	{
		if(to == null)
		{
			return KeSTATUS_CODENOTFOUND;
		}

		DomainListEntry newCode = copy(attributes, classID);
		to.append(newCode);
		return KeSTATUS_NORMAL;
	}

	/**
	 * Is current list entry equal to the given list entry.
	 *
	 * @param c Object - The code to compare to.
	 *
	 * @return boolean - If the argument is this very code.
	 */
	public boolean equals(Object c)
	{
		return this == c;
	}

	/**
	 * Execute the frame named by the prefix followed by the code name from its first dot on.
	 *
	 * @param leftover DomainString - Result to return after execute if any.
	 * @param prefix String - Prefix of the frame name.
	 * @param args Object[] - args to execute frame.
	 *
	 * @return boolean - False if the code name has no dot after its first character or the frame returned null.
	 */
	public boolean execute(DomainString leftover, String prefix, Object[] args)
	{
		String code = this.name.getValue();
		int smax = code.indexOf('.');

		if(smax > 0)
		{
			String frame = prefix + code.substring(smax);
			return list.getEnv().executeExecuteFrame(frame, args, leftover, null) != null;
		}

		return false;
	}

	/**
	 * Used by modify.
	 *
	 * @param command String - String to match and dup with.
	 * @param dup boolean - Whether to dup or not.
	 * @return DomainListEntry - The current code.
	 */
	public DomainListEntry modify40(String command, boolean dup)
	{
		DomainString s = name.modify(command);
		if (dup)
		{
			DomainListEntry e = new DomainListEntry(s);
			if(next != null)
			{
				e.insert(next);
			}
			else
			{
				list.append(e); // Append as last
			}
		}
		else
		{
			name = s;
		}
		return this;
	}

	/**
	 * Modify the name of a code using a special DomainString modify routine.
	 *
	 * @param command String - String to match and dup with.
	 * @param dup boolean - Wether to dup or not.
	 */
	public void modify(String command, boolean dup) {
		modify40(command, dup);
	}

	/**
	 * Move list code contained in the current list to the end of the given list.
	 *
	 * @param destinationList DomainList The list to move to.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	void move(DomainList destinationList) throws DomainInvalidCodeException
	{
		remove();
		destinationList.append(this);
	}

	/**
	 * Move list code contained in the current list to the given list code location in its list.
	 *
	 * @param e DomainListEntry The code to move before.
	 *
	 * @exception DomainInvalidCodeException When the code references an item already deleted.
	 */
	void move(DomainListEntry e)
	{
		if(e != this)
		{
			remove();
			insert(e);
		}
	}

	/**
	 * Insert a new list code with the given name before the current code.
	 *
	 * @param name String The name to insert.
	 *
	 * @return DomainListEntry - The new code.
	 */
	public DomainListEntry insert(String name)
	{
		DomainListEntry e = new DomainListEntry(name);
		return e.insert(this);
	}

	/**
	 * Insert the current code before the given list code location.
	 *
	 * @param where DomainListEntry - The code to insert before.
	 *
	 * @return DomainListEntry - The current code.
	 */
	public DomainListEntry insert(DomainListEntry where)
	{
		next = where;
		previous = where.previous;
		where.previous = this;
		if(previous != null)
		{
			previous.next = this;
		}
		list = where.getList();
		if(list.getFirst() == where)
		{
			list.setFirst(this);
		}

		list.incCount();

		return this;
	}

	/**
	 * Convert the code's cname to a String.
	 *
	 * @return String - The String representing the code.
	 */
	public String toString()
	{
		try
		{
			return getCname().toString();
		}
		catch(DomainInvalidCodeException e)
		{
			throw new NullPointerException();
		}
	}

	/**
	 * Search the list to find this code.
	 *
	 * @return int - One-based location index, or zero if not found.
	 *
	 * @exception DomainInvalidCodeException - When the code references an item already deleted.
	 */
	public int toInt() throws DomainInvalidCodeException
	{
		int count = 0;
		for(DomainListEntry entry = list.getFirst(); entry != null; entry = entry.next)
		{
			count++;
			if(entry == this)
			{
				return count;
			}
		}
		return 0;
	}

	protected static Integer instrumentAttrKey(int classid, int key)
	{
		return new Integer((key & EXP_ATTR_CLASS) != 0 ? (classid << 18) + key : key);
	}

	/**
	 * List codes are not allocated from arrays.
	 *
	 * @param array DomainVariable[] The array to allocate from.
	 * @param index int The location in the array.
	 *
	 * @return DomainVariable - Always null.
	 */
	public DomainVariable getNewInstance(DomainVariable[] array, int index)
	{
		return null;
	}
}
