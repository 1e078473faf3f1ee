/*
 * Holds one table row as twelve typed fields and fills them from another row, from text, or from
 * the table cursor's current row. Both constructors create the field objects once and never
 * reassign them, so callers and the cached column array can keep references to them across reset
 * and setValue. The text parsers, toString and getColumns all list the fields in the same order,
 * code through enabled, and that order must stay the same in every one of them. unload decodes the
 * cursor's current row from a fixed byte layout, and count asks the same cursor for its row count.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class EntryTable extends DomainTable {

    DomainEnvironment         _env;
    DomainVariable[]          values;
      
    public DomainString code; 
    public DomainInteger      typeId; 
    public DomainInteger      level; 
    public DomainString indexLabel; 
    public DomainString grade; 
    public DomainInteger      status; 
    public DomainInteger      amount; 
    public DomainInteger      quantity; 
    public DomainInteger      rank; 
    public DomainInteger      priority; 
    public DomainInteger      weight; 
    public DomainBit                 enabled; 

    public EntryTable(DomainEnvironment env) {

        _env = env;

        code   = new DomainString(  );
        typeId   = new DomainInteger( );
        level   = new DomainInteger( );
        indexLabel   = new DomainString(  );
        grade   = new DomainString(  );
        status   = new DomainInteger( );
        amount   = new DomainInteger( );
        quantity   = new DomainInteger( );
        rank   = new DomainInteger( );
        priority   = new DomainInteger( );
        weight   = new DomainInteger( );
        enabled   = new DomainBit( 4 );

    }

    /**
     * getNewInstance uses this constructor to build an element that records the array holding it
     * and its slot index; otherwise it creates the same empty fields as the single-argument
     * constructor.
     */
    public EntryTable(DomainEnvironment env, EntryTable[] array, int index) {
        _env = env;

        DVArray = array;
        DVIndex = index;
        code   = new DomainString( );
        typeId   = new DomainInteger( );
        level   = new DomainInteger( );
        indexLabel   = new DomainString( );
        grade   = new DomainString( );
        status   = new DomainInteger( );
        amount   = new DomainInteger( );
        quantity   = new DomainInteger( );
        rank   = new DomainInteger( );
        priority   = new DomainInteger( );
        weight   = new DomainInteger( );
        enabled   = new DomainBit( 4 );

    }

    public void reset() {
        code.reset();
        typeId.reset();
        level.reset();
        indexLabel.reset();
        grade.reset();
        status.reset();
        amount.reset();
        quantity.reset();
        rank.reset();
        priority.reset();
        weight.reset();
        enabled.reset();
    }

    /**
     * Gives a brace-wrapped, comma-separated list in column order, quoting only code, indexLabel
     * and grade; a comma follows every value, and the last one is deleted before the closing
     * brace.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"").append(code.toString()).append("\"").append(",");
        sb.append(typeId.toString()).append(",");
        sb.append(level.toString()).append(",");
        sb.append("\"").append(indexLabel.toString()).append("\"").append(",");
        sb.append("\"").append(grade.toString()).append("\"").append(",");
        sb.append(status.toString()).append(",");
        sb.append(amount.toString()).append(",");
        sb.append(quantity.toString()).append(",");
        sb.append(rank.toString()).append(",");
        sb.append(priority.toString()).append(",");
        sb.append(weight.toString()).append(",");
        sb.append(enabled.toString()).append(",");
        sb.deleteCharAt( sb.length()-1 );
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies each value into this row's existing field objects instead of replacing them, and
     * takes over the source's environment; returns this so calls can be chained.
     */
    public EntryTable setValue(EntryTable val) {
        _env = val._env;
        code.setValue(val.code);
        typeId.setValue(val.typeId);
        level.setValue(val.level);
        indexLabel.setValue(val.indexLabel);
        grade.setValue(val.grade);
        status.setValue(val.status);
        amount.setValue(val.amount);
        quantity.setValue(val.quantity);
        rank.setValue(val.rank);
        priority.setValue(val.priority);
        weight.setValue(val.weight);
        enabled.setValue(val.enabled);
        return this;
    }

    /**
     * Throws ClassCastException for any variable that is not an EntryTable.
     */
    public DomainVariable setValue(DomainVariable val) {
        return setValue((EntryTable)val);
    }

    /**
     * The environment hands the parsed text to the fields in the order listed here, which is the
     * same order getColumns uses.
     */
    public DomainVariable setValue(DomainEnvironment env, String value) {
        env.setValueFromString(value,
            new Object[] {
                code, typeId, level, indexLabel, grade, status, amount, quantity, rank, priority, weight, enabled
            });
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str) {
        env.setValueFromString(str,
            new Object[] {
                code, typeId, level, indexLabel, grade, status, amount, quantity, rank, priority, weight, enabled
            });
        return this;
    }

    /**
     * Builds a new row with this row's environment and fills it through setValue(EntryTable).
     */
    public DomainVariable copy() {
        return (DomainVariable)new EntryTable(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new EntryTable(_env, (EntryTable[])array, index);
    }

    /**
     * Reports every pair of rows as equal, whatever their field values.
     */
    public int compareTo(Object o) {
        return 0;
    }

    public boolean isTrue() {
        return super.isTrue();
    }

    /**
     * Builds the column array on the first call and returns the same cached array after that; the
     * cache stays valid because the field objects are never replaced.
     */
    public DomainVariable[] getColumns() {
        if(values==null) {
            values = new DomainVariable[12];
            values[0]=code;
            values[1]=typeId;
            values[2]=level;
            values[3]=indexLabel;
            values[4]=grade;
            values[5]=status;
            values[6]=amount;
            values[7]=quantity;
            values[8]=rank;
            values[9]=priority;
            values[10]=weight;
            values[11]=enabled;
        }
        return values;
    }

    /* Reads the current row of the cursor into the fields; fixed-width strings lose trailing spaces */
    public int unload() {

        // With no current row, the fields are left untouched and 42 is returned; 0 is returned
        // after a full read.
        if( !tblCursor.isPositioned() )   return 42;

        int idx = 0;
        // pBuf starts at the row's offset and moves through a 22-byte layout: code 5, typeId 1,
        // level 1, grade 2, status 1, amount 4, quantity 4, rank 1, priority 1, weight 1, enabled
        // 1.
        int pBuf = tblCursor.getRowPtr();

        // The cursor's memory-mapped buffer is used when it has one, and a plain byte array
        // otherwise; both branches decode the same layout, so they must be changed together.
        if( tblCursor.getMappedRowBuf() != null ) {

            DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();

           // Fixed-width text is trimmed by moving ln back over trailing spaces (byte 32): stored
           // bytes "AB   " give ln 2 and code "AB", and five spaces give ln 0 and an empty code.
           int ln = 5;
            while( ln > 0 && ( buf.getByte( pBuf+ln-1 ) == 32 )) --ln;
            this.code.setValue( buf, pBuf, ln );
            pBuf += 5;
            this.typeId.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.level.setValue( TBLTable.getByte( buf, pBuf++ ) );
            // indexLabel is not read from the row bytes but from the cursor's first index string,
            // so pBuf does not move here.
            this.indexLabel.setValue( tblCursor.getIndexString(idx++) );
            ln = 2;
            while( ln > 0 && ( buf.getByte( pBuf+ln-1 ) == 32 )) --ln;
            this.grade.setValue( buf, pBuf, ln );
            pBuf += 2;
            this.status.setValue( TBLTable.getByte( buf, pBuf++ ) );
            // The four-byte values are read without the post-increment used for single bytes, so
            // pBuf is moved forward by 4 explicitly afterwards.
            this.amount.setValue( TBLTable.getLong( buf, pBuf ) );
            pBuf += 4;
            this.quantity.setValue( TBLTable.getLong( buf, pBuf ) );
            pBuf += 4;
            this.rank.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.priority.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.weight.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.enabled.setValue( buf, pBuf++ );

        }
        else {

            byte[] buf = tblCursor.getUnmappedRowBuf();

           int ln = 5;
            while( ln > 0 && ( buf[pBuf+ln-1] == 32 )) --ln;
            this.code.setValue( buf, pBuf, ln );
            pBuf += 5;
            this.typeId.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.level.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.indexLabel.setValue( tblCursor.getIndexString(idx++) );
            ln = 2;
            while( ln > 0 && ( buf[pBuf+ln-1] == 32 )) --ln;
            this.grade.setValue( buf, pBuf, ln );
            pBuf += 2;
            this.status.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.amount.setValue( TBLTable.getLong( buf, pBuf ) );
            pBuf += 4;
            this.quantity.setValue( TBLTable.getLong( buf, pBuf ) );
            pBuf += 4;
            this.rank.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.priority.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.weight.setValue( TBLTable.getByte( buf, pBuf++ ) );
            this.enabled.setValue( buf, pBuf++ );
        }
        
        tblCursor.setFieldStatus();
        return 0;
    }

    /**
     * Returns 0 when no cursor is attached instead of failing.
     */
    public int count() {
        if( tblCursor != null) return tblCursor.rowCount();
        return 0;
    }
}
