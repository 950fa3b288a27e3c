/*
 * Shows a single HouseListBusinessFragment under a plain title bar whose text and list type come
 * from the intent. The search field and search bar are hidden and a title view is shown instead,
 * so only the back button handles clicks. The intent is read before super.onCreate, so uri and
 * title are set before any setup the base class runs.
 */
package com.prinonia.mobile.customer.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.HouseListBusinessFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ACT_NewHouseListBusiness extends BaseTitleActivity implements View.OnClickListener {
    public static final String REDIRECT_URL = "redirect_uri";
    //页面标题
    public static final String REDIRECT_NAME = "redirect_name";

    public TextView ll_search_title;


    FrameLayout fl_contain;
    TextView tv_query;
    LinearLayout ll_search;
    ImageView iv_back;
    HouseListBusinessFragment houseListFragment;
    String uri = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        initIntent();
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            initValue();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_house_query_result;
    }

    @Override
    protected boolean isWithTitle() {
        return false;
    }

    private void initIntent() {
        if (getIntent() != null) {
            uri = getIntent().getStringExtra(REDIRECT_URL);
            title = getIntent().getStringExtra(REDIRECT_NAME);
        }
    }

    @Override
    public void onResume() {
        Log.d("come in", "come in");
        super.onResume();

    }

    private void initValue() {
        houseListFragment = new HouseListBusinessFragment();
        Bundle bundle = new Bundle();
        // The business_type argument is set only when uri has text, so an empty or missing
        // redirect_uri leaves the fragment with an empty bundle.
        if (!TextUtils.isEmpty(uri)) {
            bundle.putString("business_type", uri);
        }
        houseListFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_container, houseListFragment);
        // This allows a commit after state has been saved, at the cost of losing this addition on
        // restore in that case.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        fl_contain = (FrameLayout) findViewById(R.id.fl_container);
        tv_query = (TextView) findViewById(R.id.tv_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search_title = (TextView) findViewById(R.id.ll_search_title);
        iv_back.setOnClickListener(this);
        tv_query.setOnClickListener(this);

        tv_query.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);
        ll_search_title.setVisibility(View.VISIBLE);
        setTitleAndEnumInteger();
    }

    private void setTitleAndEnumInteger() {

        // A missing redirect_name leaves title null, which TextView shows as empty text.
        ll_search_title.setText(title);

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (iv_back == v) {
            this.finish();
        }
    }
}
