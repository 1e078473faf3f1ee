package com.ralmemex.domain;

import java.util.ArrayList;

/**
 ** 4J List object.
 ** <p>
 ** A double linked-list of DomainListEntry objects.
 */
public final class DomainList
		extends DomainVariable
		implements Comparable
{

	public static final int KeSTATUS_NORMAL = 0;
	public static final int KeSTATUS_CODENOTFOUND = 130;
	private DomainListEntry first, last;
	private int count;
	private DomainEnvironment env;

	public DomainList(
			DomainEnvironment env)
	{
		this.env = env;

		last = null;
		first = null;
	}

	/* copy object constructor */
	DomainList(
			DomainEnvironment env,
			DomainList l)
	{
		DomainListEntry e;

		this.env = env;

		last = null;
		first = null;

		e = l.first;

		while (e != null) {
			append((DomainListEntry)e.copy());
			e = e.getNext();
		}
	}

	public DomainList(
			DomainEnvironment env,
			DomainList[] array,
			int index)
	{
		this.env = env;

		last = null;
		first = null;

		DVArray = array;
		DVIndex = index;
	}

	public DomainListEntry getFirst() { return (this.first); }

	public void setFirst(DomainListEntry e) { this.first = e; }

	public DomainListEntry getLast() { return (this.last); }

	public void setLast(DomainListEntry e) { this.last = e; }

	/**
	 ** Append a list with a node containing the from string.
	 ** @param name the node content.
	 ** @return a reference to the DomainListEntry.
	 */
	public DomainListEntry append(
			DomainString name)
	{
		if (!name.isTrue()) return(null);

		DomainListEntry c = new DomainListEntry(name);
		return append(c);
	}

	/**
	 ** Insert a node containing the name after where, or append it to the current list when where is null.
	 ** @param env DomainEnvironment
	 ** @param where DomainListEntry
	 ** @param name the node content.
	 ** @return a reference to the DomainListEntry.
	 */
	public static DomainListEntry insert(
			DomainEnvironment env,
			DomainListEntry where,
			String name)
	{
		if(where != null){
			return where.insert(name);
		}
		else{
			DomainList list = env.getCurrentList();
			return list.append(name);
		}
	}

	/**
	 ** Append a list with a node containing the from string.
	 ** @param name the node content.
	 ** @return a reference to the DomainListEntry.
	 */
	public DomainListEntry append(
			String name)
	{
		if((name == null)||(name.length() == 0)) return(null);

		DomainListEntry c = new DomainListEntry(name);
		return append(c);
	}

	/**
	 ** Append the entry e to the end of the list.
	 ** @param e the entry to append.
	 ** @return a reference to the DomainListEntry.
	 */
	DomainListEntry append(
			DomainListEntry e)
	{
		/*
	first of all, append the e to the list
	*/
		e.setPrevious(last);
		if (last != null) last.setNext(e);
		last = e;
		if (first == null) first = e;

		/*
	make this the current list for the new entry
	*/
		e.setList(this);

		/*
	and make sure that e.next is null
	*/
		e.setNext(null);

		/* maintain this list count */
		count++;

		setCCP(e);

		return(e);
	}

	/* Appends a copy of from, with the given attributes, to the list to.
* Return: Status code.
*/
	private static int copyAppend(
			DomainListEntry from,
			DomainList to,
			int[] attributes,
			DomainComponent classID)
			throws DomainInvalidCodeException
	{
		if(from == null) return(KeSTATUS_CODENOTFOUND);

		Object tempAttribute;

		/* put from string in to code */
		DomainListEntry newCode = to.append(from.getName());

		/*
	copy any attributes from the from code to the new code being appended
	*/
		if (attributes != null)
			for (int i = 0; i < attributes.length; i++)
				if ((tempAttribute = from.getAttribute(classID, attributes[i], true)) != null)
					newCode.addAttribute(classID, attributes[i], tempAttribute);

		return(KeSTATUS_NORMAL);
	}

	/**
	 **
	 ** Copy the code one is pointing at to another code.
	 ** @param from from code node.
	 ** @param to to code node.
	 ** @param attributes the array of attributes to copy.
	 ** @param classID id of the owner object.
	 ** @return Status code.
	 */
	public static int copy(
			DomainListEntry from,
			DomainListEntry to,
			int[] attributes,
			DomainComponent classID)
			throws DomainInvalidCodeException
	{ if(from == null) return(KeSTATUS_CODENOTFOUND); else return(from.copy(to, attributes, classID)); }

	/**
	 **
	 ** Copy DomainListEntry one is pointing at to list two.
	 ** @param from from code node.
	 ** @param to to list.
	 ** @param attributes the array of attributes to copy.
	 ** @param classID id of the owner object.
	 ** @return Status code.
	 */
	public static int copy(
			DomainListEntry from,
			DomainList to,
			int[] attributes,
			DomainComponent classID)
			throws DomainInvalidCodeException
	{ return(copyAppend(from, to, attributes, classID)); }

	/**
	 ** Copy the codes in from to another code.
	 ** @param from from code nodes.
	 ** @param to to code node.
	 ** @param attributes the array of attributes to copy.
	 ** @param classID id of the owner object.
	 ** @return Status code.
	 */
	public static int copy(
			ArrayList from,
			DomainListEntry to,
			int[] attributes,
			DomainComponent classID)
			throws DomainInvalidCodeException
	{
		if((from.size() == 0)||(to == null))
			return(KeSTATUS_CODENOTFOUND);
		else
		{
			for (int i = 0; i < from.size(); i++) ((DomainListEntry)from.get(i)).copy(to, attributes, classID);
			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Copy the codes in from to list two.
	 ** @param from from code nodes.
	 ** @param to to list.
	 ** @param attributes the array of attributes to copy.
	 ** @param classID id of the owner object.
	 ** @return Status code.
	 */
	public static int copy(
			ArrayList from,
			DomainList to,
			int[] attributes,
			DomainComponent classID)
			throws DomainInvalidCodeException
	{
		if((from.size() == 0)||(to == null))
			return(KeSTATUS_CODENOTFOUND);
		else
		{
			for (int i = 0; i < from.size(); i++) ((DomainListEntry)from.get(i)).copy(to, attributes, classID);
			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Modify the name using the expression.
	 ** @param cmd Expression to apply.
	 ** @param dup Append new code, else change OLD code name.
	 ** @return the new or original DomainListEntry, or null for an empty list.
	 */
	public DomainListEntry modify40(
			String cmd,
			boolean dup)
	{
		DomainListEntry current_entry = first;
		if(current_entry == null) return(null);

		while (current_entry != last) {
			DomainListEntry next_entry = current_entry.getNext();
			current_entry.modify40(cmd, dup);

			current_entry = next_entry;
		}


		current_entry.modify40(cmd, dup);

		if(dup) current_entry = current_entry.getNext();

		return(current_entry);
	}

	/**
	 ** Modify the name using the expression.
	 ** @param cmd Expression to apply.
	 ** @param dup Append new code, else change OLD code name.
	 */
	public void modify(
			String cmd,
			boolean dup)
	{
		modify40(cmd,dup);
	}

	/**
	 ** Modify the name using the expression.
	 ** @param cmd Expression to apply.
	 ** @param dup Append new code, else change OLD code name.
	 ** @return the new or original DomainListEntry, or null for an empty list.
	 */
	public DomainListEntry modify40(
			DomainString cmd,
			boolean dup)
	{
		DomainListEntry current_entry = first;
		if(current_entry == null) return(null);

		while (current_entry != last) {
			DomainListEntry next_entry = current_entry.getNext();
			current_entry.modify40(cmd.getValue(), dup);

			current_entry = next_entry;
		}

		current_entry.modify40(cmd.getValue(), dup);

		if(dup) current_entry = current_entry.getNext();

		return(current_entry);
	}

	/**
	 ** Modify the name using the expression.
	 ** @param cmd Expression to apply.
	 ** @param dup Append new code, else change OLD code name.
	 */
	public void modify(
			DomainString cmd,
			boolean dup)
	{
		modify40(cmd,dup);
	}

	/**
	 ** Moves the code one is pointing at to another code.
	 ** @param from from code node.
	 ** @param to to code node.
	 ** @return Status code.
	 */
	public static int move(
			DomainListEntry from,
			DomainListEntry to)
	{
		if((from == null)||(to == null))
		{
			return(KeSTATUS_CODENOTFOUND);
		}
		else
		{
			if(from != to) from.move(to);

			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Moves the code one is pointing at to list two.
	 ** @param from from code node.
	 ** @param to to list.
	 ** @return Status code.
	 */
	public static int move(
			DomainListEntry from,
			DomainList to)
	{
		if((from == null)||(to == null))
		{
			return(KeSTATUS_CODENOTFOUND);
		}
		else
		{
			from.move(to);

			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Moves the codes in from to another code.
	 ** @param from from code nodes.
	 ** @param to to code node.
	 ** @return Status code.
	 */
	public static int move(
			ArrayList from,
			DomainListEntry to)
	{
		if((from.size() == 0)||(to == null))
		{
			return(KeSTATUS_CODENOTFOUND);
		}
		else
		{
			for (int i = 0; i < from.size(); i++) ((DomainListEntry)from.get(i)).move(to);

			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Moves the codes in from to list two.
	 ** @param from from code nodes.
	 ** @param to to list.
	 ** @return Status code.
	 */
	public static int move(
			ArrayList from,
			DomainList to)
	{
		if((from.size() == 0)||(to == null))
		{
			return(KeSTATUS_CODENOTFOUND);
		}
		else
		{
			for (int i = 0; i < from.size(); i++) ((DomainListEntry)from.get(i)).move(to);
			return(KeSTATUS_NORMAL);
		}
	}

	/**
	 ** Get the number of nodes in the list.
	 ** @return the number of nodes.
	 */
	public int count() { return (this.count); }

	/**
	 ** Replaces the entries in this list, with the entries in the other list.
	 ** @param l
	 ** @return reference to itself.
	 */
	public DomainList setValue(
			DomainList l)
	{
		DomainListEntry e;

		if(l == this) return(this);

		reset();

		e = l.first;

		while (e != null) {
			append((DomainListEntry)e.copy());
			e = e.getNext();
		}

		return(this);
	}

	/**
	 ** Appends a node with the string to this list.
	 ** @param s
	 ** @return reference to itself.
	 */
	public DomainList setValue(
			DomainString s)
	{
		append(s);

		return(this);
	}

	/**
	 ** Appends a node with the string to this list.
	 ** @param _env: DomainEnvironment object.
	 ** @param value string.
	 ** @return reference to variable it was called on.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			String value)
	{
		_env.LastError.reset();

		/* Make sure it is not null or zero length */
		if((value == null)||(value.length() <= 0))
		{
			_env.LastError.setValue(4);
			reset();
			return(this);
		}

		return(setValue(value));
	}

	/**
	 ** Appends a node with the string to this list.
	 ** @param _env: DomainEnvironment object.
	 ** @param value DomainString.
	 ** @return reference to variable it was called on.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			DomainString value)
	{
		_env.LastError.reset();

		/* Make sure it is not null or zero length */
		if((value == null)||(value.count <= 0))
		{
			_env.LastError.setValue(4);
			reset();
			return(this);
		}

		return(setValue(value));
	}

	/**
	 ** Appends a node with the string to this list.
	 ** @param value the string used for the new node.
	 ** @return this.
	 */
	public DomainList setValue(
			String value)
	{
		append(value);

		return(this);
	}

	/**
	 ** Moves the entry into this list.
	 ** @param value DomainListEntry.
	 ** @return reference to itself.
	 */
	public DomainList setValue(
			DomainListEntry value)
	{
		if(value != null) value.move(this);

		return(this);
	}

	/**
	 ** Replaces the entries in this list, with the entries in the other list.
	 ** @param v DomainList-VariableList.
	 ** @return reference to itself.
	 */
	@Override
	public DomainVariable setValue(DomainVariable v)
	{ return setValue((DomainList)v); }

	/**
	 ** (re)set the value.
	 */
	@Override
	public void reset()
	{ while(first != null) first.delete(); }

	/**
	 ** Lists have no order; always returns -1.
	 */
	public int compareTo(Object o)
	{ return(-1); }

	/**
	 ** Returns the entry at the specified integer position from the head or tail
	 ** @param value integer position.
	 ** @return the DomainListEntry at that position or null.
	 */
	public DomainListEntry toCode(int value)
	{
		if(first == null) return(null);

		if(value == 0) return(null);
		else if(value > 0) return(first.plus((value - 1), false));
		else return(last.plus((value + 1), false));
	}

	/**
	 ** Returns a copy of this list.
	 ** @return a copy of the list.
	 */
	public DomainVariable copy()
	{ return new DomainList(this.env, this); }

	/**
	 ** (re)set the list for use.
	 */
	void clear()
	{ reset(); }

	/**
	 ** Test for true.
	 ** @return true if list has nodes.
	 */
	@Override
	public boolean isTrue()
	{
		if(count > 0)
			return(true);
		else
			return(false);
	}

	/**
	 ** Get the DomainEnvironment for the list.
	 ** @return the DomainEnvironment.
	 */
	public DomainEnvironment getEnv()
	{ return(this.env); }

	public void incCount()
	{ this.count++; }

	public void decCount()
	{ this.count--; }

	public boolean contains(DomainListEntry cmd)
	{
		DomainListEntry r = first;

		while(r != null){
			if(r == cmd) return(true);
			else r = r.getNext();
		}

		return(false);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array,int index)
	{ return new DomainList(this.env,(DomainList[])array,index); }

	public void setCCP(DomainListEntry val)
	{ this.env.CCP.setValue(val); }

	public ArrayList getArrayList()
	{
		DomainListEntry e;

		ArrayList alist = new ArrayList(count);

		e = first;

		while (e != null) {
			alist.add(e);
			e = e.getNext();
		}

		return(alist);
	}
}
