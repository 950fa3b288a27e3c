/*
 * Numeric helpers for rounding, two-decimal formatting, parsing a delimited string into a list of
 * one boxed number type, and a remainder that stays non-negative when mod is positive.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Some utility methods about number.
 */
public class NumberUtils {

  public static double round(double value, int precision) {
    // BigDecimal(double) keeps the exact binary value, so round(2.675, 2) gives 2.67, because
    // 2.675 is stored slightly below that value.
    return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  public static boolean isEqual(int a, int b) {
    return a == b;
  }

  /**将double型格式化为保留两位小数的字符串
   * @param value double型
   * @return String类型
   */
  public static String formatTwoDecimals(double value) {
    String returnValue = "0.00";
    try {
      // Always shows two decimals and at least one integer digit: 3.456 gives "3.46" and 0.5 gives
      // "0.50".
      DecimalFormat myformat = new DecimalFormat("#0.00");
      returnValue = myformat.format(value);
    } catch (Exception e) {
    }
    return returnValue;
  }

  public static <T extends Number> ArrayList<T> splitToNumbers(
      String content, String delimeter, boolean trimToken, boolean omitEmptyToken, Class<T> clazz) {
    if (content == null)
      return null;

    // Each character of delimeter is a separator, and runs of separators yield no token, so "1,,2"
    // gives 1 and 2. omitEmptyToken only drops tokens that become empty after trimming, such as "
    // ". A token that does not parse throws NumberFormatException.
    StringTokenizer st = new StringTokenizer(content, delimeter);
    ArrayList<T> numbers = new ArrayList<T>();
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (trimToken) {
        token = token.trim();
      }
      if (!omitEmptyToken || token.length() > 0) {
        T number;
        if (Integer.class.equals(clazz)) {
          number = (T) Integer.valueOf(token);
        } else if (Long.class.equals(clazz)) {
          number = (T) Long.valueOf(token);
        } else if (Float.class.equals(clazz)) {
          number = (T) Float.valueOf(token);
        } else if (Double.class.equals(clazz)) {
          number = (T) Double.valueOf(token);
        } else {
          // Any class other than the four boxed types fails here, on the first token that is kept.
          throw new RuntimeException("Must be Integer,Long,Float or Double type.");
        }
        numbers.add(number);
      }
    }
    return numbers;
  }

  public static <T extends Number> ArrayList<T> splitToNumbers(String content, String delimeter,
      Class<T> clazz) {
    return splitToNumbers(content, delimeter, true, true, clazz);
  }

  public static int positiveMod(int mod, int value) {
    // Java's % keeps the sign of value, so positiveMod(5, -7) computes -7 % 5 = -2 and returns -2
    // + 5 = 3.
    int r = value % mod;
    return r < 0 ? r + mod : r;
  }

}
