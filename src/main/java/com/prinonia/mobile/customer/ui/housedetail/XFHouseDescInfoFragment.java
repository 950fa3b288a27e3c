/*
 * Fills a fixed set of labelled text rows with the facts of one house listing, such as developer,
 * dates, areas, ratios, property company, fees, sales address and hotline. getInstance passes the
 * house detail as a serialized argument. initViews binds every TextView, then afterViews reads the
 * argument and updateViews writes each row once. Empty strings and zero numbers are shown as "--"
 * through the two fommatTextFriendly overloads.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;

public class XFHouseDescInfoFragment extends AbsContentFragment{

    /**
     * Same key string as in XFHouseDescFragment; both fragments carry a HouseDetailOutOption under
     * it.
     */
    static final String EXTRA_HOUSE_DETAIL = "houseDetail";

    private HouseDetailOutOption mHouseDetailOutOption;

    /**
     * The container wrapping all rows; its height is what getContentHeight reports.
     */
    private View mContent;

    private TextView mHouseDeveloper;   // 开发商
    private TextView mHouseOpeningDate; // 开盘日期
    private TextView mHouseEarliestDeliverRoomDate; // 最早交房日期
    private TextView mPropertyType; // 物业类型
    private TextView mPropertyRights; // 产权年限
    private TextView mHouseType;    // 房屋类型
    private TextView mPropertyDecorate; // 装修情况
    private TextView mHouseAreaBuild; // 占地面积
    private TextView mHouseAreaAll; // 建筑面积
    private TextView mHousePlotRatio; // 容积率
    private TextView mHouseCoveredRatio; // 覆盖率
    private TextView mHouseHouseholds; // 户数
    private TextView mHouseParking; // 停车位
    private TextView mHousePropertyCompany; // 物业公司
    private TextView mPropertyFee; // 物业费
    private TextView mHouseSaleAddress; // 售楼地址
    private TextView mHousePhone400; // 销售热线


    /**
     * Stores the detail in the arguments bundle so it survives re-creation of the fragment by the
     * framework.
     */
    public static XFHouseDescInfoFragment getInstance(HouseDetailOutOption houseDetail){

        XFHouseDescInfoFragment fragment = new XFHouseDescInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOUSE_DETAIL, houseDetail);
        fragment.setArguments(bundle);

        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.xf_house_detail_desc_info_layout;
    }

    /**
     * Every lookup must finish here, because updateViews calls setText on each field without a
     * null check.
     */
    @Override
    public void initViews() {
        super.initViews();
        mContent = findViewById(R.id.contentContainer);
        mHouseDeveloper = (TextView) findViewById(R.id.houseDeveloper);
        mHouseOpeningDate = (TextView) findViewById(R.id.houseOpeningDate);
        mHouseEarliestDeliverRoomDate = (TextView) findViewById(R.id.houseEarliestDeliverRoomDate);
        mPropertyType = (TextView) findViewById(R.id.propertyType);
        mPropertyRights = (TextView) findViewById(R.id.propertyRights);
        mHouseType = (TextView) findViewById(R.id.houseType);
        mPropertyDecorate = (TextView) findViewById(R.id.propertyDecorate);
        mHouseAreaBuild = (TextView) findViewById(R.id.houseAreaBuild);
        mHouseAreaAll = (TextView) findViewById(R.id.houseAreaAll);
        mHousePlotRatio = (TextView) findViewById(R.id.housePlotRatio);
        mHouseCoveredRatio = (TextView) findViewById(R.id.houseCoveredRatio);
        mHouseHouseholds = (TextView) findViewById(R.id.houseHouseholds);
        mHouseParking = (TextView) findViewById(R.id.houseParking);
        mHousePropertyCompany = (TextView) findViewById(R.id.housePropertyCompany);
        mPropertyFee = (TextView) findViewById(R.id.propertyFee);
        mHouseSaleAddress = (TextView) findViewById(R.id.houseSaleAddress);
        mHousePhone400 = (TextView) findViewById(R.id.housePhone400);

    }

    @Override
    public void afterViews() {
        super.afterViews();

        // The argument is read before updateViews, because every row below dereferences it.
        mHouseDetailOutOption = (HouseDetailOutOption) getArgument(EXTRA_HOUSE_DETAIL);

        updateViews();
    }


    @Override
    public int getContentHeight() {
        // Returns 0 before initViews has run, otherwise the height of the whole container, so it
        // covers all rows.
        return null == mContent ? 0 : mContent.getHeight();
    }


    /***********************************************************************************************
     *  UI更新
     */
    private void updateViews(){

        // The overload is picked by each getter's return type: a String getter has empty or null
        // mapped to "--", and an int getter has 0 mapped to "--".
        mHouseDeveloper.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseDeveloper()));
        mHouseOpeningDate.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseOpeningDate()));
        mHouseEarliestDeliverRoomDate.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseEarliestDeliverRoomDate()));
        mPropertyType.setText(fommatTextFriendly(mHouseDetailOutOption.getPropertyType()));
        mPropertyRights.setText(fommatTextFriendly(mHouseDetailOutOption.getPropertyRights()));
        mHouseType.setText(fommatTextFriendly(mHouseDetailOutOption.getBuildingType()));
        mPropertyDecorate.setText(fommatTextFriendly(mHouseDetailOutOption.getPropertyDecorate()));
        mHouseAreaBuild.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseAreaBuild()));
        mHouseAreaAll.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseAreaAll()));
        mHousePlotRatio.setText(fommatTextFriendly(mHouseDetailOutOption.getHousePlotRatio()));
        mHouseCoveredRatio.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseCoveredRatio()));
        mHouseHouseholds.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseHouseholds()));
        mHouseParking.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseParking()));
        mHousePropertyCompany.setText(fommatTextFriendly(mHouseDetailOutOption.getHousePropertyCompany()));
        mPropertyFee.setText(fommatTextFriendly(mHouseDetailOutOption.getPropertyFee()));
        mHouseSaleAddress.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseSaleAddress()));

        // Only a non-empty number is rewritten. Both ASCII and full-width commas become 转, so
        // "4001234567,890" displays as "4001234567转890".
        if(!TextUtils.isEmpty(mHouseDetailOutOption.getHousePhone400())){

            mHousePhone400.setText(fommatTextFriendly(mHouseDetailOutOption.getHousePhone400()).replace(",", "转").replace("，", "转"));

        } else {
            // An empty hotline still goes through fommatTextFriendly, so the row shows "--".
            mHousePhone400.setText(fommatTextFriendly(mHouseDetailOutOption.getHousePhone400()));
        }
    }



    /**
     * TextUtils.isEmpty is true for both null and "", so both display as "--". Any other string is
     * returned unchanged.
     */
    private String fommatTextFriendly(String str){

        return TextUtils.isEmpty(str) ? "--" : str;
    }

    /**
     * Zero counts as no value. Any other number, negatives included, prints as is, so 120 becomes
     * "120".
     */
    private String fommatTextFriendly(int number){

        return number == 0 ? "--" : String.valueOf(number);
    }

}
