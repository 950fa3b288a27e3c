/*
 * Tests the checkout that an H5 order page opens through its "pay" bridge call, and the reply the
 * page gets back. Each test logs a new mobile in and prepares a wallet with the WalletTest
 * helpers, then calls checkout. checkout launches WebActivity, dispatches the pay request with
 * told::add as the callback, and waits for the pay-way screen. From there the test picks wallet
 * balance, Alipay or WeChat and drives the pay-password dialog. It then checks the result screen,
 * the server-side balance and the JSON code in told. The finance test talks to a different bridge
 * through reflection, taking the page's side.
 */
package com.quavanor.xllc;

import static com.quavanor.xllc.WalletTest.PIN;
import static com.quavanor.xllc.WalletTest.click;
import static com.quavanor.xllc.WalletTest.dialogPin;
import static com.quavanor.xllc.WalletTest.settle;
import static com.quavanor.xllc.WalletTest.until;
import static com.quavanor.xllc.WalletTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quavanor.mobile.fddhouseownersell.AppRunner;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.pay.CheckStandActivity;
import com.quavanor.xllc.ddqb.ui.pay.PayResultActivity;
import com.quavanor.xllc.ddqb.ui.pay.SelectPayWayActivity;
import com.quavanor.xllc.sdk.ui.XllcHomeActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The wallet checkout: pay from an H5 order by wallet balance, Alipay or WeChat; the result told to the page; finance H5. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {

    /**
     * Holds every reply the app sends to the page's pay callback, in order. JUnit makes a new
     * instance for each test, so the size checks start from empty.
     */
    private final List<String> told = new ArrayList<String>();

    /**
     * Cancels the SMS countdown Timers of card screens filled in by the shared helpers, so they
     * cannot post into the next test.
     */
    @After
    public void stopCountdowns() throws Exception {
        WalletTest.stopSmsCountdowns();
    }

    @Test
    public void checkoutFromH5OrderShowsOrderAndWalletBalance() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // Recharging 200 makes the wallet option show a balance of 200.00 once the checkout opens.
        WalletTest.rechargedWallet(run, "13900001301", "200");
        Activity a = checkout(run, "T1301", "88.00");
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.toString(), texts.contains("￥88.00元"));
        assertTrue(texts.toString(), texts.contains("订单号 : T1301\n收款方 : 多多好房\n交易内容 : 看房服务"));
        // The wallet option's label carries the recharged balance, formatted with two decimals.
        assertEquals("多多钱包支付(余额￥200.00)", ((TextView) a.findViewById(AppResources.id.payWallet)).getText().toString());
    }

    @Test
    public void payWithWalletBalanceTellsThePage() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        WalletTest.rechargedWallet(run, "13900001302", "200");
        // until keeps settling because the wallet may start the next screen from its own thread
        // after the click.
        Activity a = until(run, click(run, checkout(run, "T1302", "88.00").findViewById(AppResources.id.payWallet)), CheckStandActivity.class);
        click(run, a.findViewById(AppResources.id.btn_next_step));
        // With the right pin the server balance drops from 200.00 by 88.00 to 112.00.
        a = until(run, dialogPin(run, PIN), PayResultActivity.class);
        assertTrue(AppRunner.texts(a).toString(), AppRunner.texts(a).contains("使用钱包余额付款成功，付款金额：88.00元。"));
        assertEquals("112.00", Server.walletBalance(userId()));
        // The page's reply is checked only after the result screen's OK button, and exactly one
        // reply with code "0" is expected.
        click(run, a.findViewById(AppResources.id.btn_ok));
        assertTrue(told.toString(), told.size() == 1 && told.get(0).contains("\"code\":\"0\""));
    }

    @Test
    public void payWithWrongPasswordFailsAndKeepsBalance() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        WalletTest.rechargedWallet(run, "13900001303", "200");
        Activity a = until(run, click(run, checkout(run, "T1303", "88.00").findViewById(AppResources.id.payWallet)), CheckStandActivity.class);
        click(run, a.findViewById(AppResources.id.btn_next_step));
        // Any pin other than PIN is refused: the balance stays 200.00 and the page later gets code
        // "-1".
        a = until(run, dialogPin(run, "000111"), PayResultActivity.class);
        assertNotNull(AppRunner.findText(a, "使用钱包余额付款失败，请重试!"));
        assertEquals("200.00", Server.walletBalance(userId()));
        click(run, a.findViewById(AppResources.id.btn_ok));
        assertTrue(told.toString(), told.size() == 1 && told.get(0).contains("\"code\":\"-1\""));
        // more than the balance, with the right password: refused as well
        a = until(run, click(run, checkout(run, "T1309", "300.00").findViewById(AppResources.id.payWallet)), CheckStandActivity.class);
        click(run, a.findViewById(AppResources.id.btn_next_step));
        a = until(run, dialogPin(run, PIN), PayResultActivity.class);
        assertNotNull(AppRunner.texts(a).toString(), AppRunner.findText(a, "使用钱包余额付款失败，请重试!"));
        assertEquals("200.00", Server.walletBalance(userId()));
        click(run, a.findViewById(AppResources.id.btn_ok));
        // told is not cleared between the two checkouts, so the second refusal is its second
        // entry.
        assertTrue(told.toString(), told.size() == 2 && told.get(1).contains("\"code\":\"-1\""));
    }

    @Test
    public void checkoutWithoutWalletRefusesWalletPayAndBackCancels() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        // The user is logged in but the wallet is never opened; closing the open-wallet screen
        // lets the checkout start from there.
        Activity a = until(run, WalletTest.openWallet(run, "13900001304"), com.quavanor.xllc.ddqb.ui.dredge.DreadeHomeActivity.class);
        a.finish();
        a = checkout(run, "T1304", "10.00");
        assertEquals("多多钱包支付(未开通)", ((TextView) a.findViewById(AppResources.id.payWallet)).getText().toString());
        // The click stays on the same screen and only a toast asks for the account to be opened
        // first.
        assertEquals(a, click(run, a.findViewById(AppResources.id.payWallet)));
        assertEquals("请先开通星河钱包账户，再进行支付！", ShadowToast.getTextOfLatestToast());
        // The back key on the pay-way screen cancels the payment, and the page gets code "4" once
        // the looper has settled.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(run);
        assertTrue(told.toString(), told.size() == 1 && told.get(0).contains("\"code\":\"4\""));
    }

    @Test
    public void alipayAnswersUnpaidUntilTheTestPays() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        WalletTest.openedWallet(run, "13900001305");
        // The PayTask test hook answers unpaid by default, so the first Alipay attempt reaches the
        // failure result.
        Activity a = until(run, click(run, checkout(run, "T1305", "66.00").findViewById(AppResources.id.payAlipay)), PayResultActivity.class);
        assertNotNull(AppRunner.findText(a, "使用支付宝支付失败!"));
        // Paid is switched on only around the second checkout, and the finally block puts it back
        // so later tests see unpaid again.
        PayTask.setPaidForTest(true);
        try {
            a = until(run, click(run, checkout(run, "T1306", "66.00").findViewById(AppResources.id.payAlipay)), PayResultActivity.class);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertNotNull(AppRunner.texts(a).toString(), AppRunner.findText(a, "使用支付宝支付成功，付款金额：66.00元。"));
    }

    @Test
    public void wechatPayHandsThePrepayOrderToWechat() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        WalletTest.openedWallet(run, "13900001307");
        // WeChat pay shows no result screen here; the request handed to the WeChat API is read
        // back instead.
        click(run, checkout(run, "T1307", "55.00").findViewById(AppResources.id.weixinPay));
        PayReq req = (PayReq) WXAPIFactory.getLastRequest();
        // The prepay id comes from the server's order for T1307, and the package value is the
        // fixed WeChat pay value.
        assertEquals("wxT1307", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        // No reply reaches the page, because the WeChat result never comes back in the test.
        assertTrue(told.isEmpty());
    }

    @Test
    public void financeH5PageOpensFromMyTabAndAnswersThePage() throws Exception {
        AppRunner run = AppRunner.start().laterRun();
        until(run, WalletTest.openWallet(run, "13900001308"), com.quavanor.xllc.ddqb.ui.dredge.DreadeHomeActivity.class).finish();
        Activity main = run.current();
        // The finance entry on the main screen opens XllcHomeActivity, whose web view loads the
        // finance page.
        Activity a = until(run, click(run, main.findViewById(R.id.finance)), XllcHomeActivity.class);
        com.quavanor.xllc.sdk.views.jsbridge.BridgeWebView web = a.findViewById(com.quavanor.xllc.sdk.R.id.home_wv);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must carry the session token and the app flag.
        assertTrue(url, url.contains("token=") && url.contains("app=true"));
        Object bridge = shadowOf(web).getJavascriptInterface("XllcJsBridge");
        // send(handler, data, callbackId) is what the injected script calls, so the test calls it
        // the same way.
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true); // the page's side of the bridge: what the injected js calls
        send.invoke(bridge, "getVersion", "", "cb_1");
        settle(run);
        // The answer comes back as evaluated JavaScript that names the callback id.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb_1") && js.contains("version"));
        // a silent login with a wrong code fails, whoever was logged in before
        send.invoke(bridge, "implicitLogin", "{\"mobile\":\"13900001308\",\"code\":\"000000\"}", "cb_2");
        settle(run);
        js = shadowOf(web).getLastEvaluatedJavascript();
        // The JSON answer sits inside a JavaScript string, so its quotes appear backslash-escaped.
        assertTrue(js, js.contains("cb_2") && js.contains("\\\"code\\\":\\\"-1\\\""));
        send.invoke(bridge, "exitFinancialHome", "", "");
        settle(run);
        // exitFinancialHome closes the finance screen.
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The logged-in user's H5 page asks the app to pay an order ("pay" bridge handler); the checkout shows. */
    private Activity checkout(AppRunner run, String orderId, String amount) {
        // The page is the test server's order page, opened in the app's own web screen.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.URL_KEY, AppRunner.server.url() + "/h5/order");
        Activity web = run.launch(page);
        BridgeWebView view = web.findViewById(R.id.webview);
        // Acts as the page calling the "pay" handler with the order's JSON; each answer from the
        // app is appended to told.
        view.dispatchFromPage("pay", "{\"orderId\":\"" + orderId + "\",\"amount\":\"" + amount
                + "\",\"subject\":\"看房服务\",\"payTo\":\"多多好房\",\"body\":\"看房服务费\",\"accountId\":\"1\"}", told::add);
        // settle runs the handler first, then until waits for the pay-way screen.
        return until(run, settle(run), SelectPayWayActivity.class);
    }
}
