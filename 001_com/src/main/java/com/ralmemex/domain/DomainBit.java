/*
 * Holds a fixed-width bit string packed into int words, with bit 0 as the most significant bit of
 * word 0, and converts it to and from text, bytes and other bit strings. The width num_bits fixes
 * num_segments, the count of words in use, and most loops run only over those words, so operands
 * of the binary operations are expected to have at least as many words. Text and byte conversions
 * keep the same order, first bit first, so toString, the character parser, and the byte reader and
 * writer agree. Single bits are addressed by index through a segment and mask pair shared by
 * getValue, setValue and the Bm variants.
 */
package com.ralmemex.domain;

public final class DomainBit extends DomainVariable {

    /**
     * Bits per word.
     */
    private static final int DMN_BIT_LENGTH=32;

    /**
     * The array always has at least one element, even at width zero, so word 0 can always be read.
     */
    public int[] b;
    private int num_bits;
    private int num_segments;

    /**
     * Returns the index of the first set bit counted from the top bit of word 0, or -1 when none
     * of the num_bits bits is set. Example: at width 40 with only bit 33 set, the scan passes word
     * 0, moves to word 1 after 32 shifts, and returns 33.
     */
    public static int bitSwitch(DomainBit bit) {
      int index=0,off=0;
      int mask=0x80000000;
      for (int i=0;i<bit.num_bits;i++) {
          if (mask==0) {
             mask=0x80000000;
             off++;
          }
          if ((bit.b[off] & mask)!=0) 
             break;
          index++;
          mask>>>=1;
      }
      if (index<bit.num_bits)
         return index;
      else
         return -1; 
    }

    public DomainBit () {
        num_bits = 0;
        num_segments =0;
        b = new int[1];
    }

    public DomainBit (int nb) {
        num_bits = nb;
        // The word count is the width divided by 32, rounded up: 40 bits need 2 words, 32 bits
        // need 1, and 0 bits need none, though one word is still allocated.
        num_segments = num_bits/DMN_BIT_LENGTH;
        if (num_bits % DMN_BIT_LENGTH != 0)
            num_segments++;
        b = new int[num_segments!=0?num_segments:1];
    }
    
    public DomainBit (int nb, int in[]) {
        // Here the word count comes from the length of in rather than from nb, so in must hold as
        // many words as the operations are meant to cover.
        num_segments = in.length;
        num_bits = nb;
        b = new int[num_segments!=0?num_segments:1];
        System.arraycopy(in, 0, b, 0, num_segments);
    }


    public DomainBit (DomainBit db) {
        num_bits = db.num_bits;
        num_segments = db.num_segments;
        b = new int[num_segments!=0?num_segments:1];
        System.arraycopy(db.b, 0, b, 0, num_segments);
    }

    public DomainBit(int nb, DomainBit[] array, int index) {
        // Records the owning array and slot, as getNewInstance does when it creates a new element
        // for an array.
        DVArray=array;
        DVIndex=index;
        num_bits = nb;
        num_segments = num_bits/DMN_BIT_LENGTH;
        if (num_bits % DMN_BIT_LENGTH != 0)
            num_segments++;
        b = new int[num_segments!=0?num_segments:1];
    }

    public DomainBit (String s) {
        this(new DomainString(s));
    }

    public DomainBit (DomainString s) {
        // The width becomes the length of the text, so each character maps to one bit.
        this(s.count);
        setValue(s);
    }

    public int getNumBits() {
        return num_bits;
    }

    public DomainVariable copy() {
        return new DomainBit(this);
    }

    /**
     * Compares the bit words segment by segment.
     */
    public int compareTo(DomainBit anotherBit) {
        // Words are compared unsigned, so a set bit 0, which is the word's sign bit, ranks high
        // instead of making the word negative; the first differing word decides, which orders
        // values by bit position from the front. anotherBit needs at least num_segments words.
        for (int i=0; i< num_segments; i++) {
            int cmp = Integer.compareUnsigned(b[i], anotherBit.b[i]);
            if (cmp != 0)
                return cmp;
        }
        return 0;
    }

