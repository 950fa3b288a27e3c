/*
 * Validates mobile numbers with one precompiled pattern; isValid just forwards to isValidPhone.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks mobile phone numbers: 11 digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        // The text is trimmed before matching, so surrounding spaces pass, but inner spaces or a
        // "+86" prefix fail.
        return !TextUtils.isEmpty(phone) && MOBILE_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * Same check as isValidPhone.
     */
    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }
}
