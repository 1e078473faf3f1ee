/*
 * Assigns a small integer, a quark, to each distinct string and finds it again by string. An
 * open-addressing hash table of quark numbers, probed with an odd step taken from each string's
 * signature, locates entries, while names and signatures live in stringTable blocks of 256 entries
 * indexed by the quark's high and low bits. Quarks are numbered from 1 upward in creation order,
 * and 0 is reserved for no quark. The hash table doubles and is rebuilt from stored signatures
 * once it grows too full. The _org methods keep a separate list-based numbering that shares
 * nothing with the hash table.
 */
package com.ralmemex.domain.ec;

import java.util.ArrayList;

public class EcQuark
{
    public static final int EcNULLQUARK = 0;

    /** クォーク管理バッチサイズのシフト量 */
    static final int QUANTUMSHIFT  = 8;
    /** クォーク管理バッチサイズのマスク */
    static final int QUANTUMMASK    = ((1 << QUANTUMSHIFT) - 1);

    /** チャンクあたりのバッチ数 */
    static final int CHUNKPER=(1<<3);

    /** チャンク境界のマスク */
    static final int CHUNKMASK=((QUANTUMMASK+1)*CHUNKPER -1);

    /** 量子エントリーのサイズ */
    static final int QUANTSIZE  =  (QUANTUMMASK + 1);

    /**
     * One stringTable entry: the stored name and its signature, kept so the table can be rebuilt
     * without hashing the text again.
     */
    class STRING
    {
        int sig;
        String name;
    }

    /** 次に割り当てるクォーク */
    int             nextQuark = 1;
    /** クォークマスク */
    int               quarkMask = 0;
    /** クォークテーブル */
    int[]             quarkTable;
    /** 再ハッシュの除数 */
    int             quarkRehash;
    /** クォークごとの名前と署名の表 */
    STRING[][]      stringTable;
    /** nextQuark がこの値に達すると検索は 0 を返す */
    int             nextUniq = -1;

    /**
     * Used only by the _org methods; a name's position in the list is its number there.
     */
    ArrayList list = new ArrayList();

    /** 名前の先頭 length 文字から署名（ハッシュ値）を生成する */
    public int makeSignature( String name, int length )
    {
        int hash = 0;
        int c;
        int index = 0;
        char[] buf = name.toCharArray();

        // Doubles the hash and adds each character, stopping early at a NUL char; for example,
        // 'ab' gives 97, then 97*2 + 98 = 292.
        while( length-- > 0 && ( c = buf[ index++ ] ) != 0 )
        {
            hash = ( hash << 1 ) + c;
        }

        return hash;
    }

    /** 署名からハッシュ表の位置を求める
        @param sig 署名
        @return ハッシュ表の位置
    */
    private int hash( int sig )
    {
        return sig & quarkMask;
    }

    /** 再ハッシュの刻み幅を求める */
    private int rehashVal( int sig )
    {
        // + binds before |, so the step is ((sig % quarkRehash) + 2) | 1 and is always odd; with a
        // power-of-two table size, an odd step reaches every slot before repeating.
        return ( sig % quarkRehash ) + 2 | 1;
    }

    private int rehash( int idx, int rehash )
    {
        return ( idx + rehash ) & quarkMask;
    }

    private String getName( int q )
    {
        return stringTable[ q >> QUANTUMSHIFT ][ q & QUANTUMMASK ].name;
    }

    private void setName( int q, String str )
    {
        if( stringTable[ q >> QUANTUMSHIFT ][ q & QUANTUMMASK ] == null )
        {
            stringTable[ q >> QUANTUMSHIFT ][ q & QUANTUMMASK ] = new STRING();
        }

        stringTable[ q >> QUANTUMSHIFT ][ q & QUANTUMMASK ].name = str;
    }

    private int getSig( int q )
    {
        return stringTable[  q >> QUANTUMSHIFT ][ q & QUANTUMMASK ].sig;
    }

    private void setSig( int q, int sig )
    {
        stringTable[  q >> QUANTUMSHIFT ][ q & QUANTUMMASK ].sig = sig;
    }

    private int getNextQuark()
    {
        return nextQuark++;
    }

