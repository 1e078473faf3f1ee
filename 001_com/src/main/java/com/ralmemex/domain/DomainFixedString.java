/*
 * Holds text whose length is fixed when the object is built. Shorter input is padded with spaces
 * and longer input is cut off, and the one-argument setters and the in-place case changes keep
 * that length by rebuilding the array through Construct. Search, comparison, slicing, prefix and
 * suffix tests, and positional extract, compare and overlay helpers all work on the single char
 * array value. Many static helpers report 1 or 0 and, on a match, store the found position in a
 * DomainInteger out-parameter. The array-slot constructors also record DVArray and DVIndex, which
 * are inherited from DomainVariable.
 */
package com.ralmemex.domain;

public final class DomainFixedString extends DomainVariable {

	private static final long serialVersionUID = 3009577544007177272L;
	/**
	 * Holds the characters, and its length is the fixed size. Every method treats value.length as
	 * the string length, trailing padding included.
	 */
	char value[];

	/**
	 * Installs a fresh array of the requested length filled with spaces; a negative length makes
	 * the allocation throw NegativeArraySizeException.
	 */
	private void Construct(int length) {
		value = new char[length];
		for (int i = 0; i < length; i++)
			value[i] = ' ';
	}

	/**
	 * Blank-fills to length, then copies at most length chars of str: for length 5, "AB" becomes
	 * "AB   " and "ABCDEFG" becomes "ABCDE".
	 */
	private void Construct(int length, String str) {

		Construct(length);

		if (str == null)
			throw new NullPointerException();

		int copy_length = (str.length() > length) ? length : str.length();
		for (int i = 0; i < copy_length; i++)
			value[i] = str.charAt(i);

	}

	// constructors from fixed size or initial value constructor
	public DomainFixedString(int length) {
		Construct(length);
	}

	public DomainFixedString(int length, String str) {

		if (str == null)
			throw new NullPointerException();

		Construct(length, str);
	}
	
	public DomainFixedString (int length, DomainString str) {

		if (str == null)
			throw new NullPointerException();

		Construct(length, str.toString());
	}
	
	public DomainFixedString (int length, DomainFixedString str) {

		if (str == null)
			throw new NullPointerException();

		Construct(length, str.toString());
	}
	
	// constructors from initial value constructor
	public DomainFixedString(String str) {

		if (str == null)
			throw new NullPointerException();

		// The length comes from the input, so the text is held exactly, with no padding.
		Construct(str.length(), str);
	}
	
	public DomainFixedString(DomainString str) {

		if (str == null)
			throw new NullPointerException();

		Construct(str.length(), str.toString());
	}
	
	public DomainFixedString (DomainFixedString str) {

		if (str == null)
			throw new NullPointerException();

		Construct(str.length(), str.toString());
	}
	
	
	// by convention, we use variable[]-like constructor when we are setting variable inside of array
	public DomainFixedString(int length, DomainFixedString[] DVArray, int DVIndex) {
		// Chains to the blank constructor, then records the array and slot in the inherited
		// DVArray and DVIndex fields.
		this (length);
		this.DVArray = DVArray;
		this.DVIndex = DVIndex;
	}
	
	public DomainFixedString(int length, String str, DomainFixedString[] DVArray, int DVIndex) {
		this (length, str);
		this.DVArray = DVArray;
		this.DVIndex = DVIndex;

	}
	
	public DomainFixedString(int length, DomainString str, DomainFixedString[] DVArray, int DVIndex) {
		this (length, str);
		this.DVArray = DVArray;
		this.DVIndex = DVIndex;
	}
	
	public DomainFixedString(String str, DomainFixedString[] DVArray, int DVIndex) {

		this (str);

		this.DVArray = DVArray;
		this.DVIndex = DVIndex;
	}
	
	public DomainFixedString(DomainString str, DomainFixedString[] DVArray, int DVIndex) {

		this (str);

		this.DVArray = DVArray;
		this.DVIndex = DVIndex;
	}
	
	public DomainFixedString(DomainFixedString str, DomainFixedString[] DVArray, int DVIndex) {

		this (str);

		this.DVArray = DVArray;
		this.DVIndex = DVIndex;
	}
	
	/**
	 * Returns the fixed length, padding included, not the length of the meaningful text.
	 */
	public int length() {
		return value.length;
	}
	
	
	/**
	 * Blanks the existing array in place and keeps its length rather than allocating a new one.
	 */
	@Override
	public void reset() {
		for (int i = 0; i < value.length; i++)
			value[i] = ' ';
	}


