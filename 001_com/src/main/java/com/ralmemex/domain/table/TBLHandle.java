package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBHandle;
import com.ralmemex.domain.ec.EcUtil;

import java.util.Arrays;

/**
 * Walks and edits the sections and tags of an attached TBLFile.
 *
 * A section record holds its type (2) at offset 0, the next sibling at 1, the
 * parent at 5, the first subsection at 9, the first tag at 13, the table
 * definition at 17 and the nul terminated name at 21. A tag record holds the
 * next tag at offset 0, followed by the nul terminated name and value.
 */
public final class TBLHandle {

    int flags;
    TBLFile tblFile;
    int rootSect;
    int curSect;
    int parSect;
    int subSect;
    int nextSect;
    int refSect;
    byte[] unmappedRefSectBuf;
    DomainByteArrayFileMap mappedRefSectBuf;
    int firstTag;
    int tableDef;
    int curTag;
    int nextTag;
    int refTag;
    char rootSlash;
    char dot;

    // parameterized constructor
    public TBLHandle(int[] xlate) {
        rootSlash = TBLTable.convertChar('/', xlate);
        dot = TBLTable.convertChar('.', xlate);
    }

    // default constructor
    public TBLHandle() {
        rootSlash = '/';
        dot = '.';
    }

    public int attachFile(TBLFile file) throws DomainException {
        tblFile = file;
        rootSect = file.rootOffset;
        if ((file.fileFlags & 2) == 2) {
            flags |= 2;
        } else {
            if (rootSect == 0) {
                String str = String.valueOf(rootSlash);
                int status = newSection(str, false);
                if (status != 0) {
                    return status;
                }
                rootSect = curSect;
                this.tblFile.rootOffset = curSect;
            }
        }
        return 0;
    }

    // true if this section has subSections
    public boolean hasKids() {
        if (curSect == 0) {
            return false;
        }
        if (subSect == 0) {
            return false;
        }
        return true;
    }

    public TBLFile detachFile() {
        return tblFile;
    }

    public TBLFile getTblFile() {
        return tblFile;
    }

    /**
     * Loads the name of the current section into pname.
     *
     * @param pname receives the section name
     * @return 0, 43 if there is no current section, 29 if the section cannot be read
     * @exception DomainException
     */
    public int thisSection(DomainString pname) throws DomainException {
        if (curSect == 0) {
            return 43;
        }

        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference

        int sect = tblFile.referSpace(curSect, ppg);
        TBLPage pg = ppg[0];
        if (sect == 0) {
            return 29;
        }

        int begin = sect + 21;
        int end = begin;
        if (pg.mappedBuffer != null) {
            while (pg.mappedBuffer.getByte(end) != 0) {
                end++;
            }
            pname.setValue(pg.mappedBuffer, begin, end - begin);
        } else {
            while (pg.unmappedBuffer[end] != 0) {
                end++;
            }
            pname.setValue(pg.unmappedBuffer, begin, end - begin);
        }
        return 0;
    }

    // Resets the current section to the root.
    public int resetSection() throws DomainException {
        return loadSection(rootSect);
    }

    // Moves the current section to its parent section, if it exists.
    public int parentSection() throws DomainException {
        return loadSection(parSect);
    }

    // Attempts to reset the current section to its first subsection, if it
    // exists. Returns 43 if there is no subsection.
    public int firstSection() throws DomainException {
        return loadSection(subSect);
    }

    // Attempts to reset the current section to its next sibling, if it exists.
    // Returns 43 if the current section has no next sibling.
    public int nextSection() throws DomainException {
        return loadSection(nextSect);
    }

    // Attempts to reset the current section to its previous sibling. This
    // method is fairly expensive because it must go to the parent and step
    // through its subsection list looking for the one that leads to the
    // current section.
    public int prevSection() throws DomainException {
        int rc;
        int target = curSect;
        rc = loadSection(parSect);
        if (rc != 0) {
            return rc;
        }
        rc = loadSection(subSect);
        while (rc == 0) {
            if (curSect != target) {
                if (nextSect == target) {
                    return 0;
                }
            } else {
                return 43;
            }
            rc = loadSection(nextSect);
        }
        return rc;
    }

    // Attempts to reset the current section to its last sibling. This method is
    // fairly expensive because it must find the parent, and check each sibling
    // in turn in order to determine which sibling is last.
    public int lastSection() throws DomainException {
        int rc;
        rc = loadSection(parSect);
        if (rc != 0) {
            return rc;
        }
        rc = loadSection(subSect);
        while (rc == 0) {
            if (nextSect == 0) {
                return 0;
            }
            rc = loadSection(nextSect);
        }
        return rc;
    }

    /**
     * Moves to the section that links to the current one: the parent
     * (sibling false) or the previous sibling (sibling true). The current
     * section's next pointer is returned in value.
     *
     * @param sibling
     * @param value
     * @return 0, or the error of the failing section load
     */
    int getLink(boolean[] sibling/*return in pointer*/, int[] value/*return in pointer*/)
            throws DomainException {
        int target = curSect;
        if (target == 0) {
            return 43;
        }
        value[0] = nextSect;
        int rc = loadSection(parSect);
        if (rc == 0) {
            if (subSect == target) {
                sibling[0] = false;
                return 0;
            }
            rc = loadSection(subSect);
            while (rc == 0) {
                if (nextSect == target) {
                    sibling[0] = true;
                    return 0;
                }
                rc = loadSection(nextSect);
            }
        }
        return rc;
    }

    /**
     * Unlinks the current section from its parent's list of subsections. The
     * records themselves are left in the table file. Afterwards the section
     * that followed the deleted one is current, if there was one.
     *
     * @exception DomainException
     * @return   int
     */
    public int deleteSection() throws DomainException {
        int[] next = new int[1];
        boolean[] sibling = new boolean[1];
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference

        if ((flags & 2) == 2) {
            return 36;
        }
        int rc = getLink(sibling, next);
        if (rc != 0) {
            return rc;
        }
        int sect = tblFile.referSpace(curSect, ppg);
        TBLPage pg = ppg[0];
        if (sect == 0) {
            return 40;
        }
        if (pg.mappedBuffer != null) {
            if (sibling[0]) {
                TBLTable.putLong(pg.mappedBuffer, sect + 1, next[0]);
            } else {
                TBLTable.putLong(pg.mappedBuffer, sect + 9, next[0]);
            }
        } else {
            if (sibling[0]) {
                TBLTable.putLong(pg.unmappedBuffer, sect + 1, next[0]);
            } else {
                TBLTable.putLong(pg.unmappedBuffer, sect + 9, next[0]);
            }
        }

        pg.modifiedPage();
        if (next[0] != 0) {
            rc = loadSection(next[0]);
        } else if (sibling[0]) {
            nextSect = 0;
        } else {
            subSect = 0;
        }
        return rc;
    }

