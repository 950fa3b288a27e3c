/*
 * Hosts a bridge WebView that loads the url extra, adding the cached token when the SDK reports a
 * login, and registers native handlers the page calls by name. Logins started by the page go out
 * as broadcasts: login sends ACTION_REQUIRE_USER_LOGIN and may remember the target url, and
 * loginImplicit sends a mobile and code without UI. A LoginFinishReceiver, registered in initData
 * and unregistered in onDestroy, answers the page call parked in pendingCallback. onResume loads a
 * remembered url once the SDK reports a login.
 */
package com.quavanor.xllc.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.login.LoginManager;
import com.quavanor.xllc.login.model.LoginUserInfo;
import com.quavanor.xllc.common.UserPrefs;
import com.quavanor.xllc.sdk.R;
import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.api.LoginListener;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.quavanor.xllc.sdk.ui.base.BaseActivity2;
import com.quavanor.xllc.sdk.util.UrlUtils;
import com.quavanor.xllc.sdk.views.jsbridge.BridgeWebView;
import com.quavanor.xllc.sdk.views.jsbridge.DefaultJsHandler;
import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;

import java.util.HashMap;

/**
 * 理财主界面
 */
public class XllcHomeActivity extends BaseActivity2 implements LoginListener {

    public static final LoginUserInfo sharedUserInfo = new LoginUserInfo();

    private BridgeWebView webView;
    private TextView titleView;
    private ImageView backButton;

    private String url = "";

    /**
     * Set by ImplicitLoginJsHandler, then answered and cleared by LoginFinishReceiver. Only one
     * page call can wait at a time, and a newer call replaces an older one.
     */
    JsCallback pendingCallback=null;

    /**
     * Static, so a url remembered by one instance is still there for a later instance's onResume.
     */
    private static String pendingLoginUrl = null;  // 从登录回跳回来后用它来加载目标页

    private SdkCache userManager=null;

    UserPrefs loginStore;

    /**
     * 广播接收者.用于监听接收 登录的消息.
     */
    BroadcastReceiver loginReceiver = new LoginFinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_activity_xllc_home);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }

        initViews();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remembered url is used only once the SDK reports a login. Resuming without a login
        // keeps it for a later resume.
        if (pendingLoginUrl != null) {  // 是否有pending的url跳转
            if (SdkCache.getInstance().isIsLogin()) {
                url = pendingLoginUrl;
                pendingLoginUrl = null;
                // initData configures the WebView again, loads the new url, and registers the
                // handlers and the receiver again.
                initData();
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initSdkData() {
        userManager = SdkCache.getInstance();
        LoginUserInfo userInfo = LoginManager.getInstance().getImplicitLoginUserInfo(this);
        // Expects an implicit login user with a numeric user id. A null user or a non-numeric id
        // throws to the caller.
        LoginInfo loginInfo = new LoginInfo(userInfo.getToken(), Long.parseLong(userInfo.getUser_id()), userInfo.getUser_name(), userInfo.getMobile());

        OpenApiImpl.getInstance(this).initData(loginInfo);
    }

    @Override
    protected void initViews() {
        webView = (BridgeWebView) findViewById(R.id.home_wv);
        titleView = (TextView) findViewById(R.id.jr_title_tv);
        backButton = (ImageView) findViewById(R.id.jr_back_bt);
    }

    @Override
    protected void initData() {
        configureWebView();

        // 是否登录
        if (SdkCache.isIsLogin()) {
            // With a login, the token goes into a header map that UrlUtils.getOpenUrl turns into
            // the URL to load. Without one, the url is loaded as given.
            HashMap<String, String> headers = new HashMap<String, String>();

            headers.put("token", SdkCache.getInstance().getToken());

            String Url = UrlUtils.getOpenUrl(url, headers);

            webView.loadUrl(Url);
        } else {
            webView.loadUrl(url);
        }
        // 注册js回调
        registerJsHandlers();

        backButton.setOnClickListener(new BackClickListener(this));
        titleView.setOnClickListener(new ThrottledClickListener(this));

        // 注册广播Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REQUIRE_USER_LOGIN_FINISH");
        registerReceiver(loginReceiver, filter);

    }



    private void configureWebView() {
        // The bridge handlers need JavaScript enabled. Web database files go to the app's private
        // database directory.
        webView.setDefaultHandler(new DefaultJsHandler());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String databasePath = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new TitleChromeClient(this));
    }

    /**
     * 注册js接口
     */
    public void registerJsHandlers() {
        //退出webview
        webView.registerHandler("exitFinancialHome", new ExitJsHandler(this));

        webView.registerHandler("test", new TestJsHandler(this));

        webView.registerHandler("login", new LoginJsHandler(this));
        //返回城市
        webView.registerHandler("getLocation", new CityJsHandler(this));

        // 静默登录
        webView.registerHandler("implicitLogin", new ImplicitLoginJsHandler(this));
        //apk版本号
        webView.registerHandler("getVersion", new VersionJsHandler(this));

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * javacall登录功能
     */
    @Override
    public void login(String url) {
        // Only a target on the same host as the current page is remembered for reloading after
        // login. Any other target still sends the login broadcast, but nothing is remembered.
        if (isSameHost(url)) {
            pendingLoginUrl = url;
        }
        sendBroadcast(new Intent("ACTION_REQUIRE_USER_LOGIN"));
    }

    private boolean isSameHost(String target) {
        if (target == null || url == null) {
            return false;
        }
        // Hosts are compared ignoring case, so hosts m.site and M.SITE match. A null url, or a
        // current url with no host, never matches.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * javacall获取用户定位
     */
    @Override
    public void getLocation() {
    }

    /**
     * javacall静默登录
     *
     * @param mobile 手机号码
     * @param AuthKey 验证码
     */
    @Override
    public void loginImplicit(String mobile, String AuthKey) {
        // The mobile and code travel as the LOGIN_MOBILE and LOGIN_CODE extras. The outcome comes
        // back as the login finish broadcast handled by LoginFinishReceiver.
        Intent authorizeIntent = new Intent("ACTION_REQUIRE_USER_LOGIN_WITHOUTUI");
        authorizeIntent.putExtra("LOGIN_MOBILE", mobile);
        authorizeIntent.putExtra("LOGIN_CODE", AuthKey);

        sendBroadcast(authorizeIntent);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown;
        // The first back press is consumed and sent to the page as a back call whose reply is
        // dropped, so leaving is up to the page, for example through exitFinancialHome. Key
        // repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            webView.callHandler("back", null, new EmptyJsCallback(this));
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }
}
