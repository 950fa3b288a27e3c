/*
 * Runs one SD-card image operation on its own thread: the constructor fixes the operation (write,
 * read or delete), the image type, phone number and file name, and run() delegates to the shared
 * SdCardStorageHelper. Read and delete report back through an optional SdCardCallback, which must
 * be added before start() to be seen. Callbacks then run on this worker thread, and writes report
 * nothing.
 */
package com.quavanor.xllc.ddqb.storage2;

import android.graphics.Bitmap;

/**
 * 封装对sd本地读写操作
 * 
 */
public class ImageStorageTask extends Thread {
	private static final String TAG = "SDCardTask";
	/**
	 * Image types are consecutive, 1 through 8, and run() accepts only this range for writes and
	 * reads.
	 */
	public static final int TYPE_YYZZ_IMAGE = 1;//营业执照
	public static final int TYPE_HUKOU_IMAGE = TYPE_YYZZ_IMAGE + 1;// 户口证明
	public static final int TYPE_SHEBAO_IMAGE = TYPE_HUKOU_IMAGE + 1;// 社保证明
	public static final int TYPE_JIEHUN_IMAGE = TYPE_SHEBAO_IMAGE + 1;// 结婚证
	public static final int TYPE_ID_IMAGE = TYPE_JIEHUN_IMAGE + 1;// id图片
	public static final int TYPE_ADDR_IMAGE = TYPE_ID_IMAGE + 1;// 居住证
	public static final int TYPE_ZICHAN_IMAGE = TYPE_ADDR_IMAGE + 1;// 资产证明
	public static final int TYPE_GONGPAI_IMAGE = TYPE_ZICHAN_IMAGE + 1;// 公牌证明

	public static final int STAUS_WRITE = 0;
	public static final int STAUS_READ = 1;
	public static final int STAUS_DELETE = 2;
	
	private int mType;
	private int mStaus;
	private Object mObject;
	private String mFilename;
	private String mCellphone;
	private SdCardStorageHelper mHelper;
	private SdCardCallback mLSDCardListener;

	public ImageStorageTask(int staus, int type, String cellphone, String filename, Object object) {
		this.mStaus = staus;
		this.mType = type;
		this.mCellphone = cellphone;
		this.mObject = object;
		this.mFilename = filename;
		this.mHelper = SdCardStorageHelper.instance();
	}

	/**
	 * 添加监听器
	 * 
	 * @param listener
	 */
	public void addListener(SdCardCallback listener) {
		this.mLSDCardListener = listener;
	}

	/**
	 * 移除监听器
	 */
	public void removeListener() {
		this.mLSDCardListener = null;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		if (mStaus == STAUS_WRITE) {
			switch (mType) {
			case TYPE_YYZZ_IMAGE:
			case TYPE_HUKOU_IMAGE:
			case TYPE_SHEBAO_IMAGE:
			case TYPE_JIEHUN_IMAGE:
			case TYPE_ID_IMAGE:
			case TYPE_ADDR_IMAGE:
			case TYPE_ZICHAN_IMAGE:
			case TYPE_GONGPAI_IMAGE:
				// Writes fire no callback at all, and an object that is not a Bitmap is skipped
				// without any error.
				if (mObject instanceof Bitmap) {
					mHelper.writeImage(mType, mCellphone, mFilename, (Bitmap) mObject);
				}
			}
		} else if(mStaus == STAUS_READ){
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
			// A type outside 1 to 8 leaves bitmap null, so it reports failure just like a missing
			// file.
			if (mLSDCardListener != null) {
				if (bitmap == null) {
					mLSDCardListener.onFailedInSDCard();
				} else {
					mLSDCardListener.onSucessInSDCard(bitmap);
				}
			}
		} else if (mStaus == STAUS_DELETE) {
			Boolean flag = mHelper.delImage(mType, mCellphone, mFilename);
			if (mLSDCardListener != null) {
				// Only a null result counts as failure; any non-null Boolean, true or false, is
				// passed to onSucessInSDCard, and delete does not check the type range.
				if (flag == null) {
					mLSDCardListener.onFailedInSDCard();
				} else {
					mLSDCardListener.onSucessInSDCard(flag);
				}
			}
		}
	}

}
