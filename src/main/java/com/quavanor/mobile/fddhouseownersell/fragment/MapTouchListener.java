/*
 * Clears the map fragment's current selection whenever a move event is seen on the map view. It
 * returns false, so the event is never consumed and still reaches the view's own touch handling.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 处理地图触摸事件
 */
class MapTouchListener implements View.OnTouchListener {
    final MapMainFragment fragment;

    MapTouchListener(MapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                fragment.clearSelection();
                break;
        }
        return false;
    }
}
