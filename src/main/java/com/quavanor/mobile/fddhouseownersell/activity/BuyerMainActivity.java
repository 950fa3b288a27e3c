/*
 * Runs the buyer search screen: a title bar with a search box above one content fragment, which is
 * either a map or a second-hand house list, picked once from the launching intent's fragmentType.
 * Clicking the box opens SearchHouseActivity for a result. onActivityResult reads back a chosen
 * city or a search item, updates the box and its clear icon, then passes every result on to the
 * shown fragment. switchFragment records the shown fragment in currentFragment, and the click,
 * result and back handlers test its type to decide what to do. Fragments call the public title
 * methods to swap the box for a plain title or to hide the bar.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.fragment.MapMainFragment;
import com.quavanor.mobile.fddhouseownersell.fragment.SecondHouseListFragment;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.prinonia.mobile.customer.fragment.HouseListFragment;
import com.prinonia.mobile.customer.ui.ACT_NewHouseList;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 搜房主页面
 * 包含地图和列表两种模式
 */
public class BuyerMainActivity extends BaseActivity2 {

    private boolean isSearchPending = false;
    public final static int REQUEST_MAP_SEARCH = 4097;  //地图把搜索界面跳转出去的请求码
    public final static int REQUEST_LIST_SEARCH = 4098; //列表上把搜索界面跳转出去的请求号
    public final static int REQUEST_SEARCH_EXTRA = 4099;

