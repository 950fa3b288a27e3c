/*
 * Opens a consultation's page in WebActivity when its row is tapped; BuyHouseConsultFragment2
 * creates one listener for each bound row, holding that row's item.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultItemClickListener implements View.OnClickListener {
    final BuyHouseConsultFragment2 fragment;
    final SellHouseConsultVo consultVo;

    ConsultItemClickListener(BuyHouseConsultFragment2 fragment, SellHouseConsultVo consultVo) {
        this.fragment = fragment;
        this.consultVo = consultVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String url = consultVo.getConsultationUrl();
        // A null or empty consultation URL makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            // The web screen receives the URL and is_share set to false as intent extras.
            intent.putExtra("is_share", false);
            fragment.startActivity(intent);
        }

    }
}
