package com.ralmemex.domain.db;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainEcNumber;

/**
 * A position in a frame of a database file: the file's slot in the open
 * file list, the frame's address in the file, and, once the frame is loaded
 * by DBControl.getFrame, the file's bytes and the read index within them.
 */
public final class DBHandle {

    int fd;                                 /* Slot of the file in DBControl's list */
    int ptr;                                /* Address of the frame in the file     */
    DomainByteArrayFileMap mappedBuf;       /* File bytes, when mapped              */
    byte[] unmappedBuf;                     /* File bytes, when loaded              */
    int bufIndex;                           /* Read index in the file bytes         */

    public DBHandle() {
    }

    public DBHandle(int fp, int fd) {
        this.ptr = fp;
        this.fd = fd;
    }

    public DBHandle(DBHandle other) {
        fd = other.fd;
        ptr = other.ptr;
        mappedBuf = other.mappedBuf;
        unmappedBuf = other.unmappedBuf;
        bufIndex = other.bufIndex;
    }

    public void reset() {
        fd = 0;
        ptr = 0;
        mappedBuf = null;
        unmappedBuf = null;
        bufIndex = 0;
    }

    public void setPtr(int fp) {
        ptr = fp;
    }

    public DomainByteArrayFileMap getMappedBuf() {
        return mappedBuf;
    }

    public byte[] getUnmappedBuf() {
        return unmappedBuf;
    }

    public int getBufIndex() {
        return bufIndex;
    }

    public void setBufIndex(int index) {
        bufIndex = index;
    }

    /** Reads the number at the read index and moves past it. */
    public int getNumber() {
        int[] count = new int[1];
        int value;
        if (mappedBuf != null) {
            value = DomainEcNumber.EcGetNumber(mappedBuf, bufIndex, count);
        } else {
            value = DomainEcNumber.EcGetNumber(unmappedBuf, bufIndex, count);
        }
        bufIndex += count[0];
        return value;
    }

    /** Reads len bytes at the read index and moves past them. */
    public byte[] getByteArray(int len) {
        byte[] bytes;
        if (mappedBuf != null) {
            bytes = mappedBuf.getBytes(bufIndex, len);
        } else {
            bytes = new byte[len];
            System.arraycopy(unmappedBuf, bufIndex, bytes, 0, len);
        }
        bufIndex += len;
        return bytes;
    }
}
