/*
 * Horizontal bar of filter tabs, each tied to its own SelectViewPopupWindow. refresh requests
 * search conditions for a city, and the response is converted into menus that setValue turns into
 * tabs, dividers and popups. A tab click goes through ButtonClickListener, which sets
 * selectedButton and selectPosition and then calls startAnimation to show, swap or close popups.
 * onDismiss finishes those swaps. When a popup reports a selection, OnSelect rewrites every tab
 * title and passes the merged selections, converted to a HouseSearchInOption, to the confirm
 * listener.
 */
package com.prinonia.mobile.customer.view.SelectView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.Menu;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.SearchConditionOutOption;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单弹出框
 */

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener, SelectViewPopupWindow.OnSelectListener {
    private Activity mContext;
    private ArrayList<SelectViewPopupWindow> mViewArray = new ArrayList<SelectViewPopupWindow>();
    private ArrayList<TextView> mTextView = new ArrayList<TextView>();

    private int displayWidth, displayHeight;//获取屏幕的宽度和高度
    private final int SMALL = 0;


    /**
     * When true, the next onDismiss reopens the popup at selectPosition instead of deselecting the
     * button; this is how one open popup is swapped for another.
     */
    private boolean isShow = false;
    private String mRequestTag;
    List<Menu> selected = new ArrayList<Menu>();


    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Positions at or beyond the tab count are ignored.
     */
    public void setTitle(String valueText, int position) {
        if (position < mTextView.size()) {
            mTextView.get(position).setText(valueText);
        }
    }

    /**
     * Returns an empty string when the position has no tab or its text is null.
     */
    public String getTitle(int position) {
        if (position < mTextView.size() && mTextView.get(position).getText() != null) {
            return mTextView.get(position).getText().toString();
        }
        return "";
    }


    List<Menu> menus;


    /**
     * Rebuilds everything from scratch: the old children, popups and labels are discarded, so
     * titles and selections return to their initial state. This does nothing if init left no
     * context.
     */
    public void setValue(List<Menu> menuList) {
        if (mContext == null) {
            return;
        }
        menus = menuList;
        removeAllViews();
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mViewArray = new ArrayList<SelectViewPopupWindow>();
        mTextView = new ArrayList<TextView>();
        for (int i = 0; i < menuList.size(); i++) {
            SelectViewPopupWindow selectWindow = new SelectViewPopupWindow(mContext, menuList.get(i));
            selectWindow.setmOnSelectListener(this);
            mViewArray.add(selectWindow);


            LinearLayout toggleView = (LinearLayout) mInflater.inflate(R.layout.xf_toggle_button, this, false);
            addView(toggleView);


            TextView divider = new TextView(mContext);
            divider.setBackgroundResource(R.drawable.tab_view_divider);

            // Dividers go only between tabs; for example, three menus give dividers after tabs 0
            // and 1, two in all.
            if (i < menuList.size() - 1) {
                LayoutParams params = new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 8, 0, 8);
                addView(divider, params);
            }
            TextView tv = (TextView) toggleView.findViewById(R.id.tg_select);
            mTextView.add(tv);
            // The index tag is what ButtonClickListener reads as selectPosition.
            tv.setTag(i);
            tv.setText(menuList.get(i).getName());

            // One listener serves both the label and its container, so a tap anywhere on the tab
            // toggles the same label.
            ButtonClickListener buttonClickListener = new ButtonClickListener(this, toggleView);
            tv.setOnClickListener(buttonClickListener);
            toggleView.setOnClickListener(buttonClickListener);

        }
    }

    int selectPosition;


    /**
     * popupWindow holds the last shown popup, which is not necessarily the one at selectPosition.
     * Example: tab 0 is open and tab 1 is tapped. The listener deselects tab 0, selects tab 1 and
     * sets selectPosition to 1. Here popup 0 is still showing, so isShow is set and popup 0 is
     * dismissed, and onDismiss then shows popup 1. Tapping the open tab again unselects it, which
     * only dismisses the popup.
     */
    final void startAnimation() {
        if (popupWindow == null) {
            popupWindow = mViewArray.get(selectPosition);
            popupWindow.setFocusable(false);
        }

        popupWindow.setOnDismissListener(this);
        if (selectedButton.isSelected()) {
            //未弹出
            if (!popupWindow.isShowing()) {
                //弹出
                showPopup(selectPosition);
            } else {//已弹出 先关闭 关闭后再弹出当前选中的菜单
                isShow = true;
                popupWindow.dismiss();
            }

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Replaces the tracked popup with the one for this position. The popup is kept non-focusable
     * and shown anchored to this bar with zero offsets by its own show method.
     */
    private void showPopup(int selectPosition) {
        popupWindow = mViewArray.get(selectPosition);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(this);
        popupWindow.show(this, 0, 0);
    }

    private SelectViewPopupWindow popupWindow;

    /**
     * Returns true only when a showing popup was closed, so the caller knows the back press was
     * consumed.
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (selectedButton != null) {
                selectedButton.setSelected(false);
            }

            return true;
        }
        return false;
    }


    TextView selectedButton;

    /**
     * The context is cast to Activity, so building this view with any other context throws
     * ClassCastException.
     */
    private void init(Context context) {
        mContext = (Activity) context;
        displayWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = mContext.getWindowManager().getDefaultDisplay().getHeight();

        setOrientation(HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        // isShow is cleared after every dismissal, so a swap reopens a popup only once.
        if (isShow) {
            showPopup(selectPosition);
        } else {
            selectedButton.setSelected(false);
        }
        isShow = false;
    }

    public interface OnButtonClickListener {

        public void onClick(int position);

    }

    OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;

    }


    @Override
    public void OnSelect(List<Menu> re) {
        if (mOnConfirmListener != null) {
            List<Menu> list = new ArrayList<Menu>();
            for (int i = 0; i < mViewArray.size(); i++) {
                if (mViewArray.get(i).isMultiple && mViewArray.get(i).getSelected().size() > 0) {
                    mTextView.get(i).setText(menus.get(i).getName() + "(" + mViewArray.get(i).getSelected().size() + ")");
                } else {
                    if (mViewArray.get(i).getSelected().isEmpty() || mViewArray.get(i).getSelected().get(0).isUnLimited() && !mViewArray.get(i).getSelected().get(0).isRegioNearBy()) {
                        mTextView.get(i).setText(menus.get(i).getName());
                    } else {
                        if (!TextUtils.isEmpty(mViewArray.get(i).getSelected().get(0).getParentName())) {
                            mTextView.get(i).setText(mViewArray.get(i).getSelected().get(0).getParentName());
                        } else {
                            mTextView.get(i).setText(mViewArray.get(i).getSelected().get(0).getName());
                        }
                    }
                }

                list.addAll(mViewArray.get(i).getSelected());
            }
            mOnConfirmListener.OnSelect(MenuUtils.convertToHouseSearchInOption(list));
        }
    }

    /**
     * Before the first setValue there are no menus and this does nothing; afterwards it rebuilds
     * the tabs, which clears every selection.
     */
    public void clear() {
        if (menus != null) {
            setValue(menus);
        }
    }

    private OnConfirmListener mOnConfirmListener;

    public OnConfirmListener getmOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    /**
     * Any earlier in-flight request is cancelled by its tag, so only the latest city's response
     * rebuilds the tabs; the new tag is kept for the next call.
     */
    public void refresh(int cityId) {
        if (!TextUtils.isEmpty(mRequestTag)) {
            ServerController.getInstance(mContext).cancelRequest(mRequestTag);
        }
        CustomUIDataListener customUIDataListener = new CustomUIDataListener(cityId);

        mRequestTag = ServerController.getInstance(mContext).requestSearchCondition(cityId, customUIDataListener);

    }

    /**
     * Carries the requested city id into the menu conversion.
     */
    private class CustomUIDataListener extends BaseUIDataListener<SearchConditionOutOption> {
        int cityId = -1;

        CustomUIDataListener(int cityId) {
            this.cityId = cityId;
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onResponse(SearchConditionOutOption houseSearchInOptionBaseResponse, String message, String localMessage) {
            super.onResponse(houseSearchInOptionBaseResponse, message, localMessage);
            // A null response leaves the existing tabs unchanged.
            if (houseSearchInOptionBaseResponse != null) {
                setValue(MenuUtils.convertToMenuList(houseSearchInOptionBaseResponse, cityId));
            }
        }

        @Override
        public void onFail(SearchConditionOutOption houseSearchInOptionBaseResponse, String message, String localMessage) {
            super.onFail(houseSearchInOptionBaseResponse, message, localMessage);
        }

        @Override
        public void onError(VolleyError error) {

        }
    }

    public interface OnConfirmListener {
        void OnSelect(HouseSearchInOption houseSearchOption);

    }
}
