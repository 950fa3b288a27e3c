/*
 * Static UI helpers: short toasts, a horizontal shake that can be paired with a toast and with
 * focus on an input, a two-color HTML text builder and two-decimal money formatting.
 */
package com.quavanor.xllc.ddqb.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 提示、抖动和文本格式工具
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 左右抖动提示输入有误
     */
    public static void viewShake(View view) {
        // Moves 10 pixels right and back; CycleInterpolator(7) repeats that 7 times over 700 ms,
        // about 100 ms per swing.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(7));
        shake.setDuration(700);
        view.startAnimation(shake);
    }

    /**
     * 抖动并提示msg
     */
    public static void viewShake(View view, String msg) {
        viewShake(view);
        showShortToast(view.getContext(), msg);
    }

    /**
     * 输入框抖动、获取焦点并提示msg
     */
    public static void editTextShake(EditText editText, String msg) {
        // Focus comes first, so the field is already active when the shake and toast appear.
        editText.requestFocus();
        viewShake(editText, msg);
    }

    /**
     * 拼接两段文字，第二段用color显示，如 "快速提现(当天无收益)"
     */
    public static Spanned getColorChangeText(String text, String colorText, String color) {
        // Both parts are parsed as HTML, so any markup inside them is interpreted too.
        return Html.fromHtml(text + "<font color='" + color + "'>" + colorText + "</font>");
    }

    /**
     * 金额保留两位小数，如 "12.5" -> "12.50"；无法解析时原样返回
     */
    public static String doubleFormat(String money) {
        try {
            // Unlike CommonUtils.stringToMoney, it does not trim, and on failure it returns the
            // input itself, including null.
            return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return money;
        }
    }
}
