/*
 * Opens a consultation item's URL in the in-app web screen when clicked, with sharing turned off.
 * An empty or null URL makes the click do nothing beyond being traced.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.vo.BuyHouseConsultVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultOnClickListener implements View.OnClickListener {
    final BuyHouseConsultFragment fragment;
    final BuyHouseConsultVo consultVo;

    ConsultOnClickListener(BuyHouseConsultFragment buyHouseConsultFragment, BuyHouseConsultVo buyHouseConsultVo) {
        this.fragment = buyHouseConsultFragment;
        consultVo = buyHouseConsultVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The URL is read once and also passed as the url extra, so the check and the launch see
        // the same value.
        String url = this.consultVo.getConsultationUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this.fragment.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("is_share", false);
            this.fragment.startActivity(intent);
        }
    }
}
