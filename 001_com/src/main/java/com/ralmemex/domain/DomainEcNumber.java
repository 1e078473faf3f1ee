/*
 * Decodes compact variable-length integers and NUL-terminated strings from either a plain byte
 * array or a DomainByteArrayFileMap. An instance keeps a read cursor, offset, over one source,
 * uses the mapped source when it is set, and advances the cursor by the bytes each read consumes.
 * The static methods do the same work at a given index and report the byte count through a
 * one-element array or a return value. A number begins with one byte. If bit 0x80 is clear, that
 * byte is the value. If it is set, 0x40 marks the number negative, bits 0x38 give how many
 * big-endian bytes follow, and the low three bits are the leading bits of the magnitude.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.db.DBHandle;

public final class DomainEcNumber {
    final private static int EcG_SIGNMASK = 0xFF;       /* 8 bits */
    final private static int EcG_EXTBIT = 0x80;         /* Extension bit */
    final private static int EcG_SIGNBIT = 0x40;        /* Sign bit, if extended */
    final private static int EcG_COUNTMASK = 0x38;      /* num bytes - 1, 3 bits */
    final private static int EcG_SEEDMASK = 0x07;       /* bits of seed, 3 bits */

    /**
     * Each constructor sets only one of unmappedData and mappedData, and every reader tests
     * mappedData first.
     */
    byte[] unmappedData;
    DomainByteArrayFileMap mappedData;
    int offset;
    /**
     * An absolute end index into the source, not a length counted from offset.
     */
    int len;

    /**
     * Scratch slot through which EcGetNumber reports the byte count back to getEcNumber; all reads
     * on this instance share it.
     */
    int[] count = new int[1];

    public DomainEcNumber(byte[] data) {
        unmappedData = data;
        offset = 0;
        len = unmappedData.length;
    }
    public DomainEcNumber(byte[] data, int _offset) {
        unmappedData = data;
        offset = _offset;
        len = unmappedData.length;
    }
    public DomainEcNumber(DomainByteArrayFileMap mappedData, int _offset) {
        this.mappedData = mappedData;
        offset = _offset;
        len = mappedData.length();
    }

    public int getOffset() {
        return offset;
    }

    public int getLen() {
        return len;
    }

    public byte[] getUnmappedData() {
        return unmappedData;
    }

    public DomainByteArrayFileMap getMappedData() {
        return mappedData;
    }

    /**
     * A move that would land at len or beyond, or below zero, returns -1 and leaves offset
     * unchanged. Otherwise the new offset is returned.
     */
    public int incOffset(int amount) {
        int newOffset = offset + amount;
        if (newOffset >= len || newOffset < 0) return -1;
        offset += amount;
        return offset;
    }

    /**
     * Decodes at offset and moves offset past every byte of the number, for example by 3 for the
     * bytes 0x89 0x01 0x2C.
     */
    public int getEcNumber() {
        int val;

        int index = offset;
        if (mappedData != null) {
            val = EcGetNumber(mappedData, index, count);
        } else {
            val = EcGetNumber(unmappedData, index,count);
        }
        offset += count[0];

        return val;
    }

    /**
     * Advances offset by the encoded length without building the value.
     */
    public void skipEcNumber() {
        int index = offset;
        if (mappedData != null) {
            offset += EcSkipNumber(mappedData, index);
        } else {
            offset += EcSkipNumber(unmappedData, index);
        }
    }

    /**
     * Reads from offset up to the next NUL byte or up to len. With bytes 'A','B',0,'C' and offset
     * 0, the result is "AB" and offset becomes 3, just past the terminator. If no NUL appears
     * before len, the rest of the data is taken and offset ends at len.
     */
    public DomainString getEcString() {
        int slen = 0, i;

        for (i = offset; i < len
            && (mappedData != null ? mappedData.getByte(i) != 0 : unmappedData[i] != 0); i++);

        if (i >= len) {
            slen = len - offset;
            i = len - 1;
        } else {
            slen = i - offset;
        }

        DomainString s = null;

        if (mappedData != null) {
            s = new DomainString(mappedData, offset, slen);
        } else {
            s = new DomainString(unmappedData, offset, slen);
        }

        offset = i + 1;

        return s;
    }

    /**
     * Same scan as getEcString, starting at dataIndex, but count[0] receives only the string
     * length. When a terminator was found, a caller must add one to step over it.
     */
    public static DomainString EcGetString(byte[] data,
                                           int dataIndex, int[] count) {
                int slen = 0, i;

                int len = data.length;

                for (i = dataIndex; i < len && data[i] != 0; i++);

                if (i >= len) {
                    slen = len - dataIndex;
                    i = len - 1;
                } else {
                    slen = i - dataIndex;
                }

                DomainString    s = new DomainString(data, dataIndex, slen);

                count[0] = slen;

                return s;
    }

    public static DomainString EcGetString(DomainByteArrayFileMap data,
                                           int dataIndex, int[] count) {
                int slen = 0, i;

                int len = data.length();

                for (i = dataIndex; i < len && data.getByte(i) != 0; i++);

                if (i >= len) {
                    slen = len - dataIndex;
                    i = len - 1;
                } else {
                    slen = i - dataIndex;
                }

                DomainString    s = new DomainString(data, dataIndex, slen);

                count[0] = slen;

                return s;
    }

    /**
     * A first byte without bit 0x80 is a one-byte number from 0 to 127, and count[0] stays 1.
     */
    public static int EcGetNumber(byte[] data, int dataIndex, int[] count) {
            int val;

            count[0] = 1;
            val = data[dataIndex++];

            if ((val & EcG_EXTBIT) != 0) {
                val = EcGetNumberInner(val, data, dataIndex, count);
            }
            return val;
    }

    public static int EcGetNumber(DomainByteArrayFileMap data, int dataIndex, int[] count) {
        int val;

        count[0] = 1;
        val = data.getByte(dataIndex++);

        if ((val & EcG_EXTBIT) != 0) {
            val = EcGetNumberInner(val, data, dataIndex, count);
        }

        return val;
    }

    /**
     * Example: 0x89 0x01 0x2C has the extension bit, no sign, one following byte and seed 1,
     * giving (1 << 8) + 0x2C = 300 with count[0] ending at 2. The bytes 0xC9 0x01 0x2C give -300.
     * With more than three following bytes, the earliest bits are shifted out of the 32-bit int.
     */
    private static int EcGetNumberInner(int local, byte[] data, int dataIndex, int[] count) {
        boolean sign = (local & EcG_SIGNBIT) != 0;
        int cnt = ((local & EcG_COUNTMASK) >> 3);
        local &= EcG_SEEDMASK;

        while (cnt > 0) {
            local <<= 8;
            // Masking with 0xFF undoes Java's sign extension, so each byte adds a value from 0 to
            // 255.
            local += data[dataIndex++] & 0xFF;
            cnt--;
            count[0]++;
        }

        if (sign) return -local;
        return local;
    }

    private static int EcGetNumberInner(int local, DomainByteArrayFileMap data, int dataIndex, int[] count) {
        boolean sign = (local & EcG_SIGNBIT) != 0;
        int cnt = ((local & EcG_COUNTMASK) >> 3);
        local &= EcG_SEEDMASK;

        while (cnt > 0) {
            local <<= 8;
            local += data.getByte(dataIndex++) & 0xFF;
            cnt--;
            count[0]++;
        }

        if (sign) return -local;
        return local;
    }

    /**
     * Works out the encoded length from the first byte alone: one, plus the following-byte count
     * when the extension bit is set.
     */
    public static void EcSkipNumber(byte[] data, int dataIndex, int[] count) {
        int val;

        count[0] = 1;
        val = data[dataIndex++];

        if ((val & EcG_EXTBIT) != 0) {
            count[0] += (val & EcG_COUNTMASK) >> 3;
        }
    }

    public static void EcSkipNumber(DomainByteArrayFileMap data, int dataIndex, int[] count) {
        int val;

        count[0] = 1;
        val = data.getByte(dataIndex++);

        if ((val & EcG_EXTBIT) != 0) {
            count[0] += (val & EcG_COUNTMASK) >> 3;
        }
    }

    /**
     * Returns the same length instead of writing it to an array.
     */
    public static int EcSkipNumber(byte[] data, int dataIndex) {
        int count = 1;
        int val = data[dataIndex++];

        if ((val & EcG_EXTBIT) != 0) {
            count += (val & EcG_COUNTMASK) >> 3;
        }

        return count;
    }

    public static int EcSkipNumber(DomainByteArrayFileMap data, int dataIndex) {
        int count = 1;
        int val = data.getByte(dataIndex++);

        if ((val & EcG_EXTBIT) != 0) {
            count += (val & EcG_COUNTMASK) >> 3;
        }

        return count;
    }

    /**
     * Reads the first byte at the handle's buffer index from whichever buffer the handle holds,
     * then moves that index past the whole number.
     */
    public static void EcSkipNumber(DBHandle fd) {
        int count = 1;
        int val;
        int bufIndex = fd.getBufIndex();

        if (fd.getMappedBuf() != null) {
            val = fd.getMappedBuf().getByte(bufIndex);
        } else {
            val = fd.getUnmappedBuf()[bufIndex];
        }

        if ((val & EcG_EXTBIT) != 0) {
            count += (val & EcG_COUNTMASK) >> 3;
        }

        fd.setBufIndex(bufIndex + count);
    }
}
