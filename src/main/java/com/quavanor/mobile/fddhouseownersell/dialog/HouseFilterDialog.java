/*
 * Filter dialog with a price SeekBar and a room-count RadioGroup. onCreateView restores the last
 * confirmed values from a cache file and wires the views. PriceSeekListener keeps the price text
 * in step with the bar. HouseFilterSureListener turns the choices into Menu values, caches them
 * and passes them to filterListener. Both callbacks must be set before the view is created, or the
 * dialog closes itself. They are plain fields, so an instance that the system rebuilds has neither
 * and closes.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.StreamUtils;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

//筛选的Dialog
public class HouseFilterDialog extends DialogFragment {

    /**
     * Used as part of the cache file name, so changing it makes earlier cached selections
     * unreachable.
     */
    private static final String TAG = "HouseFillterDialog";
    //取消按钮
    private TextView closeView;
    //确认按钮
    private TextView sureView;
    //筛选回调
    FilterListener filterListener;
    //取消回调
    View.OnClickListener closeListener;
    //价格文本
    TextView priceView;
    //价格选择Bar
    SeekBar priceBar;
    //房间类型选中组
    RadioGroup roomGroup;
    //选择过的值的缓存路径
    String cachePath = null;
    //选择过的值
    int[] filterValues = {19, -1};

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before the base class creates the Dialog for the theme to take
        // effect.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.default_dialog_theme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_house_filter, container, false);

        cachePath = view.getContext().getCacheDir() + "/" + TAG + "DEFAUL_VALUE";
        // When nothing is read, the defaults in filterValues stay. When an array is read, its
        // first two entries replace them.
        int[] tempArray = (int[]) StreamUtils.readObjectFromFile(cachePath);
        if (tempArray != null) {
            filterValues[0] = tempArray[0];
            filterValues[1] = tempArray[1];
        }

        //设置宽度
        View content = view.findViewById(R.id.dialog_content_layout);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // For example, a screen 1080 px wide gives (int) 1015.2 = 1015 px for the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.94f);
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        content.setLayoutParams(layoutParams);
        content.requestLayout();


        // Both callbacks are needed; if either is missing, the views are not wired and the dialog
        // closes on the next loop pass.
        if (filterListener != null && closeListener != null) {
            closeView = (TextView) view.findViewById(R.id.close_button);
            closeView.setOnClickListener(new HouseFilterCloseListener(this));
            priceView = (TextView) view.findViewById(R.id.choose_price);
            priceBar = (SeekBar) view.findViewById(R.id.choose_bar);
            // The initial text follows the same rule as PriceSeekListener: progress 4 shows ￥50万,
            // and a progress at the bar's max p shows ￥(p*10)万以上.
            priceBar.setProgress(filterValues[0]);
            if (filterValues[0] == priceBar.getMax()) {
                priceView.setText("￥" + filterValues[0] * 10 + "万以上");
            } else {
                priceView.setText("￥" + (filterValues[0] + 1) * 10 + "万");
            }
            //价格调节监听器
            priceBar.setOnSeekBarChangeListener(new PriceSeekListener(this));

            roomGroup = (RadioGroup) view.findViewById(R.id.choose_room_group);

            //此处要给所有的没有id的RadioButton设置id,否者模块缓存会引起错位
            int childCount = roomGroup.getChildCount();
            // i walks every child and j counts only RadioButtons, so the buttons get ids 1, 2, 3
            // in order while other children are skipped. HouseFilterSureListener reads that id as
            // the room count.
            for (int i = 0, j = 0; i < childCount; i++) {
                View childView = roomGroup.getChildAt(i);
                if (childView instanceof RadioButton) {
                    childView.setId(j + 1);
                    j++;
                }
            }
            // A cached -1 clears the selection, since RadioGroup.check(-1) unchecks all buttons.
            roomGroup.check(filterValues[1]);
            sureView = (TextView) view.findViewById(R.id.tv_sure);
            sureView.setOnClickListener(new HouseFilterSureListener(this));

        } else {
            // Posted instead of dismissing at once, so the dismiss runs after the fragment has
            // finished creating its view.
            view.post(new HouseFilterDismissRunnable(this));
        }

        return view;
    }

    public HouseFilterDialog setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public HouseFilterDialog setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    /**
     * Returns the fragment already registered under tag when it is a HouseFilterDialog, otherwise
     * a new unshown instance. Showing it and setting the callbacks is left to the caller.
     */
    public static HouseFilterDialog showFilter(@NonNull FragmentManager fragmentManager, String tag) {
        Fragment filter = fragmentManager.findFragmentByTag(tag);
        return (filter instanceof HouseFilterDialog) ? (HouseFilterDialog) filter : new HouseFilterDialog();
    }

    public interface FilterListener {

        /**
         * Receives one price Menu and, when a room button is checked, one room Menu.
         */
        void onFilter(List<Menu> menus);

    }

}
