/*
 * Throws NullPointerException with the caller's message for a null argument, and otherwise returns
 * it, so the check can sit inline in an assignment.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

/**
 * Argument checks that fail fast.
 */
public class Preconditions {

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
