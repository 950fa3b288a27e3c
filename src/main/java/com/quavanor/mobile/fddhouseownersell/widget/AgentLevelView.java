/*
 * Draws an agent level as a row of up to five identical icons picked from five tier drawables.
 * setLevel turns a level into a tier index and an icon count, storing one queue entry per icon,
 * and onDraw walks that queue left to right. onMeasure must run before drawing because it computes
 * the shared icon size and sets every drawable's bounds; the measured height is always that icon
 * size.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

import java.util.LinkedList;

public class AgentLevelView extends View{
	
	/**经纪人等级图标**/
	private Drawable levelIcons[] = new Drawable[5];

	/**经纪人等级**/
	private int level = 0;
	/**
	 * Icon edge in pixels; set in onMeasure and reused by onDraw as the horizontal step.
	 */
	private int iconSize = 0;
	
	/**组合图标顺序队列**/
	private LinkedList<Integer> levelQueue = new LinkedList<Integer>();
	
	public AgentLevelView(Context context) {
		super(context);
		initIcons(context);
	}
	
	public AgentLevelView(Context context, AttributeSet attrs){
		super(context, attrs);
		initIcons(context);
	}
	
	public AgentLevelView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		initIcons(context);
	}
	
	@TargetApi(21)
	public AgentLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){ 
		super(context, attrs, defStyleAttr, defStyleRes);
		initIcons(context);
	}
	
	
	private void initIcons(Context context) {
		Resources res = context.getResources();
		levelIcons[0] = res.getDrawable(R.drawable.icon_level01);
		levelIcons[1] = res.getDrawable(R.drawable.icon_level02);
		levelIcons[2] = res.getDrawable(R.drawable.icon_level03);
		levelIcons[3] = res.getDrawable(R.drawable.icon_level04);
		levelIcons[4] = res.getDrawable(R.drawable.icon_level05);
		
		// Starts from level 0, an empty queue, until a caller sets one; setLevel returns early
		// here because the level is already 0.
		setLevel(0);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getContext().getResources().getDisplayMetrics().density;
		int width, height;
		
		width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// 16dp rounded to the nearest pixel, e.g. density 1.5 gives 24 + 0.5, truncated to 24.
		iconSize = (int) (density * 16 + 0.5f);
		height = iconSize;
		
		for(int i = 0; i < 5; ++i){
			levelIcons[i].setBounds(0, 0, iconSize, iconSize);
		}
		
		setMeasuredDimension(width, height);
	}
	
	public void setLevel(int level){
		// Repeating the current level does nothing, so the queue is not rebuilt and no redraw is
		// posted.
		if(level == this.level){
			return ;
		}
		
		levelQueue.clear();
		
		this.level = level;
		
		int levelType = 0;
		
		// Each band of five levels maps to one tier, and the level within the band becomes the
		// icon count, e.g. 7 gives two tier-1 icons. Anything outside 1 to 20 falls to tier 4: 23
		// gives three icons, 30 is capped at five, and 0 or a negative level gives a count of zero
		// or less, so the queue stays empty.
		if(level > 0 && level < 6){
			levelType = 0;
		}else if(level > 5 && level < 11){
			level -= 5;
			levelType = 1;
		}else if(level > 10 && level < 16){
			level -= 10;
			levelType = 2;
		}else if(level > 15 && level < 21){
			level -= 15;
			levelType = 3;
		}else{
			level = Math.min(level - 20, 5);
			levelType = 4;
		}
		
		while(level-- > 0){
			levelQueue.add(levelType);
		}
		
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		
		for(Integer index : levelQueue){
			levelIcons[index].draw(canvas);
			// Steps 6% past the icon width to leave a small gap; with a 32px icon the step is
			// 33.92px.
			canvas.translate(iconSize * 1.06f, 0);
		}
		
		canvas.restore();
	}
	
}
