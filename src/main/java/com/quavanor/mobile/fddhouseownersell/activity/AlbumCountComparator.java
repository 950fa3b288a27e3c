/*
 * Sorts album folder names by how many images each holds in the activity's image store. Fuller
 * folders come first.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import java.util.Comparator;

@SuppressWarnings("all")
class AlbumCountComparator implements Comparator {
    AlbumActivity.AlbumMenuDialog albumDialog ;
    AlbumCountComparator (AlbumActivity.AlbumMenuDialog albumMenuDialog){
        this.albumDialog = albumMenuDialog ;
    }
    @Override
    public int compare(Object o, Object o2) {
        return compareByCount((String) o, (String) o2);
    }

    public int compareByCount(String c0, String c1) {
        int i0 = albumDialog.activity.imageStore.imageTree.get(c0).size();
        int i1 = albumDialog.activity.imageStore.imageTree.get(c1).size();

        // Gives descending order. For counts 5 and 3 it returns -1, so the five-image folder goes
        // ahead; equal counts return 0 and keep no preference.
        return i0 > i1 ? -1 : (i0 < i1 ? 1 : 0);
    }
}
