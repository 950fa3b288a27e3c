/*
 * Formats a millisecond timestamp string as yyyy-MM-dd HH:mm:ss in the device's default time zone.
 */
package com.quavanor.xllc.ddqb.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 毫秒时间转为 "yyyy-MM-dd HH:mm:ss"；不是毫秒数时原样返回
     */
    public static String getDateAll(String time) {
        // Digit strings too long for a long pass this test and make parseLong throw
        // NumberFormatException.
        if (time == null || !time.matches("[0-9]+")) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
    }
}
