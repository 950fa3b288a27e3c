/*
 * Converts a loosely typed value to an int with a fallback of 0 instead of an exception. Examples:
 * Integer 3 gives 3, Double 2.9 gives 2, " 7 " gives 7, and "abc" gives 0.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

/**
 * Reads numbers out of loosely typed values such as view tags.
 */
public class ValueParser {

    /**
     * A Number gives its int value, anything else its text parsed as an int; null or text that is
     * no number gives 0.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        // Text outside the int range also throws NumberFormatException, so it gives 0 as well.
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
