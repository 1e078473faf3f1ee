/*
 * Keeps table definitions and table pages in one paged file, held on disk or, for a diskless file,
 * only in memory. Pages are reached by byte offset through referSpace and absolutePage, which look
 * them up in refArray, keep them in an LRU list and evict or grow the cache through getPageSpace
 * and writeToDisk; in database-engine mode, frames come from dbControl instead. allocSpace hands
 * out records from space pages, and save, saveTable, saveFormat and saveStruct write a control
 * record at offset 16 plus chained table, format and structure records linked by stored offsets.
 * restoreFile, restoreTable, restoreStruct and restoreLinks read that layout back, while the
 * compaction methods write tables into a link or rebuild pages from compacted numbers. create or
 * open must run before any page access, since both set pageSize and size refArray.
 */
package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBHandle;
import com.ralmemex.domain.ec.EcUtil;
import com.ralmemex.domain.le.LEHandle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Paged table file with an LRU page cache.
 * Diskless files keep their pages in memory only; disk files read pages
 * on demand and write dirty pages back when they are evicted or flushed.
 */
public final class TBLFile {

    /**
     * Shared page object for database-engine mode: each absolutePage call there reassigns it to
     * the fetched frame, so a returned engine page is valid only until the next call. getPageSpace
     * copies its mapped or unmapped kind into every new page, and it starts unmapped.
     */
    TBLPage absPage = new TBLPage(false);
    /**
     * Head of the LRU list, the page touched last; the links live in each page's control part,
     * with mruPtr pointing toward this head and lruPtr toward lruBlk.
     */
    TBLPage mruBlk;
    /**
     * Tail of the LRU list; eviction in getPageSpace and the write-back loops in close and
     * flushTbl start here and follow mruPtr.
     */
    TBLPage lruBlk;
    /**
     * Page lookup by page number (offset / pageSize); a null slot means the page is not cached,
     * and the array length caps how far offsets can reach.
     */
    TBLPage refArray[];
    /**
     * Number of refArray slots, derived from the size limits given to create or open.
     */
    int           maxblks;
    /**
     * Target number of cached pages; getPageSpace raises it to cached + 1 when no page can be
     * evicted.
     */
    int           cachesize;
    /**
     * Pages currently allocated in the cache list.
     */
    int           cached;

    /**
     * Backing file; null for diskless files and after close.
     */
    RandomAccessFile   hFile;

    //First 16 bytes of file contains control info
    int           endOffset;
    /**
     * TblFLAG bits for the whole file; DISKLESS, READONLY and DBENGINE decide how pages are read,
     * written and saved.
     */
    int           fileFlags;
    /**
     * Bytes per page, also the unit for refArray indexes and file growth.
     */
    int           pageSize;
    int           rootOffset;

    /**
     * Next free file offset in the current space page; spcLeft is the room left there and spcPage
     * is that page's start. save stores spcAvail and spcLeft, and restoreFile reloads them.
     */
    int           spcAvail;
    int           spcLeft;
    int           spcPage;

    boolean       readOnly;

    /**
     * Prototype master table; restorePrototypes loads it once, and restoreLinks falls back to its
     * layout when a name is not found in a table's own layout.
     */
    TBLTable      protos;
    /**
     * Database-engine mode state: dbControl fills dbh with a frame, and pageTrans, indexed by the
     * absolutePage argument minus one, supplies the pointer for each frame.
     */
    DBHandle  dbh;
    int           numpages;
    int[]      pageTrans;
    DBControl dbControl;
    /**
     * Creates an unopened file; isReadOnly reports true until open sets the flag.
     */
    public TBLFile(){
        hFile = null;
        mruBlk = null;
        lruBlk = null;
        readOnly = true;
    }

    /**
     * Keeps the engine control object; every other field keeps its default until create or open.
     */
    public TBLFile(DBControl dbControl) {
        this.dbControl = dbControl;

    }


    /**
     * Check if current database file is readonly
     * @return
     */
    public boolean isReadOnly() {
        // Reflects the readOnly argument of open; create does not change it.
        return readOnly;
    }

    public int getCacheLevel() {
        // Counts the pages now held in the cache list, not the configured limit.
        return cached;
    }

    public int getFileSize() {
        // Byte length covered by allocated pages; allocPage adds pageSize for each new page.
        return endOffset;
    }

    /**
     * Offset kept in the control record's SECT field, written by save and read back by
     * restoreFile.
     */
    public int getRootOffset() {
        return rootOffset;
    }

    /**
     * Starts a new file, replacing any existing file at the path, or a diskless in-memory file
     * when file is null. Returns Tbl_OK, Tbl_BADFILE when the path is a directory, cannot be
     * deleted or cannot be opened, or Tbl_MEMORY when the control record cannot be placed at
     * offset 16.
     */
    public int create(File file, int pagesize, int maxsize, int cache) throws DomainException {
        //pagesize is the size of a page
        //maxsize is maximum file size in MB
        //cache is maximum memory cache in MB

        int off = 0;
        int ctlblk = 0;
        // Zero or negative arguments fall back to 4096-byte pages and a 64 MB limit.
        if (pagesize <= 0)  pagesize = 4096;
        pageSize = pagesize;

        if (maxsize <= 0)  maxsize = 64;
        // Slot count for refArray, computed in long so the byte product cannot overflow int; 64 MB
        // with 4096-byte pages gives 67108864 / 4096 = 16384 slots.
        maxblks = (int) (((long)maxsize * 1024 * 1024) / pageSize);

        if (file != null) {
            // A directory at the path cannot be replaced by the table file.
            if (file.exists() && file.isDirectory()) {
                return Tbl_BADFILE;
            }
            if (file.exists() && file.isFile()) {
                // An existing file is deleted first so the new file starts empty.
                boolean success = file.delete();
                if(!success) {
                    return  Tbl_BADFILE;
                }
            }

            try{
                hFile = new RandomAccessFile(file, "rw");
            }catch(IOException ex){
                return Tbl_BADFILE;
            }

            // Cache size in pages; the (int) cast applies to the product before the division, so 1
            // MB with 4096-byte pages gives 1048576 / 4096 = 256 pages.
            cachesize  = (int) ((long)cache * 1024 * 1024) / pageSize;
        }  else {
            //diskless files keep all pages in memory
            cachesize  = maxblks;
            fileFlags |= TblFLAG_DISKLESS;
            hFile = null;
        }

        // never make cache less than minimum
        if (cachesize < TBL_MINIMUM_CACHE) cachesize = TBL_MINIMUM_CACHE;

        // Created after the cache size is known so the allocation below can register its first
        // page.
        refArray = new TBLPage[maxblks];

        //Initialize the file control block (16 bytes)
        off = allocSpace(TblSAVE_FILE_RECLEN);
        if (off != 0 ) {
            // On an empty file spcLeft is 0, so allocSpace starts page 0, sets spcAvail to 16 and
            // returns 16; any other result falls through to close and Tbl_MEMORY.
            if (off == 16) {
                TBLPage[] page = new TBLPage[1];
                ctlblk = referSpace(off, page);
                if (page[0].mappedBuffer != null){
                    // Zero-fills the start of the control record in whichever buffer kind the page
                    // uses.
                    DomainByteArrayFileMap.fill(page[0].mappedBuffer, ctlblk,  ctlblk + 16 - 1, (byte)0);
                }else {
                    Arrays.fill(page[0].unmappedBuffer, ctlblk,  ctlblk + 16 - 1, (byte) 0);
                }
                // Records the change on the page; dirty pages reach disk through eviction,
                // flushTbl or close.
                page[0].modifiedPage();
                return Tbl_OK;
            }
        }

        // Placement failed, so close releases the cache and handle before Tbl_MEMORY is reported.
        close();
        return Tbl_MEMORY;
    }

    /**
     * Opens an existing file and loads its control record. maxincr limits growth in MB beyond the
     * current length and is forced to 0 for read-only files; cache is the cache size in MB.
     * Returns Tbl_BADFILE if the file cannot be opened, or a restoreFile code after closing
     * without saving.
     */
    public int open(String fileName, boolean readOnly, int maxincr, int cache) throws DomainException {
        //maxincr is how far the file may grow, in MB
        //cache is maximum memory cache in MB
        pageSize = 4096;        //Assume
        this.readOnly = readOnly;

        // READONLY in fileFlags makes close skip save and makes save return Tbl_READONLY;
        // read-only files get no room to grow.
        if (readOnly) fileFlags |= TblFLAG_READONLY;
        if (readOnly)  maxincr = 0;
        else {
            if (maxincr <= 0)  maxincr = TBL_DEFAULT_INCREMENT;
        }

        try {
            // Mode "r" fails on a missing file; "rw" creates one of length 0, and restoreFile then
            // throws because offset 16 lies past the end.
            hFile = readOnly ? new RandomAccessFile(fileName, "r") : new RandomAccessFile(fileName, "rw");
            // The length is narrowed to int, so file offsets are int-sized throughout.
            endOffset = (int)hFile.length();
        }catch(IOException ex){
            return Tbl_BADFILE;
        }

        // Sized with the assumed 4096-byte page, so 1 MB gives 256 pages, and the next line keeps
        // it at TBL_MINIMUM_CACHE or more.
        cachesize  = (int) ((long)cache * 1024 * 1024) / pageSize;
        if (cachesize < TBL_MINIMUM_CACHE) cachesize = TBL_MINIMUM_CACHE;

        // Slots cover the current length plus the growth allowance: an 8192-byte file with maxincr
        // 64 gives (8192 + 67108864) / 4096 = 16386 slots, and the same file read-only gives 2.
        maxblks = (int)(endOffset + (long)maxincr * 1024 * 1024)/ pageSize;

        refArray = new TBLPage[maxblks];

        //Restore the file control block (16 bytes)
        int rc;
        // restoreFile may replace pageSize with the value stored in the file; refArray keeps the
        // length computed above.
        try {
            rc = restoreFile();
        } catch (DomainException ex) {
            // On failure the file is closed without writing the control record back, and the error
            // is passed on.
            closeWithoutSave();
            throw ex;
        }
        if (rc != Tbl_OK) {
            closeWithoutSave();
            return rc;
        }


        return Tbl_OK;
    }

    /**
     * Closes with READONLY forced on so close skips save, then restores the caller's flags even if
     * close throws.
     */
    private void closeWithoutSave() throws DomainException {
        int flags = fileFlags;
        fileFlags |= TblFLAG_READONLY;
        try {
            close();
        } finally {
            fileFlags = flags;
        }
    }

    /**
     * Saves the control record unless read-only, deletes the prototype table, writes back dirty
     * pages from the LRU end and drops the cache and file handle. A failing save returns its code
     * before anything is released.
     */
    public int close() throws DomainException {
        int rc = Tbl_OK;
        TBLPage bb = null;

        if ((fileFlags & TblFLAG_READONLY) == 0) {

            rc = save ();
            if (rc != Tbl_OK) return (rc);
        }

        if (protos != null) {
             protos.delete();
        }

        // Walks from the least recently used page toward the head, moving lruBlk along so the list
        // is consumed as it goes; only dirty pages are written.
        while ((bb = lruBlk) != null){
            TBLPageCtl bbpc = bb.getControlPart();
            lruBlk = bbpc.mruPtr;
            if (bbpc.isDirty()){
                writeToDisk(bb);
            }
        }

        // Cache bookkeeping is reset so a later create or open starts with an empty list.
        mruBlk = null;
        lruBlk = null;
        cached = 0;

        if (refArray != null) {
            refArray = null;
            maxblks = 0;
        }
        // Errors while closing the handle are ignored; the method reports Tbl_OK once save has
        // succeeded.
        try {
            if (hFile != null) {
                hFile.close();
                hFile = null;
            }
        }catch(IOException ex){

        }

        return Tbl_OK;
    }

