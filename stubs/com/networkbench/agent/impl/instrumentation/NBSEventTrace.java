// Stand-in for the NetworkBench (tingyun) monitoring agent's event tracer: telemetry, so every call is a no-op.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
