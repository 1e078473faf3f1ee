/*
 * DomainTable holds one open table cursor and turns cursor moves (select, first, next, last,
 * previous) into a row copied into the subclass's column variables. Each select variant asks the
 * cursor to move. On status 0 or 1 it copies the row, either through
 * tblCursor.unload(getColumns(), flag) or, in the Direct variants, through this object's own
 * unload(). A nonzero copy result then replaces the move status. The update methods first push the
 * columns back into the cursor with setValues. pack and unpack walk a format string through
 * PackToken, which leaves each parsed token in static fields that are read right after each
 * GetPackToken call.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.table.TBLCursor;
import com.ralmemex.domain.table.TBLTable;

/**
* Description:	This class is abstract and extends from DomainVariable.
 * It implements the table cursor operations that are shared
 * by its subclasses.
 *
 */

public abstract class DomainTable extends DomainVariable {
	/**
	 * Null means no cursor is open. Every cursor method here returns 113 while it is null, and
	 * selectClose sets it back to null after a successful close.
	 */
	protected TBLCursor		tblCursor;
	protected DomainTable []	array;
	protected int			index;
	/**
	 * Passed as the flag to the cursor's unload in selectNext and to updateReplace and
	 * updateInsert. selectFirst and selectLast without an index name pass true instead, and the
	 * named-index and previous moves pass false.
	 */
	protected boolean		unknown;

	protected DomainVariable []	getUnknownColumns () {
		return null;
	}

	/**
	 * True exactly while a cursor is held, so a table that was never selected or was closed tests
	 * false.
	 */
	public boolean isTrue() {
		return (tblCursor != null) ? true : false;
	}

	/**
	* @desc Returns the value of tblCursor 
	* @return the value of tblCursor 
	*/
	public TBLCursor getTblCursor() {
		return tblCursor;
	}

	/**
	* @desc Sets the value of tblCursor 
	* @param argTblCursor Value to assign to tblCursor 
	*/
	public void setTblCursor(TBLCursor argTblCursor) {
		this.tblCursor = argTblCursor;
	}

