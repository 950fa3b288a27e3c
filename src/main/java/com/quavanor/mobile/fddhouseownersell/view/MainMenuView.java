package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;

import java.util.List;

/**
 * 首页菜单行：每个菜单一格（图标 + 名称），等宽横排，点击交给 OnItemClickListener。
 */
public class MainMenuView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(android.view.View v, MainMenuItemVo item);
    }

    OnItemClickListener listener;

    public MainMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListerner(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the row; each cell carries its index as tag for the click listener.
     */
    public void setMenus(List<MainMenuItemVo> menus) {
        removeAllViews();
        if (menus == null) {
            return;
        }
        Context context = getContext();
        int iconSize = AppUtils.dpToPx(context, 40);
        int padding = AppUtils.dpToPx(context, 8);
        MainMenuClickListener clickListener = new MainMenuClickListener(this, menus);
        for (int i = 0; i < menus.size(); i++) {
            MainMenuItemVo item = menus.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(icon, new LayoutParams(iconSize, iconSize));
            ImageLoader.getInstance().displayImage(item.getImageUrl(), icon,
                    CustomerApplication.buildHouseTypeOptionsFixedCache().build());

            TextView title = new TextView(context);
            title.setText(item.getName());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = AppUtils.dpToPx(context, 4);
            cell.addView(title, titleParams);

            cell.setTag(Integer.valueOf(i));
            cell.setOnClickListener(clickListener);
            // a ghost item only keeps the row's columns even
            cell.setVisibility(item.isVisible() ? VISIBLE : INVISIBLE);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