    public int compareTo(Object o) {
        return this.compareTo((DomainBit)o);
    }

    @Override
    public String toString() {
        DomainString s = new DomainString(num_bits);
        int off=0;
        int mask=0x80000000;
        // The mask walks down from the top bit and moves to the next word once it has shifted out,
        // so characters come out in bit-index order.
        for (int i=0;i<num_bits;i++,mask>>>=1) {
            if (mask==0) {
               mask=0x80000000; off++;
            }            
            s.append((b[off]&mask)!=0 ?'1':'0');            
        }
        return s.toString();
    }

    public DomainBit setValue(int[] in) {
        // A null or empty array leaves the bits untouched; otherwise words past in's length are
        // cleared, and any extra words in in are ignored.
        if (in != null && in.length>0)
           for (int i=0; i<num_segments; i++) {
              if (i<in.length)
                  b[i]=in[i];
              else
                  b[i]=0;
           }
        return this;
    }

    public DomainBit setValue(DomainBit in) {
        return setValue(in.b);
    }

    public void getValue(byte[] buffer, int index) {       
        int  bitwords=0;
        // Writes ceil(num_bits/8) bytes, taking each word's bytes from the high byte down and
        // stopping mid-word when the count runs out. Example: 12 bits write 2 bytes, the top two
        // bytes of word 0.
        int  bytes=num_bits/8;
        if (num_bits % 8!= 0)
          bytes++;

        while (bitwords<num_segments) {
            long bt=b[bitwords++];
            for (int i=3;i>=0 && bytes>0;i--,bytes--) {
                long aByte=( (bt>>(i*8)) & (long)0xFF);
                buffer[index++]=(byte)aByte;
            }
        }
    }
    
    public DomainVariable setValue(byte[] buffer, int index) {
       int  bitwords=0;
       // Reverses getValue: each byte is masked to 0..255 and placed from the word's high byte
       // down, and bytes past the count leave the low bytes of the last word zero.
       int  bytes=num_bits/8;
       if (num_bits % 8!= 0)
         bytes++;

       while (bitwords<num_segments) {
            long bt=0;
            for (int i=3;i>=0 && bytes>0;i--,bytes--) {
                long aByte=(long)buffer[index++] & (long)0xFF;
                if (aByte<0)
                   aByte=-aByte;
                bt |=(aByte << i*8);
                if (bt<0)
                   bt=- bt;
            }
            b[bitwords++]=(int)bt;
       }
       return this;
    }

    public DomainVariable setValue(DomainByteArrayFileMap buffer, int index) {
       // Same byte layout as the byte[] reader, read through the file map's getByte.
       int  bitwords=0;
       int  bytes=num_bits/8;
       if (num_bits % 8!= 0)
          bytes++;

       while (bitwords<num_segments) {
            long bt=0;
            for (int i=3;i>=0 && bytes>0;i--,bytes--) {
                long aByte=(long)buffer.getByte(index++) & (long)0xFF;
                if (aByte<0)
                   aByte=-aByte;
                bt |=(aByte << i*8);
                if (bt<0)
                   bt=- bt;
            }
            b[bitwords++]=(int)bt;
       }
       return this;
    }

