/*
 * Drives the new-house screens of the app end to end under Robolectric: each test starts the app
 * through AppRunner, taps views or opens links, and reads the shown texts to check the list,
 * search, operation lists, favourites and the map. settle and inFlight extend AppRunner.settle so
 * that it also waits on NewHouseSDK's own request queue, reached by reflection, before a test
 * reads the screen. tap, texts and openLink build on AppRunner's text lookup. freshPrefs runs
 * before each test so that UserPreferences reads that test's application.
 */
package com.prinonia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.dialog.TipsDialog;
import com.prinonia.mobile.customer.ui.ACT_NewHouseList;
import com.prinonia.mobile.customer.ui.ACT_NewHouseListBusiness;
import com.prinonia.mobile.customer.ui.ACT_NewHouseQueryResult;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.activity.PayAttentionToActivity;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.AppRunner;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.MarkerVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * A ListView only builds views for rows that fit, so this tall 360dp by 2000dp window lays out
 * more rows of a list for the text lookups to find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewHouseListTest {

    @Before
    public void freshPrefs() {
        // UserPreferences keeps the context of the first app it saw; each test has its own app.
        UserPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    /** Settles, then waits for the new-house part's own request queue as well. */
    static Activity settle(AppRunner run) {
        // Settling first lets work queued by the last click run before the queue is checked.
        Activity a = run.settle();
        // Polls at most 100 times at 50 ms, about five seconds in all. If requests are still in
        // flight after that, it returns the last settled activity without failing, and the test's
        // own asserts then report what is missing.
        for (int k = 0; k < 100 && inFlight() > 0; k++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so a caller can still see it; the loop keeps
                // polling.
                Thread.currentThread().interrupt();
            }
            // Settling after each wait delivers answers that arrived on network threads to the
            // main looper, and these may start a new activity, which is why a is reassigned.
            a = run.settle();
        }
        return a;
    }

    /**
     * Counts the requests in the mCurrentRequests collection of NewHouseSDK's mQueue field. A null
     * queue or any reflection failure counts as zero, so settle stops waiting rather than
     * throwing.
     */
    private static int inFlight() {
        try {
            Field q = NewHouseSDK.class.getDeclaredField("mQueue");
            q.setAccessible(true);
            Object queue = q.get(NewHouseSDK.getInstance());
            if (queue == null) {
                return 0;
            }
            Field f = queue.getClass().getDeclaredField("mCurrentRequests");
            f.setAccessible(true);
            Collection<?> c = (Collection<?>) f.get(queue);
            // Locks the collection while its size is read, since network threads may add or remove
            // requests at the same time.
            synchronized (c) {
                return c.size();
            }
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The view that takes a click for a shown text: the text itself or its nearest clickable parent. */
    static View tap(Activity a, String text) {
        View v = AppRunner.findText(a, text);
        assertNotNull(text, v);
        // Climbs the parents until one takes clicks or the parent is no longer a View (the view
        // root), so the returned view can still be unclickable when no ancestor is.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Prints the current activity's class name and each shown text to standard output, one per
     * line.
     */
    static void dump(Activity a) {
        System.out.println("Screen: " + a.getClass().getName());
        for (String t : AppRunner.texts(a)) System.out.println("  T " + t);
    }

    /** Starts the app (home tab, Shanghai) and opens a new-house link through the app's own router. */
    static Activity openLink(AppRunner run, String uri) {
        // launch lands on MainTabActivity, whose openUri routes the parsed link; the cast fails if
        // launch returns another screen.
        Activity a = run.launch();
        ((MainTabActivity) a).openUri(Uri.parse(uri));
        return settle(run);
    }

    /** Logs in to open 我的关注 as 我 -> 关注 does (LoginActivity.launch), with a seeded user's password. */
    static Activity loginToAttention(AppRunner run, String mobile) {
        Activity a = run.launch();
        // PayAttentionToActivity is passed as the screen to reach after login, so a successful
        // login ends on it, as the favourites test asserts.
        LoginActivity.launch(a, PayAttentionToActivity.class);
        a = run.settle();
        // Switches the form to password mode before filling it: et1 takes the mobile and et2 the
        // password that the seeded users share.
        run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.pwLogin));
        ((EditText) a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.et1)).setText(mobile);
        ((EditText) a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.et2)).setText("123456");
        run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.btn));
        return settle(run);
    }

    static String texts(Activity a) {
        // Joins the texts with '|' so one string can be checked for several texts and for their
        // order with indexOf. The separator also marks where one view's text ends, which
        // discountedRoomTypes relies on with "|1000|万起|".
        return String.join("|", AppRunner.texts(a));
    }

    @Test
    public void houseList() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        run.click(tap(a, "新房"));
        a = settle(run);
        assertTrue(a instanceof ACT_NewHouseList);
        String t = texts(a);
        // The count and the three project names are those the test server seeds; the 区域 and 总价
        // filter headers must show as well.
        assertTrue(t, t.contains("共找到3个楼盘") && t.contains("滨江壹号") && t.contains("徐汇名邸") && t.contains("张江科技苑"));
        assertTrue(t, t.contains("区域") && t.contains("总价"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.slideView).getVisibility());
        // Opening the list is expected to show a TipsDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        // turning the phone rebuilds the screen with the one list it had, not a second on top
        run.rotate();
        a = settle(run);
        assertTrue(a instanceof ACT_NewHouseList);
        // Counting exact matches of the count line catches a list that is stacked twice after the
        // rebuild: a count of 2 fails.
        assertEquals(texts(a), 1, AppRunner.texts(a).stream().filter("共找到3个楼盘"::equals).count());
        // 更多 with only 均价从低到高 picked: one pick, the same houses, cheapest first
        run.click(tap(a, "更多"));
        // The 更多 filter opens as a PopupWindow, which is found through the application's shadow
        // rather than through the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView groups = (ListView) pop.findViewById(R.id.list_view_menu), items = (ListView) pop.findViewById(R.id.list_view_item);
        // Row views are built from the adapters and clicked directly: group row 2, then item row 1
        // in it, which is the cheapest-first pick. The indices follow the menu's order, so
        // reordering the menu breaks this step.
        groups.getAdapter().getView(2, null, groups).performClick();
        items.getAdapter().getView(1, null, items).performClick();
        run.click(pop.findViewById(R.id.btn_sure));
        a = settle(run);
        t = texts(a);
        // The position of each name in the joined text gives the list order: 张江科技苑, then 徐汇名邸,
        // then 滨江壹号. 更多(1) shows that one pick is counted.
        assertTrue(t, t.contains("更多(1)") && t.indexOf("张江科技苑") < t.indexOf("徐汇名邸") && t.indexOf("徐汇名邸") < t.indexOf("滨江壹号"));
        // the first banner links to 滨江壹号's detail
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.slideView)).getChildAt(0);
        // instantiateItem returns the page view for position 0, which is clicked as the first
        // banner.
        run.click((View) pager.getAdapter().instantiateItem(pager, 0));
        assertTrue(settle(run) instanceof XFHouseDetailActivity);
    }

    @Test
    public void search() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        run.click(tap(a, "新房"));
        // click returns the screen the click led to, here the search input screen.
        a = run.click(settle(run).findViewById(R.id.tv_search));
        ((EditText) a.findViewById(R.id.edt_input)).setText("滨江");
        // Settling lets the suggestions for the typed text arrive, which must include 滨江壹号.
        a = settle(run);
        assertNotNull(AppRunner.findText(a, "滨江壹号"));
        // Cancelling with text in the field leads to the query result screen, as the next asserts
        // check.
        a = run.click(a.findViewById(R.id.btn_cancel));
        a = settle(run);
        assertTrue(a instanceof ACT_NewHouseQueryResult);
        assertTrue(texts(a), texts(a).contains("共找到1个“滨江”相关楼盘"));
        // The search is also recorded in a history file in the cache dir.
        assertTrue(new File(a.getCacheDir(), "xf_searchHistory.data").exists());
        // A search that matches nothing says so in place of the list.
        a = run.click(a.findViewById(R.id.tv_search));
        ((EditText) a.findViewById(R.id.edt_input)).setText("无此楼盘");
        a = run.click(settle(run).findViewById(R.id.btn_cancel));
        a = settle(run);
        assertTrue(texts(a), texts(a).contains("未找到“无此楼盘”相关楼盘"));
    }

    @Test
    public void operationLists() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openLink(run, "fdd-customer://nh/xf_house_list?type=hot_sale&title=热销");
        assertTrue(a instanceof ACT_NewHouseListBusiness);
        // The hot_sale link opens the business list with its 热销楼盘 heading and only the hot
        // project.
        assertTrue(texts(a), texts(a).contains("热销楼盘") && texts(a).contains("滨江壹号") && !texts(a).contains("徐汇名邸"));
        a = openLink(run, "fdd-customer://nh/xf_house_list?type=groupon&own=1");
        assertTrue(a instanceof ACT_NewHouseList);
        // The groupon link opens the plain list, showing 滨江壹号 but not 张江科技苑.
        assertTrue(texts(a), texts(a).contains("滨江壹号") && !texts(a).contains("张江科技苑"));
    }

    @Test
    public void brandHall() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openLink(run, "fdd-customer://nh/xf_house_list?type=topic&own=1&topic_id=river");
        String t = texts(a);
        // The topic link with topic_id=river lists two of the three seeded projects.
        assertTrue(t, t.contains("滨江壹号") && t.contains("张江科技苑") && !t.contains("徐汇名邸"));
        // Each project shows its area range and its room range.
        assertTrue(t, t.contains("89-260㎡") && t.contains("2-4室"));
    }

    @Test
    public void discountedRoomTypes() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openLink(run, "fdd-customer://nh/xf_house_list?type=discount&own=1");
        String t = texts(a);
        assertTrue(t, t.contains("滨江壹号") && t.contains("张江科技苑") && !t.contains("徐汇名邸"));
        // Two views side by side, "1000" and "万起", match "|1000|万起|" only because texts puts '|'
        // between views; the original price shows as 原价:1068万.
        assertTrue(t, t.contains("原价:1068万") && t.contains("|1000|万起|"));
    }

    @Test
    public void favourites() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = loginToAttention(run, "13800000003");
        assertTrue(a.getClass().getName(), a instanceof PayAttentionToActivity);
        // The follow is made on the server directly, so the 新房 tab must then show it when it
        // loads.
        follow(a, 1002);
        a = run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.tv_tab_new_house));
        a = settle(run);
        String t = texts(a);
        assertTrue(t, t.contains("徐汇名邸") && !t.contains("张江科技苑"));
    }

    /** The user's own follow of a house, sent to the server with the token the login stored. */
    static void follow(Activity a, long houseId) throws Exception {
        // Reads the token that the login stored in the local_data preferences under
        // FLAG_USER_TOKEN.
        String token = a.getSharedPreferences("local_data", 0).getString("FLAG_USER_TOKEN", "");
        // Posts to the server's SDK base URL, which serves the new-house part, not to its main API
        // URL.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.sdkUrl() + "c/app/follow/house/" + houseId).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        // A status other than 200 fails the test; the stream is then closed to release the
        // connection.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void mapRoomTypeList() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // the map centres on the chosen city: Shanghai with its centre, as the city list gives it
        CityVo city = new CityVo();
        city.setCityId(121);
        city.setName("上海");
        city.setLat(31.230416);
        city.setLng(121.473701);
        // The city is stored before launch, so the map opens centred on Shanghai's coordinates.
        AppPrefs.setCityVo(city);
        Activity a = run.launch();
        run.click(tap(a, "地图找房"));
        a = settle(run);
        // Switches the map filter to new houses.
        run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.tv_filter_new));
        // the map stands close in on the phone at the city centre, where no project is in view:
        // "点击看看" goes back to the whole city, with its projects
        run.click(AppRunner.findText(a, "当前可视范围内无结果，点击看看！"));
        a = settle(run);
        // a tap on the marker of 滨江壹号 opens the float panel of that house
        MapView view = (MapView) a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.bmapView);
        BaiduMap map = view.getMap();
        // Reads the map's overlays list by reflection and keeps the marker whose extra info holds
        // a MarkerVo with id 1001; if several match, the last one wins.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        Marker marker = null;
        for (Object o : (Collection<?>) f.get(map)) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null
                    && ((MarkerVo) ((Marker) o).getExtraInfo().get("info")).getId() == 1001) {
                marker = (Marker) o;
            }
        }
        assertNotNull(texts(a), marker);
        // Converts the marker's position to screen pixels, then taps 5 pixels above that point
        // with an ACTION_DOWN and an ACTION_UP 50 ms later, which the map takes as a tap on the
        // marker.
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        a = settle(run);
        String t = texts(a);
        // The float panel shows the house's name, layout and area.
        assertTrue(t, t.contains("滨江壹号") && t.contains("3室2厅2卫") && t.contains("89平"));
    }
}
