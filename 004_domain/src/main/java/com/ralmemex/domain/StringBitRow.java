/*
 * Holds one table row as five typed fields and fills them from the current row of the inherited
 * table cursor. unload reads a fixed layout starting at the cursor's row pointer: code in bytes
 * 0–4, label in bytes 5–6, typeByte at byte 7, statusByte at byte 8, and bits from byte 9. It
 * reads from either the mapped or the in-memory buffer. The copy, reset, print and parse members
 * handle the same five fields in the same order, so getColumns, toString and the
 * setValueFromString arrays must stay in step.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class StringBitRow extends DomainTable
{
	/**
	 * Environment passed to every row built by copy and getNewInstance; setValue(StringBitRow)
	 * also overwrites it with the source's environment.
	 */
	DomainEnvironment _env ;
	
	//field variable declarations
	public DomainString code ;
	public DomainString label ;
	public DomainInteger typeByte ;
	public DomainInteger statusByte ;
	public DomainBit bits ;

	/**
	 * Built once by getColumns and then reused; it holds the field objects themselves, so later
	 * in-place updates show through it.
	 */
	DomainVariable[] values ;

	//constructors
	public StringBitRow( DomainEnvironment env )
	{
		this._env = env ;
		code = new DomainString() ;
		label = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		bits = new DomainBit(2) ;
	}

	/**
	 * Used for array elements: the row records the owning array and its own position in it.
	 */
	public StringBitRow( DomainEnvironment env, StringBitRow[] row, int index )
	{
		this._env = env ;
		this.DVArray = row ;
		this.DVIndex = index ;
		code = new DomainString() ;
		label = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		bits = new DomainBit(2) ;
	}

	public void reset( )
	{
		code.reset() ;
		label.reset() ;
		typeByte.reset() ;
		statusByte.reset() ;
		bits.reset() ;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer().append("{") ;
		sb.append("\"").append(code.toString()).append("\"").append(",") ;
		sb.append("\"").append(label.toString()).append("\"").append(",") ;
		sb.append(typeByte.toString()).append(",") ;
		sb.append(statusByte.toString()).append(",") ;
		sb.append(bits.toString()).append(",") ;
		sb.deleteCharAt(sb.length()-1).append("}") ;
		return sb.toString() ;
	}

	//assignments
	public StringBitRow setValue( StringBitRow value ) 
	{
		// Copies field by field into the existing objects rather than sharing the source's fields,
		// so the cached columns array stays valid.
		this._env = value._env ;
		code.setValue(value.code) ;
		label.setValue(value.label) ;
		typeByte.setValue(value.typeByte) ;
		statusByte.setValue(value.statusByte) ;
		bits.setValue(value.bits) ;
		return this ;
	}

	public DomainVariable setValue( DomainVariable value )
	{
		// A value of any other row type fails this cast with ClassCastException.
		return setValue((StringBitRow)value) ;
	}

	public DomainVariable setValue( DomainEnvironment denv, String value )
	{
		 // The array order (code, label, typeByte, statusByte, bits) decides which parsed piece
		 // lands in which field.
		 denv.setValueFromString( value , new Object[] { code, label, typeByte, statusByte, bits} ) ;
		 return this ;
	}

	public DomainVariable setValue( DomainEnvironment denv, DomainString value )
	{
		denv.setValueFromString( value , new Object[] { code, label, typeByte, statusByte, bits} ) ;
		return this ;
	}

	public DomainVariable copy( )
	{
		// Builds a fresh row on the same environment and copies this row into it; the array link
		// is not carried over.
		return ( new StringBitRow(this._env).setValue(this) ) ;
	}

	//creates a new instance of the domain object for arrays
	public DomainVariable getNewInstance( DomainVariable[] a1, int index )
	{
		return ( new StringBitRow( this._env, (StringBitRow[]) a1, index ) ) ;
	}

	public int compareTo(Object o)
	{
		if ( o == null) {
			return 0 ;
		}
		return 0 ;
	}

	public boolean isTrue( )
	{
		return super.isTrue() ;
	}

	public DomainVariable[] getColumns( )
	{
		// The fields are only ever assigned in the constructors, so caching the array on first
		// call is enough.
		if (values == null)
		{
			values = new DomainVariable[ 5 ] ;
			values[0] = code ;
			values[1] = label ;
			values[2] = typeByte ;
			values[3] = statusByte ;
			values[4] = bits ;
		}
		return values ;
	}

	/** 
	 * unloads current row from Table cursor's buffer and into DomainTable variables
	 * 0 means OK
	 * non-zero means the row could not be unloaded (42: cursor not positioned)
	 */
	public int unload( )
	{
		if ( !tblCursor.isPositioned() )
			return 42 ;

		int rowPtr = tblCursor.getRowPtr() ;

		//if the cursor has marked buffer as mapped, then map the buffer otherwise use in-memory buf object
		if ( tblCursor.getMappedRowBuf() != null )
		{
			DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf() ;
			// Counts back over trailing blanks so padding is dropped, e.g. "AB   " gives lastnb 2
			// and code "AB"; five blanks give lastnb 0 and an empty code.
			int lastnb = 5 ;
			for ( ; lastnb>0 && (buf.getByte(rowPtr+lastnb-1) == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			lastnb = 2 ;
			for ( ; lastnb>0 && (buf.getByte(rowPtr+lastnb-1) == ' ') ; lastnb-- ) ;
			this.label.setValue(buf, rowPtr, lastnb) ;
			// Each step moves rowPtr by exactly the width just read, so the offsets here must
			// match the row layout.
			rowPtr += 2 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.bits.setValue(buf, rowPtr) ;
			rowPtr += 1 ;
		}
		else
		{
			// Same layout as the mapped branch above; a change to one branch must be made in the
			// other.
			byte[] buf = tblCursor.getUnmappedRowBuf() ;
			int lastnb = 5 ;
			for ( ; lastnb>0 && (buf[rowPtr+lastnb-1] == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			lastnb = 2 ;
			for ( ; lastnb>0 && (buf[rowPtr+lastnb-1] == ' ') ; lastnb-- ) ;
			this.label.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 2 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.bits.setValue(buf, rowPtr) ;
			rowPtr += 1 ;
		}
		// Reached only after every field has been loaded; the early return for an unpositioned
		// cursor skips it.
		tblCursor.setFieldStatus( ) ;
		return 0 ;
	}

	public int count( )
	{
		// With no cursor attached, the count is 0 rather than an error.
		return (tblCursor != null) ? tblCursor.rowCount() : 0 ;
	}
}
