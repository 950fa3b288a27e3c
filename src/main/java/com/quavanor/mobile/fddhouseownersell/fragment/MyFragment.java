/*
 * Builds the user's "my" page: entry rows handled by one onClick switch, a banner inserted into
 * the row container, the login name and avatar, an unread badge and a hotline number. bindViews
 * wires the views. initData sends the link and banner requests, then fills the hotline from the
 * account or requests hot lines when there is no account. Rows that need login either call
 * LoginActivity.launch or start login for a result, and onActivityResult then resumes the same
 * action. onResume refreshes the login-dependent header and the badge each time the page shows.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.AboutActivity;
import com.quavanor.mobile.fddhouseownersell.activity.FeedbackActivity;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyFavourableActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyInfoActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyIntentActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyNotificationActivity;
import com.quavanor.mobile.fddhouseownersell.activity.PayAttentionToActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SettingActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RequestFragment;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MyFragment extends RequestFragment {
    /**
     * Opened by the wiki row; the row does nothing while this is null or empty.
     */
    String wikiUrl;
    ImageView headImage;
    TextView nameText;
    TextView notifyUnreadText;
    LinearLayout llContainer;

    /**
     * Request codes for the login screens started from the finance, group-buy and wallet rows.
     * onActivityResult matches on them to resume the chosen action, so they must stay distinct.
     */
    private static int financeRequestCode = 1000;
    private static int groupBuyRequestCode = 2000;
    private static int walletRequestCode = 3000;

    BannerVo banner;
    ImageView bannerView;
    String heroUrl = "http://hero.example/h5/superHu/index";
    TextView phoneNumText;
    TextView headNameText;

    /**
     * The number shown and dialled from the hotline row: the account when there is one, otherwise
     * the default number set in initData.
     */
    String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        headImage = (ImageView) findView(R.id.head);
        nameText = (TextView) findView(R.id.name);
        notifyUnreadText = (TextView) findView(R.id.notifyUnread);
        llContainer = (LinearLayout) findView(R.id.ll);
        findView(R.id.info).setOnClickListener(this);
        findView(R.id.feedback).setOnClickListener(this);
        findView(R.id.about).setOnClickListener(this);
        findView(R.id.help).setOnClickListener(this);
        findView(R.id.intent).setOnClickListener(this);
        findView(R.id.notify).setOnClickListener(this);
        findView(R.id.attention).setOnClickListener(this);
        findView(R.id.wallet).setOnClickListener(this);
        findView(R.id.phone).setOnClickListener(this);
        findView(R.id.zhaohuan).setOnClickListener(this);
        findView(R.id.favourable).setOnClickListener(this);
        findView(R.id.finance).setOnClickListener(this);
        findView(R.id.groupBuy).setOnClickListener(this);
        findView(R.id.sellEntrust).setOnClickListener(this);
        findView(R.id.setting).setOnClickListener(this);
        findView(R.id.my_hero).setOnClickListener(this);
        findView(R.id.wiki).setOnClickListener(this);

        phoneNumText = (TextView) findView(R.id.phoneNum);
        headNameText = (TextView) findView(R.id.headName);

        Drawable drawable = getResources().getDrawable(R.drawable.wiki_banner);
        bannerView = new ImageView(getActivity());
        bannerView.setImageDrawable(drawable);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Inserted at child index 5, so it sits among the layout's fixed rows; the container must
        // already have at least five children.
        llContainer.addView(bannerView, 5);

        Display display = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        int mScreenWidth = display.getWidth();

        // Keeps the drawable's aspect ratio at full screen width; e.g. a 750x200 image on a
        // 1080-pixel screen gives 200*1080/750 = 288 pixels, with integer division truncating.
        int mBackHeight = drawable.getMinimumHeight() * mScreenWidth / drawable.getMinimumWidth();

        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mBackHeight));

        bannerView.setOnClickListener(new WebUrlClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        ensureNetwork();
        String account = CustomerApplication.getInstance().getUserAccount();
        if (TextUtils.isEmpty(account)) {
            phoneNumber = "400-000-0000";
        } else {
            phoneNumber = account;
        }
        phoneNumText.setText(phoneNumber);

        // With no account, the default number shows at once and a hot-line request is sent with
        // HotLineCallback.
        if (TextUtils.isEmpty(account)) {
            FddApiClient.getInstance(getActivity())
                    .requestHotLines(new HotLineCallback(this, (BaseActivity2) getActivity()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the header follows a login or logout made on another screen; an
        // empty user name is replaced with a prompt to complete the nickname.
        if (UserPreferences.isLoggedIn()) {
            nameText.setTextColor(getResources().getColor(R.color.text_01));
            nameText.setText(UserPreferences.getUserName());
            if (TextUtils.isEmpty(UserPreferences.getUserName())) {
                nameText.setText("请完善个人昵称");
            }
            AppUtils.loadCurrentUserAvatar(headImage, headNameText);
        } else {
            headImage.setImageResource(R.drawable.my_login_house);
            headNameText.setText("");
            nameText.setText("点击登录");
            nameText.setTextColor(getResources().getColor(R.color.text_04));
        }
        // The count is turned into text, and setUnreadCount hides the badge when it reads "0".
        setUnreadCount(BadgeManager.getBadgeCount() + "");
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.setting:
                MobclickAgent.onEvent(getActivity(), "我_设置");
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.info:
                if (UserPreferences.isLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "我_编辑资料");
                    Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.notify:
                MobclickAgent.onEvent(getActivity(), "我_通知");
                // These rows hand login gating to LoginActivity.launch with the target class,
                // while the wallet, group-buy and finance rows check login here themselves.
                LoginActivity.launch(getActivity(), MyNotificationActivity.class);
                break;
            case R.id.attention:
                MobclickAgent.onEvent(getActivity(), "我_关注");
                LoginActivity.launch(getActivity(), PayAttentionToActivity.class);
                break;
            case R.id.wallet:
                MobclickAgent.onEvent(getActivity(), "我_钱包");
                if (UserPreferences.isLoggedIn()) {
                    // A logged-out user is sent to login for a result, and onActivityResult then
                    // opens the wallet with the same argument.
                    OpenApiImpl.getInstance(getActivity()).startDdqb("20");
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), walletRequestCode);
                }
                break;
            case R.id.sellEntrust:
                MobclickAgent.onEvent(getActivity(), "我_卖房");
                // The sell page opens only when the current city's home menu has an online
                // sell_house item; otherwise a brief popup is shown over the row.
                if (hasSellHouseMenu()) {
                    LoginActivity.launch(getActivity(), ActivityHousePublishMain.class);
                } else {
                    showExpectPopup(v);
                }
                break;
            case R.id.favourable:
                MobclickAgent.onEvent(getActivity(), "我_优惠");
                LoginActivity.launch(getActivity(), MyFavourableActivity.class);
                break;
            case R.id.groupBuy:
                MobclickAgent.onEvent(getActivity(), "我_团购");
                if (UserPreferences.isLoggedIn()) {
                    Toolkit.handleUri(
                            Uri.parse("fdd-customer://nh/xf_my_groupon"),
                            getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), groupBuyRequestCode);
                }
                break;
            case R.id.finance:
                MobclickAgent.onEvent(getActivity(), "我_金融");
                if (UserPreferences.isLoggedIn()) {
                    OpenApiImpl.getInstance(CustomerApplication.getInstance()).userCenter();
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), financeRequestCode);
                }
                break;
            case R.id.my_hero:
            // Both rows open the same web page; only the zhaohuan row passes a page title.
            case R.id.zhaohuan:
                TalkingDataAppCpa.onCustEvent7();
                Map<String, String> serverBackLocationMap = Toolkit.buildParamMap(new String[]{"linkurl", heroUrl});
                MobclickAgent.onEvent(getActivity(), "我_英雄联盟", serverBackLocationMap);
                Intent intent = new Intent(getActivity(), WebActivity.class).putExtra("url", heroUrl);
                if (v.getId() == R.id.zhaohuan) {
                    intent.putExtra("title", "过户超人");
                }
                startActivity(intent);
                break;
            case R.id.wiki:
                if (!TextUtils.isEmpty(wikiUrl)) {
                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", wikiUrl));
                }
                break;
            case R.id.intent:
                startActivity(new Intent(getActivity(), MyIntentActivity.class));
                break;
            case R.id.feedback:
                MobclickAgent.onEvent(getActivity(), "我_意见反馈");
                Intent modificationFeedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(modificationFeedbackIntent);
                break;
            case R.id.help:
                MobclickAgent.onEvent(getActivity(), "我_帮助");

                Intent intent5 = new Intent(getActivity(), WebActivity.class);
                intent5.putExtra("url", "http://v.xiumi.us/stage/v5/28jix/7210305");
                intent5.putExtra("title", "");
                startActivity(intent5);

                break;
            case R.id.about:
                MobclickAgent.onEvent(getActivity(), "我_关于");
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.phone:
                TalkingDataAppCpa.onCustEvent4();
                MobclickAgent.onEvent(getActivity(), "我_小多热线");
                // The dialog gets this fragment, a confirm-dial prompt built from phoneNumber, and
                // cancel and confirm labels, and is shown with an empty tag.
                new BuyerHotLineDialog(
                        this,
                        "确认拨打" + phoneNumber, "",
                        "取消", "确定")
                        .show(getFragmentManager(), "");
                break;
        }
    }

    /**
     * 首页菜单中是否有已上线的卖房入口
     */
    private boolean hasSellHouseMenu() {
        // Reads the cached home page for the current city id. A null menu list, null jump URLs and
        // offline items all count as no entry; e.g. an item whose URL contains sell_house with
        // isOnline 0 gives false.
        List<MainMenuItemVo> menus = AppPrefs.getHomePage(CustomerApplication.getInstance().getCityId()).getMenus();
        if (menus != null) {
            for (MainMenuItemVo menu : menus) {
                String url = menu.getJumpUrl();
                if (url == null) {
                    continue;
                }
                if (url.contains("sell_house") && menu.isOnline() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showExpectPopup(View v) {
        // A popup already showing is dismissed so it can be shown again at the new anchor; the
        // PopupWindow is created once and then reused.
        if (expectPopup != null && expectPopup.isShowing()) {
            expectPopup.dismiss();
        }
        if (expectPopup == null) {
            View popupView = View.inflate(getActivity(), R.layout.popwindow_expect, null);
            expectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            expectPopup.setBackgroundDrawable(new BitmapDrawable());
            // Not touchable, so the popup's own content takes no touches.
            expectPopup.setTouchable(false);
        }

        // Skipped when the anchor has no height yet. The negative y offset lifts the popup above
        // the anchor: for a 120-pixel row and 28dp of 84 pixels, it is placed 204 pixels up from
        // the row's bottom, which is 84 pixels above its top.
        if (v.getHeight() > 0) {
            int offset = AppUtils.dpToPx(getActivity(), 28.0F);
            expectPopup.showAsDropDown(v, 0, -(v.getHeight() + offset));

            // 两秒后由handler关闭popup
            Message dismissMsg = Message.obtain();
            // The popup travels in the message so PopupDismissHandler knows which window to close
            // after the 2000 ms delay.
            dismissMsg.obj = expectPopup;
            handler.sendMessageDelayed(dismissMsg, 2000);
        }
    }

    private PopupWindow expectPopup;
    /**
     * Handler that closes the popups passed to it in delayed messages; it is given this fragment.
     */
    private Handler handler = new PopupDismissHandler(this);

    /**
     * A null value or "0" hides the badge, and any other text is shown as it is; nothing happens
     * before bindViews has found the view.
     */
    public void setUnreadCount(String unreadCount) {
        if (notifyUnreadText != null) {
            if (unreadCount == null) {
                notifyUnreadText.setVisibility(View.GONE);
            } else {
                notifyUnreadText.setText(unreadCount);
                if (unreadCount.equals("0")) {
                    notifyUnreadText.setVisibility(View.GONE);
                } else {
                    notifyUnreadText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void ensureNetwork(Object... params) {
        // Both requests are sent on every call, each with its own callback that holds this
        // fragment.
        FddApiClient.getInstance(getActivity()).requestMyFragmentLinks(new BookingLinkCallback(this));
        FddApiClient.getInstance(getActivity()).requestWikiBanner(new BannerListCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code resumes the action its row would have taken, but only when login returned
        // RESULT_OK and the user is now logged in; any other result does nothing here.
        if (requestCode == financeRequestCode && resultCode == Activity.RESULT_OK) {
            if (UserPreferences.isLoggedIn()) {
                OpenApiImpl.getInstance(CustomerApplication.getInstance()).userCenter();
            }
        }
        if (requestCode == groupBuyRequestCode && resultCode == Activity.RESULT_OK) {
            if (UserPreferences.isLoggedIn()) {
                Toolkit.handleUri(
                        Uri.parse("fdd-customer://nh/xf_my_groupon"),
                        getActivity());
            }
        }
        if (requestCode == walletRequestCode && resultCode == Activity.RESULT_OK) {
            if (UserPreferences.isLoggedIn()) {
                OpenApiImpl.getInstance(getActivity()).startDdqb("20");
            }
        }
    }
}
