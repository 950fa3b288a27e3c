/*
 * Drives the app's viewing-schedule, booking-detail, call, agent-profile and consultation screens
 * under Robolectric against the local test server. Each test first sets up server state through
 * the app's own FddApiClient requests, using the static helpers login, book and ownerFinishes. It
 * then launches screens, clicks their views and checks visible texts, toasts, popups and dialog
 * fragments. The helpers share one piece of state: the login kept in UserPreferences. Switching to
 * the owner therefore replaces the buyer, and the buyer must be logged in again before buyer
 * screens are opened. Every request is followed by run.settle() so that its callback has run
 * before its result is read.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.activity.UriCatchActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.BookingInfoVo;
import com.quavanor.mobile.fddhouseownersell.vo.UserVo;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.fddhouseownersell.activity.AgentProfileActivity;
import com.quavanor.mobile.fddhouseownersell.activity.BuyerBookingDetailsActivity;
import com.quavanor.mobile.fddhouseownersell.activity.GoldenAgentProfileActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SellHouseConsultActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultVo;
import com.quavanor.mobile.fddhouseownersell.dialog.CallCommentDialog;
import com.quavanor.mobile.fddhouseownersell.fragment.ScheduleFragment;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;

/** The viewing schedule, a booking's detail, free calls, agents and consultations. */
@RunWith(RobolectricTestRunner.class)
public class ViewingTest {

    /** Answers of the app's own requests made by the test, kept for reading. */
    private static final class Keep implements ApiCallback<Object> {
        /**
         * Holds the last successful payload. It stays null until onSuccess runs, and each later
         * success overwrites it, so read it right after the settle that follows the request.
         */
        Object data;

        /**
         * The payload is kept uncast, and callers cast it to the type they expect, such as UserVo
         * or AppointmentVo; a wrong expectation shows up as a ClassCastException in the helper.
         */
        public void onSuccess(Object data, String code, String msg) {
            this.data = data;
        }

        /**
         * Throwing here makes any refusal from the server fail the test at its source, instead of
         * leaving data null and failing later with a less clear error.
         */
        public void onFailure(Object data, String code, String msg) {
            throw new AssertionError(code + " " + msg);
        }

        /**
         * Transport errors are turned into test failures in the same way, carrying the VolleyError
         * as the cause.
         */
        public void onError(VolleyError error) {
            throw new AssertionError(error);
        }
    }

    /** Logs in through the app's own requests (password, or SMS code when null) and stores it as LoginSuccessCallback does. */
    private static void login(AppRunner run, String mobile, String password) {
        Context app = RuntimeEnvironment.getApplication();
        Keep keep = new Keep();
        // With no password, a code is requested and settled first, so the server has recorded a
        // code that Server.lastSmsCode can read back for the login call.
        if (password == null) {
            FddApiClient.getInstance(app).requestVerifyCode(keep, mobile, "login");
            run.settle();
        }
        // Exactly one of the password and the SMS code is non-null, depending on which login path
        // was chosen above.
        FddApiClient.getInstance(app).login(keep, mobile, password, password == null ? Server.lastSmsCode(mobile) : null);
        // Without this settle, keep.data would still be null, and unboxing user_id below would
        // throw a NullPointerException.
        run.settle();
        UserVo user = (UserVo) keep.data;
        // These keys overwrite whatever user was stored before, which is how tests switch between
        // buyer and owner within one run.
        UserPreferences.putInt2("FLAG_USER_ID", user.user_id.intValue());
        UserPreferences.putString2("FLAG_USER_TOKEN", user.token);
        UserPreferences.putString2("FLAG_USER_MOBILE", user.mobile);
        UserPreferences.putString2("FLAG_USER_NAME", user.username);
    }

    /** Books a house for the logged-in buyer as the booking screen does: direct with the owner (today), or with an agent. */
    private static AppointmentVo book(AppRunner run, long houseId, boolean agent) {
        // The BookingInfoVo is filled as the booking screen fills it; the houseID field is a
        // string, so the numeric id is converted.
        BookingInfoVo info = new BookingInfoVo();
        info.houseID = String.valueOf(houseId);
        info.name = "周先生";
        info.sex = "1";
        // The agent branch gives an explicit start and end time, while the direct branch sets only
        // type and date fields and leaves the times unset.
        if (agent) {
            info.yuyueType = 0;
            info.jingjiren = 3;
            info.appointmentTimeStart = "2026-12-20 10:00";
            info.appointmentTimeEnd = "2026-12-20 12:00";
        } else {
            info.yuyueType = 1;
            info.date = 1;
        }
        // A fresh Keep per request ensures the returned appointment comes from this submission and
        // not from an earlier one.
        Keep keep = new Keep();
        FddApiClient.getInstance(RuntimeEnvironment.getApplication()).submitBooking(keep, info);
        run.settle();
        return (AppointmentVo) keep.data;
    }

