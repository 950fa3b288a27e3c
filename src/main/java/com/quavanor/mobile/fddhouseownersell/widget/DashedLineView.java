package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * 虚线
 */
public class DashedLineView extends View {

    /**
     * 画笔
     */
    private Paint paint;
    /**
     * view的宽度
     */
    private int viewWidth;

    /**
     * view的高度
     */
    private int viewHeight;
    /**
     * 虚线中每段实线及每段空白的长度
     */
    private int segmentLength;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DashedLineView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.line_01));
        //设置虚线中每段实线及每段空白的长度
        segmentLength = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Views 10 px tall or less draw nothing. Each pass draws one segment and skips one.
        // Example: segment 6 and height 30 give dashes starting at 0, 12 and 24.
        if (viewHeight > 10) {
            /**绘制虚线*/
            int n = 0;
            while (n < viewHeight) {
                int length = n + segmentLength;
                //绘制实线
                canvas.drawLine(0, n, 0, length, paint);
                //移动绘制点
                n = length + segmentLength;
            }
        }
        super.onDraw(canvas);
    }



    /**
     * View大小发生了改变时调用
     *
     * @param w    New width of this view.
     * @param h    New height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        /*设置画笔*/
        paint.setStrokeWidth(viewHeight);
        /*调用重绘*/
        postInvalidate();
    }

}
