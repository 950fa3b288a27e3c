/*
 * Static helpers for JSON lookup, money formatting, digit checks and ID card validation.
 * iDCardValidate checks length, digits, birth date and region in that order, plus the check code
 * for 18-digit numbers. It returns the message of the first check that fails, or "YES".
 */
package com.quavanor.xllc.ddqb.util;

import com.quavanor.xllc.ddqb.lib.util.CommonUtility;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具：json取值、金额格式、数字与身份证校验
 */
public class CommonUtils {

    /**
     * 身份证前17位的加权因子
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 余数0-10对应的校验码
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 省级行政区代码
     */
    private static final String ID_AREA_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    private CommonUtils() {
    }

    /**
     * 取json中key的值，取不到时返回""
     */
    public static String parseJson(String json, String key) {
        return CommonUtility.parseJson(json, key);
    }

    /**
     * 金额格式化为两位小数，空值或无法解析时为 "0.00"
     */
    public static String stringToMoney(String money) {
        try {
            // Example: " 12.345 " gives "12.35", while null or "abc" throw inside the try and give
            // "0.00".
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 是否全为数字(空串算数字)
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]*");
    }

    /**
     * 身份证校验，有效时返回 "YES"，否则返回提示信息
     */
    public static String iDCardValidate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // A 15-digit number gets "19" inserted after its 6-digit area part, so both lengths yield
        // a 17-digit body with the birth date at positions 6 to 14.
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        if (!body.matches("[0-9]{17}")) {
            return "身份证号码15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        String birthday = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围。";
            }
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        // The commas around the code make only whole two-digit entries match.
        if (ID_AREA_CODES.indexOf("," + body.substring(0, 2) + ",") < 0) {
            return "身份证地区编码错误。";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // Example: a weighted sum with remainder 2 selects 'X'. A lowercase x in the ID also
            // passes because of toUpperCase.
            char checkCode = ID_CHECK_CODES.charAt(sum % 11);
            if (Character.toUpperCase(idCard.charAt(17)) != checkCode) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "YES";
    }
}
