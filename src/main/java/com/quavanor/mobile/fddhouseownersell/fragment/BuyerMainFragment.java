/*
 * Hosts the buyer's house search screen, swapping a map child fragment, a second-hand list and a
 * new-house list inside the content_buyer container. initData creates all three children and shows
 * the map. The list toggle calls switchMode, which picks a list from the current city's support
 * type and the new-house radio button. showFragment then hides the previous child and shows or
 * adds the next one. Search, city choice and search results come back through onActivityResult,
 * which updates the search text and then forwards the result to whichever child is current.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.ChooseCityActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SearchHouseActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.support.BaseFragment2;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.prinonia.mobile.customer.fragment.HouseListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 买房用户主界面
 *
 */
public class BuyerMainFragment extends BaseFragment2 {
    /**
     * onClick picks the search request code by mode. onActivityResult passes the code unchanged to
     * the current child.
     */
    public static final int REQUEST_CODE_MAP_SEARCH = 0x1001;  //地图模式搜索
    public static final int REQUEST_CODE_LIST_SEARCH = 0x1002; //列表模式搜索
    public static final int REQUEST_CODE_CHOOSE_CITY = 0x1003; //选择城市

    @Bind(R.id.ll_search) LinearLayout ll_search;
    @Bind(R.id.ll_search_title) TextView ll_search_title;
    @Bind(R.id.iv_show_list) ImageView iv_show_list;
    @Bind(R.id.iv_search_close) ImageView iv_search_close;

    @Bind(R.id.tv_city) TextView tv_city;
    @Bind(R.id.tv_search) TextView tv_search;
    @Bind(R.id.ll_city) LinearLayout ll_city;
    @Bind(R.id.house_type_switch) RadioGroup typeSwitch;
    @Bind(R.id.item_0) RadioButton newHouseBtn;
    @Bind(R.id.item_1) RadioButton secondHouseBtn;

    /**
     * 二手房列表
     */
    public SecondHouseListFragment searchListFragment;
    /**
     * 新房列表
     */
    public HouseListFragment houseListFragment;
    private MapMainFragment mapFragment;

    /**
     * 当前选中的搜索结果
     */
    SearchHouseResultVo selectedSearchResult;
    private boolean pendingSearch = false;
    //是否地图模式
    boolean isMapMode = true;
    private int pageState = 0;

    boolean switchingType = false;

    /**
     * 当前显示的fragment
     */
    android.support.v4.app.Fragment currentFragment;
    /**
     * Created with this fragment and registered on typeSwitch in bindViews, so every check change,
     * including those made by checkHouseType, goes through it.
     */
    private RadioGroup.OnCheckedChangeListener typeSwitchListener=new BuyerMainCheckListener(this);;

    @Override
    public int getLayoutId() {
        return R.layout.buyer_main_fragment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        ll_search.setOnClickListener(this);
        iv_show_list.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
        typeSwitch.setOnCheckedChangeListener(typeSwitchListener);
        ll_city.setOnClickListener(this);
        tv_city.setText(CustomerApplication.getInstance().getCity().getName());
        // City names longer than two characters get the smaller size: a three-character name shows
        // at 13sp and a two-character name at 16sp.
        if(CustomerApplication.getInstance().getCity().getName().length()>2){
            tv_city.setTextSize(13);
        }else{
            tv_city.setTextSize(16);
        }
    }

