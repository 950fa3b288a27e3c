/*
 * Shows or hides a view's soft keyboard after a short delay. Each call starts its own
 * java.util.Timer, whose task runs on the timer's background thread. Showing waits 300 ms so the
 * view is laid out and focused; hiding waits 10 ms.
 */
package com.prinonia.mobile.customer.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 软键盘的延时弹出与收起
 */
public class InputTools {

    /**
     * 300 毫秒后弹出，等界面渲染完、目标获得焦点
     */
    public static void timerShowKeyboard(final View target) {
        try {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    if (target != null) {
                        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                        imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
                    }
                }
            };
            timer.schedule(task, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void timerHideKeyboard(final View target) {
        try {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    if (target != null) {
                        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The isActive check skips the hide when no view is active in the input
                        // method. The window token identifies the window whose keyboard is closed.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(target.getApplicationWindowToken(), 0);
                        }
                    }
                }
            };
            timer.schedule(task, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