    void expandQuarkTable()
    {
        int[] oldentries;
        int    oldmask;
        int    newmask;
        int    oldidx;
        int    newidx;
        int    q;
        int    sig;
        int    rehash;

        if((oldmask = quarkMask) != 0 )
        {
            newmask = (oldmask << 1) + 1;
        }
        else
        {
            // The first call creates eight block slots, allocates block 0, puts an empty name in
            // entry 0 for the null quark and makes a 256-slot table.
            stringTable = new STRING[8][];
            stringTable[0] = new STRING[QUANTSIZE];
            setName(0, "");
            newmask = QUANTUMMASK;
        }
        oldentries = quarkTable;
        quarkTable = new int[newmask + 1];
        quarkMask = newmask;
        quarkRehash = quarkMask - 2;
        // Every existing quark is reinserted by its stored signature, because slot positions
        // depend on the mask.
        if (oldentries != null) {
            for (oldidx = 0; oldidx <= oldmask; oldidx++) {
                if ((q = oldentries[oldidx]) != EcNULLQUARK) {
                    sig      = getSig(q);
                    newidx   = hash(sig);
                    rehash   = rehashVal(sig);
                    while (quarkTable[newidx] != EcNULLQUARK)
                    {
                        newidx = rehash(newidx, rehash);
                    }
                    quarkTable[newidx] = q;
                }
            }
        }
    }

    public int stringToQuarkPrimitive(String name, int length, boolean create)
    {
        int q;
        int idx;
        int sig;
        int rehash;

        if (quarkTable == null) expandQuarkTable();
        if (name == null || name.length() == 0) return EcNULLQUARK;

        sig = makeSignature(name, length);

        while (true)
        {
            rehash = rehashVal(sig);
            idx = hash(sig);

            while( ( q = quarkTable[ idx ]) != EcNULLQUARK )
            {
                String tmpName = getName( q );

                // With length equal to the name's length, the prefix test and the length test
                // together require an exact match.
                if( sig == getSig( q ) && tmpName.startsWith( name ) && length >= tmpName.length() )
                {
                    return q;
                }

                idx = rehash( idx, rehash );
            }

            if(nextUniq == nextQuark){
                return EcNULLQUARK;
            }

            // Grows once the used quarks plus a quarter exceed the mask, for example at nextQuark
            // 205 for 256 slots (205 + 51 > 255); the search then repeats because every slot has
            // moved.
            if( ( nextQuark + ( nextQuark >> 2 )) > quarkMask )
            {
                expandQuarkTable();
            }
            else
            {
                break;
            }
        }

        if(create)
        {
            q = getNextQuark();

            // A quark that is a multiple of 256 starts a new block, and a multiple of 2048 also
            // grows the outer array by eight slots; q = 2048 gives length 16.
            if ((q & QUANTUMMASK) == 0)
            {
                if ((q & CHUNKMASK) == 0)
                {
                    STRING[][] stringTable2 = stringTable;
                    stringTable2 = new STRING[(q >> QUANTUMSHIFT) + CHUNKPER][];

                    System.arraycopy(stringTable, 0, stringTable2, 0, stringTable.length);

                    stringTable = stringTable2;
                }

                stringTable[q >> QUANTUMSHIFT] = new STRING[QUANTSIZE];
            }

            String local = new String( name.toCharArray(), 0, length );

            setName( q, local );
            setSig( q, sig );
            // idx is the empty slot where the final probe stopped, so the new quark lies on the
            // path that later lookups follow.
            quarkTable[ idx ] = q;
        }
        else
        {
            q = EcNULLQUARK;
        }

        return q;
    }

    public int stringToQuark( String name )
    {
        return stringToQuarkPrimitive( name, name.length(), true );
    }

    public Integer stringToQuark_org( String name )
    {
        Integer quark;

        if ( list.contains( name ) )
        {
            quark = new Integer( list.indexOf( name ) );
        }
        else
        {
            quark = new Integer( list.size() );
            list.add( name );
        }

        return quark;
    }

    /**
     * Reads only the list, so it resolves numbers from stringToQuark_org, not quarks from
     * stringToQuark.
     */
    public String quarkToString( Integer quark )
    {
        return (String)list.get( quark.intValue() );
    }

    public int findQuark( String name )
    {
        return stringToQuarkPrimitive( name, name.length(), false );
    }

    public Integer findQuark_org( String name )
    {
        Integer quark = null;

        if ( list.contains( name ) )
        {
            quark = new Integer( list.indexOf( name ) );
        }

        return quark;
    }
}
