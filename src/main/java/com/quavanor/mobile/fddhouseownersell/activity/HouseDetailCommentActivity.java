/*
 * Lists the paged comments for one house, with a header, an empty-state message and a report
 * action on each row. onContentViewReady reads the house id from intent_data, adds the header and
 * scroll listener, then calls refreshData. checkNetwork, overridden here, calls requestComments,
 * which asks FddApiClient for the current page and keeps the returned request tag. Rows come from
 * refreshHelper and are bound in createItemView through CommentViewHolder. Reports go through
 * CommentEditDialog, whose onInput callback sends the entered text for the comment held in
 * commentId.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.CommentEditDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.DateUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailCommentVo;
import com.quavanor.mobile.fddhouseownersell.widget.HouseDetailCommentView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

/**
 * 评论
 */
public class HouseDetailCommentActivity extends
        RefreshListActivity<HouseDetailCommentVo> implements
        CommentEditDialog.InputCallback {

    private long houseId;

    /**
     * The comment that onInput reports. It must hold the chosen comment's id before the dialog
     * returns text.
     */
    long commentId;
    View underslungHead;

    View headerView;

    private String requestTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_detail_comment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        super.initRefreshLayout();
    }

    @Override
    protected void setupRefreshLayout(RefreshLayout refreshLayout) {
        super.setupRefreshLayout(refreshLayout);

        // The empty view gets its message here and is registered as the list's empty view, so it
        // shows when there are no comments.
        View emptyView = refreshLayout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_text);
        tv.setText("您还没有评价记录");

        refreshLayout.getContentListView().setEmptyView(emptyView);
        loadingView = new LoadingController(getSupportFragmentManager(),
                R.id.container_layout, refreshTask);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        setTitle("");

        // houseId defaults to 0 when the extra is missing, and that value is then sent with every
        // comment request.
        houseId = getIntent().getLongExtra("intent_data", 0);

        headerView = View.inflate(activity,
                R.layout.head_house_detail_comment, null);
        refreshLayout.getContentListView().addHeaderView(headerView);

        underslungHead = findViewById(R.id.underslung_head);

        // 评论部分滑动处理
        refreshLayout.getContentListView().setOnScrollListener(
                new CommentScrollListener(this));
        refreshData();

    }

    @Override
    protected int increasePageIndex() {
        // Pre-increment returns the new value: a pageIndex of 1 becomes 2, and 2 is returned as
        // the next page.
        return ++pageIndex;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getActivity2(),
                    R.layout.item_house_detail_comment, null);
            viewHolder = new CommentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        try {
            // Children are made visible first, because a recycled row may have been hidden by an
            // earlier failed bind.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);

            HouseDetailCommentVo data = refreshHelper.getItem(position);

            AppUtils.loadAvatarUrlOrName(viewHolder.avatarView,
                    viewHolder.headText, data.getCustomerName(),
                    data.getCustomerAvatar());
            viewHolder.nameTimeView.setText(data.getCustomerName() + " "
                    + DateUtils.formatDateOnly(data.getCreateTime()));
            viewHolder.timeScoreView.setData(data.getOntimeDegree());
            viewHolder.attitudeScoreView.setData(data.getAttitude());
            viewHolder.contentView.setText(data.getContent());

            // Null or empty content hides both the text and its dashed divider, so a rating-only
            // comment leaves no blank block.
            if (TextUtils.isEmpty(data.getContent())) {
                viewHolder.dashView.setVisibility(View.GONE);
                viewHolder.contentView.setVisibility(View.GONE);
            } else {
                viewHolder.dashView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setVisibility(View.VISIBLE);
            }

            // The row's data object goes on the report view's tag. The report listener is created
            // once per holder, while the item behind a recycled row changes.
            viewHolder.reportView.setTag(data);

        } catch (Exception e) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }

        return convertView;
    }

    @Override
    public void checkNetwork(Object... params) {
        // Calls super first, then issues the comment request with the current page index and size.
        super.checkNetwork(params);
        requestComments();
    }

    @Override
    public void onInput(final String text) {
        AnalyticsUtils.onEvent(getActivity2(), "");
        FddApiClient.getInstance(activity).reportHouseDetailComment(
                new ReportCommentCallback(this, activity), commentId, text);
    }

    private void requestComments() {
        // Any earlier tag is cancelled on the application's request queue before the new request,
        // so an older page request is dropped before the new one goes out.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue()
                    .cancelAll(requestTag);
        }
        requestTag = FddApiClient.getInstance(getActivity2())
                .requestHouseComments(getPageIndex(), getPageSize(),
                        new HouseCommentsCallback(this), houseId);
    }

    class CommentViewHolder {
        public View dashView;
        public ImageView avatarView;
        public TextView headText;
        public TextView nameTimeView;
        public TextView contentView;
        public HouseDetailCommentView timeScoreView;
        public HouseDetailCommentView attitudeScoreView;
        public TextView reportView;

        public CommentViewHolder(View itemView) {
            dashView = itemView.findViewById(R.id.dash_view);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_head);
            headText = (TextView) itemView.findViewById(R.id.tv_head);
            nameTimeView = (TextView) itemView.findViewById(R.id.name_time);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeScoreView = (HouseDetailCommentView) itemView
                    .findViewById(R.id.time_score);
            attitudeScoreView = (HouseDetailCommentView) itemView
                    .findViewById(R.id.attitude_score);
            reportView = (TextView) itemView.findViewById(R.id.report);

            // Each holder makes its own report listener, given the holder and the activity.
            reportView
                    .setOnClickListener(new CommentReportClickListener(this, HouseDetailCommentActivity.this));

        }
    }

}