	public char charAt(int index) {
		if ((index < 0) || (index >= value.length)) {
			throw new StringIndexOutOfBoundsException(index);
		}
		return value[index];
	}
	
	/**
	 * Returns a copy, so changing the result does not touch value.
	 */
	public char[] toCharArray() {
		char result[] = new char[value.length];
		System.arraycopy(value, 0, result, 0, value.length);
		return result;
	}
	
	/**
	 * Each char is cast to byte, keeping only its low 8 bits.
	 */
	public byte []toByteArray () {

		byte byteArr[] = new byte[value.length];
		for (int i = 0, len = value.length; i < len; i++)
			byteArr[i] = (byte)value[i];
		
		return byteArr;
		
	}
	
	void setCharAt(int index, char ch) {
		if ((index < 0) || (index >= value.length)) {
			throw new StringIndexOutOfBoundsException(index);
		}
		value[index] = ch;
	}

	public int indexOf(String str) {
		return indexOf(str, 0);
	}
	
	public int indexOf(DomainFixedString str) {
		return indexOf(str, 0);
	}
	
	/**
	 * Delegates to the shared scanner over the whole array; an empty str gives -1 here, unlike
	 * String.indexOf.
	 */
	public int indexOf(String str, int fromIndex) {
		return indexOf(this.value, 0, this.value.length, str.toCharArray(), 0, str.length(), fromIndex);
	}
	
	public int indexOf(DomainFixedString str, int fromIndex) {
		return indexOf(this.value, 0, this.value.length, str.value, 0, str.length(), fromIndex);
	}
	
	public static int indexOf(String s, DomainFixedString sub, DomainInteger position) {
		return indexOf(s.toCharArray(), 0, s.length(), sub.value, 0, sub.length(), 0, position);
	}

	public static int indexOf(DomainFixedString s, String sub, DomainInteger position) {
		return indexOf(s.value, 0, s.length(), sub.toCharArray(), 0, sub.length(), 0, position);
	}
	
	public static int indexOf(DomainFixedString s, DomainString sub, DomainInteger position) {
		return indexOf(s, sub.toString(), position);
	}
	
	public static int indexOf(DomainFixedString s, DomainFixedString sub, DomainInteger position) {
		return indexOf(s.value, 0, s.length(), sub.value, 0, sub.length(), 0, position);
	}
	
	/**
	 * Case-insensitive search: both sides are lower-cased first, while the counts passed are the
	 * lengths of the original strings.
	 */
	public static int indexOfI(String s, String sub, DomainInteger position) {
		return indexOf(s.toLowerCase().toCharArray(), 0, s.length(), sub.toLowerCase().toCharArray(), 0, sub.length(), 0, position);
	}

	public static int indexOfI(String s, DomainFixedString sub, DomainInteger position) {
		return indexOf(s.toLowerCase().toCharArray(), 0, s.length(), DomainFixedString.toLowerCaseC(sub).value, 0, sub.length(), 0, position);
	}

	/**
	 * toLowerCaseC keeps the fixed length, so the lower-cased copy still matches s.length() even
	 * if case mapping would change the text's length.
	 */
	public static int indexOfI(DomainFixedString s, String sub, DomainInteger position) {
		return indexOf(DomainFixedString.toLowerCaseC(s).value, 0, s.length(), sub.toLowerCase().toCharArray(), 0, sub.length(), 0, position);
	}
	
	public static int indexOfI(DomainFixedString s, DomainString sub, DomainInteger position) {
		return indexOfI(s, sub.toString(), position);
	}

	public static int indexOfI(DomainFixedString s, DomainFixedString sub, DomainInteger position) {
		return indexOf(DomainFixedString.toLowerCaseC(s).value, 0, s.length(), DomainFixedString.toLowerCaseC(sub).value, 0, sub.length(), 0, position);
	}
	
