/*
 * Callback that a module adapter calls with the tapped view, its module and the grid's index.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

/**
 * Tap on one grid of a two-row home module; gridPos is the grid's index in the module.
 */
public interface ItemClickListener2 {
    void onItemClick2(View v, ModuleVo o, int gridPos);
}
