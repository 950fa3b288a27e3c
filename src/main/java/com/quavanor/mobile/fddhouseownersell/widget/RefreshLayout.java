package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: the header sits above the top edge at a negative topOffset, and
 * dragging moves it (and optionally the content) down by the drag distance.
 */
public class RefreshLayout extends ViewGroup {

    public static final String DRAG_TAG = "DRAG";
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Finger travel is scaled by this rate, so a 200 px drag moves the header 64 px.
     */
    private static final float DRAG_RATE = 0.32f;

    volatile boolean isRefreshing = false;
    volatile boolean isLoadingMore = false;
    private int touchSlop;
    private float initialDownY;
    private float dragStartY;
    private boolean isDragging;
    /**
     * Header height in pixels; it stays -1 until init measures the header, and a drag distance
     * equal to it means the header is fully shown.
     */
    private float headerHeight = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private volatile boolean contentDragEnabled = false;
    private volatile boolean refreshEnabled = false;
    private volatile boolean loadingMoreEnabled = false;
    volatile boolean hasMore = false;
    volatile boolean loadFailed = false;
    private RefreshStatus refreshHeader;
    RefreshStatus footerView;
    private RefreshStatus oldFooter;
    private RefreshListener refreshListener = null;
    private LoadMoreListener loadMoreListener = null;
    private DrawHeaderListener drawHeaderListener = null;
    private View contentView;
    /**
     * Every animated step calls setDragDistance, so animations and finger drags share one code
     * path for header and content placement.
     */
    private AutoScroller autoScroller = new AutoScroller() {
        @Override
        public void onScroll(int value) {
            setDragDistance(value);
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            ensureContentView();
        }
        if (contentView != null) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return (p instanceof LayoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are centered horizontally and placed vertically only by their own topOffset,
        // not stacked; the layout's own top padding is not applied.
        int width = r - l;

        int childCount = getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                int childTop = lp.topOffset;

                int childLeft = (width - child.getMeasuredWidth()) / 2;

                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());

            }
        }
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(context);
        refreshHeader = refreshHeaderView;
        LayoutParams headerLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A negative offset equal to the measured header height hides the header just above the
        // visible area.
        headerLayoutParams.topOffset = -measuredHeight(refreshHeaderView);
        addView(refreshHeaderView, 0, headerLayoutParams);

        headerHeight = Math.abs(headerLayoutParams.topOffset);

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(context);
        footerView = loadMoreFooterView;
        loadMoreFooterView.setOnClickListener(clickListener);
    }

    public boolean canScrollUp() {
        boolean result = false;
        // Before API 14, views have no canScrollVertically, so lists are checked by their first
        // child and other views by scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (contentView instanceof AbsListView) {
                AbsListView absListView = (AbsListView) contentView;
                // A list can scroll up if a later item is first, or if the first child's top sits
                // above the top padding.
                result = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop()
                );
            } else {
                result = contentView.getScrollY() > 0;
            }
        } else {
            result = ViewCompat.canScrollVertically(contentView, -1);
        }
        return result;
    }

    public boolean canScrollDown() {
        boolean result = false;
        if (Build.VERSION.SDK_INT < 14) {
            // Before API 14, the content counts as able to scroll down only when the last child is
            // partly cut off at the bottom; non-ViewGroups always report false.
            if (contentView instanceof ViewGroup) {

                ViewGroup viewGroup = (ViewGroup) contentView;
                int count = viewGroup.getChildCount();
                Rect tmpRect = new Rect();
                if (count > 0) {
                    View tmpChild = viewGroup.getChildAt(count - 1);
                    if (tmpChild.getLocalVisibleRect(tmpRect)) {
                        result = tmpRect.bottom < tmpChild.getMeasuredHeight();
                    }
                }
            }
        } else {
            result = ViewCompat.canScrollVertically(contentView, 1);
        }
        return result;
    }

    private void onPointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        // When the tracked finger lifts, tracking moves to the other pointer, index 1 or 0, so a
        // two-finger drag keeps going.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int whichPointer) {
        int pointerIndex = MotionEventCompat.findPointerIndex(ev, whichPointer);
        // A value of -1 tells callers the pointer id is not in this event; callers check for it
        // before using the position.
        if (pointerIndex < 0) {
            return -1;
        } else {
            return MotionEventCompat.getY(ev, pointerIndex);
        }
    }

    /**
     * The content is the last child that is neither the header nor tagged DRAG_TAG; the header is
     * first moved to the end so it draws on top.
     */
    private void ensureContentView() {
        if (contentView == null) {
            int childCount = this.getChildCount();
            if (childCount > 0) {
                View headView = getChildAt(childCount - 1);
                if (refreshHeader != headView) {
                    //move  to last index
                    View view = (View) refreshHeader;
                    int headerHeight = measuredHeight(view);
                    LayoutParams headerLayoutParams = null;
                    ViewGroup.LayoutParams temp = view.getLayoutParams();
                    if (temp == null) {
                        headerLayoutParams =
                                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    } else {
                        headerLayoutParams = new LayoutParams(temp.width, temp.height);
                    }
                    // The header keeps its hidden position after the move by resetting its offset
                    // to its own measured height.
                    headerLayoutParams.topOffset = -headerHeight;
                    removeView(view);
                    addView(view, -1, headerLayoutParams);

                    this.headerHeight = Math.abs(headerHeight);
                }
            }
            // The search runs from the last child down, so when several children qualify the
            // topmost one in drawing order becomes the content.
            for (int childIndex = childCount; childIndex > 0; childIndex--) {
                View child = this.getChildAt(childIndex - 1);
                if (!child.equals(refreshHeader) && !DRAG_TAG.equals(child.getTag())) {
                    this.contentView = child;
                    break;
                }
            }
            this.updateListFooter();
        }
    }

    private void setTopOffset(View view, int topOffset) {
        // Only children using this class's LayoutParams have a topOffset, so views with other
        // params are left where they are.
        if (view != null && (view.getLayoutParams() instanceof LayoutParams)) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.topOffset = topOffset;
            view.setLayoutParams(lp);
            view.requestLayout();
        }
    }

    public ListView getContentListView() {
        ensureContentView();
        if (contentView instanceof ListView) {
            return (ListView) contentView;
        } else {
            throw new RuntimeException("not define contentview with ListView　!");
        }
    }

    public <T> T getContentView() {
        ensureContentView();
        // Only a null content fails this check; the cast to T is unchecked and a wrong type fails
        // at the caller.
        if (contentView instanceof View) {
            return (T) contentView;
        } else {
            throw new RuntimeException("not define contentview　or not the type you want !");
        }
    }

    public void setRefreshHeadView(RefreshStatus head) {
        if (!(head instanceof View) || !(head instanceof RefreshStatus)) {
            throw new RuntimeException("RefreshHeadView must be View");
        } else {
            View view = (View) head;
            View oldHeader = (View) refreshHeader;
            LayoutParams headerLayoutParams = null;
            ViewGroup.LayoutParams temp = view.getLayoutParams();
            int headerHeight = measuredHeight(view);
            if (temp == null) {
                headerLayoutParams =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, -headerHeight);
            } else {
                headerLayoutParams = new LayoutParams(temp.width, temp.height, -headerHeight);
            }

            // The new header takes the old one's index, so the draw order against the content
            // stays the same.
            if (oldHeader.getParent() != null) {  //有旧Header
                ViewGroup viewGroup = (ViewGroup) oldHeader.getParent();
                int index = viewGroup.indexOfChild(oldHeader);
                viewGroup.removeView(oldHeader);
                viewGroup.addView(view, index, headerLayoutParams);  //加在旧Header的位置
            } else {
                addView(view, -1, headerLayoutParams);
            }

            this.headerHeight = Math.abs(headerHeight);
            refreshHeader = head;
        }
    }

    public void setRefreshFootView(RefreshStatus footer) {
        if (!(footer instanceof View) || !(footer instanceof RefreshStatus)) {
            throw new RuntimeException("RefreshFootView must be View");
        } else {
            View view = (View) footer;
            View oldFooter = (View) footerView;
            if (oldFooter.getParent() != null && !(oldFooter.getParent() instanceof AbsListView)) {  //有旧Footer
                ViewGroup viewGroup = (ViewGroup) oldFooter.getParent();
                ViewGroup.LayoutParams headerLayoutParams = oldFooter.getLayoutParams();
                int index = viewGroup.indexOfChild(oldFooter);
                viewGroup.removeView(oldFooter);
                viewGroup.addView(view, index, headerLayoutParams);  //加在旧Footer的位置
            }

            // The replaced footer is kept so updateListFooter can remove it from a ListView before
            // adding the new one.
            this.oldFooter = footerView;
            footerView = footer;
            view.setOnClickListener(clickListener);
            updateListFooter();
        }
    }

    protected RefreshStatus getRefreshFootView() {
        return footerView;
    }

    public void setContentDragEnable(boolean enable) {
        contentDragEnabled = enable;
    }

    public void setRefreshLayoutEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadingMoreEnable(boolean enable) {
        ensureContentView();
        loadingMoreEnabled = enable;
        updateListFooter();
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnRefreshListListener(RefreshListListener refreshListener) {
        this.refreshListener = refreshListener;
        this.loadMoreListener = refreshListener;
    }

    public void setOnDrawHeaderListener(DrawHeaderListener drawHeaderListener) {
        this.drawHeaderListener = drawHeaderListener;
    }

    /**
     * A true return means refresh work has started and stopRefresh will be called later;
     * false hides the header at once.
     */
    public interface RefreshListener {
        public boolean onRefresh();
    }

    /**
     * A true return means loading has started and setLoadingComplete or loadMoreFailed will
     * follow; false ends loading as if there is no more data.
     */
    public interface LoadMoreListener {
        public boolean onLoadMore();
    }

    public interface RefreshListListener extends LoadMoreListener, RefreshListener {
    }

    public interface ListItemFactory extends RefreshListListener {
        View createItemView(int position, View convertView, ViewGroup parent);
    }

    public interface DrawHeaderListener {
        void onDrawHeader(RefreshLayout refreshLayout, int offset);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int topOffset;

        public LayoutParams(int width, int height) {
            super(width, height);
            topOffset = 0;
        }

        public LayoutParams(int width, int height, int topOffset) {
            super(width, height);
            this.topOffset = topOffset;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    public interface FooterStatusListener {
        void setFooterStatus(int status);
    }

    public interface RefreshStatus {
        public static final int STATE_NONE = 0;  //正常
        public static final int STATE_LOADING = 1;
        public static final int STATE_COMPLETE = 2;
        public static final int STATE_IDLE = 3;  //空闲
        public static final int STATE_LOADING_MORE = 4;  //正在加载更多
        public static final int STATE_NO_MORE = 5;  //没有更多数据
        public static final int STATE_FAILED = 6;  //加载更多失败

        void setProgress(float fraction, int state);

        void setHide(boolean isHide);
    }

    public static class RefreshHeaderView extends View implements RefreshStatus {

        private static final int HEADER_SIZE = 64;
        private Paint paint = null;
        private float unit = 1.0f;
        private float radius = 1.0f;
        private RectF arcRect = null;
        private float arcSweep = 0;
        private Path arrowPath = new Path();
        private boolean loading = false;
        private int loadingStart = 0;
        private int loadingSweep = 0;

        public RefreshHeaderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float density = getContext().getResources().getDisplayMetrics().density;
            // A 64 dp square with rounding; at density 3.0 this is 192 px.
            int desiredHeight = (int) ((HEADER_SIZE * density) + 0.5f);
            setMeasuredDimension(desiredHeight, desiredHeight);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            unit = w * 0.02f;
            radius = w * .332f;

            float w1 = radius - 1.5f * unit;
            arcRect = new RectF(-w1, -w1, w1, w1);
            arrowPath.moveTo(-7.0f * unit, 0);
            arrowPath.lineTo(0, 8.0f * unit);
            arrowPath.lineTo(7.0f * unit, 0);
            arrowPath.moveTo(0, 8.0f * unit);
            arrowPath.lineTo(0, -8.0f * unit);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void setHide(boolean isHide) {

        }

        @Override
        public void setProgress(float progress, int state) {
            if (state == STATE_LOADING) { //刷新状态
                loading = true;
                loadingStart = -90;
                loadingSweep = 0;
            } else { //下拉状态
                loading = false;
                // The arc only begins after 60% of the header is pulled; from there it grows up to
                // 360 degrees, e.g. a progress of 0.8 gives 900 * 0.2 = 180.
                arcSweep = 900 * Math.min(0.4f, Math.max(0, progress - 0.6f));
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            Paint paint = this.paint;
            final int saveCount = canvas.getSaveCount();

            paint.setStyle(Paint.Style.FILL);
            canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);
            paint.setColor(0x22999999);
            canvas.drawCircle(unit, unit, radius, paint);
            canvas.scale(0.96f, 0.96f);
            paint.setColor(0x99ffffff);
            canvas.drawCircle(0, 0, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.scale(0.8f, 0.8f);

            if (loading) {  //加载状态
                // While loading, each frame schedules the next one, so the spinner keeps moving
                // until setProgress leaves the loading state.
                postInvalidate();
                int cc = canvas.getSaveCount();
                paint.setColor(0xcc336699);
                paint.setStrokeWidth(2.5f * unit);
                canvas.drawArc(arcRect, loadingStart, loadingSweep, false, paint);
                // The second arc is drawn mirrored on the x axis with a thicker stroke, so the
                // spinner has two symmetric arcs.
                canvas.scale(-0.8f, 0.8f);
                paint.setStrokeWidth(3.125f * unit);
                canvas.drawArc(arcRect, loadingStart, loadingSweep, false, paint);
                canvas.restoreToCount(cc);
                // When the sweep passes 348 degrees, its end becomes the new start and the sweep
                // turns negative, so the arc shrinks from its tail and then grows again.
                if (loadingSweep > 348) {
                    loadingStart += loadingSweep;
                    loadingSweep *= -1;
                }
                loadingStart += 2;
                loadingSweep += 5;


            } else {  //下拉状态
                paint.setStrokeWidth(2.5f * unit - 1);
                paint.setColor(0x78fafafa);
                canvas.drawCircle(0, 0, radius - 1.5f * unit, paint);
                paint.setStrokeWidth(2.5f * unit);
                paint.setColor(0xcc0f640f);
                canvas.drawArc(arcRect, -90, arcSweep, false, paint);

                // The arrow starts turning only after the arc passes 180 degrees and makes at most
                // a half turn.
                float arrowAngle = Math.min(180, Math.max(0, arcSweep - 180));
                int c = canvas.getSaveCount();
                canvas.rotate(-arrowAngle);
                paint.setColor(0x78996633);
                paint.setStrokeWidth(4 * unit);
                canvas.drawPath(arrowPath, paint);
                canvas.restoreToCount(c);
            }

            canvas.restoreToCount(saveCount);
        }
    }

    public static class LoadMoreFooterView extends View implements RefreshStatus {
        private static final int FOOTER_HEIGHT = 52;
        private static String DEFAULT_TEXT = "加载更多";
        private Paint paint = null;
        private float unit = 1.0f;
        private float radius = 1.0f;
        private RectF arcRect = null;
        private boolean loading = false;
        private int arcStart = 0;
        private int arcSweep = 0;
        private String text = DEFAULT_TEXT;
        private boolean hidden = false;

        public LoadMoreFooterView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float density = getContext().getResources().getDisplayMetrics().density;

            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // When hidden, the footer falls back to View's default measurement, which gives a
            // near-zero height with no background or minimum height; onDraw then skips drawing at
            // height 1 or less.
            if (hidden) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(width, (int) ((density * FOOTER_HEIGHT) + 0.5f));
            }
        }

        @Override
        public void setHide(boolean isHide) {
            hidden = isHide;
            requestLayout();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Sizes scale with the height, so a 52 dp footer at density 2.0 (104 px) has a unit of
            // about 2.08 px and a text size of about 37 px.
            unit = h * 0.02f;
            radius = unit * 8.0f;

            arcRect = new RectF(-radius, -radius, radius, radius);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void setProgress(float progress, int state) {
            switch (state) {
                case STATE_LOADING_MORE: {
                    loading = true;
                    arcStart = -90;
                    arcSweep = 0;
                    text = "正在加载更多";
                    break;
                }
                case STATE_NO_MORE: {
                    loading = false;
                    text = "没有更多内容";
                    break;
                }
                case STATE_FAILED: {
                    loading = false;
                    text = "加载失败，点击重试";
                    break;
                }
                case STATE_IDLE: {
                    loading = false;
                    text = DEFAULT_TEXT;
                    break;
                }
                default: {
                    loading = false;
                    text = DEFAULT_TEXT;
                    break;
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getHeight() > 1) {
                Paint paint = this.paint;
                int saveCount = canvas.getSaveCount();
                canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // A vertical offset that puts the text roughly in the middle, taken from the font
                // metrics.
                float baseLine = (metrics.bottom * 2 + metrics.ascent + metrics.top) * 0.25f;

                paint.setColor(0xff535353);
                paint.setTextSize(unit * 18.0f);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, 0, -baseLine, paint);
                if (loading) { //加载状态
                    postInvalidate();
                    // The spinner is placed left of the centered text, one spinner width away from
                    // the text's left edge.
                    float offset = (paint.measureText(text) * 0.5f) + radius * 2.0f;
                    canvas.translate(-offset, 0);
                    paint.setColor(0xcc336699);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2.6f * unit);
                    canvas.drawArc(arcRect, arcStart, arcSweep, false, paint);
                    if (arcSweep > 348) {
                        arcStart += arcSweep;
                        arcSweep *= -1;
                    }
                    arcStart += 3;
                    arcSweep += 5;
                }
                canvas.restoreToCount(saveCount);
            }

        }
    }

    AbsListView.OnScrollListener targetScrollListener = null;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        private int visibleThreshold = 5;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (targetScrollListener != null) {
                targetScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (targetScrollListener != null) {
                targetScrollListener.onScroll(view, firstVisibleItem,
                        visibleItemCount, totalItemCount);
            }

            // Loading more needs both refresh and load-more enabled, more data on the server (as
            // the last page said), and no running load, refresh or unacknowledged failure.
            if (refreshEnabled && loadingMoreEnabled && hasMore && !isLoadingMore && !isRefreshing && !loadFailed) {
                // Loading starts once the last visible item comes within five items of the end of
                // the list.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount + visibleThreshold) > totalItemCount) {
                    isLoadingMore = true;
                    dispatchLoadMore();
                }
            }
        }
    };

    public static int measuredWidth(View child) {
        measureView(child);
        return child.getMeasuredWidth();
    }

    public static int measuredHeight(View child) {
        measureView(child);
        return child.getMeasuredHeight();
    }

    public static void measureView(View child) {
        // The width is unconstrained and the height is capped at the largest size a MeasureSpec
        // can hold, so the view reports its natural size.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
    }

    public void setTargetOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.targetScrollListener = onScrollListener;
    }

    /**
     * Category of the element at the top of the content once the list's own header has scrolled
     * away; 0 stands for the header.
     */
    public static final int CONTENT_ELEMENT = 1;
    private SubViewChangeListener subViewChangeListener = null;

    public interface SubViewChangeListener {
        void onSubViewChange(RefreshLayout refreshLayout, int category);
    }

    public void setOnSubViewChangeListener(SubViewChangeListener subViewChangeListener) {
        this.subViewChangeListener = subViewChangeListener;
    }

    /**
     * Hands the category at the top of the content to the listener that shows or hides the pinned
     * sub views (children tagged DRAG).
     */
    public void onSubViewChange(int category) {
        if (subViewChangeListener != null) {
            subViewChangeListener.onSubViewChange(this, category);
        }
    }

    public void stopRefresh() {
        isRefreshing = false;
        ensureContentView();
        if (((View) refreshHeader).getLayoutParams() instanceof LayoutParams) {
            // The animation starts from the header's current visible amount (height plus its
            // negative offset) and runs back to 0.
            float startPos = headerHeight + ((LayoutParams) ((View) refreshHeader).getLayoutParams()).topOffset;
            post(autoScroller.start(this, (int) startPos, (int) -startPos, 200));
        }
    }

    public void setLoadingComplete(boolean hasMore) {
        isLoadingMore = false;
        this.hasMore = hasMore;
        ensureContentView();
        // With no more data the footer shows "no more" and is also hidden.
        if (hasMore) {
            footerView.setProgress(0.0f, RefreshStatus.STATE_IDLE);
            footerView.setHide(false);
        } else {
            footerView.setProgress(0.0f, RefreshStatus.STATE_NO_MORE);
            footerView.setHide(true);
        }

        if (contentView instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            if (adapter instanceof RefreshRecyclerAdapter) {
                ((RefreshRecyclerAdapter) adapter).setFooterStatus(!hasMore ? RefreshStatus.STATE_NO_MORE : RefreshStatus.STATE_IDLE);
            }
        }
    }

    public void loadMoreFailed() {
        isLoadingMore = false;
        loadFailed = true;
        ensureContentView();
        if (footerView != null) {
            footerView.setProgress(0.0f, RefreshStatus.STATE_FAILED);
        }

        if (contentView instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            if (adapter instanceof RefreshRecyclerAdapter) {
                ((RefreshRecyclerAdapter) adapter).setFooterStatus(RefreshStatus.STATE_FAILED);
            }
        }
    }

    public void startRefresh() {
        try {
            ensureContentView();
            float startPos = ((LayoutParams) ((View) refreshHeader).getLayoutParams()).topOffset + headerHeight;
            // The header animates from where it is now to exactly its full height, and stays there
            // while the refresh runs.
            post(autoScroller.start(this, (int) startPos, (int) (-startPos + headerHeight), 200));
            if (!isRefreshing) {
                isRefreshing = true;
                dispatchRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreFailed() {
        return loadFailed;
    }

    public void clearLoadMoreFailed() {
        loadFailed = false;
        if (footerView != null) {
            footerView.setProgress(0.0f, RefreshStatus.STATE_IDLE);
        }

        if (contentView instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            if (adapter instanceof RefreshRecyclerAdapter) {
                ((RefreshRecyclerAdapter) adapter).setFooterStatus(RefreshStatus.STATE_IDLE);
            }
        }
    }

    private void updateListFooter() {
        if (contentView != null && contentView instanceof ListView) {
            ListView listView = (ListView) contentView;
            View footer = (View) footerView;
            // The footer is swapped only when it has changed, so repeated calls do not add it
            // twice; it is not taken off when load-more is turned off.
            if (loadingMoreEnabled && oldFooter != footerView) {
                listView.removeFooterView((View) oldFooter);
                listView.addFooterView(footer, null, false);
                // This replaces any scroll listener set on the list; the app's listener must go
                // through setTargetOnScrollListener so it still gets the events.
                listView.setOnScrollListener(scrollListener);
                oldFooter = footerView;
            }
        }
    }

    final void setDragDistance(int offsetY) {
        ensureContentView();
        if (contentDragEnabled) {
            final int dragCount = this.getChildCount();
            for (int index = 0; index < dragCount; index++) {
                View child = this.getChildAt(index);
                if (DRAG_TAG.equals(child.getTag())) {
                    setTopOffset(child, offsetY);
                }
            }
            setTopOffset(this.contentView, offsetY);

        }
        // With headerHeight 192 and offsetY 96 the fraction is 0.5; negative offsets clamp to 0
        // before they reach the header.
        float fraction = offsetY / headerHeight;
        setTopOffset((View) refreshHeader, (int) (-headerHeight + offsetY));
        refreshHeader.setProgress(Math.max(fraction, 0.0f), isRefreshing ? RefreshStatus.STATE_LOADING : RefreshStatus.STATE_NONE);
        if (drawHeaderListener != null) {
            drawHeaderListener.onDrawHeader(this, offsetY);
        }
    }

    private void dispatchRefresh() {
        // A missing listener or a false return ends the refresh at once.
        if (refreshListener == null || !refreshListener.onRefresh()) {
            stopRefresh();
        }
    }

    final void dispatchLoadMore() {
        if (loadMoreListener == null || !loadMoreListener.onLoadMore()) {
            setLoadingComplete(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean defaultValue = false;
        ensureContentView();
        int atcion = MotionEventCompat.getActionMasked(event);

        //ensure child receiver touch event
        if (!refreshEnabled || isRefreshing || isLoadingMore) {
            return defaultValue;
        }
        // Content that can scroll both ways is mid-scroll, so a pull cannot start.
        if (canScrollUp() && canScrollDown()) {
            return defaultValue;
        }
        // A hidden content view cannot take touches, so this layout always intercepts the gesture.
        if (contentView.getVisibility() != VISIBLE) {
            isDragging = true;
        } else {

            switch (atcion) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = MotionEventCompat.getPointerId(event, 0);
                    isDragging = false;

                    float downY = getPointerY(event, activePointerId);
                    if (downY == -1) {
                        return defaultValue;
                    }
                    initialDownY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Content that can scroll up but not down is at its bottom, so a downward pull
                    // belongs to the content.
                    if (activePointerId == INVALID_POINTER_ID || canScrollUp() && !canScrollDown()) {
                        return defaultValue;
                    }

                    float activePointY = getPointerY(event, activePointerId);
                    if (activePointY == -1) {
                        return defaultValue;
                    }
                    float yDiff = activePointY - initialDownY;

                    if (yDiff > touchSlop && !isDragging) {
                        // The drag counts from the slop edge, so the header does not jump by the
                        // slop distance.
                        dragStartY = initialDownY + touchSlop;
                        isDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    onPointerUp(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    activePointerId = INVALID_POINTER_ID;
                    break;

            }

            defaultValue = isDragging;
        }
        return defaultValue;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean defaultValue = false;

        int atcion = MotionEventCompat.getActionMasked(event);

        //ensure child receiver touch event
        if (!refreshEnabled || isRefreshing || isLoadingMore) {
            return defaultValue;
        }

        // Once the content can scroll up again, the gesture goes back to the content.
        if (canScrollUp()) {
            return defaultValue;
        }
        defaultValue = true;
        switch (atcion) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                float downY = getPointerY(event, activePointerId);
                if (downY == -1) {
                    return false;
                }
                // A gesture that lands here without interception is treated as a drag from the
                // start, offset by the slop.
                dragStartY = downY + touchSlop;
                isDragging = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float y = MotionEventCompat.getY(event, pointerIndex);
                // The offset is clamped at 0, so pushing upward never drags the header above its
                // hidden spot.
                int offsetY = (int) Math.max((y - dragStartY) * DRAG_RATE, 0);
                if (isDragging) {
                    setDragDistance(offsetY);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                int index = MotionEventCompat.getActionIndex(event);
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId != INVALID_POINTER_ID) {
                    int act = MotionEventCompat.findPointerIndex(event, activePointerId);
                    float endY = MotionEventCompat.getY(event, act);
                    int scrollOffsetY = (int) Math.max((endY - dragStartY) * DRAG_RATE, 0);
                    isDragging = false;
                    // Releasing past the header height snaps to exactly the header height and
                    // starts a refresh; a shorter pull animates back to 0.
                    if (scrollOffsetY > headerHeight) {
                        post(autoScroller.start(this, scrollOffsetY, (int) (-scrollOffsetY + headerHeight), 200));
                        if (!isRefreshing) {
                            isRefreshing = true;
                            dispatchRefresh();
                        }
                    } else {
                        post(autoScroller.start(this, scrollOffsetY, -scrollOffsetY, 200));
                    }
                }
                // Returning false on release tells the framework this view did not consume the
                // final event.
                return false;

        }

        return defaultValue;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing errors from children are swallowed so one bad child does not crash the whole
        // frame.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
        }
    }

    /**
     * The adapter counts one extra row as the load-more footer while load-more is enabled;
     * subclasses add it in getItemCount and bind it with bindFooter.
     */
    public static abstract class RefreshRecyclerAdapter<T> extends RecyclerView.Adapter implements FooterStatusListener {
        protected static final int NO_VALUE = -1;

        protected RefreshLayout refreshLayout = null;
        protected List<T> items = null;
        int footerState = RefreshStatus.STATE_IDLE;

        public RefreshRecyclerAdapter(RefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        public List<T> getItems() {
            return items;
        }

        public void setData(List<T> items) {
            setData(items, false);
        }

        public void setData(List<T> items, boolean hasMore) {
            this.items = items;
            refreshLayout.clearLoadMoreFailed();
            refreshLayout.stopRefresh();
            refreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
        }

        public void addData(List<T> items, boolean hasMore) {

            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            if (items != null) {
                this.items.addAll(items);
            }
            refreshLayout.clearLoadMoreFailed();
            refreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
        }

        public final void finishRefresh(boolean hasMore) {
            refreshLayout.clearLoadMoreFailed();
            refreshLayout.stopRefresh();
            refreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
        }

        @Override
        public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract int getItemCount();

        public final int getTotalCount() {
            int count = getDataCount();
            if (refreshLayout != null) {
                count += refreshLayout.loadingMoreEnabled ? 1 : 0;
            }
            return count;
        }

        public int getDataCount() {
            return items != null ? items.size() : 0;
        }

        public final T getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer when load-more is on, marked with view type -1.
            if (position == getItemCount() - 1 && refreshLayout != null && refreshLayout.loadingMoreEnabled) {
                return NO_VALUE;
            }
            return super.getItemViewType(position);
        }

        @Override
        public final void setFooterStatus(int status) {
            switch (status) {
                case RefreshStatus.STATE_FAILED: {
                    footerState = status;
                    break;
                }

                case RefreshStatus.STATE_IDLE: {
                    footerState = status;
                    break;
                }
                // A scroll to the bottom only moves from idle to loading-more, so a failed or
                // no-more state is not overwritten by scrolling.
                case RefreshStatus.STATE_LOADING_MORE: {
                    if (footerState == RefreshStatus.STATE_IDLE) {
                        footerState = status;
                    }
                    break;
                }
                case RefreshStatus.STATE_NO_MORE: {
                    footerState = status;
                    break;
                }
                case RefreshStatus.STATE_NONE:
                case RefreshStatus.STATE_LOADING:
                case RefreshStatus.STATE_COMPLETE: {

                }
            }
            notifyDataSetChanged();
        }

        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            private RefreshStatus footer;

            public FooterViewHolder(RefreshLayout refreshLayout, RecyclerView.LayoutParams layoutParams) {
                this((View) refreshLayout.getRefreshFootView());
                if (footer instanceof View && layoutParams instanceof RecyclerView.LayoutParams) {
                    ((View) footer).setLayoutParams(layoutParams);
                }
            }

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (!(itemView instanceof RefreshStatus)) {
                    throw new ClassCastException("target can cast RefreshLayout.RefreshStatus.");
                }
                footer = (RefreshStatus) itemView;
            }

            public void setState(int footerState) {
                footer.setProgress(0, footerState);
                footer.setHide(footerState == RefreshStatus.STATE_NO_MORE);
            }
        }

        public final void bindFooter(RecyclerView.ViewHolder holder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            if (refreshLayout.hasMore) {
                footerViewHolder.setState(footerState);
            } else {
                footerViewHolder.footer.setHide(true);
            }

            // Binding the footer in the loading-more state is what starts a RecyclerView load.
            if (footerState == RefreshStatus.STATE_LOADING_MORE && refreshLayout != null && !refreshLayout.isLoadingMore && !refreshLayout.isRefreshing && refreshLayout.hasMore) {
                refreshLayout.isLoadingMore = true;
                refreshLayout.dispatchLoadMore();
            }
            if (footerViewHolder.footer instanceof View) {
                ((View) footerViewHolder.footer).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the footer retries only after a failure; in other states the
                        // tap does nothing.
                        if (footerState == RefreshStatus.STATE_FAILED) {  //加载失败，重新加载
                            footerState = RefreshStatus.STATE_LOADING_MORE;
                            if (refreshLayout != null && !refreshLayout.isLoadingMore && !refreshLayout.isRefreshing && refreshLayout.hasMore) {
                                refreshLayout.loadFailed = false;
                                refreshLayout.isLoadingMore = true;
                                refreshLayout.dispatchLoadMore();
                            }
                        }

                    }
                });
            }
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the ListView footer retries only after a failure; the footer shows loading
            // even when the retry is blocked by a running load.
            if (footerView != null && footerView.equals(v) && loadFailed) { //加载失败要有重新加载的逻辑
                footerView.setProgress(0.0f, RefreshStatus.STATE_LOADING_MORE);
                if (!isLoadingMore && !isRefreshing && hasMore) {
                    clearLoadMoreFailed();
                    isLoadingMore = true;
                    dispatchLoadMore();
                }
            }
        }
    };

    public static class ScrollListener extends RecyclerView.OnScrollListener {
        private FooterStatusListener footerStatusListener = null;

        public ScrollListener(FooterStatusListener footerStatusListener) {
            this.footerStatusListener = footerStatusListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Horizontal layouts are skipped; a vertical list that is not empty and cannot scroll
            // further down counts as reaching the end.
            if (footerStatusListener != null && layoutManager.getItemCount() != 0 && !layoutManager.canScrollHorizontally() && !canScrollDown(recyclerView)) {
                footerStatusListener.setFooterStatus(RefreshStatus.STATE_LOADING_MORE);
            }
        }

        static boolean canScrollDown(View view) {
            boolean result = false;
            if (Build.VERSION.SDK_INT < 14) {
                if (view instanceof ViewGroup) {

                    ViewGroup viewGroup = (ViewGroup) view;
                    int count = viewGroup.getChildCount();
                    Rect tmpRect = new Rect();
                    if (count > 0) {
                        View tmpChild = viewGroup.getChildAt(count - 1);
                        if (tmpChild.getLocalVisibleRect(tmpRect)) {
                            result = tmpRect.bottom < tmpChild.getMeasuredHeight();
                        }
                    }
                }
            } else {
                result = ViewCompat.canScrollVertically(view, 1);
            }
            return result;
        }
    }

    public static class AutoScroller implements Runnable {
        private View view = null;
        private ScrollerCompat scroller = null;
        private Interpolator interpolator = null;
        private int startValue = 0;
        private int distance = 0;
        private int duration = 0;

        @Override
        public void run() {
            if (view != null) {
                // The scroller is built on the first run, so a restart through start() takes new
                // values from the next post.
                if (scroller == null) {
                    if (interpolator != null) {
                        scroller = ScrollerCompat.create(view.getContext(), interpolator);
                    } else {
                        scroller = ScrollerCompat.create(view.getContext());
                    }
                    scroller.startScroll(startValue, 0, distance, 0, duration);
                }

                // Frames are posted, one an animation frame, until the scroller finishes, and the
                // last call still reports the final value.
                if (scroller.computeScrollOffset()) {
                    view.postOnAnimation(this);
                }
                onScroll(scroller.getCurrX());
            }
        }

        public void onScroll(int value) {

        }

        /**
         * Only the x axis of the scroller carries the value; the default is a decelerating ease.
         */
        public final AutoScroller start(View view, int startValue, int distance, int duration) {
            return start(view, startValue, distance, duration, new DecelerateInterpolator(1.0f));
        }

        public final AutoScroller start(View view, int startValue, int distance, int duration, Interpolator interpolator) {
            // Restarting cancels any pending frame of the previous animation on its view, so two
            // animations never run together.
            if (this.view != null) {
                this.view.removeCallbacks(this);
            }
            scroller = null;
            this.view = view;
            this.startValue = startValue;
            this.distance = distance;
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

    }

    public static class RefreshListAdapter<T> extends BaseAdapter {

        protected RefreshLayout refreshLayout = null;
        protected List<T> items = null;
        private ListItemFactory listItemFactory = null;
        private View emptyView = null;
        private boolean hasEmptyView = false;

        public RefreshListAdapter(RefreshLayout refreshLayout, ListItemFactory listItemFactory) {
            this.refreshLayout = refreshLayout;
            this.listItemFactory = listItemFactory;
            this.refreshLayout.setOnRefreshListListener(listItemFactory);
            this.refreshLayout.getContentListView().setAdapter(this);
        }

        public void setEmptyView(View emptyView) {
            if (emptyView instanceof View) {
                this.emptyView = emptyView;
                hasEmptyView = true;
            } else {
                this.emptyView = null;
                hasEmptyView = false;
            }
        }

        public View getEmptyView() {
            return emptyView;
        }

        public List<T> getData() {
            return items;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }

        public void setData(List<T> items) {
            setData(items, false);
        }

        public void resetData(List<T> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setData(List<T> items, boolean hasMore) {
            // The items are copied into a new list, so later changes to the caller's list are not
            // seen.
            this.items = new ArrayList<T>();
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
            refreshLayout.clearLoadMoreFailed();
            refreshLayout.stopRefresh();
            refreshLayout.setLoadingComplete(hasMore);
            notifyDataSetChanged();
            // After a full reload the list scrolls back to the first item.
            refreshLayout.getContentListView().setSelection(0);
        }

        public void addData(List<T> items, boolean hasMore) {
            if (this.items == null) {
                this.items = new ArrayList<T>();
            }

            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
            refreshLayout.clearLoadMoreFailed();
            refreshLayout.setLoadingComplete(hasMore);
        }

        public int getDataCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getCount() {
            int count = getDataCount();
            if (count == 0) {
                // An empty data set shows one row, the empty view, if one is set.
                count = hasEmptyView ? 1 : 0;
            }
            return count;
        }

        @Override
        public T getItem(int position) {
            T item = null;
            try {
                item = items != null ? items.get(position) : null;
            } catch (Exception e) {
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return Long.valueOf(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no data and an empty view, row 0 is the empty view; every other row comes from
            // the factory.
            return position == 0 && getDataCount() == 0 && hasEmptyView ? emptyView : (listItemFactory != null ? listItemFactory.createItemView(position, convertView, parent) : null);
        }
    }
}
