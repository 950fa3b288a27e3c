/*
 * Reads, writes and deletes bitmap images and serialized objects in per-category directories on
 * external storage. Public methods turn an integer type and a data ID into a directory through
 * getPath, reject empty IDs, and hand off to private synchronized helpers that do the file I/O.
 * The read, write and delete helpers need the SD card to be mounted, and otherwise return null,
 * false or nothing. I/O errors are printed and swallowed, so callers see failure only as a null
 * bitmap, a false result or a file that was not written.
 */
package com.quavanor.xllc.ddqb.storage;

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
 * SDCard上的存储操作类，提供获取、保存Model/Object/Image类型对象
 * 
 */
public class SdCardStorage{

	/**
	 * Log tag used when a helper's preconditions are not met and its arguments are logged.
	 */
	private static final String TAG = "SDCardStorageHelper";

	private static SdCardStorage mInstance;

	/**
	 * Returns one shared instance, created on the first call and reused afterwards.
	 */
	public static SdCardStorage instance() {
		if (mInstance == null) {
			synchronized (SdCardStorage.class) {
				mInstance = new SdCardStorage();
			}
		}
		return mInstance;
	}

	public void writeImage(int type, String dataID, String imageName,
			Bitmap bitmap) {
		// An empty data ID skips the write silently; the image name and the bitmap are checked
		// later, in writeImageToSD.
		if(!TextUtils.isEmpty(dataID))
			writeImageToSD(getPath(type,dataID), imageName, bitmap);
	}
	
	/**
	 * Builds the same path that writeImage and readImage use. For example, type 5, ID "a1" and
	 * name "f.png" give the ID storage path for "a1" followed by "/f.png". It does not check for
	 * empty inputs or whether the file exists.
	 */
	public static String createImageUri(int type,String dataID, String imageName){
		return getPath(type,dataID) + "/" + imageName;
	}
	
	private static String getPath(int type,String dataID){
		String storagePath = "";
		// Codes 1 to 8 each select their own StoragePaths builder; any other code, including 0 or
		// a negative value, falls through to the generic buildStoragePath.
		switch (type) {
		case 1:
			storagePath = StoragePaths.buildYYZZStoragePath(dataID);
			break;
		case 2:
			storagePath = StoragePaths.buildHukouStoragePath(dataID);
			break;
		case 3:
			storagePath = StoragePaths.buildShebaoStoragePath(dataID);
			break;
		case 4:
			storagePath = StoragePaths.buildJiehunStoragePath(dataID);
			break;
		case 5:
			storagePath = StoragePaths.buildIDStoragePath(dataID);
			break;
		case 6:
			storagePath = StoragePaths.buildAddrStoragePath(dataID);
			break;
		case 7:
			storagePath = StoragePaths.buildZichanStoragePath(dataID);
			break;
		case 8:
			storagePath = StoragePaths.buildGongpaiStoragePath(dataID);
			break;
		default:
			storagePath = StoragePaths.buildStoragePath(dataID);
			break;
		}
		return storagePath;
	}

	public Bitmap readImage(int type,String dataID, String imageName) {
		Bitmap bitmap = null;
		// Null results when either the ID or the name is empty, or when the file is missing or
		// cannot be decoded.
		if(!TextUtils.isEmpty(dataID) && !TextUtils.isEmpty(imageName))
			bitmap = readImageFromSD(getPath(type,dataID), imageName);
		return bitmap;
	}

	public boolean delImage(int type,String dataID, String imageName) {
		boolean success = false;
		// False for empty inputs. A file that is already absent counts as deleted, as decided in
		// deleteImageFromSD.
		if(!TextUtils.isEmpty(dataID) && !TextUtils.isEmpty(imageName))
			success = deleteImageFromSD(getPath(type,dataID), imageName);
		return success;
	}
	
	/**
	 * 读取某一产品附属的所有照片
	 * @param type		业务ID
	 * @param productId	产品ID
	 * @return
	 */
	public List<Map<String, Bitmap>> readAllImage(int type,String productId){
		List<Map<String, Bitmap>> bitmapList = new ArrayList<Map<String, Bitmap>>();
		if(!TextUtils.isEmpty(productId)){
			String path = getPath(type,productId);
			File dir = new File(path);
			// listFiles gives null when the path is not a readable directory, so the result list
			// stays empty.
			File[] files = dir.listFiles();
			if(files!=null && files.length!=0){
				for(int j=0; j<files.length; j++){
					File file = files[j];
					// Each file gets its own one-entry map keyed by its file name, and the list
					// follows the directory listing order. An entry that does not decode, such as
					// a subdirectory, maps to null.
					Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
					Bitmap bitmap = readImageFromSD(file);
					bitmapMap.put(file.getName(), bitmap);
					bitmapList.add(bitmapMap);
				}
			}
		}
		return bitmapList;
	}
	
	/**
     * Gets the temp file in the storage path.
     * 
     * @return the temp file in the storage path.
     */
    public static File getTempFile(String productId, String imageName) {
        // Always uses the generic storage path, whatever the category. The File is only described
        // here and is not created on disk.
        return new File(StoragePaths.buildStoragePath(productId), imageName);
    }
    

