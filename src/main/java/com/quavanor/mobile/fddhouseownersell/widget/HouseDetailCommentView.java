/*
 * Shows a score as a row of five face icons. The constructor reads an optional icon size from
 * styled attributes and creates the icons, and setData picks how many are filled and which face
 * they show.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.ResourceIds;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

public class HouseDetailCommentView extends LinearLayout {
	
    private static final int DEFAULT_VALUE = 0;

    private int iconSize;
    
    
	public HouseDetailCommentView(Context context) {
        this(context, null);
    }

    public HouseDetailCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseDetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(
            attrs, ResourceIds.Styleable.HouseDetailCommentView);
        // A size of 0, meaning not set, makes the icons wrap their content.
        iconSize = typedArray.getDimensionPixelSize(0, DEFAULT_VALUE);
        LogUtils.debug("HouseDetailCommentView_mWidth:" + iconSize);
        initIcons(context);
    }

    private void initIcons(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppUtils.dpToPx(context, 5);
        LayoutParams lp;
		if(iconSize == DEFAULT_VALUE){
        	lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        else{
        	lp = new LayoutParams(iconSize, iconSize);
        }

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(lp);
        addView(iv);
        // Every icon is given the same lp instance, so this margin and the size are read by all
        // five icons at layout time.
        lp.leftMargin = padding;

        for (int i = 1; i <= 4; i++) {
            iv = new ImageView(context);
            iv.setLayoutParams(lp);
            addView(iv);
        }
    }
    
    public void setData(float data) {
        if (data < 0) {
            return;
        }

        int count = (int) data;

        // 四舍五入
        if (!(data - count < count + 1 - data)) {
            count = count + 1;
        }

        // 最多5颗星.
        if (count > 5) {
            count = 5;
        }

        // Scores of 0 to 2 fill the icons with the cry face and 3 to 5 with the smile face; the
        // remaining icons are set to the empty image.
        int id = count <= 2 ? R.drawable.house_detail_comment_cry: R.drawable.house_detail_comment_smile;

        for (int i = 0; i < count; i++) {
            ((ImageView) getChildAt(i)).setImageResource(id);
        }

        for (int i = count; i < 5; i++) {
            ((ImageView) getChildAt(i)).setImageResource(R.drawable.house_detail_comment_no);
        }
    }
}
