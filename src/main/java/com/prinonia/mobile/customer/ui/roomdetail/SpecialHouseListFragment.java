/*
 * Lists discounted house types from a list passed in the fragment's arguments. newInstance stores
 * the list as a Serializable, and onCreate reads it back. initViews finds the ListView, and
 * afterViews binds a SpecialAdapter over the list to it, so initViews must run before afterViews.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.os.Bundle;
import android.widget.ListView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.adapter.SpecialAdapter;
import com.prinonia.mobile.customer.net.types.DiscountHouseTypeOption;
import com.prinonia.mobile.library.fragment.support.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class SpecialHouseListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    private String mParam2;

    public static SpecialHouseListFragment newInstance(List<DiscountHouseTypeOption> option) {
        SpecialHouseListFragment fragment = new SpecialHouseListFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; any other list
        // throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) option);
        fragment.setArguments(args);
        return fragment;
    }

    public SpecialHouseListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays null and is handed to the adapter as it is.
        if (getArguments() != null) {
            discountHouseTypeOptionList = (List<DiscountHouseTypeOption>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_house_list;
    }


    @Override
    public void initViews() {
        super.initViews();
        lv_specail = (ListView) findViewById(R.id.lv_special);
    }


    @Override
    public void afterViews() {
        super.afterViews();
        // mainActivity is inherited from BaseFragment, and the false flag is passed through
        // unchanged.
        SpecialAdapter specialAdapter = new SpecialAdapter(mainActivity, discountHouseTypeOptionList, false);
        lv_specail.setAdapter(specialAdapter);

    }

    List<DiscountHouseTypeOption> discountHouseTypeOptionList;

    ListView lv_specail;


}
