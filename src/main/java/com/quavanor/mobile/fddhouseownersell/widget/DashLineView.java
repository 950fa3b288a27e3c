/*
 * Draws a horizontal dashed line along the view's top edge, with dashes and gaps both 3 dp long
 * and a stroke as thick as the view is tall.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * 虚线.
 *
 */
public class DashLineView extends View {
	
	private Paint paint;

	private int viewWidth;

	private int dashLength;

	private int strokeWidth;
	
	public DashLineView(Context context) {
		super(context);
		initPaint(context);
	}

	public DashLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	private void initPaint(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(context.getResources().getColor(R.color.line_01));
		dashLength = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewWidth > 10) {
			int start = 0;
			int end = 0;
			// At density 2, dashLength is (int) 6.5 = 6. A width of 30 then gives dashes 0-6,
			// 12-18 and 24-30, and the loop stops when start reaches 36. At least one dash is
			// drawn.
			while (true) {
				end = start + dashLength;
				canvas.drawLine(start, 0, end, 0, paint);

				start = end + dashLength;

				if (start >= viewWidth) {
					break;
				}
			}
		}
		super.onDraw(canvas);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		strokeWidth = h;
		// A new height becomes the stroke width, so the line's thickness follows the layout.
		paint.setStrokeWidth(strokeWidth);
		postInvalidate();
	}
	
}