    public void flush() {

    }

    /**
     * Writes file-level values into the control record at offset 16 and flags its page modified;
     * nothing reaches disk here. Prototype structures are stored only while the PROTO slot is
     * still zero, that is, on the first save that has prototypes.
     */
    public int save() throws DomainException {

        if ((fileFlags & TblFLAG_READONLY) == TblFLAG_READONLY) {
            return Tbl_READONLY;
        }
        TBLPage[] pages = new TBLPage[1];
        // The control record sits at file offset 16, just past the 16 bytes allocSpace reserves at
        // the start of a space page.
        int rec = referSpace(16, pages);
        TBLPage page = pages[0];
        // A zero index is reported as Tbl_SAVEERR.
        if (rec == 0){
            return Tbl_SAVEERR;
        }
        if (page.mappedBuffer != null) {
            // saveStruct writes the offset of the prototype layout's first record into the PROTO
            // slot, with item code 4 (TblSAVE_ITEM_LAYOUT) for that record.
            if (protos != null && TBLTable.getLong(page.mappedBuffer, rec + TblSAVE_FILE_PROTO) == 0) {
                TBLStruct layout = protos.layout;
                int[] rslt = new int[]{rec + TblSAVE_FILE_PROTO};
                int rc = saveStruct(0, page, rslt, 4, layout);
                if (rc != Tbl_OK) return rc;
            }
            // Record layout: ID byte 1, version byte, 2-byte page size, then root offset, spcAvail
            // and spcLeft at the TblSAVE_FILE offsets; restoreFile checks the ID and the version.
            page.mappedBuffer.putByte(rec + TblSAVE_FILE_ID, (byte)1);
            page.mappedBuffer.putByte(rec + TblSAVE_FILE_VERSN, (byte)TblSAVE_ITEM_VERSN);
            TBLTable.putShort(page.mappedBuffer, rec + TblSAVE_FILE_PAGE, (short)pageSize);
            TBLTable.putLong(page.mappedBuffer, rec + TblSAVE_FILE_SECT, rootOffset);
            TBLTable.putLong(page.mappedBuffer, rec + TblSAVE_FILE_AVAIL, spcAvail);
            TBLTable.putShort(page.mappedBuffer, rec + TblSAVE_FILE_LEFT, (short)spcLeft);
        } else {
            // Same record written into an unmapped byte array.
            if (protos != null && TBLTable.getLong(page.unmappedBuffer, rec + TblSAVE_FILE_PROTO) == 0) {
                TBLStruct layout = protos.layout;
                int[] rslt = {rec + TblSAVE_FILE_PROTO};
                int rc = saveStruct(0, page, rslt, 4, layout);
                if (rc != Tbl_OK) return rc;
            }
            page.unmappedBuffer[rec + TblSAVE_FILE_ID] = (byte)1;
            page.unmappedBuffer[rec + TblSAVE_FILE_VERSN] = (byte)TblSAVE_ITEM_VERSN;
            TBLTable.putShort(page.unmappedBuffer, rec + TblSAVE_FILE_PAGE, (short)pageSize);
            TBLTable.putLong(page.unmappedBuffer, rec + TblSAVE_FILE_SECT, rootOffset);
            TBLTable.putLong(page.unmappedBuffer, rec + TblSAVE_FILE_AVAIL, spcAvail);
            TBLTable.putShort(page.unmappedBuffer, rec + TblSAVE_FILE_LEFT, (short)spcLeft);
        }

        // The control page is flagged modified so flushTbl, eviction or close writes it.
        page.modifiedPage();

        return Tbl_OK;
    }

