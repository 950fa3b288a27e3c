/*
 * Stacks a refresh header view above a ListView and shifts both by the same vertical offset to
 * give pull-to-refresh, plus a footer row for loading more items. Every touch goes through
 * dispatchTouchEvent, which feeds a GestureDetector whose onScroll calls move; move offsets both
 * children and records the header top in mPading so onLayout keeps them in place. On release, a
 * Scroller-driven FlingRunnable animates the header either to top 0, which fires onRefresh and the
 * listener, or back to -MAX_LENGHT. Callers end each refresh with onRefreshComplete and each load
 * with onLoadMoreComplete, which reset mState and the footer. mState is -1 when idle,
 * STATE_REFRESH while busy, SCROLL_TO_CLOSE while closing and SCROLL_TO_REFRESH while moving to 0.
 */
package com.prinonia.mobile.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.util.AndroidUtils;

/**
 * Of the gesture and animation callbacks, only onScroll does work; the others return false or do
 * nothing.
 */
public class KDPullDownListView extends FrameLayout implements GestureDetector.OnGestureListener, Animation.AnimationListener {
    /**
     * Each gesture distance is multiplied by this in onScroll, so a 20 px drag moves the header 18
     * px.
     */
    public static final double SCALE = 0.9;
    /**
     * 刷新bar的最大长度
     */
    public int MAX_LENGHT = 0;
    /**
     * 正在刷新
     */
    public static final int STATE_REFRESH = 1;
    private LinearLayout foot;
    public ListView mListView;
    private Animation mAnimationUp, mAnimationDown;
    private ProgressBar mProgressBar, mProgressBar2;
    RefreshHeadView view;
    private TextView more;
    private String pulldowntorefresh, releasetorefresh, last_refreshed_date, loading;
    /**
     * Scroller durations in ms for moving toward the refresh position and toward the closed
     * position.
     */
    private static final int REFRESHDELAY = 300;
    private static final int CLOSEDELAY = 300;
    /**
     * When true, reaching the end of the list and going idle triggers onLoadMore and footer clicks
     * are ignored; isEnd is recomputed only in that mode, and hasMore gates every load.
     */
    boolean isAutoLoadMore = false;
    boolean hasMore = true;
    boolean isEnd = true;
    private boolean listviewDoScroll = false;
    /**
     * While true, dispatchTouchEvent rejects every touch; onLoadMoreComplete clears it.
     */
    private boolean isFirstLoading = false;
    /**
     * Static, so one flag is shared by every instance of this view.
     */
    public static boolean isRefreshing = false;
    /**
     * Makes sure the first MOVE of each gesture cancels the pending long-press check only once.
     */
    private boolean mPendingRemoved = false;
    private Rect r = new Rect();
    private float lastY;
    private CheckForLongPress mPendingCheckForLongPress = new CheckForLongPress();
    private CheckForLongPress2 mPendingCheckForLongPress2 = new CheckForLongPress2();
    private boolean useempty = true;

    /**
     * 记录刷新bar的当前状态
     */
    private int mState;

    /**
     * 第一个子项，即刷新头部
     */
    private RefreshHeadView mFirstChild;

    /**
     * 记录上一次第一个子项的top值
     */
    private int mLastTop;
    public static final int SCROLL_TO_REFRESH = 3;
    public static final int SCROLL_TO_CLOSE = 2;
    // 现在需要回去的偏移量
    private int mDestPading;
    /**
     * Current header top, read by onLayout so a relayout keeps the pulled position.
     */
    private int mPading;

    private GestureDetector mDetector;
    private FlingRunnable mFlinger;

    private boolean mLongPressing;
    private MotionEvent downEvent;
    private LinearLayout header;
    private LinearLayout footer_layout;
    private View emptyHeaderView;
    private boolean hasCallRefresh = false;
    /**
     * -1 means no background was given; other values are used as the color of this view and of the
     * footer.
     */
    private int bgColor = -1;
    private boolean isShowLine = false;
    String TAG = "KDPullDownListView";
    private boolean enableRefresh = true;


    /**
     * Keeps useempty true and bgColor -1. init runs before addRefreshBar because it sets
     * MAX_LENGHT, which the header layout uses.
     */
    public KDPullDownListView(Context context) {
        super(context);
        mDetector = new GestureDetector(context, this);
        mFlinger = new FlingRunnable();
        init();
        addRefreshBar();
    }

