/*
 * Opens one database file: it reads a fixed-size root header, takes the frame format from its
 * first byte, parses the header fields, then either loads the data section into an array or maps
 * the whole file, depending on inMemory. Loaded contents are shared between instances through the
 * static byteMap, which holds one reference-counted FileBytesHandle per file name. Each successful
 * load or map adds one to that handle's count, ReleaseFileMaps takes one away, and the entry is
 * cleaned up when the count falls below one, while RemoveFileMap drops it at once. Callers set
 * name, inMemory and tblCachePages before open, and close(true) also drops the parsed rule
 * strings.
 */
package com.ralmemex.domain.db;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class DBFile {
    // frame formats, stored as the first byte of a file
    public static final int DbFRAME_UNKNOWN = 0;
    public static final int DbFRAME_LOGIC = 1;
    public static final int DbFRAME_STRING = 2;
    public static final int DbFRAME_HTML = 3;
    public static final int DbFRAME_IMAGE = 4;
    public static final int DbFRAME_NOTE = 5;

    // expected header version for each frame format
    public static final int DbVERSION_DSL = 5;
    public static final int DbVERSION_STRING = 1;
    public static final int DbVERSION_REFERENCE = 1;
    public static final int DbVERSION_IMAGE = 1;
    public static final int DbVERSION_NOTES = 1;

    // how file data is held in memory
    public static final int DbINMEMORY_NO = 0;
    public static final int DbINMEMORY_MEMLOAD = 1;
    public static final int DbINMEMORY_MEMMAP = 2;
    public static final int DbINMEMORY_NOCACHE = 3;

    public static final int DbFILELOAD_OFF = 0;
    public static final int DbFILELOAD_ON = 1;
    public static final int DbFILELOAD_FORCE = 2;

    /**
     * open must read exactly this many bytes for the root header; a shorter first read gives
     * status 110.
     */
    public static final int DB_ROOT_SIZE = 2048;

    // relative paths used when walking the frame tree
    public static final String DbLOAD_PARENT = "..";
    public static final String DbLOAD_PREV = "<";
    public static final String DbLOAD_NEXT = ">";
    public static final String DbLOAD_CHILD = ":";
    public static final String DbLOAD_SELF = ".";
    public static final String DbLOAD_LAST = ">>";

    // shared file contents, keyed by file name
    private static final ConcurrentMap byteMap = new ConcurrentHashMap();

    String name; // filename

    DomainString alist; // attribute list
    DomainString prefix; // local prefix
    DomainString grules; // grammar rules
    DomainString crules; // class rules
    /**
     * Taken from buffer[0], a signed byte, so a first byte above 127 comes out negative, matches
     * no case and open returns 120.
     */
    int magic;
    File fd;
    InputStream inFile;
    boolean open; // open flag
    int sibling;

    int lru;
    int longest;
    boolean compressed; // on/off
    int version; // user version

    /**
     * Also serves as the "header parsed" test in open: while it is zero the header is read and
     * parsed, and once it is set a later open reuses magic and the parsed fields.
     */
    int index; // location of index in root frame
    int heap; // location of heap in root frame
    int classLength; // offset of class section in root frame
    int attribs; // alist section, if any
    /**
     * In MEMMAP mode memoryLoadFrame adds offset into this and sets offset to 0, so the mapped
     * range starts at the beginning of the file.
     */
    int memsize; // bytes of data to load
    int offset; // offset of data in the file
    int timeoff; // offset of the timestamp in the header
    int timestamp;
    DomainString revision;
    DomainString title;
    int textindex; // text index, if any
    int linear;
    int inMemory; // file storage in memory
    int tblCachePages; // when using the file map cache, use this many pages
    int mapfp;
    int findxfp;
    /**
     * In MEMLOAD mode this is the array held by the shared handle, which may have been filled by
     * another instance with the same name.
     */
    byte[] unmappedFile; // file bytes loaded in memory
    DomainByteArrayFileMap mappedFile;

    public boolean isOpen() {
        return open;
    }

    public int getSibling() {
        return sibling;
    }

    public void setSibling(int sib) {
        sibling = sib;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public int getInMemory() {
        return inMemory;
    }

    public void setInMemory(int value) {
        inMemory = value;
    }

    public int getTblCachePages() {
        return tblCachePages;
    }

    public void setTblCachePages(int value) {
        tblCachePages = value;
    }

    public int getMapfp() {
        return mapfp;
    }

    /**
     * Returns 0 when the file opened, and also when a logic file is skipped because
     * dbControl.ignoreKb is set, in which case open stays false. Returns 110 for a short header
     * and 120 for a missing file, an unknown format or an IOException.
     */
    public int open(DBControl dbControl) {
        try {
            byte[] buffer = new byte[DB_ROOT_SIZE];
            // Cleared first so that the close calls below only act on a stream opened by this
            // call.
            inFile = null;

            // open
            fd = new File(name);
            if (!fd.exists()) {
                return 120;
            }

            // On a reopen the buffer stays all zero and is not parsed, because openFrameDB is
            // skipped and magic keeps its earlier value.
            if (index == 0) { // header not read yet
                inFile = new FileInputStream(fd);
                if (inFile.read(buffer) != DB_ROOT_SIZE) {
                    inFile.close();
                    inFile = null;
                    return 110;
                }
                magic = buffer[0];
            }
            switch (magic) {
                case DbFRAME_LOGIC:
                    // When ignoreKb is false, control falls through into the next case, so logic
                    // files get the same header parsing and loading as string, HTML and image
                    // files.
                    if (dbControl.ignoreKb) {
                        if (inFile != null) inFile.close();
                        fd = null;
                        open = false;
                        return 0;
                    }
                case DbFRAME_STRING:
                case DbFRAME_HTML:
                case DbFRAME_IMAGE:
                    if (index == 0) {
                        openFrameDB(buffer);
                    }
                    // The header stream stays open after this; close and memoryCloseFrame release
                    // it.
                    memoryLoadFrame();
                    break;
                case DbFRAME_NOTE:
                    if (index == 0) {
                        openFrameDB(buffer);
                    }
                    // Note files still have their header parsed, but inMemory is forced to NO, so
                    // close later takes no load or map branch for them.
                    inMemory = DbINMEMORY_NO;
                    break;
                default:
                    return 120;
            }
            open = true;
            return 0;
        } catch (IOException ex) {
            return 120;
        }
    }

    /**
     * last=true drops the rule strings even when the file is not open. This method does not change
     * the shared handle's count, which callers lower through ReleaseFileMaps. Throws 1283 if magic
     * is not a known format.
     */
    public void close(boolean last) throws DomainException {

        if (last) {
            closeFrameDB();
        }

        if (!open) {
            return;
        }

        switch (magic) {
            case DbFRAME_LOGIC:
            case DbFRAME_STRING:
            case DbFRAME_HTML:
            case DbFRAME_IMAGE:
            case DbFRAME_NOTE:
                memoryCloseFrame();
                if (inFile != null) {
                    try {
                        inFile.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    inFile = null;
                }
                if (fd != null) {
                    fd = null;
                }
                open = false;
                break;
            default:
                throw new DomainException(1283, new Object[]{new Integer(magic)});
        }
    }

    /**
     * Each get or skip call advances the cursor of the encoded stream, so the order of calls here
     * must match the header layout exactly. Removing a skip would shift every later field. A
     * version that differs from the expected one for the format throws 1286 with the name, the
     * version found and the version expected.
     */
    void openFrameDB(byte[] buffer) throws DomainException {

        int i;
        boolean found = false;
        int expectedVersion;

        // read the header fields from the root frame
        DomainEcNumber ecNumber = new DomainEcNumber(buffer);

        ecNumber.skipEcNumber();
        compressed = ecNumber.getEcNumber() != 0;
        ecNumber.skipEcNumber();
        version = ecNumber.getEcNumber();

        switch (magic) {
            case DbFRAME_STRING:
                expectedVersion = DbVERSION_STRING;
                break;
            case DbFRAME_HTML:
                expectedVersion = DbVERSION_REFERENCE;
                break;
            case DbFRAME_IMAGE:
                expectedVersion = DbVERSION_IMAGE;
                break;
            case DbFRAME_LOGIC:
                expectedVersion = DbVERSION_DSL;
                break;
            case DbFRAME_NOTE:
                expectedVersion = DbVERSION_NOTES;
                break;
            // Not reached from open, which only calls this method for the five known formats.
            default:
                expectedVersion = 1;
        }

        if (version != expectedVersion) {
            throw new DomainException(1286, new Object[]{name, new Integer(version), new Integer(expectedVersion)});
        }

        index = ecNumber.getEcNumber();
        memsize = ecNumber.getEcNumber();
        offset = ecNumber.getEcNumber();
        heap = ecNumber.getEcNumber();

        // A nonzero heap means an entity count follows, then that many values to skip, then the
        // grammar rules string; with heap 0 none of these are in the stream.
        if (heap != 0) {
            i = ecNumber.getEcNumber(); // entities
            while (i-- > 0) {
                ecNumber.skipEcNumber();
            }
            grules = ecNumber.getEcString(); // grammar rules
        }

        classLength = ecNumber.getEcNumber();

        // The class rules string is read only when the entity count is positive; with a count of
        // 0, crules keeps its earlier value. found is then cleared so the attribute block starts
        // afresh.
        if (classLength != 0) {
            i = ecNumber.getEcNumber(); // entities
            while (i-- > 0) {
                ecNumber.skipEcNumber();
                found = true;
            }

            if (found) {
                crules = ecNumber.getEcString(); // class rules
                found = false;
            }
        }

        ecNumber.skipEcNumber();
        ecNumber.skipEcNumber();
        revision = ecNumber.getEcString(); // string revision
        timeoff = ecNumber.getOffset(); // position of the timestamp
        timestamp = ecNumber.getEcNumber();
        title = ecNumber.getEcString(); // string headline
        mapfp = ecNumber.getEcNumber();
        // The entry count comes before the attribute count. When attribs is 0, neither the entries
        // nor alist are read, so prefix is read straight after attribs.
        i = ecNumber.getEcNumber(); // attribute entries
        attribs = ecNumber.getEcNumber(); // number of attributes
        if (attribs != 0) {
            while (i-- > 0) {
                ecNumber.skipEcNumber();
                found = true;
            }

            if (found) {
                alist = ecNumber.getEcString(); // attribute list
                found = false;
            }
        }
        prefix = ecNumber.getEcString(); // local prefix
        textindex = ecNumber.getEcNumber(); // text index, if any
        linear = ecNumber.getEcNumber();
        findxfp = ecNumber.getEcNumber();
    }


    void closeFrameDB() {
        alist = null;
        grules = null;
        crules = null;
        prefix = null;
    }

    /**
     * Names ending in ".kb" return at once and stay on disk whatever inMemory says. Compressed
     * files are neither loaded nor mapped here.
     */
    void memoryLoadFrame() throws DomainException {

        // these files are not loaded into memory
        if (name.endsWith(".kb")) {
            return;
        }

        switch (inMemory) {
            case DbINMEMORY_MEMLOAD:
                if (!compressed) {
                    // setBytes runs under the handle's lock from the first getBytes call. It reads
                    // memsize bytes starting at offset, throws 1282 on a short read and 1294 on an
                    // IOException.
                    FileBytesHandle fbh = new FileBytesHandle() {

                        protected void setBytes() throws DomainException {
                            try {
                                InputStream in = new FileInputStream(fd);
                                try {
                                    unmappedFile = new byte[memsize];
                                    in.skip(offset);
                                    if (in.read(unmappedFile, 0, memsize) != memsize) {
                                        throw new DomainException(1282, new Object[]{name, new Integer(memsize)});
                                    }
                                } finally {
                                    in.close();
                                }
                                bytes = unmappedFile;
                            } catch (IOException e) {
                                throw new DomainException(1294, new Object[]{name, new Integer(offset)});
                            }
                        }

                        // Removing the entry makes the next open of this name build and load a new
                        // handle.
                        protected void cleanup() {
                            byteMap.remove(name);
                            if (bytes instanceof DomainByteArrayFileMap)
                                ((DomainByteArrayFileMap)bytes).close();
                        }
                    };
                    // reuse the contents if another instance already loaded this file
                    FileBytesHandle existingFbh = (FileBytesHandle) byteMap.putIfAbsent(name, fbh);
                    if (existingFbh != null) {
                        fbh = existingFbh;
                    }
                    fbh.incrementCount();
                    unmappedFile = (byte[]) fbh.getBytes();
                }
                // Cleared in MEMLOAD mode even when a compressed file skipped the load.
                fd = null;
                break;

            case DbINMEMORY_MEMMAP: // memmapable
                if (!compressed) {
                    // Example: offset 2048 and memsize 10000 become offset 0 and memsize 12048, so
                    // positions in the map are file positions.
                    memsize += offset;
                    offset = 0;
                    // memoryMap returns null on any exception, which is turned into error 1295
                    // here.
                    mappedFile = memoryMap();
                    if (mappedFile == null) {
                        throw new DomainException(1295, new Object[]{name});
                    }
                }
                break;

            case DbINMEMORY_NO: // notallowed
                offset = offset;
            default:
        }
    }

    /**
     * Shares the file through byteMap in the same way as MEMLOAD, but the handle holds a
     * DomainByteArrayFileMap built from fd with 4096 and tblCachePages. Every exception is printed
     * and turned into a null result.
     */
    DomainByteArrayFileMap memoryMap() {
        try {
        	DomainByteArrayFileMap byteArray = null;
        	
            FileBytesHandle fbh = new FileBytesHandle() {

                protected void setBytes() throws DomainException {
                    bytes =  new DomainByteArrayFileMap(4096, tblCachePages, fd);
                }

                protected void cleanup() {
                    byteMap.remove(name);
                    if (bytes instanceof DomainByteArrayFileMap)
                        ((DomainByteArrayFileMap)bytes).close();
                }

            };
            FileBytesHandle existingFbh = (FileBytesHandle) byteMap.putIfAbsent(name, fbh);
            if (existingFbh != null) {
                fbh = existingFbh;
            }
            fbh.incrementCount();
            byteArray = (DomainByteArrayFileMap) fbh.getBytes();

            return byteArray;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Drops only this instance's reference and any leftover stream; the shared bytes stay in
     * byteMap until their count falls or RemoveFileMap is called.
     */
    void memoryCloseFrame() {

        switch (inMemory) {
            case DbINMEMORY_MEMLOAD:
                try {
                    if (unmappedFile != null) {
                        if (inFile != null) {
                            inFile.close();
                            inFile = null;
                        }
                        unmappedFile = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case DbINMEMORY_MEMMAP:
                try {
                    if (mappedFile != null) {
                        memoryUnmap();
                        if (inFile != null) {
                            inFile.close();
                            inFile = null;
                        }
                        mappedFile = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
        }
    }

    void memoryUnmap() {
    }

    /**
     * Lowers the count once per listed name, so a repeated name lowers it twice; names with no
     * entry and a null list are ignored. Example: two opens of one name give a count of 2, and two
     * releases bring it to 0, which runs cleanup.
     */
    public static void ReleaseFileMaps(String[] resourceList) {
        if (resourceList != null) {
            for (int idx = 0; idx < resourceList.length; idx++) {
                String name = resourceList[idx];
                FileBytesHandle fbh = (FileBytesHandle) byteMap.get(name);
                if (fbh != null) {
                    fbh.decrementCount();
                }
            }
        }
    }

    /**
     * Sets the count to zero and cleans up at once, however many users the handle has. Fields that
     * already hold the bytes are not cleared.
     */
    public static void RemoveFileMap(String name) {
        FileBytesHandle fbh = (FileBytesHandle) byteMap.get(name);
        if (fbh != null) {
            fbh.forceRemove();
        }
    }

    // reference counted holder for the contents of one file
    abstract static class FileBytesHandle {

        /**
         * Read and written only under the handle's own lock.
         */
        private int count = 0;

        /**
         * volatile so that the unlocked first check in getBytes sees a value that setBytes has
         * fully stored.
         */
        protected volatile Object bytes = null;

        public void incrementCount() {
            synchronized(this) {
                count++;
            }
        }

        public void decrementCount() {
            synchronized(this) {
                count--;
                // Any decrement that leaves the count at or below zero runs cleanup, so a release
                // beyond the number of users calls it again.
                if (count < 1) cleanup();
            }
        }

        /**
         * Double-checked: the lock is taken only while bytes is still null, and the second check
         * stops two threads from both running setBytes.
         */
        public Object getBytes() {
            if (bytes == null) {
                synchronized(this) {
                    if (bytes == null)
                        setBytes();
                }
            }
            return bytes;
        }
        
        protected abstract void setBytes() throws DomainException;
        
        protected abstract void cleanup();

        public void forceRemove() {
            synchronized(this) {
                count = 0;
                cleanup();
            }
        }
    }
}