    /**
     * save object to SDcard
     * @param objectName
     * @param object
     */
	@SuppressWarnings("finally")
	private synchronized void writeObjctToSD(String dir, String objectName,
			Object object) {
		// Writes only when all four conditions hold; otherwise the arguments are logged and
		// nothing is written.
		if (FileUtils.isSDCardMounted() && !TextUtils.isEmpty(dir)
				&& !TextUtils.isEmpty(objectName) && object != null) {
			File file = null;
			FileOutputStream inFileOutPutStream = null;
			ObjectOutputStream inOutStream = null;
			try {
				file = FileUtils.createNewFile(dir, objectName);
				// createNewFile may give null, and in that case no stream is opened.
				if (file != null) {
					inFileOutPutStream = new FileOutputStream(file);
					inOutStream = new ObjectOutputStream(inFileOutPutStream);
					// A failure here, including an object that is not Serializable, surfaces as an
					// IOException, which is printed and swallowed below.
					inOutStream.writeObject(object);
					inOutStream.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// The object stream is closed before the file stream it wraps; closing the
					// wrapper also closes the underlying file stream.
					if (inOutStream != null) {
						inOutStream.close();
					}
					if (inFileOutPutStream != null) {
						inFileOutPutStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			AppLogger.getInstance().logInfo(TAG,"parentPath:"+dir+" objName:"+objectName+" object:"+object);
		}
	}

    /**
     * read local object from SDcard
     * @param objectName 
     * @return
     */
    @SuppressWarnings("finally")
	private synchronized Object readObjectFromSD(String dir, String objectName) {
    	// Stays null when the file is missing, the read fails, or the stored class cannot be
    	// loaded.
    	Object object = null;
		if (FileUtils.isSDCardMounted() && !TextUtils.isEmpty(dir)
				&& !TextUtils.isEmpty(objectName)) {
			File file = new File(dir + "/" + objectName);
			if (file != null && file.exists()) {
				FileInputStream inFileIntPutStream = null;
				ObjectInputStream inObjectInputStream = null;
				try {
					inFileIntPutStream = new FileInputStream(file);
					inObjectInputStream = new ObjectInputStream(
							inFileIntPutStream);
					if (inObjectInputStream != null) {
						// Reads only the first object in the file, matching the single writeObject
						// call in writeObjctToSD.
						object = inObjectInputStream.readObject();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (inObjectInputStream != null) {
							inObjectInputStream.close();
						}
						if (inFileIntPutStream != null) {
							inFileIntPutStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			AppLogger.getInstance().logInfo(TAG,"parentPath:"+dir+" objName:"+objectName);
		}
		return object;
    }
	
    /**
     * write local bitmap to SDcard
     * @param imageName
     * @param bitmap
     */
	@SuppressWarnings("finally")
	private synchronized void writeImageToSD(String dir, String imageName,
			Bitmap bitmap) {
		if (FileUtils.isSDCardMounted() && !TextUtils.isEmpty(dir)
				&& !TextUtils.isEmpty(imageName) && bitmap != null) {
			File file = null;
			FileOutputStream fileOutputStream = null;
			BufferedOutputStream bos = null;
			try {
				file = FileUtils.createNewFile(dir, imageName);
				if (file != null) {
					fileOutputStream = new FileOutputStream(file);
					bos = new BufferedOutputStream(fileOutputStream);
					if (bos != null) {
						// Always encodes as PNG, whatever extension the file name carries; PNG is
						// lossless, so the quality value 100 has no effect.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
						bos.flush();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bos != null) {
						bos.close();
					}
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			AppLogger.getInstance().logInfo(TAG,"parentPath:"+dir+" fileName:"+imageName+" bitmap:"+bitmap);
		}
	}

    /**
     * read local bitmap from SDcard
     * @param imageName 
     * @return
     */
    @SuppressWarnings("finally")
	private synchronized Bitmap readImageFromSD(String dir, String imageName) {
    	Bitmap bitmap = null;
		if (FileUtils.isSDCardMounted() && !TextUtils.isEmpty(dir)
				&& !TextUtils.isEmpty(imageName)) {
			File file = new File(dir + "/" + imageName);
			if (file != null && file.exists()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					if (fis != null) {
						// Turns dithering off; inPurgeable lets the system reclaim the decoded
						// pixels, but it is deprecated and ignored on newer Android releases.
						BitmapFactory.Options opt = new BitmapFactory.Options();
						opt.inDither = false;
						opt.inPurgeable = true;
						// Decodes from the open stream's file descriptor through an instrumented
						// BitmapFactory wrapper. The stream is closed in finally only after
						// decoding is done.
						bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fis.getFD(),null, opt);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			AppLogger.getInstance().logInfo(TAG,"parentPath:"+dir+" fileName:"+imageName);
		}
		return bitmap;
    }
    
    private synchronized void writeAudio(String dir, String imageName,
    		MediaRecorder mr) {
	}

    /**
     * read local bitmap from SDcard
     * @param imageFile
     * @return
     */
    @SuppressWarnings("finally")
	private synchronized Bitmap readImageFromSD(File imageFile) {
    	Bitmap bitmap = null;
		// Takes a File directly, for readAllImage. Unlike the path overload, it returns null
		// without logging when the card is unmounted or the file is absent.
		if (FileUtils.isSDCardMounted() && imageFile != null
				&& imageFile != null && imageFile.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(imageFile);
				if (fis != null) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inDither = false;
					opt.inPurgeable = true;
					bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fis.getFD(),null, opt);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
    }

    /**
     * delete local bitmap from SDcard
     * @param imageName 
     * @return
     */
    @SuppressWarnings("static-access")
	private synchronized boolean deleteImageFromSD(String dir, String imageName) {
    	boolean result = false;
		if (FileUtils.isSDCardMounted() && !TextUtils.isEmpty(dir)
				&& !TextUtils.isEmpty(imageName)) {
			File file = new File(dir + "/" + imageName);
			if (file != null && file.exists()) {
				try {
					// delete gives false when the file cannot be removed, for example a directory
					// that is not empty.
					result = file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}else{
				// A missing file is reported as success, so delImage returns true for an image
				// that is already gone.
				result = true;
			}
		}else{
			AppLogger.getInstance().logInfo(TAG,"parentPath:"+dir+" fileName:"+imageName);
		}
		return result;
    }

}
