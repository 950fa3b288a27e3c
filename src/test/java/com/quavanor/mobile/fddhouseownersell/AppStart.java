/*
 * Smoke run: one test starts the server and the launcher through AppRunner, then prints the
 * settled screen's class and each shown text, indented, without asserting anything.
 */
package com.quavanor.mobile.fddhouseownersell;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -B -q test -Dtest=AppStart` runs the app from its launcher against the server
 * replacement and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity shown = AppRunner.start().launch();
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : AppRunner.texts(shown)) {
            System.out.println("  " + text);
        }
    }
}
