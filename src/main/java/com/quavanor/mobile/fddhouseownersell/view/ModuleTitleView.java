/*
 * Shows a module's title row: an icon, the title text, and a right-hand text that is hidden when
 * the ModuleVo has no subtitle. bind stores the ModuleVo. TitleRightClickListener, attached once
 * in bindViews, passes that ModuleVo to the RightClickListener on each click, so a click before
 * the first bind passes null.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

/**
 * desc  模块标题
 */
public class ModuleTitleView extends LinearLayout {

    ImageView iconView;
    TextView titleView;
    TextView rightView;
    ModuleVo moduleVo;

    public LinearLayout rootLayout;

    private Activity activity;

    RightClickListener rightClickListener;

    public ModuleTitleView(Context context) {
        super(context);
        // The context must be an Activity, or this cast fails.
        activity = (Activity) context;
        rootLayout = (LinearLayout) inflate(activity, R.layout.view_main_module_title, this);
        bindViews(rootLayout);
    }


    private void bindViews(LinearLayout parent) {
        if (parent == null) {
            throw new RuntimeException("module title's parent is null.");
        }
        iconView = (ImageView) parent.findViewById(R.id.title_icon);
        titleView = (TextView) parent.findViewById(R.id.title_tv);
        rightView = (TextView) parent.findViewById(R.id.title_tv_right);

        // The handler is attached once here and reads the listener and module at click time, so
        // setOnRightViewClickListener and bind may be called in either order.
        rightView.setOnClickListener(new TitleRightClickListener(this));

    }

    public void bind(final ModuleVo moduleVo) {
        if (activity != null) {
            this.moduleVo = moduleVo;
            int type = moduleVo.getType();

            // Only types 4 and 5 set an icon color; any other type keeps whatever background the
            // icon already had, including one left by an earlier bind.
            if (type == 4) {
                iconView.setBackgroundColor(0xFF57A7F3);
            }


            if (type == 5) {
                iconView.setBackgroundColor(0xFFFB6F40);
            }

            titleView.setText(moduleVo.getTitle());

            String subTitle = moduleVo.getSubTitle();

            if (TextUtils.isEmpty(subTitle)) {
                rightView.setVisibility(GONE);
            } else {
                rightView.setVisibility(VISIBLE);
                rightView.setText(subTitle);
            }

        }
    }

    public void setOnRightViewClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }


    public interface RightClickListener {
        void onRightClick(View view, ModuleVo moduleVo);
    }

}
