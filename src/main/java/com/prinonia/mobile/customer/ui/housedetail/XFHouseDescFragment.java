/*
 * Shows a house's description HTML in a WebView and lets a tap on any image in it open that image
 * in the picture viewer. getInstance stores a serialized HouseDetailOutOption in the arguments.
 * initViews binds the WebView, and afterViews then calls updateViews, which loads the HTML string
 * with JavaScript on and installs MyWebViewClient. When a page finishes, that client injects a
 * script giving every img an onclick handler. The handler calls the Java object exposed as
 * "imagelistner", which wraps the src in a one-item list and starts XFDynamicPictureActivity.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.ui.dynamic.XFDynamicPictureActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class XFHouseDescFragment extends AbsContentFragment{


    /**
     * Bundle key under which getInstance stores the house detail and updateViews reads it back.
     */
    static final String EXTRA_HOUSE_DETAIL = "houseDetail";

    private HouseDetailOutOption mHouseDetailOutOption;

    private View mContent;
    private WebView mDesc;


    /**
     * The detail goes into the arguments bundle rather than a field, so the framework can restore
     * it when it re-creates the fragment.
     */
    public static XFHouseDescFragment getInstance(HouseDetailOutOption houseDetail){

        XFHouseDescFragment fragment = new XFHouseDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOUSE_DETAIL, houseDetail);
        fragment.setArguments(bundle);

        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.xf_house_detail_desc_layout;
    }

    /**
     * This must run before afterViews, because updateViews dereferences mDesc without a null
     * check.
     */
    @Override
    public void initViews() {
        super.initViews();
        mContent = findViewById(R.id.contentContainer);
        mDesc = (WebView) findViewById(R.id.desc);
    }

    @Override
    public void afterViews() {
        super.afterViews();

        updateViews();
    }


    /**
     * Returns 0 until initViews has bound the WebView, and after that its laid-out height, which
     * is itself 0 before the first layout pass.
     */
    @Override
    public int getContentHeight() {
        return null == mDesc ? 0 : mDesc.getHeight();
    }


    /***********************************************************************************************
     *  UI更新
     */
    private void updateViews(){

        // The argument only exists when the fragment was built through getInstance.
        mHouseDetailOutOption = (HouseDetailOutOption) getArgument(EXTRA_HOUSE_DETAIL);


        mDesc.getSettings().setJavaScriptEnabled(true);
        // The markup is loaded from the string itself rather than fetched from a URL. Loading
        // continues after this method returns, so the client set below is in place before the page
        // callbacks run.
        mDesc.loadDataWithBaseURL("", mHouseDetailOutOption.getHouseDesc(), "text/html", "UTF-8", "");
        // The bridge name "imagelistner" must match the window.imagelistner call in the injected
        // script, or image taps do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDesc.addJavascriptInterface(new JsImageInterface(mainActivity), "imagelistner");
        }

        // Installing this client is what injects the image-click script after each page load.
        mDesc.setWebViewClient(new MyWebViewClient());
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSetting() {

        WebSettings webSettings = mDesc.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportMultipleWindows(true);

        webSettings.setGeolocationEnabled(true);


        webSettings.setAllowFileAccess(true);

        webSettings.setSaveFormData(true);

        webSettings.setSavePassword(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setBlockNetworkImage(false);

        webSettings.setBlockNetworkLoads(false);


        // Cache

        webSettings.setAppCacheEnabled(true);

        webSettings.setNeedInitialFocus(true);

        webSettings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            webSettings.setAllowContentAccess(true);

            webSettings.setEnableSmoothTransition(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            webSettings.setAllowFileAccessFromFileURLs(true);

            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        webSettings.setDefaultTextEncodingName("UTF-8");


        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        String userAgent = webSettings.getUserAgentString();

        webSettings.setUserAgentString(userAgent + " fdd(Android customermatch/"

                + AndroidUtils.getCurrentAppVersionName(getActivity()) + ")");

    }

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        mDesc.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Keeps taps on links from navigating away from the description, and wires up the image
     * handlers once each page is ready.
     */
    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks every URL as handled, so tapping a link inside the description
            // loads nothing.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again before the injection, because addImageClickListner
            // runs its script through a javascript: URL.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    // 注入js的接口
    public class JsImageInterface {
        /**
         * The context given at construction, mainActivity in updateViews, is the one used to start
         * the picture screen.
         */
        private Context context;

        /** 实例化JsImageInterface的构造函数 */
        public JsImageInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> url = new ArrayList<String>();
            url.add(img);
            XFDynamicPictureActivity.redirectTo(context, url, true);

        }
    }
}