    /*************************************************************************
     *  Store table list in one section in the current table file.
     *************************************************************************/
    int saveTable(int parent, TBLPage page, int[] rslt, TBLTable table) throws DomainException  {

        /*  Dump list. Each table is saved as an array of TblSAVE_TABLE_RECLEN bytes.
         */
        for ( ; table != null; table = table.nextIndex ) {
            // Writes one TblSAVE_TABLE_RECLEN (48-byte) record per table along the nextIndex
            // chain. page and rslt[0] name the slot that receives each record's offset, first the
            // caller's slot and then the previous record's INDX field. A table saved before keeps
            // its record at table.address; otherwise space is allocated, and the record is zeroed
            // below before its address is kept.
            int off = table.address;
            if (off == 0) {
                off = allocSpace(TblSAVE_TABLE_RECLEN);
            }

            TBLPage[] pages = new TBLPage[1];
            int rec = referSpace(off, pages);
            TBLPage recPage = pages[0];

            // A zero index stops the save with Tbl_SAVEERR.
            if (rec == 0) return Tbl_SAVEERR;

            // The branch is chosen from the page that holds the link slot, and recPage is written
            // with the same buffer kind.
            if (page.mappedBuffer != null) {
                // Links the previous slot to this record before its fields are filled.
                TBLTable.putLong(page.mappedBuffer, rslt[0], off);

                if (table.address == 0) {
                    DomainByteArrayFileMap.fill(recPage.mappedBuffer, rec, rec + TblSAVE_TABLE_RECLEN - 1, (byte)0x00);
                    table.address = off;
                }

                recPage.mappedBuffer.putByte(rec + TblSAVE_TABLE_ID, (byte)TblSAVE_ITEM_TABLE);
                TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_ROOT,  table.rootOffset);
                recPage.mappedBuffer.putByte(rec + TblSAVE_TABLE_TYPE, (byte)table.tblType);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_LEAF, (short)table.leafRowLen);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_SOFF, (short)table.strOff);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_SCNT, (short)table.strCount);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_BLEN, (short)table.brRowLen);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_KLEN, (short)table.keyLen);
                // Only persistent bits are stored: DEFINED, MASTER, CLUSTERED, PACKED, ROWACCESS,
                // CONSOLID and GEV41; MODIFIED, READONLY and PROTOTYPE are dropped.
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_FLAG, (short)(table.tblFlags & (TblFLAG_DEFINED | TblFLAG_MASTER | TblFLAG_CLUSTERED | TblFLAG_PACKED | TblFLAG_ROWACCESS | TblFLAG_CONSOLID | TblFLAG_GEV41)));
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_SID,  (short)table.strucId);
                TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_RECS,  table.recCount);
                TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_DRECS,  table.delCount);
                // Stores the caller's parent or, when that was 0, the first table's offset for
                // every table after it; the first table itself then stores 0.
                TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_MAST, parent);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_NCOL, (short)table.numCols);
                // Format and layout are written only for tables flagged MODIFIED, and the flag is
                // cleared afterwards, so an unchanged table rewrites just its fixed fields.
                if ((table.tblFlags & TblFLAG_MODIFIED) == TblFLAG_MODIFIED) {
                    //Save one instance of unique columns format and structures
                    if (table.formLen != 0 && table.colForm != null) {
                        TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_FLEN, (short)table.formLen);
                        // saveFormat returns the offset of the first format chunk, or 0 on
                        // failure.
                        int foff = saveFormat(table.colForm, 0, table.formLen);
                        if (foff == 0)  return (Tbl_SAVEERR);
                        TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_FORM,  foff);
                    }

                    TBLStruct layout = table.layout;
                    if (layout != null) {
                        int[] structSlot = {rec + TblSAVE_TABLE_LAYO};
                        // The offset of the layout's first structure goes into this record's LAYO
                        // field.
                        int rc = saveStruct(0, recPage, structSlot, 4, layout);
                        if (rc != Tbl_OK) return rc;
                    }
                    table.tblFlags &= ~TblFLAG_MODIFIED;
                }
            }
            else {

                TBLTable.putLong(page.unmappedBuffer, rslt[0], off);

                if (table.address == 0) {
                    Arrays.fill(recPage.unmappedBuffer, rec, rec + TblSAVE_TABLE_RECLEN - 1, (byte)0x00);
                    table.address = off;
                }

                recPage.unmappedBuffer[rec + TblSAVE_TABLE_ID] = (byte)TblSAVE_ITEM_TABLE;
                TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_ROOT,  table.rootOffset);
                recPage.unmappedBuffer[rec + TblSAVE_TABLE_TYPE] = (byte)table.tblType;
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_LEAF, (short)table.leafRowLen);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_SOFF, (short)table.strOff);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_SCNT, (short)table.strCount);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_BLEN, (short)table.brRowLen);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_KLEN, (short)table.keyLen);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FLAG, (short)(table.tblFlags & (TblFLAG_DEFINED | TblFLAG_MASTER | TblFLAG_CLUSTERED | TblFLAG_PACKED | TblFLAG_ROWACCESS | TblFLAG_CONSOLID | TblFLAG_GEV41)));
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_SID,  (short)table.strucId);
                TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_RECS,  table.recCount);
                TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_DRECS,  table.delCount);
                TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_MAST, parent);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_NCOL, (short)table.numCols);
                if ((table.tblFlags & TblFLAG_MODIFIED) == TblFLAG_MODIFIED) {
                    //Save one instance of unique columns format and structures
                    if (table.formLen != 0 && table.colForm != null) {
                        TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FLEN, (short)table.formLen);
                        int foff = saveFormat(table.colForm, 0, table.formLen);
                        if (foff == 0)  return (Tbl_SAVEERR);
                        TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FORM,  foff);
                    }

                    TBLStruct layout = table.layout;
                    if (layout != null) {
                        int[] structSlot = {rec + TblSAVE_TABLE_LAYO};
                        int rc = saveStruct(0, recPage, structSlot, 4, layout);
                        if (rc != Tbl_OK) return rc;
                    }
                    table.tblFlags &= ~TblFLAG_MODIFIED;
                }
            }

            // Later tables record the first table as their parent.
            if (parent == 0){
                parent = off;
            }

            // The next table's offset goes into this record's INDX field, so the chain runs from
            // table to table.
            rslt[0] = rec + TblSAVE_TABLE_INDX;
            page = recPage;
        }

        return Tbl_OK;
    }

    /***************************************************************************
     *  Dump format in one table in the file. Returns its offset into the file.
     ***************************************************************************/
    int   saveFormat(byte[] fmt, int fmtIndex, int fmtlen) throws DomainException {

        // Stores fmt[fmtIndex, fmtIndex + fmtlen) as chunks of at most TblSAVE_FORMAT_MAX bytes,
        // each preceded by the 4-byte offset of the next chunk, 0 for the last. The tail is saved
        // first by recursion so its offset is known when the head is written: 2500 bytes give
        // chunks of 1000, 1000 and 500, and the returned offset is that of the first.
        int foff = 0;
        int fmore = 0;

        if (fmtlen > TblSAVE_FORMAT_MAX) {
            fmore = saveFormat(fmt, fmtIndex + TblSAVE_FORMAT_MAX, fmtlen - TblSAVE_FORMAT_MAX);
            // A failed tail returns 0 through every level.
            if (fmore == 0) {
                return (fmore);
            }
            fmtlen = TblSAVE_FORMAT_MAX;
        }

        // Each chunk needs fmtlen + 4 bytes inside one space page, at most 1004.
        foff = allocSpace(fmtlen + 4);

        TBLPage[] pages = new TBLPage[1];
        int frec = referSpace(foff, pages);
        TBLPage frecPage = pages[0];

        // 0 is the failure value callers test for.
        if (frec == 0)  return 0;

        if (frecPage.mappedBuffer != null) {
            TBLTable.putLong(frecPage.mappedBuffer, frec,  fmore);
            DomainByteArrayFileMap.arraycopy(fmt, fmtIndex, frecPage.mappedBuffer, frec + 4, fmtlen);
        } else {
            TBLTable.putLong(frecPage.unmappedBuffer, frec,  fmore);
            System.arraycopy(fmt, fmtIndex, frecPage.unmappedBuffer, frec + 4, fmtlen);
        }

        return (foff);
    }

    /*************************************************************************
     *  Dumps a structure definition into the current table file.
     *  Returns Tbl_OK or an error code.
     */
    int  saveStruct(int parent, TBLPage page, int[] rslt, int itype, TBLStruct def ) throws DomainException  {

        // Holds the link slot for component chains. Each structure in the def.next chain becomes a
        // 38-byte fixed record plus its names, linked into rslt[0] on page, with components saved
        // recursively; the result on success is 0, the value of Tbl_OK.
        int[] slot = new int[1];

        /*  Dump list. Each area is saved as an array of TblSAVE_STRU_RECLEN
            bytes followed by its names.
            */
        for ( ; def != null; def = def.next ) {
            int len = 0;

            // For type 5 with datatype 11 or 17, the component's name is stored in front of the
            // structure's own name, and len covers that name plus its NUL.
            if (def.type == 5 &&
                    (def.datatype == 11 ||
                            def.datatype == 17) ) {
                len = 1 + def.components.name.length();
            }
            // Size is TblSAVE_STRU_RECLEN (38) plus the names, since the fixed part ends one byte
            // after the name offset 37; a structure named ab with no extra name takes 40 bytes.
            int off = allocSpace(TblSAVE_STRU_RECLEN + len + def.name.length());

            TBLPage[] pages = new TBLPage[1];
            int rec =  referSpace(off, pages);
            TBLPage recPage = pages[0];

            if (rec == 0)  return Tbl_SAVEERR;

            if (page.mappedBuffer != null) {
                // Links the previous slot to this record before its fields are written.
                TBLTable.putLong(page.mappedBuffer,rslt[0],off);

                // Clears the fixed part so fields left unset, including NEXT and COMP, read as 0
                // until linked.
                DomainByteArrayFileMap.fill(recPage.mappedBuffer, rec, rec + TblSAVE_STRU_RECLEN - 1, (byte)0x00);

                if (len != 0) {
                    // With len set, the component's name goes at offset 37 and the structure's
                    // name after it; restoreStruct reads them back in this order.
                    EcUtil.strcpy(recPage.mappedBuffer, rec + TblSAVE_STRU_NAME, def.components.name.toByteArray(), 0);
                }
                EcUtil.strcpy(recPage.mappedBuffer, rec + TblSAVE_STRU_NAME + len, def.name.toByteArray(), 0);

                // CODE holds the item code that restoreStruct checks against the code it expects.
                recPage.mappedBuffer.putByte(rec + TblSAVE_STRU_CODE, (byte)itype);
                // BACK holds the parent record's offset, 0 at the top level.
                TBLTable.putLong(recPage.mappedBuffer, rec + TblSAVE_STRU_BACK, parent);
                recPage.mappedBuffer.putByte(rec + TblSAVE_STRU_TYPE, (byte)def.type);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_ELEM, (short)def.elements);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_OFF, (short)def.offset);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_LEN, (short)def.length);
                recPage.mappedBuffer.putByte(rec + TblSAVE_STRU_MASK, (byte)def.bitmask);
                recPage.mappedBuffer.putByte(rec + TblSAVE_STRU_DT, (byte)def.datatype);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_ISTR, (short)def.strix);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_NSTR, (short)def.numstr);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_ICOL, (short)def.coloff);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_NCOL, (short)def.numcol);
                recPage.mappedBuffer.putByte(rec + TblSAVE_STRU_PREC, (byte)def.precision);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_SRCO, (short)def.srcOffset);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_SRCS, (short)def.srcString);
                TBLTable.putShort(recPage.mappedBuffer, rec + TblSAVE_STRU_SRCC, (short)def.srcColumn);
            }
            else {
                TBLTable.putLong(page.unmappedBuffer,rslt[0],off);

                Arrays.fill(recPage.unmappedBuffer, rec, rec + TblSAVE_STRU_RECLEN - 1, (byte)0x00);

                if (len != 0) {
                    EcUtil.strcpy(recPage.unmappedBuffer, rec + TblSAVE_STRU_NAME, def.components.name.toByteArray(), 0);
                }
                EcUtil.strcpy(recPage.unmappedBuffer, rec + TblSAVE_STRU_NAME + len, def.name.toByteArray(), 0);

                recPage.unmappedBuffer[rec + TblSAVE_STRU_CODE] = (byte)itype;
                TBLTable.putLong(recPage.unmappedBuffer, rec + TblSAVE_STRU_BACK, parent);
                recPage.unmappedBuffer[rec + TblSAVE_STRU_TYPE] = (byte)def.type;
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_ELEM, (short)def.elements);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_OFF, (short)def.offset);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_LEN, (short)def.length);
                recPage.unmappedBuffer[rec + TblSAVE_STRU_MASK] = (byte)def.bitmask;
                recPage.unmappedBuffer[rec + TblSAVE_STRU_DT] = (byte)def.datatype;
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_ISTR,(short) def.strix);
                TBLTable.putShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_NSTR,(short)def.numstr);
                TBLTable.putShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_ICOL,(short)def.coloff);
                TBLTable.putShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_NCOL,(short)def.numcol);
                recPage.unmappedBuffer[rec + TblSAVE_STRU_PREC] = (byte)def.precision;
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_SRCO,(short)def.srcOffset);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_SRCS,(short)def.srcString);
                TBLTable.putShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_SRCC,(short)def.srcColumn);
            }

            // Types 0 to 3 save their components as COLUMN records and type 4 as ARRAY records,
            // each chain linked from this record's COMP field with this record as parent; other
            // types have no component chain saved here.
            switch (def.type) {

                case 0:
                case 1:
                case 2:
                case 3:
                    slot[0] = rec + TblSAVE_STRU_COMP;
                    int rc = saveStruct(off, recPage, slot, TblSAVE_ITEM_COLUMN, def.components);
                    if (rc != Tbl_OK)  return (rc);
                    break;
                case 4:
                    slot[0] = rec + TblSAVE_STRU_COMP;
                    rc = saveStruct(off, recPage, slot, TblSAVE_ITEM_ARRAY, def.components);
                    if (rc != Tbl_OK)  return (rc);
                    break;
            }

            // The next sibling's offset will go into this record's NEXT field.
            rslt[0] = rec + TblSAVE_STRU_NEXT;
            page = recPage;
            // Only the first record of a layout chain carries the LAYOUT code; its siblings are
            // saved as STRUCT.
            if (itype == TblSAVE_ITEM_LAYOUT) itype = TblSAVE_ITEM_STRUCT;
        }

        return (0);
    }

    /**
     * Appends a new page at endOffset, registers it in refArray and writes it at once, so the file
     * grows by one page per call. With pageSize 4096 and endOffset 8192 the page gets refIndex 2
     * and endOffset becomes 12288.
     */
    TBLPage allocPage() {

        TBLPage newb = null;
        newb = getPageSpace();
        newb.initPage(pageSize);

        TBLPageCtl ctl = newb.getControlPart();
        ctl.blkFlags = 0;
        ctl.blkOffset = endOffset;
        ctl.refIndex = ctl.blkOffset / pageSize;
        endOffset += pageSize;
        // refArray has maxblks slots, so a page number at or past maxblks fails here.
        refArray[ctl.refIndex] = newb;
        // Writing immediately extends the disk file to cover the new page; diskless files only
        // clear the dirty flag.
        writeToDisk(newb);
        return newb;

    }

    /**
     * Allocate space in the current space page, starting a new page when it does not fit.
     * @param needed number of bytes
     * @return file offset of the allocated space
     */
    int allocSpace(int needed) throws DomainException {
        // Returns the file offset of needed bytes, taken from the current space page while they
        // fit and from a fresh page otherwise, leaving the rest of the old page unused. With
        // pageSize 4096, a fresh page at 8192 sets spcAvail 8208 and spcLeft 4080, and a 48-byte
        // request then returns 8208 and leaves 8256 and 4032.
        int found = 0;
        TBLPage pg;

        // referSpace brings the current space page into the cache so its row-data count can be
        // updated.
        if (needed <= spcLeft) {
            TBLSpace space = referSpace(spcAvail);
            pg = space.page;
        }
        else {
            // start a new page for space allocation
            pg = allocPage();
            spcPage = getPageOffset(pg);
            // Space pages store 0xFFFF in their records field and keep their first 16 bytes
            // reserved, so one page offers pageSize - 16 bytes.
            pg.setRecords(0xFFFF, false);
            spcAvail = spcPage + 16;
            spcLeft  = pageSize - 16;
        }

        found = spcAvail;
        spcAvail += needed;
        spcLeft  -= needed;
        // The row-data length tracks the bytes handed out in this page.
        pg.setRowData(pg.getPageRowData() + needed);
        pg.modifiedPage();
        return (found);
    }

    /**
     * Maps a file offset to the cached page holding it and the index within that page's buffer;
     * throws DomainException for offsets outside 0 to endOffset - 1.
     */
    public TBLSpace referSpace(int offset) throws DomainException {
        if (offset < 0 || offset >= endOffset){
            throw new DomainException("Attempt access beyond end of file");
        }

        int pagenum = offset / pageSize;
        int pagebeg = pagenum * pageSize;
        TBLPage page = absolutePage(pagebeg);

        // The index is the page's pagelen base plus the offset's position within the page: offset
        // 8208 with 4096-byte pages is position 16 of the page at 8192.
        return new TBLSpace(page.pagelen + (offset - pagebeg),page);

    }

    /**
     * Same mapping without throwing: an out-of-range offset clears pageArr[0] and returns -1, and
     * pageArr may be null when only the index is needed.
     */
    public int referSpace(int offset, TBLPage[] pageArr) throws DomainException {
        if (offset < 0 || offset >= endOffset) {
            if (pageArr != null) {
                pageArr[0] = null;
            }
            return  -1;
        }

        int pagenum = offset / pageSize;
        int pagebeg = pagenum * pageSize;
        TBLPage page = absolutePage(pagebeg);

        /*   Hand out the page in the optional second argument.
             Return the area's index within the page buffer.
         */
        if (pageArr != null) {
            pageArr[0] = page;
        }

        return page.pagelen + (offset - pagebeg);
    }

    /**
     * Returns the page starting at offset, reading it from disk on a cache miss; in DBENGINE mode
     * it loads a frame from dbControl into the shared absPage instead. A failing disk read
     * unregisters the page and throws DomainException.
     */
    TBLPage absolutePage(int offset) throws DomainException {

        if ((fileFlags & TblFLAG_DBENGINE) == TblFLAG_DBENGINE) {
            //This file is managed by the database engine
            dbh.setPtr(pageTrans[offset - 1]);
            // dbControl fills dbh with the frame for the translated pointer, held either in a
            // mapped buffer or in a plain array.
            dbControl.getFrame(dbh);
            if (dbh.getMappedBuf() != null) {
                DomainByteArrayFileMap mappedPtr = dbh.getMappedBuf();
                int bufIndex = dbh.getBufIndex();
                // The frame starts with an encoded number; EcSkipNumber returns its length so the
                // page data starts right after it.
                bufIndex += DomainEcNumber.EcSkipNumber(mappedPtr, bufIndex);//skip leading number
                //Advance to beginning of saved record
                dbh.setBufIndex(bufIndex);
                //Assign frame data to the local page
                if (absPage == null) absPage = new TBLPage(true);
                // absPage is reused, so the previous engine page is replaced by this one.
                absPage.assignParts(mappedPtr, bufIndex);
            }  else {
                byte[] unmappedPtr = dbh.getUnmappedBuf();
                int bufIndex = dbh.getBufIndex();
                bufIndex += DomainEcNumber.EcSkipNumber(unmappedPtr, bufIndex);//skip leading number
                //Advance to beginning of saved record
                dbh.setBufIndex(bufIndex);
                //Assign frame data to the local page
                if (absPage == null) absPage = new TBLPage(false);
                absPage.assignParts(unmappedPtr, bufIndex);
            }
            return (absPage);
        }

        // Offsets below zero or past the last refArray slot are rejected before the lookup.
        int refIndex = offset / pageSize;
        if (offset < 0 || refIndex >= refArray.length) {
            throw new DomainException("Attempt access beyond end of file");
        }
        TBLPage blk = refArray[refIndex];
        // A hit moves the page to the head of the LRU list so eviction picks other pages first.
        if (blk != null) {
            // most recently used pages go to top of most recenly used stack
            mostRecent(blk);
            return (blk);
        }
        // May evict the least recently used page that is not on hold; that page's old slot has
        // already been cleared.
        blk = getPageSpace();

        if (blk == null) return (blk);

        TBLPageCtl ctl = blk.getControlPart();
        ctl.blkOffset = offset;
        ctl.blkFlags = 0;
        ctl.refIndex = offset / pageSize;
        // The slot is filled before the read and cleared again if the read fails.
        refArray[ctl.refIndex] = blk;

        /*  DISKLESS files do not read/write from disk
            */
        if ((fileFlags & TblFLAG_DISKLESS) == TblFLAG_DISKLESS) return (blk);

        // Disk files read the page image from its offset into whichever buffer the page uses, then
        // assignParts(0) sets up the page's parts from the start.
        try {
            hFile.seek(offset);
            if (blk.mappedBuffer != null){
                hFile.read(blk.mappedBuffer.getPage(offset));
            }else {
                hFile.read(blk.unmappedBuffer);
            }
            blk.assignParts(0);
        }catch(Exception ex){
            refArray[ctl.refIndex] = null;
            throw new DomainException("I/O error reading block", ex);
        }

        return (blk);

    }

    /**
     * Returns the file offset where a page starts. Engine pages carry it in their data: the short
     * at pagelen gives a position relative to pagelen, and the long stored there is the offset;
     * cached pages keep it in their control part.
     */
    int getPageOffset(TBLPage page) {

        TBLPageCtl ctl = null;

        if ((fileFlags & TblFLAG_DBENGINE) == TblFLAG_DBENGINE)
        {
            if (page.mappedBuffer != null) {
                return (int) (TBLTable.getLong(page.mappedBuffer, page.pagelen + TBLTable.getShort(page.mappedBuffer, page.pagelen)));
            } else {
                return (int) (TBLTable.getLong(page.unmappedBuffer, page.pagelen + TBLTable.getShort(page.unmappedBuffer, page.pagelen)));
            }
        }

        ctl = page.getControlPart();
        return ctl.blkOffset;
    }

    /**
     * Keep the page from being evicted from the cache.
     */
    void holdPage(TBLPage pg) {
        // Engine pages are not in the LRU cache, so holding them does nothing.
        if ((fileFlags & TblFLAG_DBENGINE) == TblFLAG_DBENGINE) {
            return;
        }

        // A held page is skipped by getPageSpace when it looks for a page to evict; releasePage
        // lifts the hold.
        TBLPageCtl ctl = pg.getControlPart();
        ctl.holdPage();

    }

    /**
     * Counterpart of holdPage; null pages and engine pages are ignored.
     */
    void releasePage(TBLPage pg) {

        if ((fileFlags & TblFLAG_DBENGINE) == TblFLAG_DBENGINE) return;

        if (pg != null) {
            TBLPageCtl ctl = pg.getControlPart();
            ctl.releasePage();
        }

    }

    /**
     * Moves blk to the head of the LRU list. A page in no list yet has both links null and is
     * simply pushed, and the first page pushed into an empty list also becomes lruBlk.
     */
    void mostRecent(TBLPage blk) {

        TBLPage linkb = null;
        TBLPageCtl linkc = null;

        // Already at the head, so nothing needs relinking.
        if (blk == mruBlk) return;

        TBLPageCtl ctl = blk.getControlPart();
        /*  Remove from current site
         */
        if ((linkb = ctl.mruPtr) != null) {
            // Unlinks blk: the more recent neighbour now points past it to the older one.
            linkc = linkb.getControlPart();
            linkc.lruPtr = ctl.lruPtr;
        }
        // The older neighbour now points past blk to the more recent one; with no older neighbour
        // blk was the tail, so the tail moves to the page more recent than blk.
        if ((linkb = ctl.lruPtr) != null) {
            linkc = linkb.getControlPart();
            linkc.mruPtr = ctl.mruPtr;
        }
        else if (lruBlk == blk) lruBlk = ctl.mruPtr;

        /*
               Push at the front of the list.
                   If by chance the front of the list is null, push also at the end.
           */
        ctl.lruPtr = mruBlk;
        // The old head, if any, now sees blk as its more recent neighbour.
        if (ctl.lruPtr != null) {
            linkb = ctl.lruPtr;
            linkc = linkb.getControlPart();
            linkc.mruPtr = blk;
        } else
            lruBlk = blk;
        // The head has no more recent page.
        ctl.mruPtr = null;
        mruBlk = blk;
    }

    /*********************************************************************
     *
     *  Reuses the least recently used page that is not on hold when the cache
     *  is full; otherwise allocates a new page, growing the cache if needed.
     */
    TBLPage getPageSpace() throws DomainException {
        TBLPage newb;
        TBLPageCtl bbpc;

        // At the limit, disk files reuse the oldest page not on hold: it is written first if
        // dirty, removed from refArray and moved to the head, and the caller sets its control
        // fields. Diskless files skip this because their pages exist nowhere else.
        if (cached >= cachesize) {
            // GRAB THE LAST PAGE IF NOT ON HOLD (UNLESS PURE-DISKLESS FILE)
            if ((fileFlags & TblFLAG_DISKLESS) == 0){
                // The scan runs from the tail toward the head through mruPtr.
                for (newb = lruBlk; newb != null; newb = bbpc.mruPtr) {
                    bbpc = newb.getControlPart();
                    if (!bbpc.isOnHold()) {

                        if (bbpc.isDirty()) writeToDisk(newb);

                        refArray[bbpc.refIndex] = null;



                        mostRecent(newb);
                        return newb;
                    }
                }
            }
            // -- either DISKLESS or all pages are on hold:
            // --  grow the cache by one page
            cachesize = cached + 1;
        }

        // With the limit raised to cached + 1 when nothing could be evicted, a new page is made;
        // it takes its buffer kind from absPage and stores pageSize in the short at its pagelen
        // base.
        if (absPage.mappedBuffer != null){
            newb = new TBLPage(true);
            TBLTable.putShort(newb.mappedBuffer, newb.pagelen,  (short)pageSize);
        } else {
            newb = new TBLPage(false);
            TBLTable.putShort(newb.unmappedBuffer, newb.pagelen,  (short)pageSize);
        }

        // cached counts the new page, which also goes to the head of the list.
        ++cached;
        mostRecent(newb);

        return newb;
    }

    /**
     * Writes one page image at its blkOffset and clears its dirty flag; an I/O error becomes
     * DomainException and leaves the flag set.
     */
    void writeToDisk(TBLPage blk) throws DomainException {

        TBLPageCtl ctl = blk.getControlPart();

        // Diskless pages have no disk copy, so writing one only clears the flag.
        if ((fileFlags & TblFLAG_DISKLESS) == TblFLAG_DISKLESS) {
            ctl.setDirty(false);
            return;
        }

        try {
            hFile.seek(ctl.blkOffset);
            if (blk.mappedBuffer != null) {
                // Exactly pageSize bytes are written, from the page's mapped view or from its byte
                // array.
                hFile.write(blk.mappedBuffer.getPage(ctl.blkOffset), 0, pageSize);
            } else {
                hFile.write(blk.unmappedBuffer, 0, pageSize);
            }

            ctl.setDirty(false);

        }catch(IOException ex){
            throw new DomainException("I/O error writing block", ex);
        }

    }

    /*
         *  Restore the file control info from the file control block.
         */
    public int restoreFile() throws DomainException {

        // Reads the control record that save writes at offset 16 and loads pageSize, rootOffset,
        // spcAvail and spcLeft. Returns Tbl_CORRUPT for a wrong ID byte or a non-positive page
        // size and Tbl_VERSION for another format version; referSpace throws if the file is 16
        // bytes or shorter.
        TBLSpace space = referSpace(16);
        TBLPage page = space.page;
        int offset = space.offset;
        if (offset == 0) {
            return Tbl_CORRUPT;
        }

        if (page.mappedBuffer != null) {
            if (page.mappedBuffer.getByte(offset + TblSAVE_FILE_ID) != 1) return Tbl_CORRUPT;
            if (page.mappedBuffer.getByte(offset + TblSAVE_FILE_VERSN) != TblSAVE_ITEM_VERSN)  return Tbl_VERSION;
            int filePageSize = TBLTable.getShort(page.mappedBuffer,offset + TblSAVE_FILE_PAGE);
            if (filePageSize <= 0) return Tbl_CORRUPT;
            // From here on, offsets are split into pages with the stored size, while the cache and
            // refArray were sized with 4096.
            pageSize = filePageSize;
            rootOffset = (int)TBLTable.getLong(page.mappedBuffer, offset + TblSAVE_FILE_SECT);
            // Allocation continues where the last save left off.
            spcAvail = (int)TBLTable.getLong(page.mappedBuffer, offset + TblSAVE_FILE_AVAIL);
            spcLeft  = TBLTable.getShort(page.mappedBuffer, offset + TblSAVE_FILE_LEFT);
        } else {
            if (page.unmappedBuffer[offset + TblSAVE_FILE_ID] != 1) return Tbl_CORRUPT;
            if (page.unmappedBuffer[offset + TblSAVE_FILE_VERSN] != TblSAVE_ITEM_VERSN)  return Tbl_VERSION;
            int filePageSize = TBLTable.getShort(page.unmappedBuffer,offset + TblSAVE_FILE_PAGE);
            if (filePageSize <= 0) return Tbl_CORRUPT;
            pageSize = filePageSize;
            rootOffset = (int)TBLTable.getLong(page.unmappedBuffer, offset + TblSAVE_FILE_SECT);
            spcAvail = (int)TBLTable.getLong(page.unmappedBuffer, offset + TblSAVE_FILE_AVAIL);
            spcLeft  = TBLTable.getShort(page.unmappedBuffer, offset + TblSAVE_FILE_LEFT);
        }

        return Tbl_OK;
    }

    /**
     * Loads the prototype table from the structures linked in the control record's PROTO slot;
     * once protos is set, later calls return Tbl_OK at once. A zero slot means no prototypes and
     * leaves protos null.
     */
    public int restorePrototypes () throws DomainException {
        if (protos != null) return Tbl_OK;
        TBLPage[] pages = new TBLPage[1];
        int rec = referSpace(16, pages);
        TBLPage recPage = pages[0];

        if (rec  <= 0) return (Tbl_CORRUPT);
        int num;
        if (recPage.mappedBuffer != null) {
            num = (int) TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_FILE_PROTO);
        } else {
            num = (int) TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_FILE_PROTO);
        }

        if (num != 0) {

            int rc = Tbl_OK;
            // No root is created: the prototype table only carries a layout.
            TBLTable table = masterNew(false, null);
            table.tblFlags |= TblFLAG_PROTOTYPE;
            // protos is set before restoring, so restoreLinks sees table == protos and does not
            // search the prototypes for their own names.
            protos = table;

            // The layout travels through a one-element array so restoreStruct can hand back the
            // first restored structure.
            TBLStruct[] layoutHolder = {table.layout};
            rc = restoreStruct(table, null, num, 4, layoutHolder);
            table.layout = layoutHolder[0];
            if (rc != Tbl_OK)  return (rc);
            // Names are linked once the whole layout exists, since restoreLinks looks them up in
            // table.layout.
            rc = restoreLinks(table, table.layout);
            if (rc != Tbl_OK)  return (rc);
        }

        return Tbl_OK;
    }
    /**
     *   Copy table structure into a new table. If indices is given,
     *   its indices are copied; otherwise indices are built from the layout.
     */
    public TBLTable TblCopyTable(TBLStruct layout, TBLTable indices, int[] xlate) throws DomainException {

        // Builds a new master table with a root whose layout copies layout, which must be type 0,
        // along with its next and components chains, then adds indexes. Given indices, each one's
        // type and component structure are copied; otherwise each type-3 entry in
        // layout.components becomes an index.
        if (layout == null || layout.type != 0) throw new DomainException("ASSERT(layout && layout->type == TblDEFN_LAYOUT)");

        TBLTable master = masterNew(true, xlate);
        TBLStruct newlay = master.layout;

        // The links are reset next so the new layout is not tied to the source's next, back or
        // components, and it is bound to master.
        newlay.copy(layout);            //copy layout onto master table

        newlay.next   = null;
        newlay.back   = null;
        newlay.components      = null;
        newlay.sname = null;
        newlay.table  = master;
        newlay.visited = false;

        // Components and the next chain are copied into the new layout with TblCopyStruct before
        // the names are linked.
        master.TblCopyStruct(layout.components, 2, master.layout);
        master.TblCopyStruct(layout.next, 1, master.layout);
        master.restoreLinks(master.layout);

        if (indices != null){
            for (TBLTable ind = indices; ind != null; ind = ind.nextIndex)
            {
                TBLTable index = master.TblIndexNew( ind.layout.name);
                index.tblType = ind.tblType;
                index.TblCopyStruct(ind.layout.components, 2,index.layout);
            }
        } else {
            /* Create each new index */
            for (TBLStruct ixlay = layout.components; ixlay != null; ixlay = ixlay.next)  {
                if (ixlay.type == 3) {
                    TBLTable index = master.TblIndexNew( ixlay.name);
                    // KEYED when the entry's datatype equals TblTBLTYPE_RELATIVE (0), UNIQUE
                    // otherwise.
                    index.tblType = (ixlay.datatype == TblTBLTYPE_RELATIVE) ? TblTBLTYPE_KEYED : TblTBLTYPE_UNIQUE;
                    index.TblCopyStruct(ixlay.components, 2,index.layout);
                }
            }
        }

        // A non-zero layout precision turns on ROWACCESS for the copy.
        if (master.layout.precision != 0) {
            master.tblFlags |= TblFLAG_ROWACCESS;
        }

        // The finished table goes through TblCheckTable before it is returned.
        master.TblCheckTable();

        return (master);
    }

    /**
     *  Copy prototypes into another file
     */
    public void TblCopyTablePrototypes(TBLFile outf) {

        /* Copy prototypes if there are any */
        if ((protos != null) && (outf.protos == null)) {
            // outf.protos refers to this file's prototypes while the copy runs, then is replaced
            // by the copy made in outf; nothing happens if this file has no prototypes or outf
            // already has some.
            TBLTable ind = protos;
            outf.protos = ind;
            ind = outf.TblCopyTable(ind.layout, null, null);
            outf.protos = ind;
        }
    }

    /**
     * Creates a master table bound to this file with type RELATIVE, the MASTER flag and a fresh
     * type-0 layout that is also the current parent; a root is made only when makeroot is true, as
     * in TblCopyTable but not for prototypes.
     */
    TBLTable masterNew(boolean makeroot, int[] xlate) {

        TBLTable master = new TBLTable();
        master.file = this;

        master.xlate = xlate;

        master.tblType   = TblTBLTYPE_RELATIVE;
        master.tblFlags |= TblFLAG_MASTER;

        master.layout  = master.newTBLStruct(0, null);
        master.curpar  = master.layout;

        if (makeroot)  master.createRoot();
        return (master);
    }

    /**
     *   Restore a chain of table definitions starting at the given offset.
     */
    public int restoreTable(int off, TBLTable master, TBLTable[] ptable, boolean want_structs ) throws DomainException {

        // Reads the chain of table records starting at off, following each record's INDX field.
        // The first table becomes master when none is given, and every later table is appended to
        // master's index chain; only the first is handed out in ptable. Returns Tbl_CORRUPT on a
        // revisited offset, a bad index, a wrong ID byte, a negative format length or a broken
        // format chain.
        int num;
        int rc = Tbl_OK;
        TBLPage[] pages = new TBLPage[1];
        // Offsets already read; a chain that loops back is reported as corrupt instead of running
        // forever.
        Set<Integer> visited = new HashSet<Integer>();

        while (off != 0) {
            // A duplicate offset means the INDX links form a cycle.
            if (!visited.add(off)) return (Tbl_CORRUPT);
            int rec = referSpace(off, pages);
            TBLPage recPage = pages[0];
            if (rec <= 0)  return (Tbl_CORRUPT);

            TBLTable table;

            if (recPage.mappedBuffer != null) {
                // The ID byte must hold the TABLE item code that saveTable writes.
                if (recPage.mappedBuffer.getByte(rec + TblSAVE_TABLE_ID) != TblSAVE_ITEM_TABLE) return (Tbl_CORRUPT);

                table = new TBLTable();
                table.file = this;
                if (ptable != null) {
                    ptable[0] = table;
                }

                table.address = off;
                table.rootOffset  = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_ROOT);
                table.tblType    = recPage.mappedBuffer.getByte(rec + TblSAVE_TABLE_TYPE);
                table.leafRowLen = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_LEAF);
                table.strOff     = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_SOFF);
                table.strCount   = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_SCNT);
                table.brRowLen   = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_BLEN);
                table.keyLen     = (int)TBLTable.getShort(recPage.mappedBuffer, rec + TblSAVE_TABLE_KLEN);
                table.tblFlags   = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_FLAG);
                table.strucId    = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_SID);
                table.recCount   = (int)TBLTable.getLong(recPage.mappedBuffer,rec + TblSAVE_TABLE_RECS);
                table.numCols    = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_NCOL);
                table.formLen   = (int)TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_TABLE_FLEN);
                if (table.formLen < 0) return (Tbl_CORRUPT);
                // delCount is read only for GEV41 tables; for others the count starts at 0.
                if ((table.tblFlags & TblFLAG_GEV41) == TblFLAG_GEV41) {
                    table.delCount   = (int)TBLTable.getLong(recPage.mappedBuffer,rec + TblSAVE_TABLE_DRECS);
                } else{
                    table.delCount = 0;
                }
                /* Restore format */
                if (table.formLen != 0) {
                    // Rebuilds the format from saveFormat's chunks, each a 4-byte next offset
                    // followed by up to 1000 bytes; for formLen 2500 the loop copies 1000, 1000
                    // and 500 bytes.
                    num = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_FORM);
                    int need = table.formLen;
                    byte[] fmt = new byte[need];
                    int fmtIndex = 0;
                    table.colForm = fmt;

                    while (need != 0)
                    {
                        // A chain that ends before formLen bytes have been read is corrupt.
                        if (num == 0) return (Tbl_CORRUPT);

                        int frec = referSpace(num, pages);
                        TBLPage frecPage = pages[0];

                        if (frec <= 0) {
                            return Tbl_CORRUPT;
                        }

                        // The next chunk's offset is read before the data so the loop can
                        // continue.
                        num = (int) TBLTable.getLong(frecPage.mappedBuffer, frec);
                        if (need <= TblSAVE_FORMAT_MAX) {
                            DomainByteArrayFileMap.arraycopy(frecPage.mappedBuffer, frec + 4, fmt, fmtIndex, need);
                            need = 0;
                        } else {
                            DomainByteArrayFileMap.arraycopy(frecPage.mappedBuffer, frec + 4, fmt, fmtIndex, TblSAVE_FORMAT_MAX);
                            need -= TblSAVE_FORMAT_MAX;
                            fmtIndex += TblSAVE_FORMAT_MAX;
                        }
                    }
                }
            } else {

                if (recPage.unmappedBuffer[rec + TblSAVE_TABLE_ID] != TblSAVE_ITEM_TABLE) return (Tbl_CORRUPT);

                table = new TBLTable();
                table.file = this;
                if (ptable != null) {
                    ptable[0] = table;
                }

                table.address = off;
                table.rootOffset  = (int)TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_ROOT);
                table.tblType    = recPage.unmappedBuffer[rec + TblSAVE_TABLE_TYPE];
                table.leafRowLen = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_LEAF);
                table.strOff     = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_SOFF);
                table.strCount   = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_SCNT);
                table.brRowLen   = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_BLEN);
                table.keyLen     = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_KLEN);
                table.tblFlags   = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_FLAG);
                table.strucId    = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_SID);
                table.recCount   = (int)TBLTable.getLong(recPage.unmappedBuffer,rec + TblSAVE_TABLE_RECS);
                table.numCols    = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_NCOL);
                table.formLen   = (int)TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_TABLE_FLEN);
                if (table.formLen < 0) return (Tbl_CORRUPT);
                if ((table.tblFlags & TblFLAG_GEV41) == TblFLAG_GEV41) {
                    table.delCount   = (int)TBLTable.getLong(recPage.unmappedBuffer,rec + TblSAVE_TABLE_DRECS);

                } else{
                    table.delCount = 0;
                }
                /* Restore format */
                if (table.formLen != 0) {
                    // Same reassembly as above, from an unmapped buffer.
                    num = (int)TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_FORM);
                    int need = table.formLen;
                    byte[] fmt = new byte[need];
                    int fmtIndex = 0;
                    table.colForm = fmt;

                    while (need != 0)
                    {
                        if (num == 0) return (Tbl_CORRUPT);

                        int frec = referSpace(num, pages);
                        TBLPage frecPage = pages[0];

                        if (frec <= 0) {
                            return Tbl_CORRUPT;
                        }

                        num = (int) TBLTable.getLong(frecPage.unmappedBuffer, frec);
                        if (need <= TblSAVE_FORMAT_MAX) {
                            System.arraycopy(frecPage.unmappedBuffer, frec + 4, fmt, fmtIndex, need);
                            need = 0;
                        } else {
                            System.arraycopy(frecPage.unmappedBuffer, frec + 4, fmt, fmtIndex, TblSAVE_FORMAT_MAX);
                            need -= TblSAVE_FORMAT_MAX;
                            fmtIndex += TblSAVE_FORMAT_MAX;
                        }
                    }
                }
            }

            // Appending through lastIndex keeps the indexes in file order.
            if (master != null) {
                table.master = master;
                if (master.lastIndex != null){
                    master.lastIndex.nextIndex = table;
                } else {
                    master.nextIndex = table;
                }
                master.lastIndex = table;
            }  else {
                // With no master given, the first table read becomes the master of the rest.
                master = table;
            }

            // Tables of a read-only file are flagged read-only as well.
            if ((fileFlags & TblFLAG_READONLY) != 0) {
                table.tblFlags |= TblFLAG_READONLY;
            }

            // Structures are restored only when asked for; their names are linked against this
            // table's layout and then the prototypes.
            if (want_structs) {
                if (recPage.mappedBuffer != null){
                    num = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_LAYO);
                }else {
                    num = (int)TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_LAYO);
                }

                if (num != 0) {
                    TBLStruct[] layoutHolder = {table.layout};
                    rc = restoreStruct(table, null, num, 4, layoutHolder);
                    table.layout = layoutHolder[0];
                    if (rc != Tbl_OK)  return (rc);
                    rc = table.restoreLinks(table.layout);
                    if (rc != Tbl_OK)  return (rc);
                }
            }

            if (recPage.mappedBuffer != null){
                off = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_TABLE_INDX);
            }else {
                off = (int) TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_TABLE_INDX);
            }
            // ptable receives only the first table.
            ptable = null;
        }

        return Tbl_OK;

    }

    /**
     *  Restore a chain of structure definitions from the file.
     *  The first definition is handed out in <pdef>, the rest are linked
     *  through <next>; components are restored recursively.
     */
    int restoreStruct( TBLTable table, TBLStruct parent, int off, int itype, TBLStruct[] pdef ) throws DomainException  {
        // Starts a recursive restore with one visited set shared by all levels, so a cycle
        // anywhere in the structure tree is caught.
        return restoreStruct(table, parent, off, itype, pdef, new HashSet<Integer>());
    }

    /**
     * Reads a chain of structure records from off, following NEXT fields and recursing into COMP
     * chains. The first structure goes into pdef[0] and later ones are linked through next. Each
     * record's code byte must match itype, and after the first record a LAYOUT chain expects
     * STRUCT, matching saveStruct.
     */
    private int restoreStruct( TBLTable table, TBLStruct parent, int off, int itype, TBLStruct[] pdef, Set<Integer> visited ) throws DomainException  {
        int num;
        int cname = 0;
        int sname = 0;
        TBLStruct prevDef = null;

        //Restore structures table, if any
        while (off != 0) {
            if (!visited.add(off)) return (Tbl_CORRUPT);

            TBLPage[] pages = new TBLPage[1];
            int rec = referSpace(off, pages);
            TBLPage recPage = pages[0];
            int end;

            if (rec <= 0) return (Tbl_CORRUPT);

            if (recPage.mappedBuffer != null) {
                if (recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_CODE) != itype) return (Tbl_CORRUPT);

                // Records for type 5 with datatype 11 or 17 hold two names from offset 37
                // (TblSAVE_STRU_NAME): the linked structure's name first, then this structure's
                // own name after its NUL.
                if (recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_TYPE) == 5 &&
                        (recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_DT) == 11 ||
                                recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_DT) == 17)) {
                    for (end = rec + 37; recPage.mappedBuffer.getByte(end) != 0; ++end) ;
                    sname = rec + 37;
                    cname = sname + EcUtil.strlen(recPage.mappedBuffer, sname) + 1;
                } else {
                    // Other records hold only the structure's own name at offset 37.
                    sname = 0;
                    cname = rec + TblSAVE_STRU_NAME;
                }
            } else {
                if (recPage.unmappedBuffer[rec + TblSAVE_STRU_CODE] != itype) return (Tbl_CORRUPT);

                if (recPage.unmappedBuffer[rec + TblSAVE_STRU_TYPE] == 5 &&
                        (recPage.unmappedBuffer[rec + TblSAVE_STRU_DT] == 11 ||
                                recPage.unmappedBuffer[rec + TblSAVE_STRU_DT] == 17)) {
                    for (end = rec + 37; recPage.unmappedBuffer[end] != 0; ++end) ;
                    sname = rec + 37;
                    cname = sname + EcUtil.strlen(recPage.unmappedBuffer, sname) + 1;
                } else {
                    sname = 0;
                    cname = rec + TblSAVE_STRU_NAME;
                }
            }

            TBLStruct def = new TBLStruct();

            // The first structure is handed out in pdef; later ones hang off the previous
            // structure's next.
            if (pdef != null) {
                pdef[0] = def;
            } else {
                if (prevDef != null){
                    prevDef.next = def;
                }
            }

            // The name runs up to the first zero byte.
            end = cname;

            if (recPage.mappedBuffer != null) {
                while (recPage.mappedBuffer.getByte(end) != 0) ++end;

                def.name = new DomainString(recPage.mappedBuffer, cname, end-cname);

                def.back = parent;
                def.table = table;

                def.type     = recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_TYPE);
                def.elements = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_ELEM);

                def.offset   = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_OFF);
                def.length   = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_LEN);
                def.bitmask  = recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_MASK);

                def.datatype = recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_DT);
                def.strix    = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_ISTR);
                def.numstr   = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_NSTR);
                def.coloff   = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_ICOL);
                def.numcol   = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_NCOL);
                def.precision = recPage.mappedBuffer.getByte(rec + TblSAVE_STRU_PREC);
                def.srcOffset = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_SRCO);
                def.srcString = TBLTable.getShort(recPage.mappedBuffer,rec + TblSAVE_STRU_SRCS);
                def.srcColumn = TBLTable.getShort(recPage.mappedBuffer, rec + TblSAVE_STRU_SRCC);
            } else {
                while (recPage.unmappedBuffer[end] != 0) ++end;

                def.name = new DomainString(recPage.unmappedBuffer, cname, end-cname);

                def.back = parent;
                def.table = table;

                def.type     = recPage.unmappedBuffer[rec + TblSAVE_STRU_TYPE];
                def.elements = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_ELEM);

                def.offset   = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_OFF);
                def.length   = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_LEN);
                def.bitmask  = recPage.unmappedBuffer[rec + TblSAVE_STRU_MASK];

                def.datatype = recPage.unmappedBuffer[rec + TblSAVE_STRU_DT];
                def.strix    = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_ISTR);
                def.numstr   = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_NSTR);
                def.coloff   = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_ICOL);
                def.numcol   = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_NCOL);
                def.precision = recPage.unmappedBuffer[rec + TblSAVE_STRU_PREC];
                def.srcOffset = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_SRCO);
                def.srcString = TBLTable.getShort(recPage.unmappedBuffer,rec + TblSAVE_STRU_SRCS);
                def.srcColumn = TBLTable.getShort(recPage.unmappedBuffer, rec + TblSAVE_STRU_SRCC);
            }

            // Types 0 to 3 restore their components as COLUMN records and type 4 as ARRAY records,
            // each with def as parent and the shared visited set.
            switch (def.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                    if (recPage.mappedBuffer != null){
                        num = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_STRU_COMP);
                    } else {
                        num =(int) TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_STRU_COMP );
                    }
                    if (num != 0) {
                        TBLStruct[] compHolder = {def.components};
                        int rc = restoreStruct(table, def, num, TblSAVE_ITEM_COLUMN, compHolder, visited);
                        def.components = compHolder[0];
                        if (rc != Tbl_OK) return (rc);
                    }
                    break;

                case 4:
                    if (recPage.mappedBuffer != null){
                        num = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_STRU_COMP);
                    } else {
                        num = (int)TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_STRU_COMP );
                    }
                    if (num != 0) {
                        TBLStruct[] compHolder = {def.components};
                        int rc = restoreStruct(table, def, num, TblSAVE_ITEM_ARRAY, compHolder, visited);
                        def.components = compHolder[0];
                        if (rc != Tbl_OK) return (rc);
                    }
                    break;

                // Type 5 keeps the linked name in sname; restoreLinks later replaces it with the
                // structure it names.
                case 5:
                    if (def.datatype == 11 || def.datatype == 17) {

                        if (recPage.mappedBuffer != null){
                            int sLen = EcUtil.strlen(recPage.mappedBuffer, sname);
                            def.sname = new DomainString(recPage.mappedBuffer, sname, sLen);
                        }else {
                            int sLen = EcUtil.strlen(recPage.unmappedBuffer, sname);
                            def.sname = new DomainString(recPage.unmappedBuffer, sname, sLen);
                        }
                    }
                    break;
            }

            if (recPage.mappedBuffer != null) {
                off = (int)TBLTable.getLong(recPage.mappedBuffer, rec + TblSAVE_STRU_NEXT);
            } else {
                off = (int)TBLTable.getLong(recPage.unmappedBuffer, rec + TblSAVE_STRU_NEXT);
            }

            // Mirrors saveStruct: only the first record in a layout chain carries the LAYOUT code.
            if (itype == TblSAVE_ITEM_LAYOUT) itype = TblSAVE_ITEM_STRUCT;

            // Clearing pdef makes later structures link through prevDef.next instead of replacing
            // the first.
            pdef = null;
            prevDef = def;
        }

        return Tbl_OK;
    }

    /**************************************************************************
     *  Get rid of names and replace with pointers to them, as available
     *  from this table.
     **************************************************************************/
    int  restoreLinks( TBLTable table, TBLStruct def ) {
        // Walks a structure chain and its components, replacing each stored name of a type-5
        // structure with datatype 11 or 17 by the structure it names. Lookup tries the table's own
        // layout, then the prototype layout unless the table is the prototype table; an unresolved
        // name returns Tbl_CORRUPT.
        while (def != null){
            int rc;

            switch (def.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    rc = restoreLinks(table, def.components);
                    if (rc != Tbl_OK)  return (rc);
                    break;

                case 5:
                    if (def.datatype == 11 || def.datatype == 17)
                    {
                        /* Return structure from current table file */
                        def.components = table.layout.find(def.sname);

                        /* Or return structure from prototype file */
                        if (def.components == null && table.file.protos != null && table != table.file.protos)
                            def.components = table.file.protos.layout.find(def.sname);

                        if (def.components == null) return (Tbl_CORRUPT);

                        // Once components points to the named structure, sname is no longer kept.
                        def.sname = null;
                    }
                    break;
            }
            def = def.next;
        }
        return Tbl_OK;
    }


    /*
    Compacts the prototypes and all sections of this file into the given link.
   */
    public int compactLink(LEHandle le){
        // Compacts with code page 0, no translation table and no consolidation.
        return compactInternal(le, 0, null, false);
    }

    /**
     * Saves the control record if writable, then writes the prototypes as one link entry and each
     * section through TBLCompaction. Returns the first error from save, restorePrototypes,
     * compaction or the link write; the section loop ends at the first non-OK code from
     * firstSection or nextSection, and that code is not returned.
     */
    private int compactInternal(LEHandle le, int codePage, int[] xlate, boolean wantConsolid){
        TBLCompaction  tc = null;

        int rc = Tbl_OK;

        // Saving first brings the control record up to date before anything is compacted.
        if ((fileFlags & TblFLAG_READONLY) == 0) {
            // Save the file control block before compacting
            rc = save();
            if (rc != Tbl_OK) {
                return (rc);
            }
        }

        tc = new TBLCompaction(le, codePage, xlate, wantConsolid, this);
        // Prototypes are loaded from the file if they are not yet in memory.
        rc = restorePrototypes();
        if (rc != Tbl_OK) {
            return rc;
        }

        if (protos != null) {
            // Compaction output starts at index 0, and tc.index ends as the compacted length
            // passed to metaLinkWrite.
            tc.index = 0;
            /**
             * Dump out table level information.
             */
            rc = tc.compactStruct(4, protos.layout);
            if (rc != Tbl_OK) {
                return rc;
            }
            String protoStr = "_prototypes_%R";

            // The entry name is placed in tc.buffer just past the compacted bytes, at tc.index +
            // 1, and converted with xlate when one is given.
            System.arraycopy(protoStr.getBytes(), 0, tc.buffer, tc.index + 1, protoStr.length());
            if (xlate != null) {
                EcUtil.convertCharSet(tc.buffer, tc.index + 1, xlate);
            }

            //Combination of options is ORed in here
            int wrote = le.metaLinkWrite(tc.buffer, tc.index + 1, tc.buffer, 0, tc.index, codePage | 0x10
                    | 0x400 | 1 | 0x800);
            // The same buffer supplies the name and the tc.index data bytes from index 0; a zero
            // result is reported as Tbl_COMPACT_WRITE.
            if (wrote == 0) {
                return Tbl_COMPACT_WRITE;
            }
        }

        //For each file section
        for (rc = tc.th.firstSection(); rc == Tbl_OK; rc = tc.th.nextSection()) {

            // Each section is compacted in turn, and an error stops the whole run.
            rc = tc.compactSection(true);
            if (rc != Tbl_OK) {
                return rc;
            }

        }

        return Tbl_OK;

    }

    /*
         *  Allocate contiguous pages for an uncompacted table.
         *  Returns the offset of the first page.
    */
    int TblUnCompactTableStart(TBLTable[] master, int pages) throws DomainException {

        // Creates an empty master table and allocates pages consecutive pages, returning the first
        // one's offset, or 0 when pages is 0. Page numbers in uncompacted data become offsets as
        // base + (n - 1) * pageSize, so with base 8192 and 4096-byte pages the third page must sit
        // at 16384.
        master[0] = new TBLTable();
        master[0].file = this;

        int baseOffset = 0;
        int pnum;
        for (pnum = 0; (pnum < pages); pnum++) {

            TBLPage page = allocPage();

            int roff = getPageOffset(page);
            if (baseOffset == 0)  baseOffset = roff;
            // Contiguity is checked for each page, and a break throws DomainException.
            if (roff != baseOffset + (pnum * pageSize)) throw new DomainException("ASSERT (roff == baseOffset + pnum*tblfile->pageSize)");
        }

        return (baseOffset);
    }

    /**
     * Rebuilds one table's fields from encoded numbers at offset in the given buffer, in the fixed
     * order read below, followed by its format bytes and its structures. For an index a new table
     * is created and appended to master's chain, and the table argument is not used.
     */
    int TblUnCompactTableDefinition( TBLTable master, TBLTable table,
                                     DomainByteArrayFileMap mappedBuffer, byte[] unmappedBuffer,
                                     int offset,  int baseOffset, boolean IsIndex ) {
        int rc = Tbl_OK;
        int pnum;

        if (IsIndex) {
            // Prepare next index structure.
            table = new TBLTable();
            table.file = this;
            table.master = master;

            // Point to this table at end of chain.
            if (master.lastIndex != null) {
                master.lastIndex.nextIndex = table;
            } else {
                master.nextIndex = table;
            }
            master.lastIndex = table;
        }

        DomainEcNumber ptr;
        if (mappedBuffer != null) {
            ptr = new DomainEcNumber(mappedBuffer, offset);
        } else {
            ptr = new DomainEcNumber(unmappedBuffer, offset);
        }
        //Read table information
        pnum = ptr.getEcNumber();
        // Page numbers are 1-based: page 3 with base 8192 and 4096-byte pages gives a root at 8192
        // + 2 * 4096 = 16384.
        table.rootOffset = baseOffset + (pnum - 1) * pageSize;
        table.tblType = ptr.getEcNumber();
        table.leafRowLen = ptr.getEcNumber();
        table.strOff = ptr.getEcNumber();
        table.strCount = ptr.getEcNumber();
        table.brRowLen = ptr.getEcNumber();
        table.keyLen = ptr.getEcNumber();
        // MODIFIED is added so the next saveTable writes the format and layout records for this
        // table.
        table.tblFlags = ptr.getEcNumber() | TblFLAG_MODIFIED;     //Mark as modified
        table.strucId = ptr.getEcNumber();
        table.recCount = ptr.getEcNumber();
        table.numCols = ptr.getEcNumber();
        table.formLen = ptr.getEcNumber();
        // delCount is present in the data only for GEV41 tables.
        if ((table.tblFlags & TblFLAG_GEV41) == TblFLAG_GEV41) {
            table.delCount = ptr.getEcNumber();
        } else {
            table.delCount = 0;
        }

        /* Restore format */
        if (table.formLen != 0) {

            // The format is stored raw, formLen bytes right after the numbers, and ptr then moves
            // past it.
            table.colForm = new byte[table.formLen];

            // Read table format
            if (ptr.getMappedData() != null) {
                DomainByteArrayFileMap.arraycopy(ptr.getMappedData(), ptr.getOffset(), table.colForm, 0, table.formLen);
            } else {
                System.arraycopy(ptr.getUnmappedData(), ptr.getOffset(), table.colForm, 0, table.formLen);
            }

            ptr.incOffset(table.formLen);
        }

        // Structures follow the format and start with a LAYOUT record; names are then linked as in
        // restoreTable.
        rc = table.unCompactStruct(ptr, TblSAVE_ITEM_LAYOUT, table, null);
        if (rc != Tbl_OK) return (rc);
        rc = table.restoreLinks(table.layout);
        return rc;
    }

    /**
     * Rebuilds one page of an uncompacted table from its compacted form: a branch row length, a
     * 16-byte header, the row bytes and the string bytes. Page numbers in the data become file
     * offsets as baseOffset + (n - 1) * pageSize, and Tbl_UNCOMPACT_ERR is returned if rows and
     * strings do not fit the page.
     */
    int
    TblUnCompactTablePage(int pagenum,
                          int baseOffset,
                          DomainByteArrayFileMap mappedBuffer,
                          byte[] unmappedBuffer,
                          int offset) {
        int rc = Tbl_OK;

        int pgsize = pageSize;

        int roff = baseOffset + (pagenum - 1) * pgsize;
        // absolutePage brings in the page at the computed offset within the range
        // TblUnCompactTableStart allocated.
        TBLPage page = absolutePage(roff);

        DomainEcNumber ptr;
        if (mappedBuffer != null) {
            ptr = new DomainEcNumber(mappedBuffer, offset);
        } else {
            ptr = new DomainEcNumber(unmappedBuffer, offset);
        }

        // brow is the row length of branch pages; it is read for every page but used only for
        // branches.
        int brow = ptr.getEcNumber();
        if (ptr.getMappedData() != null) {
            // Header fields are copied from the data, and the page length is then set to this
            // file's page size.
            page.changeHeader(ptr.getMappedData(), ptr.getOffset());
        } else {
            page.changeHeader(ptr.getUnmappedData(), ptr.getOffset());
        }

        // page header is 16 bytes
        ptr.incOffset(16);
        page.setPageLen(pgsize);
        int rused = page.getPageRowData();
        int sused = page.getPageStrings();
        // Gap between rows and strings: with 4096-byte pages, 1000 row bytes and 200 string bytes
        // it is 4096 - 16 - 1000 - 200 = 2880.
        int middle = pgsize - 16 - rused - sused;

        if (middle < 0) return (Tbl_UNCOMPACT_ERR);

        // Read rows
        if (ptr.getMappedData() != null) {
            page.setBodyBytes(ptr.getMappedData(), ptr.getOffset(), rused);
        } else {
            page.setBodyBytes(ptr.getUnmappedData(), ptr.getOffset(), rused);
        }
        ptr.incOffset(rused);
        int rec;
        // On branch pages the lower pointer and the child pointer in the last 4 bytes of each
        // brow-byte row hold page numbers, and each is replaced by its offset.
        if (page.isBranch()) {
            pagenum = page.getPageLower();
            page.setLower(baseOffset + (pagenum - 1) * pgsize);

            int nrec = page.getPageRecords();
            rec = 0;
            for (; nrec > 0; --nrec) {
                pagenum = page.getBodyLong(rec + brow - 4);
                // Computed in long before narrowing so large page numbers do not overflow the
                // product.
                page.setBodyLong(rec + brow - 4, (int) (baseOffset + (long) (pagenum - 1) * pgsize));
                rec += brow;
            }
        } else {
            pagenum = page.getPageLower();
            // On leaf pages 0 means no lower or forward page and is kept as 0.
            if (pagenum != 0) page.setLower(baseOffset + (pagenum - 1) * pgsize);
            pagenum = page.getPageForward();
            if (pagenum != 0) page.setForward(baseOffset + (pagenum - 1) * pgsize);
        }

        // Rows stay at the start of the body, the gap is zeroed, and strings fill the end: in the
        // example above they occupy body bytes 3880 to 4079.
        rec = rused;
        if (middle != 0) {
            page.zeroBodyMemory(rec, middle);
            rec += middle;
        }

        if (sused > 0) {
            if (ptr.getMappedData() != null) {
                page.setBodyBytes(ptr.getMappedData(), ptr.getOffset(), rec, sused);
            } else {
                page.setBodyBytes(ptr.getUnmappedData(), ptr.getOffset(), rec, sused);
            }
            ptr.incOffset(sused);

        }
        // The page is flagged modified so the rebuilt image is written back.
        page.modifiedPage();
        return rc;
    }

    public int getFileFlags() {
        return  fileFlags;
    }

    /**
     * Writes every dirty cached page, oldest first, and keeps them all in the cache, so disk
     * images match memory afterwards.
     */
    public int flushTbl() {
        for (TBLPage bb = lruBlk; bb != null; ) {
            TBLPageCtl bbpc = bb.getControlPart();
            if (bbpc.isDirty()) writeToDisk(bb);
            bb = bbpc.mruPtr;
        }
        flush();
        return Tbl_OK;
    }
    // Tbl Error Codes
    public static final int Tbl_OK             = (0);
    /**
     * Status codes returned by the int methods; Tbl_OK is 0, which is also what saveStruct returns
     * on success.
     */
    public static final int Tbl_LOW            = (1);
    public static final int Tbl_ERROR          = (2);
    public static final int Tbl_HIGH           = (3);
    public static final int Tbl_DUPLICATE      = (4);
    public static final int Tbl_DELETED        = (5);
    public static final int Tbl_EMPTY          = (6);
    public static final int Tbl_BADFILE        = (7);
    public static final int Tbl_BADGMMF        = (8);
    public static final int Tbl_MEMORY         = (9);
    public static final int Tbl_IOERR          = (10);
    public static final int Tbl_NOTOPEN        = (11);
    public static final int Tbl_BADROOT        = (12);
    public static final int Tbl_FULL           = (13);
    public static final int Tbl_NORECORD       = (14);
    public static final int Tbl_END            = (15);
    public static final int Tbl_DEEP           = (16);
    public static final int Tbl_RECORDLEN      = (17);
    public static final int Tbl_NOTDEFINED     = (18);
    public static final int Tbl_TOOMANYCOLS    = (19);
    public static final int Tbl_OBRACE_BAD     = (20);
    public static final int Tbl_NOTENDED       = (21);
    public static final int Tbl_SETUP_ERR      = (22);
    public static final int Tbl_SYNTAX_ERR     = (23);
    public static final int Tbl_UNKNOWN_STRUCT = (24);
    public static final int Tbl_STMT_OUT_OF_PLACE =         (25);
    public static final int Tbl_INDEX_KEY_UNKNOWN = (26);
    public static final int Tbl_DIM_MISMATCH      = (27);
    public static final int Tbl_BAD_KEY_EXPRN     = (28);
    /**
     * Returned when stored offsets, ID bytes, item codes or lengths do not match what the readers
     * expect.
     */
    public static final int Tbl_CORRUPT           = (29);
    public static final int Tbl_BIT_NAME_ERROR    = (30);
    public static final int Tbl_CURSOR_NOT_READY  = (31);
    public static final int Tbl_CURSOR_NOT_POSITIONED = (32);
    public static final int Tbl_COMPACT_WRITE     = (33);
    public static final int Tbl_UNCOMPACT_ERR     = (34);
    public static final int Tbl_NODELETE          = (35);
    public static final int Tbl_READONLY          = (36);
    public static final int Tbl_BADDATE           = (37);
    public static final int Tbl_TAGTOOBIG         = (38);
    public static final int Tbl_VERSION           = (39);
    public static final int Tbl_SAVEERR           = (40);
    public static final int Tbl_NOCOLS            = (41);
    public static final int Tbl_NODATA            = (42);
    public static final int Tbl_NOSECTION         = (43);
    public static final int Tbl_BADPATH           = (44);
    public static final int Tbl_NOPLACE           = (45);
    public static final int Tbl_NOTAG             = (46);
    public static final int Tbl_ROWTOOLONG        = (47);
    public static final int Tbl_BADORDER          = (48);
    public static final int Tbl_BADINDEX          = (49);
    public static final int Tbl_CLUSTER_ERR       = (50);
    public static final int Tbl_NO_MAPFRAME       = (53);
    public static final int Tbl_INVNAME           = (55);

    public static final int KeSTATUS_CODENOTFOUND    = 0x0082;
    public static final int KeSTATUS_DIRNOTFOUND     = 0x0083;
    public static final int KeSTATUS_DIRALREADYEXISTS = 0x0084;
    public static final int KeSTATUS_SIMPLEDIR        = 0x0085;
    public static final int KeSTATUS_DELETEPWD        = 0x0086;


    // Tbl File flags
    public static final int TblFLAG_DISKLESS      = (0x0001);
    /**
     * File flags and table flags share one bit space: saveTable keeps only the table-level bits in
     * its records, and restoreTable adds READONLY to the tables of a read-only file.
     */
    public static final int TblFLAG_READONLY      = (0x0002);
    public static final int TblFLAG_DEFINED       = (0x0004);
    public static final int TblFLAG_MASTER        = (0x0008);
    /**
     * MODIFIED makes saveTable write a table's format and layout, and is cleared afterwards.
     */
    public static final int TblFLAG_MODIFIED      = (0x0010);
    /**
     * DBENGINE sends page access to dbControl frames instead of the cache and disk.
     */
    public static final int TblFLAG_DBENGINE      = (0x0020);
    public static final int TblFLAG_PROTOTYPE     = (0x0040);
    public static final int TblFLAG_CLUSTERED     = (0x0080);
    public static final int TblFLAG_PACKED        = (0x0100);
    public static final int TblFLAG_ROWACCESS     = (0x0200);
    public static final int TblFLAG_CONSOLID      = (0x0400);
    public static final int TblFLAG_ONEPAGE       = (0x0800);
    public static final int TblFLAG_GEV41         = (0x1000);

    //Arbitrary constants
    public static final int TBL_GMMF_INCREMENT    = 65536;
    public static final int TBL_DEFAULT_FILESIZE  = 64;
    public static final int TBL_DEFAULT_INCREMENT = 64;
    public static final int NON_UNIX_MAX_BLKS     = 8192;

    //minimum number of cached blocks

    public static final int TBL_MINIMUM_CACHE     = 16;
    public static final int TBL_MINIMUM_CACHESIZE =  64;

    //Table types
    public static final int TblTBLTYPE_RELATIVE   = (0);
    /**
     * Types stored in a table's TYPE byte; masters start as RELATIVE, and indexes built by
     * TblCopyTable become KEYED or UNIQUE.
     */
    public static final int TblTBLTYPE_KEYED      = (1);
    public static final int TblTBLTYPE_UNIQUE     = (2);

    /***************************************************************************
     *
     * TBL table file constants
     *
     * Save item codes:
     *   FILE    file record
     *   SECT    section defined for table file
     *   TABLE   table definition
     *   LAYOUT  structure definition for the table
     *   STRUCT  component structures
     *   ARRAY   array elements
     *   COLUMN  column definitions
     */
    public static final int TblSAVE_ITEM_VERSN     =  (0x0005);
    /**
     * Item codes written to a structure's CODE byte or a table's ID byte; VERSN above is the only
     * format version restoreFile accepts.
     */
    public static final int TblSAVE_ITEM_FILE      =  (0x0001);
    public static final int TblSAVE_ITEM_SECT      =  (0x0002);
    public static final int TblSAVE_ITEM_TABLE     =  (0x0003);
    public static final int TblSAVE_ITEM_LAYOUT    =  (0x0004);
    public static final int TblSAVE_ITEM_STRUCT    =  (0x0005);
    public static final int TblSAVE_ITEM_ARRAY     =  (0x0006);
    public static final int TblSAVE_ITEM_COLUMN    =  (0x0007);

    /**
     * Byte offsets inside the control record at file offset 16; the record is 0x12 = 18 bytes long
     * and ends with the 4-byte PROTO slot at 14.
     */
    public static final int TblSAVE_FILE_ID        =      (0x0000);
    public static final int TblSAVE_FILE_VERSN     =      (0x0001);
    public static final int TblSAVE_FILE_PAGE      =      (0x0002);
    public static final int TblSAVE_FILE_SECT      =      (0x0004);
    public static final int TblSAVE_FILE_AVAIL     =      (0x0008);
    public static final int TblSAVE_FILE_LEFT      =      (0x000C);
    public static final int TblSAVE_FILE_PROTO     =      (0x000E);
    public static final int TblSAVE_FILE_RECLEN    =      (0x0012);
    /* FIRST LEVEL DEFINITION */

    public static final int TblSAVE_SECT_ID        =       (0x0000);
    public static final int TblSAVE_SECT_NEXT      =       (0x0001);
    public static final int TblSAVE_SECT_PARENT    =       (0x0005);
    public static final int TblSAVE_SECT_KIDS      =       (0x0009);
    public static final int  TblSAVE_SECT_TAGS     =       (0x000D);
    public static final int TblSAVE_SECT_TABLE     =       (0x0011);
    public static final int TblSAVE_SECT_NAME      =       (0x0015);   //NUL-terminated
    public static final int TblSAVE_SECT_RECLEN    =       (0x0016);
    /* SECOND LEVEL DEFINITION: TABLE */

    public static final int TblSAVE_TABLE_ID       =       (0x0000);
    /**
     * Byte offsets inside a 48-byte (0x30) table record; ROOT, RECS, LAYO, MAST, INDX, FORM and
     * DRECS are 4-byte fields, TYPE is one byte and the rest take two.
     */
    public static final int TblSAVE_TABLE_ROOT     =       (0x0001);
    public static final int TblSAVE_TABLE_TYPE     =       (0x0005);
    public static final int TblSAVE_TABLE_LEAF     =       (0x0006);
    public static final int TblSAVE_TABLE_SOFF     =       (0x0008);
    public static final int TblSAVE_TABLE_SCNT     =       (0x000A);
    public static final int TblSAVE_TABLE_BLEN     =       (0x000C);
    public static final int TblSAVE_TABLE_KLEN     =       (0x000E);
    public static final int TblSAVE_TABLE_FLAG     =       (0x0010);
    public static final int TblSAVE_TABLE_SID      =       (0x0012);
    public static final int TblSAVE_TABLE_RECS     =       (0x0014);
    public static final int TblSAVE_TABLE_LAYO     =       (0x0018);
    public static final int TblSAVE_TABLE_MAST     =       (0x001C);
    public static final int TblSAVE_TABLE_INDX     =       (0x0020);
    public static final int TblSAVE_TABLE_NCOL     =       (0x0024);
    public static final int TblSAVE_TABLE_FLEN     =       (0x0026);
    public static final int TblSAVE_TABLE_FORM     =       (0x0028);
    public static final int TblSAVE_TABLE_DRECS    =       (0x002C);
    public static final int TblSAVE_TABLE_RECLEN   =       (0x0030);
    /* THIRD LEVEL DEFINITION: LAYOUT or STRUCTS */

    public static final int TblSAVE_FORMAT_MAX     =       (1000);     //Max length of format blob in one block
    /**
     * Byte offsets inside a structure record: NEXT, BACK and COMP are 4-byte offsets, the name
     * starts at 37 (0x25), and RECLEN 38 leaves one byte after that offset for the terminator.
     */
    public static final int TblSAVE_STRU_CODE      =       (0x0000);
    public static final int TblSAVE_STRU_NEXT      =       (0x0001);
    public static final int TblSAVE_STRU_BACK      =       (0x0005);
    public static final int TblSAVE_STRU_COMP      =       (0x0009);
    public static final int TblSAVE_STRU_TYPE      =       (0x000D);
    public static final int TblSAVE_STRU_ELEM      =       (0x000E);
    public static final int TblSAVE_STRU_OFF       =       (0x0010);
    public static final int TblSAVE_STRU_LEN       =       (0x0012);
    public static final int TblSAVE_STRU_MASK      =       (0x0014);
    public static final int TblSAVE_STRU_DT        =       (0x0015);
    public static final int TblSAVE_STRU_ISTR      =       (0x0016);
    public static final int TblSAVE_STRU_NSTR      =       (0x0018);
    public static final int TblSAVE_STRU_ICOL      =       (0x001A);
    public static final int TblSAVE_STRU_NCOL      =       (0x001C);
    public static final int TblSAVE_STRU_PREC      =       (0x001E);
    public static final int TblSAVE_STRU_SRCO      =       (0x001F);
    public static final int TblSAVE_STRU_SRCS      =       (0x0021);
    public static final int TblSAVE_STRU_SRCC      =       (0x0023);
    public static final int TblSAVE_STRU_NAME      =       (0x0025);   //NUL-terminated
    public static final int TblSAVE_STRU_RECLEN    =        (0x0026);

}
