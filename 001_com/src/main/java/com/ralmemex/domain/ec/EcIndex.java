/*
 * Holds a string key with a numeric index and orders such holders by key alone, so keyed entries
 * can be sorted while keeping their index. Nulls sort after non-null objects, and an object that
 * is not an EcIndex or has a null key compares as equal to any non-null object.
 */
package com.ralmemex.domain.ec;

import java.util.Comparator;

/**
    データ管理された、キーによるソートのためのIndexＩＤクラス
*/
public class EcIndex implements Comparator
{
    public String first ;
    public long index ;

    /** 一定値のIndexＩＤクラスを構築 */
    public EcIndex()
    {
        first = null ;
        index = -1 ;
    }

    /** Indexの指定された値で、IndexＩＤクラスを構築 */
    public EcIndex( String first, long index )
    {
        this.first = first ;
        this.index = index ;
    }

    /** 比較関数
        <li>キーにより比較する。
        <li>IndexＩＤ自体の比較はしない。
        <li>両方とも同じキーの場合、0 を返す。
        @param obj1 Index付キーＩＤ
        @param obj2 IndexつきキーＩＤ
        @return 正数, 0, 負数の、キー一致を表すステータス
    */
    public int compare( Object obj1, Object obj2 )
    {
        if( obj1 == null )
        {
            return obj2 == null ? 0 : 1 ;
        }

        if( obj2 == null )
        {
            return -1 ;
        }

        if( !( obj1 instanceof EcIndex ) || ( (EcIndex)obj1 ).first == null || !( obj2 instanceof EcIndex ) || ( (EcIndex)obj2 ).first == null )
        {
            return 0 ;
        }

        EcIndex index1 = (EcIndex)obj1;
        EcIndex index2 = (EcIndex)obj2;
        return index1.first.compareTo( index2.first );
    }

    /** 比較関数
        キーのみにより比較する
    */
    public boolean equals( Object obj1 )
    {
        if( obj1 instanceof EcIndex )
        {
            EcIndex index1 = (EcIndex)obj1;

            // Equality needs a non-null key on the argument, and the index is ignored, so entries
            // with the same key and different indexes are equal.
            if( index1.first != null && index1.first.equals( first ) )
            {
                return true ;
            }
        }

        return false ;
    }
}
