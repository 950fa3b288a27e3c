/*
 * Robolectric tests that walk the 找房 paths end to end and assert on shown texts against the
 * server's seeded houses. Each test gets a fresh AppRunner, a fresh server and a later-run city,
 * then taps texts the way a user would. The helpers tap, clickableIn, open, fromHome and rows turn
 * words into clicks and house rows into counts. The map test also sets a location property and the
 * static map filter, and its finally block clears both so later tests start clean. The tall
 * w400dp-h2000dp screen lets more list rows be laid out and so appear in texts().
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.prinonia.mobile.customer.ui.ACT_NewHouseList;
import com.quavanor.mobile.fddhouseownersell.activity.BuyerMainActivity;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SearchHouseActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SecondCollectListFragment;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.ConfiguredHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.MetroHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.NewestHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.RecentPricecutsHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.activity.houseList.RecommendHouseListActivity;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Finding a house from the 找房 tab: home page, search, map, and the house lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FindHouseTest {

    /** Clicks the nearest view under the text that listens to clicks, as a finger on the text would. */
    private static Activity tap(AppRunner run, Activity a, String text) {
        // findText returns only shown views, so a hidden text fails the assertion. The climb stops
        // at the first ancestor with a click listener, or at the decor view when none listens, and
        // click() then fails on it.
        View v = AppRunner.findText(a, text);
        assertNotNull(text + " not shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return run.click(v);
    }

    /** The view in a popup's content that a finger on the given text would click. */
    private static View clickableIn(View v, String text) {
        // Unlike findText, this ignores visibility and is walked from the popup's content view
        // instead of the activity's window. It returns the first depth-first match, or null, and
        // click() throws on a null view.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Launches the home screen first so the target opens on top of it, and copies the extras into
     * a new explicit intent. The activity that settles is returned, and it may differ from screen
     * when the app forwards elsewhere, as newHousesOpenTheNewHouseList shows.
     */
    private static Activity open(Class<?> screen, Intent extras) throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        run.launch();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            i.putExtras(extras);
        }
        return run.launch(i);
    }

    @Test
    public void homePageShowsModulesAndPagesBoutiqueHouses() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("二手房", "地图找房", "专题推荐", "新房推荐", "二手房推荐", "滨江壹号")));
        // the first page brings 4 boutique houses, the next page (requestBoutiqueHousesList) the other 2 on sale
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.main_menu_scrollview);
        // rows is counted before the scroll; scrolling to the last row triggers the next page, and
        // settle waits for its request so that the two extra rows are present.
        int rows = rv.getAdapter().getItemCount();
        rv.scrollToPosition(rows - 1);
        run.settle();
        assertEquals(rows + 2, rv.getAdapter().getItemCount());
        // the rows no longer fit on one screen: the list is laid out at full length to read them all
        int height = rv.getHeight();
        // The list is forced to 100000 px tall so every row is laid out and read by texts(); the
        // old height is restored below so later taps hit the layout the screen really has.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 100000);
        texts = AppRunner.texts(a);
        // Six 上门实拍 labels: the four of the first page plus the two loaded after it.
        assertEquals(texts.toString(), 6, texts.stream().filter(t -> t.endsWith("上门实拍")).count());
        assertTrue(texts.contains("售价1900万"));
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + height);
        // a grid link goes through the router: 地铁房 opens the metro list
        Activity metro = tap(run, a, "出门就是地铁");
        assertTrue(metro instanceof MetroHouseListActivity);
    }

    @Test
    public void keywordSearchOpensTheListAndKeepsHistory() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        // The search bar opens the search screen; setting the text and settling lets the
        // suggestions arrive before the community's name is tapped.
        Activity s = run.click(a.findViewById(R.id.search_bar_cell_content));
        assertTrue(s instanceof SearchHouseActivity);
        ((EditText) s.findViewById(R.id.edt_input)).setText("仁恒");
        s = run.settle();
        Activity list = tap(run, s, "仁恒滨江园");
        assertTrue(list instanceof BuyerMainActivity);
        assertEquals("仁恒滨江园", ((TextView) list.findViewById(R.id.tv_search)).getText().toString());
        // the community's houses, with the popup house types of requestPopupHouseTypes behind them
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.toString(), texts.contains("共2套，均价98000元/平米"));
        assertTrue(texts.contains("2室1厅 89平米") && texts.contains("3室2厅 150.5平米") && !texts.contains("汤臣豪园"));
        // the keyword is kept in the history shown on the next search
        Activity again = run.launch(new Intent(RuntimeEnvironment.getApplication(), SearchHouseActivity.class).putExtra("hasSearch", true));
        assertNotNull(AppRunner.findText(again, "仁恒滨江园"));
    }

    @Test
    public void keywordWithoutMatchAsksForAnother() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        Activity s = run.click(a.findViewById(R.id.search_bar_cell_content));
        ((EditText) s.findViewById(R.id.edt_input)).setText("没有这个小区");
        s = run.settle();
        assertNotNull(AppRunner.findText(s, "换个关键词试试?"));
    }

    @Test
    public void mapSearchOpensTheCommunityHouses() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        CityVo city = new CityVo(); // Shanghai as the city list stores it: with its centre
        city.setCityId(121);
        city.setName("上海");
        city.setLat(31.2304);
        city.setLng(121.4737);
        // Unlike laterRun's city, this one carries setSupportType(3), and it is stored over the
        // city laterRun saved.
        city.setSupportType(3);
        AppPrefs.setCityVo(city);
        // the phone stands at the Lujiazui riverside, next to 仁恒滨江园
        System.setProperty("baidu.location", "31.2401,121.5052,上海市");
        try {
            Activity a = run.launch();
            Activity map = tap(run, a, "地图找房");
            assertTrue(map instanceof BuyerMainActivity);
            // the map closes in on the location: community markers of the houses in view
            assertNotNull(AppRunner.texts(map).toString(), AppRunner.findText(map, "当前可视范围内共找到2套房源"));
            // the filter dialog: only two-room houses, so one house is left in view
            run.click(map.findViewById(R.id.ll_choose));
            // getLatestDialog gives the dialog that ll_choose just opened; the filter's buttons
            // are looked up in it, not in the activity.
            android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            run.click(filter.findViewById(R.id.bt_two));
            // tv_sure applies the two-room filter, cutting the houses in view from 2 to 1.
            run.click(filter.findViewById(R.id.tv_sure));
            assertNotNull(AppRunner.texts(map).toString(), AppRunner.findText(map, "当前可视范围内共找到1套房源"));
            // The marker is tapped through real touch events on the MapView, and settle then lets
            // the app show the community's houses.
            tapFirstMarker((MapView) map.findViewById(R.id.bmapView));
            map = run.settle();
            assertTrue(AppRunner.texts(map).toString(), AppRunner.texts(map).contains("2室1厅 89平米"));
        } finally {
            System.clearProperty("baidu.location");
            // mapFilter is static on the application class, so it is reset here to keep the
            // two-room filter out of later tests.
            CustomerApplication.mapFilter = null;
        }
    }

    /**
     * Reads the map's private overlays list by reflection, copying it before iterating, and keeps
     * the last Marker found. The touch lands 5 px above the marker's projected point, with DOWN
     * and UP 50 ms apart.
     */
    private static void tapFirstMarker(MapView view) throws Exception {
        BaiduMap map = view.getMap();
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        Marker marker = null;
        for (Object o : new ArrayList<Object>((List<?>) f.get(map))) {
            if (o instanceof Marker) {
                marker = (Marker) o;
            }
        }
        assertNotNull("no marker on the map", marker);
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
    }

    @Test
    public void secondHandListSortsByPrice() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        Activity list = tap(run, a, "二手房");
        assertTrue(list instanceof BuyerMainActivity);
        // Six second-hand houses are shown unsorted; after sorting, the same count must still
        // show.
        assertTrue(AppRunner.texts(list).contains("共找到6套二手房"));
        // the sort tab's popup: 总价由低到高 asks /search again with sort=house_price
        tap(run, list, "排序");
        // The sort choices live in the latest popup window, not in the activity, so they are found
        // through clickableIn from the popup's content view.
        list = run.click(clickableIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "总价由低到高"));
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.toString(), texts.contains("共找到6套二手房"));
        // indexOf gives positions in layout order, so each price must come before the next higher
        // one, e.g. 350 before 420.
        assertTrue(texts.toString(), texts.indexOf("350") < texts.indexOf("420") && texts.indexOf("420") < texts.indexOf("720")
                && texts.indexOf("720") < texts.indexOf("860") && texts.indexOf("1450") < texts.indexOf("1900"));
    }

    @Test
    public void newHousesOpenTheNewHouseList() throws Exception {
        // With fragmentType 2, the screen that settles is ACT_NewHouseList rather than the
        // BuyerMainActivity that was launched.
        Activity a = open(BuyerMainActivity.class, new Intent().putExtra("fragmentType", 2));
        assertTrue(a instanceof ACT_NewHouseList);
        assertTrue(AppRunner.texts(a).containsAll(java.util.Arrays.asList("滨江壹号", "徐汇名邸", "张江科技苑")));
    }

    /** Back from the new-house list, the search opened and left without a pick: the screen stays. */
    @Test
    public void searchLeftUnpickedBehindTheNewHouseList() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        run.launch();
        Activity list = run.launch(new Intent(RuntimeEnvironment.getApplication(), BuyerMainActivity.class).putExtra("fragmentType", 2));
        assertTrue(list instanceof ACT_NewHouseList);
        // Finishing the list makes settle resume the BuyerMainActivity below it, which must then
        // be the shown screen.
        list.finish();
        Activity a = run.settle();
        assertTrue(String.valueOf(a), a instanceof BuyerMainActivity);
        Activity s = run.click(a.findViewById(R.id.ll_search));
        assertTrue(s instanceof SearchHouseActivity);
        s.finish();
        // The cancelled result, with no data, is handed to the opener by hand through
        // receiveResult, using the search's own intent as the request.
        shadowOf(a).receiveResult(s.getIntent(), Activity.RESULT_CANCELED, null);
        // The very same instance must still show, so the cancel started no new activity.
        assertEquals(a, run.settle());
    }

    /** Opens a list from a grid of the home page's modules, as a finger on its words would. */
    private static Activity fromHome(String grid) throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        return tap(run, run.launch(), grid);
    }

    /** The house rows shown (each says 业主说); the first page and the load-more after it repeat none. */
    private static long rows(List<String> texts) {
        // Equal size and distinct count mean that no 业主说 text repeats; e.g. 6 texts with one
        // repeat give 5 distinct and fail.
        List<String> rows = new ArrayList<>();
        texts.stream().filter(t -> t.startsWith("业主说")).forEach(rows::add);
        assertEquals(rows.toString(), rows.size(), rows.stream().distinct().count());
        return rows.size();
    }

    @Test
    public void newestListingsComeNewestFirst() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = tap(run, run.launch(), "今日新上");
        assertTrue(a instanceof NewestHouseListActivity);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.contains("最新发布房源"));
        // 田林新苑 (published 05-05) before 汤臣豪园 (05-02) before 徐汇苑 (01-15); the one taken off sale is left out
        assertEquals(texts.toString(), 6, rows(texts));
        assertTrue(texts.toString(), texts.indexOf("田林新苑") < texts.indexOf("汤臣豪园") && texts.indexOf("汤臣豪园") < texts.indexOf("徐汇苑"));
        // The 4室2厅 210平米 house may appear only together with its 顶层复式 owner note.
        assertTrue(!texts.contains("4室2厅 210平米") || texts.contains("业主说: 顶层复式"));
        threeRoomsOnly(run, a);
    }

    /** The list's head shows once, with its tabs: 筛选 → 三室 leaves the two three-room houses. */
    private static void threeRoomsOnly(AppRunner run, Activity list) {
        // 收起 appearing exactly once shows that the list head was added only once.
        assertEquals(AppRunner.texts(list).toString(), 1, java.util.Collections.frequency(AppRunner.texts(list), "收起"));
        tap(run, list, "筛选");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 三室 is picked and then 确定 in the same popup applies it; the list that settles must hold
        // two rows.
        run.click(clickableIn(pop, "三室"));
        List<String> texts = AppRunner.texts(run.click(clickableIn(pop, "确定")));
        assertEquals(texts.toString(), 2, rows(texts));
        assertTrue(texts.toString(), texts.contains("3室2厅 150.5平米") && texts.contains("3室1厅 120平米"));
    }

    @Test
    public void priceCutsListOnlyCutHouses() throws Exception {
        // the 降价房 grid of 专题推荐
        AppRunner run = AppRunner.start().laterRun();
        Activity a = tap(run, run.launch(), "近期降价");
        assertTrue(a instanceof RecentPricecutsHouseListActivity);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.contains("降价房源"));
        // Three rows carry cuts of 50, 30 and 10 万, and 徐汇苑 must be absent.
        assertTrue(texts.contains("降价50万") && texts.contains("降价30万"));
        assertEquals(texts.toString(), 3, rows(texts));
        assertTrue(texts.contains("降价10万") && !texts.contains("徐汇苑"));
        threeRoomsOnly(run, a);
    }

    @Test
    public void metroHousesFromTheMenu() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = run.launch();
        Activity metro = tap(run, a, "地铁房");
        assertTrue(metro instanceof MetroHouseListActivity);
        List<String> texts = AppRunner.texts(metro);
        // Five metro houses are shown, and 田林新苑 is not among them.
        assertTrue(texts.contains("共找到5套二手房"));
        assertTrue(!texts.contains("田林新苑"));
        tap(run, metro, "地铁");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing 2号线 in the 地铁 popup must then offer its stations, among them 陆家嘴, in the same
        // popup.
        run.click(clickableIn(pop, "2号线"));
        assertNotNull(clickableIn(pop, "陆家嘴"));
    }

    @Test
    public void configuredSchoolDistrictList() throws Exception {
        // a school-district campaign: its filter is carried in the link, encoded as a menu value is
        Activity a = fromHome("名校学区");
        assertTrue(a instanceof ConfiguredHouseListActivity);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("学区房") && texts.contains("共找到2套二手房"));
        assertEquals(texts.toString(), 2, rows(texts));
        assertTrue(texts.contains("徐汇苑") && texts.contains("3室1厅 120平米") && !texts.contains("仁恒滨江园"));
    }

    @Test
    public void recommendedList() throws Exception {
        // 为您精选 opens the recommend list, whose six rows must all differ.
        Activity a = fromHome("为您精选");
        assertTrue(a instanceof RecommendHouseListActivity);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.contains("小多推荐"));
        assertEquals(texts.toString(), 6, rows(texts));
    }

    @Test
    public void housesForSaleInOneCommunity() throws Exception {
        // a house of 仁恒滨江园 from the home page's 二手房推荐, then its community's houses on sale
        AppRunner run = AppRunner.start().laterRun();
        // The home page row's text 2室1厅89㎡ has no spaces, unlike the list rows; it opens the
        // house's detail, whose 2套 link opens the community's houses on sale.
        Activity detail = tap(run, run.launch(), "2室1厅89㎡");
        assertTrue(String.valueOf(detail), detail instanceof HouseDetailActivity);
        Activity a = tap(run, detail, "2套");
        assertTrue(String.valueOf(a), a instanceof SecondCollectListFragment);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.contains("在售房源"));
        assertTrue(texts.contains("共2套，均价98000元/平米"));
        assertEquals(texts.toString(), 2, rows(texts));
        assertTrue(texts.contains("2室1厅 89平米") && texts.contains("3室2厅 150.5平米") && !texts.contains("汤臣豪园"));
    }
}
