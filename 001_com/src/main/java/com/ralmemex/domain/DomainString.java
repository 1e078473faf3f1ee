/*
 * Implements a growable, mutable character string for the domain variable layer. It keeps a char
 * buffer `value` and a live length `count`; every mutator keeps the two in step, and any append,
 * insert or replace that needs more room grows the buffer through expandCapacity. Most public
 * overloads accept String, DomainString or DomainInteger arguments and reduce to a few private
 * char-array workers for search, replace, trim and compare. pack and unpack walk a printf-like
 * format with the nested PackToken parser, turning an argument array into fixed-width or delimited
 * text and back, and they report problems through the environment's LastError rather than by
 * throwing. Other helpers cover case conversion, the modify command language, date parsing and a
 * character rotation.
 */
package com.ralmemex.domain;

import java.util.Arrays;

/**
 * Equivalent to the <em>String</em> data type.
 * <p>
 * A DomainString object represents the String data type.
 * The capability of performing many string manipulations is built into the DomainString class.
 * Since there is no concept of a null terminated string, care must be taken specifying the correct index when 
 * reading or writing a character within the string.
 */
public final class DomainString  extends DomainVariable
{
	private static final long serialVersionUID = 3009577544007177272L; 

	/** The extra space reserved in the value array. */
    private static final int INITIAL_SIZE = 32;

    /* crypt() fields */
    /** Characters used by crypt(). */
	private static final String ENCRYPT = "AzBy0CxDwE1vFuGt2HsIr3JqKp5LoMn4NmO6lPk7Qj9RiSh8TgUfVeWdXcYbZa";
	/** The length of the ENCRYPT field. */
	private static final int ENCRYPT_LENGTH = ENCRYPT.length();
	/** Half the value of the ENCRYPT_LENGTH field. */
	private static final int ENCRYPT_WRAP = ENCRYPT_LENGTH / 2;

    /* replace Codes */
    /** A <code>replace</code> method code used to specify that all occurrences of the search
     * string should be replaced with the replacement string.*/
	public static final int REPLACE_ALL = 0;
    /** A <code>replace</code> method code used to specify that only the first occurrence of the
     * search string should be replaced with the replacement string.*/
	public static final int REPLACE_FIRST = 1;
    /** A <code>replace</code> method code used to specify that only the last occurrence of the
     * search string is to be replaced with the replacement string.*/
	public static final int REPLACE_LAST = 2;

	/* StrPack tokens */

	/** A token to pack an array argument. */
	private static final char PACK_ARRAY = 'a';
	/** A token to pack a DomainCode field. */
	private static final char PACK_CODE = 'c';
    /** A token to pack a DomainDate field. */
	private static final char PACK_DATE = 'd';
    /** A token to write to the new StrPack default date output format. */
	private static final char PACK_DEF_DATE = 'e';
    /** A token to pack a DomainCurrency field. */
	private static final char PACK_CURRENCY = 'm';
    /** A token to pack a DomainFloat field. */
	private static final char PACK_FLOAT = 'f';
    /** A token to pack a DomainInteger field. */
	private static final char PACK_INTEGER = 'i';
    /** A token to skip a field. */
	private static final char PACK_JUMP = 'j';
    /** A token that marks the end of the format string. */
	private static final char PACK_NONE = '!';
    /** A token that could not be recognised. */
	private static final char PACK_UNKNOWN = '?';
    /** A token to use as the delimiter when constructing CSV-style strings. */
	private static final char PACK_DELIM = 'p';
    /** A token to use when building fixed-width strings. */
	private static final char PACK_WIDTH = 'w';
    /** A token to pack a string field. */
	private static final char PACK_STRING = 's';
    /** A token to pack a time field. */
	private static final char PACK_TIME = 't';
    /** A token to write to the new StrPack default time output format. */
    private static final char PACK_DEF_TIME = 'u';

    /* StrPack modes */
    /** Indicates that the packed fields should be divided by the delimiter character. */
    private static final int ST_DELIM = 1;
    /** Indicates that the packed fields should be packaged in a fixed-width string. */
	private static final int ST_WIDTH = 0;
	/** Indicates that the rest of the string is unpacked into the field. */
    private static final int ST_REST = 2;

    /** Indicates that the field should be padded with zeros. */
    private static final int PACK_ZERO = 1;
    /** Indicates that zero values are written as blanks, and that spaces are kept when unpacking. */
    private static final int PACK_BLANK = 2;
    /** Indicates that the data item should be left justified. */
	private static final int PACK_LEFT = 4;
    /** Indicates that the data item should not be enclosed in double-quotes. */
	private static final int PACK_PLUS = 8;
    /** Indicates that a <em>width</em> value is provided as an argument. */
    private static final int PACK_DYNAM = 0x10;
    /** Indicates that a <em>precision</em> value is provided as an argument. */
    private static final int PACK_DYNAMP = 0x20;
    /** Indicates that a <em>width</em> value should not include the <em>decimal point</em>
     * in the generated string. */
    private static final int PACK_IMPLY = 0x40;

    /* StrPack binary info */

    /** Marks a binary format string. */
	private static final int PACK_B_FORMAT = 3;

    /** Indicates that the field contains flags. */
	private static final int PACK_B_FLAGS = 1;
    /** Indicates that the field contains a <em>width</em> value. */
	private static final int PACK_B_WIDTH = 2;
    /** Indicates that the field contains a <em>precision</em> value. */
	private static final int PACK_B_PRECS = 4;
    /** Indicates that the field contains a <em>prefix</em> value. */
	private static final int PACK_B_PREFIX = 8;
    /** Extended integer bit. */
	private static final int G_EXTBIT = 0x80;
    /** Contains sign bit. */
	private static final int G_SIGNBIT = 0x40;
    /** Byte count mask. */
	private static final int G_COUNTMASK = 0x38;
    /** Value mask. */
	private static final int G_SEEDMASK = 0x07;

	/* StrFormat extensions */
    /** Char: insensitive */
	private static final int EXT_INSENSE = 1;
    /** Char: reverse order */
	private static final int EXT_REVERSE = 2;

	/** Contains the fractional digits of a floating point number. */
	public static final int DBL_DIG = 15;

	/* numeric conversion structures */
	/** Contains the names of the packing tokens. */
	private static final char[] PACK_TEXT =
	{
		PACK_DATE, PACK_TIME, PACK_INTEGER, PACK_FLOAT, PACK_STRING,
		PACK_CODE, PACK_CURRENCY, PACK_DELIM, PACK_WIDTH, PACK_ARRAY,
		PACK_JUMP, PACK_DEF_DATE, PACK_DEF_TIME, PACK_NONE, PACK_UNKNOWN
	};

	/** Contains the strPack() flag characters. */
	private static final String PACK_FLAGS = "0 -+*";

	/* valid pack flags */
	/** Array containing the flag values. */
	static final int flagvals[] =
	{
        PACK_ZERO, PACK_BLANK, PACK_LEFT, PACK_PLUS, PACK_DYNAM, PACK_IMPLY
	};

    /** The characters of this string. */
    char value[];
    /** The number of characters in this string. */
    int count;

	/** Class used to parse the PrintF format string. */
	protected static class PackToken
	{
    	/** The PrintF format token. */
		char token;
        /** The PrintF format string flag values. */
		int flag;
        /** The PrintF format string width value. */
		int width;
        /** The PrintF format string precision value. */
		int precision;
        /** The PrintF format string prefix value. */
		String prefix;
        /** The length of the prefix string. */
		int plen;

		/**
		 * Extract a token from the sprintf-style format string.
		 * 
		 * @param fmt  The sprintf-style format string.
		 * @param fmtIndex  The index into the format string to begin extracting the next token.
		 * @return  An updated index into the format string of the next free position.
		 */
		public int GetPackToken(char[] fmt, int fmtIndex)
		{
			// A binary format is recognised only by its first character, so every call is routed
			// to the binary parser when fmt[0] equals PACK_B_FORMAT, whatever fmtIndex is. A text
			// format therefore must not begin with that control character.
			if (PACK_B_FORMAT == fmt[0])
				return GetPackBinaryToken(fmt, fmtIndex);

			// Every field is cleared before parsing because pack and unpack reuse one PackToken
			// for the whole format. Without this, a width, flag or prefix from the previous token
			// would carry over into a token that does not set one.
			prefix = "";
			plen = 0;
			width = 0;
			flag = 0;
			precision = 0;

			// Running off the end of the format yields PACK_NONE, which pack and unpack treat as
			// the end of work, so a format needs no explicit terminator.
			if (fmtIndex < fmt.length)
				token = fmt[fmtIndex++];
			else
				token = PACK_NONE;

			// A character that is neither listed nor PACK_DELIM matches no case. It is returned as
			// the token itself with all fields zero, and only that one character is consumed.
			switch (token)
			{
				case PACK_NONE:
				case PACK_UNKNOWN:
					break;
				// All data, control and width tokens share one grammar after the letter: flag
				// characters, then a decimal width, then an optional <prefix>, then an optional
				// .precision. For example, 'i05.2' gives token 'i', flag PACK_ZERO, width 5 and
				// precision 2.
				case PACK_ARRAY:
				case PACK_DATE:
				case PACK_DEF_DATE:
				case PACK_FLOAT:
				case PACK_INTEGER:
				case PACK_STRING:
				case PACK_CODE:
				case PACK_CURRENCY:
				case PACK_JUMP:
				case PACK_TIME:
				case PACK_DEF_TIME:
				case PACK_WIDTH:
   	 			    boolean done = false;
					// Flags may repeat and come in any order. The loop stops at the first
					// character that is not a flag and leaves fmtIndex on it, so '-0' sets both
					// PACK_LEFT and PACK_ZERO before the width is read.
					while(fmtIndex < fmt.length && !done)
					{
						switch(fmt[fmtIndex])
						{
							case ' ':
								flag |= DomainString.PACK_BLANK;
								break;
							case '+':
								flag |= PACK_PLUS;
								break;
							case '0':
								flag |= PACK_ZERO;
								break;
							case '-':
								flag |= PACK_LEFT;
								break;
							case '*':
								flag |= PACK_DYNAM;
								break;
							default:
								done=true;
								break;
						}
						// The index advances only for a consumed flag character, so the character
						// that ended the flag run is left in place for the width scan.
						if (!done) fmtIndex++;
					}
					
					int begin = fmtIndex;
					// Width digits accumulate in base ten. For 's12' the loop computes 0*10+1 = 1
					// and then 1*10+2 = 12. A leading '0' never reaches this loop because the flag
					// loop has already taken it as PACK_ZERO.
					while (fmtIndex<fmt.length && Character.isDigit(fmt[fmtIndex]) && (fmt[fmtIndex] & 0x10) != 0)
					{
						width = (width * 10) + (int)fmt[fmtIndex] - '0';
						fmtIndex++;
					}
					// A prefix is written between angle brackets directly after the width. For
					// example, 'c<ABC_>' gives prefix "ABC_" and plen 4; pack strips that prefix
					// from code names and unpack puts it back in front.
					if (fmtIndex<fmt.length && fmt[fmtIndex] == '<')
					{
						int end;
						fmtIndex++;
						begin = fmtIndex;
						while (fmtIndex<fmt.length && fmt[fmtIndex] != '>')
							 fmtIndex++;
						end = fmtIndex;
						// An empty pair '<>' marks the token PACK_UNKNOWN. Both pack and unpack
						// skip that token without consuming an argument.
						if (end > begin)
						{
							plen = end - begin;
							prefix = String.valueOf(fmt, begin, plen);
						}
						else
							token = PACK_UNKNOWN;
						// This steps past the closing '>'. If no '>' follows, fmtIndex ends one
						// past the format's length; the next call then returns PACK_NONE, and pack
						// reports LastError 1 because the index is not exactly the length.
						fmtIndex++;
					}
					// A precision follows a dot, either as digits or as '*'. The '*' sets
					// PACK_DYNAMP, so pack and unpack read the precision from the next
					// DomainInteger argument, after any dynamic width.
					if (fmtIndex < fmt.length  && fmt[fmtIndex] == '.')
					{
						fmtIndex++;
						if (fmt[fmtIndex] == '*')
						{
							fmtIndex++;
							flag |= DomainString.PACK_DYNAMP;
						}
						else
						{
							while (fmtIndex<fmt.length && Character.isDigit(fmt[fmtIndex]))
							{
								precision = (precision * 10) + (int)fmt[fmtIndex] - '0';
								fmtIndex++;
							}
						}
					}
					break;
				// A delimiter token takes the very next character as its delimiter and stores it
				// in width, so 'p,' selects a comma. No flags, width or prefix are parsed for it.
				case PACK_DELIM:
					width = fmt[fmtIndex++];
					break;
			}
			// The returned index is where parsing must resume; pack and unpack feed it straight
			// back in on their next call.
			return fmtIndex;
		}

		/**
		 * Extract an integer from the given format string.
		 * 
		 * @param fmt  The array containing a string.
		 * @param index  The index into the byte array.
		 *
		 * @return   The number retrieved from the format string. */
		private int GetNumber(char[] fmt, int[] index)
		{
			int val;

			// Decodes a variable-length number. A character without G_EXTBIT is the value itself.
			// Otherwise, its G_SEEDMASK bits seed the value, the G_COUNTMASK bits give how many
			// following characters to append eight bits at a time, and G_SIGNBIT negates the
			// result.
			val = fmt[index[0]++];
			if ((val & G_EXTBIT) != 0)
			{
				boolean sign = (val & G_SIGNBIT) != 0;
				// The count field is shifted down by three to make a plain number. Worked example:
				// a lead of 0x80|0x10|0x02 gives count 2 and seed 2. Following characters 0x01 and
				// 0x03 then yield ((2<<8)+1)<<8)+3 = 131331.
				int count = (val & G_COUNTMASK) >> 3;
				val &= G_SEEDMASK;
				while (count > 0)
				{
					val <<= 8;
					val += fmt[index[0]++];
					count--;
				}
				val = sign ? -val : val;
			}

			return val;
		}

		/**
		 * Extract a token from a binary format string.
		 *
		 * <p>The first character of a binary format string is skipped. Each element
		 * starts with an index into the token table. A delimiter token is followed by
		 * the delimiter character; other tokens are followed by a flag byte telling
		 * whether flags, a width, a precision and a null-terminated prefix follow.
		 *
		 * @param fmt  The binary format string.
		 * @param fmtIndex  The index into the format string to begin extracting the next token.
		 * @return  An updated index into the format string of the next free position.
		 */
		public int GetPackBinaryToken(char[] fmt, int fmtIndex)
		{
			int tokenFlag;
			// A one-element array lets GetNumber advance the shared read position as a side
			// effect, since Java passes an int by value.
			int[] index = new int[1];
			index[0] = fmtIndex;

			prefix = "";
			plen = flag = width = precision = 0;

			// Index 0 holds the PACK_B_FORMAT marker. A first call starting at zero skips it, and
			// later calls resume where the previous token ended.
			if (index[0] == 0)
				index[0]++;

			// Each element begins with an index into PACK_TEXT rather than a letter, so the token
			// is looked up by position. For example, a stored value of 2 maps to PACK_INTEGER.
			if (index[0] < fmt.length)
				token = PACK_TEXT[fmt[index[0]++]];
			else
				token = PACK_NONE;

			switch (token)
			{
				case PACK_NONE:
				case PACK_UNKNOWN:
					break;
				// As in the text grammar, the delimiter character follows the token directly and
				// is kept in width.
				case PACK_DELIM:
					width = fmt[index[0]++];
					break;
				default:
					// The flag character selects which optional parts follow, always in the order
					// flags, width, precision, prefix. A flag of PACK_B_WIDTH|PACK_B_PRECS (6)
					// means exactly two numbers follow, read as width and then precision.
					tokenFlag = fmt[index[0]++];

					if ((tokenFlag & PACK_B_FLAGS) != 0)
						flag = GetNumber(fmt, index);

					if ((tokenFlag & PACK_B_WIDTH) != 0)
						width = GetNumber(fmt, index);

					if ((tokenFlag  & PACK_B_PRECS) != 0)
						precision = GetNumber(fmt, index);

					// The prefix is stored as characters ending in a NUL. plen counts the
					// characters before the NUL, and the index then moves past the NUL as well,
					// which is why one is added.
					if ((tokenFlag & PACK_B_PREFIX) != 0)
					{
						for (int i = index[0]; fmt[i] != '\0' && i < fmt.length; i++)
							plen++;
						prefix = new String(fmt,index[0],plen);
						index[0] += plen + 1;
					}
					break;
			}
			return index[0];
		}
	}

	/** Initializes the <code>value</code> field with an initial size to hold data.*/
	public DomainString() 
	{
		// Starts empty with room for 32 characters; any further growth goes through
		// expandCapacity.
		this(32);
	}

	/** Initializes the size of the array containing the string value.
	 * @param length The size of the array containing the string value. */
	public DomainString(int length)
	{
		// Only the buffer is sized here. count stays zero, so the new string is empty whatever
		// length is, and a negative length makes the array allocation throw.
		value = new char[length];
	}

	/** Initializes the <code>value</code> field with an initial size, and stores str into the <code>value</code> field.
	 * @param str A string to be converted. */
	public DomainString(String str)
	{
		// Reserves 32 spare characters beyond the text so a few appends fit before the buffer must
		// grow. A null str throws on str.length() before append's null handling is reached.
		this(str.length() + 32);
		append(str);
	}

	/**
	 * Constructor that copies a DomainString.
	 * 
	 * @param str  The DomainString to copy.
	 */
	public DomainString(DomainString str)
	{
		// The copy gets the same capacity as the source's buffer, not just its count, so spare
		// room carries over.
		this(str, str.value.length);
	}

	/**
	 * Constructor that copies a DomainString.
	 * 
	 * @param str  The DomainString to copy.
	 * @param length  The amount of space to allocate for the copy.
	 */
	private DomainString(DomainString str, int length)
	{
		this(length);
		// Only the first count characters are copied; anything in the source buffer beyond count
		// is left behind. An empty source copies nothing, because append skips a zero length.
		append(str.value, 0, str.count);
	}

