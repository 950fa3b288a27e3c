/*
 * Menu sheet dialog that lists the given strings, one row per item, above a cancel action. Picking
 * a row dismisses the dialog and reports the string and the constructor's tag to MenuItemListener.
 * Cancel and the outside area play an exit animation and dismiss. bindViews builds the rows and
 * starts the enter animation. onClick tells the three kinds of click apart by view id and by the
 * row tag.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 菜单弹窗
 */
public class IosMenuSheetDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used to inflate each row layout in bindViews.
     */
    private Context context;
    //当前菜单显示的项目
    private ArrayList<String> items;

    private MenuItemListener callback;
    /**
     * Opaque value passed back unchanged with each selection, so one listener can tell several
     * sheets apart.
     */
    private Object tag;

    /**
     * The items list is kept by reference, so changes to it before bindViews runs show up in the
     * rows.
     */
    public IosMenuSheetDialog(Context context, ArrayList<String> items, MenuItemListener callback, Object tag) {
        super(context, R.style.fullScreenDialog);
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.tag = tag;

    }

    public MenuItemListener getCallback() {
        return callback;
    }

    public void setCallback(MenuItemListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ios_menu_sheet;
    }

    @Override
    public void bindViews() {
        // The dialog itself handles the cancel text, the outside area and every row.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.view_outside).setOnClickListener(this);

        // A null or empty list leaves only the cancel action.
        if (items != null && items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                String value = items.get(index);
                LinearLayout itemLayout = (LinearLayout) View.inflate(context, R.layout.dialog_item_ios_menu_sheet, null);
                TextView tv = (TextView) itemLayout.findViewById(R.id.tv_menu_item);
                // A null entry shows as an empty row.
                if (value != null)
                    tv.setText(value);
                else {
                    tv.setText("");
                }
                // The row's tag carries its text; onClick reports the tag, not the shown text. A
                // null item gives a null tag, so clicking that row does nothing.
                tv.setTag(value);
                tv.setOnClickListener(this);
                // The last row hides its divider so that no line is drawn below the final item.
                if (index == items.size() - 1) {
                    itemLayout.findViewById(R.id.iv_divider).setVisibility(View.GONE);
                }
                // Looked up again on every pass; all rows go into the same container in list
                // order.
                LinearLayout menuItemsLayout = (LinearLayout) findViewById(R.id.ll_menu_items);
                menuItemsLayout.addView(itemLayout);
            }
        }
        // The enter animation starts on the content panel each time bindViews runs.
        Animation anim = AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.dialog_enter_bottom);
        findViewById(R.id.ll_content).startAnimation(anim);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int i = v.getId();
        // Cancel and the outside area behave the same: both run the exit animation and dismiss,
        // and neither calls the callback.
        if (i == R.id.tv_cancel) {
            Animation anim = AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.dialog_exit_bottom);
            findViewById(R.id.ll_content).startAnimation(anim);
            dismiss();
        } else if (i == R.id.view_outside) {
            Animation anim1 = AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.dialog_exit_bottom);
            findViewById(R.id.ll_content).startAnimation(anim1);
            dismiss();
        } else {
            // Only menu rows carry a String tag, so other clicks are ignored.
            if (v.getTag() instanceof String) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without this one still showing.
                dismiss();
                if (callback != null) {
                    callback.onItemSelected((String) v.getTag(), tag);
                }
            }

        }
    }

    public interface MenuItemListener {
        void onItemSelected(String item, Object tag);
    }
}
