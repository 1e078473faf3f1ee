/*
 * Defines nodes of a table-definition tree: siblings chain through next, children hang off
 * components, and each node carries computed size, offset, string and column counts. Add builds
 * the chains, TblRowLayout assigns offsets and sizes, and TblFormatCount gives the byte count that
 * TblFillColForm then writes for a component list.
 */
package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;

public final class TBLStruct
{
	// definition types
	public static final int TblDEFN_LAYOUT = 0;
	public static final int TblDEFN_STRUCT = 1;
	public static final int TblDEFN_BITMASK = 2;
	public static final int TblDEFN_INDEX = 3;
	public static final int TblDEFN_ARRAY = 4;
	public static final int TblDEFN_COLUMN = 5;
	public static final int TblDEFN_KEY = 6;
	
	// these fields are hardwired for internal structure design
	TBLStruct next;
	TBLStruct back;
	TBLStruct components;
	DomainString sname;
	TBLTable table;
	int type;
	int elements;
	int offset;
	int length;
	int bitmask;
	int datatype;
	int strix;
	int numstr;
	int coloff;
	int numcol;
	int precision;
	int srcOffset;
	int srcString;
	int srcColumn;
	boolean visited;
	public DomainString name;
	
	/**
	 * Appends newdef at the tail of head's chain by walking next; on an empty chain newdef becomes
	 * sParentHead's first child or, if that is null, tParentHead's layout, so tParentHead must
	 * then be non-null.
	 */
	public static void Add(TBLStruct sParentHead, TBLTable tParentHead, TBLStruct head, TBLStruct newdef)
	{
		if (head == null)
		{
			if (sParentHead != null)
			{
				// fixed structure
				sParentHead.components = newdef;
			}
			else
			{
				// layout
				tParentHead.layout = newdef;
			}
		}
		else
		{
			TBLStruct def;
			for (def = head; def.next != null; def = def.next);
			def.next = newdef;
		}
	}

	/**
	 * Copies every field; links and table stay shared references, while non-null sname and name
	 * are rebuilt as new DomainString objects.
	 */
	public void copy(TBLStruct from)
	{
		this.next = from.next;
		this.back = from.back;
		this.components = from.components;
		if (from.sname != null)
			this.sname = new DomainString(from.sname);
		else
			this.sname = null;
		this.table = from.table;
		this.type = from.type;
		this.elements = from.elements;
		this.offset = from.offset;
		this.length = from.length;
		this.bitmask = from.bitmask;
		this.datatype = from.datatype;
		this.strix = from.strix;
		this.numstr = from.numstr;
		this.coloff = from.coloff;
		this.numcol = from.numcol;
		this.precision = from.precision;
		this.srcOffset = from.srcOffset;
		this.srcString = from.srcString;
		this.srcColumn = from.srcColumn;
		this.visited = from.visited;
		if (from.name != null)
			this.name = new DomainString(from.name);
		else
			this.name = null;
	}

	/**
	 * Returns exactly the bytes TblFillColForm writes for the same components and index, checked
	 * case by case, so callers can size po first; nested cases recurse and add one terminator
	 * byte.
	 */
	public int TblFormatCount(int index)
	{
		int count = 0;
		TBLStruct col;
		// add the columns
		for (col = components; col != null; col = col.next)
		{
			count++; // type byte
			switch (col.datatype)
			{
				case 11: // TBLStruct
					count++;
					count += col.components.TblFormatCount(index);
				break;

				case 12:
					count++; // count
					count += col.elements * col.TblFormatCount(index);
				break;

				case 10:
					count += 3 + col.name.length();
				break;

				case 14:
				break; // NULL (no length or column)

				case 13:
				case 21:
					count += 2; // length
					if (index != 0)
						count += 5; // V Number, column
				break;

				case 15:
				case 16:
					count += 6; // length, V Number, column
				break;

				case 17: // length + TBLStruct
					count += 5;
					count += col.components.TblFormatCount(index);
				break;
				default:
					if (index != 0)
						count += 5; // V Number, column
				break;
			}
		}
		
		return count;
	}

	/**
	 * Writes each component as a type byte plus payload from po[idx] and returns the index after
	 * the last byte; po needs TblFormatCount(index) bytes of room.
	 */
	public int TblFillColForm(byte[] po, int idx, int index)
	{
		TBLStruct col;
		int pos = idx;
		int pend;
		int len;
		
		for (col = components; col != null; col = col.next)
		{
			po[pos++] = (byte) col.datatype;
			switch (col.datatype)
			{
				case 11: // structure
					pos = col.components.TblFillColForm(po, pos, index);
					po[pos++] = (byte) 0;
				break;

				case 10:
					len = col.name.length();
					po[pos] = (byte) col.offset;
					po[pos + 1] = (byte) col.bitmask;
					po[pos + 2] = (byte) len;
					System.arraycopy(col.name.toByteArray(), 0, po, pos + 3, len);
					pos += 3 + len;
				break;

				case 12:
					for (len = 0; len < col.elements; len++)
						pos = col.TblFillColForm(po, pos, index);
					po[pos++] = 0;
				break;

				case 14: // NULL (no length or column)
				break;

				case 13:
				case 21:
					TBLTable.putShort(po, pos, (short) col.length);
					pos += 2;
					if (index != 0)
					{
						po[pos++] = (byte) 20;
						TBLTable.putShort(po, pos, (short) col.srcOffset);
						TBLTable.putShort(po, pos + 2, (short) col.srcColumn);
						pos += 4;
					}
				break;

				case 15:
					TBLTable.putShort(po, pos, (short) col.precision);
					TBLTable.putShort(po, pos + 2, (short) col.srcOffset);
					TBLTable.putShort(po, pos + 4, (short) col.srcColumn);
					pos += 6;
				break;

				case 16:
					TBLTable.putShort(po, pos, (short) col.length);
					TBLTable.putShort(po, pos + 2, (short) col.srcString);
					TBLTable.putShort(po, pos + 4, (short) col.srcColumn);
					pos += 6;
				break;
				
				case 17:
					// allot length
					TBLTable.putShort(po, pos, (short) col.components.length);
					// Leaves two shorts: the nested structure's length, then a slot patched once
					// the nested entries are written.
					pos += 4; // next position
					pend = col.components.TblFillColForm(po, pos, index);
					po[pend++] = 0;
					// fill in length, counted from the start of this entry
					len = pend - pos + 4;
					TBLTable.putShort(po, pos - 2, (short) len);
					pos = pend;
				break;

				default:
					if (index != 0)
					{
						po[pos++] = (byte) 20;
						TBLTable.putShort(po, pos, (short) col.srcOffset);
						TBLTable.putShort(po, pos + 2, (short) col.srcColumn);
						pos += 4;
					}
				break;
			}
		}

		// return offset
		return (pos);
	}