    @Override
    public void initData() {
        super.initData();
        tv_city.setText(CustomerApplication.getInstance().getCity().getName());
        // The three children are kept for the fragment's lifetime. showFragment adds one to the
        // child manager when hasFragment does not find it, and otherwise only shows it.
        mapFragment = new MapMainFragment();
        searchListFragment = new SecondHouseListFragment();
        houseListFragment=new HouseListFragment();
        showFragment(mapFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment clears any selection on the map. The null check covers a call
        // before initData has created the map.
        if(hidden && mapFragment != null) {
            mapFragment.clearSelection();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchHouseActivity.class);
                // The search screen receives the mode through the flag extra, and the request code
                // records the same mode for the result.
                intent.putExtra("flag",isMapMode);
                if (isMapMode) {
                    AnalyticsUtils.onEvent(getActivity(), "地图_点击搜索框");
                    startActivityForResult(intent, REQUEST_CODE_MAP_SEARCH);
                } else {
                    AnalyticsUtils.onEvent(getActivity(), "列表_点击搜索框");
                    startActivityForResult(intent, REQUEST_CODE_LIST_SEARCH);
                }
                getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                break;
            case R.id.iv_search_close:
                tv_search.setText("");
                iv_search_close.setVisibility(View.GONE);
                // Only the second-hand list takes a search filter here. In the map or new-house
                // view, only the text and close icon are cleared.
                if(currentFragment instanceof SecondHouseListFragment){
                    ((SecondHouseListFragment)currentFragment).applySearch((SearchHouseResultVo)null);
                }
                break;
            case R.id.ll_city: { //切换城市
                AnalyticsUtils.onEvent(getActivity(), "地图_城市切换");
                final Intent selectCity = new Intent(getActivity(), ChooseCityActivity.class);
                selectCity.putExtra("isStart", true);
                startActivityForResult(selectCity, REQUEST_CODE_CHOOSE_CITY);
            }
            break;
            case R.id.iv_show_list: {
                // The toggle is decided by which child is showing, not by isMapMode. From the map
                // it switches to list mode (2); from either list it goes back to map mode (1).
                if (currentFragment instanceof MapMainFragment) { //显示列表
                    AnalyticsUtils.onEvent(getActivity(), "地图_点击列表");
                    switchMode(2);
                } else { //显示地图
                    AnalyticsUtils.onEvent(getActivity(), "列表_点击地图");
                    switchMode(1);
                }
            } break;
            default:
                break;
        }
    }

    /**
     *
     * @param tab 1 地图， 2列表
     */
    public void switchMode(int tab) {
        // Per the branches below, support type 1 means only new houses, 2 only second-hand, and
        // any other value both.
        int type = CustomerApplication.getInstance().getCity().getSupportType();
        switch (tab) {
            case 1: //地图
                isMapMode = true;
                tv_search.setText("");
                // Leaving list mode drops the selected result's filter from the second-hand list,
                // so the filter is not still applied when the list is shown again.
                if (selectedSearchResult != null) {
                    searchListFragment.applySearch((SearchHouseResultVo) null);
                }
                iv_show_list.setImageResource(R.drawable.ic_nav_list_selector);
                typeSwitch.setVisibility(View.INVISIBLE);
                showFragment(mapFragment);
                mapFragment.onTabSelected(type);
                break;
            case 2: //列表
                isMapMode = false;
                iv_show_list.setImageResource(R.drawable.ic_nav_map_selector);
                mapFragment.clearSelection();
                // Read before updateTypeSwitch, so when the city supports both kinds the list
                // shown follows the user's last radio choice.
                boolean isNewHouse = newHouseBtn.isChecked();
                if(type==2){ //只有二手房
                    showFragment(searchListFragment);
                }else if(type==1){ //只有新房
                    showFragment(houseListFragment);
                }else{ //新房二手房都有
                    if (!isNewHouse) {
                        showFragment(searchListFragment);
                    } else {
                        showFragment(houseListFragment);
                    }
                }
                updateTypeSwitch(type);
                // Checked again after updateTypeSwitch, which may have forced the choice. For
                // support type 1, checkHouseType(1) checks the new-house button, so the title 新房房源
                // replaces the search box.
                if (newHouseBtn.isChecked()) {
                    showSearchTitle("新房房源");
                }else{
                    showSearchBox();
                }
                break;
            default:
                break;
        }
        // Runs after either mode and also for an unknown tab, so every call ends with no selected
        // result, empty search text and a hidden close icon.
        selectedSearchResult = null;
        tv_search.setText("");
        iv_search_close.setVisibility(View.GONE);
    }