    //标题部分
    @Bind(R.id.ll_buyer_title)
    FrameLayout ll_buyer_title;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ll_search_title)
    TextView ll_search_title;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_search_close)
    ImageView iv_search_close;
    @Bind(R.id.tv_search)
    TextView tv_search;

    /**
     * Holds the search item from the launching intent's "item" extra or from a later search
     * result, and switchMode resets it to null.
     */
    SearchHouseResultVo searchResult;    //结果条目
    Fragment currentFragment;       //当前显示的fragment

    /**
     * Chooses the request code and analytics event used when the search box is clicked, and goes
     * to the search screen as the "flag" extra.
     */
    boolean isMapMode = true; //正在处于地图模式

    private int pendingState = 0;

    /**
     * True only when the launching intent carried an item with a non-empty name, and
     * onContentViewReady then applies that item to the second-hand list.
     */
    boolean hasSearchItem = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_buyer_main;
    }

    private MapMainFragment mapFragment;
    public SecondHouseListFragment searchFragment;
    public HouseListFragment houseListFragment;
    /**
     * Read from the "fragmentType" extra: 1 is the map, 2 the new-house list and 3 the second-hand
     * list. Any other value, including the default 0 when the extra is missing, closes the screen.
     */
    int fragmentType =0; //fragment 类型
    /**
     * Goes to the search screen as the "type" extra, and onContentViewReady sets it to 3, 1 or 2
     * to match the fragment type.
     */
    public int searchType = 2;

    @Override
    public void bindViews() {
        super.bindViews();
        ll_search.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Only a non-null item with a non-empty name fills the box and shows the clear icon.
        // Otherwise the box stays as laid out and hasSearchItem stays false.
        if (getIntent().hasExtra("item")){
            searchResult = (SearchHouseResultVo) getIntent().getSerializableExtra("item");
            if (searchResult!=null && !TextUtils.isEmpty(searchResult.getName())){
                tv_search.setText(searchResult.getName());
                iv_search_close.setVisibility(View.VISIBLE);
                hasSearchItem = true;
            }
        }
    }
    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        if (getIntent().hasExtra("fragmentType")){
            fragmentType = getIntent().getIntExtra("fragmentType",0);
        }

        // Each case sets isMapMode and searchType before anything reads them. Case 2 adds no
        // fragment and starts ACT_NewHouseList instead, so currentFragment stays null,
        // onActivityResult forwards to nothing and the clear button's list reset is skipped.
        switch (fragmentType){
            case 1: //地图
                searchType  = 3;
                isMapMode = true;
                mapFragment = new MapMainFragment();
                switchFragment(mapFragment);
                break;
            case 2: //新房
                isMapMode = false;
                startActivity(new Intent(BuyerMainActivity.this, ACT_NewHouseList.class));
                searchType = 1;
                break;
            case 3: //二手房
                searchType = 2;
                isMapMode = false;
                searchFragment = new SecondHouseListFragment();
                switchFragment(searchFragment);
                // The search is applied right after the fragment goes to switchFragment, so the
                // list starts filtered by the item from the intent.
                if (hasSearchItem){
                    searchFragment.applySearch(searchResult);
                }
                break;
            default:
                finish();
                showToast("参数错误");
                break;
        }

    }

    @Override
    public void onClick(View view) {

        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:

                Intent intentSearch = new Intent(getActivity2(), SearchHouseActivity.class);
                intentSearch.putExtra("flag", isMapMode);
                intentSearch.putExtra("type",searchType);
                // The box's current text goes along as a CharSequence keyword, so an empty box
                // sends an empty one.
                intentSearch.putExtra("keyword",tv_search.getText()); //历史搜索
                // Map mode uses REQUEST_MAP_SEARCH and list mode uses REQUEST_LIST_SEARCH. Either
                // code comes back through onActivityResult, which passes it unchanged to the
                // current fragment.
                if (isMapMode) {
                    AnalyticsUtils.onEvent(getActivity2(), "地图_点击搜索框");
                    startActivityForResult(intentSearch, this.REQUEST_MAP_SEARCH);
                } else {
                    AnalyticsUtils.onEvent(getActivity2(), "列表_点击搜索框");
                    startActivityForResult(intentSearch, this.REQUEST_LIST_SEARCH);
                }

                // Called right after startActivityForResult, so the given open and close
                // animations replace the default ones for this transition.
                getActivity2().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);

                break;
            case R.id.iv_search_close: //点击关闭按钮
                tv_search.setText("");
                iv_search_close.setVisibility(View.GONE);
                // Only the second-hand list is told to drop its search. In map mode the box is
                // just emptied.
                if (currentFragment instanceof SecondHouseListFragment){
                    ((SecondHouseListFragment)currentFragment).applySearch((SearchHouseResultVo)null);
                }
                break;
            default:
                break;

        }
    }


    /**
     * 进行切换
     * @param index 1-切换到地图 2-切换到列表
     */
    public void switchMode(int index){
        // Holds the current city's support type, which the map fragment receives through
        // onTabSelected.
        int currentCityId =  CustomerApplication.getInstance().getCity().getSupportType();

        switch (index){
            case 1:
                isMapMode = true;
                tv_search.setText("");
                // The list's search is cleared only while a search item is held, and this happens
                // before the map is shown.
                if (searchResult!=null){
                    searchFragment.applySearch((SearchHouseResultVo)null);
                }
                switchFragment(mapFragment);
                mapFragment.onTabSelected(currentCityId);
                break;
            case 2:
                isMapMode = false;
                // Mode 2 switches no fragment here. It only marks list mode and clears any
                // selection on the map.
                if (mapFragment != null){
                    mapFragment.clearSelection();
                }
                break;
        }

        // Whatever index was given, the method ends with no search item, an empty box and a hidden
        // clear icon. An index other than 1 or 2 does only this reset.
        searchResult = null;

        tv_search.setText("");
        iv_search_close.setVisibility(View.GONE);
    }


    /**
     * 切换fragment
     * @param fragment
     */
    public void switchFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When the fragment passed in is already shown, nothing is added to the transaction and
        // nothing is committed; only currentFragment is assigned again.
        if(currentFragment != fragment){
            if(currentFragment != null){
                transaction.hide(currentFragment); //隐藏老的
            }

            // A fragment already in the manager is shown again rather than added a second time, so
            // a hidden map or list keeps its state across switches.
            if(isFragmentAdded(fragment)){
                transaction.show(fragment);
            }else{
                transaction.add(R.id.content_buyer, fragment);
            }
            // commitAllowingStateLoss lets the switch run even after the activity's state has been
            // saved, at the cost that the change may be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
        currentFragment = fragment;

    }


    public Boolean isFragmentAdded(Fragment fragment){
        // Looks the fragment up by its own id in the support fragment manager, and any hit counts
        // as added.
        return !(getSupportFragmentManager().findFragmentById(fragment.getId()) == null);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        //处理城市选择
        if(data!=null && data.hasExtra("city")){

            // A city result first resets the map and list searches. When the list is showing, it
            // then goes through switchMode(2), which also empties the box and hides the clear
            // icon.
            resetSearchState();
            if( !(currentFragment instanceof MapMainFragment)){
                switchMode(2);
            }

       }

        //处理搜索间的跳转
        if (data!=null && data.hasExtra("item")){
            searchResult = (SearchHouseResultVo)data.getSerializableExtra("item");
            // The item's name is shown only on the second-hand list. In every other case the
            // returned item's name is set to empty, the clear icon is hidden and the box text is
            // left as it was.
            if(currentFragment instanceof SecondHouseListFragment && searchResult!=null){
                tv_search.setText(searchResult.getName());
                iv_search_close.setVisibility(View.VISIBLE);
            }else{ //地图
                searchResult.setName("");
                iv_search_close.setVisibility(View.GONE);
            }
        }

        // Every result reaches the current fragment, if any, including ones already handled above.
        if (currentFragment != null){
            currentFragment.onActivityResult(requestCode,resultCode,data);
        }


    }

    @Override
    public void onBackPressed() {
        // On the map, back leaves the screen only when isNetworkRequired returns true, and
        // otherwise the press does nothing. Any other fragment, or none, gets the normal back
        // behaviour.
        if( currentFragment instanceof MapMainFragment){
            if( ((MapMainFragment)currentFragment).isNetworkRequired()){
                super.onBackPressed();
            }
        }
        else{
            super.onBackPressed();
        }
    }
    /**
     * 切换时复原状态
     */
    public void resetSearchState(){
        //更新地图的城市数据
        if(mapFragment!=null && CustomerApplication.getInstance().getCity() !=null){
            // Runs only when a map fragment exists and the application has a current city.
            mapFragment.resetWithSupportType();
        }

        //更新列表搜索界面
        if (searchFragment!=null ){
            // A null item clears any search on the second-hand list.
            searchFragment.applySearch((SearchHouseResultVo)null);
        }

    }

    /**
     * 显示搜索的title
     */
    public void showSearchTitle(String text){
        ll_search_title.setText(text);
        ll_search_title.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the box's space in the layout, so the title takes its place without the
        // bar changing size. showSearchBox reverses both views.
        ll_search.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示搜索框
     */
    public void showSearchBox(){
        ll_search.setVisibility(View.VISIBLE);
        ll_search_title.setVisibility(View.INVISIBLE);
    }

    public void hideTitleBar(){
        // GONE removes the whole title bar from the layout, unlike the INVISIBLE used when
        // swapping the box and the title.
        ll_buyer_title.setVisibility(View.GONE);
    }
    public void showTitleBar(){
        ll_buyer_title.setVisibility(View.VISIBLE);
    }

}
