/*
 * Answers the photo source chooser for a BaseEditActivity. Taking a photo launches the camera with
 * request code 101, writing to matchpic.jpg at the external storage root, and records that file's
 * path in host.photoPath. Picking launches the gallery with request code 102. The host's
 * onActivityResult tells the two apart by these codes.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quavanor.mobile.fddhouseownersell.fragment.photo.PhotoSourceCallback;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

import java.io.File;

class ImagePickCallback implements PhotoSourceCallback {
    final BaseEditActivity host;

    ImagePickCallback(BaseEditActivity host) {
        this.host = host;
    }

    @Override
    public void onTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File temp = new File(Environment.getExternalStorageDirectory(), "matchpic.jpg");
        Uri uri = Uri.fromFile(temp);
        // Stored before launch so the host can read the file once the camera returns; the path is
        // the same on every call, so each new photo overwrites the previous one.
        host.photoPath = temp.getPath();
        String take_s = Environment.getExternalStorageDirectory() + "matchpic.jpg";
        LogUtils.debug(new StringBuilder("take_s:").append(take_s).toString());
        LogUtils.debug(new StringBuilder("AbsolutePath:").append(temp.getAbsolutePath()).toString());
        LogUtils.debug(new StringBuilder("Path:").append(temp.getPath()).toString());
        // "output" is the MediaStore.EXTRA_OUTPUT key, telling the camera app where to write the
        // full-size image.
        intent.putExtra("output", uri);
        host.startActivityForResult(intent, 101);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        host.startActivityForResult(intent, 102);
    }
}