    /**
     * Gives the current section a new name. A name that fits is written in
     * place; a longer one gets a new section record, which is linked in where
     * the old one was and becomes the parent of the old subsections.
     *
     * @param newname
     * @return 0, 36 if read only, 43 if there is no current section or name,
     *         55 if the name contains the section delimiter
     */
    public int renameSection(String newname) throws DomainException {
        int off = 0;
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int newLen = newname.length();

        if ((flags & 2) == 2) {
            return 36;
        }
        if (curSect == 0 || newLen <= 0 || newname.charAt(0) == '\0') {
            return 43;
        }

        if (newname.indexOf(rootSlash) >= 0) {
            return 55;
        }
        int sect = tblFile.referSpace(curSect, ppg);
        TBLPage pg = ppg[0];
        if (sect == 0) {
            return 29;
        }

        int oldname = sect + 21;
        int oldLen = 0;
        if (pg.mappedBuffer != null) {
            while (pg.mappedBuffer.getByte(oldname + oldLen) != 0) {
                oldLen++;
            }
            if (newLen <= oldLen) {
                DomainByteArrayFileMap.arraycopy(newname.getBytes(), 0, 
                        pg.mappedBuffer, oldname, newLen);
                pg.mappedBuffer.putByte(oldname + newLen, (byte) 0);
                pg.modifiedPage();
                return 0;
            }
        } else {
            while (pg.unmappedBuffer[oldname + oldLen] != 0) {
                oldLen++;
            }
            if (newLen <= oldLen) {
                System.arraycopy(newname.getBytes(), 0, pg.unmappedBuffer, oldname, newLen);
                pg.unmappedBuffer[oldname + newLen] = 0;
                pg.modifiedPage();
                return 0;
            }
        }

        off = tblFile.allocSpace(22 + newLen);
        if (off == 0) {
            return 40;
        }
        int newSect = tblFile.referSpace(off, ppg);
        TBLPage newPg = ppg[0];
        if (newSect == 0) {
            return 40;
        }

        if (pg.mappedBuffer != null) {
            DomainByteArrayFileMap.arraycopy(pg.mappedBuffer, sect, 
                    newPg.mappedBuffer, newSect, 22);
            newPg.mappedBuffer.putByte(newSect + 22, (byte) 0);
            DomainByteArrayFileMap.arraycopy(newname.getBytes(), 0, newPg.mappedBuffer, 
                    newSect + 21, newLen);
            newPg.mappedBuffer.putByte(newSect + 21 + newLen, (byte) 0);
        } else {
            System.arraycopy(pg.unmappedBuffer, sect, newPg.unmappedBuffer, newSect, 22);
            newPg.unmappedBuffer[newSect + 22] = 0;
            System.arraycopy(newname.getBytes(), 0, newPg.unmappedBuffer, 
                    newSect + 21, newLen);
            newPg.unmappedBuffer[newSect + 21 + newLen] = 0;
        }

        // point the parent or previous sibling at the new record
        boolean[] sibling = new boolean[1];
        int[] next = new int[1];
        int rc = getLink(sibling, next);
        if (rc != 0) {
            return rc;
        }
        sect = tblFile.referSpace(curSect, ppg);
        pg = ppg[0];
        if (sect == 0) {
            return 40;
        }
        if (pg.mappedBuffer != null) {
            if (sibling[0]) {
                TBLTable.putLong(pg.mappedBuffer, sect + 1, off);
            } else {
                TBLTable.putLong(pg.mappedBuffer, sect + 9, off);
            }
        } else {
            if (sibling[0]) {
                TBLTable.putLong(pg.unmappedBuffer, sect + 1, off);
            } else {
                TBLTable.putLong(pg.unmappedBuffer, sect + 9, off);
            }
        }

        ppg[0].modifiedPage();
        rc = loadSection(off);
        if (rc != 0) {
            return rc;
        }

        // the subsections get the new record as their parent
        if (hasKids()) {
            if (ppg[0].mappedBuffer != null) {
                for (rc = firstSection(); rc == 0; rc = nextSection()) {
                    sect = tblFile.referSpace(curSect, ppg);
                    if (sect == 0) {
                        return 40;
                    }
                    TBLTable.putLong(ppg[0].mappedBuffer, sect + 5, off);
                    ppg[0].modifiedPage();
                }
            } else {
                for (rc = firstSection(); rc == 0; rc = nextSection()) {
                    sect = tblFile.referSpace(curSect, ppg);
                    if (sect == 0) {
                        return 40;
                    }
                    TBLTable.putLong(ppg[0].unmappedBuffer, sect + 5, off);
                    ppg[0].modifiedPage();
                }
            }
            rc = loadSection(off);
            if (rc != 0) {
                return rc;
            }
        }
        return 0;
    }

    /**
     * Follows a slash separated section path, starting at the root if the path
     * begins with a slash and at the current section otherwise. "." stays and
     * ".." moves to the parent. Names are matched exactly.
     * <p>
     * Bits of makenew: 1 appends missing sections as children, 4 searches the
     * siblings of the current section and inserts missing ones there, 2 stops
     * before the last name of the path.
     * <p>
     * If leftover is given, it holds the part of the path that was not yet
     * resolved when the search stopped, and is reset on success.
     *
     * @param pathname
     * @param makenew
     * @param leftover
     * @return 0, 43 for an empty path, 44 for an empty name, or the error of
     *         the failing lookup
     */
    public int findSection(String pathname, int makenew, DomainString leftover)
            throws DomainException  {
        int here = 0;
        int rc = 0;
        char[] buffer = pathname.toCharArray();
        char[] work = new char[buffer.length + 1];
        int index = 0;
        int dlen = 0;

        if (pathname.length() <= 0 || pathname.charAt(0) == '\0') {
            return 43;
        }

        if (buffer[0] == rootSlash) {
            rc = loadSection(rootSect);
            if (rc != 0) {
                return rc;
            }
            index++;
        }

        while (index < buffer.length) {
            if (leftover != null) {
                leftover.setValue(pathname.substring(index));
            }
            dlen = 0;
            while (index < buffer.length && buffer[index] != rootSlash) {
                work[dlen++] = buffer[index++];
            }
            work[dlen] = '\0';

            if ((makenew & 2) == 2) {
                if (index >= buffer.length || buffer[index] == 0) {
                    return 0; // don't resolve the last name
                }
            }

            if (work[0] == '\0') {
                return 44;
            }
            if (work[0] != dot) {
                here = curSect;
                if ((makenew & 4) == 4) {
                    if (parSect != 0) {
                        loadSection(parSect);
                    }
                }
                for (rc = loadSection(subSect); rc == 0; rc = loadSection(nextSect)) {
                    String didx = new String(work, 0, dlen);
                    int idx = refSect + 21;

                    if (mappedRefSectBuf != null) {
                        // find the end of the section name
                        while (idx < mappedRefSectBuf.length() && mappedRefSectBuf.getByte(idx) != 0) {
                            idx++;
                        }
                        byte[] mRSS = mappedRefSectBuf.getBytes(refSect + 21, idx - (refSect + 21));
                        String didxMrss = new String(mRSS);
                        if (didx.equals(didxMrss)) {
                            break;
                        }
                    } else {
                        // find the end of the section name
                        while (idx < unmappedRefSectBuf.length && unmappedRefSectBuf[idx] != 0) {
                            idx++;
                        }

                        String urs = new String(unmappedRefSectBuf, refSect + 21, idx - (refSect + 21));
                        if (didx.equals(urs)) {
                            break;
                        }
                    }
                }

                if (rc != 0) {
                    // No section matched; go back to where the search started
                    int rlc = loadSection(here);
                    if (rlc != 0) {
                        return rlc;
                    }
                    if ((makenew & 1) == 1 || (makenew & 4) == 4) {
                        // Create a new section with this name as specified in makenew
                        String didx = new String(work, 0, dlen);
                        rc = newSection(didx, ((makenew & 1) != 1));
                        if (rc != 0) {
                            return rc;
                        }
                    } else {
                        return rc;
                    }
                }
            } else {
                if (work[1] == dot) {
                    if (parSect != 0) {
                        loadSection(parSect);
                    }
                }
            }

            // Skip the slash before the next name
            if (index < buffer.length && buffer[index] == rootSlash) {
                index++;
            }
        }
        if (leftover != null) {
            leftover.reset();
        }
        return 0;
    }

