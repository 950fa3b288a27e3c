/*
 * pickAvatar shows a two-item menu sheet with this activity as its listener, and the chosen label
 * is passed to ImagePickCallback. The picked result comes back through onActivityResult, which
 * sets avatarPath and calls loadAvatar. Subclasses override loadAvatar to display or upload the
 * image, calling super first so avatarBitmap is set.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.dialog.IosMenuSheetDialog;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

import java.util.ArrayList;

/**
 * Title-bar activity that lets the user pick an avatar from the camera (request 101) or the
 * gallery (request 102); the picked file is decoded into avatarBitmap and handed to loadAvatar.
 */
public class BaseEditActivity extends TitleBarActivity implements IosMenuSheetDialog.MenuItemListener {

    private static final String TAKE_PHOTO = "拍照";
    private static final String PICK_FROM_GALLERY = "从相册选择";

    /**
     * Where the camera writes the photo; set by ImagePickCallback before the camera starts.
     */
    public String photoPath;
    /**
     * The picked image file, read by the upload.
     */
    public String avatarPath;
    public Bitmap avatarBitmap;

    private ImagePickCallback pickCallback = new ImagePickCallback(this);

    /**
     * 选择头像：拍照或从相册选择
     */
    protected void pickAvatar() {
        ArrayList<String> items = new ArrayList<String>();
        items.add(TAKE_PHOTO);
        items.add(PICK_FROM_GALLERY);
        new IosMenuSheetDialog(this, items, this, null).show();
    }

    @Override
    public void onItemSelected(String item, Object tag) {
        // Items are matched by label text, so the strings given to the dialog and checked here
        // must stay equal.
        if (TAKE_PHOTO.equals(item)) {
            pickCallback.onTakePhoto();
        } else if (PICK_FROM_GALLERY.equals(item)) {
            pickCallback.onPickFromGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing and keeps the previous avatar.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera result's intent is not read; the photo is taken from photoPath, which
        // therefore must be set before the camera opens.
        if (requestCode == 101) {
            avatarPath = photoPath;
            loadAvatar();
        } else if (requestCode == 102 && data != null && data.getData() != null) {
            String path = getImagePath(data.getData());
            if (TextUtils.isEmpty(path)) {
                showToast("无法读取所选图片");
                return;
            }
            avatarPath = path;
            loadAvatar();
        }
    }

    /**
     * Decodes avatarPath into avatarBitmap; subclasses show and upload it after calling super.
     */
    protected void loadAvatar() {
        avatarBitmap = BitmapUtils.decodeSampledFile(avatarPath);
    }

    private String getImagePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // An empty cursor gives null, a failing query is logged and also gives null, and the
            // cursor is closed on every path.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
