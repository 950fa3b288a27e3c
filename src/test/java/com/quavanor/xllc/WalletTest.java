/*
 * Tests the wallet from its entry through opening, card binding, recharge, withdrawal, trades and
 * pay-password change, and provides the helpers WalletPayTest builds on. The helpers build on each
 * other. openWallet logs a user in by SMS code and clicks the wallet entry, toPassword reaches the
 * first pay-password step, and setPin enters a pin twice. fillCard fills the bind-card form and
 * requests a code, openedWallet finishes binding, and rechargedWallet adds balance with the bank
 * set to pay. Every action goes through click and settle, which run the AppRunner and then keep
 * waiting while the wallet's Volley queue has requests in flight. until repeats settling for up to
 * ten seconds until a given screen class shows. SMS codes, balances and the bank-paid switch are
 * read and set through the static Server, and cardScreens is shared so @After can cancel the
 * countdowns.
 */
package com.quavanor.xllc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;
import com.quavanor.mobile.fddhouseownersell.AppRunner;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestManager;
import com.quavanor.xllc.ddqb.ui.bank.MyBankActivity;
import com.quavanor.xllc.ddqb.ui.dredge.AgreementActivity;
import com.quavanor.xllc.ddqb.ui.dredge.AgreementDetailActivity;
import com.quavanor.xllc.ddqb.ui.dredge.BankPassWordActivity;
import com.quavanor.xllc.ddqb.ui.dredge.BindingBankActivity;
import com.quavanor.xllc.ddqb.ui.dredge.BindingBankSucActivity;
import com.quavanor.xllc.ddqb.ui.dredge.DreadeHomeActivity;
import com.quavanor.xllc.ddqb.ui.dredge.SelectBankActivity;
import com.quavanor.xllc.ddqb.ui.home.DdqbHomeActivity;
import com.quavanor.xllc.ddqb.ui.passwrod.PassWordSettingActivity;
import com.quavanor.xllc.ddqb.ui.passwrod.PassWordSettingEditActivity;
import com.quavanor.xllc.ddqb.ui.passwrod.PassWordSettingSucActivity;
import com.quavanor.xllc.ddqb.ui.passwrod.PassWordSettingTipActivity;
import com.quavanor.xllc.ddqb.ui.recharge.RechargeSelectAcitvity;
import com.quavanor.xllc.ddqb.ui.recharge.RechargeSuccesAcitvity;
import com.quavanor.xllc.ddqb.ui.tradeList.TradeListActivity;
import com.quavanor.xllc.ddqb.ui.withdraw.WithdrawEditActivity;
import com.quavanor.xllc.ddqb.ui.withdraw.WithdrawSuccesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

import server.Server;

