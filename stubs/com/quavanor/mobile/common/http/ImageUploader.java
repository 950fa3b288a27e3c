// Stand-in for the maker's image uploader (com.quavanor.mobile.common.http): scales the picture to fit
// maxWidth x maxHeight, saves it as JPEG at the given quality and uploads it with UploadManager (the same
// multipart post and answer); returns the uploaded image's URL. Runs on the calling thread; throws on failure.
package com.quavanor.mobile.common.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quavanor.mobile.lib.upload.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUploader {

    private static ImageUploader instance;

    private final Context context;

    private ImageUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader(context);
        }
        return instance;
    }

    public String uploadImage(String url, String localPath, int maxWidth, int maxHeight, int quality)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
        if (bitmap == null) {
            throw new IOException("cannot read image " + localPath);
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File jpeg = File.createTempFile("upload", ".jpg", context.getCacheDir());
        try {
            OutputStream out = new FileOutputStream(jpeg);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return UploadManager.getInstance(context).upload(url, jpeg).getFileUrl();
        } finally {
            jpeg.delete();
        }
    }
}