    /** The owner agrees to the booking and rates the buyer after the visit (SellerBookingDetailsActivity's requests); the booking is then finished. */
    private static void ownerFinishes(AppRunner run, String ownerMobile, String appointmentId) {
        // This replaces the buyer's stored login with the owner's, so callers log the buyer back
        // in afterwards.
        login(run, ownerMobile, "123456");
        Context app = RuntimeEnvironment.getApplication();
        // Agreement is sent and settled before the visit confirmation, in the order the seller's
        // detail screen issues them; the results are not kept.
        FddApiClient.getInstance(app).agreeOrRefuse(new Keep(), appointmentId, 1, 1, null, 0);
        run.settle();
        FddApiClient.getInstance(app).confirmVisitWithoutReport(new Keep(), appointmentId, 4, 0, 5, 5, "准时");
        run.settle();
    }

    private static Activity openLink(AppRunner run, String link) {
        // The explicit class makes the view intent go straight to UriCatchActivity, the screen
        // that routes the app's links, instead of being resolved by intent filters.
        return run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), UriCatchActivity.class));
    }

    private static String toast() {
        // Returns the text of the latest plain-text toast; toasts built on a custom view are read
        // with toastViewText instead.
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ 23 viewing schedule

    @Test
    public void scheduleListsViewingsAndRatesTheOwner() throws Exception {
        // Two bookings are made so that the default list shows one waiting booking while the owner
        // finishes the other, which then appears only in the completed list.
        AppRunner run = AppRunner.start().laterRun();
        String buyer = "13900002301";
        login(run, buyer, null);
        AppointmentVo done = book(run, 9001, false);
        book(run, 9002, false);
        // The owner's login replaces the buyer's here.
        ownerFinishes(run, "13800000003", done.getAppointmentId());
        // The buyer is logged in again so that the main screen loads the buyer's schedule.
        login(run, buyer, null);

        Activity a = run.launch();
        run.click(a.findViewById(R.id.tab_schedule));
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("等待业主同意(看房时间今天)"));
        // One booking's text must appear and the finished booking's must not, which shows that the
        // default list leaves completed bookings out.
        assertTrue(texts.toString(), texts.contains("860") && !texts.contains("1450"));
        // back at 看房 ten minutes on, its two banners load again: still one dot a banner
        ViewGroup dots = (ViewGroup) a.findViewById(R.id.ll_dots);
        assertEquals(2, dots.getChildCount());
        for (android.support.v4.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleFragment) {
                java.lang.reflect.Field last = ScheduleFragment.class.getDeclaredField("lastRefreshTime");
                last.setAccessible(true);
                // Moving lastRefreshTime ten minutes back makes the resume below act as if that
                // time had passed, without sleeping. If the field is renamed, getDeclaredField
                // throws NoSuchFieldException.
                last.setLong(f, System.currentTimeMillis() - 10 * 60 * 1000);
            }
        }
        // Pausing and then resuming through the instrumentation runs the fragment's resume path;
        // the settle then lets the reload finish before the dots are counted again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        run.settle();
        assertEquals(2, dots.getChildCount());

        // the completed list through the app's link; the owner is rated there
        a = openLink(run, "fdd-customer://calendar?status=completed");
        // The variable now holds the screen opened by the link, not the main screen.
        texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("预约已完成(看房时间今天)") && texts.contains("1450") && texts.contains("5栋1201室"));
        run.click(AppRunner.findText(a, "评价业主"));
        // The rate button shows a PopupWindow rather than a dialog fragment, so its content is
        // taken from the application shadow's latest popup.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first press comes before any stars are set, to check that an empty rating is refused
        // before anything is sent.
        run.click(pop.findViewById(R.id.evluate_ok));
        assertEquals("请打分", toast());
        ((RatingBar) pop.findViewById(R.id.ratingbar_evluate)).setRating(5);
        ((RatingBar) pop.findViewById(R.id.ratingbar_evluate_2)).setRating(4);
        ((EditText) pop.findViewById(R.id.et_evluate)).setText("很守时");
        run.click(pop.findViewById(R.id.evluate_ok));
        assertEquals("评价成功", toast());
        // After a successful rating the list no longer offers the rate button for that booking.
        assertNull(AppRunner.findText(a, "评价业主"));
    }

    /** A list rating whose booking was rated meanwhile (server 40019): the list refreshes as CommentCallback says. */
    @Test
    public void ratingARatedBookingRefreshesTheList() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        String buyer = "13900002302";
        login(run, buyer, null);
        AppointmentVo done = book(run, 9006, false);
        ownerFinishes(run, "13800000003", done.getAppointmentId());
        login(run, buyer, null);
        // The list's popup is opened first and kept in pop, so two rating popups are open on the
        // same booking at once.
        Activity a = openLink(run, "fdd-customer://calendar?status=completed");
        run.click(AppRunner.findText(a, "评价业主"));
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the booking's detail screen (BookingDetailClickListener) rates it too
        Activity detail = run.launch(new Intent(a, BuyerBookingDetailsActivity.class).putExtra("appointment_id", Long.parseLong(done.getAppointmentId())));
        run.click(AppRunner.findText(detail, "评价业主"));
        // getLatestPopupWindow now returns the detail screen's popup, while pop still refers to
        // the list's.
        View detailPop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // rated meanwhile (SubmitRatingListener's request)
        FddApiClient.getInstance(a).confirmVisit(new Keep(), done.getAppointmentId(), 1, 0, 4, 4, "", -1);
        run.settle();
        ((RatingBar) detailPop.findViewById(R.id.ratingbar_evluate)).setRating(3);
        ((RatingBar) detailPop.findViewById(R.id.ratingbar_evluate_2)).setRating(3);
        run.click(detailPop.findViewById(R.id.evluate_ok));
        assertEquals("已经评价过了", toast());
        // Finishing and settling the detail screen brings the list back to the front before its
        // own popup is submitted.
        detail.finish();
        run.settle();
        ((RatingBar) pop.findViewById(R.id.ratingbar_evluate)).setRating(3);
        ((RatingBar) pop.findViewById(R.id.ratingbar_evluate_2)).setRating(3);
        run.click(pop.findViewById(R.id.evluate_ok));
        assertEquals("已经评价过了", toast());
        // The refused rating made the list refresh, so its rate button for this booking is gone.
        assertNull(AppRunner.findText(a, "评价业主"));
    }

    // ------------------------------------------------------------------ 24 buyer appointment detail

    @Test
    public void bookingDetailCancelsAndRemovesTheBooking() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        login(run, "13900002401", null);
        book(run, 9003, false);
        Activity a = run.launch();
        run.click(a.findViewById(R.id.tab_schedule));
        // run.click returns the activity that the click started, here the booking detail.
        Activity detail = run.click(a.findViewById(R.id.ll_house_item));
        assertTrue(detail instanceof BuyerBookingDetailsActivity);
        List<String> texts = AppRunner.texts(detail);
        assertTrue(texts.toString(), texts.contains("待业主确认") && texts.contains("业主李女士"));
        assertTrue(texts.toString(), texts.contains("地址：浦东新区张江路1238弄2号801室"));

        run.click(detail.findViewById(R.id.cancel_appointment_button));
        // Dialog fragments are found by tag; dialogView fails the test with the tag's name if none
        // is shown.
        View dialog = dialogView(detail, "CancelBookingDialog");
        // the own reason is chosen at first, with its input open
        assertTrue(dialog.findViewById(R.id.tv_checkbox4).isSelected() && dialog.findViewById(R.id.et_yuanyin).isShown());
        // The first enter, with the own reason selected and left empty, must be refused.
        run.click(dialog.findViewById(R.id.tv_enter));
        assertEquals("请填写取消原因", toast());
        // Choosing a preset reason instead lets the cancellation go through without typed text.
        run.click(dialog.findViewById(R.id.tv_checkbox2));
        run.click(dialog.findViewById(R.id.tv_enter));
        assertEquals("取消成功", toast());
        // The cancel button is disabled after success, so the booking cannot be cancelled twice.
        assertFalse(detail.findViewById(R.id.cancel_appointment_button).isEnabled());

        run.click(AppRunner.findText(detail, "移除订单"));
        // The removal must be confirmed in the dialog tagged "delete" before it is sent.
        run.click(dialogView(detail, "delete").findViewById(R.id.dialog_alert_positive));
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        // The finished detail's result is handed back so the schedule's result handling runs,
        // after which the schedule shows its empty text.
        returnResult(a, detail);
        assertNotNull(AppRunner.findText(a, "暂无预约记录,\n赶紧去找心仪房源直约业主看房~"));
    }

    // ------------------------------------------------------------------ 25 free calls, the note after, share to unlock

    @Test
    public void freeCallsToTheOwnerTheNoteAfterAndShareToUnlock() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Context app = RuntimeEnvironment.getApplication();
        String buyer = "13900002501";
        login(run, buyer, null);
        AppointmentVo b = book(run, 9004, false);
        // The owner logs in with a password and agrees to the booking, so the buyer's schedule
        // shows it as accepted.
        login(run, "13800000004", "123456");
        FddApiClient.getInstance(app).agreeOrRefuse(new Keep(), b.getAppointmentId(), 1, 1, null, 0);
        run.settle();
        login(run, buyer, null);

        Activity a = run.launch();
        run.click(a.findViewById(R.id.tab_schedule));
        assertNotNull(AppRunner.findText(a, "已接受预约(看房时间今天)"));
        // This is the first call of the day. Its answer is a toast with a custom view, read
        // through toastViewText.
        run.click(a.findViewById(R.id.ll_call_seller));
        assertEquals("小安收到您的呼叫请求啦\n来电随后到,表走开欧~", toastViewText(R.id.toast_window_success_text));

        // back from the call: the note screen as CallCommentLauncher opens it
        Activity note = run.launch(new Intent(app, CallCommentDialog.class).putExtra("appointment_id", Long.parseLong(b.getAppointmentId()))
                .putExtra("type", 1).putExtra("calleeId", 4L).putExtra("houseId", 9004L));
        // Choosing the other-reason option requires typed text before the note is accepted.
        run.click(note.findViewById(R.id.tv_checkbox_else));
        run.click(note.findViewById(R.id.tv_enter));
        assertEquals("请填写其他原因", toast());
        ((EditText) note.findViewById(R.id.et_yuanyin)).setText("业主在开会");
        run.click(note.findViewById(R.id.tv_enter));
        assertEquals("感谢您的评价!", toast());
        assertTrue(note.isFinishing());

        // three free calls a day: the fourth is answered 41001 and sharing is offered
        run.click(a.findViewById(R.id.ll_call_seller));
        run.click(a.findViewById(R.id.ll_call_seller));
        run.click(a.findViewById(R.id.ll_call_seller));
        View share = dialogView(a, "share_to_unlock_call");
        assertTrue(texts(share).contains("今天的免费通话次数用光啦\n推荐一下就能当天随便聊，赶紧的~"));
        // turned with the offer open: the re-created dialog closes, and the next call offers it again
        a = run.rotate();
        run.settle();
        assertNull(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("share_to_unlock_call"));
        run.click(a.findViewById(R.id.ll_call_seller));
        share = dialogView(a, "share_to_unlock_call");
        // The share option is found by its visible text in the dialog, and the request the click
        // produced must target the timeline scene.
        run.click(find(share, "分享到朋友圈"));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

        // WeChat reports the share as sent (to WXEntryActivity): the day is unlocked and the fourth call goes through
        WXAPIFactory.shareSucceeded(app);
        run.settle();
        run.settle();
        assertEquals("分享成功，恭喜您\n获得当日无限畅聊权限~", toastViewText(R.id.toast_window_success_text));
        // After the unlock, the same button that offered sharing now gets the success toast.
        run.click(a.findViewById(R.id.ll_call_seller));
        assertEquals("小安收到您的呼叫请求啦\n来电随后到,表走开欧~", toastViewText(R.id.toast_window_success_text));
    }

    // ------------------------------------------------------------------ 26 agent profile

    @Test
    public void agentProfilesAndCallingTheAgent() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        login(run, "13900002601", null);
        // An agent booking is made so that the schedule shows the agent's name and photo.
        book(run, 9007, true);
        Activity a = run.launch();
        run.click(a.findViewById(R.id.tab_schedule));
        assertNotNull(AppRunner.findText(a, "张明"));
        // The profile URL is built from the test server's base URL and the agent id, as the
        // assertion below spells out.
        Activity golden = run.click(a.findViewById(R.id.civ_agent_photo));
        assertTrue(golden instanceof GoldenAgentProfileActivity);
        assertEquals(AppRunner.server.url() + "/h5/goodagent?agent_id=301", golden.getIntent().getStringExtra(WebActivity.URL_KEY));

        // an agent without a level: the plain profile, as AgentProfileClickListener opens it
        Activity profile = run.launch(new Intent(a, AgentProfileActivity.class).putExtra("agentId", 302));
        List<String> texts = AppRunner.texts(profile);
        assertTrue(texts.toString(), texts.contains("刘洋") && texts.contains("徐家汇店"));
        // no rating yet: all praise
        assertEquals("100%", ((TextView) profile.findViewById(R.id.agent_detail_comment_percent)).getText().toString());
        run.click(profile.findViewById(R.id.ll_call));
        // performClick returns true only if a click listener ran, so this also checks that the
        // confirm button is wired.
        assertTrue(dialogView(profile, "").findViewById(R.id.tv_enter).performClick());
        // The dial intent is taken from the activities the application shadow has recorded as
        // started.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-0302", dial.getDataString());
    }

    // ------------------------------------------------------------------ 27 consultations

    @Test
    public void ownersConsultationsAreListedKeptAndOpened() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        login(run, "13800000002", "123456");
        // as the seller's house screen opens it (ActivityHousePublishMain, 看房咨询)
        Activity a = run.launch(new Intent(RuntimeEnvironment.getApplication(), SellHouseConsultActivity.class).putExtra("intent_data", 9003));
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("王先生") && texts.contains("请问周末可以看房吗？") && texts.contains("2016-04-20"));
        // The list is also stored locally through LitePal, keyed by owner and house, and this
        // query reads that copy back.
        List<SellHouseConsultVo> kept = DataSupport.where("ownerId=? and houseId=?", "2", "9003").find(SellHouseConsultVo.class);
        assertEquals(1, kept.size());
        assertEquals("请问周末可以看房吗？", kept.get(0).getContent());
        // turned: still one list
        a = run.rotate();
        run.settle();
        // Counting the name's occurrences checks that re-creation does not append a second copy of
        // the list.
        assertEquals(1, java.util.Collections.frequency(AppRunner.texts(a), "王先生"));

        // The click goes to the row holding the name, not to the text view itself.
        Activity chat = run.click((View) AppRunner.findText(a, "王先生").getParent());
        assertTrue(chat instanceof WebActivity);
        // The owner's consultation URL carries the user id, while the buyer's URLs below have only
        // the house id.
        assertEquals(AppRunner.server.url() + "/h5/consult?house_id=9003&user_id=1", chat.getIntent().getStringExtra("url"));

        // a buyer asks the owner from the schedule (发消息)
        login(run, "13900002701", null);
        book(run, 9003, false);
        Activity main = run.launch();
        run.click(main.findViewById(R.id.tab_schedule));
        Activity ask = run.click(main.findViewById(R.id.ll_message));
        assertTrue(ask instanceof WebActivity);
        assertEquals("咨询业主", ask.getIntent().getStringExtra("title"));
        assertEquals(AppRunner.server.url() + "/h5/consult?house_id=9003", ask.getIntent().getStringExtra("url"));
    }

    @Test
    public void buyersConsultationsShowInTheirTab() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity main = run.launch();
        // logged out: the tab asks nothing and shows its empty text
        run.click(main.findViewById(R.id.tab_consult));
        assertTrue(AppRunner.texts(main).toString(), AppRunner.texts(main).contains("您还没有看房咨询"));

        login(run, "13800000001", "123456");
        // The main screen is launched again after login so that it reads the newly stored user.
        main = run.launch();
        run.click(main.findViewById(R.id.tab_consult));
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("汤臣豪园") && texts.contains("咨询") && texts.contains("三室一厅 120平米 720万"));
        Activity chat = run.click((View) AppRunner.findText(main, "汤臣豪园").getParent());
        assertTrue(chat instanceof WebActivity);
        assertEquals(AppRunner.server.url() + "/h5/consult?house_id=9003", chat.getIntent().getStringExtra("url"));
    }

    private static String toastViewText(int id) {
        // Reads a TextView inside the latest toast's custom view; a toast without a view, or
        // without that id, throws a NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    private static List<String> texts(View v) {
        // Collects trimmed texts depth-first, each parent before its children, and keeps empty
        // strings.
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        // Returns the first view, in depth-first order, whose trimmed text equals the given text
        // exactly, or null if none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished activity's own intent is passed as the request intent, so the caller
        // matches the result to the request it made.
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    private static View dialogView(Activity a, String tag) {
        // A missing tag fails here with the tag named in the message, instead of with a
        // NullPointerException further on.
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, f);
        // The dialog window's decor view is used while a dialog exists, which covers the whole
        // dialog; otherwise the fragment's own view is returned.
        return f.getDialog() != null ? f.getDialog().getWindow().getDecorView() : f.getView();
    }
}
