/*
 * Shows text over a filled, anti-aliased circle, squaring its measured size so the circle fits;
 * the circle is white until setBackgroundColor gives it a colour.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形背景的TextView，可设置背景色和数字文案
 *
 */
public class CircleTextView extends TextView{
	/**
	 * Applied to the canvas on each draw to turn on anti-aliasing and bitmap filtering.
	 */
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	
	//圆
	private Paint circlePaint = new Paint();
	//背景色
	private int backgroundColor;

	public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		initPaint();
	}
	
	public CircleTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		initPaint();
	}
	
	public CircleTextView(Context context){
		super(context);
		initPaint();
	}
	
	private void initPaint(){
		circlePaint.setColor(Color.WHITE);
		circlePaint.setAntiAlias(true);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both sides take the larger measured side, e.g. 40x24 becomes 40x40.
		int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}
	
	public int getBackgroundColor() {
		return backgroundColor;
	}
	
	@Override
	public void setBackgroundColor(int backgroundColor) {
		// Stores the value and recolours only the circle paint; super is not called, so the view's
		// own background is left as it is.
		this.backgroundColor = backgroundColor;
		this.circlePaint.setColor(backgroundColor);
	}

	public void setNotifiText(int notifyNum){
		setText("" + notifyNum);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
		// Drawn before super.draw so the text lands on top; the radius is half the larger side.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, (Math.max(getWidth(), getHeight())) / 2, circlePaint);
		super.draw(canvas);
	}
}
