/*
 * Stores and loads per-user images, and serialized objects, in category folders on external
 * storage, with every disk access going through one shared instance. Public calls take an integer
 * category and a user name, and getPath turns them into a directory using StoragePaths. The
 * directory and the file name then go to private synchronized workers, which first check
 * SdCardUtil.isSDCardMounted. Failures never reach the caller as exceptions: writes print or log
 * and return, reads return null, deletes return false, and most calls skipped for missing
 * arguments are logged through AppLogger.
 */
package com.quavanor.xllc.ddqb.storage2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.quavanor.xllc.ddqb.log.AppLogger;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SD卡管理类，提供获取文件流,保存文件流等方法
 *
 */
public class SdCardStorageHelper {
    /**
     * Log tag passed to AppLogger when a worker skips its work because storage is unmounted or an
     * argument is empty.
     */
    private static final String TAG = "SDCardStorageHelper";

    /**
     * Shared instance handed out by instance(); the workers are synchronized instance methods, so
     * going through this object makes reads, writes and deletes wait for each other.
     */
    private static SdCardStorageHelper mInstance;

    /**
     * Creates the instance on the first call that finds the field null, and returns that same
     * object afterwards.
     */
    public static SdCardStorageHelper instance() {
        if (mInstance == null) {
            synchronized (SdCardStorageHelper.class) {
                mInstance = new SdCardStorageHelper();
            }
        }
        return mInstance;
    }

    /**
     * Writes the bitmap as a PNG into userName's category folder; an empty or null user name makes
     * the call a silent no-op, and no result is reported either way.
     */
    public void writeImage(int type, String userName, String fileName, Bitmap imgBmp) {
        if (!TextUtils.isEmpty(userName)) {
            String imgPath = getPath(type, userName);
            writeImageToSD(imgPath, fileName, imgBmp);
        }
    }

    /**
     * Builds the full path string a file would have, without touching the disk or checking
     * arguments. Because the folder path already ends in a slash, the result holds a double slash:
     * type 3, user "u1" and file "a.png" give DEFAULT_FOLDER_PATH + "/.u1/shebao//a.png".
     */
    public static String createImageUri(int type, String userName, String fileName) {
        String result = getPath(type, userName) + "/" + fileName;
        return result;
    }

    /**
     * Maps category codes 1 to 8 to their StoragePaths builders. Any other value, including 0 or a
     * negative code, falls to the default temp folder, so an unknown type never fails but stores
     * files in that user's temp directory. Every returned path ends with a slash.
     */
    private static String getPath(int type, String userName) {
        String path = null;
        switch (type) {
            case 1:// 营业执照目录
                path = StoragePaths.buildYYZZStoragePath(userName);
                break;
            case 2:// 居住证、户口本目录
                path = StoragePaths.buildHukouStoragePath(userName);
                break;
            case 3:// 社保目录
                path = StoragePaths.buildShebaoStoragePath(userName);
                break;
            case 4:// 结婚证目录
                path = StoragePaths.buildJiehunStoragePath(userName);
                break;
            case 5:// 身份证都目录
                path = StoragePaths.buildIDStoragePath(userName);
                break;
            case 6:// 住址证明目录
                path = StoragePaths.buildAddrStoragePath(userName);
                break;
            case 7:// 资产材料目录
                path = StoragePaths.buildZichanStoragePath(userName);
                break;

            case 8:// 工牌照片目录
                path = StoragePaths.buildGongpaiStoragePath(userName);
                break;

            default:// 默认缓存目录
                path = StoragePaths.buildStoragePath(userName);
                break;
        }

        return path;
    }

