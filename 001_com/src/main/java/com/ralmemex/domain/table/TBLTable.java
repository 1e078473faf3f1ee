package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.ec.EcUtil;

import java.util.Arrays;

public final class TBLTable {

    TBLFile   file;               /* File containing this table definition       */
    int       rootOffset;         /* Root block of the table                     */
    int       address;            /* Address of this table definition             */
    int[]     xlate;              /* Translate array for input strings            */
    int       recCount;           /* Record count in table                       */
    int       delCount;           /* How many deleted records still in table     */
    int       tblType;            /* Type of the table                           */
    int       tblFlags;           /* Flags for table                             */
    int       leafRowLen;         /* Length of a row at the bottom level         */
    int       brRowLen;           /* Length of a row at the branch level         */
    int       strOff;             /* Offset where strings start                  */
    int       strCount;           /* Number of strings in table rows             */
    int       keyLen;             /* Length of search key for the table          */
    int       numCols;            /* Number of columns in tables and indices     */
    int       formLen;            /* Length of the column format array           */
    int       strucId;            /* Counter for generated structure names       */
    int       defAddress;         /* Address of the table definition             */
    int       colCount;           /* Column count in metaData                    */
    byte[]    colForm;            /* Column format array                         */
    short[]   metaData;           /* Metadata in short words                     */
    TBLStruct layout;             /* Table/index layout                          */
    TBLStruct curpar;             /* Table structure currently being added to    */
    TBLTable   master;            /* Pointer to the table master for indices     */
    TBLTable   nextIndex;         /* Pointer to next index on table              */
    TBLTable   lastIndex;         /* Pointer to last index on table              */

    public static final int TblFind_CREATE = 0x0001;         /* Look for it and create one if not found      */
    public static final int TblFind_TAG = 0x0002;    /* Look for a particular tag                     */
    public static final int TblFind_INSERT = 0x0004; /* Look for an array or structure to insert into */

    public static final int TblBLKFLAG_DIRTY = 0x0000001;   /* Block has been changed, 0=clean            */
    public static final int TblBLKFLAG_HOLD = 0x0000002;    /* Block reference held after operation       */

    public static final int TblSAVE_ITEM_VERSN = 0x05;   /* Version number of a saved item */

   /*  - - - - - - - - - - - - - - - - -
    *                   S A V E
    * - - - - - - - - - - - - - - - - - */

    public static final int TblSAVE_ITEM_FILE = 0x01;   /* A file object is at the current location         */
    public static final int TblSAVE_ITEM_SECT = 0x02;   /* A section object is at the current location      */
    public static final int TblSAVE_ITEM_TABLE = 0x03;  /* A table object is at the current location        */
    public static final int TblSAVE_ITEM_LAYOUT = 0x04; /* A layout object is at the current location       */
    public static final int TblSAVE_ITEM_STRUCT = 0x05; /* A structure object is at the current location    */
    public static final int TblSAVE_ITEM_ARRAY = 0x06;  /* An array object is at the current location       */
    public static final int TblSAVE_ITEM_COLUMN = 0x07; /* A column object is at the current location       */

    public static final int TblSAVE_FILE_ID = 0x0000;    /* Offset to fixed part which is eyecatcher      */
    public static final int TblSAVE_FILE_VERSN = 0x0001; /* Offset to version number                      */
    public static final int TblSAVE_FILE_PAGE = 0x0002;  /* Offset to the page size                       */
    public static final int TblSAVE_FILE_SECT = 0x0004;  /* Offset to the first section                   */
    public static final int TblSAVE_FILE_AVAIL = 0x0008; /* Offset to the first available extent          */
    public static final int TblSAVE_FILE_LEFT = 0x000C;  /* Offset to the first leftover extent           */
    public static final int TblSAVE_FILE_PROTO = 0x000E; /* Offset to the prototypes section              */
    public static final int TblSAVE_FILE_RECLEN = 0x0012;/* Length of the file saved in the database     */

    public static final int TblSAVE_SECT_ID = 0x0000;    /* Offset to fixed part which is eyecatcher      */
    public static final int TblSAVE_SECT_NEXT = 0x0001;  /* Offset to next in section list                */
    public static final int TblSAVE_SECT_PARENT = 0x0005;/* Offset to parent section pointer              */
    public static final int TblSAVE_SECT_KIDS = 0x0009;  /* Offset to offspring pointer                   */
    public static final int TblSAVE_SECT_TAGS = 0x000D;  /* Offset to tag pointer                         */
    public static final int TblSAVE_SECT_TABLE = 0x0011; /* Offset to root offset of table def            */
    public static final int TblSAVE_SECT_NAME = 0x0015;  /* Offset to section name string                 */
    public static final int TblSAVE_SECT_RECLEN = 0x0016;/* Length of the section saved in the database */

    public static final int TblSAVE_TABLE_ID = 0x0000;    /* Offset to fixed part which is eyecatcher     */
    public static final int TblSAVE_TABLE_ROOT = 0x0001;  /* Offset to root page of the table             */
    public static final int TblSAVE_TABLE_TYPE = 0x0005;  /* Offset to table type                         */
    public static final int TblSAVE_TABLE_LEAF = 0x0006;  /* Offset to length of leaf-level record        */
    public static final int TblSAVE_TABLE_SOFF = 0x0008;  /* Offset to stringhole offset in record        */
    public static final int TblSAVE_TABLE_SCNT = 0x000A;  /* Offset to strings in leaf-level record       */
    public static final int TblSAVE_TABLE_BLEN = 0x000C;  /* Offset to length of branch-level record      */
    public static final int TblSAVE_TABLE_KLEN = 0x000E;  /* Offset to key length in branch record        */
    public static final int TblSAVE_TABLE_FLAG = 0x0010;  /* Offset to flags for the table                */
    public static final int TblSAVE_TABLE_SID = 0x0012;   /* Offset to structure ID of the table          */
    public static final int TblSAVE_TABLE_RECS = 0x0014;  /* Offset to record count in the table          */
    public static final int TblSAVE_TABLE_LAYO = 0x0018;  /* Offset to physical layout of the table       */
    public static final int TblSAVE_TABLE_MAST = 0x001C;  /* Offset to master table                       */
    public static final int TblSAVE_TABLE_INDX = 0x0020;  /* Offset to first index on table               */
    public static final int TblSAVE_TABLE_NCOL = 0x0024;  /* Offset to number of columns in the table     */
    public static final int TblSAVE_TABLE_FLEN = 0x0026;  /* Offset to length of the format array         */
    public static final int TblSAVE_TABLE_FORM = 0x0028;  /* Offset to first format array part            */
    public static final int TblSAVE_TABLE_DRECS = 0x002C; /* Number of deleted records in this table     */
    public static final int TblSAVE_TABLE_RECLEN = 0x0030;/* Length of the table saved in the database     */

    public static final int TblSAVE_FORMAT_MAX = 1000; /* Length of the largest chunk of format array */

    public static final int TblSAVE_STRU_CODE = 0x0000;  /* Type position in a structure                 */
    public static final int TblSAVE_STRU_NEXT = 0x0001;  /* Offset to pointer to next structure          */
    public static final int TblSAVE_STRU_BACK = 0x0005;  /* Offset of pointer to prior (back) structure  */
    public static final int TblSAVE_STRU_COMP = 0x0009;  /* Offset to first component of a structure     */
    public static final int TblSAVE_STRU_TYPE = 0x000D;  /* Offset to data type of structure             */
    public static final int TblSAVE_STRU_ELEM = 0x000E;  /* Offset to the element count in the structure */

    public static final int SAVE_STRU_OFF = 0x0010;  /* Offset to offset field in TblSave structure  */
    public static final int SAVE_STRU_LEN = 0x0012;  /* Offset to length field in TblSave structure  */
    public static final int SAVE_STRU_MASK = 0x0014; /* Offset to bitmask field in TblSave structure */
    public static final int SAVE_STRU_DT = 0x0015;   /* Offset to datatype field in TblSave structure*/
    public static final int SAVE_STRU_ISTR = 0x0016; /* Offset to string index field in TblSave structure */
    public static final int SAVE_STRU_NSTR = 0x0018; /* Offset to string count field in TblSave structure */
    public static final int SAVE_STRU_ICOL = 0x001A; /* Offset to column index field of TblSave structure */
    public static final int SAVE_STRU_NCOL = 0x001C; /* Offset to column count field of TblSave structure */
    public static final int SAVE_STRU_PREC = 0x001E; /* Offset to precision field of TblSave structure */
    public static final int SAVE_STRU_SRCO = 0x001F; /* Offset to source offset field of TblSave structure */
    public static final int SAVE_STRU_SRCS = 0x0021; /* Offset to source string field of TblSave structure */
    public static final int SAVE_STRU_SRCC = 0x0023; /* Offset to source column field of TblSave structure */
    public static final int SAVE_STRU_NAME = 0x0025; /* Offset to the name field in the TblSave structure  */
    public static final int SAVE_STRU_RECLEN = 0x0026;/* Length of the structure saved in the database     */

    public static final int TblDT_END = 0x00;        /* End of a structure or array in a format array            */
    public static final int TblDT_INT1 = 0x01;       /* 1-byte integer                                           */
    public static final int TblDT_INT2 = 0x02;       /* 2-byte integer                                           */
    public static final int TblDT_INT3 = 0x03;       /* 3-byte integer                                           */
    public static final int TblDT_INT4 = 0x04;       /* 4-byte integer                                           */
    public static final int TblDT_STRING = 0x05;     /* Variable length string                                   */
    public static final int TblDT_FLOAT = 0x06;      /* Floating number (8 bytes)                                */
    public static final int TblDT_DATE = 0x07;       /* Date (4 bytes)                                           */
    public static final int TblDT_CODE = 0x08;       /* Code value                                               */
    public static final int TblDT_CURRENCY = 0x09;   /* Monetary amount (8 bytes)                                */
    public static final int TblDT_BIT = 0x0A;        /* Length plus bits                                         */
    public static final int TblDT_STRUCT = 0x0B;     /* A structure or object containing other elements
                                         * in its format array                                      */
    public static final int TblDT_ARRAY = 0x0C;      /* An array whose format is in its format array             */
    public static final int TblDT_CHAR = 0x0D;       /* Fixed length character string                            */
    public static final int TblDT_RECNO = 0x0E;      /* Record number in a table                                 */
    public static final int TblDT_IPART = 0x0F;      /* Integer part of a floating number for an index key       */
    public static final int TblDT_KCHAR = 0x10;      /* Upcased character string, blank padded for index         */
    public static final int TblDT_BITSTR = 0x11;     /* Bit field from a string or array                         */
    public static final int TblDT_LAYOUT = 0x12;     /* Start of a format array with its column count            */
    public static final int TblDT_IXNAME = 0x13;     /* Name of an index                                         */
    public static final int TblDT_IXCOPY = 0x14;     /* Copy bytes from the row into index row                   */
    public static final int TblDT_FSTRING = 0x15;    /* Fixed length string like char                            */

    public static final int TBL_LOOKUP_MAXDEPTH = 32;        /* Depth of lookup stack saved through lookups  */

    public static final int TBL_RECNO_BRANCH_LENGTH = 8;

    public static final int TblDont_Save_In_Parent = 0;
    public static final int TblSave_In_Parent_Next = 1;
    public static final int TblSave_In_Parent_Components = 2;

    public TBLTable() {
    }

