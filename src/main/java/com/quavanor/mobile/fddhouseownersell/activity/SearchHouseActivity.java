/*
 * House search screen. searchHouses sends a keyword to the server after cancelling the previous
 * request by its tag, and the results come back through a callback into the result list. A clicked
 * result either opens a detail or list screen, or is handed back to the calling screen. Each
 * picked result name goes into a most-recent-first history of at most ten entries. That history is
 * serialised to a cache file and shown in a record list with a clear footer. markGroupFirstItems
 * moves type 4 results to the front and flags the first item of each group.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.prinonia.mobile.NewHouseSDK;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchHouseActivity extends BaseActivity2 {

    /**
     * Passed to Logger.reportException in highlightKeyword. bindViews replaces the initial true
     * with the intent's "flag" extra, which defaults to false.
     */
    private boolean flag=true;
    private String keyword;

    /**
     * Set in bindViews to searchHistory.data under the app cache directory; it is empty until
     * then.
     */
    private String historyFilePath="";

    LinearLayout searchPage1;
    LinearLayout searchPage2;
    TextView hotSearchTitle;
    LinearLayout hotSearchContainer;

    LinearLayout recordContainer;
    EditText searchInput;
    Button cancelButton;
    ListView recordList;
    SimpleAdapter recordAdapter;
    /**
     * Most recent entry first. Each entry is a map whose single key, "record", recordAdapter
     * displays. The adapter holds this exact list, so after initRecordList the list is changed in
     * place and never replaced.
     */
    LinkedList<Map<String, Object>> searchRecords=new LinkedList<Map<String, Object>>();
    /**
     * Cap on the number of history entries that saveSearchRecord keeps.
     */
    final int maxRecordCount=10;
    @Bind(R.id.iv_search_close)
    ImageView iv_search_close;

    LinearLayout resultTitleContainer;
    TextView resultTitle;

    ListView resultList;
    AppendableListAdapter resultAdapter;
    List<SearchHouseResultVo> searchResults=new LinkedList<SearchHouseResultVo>();

    boolean loading = false;
    boolean hasMore = false;
    /**
     * True only when the "hasSearch" extra is true. onResultItemClick uses it to choose between
     * navigating away and returning a result.
     */
    boolean standalone = false;
    /**
     * Search type sent with requestHouseSearchHints; taken from the "type" extra, default 2.
     */
    int searchType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_house;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Must be set before initRecordList, which reads the history from this path.
        historyFilePath=getApplication().getCacheDir().getPath() + "/searchHistory.data";

        flag=getIntent().getBooleanExtra("flag",false);
        keyword=getIntent().getStringExtra("keyword");
        searchPage1 = (LinearLayout) findRequiredView(R.id.ll_search_house_page1);
        searchPage2 = (LinearLayout) findRequiredView(R.id.ll_search_house_page2);

        searchInput = (EditText) findRequiredView(R.id.edt_input);
        searchInput.addTextChangedListener(textWatcher);

        cancelButton = (Button) findRequiredView(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        iv_search_close.setOnClickListener(this);

        initHotSearch();//热门搜索词条
        initRecordList();//搜索记录列表
        initResultList();//搜索结果列表

    }



    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // Read after bindViews, so every later search request uses the caller's type.
        searchType = getIntent().getIntExtra("type", 2);
        if (!TextUtils.isEmpty(keyword)) {
            // setText fires the text watcher's callbacks, and setSelection puts the cursor after
            // the prefilled keyword.
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
        }
        if (getIntent().hasExtra("hasSearch")) {
            standalone = getIntent().getBooleanExtra("hasSearch", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On each focus gain the input takes focus and the soft keyboard is forced visible.
        if (hasFocus) {
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Created when the activity object is constructed, so it already exists when bindViews
     * attaches it to searchInput.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Adds the footer that holds the clear-history link, which onClick handles through
     * R.id.tv_clear_record. initRecordList calls this before setAdapter, because older Android
     * versions accept footers only when they are added before the adapter.
     */
    private void addRecordFooter()
    {
        View v=View.inflate(this,R.layout.search_house_recorder_list_footer,null);

        View tv = v.findViewById(R.id.tv_clear_record);
        tv.setOnClickListener(this);

        recordList.addFooterView(v);
    }

    private void initRecordList()
    {
        recordContainer=(LinearLayout) findRequiredView(R.id.ll_search_record_list_container);

        recordList=(ListView) findRequiredView(R.id.lv_search_record_list);
        // The history container is shown only when at least one stored record was loaded.
        searchRecords=loadRecordsFromFile();
        if(searchRecords == null){
            searchRecords = new LinkedList<Map<String,Object>>();
        }

        if(!searchRecords.isEmpty()) {
            recordContainer.setVisibility(View.VISIBLE);
        }else{
            recordContainer.setVisibility(View.GONE);
        }

        // Copies each entry's "record" value into tv_search_list_item.
        recordAdapter = new SimpleAdapter(this,
                searchRecords,
                R.layout.item_search_record_list,
                new String[] { "record"},
                new int[]{R.id.tv_search_list_item});

        addRecordFooter();

        recordList.setAdapter(recordAdapter);
        recordList.setOnItemClickListener(new SearchSuggestionClickListener(this));
    }

    private void saveSearchRecord(String record)
    {
        // Empty or null names are ignored.
        if (!TextUtils.isEmpty(record)) {
            Map<String, Object> item=new HashMap<String, Object>();
            item.put("record", record);
            // HashMap equality compares contents, so an older map with the same text is found and
            // moved to the front rather than stored twice.
            if (searchRecords.contains(item)) {
                searchRecords.remove(item);
                searchRecords.addFirst(item);
            }else{
                // With maxRecordCount at 10, a full list drops its oldest entry first: size 10,
                // then removeLast gives 9, then addFirst gives 10 again.
                if (searchRecords.size() > maxRecordCount - 1) {
                    searchRecords.removeLast();
                }
                searchRecords.addFirst(item);
            }

            // The whole list is rewritten to the file on every save; then the adapter is notified
            // and the container is shown.
            saveRecordsToFile(searchRecords);
            recordAdapter.notifyDataSetChanged();
            recordContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存搜索记录到文件
     */
    private void saveRecordsToFile(List<Map<String, Object>> records){
        File file = new File(historyFilePath);

        try {
            if(!file.exists()){
                file.createNewFile();
            }

            //io流
            FileOutputStream outStream = new FileOutputStream(file);
            // Overwrites the file with the serialised list. Any I/O or serialisation error is
            // printed, and the history then lives only in memory.
            ObjectOutputStream oos = new ObjectOutputStream(outStream);
            oos.writeObject(records);
            oos.flush();
            oos.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从存储文件读取记录
     */
    @SuppressWarnings("unchecked")
    private LinkedList<Map<String, Object>> loadRecordsFromFile(){
        // Starts as an empty list, so a missing file, an empty file or any read or cast error all
        // give an empty history. The method never returns null.
        LinkedList<Map<String, Object>> records = new LinkedList<Map<String, Object>>();

        try {
            File file = new File(historyFilePath);
            if(file.exists()){
                //io
                FileInputStream inputStream = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(inputStream);

                // The length check skips readObject on an empty file, which would otherwise throw.
                records = file.length()>0?(LinkedList<Map<String,Object>>)ois.readObject():records;

                ois.close();
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return records;
    }

    private void initHotSearch()
    {
        hotSearchTitle=(TextView) findRequiredView(R.id.tv_hot_search_title);
        hotSearchContainer=(LinearLayout)findRequiredView(R.id.ll_hot_search_container);

        // Both hot-search views are hidden here, and nothing in this class makes them visible
        // again.
        hotSearchTitle.setVisibility(View.GONE);
        hotSearchContainer.setVisibility(View.GONE);
    }

    private void closeActivity(View view){
        this.finish();
    }

    private List<String> buildPlaceholderList(){
        List<String> placeholders=new ArrayList<String>();
        placeholders.add("");
        placeholders.add("");
        placeholders.add("");
        placeholders.add("");
        placeholders.add("");
        return placeholders;
    }


    private void initResultList(){
        resultList=(ListView) findRequiredView(R.id.lv_search_result_list);

        resultTitleContainer=(LinearLayout) findRequiredView(R.id.ll_search_result_title_container);
        resultTitle=(TextView) findRequiredView(R.id.tv_search_result_title);

        // Results start empty before SearchResultAdapter is attached to the list.
        searchResults.clear();

        resultAdapter = new SearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);
    }

    /**
     * 当点击搜索结果中的列表项时触发此方法<br/>
     * 如果当前页面是以独立页面打开的<br/>
     *          则跳转到相应的列表或者详情<br/>
     * 如果不是(即当前页面依附于某个主页面), 直接返回一个单一的搜索结果对象<br/>
     * @param v 列表项的view
     */
    void onResultItemClick(View v){
        // The result object is read from the item view's tag under key R.raw.tag_0.
        SearchHouseResultVo result= (SearchHouseResultVo) v.getTag(R.raw.tag_0);
        // Picking a result also records its name in the search history.
        saveSearchRecord(result.getName());


        if(standalone){
            // Type 1 opens a detail through NewHouseSDK with the result's id and name. Every other
            // type opens BuyerMainActivity with the item and fragmentType 3.
            if(result.getType() == 1){
                NewHouseSDK.getInstance().startHouseDetail(result.getId(),result.getName());
            }else {
                Intent intent = new Intent(getActivity2(), BuyerMainActivity.class);
                intent.putExtra("item", result);
                intent.putExtra("fragmentType", 3);
                startActivity(intent);
            }
        }else{
            // When the screen is embedded in another, the chosen result goes back to the caller as
            // "item" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("item", result);
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    /**
     * 从服务器加载搜索结果, 结果由回调处理
     *
     * @param keyword 搜索关键字
     * @return 空列表
     */
    List<SearchHouseResultVo> searchHouses(String keyword){
        List<SearchHouseResultVo> houseList=new ArrayList<SearchHouseResultVo>();
        // An empty keyword sends nothing. A null keyword passes this check, but URLEncoder.encode
        // then throws and the catch below prints the error.
        if (!"".equals(keyword)) {  //请求搜索
            // Cancels the earlier request by its tag before a new one is issued.
            if (!TextUtils.isEmpty(requestTag)) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
            }
            try {
                // The server gets the keyword URL-encoded as UTF-8, while SearchHouseCallback gets
                // it unencoded. The returned tag is kept for the next cancellation.
                requestTag = FddApiClient.getInstance(getActivity2()).requestHouseSearchHints(searchType,
                        URLEncoder.encode(keyword, "utf-8"),
                        new SearchHouseCallback(this, keyword));
            } catch (Exception e) {
                e.printStackTrace();
            }
            loading = false;
        }
        // Always empty; search results arrive only through the callback.
        return houseList;
    }



    /**
     * Tag of the most recent request; empty before any request has been sent.
     */
    String requestTag = "";

    public Spanned highlightKeyword(String name, String keyword) {
        Spanned text= new SpannableString(name);
        try {
            // replaceAll treats keyword as a regular expression. For example, name "Park View"
            // with keyword "View" becomes "Park <font color='#F25824'>View</font>", which
            // Html.fromHtml renders in colour. A keyword with invalid regex syntax throws, and the
            // plain name is returned instead.
            String replaced = name.replaceAll(keyword, "<font color='#F25824'>" + keyword + "</font>");
            text = Html.fromHtml(replaced);
        } catch (Exception e) {
            Logger.reportException(e, flag);
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to NBSEventTrace before normal handling.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch(v.getId()){
            case R.id.iv_search_close:
                // Clearing the text fires the text watcher just as a manual edit would.
                searchInput.setText("");
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_clear_record:
            {
                //清空历史纪录
                searchRecords.clear();
                // The list is cleared in place so the adapter keeps its reference. Deleting the
                // file makes the next loadRecordsFromFile return an empty history.
                recordAdapter.notifyDataSetChanged();
                File file = new File(historyFilePath);
                if(file.exists()){
                    file.delete();
                }
                recordContainer.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }









    /**
     * 标记按组第一项<br/>
     * 1. 标记同组头元素<br/>
     * 2. 标记普通元素<br/>
     */
    static List<SearchHouseResultVo> markGroupFirstItems(List<SearchHouseResultVo> results){
        // Type 4 items are inserted at index headCount, so they keep their input order ahead of
        // every other item; all other types are appended in input order. Example: [A(1), B(4),
        // C(2), D(4)] gives [B, D, A, C], with B and A flagged as group firsts.
        List<SearchHouseResultVo> newList = new LinkedList<SearchHouseResultVo>();
        int headCount = 0;
        int bodyCount = 0;
        try {
            for(SearchHouseResultVo vo: results){
                switch (vo.getType()) {
                    case 4:
                        // The flag is set on the caller's own objects, so the input list's items
                        // are changed too.
                        vo.setGroupFirstItem(headCount == 0);
						//类型 4 的条目按顺序排在列表最前面
						if (newList.size() > headCount) {
                            newList.add(headCount, vo);
						} else {
                            // When newList holds only type 4 items, index headCount equals its
                            // size, so appending puts the item at the same place.
                            newList.add(vo);
                        }
                        headCount++;
                        break;

                    case 1: case 2: case 3: default:
                        vo.setGroupFirstItem(bodyCount == 0);
                        newList.add(vo);
                        bodyCount++;
                        break;
                }
            }

            // With no type 4 group, the first remaining item is unflagged. For example, [A(1),
            // C(2)] ends with neither item flagged.
            if(headCount == 0 && newList.size()>0){
                SearchHouseResultVo vo = newList.get(0);
                vo.setGroupFirstItem(false);
            }
        } catch (Exception e) {
            // If results or any element is null, the error is reported and the partly built list
            // is returned.
            Logger.reportException(e, false);
        }
        return newList;
    }

}
