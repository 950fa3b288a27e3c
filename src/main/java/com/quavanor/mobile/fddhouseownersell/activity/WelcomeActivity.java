/*
 * Splash screen: onContentViewReady posts WelcomeRunnable after SPLASH_DELAY, and onDestroy
 * removes it so a closed splash starts nothing. The logo taps and the server dialog's dismissal
 * are handled by WelcomeClickListener and WelcomeDismissListener, each built with this activity;
 * the tap fields and final navigation methods are package-visible.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.dialog.IpSelectDialog;

/**
 * 启动页：停留片刻后，首次运行进入介绍页，否则进入主页（未选城市时先选城市）。
 * A link the app was opened with (fdd-customer://...) is handed on to the main screen.
 */
public class WelcomeActivity extends BaseActivity2 {

    /**
     * How long the splash stays, in milliseconds.
     */
    private static final long SPLASH_DELAY = 2000;

    /**
     * Taps on the logo: the first tap's time, and the taps counted after it within 30 s. The
     * count starts at 1, so a second tap within 30 s arms the server choice.
     */
    long firstClickTime = 0;
    int clickCount = 1;
    boolean multiClickTriggered = false;

    private final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can remove exactly this posted runnable.
     */
    private final Runnable startTask = new WelcomeRunnable(this);
    private IpSelectDialog ipSelectDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The hidden server choice is only offered in debuggable builds.
        if (CustomerApplication.getInstance().isDebuggable()) {
            findViewById(R.id.tv_logo).setOnClickListener(new WelcomeClickListener(this));
        }
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // The wait starts only once the content view is in place.
        handler.postDelayed(startTask, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startTask);
        super.onDestroy();
    }

    /**
     * Shows the server choice; the app goes on to the main screen when it closes.
     */
    final void handleMultiClick() {
        ipSelectDialog = new IpSelectDialog(this);
        ipSelectDialog.setOnDismissListener(new WelcomeDismissListener(this));
        ipSelectDialog.show();
    }

    /**
     * Unlike goToMain it neither checks isFinishing nor forwards a launch link.
     */
    final void goToGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        overridePendingTransition(R.anim.alphain1000, R.anim.alphaout1000);
        finish();
    }

    final void goToMain() {
        // A call after the splash has already moved on starts nothing, so the next screen cannot
        // open twice.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if (AppPrefs.getCityVo().getCityId() == 0) {// 城市未选择，应该跳转至选择城市
            intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("isStart", false);
        } else {
            // A running main screen is brought back (onNewIntent) rather than opened again.
            intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The launch link travels as the "uri" extra to whichever screen comes next,
        // ChooseCityActivity included.
        Uri uri = getIntent().getData();
        if (uri != null) {
            intent.putExtra("uri", uri);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.alphain1000, R.anim.alphaout1000);
        finish();
    }
}