    /**
     * Makes the section record at the given offset current and loads its
     * links into the handle.
     *
     * @param pos
     * @return 0, 43 for offset 0, 29 if the record is not a section
     */
    public int loadSection(int pos) throws DomainException {
        int sect = 0;

        if (pos == 0) {
            return 43;
        }

        TBLPage[] ppg = new TBLPage[1];
        sect = tblFile.referSpace(pos, ppg);
        TBLPage pg = ppg[0];
        if (sect == 0) {
            return 29;
        }

        if (pg.mappedBuffer != null) {
            if (pg.mappedBuffer.getByte(sect+0) != 2) {
                return 29;
            }
            curSect = pos;
            parSect = (int) TBLTable.getLong(pg.mappedBuffer, sect + 5);
            subSect = (int) TBLTable.getLong(pg.mappedBuffer, sect + 9);
            nextSect = (int) TBLTable.getLong(pg.mappedBuffer, sect + 1);
            firstTag = (int) TBLTable.getLong(pg.mappedBuffer, sect + 13);
            tableDef = (int) TBLTable.getLong(pg.mappedBuffer, sect + 17);
            refSect = sect;
            mappedRefSectBuf = pg.mappedBuffer;
        } else {
            if (pg.unmappedBuffer[sect+0] != 2) {
                return 29;
            }
            curSect = pos;
            parSect = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 5);
            subSect = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 9);
            nextSect = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 1);
            firstTag = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 13);
            tableDef = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 17);
            refSect = sect;
            unmappedRefSectBuf = pg.unmappedBuffer;
        }

        curTag = 0;
        nextTag = 0;
        return 0;
    }

    // Returns the slash separated path of the current section from the root,
    // built by walking up the parent links. On error a message is returned
    // instead of a path.
    public byte[] sectionPath() {

        byte[] buffer = null;
        byte[] hold = null;
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int sect = 0;
        int len = 0;
        int bufLen = 0;
        int alcLen = 0;

        byte[] NoSect = new byte[] { 0x4e, 0x6f, 0x20, 0x73, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e }; // No section

        byte[] Noload = new byte[] { 0x53, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x20, 0x6c, 0x6f, 0x61, 0x64, 0x20, 0x65,
                0x72, 0x72, 0x6f, 0x72 }; // Section load error

        if (curSect == 0) {
            return NoSect;
        }

        // scan the sections from child to parent, prepending each name
        if (mappedRefSectBuf != null) {
            int off = curSect;
            while (off != 0) {
                sect = tblFile.referSpace(off, ppg);
                TBLPage pg = ppg[0];
                if (sect == 0 && buffer == null) {
                    return Noload;
                }
                int index = sect + 21;
                len = EcUtil.strlen(pg.mappedBuffer, index);
                // the root's name is the slash itself
                if (bufLen > 0 && len == 1 && pg.mappedBuffer.getByte(index) == rootSlash) {
                    len = 0;
                }
                hold = buffer;
                alcLen = len + bufLen + 1;
                buffer = new byte[alcLen];

                if (len != 0) {
                    DomainByteArrayFileMap.arraycopy(pg.mappedBuffer, index, buffer, 0, len);
                }
                buffer[len] = '\0';
                if (bufLen != 0) {
                    buffer[len] = (byte) rootSlash;
                    System.arraycopy(hold, 0, buffer, len + 1, bufLen);
                    hold = null;
                }
                bufLen += len + 1;
                off = (int) TBLTable.getLong(pg.mappedBuffer, sect + 5);
            } // end while
        } else {
            int off = curSect;
            while (off != 0) {
                sect = tblFile.referSpace(off, ppg);
                TBLPage pg = ppg[0];
                if (sect == 0 && buffer == null) {
                    return Noload;
                }
                int index = sect + 21;
                len = EcUtil.strlen(pg.unmappedBuffer, index);
                // the root's name is the slash itself
                if (bufLen > 0 && len == 1 && pg.unmappedBuffer[index] == rootSlash) {
                    len = 0;
                }
                hold = buffer;
                alcLen = len + bufLen + 1;
                buffer = new byte[alcLen];

                if (len != 0) {
                    System.arraycopy(pg.unmappedBuffer, index, buffer, 0, len);
                }
                buffer[len] = '\0';
                if (bufLen != 0) {
                    buffer[len] = (byte) rootSlash;
                    System.arraycopy(hold, 0, buffer, len + 1, bufLen);
                    hold = null;
                }
                bufLen += len + 1;
                off = (int) TBLTable.getLong(pg.unmappedBuffer, sect + 5);
            }
        }
        return buffer;
    }

    // Builds a table file with its master table and index tables from the
    // frames of a database connection.
    public static int dbConnect(DBControl dbControl, int fd, int fp, TBLTable[] masterArr) throws DomainException {
        TBLFile tblFile = new TBLFile(dbControl);
        tblFile.fileFlags |= 0x22;
        tblFile.dbh = new DBHandle(fp, fd);
        TBLTable master = new TBLTable();
        master.tblFlags = 42;
        master.tblType = 0;
        master.file = tblFile;
        dbControl.getFrame(tblFile.dbh);
        int numTab = tblFile.dbh.getNumber();
        tblFile.numpages = tblFile.dbh.getNumber();
        if (tblFile.numpages == 0) {
            tblFile.numpages = 1;
        }
        master.address = tblFile.dbh.getNumber();
        int i;
        // chain the index tables behind the master
        for (i = 1; i < numTab; i++) {
            TBLTable index = new TBLTable();
            index.file = tblFile;
            index.master = master;
            index.address = tblFile.dbh.getNumber();
            index.tblFlags = 34;
            if (master.lastIndex != null) {
                master.lastIndex.nextIndex = index;
            } else {
                master.nextIndex = index;
            }
            master.lastIndex = index;
        }
        tblFile.pageTrans = new int[tblFile.numpages];
        for (i = 0; i < tblFile.numpages; i++) {
            tblFile.pageTrans[i] = tblFile.dbh.getNumber();
        }
        // read the header of each table from its own frame
        for (TBLTable index = master; index != null; index = index.nextIndex) {
            tblFile.dbh.setPtr(index.address);
            dbControl.getFrame(tblFile.dbh);
            index.rootOffset = tblFile.dbh.getNumber();
            index.tblType = tblFile.dbh.getNumber();
            index.leafRowLen = tblFile.dbh.getNumber();
            index.strOff = tblFile.dbh.getNumber();
            index.strCount = tblFile.dbh.getNumber();
            index.brRowLen = tblFile.dbh.getNumber();
            index.keyLen = tblFile.dbh.getNumber();
            index.tblFlags |= tblFile.dbh.getNumber();
            index.strucId = tblFile.dbh.getNumber();
            index.recCount = tblFile.dbh.getNumber();
            index.numCols = tblFile.dbh.getNumber();
            index.formLen = tblFile.dbh.getNumber();
            if ((index.tblFlags & 0x1000) == 4096) {
                index.delCount = tblFile.dbh.getNumber();
            } else {
                index.delCount = 0;
            }
            if (index.formLen != 0) {
                index.colForm = tblFile.dbh.getByteArray(index.formLen);
            }
        }
        masterArr[0] = master;
        return 0;
    }

    /**
     * Creates a new section and makes it current. If makenew is false the new
     * section is appended as the last subsection of the current section,
     * otherwise it is inserted as a sibling just before the current section.
     * Without a current section the new section is not linked anywhere.
     *
     * @param pathname name of the new section
     * @param makenew insert before the current section instead of appending
     * @return 0, 2 if read only, 43 for an empty name, 45 if inserting at the
     *         root, 55 if the name contains the section delimiter
     */
    public int newSection(String pathname, boolean makenew) throws DomainException {
        TBLPage lagPage = null;
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference

        int pathLen = pathname.length();

        if ((flags & 2) == 2) {
            return 2;
        }
        if (pathLen<=0 || (pathname.charAt(0) == '\0')) {
            return 43;
        }
        if ((pathname.indexOf(rootSlash)) > 0) {
            return 55;
        }

        int csect = tblFile.allocSpace(22 + pathLen);
        if (csect == 0) {
            return 40;
        }

        int sect = tblFile.referSpace(csect, ppg);
        TBLPage PPG = ppg[0];
        if (sect == 0) {
            return 40;
        }

        if (PPG.mappedBuffer != null) {
            DomainByteArrayFileMap.fill(PPG.mappedBuffer, sect, sect + 22 - 1, (byte) 0);
            PPG.mappedBuffer.putByte(sect + 0, (byte) 2);
            DomainByteArrayFileMap.arraycopy(pathname.getBytes(), 0, PPG.mappedBuffer, sect + 21, pathLen);
            PPG.mappedBuffer.putByte(sect + pathLen + 21, (byte) 0);
            refSect = sect;
            mappedRefSectBuf = PPG.mappedBuffer;
        } else {
            Arrays.fill(PPG.unmappedBuffer, sect, sect + 22 - 1, (byte) 0);
            PPG.unmappedBuffer[sect + 0] = 2;
            System.arraycopy(pathname.getBytes(), 0, PPG.unmappedBuffer, sect + 21, pathLen);
            PPG.unmappedBuffer[sect + pathLen + 21] = 0;
            refSect = sect;
            unmappedRefSectBuf = PPG.unmappedBuffer;
        }

        if (curSect != 0) {
            int ref;
            TBLPage refPage;
            int lag;

            if (makenew) {
                // inserting a section before the current one
                if (parSect == 0) {
                    return 45;
                }

                int osect;
                if (PPG.mappedBuffer != null) {
                    TBLTable.putLong(PPG.mappedBuffer, sect + 5, parSect);
                    TBLTable.putLong(PPG.mappedBuffer, sect + 1, curSect);
                    // find the sibling that precedes the current section
                    ref = tblFile.referSpace(parSect, ppg);
                    refPage = ppg[0];
                    if (ref == 0) {
                        return 40;
                    }
                    lag = 0;
                    for (osect = (int) TBLTable.getLong(refPage.mappedBuffer, ref + 9); osect != 0
                            && osect != curSect; osect = (int) TBLTable.getLong(refPage.mappedBuffer, ref + 1)) {
                        ref = tblFile.referSpace(osect, ppg);
                        refPage = ppg[0];
                        if (ref == 0) {
                            return 40;
                        }
                        lag = ref;
                        lagPage = refPage;
                    }
                } else {
                    TBLTable.putLong(PPG.unmappedBuffer, sect + 5, parSect);
                    TBLTable.putLong(PPG.unmappedBuffer, sect + 1, curSect);
                    // find the sibling that precedes the current section
                    ref = tblFile.referSpace(parSect, ppg);
                    refPage = ppg[0];
                    if (ref == 0) {
                        return 40;
                    }
                    lag = 0;
                    for (osect = (int) TBLTable.getLong(refPage.unmappedBuffer, ref + 9); osect != 0
                            && osect != curSect; osect = (int) TBLTable.getLong(refPage.unmappedBuffer, ref + 1)) {
                        ref = tblFile.referSpace(osect, ppg);
                        refPage = ppg[0];
                        if (ref == 0) {
                            return 40;
                        }
                        lag = ref;
                        lagPage = refPage;
                    }
                }
                if (osect == 0) {
                    return 29;
                }
            } else {
                // appending to the current section: find its last subsection
                if (PPG.mappedBuffer != null) {
                    TBLTable.putLong(PPG.mappedBuffer, sect + 5, curSect);
                    parSect = curSect;
                    ref = tblFile.referSpace(curSect, ppg);
                    refPage = ppg[0];
                    if (ref == 0) {
                        return 40;
                    }
                    lag = 0;
                    for (int osect = subSect; osect != 0; osect = (int) TBLTable.getLong(refPage.mappedBuffer, ref + 1)) {
                        ref = tblFile.referSpace(osect, ppg);
                        refPage = ppg[0];
                        if (ref == 0) {
                            return 40;
                        }
                        lag = ref;
                        lagPage = refPage;
                    }
                } else {
                    TBLTable.putLong(PPG.unmappedBuffer, sect + 5, curSect);
                    parSect = curSect;
                    ref = tblFile.referSpace(curSect, ppg);
                    refPage = ppg[0];
                    if (ref == 0) {
                        return 40;
                    }
                    lag = 0;
                    for (int osect = subSect; osect != 0; osect = (int) TBLTable.getLong(refPage.unmappedBuffer, ref + 1)) {
                        ref = tblFile.referSpace(osect, ppg);
                        refPage = ppg[0];
                        if (ref == 0) {
                            return 40;
                        }
                        lag = ref;
                        lagPage = refPage;
                    }
                }
            }

            // point whatever we found to the new section
            if (refPage.mappedBuffer != null) {
                if (lag == 0) {
                    TBLTable.putLong(refPage.mappedBuffer, ref + 9, csect);
                    refPage.modifiedPage();
                } else {
                    TBLTable.putLong(lagPage.mappedBuffer, lag + 1, csect);
                    lagPage.modifiedPage();
                }
            } else {
                if (lag == 0) {
                    TBLTable.putLong(refPage.unmappedBuffer, ref + 9, csect);
                    refPage.modifiedPage();
                } else {
                    TBLTable.putLong(lagPage.unmappedBuffer, lag + 1, csect);
                    lagPage.modifiedPage();
                }
            }
        }

        // the new section becomes current
        nextSect = (makenew && curSect != 0) ? curSect : 0;
        curSect = csect;
        refSect = sect;
        subSect = 0;
        firstTag = 0;
        tableDef = 0;
        curTag = 0;
        nextTag = 0;
        return 0;
    }

    /**
     * Restores the table attached to the current section, or null if there is
     * none. If refresh is set, the prototypes are restored first.
     *
     * @param tables receives the table
     * @return 0, 43 if there is no current section, or the restore error
     */
    public int getSectionTable(TBLTable[] tables, boolean refresh) throws DomainException {
        if (curSect == 0) {
            return 43;
        }
        if (tableDef == 0) {
            tables[0] = null;
            return 0;
        }
        if (refresh) {
            int rc = tblFile.restorePrototypes();
            if (rc != 0) {
                return rc;
            }
        }
        int stat = tblFile.restoreTable(tableDef, null, tables, refresh);
        return stat;
    }

    /**
     * Adds a tag to the current section and makes it current. With mode set
     * the tag is inserted before the current tag, otherwise it is added after
     * the current tag, or after the last tag if there is no current tag.
     *
     * @param name
     * @param value
     * @param mode insert before the current tag
     * @return 0, 36 if read only, 55 if the name contains the section
     *         delimiter, 45 if there is no current section, 46 for an empty name
     */
    public int newTag(String name, String value, boolean mode) throws DomainException {
        int sect = 0;
        int tag = 0;
        int nlen;
        int vlen;
        int csect;

        if ((flags & 2)==2) {
            return 36;
        }
        
        if( name.indexOf(rootSlash)>=0){
            return 55;
        }

        if (curSect == 0) {
            return 45;
        }
        if (name.length() <= 0 || name.charAt(0) == '\0') {
            return 46;
        }

        nlen = name.length();
        vlen = value.length();
        
        // next link, name, terminator, value, terminator
        int needed = 6 + nlen + vlen;
        csect = tblFile.allocSpace(needed);

        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        tag = tblFile.referSpace(csect, ppg);
        TBLPage tagPg = ppg[0];
        TBLPage PPG = tagPg;
        if (tag == 0) {
            return 38;
        }
        sect = tag;

        if (PPG.mappedBuffer != null) {
            TBLTable.putLong(PPG.mappedBuffer, sect, 0);
            sect += Integer.BYTES;

            DomainByteArrayFileMap.arraycopy(name.getBytes(), 0, PPG.mappedBuffer, sect, nlen);
            PPG.mappedBuffer.putByte(sect + nlen, (byte) 0); // term the string
            sect += nlen + 1; // add byte for null term
            DomainByteArrayFileMap.arraycopy(value.getBytes(), 0, PPG.mappedBuffer, sect, vlen);
            PPG.mappedBuffer.putByte(sect + vlen, (byte) 0); // term the string

            if (firstTag == 0) {
                // This is the first tag for the section; link it from the section.
                firstTag = csect;
                sect = tblFile.referSpace(curSect, ppg);
                PPG = ppg[0];
                TBLTable.putLong(PPG.mappedBuffer, sect + 13, csect);
                PPG.modifiedPage();
                nextTag = 0;
            } else {
                if (mode) {
                    // Find the tag that precedes the current tag
                    sect = 0;
                    for (int bef = firstTag; (bef != 0) && (bef != curTag); bef = (int) TBLTable
                            .getLong(ppg[0].mappedBuffer, sect)) {
                        sect = tblFile.referSpace(bef, ppg);
                        PPG = ppg[0];
                    }

                    if (sect != 0) {
                        nextTag = (int) TBLTable.getLong(PPG.mappedBuffer, sect);
                        TBLTable.putLong(tagPg.mappedBuffer, tag, nextTag);
                        TBLTable.putLong(PPG.mappedBuffer, sect, csect);
                        PPG.modifiedPage();
                    } else {
                        // The current tag is the first one; the new tag becomes the first tag.
                        sect = tblFile.referSpace(curSect, ppg);
                        PPG = ppg[0];
                        nextTag = (int) TBLTable.getLong(PPG.mappedBuffer, sect + 13);
                        TBLTable.putLong(tagPg.mappedBuffer, tag, nextTag);
                        TBLTable.putLong(PPG.mappedBuffer, sect + 13, csect);
                        firstTag = csect;
                        PPG.modifiedPage();
                    }
                } else {
                    // Put the new tag after the current tag.
                    if (curTag == 0) {
                        int rc = lastTag();
                        if (rc != 0) {
                            return rc;
                        }
                    }
                    sect = tblFile.referSpace(curTag, ppg);
                    PPG = ppg[0];
                    nextTag = (int) TBLTable.getLong(PPG.mappedBuffer, sect);
                    TBLTable.putLong(tagPg.mappedBuffer, tag, nextTag);
                    TBLTable.putLong(PPG.mappedBuffer, sect, csect);
                    PPG.modifiedPage();
                }
            }

        } // end particular code for mapped memory
        else {
            TBLTable.putLong(PPG.unmappedBuffer, sect, 0);
            sect += Integer.BYTES;

            System.arraycopy(name.getBytes(), 0, PPG.unmappedBuffer, sect, nlen);
            PPG.unmappedBuffer[sect + nlen] = 0; // term the string
            sect += nlen + 1; // add byte for null term
            System.arraycopy(value.getBytes(), 0, PPG.unmappedBuffer, sect, vlen);
            PPG.unmappedBuffer[sect + vlen] = 0; 

             if (firstTag==0) {
                  // This is the first tag for the section; link it from the section.
                  firstTag = csect;
                  sect = tblFile.referSpace(curSect, ppg);
                  PPG = ppg[0];
                  TBLTable.putLong( PPG.unmappedBuffer, sect+13, csect );
                  PPG.modifiedPage();
                  nextTag = 0;
             }
             else {
                  if (mode) {
                       // Find the tag that precedes the current tag
                       sect = 0;
                       for(int bef = firstTag; (bef != 0) && (bef != curTag); bef = (int) 
                            TBLTable.getLong(ppg[0].unmappedBuffer, sect)) { 
                            sect = tblFile.referSpace(bef, ppg);
                            PPG = ppg[0];
                       }

                       if (sect != 0) {
                            nextTag = (int) TBLTable.getLong(PPG.unmappedBuffer, sect);
                            TBLTable.putLong(tagPg.unmappedBuffer, tag, nextTag );
                            TBLTable.putLong( PPG.unmappedBuffer, sect, csect );
                            PPG.modifiedPage();
                       }
                       else {
                            // The current tag is the first one; the new tag becomes the first tag.
                            sect = tblFile.referSpace(curSect, ppg);
                            PPG = ppg[0];
                            nextTag = (int)TBLTable.getLong( PPG.unmappedBuffer, sect+13 );
                            TBLTable.putLong(tagPg.unmappedBuffer, tag, nextTag );
                            TBLTable.putLong( PPG.unmappedBuffer, sect+13, csect );
                            firstTag = csect;
                            PPG.modifiedPage();
                       }
                  }
                  else {
                       // Put the new tag after the current tag.
                       if (curTag==0) {
                            int rc = lastTag();
                            if (rc != 0) { return rc; }
                       }
                       sect = tblFile.referSpace(curTag, ppg);
                       PPG = ppg[0];
                       nextTag = (int) TBLTable.getLong(PPG.unmappedBuffer,sect);
                       TBLTable.putLong(tagPg.unmappedBuffer, tag, nextTag);
                       TBLTable.putLong(PPG.unmappedBuffer, sect, csect );
                       PPG.modifiedPage();
                  }
             }

        }
        curTag = csect;
        refTag = tag;

        return 0;
    }

    // Loads the tag at the given offset and makes it current.
    public int loadTag(int tag) throws DomainException {
        return loadTag(tag, null);
    }

    public int loadTag(int tag, TBLPage[] ppg) throws DomainException {
        if (ppg == null) {
            ppg = new TBLPage[1]; 
        }

        if (tag == 0) {
            nextTag = 0;
            refTag = 0;
            return 46;
        }

        int sect = tblFile.referSpace(tag, ppg);
        TBLPage PPG = ppg[0];

        if (sect == 0) {
            return 46;
        }

        curTag = tag;
        if (PPG.mappedBuffer != null) {
            nextTag = (int) TBLTable.getLong(PPG.mappedBuffer, sect);
        } else {
            nextTag = (int) TBLTable.getLong(PPG.unmappedBuffer, sect);
        }
        refTag = sect;
        return 0;
    }

    /**
     * Loads the name and the value of the current tag. Either argument may be
     * null if it is not wanted; the value is located behind the loaded name.
     *
     * @param pname
     * @param pvalue
     * @return 0, or 46 if there is no current tag
     */
    public int thisTag(DomainString pname, DomainString pvalue) throws DomainException {
        if (curTag == 0) {
            return 46;
        }
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int sect = tblFile.referSpace(curTag, ppg);
        TBLPage PPG = ppg[0];
        if (sect == 0) {
            return 46;
        }

        if (ppg[0].mappedBuffer != null) {
            if( pname != null ){
                int begin = sect + Integer.BYTES;
                int end = begin;

                while( PPG.mappedBuffer.getByte( end ) != 0) {
                    end++;
                }
                pname.setValue( PPG.mappedBuffer, begin, end - begin);
            }
            if( pvalue != null ){
                int begin = sect + Integer.BYTES;
                while( PPG.mappedBuffer.getByte( begin ) != 0) {
                    begin++;
                }
                begin++;
                int end = begin;

                while( PPG.mappedBuffer.getByte( end ) != 0) {
                    end++;
                }
                pvalue.setValue( PPG.mappedBuffer, begin, end - begin);
            }
        } else {
            if( pname != null ){
                int begin = sect + Integer.BYTES;
                int end = begin;

                while( PPG.unmappedBuffer[end] != 0) {
                    end++;
                }
                pname.setValue( PPG.unmappedBuffer, begin, end - begin);
            }
            if( pvalue != null ){
                int begin = sect + Integer.BYTES;
                while( PPG.unmappedBuffer[begin] != 0) {
                    begin++;
                }
                begin++;
                int end = begin;

                while( PPG.unmappedBuffer[end] != 0) {
                    end++;
                }
                pvalue.setValue( PPG.unmappedBuffer, begin, end - begin);
            }
        }
        return 0;
    }

    // Makes the first tag of the current section current.
    public int firstTag() throws DomainException { 
        return loadTag(firstTag);
    }

    // Moves to the next tag in the current section.
    public int nextTag() throws DomainException {
        return loadTag(nextTag);
    }

    // Moves to the previous tag in the current section. This walks the tag
    // list from the first tag, so it is expensive.
    public int prevTag() throws DomainException {
        int rc;

        int tag = curTag;
        if (tag == 0) {
            return 46;
        }
        rc = loadTag(firstTag);

        while (rc == 0) {
            if (curTag != tag) {
                if (nextTag == tag)
                    return 0;
            } else
                return 46;
            rc = loadTag(nextTag);
        }
        return rc;
    }

    // Moves to the last tag in the current section.
    public int lastTag() throws DomainException {
        int rc = loadTag(firstTag);
        while (rc == 0) {
            if (nextTag == 0)
                return 0;
            rc = loadTag(nextTag);
        }
        return rc;
    }

    /**
     * Finds a tag in the current section and makes it current. A name that
     * contains the section delimiter is first resolved as a section path whose
     * last part is the tag name. Each character of the name is upper-cased
     * before it is compared with the stored name.
     *
     * @param pathname tag name or section path ending in a tag name
     * @param pfile receives the tag value, if not null
     * @return 0, 46 if no tag is found, 43 if the remaining name is still a path
     */
    public int findTag(String pathname, DomainString pfile) throws DomainException {
        
        DomainString leftover = new DomainString( );

        if (pathname.length() <= 0 || pathname.charAt(0) == '\0') {
            return 46;
        }
        
        if (pathname.indexOf(rootSlash) != -1) {
            int rc;
            
            // the search must stop at the tag name, which is not a section
            rc = findSection(pathname, 0, leftover);
            if (rc == 0) {
                return 46;
            } else {
                if (leftover.toString().indexOf(rootSlash) != -1) {
                    return 43;
                }
                pathname = leftover.toString();
            }
        }

        int nameLen = pathname.length();
        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int list = loadTag(firstTag, ppg);

        while (list == 0) {
            boolean match = true;

            if (ppg[0].mappedBuffer != null) {
                int i=0;
                for (; i < nameLen; i++) {
                    if (Character.toUpperCase(pathname.charAt(i)) != ppg[0].mappedBuffer.getByte(refTag + Integer.BYTES + i)) {
                        match = false;
                        break;
                    }
                }
                if (match && ppg[0].mappedBuffer.getByte(refTag + Integer.BYTES + i) != 0) {
                    match = false;
                }
                if (match) {
                    if (pfile != null) {
                        int begin = refTag + Integer.BYTES + nameLen + 1;
                        int end = begin;

                        while( ppg[0].mappedBuffer.getByte( end ) != 0) {
                            end++;
                        }
                        pfile.setValue( ppg[0].mappedBuffer, begin, end - begin);
                    }
                    return 0;
                }
            } else { // for unmapped buffers
                int i=0;
                for (; i < nameLen; i++) {
                    if (Character.toUpperCase(pathname.charAt(i)) != ppg[0].unmappedBuffer[refTag + Integer.BYTES + i]) {
                        match = false;
                        break;
                    }
                }
                if (match && ppg[0].unmappedBuffer[refTag + Integer.BYTES + i] != 0) {
                    match = false;
                }
                if (match) {
                    if (pfile != null) {
                        int begin = refTag + Integer.BYTES + nameLen + 1;
                        int end = begin;

                        while( ppg[0].unmappedBuffer[end] != 0) {
                            end++;
                        }
                        pfile.setValue( ppg[0].unmappedBuffer, begin, end - begin);                                 
                    }
                    return 0;
                }
            }
            list = loadTag(nextTag, ppg);
        }

        return 46;
    }

    /**
     * Unlinks the named tag from the current section. A name that contains
     * the section delimiter is first resolved as a section path whose last
     * part is the tag name. Afterwards there is no current tag.
     *
     * @param tagName
     * @return 0, 36 if read only, or 46 if the tag is not found
     */
    public int deleteTag(String tagName) throws DomainException {
        int csect;
        int lag;
        DomainString ret = new DomainString( );

        if ((flags & 2) == 2) {
            return 36;
        }
        if (tagName.indexOf(rootSlash) != -1) {
            int rc = findSection(tagName, 0, ret );
            if (rc == 0) {
                return 46;
            } else {
                if (ret.toString().indexOf(rootSlash) != -1) {
                    return 46;
                } else {
                    tagName = ret.toString();
                }
            }
        }

        // lag follows the tag before the one being examined
        lag = 0;
        int nameLen = tagName.length();

        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int rc = loadTag(firstTag, ppg);

        while (rc == 0) {
            boolean match = true;

            if (ppg[0].mappedBuffer != null) {
                int i=0;
                for (; i < nameLen; i++) {
                    if (Character.toUpperCase(tagName.charAt(i)) != ppg[0].mappedBuffer.getByte(refTag + Integer.BYTES + i)) {
                        match = false;
                        break;
                    }
                }
                if (match && ppg[0].mappedBuffer.getByte(refTag + Integer.BYTES + i) != 0) {
                    match = false;
                }
                if (match) { // record found
                    break;
                }
            } else { // for unmapped buffers
                int i=0;
                for (; i < nameLen; i++) {
                    if (Character.toUpperCase(tagName.charAt(i)) != ppg[0].unmappedBuffer[refTag + Integer.BYTES + i]) {
                        match = false;
                        break;
                    }
                }
                if (match && ppg[0].unmappedBuffer[refTag + Integer.BYTES + i] != 0) {
                    match = false;
                }
                if (match) { // record found
                    break;
                }
            }
            lag = curTag;
            rc = loadTag(nextTag, ppg);
        }

        if (rc != 0) {
            return rc;
        }

        rc = nextTag;

        // link the previous tag, or the section, past the deleted tag
        if (ppg[0].mappedBuffer != null) {
            if (lag != 0) {
                csect = tblFile.referSpace(lag, ppg);
                TBLTable.putLong(ppg[0].mappedBuffer, csect, rc);
            } else {
                firstTag = rc;
                csect = tblFile.referSpace(curSect, ppg);
                TBLTable.putLong(ppg[0].mappedBuffer, csect + 13, rc);
            }
        } else {
            if (lag != 0) {
                csect = tblFile.referSpace(lag, ppg);
                TBLTable.putLong(ppg[0].unmappedBuffer, csect, rc);
            } else {
                firstTag = rc;
                csect = tblFile.referSpace(curSect, ppg);
                TBLTable.putLong(ppg[0].unmappedBuffer, csect + 13, rc);
            }
        }
        ppg[0].modifiedPage();
        
        curTag = 0;
        nextTag = 0;
        refTag = 0;
        return 0;
    }

    // Replaces the current tag by a new tag record with the given name and
    // value, linked in at the same place, and makes the new tag current.
    public int replaceTag(String tagName, String tagValue) throws DomainException {
        int csect;
        int trajectory = curTag;
        if (trajectory == 0) {
            return 46;
        }
        int vlen = tagValue.length();
        int nlen = tagName.length();
        int needed = 6 + nlen + vlen;
        csect = tblFile.allocSpace(needed);

        TBLPage[] ppg = new TBLPage[1]; // We do this for pass by reference
        int newTagLoc = tblFile.referSpace(csect, ppg);  // newTagLoc for new tag location
        TBLPage PPG = ppg[0];
        if (newTagLoc == 0) {
            return 38;
        }
        int sect = newTagLoc;

        if (ppg[0].mappedBuffer != null) {
            TBLTable.putLong(PPG.mappedBuffer, sect, nextTag);
            sect += Integer.BYTES;
    
            DomainByteArrayFileMap.arraycopy(tagName.getBytes(), 0, PPG.mappedBuffer, sect, nlen);
            ppg[0].mappedBuffer.putByte(sect + nlen, (byte) 0); // term the string
            sect += nlen + 1; // add byte for null term
            DomainByteArrayFileMap.arraycopy(tagValue.getBytes(), 0, PPG.mappedBuffer, sect, vlen);
            ppg[0].mappedBuffer.putByte(sect + vlen, (byte) 0); // term the string
            if (firstTag == trajectory) {
                // the replaced tag is the first tag of the section
                sect = tblFile.referSpace(curSect, ppg);
                PPG = ppg[0];
                TBLTable.putLong(PPG.mappedBuffer, sect + 13, csect);
                PPG.modifiedPage();
                firstTag = csect;
                return loadTag(csect);
            }
    
            // Find the tag that links to the replaced tag
            int rc = loadTag(firstTag);
            while (rc == 0) {
                if (nextTag == trajectory) {
                    break;
                }
                rc = loadTag(nextTag);
            }
            if (rc != 0) {
                return rc;
            }
            sect = tblFile.referSpace(curTag, ppg);
            PPG = ppg[0];
            TBLTable.putLong(PPG.mappedBuffer, sect, csect);
            PPG.modifiedPage();
        } else {
            TBLTable.putLong(PPG.unmappedBuffer, sect, nextTag);
            sect += Integer.BYTES;
    
            System.arraycopy(tagName.getBytes(), 0, PPG.unmappedBuffer, sect, nlen);
            ppg[0].unmappedBuffer[sect + nlen] = 0; // term the string
            sect += nlen + 1; // add byte for null term
            System.arraycopy(tagValue.getBytes(), 0, PPG.unmappedBuffer, sect, vlen);
            ppg[0].unmappedBuffer[sect + vlen] = 0; // term the string
            if (firstTag == trajectory) {
                // the replaced tag is the first tag of the section
                sect = tblFile.referSpace(curSect, ppg);
                PPG = ppg[0];
                TBLTable.putLong(PPG.unmappedBuffer, sect + 13, csect);
                PPG.modifiedPage();
                firstTag = csect;
                return loadTag(csect);
            }
    
            // Find the tag that links to the replaced tag
            int rc = loadTag(firstTag);
            while (rc == 0) {
                if (nextTag == trajectory) {
                    break;
                }
                rc = loadTag(nextTag);
            }
            if (rc != 0) {
                return rc;
            }
            sect = tblFile.referSpace(curTag, ppg);
            PPG = ppg[0];
            TBLTable.putLong(PPG.unmappedBuffer, sect, csect);
            PPG.modifiedPage();
        }
        return loadTag(csect);
    }

    /**
     * Gives the current tag a new name. A name that fits is written in place
     * with the value moved behind it; a longer one replaces the tag record.
     *
     * @param pname
     * @return 0, 36 if read only, 46 if there is no current tag or name,
     *         55 if the name contains the section delimiter
     */
    public int renameTag(String pname) throws DomainException {
        if( (flags & 2)==2){
            return 36;
        }
        if( curTag == 0  || pname.length()<=0 || pname.charAt(0) == '\0' ) {
            return 46;
        }
        int oldtag;
        int nlen = pname.length();
        if (pname.indexOf(rootSlash)>=0) {
            return 55;
        }

        TBLPage[] ppg = new TBLPage[1];
        int tag = tblFile.referSpace( curTag,ppg);
        TBLPage PPG  = ppg[0];
        if (tag == 0) {
            return 46;
        }
        oldtag = tag + Integer.BYTES; 

        int begin = oldtag;
        int end = begin;
        String oldnameStr;
        String oldvalueStr;
        if( ppg[0].mappedBuffer != null ) {
            // get old name
            while( PPG.mappedBuffer.getByte( end ) != 0) {
                end++;
            }
            byte[] oldname = ppg[0].mappedBuffer.getBytes(begin, end - begin);
            oldnameStr = new String(oldname);
            begin = end + 1;
            end = begin;

            // get old value
            while( PPG.mappedBuffer.getByte( end ) != 0) {
                end++;
            }
            byte[] oldvalue = ppg[0].mappedBuffer.getBytes(begin, end - begin);
            oldvalueStr = new String(oldvalue);
            
            int vlen = oldvalueStr.length();
            
            // the new name fits in place; the value moves up behind it
            if( oldnameStr.length() >= nlen ) {
                  int vbegin = oldtag + nlen + 1;
                  DomainByteArrayFileMap.arraycopy( pname.getBytes(), 0,  
                        PPG.mappedBuffer, oldtag, nlen );
                  PPG.mappedBuffer.putByte( oldtag + nlen, (byte)0 );
                  DomainByteArrayFileMap.arraycopy( oldvalueStr.getBytes(), 0,  
                        PPG.mappedBuffer, vbegin, vlen );
                  PPG.mappedBuffer.putByte( vbegin + vlen, (byte)0 );
                  PPG.modifiedPage();
                  return 0;
            }
        } else {
            // get old name
            while( ppg[0].unmappedBuffer[ end ] != 0) {
                end++;
            }
            oldnameStr = new String(ppg[0].unmappedBuffer, begin, end - begin);
            begin = end + 1;
            end = begin;
            
            // get old value
            while( ppg[0].unmappedBuffer[ end ] != 0) {
                  end++;
            }
            oldvalueStr = new String(ppg[0].unmappedBuffer, begin, end - begin);

            int vlen = oldvalueStr.length(); 

            // the new name fits in place; the value moves up behind it
            if( oldnameStr.length() >= nlen )  { 
                  int vbegin = oldtag + nlen + 1;
                  System.arraycopy( pname.getBytes(), 0,
                          PPG.unmappedBuffer, oldtag, nlen );
                  PPG.unmappedBuffer[ oldtag + nlen ] = (byte)0;
                  System.arraycopy( oldvalueStr.getBytes(), 0,
                          PPG.unmappedBuffer, vbegin, vlen );
                  PPG.unmappedBuffer[ vbegin + vlen ] = (byte)0;
                  PPG.modifiedPage();
                  return 0;
            }
        }

        // replace this tag with the new tag
        return replaceTag( pname, oldvalueStr );
    }

    /**
     * Gives the current tag a new value. A value that fits is written in
     * place; a longer one replaces the tag record.
     *
     * @param pvalue
     * @return 0, 36 if read only, 46 if there is no current tag
     */
    public int updateTag(String pvalue) throws DomainException {
        if( (flags & 2)==2){
             return 36;
        }
       if ( curTag == 0 ) {     // This data does not contain a valid tag.
           return 46;
       }
       TBLPage[] ppg = new TBLPage[1];
       int tag = tblFile.referSpace( curTag,ppg);
       TBLPage PPG  = ppg[0];
       if (tag == 0) {
           return 46;
       }

       int vlen; // length of the found value
       int begin = tag + Integer.BYTES;  // start of the tag name
       int end = begin;
       String oldnameStr = "";
       if( PPG.mappedBuffer != null ) {
            // get old name
            while( PPG.mappedBuffer.getByte( end ) != 0) {
                  end++;
            }
            oldnameStr = new String(PPG.mappedBuffer.getBytes(begin, end - begin));
            begin = end + 1;
            end = begin;

            // get old value
            while( PPG.mappedBuffer.getByte( end ) != 0) {
                 end++;
            }
            String oldvalueStr = new String(PPG.mappedBuffer.getBytes(begin, end - begin));
            vlen = oldvalueStr.length();

            // the new value fits in place
            if ( vlen >= pvalue.length() ) {
                  DomainByteArrayFileMap.arraycopy( pvalue.getBytes(), 0, 
                          PPG.mappedBuffer, begin ,  pvalue.length() );
                  PPG.mappedBuffer.putByte( begin + pvalue.length(), (byte)0 );
                  PPG.modifiedPage();
                  return 0;
            }
       } else { // unmapped page
            // get old name
            while( ppg[0].unmappedBuffer[ end ] != 0) {
                end++;
            }
            byte[] oldnameBytes = new byte[end-begin];
            System.arraycopy(ppg[0].unmappedBuffer, begin, oldnameBytes, 0, end - begin);
            oldnameStr = new String(oldnameBytes);
            begin = end + 1;
            end = begin;

            // get old value
            while( ppg[0].unmappedBuffer[ end ] != 0) {
                 end++;
            }
            byte[] oldvalueBytes = new byte[end-begin];
            System.arraycopy(ppg[0].unmappedBuffer, begin, oldvalueBytes, 0, end - begin);
            String oldvalueStr = new String(oldvalueBytes);
            // the new value fits in place
            vlen = oldvalueStr.length();
            if ( vlen >= pvalue.length() ) {
                  System.arraycopy( pvalue.getBytes(), 0,
                          PPG.unmappedBuffer, begin ,  pvalue.length() );
                  PPG.unmappedBuffer[ begin + pvalue.length()] = (byte)0;
                  PPG.modifiedPage();
                  return 0;
            }
        }
        return replaceTag( oldnameStr, pvalue );
    }

    // Saves the table and attaches it to the current section.
    public int TblAttachTable(TBLTable tables) throws DomainException {
        if (tables == null) {
            return 0;
        }
        if (tblFile == null) {
            throw new DomainException("ASSERT(th->tblfile)");
        }

        if (curSect == 0) {
            return 45;
        }
        TBLPage[] pages = new TBLPage[1]; // We do this for pass by reference
        int rec = tblFile.referSpace(curSect, pages);
        TBLPage page = pages[0];
        if (rec == -1) {
            return 40;
        }
        tblFile.holdPage(page);

        int[] recAry = new int[1];
        recAry[0] = rec + 17;
        int rc = tblFile.saveTable(0, page, recAry, tables);
        if (rc != 0) {
            tblFile.releasePage(page);
            return rc;
        }

        if (page.mappedBuffer != null) {
            tableDef = (int) TBLTable.getLong(page.mappedBuffer, rec + 17);
        } else {
            tableDef = (int) TBLTable.getLong(page.unmappedBuffer, rec + 17);
        }

        page.modifiedPage();
        tblFile.releasePage(page);
        return 0;
    }

}
