/*
 * A ListView whose scrolling can be switched off and on with setProhibitScroll, by changing how it
 * intercepts and handles touches.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ControlledListView extends ListView{
	private static final int UNSET = -1;
	private boolean prohibitScroll = false;
	
	
    public ControlledListView(Context context){
    	super(context);
    }
    
    public ControlledListView(Context context, AttributeSet attrs){
    	super(context, attrs);
    }
    
    public ControlledListView(Context context, AttributeSet attrs, int defStyleAttr){
    	super(context, attrs, defStyleAttr);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ControlledListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    	super(context, attrs, defStyleAttr, defStyleRes);
    }
    
	public boolean isProhibitScroll() {
		return prohibitScroll;
	}

	public void setProhibitScroll(boolean prohibitScroll) {
		this.prohibitScroll = prohibitScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scrolling is prohibited the list never intercepts, so child rows still receive
		// their touches.
		return isProhibitScroll() ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While prohibited, touches reaching the list are reported as handled without scrolling,
		// so they do not pass to views behind it.
		return isProhibitScroll() ? true : super.onTouchEvent(ev);
	}
    
    
}
