/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView. onTouchEvent follows the
 * vertical finger movement. At the top of the list it grows the header's inner layout, and at the
 * last item it adds up the upward travel. On release it either starts a refresh or collapses the
 * header, and it starts loading more once the upward pull passed its threshold. The refreshing and
 * loading flags block a new start until the caller calls stopRefresh or stopLoadMore.
 */
package com.quavanor.xllc.ddqb.views.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持下拉刷新和上拉(或点击底部)加载更多的ListView
 */
public class XListView extends ListView implements View.OnClickListener {

    /**
     * 拖动距离与头部展开高度的比例
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * 上拉超过该距离(dp)后松开即加载更多
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * Receives onRefresh and onLoadMore; while it is null both starts still change the view state
     * but nothing is called.
     */
    private XListViewListener listViewListener;

    /**
     * Inner layout whose height param, starting at 0, is the header's visible height; the outer
     * header row only wraps it.
     */
    private LinearLayout headerContent;
    private TextView headerText;
    /**
     * Full header height in pixels (60dp): reaching it while dragging arms the refresh, and the
     * header is held at this height while refreshing.
     */
    private int headerHeight;
    /**
     * True from startRefresh until stopRefresh; while set, drags do not resize the header and
     * setHeaderHeight leaves the text alone.
     */
    private boolean refreshing = false;

    private LinearLayout footerView;
    private TextView footerText;
    /**
     * Starts false, so the footer text is hidden and footer clicks do nothing until
     * setPullLoadEnable(true).
     */
    private boolean pullLoadEnable = false;
    /**
     * True from startLoadMore until stopLoadMore or disabling, so onLoadMore fires once per load.
     */
    private boolean loading = false;
    /**
     * Makes setAdapter add the footer only on its first call, however many adapters are set.
     */
    private boolean footerReady = false;

    /**
     * Raw Y of the previous event; -1 means no gesture is in progress and is restored on every
     * action other than down or move.
     */
    private float lastY = -1;
    /**
     * Upward travel in pixels at the last item since the last down; only moves with a negative
     * deltaY add to it.
     */
    private float pullUpDistance = 0;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 60dp in pixels, truncated: at density 3.0 the header height is 180 px.
        headerHeight = (int) (60 * density);

        // 头部：高度随下拉变化
        LinearLayout headerView = new LinearLayout(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerContent.addView(headerText);
        // Height 0 hides the header until a pull raises it; setHeaderHeight relies on these being
        // LinearLayout.LayoutParams when it casts them.
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Passing false for isSelectable keeps the header row from acting as a selectable or
        // clickable item.
        addHeaderView(headerView, null, false);

        // 底部：加载更多
        footerView = new LinearLayout(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        int padding = (int) (12 * density);
        footerText.setPadding(padding, padding, padding, padding);
        footerView.addView(footerText);
        // A footer click goes through onClick to startLoadMore, so it gets the same enabled and
        // loading checks as a pull.
        footerView.setOnClickListener(this);
        // Applies the hidden state, because pullLoadEnable starts false; the footer is attached to
        // the list only later, in setAdapter.
        setFooterState();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且加在设置adapter之前
        if (!footerReady) {
            footerReady = true;
            // Added before super.setAdapter, so the adapter the list uses includes the footer; no
            // footer appears until an adapter is set.
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 开启或关闭加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling also clears loading, so a load that was in progress cannot block a later
        // re-enable.
        if (!enable) {
            loading = false;
        }
        setFooterState();
    }

    /**
     * 停止刷新，收起头部
     */
    public void stopRefresh() {
        refreshing = false;
        // refreshing is cleared first, so collapsing to 0 also puts back the pull prompt text.
        setHeaderHeight(0);
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        loading = false;
        // If load-more is still enabled, the footer goes back to its idle prompt and stays
        // clickable.
        setFooterState();
    }

    /**
     * id 为调用方所在列表的id，回调不区分列表
     */
    public void setXListViewListener(XListViewListener listener, int id) {
        // Replaces any earlier listener; passing null turns both callbacks off.
        listViewListener = listener;
    }

    /**
     * 点击底部加载更多
     */
    @Override
    public void onClick(View v) {
        // Only the footer row is registered with this listener, so any click here is a footer
        // click.
        startLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset seeds lastY, so that a move arriving without a down does
        // not measure from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                // A new gesture starts with no upward travel counted.
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down since the previous event.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visibleHeight = headerContent.getLayoutParams().height;
                // The header takes the move when position 0 (the header row) is visible, no
                // refresh runs, and the header is already open or the finger moves down. An open
                // header also shrinks on upward moves. Travel is divided by 1.8, so a 90 px drag
                // adds 50 px of height.
                if (getFirstVisiblePosition() == 0 && !refreshing && (visibleHeight > 0 || deltaY > 0)) {
                    // 在顶部下拉，展开头部
                    setHeaderHeight((int) (visibleHeight + deltaY / OFFSET_RADIO));
                    // Keeps the list pinned at the top; returning true keeps the ListView from
                    // scrolling during the drag.
                    setSelection(0);
                    return true;
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // 在底部上拉
                    pullUpDistance -= deltaY;
                    // The threshold is 50dp: at density 2.0, more than 100 px of upward travel
                    // switches the text to the release prompt. The text changes only while enabled
                    // and not loading.
                    if (pullLoadEnable && !loading) {
                        footerText.setText(pullUpDistance > PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density
                                ? "松开载入更多" : "查看更多");
                    }
                }
                // Other moves fall through to ListView for normal scrolling.
                break;
            // Up, cancel and every other action end the gesture here.
            default:
                lastY = -1;
                // Released at or past full height starts a refresh, and below it the header
                // collapses. During a refresh neither happens, so the header keeps its refreshing
                // height.
                if (headerContent.getLayoutParams().height >= headerHeight && !refreshing) {
                    startRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // Starts a load once the upward travel exceeded 50dp; startLoadMore itself ignores
                // this when disabled or already loading.
                if (pullUpDistance > PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density) {
                    startLoadMore();
                }
                pullUpDistance = 0;
                break;
        }
        // Down events, bottom moves and releases still reach ListView for scrolling and item
        // clicks.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // Set before the height change, so setHeaderHeight skips its prompt and the refreshing
        // text stays.
        refreshing = true;
        setHeaderHeight(headerHeight);
        headerText.setText("正在刷新...");
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // The single entry for both footer clicks and pull releases; it returns early when
        // disabled or already loading.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        setFooterState();
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        params.height = height;
        headerContent.setLayoutParams(params);
        // The text follows the height only when not refreshing: at or above headerHeight it asks
        // to release, and below it asks to pull.
        if (!refreshing) {
            headerText.setText(height >= headerHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void setFooterState() {
        // When disabled, the text is cleared and hidden and the row is made unclickable, but the
        // row itself stays in the list.
        if (!pullLoadEnable) {
            footerText.setText("");
            footerText.setVisibility(View.GONE);
            footerView.setClickable(false);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(loading ? "正在加载..." : "查看更多");
            footerView.setClickable(true);
        }
    }

    /**
     * 下拉刷新、加载更多的回调
     */
    public interface XListViewListener {
        /**
         * Called when a release past the full header height starts a refresh; the caller ends it
         * with stopRefresh.
         */
        void onRefresh();

        /**
         * Called when a footer click or a bottom pull starts a load; the caller ends it with
         * stopLoadMore or by disabling load-more.
         */
        void onLoadMore();
    }
}