	/**
	 * Turns the raw search into a flag. It returns 1 and stores the match start in position, or
	 * returns 0 and leaves position unchanged.
	 */
	private static int indexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex, DomainInteger position) {

		int pos = indexOf(source, sourceOffset, sourceCount, target, targetOffset, targetCount, fromIndex);
		if (pos == -1)
			return 0;
		else {
			position.setValue(pos);

			return 1;
		}

	}
	/**
	 * Returns the first start, relative to sourceOffset, at or after fromIndex where target
	 * occurs, or -1 if there is none.
	 */
	static int indexOf(char[] source, int sourceOffset, int sourceCount,
			char[] target, int targetOffset, int targetCount,
			int fromIndex) {
		if (fromIndex >= sourceCount) {
			return -1;
		}
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		/* An empty target never matches. */
		if (targetCount == 0) {
			return -1;
		}

		char first = target[targetOffset];
		int i = sourceOffset + fromIndex;
		// max is the last start that still leaves room for the whole target; for a 6-char source
		// and a 3-char target it is 3.
		int max = sourceOffset + (sourceCount - targetCount);

		// Scans for the target's first char, then checks the rest, and on a mismatch resumes one
		// position later. For source "ABCABD" and target "ABD", i=0 fails at 'C', the scan moves
		// on to i=3, and 3 is returned.
		startSearchForFirstChar:
		while (true) {

			/* Look for first character. */
			while (i <= max && source[i] != first) {
				i++;
			}
			if (i > max) {
				return -1;
			}

			/* Found first character, now look at the rest of target */
			int j = i + 1;
			// end is one past the last source index of the candidate match, so j covers the
			// target's remaining targetCount-1 chars.
			int end = j + targetCount - 1;
			for (int k = targetOffset + 1; j < end; j++, k++) {
				if (source[j] != target[k]) {
					i++;
					/* Look for str's first char again. */
					continue startSearchForFirstChar;
				}
			}
			return i - sourceOffset; /* Found whole string. */
		}
	}
	
	public int lastIndexOf(String str) {
		// Passing value.length as fromIndex searches the whole string, because the raw lastIndexOf
		// clamps it to the last possible start.
		return lastIndexOf(str, value.length);
	}
	public int lastIndexOf(DomainFixedString str) {
		return lastIndexOf(str, value.length);
	}
	
	public int lastIndexOf(String str, int fromIndex) {
		return lastIndexOf(this.value, 0, this.value.length, str.toCharArray(), 0, str.length(), fromIndex);
	}
	
	public int lastIndexOf(DomainFixedString str, int fromIndex) {
		return lastIndexOf(this.value, 0, this.value.length, str.value, 0, str.length(), fromIndex);
	}

	public static int lastIndexOf(String s, DomainFixedString sub, DomainInteger position) {
		return lastIndexOf(s.toCharArray(), 0, s.length(), sub.value, 0, sub.length(), s.length(), position);
	}

	public static int lastIndexOf(DomainFixedString s, String sub, DomainInteger position) {
		return lastIndexOf(s.value, 0, s.length(), sub.toCharArray(), 0, sub.length(), s.length(), position);
	}
	
	public static int lastIndexOf(DomainFixedString s, DomainString sub, DomainInteger position) {
		return lastIndexOf(s, sub.toString(), position);
	}

	public static int lastIndexOf(DomainFixedString s, DomainFixedString sub, DomainInteger position) {
		return lastIndexOf(s.value, 0, s.length(), sub.value, 0, sub.length(), s.length(), position);
	}
	
	public static int lastIndexOfI(String s, DomainFixedString sub, DomainInteger position) {
		return lastIndexOf(s.toLowerCase().toCharArray(), 0, s.length(), DomainFixedString.toLowerCaseC(sub).value, 0, sub.length(), s.length(), position);
	}

	public static int lastIndexOfI(DomainFixedString s, String sub, DomainInteger position) {
		return lastIndexOf(DomainFixedString.toLowerCaseC(s).value, 0, s.length(), sub.toLowerCase().toCharArray(), 0, sub.length(), s.length(), position);
	}

	public static int lastIndexOfI(DomainFixedString s, DomainString sub, DomainInteger position) {
		return lastIndexOfI(s, sub.toString(), position);
	}

	public static int lastIndexOfI(DomainFixedString s, DomainFixedString sub, DomainInteger position) {
		return lastIndexOf(DomainFixedString.toLowerCaseC(s).value, 0, s.length(), DomainFixedString.toLowerCaseC(sub).value, 0, sub.length(), s.length(), position);
	}
	
	/**
	 * Same 1/0 flag adapter as the forward search; position is written only on a match.
	 */
	private static int lastIndexOf(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount, int fromIndex, DomainInteger position) {

		int pos = lastIndexOf(source, sourceOffset, sourceCount, target, targetOffset, targetCount, fromIndex);
		if (pos == -1)
			return 0;
		else {
			position.setValue(pos);

			return 1;
		}

	}	

	/**
	 * Returns the greatest start no later than fromIndex where target occurs, or -1. Matching runs
	 * backward from the target's last char.
	 */
	static int lastIndexOf(char[] source, int sourceOffset, int sourceCount,
			char[] target, int targetOffset, int targetCount, int fromIndex) {
		/*
		 * Check arguments; return immediately where possible. For consistency, don't
		 * check for null str.
		 */
		int rightIndex = sourceCount - targetCount;
		if (fromIndex < 0) {
			return -1;
		}
		if (fromIndex > rightIndex) {
			fromIndex = rightIndex;
		}
		/* An empty target never matches. */
		if (targetCount == 0) {
			return -1;
		}

		int strLastIndex = (targetOffset) + (targetCount) - 1;
		char strLastChar = target[strLastIndex];
		// min is the lowest source index the target's last char can occupy. When the target is
		// longer than the source, i starts below min and -1 is returned without reading source.
		int min = sourceOffset + targetCount - 1;
		int i = min + fromIndex;

		// For source "ABCABD" and target "AB", fromIndex clamps to 4 and i starts at 5 ('D'). It
		// steps to 4 ('B'), index 3 matches 'A', and start - sourceOffset + 1 = 3 is returned.
		startSearchForLastChar:
		while (true) {
			while (i >= min && source[i] != strLastChar) {
				i--;
			}
			if (i < min) {
				return -1;
			}
			int j = i - 1;
			// start is one before the candidate's first char, so the loop compares the remaining
			// targetCount-1 chars from right to left.
			int start = j - (targetCount - 1);
			int k = strLastIndex - 1;

			while (j > start) {
				if (source[j--] != target[k--]) {
					i--;
					continue startSearchForLastChar;
				}
			}
			return start - sourceOffset + 1;
		}
	}

	public int indexOf(int ch) {
		return indexOf(ch, 0);
    }

	/**
	 * Linear scan comparing each char with the code ch. A negative fromIndex is treated as 0, and
	 * one at or past the end yields -1.
	 */
	public int indexOf(int ch, int fromIndex) {
		final int max = value.length;
		final char [] v = value;

        if (fromIndex < 0) {
            fromIndex = 0;
        } else if (fromIndex >= value.length) {
            return -1;
        }

            for (int i = fromIndex; i < max; i++) {
                if (v[i] == ch) {
                    return i;
                }
            }
            return -1;
    }
	
	@Override
	public String toString() {
		// The result includes any trailing padding spaces.
		return new String(value, 0, value.length);
	}

	// getter and setter methods for DomainVariable
	public String getValue() {
		return this.toString();
	}
	
	/**
	 * Unlike the other setters, this reallocates the array at the new size and so changes the
	 * fixed length.
	 */
	public DomainFixedString setValue(int size, String str) {
		Construct(size, str);
		return this;
	}
	
	/**
	 * Keeps the current length: the text is truncated or space-padded to fit.
	 */
	public DomainFixedString setValue(String str) {
		Construct(value.length, str);
		return this;
	}
	
	public DomainFixedString setValue(DomainString str) {
		Construct(value.length, str.toString());
		return this;
	}
	
	public DomainFixedString setValue(DomainFixedString str) {
		// Assigning an instance to itself returns without rebuilding the array.
		if (this != str)
			Construct(value.length, str.toString());
		return this;
	}
	
	@Override
	public DomainVariable setValue (DomainVariable v) {
		// Any variable is assigned through its text form, fitted to the current length.
		setValue (v.toString());
		return this;
	}

	@Override
	public DomainVariable setValue (DomainEnvironment _env, String str) {

		// LastError is reset on entry. A null or empty input then sets it to 4 and blanks this
		// value instead of assigning.
		_env.LastError.reset();
		
		if (str == null || str.length() <= 0) {
			_env.LastError.setValue(4);
			reset();
		}
		else
			setValue(str);
	
		return this;
	}
	
	@Override
	public DomainVariable setValue (DomainEnvironment _env, DomainString str) {

		_env.LastError.reset();
		
		// str.count is read as the DomainString's length.
		if (str == null || str.count <= 0) {
			_env.LastError.setValue(4);
			reset();
		}
		else
			setValue(str);
		
		return this;
	}
	
	public DomainVariable setValue (DomainEnvironment _env, DomainFixedString str) {

		_env.LastError.reset();
		
		// A zero-length DomainFixedString counts as empty input here.
		if (str == null || str.length() <= 0) {
			_env.LastError.setValue(4);
			reset();
		}
		else
			setValue(str);
	
		return this;
	}
	
	/**
	 * Copies len bytes from buffer, starting at buffStart, into the first len chars, each widened
	 * as an unsigned value from 0 to 255 (byte -1 becomes char 255). len is capped at the fixed
	 * length, chars past len keep their old contents, and a len of 0 or less copies nothing.
	 */
	public DomainVariable setValue (byte []buffer, int buffStart, int len) {
		
		if (len > value.length)
			len = value.length;
		
		// Counts down from len-1 to 0, so buffer must hold at least buffStart+len bytes.
		while (--len >= 0)
			value[len] = (char)(buffer[len + buffStart] & 0x000000FF);
		
		return this;
	}
	
	/**
	 * Same copy as the byte[] overload, reading each byte through getByte.
	 */
	public DomainVariable setValue (DomainByteArrayFileMap buffer, int buffStart, int len) {
		
		if (len > value.length)
			len = value.length;
		
		while (--len >= 0)
			value[len] = (char)(buffer.getByte (len + buffStart) & 0x000000FF);
		
		return this;
	}
	
	/**
	 * Uses the String.hashCode formula over every char, padding included, so the result equals the
	 * hash of a String with the same chars.
	 */
	@Override
	public int hashCode() {
        int h = 0;
        int off = 0;
        char val[] = this.value;

        for (int i = 0; i < value.length; i++) {
            h = 31 * h + val[off++];
        }
        return h;
    }
	
	@Override
	public boolean equals(Object anObject) {
		
		if (this == anObject)
			return true;
		
		// Accepts DomainFixedString, DomainString or String and compares chars one by one. Lengths
		// must match exactly, so "AB " does not equal "AB".
		if (anObject instanceof DomainFixedString || 
			anObject instanceof DomainString || anObject instanceof String) {
			
			// Another DomainFixedString's array is read directly; other types go through toString.
			char v2[] = (anObject instanceof DomainFixedString)
					? ((DomainFixedString) anObject).value
					: anObject.toString().toCharArray();
			int n = value.length;
			
			if (n == v2.length) {
				char v1[] = value;
				int i = 0;
				int j = 0;
				while (n-- != 0) {
					if (v1[i++] != v2[j++])
						return false;
				}
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Any argument that is not a DomainFixedString fails the cast with ClassCastException.
	 */
	public int compareTo (Object o) {
		return compareTo ((DomainFixedString)o);
	}


	
	public int compareTo(String s) {
		return compareTo (s.toCharArray(), s.length());
	}
	
	public int compareTo(DomainFixedString s) {
		return compareTo(s.value, s.length());
	}
	
	/**
	 * Compares over the shorter length and returns the difference of the first differing pair,
	 * otherwise the length difference. "ABC" against "ABD" gives 'C'-'D' = -1, and "AB" against
	 * "ABC" gives 2-3 = -1.
	 */
	private int compareTo(char arr[], int arrLen) { // lexicographic comparison against the first arrLen chars of arr
		
        int len1 = value.length;
        int len2 = arrLen;
        int n = Math.min(len1, len2);
        char v1[] = value;
        char v2[] = arr;
        int i = 0;
        int j = 0;
        
        if (i == j) {
            int k = i;
            int lim = n + i;
            while (k < lim) {
                char c1 = v1[k];
                char c2 = v2[k];
                if (c1 != c2) {
                    return c1 - c2;
                }
                k++;
            }
        } else {
            while (n-- != 0) {
                char c1 = v1[i++];
                char c2 = v2[j++];
                if (c1 != c2) {
                    return c1 - c2;
                }
            }
        }
		
        return len1 - len2;
		
	}
	
	/**
	 * Upper-cases in place but keeps the fixed length; text that grows or shrinks is truncated or
	 * padded.
	 */
	public void toUpperCase() {
		
		String upperStr = new String(value).toUpperCase();
		Construct(value.length, upperStr);
	}
	
	/**
	 * The new instance's length is that of the upper-cased text.
	 */
	public static DomainFixedString toUpperCaseC(String str) {
		return new DomainFixedString(str.toUpperCase());
	}
	
	/**
	 * Works on a copy, so the argument is left unchanged.
	 */
	public static DomainFixedString toUpperCaseC(DomainFixedString str) {
		DomainFixedString newStr = new DomainFixedString (str);
		newStr.toUpperCase();
		return newStr;
	}
	public void toLowerCase() {

		final String lowerStr = new String (value).toLowerCase();
		Construct(value.length, lowerStr);
	}
	
	public static DomainFixedString toLowerCaseC(String str) {
		return new DomainFixedString(str.toLowerCase());
	}
	
	public static DomainFixedString toLowerCaseC(DomainFixedString str) {
		DomainFixedString newStr = new DomainFixedString (str);
		newStr.toLowerCase();
		return newStr;
	}
	
	/**
	 * Lower-cases everything, then upper-cases only the first char: "hELLO wORLD" becomes "Hello
	 * world".
	 */
	public void toProperCase () {

		toLowerCase();
		
		if (value.length > 0)
			setCharAt(0, Character.toUpperCase(this.charAt (0)));
	}
	
	public static DomainFixedString toProperCaseC(String str) {
		
		DomainFixedString newStr = new DomainFixedString (str);
		newStr.toProperCase();
		
		return newStr;
	}
	
	public static DomainFixedString toProperCaseC(DomainFixedString str) {
		
		DomainFixedString newStr = new DomainFixedString (str);
		newStr.toProperCase();
		
		return newStr;
	}

	/**
	 * Produces a new instance with the same length and chars; DVArray and DVIndex are not passed
	 * on.
	 */
	public DomainVariable copy() {

		return new DomainFixedString (this);
	}

	/**
	 * True when any char is not a space; an all-blank or zero-length value is false.
	 */
	@Override
	public boolean isTrue() {

		for (int i = 0; i < value.length; i++)
			if (value[i] != ' ')
				return true;
		
		return false;
	}

	/**
	 * Creates a blank instance of the same length bound to the given slot. DVArray must really be
	 * a DomainFixedString[] at run time, or the cast throws ClassCastException.
	 */
	@Override
	public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {

		return new DomainFixedString (value.length, (DomainFixedString[])DVArray, DVIndex);
	}

	private static DomainFixedString valueOf (double d) {

		return new DomainFixedString (String.valueOf(d));
	}
	
	/**
	 * Copies destination.length() chars of source, starting at position, into destination. If that
	 * window does not fit inside source, destination is blanked instead. For a 10-char source and
	 * a 4-char destination, position 6 copies chars 6 to 9, while position 7 blanks destination.
	 */
	public static void fixedExtract(DomainFixedString source, int position,
			DomainFixedString destination) {

		if (position < 0 || position > source.length()
				|| position + destination.length() > source.length()) {
			destination.reset();
			return;
		} else {
			System.arraycopy(source.value, position, destination.value, 0,
					destination.length());
		}

	}
	
	/**
	 * Compares compare against the equally long window of source at position and returns -1, 0 or
	 * 1 from the first differing char. An out-of-range window also returns -1, the same value as a
	 * lower result.
	 */
	public static int fixedCompare(DomainFixedString source, int position,
			DomainFixedString compare) {

		if (position < 0 || position > source.length()
				|| position + compare.length() > source.length()) {
			return -1;
		} else {

			for (int index = 0; index < compare.length(); index++) {

				if (source.value[index + position] != compare.value[index]) {

					if (source.value[index + position] < compare.value[index])
						return -1;
					else
						return 1;

				}

			}

			return 0;

		}

	}
	
	/**
	 * Lower-cased copies keep their lengths, so the range check behaves exactly as in
	 * fixedCompare.
	 */
	public static int fixedCompareI(DomainFixedString source, int position,
			DomainFixedString compare) {

		DomainFixedString temp1 , temp2;
		temp1 = toLowerCaseC (source);
		temp2 = toLowerCaseC (compare);
		
		return fixedCompare(temp1, position, temp2);

	}
	
	
	/**
	 * Writes source into destination starting at position. If source would run past destination's
	 * end, destination is blanked and nothing is written.
	 */
	public static void fixedOverlay(DomainFixedString destination,
			int position, DomainFixedString source) {

		if (position < 0 || position > destination.length()
				|| position + source.length() > destination.length()) {
			destination.reset();
			return;
		} else {

			System.arraycopy(source.value, 0, destination.value, position,
					source.length());
		}

	}
	
	/**
	 * Runs the format through a temporary DomainString built from the current text, then writes
	 * the temporary's text back, fitted to this string's length.
	 */
	public int pack(DomainEnvironment env, String format, Object[] objs) {

		DomainString temp = new DomainString (this.toString());
		int return_value = temp.pack(env, format, objs);
		Construct(value.length, temp.toString());

		return return_value;
	}
	
	/**
	 * Unpacks from a DomainString copy. If this object is itself one of the targets in objs, its
	 * own text after unpacking is kept and refitted to its length. Otherwise the temporary's text
	 * is copied back.
	 */
	public int unpack(DomainEnvironment env, String format, Object[] objs) {

		DomainString temp = new DomainString (this.toString());
		int return_value = temp.unpack(env, format, objs);
		
		for (int i = 0; i < objs.length; i++)
			if (objs[i] == this) {
				
				Construct(value.length, ((DomainFixedString)objs[i]).toString());			
				return return_value;
			}

		Construct(value.length, temp.toString());
		return return_value;
	}
		
	/**
	 * Returns a DomainString of length chars from start, where a length of 0 means through the
	 * end, and bad arguments give an empty DomainString. For a 10-char value, (3, 0) yields chars
	 * 3 to 9 and (8, 4) yields "".
	 */
	public DomainString strPartial(int start, int length) {
	    
		int count = value.length;
		
		if (start < 0 || start > count || start + length > count || length < 0 || length > count)
			return new DomainString ("");
		else {

			// a length of 0 means up to the end
			if (length == 0)
				length = count - start;
			
			return new DomainString(value, start, length);
		}
	}
	
	
	public DomainString strPartial(DomainInteger start, int length) {
		return strPartial(start.getValue(), length);
	}
	
	public DomainString strPartial(int start, DomainInteger length) {
		return strPartial(start, length.getValue());
	}
	
	public DomainString strPartial(DomainInteger start, DomainInteger length) {
		return strPartial(start.getValue(), length.getValue());
	}
	
	public static DomainString strPartial (String s, int start, int length) {
		return new DomainString(s).strPartial(start, length);
	}
	
    /**
     * Tests whether the first pc chars of pa appear at toffset. A negative offset, or one leaving
     * too little room, yields false, so a suffix longer than this string never matches.
     */
    private boolean startsWith(char[] pa, int pc, int toffset) {

        char ta[] = value;
		int to = toffset;
        int po = 0;

        if ((toffset < 0) || (toffset > value.length - pc)) {
            return false;
        }
        while (--pc >= 0) {
            if (ta[to++] != pa[po++]) {
                return false;
            }
        }

        return true;
	}
    
    /**
     * Reports the result as 1 or 0 instead of a boolean.
     */
    public int strStartsWith (String prefix) {
		return (startsWith (prefix.toCharArray(), prefix.length(),  0))  ? 1 : 0;
	}
    
    public int strStartsWith (DomainString prefix) {
		return (startsWith (prefix.value, prefix.count, 0))  ? 1 : 0;
	}
    
    public int strStartsWith (DomainFixedString prefix) {
		return (startsWith (prefix.value, prefix.value.length, 0))  ? 1 : 0;
	}
   
    /**
     * The static forms defer to String.startsWith and String.endsWith on plain strings.
     */
    public static int strStartsWith (String source, String prefix) {
		return (source.startsWith (prefix))  ? 1 : 0;
	}
    
    public static int strStartsWith (String source, DomainFixedString prefix) {
		return (source.startsWith (prefix.toString()))  ? 1 : 0;
	}
    
	/**
	 * Compares at the offset of length minus suffix length, so trailing padding counts: "AB   "
	 * does not end with "B".
	 */
	public int strEndsWith (String suffix) {
		return (startsWith (suffix.toCharArray(), suffix.length(),  value.length - suffix.length()))  ? 1 : 0;
	}
    
    public int strEndsWith (DomainString suffix) {
    	return (startsWith (suffix.value, suffix.count, value.length - suffix.count))  ? 1 : 0;
	}
    
    public int strEndsWith (DomainFixedString suffix) {
    	return (startsWith (suffix.value, suffix.value.length, value.length - suffix.value.length))  ? 1 : 0;
	}

   public static int strEndsWith (String source, String suffix) {
		return (source.endsWith (suffix))  ? 1 : 0;
	}
    
    public static int strEndsWith (String source, DomainFixedString suffix) {
		return (source.endsWith (suffix.toString()))  ? 1 : 0;
	}
    
	
}
