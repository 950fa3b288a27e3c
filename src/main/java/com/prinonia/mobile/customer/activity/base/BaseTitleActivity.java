/*
 * Adds a title bar on top of BaseActivity. The window feature is chosen before the base onCreate,
 * and the bar is filled in from initViews. With the default layout, the left, center and right
 * areas are looked up and their clicks are sent to the onLeftClicked and onRightClicked hooks.
 */
package com.prinonia.mobile.customer.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class BaseTitleActivity extends BaseActivity {
	protected TextView mTitleTextView;
	protected ImageView mLeftView;
	protected ImageView mRightView;
	protected TextView mRightTextView;
	protected LinearLayout mLeftContainerView;
	protected LinearLayout mRightContainerView;
	protected LinearLayout mCenterContainerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must happen before super.onCreate, because BaseActivity's onCreate calls setContentView
		// and window features have to be requested before content is set.
		if (isWithTitle()) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (null != mTitleTextView) {
			mTitleTextView.setText(title);
		}
	}

	@Override
	protected void initViews() {
		// Replaces BaseActivity's empty initViews, so initTitleBar runs after setContentView; that
		// is the point at which a FEATURE_CUSTOM_TITLE layout can be applied.
		initTitleBar();
	}

    public void setRighShow(boolean isshow){
        if(isshow){
            mRightContainerView.setVisibility(View.VISIBLE);
        }else{
            mRightContainerView.setVisibility(View.GONE);
        }
    }
	protected void initTitleBar() {
		if (isWithTitle()) {
			int titleLayoutId = getTitleLayout();
			// -1 selects the built-in xf_top_title and wires its areas. With a custom layout the
			// view fields stay null, so setTitle does nothing and setRighShow, replaceCenterView
			// and setRightText need the default layout.
			if (titleLayoutId == -1) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.xf_top_title);
				initLeftArea();
				initCenterArea();
				initRightArea();
			} else {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						titleLayoutId);
			}
		}
	}

	protected int getTitleLayout() {
		return -1;
	}

	protected void initCenterArea() {
		mCenterContainerView = getView(R.id.center_layout);
		mTitleTextView = getView(R.id.top_title_txt);
	}

	protected void initLeftArea() {
		mLeftContainerView = getView(R.id.left_layout);
		mLeftView = getView(R.id.left_btn);
		mLeftContainerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onLeftClicked(v);
			}
		});
	}

	protected void initRightArea() {
		mRightContainerView = getView(R.id.right_layout);
		mRightView = getView(R.id.right_btn);
		mRightTextView = getView(R.id.right_txt);
		mRightContainerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
				onRightClicked(v);
			}
		});

	}

	protected boolean isWithTitle() {
		return true;
	}

	/**
	 * By default the left area closes the screen; finish in BaseActivity hides the keyboard first.
	 */
	protected void onLeftClicked(View view) {
		finish();
	}

	protected void onRightClicked(View view) {
	}

	protected void replaceCenterView(View view) {
		mCenterContainerView.removeAllViews();
		mCenterContainerView.addView(view);
	}

	protected void setRightText(CharSequence text){
		mRightTextView.setText(text);
	}

}