	/**
	 * Example: the cursor select returns 1 and unload returns 0, so 1 is returned. If unload
	 * returned 5 instead, 5 would be returned. Any other select status skips the copy and is
	 * returned unchanged.
	 */
	public int select(DBControl dbControl, String iName,
					DomainVariable[]
					values) throws DomainException {
		if (tblCursor == null)
			return 113;
		int	status = tblCursor.select (dbControl, iName, values);
		int	rc;
		if (status == 0 || status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), false)) != 0)
				status = rc;
		return status;
	}

    /**
     * Only positions the cursor; unlike select, no row values are copied into the columns.
     */
    public int selectFind(DBControl dbControl, String iName, DomainVariable[] values) throws DomainException {
        if (tblCursor == null)
            return 113;
        int rc = tblCursor.select(dbControl, iName, values);
        return rc;
    }

	/**
	 * Same status handling as select, but the row is copied by this object's unload() rather than
	 * by the cursor.
	 */
	public int selectDirect(DBControl dbControl, String iName,
				DomainVariable[] values) throws DomainException {
		if (tblCursor == null)
			return 113;
		int	status = tblCursor.select (dbControl, iName, values);
		int	rc;
		if (status == 0 || status == 1)
			if ((rc = unload ()) != 0)
				status = rc;
		return status;
	}

	public int selectFirst(DBControl dbControl, String iName) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status =
			tblCursor.selectFirst (dbControl, iName)) == 0 ||
		       		status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), false)) !=
				 0)
				status = rc;
		return status;
	}

	public int selectFirstDirect(DBControl dbControl, String iName) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status =
			tblCursor.selectFirst (dbControl, iName)) == 0 ||
		       		status == 1)
			if ((rc = unload ()) != 0)
				status = rc;
		return status;
	}

	/**
	 * With no index name the copy passes true as the unload flag; the named-index form passes
	 * false.
	 */
	public int selectFirst(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectFirst (dbControl)) == 0 ||
		       		status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), true)) !=
				 0)
				status = rc;
		return status;
	}

	/**
	 * The unload flag comes from the unknown field, so its current value decides how the next row
	 * is copied.
	 */
	public int selectNext(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectNext (dbControl)) == 0 ||
		       		status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), unknown)) !=
				 0)
				status = rc;
		return status;
	}

	public int selectNextDirect(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectNext (dbControl)) == 0 ||
		       		status == 1)
			if ((rc = unload ()) != 0)
				status = rc;
		return status;
	}

	public int selectLast(DBControl dbControl, String iName) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectLast (dbControl, iName)) ==
			0 || status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), false)) !=
				 0)
				status = rc;
		return status;
	}

	public int selectLastDirect(DBControl dbControl, String iName) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectLast (dbControl, iName)) ==
			0 || status == 1)
			if ((rc = unload ()) != 0)
				status = rc;
		return status;
	}

	public int selectLast(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectLast (dbControl)) == 0 ||
		       		status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), true)) !=
				 0)
				status = rc;
		return status;
	}

	public int selectPrevious(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectPrevious (dbControl)) == 0 ||
		       		status == 1)
			if ((rc =
				tblCursor.unload (getColumns (), false)) !=
				 0)
				status = rc;
		return status;
	}

	public int selectPreviousDirect(DBControl dbControl) throws DomainException {
		int	status, rc;
		if (tblCursor == null)
		    	return 113;
		if ((status = tblCursor.selectPrevious (dbControl)) == 0 ||
		       		status == 1)
			if ((rc = unload ()) != 0)
				status = rc;
		return status;
	}

	/**
	 * The cursor is dropped only when the close returns 0. On any other status it is kept, and
	 * later calls still use it.
	 */
	public int selectClose() throws DomainException {
		int	status;
		if (tblCursor == null)
		    return 113;
		if ((status = tblCursor.selectClose ()) == 0)
		    tblCursor = null;
		return status;
	}

	/**
	 * setValues copies the current column values into the cursor's table before the delete, so the
	 * cursor acts on what the columns hold now.
	 */
	public int updateDelete(DBControl dbControl) throws DomainException {
		int	status;
		if (tblCursor == null)
			return 113;
		tblCursor.setValues (tblCursor.getTable (), getColumns ());
		status = tblCursor.updateDelete (dbControl);
		return status;
	}

	public int updateReplace(DBControl dbControl) throws DomainException {
		int	status;
		if (tblCursor == null)
			return 113;
		tblCursor.setValues (tblCursor.getTable (), getColumns ());
		status = tblCursor.updateReplace (dbControl, unknown);
		return status;
	}

	public int updateInsert(DBControl dbControl) throws DomainException {
		int	status;
		if (tblCursor == null)
			return 113;
		tblCursor.setValues (tblCursor.getTable (), getColumns ());
		status = tblCursor.updateInsert (dbControl, unknown);
		// bitStrs is cleared after every insert attempt, whatever status the insert returned.
		tblCursor.bitStrs = null;
		return status;
	}

	/**
	 * Returns this same object; no new instance is built from the arguments.
	 */
	public DomainVariable getNewInstance(DomainVariable[] values, int vmBit) {
		return this;
	}
	
	void resetValues() {
	}

	/**
	 * Resets each element in order. A null array or null element throws NullPointerException.
	 */
	static void resetValuesArray(DomainVariable[] values) {
		for (int i = 0; i < values.length; i++)
			values[i].reset();
	}

	//--- parsing of the packing format string ---
	protected static class PackToken {
		/**
		 * Results of the most recent GetPackToken call, shared by every caller. pack and unpack
		 * read them right after each call, before the next one overwrites them.
		 */
		static String prefix;
		static int plen, width, precision;
		static char token;
		static int flag;
		/**
		 * Reads one token letter at index. For the letters listed below it then parses optional
		 * '*' flags, decimal width digits, an optional <prefix>, an optional '.' and precision
		 * digits, and returns the index just past the token. Example: "f3" gives token 'f', width
		 * 3, the WUSED flag, and returns 2. Other letters such as 'n' and 's' advance by one with
		 * width 0 and no prefix. At the end of the string token becomes 0, which is
		 * PACK_TABLE_NONE.
		 */
		public static int GetPackToken(char fmt[], int index) {
			prefix = "";
			plen = 0;
			width = 0;
			token = 0;
			flag = 0;
			if (index < fmt.length) {
				token = fmt[index++];
				switch (token) {
					case PACK_TABLE_FIELD:
					case PACK_TABLE_TYPE:
					case PACK_TABLE_DEFDATE:
					case PACK_TABLE_DEFTIME:
					case PACK_TABLE_WIDTH:
					case PACK_TABLE_ARRAY:
					case PACK_TABLE_INDEX:
					case PACK_TABLE_COUNT:
						int begin;
						boolean done = false;
						// '*' takes the width from the next argument
						while (!done && index < fmt.length) {
							switch (fmt[index]) {
							// Each '*' sets both DYNAM and WUSED, so several stars act like one.
							case '*':
								flag |= (PACK_TABLE_DYNAM | PACK_TABLE_WUSED);
								break;
							default:
								done = true;
								break;
							}
							if (!done) index++;
						}
						begin = index;
						// Width accumulates decimally: "12" gives 1*10+2 = 12. Any digit also sets
						// WUSED, which unpack uses to tell 'i2' from a bare 'i'.
						for (width = 0; index < fmt.length &&
								Character.isDigit(fmt[index]);
								width = width*10 + fmt[index++]-'0')
							flag |= PACK_TABLE_WUSED;
						// optional <prefix>
						if (index < fmt.length && fmt[index] == '<')	{
							index++;
							begin = index;
							while (index < fmt.length && fmt[index] != '>')
								index++;
							// An empty "<>" turns the token into PACK_TABLE_UNKNOWN, which pack
							// and unpack both skip.
							if (index > begin)
								prefix = String.valueOf(fmt, begin,
										plen = index-begin);
							else
								token = PACK_TABLE_UNKNOWN;
							index++;
							}
						// The dot is optional, so digits following the width or prefix are read as
						// precision either way.
						if (index < fmt.length && fmt[index] == '.')
							index++;
						for (precision = 0;
								index < fmt.length && Character.isDigit(fmt[index]);
						index++)
							precision = precision*10 + fmt[index]-'0';
						break;
					default:
						break;
				}
			}
			else
				token = 0;
			return index;
		}
	}

	private static final char PACK_TABLE_COUNT = 'c';
	private static final char PACK_TABLE_FIELD = 'f';
	private static final char PACK_TABLE_TYPE = 't';
	private static final char PACK_TABLE_ARRAY = 'a';
	private static final char PACK_TABLE_DEFDATE = 'e';
	private static final char PACK_TABLE_DEFTIME = 'u';
	private static final char PACK_TABLE_WIDTH = 'w';
	private static final char PACK_TABLE_INDEX = 'i';
	private static final char PACK_TABLE_NAME = 'n';
	private static final char PACK_TABLE_SET = 's';
	private static final char PACK_TABLE_NONE = '\0';
	private static final char PACK_TABLE_UNKNOWN = '\1';
	/**
	 * IndexState in unpack. NONE makes count, type and width describe table columns. GLOBAL makes
	 * count report the number of indices. LOCAL makes them describe the columns of the index at
	 * the parsed offset.
	 */
	private static final int INDEX_NONE = 0;
	private static final int INDEX_GLOBAL = 1;
	private static final int INDEX_LOCAL = 2;

	private static final String PACK_TABLE_FLAGS = "*";
	/**
	 * Flag bits: DYNAM means the width comes from the next argument, and WUSED means a width was
	 * given in any form.
	 */
	private static final int PACK_TABLE_DYNAM = 1;
	private static final int PACK_TABLE_WUSED = 2;

	//--- end of parsing ---

	//---
	public int pack (DomainEnvironment env,
			String format,
			Object [] objs) {
		// Loads the arguments into the cursor's fields. 'f<n>' sets the starting field n, and each
		// value taken for it fills the next field. It returns 42 without a cursor. At the end of
		// the format it stores the last error code in env.LastError and returns 0.
		int	i = 0;
		char []	fmt = format.toCharArray ();
		int	index = 0, ai = 0, alen = 0, fieldnum = 0, width = 0;
		String	defdate = env.getDateOutFormat ();
		String	deftime = env.getTimeOutFormat ();
		Object	obj = null;
		int	LastError2 = 0;

		boolean	groupref = false;
		if (tblCursor == null)
			return 42;

		for(;;) {
			i = PackToken.GetPackToken (fmt, i);
			if ((PackToken.flag & PACK_TABLE_DYNAM) != 0)
			{
				// A dynamic width takes the next argument as a DomainInteger. A value of zero or
				// less keeps the parsed width and records error 7.
				width = ((DomainInteger) objs[index++]).getValue();
				if (width > 0)
					PackToken.width = width;
				else
					LastError2 = 7;
			}
			switch (PackToken.token) {
			case PACK_TABLE_DEFDATE:
				defdate = PackToken.prefix;
				continue;
			case PACK_TABLE_DEFTIME:
				deftime = PackToken.prefix;
				continue;
			// 'a<n>' makes the next field token take n elements from one array argument. Example:
			// "a3f0" with objs {arr} loads arr[0..2] into fields 0, 1 and 2, then moves index past
			// arr.
			case PACK_TABLE_ARRAY:
				alen = PackToken.width;
				ai = 0;
				groupref = true;
				continue;
			case PACK_TABLE_NONE:
				env.LastError.setValue (LastError2);
				return 0;
			case PACK_TABLE_FIELD:
				fieldnum = PackToken.width;
				break;
			default:
				continue;
			}
			do {
				if (alen > 0 && groupref) {
					obj = ((Object [])objs[index])[ai++];
					if (--alen == 0) {
						index++;
						groupref = false;
					}
				}
				else {
					// an empty array argument is skipped
					if (groupref) {
						index++;
						groupref = false;
						continue;
					}
					obj = objs[index++];
				}
				switch (PackToken.token) {
				case PACK_TABLE_FIELD:
					// Each field assignment replaces LastError2, so only the result of the last
					// loaded field reaches env.LastError.
					LastError2 =
						tblCursor.
							loadFieldValue (env,
									getColumns (), fieldnum++,
									(DomainVariable)
									obj, defdate);
					break;
				default:
					break;
				}
			} while (alen > 0);
		}
	}


	//---
	public int unpack (DomainEnvironment env,
			String format,
			Object [] objs) {
		TBLTable	idx, tbl;
		// unpack copies table metadata and the current row out into the argument variables, using
		// the same token, array and dynamic-width rules as pack, with argi as the argument
		// position.
		int	i = 0, LastError = 0;
		char []	fmt = format.toCharArray ();
		int	argi = 0, ai = 0, alen = 0, fieldnum = 0, width = 0, IndexState = INDEX_NONE, index = 0;
		String	defdate = env.getDateOutFormat ();
		String	deftime = env.getTimeOutFormat ();
		Object	obj = null;
		int	LastError2 = 0;

		boolean	groupref = false;
		if (tblCursor == null)
			return 42;

		for(;;) {
			i = PackToken.GetPackToken (fmt, i);
			if ((PackToken.flag & PACK_TABLE_DYNAM) != 0)
			{
				width = ((DomainInteger) objs[argi++]).getValue();
				if (width > 0)
					PackToken.width = width;
				else
					LastError2 = 7;
			}
			switch (PackToken.token) {
			case PACK_TABLE_DEFDATE:
				defdate = PackToken.prefix;
				continue;
			case PACK_TABLE_DEFTIME:
				deftime = PackToken.prefix;
				continue;
			case PACK_TABLE_ARRAY:
				alen = PackToken.width;
				ai = 0;
				groupref = true;
				continue;
			case PACK_TABLE_NONE:
				env.LastError.setValue (LastError2);
				return 0;
			case PACK_TABLE_FIELD:
			case PACK_TABLE_TYPE:
			case PACK_TABLE_WIDTH:
				fieldnum = PackToken.width;
				break;
			case PACK_TABLE_INDEX:
				// with a width: one index's columns, otherwise the index list
				IndexState = ((PackToken.flag & PACK_TABLE_WUSED) == PACK_TABLE_WUSED ? INDEX_LOCAL : INDEX_GLOBAL);
				// The width is kept as the index offset used by the 's', 'n', count, type and
				// width tokens that follow.
				index = PackToken.width;
				continue;
			case PACK_TABLE_SET:
				// set index
				if ((tbl =
					tblCursor.indexFindByOffset (
						index)) != null)
					tblCursor.setIndex (tbl);
				else {
					// Unlike the other error-11 cases, this one is written to env.LastError at
					// once as well as being kept for the end.
					LastError2 = 11;
					env.LastError.setValue (LastError2);
				}
				continue;
			default:
				break;
			}
			do {
				if (alen > 0 && groupref) {
					obj = ((Object [])objs[argi])[ai++];
					if (--alen == 0) {
						argi++;
						groupref = false;
					}
				}
				else {
					// an empty array argument is skipped
					if (groupref) {
						argi++;
						groupref = false;
						continue;
					}
					obj = objs[argi++];
				}
				switch (PackToken.token) {
				// Example: "i2c" sets LOCAL with offset 2 and stores that index's column count;
				// "ic" sets GLOBAL and stores the number of indices. A continue here goes to the
				// loop test, so without an array the loop ends after one argument.
				case PACK_TABLE_COUNT:
					switch (IndexState) {
					case INDEX_NONE:
						((DomainInteger) obj
						    ).setValue (tblCursor.numColumns ());
						continue;
					case INDEX_GLOBAL:
						((DomainInteger) obj
						    ).setValue (tblCursor.numIndices ());
						continue;
					case INDEX_LOCAL:
						tbl = tblCursor.indexFindByOffset (index);
						if (tbl != null)
							((DomainInteger) obj).setValue(tbl.indexColumns());
						else {
							((DomainInteger) obj).setValue(0);
							// A missing index writes 0 into the argument before error 11 is
							// recorded, so the argument is still set.
							LastError2 = 11;
						}
						continue;
					default:
						continue;
					}
				case PACK_TABLE_FIELD:
					// An unpositioned cursor returns 42 at once, leaving env.LastError untouched
					// and any earlier fields already copied.
					if (!tblCursor.isPositioned ())
						return 42;
					tblCursor.
						unloadFieldValue (env,
								getColumns (), fieldnum++,
								(DomainVariable)
								obj, defdate);
					break;
				// Writes the name of the index at the current offset; fieldnum is not advanced.
				case PACK_TABLE_NAME:
					idx =
						tblCursor.
							indexFindByOffset (
									   index);
					if (idx != null) {
						DomainString tfmt =
							idx.indexName ();
						((DomainString) obj
						).setValue (tfmt);
					}
					else
						LastError2 = 11;
					break;
				// Under GLOBAL a type token consumes its argument without setting it.
				case PACK_TABLE_TYPE:
					switch (IndexState) {
					case INDEX_NONE:
						((DomainInteger) obj).setValue(tblCursor.unloadType(fieldnum++));
						continue;
					case INDEX_LOCAL:
						idx =
							tblCursor.
							indexFindByOffset
							(index);
						if (idx != null)
							((DomainInteger) obj
							 ).setValue (
							idx.
							unloadType
							(fieldnum++));
						else
							LastError2 = 11;
						continue;
					default:
						continue;
					}
				case PACK_TABLE_WIDTH:
					switch (IndexState) {
					case INDEX_NONE:
						((DomainInteger) obj).setValue(tblCursor.unloadWidth(fieldnum++));
						continue;
					case INDEX_LOCAL:
						idx =
							tblCursor.
							indexFindByOffset
							(index);
						if (idx != null)
							((DomainInteger) obj
							).setValue (idx.
								unloadWidth
								(fieldnum++)
								);
						else
							LastError2 = 11;
						continue;
					default:
						continue;
					}
				default:
					break;
				}
			} while (alen > 0);
			// Reset after every token that reaches the argument loop, so an 'i' setting applies
			// only up to that token. 's', 'a' and the date tokens do not reset it.
			IndexState = INDEX_NONE;
		}
	}

	/**
	 * objs[0] must be a DomainString naming the section and objs[1] the destination DomainTable.
	 * The copy is made by the cursor's handle from this table's cursor.
	 */
	public int createTableCopy(DomainCursor curs, Object [] objs) throws DomainException {
		String section = ((DomainString) objs[0]).getValue();
		DomainTable dest = (DomainTable) objs[1];
		return curs.getDBLHandle().createTableCopy(this.tblCursor, section, dest);
	}
}
