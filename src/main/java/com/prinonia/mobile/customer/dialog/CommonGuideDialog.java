/*
 * Guide overlay that closes when its guide area is tapped or when the user taps outside it. It
 * keeps no listener and reports nothing back.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prinonia.mobile.customer.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 引导页版对话框
 */
public class CommonGuideDialog extends AbstractCustomDialog implements View.OnClickListener {
    public int getLayoutId() {
        return R.layout.xf_guide_dlg_common;
    }

    private int requestCode = 0;
    LinearLayout ll_guide;

    /**
     * The layout is inflated in the constructor with the guide theme, and the whole guide
     * container is the click target.
     */
    public CommonGuideDialog(Context context) {
        super(context, R.style.GuideDialog);

        // Unlike the other dialogs in this package, this one is cancelled by an outside tap.
        setCanceledOnTouchOutside(true);
        setContentView(getLayoutInflater().inflate(getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
        ll_guide.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dismiss();
        if (v.getId() == R.id.ll_guide) {
            this.dismiss();
        }
    }
}
