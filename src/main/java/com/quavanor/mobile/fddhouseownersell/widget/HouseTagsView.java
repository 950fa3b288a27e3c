/*
 * Lays out text tags as coloured chips in rows that wrap. A vertical container holds horizontal
 * rows; each tag is measured, and a new row starts when the tag would not fit the width left in
 * the current row. Rendering waits for onSizeChanged to supply the width, unless the XML width is
 * wrap_content, in which case tags render at once and never wrap. A rendered flag makes rendering
 * happen only once until clear() is called.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags视图布局.
 * 
 */
public class HouseTagsView extends LinearLayout {
	private static final int TAG_PADDING_HORIZONTAL = 2;
	private static final int TAG_PADDING_VERTICAL = 0;
	private static final int TAG_MARGIN = 3;
	private static final int TAG_EXTRA_WIDTH = 11;// padding
	private static final int TAG_TEXT_SIZE = 10;
	private int maxWidth = -1;
	private int remainingWidth = -1;
	private Context context;
	private List<LinearLayout> rows = new ArrayList<>();
	private LinearLayout rowContainer;
	private LinearLayout currentRow;
	private List<String> tags = new ArrayList<>();
	private boolean sizeMeasured = false;
	private boolean tagsRendered = false;
	private boolean wrapContent = false;

	public HouseTagsView(Context context) {
		super(context);
		init(context);
	}

	public HouseTagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// "-2" is the value of WRAP_CONTENT as read from the XML layout_width attribute.
		if ("-2".equals(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width"))) {
			wrapContent = true;
		}
		init(context);
	}

	public HouseTagsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if ("-2".equals(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width"))) {
			wrapContent = true;
		}
		init(context);
	}

	/**
	 * 设置Tags数据.
	 */
	public void setTags(List<String> tags) {
		// If tags were already rendered, the new list is stored but not shown until clear() resets
		// the rendered flag.
		this.tags = tags;
		renderTags();
	}

	/**
	 * 清空.
	 */
	public void clear() {
		// Removes all rows and starts one fresh empty row, so the next setTags or size change can
		// render again.
		this.rowContainer.removeAllViews();
		this.tagsRendered = false;
		this.tags = new ArrayList<>();
		addRow();
	}

	private void addTag(String text, int textColor, int bgResId) {
		// In wrap mode nothing is measured against the width, so every tag goes on the first row.
		if (!wrapContent && wouldOverflow(text)) {
			addRow();
		}

		TextView textView = new TextView(this.context);

		if (textColor > 0) {
			textView.setTextColor(this.context.getResources().getColor(textColor));
		}
		if (bgResId > 0) {
			textView.setBackgroundResource(bgResId);
		}

		if (text != null) textView.setText(text);

		// 设置字体大小.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

		// 内间距
		LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = AppUtils.dpToPx(this.context, 3);
		flp.setMargins(margin, margin, margin, margin);
		textView.setLayoutParams(flp);
		textView.setPadding(AppUtils.dpToPx(this.context, 2), AppUtils.dpToPx(this.context, 0),
				AppUtils.dpToPx(this.context, 2), AppUtils.dpToPx(this.context, 0));

		// 设置剩余宽度.
		remainingWidth -= measureTagWidth(text);
		currentRow.addView(textView);
	}

	private void init(Context context) {
		this.context = context;
		this.rowContainer = new LinearLayout(this.context);
		this.rowContainer.setOrientation(VERTICAL);
		this.rowContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(this.rowContainer);
		addRow();
	}

	/**
	 * add row container.
	 */
	private void addRow() {
		final LinearLayout row = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		row.setOrientation(HORIZONTAL);
		lp.gravity = Gravity.CENTER_VERTICAL;
		row.setLayoutParams(lp);
		rowContainer.addView(row);
		// Each new row starts with the full measured width, or -1 before any size is known.
		remainingWidth = maxWidth;
		rows.add(row);
		currentRow = row;
	}

	/**
	 * check would overflow.
	 */
	private boolean wouldOverflow(String tagText) {
		float width = (float) measureTagWidth(tagText);
		// With 100 px left, a tag estimated at 120 px returns true and goes to a new row. The test
		// runs only after a width is known or in wrap mode, where it is skipped.
		return (float) remainingWidth - width < 0;
	}

	private int measureTagWidth(String tagText) {
		Paint p = new Paint();
		p.setTextSize(AppUtils.dpToPx(this.context, 10));

		float textWidth = 0;
		if (tagText != null) textWidth = p.measureText(tagText, 0, tagText.length());

		// Estimates the chip width as the text width at 10 dp plus a fixed 11 dp allowance; null
		// text counts as zero text width.
		return (int) (textWidth + AppUtils.dpToPx(this.context, 11));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		maxWidth = w;
		remainingWidth = w;
		sizeMeasured = true;
		renderTags();
	}

	private void renderTags() {
		// Renders only once, when either the view has been sized and has tags, or it is in wrap
		// mode. In wrap mode even an empty list marks the tags as rendered.
		if (!((this.sizeMeasured && this.tags.size() > 0) || wrapContent) || this.tagsRendered) return;
		this.tagsRendered = true;
		final int size = this.tags.size();
		for (int i = 0; i < size; i++) {
			final String tagText = this.tags.get(i);
			int resId = R.drawable.tv_house_flag_green;
			int textColor = R.color.tag_01;

			// 采用4种颜色.
			switch (i % 4) {
			case 0:
				resId = R.drawable.tv_house_flag_green;
				textColor = R.color.tag_01;
				break;
			case 1:
				resId = R.drawable.tv_house_flag_yellow;
				textColor = R.color.tag_02;
				break;
			case 2:
				resId = R.drawable.tv_house_flag_blue;
				textColor = R.color.tag_03;
				break;
			case 3:
				resId = R.drawable.tv_house_flag_purple;
				textColor = R.color.tag_04;
				break;
			}

			addTag(tagText, textColor, resId);
		}
	}
}