    /**
     * Animates the header by posting itself each frame and moving by the change in the scroller's
     * Y since the previous frame.
     */
    class FlingRunnable implements Runnable {
        private Scroller mScroller = new Scroller(getContext());
        private int mLastFlingY;

        private void startCommon() {
            // Drops a pending frame so a new animation does not run alongside an old one.
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // computeScrollOffset returns false once the scroll has finished.
            boolean more = mScroller.computeScrollOffset();
            final int y = mScroller.getCurrY();
            int delta = y - mLastFlingY;

            if (more) {
                move(delta, true);
                mLastFlingY = y;
                post(this);
            } else {
                removeCallbacks(this);
                // Only a close animation returns the state to idle; a refresh state stays until a
                // completion call.
                if (mState == SCROLL_TO_CLOSE) {
                    mState = -1;
                }
            }
        }

        public void startUsingDistance(int distance, int duration) {
            int distance2 = distance;
            // A zero distance becomes -1, giving the scroller a one-pixel downward travel instead
            // of none.
            if (distance == 0) {
                distance2 = distance - 1;
            }
            startCommon();
            mLastFlingY = 0;
            // Scrolls from 0 by distance2; run turns each absolute Y into a per-frame delta
            // through mLastFlingY. A positive distance moves the header up.
            mScroller.startScroll(0, 0, 0, distance2, duration);
            post(this);
        }
    }

