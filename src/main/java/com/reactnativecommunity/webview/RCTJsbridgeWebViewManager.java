/*
 * Bridges an embedded web page and React Native JavaScript through a container view manager that
 * owns a single web view reference. The setDelegate command must come first: it finds the web view
 * inside the container, installs a bridge client and reloads the page. jsHander then registers
 * handler names on that client. Each page call of a handler is parked in mResponseCallbacks under
 * a fresh key and emitted as an onJSBridgeHandlerCall event. jsHanderCallBack routes the
 * JavaScript reply back by that key, while jsRNCallWebview runs script in the page.
 */
package com.reactnativecommunity.webview;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.videogo.reactnative.view.ContainerView;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class RCTJsbridgeWebViewManager extends ViewGroupManager<ContainerView> {

  public static final String TAG = RCTJsbridgeWebViewManager.class.getName();

  /**
   * Command ids are exposed by getCommandsMap and dispatched in receiveCommand, so both must
   * agree.
   */
  public static final int CONST_SETDELEGATE = 1;
  public static final int CONST_JSHANDER = 2;
  public static final int CONST_JSHANDERCALLBACK = 3;
  public static final int CONST_JSRNCALLWEBVIEW = 4;
  public ContainerView container;
  /**
   * Set only by setDelegate; the other web view commands dereference it.
   */
  public RNCWebViewManager.RNCWebView mWebview;
  public ReactContext context;

  public int containerWidth = 0;
  public int containerHeight = 0;

  public RCTJsbridgeWebViewManager(ReactContext reactContext) {
    context = reactContext;
  }

  /**
   * Of the three host lifecycle callbacks, only destroy forwards to the manager.
   */
  public LifecycleEventListener lifecycleEventListener = new LifecycleEventListener() {
    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
      destroy();
    }
  };

  @Override
  public String getName() {
    // The JavaScript side looks up this view manager under this name.
    return "RCTJsbridgeWebView";
  }

  public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Takes the view's current size rather than computing it from the left, top, right and
      // bottom arguments.
      int width = view.getWidth();
      int height = view.getHeight();
      containerWidth = width;
      containerHeight = height;
    }
  };

  @ReactMethod
  public void destroy() {
  }

  /**
   * Holds page callbacks waiting for a JavaScript reply. An entry is removed on its first reply,
   * so each key is answered at most once.
   */
  public Map<String, WVJBWebViewClient.WVJBResponseCallback> mResponseCallbacks = new HashMap<>();

  /**
   * The counter is shared by all handlers, so keys differ even for the same handler name.
   */
  private int mCallbackSeq = 0;

  private void jshander(ReadableArray args) { //注册供h5调用的handler，调用转发给js
    final String handlerName = args.getString(0);
    // Each h5 call of this handler gets its own key, so pending callbacks are kept apart.
    // This needs setDelegate to have run first, or mWebview is null.
    final int viewId = ((View) mWebview.getParent().getParent()).getId();
    WVJBWebViewClient client = (WVJBWebViewClient) mWebview.getRNCWebViewClient();
    client.registerHandler(args.getString(0), new WVJBWebViewClient.WVJBHandler() {

      @Override
      public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
        LogUtil.errorLog(TAG, "jshander callback:" + data.toString());
        // Post-increment: if handler "getInfo" is called twice starting from 0, the keys are
        // "getInfo0" and then "getInfo1".
        final String handlerKey = handlerName + (mCallbackSeq++);
        mResponseCallbacks.put(handlerKey, jsCallback);
        // The JavaScript side must echo this key in its reply for jshanderCallback to find the
        // callback.
        onJSBridgeHandlerCall(handlerName, data.toString(), handlerKey, viewId);
      }
    });
  }

  private void jsbridgeCallWebview(ReadableArray args) { //js调用h5
    LogUtil.errorLog(TAG, "jsbridgeCallWebview:" + args.toString());
    WVJBWebViewClient client = (WVJBWebViewClient) mWebview.getRNCWebViewClient();
    if (client != null) {
      // Only the second argument is read; it is run as script in the page.
      client.executeJavascript(args.getString(1));
    }
  }

  private void jshanderCallback(ReadableArray args) { //把js的处理结果回传给h5
    String message = args.getString(0);
    LogUtil.errorLog(TAG, "jshanderCallback:" + message);

    // If the message is not JSON or has no key, optString leaves this empty and the method
    // returns, leaving any stored callback in place.
    String responseKey = "";
    try {
      JSONObject jsonObject = new JSONObject(message);
      responseKey = jsonObject.optString("key");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(responseKey)) {
      return;
    }
    WVJBWebViewClient.WVJBResponseCallback responseCallback = mResponseCallbacks.remove(responseKey);
    if (responseCallback != null) {
      LogUtil.errorLog(TAG, "response.callback:" + message);
      // The whole reply message, key included, goes back to the page, not just a payload.
      responseCallback.callback(message);
    }
  }

  private void onJSBridgeHandlerCall(String method, String message, String handleId, int viewId) {
    try {
      WritableMap data = Arguments.createMap();
      data.putString("handler", method);
      data.putString("data", message);
      data.putString("key", handleId);
      // Targets the container view id captured at registration; the event name must match the
      // constant exported below.
      context.getJSModule(RCTEventEmitter.class).receiveEvent(
        viewId,
        "onJSBridgeHandlerCall",
        data
      );
    } catch (Exception e) {
      // Emit failures are only printed, so the page callback stays pending in the map.
      e.printStackTrace();
    }
  }

  private void setDelegate(RNCWebViewManager.RNCWebView view) {
    mWebview = view;

    // Handlers registered later by jsHander attach to this new client.
    mWebview.setWebViewClient(new WVJBWebViewClient(view));
    // Reloads so the page runs again with the bridge client installed.
    mWebview.reload();
  }

  @Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    Map<String, Integer> map = new HashMap<>();
    map.put("setDelegate", CONST_SETDELEGATE);
    map.put("jsHander", CONST_JSHANDER);
    map.put("jsHanderCallBack", CONST_JSHANDERCALLBACK);
    map.put("jsRNCallWebview", CONST_JSRNCALLWEBVIEW);
    return map;
  }

  @Nullable
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // registrationName maps the native event to the onJSBridgeHandlerCall prop on the JavaScript
    // side.
    return MapBuilder.<String, Object>builder()
      .put("onJSBridgeHandlerCall", MapBuilder.of("registrationName", "onJSBridgeHandlerCall"))
      .build();
  }

  @Override
  public ContainerView createViewInstance(ThemedReactContext reactContext) {
    destroy();
    // The view is built from the constructor's context, and the container field keeps only the
    // latest view; handler events carry the id of the view whose web view registered them.
    container = new ContainerView(context);
    return container;
  }

  @Override
  public void receiveCommand(ContainerView root, int commandId, @Nullable ReadableArray args) {
    LogUtil.errorLog(TAG, "receiveCommand:" + commandId + ",args:" + args);
    switch (commandId) {
      case CONST_JSHANDER:
        jshander(args);
        break;
      case CONST_SETDELEGATE:
        // Expects the root's first child to be a ReactViewGroup whose first child is the web view;
        // any other layout makes these casts throw.
        View view = root.getChildAt(0);
        ReactViewGroup viewGroup = (ReactViewGroup) view;
        RNCWebViewManager.RNCWebView webView = (RNCWebViewManager.RNCWebView) viewGroup.getChildAt(0);
        setDelegate(webView);
        break;
      case CONST_JSHANDERCALLBACK:
        jshanderCallback(args);
        break;
      case CONST_JSRNCALLWEBVIEW:
        jsbridgeCallWebview(args);
        break;
      // Unknown command ids are ignored.
      default:
        break;
    }
  }

}
