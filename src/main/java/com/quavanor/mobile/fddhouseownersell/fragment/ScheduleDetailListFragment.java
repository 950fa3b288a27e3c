/*
 * Shows one of a buyer's two viewing-appointment lists, either the in-progress one or the
 * completed one, chosen from the listType argument in onCreateView. That choice fixes the layout,
 * the empty-list text, the loading container and the status string sent with each page request.
 * ensureNetwork cancels any earlier request by its tag and asks FddApiClient for the next page.
 * createItemView renders each row and hands status rendering to bindAppointment through the shared
 * viewHolder field. Rows open a popup for rating the owner or an EvaluateDialog for the agent.
 * When the detail screen returns, onActivityResult patches or removes the single matching row,
 * falling back to a full reload.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EvaluateDialog;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.quavanor.mobile.fddhouseownersell.widget.seekbar.DisplayUtils;

import java.util.Date;
import java.util.List;

/**
 * 看房记录列表
 */
public class ScheduleDetailListFragment extends RefreshListFragment<AppointmentVo> {
    /**
     * Request code matched in onActivityResult. That method's parameter of the same name shadows
     * this field, which is why the comparison there uses this.requestCode.
     */
    private final int requestCode = 4096;//看房详情

    List<AppointmentVo> appointments;
    /**
     * 180000 ms is three minutes. onResume reloads only when at least this long has passed since
     * lastLoadTime, or when lastLoadTime is 0.
     */
    private final long refreshIntervalMillis = 180000L;
    /**
     * Sent as the status parameter of requestBookingList. It is also compared case-insensitively
     * against "processing" and "completed" to pick texts, layouts, containers and buttons.
     */
    private String listStatus = "processing";//默认为预约中的
    /**
     * Tag returned by the last requestBookingList call. ensureNetwork cancels every queued request
     * with this tag before it issues the next one.
     */
    String requestTag = null;
    String pendingTag = null;
    LoadingController submitLoadingController;
    /**
     * Holder of the row currently being rendered. createItemView assigns it just before calling
     * bindAppointment, which reads it instead of taking a parameter, so bindAppointment is only
     * valid right after that assignment.
     */
    private ViewHolder viewHolder;
    /**
     * Scores for the owner-rating popup's two bars. showEvaluateDialog resets both to 0 each time
     * it opens, and the rating listeners it installs are given this fragment.
     */
    int rating = 0;
    int secondRating = 0;
    /**
     * 0 means no load is recorded, which makes the next onResume reload. rebuildHelper resets it
     * to 0.
     */
    long lastLoadTime = 0;
    private final String errorCode = "40019";
    /**
     * Defaults to the in-progress layout. onCreateView overwrites it before calling super, so any
     * getLayoutId call made from the base onCreateView sees the chosen layout.
     */
    private int layoutId = R.layout.fragment_schedule_detail_sub_process;

