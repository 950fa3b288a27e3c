/*
 * Lets a photo-source chooser report which source the user picked: camera or gallery.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.photo;

/**
 * Where a new photo comes from: the user picked the camera or the gallery.
 */
public interface PhotoSourceCallback {

    void onTakePhoto();

    void onPickFromGallery();
}