	/**
	 * Constructor that copies a DomainFixedString.
	 * 
	 * @param str  The DomainFixedString to copy.
	 */
	public DomainString(DomainFixedString str)
	{
		// Goes through toString, so the copy holds the fixed string's text plus the usual 32 spare
		// characters.
		this(str.toString());
	}

	/** Constructs a <code>DomainString</code> instance of size zero with a reference to this instance field.
	 * @param array A variable array.
	 * @param index The index of the element being referenced. */
	public DomainString(DomainString[] array, int index)
	{
		// Records the owning array and slot in DVArray and DVIndex, which this class inherits from
		// DomainVariable; the string itself starts empty.
		this();
		DVArray = array;
		DVIndex = index;
	}

	/** Constructs a DomainString object that contains characters that copied form
     * character array source arr.
     * @param arr A character array.
     * @param offset Index of the first character to use from character array.
     * @param len The number of characters to convert. */
    public DomainString(char[] arr, int offset, int len)
    {
        // The three checks keep offset..offset+len inside arr. Writing the last test as offset >
        // arr.length - len avoids the int overflow that offset + len could cause with large
        // values.
        if (offset < 0)
        {
            throw new StringIndexOutOfBoundsException(offset);
        }
        if (len < 0)
        {
            throw new StringIndexOutOfBoundsException(len);
        }
        if (offset > arr.length - len)
        {
            throw new StringIndexOutOfBoundsException(offset + len);
        }
        // The buffer is exactly len plus INITIAL_SIZE, so appends have headroom without an
        // immediate reallocation.
        value = new char[len + INITIAL_SIZE];
        count = len;
        System.arraycopy(arr, offset, value, 0, len);
    }

	/** Constructs a DomainString object that contains characters that were copied from byte array source arr.
	* @param arr A byte array.
	* @param offset Index of the first character to use from the byte array.
	* @param len The number of characters to convert. */
	public DomainString(byte[] arr, int offset, int len)
	{
		if (offset < 0)
		{
			throw new StringIndexOutOfBoundsException(offset);
		}
		if (len < 0)
		{
			throw new StringIndexOutOfBoundsException(len);
		}
		if (offset > arr.length - len)
		{
			throw new StringIndexOutOfBoundsException(offset + len);
		}
		value = new char[len + INITIAL_SIZE];
		count = len;
		// Copies backwards from the last byte. Masking with 0xFF maps each signed byte into
		// 0..255, so byte -1 becomes character 255 rather than 65535.
		for (int pos = count; pos-->0; )
			 value[pos] = (char)(arr[pos + offset] & 0xFF);
	}

	/**
	 * Constructor that accepts a DomainByteArrayFileMap.
	 * 
	 * @param arr  The source DomainByteArrayFileMap.
	 * @param offset  The starting position in the DomainByteArrayFileMap.
	 * @param len  The number of bytes to copy.
	 */
	public DomainString(DomainByteArrayFileMap arr, int offset, int len)
	{
		// Fetches exactly len bytes from the map, then treats them as a fresh array starting at
		// index zero.
		this(arr.getBytes(offset, len), 0, len);
	}

	/**
	 * Returns the number of characters in this string.
	 * 
	 * @return The number of characters in this string.
	 */
	public int length()
	{ 
		return count;
	}

	/** Returns the number of characters in the string. 
	 * @return The number of characters in the string. */
	public static int length(String s)
	{
		return s.length();
	}

	/** Returns the number of characters in the string. 
	 * @return The number of characters in the string. */
	public static int length(DomainString s)
	{
		return s.count;
	}

    /** Returns the amount of space that the <code>value</code> field
     * has reserved.
     * @return The amount of space that the <code>value</code> field
     * has reserved. */
    int capacity()
    {
        // Capacity is the buffer size, which may exceed length; characters past count are not part
        // of the string.
        return value.length;
    }

  	/**
  	 * Sets the number of characters to zero.
  	 */
  	@Override
  	public void reset()
  	{
  		// Only count is cleared. The old characters stay in the buffer and are overwritten by
  		// later appends, so pack and unpack keep their capacity when they reuse scratch strings.
  		if(count>0)
  			count=0;
  	}

    /** Ensures that the <code>value</code> field has at least the minimum capacity specified by
     * the minimumCapacity argument; if sufficient space is not currently
     * available in the <code>value</code> field, expands capacity calling the expandCapacity 
     * method.
     * @param minimumCapacity the minimum capacity desired. */
    void ensureCapacity(int minimumCapacity)
    {
        // Grows only when needed; a request at or below the current buffer size changes nothing.
        if (minimumCapacity > value.length)
        {
            expandCapacity(minimumCapacity);
        }
    }

    /** Sets the capacity of the <code>value</code> field to the minimum capacity specified, or
     * two times the current capacity plus two whichever is larger.
     * @param minimumCapacity The minimum capacity specified. */
    private void expandCapacity(int minimumCapacity)
    {
        // Growth doubles the buffer plus two, for example from 32 to 66, unless the caller needs
        // more, in which case exactly minimumCapacity is used. If doubling overflows int, the
        // product goes negative and the capacity is pinned at Integer.MAX_VALUE.
        int newCapacity = (value.length + 1) * 2;
        if (newCapacity < 0)
        {
            newCapacity = Integer.MAX_VALUE;
        }
        else if (minimumCapacity > newCapacity)
        {
            newCapacity = minimumCapacity;
        }
        char newValue[] = new char[newCapacity];
        // Only the live characters are carried over; stale characters past count are dropped with
        // the old array.
        if(count>0)
        	System.arraycopy(value, 0, newValue, 0, count);
        value = newValue;
    }

    /** Returns the <code>char</code> value in this sequence at the specified index.
     * The first char value is at index 0, the next at index 1, and so on, as in array indexing.
     * @param index The index of the desired <code>char</code> value.
     * @return The <code>char</code> value at the specified index 
     */
    public char charAt(int index)
    {
        // Bounds are checked against count rather than the buffer size, so spare capacity cannot
        // be read as content.
        if ((index < 0) || (index >= count))
        {
            throw new StringIndexOutOfBoundsException(index);
        }
        return value[index];
    }


	/** Returns this string's value as a character array.
	 * @return The <code>char</code> array represented by this string. */
	public char[] toCharArray()
	{
		// Returns a new array of exactly count characters, so callers may change it without
		// affecting this string.
		char result[] = new char[count];
		getChars(0, count, result, 0);
		return result;
	}