    /**
     * Returns null when either name is empty, storage is unmounted, the file is missing or
     * decoding fails; callers cannot tell these cases apart.
     */
    public Bitmap readImage(int type, String userName, String fileName) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(fileName)) {
            String imgPath = getPath(type, userName);
            result = readImageFromSD(imgPath, fileName);
        }
        return result;
    }

    /**
     * Returns true when the file was deleted or did not exist. Returns false when a name is empty,
     * storage is unmounted or File.delete fails.
     */
    public boolean delImage(int type, String userName, String fileName) {
        boolean result = false;
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(fileName)) {
            String imgPath = getPath(type, userName);
            result = deleteImageFromSD(imgPath, fileName);
        }
        return result;
    }

    /**
     * 获取所有图片
     */
    public List<Map<String, Bitmap>> readAllImage(int type, String userName) {
        // Always a fresh list, so callers get an empty list rather than null when userName is
        // empty or nothing is found.
        List<Map<String, Bitmap>> result = new ArrayList<>();
        if (!TextUtils.isEmpty(userName)) {
            // 需要查询所有图片
            String imgPath = getPath(type, userName);
            File dir = new File(imgPath);

            // listFiles returns null when the folder does not exist or cannot be read, and the
            // check below turns that into an empty result.
            File[] allFileFile = dir.listFiles();
            if (allFileFile != null && allFileFile.length != 0) {
                // Each entry becomes its own one-key map from file name to bitmap, in whatever
                // unsorted order listFiles gives. A subdirectory or an undecodable file still adds
                // an entry, with a null value.
                for (int i = 0; i < allFileFile.length; i++) {
                    File filePath = allFileFile[i];
                    Map<String, Bitmap> singMap = new HashMap<>();
                    Bitmap imgBmp = readImageFromSD(filePath);
                    singMap.put(filePath.getName(), imgBmp);
                    result.add(singMap);
                }
            }
        }
        return result;
    }

    /**
     * 获取临时存放Temp文件
     */
    public static File getTempFile(String userName, String tempFileName) {
        File tempFile = new File(StoragePaths.buildStoragePath(userName), tempFileName);
        return tempFile;
    }

    /**
     * 将对象写入SD卡中
     *
     * @param objctPath 对象存放路径
     * @param objName   对象名称
     * @param object    对象数据
     */
    private synchronized void writeObjctToSD(String objctPath, String objName, Object object) {
        // Serializes object with Java serialization into objctPath/objName. The object graph must
        // be Serializable; otherwise writeObject throws NotSerializableException, an IOException
        // that is caught here and leaves the file holding only part of the stream.
        ObjectOutputStream objectoutputstream = null;
        FileOutputStream outputstream = null;
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        //判断是否可用
        if (isSDCardMounted && !TextUtils.isEmpty(objctPath) && !TextUtils.isEmpty(objName) && object != null) {
            try {
                // SdCardUtil.createNewFile supplies the target; a null result skips writing
                // without any log.
                File file = SdCardUtil.createNewFile(objctPath, objName);
                //判断文件是否存在
                if (file != null) {
                    //输出流
                    outputstream = new FileOutputStream(file);
                    //对象输出流
                    objectoutputstream = new ObjectOutputStream(outputstream);
                    //输出对象
                    objectoutputstream.writeObject(object);
                    //刷新输出流
                    objectoutputstream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the object stream first flushes it and closes the file stream under it;
                // the second close covers the case where the object stream was never built.
                try {
                    if (objectoutputstream != null) {
                        objectoutputstream.close();
                    }
                    if (outputstream != null) {
                        outputstream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            // The object is logged through its toString, together with both path parts.
            AppLogger.getInstance().logInfo(TAG, "parentPath:" + objctPath + " objName:" + objName + " object:"
                    + object);
        }
    }

    /**
     * 从SD卡中读取对象
     *
     * @param objctPath 路径
     * @param objName   对象名称
     */
    private synchronized Object readObjectFromSD(String objctPath, String objName) {
        Object object = null;
        //判断SD卡是否可用
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        // Reads the file back with Java serialization; the caller must cast the result.
        if (isSDCardMounted && !TextUtils.isEmpty(objctPath) && !TextUtils.isEmpty(objName)) {
            File disk = new File(objctPath + "/" + objName);
            //判断是否存在
            if (disk != null && disk.exists()) {
                ObjectInputStream objectinputstream = null;
                FileInputStream inputstream = null;
                // Any failure, such as a truncated stream, a foreign header or a class that cannot
                // be found, is printed and leaves object null.
                try {
                    //输入流
                    inputstream = new FileInputStream(disk);
                    //对象输入流
                    objectinputstream = new ObjectInputStream(inputstream);
                    if (objectinputstream != null) {
                        object = objectinputstream.readObject();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (ClassNotFoundException e2) {
                    e2.printStackTrace();
                } finally {
                    try {
                        if (objectinputstream != null) {
                            objectinputstream.close();
                        }
                        if (inputstream != null) {
                            inputstream.close();
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } else {
            AppLogger.getInstance().logInfo(TAG, "parentPath:" + objctPath + " objName:" + objName);
        }
        return object;
    }

    /**
     * 将图片写入SD卡中
     *
     * @param imgPath 图片存放路径
     * @param imgName 图片名称
     * @param imgBmp  图片数据
     */
    private synchronized void writeImageToSD(String imgPath, String imgName, Bitmap imgBmp) {
        FileOutputStream outputstream = null;
        BufferedOutputStream outReader = null;
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        //判断是否可用
        if (isSDCardMounted && !TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(imgName) && imgBmp != null) {
            try {
                // Creates the target the same way the object writer does; a null File silently
                // skips the write.
                File file = SdCardUtil.createNewFile(imgPath, imgName);

                //判断文件是否存在
                if (file != null) {
                    //输出流
                    outputstream = new FileOutputStream(file);
                    outReader = new BufferedOutputStream(outputstream);
                    // 把输出流写入bm
                    if (outReader != null) {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        // The flush pushes the encoded bytes out of the buffer before the close
                        // calls run.
                        imgBmp.compress(Bitmap.CompressFormat.PNG, 100, outReader);
                        outReader.flush();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outReader != null) {
                        outReader.close();
                    }
                    if (outputstream != null) {
                        outputstream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } else {
            AppLogger.getInstance().logInfo(TAG, "parentPath:" + imgPath + " fileName:" + imgName + " bitmap:"
                    + imgBmp);
        }
    }

    /**
     * 从SD卡中读取图片
     *
     * @param imgPath 路径
     * @param imgName 图片名称
     */
    private synchronized Bitmap readImageFromSD(String imgPath, String imgName) {
        Bitmap bitmap = null;
        //判断SD卡是否可用
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        if (isSDCardMounted && !TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(imgName)) {
            File disk = new File(imgPath + "/" + imgName);
            //判断是否存在
            if (disk != null && disk.exists()) {
                FileInputStream inputstream = null;
                try {
                    //输入流
                    inputstream = new FileInputStream(disk);
                    if (inputstream != null) {
                        // inDither off and inPurgeable on are the only decode options set; no
                        // sampling is requested, so the image is decoded at full size.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPurgeable = true;
                        // Decoding reads from the descriptor of the open stream, so it must finish
                        // before the finally block closes that stream.
                        bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(inputstream.getFD(), null, options);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    if (inputstream != null) {
                        try {
                            inputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            AppLogger.getInstance().logInfo(TAG, "parentPath:" + imgPath + " fileName:" + imgName);
        }

        return bitmap;
    }

    /**
     * 从SD卡中读取图片
     *
     * @param filePath 路径
     */
    private synchronized Bitmap readImageFromSD(File filePath) {
        Bitmap bitmap = null;
        //判断SD卡是否可用
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        // Same decoding as the name-based overload, but takes the File directly and skips silently
        // without logging. A directory passed here fails to open and yields null.
        if (isSDCardMounted && (filePath != null)
                && (filePath != null) && filePath.exists()) {
            FileInputStream inputstream = null;
            try {
                //输入流
                inputstream = new FileInputStream(filePath);
                if (inputstream != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPurgeable = true;
                    bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(inputstream.getFD(), null, options);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (inputstream != null) {
                    try {
                        inputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 从SD卡中删除图片
     *
     * @param imgPath 路径
     * @param imgName 图片名称
     */
    private synchronized boolean deleteImageFromSD(String imgPath, String imgName) {
        boolean result = false;
        // 判断SD卡是否可用
        boolean isSDCardMounted = SdCardUtil.isSDCardMounted();
        if (isSDCardMounted && !TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(imgName)) {
            File disk = new File(imgPath + "/" + imgName);
            // 判断是否存在
            if (disk == null || !disk.exists()) {
                // A missing file counts as deleted, so repeated deletes of the same name keep
                // returning true.
                result = true;
                return result;
            }
            try {
                // File.delete reports failure by returning false rather than by throwing, and that
                // value becomes the result.
                result = disk.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.getInstance().logInfo(TAG, "parentPath:" + imgPath + " fileName:" + imgName);
        }
        return result;
    }

    private synchronized void writeAudio(String objPath, String objName, MediaRecorder mediaRecoder) {
    }
}
