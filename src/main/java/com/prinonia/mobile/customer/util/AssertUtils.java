/*
 * Argument check that throws IllegalArgumentException carrying the caller's message when the given
 * object is null.
 */
package com.prinonia.mobile.customer.util;

/**
 * 参数检查
 */
public class AssertUtils {

    /**
     * 为 null 时抛出 IllegalArgumentException
     */
    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
