/*
 * Drives the app's start-up under Robolectric through AppRunner. Each test starts a runner, either
 * as a first run or with laterRun for a stored city, then launches screens or links, clicks views
 * and reads the screen that settle hands back. freshPrefs resets AppPrefs' static fields before
 * every test. reset clears the location property, the SDK server mode and the cached FddApiClient
 * after it, so no test inherits another's state. The helpers pick a city row, read list names,
 * touch a SideBar letter, find a dialog row by its text, and replay pause and resume on a screen
 * the runner left resumed.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavanor.mobile.fddhouseownersell.activity.ChooseCityActivity;
import com.quavanor.mobile.fddhouseownersell.activity.GuideActivity;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.activity.UriCatchActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.IpSelectDialog;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;
import com.quavanor.mobile.fddhouseownersell.widget.SideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: first and later runs, links, choosing the city, the hidden server choice.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** AppPrefs keeps the preferences of the first test's application in static fields. */
    @Before
    public void freshPrefs() throws Exception {
        // Both fields are private statics, so they are set by reflection. If AppPrefs lacks either
        // name, getDeclaredField throws and every test in the class fails here.
        for (String name : new String[]{"prefs", "appContext"}) {
            java.lang.reflect.Field f = AppPrefs.class.getDeclaredField(name);
            f.setAccessible(true);
            // prefs is set to null and appContext to the current CustomerApplication. The ternary
            // picks by name so one loop handles both fields.
            f.set(null, name.equals("prefs") ? null : CustomerApplication.getInstance());
        }
    }

    @After
    public void reset() {
        // Tests that locate set this property to a position string. Clearing it keeps the next
        // test from starting with that value.
        System.clearProperty("baidu.location");
        // the server choice set the parts' environments; back to their defaults
        com.prinonia.mobile.NewHouseSDK.getInstance().setServer(com.prinonia.mobile.NewHouseSDK.ServerType.ProductionMode);
        // Nulling the static instance keeps a client that took a chosen server's address from
        // being reused in the next test.
        FddApiClient.instance = null;
    }

    /** Splash, guide pages, a city from the server's list, the home tab showing it. */
    @Test
    public void firstRunGoesThroughGuideAndCityToHome() throws Exception {
        // start without laterRun is the first run, which the next assertion shows opens the guide
        // pages.
        AppRunner run = AppRunner.start();
        Activity a = run.launch();
        assertTrue(String.valueOf(a), a instanceof GuideActivity);
        ViewPager pager = (ViewPager) a.findViewById(R.id.ll_container);
        // Index 3 is taken as the page holding btn_enter_app. The button is clicked only after
        // settle has let the pager move there.
        pager.setCurrentItem(3);
        run.settle();
        a = run.click(a.findViewById(R.id.btn_enter_app));
        assertTrue(a instanceof ChooseCityActivity);
        // pickCity returns the screen in front after the click. 70 is the id the stored CityVo
        // must carry once 杭州 is chosen.
        a = pickCity(run, a, "杭州");
        assertTrue(a instanceof MainTabActivity);
        assertEquals("杭州", homeCity(a));
        assertEquals(70, AppPrefs.getCityVo().getCityId());
    }

    /** A later run goes straight to the home tab; a fdd-customer:// link opens its screen. */
    @Test
    public void laterRunAndLink() throws Exception {
        // laterRun starts with a city already stored, so the home header shows 上海 without any
        // choosing.
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        assertTrue(a instanceof MainTabActivity);
        assertEquals("上海", homeCity(a));

        // The link is aimed explicitly at UriCatchActivity, the screen that reads fdd-customer
        // links. The house_detail host with house_id 9001 ends on HouseDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fdd-customer://house_detail?house_id=9001"))
                .setClass(RuntimeEnvironment.getApplication(), UriCatchActivity.class);
        a = run.launch(link);
        assertTrue(String.valueOf(a), a instanceof HouseDetailActivity);
    }

    /** A link that arrives before any city is chosen is opened once the city is picked. */
    @Test
    public void linkBeforeCityIsChosen() throws Exception {
        AppRunner run = AppRunner.start();
        // Only the first-run flag is cleared, so the guide is skipped while no city is stored yet.
        // That is why the link lands on the city chooser first.
        AppPrefs.setFirst(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fdd-customer://house_detail?house_id=9001"))
                .setClass(RuntimeEnvironment.getApplication(), UriCatchActivity.class);
        Activity a = run.launch(link);
        assertTrue(a instanceof ChooseCityActivity);
        a = pickCity(run, a, "上海");
        assertTrue(String.valueOf(a), a instanceof HouseDetailActivity);
    }

    /** From the home header, the sorted list with its side bar, then the located city. */
    @Test
    public void chooseCityFromHomeHeader() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = run.launch();
        // The header's city name is the entry to the chooser. The activity returned here is the
        // one now in front.
        Activity a = run.click(home.findViewById(R.id.search_bar_cityname));
        assertTrue(a instanceof ChooseCityActivity);
        ListView list = (ListView) a.findViewById(R.id.list_city);
        // hot cities first, then the rest by pinyin
        assertEquals("[上海, 北京, 广州, 深圳, 成都, 杭州, 武汉]", names(list).toString());
        assertEquals("上海", ((TextView) a.findViewById(R.id.tv_located_city)).getText().toString());

        // the side bar's "W" moves the list to 武汉, past the hot cities
        touchLetter(run, (SideBar) a.findViewById(R.id.sideBar), "W");
        assertEquals("武汉", ((CityVo) list.getSelectedItem()).getName());

        // The value is latitude, longitude and city name. The chooser shows the name without the
        // trailing 市, as the next assertion checks.
        System.setProperty("baidu.location", "30.2741,120.1551,杭州市");
        run.click(a.findViewById(R.id.tv_relocate));
        TextView located = (TextView) a.findViewById(R.id.tv_located_city);
        assertEquals("杭州", located.getText().toString());
        // Clicking the located city closes the chooser. The screen in front afterwards must be the
        // very same home instance that opened it.
        Activity back = run.click(located);
        assertTrue(back == home);
        // The runner left home resumed while the chooser was on top, so its header only reads the
        // new city after resumeAgain replays pause and resume.
        resumeAgain(run, home);
        assertEquals("杭州", homeCity(home));
        assertEquals(70, AppPrefs.getCityVo().getCityId());
    }

    /** A failed fix, and a located city that is not open, leave the city as it is. */
    @Test
    public void locatingThatGivesNoOpenCity() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = run.launch();
        // With the value none, locating fails: the label reads 定位失败 and the relocate button stays
        // visible.
        System.setProperty("baidu.location", "none");
        Activity a = run.click(home.findViewById(R.id.search_bar_cityname));
        TextView located = (TextView) a.findViewById(R.id.tv_located_city);
        assertEquals("定位失败", located.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_relocate).getVisibility());

        // 青岛 is located but is not an open city, so its name is shown with the not-open suffix.
        System.setProperty("baidu.location", "36.0671,120.3826,青岛市");
        run.click(a.findViewById(R.id.tv_relocate));
        assertEquals("青岛(暂未开放)", located.getText().toString());
        // A click on a city that is not open changes nothing. The chooser stays in front, and the
        // stored id stays 121, the value laterRun started with.
        located.performClick();
        run.settle();
        assertTrue(run.current() == a);
        assertEquals(121, AppPrefs.getCityVo().getCityId());
    }

    /**
     * Two taps on the logo open the server choice; the chosen entry is stored and
     * FddApiClient takes its address. The entries are fixed addresses, so nothing is sent there:
     * the restart the dialog asks for is not run.
     */
    @Test
    public void logoTapsChooseServer() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // The splash is built directly rather than through run.launch, so the logo taps land while
        // it is still showing.
        Activity a = launchWelcome();
        View logo = a.findViewById(R.id.tv_logo);
        logo.performClick();
        logo.performClick();
        // Advancing the main looper by three seconds runs whatever the two taps posted. The latest
        // dialog is read only after that.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IpSelectDialog && dialog.isShowing());

        ListView list = (ListView) dialog.findViewById(R.id.list_view_city);
        // populateItems creates the list's child views. rowWithText searches only children, so it
        // would find nothing without this step.
        shadowOf(list).populateItems();
        View row = rowWithText(list, "预发布环境");
        row.performClick();
        // btn_suer confirms the row just clicked. The dialog being closed afterwards shows the
        // choice was taken.
        dialog.findViewById(R.id.btn_suer).performClick();
        assertTrue(!dialog.isShowing());

        // The stored config is FddIpVo as JSON. ipType 4 is what the clicked row carries, and the
        // client's baseUrl and consultMasterUrl must equal that entry's httpIp and urlMc.
        FddIpVo stored = new Gson().fromJson(AppPrefs.getIpConfig(), FddIpVo.class);
        assertEquals(4, stored.getIpType());
        FddApiClient client = FddApiClient.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(stored.getHttpIp(), client.baseUrl);
        assertEquals(stored.getUrlMc(), client.consultMasterUrl);
    }

    /** One tap on the logo does not arm the server choice: the splash goes on to the main tabs. */
    @Test
    public void oneLogoTapShowsNoServerChoice() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = launchWelcome();
        // A single tap does not arm the choice, so settle lets the splash delay run out and move
        // on with no dialog shown.
        a.findViewById(R.id.tv_logo).performClick();
        a = run.settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(a instanceof MainTabActivity);
    }

    // ---------------------------------------- helpers ----------------------------------------

    /** The splash alone, before its delay runs out. */
    private static Activity launchWelcome() {
        // setup runs create, start and resume in one call, and get returns the activity.
        return org.robolectric.Robolectric.buildActivity(
                com.quavanor.mobile.fddhouseownersell.activity.WelcomeActivity.class).setup().get();
    }

    /**
     * Matches rows by the CityVo's name, builds a fresh row view and clicks it, passing the
     * position as the id as well. An unknown name fails with the whole list in the message.
     */
    private static Activity pickCity(AppRunner run, Activity a, String name) {
        ListView list = (ListView) a.findViewById(R.id.list_city);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((CityVo) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return run.settle();
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    /**
     * Reads names from the adapter items rather than the row views, so rows that were never laid
     * out still count.
     */
    private static java.util.List<String> names(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((CityVo) list.getItemAtPosition(i)).getName());
        }
        return out;
    }

    /**
     * Fails unless the header city view exists and is shown, so a screen with that id present but
     * hidden does not pass.
     */
    private static String homeCity(Activity a) {
        TextView city = (TextView) a.findViewById(R.id.search_bar_cityname);
        assertNotNull(city);
        assertTrue(city.isShown());
        return city.getText().toString();
    }

    /** The runner leaves the screen below a started one resumed; pause and resume it as coming back does. */
    private static void resumeAgain(AppRunner run, Activity activity) throws Exception {
        // started is AppRunner's private list of ActivityControllers, read by reflection. A rename
        // in AppRunner breaks this helper.
        java.lang.reflect.Field f = AppRunner.class.getDeclaredField("started");
        f.setAccessible(true);
        for (Object c : (java.util.List<?>) f.get(run)) {
            org.robolectric.android.controller.ActivityController<?> controller =
                    (org.robolectric.android.controller.ActivityController<?>) c;
            if (controller.get() == activity) {
                // Only the controller holding this activity is paused and resumed; the others keep
                // their lifecycle state.
                controller.pause().resume();
            }
        }
        run.settle();
    }

    private static void touchLetter(AppRunner run, SideBar bar, String letter) {
        java.util.List<String> letters = new java.util.ArrayList<>();
        // The list is taken as the side bar's letters in order for this test's cities. The touch
        // position is right only while it matches the bar.
        for (String l : new String[]{"#", "C", "H", "W"}) {
            letters.add(l);
        }
        // y is the middle of the letter's band. For W at index 3 of 4 on a 400-pixel bar: (3 +
        // 0.5) × 400 / 4 = 350.
        float y = (letters.indexOf(letter) + 0.5f) * bar.getHeight() / letters.size();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0);
        bar.dispatchTouchEvent(down);
        // Down then up at one point is a complete touch. settle lets the list move to the letter's
        // first city.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
        run.settle();
    }

    /**
     * Only laid-out children are searched, so the list must have been populated first. Rows
     * without region_item_text are skipped.
     */
    private static View rowWithText(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = (TextView) row.findViewById(R.id.region_item_text);
            if (t != null && text.equals(t.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }
}
