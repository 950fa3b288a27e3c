/*
 * Single-choice dialog fragment set up through ChoiceDialogBuilder, whose build() hands the
 * builder itself to a new fragment. onCreateView sizes the content to 87.5% of the screen width,
 * adds one radio row per item with ids equal to positions, checks the first row, and wires both
 * buttons to ButtonClickListener. That listener reports the checked index and text to the button's
 * ChoiceListener and then dismisses. When allowOther is set and the last row is checked, the typed
 * text is reported with index -1. Without a builder the fragment closes itself.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class ChoiceDialog extends DialogFragment {

    private RadioGroup choiceGroup = null;
    /**
     * Free-text field for the last item; package-visible because CheckedChangeListener toggles it.
     */
    EditText otherInput = null;
    /**
     * Set only by build(); a fragment made any other way has it null and closes itself in
     * onCreateView.
     */
    ChoiceDialogBuilder builder;

    private TextView cancelView;
    private TextView enterView;

    public interface ChoiceListener {
        public void onChoiceSelected(ChoiceDialog dialog, int ind, CharSequence subject);
    }

    /**
     * Fluent builder whose setters each return this; both button colors default to the same fixed
     * color.
     */
    public static class ChoiceDialogBuilder {
        Context context;

        CharSequence title;
        boolean cancelable = true;

        List<? extends CharSequence> items;
        /**
         * When true, the last entry of items is treated as the "other" choice whose text comes
         * from the input field; no extra row is added for it.
         */
        boolean allowOther = false;

        CharSequence enterText;
        ChoiceListener enterListener;
        ColorStateList enterColor = ColorStateList.valueOf(0xff157efb);

        CharSequence cancelText;
        ChoiceListener cancelListener;
        ColorStateList cancelColor = ColorStateList.valueOf(0xff157efb);

        public ChoiceDialogBuilder(Context context) {
            this.context = context;
        }

        public ChoiceDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ChoiceDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * A null list throws here instead of failing later; an empty list is accepted and yields
         * no rows.
         */
        public ChoiceDialogBuilder setItems(List<? extends CharSequence> ls, boolean other) {
            if (ls == null) {
                throw new RuntimeException("data not null.");
            }
            this.items = ls;
            this.allowOther = other;
            return this;
        }

        public ChoiceDialogBuilder setEnterButton(CharSequence text, ChoiceListener listener) {
            this.enterText = text;
            this.enterListener = listener;
            return this;
        }

        public ChoiceDialogBuilder setEnterButton(CharSequence text, int color, ChoiceListener listener) {
            this.enterText = text;
            this.enterListener = listener;
            this.enterColor = ColorStateList.valueOf(color);
            return this;
        }

        public ChoiceDialogBuilder setEnterButton(CharSequence text, ColorStateList color, ChoiceListener listener) {
            this.enterText = text;
            this.enterListener = listener;
            this.enterColor = color;
            return this;
        }

        public ChoiceDialogBuilder setCancelButton(CharSequence text, ChoiceListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public ChoiceDialogBuilder setCancelButton(CharSequence text, int color, ChoiceListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            this.cancelColor = ColorStateList.valueOf(color);
            return this;
        }

        public ChoiceDialogBuilder setCancelButton(CharSequence text, ColorStateList color, ChoiceListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            this.cancelColor = color;
            return this;
        }

        /**
         * The fragment keeps this builder itself, so later changes to it still affect a dialog
         * whose view is not yet built.
         */
        public ChoiceDialog build() {
            ChoiceDialog dialog = new ChoiceDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Style must be set before super.onCreateDialog so the Dialog is built with this theme;
        // outside touches do not cancel.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.default_dialog_theme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.dialog_single_choice, container, false);

        final View view = content.findViewById(R.id.dialog_content_layout);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives 945 pixels (1080 × 0.875); existing params
        // only get a new width, missing ones become FrameLayout params with wrap-content height.
        int dialogWidth = (int) (widthPixels * 0.875f);
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = dialogWidth;
        }

        view.setLayoutParams(layoutParams);
        view.requestLayout();

        if (builder != null) {
            otherInput = (EditText) view.findViewById(R.id.et_other_reason);
            choiceGroup = (RadioGroup) view.findViewById(R.id.radiogroup_context);
            // Clears any rows from the layout before one row per item is added.
            choiceGroup.removeAllViews();
            addChoices(choiceGroup, builder.items, true);
            // Id 0 is the first row, since ids equal positions; the change listener is already
            // attached and runs, so with a single item, which is also the last, the input appears
            // at once.
            choiceGroup.check(0);

            ((TextView) view.findViewById(R.id.tv_diaglog_title)).setText(builder.title);

            cancelView = (TextView) view.findViewById(R.id.tv_cancel);
            cancelView.setText(builder.cancelText);
            cancelView.setTextColor(builder.cancelColor);
            // Both buttons share ButtonClickListener and differ only in their ChoiceListener; a
            // button without a listener just dismisses.
            cancelView.setOnClickListener(new ButtonClickListener(builder.cancelListener));

            enterView = (TextView) view.findViewById(R.id.tv_enter);
            enterView.setText(builder.enterText);
            enterView.setTextColor(builder.enterColor);
            enterView.setOnClickListener(new ButtonClickListener(builder.enterListener));
        } else {
            // Without a builder there are no items or listeners, so the fragment dismisses itself
            // after the view is returned.
            content.post(new SingleChoiceDismissRunnable(this));
        }

        return content;
    }

    private void addChoices(RadioGroup radioGroup, List<? extends CharSequence> list, boolean hasCheckListener) {
        Context context = radioGroup.getContext();
        // A null or empty list returns before the change listener is attached.
        if (list == null || list.isEmpty()) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.dialog_single_choice_item, null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_description);
            RadioButton ra = (RadioButton) layout.findViewById(R.id.rb);
            // The RadioButton id and the row tag are both the position, so ButtonClickListener can
            // index items with the checked id and ChoiceItemClickListener can check by tag.
            ra.setId(i);
            tv.setText(list.get(i));
            layout.setTag(i);
            layout.setOnClickListener(new ChoiceItemClickListener(this, radioGroup));
            radioGroup.addView(layout, layoutParams);
        }

        if (hasCheckListener) {
            radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }
    }

    private class ButtonClickListener implements View.OnClickListener {
        ChoiceListener callback;

        public ButtonClickListener(ChoiceListener callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // -1 means nothing is checked; then no callback runs, but the dialog still dismisses
            // below.
            int checkIndex = choiceGroup.getCheckedRadioButtonId();
            if (callback != null && checkIndex >= 0) {
                CharSequence chose;
                // The other-branch needs both the last row and allowOther; without allowOther the
                // last item's own text is reported, and on the cancel button empty typed text is
                // still reported.
                if (checkIndex == choiceGroup.getChildCount() - 1 && builder.allowOther) {
                    chose = otherInput.getText();
                    // On the enter button, empty input shows the hint as a toast and returns before
                    // dismissing, so the user can still type.
                    if (TextUtils.isEmpty(chose) && view == enterView) {
                        Toast.makeText(view.getContext(), otherInput.getHint().toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Index -1 lets the callback tell typed text apart from a listed item.
                    checkIndex = -1;
                } else {
                    chose = builder.items.get(checkIndex);
                }

                callback.onChoiceSelected(ChoiceDialog.this, checkIndex, chose);
            }

            // Reached after a callback and when none ran; dismissAllowingStateLoss lets this
            // happen after the activity has saved state.
            dismissAllowingStateLoss();
        }
    }
}
