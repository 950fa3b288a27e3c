/*
 * Robolectric tests that start the app through AppRunner and click through real screens to reach
 * each account job. The jobs are SMS and password login, new-user password setup, profile edits,
 * phone change, password reset, push and messages, JS-bridge calls from web pages, and wallet
 * entry. The helpers build on each other: myTab opens the tab, the login helpers start from its
 * head, newUser builds on loginBySms, and back replays the tab's return to the front.
 * Server.lastSmsCode supplies the issued codes, and serverCall acts as a second client to change
 * data or check results. Most assertions read UserPreferences, SdkCache or toasts.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quavanor.mobile.fddhouseownersell.activity.AboutActivity;
import com.quavanor.mobile.fddhouseownersell.activity.BindNewPhoneActivity;
import com.quavanor.mobile.fddhouseownersell.activity.FeedbackActivity;
import com.quavanor.mobile.fddhouseownersell.activity.ForgetPwActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyFavourableActivity;
import com.quavanor.mobile.fddhouseownersell.activity.GuideActivity;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyInfoActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyNameInputActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MyNotificationActivity;
import com.quavanor.mobile.fddhouseownersell.activity.PasswordActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SettingActivity;
import com.quavanor.mobile.fddhouseownersell.activity.VerifycodeActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.quavanor.mobile.fddhouseownersell.service.PushReceiver;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;
import com.quavanor.xllc.ddqb.ui.pay.SelectPayWayActivity;
import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.ui.XllcHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Server;

/**
 * The 我 tab and the account, each job reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void freshPreferences() {
        // UserPreferences keeps the context of the first app it saw; each test has its own app.
        UserPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    /** Opens the 我 tab from the start. */
    private static Activity myTab(AppRunner run) {
        // Returns the launched activity rather than what the click gives back, so later lookups of
        // tab views such as info, setting or notify run on that activity.
        Activity a = run.launch();
        run.click(a.findViewById(R.id.tab_my));
        return a;
    }

    /** The screen under a closed one comes back to the front, as it does on a device. */
    private static Activity back(AppRunner run, Activity a) {
        // Pausing and then resuming the same activity makes its onResume code run again. The login
        // tests rely on this to see the user's name on the tab. settle then lets any request
        // started on resume finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        run.settle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in by SMS code through the login screen that the 我 tab's head opens. */
    private static Activity loginBySms(AppRunner run, Activity tab, String mobile) {
        // When logged out, the head view info opens LoginActivity. Each click returns the activity
        // that run.click ends on, and the callers check it.
        Activity login = run.click(tab.findViewById(R.id.info));
        type(login, R.id.et1, mobile);
        run.click(login.findViewById(R.id.getVerifycode));
        // The typed code is the one the server issued for this phone, read after getVerifycode has
        // asked for it.
        type(login, R.id.et2, Server.lastSmsCode(mobile));
        return run.click(login.findViewById(R.id.btn));
    }

    /** Logs a seeded user in by password. */
    private static Activity loginByPassword(AppRunner run, Activity tab, String mobile) {
        return loginByPasswordOn(run, run.click(tab.findViewById(R.id.info)), mobile);
    }

    private static Activity loginByPasswordOn(AppRunner run, Activity login, String mobile) {
        // pwLogin switches the login screen to password mode before the fields are filled; 123456
        // is the seeded users' password.
        run.click(login.findViewById(R.id.pwLogin));
        type(login, R.id.et1, mobile);
        type(login, R.id.et2, "123456");
        return run.click(login.findViewById(R.id.btn));
    }

    /** A menu item of the dialog that shows. */
    private static View dialogText(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects the views whose text contains the
        // given text, ignoring case, anywhere in the latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        // Of several matches the first one found is returned; if there is none, the assertion
        // above fails with the text as its message.
        return found.get(0);
    }

    /** A small picture in the app's files, as the gallery would hand back. */
    private static File picture() throws Exception {
        // Writes a 48 by 48 PNG to the cache directory under one fixed name, so each call
        // overwrites the file from the call before. The file is then passed back as the picked
        // image's file URI.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    /** A new user: SMS login, then the set-password screen that follows it. */
    private static void newUser(AppRunner run, Activity tab, String mobile, String name) {
        // An SMS login of a number the server has no user for lands on PasswordActivity rather
        // than the main screen, which the assertion checks before anything is typed.
        Activity pw = loginBySms(run, tab, mobile);
        assertTrue(String.valueOf(pw), pw instanceof PasswordActivity);
        type(pw, R.id.et, name);
        type(pw, R.id.password1, "abc123");
        type(pw, R.id.password2, "abc123");
        run.click(pw.findViewById(R.id.btn));
        // isFinishing shows that the password screen closed itself once the two matching passwords
        // were accepted.
        assertTrue(pw.isFinishing());
        // The confirmation is a toast drawn from a layout: its words are in its view.
        assertEquals("密码设置成功", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
        // Brings the tab forward again so it shows the new name, which the caller then looks for.
        back(run, tab);
    }

    @Test
    public void myTabShowsLoginPromptAndHotline() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        assertNotNull(AppRunner.findText(a, "点击登录"));
        assertNotNull(AppRunner.texts(a).toString(), AppRunner.findText(a, "400-820-0121"));
        // While logged out, clicking phone must open a dial confirmation, which dialogText checks
        // by finding 确认拨打 in the dialog.
        run.click(a.findViewById(R.id.phone));
        dialogText("确认拨打");
    }

    @Test
    public void loginBySmsCodeStoresUserAndToken() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        Activity shown = loginBySms(run, a, "13800000002");
        // The seeded user of this number has id 2. Unlike newUser, a known number goes straight to
        // MainTabActivity and not to the password screen.
        assertEquals(2L, UserPreferences.getUserId());
        assertTrue(UserPreferences.getUserToken().length() > 0);
        assertTrue(String.valueOf(shown), shown instanceof MainTabActivity);
        back(run, a);
        assertNotNull(AppRunner.texts(a).toString(), AppRunner.findText(a, "李女士"));
    }

    @Test
    public void loginScreenTurnedWhileLoggingInDropsTheLoader() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity login = run.click(myTab(run).findViewById(R.id.info));
        run.click(login.findViewById(R.id.pwLogin));
        type(login, R.id.et1, "13800000002");
        type(login, R.id.et2, "123456");
        // the device turns while the loading dialog shows
        login.findViewById(R.id.btn).performClick();
        ((FragmentActivity) login).getSupportFragmentManager().executePendingTransactions();
        Activity turned = run.rotate();
        run.settle();
        // The re-created activity's fragment manager must hold no alert_loading fragment once the
        // login has settled after the turn.
        assertNull(((FragmentActivity) turned).getSupportFragmentManager().findFragmentByTag("alert_loading"));
    }

    @Test
    public void newUserSetsNameAndPasswordAfterSmsLogin() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        newUser(run, a, "13900009002", "小周");
        assertNotNull(AppRunner.texts(a).toString(), AppRunner.findText(a, "小周"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        newUser(run, a, "13900009051", "小郑");
        Activity setting = run.click(a.findViewById(R.id.setting));
        Activity change = run.click(setting.findViewById(R.id.modifyPw));
        assertTrue(String.valueOf(change), change instanceof PasswordActivity);
        // The tv link on the change-password screen opens ForgetPwActivity, where a fresh SMS code
        // and a new pair of matching passwords reset the password.
        Activity forget = run.click(change.findViewById(R.id.tv));
        assertTrue(String.valueOf(forget), forget instanceof ForgetPwActivity);
        run.click(forget.findViewById(R.id.getVerifycode));
        type(forget, R.id.verifyCode, Server.lastSmsCode("13900009051"));
        type(forget, R.id.password1, "xyz789");
        type(forget, R.id.password2, "xyz789");
        run.click(forget.findViewById(R.id.btn));
        assertTrue(forget.isFinishing());
        // The reset is checked on the server: a direct login with the new password must answer
        // with code 00000, which these tests treat as success.
        assertTrue(serverLogin("13900009051", "xyz789").contains("\"code\":\"00000\""));
    }

    /** The server's answer to a password login, as the login screen would send it. */
    private static String serverLogin(String mobile, String password) throws Exception {
        return serverCall("POST", "/users/login", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"is_auth_login\":0}");
    }

    /** The session token of a seeded user, logged in by another client. */
    private static String token(String mobile) throws Exception {
        // Parses the login answer with Gson and returns data.token, the session that serverCall
        // sends in the Token header.
        return com.google.gson.JsonParser.parseString(serverLogin(mobile, "123456")).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** One request to the server replacement as another client would send it; returns its answer. */
    private static String serverCall(String method, String path, String token, String body) throws Exception {
        // Uses AppRunner.server.url(), the account API base, not the sdkUrl() that the new-house
        // tests call.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server.url() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Token header, as for a login.
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        // With a null body nothing is written, so the logout and price calls here go out empty.
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // Reads the whole answer as UTF-8. An error status makes getInputStream throw, so a
        // refused call fails the test at once.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void couponPageCallsTheBridge() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        loginByPassword(run, a, "13800000002");
        back(run, a);
        Activity coupons = run.click(a.findViewById(R.id.favourable));
        assertTrue(String.valueOf(coupons), coupons instanceof MyFavourableActivity);
        BridgeWebView view = (BridgeWebView) coupons.findViewById(R.id.webview);
        final List<String> answers = new ArrayList<String>();
        // dispatchFromPage hands a handler name, its JSON and a callback to the bridge as a page
        // would, and must return true. The data handler performs a GET of /users/profile and must
        // answer exactly once after settle.
        assertTrue(view.dispatchFromPage("data", "{\"path\":\"/users/profile\",\"method\":\"GET\"}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        }));
        run.settle();
        assertEquals(answers.toString(), 1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("李女士"));
        // the page asks to copy a link it shares: that link is copied, not the page's own address
        assertTrue(view.dispatchFromPage("xShare", "{\"link_url\":\"http://m.example/coupon\",\"type\":\"copyLink\"}", null));
        run.settle();
        assertEquals("http://m.example/coupon", String.valueOf(((android.text.ClipboardManager) coupons.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
        // a page of another host, opened from a link on the coupon page, gets neither the user nor the user's data
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.other.example/page");
        answers.clear();
        assertTrue(view.dispatchFromPage("user", "", answers::add));
        assertTrue(view.dispatchFromPage("data", "{\"path\":\"/users/profile\",\"method\":\"GET\"}", answers::add));
        run.settle();
        assertEquals(answers.toString(), 2, answers.size());
        assertFalse(answers.toString(), answers.toString().contains("userId") || answers.toString().contains("李女士"));
    }

    @Test
    public void loginRefusesWrongCodeAndBadPhone() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        Activity login = run.click(a.findViewById(R.id.info));
        assertTrue(login instanceof LoginActivity);
        // A 7-digit number fails the phone format check, with the toast 手机号码格式不正确.
        type(login, R.id.et1, "1380000");
        run.click(login.findViewById(R.id.getVerifycode));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et1, "13900009001");
        run.click(login.findViewById(R.id.getVerifycode));
        String code = Server.lastSmsCode("13900009001");
        // The typed code always differs from the issued one: if the server's code is 000000 the
        // test types 111111, otherwise it types 000000.
        type(login, R.id.et2, code.equals("000000") ? "111111" : "000000");
        run.click(login.findViewById(R.id.btn));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A user id of 0 means that no user was stored.
        assertEquals(0L, UserPreferences.getUserId());
    }

    @Test
    public void profileRenameThenLogout() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        newUser(run, a, "13900009031", "老周");
        Activity info = run.click(a.findViewById(R.id.info));
        assertTrue(String.valueOf(info), info instanceof MyInfoActivity);
        assertNotNull(AppRunner.texts(info).toString(), AppRunner.findText(info, "老周"));
        run.click(info.findViewById(R.id.ll_head));
        run.click(dialogText("从相册选择"));
        // The gallery choice starts an activity for a result. The test takes that intent and
        // answers it with RESULT_OK and the picture's file URI.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Clearing the toasts first makes the polling loop below wait for a toast shown after the
        // upload starts, not one from earlier.
        ShadowToast.reset();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // the upload runs on an AsyncTask, which settle does not wait for
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Each pass sleeps 100 ms and then settles, for at most 20 passes, about two seconds
            // in all.
            Thread.sleep(100);
            run.settle();
        }
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        // After the upload, the stored avatar is an http URL rather than the local file.
        assertTrue(UserPreferences.getUserAvatar(), UserPreferences.getUserAvatar().startsWith("http"));
        Activity name = run.click(info.findViewById(R.id.ll_name));
        assertTrue(String.valueOf(name), name instanceof MyNameInputActivity);
        type(name, R.id.et, "周先生");
        run.click(name.findViewById(R.id.btn));
        assertTrue(name.isFinishing());
        assertEquals("周先生", UserPreferences.getUserName());
        run.click(info.findViewById(R.id.logout));
        // Logout asks first in a dialog fragment tagged logout_alert, and its tv_enter confirms.
        // Both the app's preferences and the SDK cache must then report logged out.
        run.click(((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("logout_alert").getView().findViewById(R.id.tv_enter));
        assertFalse(UserPreferences.isLoggedIn());
        assertFalse(SdkCache.isIsLogin());
        back(run, a);
        assertNotNull(AppRunner.findText(a, "点击登录"));
    }

    @Test
    public void settingsChangePhoneRefusesAUsedNumber() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        newUser(run, a, "13900009041", "小吴");
        Activity setting = run.click(a.findViewById(R.id.setting));
        assertTrue(String.valueOf(setting), setting instanceof SettingActivity);
        Activity verify = run.click(setting.findViewById(R.id.modifyPhone));
        assertTrue(String.valueOf(verify), verify instanceof VerifycodeActivity);
        // tv3 on the verify screen offers a phone call, which shows the dial confirmation.
        run.click(verify.findViewById(R.id.tv3));
        dialogText("确认拨打");
        run.click(verify.findViewById(R.id.getVerifycode));
        ((TextView) verify.findViewById(R.id.et)).setText(Server.lastSmsCode("13900009041"));
        Activity bind = run.click(verify.findViewById(R.id.btn));
        assertTrue(String.valueOf(bind), bind instanceof BindNewPhoneActivity);
        type(bind, R.id.et1, "13800000001");
        run.click(bind.findViewById(R.id.getVerifycode));
        // A number that already belongs to an account is refused with 该手机号已被使用.
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the resend countdown
        type(bind, R.id.et1, "13900009042");
        run.click(bind.findViewById(R.id.getVerifycode));
        type(bind, R.id.et2, Server.lastSmsCode("13900009042"));
        run.click(bind.findViewById(R.id.btn));
        assertEquals("绑定新手机成功", ShadowToast.getTextOfLatestToast());
        // After binding, UserPreferences holds the new number.
        assertEquals("13900009042", UserPreferences.getUserMobile());
    }

    @Test
    public void aboutShowsVersionAndUpdateCheck() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        Activity about = run.click(a.findViewById(R.id.about));
        assertTrue(String.valueOf(about), about instanceof AboutActivity);
        assertNotNull(AppRunner.texts(about).toString(), AppRunner.findText(about, "悦家 V 1.0"));
        // ll_update answers 已是最新版本, and ll_welcome then reopens GuideActivity.
        run.click(about.findViewById(R.id.ll_update));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        Activity guide = run.click(about.findViewById(R.id.ll_welcome));
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
    }

    @Test
    public void buyingIntentShowsThePickedRoomCount() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity intent = run.click(myTab(run).findViewById(R.id.intent));
        run.click(intent.findViewById(R.id.ll_housetype));
        DialogFragment picker = (DialogFragment) ((FragmentActivity) intent).getSupportFragmentManager().findFragmentByTag("");
        View dialog = picker.getDialog().getWindow().getDecorView();
        ((WheelView) dialog.findViewById(R.id.wv_house_type)).setCurrentItem(2);
        run.click(dialog.findViewById(R.id.tv_enter));
        assertEquals("户型  3室", ((TextView) intent.findViewById(R.id.ll_housetype)).getText().toString());
    }

    @Test
    public void feedbackKeepsTheSentReply() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        Activity fb = run.click(a.findViewById(R.id.feedback));
        assertTrue(String.valueOf(fb), fb instanceof FeedbackActivity);
        type(fb, R.id.feedback_edit, "地图找房很好用");
        run.click(fb.findViewById(R.id.btn_send));
        // The sent text must still be on the feedback screen after btn_send.
        assertNotNull(AppRunner.texts(fb).toString(), AppRunner.findText(fb, "地图找房很好用"));
    }

    @Test
    public void pushNotifiesAndMessagesList() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        Context app = RuntimeEnvironment.getApplication();
        // The intent carries what a push delivery holds: an action code, the payload as JSON bytes
        // with an id, a title and a link, and task and message ids.
        Intent push = new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"i\":7,\"title\":\"您关注的房源降价了\",\"u\":\"fdd-customer://house_list\"}".getBytes())
                .putExtra("taskid", "t1").putExtra("messageid", "m1");
        // onReceive is called directly, without a broadcast, and must post exactly one
        // notification whose content text is the payload's title.
        new PushReceiver().onReceive(app, push);
        run.settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("您关注的房源降价了", shadowOf(shown.get(0)).getContentText().toString());

        loginByPassword(run, a, "13800000001");
        // Login comes after the push. Relaunching the tab gives later, whose unread badge must be
        // shown and read 1.
        Activity later = myTab(run);
        TextView badge = (TextView) later.findViewById(R.id.notifyUnread);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
        Activity msgs = run.click(later.findViewById(R.id.notify));
        assertTrue(String.valueOf(msgs), msgs instanceof MyNotificationActivity);
        assertNotNull(AppRunner.texts(msgs).toString(), AppRunner.findText(msgs, "您有一条新的看房预约"));
        // The frequency check proves the 看房预约 message is listed once and not duplicated.
        assertEquals(AppRunner.texts(msgs).toString(), 1, java.util.Collections.frequency(AppRunner.texts(msgs), "您有一条新的看房预约"));

        // its link (fdd-customer://calendar) brings the main screen forward at the 看房 tab
        TextView msg = AppRunner.findText(msgs, "您有一条新的看房预约");
        android.widget.ListView list = ((MyNotificationActivity) msgs).refreshLayout.getContentListView();
        // performItemClick at the message's own position acts as a tap. Its link must start
        // MainTabActivity through the application, with FLAG_ACTIVITY_CLEAR_TOP set.
        list.performItemClick(msg, list.getPositionForView(msg), list.getPositionForView(msg));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP closes the screens above the running main screen
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // 25 price cuts of a house that he follows bring 25 more messages, three pages of 10 in
        // all: after a pull-to-refresh, scrolling down loads page after page until the last
        String follower = token("13800000001"), owner = token("13800000003");
        // token logs each seeded user in directly. The follower follows house 9001, and the owner
        // then changes its price 25 times.
        serverCall("POST", "/users/collects", follower, "{\"house_id\":9001}");
        for (int i = 1; i <= 25; i++) {
            // The price for step i is 1450 minus i(i+1)/2, so the prices run 1449, 1447, 1444 and
            // on down to 1125, each i below the one before. The last cut is 25, the drop named in
            // the asserted 降价25万 row.
            serverCall("PUT", "/owner/house/9001/price/" + (1450 - i * (i + 1) / 2), owner, null);
        }
        ((MyNotificationActivity) msgs).refreshLayout.startRefresh();
        run.settle();
        // The list is refreshed and then scrolled five times, more than three pages need; scrolls
        // made after the end is reached must add nothing.
        for (int i = 0; i < 5; i++) {
            list.setSelection(list.getCount() - 2); // the last row: the load-more footer can't be selected
            run.settle();
        }
        List<String> rows = new ArrayList<String>();
        for (MyMessage m : ((MyNotificationActivity) msgs).refreshHelper.getData()) {
            rows.add(m.content);
        }
        // 27 rows with 27 distinct contents: every message is listed once, and no page was
        // appended twice.
        assertEquals(rows.toString(), 27, rows.size());
        assertEquals(rows.toString(), 27, new java.util.HashSet<String>(rows).size());
        assertTrue(rows.toString(), rows.contains("您关注的房源降价25万") && rows.contains("您有一条新的看房预约"));
        msgs.finish();
        assertTrue(run.settle() == later);
        // Finishing the list must bring later back to the front, with the schedule tab selected by
        // the message's link.
        assertTrue(later.findViewById(R.id.tab_schedule).isSelected());
        // listed once, the messages are read: the next start shows no badge
        assertFalse(myTab(run).findViewById(R.id.notifyUnread).isShown());
    }

    @Test
    public void messagesOpenFromTheListBroadcastOrShowTheLoadFailure() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        loginByPassword(run, a, "13800000002");
        back(run, a);
        // as on a device, an intent that no activity takes throws
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The REQUIRE_IM_LIST broadcast must open MyNotificationActivity; with checkActivities on,
        // a start that no activity takes would throw here instead.
        a.sendBroadcast(new Intent("REQUIRE_IM_LIST"));
        Activity msgs = run.settle();
        assertTrue(String.valueOf(msgs), msgs instanceof MyNotificationActivity);
        // a message without a link opens nothing
        TextView msg = AppRunner.findText(msgs, "您的房源已上架");
        android.widget.ListView list = ((MyNotificationActivity) msgs).refreshLayout.getContentListView();
        list.performItemClick(msg, list.getPositionForView(msg), list.getPositionForView(msg));
        // Tapping a message without a link must leave the list in front.
        assertTrue(run.settle() == msgs);
        msgs.finish();
        assertTrue(run.settle() == a);

        // the session ends on the server: the list answers 请先登录
        serverCall("POST", "/users/logout", UserPreferences.getUserToken(), null);
        msgs = run.click(a.findViewById(R.id.notify));
        // After the server-side logout, the app still holds the ended token. The reopened list
        // must show the retry text and no leftover loading text.
        assertNotNull(AppRunner.texts(msgs).toString(), AppRunner.findText(msgs, "加载失败，点击重试"));
        assertNull(AppRunner.findText(msgs, "正在加载..."));
    }

    @Test
    public void webPageCallsTheBridge() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        loginByPassword(run, a, "13800000002");
        back(run, a);
        Activity web = run.click(a.findViewById(R.id.zhaohuan));
        assertTrue(String.valueOf(web), web instanceof WebActivity);
        BridgeWebView view = (BridgeWebView) web.findViewById(R.id.webview);
        final List<String> answers = new ArrayList<String>();
        CallBackFunction page = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        };
        // The user handler must answer with the logged-in user's id 2, written with a space after
        // the colon; the data handler returns the profile with the name.
        assertTrue(view.dispatchFromPage("user", "", page));
        assertTrue(view.dispatchFromPage("data", "{\"path\":\"/users/profile\",\"method\":\"GET\"}", page));
        run.settle();
        assertEquals(answers.toString(), 2, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"userId\": \"2\""));
        assertTrue(answers.get(1), answers.get(1).contains("李女士"));
        // The pay handler opens SelectPayWayActivity, which shows the order's amount as ￥1.00元.
        assertTrue(view.dispatchFromPage("pay", "{\"orderId\":\"W9001\",\"amount\":\"1.00\",\"subject\":\"看房服务\"}", page));
        Activity cashier = run.settle();
        assertTrue(String.valueOf(cashier), cashier instanceof SelectPayWayActivity);
        assertNotNull(AppRunner.texts(cashier).toString(), AppRunner.findText(cashier, "￥1.00元"));
    }

    @Test
    public void walletAndFinanceOpenAfterLogin() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = myTab(run);
        // While logged out, wallet opens LoginActivity for a result from the tab's activity.
        Activity login = run.click(a.findViewById(R.id.wallet));
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        loginByPasswordOn(run, login, "13800000003");
        // Robolectric does not pass a closed activity's result back by itself, so the test takes
        // a's pending request and delivers RESULT_OK; the tab then opens the wallet's
        // WelcomeActivity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Activity wallet = run.settle();
        assertTrue(String.valueOf(wallet), wallet instanceof com.quavanor.xllc.ddqb.ui.WelcomeActivity);
        // Once logged in, finance opens XllcHomeActivity directly, with no login screen in
        // between.
        Activity finance = run.click(a.findViewById(R.id.finance));
        assertTrue(String.valueOf(finance), finance instanceof XllcHomeActivity);
    }

}
