/*
 * Alert dialog fragment whose content comes from an AlertBuilder. The caller fills the builder,
 * create() places it in a new IosAlertDialog, and onCreateView copies the title, message, gravity,
 * button texts, colours and cancelable flag into the inflated views. Each visible button gets its
 * own listener class that runs the builder's callback and then dismisses. The builder is held only
 * as a field, so an instance made without create(), or rebuilt by the system, has none and closes
 * itself right after its view is built.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * 自定义AlertDialog
 */
public class IosAlertDialog extends DialogFragment {

    //标题
    private TextView titleView;
    //内文
    private TextView messageView;
    //确认按钮View
    private TextView positiveView;
    //取消按钮View
    private TextView negativeView;
    //分隔线View
    private View dividerView;

    /**
     * Set only by AlertBuilder.create(). It is read in onCreateView and by AlertPositiveListener
     * and AlertNegativeListener, and it is shared by reference, so builder changes made before the
     * view is built still show.
     */
    AlertBuilder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before the base class creates the Dialog, so the theme and the missing title bar
        // apply to it.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.default_dialog_theme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside never closes the alert. Back-key cancel is controlled separately by
        // builder.cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert_ios, container, false);

        //设置宽度
        View content = view.findViewById(R.id.dialog_content_layout);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // The content is 80 percent of the screen width, for example 864 px on a 1080 px wide
        // screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        content.setLayoutParams(layoutParams);
        content.requestLayout();

        messageView = (TextView) view.findViewById(R.id.dialog_alert_content);
        titleView = (TextView) view.findViewById(R.id.dialog_alert_title);

        positiveView = (TextView) view.findViewById(R.id.dialog_alert_positive);
        negativeView = (TextView) view.findViewById(R.id.dialog_alert_negative);
        dividerView = view.findViewById(R.id.dialog_alert_divider);

        // With no builder, no view is filled or wired, and the posted runnable closes the dialog
        // once layout has finished.
        if (builder != null) {
            //标题
            if (builder.hasTitle) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(builder.titleText);
            } else {
                titleView.setVisibility(View.GONE);
            }

            //内文
            messageView.setText(builder.messageText);
            // Gravity.CENTER unless setGravity chose another value.
            messageView.setGravity(builder.gravity);

            //确认按钮
            if (builder.hasPositive) {
                positiveView.setVisibility(View.VISIBLE);
                positiveView.setText(builder.positiveText);
                positiveView.setTextColor(builder.positiveColor);
                positiveView.setOnClickListener(new AlertPositiveListener(this));
            } else {
                positiveView.setVisibility(View.GONE);
            }

            //取消按钮
            if (builder.hasNegative) {
                negativeView.setVisibility(View.VISIBLE);
                negativeView.setText(builder.negativeText);
                negativeView.setTextColor(builder.negativeColor);
                negativeView.setOnClickListener(new AlertNegativeListener(this));
            } else {
                negativeView.setVisibility(View.GONE);
            }

            //决定是否显示中间的分隔线
            if (builder.hasNegative && builder.hasPositive) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

