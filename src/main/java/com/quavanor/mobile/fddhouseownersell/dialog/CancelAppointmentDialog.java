/*
 * Dialog fragment where the user picks a reason to cancel a booking or, in reject mode, to refuse
 * one. Callers use open to find or create the instance by tag and setBookingInfo to give ids and
 * mode; buildView reads rejectMode only when the view is built. Every option and both buttons
 * share one OperationDialog listener, which keeps the choice exclusive through updateOptions and
 * sends the request. With no callback set, the dialog closes itself right after its view is built.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class CancelAppointmentDialog extends DialogFragment {

    /**
     * Tag that open falls back to for a null or empty tag, so repeated opens find the same
     * fragment.
     */
    private static final String defaultTag = "CancelBookingDialog";

    /**
     * 确认取消
     */
    public interface CancelConfirmListener {

        void onResult(boolean result);
    }

    /**
     * Option rows whose selected state marks the chosen reason; the fourth is the free-text choice
     * that shows reasonInput.
     */
    TextView reasonOption1;
    TextView reasonOption2;
    TextView reasonOption3;
    TextView reasonOption4;
    EditText reasonInput;

    TextView cancelView;
    TextView enterView;
    private TextView titleView;

    /**
     * Booking and room ids sent with the request; both stay 0 unless setBookingInfo is called.
     */
    long bookingId;
    int roomId;
    /**
     * 取消预约原因内容
     */
    String reason;
    /**
     * 取消预约的原因 0 自定义原因   1房源已售  2暂时不卖了 3该客户是经纪人
     */
    int reasonType = 0;
    /**
     * 是否是拒绝原因对话框
     */
    boolean rejectMode = false;
    /**
     * 请求tag
     */
    String requestTag;
    /**
     * Loading indicator shown while the request runs; OperationDialog stores it here.
     */
    LoadingDialog loadingDialog;

    /**
     * One listener serves all four options and both buttons, telling them apart by view identity.
     */
    private View.OnClickListener clickListener = new OperationDialog(this);

    /**
     * Null until setCallback; if still null when the view is built, the dialog dismisses itself.
     */
    CancelConfirmListener callback = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 设置Dialog的样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        // setStyle runs before super.onCreateDialog because the base class reads the style and
        // theme when it builds the Dialog.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater);
    }

    private View buildView(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.dialog_cancel_booking, null);

        titleView = (TextView) view.findViewById(R.id.tv_diaglog_title);
        reasonOption1 = (TextView) view.findViewById(R.id.tv_checkbox1);
        reasonOption2 = (TextView) view.findViewById(R.id.tv_checkbox2);
        reasonOption3 = (TextView) view.findViewById(R.id.tv_checkbox3);
        reasonOption4 = (TextView) view.findViewById(R.id.tv_checkbox4);
        reasonInput = (EditText) view.findViewById(R.id.et_yuanyin);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        enterView = (TextView) view.findViewById(R.id.tv_enter);


        // Only the title and the first three option texts depend on the mode; option 4 keeps the
        // layout's text, and the enter label changes only in cancel mode.
        if (rejectMode) {
            //>拒绝预约
            titleView.setText("拒绝理由");

            reasonOption1.setText("房源已售");
            reasonOption2.setText("暂时不卖了");
            reasonOption3.setText("该客户是经纪人");

        } else {
            //>取消预约

            titleView.setText("请选择取消预约的原因");

            reasonOption1.setText("哎呀,临时有事,下次再邀~");
            reasonOption2.setText("我已看中其他房源，谢谢！");
            reasonOption3.setText("任性！就是不想看了");
            enterView.setText("确认取消");
        }

        reasonOption1.setOnClickListener(clickListener);
        reasonOption2.setOnClickListener(clickListener);
        reasonOption3.setOnClickListener(clickListener);
        reasonOption4.setOnClickListener(clickListener);

        enterView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        // 设置默认选中项
        reasonOption4.setSelected(true);
        // Passing option 4 first clears options 1 to 3, and since option 4 is selected the
        // free-text input becomes visible.
        updateOptions(reasonOption4, reasonOption1, reasonOption2, reasonOption3);

        if (callback == null) {
            // Posted so the dismiss happens on a later pass of the main thread, not inside
            // onCreateView.
            view.post(new CancelBookingDismissRunnable(this));
        }

        return view;
    }

    public void setCallback(CancelConfirmListener listener) {
        this.callback = listener;
    }

    /**
     * 根据选择的原因更新勾选框
     */
    final void updateOptions(TextView o1, TextView o2, TextView o3, TextView o4) {
        // When o1 is selected the other three are cleared, so at most one option stays selected;
        // if o1 was just deselected nothing else changes and no option may be selected. Input
        // visibility then always follows option 4, whatever the argument order.
        if (o1.isSelected()) {
            o2.setSelected(!o1.isSelected());
            o3.setSelected(!o1.isSelected());
            o4.setSelected(o1.isSelected() ? false : true);
        }
        if (reasonOption4.isSelected()) {
            reasonInput.setVisibility(View.VISIBLE);
        } else {
            reasonInput.setVisibility(View.GONE);
        }
    }

    /**
     * 设置预约单信息
     */
    public void setBookingInfo(long bookingId, int roomId, boolean rejectMode) {
        this.bookingId = bookingId;
        // rejectMode only takes effect if set before buildView runs.
        this.roomId = roomId;
        this.rejectMode = rejectMode;
    }

    /**
     * 弹出对话框
     */
    public static CancelAppointmentDialog open(FragmentManager fragmentManager,
                                               CancelConfirmListener callback) {
        // Uses defaultTag.
        return open(fragmentManager, callback, null);
    }

    /**
     * 弹出对话框
     */
    public static CancelAppointmentDialog open(FragmentManager fragmentManager, CancelConfirmListener callback, String tag) {
        CancelAppointmentDialog dialog = null;
        try {
            // A fragment already registered under the tag is reused and only gets the new
            // callback; show is skipped if it is already added, so a second open does not add a
            // duplicate.
            if (TextUtils.isEmpty(tag))
                tag = defaultTag;

            Fragment f = fragmentManager.findFragmentByTag(tag);
            if (f instanceof CancelAppointmentDialog) {
                dialog = (CancelAppointmentDialog) f;
            } else {
                dialog = new CancelAppointmentDialog();
            }

            dialog.setCallback(callback);
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
            }
        } catch (Exception e) {
            // Exceptions are logged; if one occurs before the instance is made, null is returned.
            Logger.logException(e);
        }

        return dialog;
    }
}
