/*
 * Robolectric tests that drive the new-house screens from the app's start to the results a user
 * reaches, by clicking views and checking the texts that the screens show. Most tests open a
 * house's detail with detail(), then move from screen to screen with clickId and clickText. Each
 * of these waits with settle and continues with the activity it returns. Logins go through
 * smsLogin, which reads the issued code from Server. Some checks query the SDK server directly
 * with get and post, or read private fields through field. The shared helpers settle, texts, tap
 * and openLink come from NewHouseListTest.
 */
package com.prinonia.mobile;

import static com.prinonia.mobile.NewHouseListTest.dump;
import static com.prinonia.mobile.NewHouseListTest.settle;
import static com.prinonia.mobile.NewHouseListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.ImageWrapper;
import com.prinonia.mobile.customer.dialog.FollowDialog;
import com.prinonia.mobile.customer.ui.ACT_RequestSucess;
import com.prinonia.mobile.customer.ui.ImageViewGallery;
import com.prinonia.mobile.customer.ui.VideoViewActivity;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.ui.booking.ACT_NewHouseCalendarDetail;
import com.prinonia.mobile.customer.ui.coupons.GetCouponsDialog;
import com.prinonia.mobile.customer.ui.dynamic.XFDynamicListActivity;
import com.prinonia.mobile.customer.ui.coupons.XFCouponsResultActivity;
import com.prinonia.mobile.customer.ui.grouppurchase.ACT_GrouponPurchaseDetail;
import com.prinonia.mobile.customer.ui.grouppurchase.XFGrouponPurchaseResultActivity;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailMapActivity;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
import com.prinonia.mobile.library.widget.RefreshLayout;
import com.quavanor.mobile.fddhouseownersell.AppRunner;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyFavourableActivity;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import server.Server;

