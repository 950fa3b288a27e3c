/*
 * Static helpers for external storage: a mount check, and a method that creates the target folder
 * and a fresh empty file in it.
 */
package com.quavanor.xllc.ddqb.storage2;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD卡工具
 */
class SdCardUtil {

    private SdCardUtil() {
    }

    /**
     * SD卡是否可用
     */
    static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 在dir下新建(或覆盖)文件，目录不存在时先创建；失败返回null
     */
    static File createNewFile(String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        // An existing file is deleted first, so a returned file is always newly created and empty.
        // An IOException from createNewFile still propagates.
        if (file.exists() && !file.delete()) {
            return null;
        }
        return file.createNewFile() ? file : null;
    }
}
