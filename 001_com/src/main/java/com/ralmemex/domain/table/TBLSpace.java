package com.ralmemex.domain.table;

/**
 * An area of a table file: the page that holds it and the index of the
 * area within the page's buffer.
 */
public final class TBLSpace {

    int offset;
    TBLPage page;

    TBLSpace(int offset, TBLPage page) {
        this.offset = offset;
        this.page = page;
    }
}
