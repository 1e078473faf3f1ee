package com.ralmemex.domain.ec;

import com.ralmemex.domain.DomainByteArrayFileMap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 ** Byte level helpers of the 4J runtime: EC numbers, C strings, character
 ** set tables and the encoded name index.
 */
public final class EcUtil
{
	/* EC number: first byte 0..127 is the number itself; else extension bit, sign bit,
	   count of following bytes (3 bits) and the top 3 bits of the magnitude */
	private static final int EcG_EXTBIT = 0x80;
	private static final int EcG_SIGNBIT = 0x40;

	/* markers of the encoded index (read by DomainEcUtil.ecIndex) */
	private static final int IDX_NUMBER = 1;	// a subtree follows: its length, then the subtree
	private static final int IDX_TAIL = 2;		// the rest of a single name follows
	private static final int IDX_END = 3;		// a name ends here: its value follows

	/** character set tables, indexed by the character code */
	public static final int[] EcEBCDIC_to_ISO = table("IBM037", true);
	public static final int[] EcISO_to_EBCDIC = table("IBM037", false);
	public static final int[] EcPC860_to_ISO = table("IBM860", true);
	public static final int[] EcISO_to_PC860 = table("IBM860", false);
	public static final int[] EcPC437_to_ISO = table("IBM437", true);
	public static final int[] EcISO_to_PC437 = table("IBM437", false);
	public static final int[] EcASCII_to_ISO = table("US-ASCII", true);
	public static final int[] EcISO_to_ASCII = table("US-ASCII", false);

	private EcUtil() {}

	/* Builds the table from (toISO) or to ISO 8859-1 for a character set;
	   a character the other side lacks becomes that side's replacement character. */
	private static int[] table(
			String charset,
			boolean toISO)
	{
		Charset cs = Charset.forName(charset);
		int[] t = new int[256];

		for (int c = 0; c < 256; c++) {
			if (toISO) {
				char ch = new String(new byte[] { (byte)c }, cs).charAt(0);
				t[c] = (ch < 256) ? ch : '?';
			} else
				t[c] = String.valueOf((char)c).getBytes(cs)[0] & 0xFF;
		}
		return t;
	}

	/**
	 ** Translates a C string in place through a character set table.
	 ** @param buf the buffer.
	 ** @param index start of the string; it ends at a 0 byte or the end of the buffer.
	 ** @param table the character set table.
	 */
	public static void convertCharSet(
			byte[] buf,
			int index,
			int[] table)
	{
		for (int i = index; i < buf.length && buf[i] != 0; i++)
			buf[i] = (byte)table[buf[i] & 0xFF];
	}

	/**
	 ** Translates characters in place through a character set table.
	 ** @param buf the characters.
	 ** @param index start of the string; it ends at a 0 character or the end of the array.
	 ** @param table the character set table.
	 */
	public static void convertCharSet(
			char[] buf,
			int index,
			int[] table)
	{
		for (int i = index; i < buf.length && buf[i] != 0; i++)
			if (buf[i] < 256)
				buf[i] = (char)table[buf[i]];
	}

	/**
	 ** Writes an EC number.
	 ** @param buf the buffer.
	 ** @param index where to write.
	 ** @param value the number.
	 ** @return the number of bytes written.
	 */
	public static int putNumber(
			byte[] buf,
			int index,
			long value)
	{
		if (value >= 0 && value < EcG_EXTBIT) {
			buf[index] = (byte)value;
			return 1;
		}
		long mag = Math.abs(value);
		int cnt = 0;
		while ((mag >>> (8 * cnt)) > 7)
			cnt++;
		buf[index] = (byte)(EcG_EXTBIT | ((value < 0) ? EcG_SIGNBIT : 0) | (cnt << 3) | (int)(mag >>> (8 * cnt)));
		for (int i = 1; i <= cnt; i++)
			buf[index + i] = (byte)(mag >>> (8 * (cnt - i)));
		return cnt + 1;
	}

	/**
	 ** Writes an EC number that may need more than 32 bits, such as a time stamp.
	 ** @return the number of bytes written.
	 */
	public static int putNumberWide(
			byte[] buf,
			int index,
			long value)
	{ return putNumber(buf, index, value); }

