/*
 * Search screen where the user types a block name, sees matching results from the server and picks
 * one, with a saved history of past picks. bindViews sets the history file path, attaches the text
 * watcher, loads saved records into the record list and builds the result list with its add
 * footer. onContentViewReady then reads the isAdd extra, which decides which request searchBlocks
 * sends. Picking a result saves its name to the history and returns the item with RESULT_OK, while
 * the add footer returns a new item named after the typed text with RESULT_FIRST_USER. The history
 * is a LinkedList of single-entry maps, serialized whole to a cache file after each change.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.SearchHouseResultAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityHousePublishSearchBlock extends TitleBarActivity {
    @Bind(R.id.fl_search_result)
    FrameLayout fl_search_result;

    @Bind(R.id.edit_input)
    EditText edit_input;

    @Bind(R.id.ll_search_close)
    LinearLayout ll_search_close;

    @Bind(R.id.lv_search_result_list)
    ListView lv_search_result_list;

    @Bind(R.id.ll_search_record)
    LinearLayout ll_search_record;

    @Bind(R.id.ll_search_record_container)
    LinearLayout ll_search_record_container;

    @Bind(R.id.lv_search_record_list)
    ListView lv_search_record_list;

    @Bind(R.id.ll_search_loading)
    LinearLayout ll_search_loading;

    /**
     * Static and set only in bindViews. readRecords, writeRecords and the clear action all use it,
     * so none of them can run usefully before bindViews.
     */
    private static String historyFilePath = "";
    /**
     * Cap on saved history entries; once the list holds this many, saveRecord drops the oldest
     * one.
     */
    final int maxRecords = 10;
    SearchHouseResultAdapter resultAdapter;
    SimpleAdapter recordAdapter;

    /**
     * Backing data for the results; onPlayComplete shows the result frame only when this list is
     * non-empty.
     */
    List<SearchHouseResultVo> results = new LinkedList<SearchHouseResultVo>();
    /**
     * Newest-first history in which each entry is a map with the single key "record", so
     * SimpleAdapter can bind it to the row's text view. After initRecordList this same object is
     * the adapter's data, so it is changed in place rather than replaced.
     */
    LinkedList<Map<String, Object>> records = new LinkedList<Map<String, Object>>();
    boolean loading = false;
    /**
     * Read from the intent extras in onContentViewReady; when true, searchBlocks sends the cell
     * search instead of the search-hints request.
     */
    boolean isAdd = false;

    TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * Tag returned for the latest search request; searchBlocks cancels whatever is queued under it
     * before sending a new one, so responses for older input are dropped.
     */
    String requestTag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_search;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The file sits in the app's cache directory, so the system may clear the history.
        historyFilePath = getApplication().getCacheDir().getPath() + "/housePublish_searchHistory.data";

        setTitle("");

        edit_input.addTextChangedListener(textWatcher);
        initRecordList();
        // Runs once at bind time while results is still empty, so the result frame starts hidden.
        onPlayComplete();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        ll_search_close.setOnClickListener(this);
        ll_search_record.setOnClickListener(this);
        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // bundle.
        isAdd = getIntent().getExtras().getBoolean("isAdd", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when focus is gained, so the keyboard comes up with the input focused each
        // time the window returns to the front.
        if (hasFocus) {
            edit_input.setFocusable(true);
            edit_input.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void onPlayComplete() {
        if (results == null) {
            results = new LinkedList<SearchHouseResultVo>();
        }

        if (results.isEmpty()) {
            fl_search_result.setVisibility(View.GONE);
        } else {
            fl_search_result.setVisibility(View.VISIBLE);
        }

        // The footer is added before setAdapter, the order ListView needs on older Android
        // versions.
        resultAdapter = new SearchResultAdapter(this);
        addResultFooter();
        lv_search_result_list.setAdapter(resultAdapter);
    }

    /**
     * Takes the name from the row's text view for the history, and the full item from the view tag
     * stored under R.raw.tag_0, which must have been set on the row. The caller receives the item
     * in the "item" extra.
     */
    void onSearchResultClick(View view) {
        final String name = ((TextView) view.findViewById(R.id.tv_block_name))
                .getText().toString().trim();
        saveRecord(name);
        SearchHouseResultVo item = (SearchHouseResultVo) view
                .getTag(R.raw.tag_0);

        Intent data = new Intent();
        data.putExtra("item", item);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Empty input sends nothing and leaves the previous request running. Otherwise any request
     * still queued under requestTag is cancelled first. The input is then URL-encoded as UTF-8, so
     * "a b" becomes "a+b", and sent either as a search-hints query or, when isAdd is set, as a
     * cell search. The new tag replaces requestTag.
     */
    void searchBlocks(String input) {
        if (!"".equals(input)) {
            if (!TextUtils.isEmpty(requestTag)) {
                CustomerApplication.getInstance().getRequestQueue()
                        .cancelAll(requestTag);
            }

            try {
                if (!isAdd)
                    requestTag = FddApiClient
                            .getInstance(getActivity2())
                            .requestHouseSearchHints(
                                    2,
                                    URLEncoder.encode(input, "utf-8"),
                                    new SearchHouseCallback(this));
                else
                    requestTag = FddApiClient
                            .getInstance(getActivity2())
                            .requestCellSearch(URLEncoder.encode(input, "utf-8"),
                                    new SearchHouseRetryCallback(this));
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this branch is not expected to run; if it did,
                // requestTag would keep its old value.
                e.printStackTrace();
            }
        }
    }

    /**
     * The footer's add button is routed to onClick, which handles it in the R.id.ll_add case.
     */
    private void addResultFooter() {
        View footer = View.inflate(this, R.layout.search_house_result_list_footer, null);
        footer.findViewById(R.id.ll_add).setOnClickListener(this);
        lv_search_result_list.addFooterView(footer);
    }

    private void addRecordFooter() {
        View footer = View.inflate(this, R.layout.search_house_recorder_list_footer, null);
        footer.findViewById(R.id.tv_clear_record).setOnClickListener(this);
        lv_search_record_list.addFooterView(footer);
    }

    /**
     * A missing or unreadable history file gives an empty list, which hides the record container.
     * A null read is also replaced by an empty list.
     */
    private void initRecordList() {
        records = readRecords();
        if (records == null) {
            records = new LinkedList<Map<String, Object>>();
        }
        if (!records.isEmpty()) {
            ll_search_record_container.setVisibility(View.VISIBLE);
        } else {
            ll_search_record_container.setVisibility(View.GONE);
        }

        recordAdapter = new SimpleAdapter(this, records,
                R.layout.item_search_record_list, new String[]{"record"},
                new int[]{R.id.tv_search_list_item});
        addRecordFooter();
        lv_search_record_list.setAdapter(recordAdapter);
        lv_search_record_list.setOnItemClickListener(new SearchSuggestionClickListener(this));
    }

    /**
     * Empty names are ignored. Maps are compared by content, so a repeated name is found, removed
     * and put back at the front. For example, with ten entries and a new name, size 10 > 9, so the
     * last entry is dropped and the new one becomes first, keeping ten. The list is written to
     * disk before the adapter is notified.
     */
    private void saveRecord(String record) {
        if (!"".equals(record)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("record", record);
            if (records.contains(map)) {//滚动元素到第一位
                records.remove(map);
                records.addFirst(map);
            } else if (records.size() > maxRecords - 1) {//添加元素到第一位
                records.removeLast();
                records.addFirst(map);
            } else {
                records.addFirst(map);
            }
            writeRecords(records);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Overwrites the whole file with the serialized list. Any I/O or serialization error is
     * printed, and the history then lives only in memory.
     */
    private void writeRecords(List<Map<String, Object>> objs) {
        File f = new File(historyFilePath);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(objs);
            oos.flush();
            oos.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back what writeRecords stored. Any failure, such as an empty or corrupt file, is
     * caught and returns the empty list created first.
     */
    private LinkedList<Map<String, Object>> readRecords() {
        LinkedList<Map<String, Object>> store = new LinkedList<Map<String, Object>>();
        try {
            File f = new File(historyFilePath);
            if (f.exists()) {
                FileInputStream in = new FileInputStream(f);
                ObjectInputStream ois = new ObjectInputStream(in);
                if (f.length() > 0) {
                    store = (LinkedList<Map<String, Object>>) ois.readObject();
                }
                ois.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return store;
    }

    /**
     * Wraps each occurrence of condition in a colored font tag and parses the result as HTML. For
     * example, "Green Park" with condition "Park" becomes "Green <font
     * color='#F25824'>Park</font>".
     */
    public Spanned highlight(String originStr, String condition) {
        // literal replacement, so search text with regex characters does not break
        String newStr = originStr.replace(condition,
                "<font color='#F25824'>" + condition + "</font>");
        return Html.fromHtml(newStr);
    }

    /**
     * Handles the close button, the record footer's clear link and the result footer's add button.
     * Clearing empties the in-memory list, refreshes its adapter, deletes the history file and
     * hides the record header.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_search_close:
                // setText also triggers the attached text watcher.
                edit_input.setText("");
                break;
            case R.id.tv_clear_record:
                records.clear();
                recordAdapter.notifyDataSetChanged();
                File f = new File(historyFilePath);
                if (f.exists()) {
                    f.delete();
                }
                ll_search_record.setVisibility(View.GONE);
                break;
            // RESULT_FIRST_USER instead of RESULT_OK lets the caller tell a typed new name apart
            // from a picked search result.
            case R.id.ll_add:
                SearchHouseResultVo item = new SearchHouseResultVo();
                item.setName(edit_input.getText().toString());
                Intent data = new Intent();
                data.putExtra("item", item);
                setResult(Activity.RESULT_FIRST_USER, data);
                finish();
                break;
        }
    }
}
