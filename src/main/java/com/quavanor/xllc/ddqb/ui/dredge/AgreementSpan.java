/*
 * Clickable span in the agreement text that opens AgreementActivity when tapped.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgreementSpan extends ClickableSpan {
	
	final BindingBankActivity activity;

	AgreementSpan(BindingBankActivity parent) {
		activity = parent;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);    // 设置颜色
		ds.setUnderlineText(false);   // 不显示下划线
		
	}

	@Override
	public void onClick(View widget) {
		NBSEventTrace.onClickEvent(widget);
		// The intent is started from the binding activity, so AgreementActivity opens on top of
		// the form and Back returns to it.
		Intent intent = new Intent(activity, AgreementActivity.class);
		activity.startActivity(intent);
	}

}
