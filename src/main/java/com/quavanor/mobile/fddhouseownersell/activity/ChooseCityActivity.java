/*
 * Shows every supported city in a list with a letter side bar and a located-city line, and returns
 * the city the user picks. onContentViewReady either uses the application's cached city list or
 * requests a new one. onSuccess, onFailure and onError each fall back to the cache where they can,
 * then call sortAndIndexCities, onPlayComplete and initLocator in that order. sortAndIndexCities
 * puts hot cities first under "#", sorts the rest by pinyin and builds the side-bar index. A pick
 * is stored in the new-house SDK, the application and AppPrefs, then either returned to the caller
 * or used to open MainTabActivity, depending on the isStart extra.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.CityListAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.widget.SideBar;
import com.prinonia.mobile.NewHouseSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as both the list's item click listener and the callback for the city-list request.
 */
public class ChooseCityActivity extends TitleBarActivity implements AdapterView.OnItemClickListener, ApiCallback<List<CityVo>>{
    /**
     * This is the list that is shown and clicked: hot cities first, then the rest sorted by
     * pinyin. sortAndIndexCities replaces it with the list it was given.
     */
    List<CityVo> cities = new ArrayList<CityVo>();  //所有城市
    /**
     * Set by the location callback, and stays null when locating fails or the located name matches
     * no city.
     */
    CityVo locatedCity = null;   //定位的城市
    /**
     * Comes from the "isStart" extra and defaults to true. True returns the pick to the caller,
     * while false opens MainTabActivity with it.
     */
    boolean isStart = true;

    LinearLayout loadingLayout;  //正在刷新界面
    TextView locationText;       //本地定位显示文字
    TextView relocateText;       //重新定位按键
    ListView cityListView;       //城市显示列表
    SideBar sideBar;             //字母排序器
    /**
     * Maps each side-bar letter, plus "#" for hot cities, to the list row where that group starts.
     */
    TreeMap<String, Integer> letterIndex;

    boolean locatedSuccess = false;
    LocationHelper locator;

    private Uri cityUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarVisible = false;
        super.onCreate(savedInstanceState);
        // When present, the uri is only passed on to MainTabActivity in returnResult.
        if (getIntent().hasExtra("uri")) {
            cityUri = getIntent().getParcelableExtra("uri");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_city_activity;
    }

    @Override
    protected void onTitleTextClick(View textView) {
        super.onTitleTextClick(textView);
        finish();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        getRightIconView().setClickable(false);
        this.setRightIcon(getResources().getDrawable(R.drawable.ic_city_close));

        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        locationText = (TextView) findViewById(R.id.tv_located_city);
        relocateText = (TextView) findViewById(R.id.tv_relocate);
        cityListView = (ListView) findViewById(R.id.list_city);
        cityListView.setOnItemClickListener(this);

        sideBar = (SideBar)findViewById(R.id.sideBar);
        TextView tv_sidebarIndex = (TextView) findViewById(R.id.tv_sideBarIndex);
        sideBar.setTextView(tv_sidebarIndex);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
    }

