package com.quavanor.mobile.fddhouseownersell.utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class StringUtils {

  /**
   * Character pool for randomString.
   */
  public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz`1234567890-=~!@#$%^&*()_+,./;'[]\\?:\"{}|";

  public static String join(Collection<?> s) {
    return join(s, ",");
  }

  public static String join(Collection<?> s, String delimiter) {
    return join(s, delimiter, "", "");
  }

  /**
   * Each element is wrapped and elements are separated by the delimiter, with none after the last.
   * A null or empty collection gives "".
   */
  public static String join(Collection<?> s, String delimiter, String wrapPrefix, String wrapSuffix) {
    if(s == null || s.isEmpty()){
      return "";
    }

    StringBuilder builder = new StringBuilder();
    Iterator<?> iter = s.iterator();
    while (iter.hasNext()) {
      builder.append(wrapPrefix);
      builder.append(iter.next());
      builder.append(wrapSuffix);
      if (!iter.hasNext()) {
        break;
      }
      builder.append(delimiter);
    }
    return builder.toString();
  }

  /**
   * Encode a string using the given character set
   *
   * @param s string
   * @param charsetName The name of a supported character encoding
   * @return The resultant byte[]
   */
  public static byte[] getBytes(String s, String charsetName) {
    try {
      return s == null ? null : s.getBytes(charsetName);
    } catch (UnsupportedEncodingException e) {
      // The checked exception is turned into an unchecked IllegalStateException that names the
      // charset.
      throw encodingError(charsetName, e);
    }
  }

  /**
   * Encode a string using the given character set
   *
   * @param s string
   * @return The resultant byte[]
   */
  public static byte[] getBytes(String s) {
    // Null input gives null.
    return getBytes(s, Charsets.UTF_8);
  }

  public static String randomString(int length) {
    StringBuffer sb = new StringBuffer();
    // Each character is drawn on its own from ALPHABET; a length of 0 or less gives "".
    for (int i = 0; i < length; i++) {
      int number = new Random().nextInt(ALPHABET.length());
      sb.append(ALPHABET.charAt(number));
    }
    return sb.toString();
  }

  /**
   * <p>Checks if a CharSequence is not empty ("") and not null.</p>
   *
   * <pre>
   * isNotEmpty(null)      = false
   * isNotEmpty("")        = false
   * isNotEmpty(" ")       = true
   * isNotEmpty("bob")     = true
   * isNotEmpty("  bob  ") = true
   * </pre>
   *
   * @param cs  the CharSequence to check, may be null
   * @return {@code true} if the CharSequence is not empty and not null
   */
  public static boolean isNotEmpty(CharSequence cs) {
    return !(cs == null || cs.length() == 0);
  }

  /**
   * <p>Checks if a CharSequence is not empty (""), not null and not whitespace only.</p>
   *
   * <pre>
   * isNotBlank(null)      = false
   * isNotBlank("")        = false
   * isNotBlank(" ")       = false
   * isNotBlank("bob")     = true
   * isNotBlank("  bob  ") = true
   * </pre>
   *
   * @param cs  the CharSequence to check, may be null
   * @return {@code true} if the CharSequence is
   * not empty and not null and not whitespace
   */
  public static boolean isNotBlank(CharSequence cs) {
    if (isNotEmpty(cs)) {
      int strLen = cs.length();
      for (int i = 0; i < strLen; i++) {
        if (!Character.isWhitespace(cs.charAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 当String为null或null字符串或空字符串时，返回true否则为false；
   */
  public static boolean isEmptyOrNullString(String str) {
    // Also true for whitespace-only text and for the word "null" in any case.
    return !isNotBlank(str) || str.equalsIgnoreCase("null");
  }

  /**
   * Check if two Strings are equal
   * @param s1 string 1
   * @param s2 string 2
   * @return true if two strings are equal
   */
  public static boolean equalsNullSafe(String s1, String s2) {
    // Two nulls are equal; one null is never equal to a non-null.
    return s1 == null && s2 == null || s1 != null && s1.equals(s2);
  }

  /**
   * Unlike join(Collection, String), this adds the delimiter after every item, including the last.
   * A null list throws.
   */
  public static String join(List<String> list, String delimiter) {
    StringBuffer buffer = new StringBuffer();
    for (String item : list) {
      buffer.append(item).append(delimiter);
    }
    return buffer.toString();
  }

  private static IllegalStateException encodingError(String charset, UnsupportedEncodingException ex) {
    return new IllegalStateException(charset + ": " + ex);
  }

  /**
   * Splits stringToSplit at each occurrence of pattern, collecting the pieces in front of
   * the occurrences; stops at the first empty piece or when no further pattern is found.
   * @return the pieces, or null if stringToSplit is null
   */
  public static List<String> splitToList(String stringToSplit, String pattern) {
    List<String> fields = null;
    if (stringToSplit != null) {
      fields = new ArrayList<String>();
      int startPos = 0;
      int slashPos = stringToSplit.indexOf(pattern);
      int patternLen = pattern.length();
      // The loop needs each match to lie after startPos, so an empty piece ends it and any text
      // after the last pattern is not added.
      while ((slashPos > startPos)) {
        fields.add(stringToSplit.substring(startPos, slashPos));
        startPos = slashPos + patternLen;
        slashPos = stringToSplit.indexOf(pattern, startPos);
      }
    }
    return fields;
  }


  public static String[] splitToArray(String content, String delimeter) {
    return splitToArray(content, delimeter, true, true);
  }

  public static String[] splitToArray(String content, String delimeter, boolean trimToken,
                                      boolean omitEmptyToken) {
    // Null content gives null.
    return toStringArray(tokenize(content, delimeter, trimToken, omitEmptyToken));
  }

  public static ArrayList<String> tokenize(String content, String delimeter) {
    return tokenize(content, delimeter, true, true);
  }

  public static ArrayList<String> tokenize(String content, String delimeter,
                                           boolean trimToken, boolean omitEmptyToken) {
    if (content == null)
      return null;

    StringTokenizer st = new StringTokenizer(content, delimeter);
    ArrayList<String> tokens = new ArrayList<String>();
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (trimToken) {
        token = token.trim();
      }
      if (!omitEmptyToken || token.length() > 0) {
        tokens.add(token);
      }
    }
    return tokens;
  }

  public static String[] toStringArray(Collection<String> c) {
    if (c == null)
      return null;
    return c.toArray(new String[c.size()]);
  }

  public static String formatWithThousandSeparators(double i) {
    // Rounds to whole numbers with grouping, e.g. 1234567.6 -> "1,234,568".
    DecimalFormat formater = new DecimalFormat("###,###");
    return formater.format(i);
  }

  private interface Charsets {
    String ISO_8859_1 = "ISO-8859-1";
    String US_ASCII = "US-ASCII";
    String UTF_16 = "UTF-16";
    String UTF_16BE = "UTF-16BE";
    String UTF_16LE = "UTF-16LE";
    String UTF_8 = "UTF-8";
  }
}