    /**
     * 显示某个Fragment
     */
    public void showFragment(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Asking for the child that is already current commits nothing. Otherwise the old child is
        // hidden rather than removed, so it keeps its state for the next switch.
        if(currentFragment != fragment){
            if(currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if(hasFragment(fragment)) {
                transaction.show(fragment);
            }else {
                transaction.add(R.id.content_buyer, fragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the host's state has
            // been saved. The cost is that the change is lost if that saved state is restored.
            transaction.commitAllowingStateLoss();
        }
        // Set even when nothing was committed, so currentFragment always names the last requested
        // child.
        currentFragment = fragment;
    }

    public Boolean hasFragment(android.support.v4.app.Fragment fragment){
        // Looks up by fragment.getId(), which is the container id the fragment was added with. A
        // fragment never added has id 0 and is expected not to be found, so showFragment adds it.
        android.support.v4.app.Fragment tempFragment = getChildFragmentManager().findFragmentById(fragment.getId());
        if (null != tempFragment) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换城市
        if(data != null && data.hasExtra("city")) {
            // A city change updates the header and children first. In list mode, switchMode(2)
            // then rebuilds the list for the new city's support type.
            onCityChanged();
            if(!(currentFragment instanceof MapMainFragment)) {
                switchMode(2);
            }
        }
        if(data != null && data.hasExtra("item")) {
            // The extra may yield null, so each use below checks selectedSearchResult first.
            selectedSearchResult = (SearchHouseResultVo)data.getSerializableExtra("item");
            // The name is shown only while the second-hand list is current. Otherwise the name is
            // blanked on the result object and the close icon stays hidden.
            if(currentFragment instanceof SecondHouseListFragment && selectedSearchResult!=null){
                tv_search.setText(selectedSearchResult.getName());
                iv_search_close.setVisibility(View.VISIBLE);
            }else{
                if(selectedSearchResult != null) {
                    selectedSearchResult.setName("");
                }
                iv_search_close.setVisibility(View.GONE);
            }
        }

        // Every result is forwarded with its original request code. currentFragment is first set
        // by initData's showFragment, so a result arriving before that would find it null.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isNetworkRequired() {
        // While the map is showing, the map child decides whether a network connection is needed.
        // Both list views always report true.
        if(currentFragment instanceof MapMainFragment) {
            return ((MapMainFragment) currentFragment).isNetworkRequired();
        }
        return true;
    }

    public void onCityChanged() {
        tv_city.setText(CustomerApplication.getInstance().getCity().getName());
        // The map is reset only when it exists and a city is set. The second-hand list loses its
        // search filter, so a result from the previous city is not kept.
        if(mapFragment != null && CustomerApplication.getInstance().getCity() != null) {
            mapFragment.resetWithSupportType();
        }
        if(searchListFragment != null) {
            searchListFragment.applySearch((SearchHouseResultVo) null);
        }
    }

    public void updateTypeSwitch(int type){
        // Type 3 and any unknown value show the radio group. Types 1 and 2 hide it with INVISIBLE,
        // which keeps its space, and force the matching button.
        if(type==3){
            typeSwitch.setVisibility(View.VISIBLE);
        }else if(type==1){
            typeSwitch.setVisibility(View.INVISIBLE);
            checkHouseType(1);
        }else if(type==2){
            typeSwitch.setVisibility(View.INVISIBLE);
            checkHouseType(2);
        }else{
            typeSwitch.setVisibility(View.VISIBLE);
        }
    }

    public void checkHouseType(int type) {
        // Set before changing the check, only when the check will actually change, so the
        // checked-change listener can tell a programmatic switch from a user tap; it is never reset here.
        switchingType = (type == 1 && !newHouseBtn.isChecked()) || (type == 2 && !secondHouseBtn.isChecked());
        switch(type)
        {
            case 1: //新房
                newHouseBtn.setChecked(true);
                break;
            case 2: //二手房
                secondHouseBtn.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * The title and the search box are toggled as a pair: showSearchTitle shows the fixed title
     * and hides the box, and showSearchBox does the reverse.
     */
    public void showSearchTitle(String title){
        ll_search_title.setText(title);
        ll_search_title.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.INVISIBLE);
    }

    public void showSearchBox(){
        ll_search.setVisibility(View.VISIBLE);
        ll_search_title.setVisibility(View.INVISIBLE);
    }

}
