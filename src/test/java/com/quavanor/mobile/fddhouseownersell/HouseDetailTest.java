/*
 * Robolectric tests that drive a house's detail screen and the screens it opens, reading what each
 * one shows. Each test starts an AppRunner, optionally logs in, opens the detail for a given house
 * id and then clicks through the app. The runner returns the activity that each launch or click
 * ends on, and is settled after requests so that answers have arrived before the next assertion.
 * Small helpers look up dialog fragments by tag, gather texts from view trees and read the latest
 * toast.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.quavanor.mobile.fddhouseownersell.activity.BookingHouseActivity;
import com.quavanor.mobile.fddhouseownersell.activity.BookingHouseFinishActivity;
import com.quavanor.mobile.fddhouseownersell.activity.CycleGalleryActivity;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailCommentActivity;
import com.quavanor.mobile.fddhouseownersell.activity.HouseLocationMapActivity;
import com.quavanor.mobile.fddhouseownersell.activity.PayAttentionToActivity;
import com.quavanor.mobile.fddhouseownersell.activity.StraightBookingHouseActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LargeGallery.LargeImageActivity;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.UserVo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.Server;

/** A house's detail screen and what can be done from it. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

    /** The detail screen as the home list opens it (HomeAdapter.onSecondHouseClick). */
    private static Activity openDetail(AppRunner run, long houseId) {
        // Only the id is set on the House passed along. The same id also travels as an int extra,
        // so the cast narrows it and only ids within int range arrive unchanged.
        House house = new House();
        house.setHousingSourceId(houseId);
        return run.launch(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("extra_house_id", (int) houseId)
                .putExtra("extra_house_name", "")
                .putExtra("extra_hosue_data", house));
    }

    /** Logs in by SMS code through the app's own requests and stores it as LoginSuccessCallback does. */
    private static void login(AppRunner run, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous callback hand the logged-in user back to this
        // method, because a captured local cannot be reassigned.
        final UserVo[] user = new UserVo[1];
        ApiCallback<Object> keep = new ApiCallback<Object>() {
            public void onSuccess(Object data, String code, String msg) {
                // Both requests share this callback, so only a UserVo answer is kept and the
                // verify-code reply is ignored.
                if (data instanceof UserVo) {
                    user[0] = (UserVo) data;
                }
            }

            // Failure and error answers throw, so a rejected code or a network error surfaces as a
            // test failure instead of a silent missing user.
            public void onFailure(Object data, String code, String msg) {
                throw new AssertionError(msg);
            }

            public void onError(VolleyError error) {
                throw new AssertionError(error);
            }
        };
        FddApiClient.getInstance(app).requestVerifyCode(keep, mobile, "login");
        run.settle();
        // The code comes from Server.lastSmsCode for the same number, which is why the verify-code
        // request must be settled before login is sent.
        FddApiClient.getInstance(app).login(keep, mobile, null, Server.lastSmsCode(mobile));
        run.settle();
        // If login gave no UserVo, user[0] is null and this line throws, so a broken login stops
        // the test here.
        UserPreferences.putInt2("FLAG_USER_ID", user[0].user_id.intValue());
        UserPreferences.putString2("FLAG_USER_TOKEN", user[0].token);
        UserPreferences.putString2("FLAG_USER_MOBILE", user[0].mobile);
        UserPreferences.putString2("FLAG_USER_NAME", user[0].username);
    }

    /**
     * Gives the root view of a support dialog fragment found by tag, failing with the tag named if
     * none is attached.
     */
    private static View dialogView(Activity a, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, f);
        // A fragment shown as a dialog has its content in the dialog window's decor view; one
        // added without a dialog is read through its own view.
        return f.getDialog() != null ? f.getDialog().getWindow().getDecorView() : f.getView();
    }

    /**
     * Only the most recent toast is returned, so each check must follow directly after the click
     * that should raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ 14 house detail

    @Test
    public void detailShowsTheHouseAndSimilarOnes() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9001);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("仁恒滨江园"));
        assertTrue(texts.toString(), texts.contains("房源编号：9001"));
        assertTrue(texts.toString(), texts.contains("单价：96346 元/平"));
        assertTrue(texts.toString(), texts.contains("1450"));
        assertTrue(texts.toString(), texts.contains("看房评价(2)"));
        // no voice clip: its length is hidden with it
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("null")));
    }

    // ------------------------------------------------------------------ 15 photos

    @Test
    public void tappingAPhotoOpensTheGallery() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9001);
        View pager = a.findViewById(R.id.activity_house_detail_base_info_vp);
        Activity gallery = run.click(pager.findViewById(R.id.gallery_viewpage_item_house_image));
        assertTrue(gallery instanceof CycleGalleryActivity);
        // The indicator counts from 1, so the first of the two photos reads 1/2.
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.activity_cycle_gallery_tv_indicator)).getText().toString());
        assertEquals("客厅", ((TextView) gallery.findViewById(R.id.activity_cycle_gallery_tv_des)).getText().toString());
        assertEquals(0xFFF0F0F0, ((ColorDrawable) gallery.findViewById(R.id.top_title).getBackground()).getColor());
        // swiping on through the looped pages: the second photo, then round to the first again
        android.support.v4.view.ViewPager photos = (android.support.v4.view.ViewPager) gallery.findViewById(R.id.activity_cycle_gallery_viewpager);
        // Each step moves one page forward. From 1/2 the first step shows the bedroom at 2/2, and
        // the second wraps back to the living room at 1/2, which shows that the pager loops.
        for (String shown : new String[]{"卧室 2/2", "客厅 1/2"}) {
            photos.setCurrentItem(photos.getCurrentItem() + 1);
            run.settle();
            // Description and indicator are joined with a space so that a single comparison checks
            // both.
            assertEquals(shown, ((TextView) gallery.findViewById(R.id.activity_cycle_gallery_tv_des)).getText() + " "
                    + ((TextView) gallery.findViewById(R.id.activity_cycle_gallery_tv_indicator)).getText());
        }

        // the large-image pager, as the publish preview opens it (PhotoItemClickListener) with these photos
        Activity large = run.launch(new Intent(gallery, LargeImageActivity.class).putExtra("image_index", 1)
                .putExtra("image_array", gallery.getIntent().getSerializableExtra(CycleGalleryActivity.EXTRA_PHOTO_ITEMS))
                .putExtra("image_house_name", "仁恒滨江园"));
        // Index 1 selects the second photo, so its description is the bedroom.
        assertEquals("卧室", ((TextView) large.findViewById(R.id.tv_descripe)).getText().toString());
        assertEquals(0xFFF0F0F0, ((ColorDrawable) large.findViewById(R.id.top_title).getBackground()).getColor());
        // This pager's adapter holds exactly the two photos passed in.
        assertEquals(2, ((android.support.v4.view.ViewPager) large.findViewById(R.id.vpImage)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ 16 location and nearby places

    @Test
    public void mapShowsNearbyMetroStations() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9001);
        Activity map = run.click(a.findViewById(R.id.activity_house_detail_housedetail_info_address_icon));
        assertTrue(map instanceof HouseLocationMapActivity);
        assertNotNull(AppRunner.findText(map, "仁恒滨江园"));
        try {
            // The property lists entries as name, latitude and longitude separated by semicolons.
            // The third entry lies farther away than the other two.
            System.setProperty("baidu.poi", "陆家嘴地铁站,31.2410,121.5060;东昌路地铁站,31.2350,121.5100;远处地铁站,31.3000,121.6000");
            run.click(map.findViewById(R.id.tv_type1));
            // the house marker and the two stations within 1000 m
            assertEquals(3, overlays(map));
        } finally {
            // The property is cleared in finally so that later tests never see these places, even
            // if an assertion above fails.
            System.clearProperty("baidu.poi");
        }
    }

    /**
     * Counts what has been drawn on the map by reading BaiduMap's private overlays list through
     * reflection.
     */
    private static int overlays(Activity map) throws Exception {
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<?>) f.get(baiduMap)).size();
    }

    // ------------------------------------------------------------------ 17 reviews, reporting one

    @Test
    public void reviewsListAndReportingOne() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9001);
        Activity comments = run.click(AppRunner.findText(a, "查看全部"));
        assertTrue(comments instanceof HouseDetailCommentActivity);
        assertNotNull(AppRunner.findText(comments, "江景不错"));
        assertNotNull(AppRunner.findText(comments, "业主很热情，房子和照片一致"));

        // findViewById on the list returns the report button of its first row that has one.
        run.click(findList(comments.getWindow().getDecorView()).findViewById(R.id.report));
        View dialog = dialogView(comments, "report_comment");
        // Submitting with the reason empty must be refused with a toast before any report is sent.
        run.click(dialog.findViewById(R.id.tv_right));
        assertEquals("举报原因不能为空", toast());
        ((EditText) dialog.findViewById(R.id.et)).setText("广告");
        run.click(dialog.findViewById(R.id.tv_right));
        assertEquals("举报成功", toast());
    }

    /**
     * Gathers trimmed texts depth first. Buttons and edit fields count too, because they are
     * TextViews.
     */
    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first ListView met depth first, or null when the tree holds none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 18 follow, favourites

    @Test
    public void followingAHouseListsItInFavourites() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // The user logs in before the detail opens, so the follow request carries this user's id
        // and token.
        login(run, "13900001801");
        Activity a = openDetail(run, 9007);
        run.click(a.findViewById(R.id.activity_house_detail_bottom_focus_ll));
        assertEquals("关注成功", toast());

        Activity fav = run.launch(new Intent(a, PayAttentionToActivity.class));
        ListView list = findList(fav.getWindow().getDecorView());
        // getView with a null convertView builds row 0 fresh, so its text can be read without a
        // layout pass.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("田林新苑"));

        // unfollowed in the detail opened from the list, it is gone from the list on the way back
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // settle hands back the detail screen that the item click opened.
        Activity d = run.settle();
        run.click(d.findViewById(R.id.activity_house_detail_bottom_focus_ll));
        assertEquals("已取消关注", toast());
        d.finish();
        run.settle();
        // The finished detail's result is delivered to the list by hand, using its own intent,
        // code and data. The list refreshes on that result, which drops the unfollowed house.
        shadowOf(fav).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        run.settle();
        List<String> left = texts(fav.getWindow().getDecorView());
        assertTrue(left.toString(), !left.contains("田林新苑"));
        // The new-house tab has nothing followed, so its empty message appears.
        run.click(fav.findViewById(R.id.tv_tab_new_house));
        assertNotNull(AppRunner.findText(fav, "暂无关注的楼盘"));

        // asking for price-drop alerts follows it again
        a = openDetail(run, 9007);
        run.click(a.findViewById(R.id.activity_house_detail_house_recent_status_info_depreciatenotify_btn));
        // This confirmation dialog is registered under an empty tag.
        assertTrue(texts(dialogView(a, "")).contains("降价时将通知您"));
    }

    // ------------------------------------------------------------------ 19 report a house

    @Test
    public void reportingAHouse() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9002);
        run.click(AppRunner.findText(a, "举报"));
        View dialog = dialogView(a, "report_house");
        // a reason other than the first: its row is tapped
        RadioGroup reasons = (RadioGroup) dialog.findViewById(R.id.radiogroup_context);
        // The row is clicked rather than the group being checked in code, so that the group's own
        // selection handling is exercised.
        run.click(reasons.getChildAt(1));
        // The tapped second row must report id 1 as the checked one.
        assertEquals(1, reasons.getCheckedRadioButtonId());
        run.click(dialog.findViewById(R.id.tv_enter));
        assertEquals("举报成功", toast());
    }

    // ------------------------------------------------------------------ 20 share

    @Test
    public void sharingByWeChatAndCopyingTheLink() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = openDetail(run, 9001);
        run.click(AppRunner.findText(a, "分享"));
        Dialog share = ShadowDialog.getLatestDialog();
        run.click(share.findViewById(R.id.share_weixin_friend));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        // The WeChat request must carry the house's page link on the test server, built from the
        // house id.
        assertEquals(AppRunner.server.url() + "/h5/house/9001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        run.click(AppRunner.findText(a, "分享"));
        // Copying puts the same link on the clipboard as WeChat sharing sends.
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_copy));
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppRunner.server.url() + "/h5/house/9001", cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ------------------------------------------------------------------ 21 booking through an agent

    @Test
    @SuppressWarnings("unchecked")
    public void bookingAViewingThroughAnAgent() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        login(run, "13900001802");
        Activity a = openDetail(run, 9006);
        Activity booking = run.click(a.findViewById(R.id.activity_house_detail_bottom_agent));
        assertTrue(booking instanceof BookingHouseActivity);
        // an answer that carries no types, or an empty list: the load-failed view, whose retry loads them again
        java.lang.reflect.Constructor<?> typesCallback = Class.forName(BookingHouseActivity.class.getPackage().getName() + ".BookingTypesCallback")
                .getDeclaredConstructor(BookingHouseActivity.class);
        typesCallback.setAccessible(true);
        // A null answer and an empty list must both be treated as a failed load.
        for (Object types : new Object[]{null, new java.util.ArrayList<Object>()}) {
            ((ApiCallback<Object>) typesCallback.newInstance(booking)).onSuccess(types, "00000", "成功");
            run.settle();
            assertNotNull(AppRunner.findText(booking, "加载失败，点击重试"));
            // Retry reacts to a touch-up event rather than a click, so the event is dispatched
            // directly.
            booking.findViewById(R.id.loadfailView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            run.settle();
            assertNull(AppRunner.findText(booking, "加载失败，点击重试"));
        }

        // the name is required
        ((EditText) booking.findViewById(R.id.et_name)).setText("");
        run.click(booking.findViewById(R.id.btn_submit));
        assertTrue(texts(dialogView(booking, "alert")).contains("姓名不能为空"));

        ((EditText) booking.findViewById(R.id.et_name)).setText("周先生");
        run.click(booking.findViewById(R.id.tv_yuyueshijian));
        // Confirming the time picker with its defaults sets a viewing time, which the submit
        // needs.
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_suer));
        Activity done = run.click(booking.findViewById(R.id.btn_submit));
        assertTrue(String.valueOf(done), done instanceof BookingHouseFinishActivity);
    }

    // ------------------------------------------------------------------ 22 booking with the owner

    @Test
    public void bookingWithTheOwnerThenOneTapBooking() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        login(run, "13900001803");
        Activity a = openDetail(run, 9002);
        run.click(a.findViewById(R.id.activity_house_detail_bottom_meet_houseowner));
        // the screen turned while the name is asked: the re-created dialog still books this house
        a = run.rotate();
        run.settle();
        // This name dialog is a framework DialogFragment, so dialogView, which reads the support
        // manager, cannot find it.
        View dialog = ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("name")).getDialog()
                .getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("孙2");
        run.click(dialog.findViewById(R.id.tv_sex_man));
        run.click(dialog.findViewById(R.id.tv_enter));
        // A name that contains a digit is refused with this toast and nothing is started.
        assertEquals("表调戏小多，姓名中不可出现数字欧~", toast());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("孙先生");
        Activity straight = run.click(dialog.findViewById(R.id.tv_enter));
        assertTrue(String.valueOf(straight), straight instanceof StraightBookingHouseActivity);
        // The house id reaches the booking screen as a long extra. The 0 default would show up if
        // the extra were missing.
        assertEquals(9002L, straight.getIntent().getLongExtra("houseId", 0));
        // The booking screen must be started for a result with request code 5.
        assertEquals(5, shadowOf(a).getNextStartedActivityForResult().requestCode);

        run.click(straight.findViewById(R.id.tv_my_time_tomorrow));
        Activity done = run.click(straight.findViewById(R.id.btn_submit));
        assertTrue(String.valueOf(done), done instanceof BookingHouseFinishActivity);
        assertNotNull(AppRunner.findText(done, "仁恒滨江园"));

        // one-tap booking of the recommended house of the same block (9001)
        done.findViewById(R.id.lv_recommend).findViewById(R.id.cb_checkbox).performClick();
        run.click(done.findViewById(R.id.tv_onekey_booking));
        // The finish dialog's text holds a line break between its two lines.
        assertTrue(texts(dialogView(done, "onekey_booking_finish")).contains("一键约看完成\n快去看房日程看看吧~"));
    }
}