    public ScheduleDetailListFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //预约中 或 已完成
        if (getSerializableArg("listType") != null && ((Integer) getSerializableArg("listType")) == 2) {
            // Only a listType of exactly 2 selects the completed list. A missing argument, 1, or
            // any other value falls into the in-progress branch. The null check above keeps the
            // Integer cast from unboxing null.
            listStatus = "completed";
            layoutId = R.layout.fragment_schedule_detail_sub_completed;
        } else {
            listStatus = "processing";
            layoutId = R.layout.fragment_schedule_detail_sub_process;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /********************************************加载本页面数据实现类**********************************************************/

    @Override
    public void bindViews() {
        // The empty view is set up before the base class binds its views.
        updateEmptyView();
        super.bindViews();
    }

    /**
     * Calls initRefreshView before touching refreshLayout, then sets the empty text for the list.
     * "processing" gets the in-progress text, any other non-empty status gets the completed text,
     * and an empty listStatus keeps the layout's own text. list_empty is attached as the list's
     * empty view in every case, so it shows whenever the adapter has no rows.
     */
    private void updateEmptyView() {
        initRefreshView();
        if (!TextUtils.isEmpty(listStatus)) {
            if (listStatus.equalsIgnoreCase("processing")) {
                ((TextView) refreshLayout.findViewById(R.id.tv_empty)).setText("暂无预约记录,\n赶紧去找心仪房源直约业主看房~");
            } else {
                ((TextView) refreshLayout.findViewById(R.id.tv_empty)).setText("暂无已完成的预约记录~");
            }
        }
        refreshLayout.getContentListView().setEmptyView(refreshLayout.findViewById(R.id.list_empty));
    }

    @Override
    public void initData() {
        super.initData();
        //列表顶部和底部留白
        View header = new View(getActivity());
        // A 15 dp blank header and a 30 dp blank footer pad the list. The false flag passed to
        // addHeaderView and addFooterView makes them non-selectable, so taps on the padding are
        // ignored.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getActivity(), 15)));
        refreshLayout.getContentListView().addHeaderView(header, null, false);
        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getActivity(), 30)));
        refreshLayout.getContentListView().addFooterView(footer, null, false);

        int contentViewId;
        // The loading overlay goes into a different frame for each list, so the completed and
        // in-progress lists do not share a container.
        if (listStatus.equalsIgnoreCase("completed")) {
            contentViewId = R.id.content_frame_middle_completed;
        } else {
            contentViewId = R.id.content_frame_middle_processing;
        }
        // Creates the loader once and reuses it on later initData calls. Its tag is listStatus
        // plus "_loadingHelper", e.g. "completed_loadingHelper", which keeps the two lists' tags
        // distinct. If construction fails, the error is only reported and headerView stays null,
        // so the next initData tries again.
        if (this.headerView == null) {
            try {
                this.headerView = new LoadingController(getFragmentManager(), contentViewId,
                        loadTask, listStatus + "_loadingHelper");
                this.headerView.showLoading();
            } catch (Exception e) {
                Logger.reportException(e, false);
            }
        }else {
            this.headerView.showLoading();
        }

    }

    //加载数据
    private Runnable loadTask = new ScheduleListRefreshTask(this);

    @Override
    public void onResume() {
        super.onResume();
        // Restores listStatus if it is empty. This path maps listType 1 to in-progress and every
        // other value to completed.
        if (TextUtils.isEmpty(listStatus)) {
            if ((Integer) getSerializableArg("listType") == 1) {
                listStatus = "processing";
            } else {
                listStatus = "completed";
            }
        }
        if (UserPreferences.isLoggedIn()) {
            // Reloads on the first resume or once three minutes have passed. For example, a
            // lastLoadTime taken 120000 ms ago gives 120000 < 180000, so there is no reload;
            // 200000 ms ago triggers one. Math.abs makes a clock moved back by at least the
            // interval count as elapsed too. Logged-out users never reload here.
            if (lastLoadTime == 0 || Math.abs(new Date().getTime() - lastLoadTime) >= refreshIntervalMillis) {
                reloadData();
            }
        }
    }

    @Override
    public void rebuildHelper() {
        super.rebuildHelper();
        // Forgetting the last load time makes the next onResume call reloadData regardless of the
        // interval.
        lastLoadTime = 0;
    }

    @Override
    public void ensureNetwork(Object... param) {
        super.ensureNetwork(param);
        // Cancelling by the previous tag stops an older page response from arriving after the new
        // request is sent. When the user is logged out, nothing new is requested and requestTag
        // keeps its old value.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        if (UserPreferences.isLoggedIn()) {
            requestTag = FddApiClient.getInstance(getActivity()).requestBookingList(new AppointmentListCallback(this), listStatus, pageOffset, getPageSize());
        }
    }

    @Override
    protected int increaseOffset() {
        // Post-increment: returns the offset of the page just requested and leaves pageOffset one
        // higher, e.g. returns 0 and sets it to 1.
        return pageOffset++;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // The helper can yield null for a position. Such rows are kept, but every child is hidden.
        final AppointmentVo item = refreshHelper.getItem(position);
        // A fresh row gets a new ViewHolder stored as its tag, and a recycled row reuses the
        // holder from its tag. Every setter below must therefore reset any state a previous item
        // may have left.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.buyer_schedule_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (item == null) {
            Toolkit.setChildrenVisibility(convertView, View.GONE, false);
        } else {
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE, false);
            // The connecting line is hidden on the first row only.
            if (position == 0) {
                viewHolder.lineMid.setVisibility(View.GONE);
            } else {
                viewHolder.lineMid.setVisibility(View.VISIBLE);
            }

            // House fields are read inside a try, so any exception here only stops this block.
            // bindAppointment and the listeners below still run.
            try {
                viewHolder.tvHouseItemName.setText(item.getHouse().getCellName());
                viewHolder.tvHouseItemDescription.setText(item.getHouse().getFlatType() + item.getHouse().getHouseArea() + "平米");
                viewHolder.tvHouseItemPrice.setText(item.getHouse().getHousePrice());
                ImageLoader.getInstance().displayImage(item.getHouse().getCoverUrl(), viewHolder.ivHouseItemImage, CustomerApplication.getImageConfig().getDefaultOptions());
                // The real-listing mark shows only when truthValidStatus is 1.
                if (item.getTruthValidStatus() == 1) {
                    viewHolder.ivMarkReal.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivMarkReal.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(item.getOwnerMobile())) {
                    Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                } else {
                    Toolkit.setChildrenEnabled(viewHolder.llCallSeller, true);
                }
                if (TextUtils.isEmpty(item.getConsultationUrl())) {
                    Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                } else {
                    Toolkit.setChildrenEnabled(viewHolder.llCallSeller, true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the house fields and before the listeners. It reads viewHolder, which was
            // just set for this row.
            bindAppointment(convertView, item);
            // Each listener is given this fragment and this row's item. A recycled row's old
            // listener is replaced instead of being left pointing at the previous item.
            viewHolder.llHouseItem.setOnClickListener(new BookingDetailClickListener(this, item));
            //打经纪人电话
            viewHolder.llCallAgent.setOnClickListener(new CallAgentClickListener(this, item));
            viewHolder.civAgentPhoto.setOnClickListener(new AgentProfileClickListener(this, item));

            // 打电话给业主
            if (TextUtils.isEmpty(item.getOwnerMobile())) {
                Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
            } else {
                Toolkit.setChildrenEnabled(viewHolder.llCallSeller, true);
                // The owner call listener is attached only when a mobile number exists.
                viewHolder.llCallSeller.setOnClickListener(new CallOwnerClickListener(this, item));
            }

            // 发送消息给业主
            if (TextUtils.isEmpty(item.getConsultationUrl())) {
                Toolkit.setChildrenEnabled(viewHolder.llMessage, false);
            } else {
                Toolkit.setChildrenEnabled(viewHolder.llMessage, true);
                // Likewise, the message listener is attached only when a consultation URL exists.
                viewHolder.llMessage.setOnClickListener(new ConsultationWebClickListener(this, item));
            }
        }
        return convertView;
    }

    // 绑定预约状态
    private View bindAppointment(View itemView, final AppointmentVo item) {
        // Renders one row's status line, dot colour, address and action button using the shared
        // viewHolder. For non-owner appointments it then fills the agent card. Any exception hides
        // all children of the row and is reported, so a malformed item shows blank instead of
        // breaking the list. It always returns the itemView it was given.
        try {
            //以下处理房源预约
            int confirmVisibility = View.GONE;
            // The action button starts hidden on every bind, and only the branches that need it
            // show it again. This keeps a recycled row from showing a stale button.
            viewHolder.tvConfirm.setVisibility(confirmVisibility);

            // Type 1 is an appointment with the owner and shows the seller contact block. Any
            // other type is handled as an agent booking.
            if (item.getAppointmentType() == 1) {
                viewHolder.llContactSeller.setVisibility(View.VISIBLE);
                viewHolder.llContactAgent.setVisibility(View.GONE);

                // The extra button appears only in the in-progress list, when needCompany is 1 and
                // a URL exists. Its label falls back to a fixed text when no name is given.
                // Tapping it opens that URL through RedirectUriClickListener.
                if (listStatus.equalsIgnoreCase("processing") && item.getNeedCompany() == 1 && !TextUtils.isEmpty(item.getNeedCompanyUrl())) {
                    String btnName;
                    if (!TextUtils.isEmpty(item.getNeedCompanyButtonName())) {
                        btnName = item.getNeedCompanyButtonName();
                    } else {
                        btnName = "小区专家";
                    }
                    viewHolder.tvConfirm.setText(btnName);
                    viewHolder.tvConfirm.setContentDescription("woyaopeikan");
                    viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                    viewHolder.tvConfirm.setOnClickListener(new Toolkit.RedirectUriClickListener(item.getNeedCompanyUrl()));
                }

                // A switch on a null String throws NullPointerException, which the outer catch
                // turns into a hidden row.
                switch (item.getStatus()) {
                    case "APPOINT":
                        viewHolder.tvScheduleItemContent.setText("等待业主同意" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_orange);
                        viewHolder.tvHouseItemAddress.setText("");
                        break;

                    // INOPPORTUNE has no body of its own and falls through, so it renders exactly
                    // like AGREE_APPOINT, including the building and room address.
                    case "INOPPORTUNE":
                    case "AGREE_APPOINT"://业主已同意预约
                        viewHolder.tvScheduleItemContent.setText("已接受预约" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_green);
                        viewHolder.tvHouseItemAddress.setText(item.getHouse().getBuildingNumber() + "栋" + item.getHouse().getRoomNumber() + "室");
                        break;
                    case "DISAGREE_APPOINT"://业主拒绝预约
                        viewHolder.tvScheduleItemContent.setText("业主已拒绝" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_red);
                        viewHolder.tvHouseItemAddress.setText("");
                        // Declined, cancelled, finished and expired appointments disable the
                        // children of the owner call block.
                        Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                        break;
                    case "CANCELED"://取消预约
                        viewHolder.tvScheduleItemContent.setText("您已取消预约" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_red);
                        viewHolder.tvHouseItemAddress.setText("");
                        Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                        break;
                    case "FINISHED"://已完成
                        viewHolder.tvScheduleItemContent.setText("预约已完成" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_green);
                        viewHolder.tvHouseItemAddress.setText(item.getHouse().getBuildingNumber() + "栋" + item.getHouse().getRoomNumber() + "室");

                        // The owner can be rated only while directCommentState is 0. The button
                        // opens showEvaluateDialog for this item.
                        if (item.getDirectCommentState() == 0) {
                            viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                            viewHolder.tvConfirm.setText("评价业主");
                            viewHolder.tvConfirm.setContentDescription("pingjiayezhu");
                            viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showEvaluateDialog(item);
                                }
                            });
                        }
                        Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                        break;
                    case "EXPIRED"://已过期
                        viewHolder.tvScheduleItemContent.setText("预约已过期" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_orange);
                        viewHolder.tvHouseItemAddress.setText("");
                        Toolkit.setChildrenEnabled(viewHolder.llCallSeller, false);
                        break;
                    default:
                        // An unrecognised owner status hides the whole row's contents.
                        Toolkit.setChildrenVisibility(itemView, View.GONE, false);
                        break;
                }
            } else {
                // 以下处理代理人预约
                viewHolder.llContactSeller.setVisibility(View.GONE);
                viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                // Agent bookings never show a house address.
                viewHolder.tvHouseItemAddress.setText("");
                switch (item.getStatus()) {
                    case "APPOINT":
                    case "AGREE_APPOINT"://代理人已同意
                        // agentBookStatus 0 hides the agent card behind an orange dot. Status 1
                        // shows the card, with text that depends on whether agentInfo is present.
                        // Status 2 shows the card with fixed text and no time appended. Any other
                        // value leaves the text and dot as they were.
                        if (item.getAgentBookStatus() == 0) {
                            viewHolder.tvScheduleItemContent.setText("为您匹配经纪人中" + item.getShowAppointmentTime());
                            viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_orange);
                            viewHolder.llContactAgent.setVisibility(View.GONE);
                        } else if (item.getAgentBookStatus() == 1) {
                            viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                            viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_green);
                            if (item.getAgentInfo() != null) {
                                viewHolder.tvScheduleItemContent.setText("已匹配最优经纪人" + item.getShowAppointmentTime());
                            } else {
                                viewHolder.tvScheduleItemContent.setText("暂无合适经纪人" + item.getShowAppointmentTime());
                            }
                        } else if (item.getAgentBookStatus() == 2) {
                            viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                            viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_green);
                            viewHolder.tvScheduleItemContent.setText("暂无合适经纪人");
                        }
                        break;
                    case "CANCELED"://取消预约
                        viewHolder.tvScheduleItemContent.setText("您已取消预约" + item.getShowAppointmentTime());
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_red);
                        // A cancelled booking keeps the agent card only when the booking status is
                        // not 0.
                        if (item.getAgentBookStatus() == 0) {
                            viewHolder.llContactAgent.setVisibility(View.GONE);
                        } else {
                            viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "FINISHED"://预约已完成
                        viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                        viewHolder.vDot.setBackgroundResource(R.drawable.dot_seller_item_green);
                        viewHolder.tvScheduleItemContent.setText("预约已完成" + item.getShowAppointmentTime());
                        // For a finished booking, the card is hidden at status 0. With status 1
                        // and an agent present, a rate-agent button appears while confirmToSee is
                        // 0.
                        if (item.getAgentBookStatus() == 0) {
                            viewHolder.llContactAgent.setVisibility(View.GONE);
                        } else if (item.getAgentInfo() == null && item.getAgentBookStatus() == 1) {
                            viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                        } else if (item.getAgentInfo() != null && item.getAgentBookStatus() == 1) {
                            viewHolder.llContactAgent.setVisibility(View.VISIBLE);
                            if (item.getConfirmToSee() == 0) {
                                viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                                viewHolder.tvConfirm.setText("评价经纪人");
                                viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        showEvaluateAgentDialog(item);
                                    }
                                });
                            }
                        }
                        break;
                    default:
                        // Unknown agent statuses hide the row and return early, skipping the card
                        // fill below.
                        Toolkit.setChildrenVisibility(itemView, View.GONE, false);
                        return itemView;
                }

                // Fills the agent card when a matched agent exists. A photo URL is loaded with the
                // avatar options and the initial text is cleared; without a photo, AppUtils builds
                // an avatar or initial from the agent's name.
                if (item.getAgentInfo() != null && item.getAgentBookStatus() == 1) {
                    if (!TextUtils.isEmpty(item.getAgentInfo().getPhoto())) {
                        ImageLoader.getInstance().displayImage(item.getAgentInfo().getPhoto(), viewHolder.civAgentPhoto, AppUtils.getAvatarOptions());
                        viewHolder.tvAgentHeadName.setText("");
                    } else {
                        AppUtils.loadAvatarOrInitial(item.getAgentInfo().getName(), viewHolder.civAgentPhoto, viewHolder.tvAgentHeadName);
                    }
                    viewHolder.tvAgentName.setText(item.getAgentInfo().getName());
                    // The credit rank is drawn through MainTabActivity. If the host is another
                    // activity or getCredit() returns null, the exception swaps the rating bar for
                    // the default level text.
                    try {
                        ((MainTabActivity) getActivity()).showCreditRank(viewHolder.rbAgentLevel, item.getAgentInfo().getCredit().getCreditRank());
                        viewHolder.tvAgentLevelDefault.setVisibility(View.GONE);
                    } catch (Exception e) {
                        viewHolder.rbAgentLevel.setVisibility(View.GONE);
                        viewHolder.tvAgentLevelDefault.setVisibility(View.VISIBLE);
                    }
                    String agentLevelName = item.getAgentInfo().getAgentLevelName();
                    // The description joins the level name, the brokerage and a fixed suffix; for
                    // example, level "A" and brokerage "1%" give "A1%" plus the suffix. It is
                    // hidden when agentLevel is 0.
                    viewHolder.tvAgentDescription.setText(agentLevelName + item.getAgentInfo().getBrokerage() + "佣金");
                    if (item.getAgentInfo().getAgentLevel() == 0) {
                        viewHolder.tvAgentDescription.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvAgentDescription.setVisibility(View.VISIBLE);
                    }
                    viewHolder.llCallAgent.setText("致电经纪人");
                } else if (item.getAgentBookStatus() != 0) {
                    // 匹配失败显示买家服务
                    viewHolder.civAgentPhoto.setImageResource(R.drawable.ic_angent_photo);
                    // With a non-zero booking status but no agent, the card falls back to a fixed
                    // service entry. It shows the default photo and no rating or description, the
                    // photo click is cleared, and the call button is relabelled.
                    viewHolder.tvAgentHeadName.setText("");
                    viewHolder.tvAgentName.setText("安居买家服务");
                    viewHolder.rbAgentLevel.setVisibility(View.GONE);
                    viewHolder.tvAgentDescription.setVisibility(View.GONE);
                    viewHolder.civAgentPhoto.setOnClickListener(null);
                    viewHolder.llCallAgent.setText("呼叫安居");
                }
            }
        } catch (Exception e) {
            Toolkit.setChildrenVisibility(itemView, View.GONE);
            Logger.reportException(e, false);
        }
        return itemView;
    }

    /**
     * 对业主打分评价
     */
    public void showEvaluateDialog(final AppointmentVo item) {
        // Builds and shows a full-screen popup for rating the owner on two five-star bars with
        // whole-star steps, both starting at 0, plus a comment box and a report toggle. The
        // listeners receive this fragment along with the views they update. Submission goes to
        // SubmitCommentClickListener with the toggle, the item, the popup and the comment field.
        // Any failure while building is printed and no popup appears.
        try {
            // Both scores are cleared so a previous dialog's rating does not carry over.
            rating = 0;
            secondRating = 0;
            View contentView = View.inflate(getActivity(), R.layout.pop_up_evaluate_2, null);
            ((TextView) contentView.findViewById(R.id.tv_pop_title)).setText("评价业主");
            TextView subTitleContent1 = (TextView) contentView.findViewById(R.id.sub_title_content_1);
            subTitleContent1.setText("请评价业主是否守时");
            ((TextView) contentView.findViewById(R.id.sub_title)).setText("业主态度");
            TextView subTitleContent2 = (TextView) contentView.findViewById(R.id.sub_title_content_2);
            subTitleContent2.setText("给业主的态度打个分吧");
            final RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.ratingbar_evluate);
            final RatingBar ratingBar2 = (RatingBar) contentView.findViewById(R.id.ratingbar_evluate_2);
            ratingBar.setProgressDrawable(getResources().getDrawable(R.drawable.sell_rating_bar));
            ratingBar2.setProgressDrawable(getResources().getDrawable(R.drawable.sell_rating_bar));
            ratingBar.setOnTouchListener(new DetailRatingTouchListener(this));
            ratingBar2.setOnTouchListener(new ListRatingTouchListener(this));
            ratingBar.setRating(0);
            ratingBar2.setRating(0);
            ratingBar.setStepSize(1F);
            ratingBar2.setStepSize(1F);
            ratingBar.setNumStars(5);
            ratingBar2.setNumStars(5);


            final TextView cancel = (TextView) contentView.findViewById(R.id.evluate_cancel);
            final TextView ok = (TextView) contentView.findViewById(R.id.evluate_ok);
            ok.setText("提交评价");
            final EditText evaluate = (EditText) contentView.findViewById(R.id.et_evluate);
            final TextView reportCheckbox = (TextView) contentView.findViewById(R.id.tv_checkbox);
            reportCheckbox.setText("举报房源已售");
            // The report toggle uses the view's selected state as its on/off value and starts off.
            // ToggleSelectedListener is attached to flip it.
            reportCheckbox.setSelected(false);
            // The fourth argument makes the popup focusable, which the comment EditText needs to
            // receive keyboard input. Outside touches are disabled below, and the cancel button's
            // listener is given this popup.
            final PopupWindow popw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, subTitleContent1, ratingBar));

            ratingBar2.setOnRatingBarChangeListener(new RatingChangeListener2(this, subTitleContent2, ratingBar2));

            reportCheckbox.setOnClickListener(new ToggleSelectedListener(this, reportCheckbox));

            cancel.setOnClickListener(new PopupDismissListener2(this, popw));
            ok.setOnClickListener(new SubmitCommentClickListener(this, reportCheckbox, item, popw, evaluate));
            popw.setOutsideTouchable(false);
            // Shown centred over the view returned by getContentView2.
            popw.showAtLocation(getContentView2(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评价经纪人
     */
    public void showEvaluateAgentDialog(final AppointmentVo item) {
        try {
            // The agent rating uses EvaluateDialog under the tag "evaluate_agent", with
            // ReportDialogListener set as its callback for this item. Failures are reported, not
            // thrown.
            EvaluateDialog.showEvaluate(getFragmentManager(), "evaluate_agent").
                    setCallback(new ReportDialogListener(this,item));
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful return for this fragment's request code is handled. A null intent,
            // or an appointment_id of 0 (also the default when the extra is missing), triggers a
            // full reload.
            if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
                if (data == null) {
                    reloadData();
                } else {
                    long appointmentId = data.getLongExtra("appointment_id", 0);
                    if (appointmentId == 0) {
                        reloadData();
                    } else {
                        //更新已存在的某条预约
                        int positionIndex = -1;
                        // A linear search that compares each row's appointmentId parsed as a long.
                        // A non-numeric id or a null row throws, and the catch below then reloads.
                        for (int i = 0; i < refreshHelper.getCount(); i++) {
                            AppointmentVo item = refreshHelper.getItem(i);
                            if (Long.parseLong(item.getAppointmentId()) == appointmentId) {
                                positionIndex = i;
                                break;
                            }

                        }
                        // If the row is found, a missing BuyerBookingDetailVo removes it;
                        // otherwise the status and the relevant flags are copied. For example, id
                        // 42 found at index 3 with detail status FINISHED sets row 3's status to
                        // FINISHED, and notifyAdapterChanged redraws it. If no row matches, the
                        // whole list reloads.
                        if (positionIndex >= 0) {
                            BuyerBookingDetailVo buyerBookingDetailVo = (BuyerBookingDetailVo) data.getSerializableExtra("BuyerBookingDetailVo");
                            if (buyerBookingDetailVo == null) {
                                refreshHelper.getData().remove(positionIndex);
                            } else {
                                AppointmentVo item = refreshHelper.getItem(positionIndex);
                                item.setStatus(buyerBookingDetailVo.getAppointmentDetail().getStatus());
                                // Owner appointments copy directCommentState. Agent bookings copy
                                // the booking status and store the detail's directCommentState as
                                // confirmToSee, the flag bindAppointment checks for the rate-agent
                                // button.
                                if (buyerBookingDetailVo.getAppointmentDetail().getAppointmentType() == 1) {
                                    item.setDirectCommentState(buyerBookingDetailVo.getAppointmentDetail().getDirectCommentState());
                                } else {
                                    item.setAgentBookStatus(buyerBookingDetailVo.getAppointmentDetail().getAgentookStatus());
                                    item.setConfirmToSee(buyerBookingDetailVo.getAppointmentDetail().getDirectCommentState());
                                }
                            }
                            notifyAdapterChanged();
                        } else {
                            reloadData();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
            reloadData();
        }
    }

    /**
     * Holds one row's views, bound by id through ButterKnife in the constructor. The fields are
     * package-private so the binder can assign them. llCallAgent is a TextView because
     * bindAppointment sets its text.
     */
    static class ViewHolder {
        @Bind(R.id.ll_schedule_item)
        LinearLayout llScheduleItem;
        @Bind(R.id.line_mid)
        View lineMid;
        @Bind(R.id.ll_house_item)
        LinearLayout llHouseItem;
        @Bind(R.id.v_dot)
        View vDot;
        @Bind(R.id.tv_schedule_item_content)
        TextView tvScheduleItemContent;
        @Bind(R.id.iv_house_item_image)
        ImageView ivHouseItemImage;
        @Bind(R.id.iv_mark_real)
        ImageView ivMarkReal;
        @Bind(R.id.tv_house_item_name)
        TextView tvHouseItemName;
        @Bind(R.id.tv_house_item_price)
        TextView tvHouseItemPrice;
        @Bind(R.id.tv_house_item_description)
        TextView tvHouseItemDescription;
        @Bind(R.id.tv_house_item_address)
        TextView tvHouseItemAddress;
        @Bind(R.id.tv_confirm)
        TextView tvConfirm;
        @Bind(R.id.ll_message)
        LinearLayout llMessage;
        @Bind(R.id.ll_call_seller)
        LinearLayout llCallSeller;
        @Bind(R.id.ll_contact_seller)
        LinearLayout llContactSeller;
        @Bind(R.id.civ_agent_photo)
        CircleImageView civAgentPhoto;
        @Bind(R.id.tv_agent_head_name)
        TextView tvAgentHeadName;
        @Bind(R.id.tv_agent_name)
        TextView tvAgentName;
        @Bind(R.id.rb_agent_level)
        RatingBar rbAgentLevel;
        @Bind(R.id.agent_detail_level_tx)
        TextView tvAgentLevelDefault;
        @Bind(R.id.tv_agent_description)
        TextView tvAgentDescription;
        @Bind(R.id.ll_call_agent)
        TextView llCallAgent;
        @Bind(R.id.ll_contact_agent)
        LinearLayout llContactAgent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
