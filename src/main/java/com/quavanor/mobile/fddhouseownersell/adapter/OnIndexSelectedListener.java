/*
 * Declares a callback that receives a selected index as an int.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