    /**
     * Finds the CityListAdapter even when the ListView wraps it, as it does when header or footer
     * views are added. If there is none yet it creates one over cities, and otherwise it refreshes
     * the existing one.
     */
    public void onPlayComplete() {
        ListAdapter adapter = cityListView.getAdapter();
        CityListAdapter cityListAdapter = null;

        if (adapter instanceof CityListAdapter) {
            cityListAdapter = (CityListAdapter) adapter;
        } else if (adapter instanceof WrapperListAdapter) {
            cityListAdapter = (CityListAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter();
        }

        if (cityListAdapter == null) {
            createAdapter();
        } else {
            cityListAdapter.notifyDataSetChanged();
        }
    }


    private void createAdapter() {
        CityListAdapter cityListAdapter = new CityListAdapter(this, cities);
        cityListView.setAdapter(cityListAdapter);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // Must be built before any call to loadCities, because loadCities calls
        // stateLayout.hideLoading. Its retry action is retryTask.
        stateLayout = new LoadingController(getSupportFragmentManager(), R.id.fr_root_container, retryTask);
        setTitle("选择城市");
        isStart = getIntent().getBooleanExtra("isStart", true);
        if (isStart) {
            this.titleBar.getLeftLayout().setVisibility(View.VISIBLE);
            this.titleBar.getLeftButton().setVisibility(View.VISIBLE);
        }else{
            this.titleBar.getLeftLayout().setVisibility(View.GONE);
        }

        // The city list is requested when the application is not ready or holds no cities.
        // Otherwise the cached list is shown at once.
        if( !CustomerApplication.getInstance().getReady()
                || (CustomerApplication.getInstance().getCities()==null )
                || CustomerApplication.getInstance().getCities().size()==0){
            loadCities();
        }else{
            loadingLayout.setVisibility(View.GONE);
            cityListView.setVisibility(View.VISIBLE);
            List<CityVo> cities = CustomerApplication.getInstance().getCities();

            sortAndIndexCities(cities);
            onPlayComplete();
            initLocator();    //城市加载完后，再开始定位
        }

        //重新定位
        relocateText.setOnClickListener(new LocateClickListener(this));
        //点击定位地址
        locationText.setOnClickListener(new CityItemClickListener(this));
    }

    private String requestTag = null;
    public void loadCities(Object... params) {
        // Cancels the previous city request by its tag, so after a retry only the newest request
        // can call back.
        if( !TextUtils.isEmpty(requestTag)){
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Hides the controller's failure view while this screen's own loading layout is showing.
        stateLayout.hideLoading();
        requestTag = FddApiClient.getInstance(this).requestCityList(this);
    }

    /**
     * Changes the list it is given in place: hot cities are removed, the rest are sorted and the
     * hot cities are put back in front. Afterwards cities refers to that same list object.
     */
    private void sortAndIndexCities(List<CityVo> citiesOrigin) {
        hotCities = new ArrayList<>();

        //提出热点城市
        for(int index = 0; index < citiesOrigin.size() ; index++ ){
            CityVo cityHot = citiesOrigin.get(index);
            // Each hot city gets "#" as its first word and its pinyin. The index-- after removal
            // makes the loop check the element that slides into this slot, so [A hot, B, C hot] is
            // visited A, B, C and leaves [B].
            if( cityHot.getIsHot() == 1){
                cityHot.setFirstWord("#");
                cityHot.setPinyin("#");
                hotCities.add(cityHot);
                citiesOrigin.remove(cityHot);
                index--;
            }
        }

        // With fewer than two other cities, nothing is sorted, no first words are set and the side
        // bar keeps its old letters, but the hot cities are still put in front.
        if (citiesOrigin != null && citiesOrigin.size() >= 2) {

            for(CityVo city :citiesOrigin) {

                if (TextUtils.isEmpty(city.getPinyin())){
                    // The pinyin comes only from the name's first character, joining every reading
                    // the library returns for it.
                    city.setPinyin(joinPinyin(net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(city.getName().charAt(0))));   //取汉字对应的字母数组拼接
                }

                // The first word is the first pinyin letter in upper case, so "beijing" gives "B".
                city.setFirstWord(city.getPinyin().substring(0, 1).toUpperCase());
            }

            Collections.sort(citiesOrigin, new CityPinyinComparator(this));

            letterIndex = new TreeMap<String, Integer>();

            // With hot cities present, "#" maps to 0 and each letter to its first city's row,
            // counted after the hot cities that are put in front of the list below.
            if( hotCities.size() !=0 ){
                letterIndex.put("#",0);
                // Example: with two hot cities and the others sorted as Anqing, Beijing, Baoding,
                // the index is "#"→0, "A"→2 and "B"→3, because index - 1 is the row within the
                // sorted cities.
                for(int index = 1 ; index < citiesOrigin.size() +1 ; index++ ){
                    CityVo city = citiesOrigin.get(index-1);
                    if (!letterIndex.containsKey(city.getFirstWord())) {
                        letterIndex.put(city.getFirstWord(), index - 1 + hotCities.size());
                    }
                }
            }else{
                // Without hot cities, each letter maps to the row of its first city in the sorted
                // list.
                for (int i = 0; i < citiesOrigin.size() ; i++) {
                    CityVo city = citiesOrigin.get(i);
                    if (!letterIndex.containsKey(city.getFirstWord())) {
                        letterIndex.put(city.getFirstWord(), i);
                    }
                }
            }

            // The TreeMap returns its keys sorted, and "#" comes before the letters because its
            // character code is lower.
            sideBar.setLetters(letterIndex.keySet());

            /**
             * 对cities进行添加hotCities数据，用以在对应界面的显示
             */
            cities = citiesOrigin;
            // The hot cities go back in front, which is why the index above shifts every letter by
            // their count.
            cities.addAll(0, hotCities);
        } else {
            cities = citiesOrigin;
            cities.addAll(0, hotCities);
        }

    }

    private String joinPinyin(String[] pinyinArray) {
        // The first reading is always used, later empty readings are skipped and the result is
        // lower-cased, so {"Zhong1", "zhong4"} gives "zhong1zhong4".
        StringBuffer pinyinBuffer = new StringBuffer(pinyinArray[0]);
        int length = pinyinArray.length;

        for (int i = 1;i<length; i++) {
            if( TextUtils.isEmpty(pinyinArray[i]) ) continue;
            pinyinBuffer.append(pinyinArray[i]);
        }

        return pinyinBuffer.toString().toLowerCase();
    }


    @Override
    public void onSuccess(List<CityVo> cities, String errorNo, String errorMsg)  {
        CustomerApplication.getInstance().setReady(true);

        hotCities = new ArrayList<CityVo>();

        //先进行配置文件的存储
        AppPrefs.setCityList(cities);

        //然后再存在于内存中
        CustomerApplication.getInstance().setCities(cities);

        cityListView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        stateLayout.hideLoading();
        sortAndIndexCities(cities);  /** 对城市列表进行拼音排序和索引 **/
        onPlayComplete();
        initLocator();    //城市加载完后，再开始定位
    }

    @Override
    public void onFailure(List<CityVo> data, String errorNo, String errorMsg) {
        // Any cached list, even an empty one, is shown instead of the failure view. Without a
        // cache, the server's message is shown as a toast when there is one, and then the failure
        // view appears.
        if (CustomerApplication.getInstance().getCities() != null) {
            CustomerApplication.getInstance().setReady(true);

            List<CityVo> cities = CustomerApplication.getInstance().getCities();

            hotCities = new ArrayList<CityVo>();

            cityListView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            stateLayout.hideLoading();

            sortAndIndexCities(cities);  /** 对城市列表进行拼音排序和索引 **/
            onPlayComplete();
            initLocator();    //城市加载完后，再开始定位
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                showToast(errorMsg);
            }
            stateLayout.showLoadFailed();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        List<CityVo> cities = CustomerApplication.getInstance().getCities();
        // Unlike onFailure, a network error falls back to the cache only when it holds at least
        // one city, and it shows no toast.
        if (cities != null && cities.size()>0) {
            CustomerApplication.getInstance().setReady(true);

            hotCities = new ArrayList<CityVo>();

            cityListView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            stateLayout.hideLoading();

            sortAndIndexCities(cities);  /** 对城市列表进行拼音排序和索引 **/
            onPlayComplete();
            initLocator();    //城市加载完后，再开始定位
        } else {
            loadingLayout.setVisibility(View.GONE);
            stateLayout.showLoadFailed();
        }
    }


    /**
     * Assigned in onContentViewReady. loadCities and the result callbacks use it, so they depend
     * on that method having run first.
     */
    protected LoadingController stateLayout = null;

    List<CityVo> hotCities = new ArrayList<>();

    /**
     * Created along with the activity, so it already exists when onContentViewReady hands it to
     * the LoadingController.
     */
    protected Runnable retryTask = new LoadCitiesTask(this);

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is used directly as an index into cities, so this depends on the
        // adapter showing that list in the same order, hot cities first.
        CityVo city = cities.get(i);
        //设置给SDK
        NewHouseSDK.getInstance().setCityId(city.getCityId());
        NewHouseSDK.getInstance().setCityName(city.getName());
        selectCity(city);
    }

    /**
     * Keeps the pick in the application and in AppPrefs before returning it.
     */
    void selectCity(CityVo city) {
        CustomerApplication.getInstance().setCity(city);
        AppPrefs.setCityVo(city);
        returnResult(city);
    }

    void returnResult(CityVo city){
        // Returns RESULT_OK with the city under "city", which is the extra
        // BuyerMainActivity.onActivityResult checks for.
        if( isStart) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
        }
        else{
            // Otherwise opens MainTabActivity with the city and any uri given at launch, then
            // closes this screen.
            Intent intent= new Intent(ChooseCityActivity.this, MainTabActivity.class);
            intent.putExtra("city", city);
            if (cityUri != null) {
                intent.putExtra("uri", cityUri);
            }
            startActivity(intent);
            finish();
        }
    }


