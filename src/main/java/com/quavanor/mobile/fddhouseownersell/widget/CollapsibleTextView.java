/*
 * Wraps a text view and a toggle label that limits or lifts the text's line count on click.
 * setDesc sets the text, swaps any URLSpan for a LinkSpan and clears the layout check; the next
 * onLayout measures the line count once and either hides the toggle or posts a ToggleTextRunnable.
 * The state field selects what the next toggle click does, and a click in STATE_NONE changes no
 * text.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CollapsibleTextView extends LinearLayout implements android.view.View.OnClickListener {  
	  
    private static final int STATE_NONE = 0;  
    private static final int STATE_EXPANDED = 1;  
    private static final int STATE_COLLAPSED = 2;  
  
    TextView contentView;  
    TextView toggleView;  
  
    int state;  
    String collapseText;  
    String expandText;  
    /**
     * Set on the first onLayout after setDesc so the line count check runs once per text.
     */
    private boolean layoutChecked; //是否已检查过布局
    /**
     * Static, so a value set through setMaxLines or setCollapseConfig on any instance applies to
     * every instance.
     */
    static int maxLines = 6;  
    
    boolean hideToggle;
  
    private View parentView = null;
    
    /**
     * onClick only forwards the view to NBSEventTrace; the URL and context are stored when the
     * span is built.
     */
    static class LinkSpan extends ClickableSpan {  
            
      private String url = null;  
      private Context context;  
      
      public LinkSpan(Context context, String str){  
        url = str;  
        this.context=context;  
      }  
        
      @Override  
      public void onClick(View v) {  
        NBSEventTrace.onClickEvent(v);
      }  
    }  
    

    public CollapsibleTextView(Context context) {  
        this(context, null);  
    }  
  
    public CollapsibleTextView(Context context, AttributeSet attrs) {  
        super(context, attrs); 
  
        // Both labels are still null when the constructor runs, so these defaults are always
        // applied.
        if (TextUtils.isEmpty(collapseText)) {  
            collapseText = "收起";  
        }  
  
        if (TextUtils.isEmpty(expandText)) {  
            expandText = "全文";  
        }  
  
        View view = inflate(context, R.layout.textview_content, this);
        // Negative top padding pulls the inflated content up by one pixel.
        view.setPadding(0, -1, 0, 0);
        contentView = (TextView) view.findViewById(R.id.desc_tv);  
        toggleView = (TextView) view.findViewById(R.id.desc_op_tv);  
        toggleView.setOnClickListener(this);
        toggleView.setTextColor(0xFFFFB700);  
    } 
  
    public final void setDesc(String text) {  
        // Reset so a new text gets a fresh line count check and the toggle is not hidden by an
        // earlier setCollapseConfig.
        this.hideToggle = false;
    	this.layoutChecked = false;
    	contentView.setText(text);  
  
        CharSequence msg = contentView.getText();  
        SpannableStringBuilder style = SpannableStringBuilder.valueOf(msg);  
        // Each URLSpan in the stored text is replaced over the same range by a LinkSpan with the
        // same URL; the text is set again only when at least one span was found.
        Object[] objs = style.getSpans(0, msg.length(), URLSpan.class);  
        if (objs != null && objs.length > 0) {  
            for (Object span : objs) {  
                int start = style.getSpanStart(span);  
                int end = style.getSpanEnd(span);  
                  
                style.removeSpan(span);  
                  
                style.setSpan(new LinkSpan(getContext(),  
                        ((URLSpan) span).getURL().toString()), start,  
                        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            }  
            contentView.setText(style);  
        }  
  
        state = STATE_COLLAPSED;  
  
        // Triggers onLayout, which runs the line count check for the new text.
        requestLayout();  
    }
    
    public final void setClickListner(View.OnLongClickListener linser) {
    	contentView.setClickable(true);
    	// The tag holds the text as it is at this call, so call this after setDesc.
    	contentView.setTag(getDesc()); 
    	contentView.setOnLongClickListener(new CollapsibleLongClickListener(this, linser));  
    }
  
    public final void setDescColor(int color) { 
    	contentView.setTextColor(color);  
    }
  
    public String getDesc() {  
        return contentView.getText().toString();  
    }  
    
    public void setMaxLines(int maxLine) {  
        maxLines = maxLine;  
        contentView.setMaxLines(maxLines);  
    }

    public void setCollapseConfig(int maxLine, boolean hideToggle) {
        this.hideToggle = hideToggle;
    	maxLines = maxLine;
        contentView.setMaxLines(maxLines);
    }
  
    @Override  
    public void onClick(View view) {  
        NBSEventTrace.onClickEvent(view);
        // From STATE_COLLAPSED a click limits the text to maxLines and labels the toggle with
        // expandText; from STATE_EXPANDED it removes the limit and shows collapseText, then hides
        // the toggle entirely when hideToggle is set, so no later click can limit the text again.
        if (STATE_COLLAPSED == state) {  
        	contentView.setMaxLines(maxLines);  
        	toggleView.setVisibility(View.VISIBLE);
        	toggleView.setText(expandText);  
        	toggleView.setTextColor(0xFFF25824);  
            state = STATE_EXPANDED;  
        } else if (STATE_EXPANDED == state) {  
        	contentView.setMaxLines(Integer.MAX_VALUE);  
        	toggleView.setVisibility(View.VISIBLE);
        	toggleView.setText(collapseText);  
        	toggleView.setTextColor(0xFFF25824);  
            state = STATE_COLLAPSED;
            if(hideToggle){
            	toggleView.setVisibility(View.GONE);
            }
        }  
        // Redraws the parent view when one has been set.
        if(parentView != null){
        	parentView.postInvalidate();
        }
    }  
  
    @Override  
    @SuppressLint("DrawAllocation")  
    protected void onLayout(boolean changed, int left, int top, int right,  
            int bottom) {  
        super.onLayout(changed, left, top, right, bottom);  
        if (!layoutChecked) {
            layoutChecked = true;
            // With maxLines 6, a 4-line text sets STATE_NONE, hides the toggle and raises the
            // limit to 7 lines; a 9-line text keeps its state and posts ToggleTextRunnable to run
            // after this layout pass.
            if (contentView.getLineCount() <= maxLines) {
                this.state = STATE_NONE;
                toggleView.setVisibility(View.GONE);
                contentView.setMaxLines(maxLines + 1);
            } else {
                post(new ToggleTextRunnable(this));
            }
        }
    }
  
}