/**
 * Every test runs on a 360dp by 2000dp screen, so long pages and lists lay out rows all the way
 * down to 2000dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewHouseDetailTest {

    @Before
    public void freshPrefs() {
        // UserPreferences keeps the context of the first app it saw; each test has its own app.
        UserPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    /** The app started, then a house's detail opened as the home's 新房推荐 opens it. */
    static Activity detail(AppRunner run, long houseId, String name) {
        run.launch();
        NewHouseSDK.getInstance().startHouseDetail(houseId, name);
        // settle runs the pending work and returns the activity that the caller continues with,
        // which here must be the house's detail screen.
        return settle(run);
    }

    /**
     * The id is looked up on the given activity. Views that sit in a dialog are not found this way
     * and go through dialogView instead.
     */
    static Activity clickId(AppRunner run, Activity a, int id) {
        run.click(a.findViewById(id));
        return settle(run);
    }

    static Activity clickText(AppRunner run, Activity a, String text) {
        run.click(NewHouseListTest.tap(a, text));
        return settle(run);
    }

    /**
     * Reads from the dialog shown last, so it must be called after the click that opens that
     * dialog; if no dialog has shown, the assertion fails before any lookup.
     */
    static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.findViewById(id);
    }

    /** Fills a phone number, asks the server for the SMS code and types it (or the given wrong one). */
    static void smsLogin(AppRunner run, View root, String mobile, String wrongCode) {
        ((EditText) root.findViewById(R.id.phoneNumber)).setText(mobile);
        // settle runs between the send click and the code lookup so that the code request is
        // handled before Server.lastSmsCode reads it. A null wrongCode types the server's code;
        // any other value is typed as given, e.g. 000000 in wrongSmsCodeDoesNotLogIn.
        run.click(root.findViewById(R.id.send));
        settle(run);
        ((EditText) root.findViewById(R.id.authCode)).setText(wrongCode != null ? wrongCode : Server.lastSmsCode(mobile));
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so name must
     * be declared there; setAccessible lets a private field be read.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Sends a GET to the SDK server with the session in the token header and returns the whole
     * body as UTF-8. An error status makes getInputStream throw, which fails the test.
     */
    static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.sdkUrl() + path).openConnection();
        c.setRequestProperty("token", token);
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /**
     * setDoOutput must come before getOutputStream, or HttpURLConnection throws a
     * ProtocolException. The JSON goes up as UTF-8 and the answer comes back as one UTF-8 string.
     */
    static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.sdkUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void houseDetail() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = detail(run, 1001, "滨江壹号");
        assertTrue(a instanceof XFHouseDetailActivity);
        // Each expected string is checked against t, and a failure message prints the missing
        // string together with all of t.
        String t = texts(a);
        // base info, coupon, promotions, finance services, dynamics summary, nearby hot sale, bottom bar
        for (String want : new String[]{"滨江壹号", "120000", "浦东新区滨江大道100号", "购房抵用券2万元", "团购享95折",
                "首付贷", "样板间开放", "徐汇名邸", "张江科技苑", "抢独家优惠"}) {
            assertTrue(want + " in " + t, t.contains(want));
        }
    }

    @Test
    public void moreInfoShareAndVideo() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = detail(run, 1002, "徐汇名邸");
        // a red packet whose text names no amount is listed like any other promotion
        assertTrue(texts(a), texts(a).contains("到访送红包"));
        // more-info tabs: the second shows the house info (developer), the third the nearby (traffic)
        a = clickId(run, a, R.id.guide1);
        assertTrue(texts(a), texts(a).contains("徐汇地产"));
        a = clickId(run, a, R.id.guide2);
        assertTrue(texts(a), texts(a).contains("地铁1号线徐家汇站") && !texts(a).contains("徐汇地产"));
        // share to WeChat friends sends the house's share link through the WeChat stand-in
        a = clickId(run, a, R.id.right_layout);
        run.click(dialogView(R.id.share_weixin_friend));
        settle(run);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url, url.startsWith("http://") && url.endsWith("/h5/nh/house/1002"));
        // the video is the first image page; tapping it in the gallery plays the house's video
        a = clickId(run, a, R.id.iv_house_image);
        assertTrue(a instanceof ImageViewGallery);
        // videoPage searches the gallery's whole view tree for the page tagged as the video.
        // Clicking that page by its id must start VideoViewActivity with a uri extra that ends in
        // this house's video file.
        a = clickId(run, a, videoPage(a.getWindow().getDecorView()).getId());
        assertTrue(a.getClass().getName(), a instanceof VideoViewActivity);
        assertTrue(a.getIntent().getStringExtra("uri").endsWith("/video/n1002.mp4"));
        // leaving the screen before the video has started does not crash the app
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    /**
     * A depth-first search that checks a view's own tag before its children, so the first video
     * page in layout order wins. It returns null when no view is tagged with an ImageWrapper whose
     * isVedio is true.
     */
    static View videoPage(View v) {
        if (v.getTag() instanceof ImageWrapper && ((ImageWrapper) v.getTag()).isVedio()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = videoPage(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void mapFromAddress() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = clickId(run, detail(run, 1001, "滨江壹号"), R.id.houseAddressLocation);
        assertTrue(a instanceof XFHouseDetailMapActivity);
        assertNotNull(AppRunner.findText(a, "滨江壹号"));
        // nearby places from the POI-search stand-in: a metro station 150 m away, nothing for schools
        System.setProperty(PoiSearch.SETTING, "陆家嘴地铁站,31.2390,121.5110");
        try {
            // The map's private overlays list is fetched once by reflection and counted again
            // after the click. Because it is the same list object, one more entry means the single
            // result added one overlay.
            List<?> overlays = (List<?>) field(((MapView) a.findViewById(R.id.bmapView)).getMap(), "overlays");
            int before = overlays.size();
            a = clickText(run, a, "地铁站");
            assertEquals(before + 1, overlays.size());
            // The school search finds nothing, which the screen reports with the toast 未找到结果.
            clickText(run, a, "学校");
            assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        } finally {
            // Clearing the property in finally keeps it out of later tests in the same JVM, even
            // when an assertion fails.
            System.clearProperty(PoiSearch.SETTING);
        }
    }

    @Test
    public void roomTypeDetail() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // the house's room types: 两房 89㎡ opens its detail with its coupon, discounted unit and the other type on sale
        Activity a = clickText(run, detail(run, 1001, "滨江壹号"), "两房 89㎡");
        assertTrue(a instanceof ACT_NewHouseRoomStyleDetail);
        String t = texts(a);
        assertTrue(t, t.contains("滨江壹号2室2厅1卫") && t.contains("A户型98折") && t.contains("3号楼1单元1201") && t.contains("3室2厅2卫"));
        // prices in 元 shown in 万, the unit's area with its unit, the 98折 coupon as its 2% reduction
        assertTrue(t, t.contains("原价:1068万") && t.contains("|89㎡|") && t.contains("|2%|"));
    }

    @Test
    public void roomTypeWithCouponOnly() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // a house type with a coupon and no promotions keeps its bar's offer booking
        Activity a = clickText(run, detail(run, 1003, "张江科技苑"), "一房 48㎡");
        assertTrue(texts(a), texts(a).contains("D户型抵用券5000元"));
        assertEquals("抢独家优惠", ((TextView) a.findViewById(R.id.bookingText)).getText().toString());
    }

    @Test
    public void claimCouponWithSmsLogin() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // Clicking the coupon text opens GetCouponsDialog rather than a new screen, so the login
        // is typed into the dialog's own view tree.
        Activity a = clickText(run, detail(run, 1001, "滨江壹号"), "购房抵用券2万元");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof GetCouponsDialog);
        smsLogin(run, d.getWindow().getDecorView(), "13900002101", null);
        run.click(d.findViewById(R.id.confirm));
        a = settle(run);
        // The claim must end on XFCouponsResultActivity naming the house, and the SDK user must
        // now carry the phone that was typed, which shows that the dialog's SMS login signed the
        // user in.
        assertTrue(a.getClass().getName(), a instanceof XFCouponsResultActivity);
        assertTrue(texts(a), texts(a).contains("滨江壹号"));
        assertEquals("13900002101", NewHouseSDK.getInstance().getUser().getUserMobile());
    }

    @Test
    public void groupPurchase() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = clickText(run, detail(run, 1001, "滨江壹号"), "团购享95折");
        assertTrue(a instanceof ACT_GrouponPurchaseDetail);
        smsLogin(run, a.getWindow().getDecorView(), "13900002102", null);
        a = clickId(run, a, R.id.btn_groupon);
        assertTrue(a.getClass().getName(), a instanceof XFGrouponPurchaseResultActivity);
        // The TextView holding the order number is kept and read again after openLink, when the
        // result screen is no longer in front; the list must show that number after the 团购单号:
        // prefix.
        TextView order = (TextView) a.findViewById(R.id.tips);
        assertTrue(texts(a), order.getText().length() > 0);
        // my group purchases (fdd-customer://nh/xf_my_groupon) list the sign-up with its order number
        a = NewHouseListTest.openLink(run, "fdd-customer://nh/xf_my_groupon");
        assertTrue(texts(a), texts(a).contains("滨江壹号") && texts(a).contains("团购单号:" + order.getText()));
    }

    @Test
    public void bookingCalendar() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // bookingText in the detail's bottom bar opens the booking calendar. After the login and
        // btn_calendar, the success screen must list the adviser and the red packet offer.
        Activity a = clickId(run, detail(run, 1001, "滨江壹号"), R.id.bookingText);
        assertTrue(a instanceof ACT_NewHouseCalendarDetail);
        smsLogin(run, a.getWindow().getDecorView(), "13900002103", null);
        a = clickId(run, a, R.id.btn_calendar);
        assertTrue(a.getClass().getName(), a instanceof ACT_RequestSucess);
        assertTrue(texts(a), texts(a).contains("周顾问") && texts(a).contains("红包5000元"));
    }

    @Test
    public void bookingListsOffersAfterARedPacket() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // a house type's booking page leaves out the red packet but still lists the discount after it
        Activity a = clickId(run, clickText(run, detail(run, 1004, "望京新城"), "两房 80㎡"), R.id.bookingText);
        assertTrue(a instanceof ACT_NewHouseCalendarDetail);
        assertTrue(texts(a), texts(a).contains("认购享9折") && !texts(a).contains("看房送红包"));
    }

    @Test
    public void followWithSmsLogin() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // While logged out, focusContainer opens FollowDialog. The login and confirm inside it
        // must both sign the user in and save the follow.
        Activity a = clickId(run, detail(run, 1002, "徐汇名邸"), R.id.focusContainer);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof FollowDialog);
        smsLogin(run, d.getWindow().getDecorView(), "13900002104", null);
        run.click(d.findViewById(R.id.confirm));
        settle(run);
        // logged in by the SMS code, and the follow is stored: this user's favourites hold the house
        assertTrue(NewHouseSDK.getInstance().isLogin());
        // The follow list is read straight from the server with the SDK user's token, which proves
        // that the follow was stored for this user and for this house only.
        String mine = get("c/app/follow?pageNo=0&pageSize=20", NewHouseSDK.getInstance().getUser().getToken());
        assertTrue(mine, mine.contains("徐汇名邸") && !mine.contains("滨江壹号"));
    }

    @Test
    public void wrongSmsCodeDoesNotLogIn() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = clickId(run, detail(run, 1002, "徐汇名邸"), R.id.focusContainer);
        Dialog d = ShadowDialog.getLatestDialog();
        // The wrong code is typed in place of the server's code; the SDK must stay logged out and
        // show the toast 登录失败.
        smsLogin(run, d.getWindow().getDecorView(), "13900002105", "000000");
        run.click(d.findViewById(R.id.confirm));
        settle(run);
        assertFalse(NewHouseSDK.getInstance().isLogin());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dynamics() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // moreDynamicContainer opens the full dynamics list, which must hold the item from the
        // summary and a second one.
        Activity a = clickId(run, detail(run, 1001, "滨江壹号"), R.id.moreDynamicContainer);
        assertTrue(a instanceof XFDynamicListActivity);
        assertTrue(texts(a), texts(a).contains("样板间开放") && texts(a).contains("一期取得预售许可证"));
    }

    @Test
    public void imagesAndVideo() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // The cover image opens ImageViewGallery, whose texts must include 封面 and 效果图.
        Activity a = clickId(run, detail(run, 1001, "滨江壹号"), R.id.iv_house_image);
        assertTrue(a instanceof ImageViewGallery);
        assertTrue(texts(a), texts(a).contains("封面") && texts(a).contains("效果图"));
    }

    @Test
    public void walletCoupons() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // a coupon claimed for this phone, then the user logs in and opens 我的优惠 -> 新房 (the coupon pack)
        post("c/app/coupon/3001", "{\"houseId\":1001,\"userName\":\"孙\",\"userPhone\":\"13800000004\"}");
        Activity a = run.launch();
        // MyFavourableActivity is given to LoginActivity.launch as the screen to reach after
        // login. The login screen's ids come from the host app's R and are written out in full,
        // while the plain R in this file is the SDK's.
        LoginActivity.launch(a, MyFavourableActivity.class);
        a = run.settle();
        run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.pwLogin));
        ((EditText) a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.et1)).setText("13800000004");
        ((EditText) a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.et2)).setText("123456");
        run.click(a.findViewById(com.quavanor.mobile.fddhouseownersell.R.id.btn));
        a = settle(run);
        assertTrue(a.getClass().getName(), a instanceof MyFavourableActivity);
        a = clickId(run, a, com.quavanor.mobile.fddhouseownersell.R.id.tv_tab_new_house);
        assertTrue(texts(a), texts(a).contains("购房抵用券2万元"));
        // with the seeded ones they fill a page: scrolled to the last, the empty next page leaves them on screen
        ListView list = ((RefreshLayout) a.findViewById(R.id.refresh_layout)).getContentListView();
        // The load-more footer is the last row and can't be selected, so count minus two is the
        // last coupon row; selecting it makes the list ask for the next page.
        list.setSelection(list.getCount() - 2);
        a = settle(run);
        assertTrue(texts(a), texts(a).contains("看房红包1") && !texts(a).contains("暂无内容"));
        // the 红包 tab turns the pager to its own page, away from the coupons
        a = clickId(run, a, R.id.guide1);
        // guide1 is the 红包 tab; after the click, the pager must be on item 1, its second page.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void webPage() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // The 红包5000元 text opens XF_WebActivity, whose page must offer 领取.
        Activity a = clickText(run, detail(run, 1001, "滨江壹号"), "红包5000元");
        assertTrue(a instanceof XF_WebActivity);
        assertTrue(texts(a), texts(a).contains("领取"));
    }
}
