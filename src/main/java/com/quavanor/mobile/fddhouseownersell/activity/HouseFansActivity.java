/*
 * Hosts HouseFansFragment in the container view and can show a full-window help popup over it.
 * bindViews sets the title and left icon, places the fragment and adds PopupLayoutListener to the
 * container's layout observer. onRightClick opens the popup through onPlayComplete.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.HouseFansFragment;

/**
 * 房粉（房产粉丝的简写）
 */
public class HouseFansActivity extends TitleBarActivity {

    @Bind(R.id.container)
    FrameLayout container;

    boolean popupShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_fans;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        setTitle("");
        setLeftIconRes(R.drawable.ic_fans_help);

        getSupportFragmentManager().beginTransaction().replace(
                R.id.container, new HouseFansFragment()).commitAllowingStateLoss();

        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new PopupLayoutListener(this));
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        onPlayComplete();
    }

    public void onPlayComplete() {
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            View contentView = View.inflate(getApplicationContext(),
                    R.layout.dialog_house_fans_cover, null);
            // The popup takes the window's own width and height attributes and does not take
            // focus. Its close image gets a PopupCloseListener holding this window.
            PopupWindow window = new PopupWindow(contentView, params.width,
                    params.height, false);

            ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_cover_close);
            closeView.setOnClickListener(new PopupCloseListener(this, window));

            window.setBackgroundDrawable(new BitmapDrawable());
            window.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);

            window.setOutsideTouchable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
