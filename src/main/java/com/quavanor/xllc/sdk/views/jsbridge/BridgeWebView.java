/*
 * A WebView with a two-way message bridge to page script. init enables JavaScript, exposes a
 * BridgeJsInterface and sets a client that injects BRIDGE_JS after each page load. Page calls
 * arrive at handleMessage, which picks a registered JsHandler or the default and gives it a
 * JsResponseCallback that answers through sendResponse. Native calls leave through callHandler,
 * which stores the callback under a generated id until handleResponse removes it and runs it.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带JS桥的WebView。页面加载完成后注入 window.WebViewJavascriptBridge：
 * H5 用 callHandler(name, data, callback) 调用 registerHandler 注册的native处理器，
 * native 用 callHandler 调用H5 registerHandler 注册的方法。
 */
public class BridgeWebView extends WebView {

    /**
     * 注入页面的js接口名
     */
    static final String INTERFACE_NAME = "XllcJsBridge";

    /**
     * The early return keeps a second injection on the same page from replacing the bridge and its
     * pending callbacks. Data always crosses as strings: objects are JSON-stringified and null
     * becomes an empty string. Page callbacks get ids built from cb_, a counter and the current
     * time. A WebViewJavascriptBridgeReady event is dispatched once the object exists.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function str(d){return d==null?'':(typeof d=='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(callback){id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "window." + INTERFACE_NAME + ".send(name,str(data),id);},"
            + "send:function(data,callback){this.callHandler('',data,callback);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handleMessageFromNative:function(name,data,id){var h=handlers[name];if(!h){return;}"
            + "h(data,function(r){if(id){window." + INTERFACE_NAME + ".response(id,str(r));}});}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);"
            + "})();";

    /**
     * Keyed by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<String, JsHandler>();
    /**
     * Keyed by native_cb_ ids; an entry is removed when its reply arrives and stays if the page
     * never answers.
     */
    private final Map<String, JsCallback> responseCallbacks = new HashMap<String, JsCallback>();
    /**
     * Starts as DefaultJsHandler, which answers unknown names with an empty string; after
     * setDefaultHandler(null), unknown names get no reply.
     */
    private JsHandler defaultHandler = new DefaultJsHandler();
    /**
     * Pre-incremented when building ids, so the first native callback id is native_cb_1.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Registered in the constructor, before any page loads, so the injected script can reach
        // window.XllcJsBridge.
        addJavascriptInterface(new BridgeJsInterface(this), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * H5调用未注册的名称时使用
     */
    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        // A null handler is ignored rather than stored.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * 调用H5注册的方法，H5的返回值交给callback
     */
    public void callHandler(String handlerName, String data, JsCallback callback) {
        // An empty id tells the page not to reply, because the script responds only when the id is
        // non-empty.
        String callbackId = "";
        if (callback != null) {
            callbackId = "native_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
        }
        // Each argument is a JSON-quoted string literal, so quotes or newlines in the data cannot
        // break the script. The leading check makes the call do nothing before the bridge is
        // injected, and a callback stored for it then never fires.
        evaluateJavascript("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(data == null ? "" : data) + ","
                + JSONObject.quote(callbackId) + ");", null);
    }

    /**
     * H5调用native：交给对应处理器，结果回传到H5的callbackId
     */
    void handleMessage(String handlerName, String data, final String callbackId) {
        // Looks up by name and falls back to defaultHandler; with neither, the message is dropped
        // without a reply.
        JsHandler handler = handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        JsCallback callback = null;
        // A page call without a callback sends an empty id, so the handler gets a null callback
        // and must check for it.
        if (callbackId != null && callbackId.length() != 0) {
            callback = new JsResponseCallback(this, callbackId);
        }
        handler.handle(data, callback);
    }

    /**
     * H5对native调用的返回
     */
    void handleResponse(String callbackId, String data) {
        // remove makes each callback fire at most once; unknown or repeated ids are ignored.
        JsCallback callback = responseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onResult(data);
        }
    }

    /**
     * 把结果回传给H5
     */
    void sendResponse(String callbackId, String data) {
        // A reply follows a page call that came through the injected bridge, so the bridge is
        // assumed present; null data is sent as an empty string.
        evaluateJavascript("window.WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(data == null ? "" : data) + ");", null);
    }
}