	/**
	 * create structure layout
	 * @return 0, or the nonzero result of a nested layout
	 * @throws DomainException if a nested definition is missing or of the wrong type
	 */
	public int TblRowLayout() throws DomainException
	{
		TBLStruct col, sdef;
		int tcol;

		length = 0;
		numstr = 0;
		numcol = 0;
		bitmask = 0x80;
		// figure out the columns
		for (col = components; col != null; col = col.next)
		{
			col.offset = length;
			col.strix = numstr;
			col.coloff = numcol;
			col.numcol = 1; // default to non-composite
			switch (col.datatype)
			{
			case 10 :
				// Bit columns share one byte, starting at bit 0x80: each takes length 0 unless it
				// is last or uses the eighth bit. Example: eight in a row get 0x80 down to 0x01;
				// the eighth shifts bitmask to 0, takes length 1, and the next starts a fresh
				// byte.
				col.length = col.next == null ? 1 : 0;
				col.bitmask = bitmask;
				if ((bitmask >>= 1) == 0)
				{
					col.length = 1;
					bitmask = 0x80;
				}
				break;
			case 12 :
				// recurse into the structure to find the layout
				length += col.elements * (tcol = col.TblRowLayout());
				if (tcol != 0)
					return (tcol);
				break;
			case 1 :
				col.length = 1;
				break;
			case 2 :
				col.length = 2;
				break;
			case 3 :
				col.length = 3;
				break;
			case 4 :
			case 7 :
			case 15 :
				col.length = 4;
				break;
			case 6 :
			case 9 :

				col.length = 8;
				break;
			case 5 : // single string
			case 8 :
				col.numstr = 1;
				break;
			case 11 : // structure
				// Resolve/Recurse into a structure
				sdef = col.components;
				if (sdef == null)
					throw new DomainException("ASSERT(sdef)");
				if (sdef.type != TblDEFN_STRUCT)
					throw new DomainException("ASSERT(sdef->type == TblDEFN_STRUCT)");
				// Zero length and string count mark a definition not yet laid out, so a shared
				// structure is laid out once and reused.
				if (sdef.length == 0 && sdef.numstr == 0)
				{
					tcol = sdef.TblRowLayout();
					if (tcol != 0)
						return (tcol);
				}
				col.length = sdef.length;
				col.numstr = sdef.numstr;
				col.numcol = sdef.numcol;
				break;
			case 17 : // segment of bitmask
				// Resolve/Recurse into a bit mask
				sdef = col.components;
				if (sdef == null)
					throw new DomainException("ASSERT(sdef)");
				if (sdef.type != TblDEFN_BITMASK)
					throw new DomainException("ASSERT(sdef->type == TblDEFN_BITMASK)");
				if (sdef.length == 0 && sdef.numstr == 0)
				{
					tcol = sdef.TblRowLayout();
					if (tcol != 0)
						return (tcol);
				}
				col.length = sdef.length;
				col.numstr = sdef.numstr;
				break;
			}
			// An array occupies elements copies; elements 0 takes no space, strings or columns.
			length += col.elements * col.length;
			numstr += col.elements * col.numstr;
			numcol += col.elements * col.numcol;
		}
		return (0);
	}

	/**
	 * Searches this node and its following siblings only, not components; name must be non-null,
	 * and null comes back when nothing matches.
	 */
	public TBLStruct find(DomainString name)
	{
		TBLStruct col = this;
		while (col != null)
		{
			if (name.equals(col.name))
				return (col);
			col = col.next;
		}
		return (null);
	}

	/**
	 * Walks this node and each following sibling, descending into components for types LAYOUT
	 * through ARRAY only; COLUMN and KEY nodes are not descended.
	 */
	public void delete()
	{
		TBLStruct next;
		TBLStruct struct = this;
		while (struct != null)
		{
			next = struct.next;
			// free any components
			switch (struct.type)
			{
			case TBLStruct.TblDEFN_LAYOUT :
			case TBLStruct.TblDEFN_STRUCT :
			case TBLStruct.TblDEFN_BITMASK :
			case TBLStruct.TblDEFN_INDEX :
			case TBLStruct.TblDEFN_ARRAY :
				if (struct.components != null)
					struct.components.delete();
				break;
			}

			// delete self and go on to next one
			struct = next;
		}
	}

}
