package com.ralmemex.domain;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A file seen as one byte array, read page by page.
 * Pages are read from the file when first touched and kept in a cache of
 * the most recently used pages. The file itself is never written: a page
 * that is changed stays in memory for the life of the map. Without a file
 * the map is a byte array in memory that grows as it is written.
 */
public final class DomainByteArrayFileMap {

    private final int pageSize;
    private final int cachePages;
    private RandomAccessFile file;
    private int length;

    // clean pages, least recently used first
    private final LinkedHashMap<Integer, byte[]> cache = new LinkedHashMap<Integer, byte[]>(16, 0.75f, true);
    // changed pages, never dropped
    private final Map<Integer, byte[]> held = new HashMap<Integer, byte[]>();
    // whole contents, once cacheAll has been called
    private byte[] all;

    public DomainByteArrayFileMap(int pageSize, int cachePages, File fd) throws DomainException {
        this.pageSize = pageSize;
        this.cachePages = Math.max(1, cachePages);
        if (fd != null) {
            try {
                file = new RandomAccessFile(fd, "r");
                length = (int) file.length();
            } catch (IOException ex) {
                throw new DomainException(1295, new Object[]{fd.getPath()});
            }
        }
    }

    public synchronized int length() {
        return length;
    }

    public synchronized byte getByte(int index) {
        check(index, 1);
        if (all != null) return all[index];
        return page(index / pageSize, false)[index % pageSize];
    }

    public synchronized byte[] getBytes(int index, int len) {
        byte[] dest = new byte[len];
        copyOut(index, dest, 0, len);
        return dest;
    }

    /** Returns the NUL-terminated string that starts at index. */
    public synchronized DomainString getDomainString(int index) {
        int end = index;
        while (end < length && getByte(end) != 0) end++;
        return new DomainString(this, index, end - index);
    }

    public synchronized void putByte(int index, byte value) {
        grow(index + 1);
        if (all != null) {
            all[index] = value;
        } else {
            page(index / pageSize, true)[index % pageSize] = value;
        }
    }

    public synchronized void putBytes(int index, byte[] src) {
        copyIn(src, 0, index, src.length);
    }

    /**
     * Returns the buffer of the page that holds index. The buffer is the
     * map's own, so what is written into it becomes part of the map.
     */
    public synchronized byte[] getPage(int index) {
        if (all != null) unpackAll();
        grow(index + 1);
        return page(index / pageSize, true);
    }

    /**
     * Reads the whole contents into one array and returns it. From then on
     * the map works on that array, so the array stays in step with the map.
     */
    public synchronized byte[] cacheAll() {
        if (all == null) {
            byte[] data = new byte[length];
            copyOut(0, data, 0, length);
            all = data;
            cache.clear();
            held.clear();
        }
        return all;
    }

    public synchronized void close() {
        cache.clear();
        held.clear();
        all = null;
        if (file != null) {
            try {
                file.close();
            } catch (IOException ex) {
            }
            file = null;
        }
    }

    /** Copies len bytes of the map starting at srcPos into dest. */
    public static void arraycopy(DomainByteArrayFileMap src, int srcPos, byte[] dest, int destPos, int len) {
        src.copyOut(srcPos, dest, destPos, len);
    }

    /** Copies len bytes of src into the map starting at destPos. */
    public static void arraycopy(byte[] src, int srcPos, DomainByteArrayFileMap dest, int destPos, int len) {
        dest.copyIn(src, srcPos, destPos, len);
    }

    /** Copies between maps; the ranges may overlap, as with System.arraycopy. */
    public static void arraycopy(DomainByteArrayFileMap src, int srcPos, DomainByteArrayFileMap dest, int destPos, int len) {
        dest.copyIn(src.getBytes(srcPos, len), 0, destPos, len);
    }

    /** Fills the bytes from fromIndex up to, but not including, toIndex, as Arrays.fill does. */
    public static void fill(DomainByteArrayFileMap map, int fromIndex, int toIndex, byte value) {
        if (fromIndex > toIndex) throw new IllegalArgumentException("fromIndex(" + fromIndex + ") > toIndex(" + toIndex + ")");
        synchronized (map) {
            for (int i = fromIndex; i < toIndex; i++) map.putByte(i, value);
        }
    }

    private synchronized void copyOut(int index, byte[] dest, int destPos, int len) {
        check(index, len);
        if (all != null) {
            System.arraycopy(all, index, dest, destPos, len);
            return;
        }
        while (len > 0) {
            int in = index % pageSize;
            int n = Math.min(len, pageSize - in);
            System.arraycopy(page(index / pageSize, false), in, dest, destPos, n);
            index += n;
            destPos += n;
            len -= n;
        }
    }

    private synchronized void copyIn(byte[] src, int srcPos, int index, int len) {
        if (index < 0 || len < 0) throw new IndexOutOfBoundsException("Index " + index + " length " + len);
        grow(index + len);
        if (all != null) {
            System.arraycopy(src, srcPos, all, index, len);
            return;
        }
        while (len > 0) {
            int in = index % pageSize;
            int n = Math.min(len, pageSize - in);
            System.arraycopy(src, srcPos, page(index / pageSize, true), in, n);
            index += n;
            srcPos += n;
            len -= n;
        }
    }

    private void check(int index, int len) {
        if (index < 0 || len < 0 || index + len > length) {
            throw new IndexOutOfBoundsException("Index " + index + " length " + len + " out of bounds for length " + length);
        }
    }

    // Extends a map without a file, or a file map being written past its end.
    private void grow(int newLength) {
        if (newLength <= length) return;
        if (all != null) {
            byte[] data = new byte[newLength];
            System.arraycopy(all, 0, data, 0, length);
            all = data;
        }
        length = newLength;
    }

    private void unpackAll() {
        byte[] data = all;
        all = null;
        for (int num = 0; num * pageSize < data.length; num++) {
            if (held.containsKey(num)) continue;
            byte[] buf = new byte[pageSize];
            System.arraycopy(data, num * pageSize, buf, 0, Math.min(pageSize, data.length - num * pageSize));
            held.put(num, buf);
        }
    }

    // Returns page num, reading it if it is not cached. A page to be changed is held.
    private byte[] page(int num, boolean change) {
        byte[] buf = held.get(num);
        if (buf != null) return buf;
        buf = cache.get(num);
        if (buf == null) {
            buf = new byte[pageSize];
            if (file != null) {
                try {
                    long pos = (long) num * pageSize;
                    int n = (int) Math.max(0, Math.min(pageSize, file.length() - pos));
                    file.seek(pos);
                    file.readFully(buf, 0, n);
                } catch (IOException ex) {
                    throw new DomainException(1294, new Object[]{"page " + num, ex.getMessage()});
                }
            }
            if (!change) {
                cache.put(num, buf);
                if (cache.size() > cachePages) {
                    Integer eldest = cache.keySet().iterator().next();
                    cache.remove(eldest);
                }
            }
        } else if (change) {
            cache.remove(num);
        }
        if (change) held.put(num, buf);
        return buf;
    }
}
