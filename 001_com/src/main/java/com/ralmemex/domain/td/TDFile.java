package com.ralmemex.domain.td;

/**
 * A resource tree held in memory: a root section with its tags and
 * subsections, filled by TDHandle.parse from resource (.rcs) text or by
 * the handle's store operations.
 */
public class TDFile {

    private TDSection root;
    private final boolean upper;

    private TDFile(boolean upper) {
        this.upper = upper;
        root = new TDSection("");
    }

    /**
     * Opens a new, empty resource tree.
     * @param upper if true, names of sections and tags are kept in upper case,
     * the form in which the runtime looks its resources up.
     */
    public static TDFile open(boolean upper) {
        return new TDFile(upper);
    }

    public TDSection getRoot() {
        return root;
    }

    /** Drops the tree. */
    public void close() {
        root = null;
    }

    String name(String name) {
        return upper ? name.toUpperCase() : name;
    }
}
