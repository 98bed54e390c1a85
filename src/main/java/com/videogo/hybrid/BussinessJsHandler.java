/*
 * Handles three JavaScript bridge calls from a web page: each posts a matching event on
 * HermesEventBus and answers the page's callback with 0. The return value tells the bridge whether
 * this handler took the call. It is true after an event is posted, and false for other method
 * names or when a face or human detection call arrives without data.
 */
package com.videogo.hybrid;

import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.eventbus.jsbridge.HumanDetectionServiceInfoEvent;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;

import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class BussinessJsHandler implements WebViewJSBridge.JsHandler {
    public static final String UPDATE_SHARE = "updateSharemng";

    public static final String FACE_SERVICE = "faceServiceInfo";

    public static final String HUMAN_DETECTION_SERVICE = "humanoidDetectionServiceInfo";

    @Override
    public boolean handle(WebViewJSBridge webViewJSBridge, String method, JSONObject data, String callback) {
        webViewJSBridge.getWebView().getContext();

        // The share update needs no payload, so it posts an empty event even when data is null.
        if (UPDATE_SHARE.equals(method)) {

            HermesEventBus.getDefault().post(new ShareServiceUpdateEvent());

            webViewJSBridge.callResponseCallback(callback, 0);

            return true;

        } else if (FACE_SERVICE.equals(method)) {

            if (data != null) {
                FaceServiceInfoEvent event = new FaceServiceInfoEvent();
                // The whole JSON payload is handed on as the event's param.
                event.param = data;

                HermesEventBus.getDefault().post(event);

                webViewJSBridge.callResponseCallback(callback, 0);
                return true;
            }

        } else if (HUMAN_DETECTION_SERVICE.equals(method)) {

            if (data != null) {
                HumanDetectionServiceInfoEvent event = new HumanDetectionServiceInfoEvent();
                event.param = data;

                HermesEventBus.getDefault().post(event);

                webViewJSBridge.callResponseCallback(callback, 0);
                return true;
            }
        }

        // Reached for unknown method names and for face or human detection calls with null data;
        // in those cases no callback is answered here.
        return false;
    }
}
