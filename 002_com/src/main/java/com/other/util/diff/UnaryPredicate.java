package com.other.util.diff;

/**
 * Interface defining a unary predicate for arbitrary objects.
 */
interface UnaryPredicate {
    /**
     * Applies a unary predicate.
     *
     * @param object object to apply it to
     *
     * @return boolean result of test
     */
    public boolean execute(Object object);
}
