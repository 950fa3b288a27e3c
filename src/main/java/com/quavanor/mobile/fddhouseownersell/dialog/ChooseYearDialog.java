/*
 * Bottom-sheet style chooser with three options plus cancel. Each tap dismisses the dialog and
 * reports an index to the YearSelectListener: 0 for cancel, and 1, 2 or 3 for tv_less_two,
 * tv_over_two and tv_over_five. setSelectedYear stores an index and highlights the matching option
 * through updateSelection. Because BaseDialog sets the content view in its constructor, this works
 * even before show().
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ChooseYearDialog extends BaseDialog implements View.OnClickListener {
    private YearSelectListener listener;
    /**
     * Uses the same 1–3 scheme as onYearSelected; 0 or any other value highlights nothing.
     */
    private int selectedYear;

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
        updateSelection();
    }

    public YearSelectListener getListener() {
        return listener;
    }

    public void setListener(YearSelectListener listener) {
        this.listener = listener;
    }

    /**
     * construction for base theme
     * @param context
     */
    public ChooseYearDialog(Context context) {
        super(context, R.style.fullScreenDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_year;
    }

    /**
     * Replaces the base ButterKnife binding with direct findViewById lookups, and plays the
     * slide-in animation on ll_content when onCreate runs.
     */
    @Override
    public void bindViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_less_two).setOnClickListener(this);
        findViewById(R.id.tv_over_two).setOnClickListener(this);
        findViewById(R.id.tv_over_five).setOnClickListener(this);

        Animation slide = AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.dialog_enter_bottom);
        findViewById(R.id.ll_content).startAnimation(slide);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBSEventTrace instrumentation before handling it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                Animation slide = AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.dialog_exit_bottom);
                findViewById(R.id.ll_content).startAnimation(slide);
                // In every branch the listener is told only after dismiss, and a null listener is
                // skipped.
                dismiss();
                if (listener != null) {
                    listener.onYearSelected(0);
                }
                break;
            case R.id.tv_less_two:
                dismiss();
                if (listener != null) {
                    listener.onYearSelected(1);
                }
                break;
            case R.id.tv_over_two:
                dismiss();
                if (listener != null) {
                    listener.onYearSelected(2);
                }
                break;
            case R.id.tv_over_five:
                dismiss();
                if (listener != null) {
                    listener.onYearSelected(3);
                }
                break;
        }
    }

    /**
     * update selected item UI
     */
    public void updateSelection() {
        // All three options are cleared first so at most one stays selected; e.g. selectedYear 2
        // leaves only tv_over_two selected.
        findViewById(R.id.tv_less_two).setSelected(false);
        findViewById(R.id.tv_over_two).setSelected(false);
        findViewById(R.id.tv_over_five).setSelected(false);

        switch (selectedYear) {
            case 1:
                findViewById(R.id.tv_less_two).setSelected(true);
                break;
            case 2:
                findViewById(R.id.tv_over_two).setSelected(true);
                break;
            case 3:
                findViewById(R.id.tv_over_five).setSelected(true);
                break;
        }
    }

    /**
     * Receives 0 for cancel or 1–3 for the chosen option, the same values setSelectedYear accepts.
     */
    public interface YearSelectListener {
        void onYearSelected(int index);
    }
}
