/*
 * Holds one row of four fields and fills it from the inherited table cursor. unload takes code
 * from bytes 0–4 of the current row, typeByte from byte 5 and statusByte from byte 6. The width of
 * offset, the last field, depends on the table's flags. The same layout is read in two branches,
 * one for the mapped buffer and one for the in-memory buffer. The copy, reset, print, parse and
 * getColumns members all use the order code, typeByte, statusByte, offset.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class StringIntsRow extends DomainTable
{
	/**
	 * Environment reused by copy and getNewInstance and overwritten by setValue(StringIntsRow).
	 */
	DomainEnvironment _env ;
	
	//field variable declarations
	public DomainString code ;
	public DomainInteger typeByte ;
	public DomainInteger statusByte ;
	public DomainInteger offset ;

	/**
	 * Cached on the first getColumns call; it refers to the live field objects.
	 */
	DomainVariable[] values ;

	//constructors
	public StringIntsRow( DomainEnvironment env )
	{
		this._env = env ;
		code = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		offset = new DomainInteger() ;
	}

	/**
	 * Array-element form: keeps the owning array and this row's position.
	 */
	public StringIntsRow( DomainEnvironment env, StringIntsRow[] row, int index )
	{
		this._env = env ;
		this.DVArray = row ;
		this.DVIndex = index ;
		code = new DomainString() ;
		typeByte = new DomainInteger() ;
		statusByte = new DomainInteger() ;
		offset = new DomainInteger() ;
	}

	public void reset( )
	{
		code.reset() ;
		typeByte.reset() ;
		statusByte.reset() ;
		offset.reset() ;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer().append("{") ;
		sb.append("\"").append(code.toString()).append("\"").append(",") ;
		sb.append(typeByte.toString()).append(",") ;
		sb.append(statusByte.toString()).append(",") ;
		sb.append(offset.toString()).append(",") ;
		// Drops the last comma before closing, e.g. {"AB",1,0,300}.
		sb.deleteCharAt(sb.length()-1).append("}") ;
		return sb.toString() ;
	}

	//assignments
	public StringIntsRow setValue( StringIntsRow value ) 
	{
		// Copies values into this row's existing field objects, keeping the columns array valid.
		this._env = value._env ;
		code.setValue(value.code) ;
		typeByte.setValue(value.typeByte) ;
		statusByte.setValue(value.statusByte) ;
		offset.setValue(value.offset) ;
		return this ;
	}

	public DomainVariable setValue( DomainVariable value )
	{
		// Any non-StringIntsRow argument fails the cast with ClassCastException.
		return setValue((StringIntsRow)value) ;
	}

	public DomainVariable setValue( DomainEnvironment denv, String value )
	{
		 // The order code, typeByte, statusByte, offset fixes which parsed piece fills which
		 // field.
		 denv.setValueFromString( value , new Object[] { code, typeByte, statusByte, offset} ) ;
		 return this ;
	}

	public DomainVariable setValue( DomainEnvironment denv, DomainString value )
	{
		denv.setValueFromString( value , new Object[] { code, typeByte, statusByte, offset} ) ;
		return this ;
	}

	public DomainVariable copy( )
	{
		// The copy gets the same environment but no array link.
		return ( new StringIntsRow(this._env).setValue(this) ) ;
	}

	//creates a new instance of the domain object for arrays
	public DomainVariable getNewInstance( DomainVariable[] a1, int index )
	{
		return ( new StringIntsRow( this._env, (StringIntsRow[]) a1, index ) ) ;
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
			// Four slots in field order; grow this if a field is added.
			values = new DomainVariable[ 4 ] ;
			values[0] = code ;
			values[1] = typeByte ;
			values[2] = statusByte ;
			values[3] = offset ;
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
			int lastnb = 5 ;
			// Drops trailing blanks from the 5-byte code; an all-blank code becomes empty.
			for ( ; lastnb>0 && (buf.getByte(rowPtr+lastnb-1) == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			// When bit 0x1000 of the table flags is set, offset is stored in 3 bytes starting at
			// byte 7, so the row ends at byte 9; otherwise it takes 4 bytes and the row ends at
			// byte 10.
			if (( tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000)
			{
				this.offset.setValue(TBLTable.getMedium(buf,rowPtr)) ;
				rowPtr += 3 ;
			}
			else
			{
				this.offset.setValue(TBLTable.getLong(buf,rowPtr)) ;
				rowPtr += 4 ;
			}
		}
		else
		{
			// Same layout and flag test as the mapped branch; change both together.
			byte[] buf = tblCursor.getUnmappedRowBuf() ;
			int lastnb = 5 ;
			for ( ; lastnb>0 && (buf[rowPtr+lastnb-1] == ' ') ; lastnb-- ) ;
			this.code.setValue(buf, rowPtr, lastnb) ;
			rowPtr += 5 ;
			this.typeByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			this.statusByte.setValue(TBLTable.getByte(buf,rowPtr)) ;
			rowPtr += 1 ;
			if (( tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000)
			{
				this.offset.setValue(TBLTable.getMedium(buf,rowPtr)) ;
				rowPtr += 3 ;
			}
			else
			{
				this.offset.setValue(TBLTable.getLong(buf,rowPtr)) ;
				rowPtr += 4 ;
			}
		}
		// Called only after all four fields are set; the not-positioned return skips it.
		tblCursor.setFieldStatus( ) ;
		return 0 ;
	}

	public int count( )
	{
		// With no cursor, reports 0 rows instead of failing.
		return (tblCursor != null) ? tblCursor.rowCount() : 0 ;
	}
}
