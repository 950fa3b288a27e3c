// Stand-in for the JsBridge library's WebView: a small working replacement. It keeps the handlers that
// the app registers by name; the page's calls into Java come in through dispatchFromPage (a test, in the
// page's place, calls a handler by name with data and gets the handler's answer through its callback).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();

    /**
     * Unlike the JsBridge library, whose constructors install its own WebViewClient to receive the
     * page's calls, these set nothing up, so only dispatchFromPage reaches the handlers.
     */
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** The app's own client for page events; the bridge itself needs none here. */
    public void setCustomWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    /**
     * A call from the page: runs the handler registered under handlerName with data, its answer going to
     * function. Returns false when no handler has that name.
     */
    public boolean dispatchFromPage(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }
}