    /**
     * <p>
     * Creates a table with given <code>tblFile</code> as the file to which it
     * belongs and <code>defAddr</code> as the address of its definition.
     * It reads the table definition, its column format array and the
     * definition of its index.
     * </p>
     * <p>
     * If no table is found at the definition address, the table is not
     * clustered, or its format array is missing or incomplete, an exception is thrown.
     * </p>
     * @param tblFile
     * @param defAddr
     * @throws DomainException
     */
    public TBLTable(TBLFile tblFile, int defAddr) throws DomainException {
        file = tblFile;
        defAddress = defAddr;
        TBLSpace space;
        TBLPage recPage;
        int rec, tmpflags, indexOff;

        space = file.referSpace(defAddress); // TBLSpace containing the definition
        recPage = space.page;
        rec = space.offset; // definition offset within page.

        if (recPage.mappedBuffer != null) {
            if (recPage.mappedBuffer.getByte(rec + TblSAVE_TABLE_ID) != TblSAVE_ITEM_TABLE)
                throw new DomainException("No table in section");

            rootOffset = (int) getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_ROOT);
            leafRowLen = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_LEAF);
            strOff = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_SOFF);
            strCount = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_SCNT);
            recCount = (int) getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_RECS);
            formLen = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_FLEN);
            indexOff = (int) getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_INDX);
            tmpflags = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_FLAG);
        } else {
            if (recPage.unmappedBuffer[rec + TblSAVE_TABLE_ID] != TblSAVE_ITEM_TABLE) {
                throw new DomainException("No table in section");
            }

            rootOffset = (int) getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_ROOT); // table root page offset
            leafRowLen = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_LEAF); // leaf level row length
            strOff = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_SOFF); // offset to strings in leaf row
            strCount = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_SCNT); // count of strings
            recCount = (int) getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_RECS); // Number of records in table
            formLen = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FLEN); // length of column format array
            indexOff = (int) getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_INDX); // address of first table index
            tmpflags = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FLAG); // flags
        }

        if ((tmpflags & 0x80) != 0x80) {
            throw new DomainException("Table is not clustered");
        }

        if (formLen <= 0) {
            throw new DomainException("Table has no format information");
        }

        colForm = new byte[formLen];

        int need = formLen;
        int tix = 0;
        int next;
        if (recPage.mappedBuffer != null) {
            next = (int) getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_FORM); // address of the first format array part
        } else {
            next = (int) getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FORM);
        }
        while (need != 0) {
            if (next == 0) {
                throw new DomainException("Table format array incomplete");
            }
            space = file.referSpace(next);
            recPage = space.page;
            rec = space.offset;
            if (rec == 0) {
                throw new DomainException("Table format array corrupted");
            }
            if (recPage.mappedBuffer != null) {
                next = (int) getLong(recPage.mappedBuffer, rec); // address of the next format array part
                if (need <= TblSAVE_FORMAT_MAX) { // fill the remaining format array bytes
                    DomainByteArrayFileMap.arraycopy(recPage.mappedBuffer, rec + 4 /*
                                                                                     * skip past next part address
                                                                                     */, colForm, tix, need);
                    need = 0; // mark as finished
                } else { // fill up the format array
                    DomainByteArrayFileMap.arraycopy(recPage.mappedBuffer, rec + 4, colForm, tix, TblSAVE_FORMAT_MAX);
                    need -= TblSAVE_FORMAT_MAX;
                    tix += TblSAVE_FORMAT_MAX;
                }

            } else {
                next = (int) getLong(recPage.unmappedBuffer, rec);
                if (need <= TblSAVE_FORMAT_MAX) {
                    System.arraycopy(recPage.unmappedBuffer, rec + 4, colForm, tix, need);
                    need = 0;
                } else {
                    System.arraycopy(recPage.unmappedBuffer, rec + 4, colForm, tix, TblSAVE_FORMAT_MAX);
                    need -= TblSAVE_FORMAT_MAX;
                    tix += TblSAVE_FORMAT_MAX;
                }
            }
        }

        space = file.referSpace(indexOff); // TBLSpace containing the index definition
        recPage = space.page;
        rec = space.offset;

        if (recPage.mappedBuffer != null) {
            if (recPage.mappedBuffer.getByte(rec + TblSAVE_TABLE_ID) != TblSAVE_ITEM_TABLE) {
                throw new DomainException("No index for clustered table");
            }
            tblType = recPage.mappedBuffer.getByte(rec + TblSAVE_TABLE_TYPE);
            brRowLen = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_BLEN);
            keyLen = getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_KLEN);
        } else {
            if (recPage.unmappedBuffer[rec + TblSAVE_TABLE_ID] != TblSAVE_ITEM_TABLE) {
                throw new DomainException("No index for clustered table");
            }
            tblType = recPage.unmappedBuffer[rec + TblSAVE_TABLE_TYPE];
            brRowLen = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_BLEN);
            keyLen = getShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_KLEN);
        }
        makeMetaData();
    };

    public TBLStruct getLayout() {

        return layout;
    }

    public TBLFile getFile() {

        return file;
    }

    public int getRecordCount() {

        return recCount;
    }

    public int getRootOffset() {

        return rootOffset;
    }

    public int getRowLength() {

        return leafRowLen;
    }

    public int getBranchLength() {

        return brRowLen;
    }

    public int getKeyLength() {

        return keyLen;
    }

    public int getColumns() {

        return colCount;
    }

    public int getStrOffset() {

        return strOff;
    }

    public int getStrCount() {

        return strCount;
    }

    public int getType() {

        return tblType;
    }

    public boolean isReadOnly() {

        return file.isReadOnly();
    }

    public short[] getMetaData() {
        return metaData;
    }

    public TBLTable getNextIndex() {
        return nextIndex;
    }

    public int getTblFlags() {

        return tblFlags;
    }

    /**
     * <p>
     * Computes the row layout of the table and of its indices, where not done
     * yet, and builds their column format arrays. Every index gets a record
     * number column appended to its key.
     * </p> 
     * @return rc (int: 0 - OK or one of return code) Return code
     */
    public int TblCheckTable() {
        TBLStruct LayOut, key;
        TBLTable indx;
        int rc;

        if ((tblFlags & 4) == 0) {
            if (layout != curpar) {
                return (21);
            }

            LayOut = layout;
            if ((rc = LayOut.TblRowLayout()) != 0) {
                return (rc);
            }

            numCols = LayOut.numcol;
            strCount = LayOut.numstr;
            leafRowLen = LayOut.length + ((strCount != 0) ? 4 : 1);
            brRowLen = TBL_RECNO_BRANCH_LENGTH;
            keyLen = 4;
            strOff = LayOut.length;
            tblFlags = (tblFlags | 4);
            if (leafRowLen > (file.pageSize - 16)) {
                return (47);
            }

            if ((rc = TblMakeColForm()) != 0) {
                return (rc);
            }
            tblFlags = (tblFlags | 0x10);

        }

        for (indx = nextIndex; indx != null; indx = indx.nextIndex) {
            if ((indx.tblFlags & 4) == 0) {
                LayOut = indx.layout;
                if ((rc = LayOut.TblRowLayout()) != 0) {
                    return (rc);
                }
                indx.keyLen = LayOut.length;
                key = indx.newTBLStruct(6, new DomainString("Recno")); // record number column
                TBLStruct.Add(LayOut, null, LayOut.components, key); // append at the end of the layout
                key.offset = LayOut.length;
                key.datatype = TblDT_RECNO;
                key.length = 4;
                LayOut.length += 4;
                indx.numCols = LayOut.numcol;
                indx.leafRowLen = indx.brRowLen = LayOut.length;
                indx.tblFlags = (indx.tblFlags | 4);

                if ((rc = indx.TblMakeColForm()) != 0) {
                    return (rc);
                }
                indx.tblFlags = (indx.tblFlags | 0x10);
            }

        }

        return (0);
    }

    /**
     * <p>Builds the column format array of the table from its layout. The
     * array starts with TblDT_LAYOUT and two bytes of the column count,
     * followed by an optional TblDT_IXNAME with the length and bytes of the
     * layout name, then the columns, each starting with a one-byte data type
     * code, and ends with TblDT_END.</p> 
     * @return rc (int: 0 - OK or one of return code) Return code
     * @throws DomainException
     */
    public int TblMakeColForm() throws DomainException {
        byte[] fmt;
        int strix = 0;
        int ix = 0;
        int rc = 0;

        if (numCols == 0) {
            return (41);
        }

        if ((tblFlags & 8) != 0) {
            ix = 0;
        } else {
            ix = 2 + layout.name.length();
        }

        formLen = 4 + ix + layout.TblFormatCount(ix);

        fmt = new byte[formLen];
        colForm = fmt;

        fmt[strix++] = TblDT_LAYOUT; // opens the format array
        putShort(fmt, strix, (short) numCols); // fill the column count
        strix += 2;

        if (ix != 0) {
            ix -= 2; // subtract 2 for the type and length bytes
            fmt[strix++] = TblDT_IXNAME;

            fmt[strix++] = (byte) ix;
            System.arraycopy(layout.name.toByteArray(), 0, fmt, strix, ix);
            strix += ix;
        }

        strix = layout.TblFillColForm(fmt, strix, ix);
        if (strix != (formLen - 1)) {
            throw new DomainException("ASSERT((fmt - table->colForm) == (table->formLen-1))");
        }

        // add null to indicate end of table columns
        fmt[strix] = TblDT_END;

        return (rc);

    };

    /**
     * <p>Writes the table flags and record counts back to the table definition.</p>
     * @return  rc (int: 0 - OK or one of return code) Return code
     * @throws DomainException
     */
    public int modifiedTable() throws DomainException {
        TBLSpace space;
        TBLPage recPage;
        int rec;

        if ((tblFlags & TblBLKFLAG_HOLD) == TblBLKFLAG_HOLD) {
            return (0);
        }

        space = file.referSpace(address); // TBLSpace containing the table definition
        rec = space.offset; // table definition offset within page
        recPage = space.page;
        if (rec == 0) {
            return (40);
        }
        if (recPage.mappedBuffer != null) {
            putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_FLAG, (short) (tblFlags & 0x178c));
            if ((tblFlags & 0x1000) == 0x1000) {
                putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_RECS, recCount);
                putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_DRECS, delCount);
            } else {
                putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_RECS, recCount - delCount);
            }
        } else {
            putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FLAG, (short) (tblFlags & 0x178c));
            if ((tblFlags & 0x1000) == 0x1000) {
                putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_RECS, recCount);
                putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_DRECS, delCount);
            } else {
                putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_RECS, recCount - delCount);
            }
        }
        recPage.modifiedPage(); // have changed info on cluster page
        return (0);
    };

    /**
     * <p>Releases the format array and layouts of this table and its indices.</p>
     */
    public void delete() {
        TBLTable index, previous;
        for (index = nextIndex; index != null;) {
            previous = index;
            index = index.nextIndex;

            if (previous.colForm != null) {
                colForm = null;
            }

            if (previous.layout != null) {
                previous.layout.delete();
            }
        }

        if (colForm != null) {
            colForm = null;
        }

        if ((tblFlags & 0x20) == 0x20) {
            TBLFile tblfile = file;
            if (tblfile.dbh != null) {
                tblfile.dbh = null;
            }
            if (tblfile.pageTrans != null) {
                tblfile.pageTrans = null;
            }
            tblfile = null;
        }

        if (layout != null) {
            layout.delete();
        }
    };

    /**
     * <p>Creates a new index on a table, appends it to the table's index <br>
     * chain and allocates its root page.</p>
     * @param name (DomainString name)
     * @return index ( TBLTable )
     * @throws DomainException
     */
    public TBLTable TblIndexNew(DomainString name) throws DomainException {
        TBLTable index;
        TBLFile tblfile;

        tblfile = file;
        if (tblfile == null) {
            throw new DomainException("ASSERT(tblfile)");
        }

        index = new TBLTable();

        index.file = tblfile;
        index.xlate = xlate;
        index.master = this;

        if (lastIndex != null) { // already has an index?
            lastIndex.nextIndex = index; // set forward pointer
        } else { // first index on the table
            nextIndex = index; // set forward pointer
        }

        lastIndex = index; // set backward pointer

        if ((name != null) && (name.length() != 0)) {
            index.layout = index.newTBLStruct(3, name); // define its layout
            index.curpar = index.layout; // new columns go into the layout
        }

        index.createRoot();

        return index;
    };

    /**
     * <p>The routine searches for the given index. It looks at <code>layout </code> itself 
     * if available, but otherwise falls back on <code>colForm</code>. </p>
     * 
     * @param name (String name )
     * @return indx (TBLTable : existing index for the table (or null if not found))  
     */
    public TBLTable findIndex(String name) {
        int len = name.length();
        char[] nameArr = name.toCharArray();
        TBLTable indx;
        for (indx = nextIndex; indx != null; indx = indx.nextIndex) { // until the end of the list
            if (indx.layout != null) { // index has a layout
                if (indx.layout.name.equals(name)) {
                    return indx;
                }
            } else if (indx.colForm == null) {
            } else if ((indx.colForm[3] != TblDT_IXNAME) || (indx.colForm[4] != (char) len)) {
            } /* no name of that length for the index */
            else {
                boolean found = true;
                for (int i = 0, j = 5; i < len; i++, j++) {
                    if (indx.colForm[j] != nameArr[i]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return indx; // found it
                }
            }
        }
        return null;
    };

    public byte[] getFormatArray() {
        return colForm;
    }

    /**
     * <p>The routine converts a floating number to an integer number with given <br>
     * precision.</p>
     * @param f (double : value of the floating number)
     * @param prec (int : precision)
     * @return i (int : corresponding integer result)
     */
    public static int flt2Int(double f, int prec) {
        int i;
        for (i = prec; i > 0; i--) {
            f *= 10.0;
        }
        for (i = prec; i < 0; i++) {
            f /= 10.0;
        }
        i = (int) f;
        return (i);
    }

    /**
     * <p>This routine converts a character according to <code>cnvt</code> array, 
     * <br>which contains a table of characters and their conversions.</p>
     * @param textChar
     * @param cnvt (int[] : array of characters and their conversions)
     * @return  (char : converted character)
     */
    public static char convertChar(int textChar, int[] cnvt) {
        return ((char) (cnvt == null ? textChar : cnvt[textChar & 0xff]));
    }

    public int lookupDuplicate(byte[] pkey, TBLLookupStack rStack, boolean inserting) throws DomainException {
        return lookupDuplicate(null, pkey, rStack, inserting);
    }

    /**
     * <p>This call finds a record that may contain duplicate key values. The <br>
     * returned stack points to the first of those duplicate keys.</p>
     * @param dbControl
     * @param pkey (byte[] : key to be found)
     * @param rStack (lookup stack to be used for the record position)
     * @param inserting
     * @return 0 for exact match, 1 before the position, 3 after it, 6 for an empty table, 16 if the tree is too deep
     * @throws DomainException
     */
    public int lookupDuplicate(DBControl dbControl, byte[] pkey, TBLLookupStack rStack, boolean inserting)
            throws DomainException {
        TBLPage cur;
        int kptr, roff = 0, numkeys, lrecl, hi, lo, diff = 0, mid = 0, keyl, brlen;
        TBLFile tblfile = file;
        boolean zigzag = false;
        /*---------------------------------------------------------------------*/
        // For a clustered table, use the key and branch lengths of its index
        if ((tblFlags & 0x80) == 0x80) {
            keyl = nextIndex.keyLen;
            brlen = nextIndex.brRowLen;
        } else {
            keyl = keyLen;
            brlen = brRowLen;
        }
        rStack.ix = 0;
        rStack.recno = 0; // record number when record number index used
        cur = tblfile.absolutePage(rootOffset); // TBLPage for the root page
        for (;;) {
            diff = 1;
            numkeys = cur.getPageRecords();
            lrecl = cur.isLeaf() ? leafRowLen : brlen;
            // If this is a small block or contains few keys, check sequentially
            if (numkeys <= 4) {
                if (numkeys == 0) {
                    return (6);
                }
                kptr = cur.body;
                if (cur.mappedBuffer != null) {
                    for (mid = 0; mid < numkeys; mid++) {
                        diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        if (diff <= 0) {
                            break; // exit if <= what we're looking for
                        }
                        kptr += lrecl; // otherwise try next entry
                    }
                } else {
                    for (mid = 0; mid < numkeys; mid++) {
                        diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        if (diff <= 0) {
                            break; // exit if <= what we're looking for
                        }
                        kptr += lrecl; // otherwise try next entry
                    }
                }
            } // Otherwise try a binary search
            else {
                lo = 0;
                hi = numkeys;
                if (cur.mappedBuffer != null) {
                    for (;;) { /* binary search loop */
                        mid = (lo + hi) / 2;
                        kptr = cur.body + mid * lrecl;
                        diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        if (diff == 0 || hi - lo <= 1) {
                            break; /* break out with diff, mid, kptr */
                        }
                        if (diff < 0) {
                            hi = mid;
                        } else {
                            lo = mid;
                        }
                    }
                    if (diff <= 0) { // if exact/nearest match < key
                        // If we look like we are in the middle of a duplicate string, back up to the beginning
                        // in case this is not the beginning.
                        for (; kptr > cur.body; kptr -= lrecl) {
                            if (byteCmp(cur.mappedBuffer, kptr, cur.mappedBuffer, kptr - lrecl, keyl) != 0) {
                                break;
                            }
                        }
                    }
                } else {
                    for (;;) { /* binary search loop */
                        mid = (lo + hi) / 2;
                        kptr = cur.body + mid * lrecl;
                        diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        if (diff == 0 || hi - lo <= 1) {
                            break; /* break out with diff, mid, kptr */
                        }
                        if (diff < 0) {
                            hi = mid;
                        } else {
                            lo = mid;
                        }
                    }
                    if (diff <= 0) { // if exact/nearest match < key
                        // If we look like we are in the middle of a duplicate string, back up to the beginning
                        // in case this is not the beginning.
                        for (; kptr > cur.body; kptr -= lrecl) {
                            if (byteCmp(cur.unmappedBuffer, kptr, cur.unmappedBuffer, kptr - lrecl, keyl) != 0) {
                                break;
                            }
                        }
                    }
                }

            }
            if (diff > 0) { // if key < (how it sorts with) block entry
                if (mid < numkeys - 1) { // if not the last entry on this page
                    kptr += lrecl; // go up to the key on the right
                    diff = -1; // and indicate it to be less than that
                } // otherwise at end of page, see if next page might have key
                else if (cur.isLeaf() && !inserting) { // bottom level and no match: pick it up at next leaf
                    roff = cur.getPageForward();
                    if (roff != 0) {
                        cur = tblfile.absolutePage(roff);
                        kptr = cur.body; // now have first key
                        if (cur.mappedBuffer != null) {
                            diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        } else {
                            diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        }
                        if (rStack.ix > 0) {
                            rStack.dataOffset[rStack.ix - 1] += brlen;
                        }
                    }
                } else if (mid < numkeys) // pick up data pointer for next page
                {
                    kptr += lrecl;
                }
            }
            // A key matched on the branch level above; if it is not on the page
            // reached, continue with the page to the right of the match.
            if (zigzag) {
                zigzag = false;
                if (diff > 0) {
                    cur = tblfile.absolutePage(rStack.pageOffset[rStack.ix - 1]);
                    kptr = cur.body + rStack.dataOffset[rStack.ix - 1];
                    kptr += brlen;
                    rStack.dataOffset[rStack.ix - 1] = kptr - cur.body;
                    if (cur.mappedBuffer != null) {
                        roff = (int) getLong(cur.mappedBuffer, kptr - 4); // offset of first page after key
                    } else {
                        roff = (int) getLong(cur.unmappedBuffer, kptr - 4);
                    }
                    cur = tblfile.absolutePage(roff);
                    continue;
                }
            }

            // If this is the leaf level, break out
            if (cur.isLeaf()) {
                rStack.dataOffset[rStack.ix] = kptr - cur.body;
                rStack.pageOffset[rStack.ix] = tblfile.getPageOffset(cur);
                if (diff == 0) {
                    return (0);
                }
                if (diff < 0) {
                    return (1);
                }
                return (3);
            }

            if (diff == 0) // if found on this level, so other dups will be on page before
            {
                zigzag = true;
            }

            // Save where we are on this level and go a level down
            rStack.dataOffset[rStack.ix] = kptr - cur.body;
            rStack.pageOffset[rStack.ix] = tblfile.getPageOffset(cur);
            rStack.ix++;
            if (rStack.ix >= TBL_LOOKUP_MAXDEPTH) {
                return (16);
            }

            if (cur.mappedBuffer != null) {
                roff = (int) getLong(cur.mappedBuffer, kptr - 4); // the data pointer
            } else {
                roff = (int) getLong(cur.unmappedBuffer, kptr - 4);
            }
            cur = tblfile.absolutePage(roff);
        }

    }

    public int lookupUnique(byte[] pkey, TBLLookupStack rStack, boolean inserting) throws DomainException {
        return lookupUnique(null, pkey, rStack, inserting);
    }

    /**
     * This call finds a record in a table or index that is assumed not to <br>
     * have duplicate key values. The returned stack can even point to a key <br>
     * which is not an exact match; that key will be between the one being <br>
     * looked up and the next one if not an exact match.<br><br>
     * For a table by record number, the key holds the record number.
     * 
     * @param dbControl
     * @param pkey (byte[] : key to be looked up)
     * @param rStack (lookup stack to be used for the record position)
     * @param inserting (boolean: want exact or next record)
     * @return 0 for exact match, 1 between keys, 3 beyond end, 6 for an empty table, 16 if the tree is too deep
     * @throws DomainException
     */
    public int lookupUnique(DBControl dbControl, byte[] pkey, TBLLookupStack rStack, boolean inserting)
            throws DomainException {
        int lrecl, kptr, roff, numkeys, hi, lo, diff = 0, mid = 0, tbltype, keyl, brlen;
        TBLFile tblFile = file;
        TBLPage cur;
        /*---------------------------------------------------------------------*/
        if ((tblFlags & 0x80) == 0x80) { // clustered: use its index
            tbltype = nextIndex.tblType;
            keyl = nextIndex.keyLen;
            brlen = nextIndex.brRowLen;
        } else {
            tbltype = tblType;
            keyl = keyLen;
            brlen = brRowLen;
        }
        cur = tblFile.absolutePage(rootOffset); // TBLPage for the root page
        rStack.ix = 0; // starting current level in stack
        rStack.recno = 0; // initialize the record number part
        for (;;) {
            numkeys = cur.getPageRecords();
            if (cur.isBranch()) {
                lrecl = brlen;
            } else {
                lrecl = leafRowLen;
                if (tbltype == 0) { // if using record numbers, no scan
                    if (numkeys == 0) {
                        return (6);
                    }
                    rStack.pageOffset[rStack.ix] = tblFile.getPageOffset(cur);
                    diff = (int) getLong(pkey, 0) - rStack.recno;
                    kptr = cur.body + diff * lrecl;
                    rStack.dataOffset[rStack.ix] = kptr - cur.body;

                    if (diff >= numkeys) {
                        return 3;
                    }

                    if (diff < 0) {
                        return 1;
                    }

                    return 0;
                }

            }
            diff = 1;
            // If this is a small block or contains few keys, check sequentially
            if (numkeys <= 4) {

                if (numkeys == 0) {

                    return (6);
                }

                kptr = cur.body;
                if (cur.mappedBuffer != null) {
                    for (mid = 0; mid < numkeys; mid++) {
                        diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        if (diff <= 0) { // exit if <= what we're looking for
                            break;
                        }
                        kptr += lrecl; // otherwise try next entry
                    }
                } else {
                    for (mid = 0; mid < numkeys; mid++) {
                        diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        if (diff <= 0) { // exit if <= what we're looking for
                            break;
                        }
                        kptr += lrecl; // otherwise try next entry
                    }
                }

            } // Otherwise try a binary search
            else {
                lo = 0;
                hi = numkeys;

                if (cur.mappedBuffer != null) {
                    for (;;) { // binary search loop
                        mid = (lo + hi) / 2;
                        kptr = cur.body + mid * lrecl;
                        diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        if (diff == 0 || hi - lo <= 1) {
                            break; // break out with diff, mid, kptr
                        }
                        if (diff < 0) {
                            hi = mid;
                        } else {
                            lo = mid;
                        }
                    }
                } else {
                    for (;;) { // binary search loop
                        mid = (lo + hi) / 2;
                        kptr = cur.body + mid * lrecl;
                        diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        if (diff == 0 || hi - lo <= 1) {
                            break; // break out with diff, mid, kptr
                        }
                        if (diff < 0) {
                            hi = mid;
                        } else {
                            lo = mid;
                        }
                    }
                }
            }
            if (diff > 0) { // if key < (how it sorts with) block entry
                if (mid < numkeys - 1) { // if not the last entry on this page
                    kptr += lrecl; // go up to the key on the right
                    diff = -1; // and indicate it to be less than that
                } // otherwise at end of page, see if next page might have key
                else if (cur.isLeaf() && !inserting) { // bottom level and no match: pick it up at next leaf
                    roff = cur.getPageForward();
                    if (roff != 0) {
                        cur = tblFile.absolutePage(roff);
                        kptr = cur.body; // now have first key
                        if (cur.mappedBuffer != null) {
                            diff = byteCmp(pkey, 0, cur.mappedBuffer, kptr, keyl);
                        } else {
                            diff = byteCmp(pkey, 0, cur.unmappedBuffer, kptr, keyl);
                        }
                        if (rStack.ix > 0) {
                            rStack.dataOffset[rStack.ix - 1] += brlen;
                        }
                    }
                } else if (mid < numkeys) // pick up data pointer for next page
                {
                    kptr += lrecl;
                }
            }
            if (cur.isLeaf()) {
                rStack.dataOffset[rStack.ix] = kptr - cur.body;
                rStack.pageOffset[rStack.ix] = tblFile.getPageOffset(cur);
                if (diff == 0) {
                    return 0;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return (3);
                }
            }
            // An exact match on a branch continues to the right of the key
            if (diff == 0) {
                kptr += lrecl;
            }

            // Use recno if present in this level
            if ((tbltype == 0) && (kptr != cur.body)) {
                if (cur.mappedBuffer != null) {
                    rStack.recno = (int) getLong(cur.mappedBuffer, kptr - lrecl);
                } else {
                    rStack.recno = (int) getLong(cur.unmappedBuffer, kptr - lrecl);
                }

            }
            // Save where we are on this level and go a level down
            rStack.dataOffset[rStack.ix] = kptr - cur.body;
            rStack.pageOffset[rStack.ix] = tblFile.getPageOffset(cur);
            rStack.ix++;
            if (rStack.ix >= TBL_LOOKUP_MAXDEPTH) {
                return 16;
            }
            if (cur.mappedBuffer != null) {
                roff = (int) getLong(cur.mappedBuffer, kptr - 4);
            } else {

                roff = (int) getLong(cur.unmappedBuffer, kptr - 4);
            }
            cur = tblFile.absolutePage(roff);
        }
    }

    /**
     * <p>Looks for a record by its consolidated index for this table.</p> 
     * @param cursor (internal TBLCursor for looking up consolidated index)
     * @param pkey
     * @return rc (Return code)
     */
    public int lookupConsolidated(TBLCursor cursor, byte[] pkey) {
        TBLPage blk;
        int hi, lo, diff = 1, mid = 0, kptr, tbltype, keyl, numkeys, lrecl;
        /*---------------------------------------------------------------------*/
        TBLTable table = cursor.index;
        keyl = table.nextIndex.keyLen;
        lrecl = table.leafRowLen;
        numkeys = table.recCount;
        tbltype = table.nextIndex.tblType;
        blk = table.file.absolutePage(table.rootOffset);

        if (numkeys <= 4) {
            kptr = blk.offset;
            if (blk.mappedBuffer != null) {
                for (mid = 0; mid < numkeys; mid++, kptr += lrecl) {
                    diff = byteCmp(pkey, 0, blk.mappedBuffer, kptr, keyl);
                    if (diff <= 0) {
                        break;
                    }
                }
            } else {
                for (mid = 0; mid < numkeys; mid++, kptr += lrecl) {
                    diff = byteCmp(pkey, 0, blk.unmappedBuffer, kptr, keyl);
                    if (diff <= 0) {
                        break;
                    }
                }
            }
        } else {
            lo = 0;
            hi = numkeys;
            if (blk.mappedBuffer != null) {
                while (true) {
                    mid = (lo + hi) / 2; // midpoint between where this could go
                    kptr = blk.offset + mid * lrecl;
                    diff = byteCmp(pkey, 0, blk.mappedBuffer, kptr, keyl);
                    if (diff == 0 || hi - lo <= 1) {
                        break; // break out with diff, mid
                    }

                    if (diff < 0) {
                        hi = mid; /* if key < entry, look below */
                    } else {
                        lo = mid; /* > entry, look above here */
                    }

                } // end of binary search loop

                if (tbltype == 1 && // if using key and
                        diff <= 0) { // exact/nearest match < key
                    // If we look like we are in the middle of a duplicate string, back up to the beginning
                    // in case this is not the beginning.
                    for (; kptr > blk.offset; kptr -= lrecl) {
                        if (byteCmp(blk.mappedBuffer, kptr, blk.mappedBuffer, kptr - lrecl, keyl) != 0) {
                            break;
                        }
                    }
                }

            } else {
                while (true) {
                    mid = (lo + hi) / 2; // midpoint between where this could go
                    kptr = blk.offset + mid * lrecl;
                    diff = byteCmp(pkey, 0, blk.unmappedBuffer, kptr, keyl);
                    if (diff == 0 || hi - lo <= 1) {
                        break; // break out with diff, mid
                    }

                    if (diff < 0) {
                        hi = mid; /* if key < entry, look below */
                    } else {
                        lo = mid; /* > entry, look above here */
                    }

                } // end of binary search loop

                if (tbltype == 1 && // if using key and
                        diff <= 0) { // exact/nearest match < key
                    // If we look like we are in the middle of a duplicate string, back up to the beginning
                    // in case this is not the beginning.
                    for (; kptr > blk.offset; kptr -= lrecl) {
                        if (byteCmp(blk.unmappedBuffer, kptr, blk.unmappedBuffer, kptr - lrecl, keyl) != 0) {
                            break;
                        }
                    }
                }

            }
        }

        if (diff > 0) { // if key < (how it sorts with) block entry
            if (mid < numkeys - 1) { // if not the last entry on this page
                kptr += lrecl; // go up to the key on the right
                diff = -1; // and indicate it to be less than that
            }
        }

        if (blk.mappedBuffer != null) {
            while (true) {
                cursor.recno = mid;
                cursor.ixrowoff = kptr - blk.offset;
                cursor.row = kptr;
                cursor.mappedRowbuf = blk.mappedBuffer; /* buffer to contain Row                */
                cursor.status = (cursor.status | 4);

                if ((blk.mappedBuffer.getByte(kptr + table.strOff) & 0x80) == 0) { /* Consolidated                 */
                    if (diff == 0) {
                        return 0;
                    } else if (diff < 0) {
                        return 1;
                    } else {
                        return 3;
                    }
                }

                if (++mid >= numkeys) {
                    return 3;
                }

                kptr += lrecl;
                diff = byteCmp(pkey, 0, blk.mappedBuffer, kptr, keyl);
            }
        } else {
            while (true) {
                cursor.recno = mid;
                cursor.ixrowoff = kptr - blk.offset;
                cursor.row = kptr;
                cursor.unmappedRowbuf = blk.unmappedBuffer; /* buffer to contain Row                */
                cursor.status = (cursor.status | 4);

                if ((blk.unmappedBuffer[kptr + table.strOff] & 0x80) == 0) { /* Consolidated                 */
                    if (diff == 0) {
                        return 0;
                    } else if (diff < 0) {
                        return 1;
                    } else {
                        return 3;
                    }
                }

                if (++mid >= numkeys) {
                    return 3;
                }

                kptr += lrecl;
                diff = byteCmp(pkey, 0, blk.unmappedBuffer, kptr, keyl);
            }
        }
        /*---------------------------------------------------------------------*/

    }

    /**
     * <p>Builds <code>metaData</code> from the column format array: three <br>
     * entries per column, its data type, its row offset (string index for <br>
     * strings) and its length.</p>
     */
    private void makeMetaData() {
        int dt, i, ix, depth, colcnt, sccnt, len, coloff;

        depth = ix = colCount = 0;
        do {
            switch ((dt = colForm[ix++])) {
                case TblDT_END:
                    if (--depth <= 0) {
                        break;
                    }
                    break;
                case TblDT_INT1:
                case TblDT_INT2:
                case TblDT_INT3:
                case TblDT_INT4:
                case TblDT_STRING:
                case TblDT_FLOAT:
                case TblDT_DATE:
                case TblDT_CURRENCY:
                    ++colCount;
                    break;
                case TblDT_STRUCT:
                case TblDT_ARRAY:
                    ++depth;
                    break;
                case TblDT_CHAR:
                case TblDT_FSTRING:
                    ++colCount;
                    ix += 2;
                    break;
                case TblDT_KCHAR:
                    ix += 6;
                    break;
                case TblDT_BIT:
                    len = colForm[2];
                    ix += len + 3;
                    break;
                case TblDT_BITSTR:
                    i = getShort(colForm, ix + 2); // get length of substring
                    ix += i;
                    ++colCount;
                    break;
                case TblDT_LAYOUT:
                    ix += 2;
                    ++depth;
                    break;
                case TblDT_IXCOPY:
                    ix += 4;
                    break;
                case TblDT_IPART:
                    ix += 6;
                    break;
                case TblDT_IXNAME:
                    len = colForm[ix++];
                    ix += len;
                    break;
            }
        } while (depth > 0);

        metaData = new short[colCount * 3]; //  each column has 3 items
        depth = ix = colcnt = coloff = 0;
        sccnt = i = 0;
        do {
            switch ((dt = colForm[ix++])) {
                case TblDT_END:
                    if (--depth <= 0) {
                        break;
                    }
                    break;
                case TblDT_INT1:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    metaData[colcnt++] = 1;
                    ++coloff;
                    break;
                case TblDT_INT2:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    metaData[colcnt++] = 2;
                    coloff += 2;
                    break;
                case TblDT_INT3:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    metaData[colcnt++] = 3;
                    coloff += 3;
                    break;
                case TblDT_INT4:
                case TblDT_DATE:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    metaData[colcnt++] = 4;
                    coloff += 4;
                    break;
                case TblDT_STRING:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) sccnt;
                    metaData[colcnt++] = (short) 0;
                    ++sccnt;
                    break;
                case TblDT_FLOAT:
                case TblDT_CURRENCY:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    metaData[colcnt++] = 8;
                    coloff += 8;
                    break;
                case TblDT_STRUCT:
                case TblDT_ARRAY:
                    ++depth;
                    break;
                case TblDT_CHAR:
                case TblDT_FSTRING:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    len = getShort(colForm, ix);
                    ix += 2;
                    metaData[colcnt++] = (short) len;
                    coloff += len;
                    break;
                case TblDT_KCHAR:
                    ix += 6;
                    break;
                case TblDT_BIT:
                    len = colForm[2];
                    ix += len + 3;
                    break;
                case TblDT_BITSTR:
                    metaData[colcnt++] = (short) dt;
                    metaData[colcnt++] = (short) coloff;
                    i = getShort(colForm, ix);
                    metaData[colcnt++] = (short) i;
                    coloff += i;
                    i = getShort(colForm, ix + 2); // get length of substring
                    ix += i;
                    break;
                case TblDT_LAYOUT:
                    ix += 2;
                    ++depth;
                    break;
                case TblDT_IXCOPY:
                    ix += 4;
                    break;
                case TblDT_IPART:
                    ix += 6;
                    break;
                case TblDT_IXNAME:
                    len = colForm[ix++];
                    ix += len;
                    break;
            }
        } while (depth > 0);
    }

    /**
     * <p>This creates a key for the row by copying substrings and adjusting <br>
     * things like the case of strings. The key is stored in the branch buffer <br>
     * of <code>cursor</code>.</p>
     * @param cursor (TBLCursor : internal buffer space for accessing table or index)
     */
    void copyKeys(TBLCursor cursor) {
        int dt, i;
        int ix, ux, strix, i4val, depth, len;
        short tmp;
        double fval;
        /*---------------------------------------------------------------------*/
        // Clear the buffer to ensure deterministic results.
        for (i = 0; i < keyLen; i++) {
            cursor.brbuf[i] = 0;
        }
        ix = ux = 0;
        len = 0;

        byte[] fmt = colForm;
        depth = 0;

        do {
            dt = (int) fmt[ix++];
            switch (dt) {
                case TblDT_END:
                    if (--depth <= 0) {
                        break;
                    }
                    break;
                case TblDT_INT1:
                case TblDT_INT2:
                case TblDT_INT3:
                case TblDT_INT4:
                    len = dt - TblDT_INT1 + 1; // length of the integer in bytes
                    break;
                case TblDT_DATE:
                    len = 4;
                    break;
                case TblDT_BIT:
                    len = 1;
                    break;
                case TblDT_STRUCT:
                case TblDT_ARRAY:
                    ++depth;
                    break;
                case TblDT_CHAR:
                case TblDT_FSTRING:
                    tmp = getShort(fmt, ix);
                    len = tmp;
                    ix += 2;
                    break;
                case TblDT_KCHAR: /* like character but make key uppercase        */
                    len = getShort(fmt, ix); // get length
                    strix = getShort(fmt, ix + 2); // get string index
                    ix += 6;

                    DomainString ps = cursor.string[strix];
                    char[] chArr = ps.toCharArray();
                    for (i = 0; i < len && i < chArr.length && chArr[i] != '\0'; i++) {
                        cursor.brbuf[ux + i] = (byte) Character.toUpperCase(ps.charAt(i));
                    }
                    for (; i < len; i++) {
                        cursor.brbuf[ux + i] = (byte) convertChar(0x20, cursor.xlate);
                    }
                    ux += len;
                    break;
                case TblDT_BITSTR:
                    strix = getShort(fmt, ix + 2); // length of the bit string entry
                    ix += strix;
                    break;
                case TblDT_LAYOUT:
                    ix += 2;
                    ++depth;
                    break;
                case TblDT_IXCOPY:
                    strix = getShort(fmt, ix);
                    ix += 4;
                    if (len != 0) {
                        System.arraycopy(cursor.buffer, strix, cursor.brbuf, ux, len);
                    }
                    ux += len;
                    break;
                case TblDT_RECNO: /* record number */
                    putLong(cursor.brbuf, ux, cursor.recno);
                    ux += 4;
                    break;
                case TblDT_IPART:
                    len = getShort(fmt, ix); // desired precision, e.g. 4 digits after decimal point
                    strix = getShort(fmt, ix + 2); // offset in table row
                    ix += 6;
                    fval = getDouble(cursor.buffer, strix);
                    i4val = flt2Int(fval, len);
                    putLong(cursor.brbuf, ux, i4val);
                    ux += 4;
                    break;
                case TblDT_IXNAME: /* an index name                */
                    len = fmt[ix++];
                    ix += len; /* skip past it                */
                    break;
            }
        } while (depth > 0);

    };

    /**
     * <p>This inserts a record into a table or index. If the lookup return code <br>
     * <code>lookrc</code> is 6 (no rows) then an empty table is assumed <br>
     * and this becomes the first record. Otherwise the lookup stack is where <br>
     * this row must be inserted; full pages are split and the split is <br>
     * carried up to the branch levels.</p><br>
     * <p>When the root page splits, its contents move to a new page and <br>
     * the root becomes a branch above it.</p><br>
     * 
     * @param record (TBLRow : record to be inserted)
     * @param rstack (TBLLookupStack : position from previous lookup)
     * @param lookrc (int : return code from the lookup routine )
     * @return (int : Return code)
     * @throws DomainException
     */
    int insertBase(TBLRow record, TBLLookupStack rstack, int lookrc) throws DomainException {

        TBLPage curblk, newblk, lnkblk;
        int i, promoff, fwdpg, hwp, ptrrec, lnk, rnk, numkeys, lrecl, tslen, cstrptr, nstrptr,
        tomove, soff, slen, sptr, smoved, before, after, tbltype, keylen, currec, strix;

        TBLFile tblfile = file;
        boolean isLeaf;
        isLeaf = true;

        byte[] strbuf;
        if ((tblFlags & 0x80) == 0x80) {
            tbltype = nextIndex.tblType;
            keylen = nextIndex.keyLen;
        } else {
            tbltype = tblType;
            keylen = keyLen;
        }

        /*---------------------------------------------------------------------*/
        if (lookrc == 6) { // First row in the table
            curblk = file.absolutePage(rootOffset);// the current page
            record.putRecordInPage(curblk, curblk.body, isLeaf);
            recCount = 1; /* this is first record        */
            return 0;

        }

        for (;;) { // Insert on current block if possible
            curblk = file.absolutePage(rstack.pageOffset[rstack.ix]);// pick up the page offset
            currec = curblk.body + rstack.dataOffset[rstack.ix]; // and the data offset

            if (record.recordFitsInPage(curblk, isLeaf)) { // space on current block?
                record.putRecordInPage(curblk, currec, isLeaf); // put it in
                recCount++; // count an added record
                return 0;

            }

            // If this is the top of the table, have to increase levels
            if (curblk.getBlockOffset() == rootOffset) {
                newblk = curblk;
                curblk = file.allocPage(); // allocate another block above this
                if (curblk == null) {
                    return 13;
                }

                // Move entire root block up to this new one
                int pagesize = newblk.getPageSize(); // the size of the current root page
                if (pagesize > tblfile.pageSize) {
                    pagesize = tblfile.pageSize;
                }
                if (newblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(newblk.mappedBuffer, 0, curblk.mappedBuffer, 0, pagesize);
                } else {
                    System.arraycopy(newblk.unmappedBuffer, 0, curblk.unmappedBuffer, 0, pagesize);
                }

                curblk.modifiedPage();
                rstack.ix = 1; // current level
                rstack.dataOffset[0] = 0; // and its data offset
                rstack.pageOffset[0] = newblk.getBlockOffset(); // and its page offset

                // Clean up the old block and point it to the newly moved data
                newblk.initPage(pagesize);
                newblk.setLower(curblk.getBlockOffset());
                newblk.modifiedPage(); // mark updated
            }

            lrecl = isLeaf ? leafRowLen : (((tblFlags & 0x80) == 0x80)
                                           ? nextIndex.brRowLen : brRowLen); // length of a row on this level
            numkeys = curblk.getPageRecords(); // number of records in the page
            lnk = (numkeys + 1) / 2; // midpoint of this part of tree, i.e., half of the current records number
            hwp = curblk.body + lnk * lrecl; // find midpoint in this block

            // If this index is not by record, will get fancy to keep key together
            if (tbltype == 1) {
                for (;;) {
                    // Move the split point back while the key equals the one before it,
                    // so that duplicates stay on one page.
                    if (hwp == curblk.body) {
                        lnk = (numkeys + 1) / 2; // reset midpoint back to middle
                        hwp = curblk.body + lnk * lrecl;
                        break;
                    }
                    if (curblk.mappedBuffer != null) {
                        if (byteCmp(curblk.mappedBuffer, hwp, curblk.mappedBuffer, hwp - lrecl, keyLen) != 0) {
                            break;
                        }
                    } else {
                        if (byteCmp(curblk.unmappedBuffer, hwp, curblk.unmappedBuffer, hwp - lrecl, keyLen) != 0) {
                            break;
                        }
                    }

                    hwp -= lrecl;
                    --lnk;
                }
            }

            rnk = numkeys - lnk; // how many records go to the right page

            // Allocate and split the current block
            file.holdPage(curblk); // hold what we have
            newblk = file.allocPage(); // allocate the right page
            if (newblk == null) {
                return 13;
            }

            file.releasePage(curblk); // set free the holding
            promoff = newblk.getBlockOffset(); // the promotion offset from new created page

            if (isLeaf) { // split on a leaf?
                // First move rows in the row array
                if (rnk != 0) { // if anything to move
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body, lrecl * rnk);
                        DomainByteArrayFileMap.fill(curblk.mappedBuffer, hwp, hwp + lrecl * rnk, (byte) 0);
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, lrecl * rnk);
                        Arrays.fill(curblk.unmappedBuffer, hwp, hwp + lrecl * rnk, (byte) 0);
                    }
                    curblk.setRecords(lnk, isLeaf); // change number in left page
                    newblk.setRecords(rnk, isLeaf); // change number in the right page
                    curblk.setRowData(lrecl * lnk); // data length on the left
                    newblk.setRowData(lrecl * rnk); // data length on the right
                }

                // Second, move rows in the string hole
                tslen = curblk.getPageStrings(); // get length of strings from current blk

                if ((rnk != 0) && (tslen != 0)) {
                    cstrptr = curblk.offset + curblk.getPageSize(); // end of current block string area
                    nstrptr = newblk.offset + newblk.getPageSize(); // end of new forward block
                    strbuf = new byte[tslen]; // space to use in moving
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, cstrptr - tslen, strbuf, 0, tslen); // string area to strbuf
                        strix = tslen; // old pointer to strings
                        ptrrec = curblk.body; // start of row data
                        smoved = 0; // number of string bytes moved
                        for (i = 0; i < lnk; i++) { // go through the left rows
                            soff = getShort(curblk.mappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(curblk.mappedBuffer, ptrrec + strOff + 2); // length of the string area
                            sptr = strix - soff; // pointer within strbuf
                            cstrptr -= slen; // make room for the string
                            DomainByteArrayFileMap.arraycopy(strbuf, sptr, curblk.mappedBuffer, cstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(curblk.mappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                        curblk.setStrings(smoved); // set new string length on curblk
                        ptrrec = newblk.body;
                        smoved = 0;
                        for (i = 0; i < rnk; i++) { // go through the right rows
                            soff = getShort(newblk.mappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(newblk.mappedBuffer, ptrrec + strOff + 2); // length of the string
                            sptr = strix - soff; // pointer within strbuf
                            nstrptr -= slen; // make room for the string
                            DomainByteArrayFileMap.arraycopy(strbuf, sptr, newblk.mappedBuffer, nstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(newblk.mappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, cstrptr - tslen, strbuf, 0, tslen); // string area to strbuf
                        strix = tslen; // old pointer to strings
                        ptrrec = curblk.body; // start of row data
                        smoved = 0; // number of string bytes moved
                        for (i = 0; i < lnk; i++) { // go through the left rows
                            soff = getShort(curblk.unmappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(curblk.unmappedBuffer, ptrrec + strOff + 2); // length of the string area
                            sptr = strix - soff; // pointer within strbuf
                            cstrptr -= slen; // make room for the string
                            System.arraycopy(strbuf, sptr, curblk.unmappedBuffer, cstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(curblk.unmappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                        curblk.setStrings(smoved); // set new string length on curblk
                        ptrrec = newblk.body;
                        smoved = 0;
                        for (i = 0; i < rnk; i++) { // go through the right rows
                            soff = getShort(newblk.unmappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(newblk.unmappedBuffer, ptrrec + strOff + 2); // length of the string
                            sptr = strix - soff; // pointer within strbuf
                            nstrptr -= slen; // make room for the string
                            System.arraycopy(strbuf, sptr, newblk.unmappedBuffer, nstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(newblk.unmappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                    }
                    newblk.setStrings(smoved); // set the new string length on the new block
                }

                // Put record in new block if it goes after the midpoint
                if (currec < hwp) {
                    record.putRecordInPage(curblk, currec, isLeaf);
                } else {
                    soff = currec - curblk.body - lrecl * lnk; // how far currec is from above the midpoint
                    ptrrec = newblk.body + soff; // new address in the new block
                    record.putRecordInPage(newblk, ptrrec, isLeaf);
                }

                recCount++; // increment record count

                // Insert the key on branch block and finish up
                // If there are no data columns, branch key is the record number
                if (tbltype == 0) {
                    putLong(record.brbuf, 0, rstack.recno + lnk);
                } // Otherwise (key indexing) make key of first on new leaf
                else if (newblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(newblk.mappedBuffer, newblk.body, record.brbuf, 0, keylen);
                } else {
                    System.arraycopy(newblk.unmappedBuffer, newblk.body, record.brbuf, 0, keylen);
                }
                putLong(record.brbuf, keylen, promoff); // page offset at end of branch row
                fwdpg = curblk.getPageForward();
                if (fwdpg != 0) {
                    lnkblk = tblfile.absolutePage(fwdpg);
                    lnkblk.setLower(newblk.getBlockOffset());
                    newblk.setForward(lnkblk.getBlockOffset());
                    lnkblk.modifiedPage();
                }
                curblk.setForward(newblk.getBlockOffset());
                newblk.setLower(curblk.getBlockOffset());

            } // A branch block
            else {
                if (currec < hwp) { // if current record is in the left part
                    ptrrec = hwp - lrecl; // point to item above record in left

                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, ptrrec, record.savebuf, 0, lrecl); // save the row that will be promoted

                        // move what goes in right above to avoid a double move of every row that goes right
                        if (rnk != 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body, rnk * lrecl);
                        }

                        // Move up what goes up and insert new one
                        tomove = ptrrec - currec;
                        if (tomove > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, currec, curblk.mappedBuffer, currec + lrecl, tomove);
                        }

                        DomainByteArrayFileMap.arraycopy(record.brbuf, 0, curblk.mappedBuffer, currec, lrecl);

                    } else {
                        System.arraycopy(curblk.unmappedBuffer, ptrrec, record.savebuf, 0, lrecl); // save the row that will be promoted

                        // move what goes in right above to avoid a double move of every row that goes right
                        if (rnk != 0) {
                            System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, rnk * lrecl);
                        }

                        // Move up what goes up and insert new one
                        tomove = ptrrec - currec;
                        if (tomove > 0) {
                            System.arraycopy(curblk.unmappedBuffer, currec, curblk.unmappedBuffer, currec + lrecl, tomove);
                        }

                        System.arraycopy(record.brbuf, 0, curblk.unmappedBuffer, currec, lrecl);
                    }

                    System.arraycopy(record.savebuf, 0, record.brbuf, 0, lrecl); // the saved row is the one to promote

                } // Otherwise the new row itself is promoted
                else if (currec == hwp) {
                    if (rnk != 0) /* if anything to move              */

                    {
                        if (curblk.mappedBuffer != null) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body,
                                    rnk * lrecl); // move right-half rows
                        } else {
                            System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, rnk * lrecl); // move right-half rows
                        }
                    }
                } // Otherwise the new row goes into the right block
                else {
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, record.savebuf, 0, lrecl); // save the row to promote
                        before = currec - hwp - lrecl; // bytes to move before the new row
                        if (before > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp + lrecl, newblk.mappedBuffer, newblk.body, before);
                        }
                        DomainByteArrayFileMap.arraycopy(record.brbuf, 0, newblk.mappedBuffer, newblk.body + before, lrecl);
                        after = rnk * lrecl - (before) - lrecl; // bytes to move after the new row
                        if (after > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, currec, newblk.mappedBuffer, newblk.body + (before) + lrecl, after);
                        }
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, hwp, record.savebuf, 0, lrecl); // save the row to promote
                        before = currec - hwp - lrecl; // bytes to move before the new row
                        if (before > 0) {
                            System.arraycopy(curblk.unmappedBuffer, hwp + lrecl, newblk.unmappedBuffer, newblk.body, before);
                        }
                        System.arraycopy(record.brbuf, 0, newblk.unmappedBuffer, newblk.body + before, lrecl);
                        after = rnk * lrecl - (before) - lrecl; // bytes to move after the new row
                        if (after > 0) {
                            System.arraycopy(curblk.unmappedBuffer, currec, newblk.unmappedBuffer, newblk.body + (before) + lrecl, after);
                        }
                    }
                    System.arraycopy(record.savebuf, 0, record.brbuf, 0, lrecl); // the saved row is the one to promote
                }

                // Finish up the two blocks
                curblk.setRecords(lnk, isLeaf); // change number in the left page
                newblk.setRecords(rnk, isLeaf); // change number in the right page
                curblk.setRowData(lrecl * lnk); // data length on the left
                newblk.setRowData(lrecl * rnk); // data length on the right

                // Insert the key into the parent above and finish up
                if (curblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(record.brbuf, keylen, newblk.mappedBuffer, newblk.lowerpage, 4); // record child's old lower page
                    putLong(record.brbuf, keylen, promoff); // page offset at end of branch row
                    slen = lnk * lrecl; // rows on page 1 length
                    if (slen < 4080) {
                        DomainByteArrayFileMap.fill(curblk.mappedBuffer, curblk.body + slen, 4096, (byte) 0);
                    }
                    slen = rnk * lrecl; // length of rows on right page
                    if (slen < 4080) {
                        DomainByteArrayFileMap.fill(newblk.mappedBuffer, newblk.body + slen, 4096, (byte) 0);
                    }
                } else {
                    System.arraycopy(record.brbuf, keylen, newblk.unmappedBuffer, newblk.lowerpage, 4); // record child's old lower page
                    putLong(record.brbuf, keylen, promoff); // page offset at end of branch row
                    slen = lnk * lrecl; // rows on page 1 length
                    if (slen < 4080) {
                        Arrays.fill(curblk.unmappedBuffer, curblk.body + slen, 4096, (byte) 0);
                    }
                    slen = rnk * lrecl; // length of rows on right page
                    if (slen < 4080) {
                        Arrays.fill(newblk.unmappedBuffer, newblk.body + slen, 4096, (byte) 0);
                    }
                }
            }

            curblk.modifiedPage(); // the left page has been modified
            newblk.modifiedPage(); // the right page has been modified
            rstack.ix--; /* level up                     */
            isLeaf = false; /* on above block now, not leaf */
        }

    }

    /**
     * <p>Inserts an item onto a table or index at the direction of an external <br>
     * cursor.</p><br>
     * @param cursor (TBLCursor : accessing either a table or index)
     * @param rstack (TBLLookupStack : position to be used for insertion)
     * @param lookrc (int : return code previously obtained from the lookup)
     * @return arc (int : 0 - OK or one of the return codes)
     * @throws DomainException
     */
    int insertBase(TBLCursor cursor, TBLLookupStack rstack, int lookrc) throws DomainException {

        TBLPage curblk;
        int tbltype, keylen;
        TBLFile tblfile = file;
        boolean isLeaf;
        isLeaf = true;
        int arc = 0;
        if ((tblFlags & 0x80) == 0x80) {
            tbltype = nextIndex.tblType;
            keylen = nextIndex.keyLen;
        } else {
            tbltype = tblType;
            keylen = keyLen;
        }

        /* ---------------------------------------------------------------------*/
        if (lookrc == 6) {
            curblk = tblfile.absolutePage(rootOffset); // Initial insertion goes on the root block
            arc = cursor.putRecordInPage(this, curblk, curblk.body /*
                                                                             * insert onto start of the body
                                                                             */,
                    isLeaf);

            if (arc != 0) {
                return (arc);
            }

            curblk.modifiedPage();
            if ((tblFlags & 8) == 8) {
                cursor.pageoff = tblfile.getPageOffset(curblk); // fills the pageoff value of cursor                          
                cursor.rowoff = 0; // fills the rowoff value of cursor
            }

            recCount = 1; // this is first record
            return (arc);
        }

        if ((lookrc == 0) && (tbltype == 2)) {
            curblk = tblfile.absolutePage(rstack.pageOffset[rstack.ix]);
            // replace the record number stored after the key
            if (curblk.mappedBuffer != null) {
                putLong(curblk.mappedBuffer, curblk.body + rstack.dataOffset[rstack.ix] + keylen, cursor.recno);
            } else {
                putLong(curblk.unmappedBuffer, curblk.body + rstack.dataOffset[rstack.ix] + keylen, cursor.recno);
            }

            curblk.modifiedPage();
            return 0;

        }

        arc = insertSplit(cursor, rstack, false);

        return (arc);
    }

    /**
     * <p>Inserts the row of <code>cursor</code> at the position of the lookup <br>
     * stack, splitting full pages and carrying the split up to the branch <br>
     * levels. When <code>strReplace</code> is set, the strings of the row <br>
     * are replaced instead of a new row being inserted.</p>
     * 
     * @param cursor (TBLCursor : accessing either a table or index)
     * @param rstack (TBLLookupStack)
     * @param strReplace (boolean : replace the row's strings instead of inserting)
     * @return arc (int : 0 - OK or one of the return codes)<br>
     */
    int insertSplit(TBLCursor cursor, TBLLookupStack rstack, boolean strReplace) {

        TBLPage curblk, newblk, lnkblk;
        int i, promoff, fwdpg, hwp, ptrrec, lnk, rnk, numkeys, lrecl, tslen, cstrptr, nstrptr,
        tomove, soff, slen, sptr, smoved, before, after, midpoint, tbltype, keylen, currec, strix;
        TBLFile tblfile = file;
        boolean isLeaf;
        isLeaf = true;
        int arc = 0;
        byte[] strbuf;
        if ((tblFlags & 0x80) == 0x80) {
            tbltype = nextIndex.tblType;
            keylen = nextIndex.keyLen;
        } else {
            tbltype = tblType;
            keylen = keyLen;
        }

        for (;;) { // Insert on current block if possible
            curblk = tblfile.absolutePage(rstack.pageOffset[rstack.ix]);
            currec = curblk.body + rstack.dataOffset[rstack.ix];
            if (cursor.recordFitsInPage(this, curblk, isLeaf)) {
                arc = cursor.putRecordInPage(this, curblk, currec, isLeaf);
                if (arc != 0) {
                    return (arc);
                }

                if (isLeaf) {
                    if ((tblFlags & 8) == 8) {
                        cursor.pageoff = tblfile.getPageOffset(curblk); // fills the pageoff value of cursor
                        cursor.rowoff = currec - curblk.body; // fills the rowoff value of cursor
                    }

                    recCount++; // count an added record
                }

                return (arc);
            }

            // If this is the top of the table, have to increase levels
            if (tblfile.getPageOffset(curblk) == rootOffset) { // offset
                newblk = curblk; // the current root page
                curblk = tblfile.allocPage(); // allocate another block above this
                if (curblk == null) {
                    return (13);
                }
                // Move entire root block up to this new one
                int pagesize = newblk.getPageSize(); // the size of the current root page
                if (pagesize > tblfile.pageSize) {
                    pagesize = tblfile.pageSize;
                }
                if (newblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(newblk.mappedBuffer, 0, curblk.mappedBuffer, 0, pagesize);
                    currec = curblk.body + (currec - newblk.body);
                    curblk.modifiedPage();
                    rstack.ix = 1; // current level
                    rstack.dataOffset[0] = 0; // and its data offset
                    rstack.pageOffset[0] = tblfile.getPageOffset(newblk); // and its page offset
                    // Clean up the old block
                    DomainByteArrayFileMap.fill(newblk.mappedBuffer, newblk.body, newblk.getPageSize() - 16, (byte) 0);
                } else {
                    System.arraycopy(newblk.unmappedBuffer, 0, curblk.unmappedBuffer, 0, pagesize);
                    currec = curblk.body + (currec - newblk.body);
                    curblk.modifiedPage();
                    rstack.ix = 1; // current level
                    rstack.dataOffset[0] = 0; // and its data offset
                    rstack.pageOffset[0] = tblfile.getPageOffset(newblk); // and its page offset
                    // Clean up the old block
                    Arrays.fill(newblk.unmappedBuffer, newblk.body, newblk.getPageSize() - 16, (byte) 0);
                }
                newblk.setRecords(0, false); // zero the records in the new top block
                newblk.setRowData(0); // and the rows
                newblk.setStrings(0); // and its strings
                newblk.setForward(0); // and its forward page
                newblk.setLower(tblfile.getPageOffset(curblk)); // point to the former top block
                newblk.modifiedPage(); // mark updated
            }

            lrecl = isLeaf ? leafRowLen : (((tblFlags & 0x80) == 0x80)
                                           ? nextIndex.brRowLen : brRowLen); // length of a row on this level
            numkeys = curblk.getPageRecords(); // number of records in the page
            midpoint = 0; // 1 = split at the end of the page instead of the middle
            lnk = numkeys; /* first line of right block      */
            hwp = curblk.body + (lnk * lrecl);
            if ((isLeaf) && (hwp == currec)) {
                if ((tblFlags & 0x100) == 0x100) {
                    midpoint = 1;
                } else if (((tblFlags & 8) == 8)
                        && ((tblFlags & 0x80) == 0)) {
                    midpoint = 1;
                }

            }

            if (midpoint == 0) {
                lnk = (numkeys + 1) / 2; // midpoint of this part of tree, 
                // i.e., half of the current records number
                hwp = curblk.body + (lnk * lrecl); // find midpoint in this block

                // If this index is not by record, will get fancy to keep key together
                if (tbltype == 1) {
                    if (curblk.mappedBuffer != null) {
                        for (;;) {
                            // Move the split point back while the key equals the one before it,
                            // so that duplicates stay on one page.
                            if (hwp == curblk.body) {
                                lnk = (numkeys + 1) / 2; // reset midpoint back to middle
                                hwp = curblk.body + (lnk * lrecl);
                                break;
                            }

                            if (byteCmp(curblk.mappedBuffer, hwp, curblk.mappedBuffer, hwp - lrecl, keylen) != 0) {
                                break;
                            }

                            hwp -= lrecl;
                            --lnk;
                        }
                    } else {
                        for (;;) {
                            // Move the split point back while the key equals the one before it,
                            // so that duplicates stay on one page.
                            if (hwp == curblk.body) {
                                lnk = (numkeys + 1) / 2; // reset midpoint back to middle
                                hwp = curblk.body + (lnk * lrecl);
                                break;
                            }

                            if (byteCmp(curblk.unmappedBuffer, hwp, curblk.unmappedBuffer, hwp - lrecl, keylen) != 0) {
                                break;
                            }

                            hwp -= lrecl;
                            --lnk;
                        }
                    }
                }

            }

            rnk = numkeys - lnk; // how many records go to the right page

            // Allocate and split the current block
            file.holdPage(curblk); // hold what we have
            newblk = file.allocPage(); // allocate the right page
            if (newblk == null) {
                return (13);
            }
            file.releasePage(curblk); // set free the holding
            promoff = tblfile.getPageOffset(newblk);// the promotion offset from new created page

            if (isLeaf) { // split on a leaf?
                // First move rows in the row array
                if (rnk != 0) { // is anything to move
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body, lrecl * rnk);
                        DomainByteArrayFileMap.fill(curblk.mappedBuffer, hwp, hwp + lrecl * rnk, (byte) 0);
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, lrecl * rnk);
                        Arrays.fill(curblk.unmappedBuffer, hwp, hwp + lrecl * rnk, (byte) 0);
                    }
                    curblk.setRecords(lnk, isLeaf); // change number in left page
                    newblk.setRecords(rnk, isLeaf); // change number in the right page
                    curblk.setRowData(lrecl * lnk); // data length on the left
                    newblk.setRowData(lrecl * rnk); // data length on the right
                }

                tslen = curblk.getPageStrings(); // get length of strings from current blk

                if ((rnk != 0) && (tslen != 0)) {
                    cstrptr = curblk.offset + curblk.getPageSize(); // end of current block string area
                    nstrptr = newblk.offset + newblk.getPageSize(); // end of new forward block
                    strbuf = new byte[tslen]; // space to use in moving
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, cstrptr - tslen, strbuf, 0, tslen); // string area to strbuf
                        strix = tslen; // old pointer to strings
                        ptrrec = curblk.body; // start of row data
                        smoved = 0; // number of string bytes moved
                        for (i = 0; i < lnk; i++) { // go through the left rows
                            soff = getShort(curblk.mappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(curblk.mappedBuffer, ptrrec + strOff + 2); // length of the string area
                            sptr = strix - soff; // pointer within strbuf
                            cstrptr -= slen; // make room for the string
                            DomainByteArrayFileMap.arraycopy(strbuf, sptr, curblk.mappedBuffer, cstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(curblk.mappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                        curblk.setStrings(smoved); // set new string length on curblk
                        ptrrec = newblk.body;
                        smoved = 0;
                        for (i = 0; i < rnk; i++) { // go through the right rows
                            soff = getShort(newblk.mappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(newblk.mappedBuffer, ptrrec + strOff + 2); // length of the string
                            sptr = strix - soff; // pointer within strbuf
                            nstrptr -= slen; // make room for the string
                            DomainByteArrayFileMap.arraycopy(strbuf, sptr, newblk.mappedBuffer, nstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(newblk.mappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, cstrptr - tslen, strbuf, 0, tslen); // string area to strbuf
                        strix = tslen; // old pointer to strings
                        ptrrec = curblk.body; // start of row data
                        smoved = 0; // number of string bytes moved
                        for (i = 0; i < lnk; i++) { // go through the left rows
                            soff = getShort(curblk.unmappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(curblk.unmappedBuffer, ptrrec + strOff + 2); // length of the string area
                            sptr = strix - soff; // pointer within strbuf
                            cstrptr -= slen; // make room for the string
                            System.arraycopy(strbuf, sptr, curblk.unmappedBuffer, cstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(curblk.unmappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                        curblk.setStrings(smoved); // set new string length on curblk
                        ptrrec = newblk.body;
                        smoved = 0;
                        for (i = 0; i < rnk; i++) { // go through the right rows
                            soff = getShort(newblk.unmappedBuffer, ptrrec + strOff) & 0x7FFF; // offset of string
                            slen = getShort(newblk.unmappedBuffer, ptrrec + strOff + 2); // length of the string
                            sptr = strix - soff; // pointer within strbuf
                            nstrptr -= slen; // make room for the string
                            System.arraycopy(strbuf, sptr, newblk.unmappedBuffer, nstrptr, slen); // move from strbuf to page
                            smoved += slen; // accumulate amount moved
                            putShort(newblk.unmappedBuffer, ptrrec + strOff, (short) (smoved));
                            ptrrec += lrecl; // bump row pointer
                        }
                    }
                    newblk.setStrings(smoved); // set the new string length on the new block
                }

                arc = 0;

                // Put record in current block if it goes before the midpoint
                if (currec < hwp) {
                    cursor.pageoff = tblfile.getPageOffset(curblk); // fills the pageoff value of cursor
                    cursor.rowoff = currec - curblk.body; // fills the rowoff value of cursor
                    if (strReplace == false) {
                        arc = cursor.putRecordInPage(this, curblk, currec, isLeaf);
                    } else {
                        arc = cursor.putStringInPage(this, curblk, currec);
                    }

                    if (arc != 0) {
                        return (arc);
                    }
                } else {
                    soff = currec - curblk.body - (lrecl * lnk); // how far currec is from above the midpoint
                    ptrrec = newblk.body + soff; // new address in the new block
                    cursor.pageoff = tblfile.getPageOffset(newblk); // fills the pageoff value of cursor
                    cursor.rowoff = ptrrec - newblk.body; // fills the rowoff value of cursor

                    if (strReplace == false) {
                        arc = cursor.putRecordInPage(this, newblk, ptrrec, isLeaf);
                    } else {
                        arc = cursor.putStringInPage(this, newblk, ptrrec);
                    }

                    if (arc != 0) {
                        return (arc);
                    }
                }

                if (strReplace == false) {
                    recCount++; // count an added record
                }

                strReplace = false;

                // Insert the key on branch block and finish up
                // If there are no data columns, branch key is the record number
                if (tbltype == 0) {
                    putLong(cursor.brbuf, 0, rstack.recno + lnk);
                } // Otherwise (key indexing) make key of first on new leaf
                else if (newblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(newblk.mappedBuffer, newblk.body, cursor.brbuf, 0, keylen);
                } else {
                    System.arraycopy(newblk.unmappedBuffer, newblk.body, cursor.brbuf, 0, keylen);
                }
                putLong(cursor.brbuf, keylen, promoff); // page offset at end of branch row
                fwdpg = curblk.getPageForward();
                if (fwdpg != 0) {
                    lnkblk = tblfile.absolutePage(fwdpg);
                    lnkblk.setLower(tblfile.getPageOffset(newblk));
                    newblk.setForward(tblfile.getPageOffset(lnkblk));
                    lnkblk.modifiedPage();
                }
                curblk.setForward(tblfile.getPageOffset(newblk));
                newblk.setLower(tblfile.getPageOffset(curblk));

            } // A branch block
            else {
                if (currec < hwp) { // if current record is in the left part
                    ptrrec = hwp - lrecl; // point to item above record in left
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, ptrrec, cursor.brbuf, lrecl, lrecl); // save the row that will be promoted
                        // move what goes in right above to avoid a double move of every row that goes right
                        if (rnk != 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body, rnk * lrecl);
                        }
                        // Move up what goes up and insert new one
                        tomove = ptrrec - currec;
                        if (tomove > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, currec, curblk.mappedBuffer, currec + lrecl, tomove);
                        }
                        DomainByteArrayFileMap.arraycopy(cursor.brbuf, 0, curblk.mappedBuffer, currec, lrecl);
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, ptrrec, cursor.brbuf, lrecl, lrecl); // save the row that will be promoted
                        // move what goes in right above to avoid a double move of every row that goes right
                        if (rnk != 0) {
                            System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, rnk * lrecl);
                        }
                        // Move up what goes up and insert new one
                        tomove = ptrrec - currec;
                        if (tomove > 0) {
                            System.arraycopy(curblk.unmappedBuffer, currec, curblk.unmappedBuffer, currec + lrecl, tomove);
                        }
                        System.arraycopy(cursor.brbuf, 0, curblk.unmappedBuffer, currec, lrecl);
                    }
                    System.arraycopy(cursor.brbuf, lrecl, cursor.brbuf, 0, lrecl); // the saved row is the one to promote

                } // Otherwise the new row itself is promoted
                else if (currec == hwp) {
                    if (rnk != 0) { // if anything to move
                        if (curblk.mappedBuffer != null) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, newblk.mappedBuffer, newblk.body, rnk * lrecl);
                        } else {
                            System.arraycopy(curblk.unmappedBuffer, hwp, newblk.unmappedBuffer, newblk.body, rnk * lrecl); // move right-half rows
                        }
                    }
                } // Otherwise the new row goes into the right block
                else {
                    if (curblk.mappedBuffer != null) {
                        DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp, cursor.brbuf, lrecl, lrecl); // save the row to promote
                        before = currec - hwp - lrecl; // bytes to move before the new row
                        if (before > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, hwp + lrecl, newblk.mappedBuffer, newblk.body, before);
                        }
                        DomainByteArrayFileMap.arraycopy(cursor.brbuf, 0, newblk.mappedBuffer, newblk.body + before, lrecl);
                        after = rnk * lrecl - (before) - lrecl; // bytes to move after the new row
                        if (after > 0) {
                            DomainByteArrayFileMap.arraycopy(curblk.mappedBuffer, currec, newblk.mappedBuffer, newblk.body + (before) + lrecl, after);
                        }
                    } else {
                        System.arraycopy(curblk.unmappedBuffer, hwp, cursor.brbuf, lrecl, lrecl); // save the row to promote
                        before = currec - hwp - lrecl; // bytes to move before the new row
                        if (before > 0) {
                            System.arraycopy(curblk.unmappedBuffer, hwp + lrecl, newblk.unmappedBuffer, newblk.body, before);
                        }
                        System.arraycopy(cursor.brbuf, 0, newblk.unmappedBuffer, newblk.body + before, lrecl);
                        after = rnk * lrecl - (before) - lrecl; // bytes to move after the new row
                        if (after > 0) {
                            System.arraycopy(curblk.unmappedBuffer, currec, newblk.unmappedBuffer, newblk.body + (before) + lrecl, after);
                        }
                    }
                    System.arraycopy(cursor.brbuf, lrecl, cursor.brbuf, 0, lrecl); // the saved row is the one to promote
                }

                // Finish up the two blocks
                curblk.setRecords(lnk, isLeaf); // change number in the left page
                newblk.setRecords(rnk, isLeaf); // change number in the right page
                curblk.setRowData(lrecl * lnk); // data length on the left
                newblk.setRowData(lrecl * rnk); // data length on the right

                // Insert the key into the parent above and finish up
                if (curblk.mappedBuffer != null) {
                    DomainByteArrayFileMap.arraycopy(cursor.brbuf, keylen, newblk.mappedBuffer, newblk.lowerpage, 4); // record child's old lower page
                    putLong(cursor.brbuf, keylen, promoff); // page offset at end of branch row
                    slen = lnk * lrecl; // rows on page 1 length
                    if (slen < 4096) {
                        DomainByteArrayFileMap.fill(curblk.mappedBuffer, curblk.body + slen, 4096, (byte) 0);
                    }
                    slen = rnk * lrecl; // length of rows on right page
                    if (slen < 4096) {
                        DomainByteArrayFileMap.fill(newblk.mappedBuffer, newblk.body + slen, 4096, (byte) 0);
                    }
                } else {
                    System.arraycopy(cursor.brbuf, keylen, newblk.unmappedBuffer, newblk.lowerpage, 4); // record child's old lower page
                    putLong(cursor.brbuf, keylen, promoff); // page offset at end of branch row
                    slen = lnk * lrecl; // rows on page 1 length
                    if (slen < 4096) {
                        Arrays.fill(curblk.unmappedBuffer, curblk.body + slen, 4096, (byte) 0);
                    }
                    slen = rnk * lrecl; // length of rows on right page
                    if (slen < 4096) {
                        Arrays.fill(newblk.unmappedBuffer, newblk.body + slen, 4096, (byte) 0);
                    }
                }
            }
            curblk.modifiedPage(); // the left page has been modified
            newblk.modifiedPage(); // the right page has been modified
            rstack.ix--; // level up
            isLeaf = false; // on above block now, not leaf
        }
    }

    /**
     * <p>Compares <code>len</code> bytes as unsigned values and returns the
     * first difference, or 0 if they are equal.</p>
     * @param buffer
     * @param index
     * @param buffer2
     * @param index2
     * @param len
     * @return int 
     */
    static int byteCmp(byte[] buffer, int index, byte[] buffer2, int index2, int len) {
        while (len-- > 0) {
            int diff;
            if ((diff = ((buffer[index] < 0) ? 256 + buffer[index] : (int) buffer[index])
                    - ((buffer2[index2] < 0) ? 256 + buffer2[index2] : (int) buffer2[index2])) != 0) {
                return diff;
            }
            ++index;
            ++index2;
        }
        return 0;
    }

    static int byteCmp(byte[] buffer, int index, DomainByteArrayFileMap buffer2, int index2, int len) {
        byte[] tmpBuffer2 = buffer2.getBytes(index2, len);
        int idx2 = 0;
        while (len-- > 0) {
            int diff;
            byte byte2 = tmpBuffer2[idx2];
            if ((diff = ((buffer[index] < 0) ? 256 + buffer[index] : (int) buffer[index]) - ((byte2 < 0) ? 256 + byte2 : (int) byte2)) != 0) {
                return diff;
            }
            ++index;
            ++idx2;
        }
        return 0;
    }

    static int byteCmp(DomainByteArrayFileMap buffer, int index, DomainByteArrayFileMap buffer2, int index2, int len) {
        byte[] tmpBuffer = buffer.getBytes(index, len);
        byte[] tmpBuffer2 = buffer2.getBytes(index2, len);
        int idx = 0, idx2 = 0;
        while (len-- > 0) {
            int diff;
            byte byte1 = tmpBuffer[idx];
            byte byte2 = tmpBuffer2[idx2];
            if ((diff = ((byte1 < 0) ? 256 + byte1 : (int) byte1) - ((byte2 < 0) ? 256 + byte2 : (int) byte2)) != 0) {
                return diff;
            }
            ++idx;
            ++idx2;
        }
        return 0;
    }

    /**
     * <p>This recursive routine resolves the <code>sname</code> of every column 
     * whose data type is a structure or a bit string into its <i>components</i>,
     * looking in this table's layout and then in the file's prototypes. If one 
     * such name cannot be resolved, 29 is returned.
     * </p>
     * 
     * @param def
     * @return rc (int: Return code)
     */
    int restoreLinks(TBLStruct def) {
        int rc;
        while (def != null) {
            switch (def.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    rc = restoreLinks(def.components);
                    if (rc != 0) {
                        return (rc);
                    }
                    break;
                case 5:
                    if ((def.datatype == TblDT_STRUCT) || (def.datatype == TblDT_BITSTR)) {
                        def.components = layout.find(def.sname);
                        if ((def.components == null) && (file.protos != null) && (this != file.protos)) {
                            def.components = file.protos.layout.find(def.sname);
                        }

                        if (def.components == null) {
                            return (29);
                        }

                        def.sname = null;
                    }
                    break;
                default:
                    break;
            }
            def = def.next;
        }

        return (0);
    }

    /**
     * <p>Allocates an empty root page for the table.</p> 
     * @return rc (int : return code)
     */
    int createRoot() {
        TBLPage rootpage;
        TBLFile tblfile;

        tblfile = file;
        rootpage = tblfile.allocPage();
        if (rootpage == null) {
            return (12);
        }

        rootpage.modifiedPage();

        rootOffset = tblfile.getPageOffset(rootpage);

        return (0);
    }

    /**
     * <p>Creates and initializes a structure for a column or layout of this <br>
     * table. If no name is supplied, it makes one up of the form _Sn.</p><br>
     * @param type (int : type of the structure)
     * @param name (DomainString to assign to this structure)
     * @return (TBLStruct newdef : the new structure)
     */
    TBLStruct newTBLStruct(int type, DomainString name) {

        if (name == null) { // want name of form _Snn
            strucId++; // one more structure has been created            
            DomainString work = new DomainString("_S" + strucId);

            if (xlate != null) {
                EcUtil.convertCharSet(work.toCharArray(), 0, xlate);
            }

            name = work; // reset the name
        }

        name.length();

        TBLStruct newdef = new TBLStruct(); //  current definition
        newdef.name = name;
        newdef.table = this;
        newdef.type = type;
        newdef.elements = 1;
        newdef.back = curpar;

        return newdef;
    }

    /**
     * 
     * <p>Recursively copies a structure definition tree into this table, <br>
     * linking the copies to <code>parent</code> as given by <code>link</code>. <br>
     * Table structures and record number columns are skipped.</p>
     *   
     * @param col
     * @param link
     * @param parent
     * @throws DomainException
     */
    void TblCopyStruct(TBLStruct col, int link, TBLStruct parent) throws DomainException {
        TBLStruct newcol, changeLink = parent;
        /* -------------------------------------------------------------------*/

        while (col != null) {
            if (col.type == 3) { // table structure, not copied
            } // Record number column, created later for indices if needed
            else if ((col.type != 6) || (col.datatype != TblDT_RECNO)) {
                newcol = newTBLStruct(col.type, col.name);
                if (link == TblSave_In_Parent_Next) {
                    if (changeLink == null) {
                        throw new DomainException("TblCopyStruct TblSave_In_Parent_Next with parent null");
                    }
                    changeLink.next = newcol;
                } else if (link == TblSave_In_Parent_Components) {
                    if (changeLink == null) {
                        throw new DomainException("TblCopyStruct TblSave_In_Parent_Components with parent null");
                    }
                    changeLink.components = newcol;
                } else if (link != TblDont_Save_In_Parent) {
                    throw new DomainException("TblCopyStruct TblSave_In_Parent_Components with parent null");
                }

                newcol.back = parent;
                newcol.elements = col.elements;
                newcol.offset = col.offset;
                newcol.length = col.length;
                newcol.bitmask = col.bitmask;
                newcol.datatype = col.datatype;
                newcol.strix = col.strix;
                newcol.numstr = col.numstr;
                newcol.coloff = col.coloff;
                newcol.numcol = col.numcol;
                newcol.precision = col.precision;
                newcol.srcOffset = col.srcOffset;
                newcol.srcString = col.srcString;
                newcol.srcColumn = col.srcColumn;

                if ((col.datatype == TblDT_STRUCT) || (col.datatype == TblDT_BITSTR)) {
                    newcol.sname = new DomainString(col.components.name);
                }

                switch (col.type) {
                    case 1:
                    case 2:
                    case 4:
                        TblCopyStruct(col.components, TblSave_In_Parent_Components, newcol);
                        break;
                    default:
                        break;
                }

                link = TblSave_In_Parent_Next;
                changeLink = newcol;
            }
            col = col.next;
        }

    }

    /**
     * <p>Returns the byte at the given index of a byte array.</p>
     *
     * @param rec is the byte array.
     * @param index is the index of the byte
     * @return byte value
     * 
     */
    public static final byte getByte(byte[] rec, int index) {
        return (byte) (rec[index] & 0xFF);
    }

    /**
     * <p>Returns the byte at the given index of a DomainByteArrayFileMap.</p>
     *
     * @param rec is the buffer.
     * @param index is the index of the byte
     * @return byte value
     * 
     */
    public static final byte getByte(DomainByteArrayFileMap rec, int index) {
        return (byte) (rec.getByte(index) & 0xFF);
    }

    /**
     * <p>Puts a byte into the given byte array at the specified offset.</p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the byte will be placed
     * @param n is the value which will be placed into the given byte array.
     * 
     */
    public static final void putByte(byte[] rec, int index, byte n) {
        rec[index] = n;

    }

    /**
     * <p>Returns a 2-Bytes signed big-endian value from a byte array 
     * by taking the most significant bit of the first byte as the sign bit.<br>
     * </p>
     *
     *
     * @param rec is the byte array containing the integer.
     * @param index is the starting index from which the integer will be computed from the byte array
     * @return short value
     * 
     */
    public static final short getShort(byte[] rec, int index) {
        return (short) (
                ((rec[index] & 0xFF) << 8) |
                ((rec[index + 1] & 0xFF)));
    }

    /**
     * <p>Returns a 2-Bytes signed big-endian value from a DomainByteArrayFileMap 
     * by taking the most significant bit of the first byte as the sign bit.<br>
     * </p>
     *
     *
     * @param rec is the buffer containing the integer.
     * @param index is the starting index from which the integer will be computed
     * @return short value
     * 
     */
    public static final short getShort(DomainByteArrayFileMap rec, int index) {
        byte[] tmp = rec.getBytes(index, 2);
        return (short) (
                ((tmp[0] & 0xFF) << 8) |
                ((tmp[1] & 0xFF)));
    }

    /**
     * <p> This Method will put the 2-Byte big-endian value
     * into the given byte array,
     * starting from the specified offset.</p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the short value will be placed
     * @param x is the value which will be placed into the given byte array.
     * 
     */
    public static final void putShort(byte[] rec, int index, short x) {
        rec[index + 0] = (byte) (x >> 8);
        rec[index + 1] = (byte) (x >> 0);
    }

    /**
     * <p> This Method will put the 2-Byte big-endian value
     * into the given buffer,
     * starting from the specified offset.</p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the short value will be placed
     * @param x is the value which will be placed into the given buffer.
     * 
     */
    public static final void putShort(DomainByteArrayFileMap rec, int index, short x) {
        byte[] tmp = new byte[2];
        tmp[0] = (byte) (x >> 8);
        tmp[1] = (byte) (x >> 0);
        rec.putBytes(index, tmp);
    }

    /**
     * <p>Returns a 3-byte big-endian value from a byte array, sign-extended 
     * by taking the most significant bit of the first byte as the sign bit.</p>
     *
     * @param rec is the byte array containing the integer.
     * @param index is the starting index from which the integer will be computed from the byte array
     * @return int value
     * 
     */
    public static final int getMedium(byte[] rec, int index) {
        return ((rec[index + 0] & 0x80) == 0x80 ? 0xFF000000 : 0x00000000) |
                ((rec[index + 0] & 0xFF) << 16) |
                ((rec[index + 1] & 0xFF) << 8) |
                ((rec[index + 2] & 0xFF));
    }

    /**
     * <p>Returns a 3-byte big-endian value from a DomainByteArrayFileMap, sign-extended 
     * by taking the most significant bit of the first byte as the sign bit.</p>
     *
     * @param rec is the buffer containing the integer.
     * @param index is the starting index from which the integer will be computed
     * @return int value
     * 
     */
    public static final int getMedium(DomainByteArrayFileMap rec, int index) {
        byte[] tmp = rec.getBytes(index, 3);
        return ((tmp[0] & 0x80) == 0x80 ? 0xFF000000 : 0x00000000) |
                ((tmp[0] & 0xFF) << 16) |
                ((tmp[1] & 0xFF) << 8) |
                ((tmp[2] & 0xFF));
    }

    /**
     * <p> This Method will put the low 3 bytes of the value big-endian
     * into the given byte array, starting from the specified offset.</p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed.
     * @param x is the value which will be placed into the given byte array.
     * 
     */
    public static final void putMedium(byte[] rec, int index, int x) {
        rec[index + 0] = (byte) (x >> 16);
        rec[index + 1] = (byte) (x >> 8);
        rec[index + 2] = (byte) (x >> 0);
    }

    /**
     * <p> This Method will put the low 3 bytes of the value big-endian
     * into the given buffer, starting from the specified offset.</p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed.
     * @param x is the value which will be placed into the given buffer.
     * 
     */
    public static final void putMedium(DomainByteArrayFileMap rec, int index, int x) {
        byte[] tmp = new byte[3];
        tmp[0] = (byte) (x >> 16);
        tmp[1] = (byte) (x >> 8);
        tmp[2] = (byte) (x >> 0);
        rec.putBytes(index, tmp);
    }

    /**
     * <p>Returns an unsigned 4-byte big-endian value from a byte array.<br>
     * </p>
     * @param rec is the byte array containing the value.
     * @param index is the offset from which the value will be read
     * @return long value
     */
    public static final long getLong(byte[] rec, int index) {
        return ((((long) rec[index + 0] & 0xff) << 24) |
                (((long) rec[index + 1] & 0xff) << 16) |
                (((long) rec[index + 2] & 0xff) << 8) |
                (((long) rec[index + 3] & 0xff) << 0));

    }

    /**
     * <p>Returns an unsigned 4-byte big-endian value from a DomainByteArrayFileMap.<br>
     * </p>
     * @param rec is the buffer containing the value.
     * @param index is the offset from which the value will be read
     * @return long value
     */
    public static final long getLong(DomainByteArrayFileMap rec, int index) {
        byte[] tmp = rec.getBytes(index, 4);
        return ((((long) tmp[0] & 0xff) << 24) |
                (((long) tmp[1] & 0xff) << 16) |
                (((long) tmp[2] & 0xff) << 8) |
                (((long) tmp[3] & 0xff) << 0));

    }

    /**
     * <p> This Method will put the low 4 bytes of the value big-endian
     * into the given byte array, starting from the specified offset.<br>
     * </p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed.
     * @param x is the value which will be placed into the given byte array.
     * 
     */
    public static final void putLong(byte[] rec, int index, long x) {
        rec[index + 0] = (byte) (x >> 24);
        rec[index + 1] = (byte) (x >> 16);
        rec[index + 2] = (byte) (x >> 8);
        rec[index + 3] = (byte) (x >> 0);
    }

    /**
     * <p> This Method will put the low 4 bytes of the value big-endian
     * into the given buffer, starting from the specified offset.<br>
     * </p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed.
     * @param x is the value which will be placed into the given buffer.
     * 
     */
    public static final void putLong(DomainByteArrayFileMap rec, int index, long x) {
        byte[] tmp = new byte[4];
        tmp[0] = (byte) (x >> 24);
        tmp[1] = (byte) (x >> 16);
        tmp[2] = (byte) (x >> 8);
        tmp[3] = (byte) (x >> 0);
        rec.putBytes(index, tmp);
    }

    /**
     * <p>Returns an 8-byte big-endian value from a byte array.<br>
     * </p>
     * @param rec is the byte array containing the value.
     * @param index is the offset from which the value will be read
     * @return long value
     */
    static final long getDbl(byte[] rec, int index) {
        return (
                ((rec[index + 0] & 0xFFl) << 56L) |
                ((rec[index + 1] & 0xFFl) << 48L) |
                ((rec[index + 2] & 0xFFl) << 40L) |
                ((rec[index + 3] & 0xFFl) << 32L) |
                ((rec[index + 4] & 0xFFl) << 24L) |
                ((rec[index + 5] & 0xFFl) << 16L) |
                ((rec[index + 6] & 0xFFl) << 8L) |
                ((rec[index + 7] & 0xFFl) << 0L));
    }

    /**
     * <p>Returns an 8-byte big-endian value from a DomainByteArrayFileMap.<br>
     * </p>
     * @param rec is the buffer containing the value.
     * @param index is the offset from which the value will be read
     * @return long value
     */
    static final long getDbl(DomainByteArrayFileMap rec, int index) {
        byte[] tmp = rec.getBytes(index, 8);
        return (
                ((tmp[0] & 0xFFl) << 56L) |
                ((tmp[1] & 0xFFl) << 48L) |
                ((tmp[2] & 0xFFl) << 40L) |
                ((tmp[3] & 0xFFl) << 32L) |
                ((tmp[4] & 0xFFl) << 24L) |
                ((tmp[5] & 0xFFl) << 16L) |
                ((tmp[6] & 0xFFl) << 8L) |
                ((tmp[7] & 0xFFl) << 0L));
    }

    /**
     * <p> This Method will put the 8-Byte big-endian value
     * into the given byte array,
     * starting from the specified offset.</p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed
     * @param x is the value which will be placed into the given byte array.
     * 
     */
    public static final void putDbl(byte[] rec, int index, long x) {
        rec[index + 0] = (byte) (x >> 56);
        rec[index + 1] = (byte) (x >> 48);
        rec[index + 2] = (byte) (x >> 40);
        rec[index + 3] = (byte) (x >> 32);
        rec[index + 4] = (byte) (x >> 24);
        rec[index + 5] = (byte) (x >> 16);
        rec[index + 6] = (byte) (x >> 8);
        rec[index + 7] = (byte) (x >> 0);
    }

    /**
     * <p> This Method will put the 8-Byte big-endian value
     * into the given buffer,
     * starting from the specified offset.</p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be placed
     * @param x is the value which will be placed into the given buffer.
     * 
     */
    public static final void putDbl(DomainByteArrayFileMap rec, int index, long x) {
        byte[] tmp = new byte[8];
        tmp[0] = (byte) (x >> 56);
        tmp[1] = (byte) (x >> 48);
        tmp[2] = (byte) (x >> 40);
        tmp[3] = (byte) (x >> 32);
        tmp[4] = (byte) (x >> 24);
        tmp[5] = (byte) (x >> 16);
        tmp[6] = (byte) (x >> 8);
        tmp[7] = (byte) (x >> 0);
        rec.putBytes(index, tmp);
    }

    /**
     * <p>Returns a double value from the byte array, rounded to 14 decimal places<br>
     * </p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be read
     * @return double value
     */
    public static final double getDouble(byte[] rec, int index) {
        long n = (long) 0;
        double d = Double.longBitsToDouble(getDbl(rec, index));
        d = Math.rint(d * 100000000000000.0d) / 100000000000000.0d;
        return d;
    }

    /**
     * <p>Returns a double value from the DomainByteArrayFileMap, rounded to 14 decimal places<br>
     * </p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be read
     * @return double value
     */
    public static final double getDouble(DomainByteArrayFileMap rec, int index) {
        long n = (long) 0;
        double d = Double.longBitsToDouble(getDbl(rec, index));
        d = Math.rint(d * 100000000000000.0d) / 100000000000000.0d;
        return d;
    }

    /**
     * <p>Places a double value into the byte array<br>
     * </p>
     * @param rec is the byte array, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be written
     * @param value the double value
     */
    public static final void putDouble(byte[] rec, int index, double value) {
        putDbl(rec, index, Double.doubleToRawLongBits(value));
    }

    /**
     * <p>Places a double value into the DomainByteArrayFileMap<br>
     * </p>
     * @param rec is the buffer, which is used as a internal buffer for the Database system.
     * @param index is the offset where the value will be written
     * @param value the double value
     */
    public static final void putDouble(DomainByteArrayFileMap rec, int index, double value) {
        putDbl(rec, index, Double.doubleToRawLongBits(value));
    }

    public static void main(String[] args) {

        byte[] b = {63, (byte) 245, (byte) 206, 7, 95, 111, (byte) 210, 34};
        getDouble(b, 0);

    }

    public int numColumns() {
        return numCols;
    }

    public int numIndices() // number of indices
    {
        int count = 0;
        TBLTable curr;
        for (curr = nextIndex; curr != null; curr = curr.nextIndex) {
            ++count;
        }
        return count;
    }

    public TBLTable indexFindByOffset(int index) // index at the given position in the chain
    {

        int count = 0;
        TBLTable curr;
        for (curr = nextIndex; curr != null; curr = curr.nextIndex) {
            if (index == 0)
            {
                return curr;
            }
            --index;
        }
        return null;
    }

    public int indexColumns() // number of columns in the index
    {
        return numCols;
    }

    public DomainString indexName() {
        if (layout != null) {
            return layout.name;
        }

        if ((colForm != null) && (colForm[3] == TblDT_IXNAME)) {
            return new DomainString(colForm, 5, colForm[4]);
        } else {
            return null;
        }
    }

    public int unloadType(int valueIndex) {
        int len, ix, depth;
        depth = ix = 0;
        byte[] fmt = this.colForm;

        do {
            switch (fmt[ix++]) {
                case TblDT_END:
                    if (--depth <= 0) {
                        break;
                    }
                    break;
                case TblDT_INT1:
                case TblDT_INT2:
                case TblDT_INT3:
                case TblDT_INT4:
                    if (valueIndex-- == 0) {
                        return (3);
                    }
                    break;
                case TblDT_STRING:
                    if (valueIndex-- == 0) {
                        return (4);
                    }
                    break;
                case TblDT_FLOAT:
                    if (valueIndex-- == 0) {
                        return (5);
                    }
                    break;
                case TblDT_DATE:
                    if (valueIndex-- == 0) {
                        return (7);
                    }
                    break;
                case TblDT_CURRENCY:
                    if (valueIndex-- == 0) {
                        return (8);
                    }
                    break;
                case TblDT_BIT:
                    len = (int) fmt[2];
                    ix += len + 3;
                    break;
                case TblDT_STRUCT:
                case TblDT_ARRAY:
                    ++depth;
                    break;
                case TblDT_CHAR:
                    if (valueIndex-- == 0) {
                        return (4);
                    }
                    ix += 2; // skip the length
                    break;
                case TblDT_IPART:
                    if (valueIndex-- == 0) {
                        return (5);
                    }
                    ix += 6;
                    break;
                case TblDT_KCHAR:
                    if (valueIndex-- == 0) {
                        return (4);
                    }
                    ix += 6;
                    break;
                case TblDT_BITSTR:
                    if (valueIndex-- == 0) {
                        return (12);
                    }
                    len = getShort(fmt, ix + 2); // get length of substring
                    ix += len;
                    break;
                case TblDT_LAYOUT:
                    ix += 2;
                    ++depth;
                    break;
                case TblDT_IXNAME:
                    len = fmt[ix++]; // get length of the name
                    ix += len; // skip the name
                    break;
                case TblDT_IXCOPY:
                    ix += 4;
                    break;
                default:
                    break;
            }
        } while (depth > 0);

        return (0);
    }

    public int unloadWidth(int valueIndex) {

        int len, ix, depth;
        int toccount;
        depth = ix = toccount = 0;
        byte[] fmt = this.colForm;

        do {
            switch (fmt[ix++]) {
                case TblDT_END:
                    if (--depth <= 0) {
                        break;
                    }

                    break;
                case TblDT_INT1:
                case TblDT_INT2:
                case TblDT_INT3:
                case TblDT_INT4:
                case TblDT_STRING:
                case TblDT_FLOAT:
                case TblDT_DATE:
                case TblDT_CURRENCY:
                    if (valueIndex-- == 0) {
                        return (0);
                    }

                    break;
                case TblDT_BIT:
                    len = (int) fmt[2];
                    ix += len + 3;
                    break;
                case TblDT_STRUCT:
                case TblDT_ARRAY:
                    ++depth;
                    break;
                case TblDT_CHAR:
                    if (valueIndex-- == 0) {
                        return getShort(fmt, ix); // the column length
                    }
                    ix += 2;
                    break;
                case TblDT_IPART:
                    if (valueIndex-- == 0) {
                        return (0);
                    }
                    ix += 6;
                    break;
                case TblDT_KCHAR:
                    if (valueIndex-- == 0) {
                        return getShort(fmt, ix); // the key length
                    }
                    ix += 6;
                    break;
                case TblDT_BITSTR:
                    if (valueIndex-- == 0) {
                        ix += 4; // skip over offset and len
                        toccount = 0; // no elements yet
                        while (fmt[ix] != 0) {
                            ++toccount; // one more element
                            ix += 4 + fmt[ix + 3]; // skip bit info
                        }

                        return (toccount);
                    }

                    len = getShort(fmt, ix + 2); // get length of substring
                    ix += len;
                    break;
                case TblDT_LAYOUT:
                    ix += 2;
                    ++depth;
                    break;
                case TblDT_IXNAME:
                    len = (int) fmt[ix++]; // get length of the name
                    ix += len; // skip it
                    break;
                case TblDT_IXCOPY:
                    ix += 4;
                    break;
                default:
                    break;
            }
        } while (depth > 0);

        return (0);
    }

    public int getIntLength(int intNum) {

        int ix, len, toccount = 0;

        ix = 0;

        byte[] fmt = this.colForm;

        do {
            switch (fmt[ix++]) {
                case TblDT_INT3:
                case TblDT_INT4:

                    if (toccount == intNum) {
                        return ((int) fmt[ix - 1]);
                    } else // Look for the next one
                    {
                        toccount++;
                    }

                    break;
                case TblDT_BIT:
                    len = fmt[2];
                    ix += 3 + len;
                    break;

                case TblDT_CHAR:
                case TblDT_LAYOUT:
                case TblDT_FSTRING:
                    ix += 2;
                    break;

                case TblDT_IPART:
                case TblDT_KCHAR:
                    ix += 6;
                    break;

                case TblDT_BITSTR:

                    len = getShort(fmt, ix + 2); // get length of substring
                    ix += len;
                    break;

                case TblDT_IXNAME:
                    len = fmt[ix++]; // get length of the name
                    ix += len; // skip it
                    break;

                case TblDT_IXCOPY:
                    ix += 4;
                    break;

                default:
                    break;
            }

        } while (ix < formLen);

        return (0);
    }

    /**
     * <p>Recursively uncompacts a table, column or layout definition in the <br>
     * form that it is kept in a cluster, constructing a chain of columns off of <br>
     * its parent.</p>
     * @param ptr (DomainEcNumber : the saved definition being read)
     * @param expected (int : expected type of first column
     * @param link ( Object : table or structure to attach the first column to
     * @param parent (TBLStruct parent )
     * @return rc (int: Return code)  
     */
    public int unCompactStruct(DomainEcNumber ptr, int expected, Object link, TBLStruct parent) {
        int stype, rc;
        DomainString tabName;
        TBLStruct prevDef = null, def;
        int itype;
        for (;;) {
            if (ptr.getMappedData() != null) {
                DomainByteArrayFileMap name = ptr.getMappedData();
                int idx = ptr.getOffset();

                if ((itype = name.getByte(idx++)) == 0) {
                    ptr.incOffset(1);
                    return 0; // done with this structure
                } // Unexpected type of structure                 
                else if (itype != expected) {
                    return (34);
                }

                stype = name.getByte(idx++);

            } else {
                byte[] name = ptr.getUnmappedData();
                int idx = ptr.getOffset();

                if ((itype = name[idx++]) == 0) {
                    ptr.incOffset(1);
                    return 0; // done with this structure
                } // Unexpected type of structure                   
                else if (itype != expected) {
                    return (34);
                }

                stype = name[idx++];
            }
            ptr.incOffset(2);

            tabName = ptr.getEcString();

            def = newTBLStruct(stype, tabName);

            // Glue the new piece of layout onto the parent
            if (prevDef == null) { // want to attach to layout object

                if (link instanceof TBLTable) {
                    ((TBLTable) link).layout = def;
                } else if (link instanceof TBLStruct) { // want to attach to previous structure
                    ((TBLStruct) link).components = def;
                } else {
                    // no parent was supplied
                    return (34);
                }

            } else {
                prevDef.next = def;
            }

            def.back = parent;
            def.table = this;
            def.elements = ptr.getEcNumber();
            def.offset = ptr.getEcNumber();
            def.length = ptr.getEcNumber();

            def.bitmask = ptr.getEcNumber();
            def.datatype = ptr.getEcNumber();
            def.strix = ptr.getEcNumber();
            def.numstr = ptr.getEcNumber();
            def.coloff = ptr.getEcNumber();
            def.numcol = ptr.getEcNumber();
            def.precision = ptr.getEcNumber();
            def.srcOffset = ptr.getEcNumber();
            def.srcString = ptr.getEcNumber();
            def.srcColumn = ptr.getEcNumber();

            if ((def.type == 5) && ((def.datatype == TblDT_STRUCT) || (def.datatype == TblDT_BITSTR))) {
                tabName = ptr.getEcString();
            }

            switch (def.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Handle substructures recursively
                    if ((rc = unCompactStruct(ptr, 7, def, def)) != 0) {
                        return (rc);
                    }
                    break;
                case 4:
                    if ((rc = unCompactStruct(ptr, 6, def, def)) != 0) {
                        return (rc);
                    }
                    break;
                case 5:
                    if ((def.datatype == TblDT_STRUCT) || (def.datatype == TblDT_BITSTR)) {
                        def.sname = new DomainString(tabName);
                    }
                    break;
                default:
                    break;
            }

            // Make provision for matching right type at top level
            if (expected == 4) {
                expected = 5;
            }
            prevDef = def;
        }

    }
}
