/*
 * Builds absolute per-user directory paths under the external storage root, one per document
 * category plus a temp folder. Every builder joins DEFAULT_FOLDER_PATH, a user segment and a
 * folder name, ends the result with a slash, and creates nothing on disk.
 */
package com.quavanor.xllc.ddqb.storage2;

import android.os.Environment;

/**
 * 文件存放路径管理类，提供获取各种文件存放路径的方法。
 *
 */
public class StoragePaths {
    /**
     * 默认的根文件夹
     */
    private static final String DEFAULT_FOLDER_NAME = "/dddai";
    /**
     * Sd卡根目录
     */
    private static final String DEFAULT_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * 存放临时文件的文件夹名
     */
    private static final String DEFAULT_TEMP_FOLDER = "/temp";

    /**
     * 默认的根文件夹目录
     */
    public static final String DEFAULT_FOLDER_PATH = DEFAULT_ROOT
            + DEFAULT_FOLDER_NAME;

    // 存放媒体的文件夹名：营业执照
    private static final String YYZZ_FLODER = "/yyzz";
    // 存放媒体的文件夹名：居住证、户口本
    private static final String HUKOU_FLODER = "/hukou";
    // 存放媒体的文件夹名：社保材料
    private static final String SHEBAO_FLODER = "/shebao";
    // 存放媒体的文件夹名：结婚证
    private static final String JIEHUN_FLODER = "/jiehun";
    // 存放媒体的文件夹名：身份证或护照
    private static final String ID_FLODER = "/id";
    // 存放媒体的文件夹名：住址证明
    private static final String ADDR_FLODER = "/addr";
    // 存放媒体的文件夹名：资产材料
    private static final String ZICHAN_FLODER = "/zichan";
    // 存放媒体的文件夹名：工牌照片
    private static final String GONGPAI_FLODER = "/gongpai";

    /**
     * 构建默认的文件流存放路径
     *
     * @param id 用户id
     */
    public static String buildStoragePath(String id) {
        // Default temp folder: id "42" gives DEFAULT_ROOT + "/dddai/.42/temp/". The dot before the
        // id makes a dot-prefixed folder, which file listings commonly hide.
        return DEFAULT_FOLDER_PATH + "/." + id + DEFAULT_TEMP_FOLDER + "/";
    }

    // 保存营业执照
    public static String buildYYZZStoragePath(String id) {
        // Unlike the other builders, this one adds no dot before the id, so its files sit in a
        // separate user folder such as "/dddai/42/yyzz/".
        return DEFAULT_FOLDER_PATH + "/" + id + YYZZ_FLODER + "/";
    }

    public static String buildHukouStoragePath(String id) {
        // Follows the same dot-prefixed pattern as the builders below it. A null id becomes the
        // text "null" through string concatenation, giving "/.null/hukou/".
        return DEFAULT_FOLDER_PATH + "/." + id + HUKOU_FLODER + "/";
    }

    // 社保材料路径
    public static String buildShebaoStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + SHEBAO_FLODER + "/";
    }

    public static String buildJiehunStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + JIEHUN_FLODER + "/";
    }

    public static String buildIDStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + ID_FLODER + "/";
    }

    public static String buildAddrStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + ADDR_FLODER + "/";
    }

    public static String buildZichanStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + ZICHAN_FLODER + "/";
    }

    // 工牌照片路径
    public static String buildGongpaiStoragePath(String id) {
        return DEFAULT_FOLDER_PATH + "/." + id + GONGPAI_FLODER + "/";
    }
}
