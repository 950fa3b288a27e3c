/*
 * Runs one image storage job on its own thread. The constructor fixes the action, image type,
 * cellphone and file name, and run hands them to the shared SdCardStorage helper. A write stores a
 * Bitmap and reports nothing. Reads and deletes report to the listener added before start, and the
 * callback runs on this worker thread.
 */
package com.quavanor.xllc.ddqb.storage;

import android.graphics.Bitmap;

public class SdCardTask extends Thread {

    /**
     * Optional; without it, reads and deletes still run but their outcome is dropped.
     */
    private SdCardCallback mLSDCardListener;

    private int mStaus;

    private Object mObject;

    private String mFilename;

    private String mCellphone;

    private int mType;

    private SdCardStorage mHelper;

    /**
     * Image kinds accepted by the write and read switches; any other type makes a write do nothing
     * and a read report failure.
     */
    public static final int TYPE_YYZZ_IMAGE = 1;
    public static final int TYPE_HUKOU_IMAGE = 2;
    public static final int TYPE_SHEBAO_IMAGE = 3;
    public static final int TYPE_JIEHUN_IMAGE = 4;
    public static final int TYPE_ID_IMAGE = 5;
    public static final int TYPE_ADDR_IMAGE = 6;
    public static final int TYPE_ZICHAN_IMAGE = 7;
    public static final int TYPE_GONGPAI_IMAGE = 8;

    /**
     * Values for the staus constructor argument; any other value makes run do nothing.
     */
    public static final int STAUS_WRITE = 0;
    public static final int STAUS_READ = 1;
    public static final int STAUS_DELETE = 2;

    private static final String TAG = "SDCardTask";

    public SdCardTask(int staus, int type, String cellphone, String filename, Object obj) {
        mStaus = staus;
        mType = type;
        mCellphone = cellphone;
        mObject = obj;
        mFilename = filename;
        mHelper = SdCardStorage.instance();
    }

    public void addListener(SdCardCallback listener) {
        mLSDCardListener = listener;
    }

    public void removeListener() {
        mLSDCardListener = null;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (mStaus == STAUS_WRITE) { // 存储图片

            switch (mType) {
                case TYPE_YYZZ_IMAGE:
                case TYPE_HUKOU_IMAGE:
                case TYPE_SHEBAO_IMAGE:
                case TYPE_JIEHUN_IMAGE:
                case TYPE_ID_IMAGE:
                case TYPE_ADDR_IMAGE:
                case TYPE_ZICHAN_IMAGE:
                case TYPE_GONGPAI_IMAGE:
                    // An object that is not a Bitmap is skipped silently, with no callback.
                    if (mObject instanceof Bitmap) {
                        mHelper.writeImage(mType, mCellphone, mFilename, (Bitmap) mObject);
                    }
                    break;
            }
        } else if (mStaus == STAUS_READ) { // 读取图片

            switch (mType) {
                case TYPE_YYZZ_IMAGE:
                case TYPE_HUKOU_IMAGE:
                case TYPE_SHEBAO_IMAGE:
                case TYPE_JIEHUN_IMAGE:
                case TYPE_ID_IMAGE:
                case TYPE_ADDR_IMAGE:
                case TYPE_ZICHAN_IMAGE:
                case TYPE_GONGPAI_IMAGE:
                    bitmap = mHelper.readImage(mType, mCellphone, mFilename);
                    break;
            }

            if (mLSDCardListener != null) {
                // A null bitmap, including the one left by an unknown type, is reported as
                // failure.
                if (bitmap == null) {
                    mLSDCardListener.onFailedInSDCard();
                } else {
                    mLSDCardListener.onSucessInSDCard(bitmap);
                }
            }
        } else if (mStaus == STAUS_DELETE) { // 删除图片
            // Delete has no type switch, so any type reaches delImage.
            Boolean result = mHelper.delImage(mType, mCellphone, mFilename);
            if (mLSDCardListener != null) {
                // Only a null result counts as failure; Boolean.FALSE is still passed to
                // onSucessInSDCard.
                if (result == null) {
                    mLSDCardListener.onFailedInSDCard();
                } else {
                    mLSDCardListener.onSucessInSDCard(result);
                }
            }
        }

    }

}
