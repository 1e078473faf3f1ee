/*
 * Wraps three kinds of data handle behind one script-level cursor value: a DBLHandle for loading
 * and storing tagged values and sections, a DomainIeFile for get/put on a file opened for reading
 * or writing, and a TBLCursor reached only through its accessors. Each operation checks that the
 * matching handle exists and returns 113 when it is absent. The get and put calls also check the
 * file's type field (0 after getOpen, 1 after putOpen) and return 114 on a mismatch. Read paths
 * fetch raw text into a local DomainString and, only on status 0, pass it to handleDataType, which
 * converts it into the caller's variable according to a DT_ type code. A handle must be opened
 * before use and is cleared from the cursor by the matching close call.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBLHandle;
import com.ralmemex.domain.db.DBLPrimitive;
import com.ralmemex.domain.table.TBLCursor;

public final class DomainCursor extends DomainVariable {

	/**
	 * Type codes passed as the last argument of the get, load and similar calls. handleDataType
	 * acts on DATE, INTEGER, FLOAT, BITSTR, CODE, CURRENCY, STRING, FIXEDSTRING, CLASS, TABLE,
	 * STRUCT, ARRAY and BITMEMBER, and leaves the target untouched for any other code.
	 */
	public final static int DT_VOID = 0;
	public final static int DT_BOOL = 1;
	public final static int DT_INTEGER = 2;
	public final static int DT_FLOAT = 3;
	public final static int DT_BITSTR = 4;
	public final static int DT_STRING = 5;
	public final static int DT_JUMP = 6;
	public final static int DT_CODE = 7;
	public final static int DT_CURSOR = 8;
	public final static int DT_LIST = 9;
	public final static int DT_DATE = 10;
	public final static int DT_CURRENCY = 11;
	public final static int DT_REF = 12;
	public final static int DT_CLASS = 13;
	public final static int DT_TABLE = 14;
	public final static int DT_ARRAY = 15;
	public final static int DT_POOL = 16;
	public final static int DT_BITMEMBER = 17;
	public final static int DT_BITLIT = 18;
	public final static int DT_AREF = 19;
	public final static int DT_REFTOLIST = 20;
	public final static int DT_CODEQUERY = 21;
	public final static int DT_STRUCT = 22;
	public final static int DT_FIXEDSTRING = 23;

	/**
	 * Handle for the load and store families. loadOpen or storeOpen creates it, and a successful
	 * close sets it back to null. Its presence also selects the fixed date pattern in
	 * handleDataType.
	 */
	DBLHandle dblHandle;
	/**
	 * Handle for the get and put families. Its type field is 0 when getOpen created it and 1 when
	 * putOpen created it.
	 */
	DomainIeFile ieFile;
	/**
	 * Only read and written through the accessors here, but it still counts toward isTrue.
	 */
	TBLCursor tableCursor;
	/**
	 * The no-argument constructor leaves this null. handleDataType, loadOpen and storeOpen all
	 * dereference it, so a cursor used for those calls needs a constructor that sets it.
	 */
	DBControl dbControl;

	public DomainCursor() {
		super();
	}

	public DomainCursor(DBControl dbControl) {
		super();
		this.dbControl = dbControl;
	}

	/**
	 * Copies references only, so the copy and the original share the same handle objects. Closing
	 * through one cursor nulls only that cursor's field, and the other keeps its reference.
	 */
	public DomainCursor(DomainCursor cursor) {
		dbControl = cursor.dbControl;
		dblHandle = cursor.dblHandle;
		ieFile = cursor.ieFile;
		tableCursor = cursor.tableCursor;
	}

	/**
	 * Binds the cursor to one slot of a cursor array by recording the array and index in the
	 * inherited DVArray and DVIndex fields. getNewInstance builds cursors this way.
	 */
	public DomainCursor(DBControl dbControl, DomainCursor array[], int index) {
		super();
		this.dbControl = dbControl;
		DVArray = array;
		DVIndex = index;
	}

	/**
	 * Only drops the three references; nothing is closed, so any open handle is left as it was.
	 */
	@Override
	public void reset() {
		dblHandle = null;
		ieFile = null;
		tableCursor = null;
	}

	/**
	 * True when any one of the three handles is held, for example after a successful getOpen even
	 * though no load or store handle exists.
	 */
	@Override
	public boolean isTrue() {
		return (dblHandle != null || ieFile != null || tableCursor != null);
	}

	public int compareTo(Object obj) {
		return 0;
	}

	public DomainVariable copy() {
		return new DomainCursor(this);
	}

	public TBLCursor getTableCursor() {
		return tableCursor;
	}

	public void setTableCursor(TBLCursor value) {
		tableCursor = value;
	}

	public DomainIeFile getIeFile() {
		return ieFile;
	}

	public void setIEFile(DomainIeFile value) {
		ieFile = value;
	}

	/**
	 * Overloads without a position pass 0. The position only matters for DT_BITMEMBER, where it
	 * selects the bit to set.
	 */
	public int get(String tag, DomainVariable value, int type) {
		return get(tag, value, 0, type);
	}

	public int get(String tag, Object value, int type) {
		return get(tag, value, 0, type);
	}

	/**
	 * Unwraps the position from a DomainInteger; a null iPos throws before any read happens.
	 */
	public int get(String tag, Object value, DomainInteger iPos, int type) {
		return get(tag, value, iPos.getValue(), type);
	}

	/**
	 * Looks up one tag in a file opened by getOpen. It returns 113 with no file, 114 if the file
	 * was opened for writing, and otherwise the file's own status. The raw text goes into a fresh
	 * local string, and the caller's value is converted only on status 0, so on any failure the
	 * value keeps its old content.
	 */
	public int get(String tag, Object value, int iPos, int type) {
		int status;
		DomainString localValue = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.get(tag, localValue);
			}
		} else {
			status = 113;
		}

		if (status == 0) {
			handleDataType(localValue, value, iPos, type);
		}
		return (status);

	}

	public int getFirst(DomainString tag, DomainVariable value, int type) {
		return getFirst(tag, value, 0, type);
	}

	public int getFirst(DomainString tag, Object value, int type) {
		return getFirst(tag, value, 0, type);
	}

	public int getFirst(DomainString tag, Object value, DomainInteger iPos,
			int type) {
		return getFirst(tag, value, iPos.getValue(), type);
	}

	/**
	 * Reads the first tag/value pair. Either tag or value may be null to skip that output. A
	 * non-null tag is overwritten with the found tag whatever it held before.
	 */
	public int getFirst(DomainString tag, Object value, int iPos, int type) {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getFirst(localTag, localValue);
			}
		} else {
			status = 113;
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int getNext(DomainString tag, DomainVariable value, int type) {
		return getNext(tag, value, 0, type);
	}

	public int getNext(DomainString tag, Object value, int type) {
		return getNext(tag, value, 0, type);
	}

	public int getNext(DomainString tag, Object value, DomainInteger iPos,
			int type) {
		return getNext(tag, value, iPos.getValue(), type);
	}

	public int getNext(DomainString tag, Object value, int iPos, int type) {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		// A non-empty tag is copied into localTag, so its text is what ieFile.getNext receives. A
		// null or empty tag sends an empty one.
		if ((tag != null) && (tag.length() > 0)) {
			localTag.setValue(tag);
		}
		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getNext(localTag, localValue);
			}
		} else {
			status = 113;
		}

		if (status == 0) {
			// The found tag is written back only into an empty tag; a caller who supplied text
			// keeps it. Example: tag "" after a match on NAME becomes NAME, while tag "NAME" stays
			// "NAME".
			if ((tag != null) && ((tag.length() == 0) || (tag.equals("")))) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int getPrev(DomainString tag, DomainVariable value, int type) {
		return getPrev(tag, value, 0, type);
	}

	public int getPrev(DomainString tag, Object value, int type) {
		return getPrev(tag, value, 0, type);
	}

	public int getPrev(DomainString tag, Object value, DomainInteger iPos,
			int type) {
		return getPrev(tag, value, iPos.getValue(), type);
	}

	/**
	 * Mirrors getNext, stepping through ieFile.getPrev instead. The same rule applies: only an
	 * empty tag receives the found tag.
	 */
	public int getPrev(DomainString tag, Object value, int iPos, int type) {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if ((tag != null) && (tag.length() > 0)) {
			localTag.setValue(tag);
		}
		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getPrev(localTag, localValue);
			}
		} else {
			status = 113;
		}

		if (status == 0) {
			if ((tag != null)
					&& ((tag.length() == 0) || ((tag.length() > 0) && (tag
							.equals(""))))) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int getLast(DomainString tag, DomainVariable value, int type) {
		return getLast(tag, value, 0, type);
	}

	public int getLast(DomainString tag, Object value, int type) {
		return getLast(tag, value, 0, type);
	}

	public int getLast(DomainString tag, Object value, DomainInteger iPos,
			int type) {
		return getLast(tag, value, iPos.getValue(), type);
	}

	/**
	 * Like getFirst but from the end: a non-null tag is always overwritten on success.
	 */
	public int getLast(DomainString tag, Object value, int iPos, int type) {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getLast(localTag, localValue);
			}
		} else {
			status = 113;
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	/**
	 * The lineNumber and status parameters are ignored. This call and the attribute, child and
	 * parent calls below use ieFile directly, without the 113/114 checks, so a file must already
	 * be open.
	 */
	public int getAttribute(String tag, DomainString value, int lineNumber,
			int status) {
		return ieFile.domGetAttribute(tag, value);
	}

	public int getFirstAttribute(DomainString tag, DomainString value,
			int lineNumber, int status) {
		return ieFile.domGetFirstAttribute(tag, value);
	}

	public int getNextAttribute(DomainString tag, DomainString value,
			int lineNumber, int status) {
		return ieFile.domGetNextAttribute(tag, value);
	}

	public int getPreviousAttribute(DomainString tag, DomainString value,
			int lineNumber, int status) {
		return ieFile.domGetPreviousAttribute(tag, value);
	}

	public int getLastAttribute(DomainString tag, DomainString value,
			int lineNumber, int status) {
		return ieFile.domGetLastAttribute(tag, value);
	}

	public int getChild(DomainString tag, DomainString value, int lineNumber,
			int status) {
		return ieFile.getChild(tag, value);
	}

	public int getParent(DomainString tag, DomainString value, int lineNumber,
			int status) {
		return ieFile.getParent(tag, value);
	}

	/**
	 * Returns 113 when a file of either kind is already held, so a cursor carries at most one
	 * file. If the open fails, the new object is discarded and the cursor stays free for another
	 * attempt.
	 */
	public int getOpen(String path) throws DomainException {
		int rtrn;

		if (ieFile != null) {
			return (113);
		} else {
			ieFile = new DomainIeFile(dbControl, 0);
			rtrn = ieFile.open(path, false);
			if (rtrn != 0)
				ieFile = null;
			return rtrn;
		}
	}

	/**
	 * Closes only a read-mode file. The field is cleared after close whatever status it returns,
	 * unlike loadClose.
	 */
	public int getClose() throws DomainException {
		int rtrn;

		if (ieFile == null) {
			return (113);
		} else if (ieFile.type != 0) {
			return (114);
		} else {
			rtrn = ieFile.close();
			ieFile = null;
			return rtrn;
		}
	}

	/**
	 * Rewinds the read file, with the same 113/114 checks as the other read calls.
	 */
	public int getReset() throws DomainException {
		if (ieFile == null) {
			return (113);
		} else if (ieFile.type != 0) {
			return (114);
		} else {
			return ieFile.reset();
		}
	}

	public int getSection(String section) {
		if (ieFile != null) {
			if (ieFile.type != 0)
				return (114);
			else
				return ieFile.getSection(section);
		} else
			return (113);
	}

	/**
	 * On status 0 the section name is copied into any non-null argument, whatever text it held.
	 */
	public int getFirstSection(DomainString section) {
		int status;
		DomainString localSection = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getFirstSection(localSection);
			}
		} else {
			status = 113;
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int getNextSection(DomainString section) {
		int status;
		DomainString localSection = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getNextSection(localSection);
			}
		} else {
			status = 113;
		}

		// As with getNext, only an empty section argument receives the found name. A non-empty
		// argument keeps its text even on success, and its text is never passed to the file.
		if ((status == 0)
				&& (section != null)
				&& ((section.length() == 0) || ((section.length() > 0) && (section
						.equals(""))))) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int getPrevSection(DomainString section) {
		int status;
		DomainString localSection = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getPrevSection(localSection);
			}
		} else {
			status = 113;
		}

		if ((status == 0)
				&& (section != null)
				&& ((section.length() == 0) || ((section.length() > 0) && (section
						.equals(""))))) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int getLastSection(DomainString section) {
		int status;
		DomainString localSection = new DomainString();

		if (ieFile != null) {
			if (ieFile.type != 0) {
				status = 114;
			} else {
				status = ieFile.getLastSection(localSection);
			}
		} else {
			status = 113;
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	/**
	 * Writes one tag/value pair. The file must have been opened by putOpen (type 1), otherwise the
	 * call returns 114.
	 */
	public int put(String tag, String value) {
		int status;

		if (ieFile != null) {
			if (ieFile.type != 1) {
				status = 114;
			} else {
				status = ieFile.put(tag, value);
			}
		} else {
			status = 113;
		}
		return status;
	}

	/**
	 * Writes the same tag once for each list entry, using the entry's name as the value. Only the
	 * last put's status is returned, and an empty list returns 105 without writing anything.
	 */
	public int put(String pcName, DomainCodeQuery val) throws DomainException {
		DomainListEntry entry;
		int status = 105;
		if (ieFile == null)
			return 113;
		if (ieFile.type == 0)
			return 114;
		for (entry = val.first(); entry != null; entry = val.next()) {
			status = this.put(pcName, entry.getName().toString());
		}
		return status;
	}

	public int putInsert(String tag, String value) {
		int status;

		if (ieFile != null) {
			if (ieFile.type != 1) {
				status = 114;
			} else {
				status = ieFile.putInsert(tag, value);
			}
		} else {
			status = 113;
		}
		return status;
	}

	/**
	 * Same loop as the list form of put, but through putInsert: the last status is returned, and
	 * an empty list gives 105.
	 */
	public int putInsert(String pcName, DomainCodeQuery val)
			throws DomainException {
		DomainListEntry entry;
		int status = 105;
		if (ieFile == null)
			return 113;
		if (ieFile.type == 0)
			return 114;
		for (entry = val.first(); entry != null; entry = val.next()) {
			status = this.putInsert(pcName, entry.getName().toString());
		}
		return status;
	}

	public int putAttribute(String tag, String value) {
		return ieFile.domPutAttribute(tag, value);
	}

	/**
	 * The section is written with xmlWriteSection(false) only after a successful move to the
	 * parent. On a non-zero status nothing is written.
	 */
	public int putGotoParent() {
		int rc;

		rc = ieFile.domPutGotoParent();
		if (rc == 0)
			ieFile.xmlWriteSection(false);
		return rc;
	}

	public int putChild(String tag, String value) {
		return ieFile.domPutChild(tag, value);
	}

	public int putGotoChild(String tag) {
		return ieFile.putChildSectionGoto(tag);
	}

	/**
	 * Opens in write mode (type 1) under the same one-file rule as getOpen. It returns 113 if any
	 * file is held, and the field is cleared when the open fails.
	 */
	public int putOpen(String path) throws DomainException {
		int status;

		if (ieFile != null) {
			return (113);
		} else {
			ieFile = new DomainIeFile(dbControl, 1);
			status = ieFile.open(path, false);
			if (status != 0) {
				ieFile = null;
			}
		}
		return status;
	}

	/**
	 * Requires write mode. The field is cleared after close regardless of the close status.
	 */
	public int putClose() throws DomainException {
		int rtrn;

		if (ieFile == null) {
			return (113);
		} else if (ieFile.type != 1) {
			return (114);
		} else {
			rtrn = ieFile.close();
			ieFile = null;
			return rtrn;
		}
	}

	/**
	 * Rejects only type 0, so any file that is not in read mode can be reset here.
	 */
	public int putReset() throws DomainException {
		if (ieFile == null) {
			return (113);
		} else if (ieFile.type == 0) {
			return (114);
		} else {
			return ieFile.reset();
		}
	}

	/**
	 * Write-mode only, like putSectionGoto and putSectionInsert below. Each returns the file's
	 * status unchanged.
	 */
	public int putSection(String sectionName) {
		int status;

		if (ieFile != null) {
			if (ieFile.type != 1) {
				status = 114;
			} else {
				status = ieFile.putSection(sectionName);
			}
		} else {
			status = 113;
		}

		return status;
	}

	public int putSectionGoto(String sectionName) {
		int status;

		if (ieFile != null) {
			if (ieFile.type != 1) {
				status = 114;
			} else {
				status = ieFile.putSectionGoto(sectionName);
			}
		} else {
			status = 113;
		}

		return status;
	}

	public int putSectionInsert(String sectionName) {
		int status;

		if (ieFile != null) {
			if (ieFile.type != 1) {
				status = 114;
			} else {
				status = ieFile.putSectionInsert(sectionName);
			}
		} else {
			status = 113;
		}

		return status;
	}

	public DBLHandle getDBLHandle() {
		return dblHandle;
	}

	public void setDBLHandle(DBLHandle dblHandle) {
		this.dblHandle = dblHandle;
	}

	/**
	 * Converts raw text fetched by a get or load call into the caller's target according to type.
	 * Each branch casts without checking, so the target must be of the class the type implies. The
	 * environment comes from dbControl, which must be set.
	 */
	private void handleDataType(DomainString localValue, Object value,
			int iPos, int type) {
		boolean reset = false;
		DomainEnvironment env = dbControl.getEnv();
		String dateFmt;

		switch (type) {
		// Text read through a load handle is parsed with the fixed pattern %y%m%d. Text from a get
		// file uses the environment's input date format.
		case DomainCursor.DT_DATE:
			if (dblHandle != null) {
				dateFmt = "%y%m%d";
			} else {
				dateFmt = env.getDateInFormat();
			}
			((DomainDate) value).setValue(DomainString.toDate(env, dateFmt,
					localValue, null));
			break;

		// Numeric, bit-string, code and currency targets parse the text through their own setValue
		// with the environment.
		case DomainCursor.DT_INTEGER:
		case DomainCursor.DT_FLOAT:
		case DomainCursor.DT_BITSTR:
		case DomainCursor.DT_CODE:
		case DomainCursor.DT_CURRENCY:
			((DomainVariable) value).setValue(env, localValue);
			break;

		case DomainCursor.DT_STRING:
		case DomainCursor.DT_FIXEDSTRING:
			// Unless the file's ioType is 2, text of two or more characters that both starts and
			// ends with a double quote is trimmed with substring before assignment. With a load
			// handle ieFile is null, so this check applies there too.
			if ((ieFile == null) || (ieFile.ioType != 2)) {
				int len = localValue.length();
				if (len > 1) {
					char c = localValue.charAt(0);
					char c1 = localValue.charAt(len - 1);
					if ((c == '"') && (c1 == '"')) {
						localValue = localValue.substring(1, len - 2);
					}
				}
			}
			// Only DomainString and DomainFixedString targets are assigned; any other object is
			// left unchanged.
			if (value instanceof DomainString) {
				((DomainString) value).setValue(env, localValue);
			} else if (value instanceof DomainFixedString) {
				((DomainFixedString) value).setValue(localValue);
			}
			break;

		// Composite text must be non-empty and wrapped in braces. Empty text sets LastError to 4,
		// and text without a leading '{' and a trailing '}' sets it to 8. After parsing, a
		// LastError of 1 to 3 or 8 counts as failure, and every failure resets the target.
		// Example: "{a=1}" reaches setValue, while "a=1" gives 8 and a reset.
		case DomainCursor.DT_CLASS:
		case DomainCursor.DT_TABLE:
		case DomainCursor.DT_STRUCT:
			if (!localValue.isTrue()) {
				dbControl.getEnv().LastError.setValue(4);
				reset = true;
			} else {
				if ((localValue.indexOf('{') == 0)
						&& (localValue.charAt(localValue.length() - 1) == '}')) {
					((DomainVariable) value).setValue(env, localValue);
					if (((env.LastError.getValue() >= 1) && (env.LastError
							.getValue() <= 3))
							|| (env.LastError.getValue() == 8)) {
						reset = true;
					}
				} else {
					env.LastError.setValue(8);
					reset = true;
				}
			}
			if (reset) {
				((DomainVariable) value).reset();
			}
			break;

		// Same rules as the composite case, but env.setValueFromString spreads the text over the
		// array elements. On failure every element is reset.
		case DomainCursor.DT_ARRAY:
			if (!localValue.isTrue()) {
				dbControl.getEnv().LastError.setValue(4);
				reset = true;
			} else {
				if ((localValue.indexOf('{') == 0)
						&& (localValue.charAt(localValue.length() - 1) == '}')) {
					env
						.setValueFromString(localValue, (DomainVariable[]) value);
					if (((env.LastError.getValue() >= 1) && (env.LastError
							.getValue() <= 3))
							|| (env.LastError.getValue() == 8)) {
						reset = true;
					}
				} else {
					env.LastError.setValue(8);
					reset = true;
				}
			}
			if (reset) {
				for (int i = 0; i < ((DomainVariable[]) value).length; i++) {
					((DomainVariable[]) value)[i].reset();
				}
			}
			break;

		// Sets the single bit at iPos from the converted text, which is why the read calls carry a
		// position argument.
		case DomainCursor.DT_BITMEMBER:
			((DomainBit) value).setValue(iPos, DomainString
					.toBitMemberValue(env, localValue));
			break;
		}
	}

	/**
	 * Opens the shared DBControl on first use. An existing handle is reused only when open_copy is
	 * true; otherwise the call returns 113. On a non-zero status loadClose runs, which drops the
	 * handle only if closing succeeds, so a failed close leaves it attached.
	 */
	public int loadOpen(String tag, boolean open_copy) throws DomainException {
		int status;

		if (!dbControl.isOpen) {
			dbControl.open();
		}
		if (dblHandle != null) {
			if (open_copy == false) {
				return (113);
			}
		} else {
			dblHandle = new DBLHandle(dbControl);
			dblHandle.setPrimitive(new DBLPrimitive(dbControl));
		}
		status = dblHandle.openLoad(tag, open_copy);
		if (status != 0 && dblHandle != null) {
			loadClose(null, false);
		}
		return (status);
	}

	public int loadClose() {
		return loadClose(null, false);
	}

	/**
	 * The handle is dropped only when closeLoad returns 0. On failure it stays attached, and later
	 * calls still reach it.
	 */
	public int loadClose(String section, boolean closeCopy) {
		int status;

		if (dblHandle != null) {
			status = dblHandle.closeLoad(section, closeCopy);
			if (status == 0) {
				dblHandle = null;
			}
			return status;
		} else {
			return (113);
		}
	}

	public int loadReset() throws DomainException {
		if (dblHandle != null) {
			return dblHandle.reset();
		} else {
			return (113);
		}
	}

	public int loadSection(String section) throws DomainException {
		if (dblHandle != null) {
			return dblHandle.loadSection(section);
		} else {
			return (113);
		}
	}

	public int load(String tag, Object value, DomainInteger iPos, int type)
			throws DomainException {
		return load(tag, value, iPos.getValue(), type);
	}

	public int load(String tag, DomainVariable value, int type)
			throws DomainException {
		return load(tag, value, 0, type);
	}

	/**
	 * Reads one tag through the load handle. The type code goes to the handle and is also used for
	 * conversion, and the target is converted only on status 0.
	 */
	public int load(String tag, Object value, int iPos, int type)
			throws DomainException {
		int status;
		DomainString localValue = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.load(tag, localValue, type);
		} else {
			status = (113);
		}
		if (status == 0) {
			handleDataType(localValue, value, iPos, type);
		}
		return (status);

	}

	public int load(String tag, Object value, int type) throws DomainException {
		return load(tag, value, 0, type);
	}

	public int loadNext(DomainString tag, DomainVariable value, int type) {
		return loadNext(tag, value, 0, type);
	}

	public int loadNext(DomainString tag, Object value, int type)
			throws DomainException {
		return loadNext(tag, value, 0, type);
	}

	/**
	 * Unlike getNext, the incoming tag text is never passed to the handle. On success a non-null
	 * tag is always overwritten with the found tag.
	 */
	public int loadNext(DomainString tag, Object value, int iPos, int type)
			throws DomainException {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadNext(localTag, localValue);
		} else {
			status = (113);
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);

	}

	public int loadNext(DomainString tag, Object value, DomainInteger iPos,
			int type) {
		return loadNext(tag, value, iPos.getValue(), type);
	}

	public int loadFirst(DomainString tag, Object value, int type)
			throws DomainException {
		return loadFirst(tag, value, 0, type);
	}

	public int loadFirst(DomainString tag, DomainVariable value, int type)
			throws DomainException {
		return loadFirst(tag, value, 0, type);
	}

	/**
	 * loadFirst, loadLast and loadPrevious follow the same pattern as loadNext: fresh locals for
	 * each call, and a null tag or value skips that output.
	 */
	public int loadFirst(DomainString tag, Object value, int iPos, int type)
			throws DomainException {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadFirst(localTag, localValue);
		} else {
			status = (113);
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int loadFirst(DomainString tag, Object value, DomainInteger iPos,
			int type) throws DomainException {
		return loadFirst(tag, value, iPos.getValue(), type);
	}

	public int loadLast(DomainString tag, Object value, int type)
			throws DomainException {
		return loadLast(tag, value, 0, type);
	}

	public int loadLast(DomainString tag, DomainVariable value, int type)
			throws DomainException {
		return loadLast(tag, value, 0, type);
	}

	public int loadLast(DomainString tag, Object value, int iPos, int type)
			throws DomainException {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadLast(localTag, localValue);
		} else {
			status = (113);
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int loadLast(DomainString tag, Object value, DomainInteger iPos,
			int type) throws DomainException {
		return loadLast(tag, value, iPos.getValue(), type);
	}

	public int loadPrevious(DomainString tag, Object value, int type)
			throws DomainException {
		return loadPrevious(tag, value, 0, type);
	}

	public int loadPrevious(DomainString tag, DomainVariable value, int type)
			throws DomainException {
		return loadPrevious(tag, value, 0, type);
	}

	public int loadPrevious(DomainString tag, Object value, int iPos, int type)
			throws DomainException {
		int status;
		DomainString localValue = new DomainString();
		DomainString localTag = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadPrevious(localTag, localValue);
		} else {
			status = (113);
		}

		if (status == 0) {
			if (tag != null) {
				tag.setValue(localTag);
			}
			if (value != null) {
				handleDataType(localValue, value, iPos, type);
			}
		}
		return (status);
	}

	public int loadPrevious(DomainString tag, Object value, DomainInteger iPos,
			int type) throws DomainException {
		return loadPrevious(tag, value, iPos.getValue(), type);
	}

	/**
	 * The four load-section walkers copy the name into any non-null section on status 0. They have
	 * no empty-argument rule like getNextSection's.
	 */
	public int loadNextSection(DomainString section) throws DomainException {
		int status;
		DomainString localSection = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadNextSection(localSection);
		} else {
			status = (113);
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int loadFirstSection(DomainString section) throws DomainException {
		int status;
		DomainString localSection = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadFirstSection(localSection);
		} else {
			status = (113);
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int loadPrevSection(DomainString section) throws DomainException {
		int status;
		DomainString localSection = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadPrevSection(localSection);
		} else {
			status = (113);
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	public int loadLastSection(DomainString section) throws DomainException {
		int status;
		DomainString localSection = new DomainString();

		if (dblHandle != null) {
			status = dblHandle.loadLastSection(localSection);
		} else {
			status = (113);
		}

		if ((status == 0) && (section != null)) {
			section.setValue(localSection);
		}
		return (status);
	}

	/**
	 * resetValues runs before the load only when the table is flagged unknown.
	 */
	public int loadTable(String tag, DomainTable table) throws DomainException {
		if (dblHandle != null) {
			if (table.unknown == true) {
				table.resetValues();
			}
			return dblHandle.loadTable(tag, table);
		} else {
			return (113);
		}
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, String value) {
		return null;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString value) {
		return null;
	}

	@Override
	public DomainVariable setValue(DomainVariable value) {
		return null;
	}

	/**
	 * Paths and keys are upper-cased before reaching the handle, here and in the other store
	 * calls. For example, "name" and "NAME" both reach the handle as "NAME".
	 */
	public int store(String path, String value) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.store(path.toUpperCase(), value);
		} else {
			status = (113);
		}
		return status;
	}

	/**
	 * Unlike the list forms of put, this does no handle check up front. With no handle each entry
	 * returns 113, and an empty list returns 105.
	 */
	public int store(String pcName, DomainCodeQuery val)
			throws DomainException {
		DomainListEntry entry;
		int status = 105;
		for (entry = val.first(); entry != null; entry = val.next()) {
			status = this.store(pcName, entry.getName().toString());
		}
		return status;
	}

	public int storeInsert(String path, String value) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeInsert(path.toUpperCase(), value);
		} else {
			status = (113);
		}
		return status;
	}

	public int storeInsert(String pcName, DomainCodeQuery val)
			throws DomainException {
		DomainListEntry entry;
		int status = 105;
		for (entry = val.first(); entry != null; entry = val.next()) {
			status = this.storeInsert(pcName, entry.getName().toString());
		}
		return status;
	}

	public int storeDelete(String path) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeDelete(path.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	public int storeRename(String from, String to) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeRename(from.toUpperCase(), to
					.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	/**
	 * All resources are read before the handle check, so they are looked up even when the call
	 * returns 113.
	 */
	public int storeOpen(String path) throws DomainException {
		boolean rostatus = false;
		int itype;
		int tblsize = 0;
		int status = 7;

		int intOut[] = new int[1];
		String stringOut[] = new String[1];

		// The boolean result of the share lookup decides shared mode. Its string output is
		// overwritten by the Type lookup below.
		boolean shared = dbControl.getVarResource(path, "share", stringOut, "");
		String type = stringOut[0];
		dbControl.getVarResource(path, "Path", stringOut, null);
		String orig = stringOut[0];
		dbControl.getVarResource(path, "Type", stringOut, null);
		type = stringOut[0];
		dbControl.getVarResource(path, "backup", stringOut, null);
		String local = stringOut[0];
		dbControl.getVarResource(path, "origpath", stringOut, null);
		String origpath = stringOut[0];
		// Read-only mode is set whenever the readonly lookup leaves a non-null string in
		// stringOut.
		dbControl.getVarResource(path, "readonly", stringOut, null);
		if (stringOut[0] != null)
			rostatus = true;

		dbControl.getIntVarResource(path, "tblsize", intOut, 0);
		tblsize = intOut[0];

		if (dblHandle != null) {
			return (113);
		} else if ((itype = getType(type)) == 0) {
			return (115);
		} else {
			dblHandle = new DBLHandle(dbControl);
			dblHandle.setType(itype);
			dblHandle.setRW(true);

			// Type 4 ("rtm") attaches a TD file instead of calling openStore and reports 0. For
			// the other types the handle is kept on status 0 or 121 and dropped on any other
			// status.
			if (itype == 4) {
				dblHandle.attachTDFile();
				status = 0;
			} else {
				status = dblHandle.openStore(orig, local, shared, origpath,
						tblsize, rostatus);
				if ((status != 0)
						&& (status != 121))
					dblHandle = null;
			}
		}
		return status;
	}

	/**
	 * Requires a handle whose RW flag is set, as storeOpen sets it; otherwise the call returns
	 * 113. The handle is kept when closeStore fails.
	 */
	public int storeClose(boolean bReplicate) throws DomainException {
		if ((dblHandle != null) && (dblHandle.getRW() == true)) {
			int status;
			status = dblHandle.closeStore(bReplicate);
			if (status == 0) {
				dblHandle = null;
			}
			return status;
		} else {
			return (113);
		}
	}

	/**
	 * Records the table's modifications first and returns that status without flushing if it is
	 * non-zero. The table must be non-null and have a table cursor.
	 */
	public int storeFlush(DomainTable table) throws DomainException {
		int status;
		if ((dblHandle != null) && (dblHandle.getRW() == true)) {
			status = table.getTblCursor().getTable().modifiedTable();
			if (status != 0) {
				return status;
			}
			status = dblHandle.flushStore();
			return status;
		} else {
			return (113);
		}
	}

	public int storeReset() throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeReset();
		} else {
			status = (113);
		}
		return status;
	}

	/**
	 * Copies the table through its own cursor under the upper-cased key.
	 */
	public int storeTable(String key, DomainTable table) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.createTableCopy(table.getTblCursor(), key.toUpperCase(), table);
		} else {
			status = (113);
		}
		return status;
	}

	public int storeSection(String key) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeSection(key.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	public int storeSectionDelete(String key) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeSectionDelete(key.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	public int storeSectionInsert(String key) throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeSectionInsert(key.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	public int storeSectionRename(String from, String to)
			throws DomainException {
		int status;

		if (dblHandle != null) {
			status = dblHandle.storeSectionRename(from.toUpperCase(), to
					.toUpperCase());
		} else {
			status = (113);
		}
		return status;
	}

	/**
	 * Index 0 holds the empty string, so a match there also yields the unknown code.
	 */
	static final String[] typelist = { "", "rcs", "tbl", "ctl", "rtm" };

	// The type code is the index of the name in typelist; 0 means unknown.
	static int getType(String name) {
		// Example: "TBL" matches index 2 regardless of case. A null name matches nothing because
		// equalsIgnoreCase(null) is false, and "" matches index 0; both return 0.
		for (int i = 0; i < typelist.length; ++i) {
			if (typelist[i].equalsIgnoreCase(name))
				return i;
		}
		return 0;
	}

	/**
	 * Builds a cursor for slot idx of the given array and reuses this cursor's DBControl. The
	 * array must really be a DomainCursor[], or the cast throws.
	 */
	@Override
	public DomainVariable getNewInstance(DomainVariable[] arry, int idx) {
		return new DomainCursor(dbControl, (DomainCursor[]) arry, idx);
	}
}
