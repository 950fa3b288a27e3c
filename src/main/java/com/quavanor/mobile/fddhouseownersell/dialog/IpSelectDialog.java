/*
 * Full-screen dialog listing selectable IP configurations. It fills a list from FddIpVo.initData
 * and marks the entry saved as JSON in AppPrefs; IpConfirmClickListener then stores the new
 * choice.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.IpListAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

public class IpSelectDialog extends BaseDialog{

    private ListView listView;
    List<FddIpVo> ipList;
    /**
     * Defaults to the first entry when nothing has been saved, and is overwritten with the
     * confirmed position.
     */
    int selectedIndex = 0;
    IpListAdapter adapter;
    private Button confirmButton;
    Gson gson;

    public IpSelectDialog(Context context) {
        super(context, R.style.fullScreenDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ip_dialog;
    }

    @Override
    public void initData() {
        // Order matters: the views must exist before the adapter is attached to the list, and the
        // adapter must exist before its selection is set.
        initViews();
        loadIpList();
        if (loadSavedIp()!=null){
            // The saved entry's ipType is used directly as the list position, so types must match
            // positions in the list from initData.
            selectedIndex = loadSavedIp().getIpType();
        }
        adapter.setSelectedType(selectedIndex);
        adapter.notifyDataSetChanged();

    }

    public void initViews(){
        super.setCanceledOnTouchOutside(false);
        listView = (ListView) findViewById(R.id.list_view_city);
        confirmButton = (Button) findViewById(R.id.btn_suer);
        confirmButton.setOnClickListener(new IpConfirmClickListener(this));
    }

    public void loadIpList(){
        ipList = FddIpVo.initData();
        setupAdapter();
    }

    private void setupAdapter(){
        adapter = new IpListAdapter(getOwnerActivity(),ipList);
        listView.setAdapter(adapter);
    }

    private FddIpVo loadSavedIp(){
        // A fresh Gson is built on each load and save; the field only holds the last one.
        gson = new Gson();
        String ipconfig = AppPrefs.getIpConfig();
        FddIpVo vo = NBSGsonInstrumentation.fromJson(gson, ipconfig, FddIpVo.class);
        return vo;
    }

    final void saveIp(FddIpVo ip){
        gson = new Gson();
        AppPrefs.setIpConfig(NBSGsonInstrumentation.toJson(gson, ip));
    }

}
