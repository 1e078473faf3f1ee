/*
 * Holds one index row of four fields and fills it from the inherited table cursor. unload takes
 * code from bytes 0–4 of the current row, typeByte from byte 7 and statusByte from byte 6. It does
 * not read indexName from the row bytes; it asks the cursor for its first index string. The same
 * buffer layout is handled in two branches, one for the mapped buffer and one for the in-memory
 * buffer. The copy, reset, print, parse and getColumns members all use the order code, typeByte,
 * statusByte, indexName.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class StringIndexRow extends DomainTable
{
	/**
	 * Environment given to rows made by copy and getNewInstance; setValue(StringIndexRow) replaces
	 * it with the source's.
	 */
	DomainEnvironment _env ;
	
	//field variable declarations
	public DomainString code ;
	public DomainInteger typeByte ;
	public DomainInteger statusByte ;
	public DomainString indexName ;

	/**
	 * Lazily filled by getColumns with the live field objects, in the same order as toString and
	 * parsing.
	 */
	DomainVariable[] values ;

	//constructors
	public StringIndexRow( DomainEnvironment env )
	{
		this._env = env ;
		code = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		indexName = new DomainString() ;
	}

	/**
	 * For array elements: stores the owning array and this row's index in it.
	 */
	public StringIndexRow( DomainEnvironment env, StringIndexRow[] row, int index )
	{
		this._env = env ;
		this.DVArray = row ;
		this.DVIndex = index ;
		code = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		indexName = new DomainString() ;
	}

	public void reset( )
	{
		code.reset() ;
		typeByte.reset() ;
		statusByte.reset() ;
		indexName.reset() ;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer().append("{") ;
		sb.append("\"").append(code.toString()).append("\"").append(",") ;
		sb.append(typeByte.toString()).append(",") ;
		sb.append(statusByte.toString()).append(",") ;
		sb.append("\"").append(indexName.toString()).append("\"").append(",") ;
		sb.deleteCharAt(sb.length()-1).append("}") ;
		return sb.toString() ;
	}

	//assignments
	public StringIndexRow setValue( StringIndexRow value ) 
	{
		// Field values are copied into this row's own objects, so references held by the columns
		// array remain correct.
		this._env = value._env ;
		code.setValue(value.code) ;
		typeByte.setValue(value.typeByte) ;
		statusByte.setValue(value.statusByte) ;
		indexName.setValue(value.indexName) ;
		return this ;
	}

	public DomainVariable setValue( DomainVariable value )
	{
		// Passing any other row type throws ClassCastException.
		return setValue((StringIndexRow)value) ;
	}

	public DomainVariable setValue( DomainEnvironment denv, String value )
	{
		 // Parsed pieces go to the fields in this array order, so reordering it changes which
		 // field gets which value.
		 denv.setValueFromString( value , new Object[] { code, typeByte, statusByte, indexName} ) ;
		 return this ;
	}

	public DomainVariable setValue( DomainEnvironment denv, DomainString value )
	{
		denv.setValueFromString( value , new Object[] { code, typeByte, statusByte, indexName} ) ;
		return this ;
	}

	public DomainVariable copy( )
	{
		// The new row shares only the environment; it has no owning array or index.
		return ( new StringIndexRow(this._env).setValue(this) ) ;
	}

	//creates a new instance of the domain object for arrays
	public DomainVariable getNewInstance( DomainVariable[] a1, int index )
	{
		return ( new StringIndexRow( this._env, (StringIndexRow[]) a1, index ) ) ;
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
		if (values == null)
		{
			// Four columns, matching the four fields; the size must change if a field is added.
			values = new DomainVariable[ 4 ] ;
			values[0] = code ;
			values[1] = typeByte ;
			values[2] = statusByte ;
			values[3] = indexName ;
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

		// Index strings are fetched by position; this row uses only position 0.
		int icnt = 0 ;
		int rowPtr = tblCursor.getRowPtr() ;

		//if the cursor has marked buffer as mapped, then map the buffer otherwise use in-memory buf object
		if ( tblCursor.getMappedRowBuf() != null )
		{
			DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf() ;
			int lastnb = 5 ;
			// Trims trailing blanks from the 5-byte code, e.g. "X1   " leaves lastnb 2 and stores
			// "X1".
			for ( ; lastnb>0 && (buf.getByte(rowPtr+lastnb-1) == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			// Taken from the cursor rather than from the row bytes, so rowPtr is not advanced for
			// it.
			this.indexName.setValue(tblCursor.getIndexString(icnt++)) ;
		}
		else
		{
			// Mirrors the mapped branch byte for byte; keep the two in step.
			byte[] buf = tblCursor.getUnmappedRowBuf() ;
			int lastnb = 5 ;
			for ( ; lastnb>0 && (buf[rowPtr+lastnb-1] == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.indexName.setValue(tblCursor.getIndexString(icnt++)) ;
		}
		// Runs only when the row was actually unloaded, never on the 42 return.
		tblCursor.setFieldStatus( ) ;
		return 0 ;
	}

	public int count( )
	{
		// Returns 0 when no cursor is attached.
		return (tblCursor != null) ? tblCursor.rowCount() : 0 ;
	}
}
