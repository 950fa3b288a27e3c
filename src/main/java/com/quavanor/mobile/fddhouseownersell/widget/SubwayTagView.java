/*
 * Horizontal LinearLayout whose children are built in code. setTags appends one styled TextView
 * per name, and clear removes them all. setTags does not remove earlier tags, so replacing the row
 * takes clear followed by setTags.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of metro line tags, such as "2" and "4" for the lines that stop at one station; each tag is
 * a small white label on a coloured rounded background.
 */
public class SubwayTagView extends LinearLayout {

    private static final int TAG_COLOR = Color.parseColor("#3DA7E3");
    /**
     * The size is in sp and is applied with COMPLEX_UNIT_SP, so it follows the user's font scale.
     */
    private static final int TAG_TEXT_SIZE = 10;

    public SubwayTagView(Context context) {
        super(context);
        init();
    }

    public SubwayTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubwayTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adds one tag per line name, after any tags already shown. Null names are skipped.
     */
    public void setTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        // The dp sizes are turned into pixels rounded to the nearest whole number. At density 1.5,
        // the 4 dp padding becomes 6 px (6.5 truncated), 1 dp becomes 2 px and 3 dp becomes 5 px.
        float density = getResources().getDisplayMetrics().density;
        int paddingH = (int) (4 * density + 0.5f);
        int paddingV = (int) (1 * density + 0.5f);
        int margin = (int) (3 * density + 0.5f);
        for (String tag : tags) {
            if (tag == null) {
                continue;
            }
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextColor(Color.WHITE);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAG_TEXT_SIZE);
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(paddingH, paddingV, paddingH, paddingV);
            // Each tag builds its own GradientDrawable, which gives a rounded, filled background
            // without a drawable resource; the corner radius of 2 dp is left unrounded.
            GradientDrawable background = new GradientDrawable();
            background.setColor(TAG_COLOR);
            background.setCornerRadius(2 * density);
            tagView.setBackgroundDrawable(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only a right margin is set, so the last tag also has 3 dp of space after it.
            params.rightMargin = margin;
            addView(tagView, params);
        }
    }

    public void clear() {
        removeAllViews();
    }
}
