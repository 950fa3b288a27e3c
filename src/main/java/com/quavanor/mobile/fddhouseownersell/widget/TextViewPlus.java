/*
 * TextView that replaces its measured height with one computed from its own text: at most three
 * lines of the current font, wrapped to 45% of the display width less the parent's horizontal
 * padding.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewPlus extends TextView{

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is recomputed only once a text layout exists; before that, the TextView
        // measurement stands.
        if(getLayout() != null){
            int height = (int) FloatMath.ceil(measureTextHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(this.getMeasuredWidth(), height);
        }
    }

    private float measureTextHeight(String text){

        // The variable height holds the wrap width, 0.45 of the display width, e.g. 486 for a
        // 1080-wide display. The context must be an Activity and the parent a LinearLayout, or the
        // casts throw.
        float height = 0.45F*((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();

        float paddingLeft = (float) ((LinearLayout) getParent()).getPaddingLeft();
        float paddingRight = (float) ((LinearLayout) getParent()).getPaddingRight();

        // With 40 px of side padding the wrap width is 446, so text 1000 px wide needs ceil(2.24)
        // = 3 lines. Empty text gives 0 lines and a height of just 10 plus padding.
        int lines = (int)Math.ceil(getPaint().measureText(text)/(height -paddingLeft - paddingRight));
        lines = Math.min(3,lines);

        float totalHeight = (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent) * lines + 10;
        return totalHeight;
    }

}
