/*
 * Holds one name and value of a resource section; a section's tags are chained through next, and
 * TDSection walks that chain to match and write them.
 */
package com.ralmemex.domain.td;

/**
 * A name=value pair of a resource section.
 */
public class TDTag {

    String name;
    String value;
    TDTag next;

    public TDTag(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public TDTag getNext() {
        return next;
    }
}
