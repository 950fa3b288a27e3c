/*
 * A ViewGroup that places each child at the vertical offset stored in its LayoutParams and builds
 * pull-down refresh and scroll-to-end loading around one content child. The touch methods turn a
 * downward drag into a distance for setDragDistance, which moves the header (and optionally the
 * content) and redraws it. A release past the header height starts a refresh and parks the header
 * with a ScrollerRunner animation; a shorter release springs it back. When the content is a
 * ListView and loading is enabled, a footer and scroll listener start loads once the last row
 * shows. Callers end each cycle with setRefreshComplete and setLoadingComplete, and the flags
 * mRefreshing, mLoadMoring, mHasMoreDate and mLoadingFail decide which gestures and loads may
 * start.
 */
package com.prinonia.mobile.library.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>
 * 上下拉刷新、自动到底加载控件，可拓展动画
 * </li><br>
 * </ul>
 *
 * <ul>
 * <li>内容View为最后一个既不是头部、tag也不是{@link #DRAG_FLAG}的子View</li>
 * <li>可通过{@link #setRefreshHeadView(RefreshStatus)}、{@link #setRefreshFootView(RefreshStatus)}替换头部、尾部</li>
 * <li>通过{@link #setOnRefreshListListener}注册刷新、加载更多回调</li>
 * </ul>
 */
@SuppressWarnings("unused")
public class RefreshLayout extends ViewGroup {

    /**
     * 接口：下拉刷新回调
     */
    public static interface OnRefreshListener {
        /**
         * @return 是否已处理刷新事件
         */
        public boolean onRefresh();
    }

    /**
     * 接口：加载更多回调
     */
    public static interface OnLoadMoreListener {

        /**
         * @return 是否已处理加载更多事件
         */
        public boolean onLoading();
    }

    /**
     * 接口：下拉刷新、加载更多回调
     */
    public static interface OnRefreshListListener extends OnLoadMoreListener, OnRefreshListener {
    }

    /**
     * 接口：Header、Footer的View接口
     */
    public interface RefreshStatus {
        /**
         * Status codes passed to setup. The head view only tells REFRESHING apart from the rest.
         * The foot view switches on CANNOT_LOAD, FAIL_LOAD, NORMAL_LOAD and LOADING, and treats
         * any other code like NORMAL_LOAD.
         */
        public final static int REFRESHING = 1;
        public final static int AFTER_REFRESH = 2;
        public final static int NORMAL_LOAD = 3;
        public final static int LOADING = 4;
        public final static int BEFORE_REFRESH = 0;
        public final static int CANNOT_LOAD = 5;
        public final static int FAIL_LOAD = 6;

        /**
         * 刷新状态变更
         *
         * @param refreshLayout 父布局
         * @param percent       指示拉拽百分比
         * @param status        状态，取值见本接口中的常量
         */
        public void setup(RefreshLayout refreshLayout, float percent, int status);

        /**
         * The foot view uses View's default measurement while hidden instead of its fixed height;
         * the head view ignores this call.
         */
        public void setHide(boolean hide);
    }


    /**
     * ListView分页的条目接口：提供条目View，并接收刷新、加载更多回调，
     * 与{@link RefreshAdapter}配合使用
     */
    public interface ViewAdapter extends OnRefreshListListener {
        /**
         * Same signature as Adapter.getView, so RefreshAdapter hands each row to it unchanged.
         */
        View getView(int position, View convertView, ViewGroup parent);
    }

    /**
     * 基于ViewAdapter的ListView分页适配器(可选)
     *
     * @param <T>
     */
    public static class RefreshAdapter<T> extends BaseAdapter {
        protected RefreshLayout mRefreshLayout = null;
        /**
         * A null list counts as empty, so getCount returns 0 until data arrives.
         */
        protected List<T> mData = null;
        private ViewAdapter mViewAdapter = null;

        /**
         * Wires both sides at once: the view adapter becomes the refresh and load-more listener,
         * and this adapter goes onto the content ListView. getContentListView throws if the
         * content child is not a ListView.
         */
        public RefreshAdapter(RefreshLayout refreshLayout, ViewAdapter viewAdapter) {
            mRefreshLayout = refreshLayout;
            mViewAdapter = viewAdapter;
            refreshLayout.setOnRefreshListListener(viewAdapter);
            refreshLayout.getContentListView().setAdapter(this);
        }

        /**
         * Treats the data as the last page, so the footer switches to CANNOT_LOAD and hides.
         */
        public void updateData(List<T> data) {
            updateData(data, false);
        }

        /**
         * Replaces the whole list and ends both cycles. updateLoading first clears the failure
         * flag, then setLoadingComplete(hasMore) picks the footer state, and notifyDataSetChanged
         * comes last so the list redraws with that final footer.
         */
        public void updateData(List<T> data, boolean hasMore) {
            mData = data;
            mRefreshLayout.updateLoading();
            mRefreshLayout.setRefreshComplete();
            mRefreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
        }

        /**
         * Appends a page, creating the list on first use; a null page only updates the footer
         * state. Unlike updateData, this does not end a refresh.
         */
        public void appendData(List<T> data, boolean hasMore) {
            if (mData == null) {
                mData = new ArrayList<T>();
            }
            if (data != null) {
                mData.addAll(data);
            }
            mRefreshLayout.updateLoading();
            mRefreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
        }

        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        public T getItem(int position) {
            // Throws for an out-of-range position once data is set; returns null before any data.
            return mData != null ? mData.get(position) : null;
        }

        public long getItemId(int position) {
            // The position doubles as the row id.
            return Long.valueOf(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return mViewAdapter != null ? mViewAdapter.getView(position, convertView, parent) : null;
        }
    }

    /**
     * Sentinel meaning no pointer is tracked; the move and up handlers check it before reading
     * pointer coordinates.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Finger travel is scaled by this factor: moving 200 px past the drag start moves the header
     * 64 px.
     */
    private static final float DRAG_RATE = .32f;
    /**
     * Children tagged with this string are skipped when the content is chosen, and move with the
     * content when content dragging is on.
     */
    public static final String DRAG_FLAG = "DRAG";
    /**
     * With MAX_DRAG_RATE this shapes the head view's arc. Percent up to 0.6 shows no arc, the
     * excess is capped at 0.4, and times 900 that gives at most 360 degrees; percent 0.8 gives 0.2
     * × 900 = 180 degrees.
     */
    private static final float INITIAL_DRAG_RATE = .6f;
    private static final float MAX_DRAG_RATE = .4f;
    /**
     * Length in milliseconds of the spring-back and park animations.
     */
    private static final int DEFAULT_DURATION = 200;

    /**
     * Found lazily by ensureTarget and kept once found.
     */
    private View mTarget; // the content that gets pulled down
    private RefreshStatus mHeadView;
    RefreshStatus mFootView;
    /**
     * Y of the ACTION_DOWN seen while intercepting, used to measure movement against the touch
     * slop.
     */
    private float mInitialDownY;
    private boolean mIsBeingDragged;
    private int mTouchSlop;
    /**
     * The header height. It is the distance past which a release starts a refresh, and the resting
     * drag distance while refreshing. It stays -1 only until initLayout measures the default
     * header.
     */
    private float mTotalDragDistance = -1;
    private int mActivePointerId = INVALID_POINTER;

    // 定制
    volatile boolean mRefreshing = false;
    /**
     * True from the start of a scroll-triggered load until setLoadingComplete; it blocks drag
     * refresh and further automatic loads.
     */
    volatile boolean mLoadMoring = false;
    private volatile boolean mCanDragContent = false; // 内容是否会跟随拖动下拉
    /**
     * Off by default; while false, both touch methods return false and the header cannot be
     * pulled.
     */
    private volatile boolean mEnableRefresh = false;
    private volatile boolean mEnableLoadMore = false;
    /**
     * Set by setLoadingComplete; scroll-to-end loading starts only while it is true.
     */
    volatile boolean mHasMoreDate = false;
    /**
     * Set by setLoadingFail and cleared by updateLoading; while true, scrolling to the end starts
     * no load, but a footer tap still does.
     */
    volatile boolean mLoadingFail = false;

    private OnRefreshListener mRefreshListener = null;
    private OnLoadMoreListener mLoadMoreListener = null;

    /**
     * One shared runner drives every header animation. Each update cancels its pending run, so a
     * new refresh or complete animation replaces the one in flight. Every frame value goes to
     * setDragDistance.
     */
    private ScrollerRunner runner = new ScrollerRunner() {
        @Override
        public void doing(int result) {
            setDragDistance(result);
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in initLayout, which creates the default header and footer.
     */
    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Uses the four-argument super constructor that exists only from API 21.
     */
    @TargetApi(21)
    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }


    /**
     * super sizes this layout itself. Children are measured only once a content child exists, with
     * this layout's own specs.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this class's LayoutParams, with y left at 0.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converting foreign params keeps width and height and puts the child at y 0.
        return new LayoutParams(p.width, p.height, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onLayout casts every child's params to LayoutParams; this check makes addView convert
        // any other type through generateLayoutParams first.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each visible child is centred horizontally and placed with its top at lp.y, ignoring
        // padding. For example, width 1080 with a 176 px child gives left 452. A header at y =
        // -height sits above the top edge until dragged.
        int childCount = getChildCount();
        int width = r - l;

        // 按子控件自定义坐标布局
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = (width - child.getMeasuredWidth()) / 2;

            child.layout(left, lp.y, left + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }

    }

    /**
     * The default header is measured before layout so that its hidden offset and
     * mTotalDragDistance are known at once. It goes in at index 0. The footer is only created
     * here; checkCanLoadMore attaches it to a ListView later.
     */
    private void initLayout(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // 默认头部
        RefreshHeadView view = new RefreshHeadView(context);
        mHeadView = view;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A negative offset equal to the header height keeps it just above the visible area.
        lp.y = -getViewMeasuredHeight(view);
        this.addView(view, 0, lp);
        mTotalDragDistance = Math.abs(lp.y);

        // 默认尾部
        RefreshFootView footView = new RefreshFootView(context);
        mFootView = footView;
        // A tap on the footer retries loading through onFootClick.
        footView.setOnClickListener(onFootClick);
    }

    /**
     * 是否拉拽到极限
     *
     * @return Whether it is possible for the child view of this layout to
     * scroll up. Override this if the child view is a custom view.
     */
    public boolean canChildScrollUp() {
        // 能否继续拖动内容
        if (android.os.Build.VERSION.SDK_INT < 14) {
            // Before API 14, list content counts as scrolled when its first visible row is past
            // position 0 or the first child's top is above the top padding. Other content is
            // checked through scrollY.
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView
                        .getPaddingTop());
            } else {
                return mTarget.getScrollY() > 0;
            }
        } else {
            // From API 14 on, the content itself is asked whether it can scroll toward its top.
            // Both branches need mTarget to be set.
            return ViewCompat.canScrollVertically(mTarget, -1);
        }
    }

    /**
     * 是否拉拽到极限
     *
     * @return Whether it is possible for the child view of this layout to
     * scroll down. Override this if the child view is a custom view.
     */
    public boolean canChildScrollDown() {

        // 能否继续拖动内容
        if (android.os.Build.VERSION.SDK_INT < 14) {
            // Before API 14, only ViewGroup content is checked. It counts as scrollable down while
            // its last child is partly clipped (visible bottom below measured height). Content
            // with no children, or whose last child is not visible, reports false.
            if (mTarget instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) mTarget;
                int count = group.getChildCount();
                int bottom = 0;
                Rect rect = new Rect();
                if (count > 0) {
                    View child = group.getChildAt(count - 1);
                    if (child.getLocalVisibleRect(rect)) {
                        bottom = rect.bottom;
                        return bottom < child.getMeasuredHeight();
                    }
                }
            }
            return false;
        } else {
            // From API 14 on, the content is asked whether it can scroll toward its bottom.
            return ViewCompat.canScrollVertically(mTarget, 1);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        // When the tracked pointer lifts, tracking moves to pointer index 0, or to index 1 if
        // index 0 is the one lifting. The drag origin is left as it was.
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        // -1 means the pointer is not in this event; every caller checks for it before using the
        // value.
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    /**
     * 自动设置内容布局等
     */
    private void ensureTarget() {
        // Runs its search only while no content is known. If the header is not the last child, it
        // is moved to the end so it draws above the content, re-measured and reset to y = -height.
        // The scan then walks backwards, skipping the header and DRAG-tagged children, and takes
        // the first other child. With children [list, header], the list becomes the content. With
        // no children, mTarget stays null and the search repeats on the next call.
        if (mTarget == null) {
            int count = getChildCount();
            View child;
            if (count > 0) {
                View last = getChildAt(count - 1);
                if (mHeadView != last) {
                    View view = (View) mHeadView;
                    int measureHeight = getViewMeasuredHeight(view);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // 重新添加到最后会更好处理需要遮罩的情况
                    if (lp == null) {
                        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                                -measureHeight);
                    } else {
                        lp = new LayoutParams(lp.width, lp.height, -measureHeight);
                    }
                    removeView(view);
                    // Index -1 appends the header as the last child.
                    addView(view, -1, lp);
                    mTotalDragDistance = Math.abs(measureHeight);
                }
            }
            while (count > 0) {
                child = getChildAt(count - 1);
                if (child.equals(mHeadView) || DRAG_FLAG.equals(child.getTag())) {
                    count--;
                } else {
                    mTarget = child;
                    break;
                }

            }
            // The content is known now, so the load-more footer can be attached if it is enabled.
            checkCanLoadMore();
        }
    }

    private void setTargetY(View target, int y) {
        // Only children using this layout's LayoutParams can be moved; a null view or foreign
        // params are ignored.
        if (target == null || !(target.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        lp.y = y;
        target.setLayoutParams(lp);
        // Requesting layout makes onLayout place the child at the new y.
        target.requestLayout();
    }

    /**
     * 返回定制的listView
     *
     * @return
     */
    public ListView getContentListView() {
        // 自动加载内容
        ensureTarget();
        // Throws when the content is not a ListView, including when there is no content child at
        // all.
        if (mTarget instanceof ListView) {
            return (ListView) mTarget;
        } else {
            throw new RuntimeException("not define contentview with ListView　!");
        }
    }

    public <T> T getContentView() {
        // 自动加载内容
        ensureTarget();

        // The cast to the caller's type is unchecked, so a wrong type fails with
        // ClassCastException where the result is assigned; missing content throws here.
        if (mTarget instanceof View) {
            return (T) mTarget;
        } else {
            throw new RuntimeException("not define contentview　or not the type you want !");
        }
    }

    public void setRefreshHeadView(RefreshStatus refreshHeadView) {
        // The new header must be a View. Its measured height becomes both its hidden offset and
        // the drag threshold.
        if (!(refreshHeadView instanceof View) || !(refreshHeadView instanceof RefreshStatus)) {
            throw new RuntimeException("RefreshHeadView must be View");
        }
        View view = (View) refreshHeadView;
        View headView = (View) mHeadView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int measureHeight = getViewMeasuredHeight(view);
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, -measureHeight);
        } else {
            lp = new LayoutParams(lp.width, lp.height, -measureHeight);
        }
        // The new header goes into the old header's slot in its current parent if it has one, and
        // the old header view is removed; otherwise it is appended to this layout.
        if (headView.getParent() != null) {
            ViewGroup parent = (ViewGroup) headView.getParent();
            int index = parent.indexOfChild(headView);
            parent.removeView(headView);
            parent.addView(view, index, lp);
        } else {
            addView(view, -1, lp);
        }

        // From now on the refresh threshold follows the new header's height.
        mTotalDragDistance = Math.abs(measureHeight);
        mHeadView = refreshHeadView;
    }

    /**
     * 定制加载更多 的View
     *
     * @param refreshFootView
     */
    public void setRefreshFootView(RefreshStatus refreshFootView) {
        // The new footer must be a View. If the old one sits in a parent that is not an
        // AbsListView, the new one takes its slot there.
        if (!(refreshFootView instanceof View) || !(refreshFootView instanceof RefreshStatus)) {
            throw new RuntimeException("RefreshFootView must be View");
        }
        View view = (View) refreshFootView;
        View footView = (View) mFootView;
        if (footView.getParent() != null && !(footView.getParent() instanceof AbsListView)) {
            ViewGroup parent = (ViewGroup) footView.getParent();
            ViewGroup.LayoutParams lp = footView.getLayoutParams();
            int index = parent.indexOfChild(footView);
            parent.removeView(footView);
            parent.addView(view, index, lp);
        }

        // Keeping the old footer in pFootView makes checkCanLoadMore see a change, take the old
        // footer off the ListView and add the new one. While loading is disabled, that swap waits
        // until setLoadingMoreEnable(true).
        pFootView = mFootView;
        mFootView = refreshFootView;
        view.setOnClickListener(onFootClick);
        checkCanLoadMore();

    }

    /**
     * list内容的布局是否也可以随之拖动
     *
     * @param flag
     */
    public void setContentDragEnable(boolean flag) {
        // Off by default. When on, the content and DRAG-tagged children are placed at the drag
        // distance along with the header.
        mCanDragContent = flag;
    }

    /**
     * 设置是否允许下拉刷新，默认不启用
     *
     * @param flag
     */
    public void setRefreshLayoutEnable(boolean flag) {
        mEnableRefresh = flag;
    }

    /**
     * 是否允许加载更多，在初次加载数据后调用
     *
     * @param flag
     */
    public void setLoadingMoreEnable(boolean flag) {
        // 自动加载内容
        ensureTarget();
        // ensureTarget runs first so that checkCanLoadMore, on the first enable, finds the
        // ListView to add the footer and scroll listener to.
        mEnableLoadMore = flag;
        checkCanLoadMore();
    }

    /**
     * 下拉刷新接口回调
     *
     * @param listener
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * 加载更多回调
     *
     * @param listener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 注册刷新、加载更多回调
     *
     * @param listener
     */
    public void setOnRefreshListListener(OnRefreshListListener listener) {
        // One object takes both roles and replaces any listener set separately.
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    /**
     * 列表滚动事件的代理回调
     */
    AbsListView.OnScrollListener onScrollProxyListener = null;

    /**
     * 设置列表滚动事件的代理回调
     *
     * @param listener
     */
    public void setTargetOnScrollListener(AbsListView.OnScrollListener listener) {
        // scrollListener occupies the ListView's single OnScrollListener slot once the footer is
        // attached, so outside code receives scroll events through this proxy instead.
        onScrollProxyListener = listener;
    }

    /**
     * 设置刷新完成
     */
    public void setRefreshComplete() {
        // The flag is cleared first so the returning frames draw the idle arc rather than the
        // spinner.
        mRefreshing = false;
        ensureTarget();
        if (((View) mHeadView).getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) ((View) mHeadView).getLayoutParams();
            // Current drag distance is lp.y + height: a header resting at y 0 with height 176
            // starts at 176 and is animated by -176 back to 0. If the header has foreign params,
            // nothing animates.
            float start = lp.y + mTotalDragDistance;
            post(runner.update(this, (int) start, (int) -start, DEFAULT_DURATION));
        }

    }

    /**
     * 设置加载完成
     */
    public void setLoadingComplete(boolean hasMore) {
        // hasMore picks the footer state: NORMAL_LOAD and shown, or CANNOT_LOAD and hidden. It
        // needs a content child, and it clears any touch listener on the content.
        mLoadMoring = false;
        mHasMoreDate = hasMore;
        ensureTarget();
        if (mHasMoreDate) {
            mFootView.setup(this, 0, RefreshStatus.NORMAL_LOAD);
            mFootView.setHide(false);
        } else {
            mFootView.setup(this, 0, RefreshStatus.CANNOT_LOAD);
            mFootView.setHide(true);
        }
        mTarget.setOnTouchListener(null);
    }

    /**
     * 设置加载失败状态
     */
    public void setLoadingFail() {
        // The footer shows FAIL_LOAD, and scroll-triggered loading stays blocked until
        // updateLoading clears the flag.
        mLoadingFail = true;
        if (mFootView != null) {
            mFootView.setup(this, 0, RefreshStatus.FAIL_LOAD);
        }

    }

    /**
     * 主动触发刷新，头部停留在刷新位置
     */
    public void refresh() {
        // Animates the header from its current drag distance to the full header height, for
        // example from 0 by +176 to 176. The listener is called only when no refresh is already
        // running. The cast expects the header to have this layout's LayoutParams.
        ensureTarget();
        LayoutParams lp = (LayoutParams) ((View) mHeadView).getLayoutParams();
        float start = lp.y + mTotalDragDistance;

        post(runner.update(this, (int) start, (int) (-start + mTotalDragDistance), DEFAULT_DURATION));

        if (!mRefreshing) {
            mRefreshing = true;
            onRefresh();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean ismLoadingFail() {
        return mLoadingFail;
    }

    /**
     * Clears the failure flag and resets the footer text to NORMAL_LOAD; footer visibility and
     * mLoadMoring stay as they were.
     */
    public void updateLoading() {
        mLoadingFail = false;
        if (mFootView != null) {
            mFootView.setup(this, 0, RefreshStatus.NORMAL_LOAD);
        }

    }

    /**
     * Footer that draws one line of status text, with a spinning arc to its left while loading; it
     * has a fixed 52 dp height unless hidden.
     */
    public static class RefreshFootView extends View implements RefreshStatus {

        private final static int MINSIZE = (int) (52);
        private static String DEFAULT_MESSAGE = "加载更多";
        private Paint mPaint = null;
        private float stroke = 1;
        private float radius = 1;
        private RectF rect = null;

        private boolean animation = false;
        private int startAngle1 = 0;
        private int sweepAngle2 = 0;
        private String message = DEFAULT_MESSAGE;
        private boolean hide = false;

        public RefreshFootView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // Width follows the parent spec. The visible height is 52 dp rounded to pixels, for
            // example 156 px at density 3.
            int des = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            if (hide) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(des, (int) (MINSIZE * metrics.density + 0.5f));
            }
        }

        @Override
        public void setHide(boolean hide) {
            // Requesting layout lets the new measuring rule take effect.
            this.hide = hide;
            requestLayout();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {

            super.onSizeChanged(w, h, oldw, oldh);
            // Every drawing size scales with the height: the stroke is 2% of it and the arc radius
            // is 8 strokes. A 156 px footer gives a stroke of 3.12 and a radius of about 25. The
            // paint is created here, so drawing needs a size first.
            stroke = h * 0.02f;
            radius = 8f * stroke;
            rect = new RectF(-radius, -radius, radius, radius);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        /**
         * Only status matters here; percent and the layout are ignored. LOADING restarts the arc
         * at twelve o'clock with zero sweep.
         */
        public void setup(RefreshLayout refreshLayout, float percent, int status) {
            switch (status) {
                case RefreshStatus.CANNOT_LOAD:
                    animation = false;
                    message = "没有更多内容";
                    break;
                case RefreshStatus.FAIL_LOAD:
                    animation = false;
                    message = "加载失败，点击重试";
                    break;
                case RefreshStatus.NORMAL_LOAD:
                    animation = false;
                    message = DEFAULT_MESSAGE;
                    break;
                case RefreshStatus.LOADING:
                    animation = true;
                    startAngle1 = -90;
                    sweepAngle2 = 0;
                    message = "正在" + DEFAULT_MESSAGE;
                    break;
                default:
                    animation = false;
                    message = DEFAULT_MESSAGE;
                    break;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // A footer with height 1 or less draws nothing.
            if (getHeight() <= 1) {
                return;
            }
            Paint paint = mPaint;
            int sc = canvas.getSaveCount();

            canvas.translate(0.5f * getWidth(), 0.5f * getHeight());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Offset built from the font metrics so the text sits roughly centred on the
            // translated origin.
            float dy = (metrics.ascent + 2 * metrics.bottom + metrics.top) * 0.25f;

            paint.setColor(0xFF535353);
            // Text size is 18 strokes, that is 36% of the footer height.
            paint.setTextSize(18 * stroke);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(message, 0, -dy, paint);

            // Posting an invalidate from inside onDraw keeps frames coming, so the spinner runs
            // until setup picks a status without animation.
            if (animation) {
                postInvalidate();
                float dx = paint.measureText(message) * 0.5f;

                // The arc's centre sits two radii left of where the text starts.
                canvas.translate(-dx - 2 * radius, 0);
                paint.setColor(0xCC336699);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.6f * stroke);
                canvas.drawArc(rect, startAngle1, sweepAngle2, false, paint);
                // The start advances 3 degrees and the sweep grows 5 per frame. Once the sweep
                // passes 348, the start jumps to the arc's end and the sweep turns negative: start
                // 200 with sweep 350 becomes start 550 with sweep -350, and the arc then shrinks
                // from the other side.
                if (sweepAngle2 > 348) {
                    startAngle1 += sweepAngle2;
                    sweepAngle2 = -sweepAngle2;
                }
                startAngle1 = startAngle1 + 3;
                sweepAngle2 = sweepAngle2 + 5;

            }

            canvas.restoreToCount(sc);
        }
    }

    /**
     * Header disc with a shadow. When idle it shows a progress arc and an arrow; while refreshing
     * it shows two mirrored spinning arcs.
     */
    public static class RefreshHeadView extends View implements RefreshStatus {
        private final static int MINSIZE = (int) (64);

        private Paint mPaint = null;
        private float stroke = 1;
        private float radius = 1;
        private RectF mCircleRect = null;
        private float sweepAngle = 0;
        private Path arrow = new Path();
        private boolean animation = false;
        private int startAngle1 = 0;
        private int sweepAngle2 = 0;

        public RefreshHeadView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // A square of 64 dp whatever the spec, for example 128 px at density 2.
            int size = (int) (MINSIZE * metrics.density + 0.5f);
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {

            super.onSizeChanged(w, h, oldw, oldh);
            // Sizes derive from the width: the stroke is 2% of it and the disc radius 33.2%. The
            // arc rectangle is inset 1.5 strokes from the disc edge.
            stroke = w * 0.02f;
            radius = w * 0.332f;
            float r = radius - stroke * 1.5f;
            mCircleRect = new RectF(-r, -r, r, r);
            // 箭头
            arrow.moveTo(-stroke * 7, 0);
            arrow.lineTo(0, stroke * 8);
            arrow.lineTo(stroke * 7, 0);
            arrow.moveTo(0, stroke * 8);
            arrow.lineTo(0, -stroke * 8);

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        public void setup(RefreshLayout refreshLayout, float percent, int status) {
            // Any status other than REFRESHING turns percent into an arc sweep. REFRESHING starts
            // the spinner from twelve o'clock.
            if (status != RefreshStatus.REFRESHING) {
                animation = false;
                // Percent 1.0 gives min(0.4, 0.4) × 900 = 360, a full circle; percent 0.6 or less
                // gives 0.
                sweepAngle = Math.min(MAX_DRAG_RATE, Math.max(0, percent - INITIAL_DRAG_RATE)) * 900;

            } else {
                animation = true;
                startAngle1 = -90;
                sweepAngle2 = 0;
            }
            invalidate();
        }

        @Override
        public void setHide(boolean hide) {

        }

        public void onDraw(Canvas canvas) {
            // The shadow is the full circle offset by one stroke. The face is then scaled to 96%,
            // and everything after it to a further 80%.
            Paint paint = mPaint;
            int sc = canvas.getSaveCount();
            paint.setStyle(Paint.Style.FILL);
            canvas.translate(0.5f * getWidth(), 0.5f * getHeight());
            // 阴影
            paint.setColor(0x22999999);
            canvas.drawCircle(stroke, stroke, radius, paint);

            // 底色
            canvas.scale(0.96f, 0.96f);
            paint.setColor(0x99FFFFFF);
            canvas.drawCircle(0, 0, radius, paint);

            paint.setStyle(Paint.Style.STROKE);
            canvas.scale(0.8f, 0.8f);
            if (animation) {
                // Invalidating from onDraw keeps the spinner animating until setup leaves
                // REFRESHING.
                postInvalidate();
                int scRotate = canvas.getSaveCount();

                paint.setColor(0xCC336699);
                paint.setStrokeWidth(stroke * 2.5f);
                canvas.drawArc(mCircleRect, startAngle1, sweepAngle2, false, paint);

                // The second arc is mirrored across the vertical axis, shrunk by another 0.8 and
                // drawn thicker, so the two arcs turn in opposite directions.
                canvas.scale(-0.8f, 0.8f);
                paint.setStrokeWidth(stroke * (2.5f + 0.625f));
                canvas.drawArc(mCircleRect, startAngle1, sweepAngle2, false, paint);

                canvas.restoreToCount(scRotate);
                // Same flip rule as the footer, except the start advances only 2 degrees per
                // frame.
                if (sweepAngle2 > 348) {
                    startAngle1 += sweepAngle2;
                    sweepAngle2 = -sweepAngle2;
                }
                startAngle1 = startAngle1 + 2;
                sweepAngle2 = sweepAngle2 + 5;
            } else {
                // Idle drawing: a faint full ring as a track, then a green arc from twelve
                // o'clock, clockwise by the drag-based sweep.
                float sweepAngle = this.sweepAngle;

                paint.setStrokeWidth(stroke * 2.5f - 1);
                paint.setColor(0x78FAFAFA);
                canvas.drawCircle(0, 0, radius - stroke * 1.5f, paint);

                paint.setStrokeWidth(stroke * 2.5f);

                paint.setColor(0xCC0F640F);
                canvas.drawArc(mCircleRect, -90, sweepAngle, false, paint);

                // The arrow turns only during the second half of the sweep. Up to 180 it stays
                // pointing down, 270 turns it by -90, and 360 turns it by -180 so it points up.
                sweepAngle = Math.min(180, Math.max(0, sweepAngle - 180));
                int scRotate = canvas.getSaveCount();
                canvas.rotate(-sweepAngle);
                paint.setColor(0x78996633);
                paint.setStrokeWidth(stroke * 4f);
                canvas.drawPath(arrow, paint);

                canvas.restoreToCount(scRotate);
            }

            canvas.restoreToCount(sc);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only while refresh is enabled and no refresh or load is running, and never
        // while the content can scroll both up and down.
        ensureTarget();

        final int action = MotionEventCompat.getActionMasked(ev);

        boolean flag = false;

        if (mEnableRefresh && !mRefreshing && !mLoadMoring) {
            if (canChildScrollUp() && canChildScrollDown()) {
                flag = false;
            } else if (mTarget.getVisibility() != View.VISIBLE) {
                // 内容不可见时直接进入拖动状态，但不拦截
                mIsBeingDragged = true;
            } else {
                // 行为分发
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture clears the drag state; DOWN itself is never intercepted,
                        // since mIsBeingDragged was just set false.
                        mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                        mIsBeingDragged = false;
                        final float initialDownY = getMotionEventY(ev, mActivePointerId);
                        if (initialDownY == -1) {
                            flag = false;
                        } else {
                            mInitialDownY = initialDownY;
                            flag = mIsBeingDragged;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Without a tracked pointer, or while the content is scrolled away from
                        // its top, moves go to the content.
                        if (mActivePointerId == INVALID_POINTER) {
                            flag = false;
                        } else if (canChildScrollUp() && !canChildScrollDown()) {
                            flag = false;
                        } else {

                            final float y = getMotionEventY(ev, mActivePointerId);
                            if (y == -1) {
                                flag = false;
                            } else {
                                final float yDiff = y - mInitialDownY;

                                // Only a downward move beyond the touch slop starts a drag. With
                                // slop 24 and DOWN at 100, the drag starts once y passes 124, and
                                // mInitialMotionY becomes 124 so the header distance begins at 0.
                                if (yDiff > mTouchSlop && !mIsBeingDragged) {

                                    mInitialMotionY = mInitialDownY + mTouchSlop;
                                    mIsBeingDragged = true;
                                }
                                flag = mIsBeingDragged;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        onSecondaryPointerUp(ev);
                        flag = mIsBeingDragged;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Up or cancel ends the drag and drops the tracked pointer.
                        mIsBeingDragged = false;
                        mActivePointerId = INVALID_POINTER;
                        flag = mIsBeingDragged;
                        break;
                    default:
                        flag = mIsBeingDragged;
                        break;
                }

            }
        }
        return flag;
    }

    private float mInitialMotionY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Returns true to keep receiving the gesture, except when disabled, busy, the content is
        // scrolled from its top, the pointer is missing, or the gesture ends.
        boolean flag = true;
        if (mEnableRefresh && !mRefreshing && !mLoadMoring) {
            if (canChildScrollUp()) {
                flag = false;
            } else {
                // 行为分发
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                        float initMotionY = getMotionEventY(ev, mActivePointerId);
                        if (initMotionY == -1) {
                            flag = false;
                        } else {
                            // The origin sits one slop below the touch, so the first slop of
                            // travel does not move the header.
                            mInitialMotionY = initMotionY + mTouchSlop;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                        if (pointerIndex < 0) {

                            flag = false;
                        } else {

                            final float y = MotionEventCompat.getY(ev, pointerIndex);
                            // For example, y 424 with origin 124 gives 300 × 0.32 = 96 px; upward
                            // travel is clamped to 0.
                            final float overScrollTop = (y - mInitialMotionY) * DRAG_RATE;

                            // 设置头部
                            int distance = (int) Math.max(overScrollTop, 0);
                            // The header moves only after the drag was flagged, in
                            // onInterceptTouchEvent or because the content is invisible.
                            if (mIsBeingDragged) {
                                // 内容跟随拖动
                                setDragDistance(distance);
                            }
                        }

                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The newest finger becomes the tracked pointer; the origin is kept.
                        mActivePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        onSecondaryPointerUp(ev);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mActivePointerId != INVALID_POINTER) {
                            // 回弹
                            final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                            final float y = MotionEventCompat.getY(ev, pointerIndex);
                            final float overScrollTop = (y - mInitialMotionY) * DRAG_RATE;
                            mIsBeingDragged = false;
                            int distance = (int) Math.max(overScrollTop, 0);
                            // Past the header height the header parks there and a refresh starts:
                            // distance 200 with height 176 animates by -24 to 176. Otherwise it
                            // springs back to 0.
                            if (distance > mTotalDragDistance) {
                                post(runner.update(this, distance, (int) (-distance + mTotalDragDistance),
                                        DEFAULT_DURATION));
                                // The listener is called only once per refresh.
                                if (!mRefreshing) {
                                    mRefreshing = true;
                                    onRefresh();
                                }
                            } else {
                                post(runner.update(this, distance, -distance, DEFAULT_DURATION));
                            }
                        }
                        // Returning false after the gesture ends hands the event on.
                        flag = false;
                        break;
                }
            }
        } else {
            // 不处理，不能点击
            flag = false;
        }
        return flag;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw in child order, so a header moved to the end by ensureTarget draws over
        // the content.
        super.dispatchDraw(canvas);
    }


    private void checkCanLoadMore() {

        // Only ListView content gets a footer. It is attached when loading is enabled and the
        // footer differs from the one attached before; pFootView starts null, so the first enable
        // attaches it. The footer is added as non-selectable, and scrollListener is installed.
        if (mTarget != null) {
            if (mTarget instanceof ListView) {
                ListView listView = (ListView) mTarget;
                View footView = (View) mFootView;
                // 添加请求更多
                if (mEnableLoadMore && pFootView != mFootView) {
                    listView.removeFooterView((View) pFootView);
                    listView.addFooterView(footView, null, false);
                    listView.setOnScrollListener(scrollListener);
                    pFootView = mFootView;
                }
            }
        }

    }

    /**
     * 按拖动距离移动头部（及可拖动的内容），并更新头部状态
     *
     * @param local 拖动距离
     */
    final void setDragDistance(int local) {
        // Runs for touch moves and for every animation frame. With content dragging on,
        // DRAG-tagged children and the content are placed at y = local.
        ensureTarget();

        if (mCanDragContent) {
            // 内容跟随拖动
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (DRAG_FLAG.equals(child.getTag())) {
                    setTargetY(child, local);
                }
            }
            setTargetY(mTarget, local);
        }

        // Height 176 with local 96 puts the header at y -80 and gives percent 0.545.
        float percent = local / mTotalDragDistance;

        // 拖动头部
        setTargetY((View) mHeadView, (int) (-mTotalDragDistance + local));
        // Percent is clamped to at least 0. The status follows mRefreshing, so after
        // setRefreshComplete clears it, the returning frames show the arc instead of the spinner.
        mHeadView.setup(this, Math.max(percent, 0), mRefreshing ? RefreshStatus.REFRESHING
                : RefreshStatus.BEFORE_REFRESH);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (onScrollProxyListener != null) {
                onScrollProxyListener.onScrollStateChanged(view, scrollState);
            }

        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // totalItemCount includes the footer row, so this fires once the last row, footer
            // included, is visible.
            if (view.getLastVisiblePosition() == totalItemCount - 1) {// 最后一个元素显示之后启动刷新
                // Loads start only when nothing else runs, more data is expected and no failure is
                // pending. The flag is set before the callback so repeated onScroll calls during a
                // load start nothing.
                if (!mLoadMoring && !mRefreshing && mHasMoreDate && !mLoadingFail) {
                    // 加载更多
                    mLoadMoring = true;

                    mFootView.setup(RefreshLayout.this, 0, RefreshStatus.LOADING);
                    onLoading();
                }
            }

            // Events are forwarded after the load check.
            if (onScrollProxyListener != null) {
                onScrollProxyListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    };

    /**
     * 刷新回调，未被处理时直接结束刷新
     */
    private void onRefresh() {
        // A listener returning true promises to call setRefreshComplete later; a missing listener
        // or false ends the refresh at once and animates the header back.
        if (mRefreshListener == null || !mRefreshListener.onRefresh()) {
            setRefreshComplete();
        }
    }

    /**
     * 加载更多回调，未被处理时直接结束加载
     */
    final void onLoading() {
        // 回调已处理则等待外部结束加载
        if (mLoadMoreListener != null && mLoadMoreListener.onLoading()) {
            return;
        }
        setLoadingComplete(false);// 隐藏自身

    }

    private View.OnClickListener onFootClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The first call records the click for event tracing. The tap then clears the failure,
            // shows LOADING and calls the load callback directly, without checking mLoadMoring or
            // mHasMoreDate.
            NBSEventTrace.onClickEvent(v);
            // 重试
            updateLoading();
            if (mFootView != null) {
                mFootView.setup(RefreshLayout.this, 0, RefreshStatus.LOADING);
            }
            onLoading();
        }
    };

    /**
     * 上一次添加到列表中的尾部View
     */
    private RefreshStatus pFootView;

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * The child's top within this layout in pixels; onLayout uses only this and centres the
         * child horizontally.
         */
        public int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

        }

        public LayoutParams(int width, int height, int y) {
            super(width, height);

            this.y = y;
        }

        public LayoutParams(int width, int height) {
            super(width, height);

            // Puts the child at the top edge.
            this.y = 0;
        }
    }

    /**
     * Both helpers re-measure the child before reading the result, which replaces any measured
     * size it already had.
     */
    public static int getViewMeasuredWidth(View child) {
        calcViewMeasure(child);
        return child.getMeasuredWidth();
    }

    public static int getViewMeasuredHeight(View child) {
        calcViewMeasure(child);
        return child.getMeasuredHeight();
    }

    /**
     * 调用以获取child的尺寸
     *
     * @param child
     */
    public static void calcViewMeasure(View child) {
        // The width is unconstrained and the height is capped only by a very large AT_MOST bound,
        // so wrap_content views report their natural size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 时间补间
     * <pre>
     *     1）先初始化
     *     2）放到时间补间器中
     *     3）扩展{@link #doing(int)}方法实现动画功能
     * </pre>
     */
    public static class ScrollerRunner implements Runnable {

        /**
         * 在这里实现scrollTo
         *
         * @param result
         */
        public void doing(int result) {
        }

        @Override
        public void run() {
            // Nothing happens until update has set a target.
            if (target != null) {
                // The scroller is built on the first run after each update, so a fresh update
                // restarts from curValue. Only the x axis carries the animated value.
                if (scroller == null) {
                    if (this.interpolator != null) {
                        scroller = ScrollerCompat.create(target.getContext(), this.interpolator);
                    } else {
                        scroller = ScrollerCompat.create(target.getContext());
                    }

                    // Moves from curValue by distance over time milliseconds; curValue 200 with
                    // distance -24 ends at 176.
                    scroller.startScroll(curValue, 0, distance, 0, time);
                }

                // The runner reposts itself on the next animation frame while the scroller is still
                // moving, and doing() runs after the repost, so the final frame (computeScrollOffset
                // false) still delivers the end value once.
                if (scroller.computeScrollOffset()) {
                    target.postOnAnimation(this);
                }
                doing(scroller.getCurrX());
            }
        }

        /**
         * 动画目标，指parent
         */
        private View target = null;
        /**
         * 动画器组件
         */
        private ScrollerCompat scroller = null;
        /**
         * 插值器
         */
        private Interpolator interpolator = null;
        /**
         * 动画参数
         */
        private int curValue = 0, distance = 0, time = 0;

        /**
         * 动画更新代码块
         *
         * @param view     支持动画的view
         * @param curValue v的当前属性
         * @param distance 动画执行的距离
         * @param time     持续时间
         */
        public final ScrollerRunner update(View view, int curValue, int distance, int time) {
            // The default curve is a DecelerateInterpolator with factor 1, which slows toward the
            // end.
            update(view, curValue, distance, time, new DecelerateInterpolator(1f));
            return this;
        }

        /**
         * 动画更新代码块
         *
         * @param view         支持动画的view
         * @param curValue     v的当前属性
         * @param distance     动画执行的距离
         * @param time         持续时间
         * @param interpolator 时间插值器
         */
        public final ScrollerRunner update(View view, int curValue, int distance, int time,
                                           Interpolator interpolator) {
            // Cancels any pending run on the old target and drops the scroller, so the next run
            // starts the new animation. Returning this lets the call be passed straight to post.
            if (target != null) {
                target.removeCallbacks(this);
            }

            scroller = null;
            this.target = view;
            this.curValue = curValue;
            this.distance = distance;
            this.time = time;
            this.interpolator = interpolator;

            return this;
        }
    }

}
