/*
 * Scans the device images off the UI thread in doInBackground, then shows the store's current
 * folder in onPostExecute, which runs on the UI thread after the scan.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.AsyncTask;

/**
 * Scans the device images off the UI thread, then shows the current folder (all images at
 * first) in the grid.
 */
class LoadImagesTask extends AsyncTask<Void, Void, Void> {
    final AlbumActivity activity;

    LoadImagesTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.imageStore.loadImages(activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.showFolder(activity.imageStore.currentFolder);
    }
}