	/**
	 ** Copies a C string, with its terminating 0 if there is room for it.
	 ** @param dest the destination buffer.
	 ** @param destIndex where to copy to.
	 ** @param src the source; the string ends at a 0 byte or the end of the array.
	 ** @param srcIndex where the string starts.
	 */
	public static void strcpy(
			byte[] dest,
			int destIndex,
			byte[] src,
			int srcIndex)
	{
		while (srcIndex < src.length && src[srcIndex] != 0)
			dest[destIndex++] = src[srcIndex++];
		if (destIndex < dest.length)
			dest[destIndex] = 0;
	}

	/**
	 ** Copies a C string into a mapped file, with its terminating 0 if there is room for it.
	 */
	public static void strcpy(
			DomainByteArrayFileMap dest,
			int destIndex,
			byte[] src,
			int srcIndex)
	{
		while (srcIndex < src.length && src[srcIndex] != 0)
			dest.putByte(destIndex++, src[srcIndex++]);
		if (destIndex < dest.length())
			dest.putByte(destIndex, (byte)0);
	}

	/**
	 ** Returns the length of a C string.
	 ** @param buf the buffer.
	 ** @param index where the string starts; it ends at a 0 byte or the end of the buffer.
	 */
	public static int strlen(
			byte[] buf,
			int index)
	{
		int i = index;
		while (i < buf.length && buf[i] != 0)
			i++;
		return i - index;
	}

	/**
	 ** Returns the length of a C string in a mapped file.
	 */
	public static int strlen(
			DomainByteArrayFileMap buf,
			int index)
	{
		int i = index;
		int len = buf.length();
		while (i < len && buf.getByte(i) != 0)
			i++;
		return i - index;
	}

	/**
	 ** Encodes names and their values as the index that DomainEcUtil.ecIndex searches.
	 ** <p>
	 ** The index is a tree of the names' characters. Its first byte is 0 for a plain index;
	 ** for a branch index (one whose names are the last names of other indexes, so that a
	 ** search finds the first name not less than the one sought) it is the depth of the tree.
	 ** A node lists the characters that continue its names, a 0, then for each character
	 ** the marker 1, the length of the subtree and the subtree; a node where a name ends starts
	 ** with the marker 3 and the name's value. A subtree holding a single name is the marker 2,
	 ** the rest of the name, the marker 3 and the value.
	 ** @param array the names and values, sorted by name.
	 ** @param start the first entry to encode.
	 ** @param count the number of entries.
	 ** @param buf receives the encoded index in buf[0].
	 ** @param blen receives its length in blen[0].
	 ** @param branch true for a branch index.
	 */
	public static void buildIndexTree(
			EcIndex[] array,
			int start,
			int count,
			byte[][] buf,
			int[] blen,
			boolean branch)
	{
		byte[][] names = new byte[count][];
		long[] values = new long[count];
		int depth = 0;

		for (int i = 0; i < count; i++) {
			names[i] = array[start + i].first.getBytes(StandardCharsets.ISO_8859_1);
			values[i] = array[start + i].index;
			depth = Math.max(depth, names[i].length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(branch ? depth : 0);
		if (count > 0)
			encodeNode(names, values, 0, count, 0, out);
		buf[0] = out.toByteArray();
		blen[0] = buf[0].length;
	}

	/* Encodes the names from..to-1, which share their first pos characters. */
	private static void encodeNode(
			byte[][] names,
			long[] values,
			int from,
			int to,
			int pos,
			ByteArrayOutputStream out)
	{
		if (to - from == 1) {
			out.write(IDX_TAIL);
			out.write(names[from], pos, names[from].length - pos);
			out.write(IDX_END);
			writeNumber(out, values[from]);
			return;
		}
		int i = from;
		if (names[i].length == pos) {
			out.write(IDX_END);
			writeNumber(out, values[i]);
			while (i < to && names[i].length == pos)	// a name given twice keeps its first value
				i++;
		}
		int first = i;
		while (i < to) {
			byte c = names[i][pos];
			out.write(c);
			while (i < to && names[i][pos] == c)
				i++;
		}
		out.write(0);
		for (i = first; i < to; ) {
			int end = i;
			while (end < to && names[end][pos] == names[i][pos])
				end++;
			ByteArrayOutputStream sub = new ByteArrayOutputStream();
			encodeNode(names, values, i, end, pos + 1, sub);
			out.write(IDX_NUMBER);
			writeNumber(out, sub.size());
			out.write(sub.toByteArray(), 0, sub.size());
			i = end;
		}
	}

	private static void writeNumber(
			ByteArrayOutputStream out,
			long value)
	{
		byte[] num = new byte[9];
		out.write(num, 0, putNumber(num, 0, value));
	}
}
