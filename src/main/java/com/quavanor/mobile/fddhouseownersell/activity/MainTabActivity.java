/*
 * Hosts four tab fragments in one container. Each fragment is created the first time its tab is
 * chosen and after that is only shown or hidden, so it keeps its state across tab switches.
 * onCreate sets the city for the new-house SDK, builds the tabs, registers the login receiver and
 * the foreground and badge listeners, fires the start-up requests, and last handles any link in
 * the intent. onDestroy undoes each of those registrations. Links arrive in the "uri" extra
 * through onCreate or onNewIntent, and openUri sends each one to a web page, the new-house SDK or
 * the handleUri router.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.ConfiguredHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.MetroHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.NewestHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.RecentPricecutsHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.RecommendHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.BuyHouseConsultFragment;
import com.quavanor.mobile.fddhouseownersell.fragment.MainMenuFragment;
import com.quavanor.mobile.fddhouseownersell.fragment.MyFragment;
import com.quavanor.mobile.fddhouseownersell.fragment.ScheduleFragment;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppForegroundMonitor;
import com.quavanor.mobile.fddhouseownersell.utils.EventNames;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.ui.ACT_NewHouseList;

/**
 * 主界面：找房、看房、咨询、我 四个Tab，并负责 fdd-customer:// 链接的跳转。
 */