    public KDPullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads an unprefixed "useempty" attribute, defaulting to true; when false no empty header
        // is added to the list.
        useempty = attrs.getAttributeBooleanValue(null, "useempty", true);
        mDetector = new GestureDetector(this);
        mFlinger = new FlingRunnable();
        final int[] attrs2 = new int[]{android.R.attr.background,};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrs2);
        // android:background becomes bgColor, or -1 when absent; init must come after this because
        // it reads bgColor.
        bgColor = ta.getColor(0, -1);
        ta.recycle();
        init();
        addRefreshBar();
    }

    /**
     * Runs in the constructor, before the inflater adds the XML children, so the header is child 0
     * and the XML ListView becomes child 1, which onFinishInflate relies on.
     */
    private void addRefreshBar() {
        mAnimationUp = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        mAnimationUp.setAnimationListener(this);
        mAnimationDown = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        mAnimationDown.setAnimationListener(this);

        mFirstChild = new RefreshHeadView(getContext());
        addView(mFirstChild);

        LayoutParams arrowParams = new LayoutParams(AndroidUtils.dip2px(getContext(), 13.0F), LayoutParams.MATCH_PARENT);
        arrowParams.gravity = Gravity.CENTER;

        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        barParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(false);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.image_progress));
        int p_pading = getResources().getDimensionPixelSize(R.dimen.updatebar_padding);
        mProgressBar.setPadding(p_pading, p_pading, p_pading, p_pading);
        mProgressBar.setLayoutParams(barParams);
        if (bgColor != -1 && bgColor == 0) {
        }
    }

    public void setHeaderBg() {
        // Stores a resource id, not a color, in bgColor; init and onFinishInflate, which read
        // bgColor, have already run by then.
        bgColor = R.color.content_bg;
        setBackgroundResource(bgColor);
    }

    public void setGone() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare exactly the ListView as its child; index 0 is the header added
        // in the constructor.
        mListView = (ListView) getChildAt(1);
        footer_layout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.pull_down_list_view_empty_layout, null);

        // foot holds the "more" text and its spinner; it is placed into footer_layout by setMore,
        // onFirstLoad and addFoot, not here.
        foot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.pull_down_list_view_ref2, null);

        if (bgColor != -1)
            foot.setBackgroundColor(bgColor);
        else
            foot.setBackgroundColor(Color.WHITE);
        more = (TextView) foot.findViewById(R.id.ref);

        mProgressBar2 = (ProgressBar) foot.findViewById(R.id.refbar);
        mProgressBar2.setVisibility(View.GONE);
        // empty header view
        if (useempty) {
            header = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.pull_down_list_view_empty_layout, null);
            mListView.addHeaderView(header);
        }
        // footer_layout stays as the list footer for the life of the view; showing or hiding load
        // more only changes its children.
        mListView.addFooterView(footer_layout);
        foot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In auto mode the scroll listener does the loading, so a click does nothing.
                if (!isAutoLoadMore)
                    onLoadMore();
            }
        });
        /** 加载更多监听 */
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isEnd && scrollState == SCROLL_STATE_IDLE && hasMore) {
                    if (isAutoLoadMore)
                        onLoadMore();
                }
                if (mOnScrollListener != null)
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isAutoLoadMore) {
                    // True when the last visible index reaches total minus one, leaving one row of
                    // slack; e.g. first 10, visible 8, total 19 gives 18 >= 18.
                    isEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                }
                if (mOnScrollListener != null)
                    mOnScrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * The ListView's own scroll listener is taken by this class, so callers register here and get
     * every callback forwarded after the internal handling.
     */
    InnerOnScrollListener mOnScrollListener;

    public void setOnScrollListener(InnerOnScrollListener listener) {
        this.mOnScrollListener = listener;
    }


    public static interface InnerOnScrollListener {
        public void onScrollStateChanged(AbsListView view, int scrollState);

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount);
    }

    public void setEmptyHeaderView(View view) {
        emptyHeaderView = view;
    }

    /**
     * header exists only when useempty is true; updateCommon checks that before calling this.
     */
    public void addEmptyHeaderView() {
        header.removeAllViews();
        if (emptyHeaderView != null)
            header.addView(emptyHeaderView);
    }

    public void removeEmptyHeaderView() {
        if (emptyHeaderView != null && header != null)
            header.removeView(emptyHeaderView);
    }

    /**
     * Emptying foot removes its text and spinner; a later setMore(true) puts foot back in the
     * footer but without those children.
     */
    public void removeEmptyFooterView() {
        if (foot != null)
            foot.removeAllViews();
        if (footer_layout != null)
            footer_layout.removeAllViews();
    }

    private void init() {
        // Read first, because the header starts hidden with its top at -MAX_LENGHT.
        MAX_LENGHT = getResources().getDimensionPixelSize(R.dimen.updatebar_content_height);

        setDrawingCacheEnabled(false);
        if (bgColor != -1)
            setBackgroundColor(bgColor);
        else
            setBackgroundColor(Color.parseColor("#E4E4E4"));
        setClipChildren(false);
        // Long presses are handled by the CheckForLongPress runnables, so the detector's own
        // detection is turned off.
        mDetector.setIsLongpressEnabled(false);

        mPading = -MAX_LENGHT;
        mLastTop = -MAX_LENGHT;

        pulldowntorefresh = getContext().getText(R.string.drop_dowm).toString();
        releasetorefresh = getContext().getText(R.string.release_update).toString();
        last_refreshed_date = getContext().getText(R.string.last_refreshed_date).toString();
        loading = getContext().getText(R.string.loading).toString();
    }

    /**
     * A positive dy moves both children up by dy, a negative one moves them down. Returns false
     * when the header was already hidden and nothing moved.
     */
    private boolean move(float dy, boolean isFling) {//判断什么下移动 什么时候上移动 什么时候都不动
        // Pushing up on a fully hidden header does nothing, so onScroll reports the gesture as not
        // used.
        if (dy > 0 && mFirstChild.getTop() == -MAX_LENGHT) {
            mPading = -MAX_LENGHT;
            return false;
        } else if (isFling) {
            // Keeps a fling from passing its target; e.g. with MAX_LENGHT 60, top -50 and dy 15,
            // -65 is below -60, so dy becomes 10 and the top ends at -60.
            if (mFirstChild.getTop() - dy < mDestPading) {
                dy = mFirstChild.getTop() - mDestPading;
            }
            mFirstChild.offsetTopAndBottom((int) (-dy));
            mListView.offsetTopAndBottom((int) (-dy));
            mPading = mFirstChild.getTop();
            // A refresh fires only when a fling toward 0 lands exactly on 0 while in
            // SCROLL_TO_REFRESH.
            if (mDestPading == 0 && mFirstChild.getTop() == 0 && mState == SCROLL_TO_REFRESH) {
                onRefresh();
            } else if (mDestPading == -MAX_LENGHT) {
            }
            invalidate();
            updateView();
            return true;
        } else {
            // True only when refreshing and dy <= 0. So while refreshing, a downward drag stops at
            // top 0, and an upward drag falls to the branch below and moves freely.
            if (mState == STATE_REFRESH && !(mState == STATE_REFRESH && dy > 0)) {
                // 刷新中只允许向上收回，且不超过顶部
                if (dy < 0 && mFirstChild.getTop() <= 0) {
                    // E.g. top -10 and dy -25 would give 15, so dy becomes -10 and the header
                    // lands exactly at 0.
                    if (mFirstChild.getTop() - dy > 0)
                        dy = mFirstChild.getTop();
                    mFirstChild.offsetTopAndBottom((int) (-dy));
                    mListView.offsetTopAndBottom((int) (-dy));
                    mPading = mFirstChild.getTop();
                }
            } else {
                mFirstChild.offsetTopAndBottom((int) (-dy));
                mListView.offsetTopAndBottom((int) (-dy));
                mPading = mFirstChild.getTop();
            }

            // Snaps back after an upward drag overshoots; e.g. MAX_LENGHT 60 and top -70 give tdy
            // 10, moving both children down to -60.
            if (dy > 0 && mFirstChild.getTop() <= -MAX_LENGHT) {
                mPading = -MAX_LENGHT;
                float tdy = -MAX_LENGHT - mFirstChild.getTop();
                mFirstChild.offsetTopAndBottom((int) tdy);
                mListView.offsetTopAndBottom((int) tdy);
                mPading = mFirstChild.getTop();

                updateView();
                invalidate();
                return false;
            }
            updateView();
            invalidate();
            return true;
        }
    }

    public void initSHowLine() {
    }

    /**
     * Chooses the pull or release label from the sign of the header top; at exactly 0 the previous
     * label stays. Skipped while refreshing.
     */
    private void updateView() {
        if (mState != STATE_REFRESH) {
            if (mFirstChild.getTop() < 0) {
                mFirstChild.showPullToRefreshView();
            } else if (mFirstChild.getTop() > 0) {
                mFirstChild.showLoosenToRefreshView();
            }
        }
        mLastTop = mFirstChild.getTop();
    }

    private boolean release() {//判断放 是不是刷新
        boolean ret = false;
        if (listviewDoScroll) {
            listviewDoScroll = false;
            ret = true;
        } else {
            // A header pulled below 0 animates back to 0 and refreshes; any other position closes.
            if (mFirstChild.getTop() > 0) {
                scrollToUpdate(false);
            } else {
                scrollToClose();
            }
            invalidate();
        }
        return ret;
    }

    private void scrollToClose() {
        mDestPading = -MAX_LENGHT;
        // Moves up by up to MAX_LENGHT; the clamp in move stops it at -MAX_LENGHT wherever it
        // starts.
        mFlinger.startUsingDistance(MAX_LENGHT, CLOSEDELAY);
    }

    public void scrollToUpdate(boolean animation) {
        mState = SCROLL_TO_REFRESH;
        mDestPading = 0;
        if (animation)
            mFlinger.startUsingDistance(50, REFRESHDELAY);
        else
            mFlinger.startUsingDistance(mFirstChild.getTop(), REFRESHDELAY);
    }

    public void simulateScrollToUpdate() {
        // The first call asks for zero distance, which startUsingDistance turns into -1; later
        // calls use the current header top. mDestPading and mState are left as they were.
        if (!hasCallRefresh) {
            mFlinger.startUsingDistance(0, REFRESHDELAY);
            hasCallRefresh = true;
        } else
            mFlinger.startUsingDistance(mFirstChild.getTop(), REFRESHDELAY);
    }

    public void refresh() {
        simulateScrollToUpdate();
        // Calls onRefresh at once, without waiting for the animation, so the listener fires
        // immediately.
        onRefresh();

    }

    public void setIsShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    private void onRefresh() {
        // With refresh disabled this does nothing: no state change, no listener call.
        if (enableRefresh) {
            mState = STATE_REFRESH;
            isRefreshing = true;
            mProgressBar.setVisibility(View.VISIBLE);
            // MAX_LENGHT is switched here to the refreshing height; it belongs to this list alone.
            MAX_LENGHT = getResources().getDimensionPixelSize(R.dimen.updatebar_content_height_after);
            mFirstChild.showRefreshingView();
            if (mRefreshListioner != null)
                mRefreshListioner.onRefresh();
        }
    }

    public void onRefreshComplete() {
        onRefreshComplete(null);
    }

    public void setCurrentRefreshDate(String date) {
    }

    /**
     * info is ignored. SCROLL_TO_CLOSE lets FlingRunnable set the state back to idle when the
     * close finishes; updateCommon runs first so an empty result shows the empty header.
     */
    public void onRefreshComplete(String info) {
        isRefreshing = false;
        mState = SCROLL_TO_CLOSE;
        mProgressBar2.setVisibility(View.GONE);
        updateCommon();
        scrollToClose();
    }

    /**
     * Both branches turn footer dividers on; true attaches foot to the footer, false leaves the
     * footer empty.
     */
    public void setMore(boolean isMore) {
        hasMore = isMore;
        if (isMore) {
            mListView.setFooterDividersEnabled(true);
            footer_layout.removeAllViews();
            footer_layout.addView(foot);
            invalidate();
        } else {
            mListView.setFooterDividersEnabled(true);
            footer_layout.removeAllViews();
        }
    }

    private void updateCommon() {
        // The list has no data rows when its count equals headers plus footers; e.g. one header
        // and one footer with a count of 2. Otherwise the empty view and the load-more row are
        // removed, so callers call setMore(true) again to show it.
        if (mListView.getCount() == mListView.getHeaderViewsCount() + mListView.getFooterViewsCount()) {
            Log.e("out", "数据为空");
            if (useempty)
                addEmptyHeaderView();
        } else {
            removeEmptyHeaderView();
            mListView.setFooterDividersEnabled(false);
            footer_layout.removeAllViews();
        }
    }

    public void setFoot() {
        footer_layout.setVisibility(GONE);
    }

    /**
     * Blocks all touches through isFirstLoading until onLoadMoreComplete, and shows the loading
     * text without the spinner.
     */
    public void onFirstLoad() {
        if (footer_layout.getChildCount() == 0)
            footer_layout.addView(foot);


        isFirstLoading = true;
        foot.setEnabled(false);
        mState = STATE_REFRESH;
        mProgressBar2.setVisibility(View.GONE);
        more.setText(R.string.loading);
    }

    public void onLoadMore() {
        // Needs both hasMore and a listener; disabling foot keeps further taps from reaching its
        // click listener until onLoadMoreComplete enables it.
        if (hasMore && mRefreshListioner != null) {
            foot.setEnabled(false);
            mState = STATE_REFRESH;
            mProgressBar2.setVisibility(View.VISIBLE);
            more.setText(R.string.loading);
            mRefreshListioner.onLoadMore();
        }
    }

    /**
     * info is ignored. updateCommon may remove the load-more row when data arrived.
     */
    public void onLoadMoreComplete(String info) {
        mState = -1;
        mProgressBar2.setVisibility(View.GONE);
        more.setText(R.string.seen_more);
        updateCommon();
        if (isFirstLoading)
            isFirstLoading = false;
        foot.setEnabled(true);
    }

    public void onLoadMoreComplete() {
        onLoadMoreComplete(null);
    }

    /**
     * Posted on DOWN for the long-press timeout plus 100 ms and removed on the first MOVE; if the
     * list has a long-click listener it schedules the second step 100 ms later.
     */
    private class CheckForLongPress implements Runnable {
        @Override
        public void run() {
            AdapterView.OnItemLongClickListener lis = mListView.getOnItemLongClickListener();
            if (lis != null) {
                postDelayed(mPendingCheckForLongPress2, 100);
            }
        }
    }

    private class CheckForLongPress2 implements Runnable {
        @Override
        public void run() {
            // 长按触发后向子视图发送取消事件
            mLongPressing = true;
            // Sends the children a synthetic cancel at the saved DOWN position, timed at the
            // long-press timeout after it. With mLongPressing set, dispatchTouchEvent drops every
            // event until the next DOWN.
            MotionEvent e2 = MotionEvent.obtain(downEvent.getDownTime(),
                    downEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                    MotionEvent.ACTION_CANCEL,
                    downEvent.getX(),
                    downEvent.getY(),
                    downEvent.getMetaState());
            KDPullDownListView.super.dispatchTouchEvent(e2);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false here rejects the whole gesture while the first load runs.
        if (isFirstLoading)
            return false;
        float y = event.getY();
        int act = event.getAction();
        if (mLongPressing) {
            if (act != MotionEvent.ACTION_DOWN)
                return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLongPressing = true;
        }
        // The detector sees every event first; doget is true when its onScroll moved the header.
        boolean doget = mDetector.onTouchEvent(event);

        switch (act) {
            case MotionEvent.ACTION_UP:
                boolean flag = false;
                if (mListView.getTop() <= event.getY() && event.getY() <= mListView.getBottom()) {
                    flag = true;
                }
                // Parsed as (!doget && top + MAX_LENGHT < 2 && flag) || refreshing. So a lift
                // inside the list with the header within 1 px of hidden, e.g. top -59 with
                // MAX_LENGHT 60, goes to the children as a normal tap. While refreshing, a lift
                // always goes to the children and release is skipped.
                if (!doget && mFirstChild.getTop() + MAX_LENGHT < 2 && flag || mState == STATE_REFRESH) {
                    super.dispatchTouchEvent(event);
                    break;
                }
                release();
                break;
            case MotionEvent.ACTION_DOWN:
                // Kept so CheckForLongPress2 can build its cancel event.
                downEvent = event;
                mLongPressing = false;
                postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout() + 100);
                mPendingRemoved = false;
                super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. lastY is only updated on MOVE, so the first
                // MOVE of a gesture measures from the last Y of the previous one.
                float delta = lastY - y;
                lastY = y;
                if (!mPendingRemoved) {
                    removeCallbacks(mPendingCheckForLongPress);
                    mPendingRemoved = true;
                }
                // With the header hidden and not moved, the list scrolls normally; an exception
                // from a child is printed and the event is still reported as handled.
                if (!doget && mFirstChild.getTop() == -MAX_LENGHT) {
                    try {
                        return super.dispatchTouchEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                } else {
                    if (mListView.getTop() > 0 && doget && delta < 0) {
                        // While the header is being pulled down, the children get a cancel so the
                        // list neither scrolls nor clicks. This changes the action of the original
                        // event object.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(event);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:

                // A cancelled gesture settles the header the same way as a lift.
                release();

                super.dispatchTouchEvent(event);
                break;
        }

        // Reporting every other event as handled keeps this view receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = mPading;
        int right = getMeasuredWidth();
        mFirstChild.layout(0, top, right, top + MAX_LENGHT);
        int bottom = top + MAX_LENGHT + getMeasuredHeight();
        mListView.layout(0, top + MAX_LENGHT, right, bottom);

    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean firsVis = true;

        // The detector's distanceY is positive when the finger moves up, the same sign move
        // expects.
        distanceY = (float) (distanceY * SCALE);
        if (mListView.getCount() != 0) {
            View firstVisiView = mListView.getChildAt(0);
            // True only when the first row is at position 0 and its top is flush; a list with a
            // count of 0 also counts as at the top.
            firsVis = mListView.getFirstVisiblePosition() == 0 && firstVisiView != null && firstVisiView.getTop() == 0;
        }

        // Moves only if refresh is enabled and either the list is at its top and the finger pulls
        // down, or the header is already partly visible.
        return ((distanceY < 0 && firsVis)
                || getChildAt(0).getTop() > -MAX_LENGHT) && enableRefresh ? move(distanceY,
                false) : false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    private OnRefreshListioner mRefreshListioner;

    public void setRefreshListioner(OnRefreshListioner l) {
        mRefreshListioner = l;
    }

    /**
     * onRefresh is called from the private onRefresh, onLoadMore from the public onLoadMore.
     */
    public interface OnRefreshListioner {
        public void onRefresh();

        public void onLoadMore();
    }

    public boolean isAutoLoadMore() {
        return isAutoLoadMore;
    }

    /**
     * Replaces the scroll and footer listeners installed in onFinishInflate, so it must run after
     * inflation, when foot and mListView exist. False: footer click loads and scroll events are
     * only forwarded. True: going idle at the end loads and the footer click is removed.
     */
    public void setAutoLoadMore(boolean isAutoLoadMore) {
        this.isAutoLoadMore = isAutoLoadMore;
        if (!isAutoLoadMore) {
            foot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLoadMore();
                }
            });
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScrollStateChanged(view, scrollState);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScroll(view, firstVisibleItem,
                                visibleItemCount, totalItemCount);
                }
            });
        } else {
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (isEnd && scrollState == SCROLL_STATE_IDLE && hasMore) {
                        onLoadMore();
                    }
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScrollStateChanged(view, scrollState);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    isEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScroll(view, firstVisibleItem,
                                visibleItemCount, totalItemCount);
                }
            });
            foot.setOnClickListener(null);
        }
    }

    /**
     * Changes only the flag; unlike setMore it leaves the footer untouched.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public void removeFoot() {
        footer_layout.removeAllViews();
    }

    public void addFoot() {

        // Clearing first avoids adding foot while it already has a parent, which Android rejects
        // with an IllegalStateException.
        footer_layout.removeAllViews();
        footer_layout.addView(foot);

    }
}