            // Applied here, after creation, so the fragment's cancelable state follows the builder
            // each time the view is built.
            this.setCancelable(builder.cancelable);

        } else {
            // Posted rather than called directly, so dismissal waits until the fragment has
            // finished creating its view.
            view.post(new AlertDismissRunnable(this));
        }


        return view;
    }

    /**
     * 对话框实现类的建造类
     */
    public static class AlertBuilder {

        /**
         * Used only by the resource-id overloads to resolve strings, so it must not be null when
         * those are called.
         */
        Context context;
        boolean hasTitle = false;
        boolean hasPositive = false;
        boolean hasNegative = false;
        /**
         * true by default, so Back closes the dialog unless setCancelable2(false) is called.
         */
        boolean cancelable = true;

        CharSequence titleText;
        CharSequence messageText;
        CharSequence positiveText;
        CharSequence negativeText;

        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;

        Runnable dismissAction;
        /**
         * Both buttons start with the same default colour. An overload with an int colour wraps it
         * in a single-colour ColorStateList.
         */
        ColorStateList positiveColor = ColorStateList.valueOf(0xff157efb);
        ColorStateList negativeColor = ColorStateList.valueOf(0xff157efb);

        /**
         * Applied to the message text only, not to the title or the buttons.
         */
        int gravity = Gravity.CENTER;

        /**
         * Every setter returns this, so calls can be chained, and a later call to the same setter
         * replaces the earlier value.
         */
        public AlertBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框的标题
         *
         * @param title 标题文本
         * @return 返回当前的Builder
         */
        public AlertBuilder setTitle(CharSequence title) {
            // Calling this, even with null, turns the title row on.
            this.titleText = title;
            this.hasTitle = true;
            return this;
        }

        /**
         * 设置对话框的说明文字
         *
         * @param resId 文字资源ID
         * @return 返回当前的Builder
         */
        public AlertBuilder setMessage(@StringRes int resId) {
            // Resolved right away through context, so later changes to the resource are not picked
            // up.
            this.messageText = context.getText(resId);
            return this;
        }

        /**
         * 设置对话框的说明文字
         *
         * @param message 说明文字
         * @return 返回当前的Builder
         */
        public AlertBuilder setMessage(CharSequence message) {
            this.messageText = message;
            return this;
        }

        /**
         * Takes any Gravity flags, which are passed straight to the message view.
         */
        public AlertBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param resId    文字资源ID
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(@StringRes int resId, View.OnClickListener listener) {
            // The text is resolved now; a null listener still shows the button, which then only
            // dismisses.
            this.positiveText = context.getText(resId);
            this.positiveListener = listener;
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param text     按钮文字
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param resId    文字资源ID
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(@StringRes int resId, @ColorInt int color, View.OnClickListener listener) {
            this.positiveText = context.getText(resId);
            this.positiveListener = listener;
            // The colour replaces the default immediately; a later overload without a colour keeps
            // whatever colour was last set.
            this.positiveColor = ColorStateList.valueOf(color);
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param resId    文字资源ID
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(@StringRes int resId, ColorStateList color, View.OnClickListener listener) {
            // A null ColorStateList is stored as it is and passed to setTextColor.
            this.positiveText = context.getText(resId);
            this.positiveListener = listener;
            this.positiveColor = color;
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param text     按钮文字
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(CharSequence text, @ColorInt int color, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveColor = ColorStateList.valueOf(color);
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的正面按钮事件
         *
         * @param text     按钮文字
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setPositiveButton(CharSequence text, ColorStateList color, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveColor = color;
            this.hasPositive = true;
            return this;
        }

        /**
         * 设置对话框的负面按钮事件
         *
         * @param resId    文字资源ID
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setNegativeButton(@StringRes int resId, View.OnClickListener listener) {
            this.negativeText = context.getText(resId);
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        /**
         * 设置对话框的负面按钮事件
         *
         * @param text     按钮文字
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        /**
         * Same as the other negative overloads: the text is resolved through context, and the int
         * colour is wrapped into a ColorStateList.
         */
        public AlertBuilder setNegativeButton(@StringRes int resId, @ColorInt int color, View.OnClickListener listener) {
            this.negativeText = context.getText(resId);
            this.negativeListener = listener;
            this.negativeColor = ColorStateList.valueOf(color);
            this.hasNegative = true;
            return this;
        }

        /**
         * 设置对话框的负面按钮事件
         *
         * @param text     按钮文字
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setNegativeButton(CharSequence text, @ColorInt int color, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeColor = ColorStateList.valueOf(color);
            this.hasNegative = true;
            return this;
        }

        /**
         * 设置对话框的负面按钮事件
         *
         * @param resId    文字资源ID
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setNegativeButton(@StringRes int resId, ColorStateList color, View.OnClickListener listener) {
            this.negativeText = context.getText(resId);
            this.negativeListener = listener;
            this.negativeColor = color;
            this.hasNegative = true;
            return this;
        }

        /**
         * 设置对话框的负面按钮事件
         *
         * @param text     按钮文字
         * @param color    文字颜色
         * @param listener 事件回调
         * @return 返回当前的Builder
         */
        public AlertBuilder setNegativeButton(CharSequence text, ColorStateList color, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeColor = color;
            this.hasNegative = true;
            return this;
        }

        /**
         * 设置Dialog是否可以取消
         *
         * @return 返回当前的Builder对象
         */
        public AlertBuilder setCancelable2(boolean cancelable) {
            // Read in onCreateView and passed to setCancelable on the fragment.
            this.cancelable = cancelable;
            return this;
        }


        /**
         * 产生一个自定义规格的AlertDialog实例
         *
         * @return 返回AlertDialog实例
         */
        public IosAlertDialog create() {
            // Each call makes a fresh dialog that shares this builder, so two dialogs created from
            // one builder show the same settings.
            IosAlertDialog dialog = new IosAlertDialog();
            dialog.builder = this;
            return dialog;
        }

    }

}