public class MainTabActivity extends BaseActivity2 implements BadgeManager.BadgeCountListener,
        BadgeManager.TotalCountListener {

    /**
     * Tab indices. The same index picks the tag in TAB_TAGS, the slot in fragments and the view in
     * tabViews, so all four must keep this order.
     */
    public static final int TAB_FIND_HOUSE = 0;
    public static final int TAB_SCHEDULE = 1;
    public static final int TAB_MY = 2;
    /** The buyer's viewing consultations (BuyHouseConsultFragment); it has no tab event of its own. */
    public static final int TAB_CONSULT = 3;

    /**
     * initTabs finds restored fragments by these tags, and the array's length is the bound for the
     * indices that selectTab accepts.
     */
    private static final String[] TAB_TAGS = {"tab_find_house", "tab_schedule", "tab_my", "tab_consult"};
    /**
     * Indexed like the tabs but one entry shorter, so onClick checks the length before logging an
     * event.
     */
    private static final String[] TAB_EVENTS = {EventNames.TAB_FIND_HOUSE, EventNames.TAB_VIEW_HOUSE, EventNames.TAB_MINE};

    private View[] tabViews;
    private View scheduleBadge;
    private View myBadge;
    /**
     * A slot stays null until its tab is first selected; createFragment fills it and selectTab
     * adds the fragment under the matching tag.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Stays -1 until the first selectTab call, which runs during onCreate; onSaveInstanceState
     * saves it for the next instance.
     */
    private int currentTab = -1;
    /** Another screen is over this one, as when a link comes from a message or a web page. */
    private boolean paused = false;

    /**
     * True for two seconds after the first back press; a second press then leaves the app.
     */
    boolean loading = false;
    /**
     * Receives the delayed back-press message; onDestroy clears its queue so nothing is delivered
     * after the activity is gone.
     */
    private final MainTabHandler handler = new MainTabHandler(this);

    private LoginRequestReceiver loginReceiver;
    private PromptCallback promptCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with the application so code outside the activity can reach it;
        // onDestroy clears it only if it is still this instance.
        CustomerApplication.getInstance().setMainTab(this);

        // A city passed in the intent replaces the application's current city before that city is
        // read below.
        if (getIntent().hasExtra("city")) {
            CityVo city = (CityVo) getIntent().getSerializableExtra("city");
            CustomerApplication.getInstance().setCity(city);
        }
        CityVo city = CustomerApplication.getInstance().getCity();
        // Copies the city id and name into NewHouseSDK so its screens use the same city as this
        // app.
        NewHouseSDK.getInstance().setCityId(city.getCityId());
        NewHouseSDK.getInstance().setCityName(city.getName());

        initTabs(savedInstanceState);

        // One receiver handles the SDK's login request, the IM list request and a login request
        // without UI; onDestroy unregisters it.
        loginReceiver = new LoginRequestReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NewHouseSDK.REQUIRE_USER_LOGIN);
        filter.addAction("REQUIRE_IM_LIST");
        filter.addAction("ACTION_REQUIRE_USER_LOGIN_WITHOUTUI");
        registerReceiver(loginReceiver, filter);

        promptCallback = new PromptCallback(this);
        AppForegroundMonitor.getInstance().addListener(promptCallback);
        BadgeManager.getInstance(this).setCountListener(this);
        BadgeManager.getInstance(this).setTotalListener(this);

        // The link is handled after the tabs exist, because a link may call selectTab or cast the
        // schedule fragment.
        loadStartData();
        handleIntentUri(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that started the
        // activity.
        setIntent(intent);
        handleIntentUri(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The application can ask for a tab before this screen returns; resetting the value to -1
        // applies it only once.
        int tabIndex = CustomerApplication.getInstance().getTabIndex();
        if (tabIndex >= 0) {
            CustomerApplication.getInstance().setTabIndex(-1);
            selectTab(tabIndex);
        }
        // Badges are refreshed from the stored counts each time the screen comes back.
        onBadgeCountChanged(BadgeManager.getBadgeCount());
        onTotalCountChanged(BadgeManager.getTotalCount());
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered; the exception is logged
            // so onDestroy still finishes the cleanup below.
            unregisterReceiver(loginReceiver);
        } catch (Exception e) {
            Logger.logException(e);
        }
        AppForegroundMonitor.getInstance().removeListener(promptCallback);
        BadgeManager.getInstance(this).setCountListener(null);
        BadgeManager.getInstance(this).setTotalListener(null);
        handler.removeCallbacksAndMessages(null);
        // A newer MainTabActivity may already have registered itself, so the reference is cleared
        // only when it still points here.
        if (CustomerApplication.getInstance().getMainTab() == this) {
            CustomerApplication.getInstance().setMainTab(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the second press within the window the activity finishes. On the first press a toast
        // is shown and message 1 is posted to the handler after 2000 ms.
        if (loading) {
            finish();
        } else {
            loading = true;
            showToast("再按一次退出程序");
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    // ---------------------------------------- start-up requests ----------------------------------------

    /**
     * City list (checks that the chosen city is still open), hotlines, device registration and,
     * when logged in, the seller's houses and the unread counts.
     */
    private void loadStartData() {
        FddApiClient api = FddApiClient.getInstance(this);
        // CityCheckCallback always runs to verify the chosen city. A second request with
        // CityListHandler is made only when no city list is cached yet.
        api.requestCityList(new CityCheckCallback(this));
        if (CustomerApplication.getInstance().getCities() == null
                || CustomerApplication.getInstance().getCities().size() == 0) {
            api.requestCityList(new CityListHandler(this));
        }
        api.requestHotLines(new HotLineCallback(this));
        api.putDevicesInfo(new MainTabEmptyCallback(this), 0);
        // Seller houses and unread counts need a session, so these two requests are skipped when
        // logged out.
        if (UserPreferences.isLoggedIn()) {
            api.requestSellerHouseList(new SellerHouseCallback(this));
            api.requestUnreadMessageCount(new UnReadCallback(this));
        }
    }

    // ---------------------------------------- tabs ----------------------------------------

    private void initTabs(Bundle savedInstanceState) {
        // The order must match the TAB_ constants, since onClick turns the position in this array
        // into the tab index.
        tabViews = new View[]{findViewById(R.id.tab_find_house), findViewById(R.id.tab_schedule), findViewById(R.id.tab_my), findViewById(R.id.tab_consult)};
        scheduleBadge = findViewById(R.id.tab_schedule_badge);
        myBadge = findViewById(R.id.tab_my_badge);
        for (View tab : tabViews) {
            // Clicks come back to onClick below, which looks up the tapped view in tabViews.
            tab.setOnClickListener(this);
        }

        FragmentManager fm = getSupportFragmentManager();
        int selected = TAB_FIND_HOUSE;
        // After a restore the fragment manager has already re-added the tab fragments. They are
        // found by tag here, otherwise selectTab would add a second copy of the same tab.
        if (savedInstanceState != null) {
            for (int i = 0; i < TAB_TAGS.length; i++) {
                fragments[i] = fm.findFragmentByTag(TAB_TAGS[i]);
            }
            selected = savedInstanceState.getInt("currentTab", TAB_FIND_HOUSE);
        }
        selectTab(selected);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Linear search over the four tab views; other clicks go only to the base class.
        for (int i = 0; i < tabViews.length; i++) {
            if (v == tabViews[i]) {
                if (i < TAB_EVENTS.length) {
                    AnalyticsUtils.onEvent(this, TAB_EVENTS[i]);
                }
                selectTab(i);
                break;
            }
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_SCHEDULE:
                return new ScheduleFragment();
            case TAB_MY:
                return new MyFragment();
            case TAB_CONSULT:
                return new BuyHouseConsultFragment();
            default:
                return new MainMenuFragment();
        }
    }

    /**
     * Shows the tab's fragment, adding it on first use, and hides the others.
     */
    public void selectTab(int index) {
        // Out-of-range indices, such as -1, are ignored, so a bad link or stored index changes
        // nothing.
        if (index < 0 || index >= TAB_TAGS.length) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // First use creates and adds the fragment with its tag. Later calls only show it,
                // and every other fragment that exists is hidden.
                if (fragments[i] == null) {
                    fragments[i] = createFragment(i);
                    ft.add(R.id.main_tab_container, fragments[i], TAB_TAGS[i]);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // Allowing state loss lets a link or onResume switch tabs after the state has been saved
        // without an exception; the change may be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
        currentTab = index;
        // The selected state of each tab view follows the index, so only one tab looks active.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Unread messages: a dot on the 我 tab.
     */
    @Override
    public void onBadgeCountChanged(int count) {
        if (myBadge != null) {
            // The dot only shows or hides; the count itself is not displayed.
            myBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Viewings not yet rated: a dot on the 看房 tab and on its completed list.
     */
    @Override
    public void onTotalCountChanged(int count) {
        if (scheduleBadge != null) {
            scheduleBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        // The instanceof test also covers the case where the schedule tab has never been opened
        // and its slot is still null.
        if (fragments[TAB_SCHEDULE] instanceof ScheduleFragment) {
            ((ScheduleFragment) fragments[TAB_SCHEDULE]).updateBadge(String.valueOf(count));
        }
    }

    // ---------------------------------------- links ----------------------------------------

    private void handleIntentUri(Intent intent) {
        Parcelable uri = intent.getParcelableExtra("uri");
        if (uri instanceof Uri) {
            // The extra is removed before the link is opened, so the same Intent is never acted on
            // twice.
            intent.removeExtra("uri");
            openUri((Uri) uri);
        }
    }

    /**
     * Opens any link: web pages in WebActivity, new-house links (fdd-customer://nh/...) in the
     * new-house part, app links through handleUri.
     */
    public void openUri(Uri uri) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        // Both scheme checks ignore case. The host check comes next, so any non-web scheme whose
        // host is "nh" goes to the SDK.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", uri.toString()));
        } else if ("nh".equalsIgnoreCase(uri.getHost())) {
            // The part starts its screens from the context it holds, without a new task: give it this activity.
            NewHouseSDK.getInstance().setmContext(this);
            NewHouseSDK.getInstance().redirectToTarget(uri);
        } else {
            handleUri(uri);
        }
    }

    /**
     * The fdd-customer:// router. Returns false for a host it does not know.
     */
    public boolean handleUri(Uri uri) {
        // A link with no host is rejected here before the switch.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            // Any exception inside the switch, such as a bad number in a query parameter, is
            // reported and the method returns false.
            switch (host) {
                case "home_page":
                    selectTab(TAB_FIND_HOUSE);
                    return true;
                case "house_list":
                    startActivity(new Intent(this, BuyerMainActivity.class).putExtra("fragmentType", 3));
                    return true;
                case "house_map":
                    startActivity(new Intent(this, BuyerMainActivity.class).putExtra("fragmentType", 1));
                    return true;
                case "new_house_list":
                    NewHouseSDK.getInstance().setmContext(this);
                    startActivity(new Intent(this, ACT_NewHouseList.class));
                    return true;
                case "metro_house_list":
                    startActivity(houseList(MetroHouseListActivity.class, uri));
                    return true;
                case "newest_house_list":
                    startActivity(houseList(NewestHouseListActivity.class, uri));
                    return true;
                case "recent_pricecuts_house_list":
                    startActivity(houseList(RecentPricecutsHouseListActivity.class, uri));
                    return true;
                case "recommend_house_list":
                    startActivity(houseList(RecommendHouseListActivity.class, uri));
                    return true;
                case "school_district_house":
                    // The school-district list is a configured list; the link carries its fixed query.
                    startActivity(houseList(ConfiguredHouseListActivity.class, uri)
                            .putExtra("filter", uri.getQueryParameter("filter")));
                    return true;
                case "sell_house": {
                    Bundle extras = new Bundle();
                    String houseId = uri.getQueryParameter("house_id");
                    if (!TextUtils.isEmpty(houseId)) {
                        // A house_id that is not an integer throws NumberFormatException, which is
                        // caught below, and the publish screen does not open.
                        extras.putInt("houseId", Integer.parseInt(houseId));
                    }
                    String status = uri.getQueryParameter("status");
                    if (!TextUtils.isEmpty(status)) {
                        extras.putString("status", status);
                    }
                    LoginActivity.launchWithExtras(this, ActivityHousePublishMain.class, extras);
                    return true;
                }
                case "finance":
                    OpenApiImpl.getInstance(CustomerApplication.getInstance()).startFinancialHome();
                    return true;
                case "calendar": {
                    if (paused) {
                        // the main screen comes forward over the screens opened from it
                        startActivity(new Intent(this, MainTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                    // selectTab creates the schedule fragment if needed, so the cast below always
                    // finds a fragment in that slot. Status "completed" picks the completed list;
                    // any other value, or none, picks the processing list.
                    selectTab(TAB_SCHEDULE);
                    int scheduleTab = "completed".equalsIgnoreCase(uri.getQueryParameter("status"))
                            ? ScheduleFragment.COMPLETED_TAB : ScheduleFragment.PROCESSING_TAB;
                    ((ScheduleFragment) fragments[TAB_SCHEDULE]).selectTab(scheduleTab, true);
                    return true;
                }
                case "house_detail": {
                    // A missing or non-numeric house_id throws and ends in the catch. An id of 0
                    // returns true without opening any screen.
                    long houseId = Long.parseLong(uri.getQueryParameter("house_id"));
                    if (houseId != 0) {
                        House house = new House();
                        house.setHousingSourceId(houseId);
                        startActivity(new Intent(this, HouseDetailActivity.class)
                                .putExtra(HouseDetailActivity.extraHouseData, house));
                    }
                    return true;
                }
                // An unknown host returns false; openUri ignores that result.
                default:
                    return false;
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
            return false;
        }
    }

    /**
     * A house list opened by a link, with the title that the link carries.
     */
    private Intent houseList(Class<?> screen, Uri uri) {
        return new Intent(this, screen).putExtra("title", uri.getQueryParameter("title"));
    }

    // ---------------------------------------- credit rank ----------------------------------------

    /**
     * Shows an agent's credit rank as level icons: every five points is one level (icon_level01
     * to 05), the remainder is the number of icons. "0" or no rank throws, so the caller shows its
     * default text instead.
     */
    public void showCreditRank(RatingBar ratingBar, String creditRank) {
        // A rank that is not a number throws NumberFormatException, and a rank of 0 or less throws
        // IllegalArgumentException.
        int score = Integer.parseInt(creditRank);
        if (score <= 0) {
            throw new IllegalArgumentException("no credit rank");
        }
        // Each full five points is one level, and a remainder of 0 means a full row of five. For
        // example, 12 gives quotient 2 and remainder 2: icon_level03 with two icons. 10 gives 2
        // and 0, which becomes level index 1 and five icons: icon_level02.
        int quotient = score / 5;
        int remainder = score % 5;
        if (remainder == 0) {
            remainder = 5;
            quotient = quotient - 1;
        }
        int[] levelIcons = {R.drawable.icon_level01, R.drawable.icon_level02, R.drawable.icon_level03,
                R.drawable.icon_level04, R.drawable.icon_level05};
        // Level indices above 4 are capped at icon_level05; 30 gives index 5, so it uses
        // icon_level05.
        Drawable iconDrawable = getResources().getDrawable(levelIcons[Math.min(quotient, levelIcons.length - 1)]);
        Bitmap bitmap = ((BitmapDrawable) iconDrawable).getBitmap();

        // The RatingBar expects these three layer ids, in this order, in its progress drawable.
        int[] ids = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
        // Eight radii of 5 round all four corners of each layer.
        float[] outer = new float[8];
        for (int i = 0; i < outer.length; i++) {
            outer[i] = 5;
        }
        Drawable[] drawables = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outer, null, null));
            // REPEAT tiles the icon across the width, so one bitmap draws a row of icons; CLAMP
            // keeps the height to one icon.
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // The background layer is drawn in full. The two progress layers are clipped from the
            // left in proportion to the rating.
            drawables[i] = i == 0 ? shape : new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }
        LayerDrawable layers = new LayerDrawable(drawables);
        for (int i = 0; i < ids.length; i++) {
            layers.setId(i, ids[i]);
        }
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        if (params != null) {
            // The width is exactly the remainder times the icon width, so 2 gives a bar two icons
            // wide with no empty slots.
            params.width = remainder * bitmap.getWidth();
            params.height = bitmap.getHeight();
            ratingBar.setLayoutParams(params);
        }
        ratingBar.setProgressDrawable(layers);
        // The star count and the rating are both the remainder, so the whole bar shows as filled.
        ratingBar.setNumStars(remainder);
        ratingBar.setRating(remainder);
        ratingBar.setVisibility(View.VISIBLE);
    }
}