    private DomainVariable setValue(char[] buffer, int index, int len) {
       int width=num_bits;
       // Each character sets the bit at the same index: '1' sets it and anything else clears it.
       // Once the text runs out, the remaining bits are cleared, so a short string is padded with
       // zeros on the right.
       for (int i=0; i<num_segments; i++) {
           long mask=0x80000000L;
           for (int j=0; j<DMN_BIT_LENGTH && width>0; j++,width-- ) {
               if (index<len && buffer[index]=='1') {
                  b[i] |=mask;
               }
               else {
                  b[i] &=(~mask);
               }
               mask>>>=1;
               if (index<len)
                  index++;
           }
       }
       return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment _env, String s) {
      // The error state is cleared first. Code 6 is set when the text is longer than the width,
      // but the first num_bits characters are still stored. Code 1, for a character other than '0'
      // or '1', and code 4, for null or empty text, both clear all bits.
      _env.LastError.reset();
      if (s!=null && s.length()>0) {
          char[] chars=s.toCharArray();
          if (chars.length>num_bits)
              _env.LastError.setValue(6);
          for (int i=0;i<chars.length;i++)
              if (chars[i]!='0' && chars[i]!='1') {
                  _env.LastError.setValue(1);
                  reset();
                  return this;
              }
          return setValue(s.toCharArray(), 0, s.length());
      }
      _env.LastError.setValue(4);
      reset();
      return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment _env, DomainString s) {
      // Same checks as the String overload, applied to the characters of the DomainString up to
      // count.
      _env.LastError.reset();
      if (s!=null && s.count>0) {
          char[] chars=s.toCharArray();
          if (chars.length>num_bits)
              _env.LastError.setValue(6);
          for (int i=0;i<chars.length;i++)
              if (chars[i]!='0' && chars[i]!='1') {
                  _env.LastError.setValue(1);
                  reset();
                  return this;
              }
          return setValue(s.value, 0, s.count);
      }
      _env.LastError.setValue(4);
      reset();
      return this;
    }

    @Override
    public DomainVariable setValue(DomainVariable v) {
        // Other variable types are not converted and yield null.
        if (v instanceof DomainBit)
           return setValue(((DomainBit)v).b);
        else if (v instanceof DomainString)
           return setValue(((DomainString)v).value, 0, ((DomainString)v).count);
        return null;
    }

    public DomainBit setValueOR(DomainBit bit) {
        // Combines in place over this value's words; bit must have at least as many words.
        for (int i=0;i<num_segments;i++)
            b[i] |= bit.b[i];
        return this;
    }

    public DomainBit setValueAND(DomainBit bit) {
        for (int i=0;i<num_segments;i++)
            b[i] &= bit.b[i];
        return this;
    }

    public DomainBit setValueEOR(DomainBit bit) {
        for (int i=0;i<num_segments;i++)
            b[i] ^= bit.b[i];
        return this;
    }

    public DomainBit bitAND(DomainBit bit) {
        // The result has this value's width, so any words of the other operand past num_segments
        // are left out.
        DomainBit result = new DomainBit(num_bits);
        for (int i=0;i<num_segments;i++)
            result.b[i] = b[i] & bit.b[i];
        return result;
    }

    public DomainBit bitNOT() {
       DomainBit result = new DomainBit(num_bits);
       for (int i=0;i<num_segments;i++) {
           // The mask keeps the bits past num_bits at zero after inversion, so the padding in the
           // last word does not become set.
           long notMask=getNotMask(i);
           result.b[i] = (int)(~b[i] & notMask);
       }
       return result;
    }

    private long getNotMask(int index) {
        long mask=0;
        long word=0x80000000L;
        // Sets one bit for each position from this word's start up to num_bits and stops adding
        // bits after 32, when word has shifted out. Example: at width 40, word 1 gets 0xFF000000
        // and word 0 gets 0xFFFFFFFF.
        for (int i=index*DMN_BIT_LENGTH;i<num_bits;i++) {
            mask|=word;
            word>>>=1;
        }
        return mask;
    }

    public DomainBit bitOR(DomainBit bit) {
        DomainBit result = new DomainBit(num_bits);
        for (int i=0;i<num_segments;i++)
            result.b[i] = b[i] | bit.b[i];
        return result;
    }

    public DomainBit bitEOR(DomainBit bit) {
        DomainBit result = new DomainBit(num_bits);
        for (int i=0;i<num_segments;i++)
            result.b[i] = b[i] ^ bit.b[i];
        return result;
    }