    /** Characters from source are copied into the dst.
     * @param srcBegin The starting position of the copy this index is inclusive.
     * @param srcEnd The ending position of the copy. This index is exclusive.
     * @param dst The <code>char</code> array that characters are copied to.
     * @param dstBegin The index in the dst at which the substring is copied to. */
    void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin)
    {
        // Validates the source range against count. The destination bounds are left to
        // System.arraycopy, which throws IndexOutOfBoundsException if dst is too short.
        if (srcBegin < 0)
        {
            throw new StringIndexOutOfBoundsException(srcBegin);
        }
        if ((srcEnd < 0) || (srcEnd > count))
        {
            throw new StringIndexOutOfBoundsException(srcEnd);
        }
        if (srcBegin > srcEnd)
        {
            throw new StringIndexOutOfBoundsException("srcBegin > srcEnd");
        }
        System.arraycopy(value, srcBegin, dst, dstBegin, srcEnd - srcBegin);
    }

    /** Returns this string's value as a byte array without any language encoding.
     * @return The <code>value</code> in byte[] format of the string. */
    public byte[] toByteArray()
    {
        // Each character is narrowed to its low eight bits by the cast, so U+0141 becomes byte
        // 0x41. The bytes round-trip through the byte constructor only for characters up to 255.
        byte[] byteArr = new byte[count];
        for (int i = 0; i < count; i++)
        {
            byteArr[i] = (byte)value[i];
        }
        return byteArr;
    }

    /** Overwrites the character in the <code>value</code> field indicated by the index position.
     * The first char value is at index 0, the next at index 1, and so on, as in array indexing.
     * @param index The position index where the <code>char</code> value is to be overwritten.
     * @param ch The <code>char</code> value to overwrite.
     */
    void setCharAt(int index, char ch)
    {
        // Only existing characters may be overwritten; this does not extend the string.
        if ((index < 0) || (index >= count))
        {
            throw new StringIndexOutOfBoundsException(index);
        }
        value[index] = ch;
    }

	/** Appends the string representation of the Object argument to this sequence of characters.<p>
     * The overall effect is exactly as if the argument were converted to a string 
     * by the method String.valueOf(Object), and the characters of that string were then 
     * appended to this sequence of characters.
	* @param obj An object to be converted to a string and appended to this string sequence.
     * @return A reference to this object. */
    public DomainString append(Object obj)
    {
        // String.valueOf turns null into the text "null" and calls toString otherwise, and the
        // String overload then appends it.
        return append(String.valueOf(obj));
    }

	/** Appends the specified String to the sequence of characters in this string 
	* sequence. The characters of the String argument are appended, in order,
     * increasing the length of this string sequence by the length of the argument.
     * A null argument is converted to the string null.
	* @param str A String to be appended to this string sequence.
     * @return A reference to this object. */
	public DomainString append(String str)
	{
		// A null String appends the four letters of "null", because String.valueOf of a null
		// object returns that text.
		if (str == null)
			str = String.valueOf(str);
		int len = str.length();
		int newcount = count + len;
		// Growing must happen before the copy, because String.getChars writes straight into value
		// starting at offset count.
		if (newcount > value.length)
			expandCapacity(newcount);
		str.getChars(0, len, value, count);
		count = newcount;
		return this;
	}

	/** Appends the string representation of the specified DomainString argument to 
	* the sequence. The characters of the String argument are appended, in order, 
	* increasing the length of this string sequence by the length of the argument.
     * A null argument is converted to the string null.
	* @param sb A String to be appended to this string sequence.
     * @return A reference to this object. */
	public DomainString append(DomainString sb)
	{
		// A null argument is replaced by the shared NULL constant, so the same "null" text is
		// appended as in the String overload.
		if (sb == null)
			sb = NULL;
		int len = sb.count;
		int newcount = count + len;
		if (newcount > value.length)
			expandCapacity(newcount);
		// len is read before count changes, so appending a string to itself copies exactly its
		// original characters, and after a regrowth sb.value refers to the new buffer.
		sb.getChars(0, len, value, count);
		count = newcount;
		return this;
	}

	/** Represents the "null" string.
	 * @see #append(DomainString) */
	private static final DomainString NULL = new DomainString("null");

    /** Appends the string representation of the <code>char</code> array argument to this
     * sequence. The characters of the <code>char</code> array argument are appended, in order, 
     * to the contents of this string sequence, increasing the length of this string sequence 
     * by the length of the argument.
	* @param str The <code>char</code> array argument to be appended to this string sequence.
     * @return A reference to this object. */
	public DomainString append(char str[])
	{
		// A null array throws at str.length; an empty array leaves the string unchanged.
		int len = str.length;
		int newcount = count + len;
		if (newcount > value.length)
			expandCapacity(newcount);
		System.arraycopy(str, 0, value, count, len);
		count = newcount;
		return this;
	}

    /** Appends the string representation of the <code>char</code> array argument to this
     * sequence. The characters of the <code>char</code> array argument are appended, in order, 
     * to the contents of this string sequence, increasing the length of this string sequence 
     * by the length of the argument.
	* @param str The <code>char</code> array argument to be appended to this string sequence.
	* @param offset The starting position where arr is copied from.
	* @param len The amount of characters to append to this string sequence.
     * @return A reference to this object. */
    DomainString append(char str[], int offset, int len)
    {
    	int newcount = count + len;
    	// Nothing is appended when len is not positive or offset is past the array's end, so a
    	// zero-length request quietly returns this. Other bad ranges are left for System.arraycopy
    	// to reject.
    	if (len > 0 && offset < str.length)
    	{
    	    if (newcount > value.length)
    	        expandCapacity(newcount);
    	    System.arraycopy(str, offset, value, count, len);
    		count = newcount;
    	}
	    return this;
    }

    /** Appends the string representation of the <code>byte</code> array argument to this
     * sequence. The characters of the <code>byte</code> array argument are appended, in order, 
     * to the contents of this string sequence, increasing the length of this string sequence 
     * by the length of the argument.
	* @param str The <code>byte</code> array argument to be appended to this string sequence.
	* @param offset The starting position where arr is copied from.
	* @param len The number of bytes to append.
     * @return A reference to this object. */
    DomainString append(byte str[], int offset, int len)
    {
    	int newcount = count + len;
    	if (newcount > value.length)
    	    expandCapacity(newcount);
    	System.arraycopy(str, offset, value, count, len);
    	count = newcount;
    	return this;
    }

    /** Appends the string representation of the <code>char</code> to this
     * sequence. The characters of the <code>char</code> are appended, in order, 
     * to the contents of this string sequence, increasing the length of this string sequence 
     * by the length of the argument.
	* @param ch The <code>char</code> value to be appended to this string sequence.
     * @return A reference to this object. */
    DomainString append(char ch)
    {
		// Single-character append used by pack for padding; when the buffer is full it grows by
		// the usual doubling rule.
		int newcount = count + 1;
		if (newcount > value.length)
			expandCapacity(newcount);
		value[count++] = ch;
		return this;
    }

    /** Removes the characters in a substring of the <code>value</code> field. The substring begins at the specified index and extends 
     * to the character at index start + len - 1.
     * @param start The beginning index, inclusive.
     * @param len The number of characters to remove.
     * @return 1 if the characters in the substring were removed successfully; otherwise 0. */
	public int delete(int start, int len)
	{
		// Returns 0 without change when the range starts before zero or runs past count. For
		// "abcdef".delete(1, 2) the tail "def" shifts left to index 1, leaving "adef" with count
		// 4.
		int end = start + len;
		if (start < 0 || count < 0)
			return 0;
		if (start + len > count)
       		return 0;
   		// The tail is shifted left over the removed range. Characters left in the buffer beyond
   		// the new count are not cleared.
   		System.arraycopy(value, start + len, value, start, count - end);
   		count -= len;
		return 1;
	}

    /** Removes the characters in a substring of the <code>value</code> field. The substring begins at the specified index and extends 
     * to the character at index start + len - 1.
     * @param start The beginning index, inclusive.
     * @param len The number of characters to remove.
     * @return 1 if the characters in the substring were removed successfully; otherwise 0. */
	public int delete(int start, DomainInteger len)
	{
		return delete(start, len.value);
	}

    /** Removes the characters in a substring of the <code>value</code> field. The substring begins at the specified index and extends 
     * to the character at index start + len - 1.
     * @param start The beginning index, inclusive.
     * @param len The number of characters to remove.
     * @return 1 if the characters in the substring were removed successfully; otherwise 0. */
	public int delete(DomainInteger start, int len)
	{
		return delete(start.value, len);
	}

    /** Removes the <code>char</code> at the specified position in this sequence. This sequence is shortened 
     * by one char.
     * @param index The position of the character to remove.
     * @return A reference to this object. */
	DomainString deleteCharAt(int index)
	{
		// Unlike delete, an out-of-range index throws instead of returning a status.
		if ((index < 0) || (index >= count))
			throw new StringIndexOutOfBoundsException();
		System.arraycopy(value, index + 1, value, index, count - index - 1);
		count--;
		return this;
	}

    /** Replaces the characters in a substring of this sequence with characters in the specified 
     * String. The substring begins at the specified start and extends to the character index
     * end - 1 or to the end of the value field if no such character exists. First the 
     * characters in the substring are removed and then the specified String is inserted at start. 
     * The sequence is lengthened by the difference between the length of the String and the length of the 
     * substring.
     * @param start The beginning index, inclusive.
     * @param end The ending index, exclusive.
	* @param str A character string to replace the substring.
     * @return A reference to this object. */
	public DomainString replace(int start, int end, String str)
	{
		// Both text forms reduce to the private char-array worker. The replacement length is
		// passed separately because a DomainString buffer is usually longer than its content.
		return replace(start, end, str.toCharArray(), str.length());
	}

    /** Replaces the characters in a substring of this sequence with characters in the specified 
     * DomainString. The substring begins at the specified start and extends to the character index
     * end - 1 or to the end of the value field if no such character exists. First the 
     * characters in the substring are removed and then the specified DomainString is inserted at start. 
     * The sequence is lengthened by the difference between the length of the String and the length of the 
     * substring.
     * @param start The beginning index, inclusive.
     * @param end The ending index, exclusive.
     * @param str A character string to replace the substring.
     * @return A reference to this object. */
    public DomainString replace(int start, int end, DomainString str)
    {
        return replace(start, end, str.value, str.count);
    }

	/**
	 * Replaces a substring of this string with the characters specified.
	 * 
	 * @param start  The starting index.
	 * @param end  The ending index.
	 * @param buffer  The character buffer.
	 * @param len  The length of the character buffer.
	 * @return  The resultant DomainString.
	 */
	private DomainString replace(int start, int end, char[] buffer, int len)
	{
		// A start below zero throws, an end past the string is clamped to count, and a start
		// greater than the clamped end throws. For "hello".replace(1, 99, "ey") the end clamps to
		// 5 and the result is "hey".
		if (start < 0)
			throw new StringIndexOutOfBoundsException(start);

		if (end > count)
			end = count;

		if (start > end)
			throw new StringIndexOutOfBoundsException();

		int newCount = (count + len - (end - start));
		if (newCount > value.length)
			expandCapacity(newCount);

		// The tail moves first, to its final position start + len, and only then is the new text
		// written. This order keeps the replacement from overwriting characters that still need
		// moving; System.arraycopy copes with the overlapping ranges in either direction.
		System.arraycopy(value, end, value, start + len, count - end);
		System.arraycopy(buffer, 0, value, start, len);
		count = newCount;

		return this;
	}

    /** Returns this substring. The substring begins at the specified beginning index and 
     * extends to the end of the string. This is the same as calling substring(start, length() - start)
     * @param start The beginning index, inclusive.
     * @return The specified substring. */
	public DomainString substring(int start)
	{
		// Takes everything from start to the end. A start equal to count gives an empty result
		// through the range check in the two-argument form.
		return substring(start, count - start);
	}

    /** Returns this substring. The substring begins at the specified beginning index and 
     * extends to the end of the string. This is the same as calling substring(start, length() - start)
     * @param start The beginning index, inclusive.
     * @return The specified substring. */
	public DomainString substring(DomainInteger start)
	{
		return substring(start.value, count - start.value);
	}

	/**
	 * Returns a new DomainString that contains a subset of characters currently
     * contained in this DomainString.
     * 
     * <p>The substring begins at the specified beginning index and extends to the character at index
     * start + length -  1. An empty string is returned if the range is invalid.
     * 
     * @param start The beginning index, inclusive.
     * @param length The number of characters.
     * 
     * @return The specified substring.
	 */
	public DomainString substring(int start, int length)
	{
		// Any invalid range yields a new empty string instead of an exception, so a bad range
		// looks the same as an empty slice. For "abcdef".substring(2, 3) the result is "cde".
		if( (start < 0) || (start >= count) || (count < 0) || (start+length > count) || (length < 0) )
			return new DomainString();

		if (length==0)
			return new DomainString();

		// The result is a fresh copy with INITIAL_SIZE spare room, independent of this buffer.
		return new DomainString(value,start,length);
	}

	/**
	 * Returns a new DomainString that contains a subset of characters currently
     * contained in this DomainString.
     * 
     * <p>The substring begins at the specified beginning index and extends to the character at index
     * start + length -  1.
     * 
     * @param start The beginning index, inclusive.
     * @param length The number of characters.
     * 
     * @return The specified substring.
	 */
	public DomainString substring(int start, DomainInteger length)
	{
		return substring(start, length.value);
	}

	/**
	 * Returns a new DomainString that contains a subset of characters currently
     * contained in this DomainString.
     * 
     * <p>The substring begins at the specified beginning index and extends to the character at index
     * start + length -  1.
     * 
     * @param start The beginning index, inclusive.
     * @param length The number of characters.
     * 
     * @return The specified substring.
	 */
	public DomainString substring(DomainInteger start, int length)
	{
		return substring(start.value, length);
	}

	/**
	 * Returns a new DomainString that contains a subset of characters currently
     * contained in this DomainString.
     * 
     * <p>The substring begins at the specified beginning index and extends to the character at index
     * start + length -  1.
     * 
     * @param start The beginning index, inclusive.
     * @param length The number of characters.
     * 
     * @return The specified substring.
	 */
	public DomainString substring(DomainInteger start, DomainInteger length)
	{
		return substring(start.value, length.value);
	}

    /**
     * Inserts a substring .
     * 
     * @param index  The insertion point.
     * @param buffer  The string source array.
     * @param offset  The starting position in the array.
     * @param len The number of elements in the array to use.
     * 
     * @return  A reference to this object.
     */
    public DomainString insert(int index, char[] buffer, int offset, int len)
    {
    	// Both the insertion point and the source slice are validated before anything changes, so
    	// a failure leaves this string untouched.
    	if ((index < 0) || (index > count))
    		throw new StringIndexOutOfBoundsException();

        if(offset<0 || offset+len < 0 || offset+len>buffer.length)
            throw new StringIndexOutOfBoundsException(offset);

        if (len < 0)
            throw new StringIndexOutOfBoundsException(len);

        int newCount = count + len;
        if (newCount > value.length)
            expandCapacity(newCount);

        // The tail is moved up by len first, which opens a gap at index that the source slice then
        // fills.
        System.arraycopy(value, index, value, index + len, count - index);
        System.arraycopy(buffer, offset, value, index, len);
        count = newCount;

        return this;
    }

	/** Inserts the String argument into this string. 
	* @param offset The insertion point
	* @param str the string to insert
	* @return 1 if successful; otherwise 0. */
	public int insert(int offset, String str)
	{
		// Turns a bounds exception into a 0 status. A null str is not caught, because its
		// NullPointerException is not an IndexOutOfBoundsException.
		try
			{insert(offset,str.toCharArray(),str.length());return 1;}
		catch(IndexOutOfBoundsException ex)
			{return 0;}
	}

	/** Inserts the String argument into this string. 
	* @param offset The insertion point
	* @param str the string to insert
	* @return 1 if successful; otherwise 0. */
	public int insert(DomainInteger offset, String str)
	{
		return insert(offset.value, str);
	}

	/** Inserts the DomainString argument into this string. 
	* @param offset The insertion point
	* @param str the string to insert
	* @return 1 if successful; otherwise 0. */
	public int insert(int offset, DomainString str)
	{
		// Passes the buffer together with its count, so only the live characters of str are
		// inserted.
		try
			{insert(offset,str.value,str.count);return 1;}
		catch(IndexOutOfBoundsException ex)
			{return 0;}
	}

	/** Inserts the DomainString argument into this string. 
	* @param offset The insertion point
	* @param str the string to insert
	* @return 1 if successful; otherwise 0. */
	public int insert(DomainInteger offset, DomainString str)
	{
		return insert(offset.value, str);
	}

    /** Inserts the characters into this sequence.<p>

     * The characters of the char array argument are inserted, in order, into
     * this sequence at the indicated offset, moving up any characters originally 
     * above that position and increasing the length of this sequence by the
     * length of the argument. If offset is equal to the value length of this sequence,
     * then the characters are appended to the end of the value field.
	* @param offset The insertion point
     * @param buffer Array of characters to insert
	* @param len The number of characters to insert
     * @return A reference to this object. */
	public DomainString insert(int offset, char[] buffer, int len)
	{
		int newcount;

		// An offset equal to count is allowed and appends at the end. Inserting "b" at 1 into
		// "ace" moves "ce" up one place, giving "abce".
		if ((offset < 0) || (offset > count))
			throw new StringIndexOutOfBoundsException();
		newcount = count + len;
		if (newcount > value.length)
			expandCapacity(newcount);
		System.arraycopy(value, offset, value, offset + len, count - offset);
		System.arraycopy(buffer, 0, value, offset, len);
		count = newcount;
		return this;
	}

    /** Inserts the character into this sequence.<p>

     * The character is inserted into
     * this sequence at the indicated offset, moving up any characters originally 
     * above that position and increasing the length of this sequence by one.
     * If offset is equal to the value length of this sequence,
     * then the character is appended to the end of the value field.
	* @param offset The insertion point
	* @param c The character to insert
     * @return A reference to this object. */
    DomainString insert(int offset, char c)
    {
		// This overload does no bounds check of its own. modify calls it with its string pointer,
		// which that method keeps within 0 to count.
		int newcount = count + 1;
		
		if (newcount > value.length)
			expandCapacity(newcount);
		
		System.arraycopy(value, offset, value, offset + 1, count - offset);
		value[offset] = c;
		count = newcount;

		return this;
    }

	/** Returns the index of the first occurrence of the specified substring. The integer returned is the smallest 
	 * index fromIndex &lt;= k &lt; length() - str.length, such that the substring begins at position k 
	 * of this string and ends at position k + str.length -1.
	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int indexOf (String str)
	{	return indexOf(str, 0);	}

	/** Returns the index of the first occurrence of the specified substring. The integer returned is the smallest 
	 * index fromIndex &lt;= k &lt; length() - str.length, such that the substring begins at position k 
	 * of this string and ends at position k + str.length -1.
	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int indexOf (DomainString str)
	{	return indexOf(str, 0);	}

	/** Returns the index of the first occurrence of the specified substring. The integer returned is the smallest 
	 * index fromIndex &lt;= k &lt; length() - str.length, such that the substring begins at position k 
	 * of this string and ends at position k + str.length -1.
	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int indexOf (String str, int fromIndex)
	{	return indexOf(value, 0, count, str.toCharArray(), 0, str.length(), fromIndex);	}

	/** Returns the index of the first occurrence of the specified substring. The integer returned is the smallest 
	 * index fromIndex &lt;= k &lt; length() - str.length, such that the substring begins at position k 
	 * of this string and ends at position k + str.length -1.
	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int indexOf (DomainString str, int fromIndex)
	{	return indexOf(value, 0, count, str.value, 0, str.count, fromIndex);	}

	/** Finds the first occurrence of the specified substring.
	* @param s The string to search within. 
	* @param sub The substring to search for. 
	* @param position Receives the index of the match.
	* @return 1 if the substring was found, 0 otherwise.*/
	public static int indexOf (String s, String sub, DomainInteger position)
	{	return indexOf(s.toCharArray(), 0, s.length(), sub.toCharArray(), 0, sub.length(), 0, position);	}

	/** Finds the first occurrence of the specified substring.
	* @param s The string to search within. 
	* @param sub The substring to search for. 
	* @param position Receives the index of the match.
	* @return 1 if the substring was found, 0 otherwise.*/
	public static int indexOf (String s, DomainString sub, DomainInteger position)
	{	return indexOf(s.toCharArray(), 0, s.length(), sub.value, 0, sub.count, 0, position);	}

	/** Finds the first occurrence of the specified substring.
	* @param s The string to search within. 
	* @param sub The substring to search for. 
	* @param position Receives the index of the match.
	* @return 1 if the substring was found, 0 otherwise.*/
	public static int indexOf (DomainString s, String sub, DomainInteger position)
	{	return indexOf(s.value, 0, s.count, sub.toCharArray(), 0, sub.length(), 0, position);	}

	/** Finds the first occurrence of the specified substring.
	* @param s The string to search within. 
	* @param sub The substring to search for. 
	* @param position Receives the index of the match.
	* @return 1 if the substring was found, 0 otherwise.*/
	public static int indexOf (DomainString s, DomainString sub, DomainInteger position)
	{	return indexOf(s.value, 0, s.count, sub.value, 0, sub.count, 0, position);	}

	/**
	 * Case insensitive indexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int indexOfI (String s, String sub, DomainInteger position)
	{	return indexOf(s.toLowerCase().toCharArray(), 0, s.length(), sub.toLowerCase().toCharArray(), 0, sub.length(), 0, position);	}

	/**
	 * Case insensitive indexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int indexOfI (String s, DomainString sub, DomainInteger position)
	{	return indexOf(s.toLowerCase().toCharArray(), 0, s.length(), toLowerCaseC(sub).value, 0, sub.count, 0, position);	}

	/**
	 * Case insensitive indexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int indexOfI (DomainString s, String sub, DomainInteger position)
	{	return indexOf(toLowerCaseC(s).value, 0, s.count, sub.toLowerCase().toCharArray(), 0, sub.length(), 0, position);	}

	/**
	 * Case insensitive indexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int indexOfI (DomainString s, DomainString sub, DomainInteger position)
	{	return indexOf(toLowerCaseC(s).value, 0, s.count, toLowerCaseC(sub).value, 0, sub.count, 0, position);	}

	/**
	 * Perform the bulk of the work of a indexOf().
	 * 
	 * @param source  The source array.
	 * @param sourceOffset  The source offset.
	 * @param sourceCount  The size of the source array.
	 * @param target  The target array.
	 * @param targetOffset  The target offset.
	 * @param targetCount  The target size.
	 * @param fromIndex  The index to start searching from.
	 * @param position  The position in the source if finds target.
	 * 
	 * @return  1 if found target; 0 otherwise.
	 */
	private static int indexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex, DomainInteger position)
	{
		// Adapts the search worker's -1 convention to a 1/0 status. The match index is written to
		// position only on success, so a failed search leaves position unchanged.
		int pos = indexOf(source, sourceOffset, sourceCount, target, targetOffset, targetCount, fromIndex);
		if (pos == -1)
			return 0;

		position.setValue(pos);
		return 1;
	}

	/** Returns the index of the first occurrence of the specified substring. The integer returned is the smallest 
	 * index fromIndex &lt;= k &lt; length() - str.length, such that the substring begins at position k 
	 * of this string and ends at position k + str.length -1.
	* @param source Source array
	* @param sourceOffset The position to start from in the source array
	* @param sourceCount The number to compare
	* @param target The array to match against
	* @param targetOffset The position to start at in target array
	* @param targetCount The length of the target
	* @param fromIndex The position to begin searching for the first occurrence of str
	* @return If no such value of k exists, then -1 is returned.*/
	static int indexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex)
	{
		// A start at or past the end, or an empty target, finds nothing. Unlike java.lang.String,
		// an empty target returns -1 rather than matching at fromIndex.
		if( fromIndex >= sourceCount || targetCount == 0 )
			return -1;

		if (fromIndex < 0)
			fromIndex = 0;

		// The search scans for the target's first character and only then compares the rest. max
		// is the last start position where the target still fits, so for source "abcab" and target
		// "ab" max is 3.
		char first = target[targetOffset];
		int i = sourceOffset + fromIndex;
		int max = sourceOffset + (sourceCount - targetCount);

scan:
		while (true)
		{
			/* Look for first character. */
			while (i <= max && source[i] != first)
			   	i++;
			if (i > max)
				return -1;

			/* Found first character, now look at the rest of the target */
			int j = i + 1;
			// end is one past the last source character to compare; j walks the source and k walks
			// the target in step.
			int end = j + targetCount - 1;
			int k = targetOffset + 1;

			while (j < end)
			{
				if ( source[j++] != target[k++])
				{
					// On a mismatch the scan restarts one past the current candidate, so
					// overlapping candidates are still tried. For source "aab" and target "ab" the
					// first 'a' fails and the match is found at index 1.
					i++;

					/* Look for the target's first char again. */
					continue scan;
				}
			}
			// The result is relative to sourceOffset, so it is a plain index into the searched
			// range.
			return i - sourceOffset; /* Found whole string. */
		}
	}

	/** Returns the index of the last occurrence of the specified substring. The integer returned is the
	 * largest value k such that the substring begins at position k of this string and ends at position k + str.count -1.

	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int lastIndexOf (String str)
	{	return lastIndexOf(str, count);	}

	/** Returns the index of the last occurrence of the specified substring. The integer returned is the
	 * largest value k such that the substring begins at position k of this string and ends at position k + str.count -1.

	* @param str The substring to search for. 
	* @return If no such value of k exists, then -1 is returned.*/
	public int lastIndexOf (DomainString str)
	{	return lastIndexOf(str, count);	}

	/** Returns the index of the last occurrence of the specified substring. The integer returned is the
	 * largest value k such that:
	 * k &lt;= fromIndex
	 * and such that the substring begins at position k of this string and ends at position k + str.count -1.

	* @param str The substring to search for. 
	* @param fromIndex The position to begin searching backwards from
	* @return If no such value of k exists, then -1 is returned.*/
	public int lastIndexOf (String str, int fromIndex)
	{	return lastIndexOf(value, 0, count, str.toCharArray(), 0, str.length(), fromIndex);	}

	/** Returns the index of the last occurrence of the specified substring. The integer returned is the
	 * largest value k such that:
	 * k &lt;= fromIndex
	 * and such that the substring begins at position k of this string and ends at position k + str.count -1.

	* @param str The substring to search for. 
	* @param fromIndex The position to begin searching backwards from
	* @return If no such value of k exists, then -1 is returned.*/
	public int lastIndexOf (DomainString str, int fromIndex)
	{	return lastIndexOf(value, 0, count, str.value, 0, str.count, fromIndex);	}

	/** Finds the last occurrence of the specified substring.

	 * @param s The string to search within. 
	 * @param sub The substring to search for. 
	 * @param position Index where match was found if match was successful
	 * @return 1 if the substring was found, 0 otherwise.*/
	public static int lastIndexOf (String s, String sub, DomainInteger position)
	{	return lastIndexOf(s.toCharArray(), 0, s.length(), sub.toCharArray(), 0, sub.length(), s.length(), position);	}

	/** Finds the last occurrence of the specified substring.

	 * @param s The string to search within. 
	 * @param sub The substring to search for. 
	 * @param position Index where match was found if match was successful
	 * @return 1 if the substring was found, 0 otherwise.*/
	public static int lastIndexOf (String s, DomainString sub, DomainInteger position)
	{	return lastIndexOf(s.toCharArray(), 0, s.length(), sub.value, 0, sub.count, s.length(), position);	}

	/** Finds the last occurrence of the specified substring.

	 * @param s The string to search within. 
	 * @param sub The substring to search for. 
	 * @param position Index where match was found if match was successful
	 * @return 1 if the substring was found, 0 otherwise.*/
	public static int lastIndexOf (DomainString s, String sub, DomainInteger position)
	{	return lastIndexOf(s.value, 0, s.count, sub.toCharArray(), 0, sub.length(), s.count, position);	}

	/** Finds the last occurrence of the specified substring.

	 * @param s The string to search within. 
	 * @param sub The substring to search for. 
	 * @param position Index where match was found if match was successful
	 * @return 1 if the substring was found, 0 otherwise.*/
	public static int lastIndexOf (DomainString s, DomainString sub, DomainInteger position)
	{	return lastIndexOf(s.value, 0, s.count, sub.value, 0, sub.count, s.count, position);	}
	
	/**
	 * Case insensitive lastIndexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int lastIndexOfI (String s, String sub, DomainInteger position)
	{	return lastIndexOf(s.toLowerCase().toCharArray(), 0, s.length(), sub.toLowerCase().toCharArray(), 0, sub.length(), s.length(), position);	}

	/**
	 * Case insensitive lastIndexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int lastIndexOfI (String s, DomainString sub, DomainInteger position)
	{	return lastIndexOf(s.toLowerCase().toCharArray(), 0, s.length(), toLowerCaseC(sub).value, 0, sub.count, s.length(), position);	}

	/**
	 * Case insensitive lastIndexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int lastIndexOfI (DomainString s, String sub, DomainInteger position)
	{	return lastIndexOf(toLowerCaseC(s).value, 0, s.count, sub.toLowerCase().toCharArray(), 0, sub.length(), s.count, position);	}

	/**
	 * Case insensitive lastIndexOf method.
	 * 
	 * @param s  The string to search within.
	 * @param sub  The substring to find.
	 * @param position  The position of substring in s.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	public static int lastIndexOfI (DomainString s, DomainString sub, DomainInteger position)
	{	return lastIndexOf(toLowerCaseC(s).value, 0, s.count, toLowerCaseC(sub).value, 0, sub.count, s.count, position);	}

	/**
	 * Performs the bulk of the work in a lastIndexOf().
	 * 
	 * @param source  The source string to search within.
	 * @param sourceOffset  The source offset.
	 * @param sourceCount  The length of the source.
	 * @param target  The target string.
	 * @param targetOffset  The target offset.
	 * @param targetCount  The length of the target string.
	 * @param fromIndex  The start location in the source to start searching from.
	 * @param position  The location in the source, if the substring was found.
	 * 
	 * @return  1 if the substring was found, 0 otherwise.
	 */
	private static int lastIndexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex, DomainInteger position)
	{
		int pos = lastIndexOf(source, sourceOffset, sourceCount, target, targetOffset, targetCount, fromIndex);
		if (pos == -1)
			return 0;

		position.setValue(pos);
		return 1;
	}

	/** Returns the index of the last occurrence of the specified substring. The integer returned is the
	 * largest value k such that:
	 * k &lt;= fromIndex
	 * and such that the substring begins at position k of this string and ends at position k + str.count -1.
	 * @param source Source array
	 * @param sourceOffset The position to start from in the source array
	 * @param sourceCount The number to compare
	 * @param target The array to match against
	 * @param targetOffset The position to start at in target array
	 * @param targetCount The length of the target
	 * @param fromIndex The position to begin searching backwards from
	 * @return If no such value of k exists, then -1 is returned.*/
	static int lastIndexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex)
	{
	    /*
	     * Check arguments; return immediately where possible.
	     */
	    int rightIndex = sourceCount - targetCount;
		// A negative fromIndex fails at once. A fromIndex beyond rightIndex, the last position
		// where the target still fits, is clamped to rightIndex.
		if (fromIndex < 0)
	    {
			return -1;
		}
	    if (fromIndex > rightIndex)
        {
	        fromIndex = rightIndex;
	    }
	
	    /* An empty target never matches. */
	    if (targetCount == 0)
        {
	        return -1;
	    }
	
	    // The backward search anchors on the target's last character. min is the lowest source
	    // index that can hold that character, so i starts at min + fromIndex, the last character
	    // of the candidate that begins at fromIndex.
	    int strLastIndex = targetOffset + targetCount - 1;
	    char strLastChar = target[strLastIndex];
	
	    int min = sourceOffset + targetCount - 1;
	    int i = min + fromIndex;
	
scan: while (true)
	    {
	        while (i >= min && source[i] != strLastChar)
            {
	            i--;
	        }
	
	        if (i < min)
            {
	            return -1;
	        }
	
	        // Compares the remaining target characters from right to left; start is one before the
	        // candidate's first character.
	        int j = i - 1;
	        int start = j - (targetCount - 1);
	        int k = strLastIndex - 1;
	
	        while (j > start)
            {
	            if (source[j--] != target[k--])
                {
	                i--;
	                continue scan;
	            }
	        }
	
	        // For source "abab", target "ab" and fromIndex 4, fromIndex clamps to 2 and i starts
	        // at 3. The 'b' there matches, j then checks the 'a' at 2, and the method returns 1 +
	        // 1 = 2.
	        return start - sourceOffset + 1;
	    }
	}

	/** Returns the index of the first occurrence of the specified character.
	* @param ch A character to search for. 
	* @return  If no such value of k exists, then -1 is returned.*/
	public int indexOf (int ch)
	{	return indexOf(ch, 0);	}

	/** Returns the index of the first occurrence of the specified character.  The search is begun at
	 * fromIndex to detect the character. Fails when no character is present at or after fromIndex.
	* @param ch A character to search for. 
	* @return  If no such value of k exists, then -1 is returned.*/
	public int indexOf (int ch, int fromIndex)
	{
		// Searches for one character code, and a negative fromIndex counts as zero. A ch above the
		// char range cannot equal any element, so it yields -1.
		int max = count;
		char v[] = value;

	    if (fromIndex < 0)
	    {
	        fromIndex = 0;
	    }
	    else if (fromIndex >= count)
	    {
	        return -1;
	    }

	    for (int i = fromIndex; i < max; i++)
	    {
	        if (v[i] == ch)
	        {
	            return i;
	        }
	    }
	    return -1;
	}

	/** Returns the contents of the <code>value</code> field, converted to a String.
	 * Note that the String constructor accepts and copies a char array argument.
	 * @return A String representation of the contents of this <code>value</code> field */
	@Override
	public String toString()
	{
		// Builds a new String from the live characters only, so later changes to this buffer do
		// not affect it.
		return new String(value, 0, count);
	}

  	/**
  	 * Returns a Java String constructed from this string.
  	 * 
  	 * @return  A Java string representation of this string.
  	 */
  	public String getValue()
  	{
  		return toString();
  	}

  	/**
  	 * Set the value of this DomainString object to the string
  	 * specified by str.
  	 * 
  	 * @param str  The new value to set.
  	 * 
  	 * @return  A reference to this object.
  	 */
  	public DomainString setValue(String str)
  	{
		// Resetting count before appending reuses the existing buffer, growing it only when str is
		// longer.
		count = 0;
		append(str);
		return this;
  	}

  	/**
  	 * Set the value of this DomainString object to the string
  	 * specified by str.
  	 * 
  	 * @param str  The new value to set.
  	 * 
  	 * @return  A reference to this object.
  	 */
  	public DomainString setValue(DomainString str)
  	{
  		// The self check matters: clearing count first would make append copy zero characters and
  		// leave this string empty.
  		if (this != str) 
  		{
			count = 0;
			append(str);
		}
		return this;
  	}

	/*
	 * Sets the string value from the string representation of another
	 * DomainVariable object.
	 */
	@Override
	public DomainVariable setValue(DomainVariable v)
	{
		// Copies the other variable's text form, so any DomainVariable can be assigned to a
		// string.
		setValue(v.toString());
		return this;
	}

	/*
	 * Sets the string value; a null or empty string sets LastError and
	 * clears this string.
	 */
	@Override
	public DomainVariable setValue(DomainEnvironment _env, String str)
	{
		// LastError is cleared first. Null or empty input then sets it to 4 and empties this
		// string, while any other input leaves it cleared.
		_env.LastError.reset();
		if ( (str == null) || (str.length() <= 0) )
		{
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		return setValue(str);
	}

	/*
	 * Sets the string value; a null or empty string sets LastError and
	 * clears this string.
	 */
	@Override
	public DomainVariable setValue(DomainEnvironment _env, DomainString str)
	{
		// Same rule as the String overload, with emptiness judged by count.
		_env.LastError.reset();
		if ( (str == null) || (str.count <= 0) )
		{
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		return setValue(str);
	}

	/*
	* Sets the value to the characters of str from start to its end.
	*/
	DomainVariable setValue(DomainString str, int start)
	{
		// Takes the rest of str from start. A start at or past count gives a non-positive length,
		// which leaves this string empty.
		return setValue(str,start,str.count - start);
	}

	/*
	* Sets the value to len characters of str beginning at start.
	*/
	DomainVariable setValue (DomainString str, int start, int len)
	{
		// Setting count to zero first makes the append write at index 0. When str is this string,
		// System.arraycopy moves the chosen slice to the front, which it handles for overlapping
		// ranges.
		count=0;
		append(str.value, start, len);
		return this;
	}

	/*
	* Sets the value to len characters of a char array beginning at start.
	*/
	public DomainVariable setValue (char buffer[], int start, int len)
	{
		// As in the DomainString form, an empty or out-of-range slice leaves the string empty
		// because append skips it.
		count=0;
		append(buffer,start,len);
		return this;
	}

	/**
	 * Set the value of this string to a byte array.
	 * 
	 * @param buffer  The byte array to use as the value of this string.
	 * @param start  The first byte to copy to this string.
	 * @param len  The number of bytes to copy to this string.
	 * 
	 * @return  This string.
	 */
	public DomainVariable setValue (byte buffer[], int start, int len)
	{
		// The buffer is grown to at least len first, because characters are written directly
		// rather than through append. Each byte is masked with 0xFF so it maps into 0..255.
		if (len > value.length)
			expandCapacity(len);

		for (int i = len; i-->0; )
			 value[i] = (char)(buffer[i + start] & 0xFF);

	    count = len;
	    return this;
	}

    /**
     * Set the value of this string to the DomainByteArrayFileMap starting at start, and which contains
     * len bytes.
     * 
     * @param buffer  The byte array.
     * @param start  The first byte to copy.
     * @param len  The number of bytes to copy.
     * 
     * @return  A reference to this string.
     */
    public DomainVariable setValue(DomainByteArrayFileMap buffer, int start, int len)
    {
        if (len > value.length)
            expandCapacity(len);

        // The predecrement in the array index runs before the right-hand side, so getByte receives
        // i + start with the already decremented i. The loop therefore copies bytes start + len -
        // 1 down to start.
        for (int i = len; i > 0; )
             value[--i] = (char)(buffer.getByte(i + start) & 0xFF);

        count = len;
        return this;
    }

    /**
     * Set the value of this string to an array of objects.
     * 
     * @param objectArray  The array to copy.
     * @return  A reference to this string.
     */
    public DomainVariable setValue(Object[] objectArray)
    {
        // Builds text such as {"a",1}: values of the three string types are quoted and other
        // elements use toString. The comma after the last element is removed afterwards.
        StringBuffer sb = new StringBuffer("{");
        for (int l = 0; l < objectArray.length; l++)
        {
            if ((objectArray[l] instanceof String) || (objectArray[l] instanceof DomainString)
                    || (objectArray[l] instanceof DomainFixedString))
                sb.append("\"" + objectArray[l].toString() + "\"" + ",");
            else
                sb.append(objectArray[l].toString() + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        setValue(sb.toString());
        return this;
    }

    /**
     * Set the value of this string to an array of doubles.
     * 
     * @param doubleArray  The array of doubles to copy.
     * @return  A reference to this string.
     */
    public DomainVariable setValue(double[] doubleArray)
    {
        // Each double is written with Java's default formatting, so {1.5, 2.0} becomes
        // "{1.5,2.0}".
        StringBuffer sb = new StringBuffer("{");
        for (int l = 0; l < doubleArray.length; l++)
        {
            sb.append(doubleArray[l] + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        setValue(sb.toString());
        return this;
    }

    /**
     * Set the value of this string to an array of integers.
     * 
     * @param intArray  The array of integers to copy.
     * @return  A reference to this string.
     */
    public DomainVariable setValue(int[] intArray)
    {
        // Integers are written in decimal, so {1, 2, 3} becomes "{1,2,3}".
        StringBuffer sb = new StringBuffer("{");
        for (int l = 0; l < intArray.length; l++)
        {
            sb.append(intArray[l] + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        setValue(sb.toString());
        return this;
    }

	/** Computes a hashCode based on the unicode character sequence that represents this object. 
	* @return  Integer hashCode value (unicode) 
	*/
	@Override
	public int hashCode()
    {
		// Uses the same base-31 polynomial as java.lang.String over the live characters only, so
		// "ab" hashes to 31*97 + 98 = 3105, exactly as the String "ab" does.
		int h = 0;
		int off = 0;

		int len = count;
		for (int i = 0; i < len; i++)
			 h = 31*h + value[off++];

		return h;
	}

	/** Compares this object with the specified object. The result is true if and only if the 
	* argument object is a DomainString or a String that represents the same sequence 
	* of characters as this object; otherwise, the result is false.
	* @param anObject A DomainString or String to compare with.
	* @return true if the given object contains the same characters. 
	*/
	@Override
	public boolean equals(Object anObject)
	{
    	// Only content is compared, not capacity, so strings with different buffer sizes but the
    	// same characters are equal.
    	if (this == anObject)
        	return true;

    	if (anObject instanceof DomainString)
    	{
        	DomainString anotherString = (DomainString)anObject;

	        int n = count;

	        if (n == anotherString.count)
            {
	            char v1[] = value;
	            char v2[] = anotherString.value;

	            int i = 0;
	            int j = 0;
	            while (n-- != 0)
                {
	                if (v1[i++] != v2[j++])
	                    return false;
	            }
	            return true;
        	}
    	}
    	else if (anObject instanceof String)
    	{
        	String anotherString = (String)anObject;

	        int n = count;

	        if (n == anotherString.length())
            {
	            char v1[] = value;
	            char v2[] = anotherString.toCharArray();

	            int i = 0;
	            int j = 0;
	            while (n-- != 0)
                {
	                if (v1[i++] != v2[j++])
	                    return false;
	            }
	            return true;
        	}
    	}

    	return false;
	}

	/** Compares this string lexicographically with another DomainString.
	* @return A negative value, zero, or a positive value if this string is
	* lexicographically less than, equal to, or greater than the argument.
	* @param o the DomainString to be compared. */
	public int compareTo(Object o)
	{
		// The cast throws ClassCastException for anything that is not a DomainString.
		return this.compareTo((DomainString)o);
	}

	/** Compares two strings lexicographically.<p> The comparison is 
	* based on the unicode value of each character in the strings.
	* @return A negative value, zero, or a positive value if this string is
	* lexicographically less than, equal to, or greater than the argument.
	* @param s the String to be compared. */
	public int compareTo(String s)
	{
		return compareTo(s.toCharArray(), s.length());
	}

    /** Compares two strings lexicographically.<p> The comparison is 
     * based on the unicode value of each character in the strings.
     * @return A negative value, zero, or a positive value if this string is
     * lexicographically less than, equal to, or greater than the argument.
     * @param s the DomainString to be compared. */
    public int compareTo(DomainString s)
    {
        return compareTo(s.value, s.count);
    }

    /**
     * Compares two arrays of data.
     * 
     * @param arr  The array of data to compare to this string.
     * @param arrLen  The size of the array.
     * 
     * @return An integer less than, equal to, or greater than zero if this string
     * is found, respectively, to be less than, to match, or be greater than the array.
     */
    private int compareTo(char arr[], int arrLen)
    {
		// Compares the common prefix character by character and returns the first difference as c1
		// - c2. If one string is a prefix of the other, the length difference decides. "abc"
		// against "abd" gives 'c' - 'd' = -1, and "ab" against "abc" gives 2 - 3 = -1.
		int len1 = count;
        int len2 = arrLen;
        int n = Math.min(len1, len2);
        char v1[] = value;
        char v2[] = arr;
        int i = 0;
        int j = 0;

        if (i == j)
        {
            int k = i;
            int lim = n + i;
            while (k < lim)
            {
                char c1 = v1[k];
                char c2 = v2[k];
                if (c1 != c2)
                    return c1 - c2;
        
                k++;
            }
        }
        else
        {
            while (n-- != 0)
            {
                char c1 = v1[i++];
                char c2 = v2[j++];
                if (c1 != c2)
                    return c1 - c2;
            }
        }

        return len1 - len2;
    }

	/** 
	* Truncates this string at the given index.
	* @return 1 if successful; otherwise 0. */
	public int truncate (int index)
	{
		// An index equal to count is accepted, removes nothing and still returns 1. For
		// "abcdef".truncate(2) the result is "ab".
		if ( (index < 0) || (index > count))
			return 0;
		delete(index,count - index);
		return 1;
	}

	/** 
	* Truncates this string at the given index.
	* @return 1 if successful; otherwise 0. */
	public int truncate (DomainInteger index)
	{
		return truncate(index.value);
	}

	/**
	 * Returns a substring of a Java string.
	 * 
	 * @param s  The Java string.
	 * @param start  The beginning position of the substring.
	 * @param count  The length of the substring.
	 * 
	 * @return  A reference to a DomainString representing the
	 * substring.
	 */
	public static DomainString substring(String s, int start, int count)
	{
		// Wraps s first so the DomainString range rules apply: a bad range gives an empty result
		// rather than an exception.
		return new DomainString(s).substring(start, count);
	}

    /**
     * Converts all letters of this string to uppercase.
     */
    public void toUpperCase()
    {
		if(count > 0)
		{
		    // Converts through java.lang.String and copies the first count characters of the
		    // result back over the buffer; count itself is left unchanged.
		    String upperStr = new String(value).toUpperCase();
		    System.arraycopy(upperStr.toCharArray(),0,value,0,count);
		}
    }

    /**
     * Creates a new DomainString object from the original string with all
     * letters made uppercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toUpperCaseC(String str)
    {
        return new DomainString(str.toUpperCase());
    }

    /**
     * Creates a new DomainString object from the original string with all
     * letters made uppercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toUpperCaseC(DomainString str)
    {
        // Works on a copy, so the argument is unchanged; the copy keeps the source's capacity.
        DomainString newStr = new DomainString(str);
        newStr.toUpperCase();
        return newStr;
    }

    /**
     * Converts all letters of this string to lowercase.
     */
    public void toLowerCase()
    {
		if(count > 0)
		{
			// Converts the same way as toUpperCase, copying back only the first count characters
			// and keeping count as it was.
			String lowerStr = new String(value).toLowerCase();
		    System.arraycopy(lowerStr.toCharArray(), 0, value, 0, count);
		}
    }

    /**
     * Creates a new DomainString object from the original string with all
     * letters made lowercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toLowerCaseC(String str)
    {
        return new DomainString(str.toLowerCase());
    }

    /**
     * Creates a new DomainString object from the original string with all
     * letters made lowercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toLowerCaseC(DomainString str)
    {
		// Works on a copy, so the argument keeps its original case.
		DomainString newStr = new DomainString(str);
		newStr.toLowerCase();
        return newStr;
    }

    /**
     * Converts this string to lowercase with the first character made uppercase.
     */
    public void toProperCase()
    {
		// The whole string is lowered first and then only index 0 is raised, so "hELLO wORLD"
		// becomes "Hello world"; later words are not capitalised.
		toLowerCase();
		if(count>0)
			setCharAt(0,Character.toUpperCase(charAt(0)));
    }

    /**
     * Creates a new DomainString object from the original string in lowercase with
     * the first character made uppercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toProperCaseC(String str)
    {
        DomainString newStr = new DomainString(str);
        newStr.toProperCase();
        return newStr;
    }

    /**
     * Creates a new DomainString object from the original string in lowercase with
     * the first character made uppercase.
     * 
     * @param str  The source string.
     * @return  The new DomainString object.
     */
    public static DomainString toProperCaseC(DomainString str)
    {
        DomainString newStr = new DomainString(str);
        newStr.toProperCase();
        return newStr;
    }

    /**
     * Determines if a character is a punction mark character.
     * 
     * @param ch  The character to determine.
     * 
     * @return  True if ch is a punction mark character.
     */
    public static boolean ispunct(char ch)
    {
        // Accepts characters strictly between 0x20 and 0x7E that are neither space characters nor
        // letters or digits, so '!' and ',' qualify while 'a', '5' and controls do not.
        return ((ch > 0x20 && ch < 0x7E) && !Character.isSpaceChar(ch) && !Character.isLetterOrDigit(ch));
    }

    /**
     * Trim leading and trailing whitespace.
     * @return  A reference to this string.
     */
    public DomainString trim()
    {
        /* Trim leading whitespace. */
        int len = count;
        int st = 0;
        int off = 0;
        // Characters at or below ' ', including tabs, newlines and other controls, count as
        // whitespace, as in String.trim.
        while (st < len && value[off + st] <= ' ')
            st++;

        /* Trim trailing whitespace. */
        while (st < len && value[off + len - 1] <= ' ')
            len--;

        // When anything is trimmed, the buffer is replaced by a new one sized count plus
        // INITIAL_SIZE. A string of only whitespace ends with count 0.
        if (st > 0 || len < count)
        {
        	char temp[] = value;
        	count = len-st;
        	value = new char[count+INITIAL_SIZE];
            System.arraycopy(temp, st, value, 0, count);
        }
        return this;
    }

    /** 
     * Remove pattern from beginning of src.
     * 
     * @param src String containing patterns to trim.
     * @param pattern What pattern to trim from string.
     * @return Result after trimming pattern from original string.
     */
    public static DomainString trimLeftC(String src, String pattern)
    {
        // Works on a copy so src is left unchanged; the number of removed characters that trimLeft
        // returns is discarded.
        DomainString temp = new DomainString(src);
        temp.trimLeft(pattern);
        return temp;
    }

    /** 
     * Remove pattern from beginning of src.
     * 
     * @param src String containing patterns to trim.
     * @param pattern What pattern to trim from string.
     * @return Result after trimming pattern from original string.
     */
    public static DomainString trimLeftC(DomainString src, String pattern)
    {
        DomainString temp = new DomainString(src);
        temp.trimLeft(pattern);
        return temp;
    }

    /** 
     * Remove pattern from beginning of src.
     * 
     * @param src String containing patterns to trim.
     * @param pattern What pattern to trim from string.
     * @return Result after trimming pattern from original string.
     */
    public static DomainString trimLeftC(DomainFixedString src, String pattern)
    {
        DomainString temp = new DomainString(src);
        temp.trimLeft(pattern);
        return temp;
    }

    /** 
     * Remove all occurrences of pattern at the beginning of the string.
     * 
     * @param pattern Pattern to trim from the beginning of the string.
     * @return Number of characters removed.
     */
    public int trimLeft(String pattern)
    {
        return trimLeft(pattern.toCharArray(), pattern.length());
    }

    /** 
     * Remove all occurrences of pattern at the beginning of the string.
     * 
     * @param pattern Pattern to trim from the beginning of the string.
     * @return Number of characters removed.
     */
    public int trimLeft(DomainString pattern)
    {
        return trimLeft(pattern.value, pattern.count);
    }

    /** 
     * Remove all occurrences of pattern at the beginning of the string.
     * 
     * @param buffer Pattern to trim from the beginning of the string.
     * @param len  The size of pattern.
     * @return Number of characters removed.
     */
    private int trimLeft(char[] buffer, int len)
    {
        // Removes whole repeats of the pattern from the front. For "ababx" with pattern "ab", two
        // repeats match, numTrimmed becomes 4 and the result is "x". A partial repeat stays, and a
        // null or empty pattern removes nothing.
        int numTrimmed = 0;

        if (buffer != null && len > 0)
        {
            boolean match = true;

            // The loop stops once fewer than len characters remain, so the index numTrimmed + i
            // stays below count.
            while ((count - numTrimmed) >= len)
            {
                for (int i = 0; i < len; i++)
                {
                    if (value[numTrimmed + i] != buffer[i])
                    {
                        match = false;
                        break;
                    }
                }
                if (!match)
                {
                    break;
                }
                numTrimmed += len;
            }

            if(numTrimmed != 0)
            {
                // All repeats are removed with one delete, so the tail is shifted only once.
                delete(0, numTrimmed);
            }
        }

        return numTrimmed;
    }

    /**
     * Trims all occurrences of pattern from the end of src.
     * 
     * @param src  The source string.
     * @param pattern  What pattern to trim.
     * @return A string trimmed of pattern occurrences.
     */
    public static DomainString trimRightC(String src, String pattern)
    {
        // Works on a copy, so src keeps its trailing text and trimRight's count is discarded.
        DomainString temp = new DomainString(src);
        temp.trimRight(pattern);
        return temp;
    }

    /**
     * Trims all occurrences of pattern from the end of src.
     * 
     * @param src  The source string.
     * @param pattern  What pattern to trim.
     * @return A string trimmed of pattern occurrences.
     */
    public static DomainString trimRightC(DomainString src, String pattern)
    {
        DomainString temp = new DomainString(src);
        temp.trimRight(pattern);
        return temp;
    }

    /**
     * Trims all occurrences of pattern from the end of src.
     * 
     * @param src  The source string.
     * @param pattern  What pattern to trim.
     * @return A string trimmed of pattern occurrences.
     */
    public static DomainString trimRightC(DomainFixedString src, String pattern)
    {
        DomainString temp = new DomainString(src);
        temp.trimRight(pattern);
        return temp;
    }

    /**
     * Remove all occurrences of pattern at the end of the string.
     * 
     * @param pattern Pattern to trim from the end of the string.
     * @return Number of characters removed.
     */
    public int trimRight(String pattern)
    {
    	// A one-character pattern takes the simpler single-character path. An empty pattern
    	// reaches the array path and removes nothing.
    	int len = pattern.length();
    	
    	if(len == 1)
    	    return trimRight(pattern.charAt(0));
        
        return trimRight(pattern.toCharArray(), len);
    }

    /**
     * Remove all occurrences of pattern at the end of the string.
     * 
     * @param pattern Pattern to trim from the end of the string.
     * @return Number of characters removed.
     */
    public int trimRight(DomainString pattern)
    {
        return trimRight(pattern.value, pattern.count);
    }

    /** 
     * Remove all occurrences of a character at the end of the string.
     * 
     * @param ch Character to trim from the end of the string.
     * @return Number of characters removed.
     */
    private int trimRight(char ch)
    {
        // Trims by lowering count only; the characters stay in the buffer. A NUL ch removes
        // nothing. For "abc.." and '.' the result is "abc" and the return value is 2.
        int numTrimmed = 0;

        if (count > 0 && ch != 0)
        {
            boolean match = true;

            while (count > 0 && value[count - 1] == ch)
            {
                count--;
                numTrimmed++;
            }
        }

        return numTrimmed;
    }

    /** 
     * Remove all occurrences of pattern at the end of the string.
     * 
     * @param buffer Pattern to trim from the end of the string.
     * @param len  The size of pattern.
     * @return Number of characters removed.
     */
    private int trimRight(char[] buffer, int len)
    {
        // Compares the pattern with the last len characters from right to left and drops them by
        // lowering count. For "x-+-+" with pattern "-+" two repeats are removed, leaving "x" and
        // returning 4.
        int numTrimmed = 0;

        if (buffer != null && len > 0)
        {
            boolean match = true;

            while (count >= len)
            {
                int i = count - 1;
                int j = len - 1;

                for (; i > (count - 1) - len; i--, j--)
                {
                    if (value[i] != buffer[j])
                    {
                        match = false;
                        break;
                    }
                }
                if (!match)
                {
                    break;
                }
                count -= len;
                numTrimmed += len;
            }
        }

        return numTrimmed;
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, String replace, int fromIndex, int flag)
    {
    	// All public replace overloads unwrap their arguments into arrays with explicit lengths
    	// and, where needed, DomainInteger values, then defer to the private worker.
    	return replace(search.toCharArray(),search.length(),replace.toCharArray(),replace.length(),fromIndex,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, String replace, int fromIndex, DomainInteger flag)
    {
    	return replace(search.toCharArray(), search.length(), replace.toCharArray(), replace.length(), fromIndex,
                flag.value);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, String replace, DomainInteger fromIndex, int flag)
    {
    	return replace(search.toCharArray(), search.length(), replace.toCharArray(), replace.length(), fromIndex.value,
                flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, DomainString replace, int fromIndex, int flag)
    {
    	return replace(search.toCharArray(),search.length(),replace.value,replace.count,fromIndex,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, DomainString replace, int fromIndex, DomainInteger flag)
    {
    	return replace(search.toCharArray(),search.length(),replace.value,replace.count,fromIndex,flag.value);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(String search, DomainString replace, DomainInteger fromIndex, int flag)
    {
    	return replace(search.toCharArray(),search.length(),replace.value,replace.count,fromIndex.value,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, String replace, int fromIndex, int flag)
    {
    	return replace(search.value,search.count,replace.toCharArray(),replace.length(),fromIndex,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, String replace, int fromIndex, DomainInteger flag)
    {
    	return replace(search.value,search.count,replace.toCharArray(),replace.length(),fromIndex,flag.value);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, String replace, DomainInteger fromIndex, int flag)
    {
    	return replace(search.value,search.count,replace.toCharArray(),replace.length(),fromIndex.value,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, DomainString replace, int fromIndex, int flag)
    {
    	return replace(search.value,search.count,replace.value,replace.count,fromIndex,flag);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, DomainString replace, int fromIndex, DomainInteger flag)
    {
    	return replace(search.value,search.count,replace.value,replace.count,fromIndex,flag.value);
    }

	/** Find a substring within a string and replace it with a different string.

	 * @param search The text to search for.
	 * @param replace The replacement text.
	 * @param fromIndex The position to start from.
	 * @param flag REPLACE_ALL, REPLACE_FIRST or REPLACE_LAST.
	 * @return The number of replacements made. */
    public int replace(DomainString search, DomainString replace, DomainInteger fromIndex, int flag)
    {
    	return replace(search.value,search.count,replace.value,replace.count,fromIndex.value,flag);
    }

	/**
	 * Replace occurrences of search with replace.
	 * 
	 * @param search   String to search for and replace.
	 * @param searchCount The length of the specified key text.
	 * @param replace  The replace text. 
	 * @param replaceCount The length of the replace text.
	 * @param fromIndex   The position to start from.
	 * @param flag  If REPLACE_FIRST then only replace first occurrence; if REPLACE_LAST then only replace last occurrence;
	                REPLACE_ALL replace all occurrences.
	 * @return   The number of keys replaced.
	 */
    private int replace(char[] search, int searchCount, char[] replace, int replaceCount, int fromIndex, int flag)
    {
        // Returns how many replacements were made. An empty string, a null or empty search text,
        // or a negative fromIndex gives 0 and changes nothing.
        int index = 0, next = 0, num = 0;

		if (count == 0)
		{
			return 0;
		}

        if ( (search == null) || (searchCount == 0) )
        {
            return 0;
		}

        if (fromIndex < 0)
        {
            return 0;
		}

        // Any flag other than REPLACE_FIRST or REPLACE_LAST is handled as REPLACE_ALL.
        switch (flag)
        {
        case REPLACE_FIRST:
            index = indexOf(value, 0, count, search, 0, searchCount, fromIndex);
			if (index >= 0)
			{
				replace(index, index + searchCount, replace, replaceCount);
                num++;
			}

			break;

		// REPLACE_LAST searches backward from the end and uses fromIndex only to reject a start
		// past count, which finds nothing.
		case REPLACE_LAST:
			if (fromIndex > count)
			{
				index = -1;
				break;
			}
			index = lastIndexOf(value, 0, count, search, 0, searchCount, count);
			if (index >= 0)
			{
				replace(index, index + searchCount, replace, replaceCount);
                num++;
			}

			break;

		default:
			index = indexOf(value, 0, count, search, 0, searchCount, fromIndex);
			while (index >= 0)
			{
				replace(index, index + searchCount, replace, replaceCount);
				// The next search starts just after the inserted text, so a replacement that
				// contains the search text is not replaced again. For "aaa" with search "a" and
				// replacement "aa", three replacements give "aaaaaa".
				next = index + replaceCount;
				index = indexOf(value, 0, count, search, 0, searchCount, next);
                num++;
			}

			break;
		}

		return num;
	}

	/**
     * More radical string manipulation.
     * 
     * <table align="center">
     * <tr><td align="center"><b>Command</b></td><td align="center"><b>Description</b></td> </tr>
     * <tr><td>'(' </td><td>Ignored; starts a command group</td> </tr>
     * <tr><td>')' </td><td>After a successful command, skip a following '(' ... ')' group</td> </tr>
     * <tr><td>'?' </td><td>After a failed command, skip to the next ')'</td> </tr>
     * <tr><td>'$' </td><td>Move pointer to end of string</td> </tr>
     * <tr><td>'#' </td><td>Delete the characters before the pointer and move it to the beginning</td> </tr>
     * <tr><td>'*' </td><td>Advance pointer one character</td> </tr>
     * <tr><td>'~' </td><td>Delete the character at the pointer</td> </tr>
     * <tr><td>'{'&lt;count&gt;'}' </td><td>Advance string pointer count characters right, fail if can't</td> </tr>
     * <tr><td>'[' [&lt;char string&gt;] ']' </td><td>Move pointer to the first occurrence of the character string</td> </tr>
     * <tr><td>'\' </td><td>The next command character is taken literally</td> </tr>
     * <tr><td> '^' </td><td>Toggles between overstrike and insert mode</td> </tr>
     * <tr><td> other </td><td>Overwritten or inserted at the pointer</td> </tr>
     * </table>
     * 
     * @param command  The command to execute.
     * @return The part of the string before the final pointer position.
     */
    public DomainString modify(String command)
    {
        return modify(command.toCharArray(), command.length());
    }

    /**
     * More radical string manipulation.
     * 
     * @param command  The command to execute.
     * @return The part of the string before the final pointer position.
     * @see #modify(String)
     */
    public DomainString modify(DomainString command)
    {
        return modify(command.value, command.count);
    }

    /**
     * More radical string manipulation.
     * 
     * @param buffer  The command to execute.
     * @param bufLen  The length of the command.
     * @return The part of the string before the final pointer position.
     * @see #modify(String)
     */
    private DomainString modify(char[] buffer, int bufLen)
    {
        // strIndex is the string pointer, and found records whether the most recent successful '{'
        // or '[' command applies; no other command changes found, so '?' and ')' test that last
        // result.
        int strIndex = 0;
        boolean found = false;
        int bufIndex = 0;
        int begin = 0;
        int end = 0;
        boolean insert = false;

        // Each step either runs a command and continues, or falls through to the write code after
        // the switch. That code stores one literal character at the pointer and advances both the
        // pointer and the command index.
        while (bufIndex < bufLen)
        {
            switch (buffer[bufIndex++])
            {
                // '$' moves the pointer to the end. Later literals are then appended, because the
                // write code inserts whenever the pointer is at count.
                case '$':
                    strIndex = count;
                    continue;
                case '(':
                    continue;
                case ')':
                    // After a successful command, a following '(' group is skipped by scanning to
                    // the next ')' and stepping past it. Only the first ')' ends the skip, so
                    // groups do not nest.
                    if (found && bufIndex < bufLen && buffer[bufIndex] == '(')
                    {
                        while (bufIndex < bufLen)
                        {
                            if (buffer[bufIndex] == ')')
                            {
                                break;
                            }
                            bufIndex++;
                        }
                        bufIndex++;
                    }
                    continue;
                case '?': /* on failed command skip command group */
                    // After a failed command, the rest of the current group up to ')' is skipped.
                    // That ')' is also stepped over, so its own skip rule is not applied.
                    if (!found)
                    {
                        while (bufIndex < bufLen)
                        {
                            if (buffer[bufIndex] == ')')
                            {
                                break;
                            }
                            bufIndex++;
                        }
                        bufIndex++;
                    }
                    continue;
                case '*': /* Advance string pointer */
                    if (strIndex < count)
                    {
                        strIndex++;
                    }
                    continue;
                // '#' drops everything before the pointer and returns the pointer to the start;
                // with the pointer already at 0 nothing happens.
                case '#':
                    if (strIndex > 0)
                    {
                        delete(0, strIndex);
                        strIndex = 0;
                    }
                    continue;
                case '^':
                    insert = !insert;
                    continue;
                case '~': /* Delete the character at the string pointer */
                    // '~' deletes at the pointer and leaves the pointer in place, so the next
                    // character slides under it. At the end of the string, delete returns 0 and
                    // nothing changes.
                    delete(strIndex,1);
                    continue;
                // The digits between '{' and '}' are parsed with DomainInteger.parseInt. If moving
                // that far would pass the end, the pointer stops at count and found becomes false.
                // For "abcdef" with the pointer at 0, "{4}" moves to 4, while "{9}" stops at 6 and
                // fails.
                case '{': { /* fail if string not long enough */
                            begin = bufIndex;
                            while (bufIndex < bufLen)
                            {
                                if (buffer[bufIndex] == '}')
                                {
                                    break;
                                }
                                bufIndex++;
                            }
                            end = bufIndex++;
                            int num = DomainInteger.parseInt(buffer, begin, end, 10);
                            if (count < (strIndex + num))
                            {
                                strIndex = count;
                                found = false;
                            }
                            else
                            {
                                found = true;
                                strIndex += num;
                            }
                            // A negative count can move the pointer left, but never below zero.
                            if (strIndex < 0)
                                strIndex = 0;
                }
                    continue;
                // The text between '[' and ']' is searched from the start of the string, not from
                // the pointer. On a miss the pointer stays put and found keeps its earlier value.
                case '[': { /* Find substring */
                            begin = bufIndex;
                            while (bufIndex < bufLen)
                            {
                                if (buffer[bufIndex] == ']')
                                {
                                    break;
                                }
                                bufIndex++;
                            }
                            end = bufIndex++;
                            new String(buffer,begin,end-begin);
                            begin = indexOf(value, 0, count, buffer, begin, end-begin, 0);
                            if (begin >= 0)
                            {
                                found = true;
                                strIndex = begin;
                            }
                }
                    continue;
                // A backslash leaves the switch with bufIndex already on the following character,
                // so that character is written literally even if it is a command.
                case '\\': /* the next character is taken literally */
                    break;
                default:
                    // Any other character steps bufIndex back, so the write code below uses the
                    // character just read.
                    --bufIndex;
                    break;
            }
            // In overstrike mode a character inside the string is replaced. At the end of the
            // string, or in insert mode toggled by '^', the character is inserted instead. "abc"
            // with "*X" becomes "aXc" and the call returns "aX".
            if (!insert && strIndex < count)
            {
                setCharAt(strIndex, buffer[bufIndex]);
            }
            else
            {
                insert(strIndex, buffer[bufIndex]);
            }
            bufIndex++;
            strIndex++;
        }

        // The result is a new string holding everything before the final pointer; this string
        // itself keeps all the edits.
        return substring(0, strIndex);
    }

	/**
	 * A single PrintfFormat is shared by all instances and reused. format is synchronized on the
	 * class because setFormatArgs and sprintf must run as a pair on this shared object.
	 */
	static PrintfFormat format=null;
	/**
	 * Scratch strings are kept per instance and reset on each pack call, so repeated packs reuse
	 * their buffers.
	 */
	DomainString packResultString;
	DomainString tempString2;


	/**
	 * Extracts the string representation from an arbitrary number of arguments.
	 * 
	 * @param env The current environment.
	 * @param command  The format to apply.
	 * @param objs  A DomainVariable array containing fields to convert to string representations.
	 * @return  The string representation.
	 * 
	 * @throws DomainInvalidCodeException
	 */
	public static synchronized DomainString format(DomainEnvironment env, String command, Object[] objs)
		throws DomainInvalidCodeException
	{
		// The shared formatter is created on first use and kept for later calls.
		if (format==null)
		{
			format = new PrintfFormat();
		}
		format.setFormatArgs(command);
		return format.sprintf(env,objs);
	}

	/**
	 * Creates a String with len characters of val.
	 * 
	 * @param val The character to repeat.
	 * @param len The number of times to repeat val.
	 * 
	 * @return The String of val repeated len times.
	 */
	private static String repeat(char val,int len)
	{
		// Returns len copies of val. pack uses it to build blank fields; width 0 gives an empty
		// string and a negative width makes the array allocation throw.
		final char [] chars = new char[len];
		Arrays.fill(chars,val);
		return new String(chars, 0, len);
	}

	/**
	 * Pack a string.
	 * 
	 * <p>Copies data from objs to this DomainString. The function uses a conversion specification
	 * similar to PrintF to interpret objs.
	 * 
	 * @param env   A reference to the environment.
	 * @param format  String containing conversion specifications.
	 * @param objs  Array of DomainVariable conforming to format.
	 * @return    Always 0; errors are reported through LastError.
	 */
	public int pack(DomainEnvironment env, String format, Object[] objs)
	{
		Object obj;
		int i;
		int arrLen = 0;
		int arrIndex = 0;
		int fmtIndex = 0;
		int width = 0;
		int precision = 0;
		int delim=0;
		int state=ST_WIDTH;
		int defWidth=0;
		int argCount = 0;
		String tempString = null;
		boolean isArray = false;
		char [] ch;

        // Scratch buffers are created on the first pack call and only emptied afterwards. The
        // result is built in packResultString and copied into this string only when the format
        // ends.
        if (packResultString == null)
        {
            packResultString = new DomainString();
            tempString2 = new DomainString();
        }
        else
        {
            packResultString.reset();
            tempString2.reset();
        }

		obj = null;
		ch = format.toCharArray();

		/* Used to cache previous conversion */
		String lastCurrStr = null;
		// lastDbl and lastCurrStr remember the last formatted currency value, so consecutive equal
		// amounts reuse one strfmon result.
		double lastDbl = 0.0;

		// Date and time formats start from the environment's output formats. 'e' and 'u' tokens
		// change the default for the rest of the format, while a prefix on 'd' or 't' applies to
		// that one field.
		String defDate  = env.getDateOutFormat();
		String curDate = defDate;
		String defTime  = env.getTimeOutFormat();
		String curTime = defTime;
		
		// LastError starts at 0 and is raised only here: to 7 for a non-positive dynamic width or
		// precision, and to 1 when the format stops before its end.
		env.LastError.setValue(0);

		PackToken packToken = new PackToken();

		while (true)
		{
			fmtIndex = packToken.GetPackToken(ch,fmtIndex);
			// A '*' flag takes the width from the next argument, ahead of the field's own
			// argument. A value of zero or less sets LastError to 7 and keeps the width parsed
			// from the format.
			if ((packToken.flag & PACK_DYNAM) != 0)
			{
				width = ((DomainInteger)objs[argCount++]).getValue();
				if (width > 0)
					packToken.width = width;
				else
					env.LastError.setValue(7);
			}
			if ((packToken.flag & DomainString.PACK_DYNAMP) != 0)
			{
				precision = ((DomainInteger)objs[argCount++]).getValue();
				if (precision > 0)
					packToken.precision = precision;
				else
					env.LastError.setValue(7);
			}
			switch (packToken.token)
			{
				// At the end of the format, delimited mode removes the delimiter added after the
				// last field. The result is then copied into a fresh buffer with INITIAL_SIZE
				// spare room, and count is set to match.
				case PACK_NONE:
					if (fmtIndex != ch.length)
						env.LastError.setValue(1);
					if (state == ST_DELIM && packResultString.length() > 0)
						packResultString.deleteCharAt(packResultString.length()-1);
					value = new char[packResultString.count+INITIAL_SIZE];
					System.arraycopy(packResultString.value,0,value,0,packResultString.count);
					count=packResultString.count;
					return 0;
				// An 'a' token with width n makes the next field take n elements from one Object[]
				// argument instead of n arguments, so 'a3i' packs three integers from a single
				// array.
				case PACK_ARRAY:
					arrLen = packToken.width;
					arrIndex = 0;
					isArray = true;
					continue;
				case PACK_DEF_DATE:
					// An empty prefix restores the environment's output format as the default.
					defDate = !packToken.prefix.equals("") ? packToken.prefix : env.getDateOutFormat();
					continue;
				case PACK_DATE:
				    curDate = !packToken.prefix.equals("") ? packToken.prefix : defDate;
					break;
				case PACK_DEF_TIME:
					defTime = !packToken.prefix.equals("") ? packToken.prefix : env.getTimeOutFormat();
					continue;
				case PACK_TIME:
				    curTime = !packToken.prefix.equals("") ? packToken.prefix : defTime;
					break;
				// Switches to delimited mode; later fields get no padding and each one is followed
				// by the delimiter.
				case PACK_DELIM:
					state=ST_DELIM;
					delim = packToken.width;
					continue;
				// Switches to fixed-width mode. The token's width becomes the default for fields
				// that give no width of their own, so 'w10s' writes a ten-character string field.
				case PACK_WIDTH:
					state=ST_WIDTH;
					defWidth = packToken.width;
					continue;
				case PACK_UNKNOWN:
					continue;
				default:
					break;
			}

			/* Pack one argument, or every element of an array argument. */
			for (;;)
			{
				// In array mode each pass takes the next element and, after the last one, moves
				// argCount past the array. Otherwise one argument is consumed per field, except
				// that a jump field takes none.
				if (arrLen > 0 && isArray)
				{
					obj = ((Object[])objs[argCount])[arrIndex++];
					if (--arrLen == 0)
					{
						isArray = false;
						argCount++;
					}
				}
				else if (isArray)
				{
					// Reached when an 'a' token had width 0: the array argument is passed over and
					// nothing is written.
					isArray = false;
					argCount++;
					break;
				}
				else
				{
					/* The jump token does not consume an argument. */
					if (packToken.token != PACK_JUMP)
					{
						obj = objs[argCount];
						argCount++;
					}
				}

				// This is the printf flag used for floats: '0' for zero padding, otherwise '-' for
				// left alignment, which string fields also get by default when they carry no
				// flags.
				String flag="";
				if ((packToken.flag & flagvals[0]) == flagvals[0]) // PACK_ZERO
					flag="0";
				else if (((packToken.flag & flagvals[2]) == flagvals[2]) ||
                         ((packToken.token == PACK_STRING) && (packToken.flag == 0)))
					flag="-";

				if ((packToken.flag & 0x40) == 0x40 && width > 0)
					width++;

				// Delimited fields get width 0, meaning no padding or truncation. Fixed-width
				// fields use their own width or the 'w' default.
				switch(state)
				{
					case ST_DELIM:
						width=0;
						break;
					case ST_WIDTH:
						width = packToken.width == 0 ? defWidth : packToken.width;
						break;
					default:
						break;
				}

				switch (packToken.token)
				{
					// A code field writes its entry's name, with the token's prefix removed when
					// the name starts with it. A code with no entry writes an empty field.
					case PACK_CODE:
						DomainCode code = (DomainCode)obj;
						if (code.getEntry() != null)
						{
							tempString = code.getEntry().getName().toString();
							if (packToken.prefix != null && packToken.prefix.length() > 0
                                    && tempString.indexOf(packToken.prefix) == 0)
								tempString = tempString.substring(packToken.prefix.length());
						}
						else
							tempString = "";
						break;
					case PACK_DATE:
						if (obj instanceof DomainExtDate)
							tempString = ((DomainExtDate)obj).toString(curDate);
						else
							tempString=((DomainDate)obj).toString(curDate);
						break;
					case PACK_TIME:
						if (obj instanceof DomainExtDate)
							tempString = ((DomainExtDate)obj).toString(curTime);
						else
							tempString=((DomainDate)obj).toString(curTime);
						break;
					case PACK_INTEGER:
						// With the ' ' flag, a zero integer becomes all blanks. Otherwise the
						// number is padded to width with zeros after any minus sign, with trailing
						// spaces for '-', or with leading spaces. For -42 with 'i05' the result is
						// "-0042".
						if ((packToken.flag & flagvals[1]) == flagvals[1] && ((DomainInteger)obj).value == 0)
							tempString = packResultString.repeat(' ', width);
						else
						{
							tempString2.setValue(obj.toString());
							if (width > tempString2.count)
							{
								if ((packToken.flag & flagvals[0]) == flagvals[0])
								{
									int len = tempString2.count;

									i = tempString2.charAt(0) == '-' ? 1 : 0;
									for (int currLen = 0; currLen < width - len; currLen++)
										tempString2.insert(i,"0");
								}
								else if ((packToken.flag & flagvals[2]) == flagvals[2])
                                {
									int len = tempString2.count;
									for (i=width; i>len; i--)
										tempString2.append(' ');
								}
								else
                                {
									int len = tempString2.count;
									for (i=width; i>len; i--)
										tempString2.insert(0, ' ');
								}
							}

							tempString = tempString2.toString();
						}
						break;
					case PACK_FLOAT:
						if ((packToken.flag & flagvals[1]) == flagvals[1] && ((DomainFloat)obj).value == 0.0)
							tempString = packResultString.repeat(' ', width);
						else
						{
							int sx = 0;
							char type = 'f';
							// Without a precision, the float uses %g with a precision that
							// getFloatPrecision derives from its text; with one, it uses %f. For a
							// width of 8, the zero flag and precision 2, the format built is
							// "%08.2f".
							if (packToken.precision == 0)
							{
								sx = getFloatPrecision(obj.toString());
								type = 'g';
							}
							else
							{
								type = 'f';
								sx = packToken.precision;
							}

							String strRep = "%"+flag+width+"."+sx+type;

							tempString = format(env,strRep,new Object[]{obj}).toString();

							// With the implied-decimal flag the first '.' is removed, so "12.34"
							// is written as "1234".
							if((packToken.flag & 0x40) == 0x40)
							{
								i = tempString.indexOf('.');
								if(i > 0)
									tempString = tempString.substring(0,i)+tempString.substring(i+1);
							}
						}
						break;
					case PACK_JUMP:
						tempString = packResultString.repeat(' ', width);
						break;
					case PACK_CURRENCY:
						// Currency is rounded to two places before formatting. Zero is written as
						// "0.00" without calling strfmon.
						double dblValue = ((DomainCurrency)obj).value;

						if ((packToken.flag & flagvals[1]) == flagvals[1] && dblValue == 0.0)
							tempString = packResultString.repeat(' ', width);
						else
						{
							String currStr;
							if (dblValue == 0.0)
							{
								currStr = "0.00";
							}
							else
							{
								dblValue = DomainFloat.round(dblValue,2);
								if (dblValue == lastDbl && lastCurrStr != null)
									currStr = lastCurrStr;
								else
									currStr = DomainCurrency.strfmon(env.getCurrencyOutFormat(),dblValue);
								lastDbl = dblValue;
								lastCurrStr = currStr;
							}
							tempString = currStr;
							if (width != 0)
							{
								if (width > tempString.length())
								{
									char aChar = ' ';
									int len;
									if ((packToken.flag & flagvals[0]) == flagvals[0])
										aChar = '0';
									tempString2.setValue(tempString);
									len = tempString2.count;
									// The padding goes after a leading '-' or '(' when
									// zero-filling, at the end for left alignment, and at the
									// start otherwise. A result longer than width is cut to width.
									i = (packToken.flag & flagvals[0]) == flagvals[0] ?
                                            (tempString2.charAt(0) == '-' ? 1 :
                                                tempString2.charAt(0) == '(' ? 1 : 0)
                                                    : (packToken.flag & flagvals[2]) == flagvals[2] ? len
                                                            : 0;

									for (int currLen = 0; currLen < width - len; currLen++)
										tempString2.insert(i,aChar);
									tempString = tempString2.toString();
								}
								else if (tempString.length() > width)
								{
									tempString = tempString.substring(0,width);
								}
								if ((packToken.flag & 0x40) == 0x40)
								{
									i = tempString.indexOf('.');
									if(i > 0)
										tempString = tempString.substring(0,i)+tempString.substring(i+1);
								}
							}
						}
						break;
					case PACK_STRING:

						// DomainString and DomainFixedString values shorter than width are
						// blank-filled on the right here, so "ab" in width 4 becomes "ab  ".
						if (width > obj.toString().length())
						{
							if (obj instanceof DomainString)
							{
								DomainString objS = (DomainString)obj;
								final char [] chArr = new char[width];
								for(i=0; i<objS.length(); i++)
									chArr[i]=objS.charAt(i);
								Arrays.fill(chArr,i,width,' ');
								tempString = new String(chArr);
							}
							else if (obj instanceof DomainFixedString)
							{
								tempString = (new DomainFixedString(width,(DomainFixedString)obj)).toString();
							}
						}
						else
							tempString = obj.toString();

						break;
				}
				switch(state)
				{
					// Fixed-width output cuts the text to width and fills any shortfall with
					// blanks, so every field takes exactly width characters. For "ab" in width 4
					// it appends "ab" and two spaces.
					case ST_WIDTH:
						if(width > 0)
						{
							int len = tempString.length();
							packResultString.append(tempString.substring(0,Math.min(len,width)));
							if (width > len)
							{
								if(packResultString.value.length < (packResultString.count + width))
									packResultString.expandCapacity(packResultString.count + (width - len));
								Arrays.fill(packResultString.value,packResultString.count,
                                        packResultString.count + (width - len),' ');
								packResultString.count += (width - len);
							}
						}
						break;
					// A delimited field is quoted when it has a leading or trailing space,
					// contains the delimiter or contains a double quote, and inner quotes are
					// doubled, so a"b is written as "a""b". The '+' flag turns quoting off and
					// makes an empty field add no delimiter.
					case ST_DELIM:
						boolean emptyField = false;

						boolean quote = tempString.startsWith(" ") || tempString.endsWith(" ") ||
                                tempString.indexOf((char)delim) >= 0 ||
                                tempString.indexOf('\"') >= 0;

						if ((packToken.flag & DomainString.PACK_PLUS) != 0)
						{
							quote = false;

							if (tempString.length() == 0)
								emptyField = true;
						}

						quote = quote && (packToken.flag & PACK_PLUS) != PACK_PLUS;

						if (tempString.indexOf('\"') != -1)
							tempString = tempString.replaceAll("\"", "\"\"");

						if (quote)
							packResultString.append("\"");
						packResultString.append(tempString);
						if (quote)
							packResultString.append("\"");

						if (!emptyField)
							packResultString.append((char) delim);
						break;
					default:
						break;
				}
				// The element loop repeats while array elements remain; for a plain field arrLen
				// is zero and it ends after one pass.
				if(arrLen <= 0) break;
			}
		}
	}

	/**
	 * Find the floating point precision for a given number.
	 * 
	 * @param sx  String representation of floating point number.
	 * @return  The floating point's precision.
	 */
	private static int getFloatPrecision(String sx)
	{
		int ie,ePos;
		int expon;
		int rVal;
		int rPos;
		int sxLen;

		expon = 0;
		// Works from the text form of the number. With an exponent, the digits after the point
		// minus the exponent give how many decimal places the value has: "1.25E-3" gives 2 - (-3)
		// = 5 for 0.00125. Negative results, and text without an exponent, give 14.
		ePos = sx.indexOf('E');
		rPos = sx.indexOf('.');
		sxLen = sx.length();

		if (ePos != -1)
		{
			ie = ePos+1;
			expon = 0;
			if(sx.charAt(ie)=='-')
			{
				ie++;
				// Leading zeros of the exponent are skipped before parsing, and an all-zero
				// exponent leaves expon at 0.
				while (ie<sxLen && sx.charAt(ie)=='0')
					ie++;
				if (ie<sxLen) expon = -Integer.parseInt(sx.substring(ie));
			}
			else
			{
				if (sx.charAt(ie)=='+')
					ie++;
				while (ie<sxLen && sx.charAt(ie)=='0')
					ie++;
				if (ie<sxLen) expon = Integer.parseInt(sx.substring(ie));
			}
			rVal = ((ePos - rPos) -1 - expon);

			return rVal < 0 ? 14 : rVal;
		}
		else if (rPos != -1)
			return 14;
		else
			return (14);
	}

	/**
	 * Unpack a string.
	 * 
	 * <p>Copies data from this DomainString into objs. The function uses a conversion specification
	 * similar to PrintF to interpret objs.
	 * 
	 * @param env   A reference to the environment.
	 * @param format  String containing the conversion specifications.
	 * @param objs  Array of DomainVariable conforming to format.
	 * @return    The number of arguments in objs that were not used.
	 */
	public int unpack(DomainEnvironment env, String format, Object[] objs)
	{
		Object obj;
		int arrLen = 0;
		int defWidth = 0;
		int state = ST_WIDTH;
		int argCount = 0;

		/* The current position in the string. */
		int strIndex = 0;
		/* The current position in the format. */
		int fmtIndex = 0;
		/* The length of the string. */
		int strLen = count;
		/* The current position in an array argument. */
		int arrIndex = 0;

		int lastError = 0;
		int width = 0;
		int precision = 0;
		int tempLen = 0;
		int delim=0;

		obj = null;

		// The scratch string is kept per instance and only emptied on later calls.
		if (unpackTempString == null)
		{
			unpackTempString = new DomainString();
		}
		else
		{
			unpackTempString.reset();
		}
		
		// first prevents skipping a delimiter at the very start, so a leading delimiter marks an
		// empty first field instead of being jumped over.
		boolean first = true;
		
		boolean isArray = false;
		String defDate = null;
		String curDate = null;
		String defTime = null;
		String curTime = null;
		
		// Works from a private copy of the characters, so the scan keeps reading the original text
		// even if an output argument is this string.
		char[] strValue = new char[count];
		System.arraycopy(value,0,strValue,0,count);
		int strValueLen = count;

		char[] ch = format.toCharArray();
		
		env.LastError.reset();

		PackToken packToken = new PackToken();

// Fields are read until the text or the format runs out; arguments left unfilled show up in the
// return value.
fields:
		while (strIndex < strLen)
		{
			fmtIndex = packToken.GetPackToken(ch,fmtIndex);
			// Dynamic width and precision take arguments exactly as in pack. Errors are collected
			// in lastError and written to LastError only at the end.
			if ((packToken.flag & DomainString.PACK_DYNAM) != 0)
			{
				width = ((DomainInteger)objs[argCount++]).getValue();
				if (width > 0)
					packToken.width = width;
				else
					lastError = 7;
			}
			if ((packToken.flag & 0x20) != 0)
			{
				precision = ((DomainInteger)objs[argCount++]).getValue();
				if (precision > 0)
					packToken.precision = precision;
				else
					lastError = 7;
			}
			switch(packToken.token)
			{
				case PACK_NONE:
					break fields;
				case PACK_UNKNOWN:
					continue fields;
				case PACK_ARRAY:
					arrLen = packToken.width;
					arrIndex = 0;
					isArray = true;
					continue fields;
				case PACK_DEF_DATE:
					defDate = !packToken.prefix.equals("") ? packToken.prefix : env.getDateOutFormat();
					continue fields;
				// When neither a default nor a prefix is given, date fields fall back to the
				// environment's input date format; as in pack, a prefix overrides for one field.
				case PACK_DATE:
					if ( (defDate == null || defDate.equals("")) && packToken.prefix.equals(""))
						defDate = env.getDateInFormat();
					curDate = !packToken.prefix.equals("") ? packToken.prefix : defDate;
					break;
				case PACK_DEF_TIME:
					defTime = !packToken.prefix.equals("") ? packToken.prefix : env.getTimeOutFormat();
					continue fields;
				case PACK_TIME:
					if ( (defTime == null || defTime.equals("")) && packToken.prefix.equals(""))
						defTime = env.getTimeInFormat();
					curTime = !packToken.prefix.equals("") ? packToken.prefix : defTime;
					break;
				case PACK_DELIM:
					state=ST_DELIM;
					delim = packToken.width;
					continue fields;
				case PACK_WIDTH:
					state=ST_WIDTH;
					defWidth = packToken.width;
					continue fields;
				// A jump skips input without using an argument. In fixed-width mode it moves width
				// characters; in delimited mode it passes one field, quoted or not, up to the next
				// delimiter.
				case PACK_JUMP:
					switch(state)
					{
						case ST_WIDTH:
							strIndex+=packToken.width;
							break;
						case ST_DELIM:
							int begin = -1, end = -1;
							
							if (strIndex < strLen && strValue[strIndex] == delim && !first)
			                    strIndex++;

							while (strIndex < strLen && strValue[strIndex] != delim)
					        {
								switch (strValue[strIndex])
								{
									case ' ':
										strIndex++;
									    break;
									case '\"':
										strIndex++;
								    	begin = strIndex;
										while (strIndex < strLen)
										{
											if (strValue[strIndex] == '\\' && strIndex + 1 < strLen &&
                                                    strValue[strIndex+1] == '\"')
											{
												strIndex++;
											}
											else if (strValue[strIndex] == '\"' && strIndex + 1 < strLen &&
                                                    strValue[strIndex + 1] == '\"')
											{
												strIndex++;
											}
											else if (strValue[strIndex] == '\"')
											{
												break;
											}
											strIndex++;
										}
										end = strIndex;
										while (strIndex < strLen && strValue[strIndex] != delim)
										{
											strIndex++;
										}
										break;
									default:
								    	if (begin == -1)
								        	begin = strIndex;
								    	strIndex++;
								    	end = strIndex;
	  							}
							}
							first = false;
						break;
					}
					continue fields;
				default:
					break;
			}

			/* Unpack one field, or one field per element of an array argument. */
			for (;;)
			{
				if (arrLen > 0 && isArray)
				{
					obj = ((Object[])objs[argCount])[arrIndex++];
					if (--arrLen == 0)
					{
						argCount++;
						isArray = false;
					}
				}
				else
				{
					if (isArray)
					{
						argCount++;
						isArray = false;
						break;
					}
					else
					{
						obj = objs[argCount];
						argCount++;
					}
				}

				// A string field with the '+' flag takes the whole rest of the text, after
				// skipping one delimiter in delimited mode. The mode stays ST_REST for the rest of
				// the call.
				if (((packToken.flag & 8) == 8) && (packToken.token == 's'))
				{
					if (state == ST_DELIM && strValue[strIndex] == delim && !first)
	                    strIndex++;
				    state = ST_REST; // Use remainder of string
				}

				switch(state)
				{
					// Fixed-width input reads width characters or whatever remains, trimmed unless
					// the ' ' flag keeps spaces. For "  12AB" with 'i4' the field "  12" is
					// trimmed to "12" and the index moves to 4.
					case ST_WIDTH:
						width = packToken.width == 0 ? defWidth : packToken.width;
						width = Math.min(width, strLen - strIndex);
						unpackTempString.setValue(substring(strIndex, width));
						if ((packToken.flag & 2) == 0)
							unpackTempString.trim();
						tempLen = width;
						strIndex += width;
						break;
					case ST_DELIM:  /* skip delimiter */
						boolean inQuote = false;
						int begin = -1;
						int end = -1;
						
						// In delimited mode the delimiter left by the previous field is stepped
						// over first, except before the very first field.
						if (strIndex < strLen && strValue[strIndex] == delim && !first)
						    strIndex++;

						boolean isDone = false;
						
						while (strIndex < strLen && !isDone)
				        {
							// End of field
							if (strValue[strIndex] == delim && !inQuote)
							{
								isDone = true;
								break;
							}
							// A delimiter ends the field only outside quotes. Unquoted spaces are
							// dropped unless the ' ' flag is set, in which case they belong to the
							// field.
							switch (strValue[strIndex])
							{
								case ' ':
								    if ((packToken.flag & 2) == 0)
								    {
								        strIndex++;
									    break;
								    }
								    // a kept space is part of the field
							        if (begin == -1)
							            begin = strIndex;
							        strIndex++;
							        end = strIndex;
								    break;
								// Inside quotes, a doubled quote is kept as an escape and a single
								// quote ends the field, skipping anything up to the next
								// delimiter. end is set to the closing quote's index so that quote
								// is excluded.
								case '\"':
							        strIndex++;
								    if (inQuote)
								    {
										// A doubled quote is an escaped quote, otherwise the quoted field ends
								        if ((strIndex < strLen) && strValue[strIndex] == '\"')
								        {
								            strIndex++;
								        }
								        else
								        {
								            end = strIndex - 1;

								            while (strIndex < strLen && strValue[strIndex] != delim)
								                strIndex++;

								            isDone = true;
								        }
								    }
								    else
								    {
								        if (begin == -1)
								        {
								            begin = strIndex;
								            inQuote = true;
								        }
								        else
								        	end = strIndex;
								    }
								    break;
								// A backslash before a quote keeps both characters in the field;
								// the pair is turned into a plain quote after extraction.
								case '\\':
								    if (begin == -1)
								        begin = strIndex;
								    strIndex++;
								    if (strIndex < strLen && strValue[strIndex] == '\"')
								        strIndex++;
								    break;
								default:
							        if (begin == -1)
							            begin = strIndex;
							        strIndex++;
							        end = strIndex;
							}
						}

						// An empty field clears the scratch text left by a previous field that had
						// content, and resets tempLen and width.
						if ( (begin == -1) || (end == begin) )
						{
							if (tempLen > 0)
							{
								unpackTempString.reset();
								tempLen = 0;
							}
							width = 0;
							break;
						}
						// The raw slice is copied and then unescaped with REPLACE_ALL: doubled
						// quotes collapse when the field was quoted, and backslash-quote pairs
						// collapse in every case. For the input "a""b" the argument receives a"b.
						unpackTempString.setValue(strValue, begin, end - begin);
						if (inQuote)
						    unpackTempString.replace("\"\"", "\"", 0, 0);
						unpackTempString.replace("\\\"", "\"", 0, 0);
						tempLen = end - begin;
						width = 0;
						break;
					case ST_REST:
						// The rest of the text from the current index goes into the field
						// unchanged.
						unpackTempString.setValue(strValue, strIndex, strValueLen -strIndex);
						tempLen = unpackTempString.length();
						strIndex+=tempLen;
						break;
					default:
						break;
				}

				first = false;
				
				switch(packToken.token)
				{
					case PACK_FLOAT:
					case PACK_CURRENCY:
						// restore the implied decimal point
						if ((packToken.flag & 0x40) == 0x40 && packToken.precision > 0)
							unpackTempString.insert(unpackTempString.length() - packToken.precision, ".");
						break;
					case PACK_CODE:
						// A code field gets the token's prefix put back in front before lookup,
						// reversing what pack removed.
						if (packToken.prefix != null && tempLen > 0)
						{
							unpackTempString.insert(0, packToken.prefix);
							tempLen += packToken.plen;
						}
						break;
					default:
						break;
				}

				switch(packToken.token)
				{
					case PACK_CODE:
						((DomainCode) obj).setValue(env.getCurrentList().append(unpackTempString));
						break;
					case PACK_DATE:
						if (obj instanceof DomainExtDate)
							((DomainExtDate) obj).setValue(toExtDate(env, curDate,
                                    unpackTempString, null));
						else
							((DomainDate) obj).setValue(toDate(env, curDate, unpackTempString, null));
						// A date parse error is copied into lastError at once, because the next
						// date parse clears LastError.
						if (env.LastError.isTrue()) lastError = env.LastError.getValue();
						break;
					case PACK_TIME:
						if (obj instanceof DomainExtDate)
							((DomainExtDate) obj).setValue(toExtDate(env, curTime,
                                    unpackTempString, null));
						else
							((DomainDate) obj).setValue(toDate(env, curTime, unpackTempString, null));
						if (env.LastError.isTrue()) lastError = env.LastError.getValue();
						break;
					case PACK_INTEGER:
						try
						{
							((DomainInteger)obj).setValue(env, unpackTempString);
							// Numeric fields are parsed by the target's own setValue. An error it
							// reports is kept in lastError, and a NumberFormatException sets
							// lastError to 1.
							if (env.LastError.isTrue()) lastError = env.LastError.getValue();
						}
						catch (NumberFormatException ex)
						{
							((DomainInteger)obj).setValue(0);
							lastError = 1;
						}
						break;
					case PACK_FLOAT:
						try
						{
							((DomainFloat)obj).setValue(env, unpackTempString);
							if (env.LastError.isTrue()) lastError = env.LastError.getValue();
						}
						catch (NumberFormatException ex)
						{
							((DomainFloat)obj).value = 0;
							lastError = 1;
						}
						break;
					case PACK_CURRENCY:
						try
						{
							((DomainCurrency)obj).setValue(env, unpackTempString);
							if (env.LastError.isTrue()) lastError = env.LastError.getValue();
						}
						catch (NumberFormatException ex)
						{
							((DomainCurrency)obj).value = 0;
							lastError = 1;
						}
						break;
					case PACK_NONE:
						lastError = 4;
						break;
					case PACK_STRING:
						if (obj instanceof DomainString)
						{
							((DomainString)obj).setValue(unpackTempString);
						}
						else if (obj instanceof DomainFixedString)
						{
							((DomainFixedString)obj).setValue(unpackTempString);
						}
						break;
					default:
						break;
				}
				// The element loop ends after a plain field, or when the text is used up part way
				// through an array.
				if (arrLen<=0 || strIndex>=strLen) break;
			}
		}
		// Only the last error seen is reported.
		if (lastError != 0)
			env.LastError.setValue(lastError);

		// An array still open when the text ran out counts as used.
		if(arrLen>0) argCount++;

		// The return value is the number of arguments never reached, 0 when every argument
		// received a field.
		return objs.length-argCount;
	}

	/**
	 * Scratch buffer for unpack, kept per instance like the pack buffers.
	 */
	DomainString unpackTempString;

	/**
	 * Returns a copy of this string.
	 * 
	 * @return A copy of this string.
	 */
	public DomainVariable copy()
	{
		// The copy keeps the same capacity and content.
		return new DomainString(this);
	}

	/**
	 * Indicates the truth value of this DomainString.
	 * 
	 * @return True if count > 0.
	 */
	@Override
	public boolean isTrue()
	{
		// Any non-empty text is true, including "0" and "false".
		if (count != 0)
			return true;

    	return false;
	}

	/**
	 * Convert a date in the format specified by format into a DomainDate value.
	 * 
	 * @param env The current environment.
	 * @param format The date format.
	 * @param s A DomainString containing the date to process.
	 * @param position The parse position.
	 * @return A DomainDate containing the date value retrieved from s.
	 */
	public static DomainDate toDate(DomainEnvironment env, String format, DomainString s, DomainInteger position)
	{
		// Passes exactly count characters, because toCharArray drops the spare capacity.
		return toDate(env,format,s.toCharArray(),position);
	}

	/**
	 * Convert a date in the format specified by format into a DomainExtDate value.
	 * 
	 * @param env The current environment.
	 * @param format The date format.
	 * @param s DomainString containing the date to process.
	 * @param position The parse position.
	 * @return The DomainExtDate value retrieved from s.
	 */
	public static DomainExtDate toExtDate(DomainEnvironment env, String format, DomainString s, DomainInteger position)
	{
		return toExtDate(env,format,s.toCharArray(),position);
	}

	/**
	 * Convert a date in the format specified by format into a DomainDate value.
	 * 
	 * @param env The current environment.
	 * @param format The date format.
	 * @param s String containing the date to process.
	 * @param position The parse position.
	 * @return The DomainDate value retrieved from s.
	 */
	public static DomainDate toDate(DomainEnvironment env, String format, String s, DomainInteger position)
	{
		return toDate(env, format, s.toCharArray(), position);
	}

	/**
	 * Convert a date in the format specified by format into a DomainExtDate value.
	 * 
	 * @param env The current environment.
	 * @param format The date format.
	 * @param s String containing the date to process.
	 * @param position The parse position.
	 * @return The DomainExtDate value retrieved from s.
	 */
	public static DomainExtDate toExtDate(DomainEnvironment env, String format, String s, DomainInteger position)
	{
		return toExtDate(env, format, s.toCharArray(), position);
	}

	/**
	 * 
	 * Convert a date in the format specified by format into a DomainDate value.
	 * 
	 * @param env  The current environment.
	 * @param format The date format.
	 * @param buffer Buffer containing the date to process.
	 * @param position The parse position.
	 * @return The DomainDate value retrieved from buffer.
	 */
	private static DomainDate toDate(DomainEnvironment env, String format, char[] buffer, DomainInteger position)
	{
		boolean found=false, optional=false;
		int strIndex=0, fmtIndex=0, state=0 , width=0, strLen;
		strLen = buffer.length;
		DomainDate result = new DomainDate();

		// LastError ends as 4 for empty input, 3 when DomainDate.parseDate reports failure, and 0
		// on success. A new DomainDate is returned in every case.
		env.LastError.reset();

		if (strLen == 0)
		{
			env.LastError.setValue(4);
			return result;
		}

		if (!DomainDate.parseDate(format,buffer,result,position))
		{
			env.LastError.setValue(3);
			return result;
		}

		env.LastError.setValue(0);
		return result;
	}

	/**
	 * Convert a date in the format specified by format into a DomainExtDate value.
	 * 
	 * @param env The current environment.
	 * @param format The date format.
	 * @param buffer Buffer containing the date to process.
	 * @param position The parse position.
	 * @return The converted date.
	 */
	private static DomainExtDate toExtDate(DomainEnvironment env, String format, char[] buffer, DomainInteger position)
	{
		int strLen;
		strLen = buffer.length;
		DomainExtDate result = new DomainExtDate();

		// Same error rules as toDate: 4 for empty input, 3 for a parse failure, 0 on success, with
		// DomainExtDate.parseDate doing the work.
		env.LastError.reset();

		if (strLen == 0)
		{
			env.LastError.setValue(4);
			return result;
		}

		if (!DomainExtDate.parseDate(format,buffer,result,position))
		{
			env.LastError.setValue(3);
			return result;
		}

		env.LastError.setValue(0);
		return result;
	}

	/**
	 * Scrambles this DomainString by rotating each character found in ENCRYPT
	 * half way around that table; applying it twice restores the string.
	 */
	public void crypt()
	{
		// Each character found in ENCRYPT is replaced by the one ENCRYPT_WRAP places away,
		// stepping down or up so the position stays inside the table. Characters not in the table
		// are left as they are, and only the live characters up to count are processed.
		int position, current_index=0;
		while ( current_index != count ) {
		  position = ENCRYPT.indexOf( value[ current_index ] );
		  if ( position != -1 ) {
		    if ( (position-ENCRYPT_WRAP) >= 0 ) position -= ENCRYPT_WRAP;
		    else position += ENCRYPT_WRAP;
		    value[ current_index ] = ENCRYPT.charAt(position);
		  }
		  current_index++;
		}
	}

	/**
	 * Looks up str in an encoded switch table.
	 * 
	 * @param str Input string to look up.
	 * @param table The encoded switch table.
	 * @return The index found for str, or 0 if the lookup failed.
	 */
	public static int strSwitch(String str, byte[] table)
	{
		// Single-element arrays receive outputs from DomainEcUtil.ecIndex. A nonzero status from
		// that call gives 0; otherwise the index it wrote is returned.
		int [] result = new int [1];
		boolean [] branch = new boolean[1];

		if(DomainEcUtil.ecIndex(str.getBytes(),table,0,result,null,branch)!=0) return 0;
		return result[0];
	}

	/**
	 * Split the DomainString using the modify function; the leading part selected
	 * by fmt is removed from this string and returned.
	 *
	 * @param fmt The modify command selecting the leading part.
	 * @return The removed leading part.
	 */
	public String split(String fmt)
	{
		// modify edits this string in place, and then the prefix it returns is deleted, so the
		// string keeps only what followed the final pointer. For "key=value" with "[=]", "key" is
		// returned and "=value" remains.
		DomainString str = modify(fmt);

		delete(0,str.length());
		return str.toString();
	}

	/**
	 * Gets a new instance of a string given an array and an index into that array.
	 * 
	 * @param array The array of new value.
	 * @param index The specified element in the array.
	 * @return The string from the specified element.
	 */
	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index)
	{
		// The cast requires the array to really be a DomainString[]; the new string starts empty
		// and records its slot.
		return new DomainString((DomainString[])array, index);
	}

	/** Returns an DomainString that contains the string representation of the passed in double. 
	* @param d the value to be converted 
	*/
	private static DomainString valueOf(double d)
	{
		// Formats through DomainFloat's toString rather than Double.toString.
		return new DomainString(new DomainFloat(d).toString());
	}

	/**
	 * Return the string representation of the floating point number passed in.
	 * 
	 * @param d The value to be converted to a String.
	 * @return The String representation of the value.
	 */
	public static String valueOfAsString(double d)
	{
		return new DomainFloat(d).toString();
	}

	/*
	 * Returns source truncated or padded to length characters, padding
	 * with the first character of pad.
	 */
	public static DomainString strPad(DomainEnvironment env, DomainString source, int length, DomainString pad)
	{
		// Copies the first length characters of source and fills the rest with the first character
		// of pad, so "ab" with length 5 and pad "*x" gives "ab***". A negative length gives an
		// empty result with LastError 7. An empty pad sets LastError 4 and stops the result at the
		// source's length.
		DomainString dest=new DomainString();

		env.LastError.setValue(0);

		if (length < 0)
		{
			length = 0;
			env.LastError.setValue(7);
		}
		if (pad.equals("")) env.LastError.setValue(4);
		for (int i = 0; i < length; i++)
		{
			if (i < source.length()) dest.append(source.charAt(i));
			else if (pad.equals("")) ;
			else dest.append(pad.charAt(0));
		}
		return dest;
	}

	/* The strOverlay method overlays src onto this string at pos. If pos is
	less than 0 or the overlay would exceed the bounds of the original string,
	the result is empty. This string is set to the result.
	*/
	public DomainString strOverlay(DomainEnvironment env, int pos, DomainString src)
	{
		// When src fits inside this string at pos, a copy is made and the range pos..pos+src.count
		// is replaced, so "abcdef" with pos 2 and "XY" gives "abXYef". Otherwise the result is
		// empty, and either way this string is set to the result.
		DomainString rslt = new DomainString();

		if ((pos >= 0) && (src.count + pos <= count))
        {
			rslt.setValue(this);
			rslt.replace(pos, pos + src.count, src);
		}
        else
			rslt.reset();

		setValue(rslt);
		return rslt;
	}

	/**
	 * Count non-overlapping occurrences of the string <code>pattern</code> within
	 * the string <code>source</code>, starting at <code>start</code>.
	 * @param source  source string to search
	 * @param pattern  string for which to search in source
	 * @param start  starting search position
	 * @return Number of occurrences of <code>pattern</code> in
	 * <code>source</code>.
	 */
	public static int strCount(String source, String pattern, int start)
	{
		// Counts without overlap: after each match the search resumes past it, so "aaaa" with "aa"
		// gives 2. An empty pattern, a negative start or a start too close to the end gives 0.
		int count = 0;
		int position = start;

		if (pattern.compareTo("") == 0 ||
            start < 0 ||
            (start + pattern.length()) > source.length())
		{
			return 0;
		}

		while ( (position = source.indexOf(pattern,position)) != -1 )
		{
			count++;
			position += pattern.length();
		}

		return count;
	}

	/**
	 * The strCount wrappers convert DomainString arguments to String using only their live
	 * characters and DomainInteger starts to their value field.
	 */
	public static int strCount(String source, String pattern, DomainInteger start)
	{
		return strCount(source,pattern,start.value);
	}

	public static int strCount(String source, DomainString pattern, int start)
	{
		return strCount(source,new String(pattern.value,0,pattern.count),start);
	}

	public static int strCount(String source, DomainString pattern, DomainInteger start)
	{
		return strCount(source,new String(pattern.value,0,pattern.count),start.value);
	}

	public static int strCount(DomainString source, String pattern, int start)
	{
		return strCount(new String(source.value,0,source.count),pattern,start);
	}

	public static int strCount(DomainString source, String pattern, DomainInteger start)
	{
		return strCount(new String(source.value,0,source.count),pattern,start.value);
	}

	public static int strCount(DomainString source, DomainString pattern, int start)
	{
		return strCount(new String(source.value,0,source.count),new String(pattern.value,0,pattern.count),start);
	}

	public static int strCount(DomainString source, DomainString pattern, DomainInteger start)
	{
		return strCount(new String(source.value,0,source.count),new String(pattern.value,0,pattern.count),start.value);
	}

	/**
	 * Convert bit value to integer.
	 * 
	 * @param _env The environment receiving errors.
	 * @param value The bit value, {0,1}, to be converted.
	 * @return converted valued
	 */
	public static int toBitMemberValue(DomainEnvironment _env, String value)
	{
		// Returns 1 for a leading '1' and 0 for a leading '0'. LastError becomes 4 for empty
		// input, 1 for any other first character, and 6 when extra characters follow a valid
		// digit, whose value is still returned.
		int return_value=0;

		_env.LastError.reset();

		if (value.length()==0)
		{
			_env.LastError.setValue(4);
			return (0);
		}
		if (value.charAt(0)=='1')
			return_value=1;
		else if (value.charAt(0)!='0')
		{
			_env.LastError.setValue(1);
			return (0);
		}
		if (value.length()>1) _env.LastError.setValue(6);
		return return_value;
	}
	/**
	 * Converts through toString, so the same digit and error rules apply.
	 */
	public static int toBitMemberValue(DomainEnvironment _env, DomainString value)
	{
		return toBitMemberValue(_env,value.toString());
	}

	/**
	 * Get a part of an string.
	 * @param start The starting location in the string.
	 * @param length The amount of data to retrieve from a string; 0 means up to the end.
	 * @return A copy of the portion of the string from start to start+length.
	 */
    public DomainString strPartial (int start, int length)
    {
    	// A length of 0 means up to the end; other out-of-range arguments give an empty string.
    	// For "abcdef", strPartial(2, 0) becomes substring(2, 4), which is "cdef".
    	if( (start < 0) || (start > count) || (start + length > count) || (length < 0) || (length > count) )
            return new DomainString("");

    	if(length == 0)
    		length = count - start;
    	
    	return substring(start,length);
    }
	/**
	 * These overloads unwrap DomainInteger arguments with getValue and apply the int rules.
	 */
	public DomainString strPartial(DomainInteger start, int length)
	{
		return strPartial(start.getValue(),length);
	}
    public DomainString strPartial(int start, DomainInteger length)
    {
    	return strPartial(start,length.getValue());
    }
    public DomainString strPartial(DomainInteger start, DomainInteger length)
    {
    	return strPartial(start.getValue(),length.getValue());
    }
    /**
     * Wraps s so the same range rules apply.
     */
    public static DomainString strPartial(String s, int start, int length)
    {
    	return new DomainString(s).strPartial(start, length);
    }

	/**
	 * Search a string for substring.
	 * 
	 * @param src The string to search.
	 * @param pattern The pattern to search for.
	 * @param offset The offset at which to start searching.
	 * @param count The occurrence to find; must be greater than 0.
	 * @param flag 
	 *			1 = Case insensitive.
	 *			2 = Reverse search mode.
	 *			3 = both;
	 * @param pos Receives the position of the match.
	 * @return 1 if found, 0 otherwise.
	 */
	public static int strSearchExt(DomainString src, DomainString pattern,
			                        int offset, int count, int flag, DomainInteger pos)
	{
		// With flag bit 1, both texts are lowered into copies first. Each copy keeps its
		// original's length, so match positions refer to the originals.
		char[] sbuf = (flag & 1) != 0 ? toLowerCaseC (src).value : src.value;
		char[] pbuf = (flag & 1) != 0 ? toLowerCaseC (pattern).value : pattern.value;
		int BytesToSearch = src.length();
		int PatternLength = pattern.length();

		// Flags outside 0..3, a negative offset, an offset past the end or a non-positive count
		// give 0 without writing pos.
		if (flag < 0 || flag > 3) return 0;

		if (offset < 0)
		{
			return 0;
		}

		if (BytesToSearch < offset) return 0;

		if (count <= 0) return 0;

		// The forward scan walks the text. After a mismatch it restarts the pattern at its first
		// character one place past the current candidate, pos tracks the start of the current
		// candidate, and the count-th match
		// returns 1. For "abab" with "ab" and count 2 the second match starts at 2.
		if ((flag & 2) == 0)
		{
			int begsearch = offset;
			int endsearch = BytesToSearch;

			// Straight-ahead search mode
			int sptr = begsearch;
			int pptr = 0;

			pos.setValue(sptr);

			// Scan the string to the end from beginning
			while (sptr >= begsearch && sptr < endsearch)
			{
				boolean match = sbuf[sptr] == pbuf[pptr];

				// Retry from the character after the current candidate start
				if (!match && pptr > 0)
				{
					sptr = pos.getValue() + 1;
					pptr = 0;
					pos.setValue(sptr);
					continue;
				}

				// Reset pattern pointer
				pptr = match ? pptr + 1 : 0;

				sptr++;

				if (!match) pos.setValue(sptr);

				// Check completion condition
				if (pptr == PatternLength)
				{
					if (--count == 0) return 1;

					pptr = 0;
					pos.setValue(sptr);
				}
			}
		}
		else
		{
			// Reverse search mode
			int begsearch = 0;
			// The reverse scan starts offset characters before the end and compares the pattern
			// from its last character backwards. On the count-th full match, pos is set to the
			// index where that match begins.
			int endsearch = BytesToSearch - offset - 1;
			int sptr = endsearch;
			int BytesToCompare = PatternLength - 1;
			int pptr = BytesToCompare;

			// Scan the string from the end backwards
			while (sptr >= begsearch && sptr <= endsearch)
			{
				boolean match = sbuf[sptr] == pbuf[pptr];

				// Retry from the character before the current candidate end
				if (!match && pptr < BytesToCompare)
				{
					sptr += BytesToCompare - pptr - 1;
					pptr = BytesToCompare;
					continue;
				}

				// Reset pattern pointer
				pptr = match ? pptr - 1 : BytesToCompare;

				if (pptr < 0)
				{
					if (--count == 0)
					{
						pos.setValue(sptr);
						return 1;
					}

					pptr = BytesToCompare;
				}
				sptr--;
			}
		}
		// A failed search writes 0 to pos as well as returning 0.
		pos.setValue(0);
		return 0;
	}

    /**
     * Determines if a character array matches this DomainString at the given position.
     * 
     * @param buffer  The character array.
     * @param length  The length of the character array.
     * @param toffset  The starting position to search in <code>this</code>.
     * 
     * @return True if there is a match.
     */
    private boolean startsWith(char[] buffer, int length, int toffset) 
    {
	char ta[] = value;
	int to = toffset;
	char pa[] = buffer;
	int po = 0;
	int pc = length;
	
	// Compares length characters of buffer with this string from toffset. A start before zero, or
	// a range running past count, gives false; a suffix longer than this string is covered too,
	// since its offset is then negative.
	if ((toffset < 0) || (toffset > count - pc))
	    return false;
	
	while (--pc >= 0)
	    if (ta[to++] != pa[po++])
		return false;
	
	return true;
    }

    /**
     * Determines if the specified string is a valid prefix, starting at the beginning
     * of this string.
     * 
     * @param prefix  The string to be searched for.
     * 
     * @return One if prefix is a valid prefix of the string; 0 otherwise.
     */
    public int strStartsWith (String prefix)
    {
        // Passing the explicit length matters for DomainString and DomainFixedString, whose
        // buffers can be longer than their text.
        return startsWith(prefix.toCharArray(), prefix.length(), 0) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid prefix, starting at the beginning
     * of this string.
     * 
     * @param prefix  The string to be searched for.
     * 
     * @return One if prefix is a valid prefix of the string; 0 otherwise.
     */
    public int strStartsWith (DomainString prefix)
    {
        return startsWith(prefix.value, prefix.count, 0) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid prefix, starting at the beginning
     * of this string.
     * 
     * @param prefix  The string to be searched for.
     * 
     * @return One if prefix is a valid prefix of the string; 0 otherwise.
     */
    public int strStartsWith (DomainFixedString prefix)
    {
        return startsWith(prefix.value, prefix.length(), 0) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid prefix of the source string.
     * 
     * @param source The string to search.
     * @param prefix  The string to be searched for.
     * 
     * @return One if prefix is a valid prefix of the string; 0 otherwise.
     */
    public static int strStartsWith (String source, String prefix)
    {
        // The static forms defer to java.lang.String's startsWith and endsWith and map the result
        // to 1 or 0.
        return source.startsWith(prefix) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid prefix of the source string.
     * 
     * @param source The string to search.
     * @param prefix  The string to be searched for.
     * 
     * @return One if prefix is a valid prefix of the string; 0 otherwise.
     */
    public static int strStartsWith (String source, DomainString prefix)
    {
        return source.startsWith(prefix.toString()) ? 1 : 0;
    }
    
    /**
     * Determines if the specified string is a valid suffix of this string.
     * 
     * @param suffix  The string to be searched for.
     * 
     * @return One if suffix is an ending substring of this; 0 otherwise.
     */
    public int strEndsWith (String suffix)
    {
        // The suffix test is a prefix test at offset count minus the suffix length, so for
        // "report.txt" and ".txt" it compares from index 6.
        return startsWith(suffix.toCharArray(), suffix.length(), count - suffix.length()) ? 1 : 0;
    }

    /**
     * Determines if the specified DomainString is a valid suffix of this string.
     * 
     * @param suffix  The DomainString to be searched for.
     * 
     * @return One if suffix is an ending substring of this; 0 otherwise.
     */
    public int strEndsWith (DomainString suffix)
    {
        return startsWith(suffix.value, suffix.count, count - suffix.count) ? 1 : 0;
    }

    /**
     * Determines if the specified DomainFixedString is a valid suffix of this string.
     * 
     * @param suffix  The DomainFixedString to be searched for.
     * 
     * @return One if suffix is an ending substring of this; 0 otherwise.
     */
    public int strEndsWith (DomainFixedString suffix)
    {
        return startsWith(suffix.value, suffix.length(), count - suffix.length()) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid suffix of the source string.
     * 
     * @param source The string to search.
     * @param suffix  The string to be searched for.
     * 
     * @return One if suffix is an ending substring of the source; 0 otherwise.
     */
    public static int strEndsWith (String source, String suffix)
    {
        return source.endsWith(suffix) ? 1 : 0;
    }

    /**
     * Determines if the specified string is a valid suffix of the source string.
     * 
     * @param source The string to search.
     * @param suffix  The string to be searched for.
     * 
     * @return One if suffix is an ending substring of the source; 0 otherwise.
     */
    public static int strEndsWith (String source, DomainString suffix)
    {
        return source.endsWith(suffix.toString()) ? 1 : 0;
    }
    
}