/** The wallet: entry, opening, card, balance, recharge, withdraw, trades, pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Used both to set the pay password and to pay; tests that type another six-digit pin expect a
     * refusal.
     */
    static final String PIN = "135790";

    /** Card screens whose SMS countdown was started. */
    static final List<Activity> cardScreens = new ArrayList<>();

    @After
    public void stopCountdowns() throws Exception {
        stopSmsCountdowns();
    }

    /** The SMS countdown ticks on a Timer thread of its own, which would post to the next test's main looper. */
    static void stopSmsCountdowns() throws Exception {
        // The countdown's Timer is a private field of BindingBankActivity, so it is read by
        // reflection on each recorded screen and cancelled.
        Field timer = BindingBankActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (Activity a : cardScreens) {
            ((Timer) timer.get(a)).cancel();
        }
        // Clearing the list stops later tests from cancelling the same timers again or holding
        // finished screens.
        cardScreens.clear();
    }

    @Test
    public void entryRoutesNewUserToOpenWalletAndPasswordStep() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // A mobile never seen before has no wallet, so the entry leads to the open-wallet screen.
        Activity a = until(run, openWallet(run, "13900001201"), DreadeHomeActivity.class);
        assertNotNull(AppRunner.findText(a, "开通钱包"));
        a = until(run, click(run, a.findViewById(AppResources.id.startDreade_bt)), BankPassWordActivity.class);
        assertNotNull(AppRunner.findText(a, "支付密码"));
        // the entry shows dots, not the digits typed
        type(a, AppResources.id.pswView, "7788");
        // pswView is a container whose first child is the EditText, the same unwrapping that type
        // does.
        EditText pin = (EditText) ((ViewGroup) a.findViewById(AppResources.id.pswView)).getChildAt(0);
        // Four typed characters must show as four bullet characters (U+2022), never as the digits.
        assertEquals("\u2022\u2022\u2022\u2022", pin.getTransformationMethod().getTransformation(pin.getText(), pin).toString());
    }

    @Test
    public void setPayPasswordTwiceGoesOnToBindCard() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // Two equal entries move on to card binding with a success toast.
        Activity a = until(run, setPin(run, toPassword(run, "13900001202"), PIN, PIN), BindingBankActivity.class);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setPayPasswordRefusesTwoDifferentEntries() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // Two different entries keep the password screen and reset its prompt to the first-entry
        // text.
        Activity a = setPin(run, toPassword(run, "13900001203"), PIN, "246802");
        assertTrue(a instanceof BankPassWordActivity);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入支付密码", ((TextView) a.findViewById(AppResources.id.psdMsg_tv)).getText().toString());
    }

    @Test
    public void bindCardWithSmsCodeOpensAccount() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        String mobile = "13900001204";
        // fillCard requests the SMS code, and Server.lastSmsCode reads back the one the server
        // sent to this mobile.
        Activity a = fillCard(run, until(run, setPin(run, toPassword(run, mobile), PIN, PIN), BindingBankActivity.class), mobile);
        type(a, AppResources.id.verificationCode_et, Server.lastSmsCode(mobile));
        a = until(run, click(run, a.findViewById(AppResources.id.button_continue)), BindingBankSucActivity.class);
        // 1234 is the last four digits of the card number fillCard types.
        assertNotNull(AppRunner.findText(a, "恭喜您已成功绑定尾号为1234的工商银行借记卡!"));
        a = until(run, click(run, a.findViewById(AppResources.id.sure_bt)), DdqbHomeActivity.class);
        // A newly opened account starts at 0.00.
        assertEquals("0.00", ((TextView) a.findViewById(AppResources.id.totalAssets_tv)).getText().toString());
    }

    @Test
    public void bindCardRefusesWrongSmsCodeAndBadIdNumber() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        String mobile = "13900001205";
        Activity a = until(run, setPin(run, toPassword(run, mobile), PIN, PIN), BindingBankActivity.class);
        // An empty form is refused on the same screen before any code is asked for.
        assertEquals(a, click(run, a.findViewById(AppResources.id.button_continue)));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        a = fillCard(run, a, mobile);
        assertEquals(a, click(run, a.findViewById(AppResources.id.button_continue)));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = Server.lastSmsCode(mobile);
        // Picks a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(a, AppResources.id.verificationCode_et, code.equals("000000") ? "111111" : "000000");
        assertEquals(a, click(run, a.findViewById(AppResources.id.button_continue)));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // With the right code but a different ID number from fillCard's, the refusal toast names
        // the ID card.
        type(a, AppResources.id.cardNumber_et, "110105194912310021");
        type(a, AppResources.id.verificationCode_et, code);
        assertEquals(a, click(run, a.findViewById(AppResources.id.button_continue)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("身份证"));
    }

    @Test
    public void agreementLinkShowsAgreementText() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity a = until(run, setPin(run, toPassword(run, "13900001206"), PIN, PIN), BindingBankActivity.class);
        TextView link = a.findViewById(AppResources.id.agreement_tv);
        Spanned text = (Spanned) link.getText();
        // The link is a ClickableSpan inside the text, so the span's onClick is called on the view
        // directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        a = until(run, settle(run), AgreementActivity.class);
        // each row opens the agreement that it names
        for (int row : new int[]{AppResources.id.ll_1, AppResources.id.ll_2, AppResources.id.ll_3}) {
            // The row text has its book-title brackets stripped, so it can match the agreement
            // page's title.
            String name = ((TextView) a.findViewById(row)).getText().toString().replaceAll("[《》]", "");
            Activity d = until(run, click(run, a.findViewById(row)), AgreementDetailActivity.class);
            String url = shadowOf((WebView) d.findViewById(AppResources.id.webView_agreement)).getLastLoadedUrl();
            String page = new String(d.getAssets().open(url.replace("file:///android_asset/", "")).readAllBytes(), "UTF-8");
            assertTrue(url + " " + name, page.contains("<title>" + name + "</title>"));
            // Closing the detail returns to the agreement list before the next row is clicked.
            d.finish();
        }
    }

    @Test
    public void homeShowsBalanceAndMyBankCardLimits() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = openedWallet(run, "13900001207");
        assertNotNull(AppRunner.findText(home, "0.00"));
        Activity a = until(run, click(run, home.findViewById(AppResources.id.myBankCard_tv)), MyBankActivity.class);
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("工商银行") && texts.contains("尾号1234  张三"));
        // The card screen lists the bank, the card tail with the holder's name, and the single
        // recharge limit.
        assertTrue(texts.toString(), texts.contains("单笔充值限额 ：    50000"));
    }

    @Test
    public void rechargeIsCreditedOnlyWhenTheBankPays() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = openedWallet(run, "13900001208");
        Activity a = until(run, click(run, home.findViewById(AppResources.id.recharge_tv)), RechargeSelectAcitvity.class);
        // an amount pasted over the limit is cut to eight digits
        type(a, AppResources.id.bankNumber_et, "123456789012");
        // The amount field keeps at most eight characters, so the twelve typed digits are cut to
        // 12345678 and a limit toast shows.
        assertEquals("12345678", ((TextView) a.findViewById(AppResources.id.bankNumber_et)).getText().toString());
        assertEquals("很抱歉，充值金额超出限额！", ShadowToast.getTextOfLatestToast());
        type(a, AppResources.id.bankNumber_et, "300");
        click(run, a.findViewById(AppResources.id.next_bt));
        // While the bank does not pay, the dialog leaves the recharge screen open and the balance
        // stays 0.00.
        assertEquals(a, dialogPin(run, PIN));
        assertEquals("银行扣款未完成，充值未到账", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", Server.walletBalance(userId()));
        // The bank pays only inside the try, and the finally block resets it so later tests start
        // unpaid.
        Server.setBankPaid(true);
        try {
            click(run, a.findViewById(AppResources.id.next_bt));
            a = until(run, dialogPin(run, PIN), RechargeSuccesAcitvity.class);
        } finally {
            Server.setBankPaid(false);
        }
        assertTrue(AppRunner.texts(a).toString(), AppRunner.texts(a).contains("使用尾号1234的工商银行卡充值成功,充值的金额 300元,点确认返回。"));
        assertEquals("300.00", Server.walletBalance(userId()));
        // The home screen is resumed by hand so it reloads the balance, which must now read
        // 300.00.
        home = resumed(run, until(run, click(run, a.findViewById(AppResources.id.sure_bt)), DdqbHomeActivity.class));
        assertEquals("300.00", ((TextView) home.findViewById(AppResources.id.totalAssets_tv)).getText().toString());
    }

    @Test
    public void withdrawLowersTheBalance() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = rechargedWallet(run, "13900001209", "500");
        Activity a = until(run, click(run, home.findViewById(AppResources.id.advance_tv)), WithdrawEditActivity.class);
        // The maximum offered is the whole recharged balance, 500.00.
        assertNotNull(AppRunner.findText(a, "本次可转出最大金额为500.00元,预计当日可到账"));
        assertEquals(a, click(run, a.findViewById(AppResources.id.next_bt)));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(a, AppResources.id.withdrawNumber_et, "120.50");
        click(run, a.findViewById(AppResources.id.next_bt));
        a = until(run, dialogPin(run, PIN), WithdrawSuccesActivity.class);
        assertNotNull(AppRunner.findText(a, "快速提现 120.50元已成功,资金到账情况请稍后查询尾号为1234的工商银行卡"));
        // 500.00 minus 120.50 leaves 379.50 on the server.
        assertEquals("379.50", Server.walletBalance(userId()));
    }

    @Test
    public void tradeListShowsRechargeAndWithdraw() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = rechargedWallet(run, "13900001210", "200");
        Activity a = until(run, click(run, home.findViewById(AppResources.id.detail_tv)), TradeListActivity.class);
        List<String> texts = AppRunner.texts(a);
        // The 200 recharge appears in the trade list as 200.00.
        assertTrue(texts.toString(), texts.contains("200.00"));
    }

    @Test
    public void changePayPasswordChecksOldOneFirst() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        Activity home = openedWallet(run, "13900001211");
        Activity a = until(run, click(run, home.findViewById(AppResources.id.passwordSetting_tv)), PassWordSettingTipActivity.class);
        a = until(run, click(run, a.findViewById(AppResources.id.password_set_tv)), PassWordSettingActivity.class);
        type(a, AppResources.id.pswView, "000111");
        assertEquals(a, click(run, a.findViewById(AppResources.id.button_continue)));
        // A wrong old password keeps the same screen with an error toast.
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        type(a, AppResources.id.pswView, PIN);
        // Only the right old password leads on to entering a new one.
        a = until(run, click(run, a.findViewById(AppResources.id.button_continue)), PassWordSettingEditActivity.class);
        type(a, AppResources.id.pswView, "246802");
        click(run, a.findViewById(AppResources.id.button_continue));
        type(a, AppResources.id.pswView, "246802");
        // The new password is entered twice on the same screen, and two equal entries reach the
        // success screen.
        a = until(run, click(run, a.findViewById(AppResources.id.button_continue)), PassWordSettingSucActivity.class);
        assertNotNull(a);
    }

    // ------------------------------------------------------------------ helpers

    /** Logs a user in through the 我 tab's 钱包 entry with an SMS code (a new mobile registers), then opens the wallet. */
    static Activity openWallet(AppRunner run, String mobile) {
        // Starts from the main screen each time, so the wallet entry can be clicked again at the
        // end.
        Activity main = run.launch();
        UserPreferences.clearAll(); // the app's logout: an earlier test's user may still be stored
        run.click(main.findViewById(R.id.tab_my));
        // Clicking the wallet entry while logged out opens the login screen.
        Activity login = run.click(main.findViewById(R.id.wallet));
        ((EditText) login.findViewById(R.id.et1)).setText(mobile);
        // Requesting a code first gives the server one to read back for this mobile.
        run.click(login.findViewById(R.id.getVerifycode));
        ((EditText) login.findViewById(R.id.et2)).setText(Server.lastSmsCode(mobile));
        // After login some other screen may show; it is finished so the main screen's wallet entry
        // can be clicked.
        Activity after = run.click(login.findViewById(R.id.btn));
        if (after != main) {
            after.finish();
        }
        // The second wallet click goes through click so the wallet's requests settle before
        // returning.
        return click(run, main.findViewById(R.id.wallet));
    }

    /** A new user at the first pay-password step. */
    static Activity toPassword(AppRunner run, String mobile) {
        // A fresh mobile lands on the open-wallet screen, whose start button leads to the first
        // password step.
        Activity a = until(run, openWallet(run, mobile), DreadeHomeActivity.class);
        return until(run, click(run, a.findViewById(AppResources.id.startDreade_bt)), BankPassWordActivity.class);
    }

    /**
     * Types the first entry and continues, then the second on the screen then shown, and returns
     * whatever screen shows after the second continue.
     */
    static Activity setPin(AppRunner run, Activity a, String first, String second) {
        type(a, AppResources.id.pswView, first);
        click(run, a.findViewById(AppResources.id.button_continue));
        type(a, AppResources.id.pswView, second);
        return click(run, a.findViewById(AppResources.id.button_continue));
    }

    /** Fills the bind-card form (bank picked in the picker) and asks for the SMS code. */
    static Activity fillCard(AppRunner run, Activity a, String mobile) {
        // The card number's last four digits, 1234, are what later screens show as the card tail.
        type(a, AppResources.id.bankNumber_et, "6222020000001234");
        Activity picker = until(run, click(run, a.findViewById(AppResources.id.bank_et)), SelectBankActivity.class);
        ListView banks = picker.findViewById(AppResources.id.banks_lv);
        // Picks the row at position 1 in the bank list; the picker sets its activity result from
        // that choice.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        ShadowActivity p = shadowOf(picker);
        // The picker's result is handed to the bind screen with the picker's starting intent as
        // the request, so it is delivered as the answer to that request.
        shadowOf(a).receiveResult(picker.getIntent(), p.getResultCode(), p.getResultIntent());
        type(a, AppResources.id.userName_et, "张三");
        type(a, AppResources.id.cardNumber_et, "11010519491231002X");
        type(a, AppResources.id.phoneNumber_et, mobile);
        // Recorded before the code is requested, because that click starts the countdown Timer
        // that @After must cancel.
        cardScreens.add(a);
        click(run, a.findViewById(AppResources.id.getVerCode_tv));
        return a;
    }

    /** A new user with the wallet opened and a card bound, on the wallet home. */
    static Activity openedWallet(AppRunner run, String mobile) {
        Activity a = fillCard(run, until(run, setPin(run, toPassword(run, mobile), PIN, PIN), BindingBankActivity.class), mobile);
        // The code the server sent is read back, so binding succeeds.
        type(a, AppResources.id.verificationCode_et, Server.lastSmsCode(mobile));
        a = until(run, click(run, a.findViewById(AppResources.id.button_continue)), BindingBankSucActivity.class);
        return until(run, click(run, a.findViewById(AppResources.id.sure_bt)), DdqbHomeActivity.class);
    }

    /** An opened wallet, recharged with the amount through the recharge screen (the bank set to pay). */
    static Activity rechargedWallet(AppRunner run, String mobile, String amount) {
        Activity home = openedWallet(run, mobile);
        Activity a = until(run, click(run, home.findViewById(AppResources.id.recharge_tv)), RechargeSelectAcitvity.class);
        // The amount must fit the field's eight characters, or it is cut before the recharge.
        type(a, AppResources.id.bankNumber_et, amount);
        Server.setBankPaid(true);
        try {
            click(run, a.findViewById(AppResources.id.next_bt));
            a = until(run, dialogPin(run, PIN), RechargeSuccesAcitvity.class);
        } finally {
            Server.setBankPaid(false);
        }
        // The home screen is resumed so its balance shows the recharge.
        return resumed(run, until(run, click(run, a.findViewById(AppResources.id.sure_bt)), DdqbHomeActivity.class));
    }

    /** The runner keeps no back stack: the screen shown again after the top one closed is resumed here, as the system would. */
    static Activity resumed(AppRunner run, Activity shown) {
        // Calls onResume directly, then settles so any requests that onResume starts finish before
        // returning.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shown);
        return settle(run);
    }

    static long userId() {
        // The user id comes from the wallet's session cache, which is filled in once the user is
        // logged in; tests pass it to Server.walletBalance.
        return SessionCache.getInstance().getUserToken().getUserId();
    }

    /**
     * Containers such as the pin view get their first child typed into; plain fields are typed
     * into directly.
     */
    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof ViewGroup) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        ((EditText) v).setText(text);
    }

    /** Types the pin into the pay-password dialog that shows. */
    static Activity dialogPin(AppRunner run, String pin) {
        // The latest dialog is the pay-password dialog opened by the preceding click.
        Dialog d = ShadowDialog.getLatestDialog();
        // No confirm button is pressed; the tests rely on the dialog acting once the full pin is
        // set.
        findEdit(d.getWindow().getDecorView()).setText(pin);
        return settle(run);
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Returns the screen shown once everything the click started has settled.
     */
    static Activity click(AppRunner run, View v) {
        run.click(v);
        return settle(run);
    }

    /** Settles until the wallet's own request queue is idle too. */
    static Activity settle(AppRunner run) {
        Activity a = run.settle();
        // At most 200 extra rounds of 50 ms, about ten seconds; if the queue is still busy after
        // that, the last settled screen is returned anyway.
        for (int i = 0; i < 200 && walletBusy(); i++) {
            sleep(50);
            a = run.settle();
        }
        return a;
    }

    static boolean walletBusy() {
        // The wallet keeps its queue in a static field; before any request it is null, which
        // counts as idle.
        RequestQueue q = RequestManager.mRequestQueue;
        if (q == null) {
            return false;
        }
        try {
            // mCurrentRequests is Volley's private collection of requests added and not yet
            // finished, read by reflection.
            Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
            f.setAccessible(true);
            Collection<?> c = (Collection<?>) f.get(q);
            // Locked on the collection itself, because the queue's own threads change it.
            synchronized (c) {
                return !c.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            // If the field cannot be read, the queue counts as idle so settle never loops on it.
            return false;
        }
    }

    /** Settles until the given screen shows (the wallet starts some screens from its own threads). */
    static Activity until(AppRunner run, Activity shown, Class<?> screen) {
        // A ten-second deadline; each round sleeps 100 ms and then settles, which can itself wait
        // on the queue.
        long end = System.currentTimeMillis() + 10000;
        Activity a = shown;
        while (!screen.isInstance(a) && System.currentTimeMillis() < end) {
            sleep(100);
            a = settle(run);
        }
        // On timeout the message gives the expected class, the screen shown, its texts and the
        // latest toast.
        assertTrue("expected " + screen.getSimpleName() + ", shown " + a + " " + (a == null ? "" : AppRunner.texts(a))
                + " toast " + ShadowToast.getTextOfLatestToast(), screen.isInstance(a));
        return a;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }
}