    public DomainBit bitValue(int index) {
        // Returns a one-bit value holding the chosen bit in the top position of its single word.
        return new DomainBit(1, new int[]{getValue(index) << (DMN_BIT_LENGTH-1)});
    }

    public boolean equals(DomainBit in) {
        for (int i=0;i<num_segments;i++)
            if (b[i]!=in.b[i])
                return false;
        return true;
    }

    @Override
    public void reset() {
        // Clears the words but keeps the width.
        for (int i=0;i<num_segments;i++)
            b[i]=0;
    }

    @Override
    public boolean isTrue() {
       for (int i=0;i<num_segments;i++)
           if (b[i]!=0)
             return true;
       return false;
    }

    public int size() {
        return num_bits;
    }

    public int setValueEx(DomainBit bit,int index) {
       // Finds the first set bit of bit at or after position index, makes it the only set bit
       // here, and returns its position. When there is none, it returns num_bits and leaves this
       // value unchanged. Example: index 3, with bit holding bits 1 and 5 set, leaves only bit 5
       // and returns 5.
       int offset=0;
       int width=num_bits;
       for (int i=0; i<num_segments; i++) {
           long mask=0x80000000L;
           for (int j=0; j<DMN_BIT_LENGTH && width>0; j++,width-- ) {
               if (offset>=index && (bit.b[i]&mask)!=0) {
                   reset();
                   b[i] |=mask;
                   return offset;
               }
               offset++; mask>>>=1;
           }
       }
       return num_bits;
    }

    public int getValue(int index) {
           // Example: index 33 lies in word 1 with mask 1<<30, the second bit from the top.
           int segment=index/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index%DMN_BIT_LENGTH);
           return (b[segment] & mask)!=0 ? 1 : 0;
    }

    /**
     * Returns the bit's new value: 1 when v is nonzero, 0 otherwise.
     */
    public int setValue(int segment, int mask, int v) {
        if (v!=0) {
           b[segment] |=mask;
           return 1;
        }
        else {
           b[segment] &=(~mask);
           return 0;
        }
    }

    public int setValue(DomainInteger index, int v) {
        return setValue(index.getValue(), v);
    }

    public int setValue(int index, int v) {
           int segment=index/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index%DMN_BIT_LENGTH);
           return setValue(segment, mask, v);
    }

    public int setValueBmBAND(int offset, int mask, int v) {
           // The current bit, as 0 or 1, is ANDed with v and the result is stored; the OR and EOR
           // variants below follow the same pattern.
           return setValue(offset, mask, ((b[offset] & mask)!=0 ? 1 : 0) &  v);
    }

    public int setValueBmBAND(int index, int v) {
           int segment=index/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index%DMN_BIT_LENGTH);
           return setValueBmBAND(segment, mask, v);
    }

    public int setValueBmBOR(int offset, int mask, int v) {
           return setValue(offset,mask,((b[offset] & mask)!=0 ? 1 : 0) | v);
    }

    public int setValueBmBOR(int index, int v) {
           int segment=index/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index%DMN_BIT_LENGTH);
           return setValueBmBOR(segment, mask, v);
    }

    public int setValueBmEOR(int offset, int mask, int v) {
           return setValue(offset, mask, ((b[offset] & mask)!=0 ? 1 : 0) ^  v);
    }

    public int setValueBmEOR(int index, int v) {
           int segment=index/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index%DMN_BIT_LENGTH);
          return setValueBmEOR(segment, mask, v);
    }

    public int setValueBmEOR(DomainInteger index, int v) {
           int segment=index.getValue()/DMN_BIT_LENGTH;
           int mask=1 << (DMN_BIT_LENGTH-1-index.getValue()%DMN_BIT_LENGTH);
          return setValueBmEOR(segment, mask, v);
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array,int index) {
        // The new element has this width, starts all zero, and records its array and slot.
        return new DomainBit(num_bits, (DomainBit[])array, index);
    }

}
