/*
 * Builds SQL selection clauses and their argument arrays, and reads typed values from a Cursor by
 * column name. Each appendSelection* call adds one ? placeholder joined with " and ".
 * appendSelectionArgs adds one matching value, so callers must pair the calls in the same order to
 * keep placeholders and args aligned.
 */
package com.prinonia.mobile.customer.util;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Arrays;

@SuppressLint("NewApi")
public class DbUtils {
    
    private static final String AND = " and ";

    private static final String EQUAL = " = ";
    
    private static final String LIKE = " like ";
    
    private static final String QUESTION_MARK = "?";
    
    /**
     * A null or empty selection starts a new clause, e.g. "name = ?". Otherwise the condition is
     * appended, e.g. "name = ? and city like ?".
     */
    private static String appendSelection(String selection, String any, String key) {
        if(TextUtils.isEmpty(selection)) {
            return key + any + QUESTION_MARK;
        }
        else {
            return selection + AND + key + any + QUESTION_MARK;
        }
    }
    
    public static String[] appendSelectionArgs(String[] selectionArgs, String arg) {
        String[] selectionArgs2;
        if(selectionArgs == null) {
            selectionArgs2 = new String[] {arg};
        }
        else {
            // Copies into a new array one slot longer and puts arg in the last slot; the caller's
            // array is left unchanged.
            selectionArgs2 = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            selectionArgs2[selectionArgs2.length - 1] = arg;
        }
        
        return selectionArgs2;
    }
    
    public static String appendSelectionEq(String selection, String key) {
        return appendSelection(selection, EQUAL, key);
    }
    
    public static String appendSelectionLike(String selection, String key) {
        return appendSelection(selection, LIKE, key);
    }
    
    public static void closeCursor(Cursor c) {
        if(c != null) {
            c.close();
        }
    }
    
    public static String getString(Cursor cursor, String columnName) {
        String ret = null;
        // getColumnIndex returns -1 for an unknown column, so a missing column yields null instead
        // of an exception.
        int index = cursor.getColumnIndex(columnName);
        if(index >= 0) {
            ret = cursor.getString(index);
        }
        
        return ret;
    }
    
    public static Integer getInteger(Cursor cursor, String columnName) {
        Integer res = null;
        try {
            String result = getString(cursor, columnName);
            if(!TextUtils.isEmpty(result)) {
                // Null or empty text yields null. Non-numeric text such as "12a" makes
                // Integer.valueOf throw, which is caught and also yields null.
                res = Integer.valueOf(result);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return res;
    }
}
