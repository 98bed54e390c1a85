/*
 * The page and native code talk through WebViewJavascriptBridge messages. Handlers live in
 * messageHandlers, filled by registerHandler. A wvjbscheme URL is the trigger: the client fetches
 * the page's queue, and flushMessageQueue hands each message to dispatch. Replies return through
 * executeJavascript. The constructor turns JavaScript on, since the bridge runs in page script.
 */
package com.reactnativecommunity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.videogo.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JS 桥：网页通过 WebViewJavascriptBridge 调用原生注册的 handler，原生通过 executeJavascript
 * 向网页执行脚本。网页把消息放进队列后加载 "wvjbscheme://__WVJB_QUEUE_MESSAGE__"，客户端取出队列逐条分发，
 * handler 的应答按消息的 callbackId 回给网页。
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    private static final String SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    private final WebView webView;
    /**
     * Keyed by handler name; registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();

    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName == null || handler == null) {
            return;
        }
        messageHandlers.put(handlerName, handler);
    }

    public void executeJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every wvjbscheme URL is swallowed so the WebView never loads it. Only the queue signal
        // fetches, and its result arrives later in flushMessageQueue.
        if (url != null && url.startsWith(SCHEME + "://")) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                webView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", this::flushMessageQueue);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 分发网页队列中的消息（JSON 数组，每条含 handlerName、data、callbackId）
     */
    void flushMessageQueue(String messageQueue) {
        try {
            String json = messageQueue;
            // evaluateJavascript 返回的是 JSON 编码后的字符串
            if (json != null && json.startsWith("\"")) {
                // Wrapping the value in brackets lets JSONArray undo the quoting and escapes: the
                // text "[1]", quotes included, becomes [1].
                json = new JSONArray("[" + json + "]").getString(0);
            }
            // An empty queue, or a JavaScript null that comes back as the text null, dispatches
            // nothing.
            if (json == null || json.isEmpty() || "null".equals(json)) {
                return;
            }
            JSONArray messages = new JSONArray(json);
            // An item that is not a JSON object throws into the catch below, so the messages after
            // it are not dispatched.
            for (int i = 0; i < messages.length(); i++) {
                dispatch(messages.getJSONObject(i));
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "bad message queue: " + e.getMessage());
        }
    }

    private void dispatch(JSONObject message) {
        // Without a callbackId the handler still runs, but its reply is dropped.
        final String callbackId = message.optString("callbackId", null);
        WVJBHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            LogUtil.errorLog(TAG, "no handler for " + message.optString("handlerName"));
            return;
        }
        handler.request(message.opt("data"), new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                    // The response JSON is quoted as a JavaScript string literal, so the page's
                    // function receives it as one string argument.
                    executeJavascript("WebViewJavascriptBridge._handleMessageFromObjC(" + JSONObject.quote(response.toString()) + ");");
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, "response not sent: " + e.getMessage());
                }
            }
        });
    }
}