    /**
     * Each call creates a new LocationHelper. It runs after every successful fill of the list.
     */
    public void initLocator(){
        locator = new LocationHelper(this);
        locator.setCallback(new CityLocateCallback());
        locator.startLocate();
    }

    private void loadTestData() { //测试使用
        cities = CityVo.getTestData();
    }

    public class CityLocateCallback implements LocationHelper.LocationCallback {
        @Override
        public void onLocated(boolean success, BDLocation location) {
            // On success, the located text is set inside parseLocatedCity. On failure, a failure
            // message is shown along with the relocate button.
            if( success){
                locatedSuccess = true;
                locatedCity = parseLocatedCity(location);
            }else{
                locationText.setText("定位失败");
                relocateText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns null and leaves the located text unchanged when the city name is null or empty.
         */
        private CityVo parseLocatedCity(BDLocation location) {
            CityVo cityUsed =null;
            //处理定位的城市
            if(location.getCity() !=null ){
                String cityName = location.getCity();
                if( cityName.equals("")) return cityUsed;

                //删掉后面的“市”，再应用
                cityName =  cityName.replaceAll("市","");

                // By this point replaceAll has removed every "市" in the name, not only a trailing
                // one, so "上海市" becomes "上海" before the lookup.
                cityUsed = CustomerApplication.getInstance().findCityByName(cityName);
                // A name with no matching city is still shown, with a not-yet-open suffix, and
                // null is returned.
                if(cityUsed != null){
                    locationText.setText( cityName );
                }else{
                    locationText.setText( cityName + "(暂未开放)") ;
                }

            }
            return cityUsed;
        }
    }

}
