/*
 * Builds a module with a title row, an optional right button and a horizontal row of items made
 * from the module's grids. setContent rebuilds the item row on each call, tags each item with its
 * index and attaches Module3ItemClick, and wires the right button to Module3RightClick. Both click
 * classes read the listener, module and grid list from this view at click time, so the listener
 * can be set before or after setContent.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

import java.util.List;

public class Module3View extends LinearLayout {

    ImageView titleIcon;
    TextView titleView;
    TextView rightButton;
    /**
     * Horizontal row that setContent empties and refills with one child per grid.
     */
    LinearLayout menuContent;
    /**
     * Grid list of the last bound module; item tags index into it.
     */
    List<GridVo> content;
    ModuleVo module;
    Module3ClickListener onItemClickListener;
    private DisplayImageOptions imageOptions = CustomerApplication.buildModule3Options().build();

    private Activity activity;
    public Module3View(Context context) {
        super(context);
        // The context must be an Activity, as the cast throws otherwise; the activity later
        // supplies the inflater for items.
        activity = (Activity) context;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.main_module3, this);

        bindViews(root);// 绑定控件
    }

    private void bindViews(LinearLayout root) {
        if (root == null)
            throw new RuntimeException("module 3's parent is null.");
        titleIcon = (ImageView) root.findViewById(R.id.module3_icon_title); // 标题图标
        titleView = (TextView) root.findViewById(R.id.module3_tv_title); // 标题内容
        rightButton = (TextView) root.findViewById(R.id.module3_tv_right); // 右边按钮
        menuContent = (LinearLayout) root.findViewById(R.id.module3_menu_content); // 中间内容
        // Items sit side by side whatever orientation the layout gives this row.
        menuContent.setOrientation(HORIZONTAL);
    }

    public Module3ClickListener getOnClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(Module3ClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitleIcon(ColorDrawable drawable) {
        titleIcon.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public List<GridVo> getContent() {
        return content;
    }

    public void setContent(ModuleVo vo) {
        // activity comes from the constructor's cast, so it is set once built; vo must be
        // non-null, as it is used without a check.
        if (null == activity)
            return;
        this.content = vo.getGrids();
        this.module = vo;
        // Old items are removed first so repeated calls do not stack rows and each tag matches the
        // new list.
        menuContent.removeAllViews();
        if (null != content && 0 != content.size()) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < content.size(); i++) {
                LinearLayout itemLayout = (LinearLayout) inflater.inflate(
                        R.layout.item_main_module3, menuContent, false);
                itemLayout.setTag(i);
                TextView itemTitle = (TextView) itemLayout
                        .findViewById(R.id.module3_item_name);
                itemTitle.setText(content.get(i).getTitle());
                // An item with an empty image URL keeps the image its layout provides.
                if (!TextUtils.isEmpty(content.get(i).getImageUrl())) {
                    ImageLoader.getInstance().displayImage(content.get(i).getImageUrl(), (ImageView) itemLayout.findViewById(R.id.module3_item_iv_icon),
                            imageOptions);
                }
                menuContent.addView(itemLayout);
                itemLayout.setOnClickListener(new Module3ItemClick(this));
            }
        }
        // The right button is hidden for a null or empty subtitle; with a subtitle it gets a click
        // handler only when the redirect URL is non-empty.
        if (this.module.getSubTitle() == null
                || this.module.getSubTitle().isEmpty()) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(this.module.getSubTitle());
            if (this.module.getRedirectUrl() != null
                    && !this.module.getRedirectUrl().isEmpty()) {
                rightButton.setOnClickListener(new Module3RightClick(this));
            }
        }
    }




    public interface Module3ClickListener {
        /**
         * active when click the item.
         */
        void onItemClick(View view, ModuleVo module, GridVo item);
    }
}
