/*
 * Plain view that passes every touch event dispatched to it to an optional listener, then handles
 * the event as any view would.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchInterceptView  extends View {




    public TouchInterceptView(Context context) {
        super(context);
    }

    public TouchInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null by default, which means no reporting.
     */
    TouchHandleListener listener;
    public TouchHandleListener getTouchHandleListerner() {
        return listener;
    }

    public void setTouchHandleListerner(TouchHandleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener only observes: its method returns nothing, so it cannot consume the event,
        // and dispatch always continues to super.
        if(listener != null ){
            listener.onTouchHandle(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public interface TouchHandleListener{
        void onTouchHandle(MotionEvent event);
    }

}
