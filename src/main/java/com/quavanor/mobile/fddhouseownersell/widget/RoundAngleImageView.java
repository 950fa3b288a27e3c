/*
 * An ImageView that rounds its four corners by drawing itself into an offscreen bitmap, erasing a
 * corner wedge from each corner of that bitmap, and copying the result to the real canvas. The
 * corner radii come from XML attributes in pixels or, with no attributes, from a default of 5
 * scaled by screen density. initAttributes prepares an erase paint and a plain copy paint that
 * draw() then uses.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * 圆角图片
 * 
 */
public class RoundAngleImageView extends ImageView {
	// 圆角在x、y方向上的半径
	private int radiusX = 5;
	/**
	 * Starts as an unscaled 5; initAttributes turns it into the final pixel radius.
	 */
	private int radiusY = 5;

	private Paint clearPaint;
	private Paint layerPaint;

	public RoundAngleImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// With XML attributes, indices 0 and 1 of the styleable give the radii in pixels, and the
		// unscaled 5 is the fallback. Without attributes, 5 is scaled by density: at density 3.0
		// each radius is 15px.
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);

			radiusX = array.getDimensionPixelSize(0, radiusX);
			radiusY = array.getDimensionPixelSize(1, radiusY);
		} else {

			float density = context.getResources().getDisplayMetrics().density;
			radiusX = (int) (radiusX * density);
			radiusY = (int) (radiusY * density);
		}

		clearPaint = new Paint();
		clearPaint.setColor(Color.WHITE);
		clearPaint.setAntiAlias(true);
		// DST_OUT clears the destination wherever the path is painted, so the corner wedges become
		// transparent; the color matters only through its alpha.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		layerPaint = new Paint();
		layerPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing into a separate bitmap makes DST_OUT erase only the image's own pixels, not
		// whatever lies beneath on the window canvas; the view must already have a nonzero size,
		// as createBitmap rejects zero dimensions.
		Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas layerCanvas = new Canvas(layer);

		super.draw(layerCanvas);

		drawTopLeftCorner(layerCanvas);
		drawTopRightCorner(layerCanvas);
		drawBottomLeftCorner(layerCanvas);
		drawBottomRightCorner(layerCanvas);

		canvas.drawBitmap(layer, 0, 0, layerPaint);
		// The layer's pixels are freed right after the copy, because a new bitmap is made on every
		// draw.
		layer.recycle();
	}

	/**
	 * The path runs from the left edge at radiusY, up to the corner, across to radiusX, then along
	 * the quarter-arc of the oval in the box (0,0)-(2·radiusX, 2·radiusY) back to the start; with
	 * a radius of 15 it encloses the area between the square corner and the arc.
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, radiusY);
		path.lineTo(0, 0);
		path.lineTo(radiusX, 0);
		path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
		path.close();
		
		canvas.drawPath(path, clearPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - radiusY);
		path.lineTo(0, getHeight());
		path.lineTo(radiusX, getHeight());
		// Same wedge mirrored to the bottom-left, with the oval box resting on the bottom edge and
		// the arc sweeping from 90° to 180°.
		path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
		path.close();

		canvas.drawPath(path, clearPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - radiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - radiusY);
		// Same wedge at the bottom-right, with the arc sweeping from 0° to 90° inside the box
		// anchored at the bottom-right corner.
		path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();

		canvas.drawPath(path, clearPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), radiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radiusX, 0);
		// Same wedge at the top-right, with the arc sweeping from -90° to 0° inside the box
		// anchored at the top-right corner.
		path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
		path.close();

		canvas.drawPath(path, clearPaint);
	}
}
