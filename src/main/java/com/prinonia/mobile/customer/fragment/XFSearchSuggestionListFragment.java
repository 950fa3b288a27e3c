/*
 * Drives a new-house search screen. As the user types, it switches between a hot/history panel and
 * a suggestion panel, asks the server for keyword suggestions and shows them with highlighted
 * matches. Submitting a keyword saves it to a most-recent-first history and opens the query result
 * screen; this happens through the keyboard search action, the cancel/search button in search
 * mode, or a tap on a history row. Tapping a suggestion saves the plain house name and opens the
 * house detail screen. The history list is shared by the record adapter and a serialized cache
 * file, which is rewritten after each change and read during initViews. initViews must run first,
 * because the watcher, listeners and adapters all use the views and list it sets up.
 */
package com.prinonia.mobile.customer.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.KeywordSuggestOption;
import com.prinonia.mobile.customer.net.types.SearchKeywordOutOption;
import com.prinonia.mobile.customer.ui.ACT_NewHouseQueryResult;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.prinonia.mobile.library.adapter.BaseAdapter;
import com.prinonia.mobile.library.fragment.support.BaseFragment;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XFSearchSuggestionListFragment extends BaseFragment {
    /**
     * Cap on stored history entries; addSearchRecord drops the oldest entry once the list already
     * holds this many.
     */
    final int MaxSearchRecoderSize = 10;

    //title
    private TextView mSearchResultTitleView;

    private ImageView mCloseView;
    private Button mCancelView;

    private LoadFailLayout mLoadFailLayout;

    //search
    private LinearLayout mSearchHotContainerView;
    //hot
    private LinearLayout mHotSearchContainerView;
    private TextView mHotSearchTitleView;

    //record
    private LinearLayout mSearchRecordListContainerView;
    private ListView mSearchRecordView;

    //result
    private LinearLayout mSearchResultContainerView;
    private ListView mSearchResultListView;
    LinearLayout mSearchResultTitleContainerView;

    private TextWatcher mTextWatcher;
    EditText mIputView;

    /**
     * Each entry is a one-key map under "record", the key the history SimpleAdapter binds to the
     * row text. initSearchRecordList replaces this instance with the loaded list before creating
     * the adapter, and later changes mutate that same instance so the adapter keeps seeing them.
     */
    private LinkedList<Map<String, Object>> mSearchRecodList = new LinkedList<>();
    private SimpleAdapter mSearchRecordListAdapter;

    BaseAdapter mSearchResultListAdapter;
    /**
     * Latest suggestion response; SuggestionAdapter reads its list directly, so replacing this and
     * notifying the adapter refreshes the rows.
     */
    SearchKeywordOutOption mSearchKeywordOutOption = null;
    /**
     * Set in initViews to a file under the cache directory; holds the serialized history list.
     */
    private String mCachePath = "";
    /**
     * Tag of the most recent suggestion request, kept so the next keyword can cancel it; empty
     * until the first request.
     */
    private String mResultTag = "";
    private final int STATUS_CANCEL = 0;
    private final int STATUS_SEARCH = 1;
    /**
     * STATUS_CANCEL makes the cancel button finish the activity, and STATUS_SEARCH makes it run a
     * search; the text watcher updates it on every change.
     */
    private int mStatus = STATUS_CANCEL;

    @Override
    public int getLayoutId() {
        return R.layout.xf_search_suggestion_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The path must be set before initSearchRecordList, which loads history from it.
        mCachePath = mainActivity.getCacheDir().getPath() + "/xf_searchHistory.data";

        //search keyword
        mSearchHotContainerView = getView(R.id.ll_search_hot_page);
        mSearchResultContainerView = getView(R.id.ll_search_result_page);

        mIputView = getView(R.id.edt_input);
        mTextWatcher = new CustomTextWatcher();
        mIputView.addTextChangedListener(mTextWatcher);

        mCancelView = getView(R.id.btn_cancel);
        mCancelView.setOnClickListener(this);

        mCloseView = (ImageView) findViewById(R.id.iv_search_close);
        mCloseView.setOnClickListener(this);

        mLoadFailLayout = (LoadFailLayout) findViewById(R.id.noData);
        mLoadFailLayout.setErrorPage(R.drawable.ic_no_data_search, getString(R.string.tips_no_data_search_record));

        // Blank input under the search action or Enter is consumed by returning true without
        // searching; any other action returns false and is left to the default handling.
        mIputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 搜索并隐藏软键盘
                    if (mIputView != null && !TextUtils.isEmpty(mIputView.getText().toString().trim())) {
                        onSearchClicked();
                        timerHideKeyboard(mIputView);
                    }
                    return true;
                }
                return false;
            }
        });

        initLlHotSearchContainer();

        initSearchRecordList();

        initSearchResultList();
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    /**
     * 添加搜索记录
     *
     * @param record
     */
    final void addSearchRecord(String record) {
        // Only the exact empty string is skipped; the record is stored as given, with no trimming
        // here.
        if (!"".equals(record)) {
            Map<String, Object> recordMap = new HashMap<>();
            recordMap.put("record", record);
            // HashMap equality compares contents, so a fresh map with the same text matches an
            // existing entry, which is moved to the front instead of duplicated.
            if (mSearchRecodList.contains(recordMap)) {
                mSearchRecodList.remove(recordMap);
                mSearchRecodList.addFirst(recordMap);
            } else {
                // With the cap at 10, a full list of 10 (size greater than 9) loses its oldest
                // entry before the new one is prepended, so it stays at 10.
                if (mSearchRecodList.size() > MaxSearchRecoderSize - 1) {
                    mSearchRecodList.removeLast();
                }
                mSearchRecodList.addFirst(recordMap);
            }
            // The whole list is written to the file, then the adapter is refreshed and the
            // container shown, since it may have been hidden while empty.
            addSearchRecordToFile(mSearchRecodList);
            mSearchRecordListAdapter.notifyDataSetChanged();
            mSearchRecordListContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_search_close) {
            // Clearing the text fires the watcher, which brings back the hot panel, hides this
            // icon and resets the status to cancel.
            mIputView.setText("");

        } else if (id == R.id.btn_cancel) {
            onCancelViewClicked();

        } else if (id == R.id.tv_clear_record) {
            // The list is cleared in place so the adapter bound to it sees it empty; deleting the
            // file keeps the history empty on the next load.
            mSearchRecodList.clear();
            mSearchRecordListAdapter.notifyDataSetChanged();
            File file = new File(mCachePath);
            if (file.exists()) {
                file.delete();
            }
            mSearchRecordListContainerView.setVisibility(View.GONE);

        }
    }

    private void initLlHotSearchContainer() {
        mHotSearchTitleView = getView(R.id.tv_hot_search_title);
        mHotSearchContainerView = getView(R.id.ll_hot_search_container);
        // Both views start hidden, and nothing in this fragment makes them visible.
        mHotSearchTitleView.setVisibility(View.GONE);
        mHotSearchContainerView.setVisibility(View.GONE);
    }

    private void initSearchRecordList() {
        mSearchRecordListContainerView = getView(R.id.ll_search_record_list_container);
        mSearchRecordView = getView(R.id.lv_search_record_list);
        // Yields an empty list when the file is absent or cannot be read.
        mSearchRecodList = getSearchRecordFromFile();
        if (mSearchRecodList == null) {
            mSearchRecodList = new LinkedList<>();
        }
        if (!mSearchRecodList.isEmpty()) {
            mSearchRecordListContainerView.setVisibility(View.VISIBLE);
        } else {
            mSearchRecordListContainerView.setVisibility(View.GONE);
        }
        // The adapter is created after loading so it wraps the loaded list; the footer is added
        // before setAdapter, as older Android ListView versions require.
        mSearchRecordListAdapter = new SimpleAdapter(mainActivity, mSearchRecodList,
            R.layout.xf_item_search_record_list, new String[]{"record"}, new int[]{R.id.tv_search_list_item});
        addLvSearchListFooter();
        mSearchRecordView.setAdapter(mSearchRecordListAdapter);
        mSearchRecordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the text shown in the tapped row. Setting it in the input triggers the
                // watcher, just as typing would, before the entry is moved to the front and the
                // result screen opens.
                String record = ((TextView) view.findViewById(R.id.tv_search_list_item))
                    .getText().toString();
                mIputView.setText(record);
                mIputView.setSelection(record.length());
                addSearchRecord(record);
                redirectToNewHouseQueryResultActivity(record);
            }
        });
    }

    private void initSearchResultList() {
        mSearchResultListView = getView(R.id.lv_search_result_list);
        mSearchResultTitleContainerView = getView(R.id.ll_search_result_title_container);
        mSearchResultTitleView = getView(R.id.tv_search_result_title);

        mSearchResultListAdapter = new SuggestionAdapter();
        mSearchResultListView.setAdapter(mSearchResultListAdapter);
    }

    /**
     * 添加“清除记录”列表底部
     */
    private void addLvSearchListFooter() {
        // The footer carries the clear-record control, whose clicks are routed to this fragment's
        // onClick.
        View footerView = View.inflate(mainActivity,
            R.layout.xf_search_house_recorder_list_footer, null);
        footerView.findViewById(R.id.tv_clear_record).setOnClickListener(this);
        mSearchRecordView.addFooterView(footerView);
    }

    /**
     * Overwrites the file with the full list using Java serialization; failures are only printed,
     * so the in-memory list still holds the session's history.
     */
    private void addSearchRecordToFile(List<Map<String, Object>> mSearchRecodList) {
        File file = new File(mCachePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                fileOutputStream);
            objectOutputStream.writeObject(mSearchRecodList);
            objectOutputStream.flush();
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unchecked cast relies on addSearchRecordToFile having written a LinkedList of maps; any
     * exception leaves the empty list to be returned.
     */
    private LinkedList<Map<String, Object>> getSearchRecordFromFile() {
        LinkedList<Map<String, Object>> records = new LinkedList<>();
        try {
            File file = new File(mCachePath);
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(in);
                if (file.length() > 0) {
                    records = (LinkedList<Map<String, Object>>) objectInputStream
                        .readObject();
                }
                objectInputStream.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * 点击搜索结果列表中的某一项
     */
    final void onSearchSuggestionResultClick(KeywordSuggestOption item) {
        // House names carry span markers for highlighting, which are stripped so the history and
        // detail screen get plain text, for example "Green<span>Park</span>" becomes "GreenPark".
        final String record = clearSpanText(item.getHouseName());
        addSearchRecord(record);
        XFHouseDetailActivity.redirectTo(mainActivity, item.getHouseId(), record);
    }

    /**
     * An empty keyword sends nothing and leaves the previous response in place. Otherwise the
     * previous request is cancelled by its tag, and the new tag is stored.
     */
    private void requestSeearchSuggestionList(String keyword) {
        if (!"".equals(keyword)) {
            if (!TextUtils.isEmpty(mResultTag)) {
                ServerController.getInstance(mainActivity).cancelRequest(mResultTag);
            }
            mResultTag = ServerController.getInstance(mainActivity)
                .requestSearchSuggestionList(keyword, new BaseUIDataListener<SearchKeywordOutOption>() {
                    @Override
                    public void onResponse(SearchKeywordOutOption result, String jsonStr, String from) {
                        super.onResponse(result, jsonStr, from);
                        // Stored even when null, in which case the adapter reports zero rows.
                        mSearchKeywordOutOption = result;
                        if (mSearchKeywordOutOption != null) {
                            // The title container is hidden when suggestions came back or the
                            // input has been cleared since the request; otherwise its visibility
                            // is left unchanged.
                            if (!mSearchKeywordOutOption.getList().isEmpty() || TextUtils.isEmpty(mIputView.getText())) {
                                mSearchResultTitleContainerView.setVisibility(View.GONE);
                            }
                        }
                        mSearchResultListAdapter.notifyDataSetChanged();
                    }

                    // Failure only reaches the base listener; the previous suggestion data and
                    // rows stay as they were.
                    @Override
                    public void onFail(SearchKeywordOutOption result, String from, String errorMsg) {
                        super.onFail(result, from, errorMsg);
                    }

                    // Network errors likewise only reach the base listener.
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                    }
                });
        }
    }

    private class CustomTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The trimmed text drives panel switching and status, so whitespace-only input counts
            // as empty.
            String keyword = s.toString().trim();
            if ("".equals(keyword)) {
                mSearchHotContainerView.setVisibility(View.VISIBLE);
                mSearchResultContainerView.setVisibility(View.GONE);

            } else {
                mSearchHotContainerView.setVisibility(View.GONE);
                mSearchResultContainerView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(keyword)) {
                mCloseView.setVisibility(View.GONE);

                mStatus = STATUS_CANCEL;
                mCancelView.setText("取消");

            } else {
                mCloseView.setVisibility(View.VISIBLE);

                mStatus = STATUS_SEARCH;
                mCancelView.setText("搜索");
            }
            // Called on every change, including empty text, which the request method ignores.
            requestSeearchSuggestionList(keyword);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 格式化高亮 字符串
     *
     * @param string 字符串
     * @return
     */
    private Spanned formatHighlightText(String string) {
        // Span tags become font tags with a fixed highlight color before HTML parsing, so
        // "<span>Park</span> Hill" renders with "Park" colored and " Hill" plain.
        return TextUtils.isEmpty(string) ? Html.fromHtml("") :
            Html.fromHtml(string.replaceAll("<span>", "<font color='#F25824'>").replaceAll("</span>", "</font>"));
    }

    /**
     * 清除 高亮
     *
     * @param string 带 span 标签的字符串
     * @return
     */
    private String clearSpanText(String string) {
        // Only these exact lowercase tags are removed; any other markup in the string is kept.
        return TextUtils.isEmpty(string) ? "" : string.replaceAll("<span>", "").replaceAll("</span>", "");
    }

    /**
     * 按 id 查找并转换为目标 View 类型
     *
     * @param id
     * @param <T>
     * @return
     */
    private <T extends View> T getView(int id) {
        // Unchecked cast: a mismatched view type surfaces as a ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }

    private void onCancelViewClicked() {
        // mStatus follows whether the trimmed input is empty, so the button closes the screen only
        // while there is no keyword.
        if (mStatus == STATUS_CANCEL) {
            mainActivity.finish();
        } else if (mStatus == STATUS_SEARCH) {
            onSearchClicked();
        }
    }

    /**
     * 执行搜索：保存记录并跳转到结果页
     */
    final void onSearchClicked() {
        // Makes no emptiness check of its own; the button reaches it only in search status, and
        // the editor action checks first.
        String keyword = mIputView.getText().toString().trim();
        addSearchRecord(keyword);
        redirectToNewHouseQueryResultActivity(keyword);
    }

    final void redirectToNewHouseQueryResultActivity(String keyword) {
        ACT_NewHouseQueryResult.redirectTo(mainActivity, keyword);
    }

    class SuggestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while there is no response or its list is null.
            return (mSearchKeywordOutOption != null && mSearchKeywordOutOption.getList() != null)
                ? mSearchKeywordOutOption.getList().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (mSearchKeywordOutOption != null && mSearchKeywordOutOption.getList() != null) ?
                mSearchKeywordOutOption.getList().get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list is only asked for positions below getCount, so a response exists whenever
            // this runs.
            final KeywordSuggestOption item = mSearchKeywordOutOption.getList().get(position);
            ViewHolder holder;

            // Recycled rows reuse their ViewHolder so the two text views are looked up only once
            // per inflated row.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.xf_item_search_result_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (item != null) {
                holder.tvHouseName.setText(formatHighlightText(item.getHouseName()));
                holder.tvHouseAddress.setText(formatHighlightText(item.getHouseAddress()));

                // The item goes under a separate tag key so the ViewHolder kept in the default tag
                // stays intact.
                convertView.setTag(R.raw.tag_0, item);
                // A new listener is set on every bind, so a recycled row opens the item it
                // currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        onSearchSuggestionResultClick(item);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvHouseName;
            TextView tvHouseAddress;

            public ViewHolder(View viewRoot) {
                tvHouseAddress = (TextView) viewRoot.findViewById(R.id.tv_house_address);
                tvHouseName = (TextView) viewRoot.findViewById(R.id.tv_house_name);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIputView != null) {
            // The keyboard helper is called on resume and its hide counterpart on pause, each
            // guarded in case the input view was never set up.
            timerShowKeyboard(mIputView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIputView != null) {
            timerHideKeyboard(mIputView);
        }
    }
}
