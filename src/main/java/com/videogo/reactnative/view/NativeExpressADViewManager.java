/*
 * Shows one native express ad from the com.qq.e ad library inside a ContainerView and passes the
 * ad's callbacks to JavaScript as direct events, as the React view RCTExpressADView. The manager
 * is also the ad load listener. refreshAd builds a NativeExpressAD from the appId and posId props
 * and asks for one ad, and onADLoaded puts the returned view into the container. After each prop
 * update transaction the cached size is reset and the ad is reloaded. The layout listener then
 * renders the ad again each time the container's size changes. Every view this manager creates
 * shares one set of container, ad-view and id fields, so each new view instance replaces the
 * previous one's state.
 */
package com.videogo.reactnative.view;

import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class NativeExpressADViewManager extends SimpleViewManager<ContainerView> implements NativeExpressAD.NativeExpressADListener {
    public static final String REACT_CLASS = "RCTExpressADView";
    public static final String TAG = REACT_CLASS;
    public NativeExpressAD nativeExpressAD;
    /**
     * The ad view now shown. onADLoaded destroys and replaces it, and destroy sets it to null,
     * which also stops the layout listener from rendering.
     */
    public NativeExpressADView nativeExpressADView;
    /**
     * The constructor's context. It builds the ad loader and the container and sends the JS
     * events; the themed context is not used for these.
     */
    public ReactContext context;
    /**
     * The view returned by the latest createViewInstance. Every emitted event targets its view id.
     */
    public ContainerView container;
    /**
     * The size the ad was last rendered at. Zero means nothing has been rendered for the current
     * prop transaction, so the next layout with a positive size forces a render.
     */
    public int containerWidth = 0;
    public int containerHeight = 0;
    public ThemedReactContext reactContext;
    /**
     * Both ids stay empty strings until JavaScript sets the posId and appId props.
     */
    public String posId = "";
    public String appId = "";
    public static final String POS_ID = "posId";
    public static final String APP_ID = "appId";

    /**
     * Renders the ad again only when the size differs from the cache, both sides are positive and
     * an ad is loaded. Example: after a transaction the cache is 0x0 and layout reports 1080x600,
     * so the cache becomes 1080x600 and setAdSize and render run. A second layout at 1080x600 does
     * nothing. With no ad loaded yet, the cache stays 0x0, so a later layout still triggers the
     * render.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int w = view.getWidth();
            int h = view.getHeight();
            Log.i(TAG, "cw:" + containerWidth + " ch:" + containerHeight + " w:" + w + " h:" + h);
            if (w != containerWidth || h != containerHeight) {
                if (w >0 && h>0) {
                    if ( nativeExpressADView != null ) {
                        containerWidth = w;
                        containerHeight = h;
                        nativeExpressADView.setAdSize(new ADSize(containerWidth, containerHeight));
                        nativeExpressADView.render();
                    }
                }
            }

        }
    };

    /**
     * Only host destroy does anything: it frees the ad view and unregisters this listener through
     * destroy.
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

    public NativeExpressADViewManager(ReactContext reactContext) {
        context = reactContext;
    }

    /**
     * 返回视频信息
     *
     * @param videoPlayer 视频播放器，可为 null
     * @return 视频状态、总时长和播放位置，播放器为 null 时返回 null
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            int state = videoPlayer.getVideoState(); // 获取视频的状态
            int duration = videoPlayer.getDuration(); // 获取视频总时长
            int position = videoPlayer.getCurrentPosition(); // 获取视频播放的位置
            // Example: state 1, duration 15000, position 3000 gives
            // "{state:1,duration:15000,position:3000}".
            return "{state:" + state + ",duration:" + duration + ",position:" + position + "}";
        }
        return null;
    }

    /**
     * 返回广告信息
     *
     * @param ad 广告视图
     * @return 标题、描述和类型，视频广告附带视频信息；无绑定数据时返回 null
     */
    private String getAdInfo(NativeExpressADView ad) {
        AdData adData = ad.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            // No comma follows patternType; the video branch adds its own separator.
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // 2 is the video pattern type
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                // With no VideoPlayer property, getVideoInfo returns null, and StringBuilder
                // appends the text "null".
                infoBuilder.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        } else {
            return null;
        }
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ContainerView createViewInstance(ThemedReactContext reactContext) {
        // Kept so that destroy can unregister the lifecycle listener from this context.
        this.reactContext = reactContext;
        // Must run before the listener is added on the next line, because destroy removes that
        // registration. It also frees the ad left over from an earlier view.
        destroy();
        reactContext.addLifecycleEventListener(lifecycleEventListener);
        if (container != null) {
            // Detaches the listener from the old container so its layouts no longer resize the
            // shared ad view.
            container.removeOnLayoutChangeListener(layoutChangeListener);
        }
        container = new ContainerView(context);
        container.addOnLayoutChangeListener(layoutChangeListener);
        return container;
    }

    @Override
    public void onAfterUpdateTransaction(ContainerView view) {
        super.onAfterUpdateTransaction(view);
        // Props are applied before this hook runs. Clearing the cached size makes the next layout
        // render the newly loaded ad, and refreshAd reads the new ids.
        containerWidth = 0;
        containerHeight = 0;
        refreshAd();
    }

    @ReactMethod
    public void destroy() {
        // The null checks make a second call do nothing.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (reactContext != null) {
            reactContext.removeLifecycleEventListener(lifecycleEventListener);
        }
    }

    @ReactMethod
    public void refreshAd() {
        // Each call replaces the loader. Results come back through this manager's onADLoaded or
        // onNoAD. An exception here is printed and swallowed, so JavaScript gets no event.
        try {
            // 1. 初始化
            nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), getAppId(), getPosId(), this);

            // 2. 视频广告选项：自动播放策略 0，静音自动播放
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            // 3. 加载 1 个广告
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            // No event is sent on failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // The code and message are only logged; the JS event carries an empty map.
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
        jsEventEmitter("onNoAD");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Exactly one ad is expected, because refreshAd asks for one. Index 0 is taken below.
        Log.i(TAG, "onADLoaded: " + adList.size());
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            // The old ad view's resources are freed before the field is overwritten.
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            // Undoes the GONE set by onADClosed, so a reloaded ad shows again.
            container.setVisibility(View.VISIBLE);
        }

        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));

        // 视频广告（类型 2）才设置媒体监听
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
        }

        // The container holds at most the current ad view.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(nativeExpressADView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
        // Render, exposure and click events are forwarded under the names exported in
        // getExportedCustomDirectEventTypeConstants.
        jsEventEmitter("onRenderSuccess");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
        jsEventEmitter("onRenderFail");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
        jsEventEmitter("onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
        jsEventEmitter("onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // Empties and hides the container without telling JavaScript. The next onADLoaded makes it
        // visible again.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        // Leaving the app and overlay changes are only logged.
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Attached only to ads of pattern type 2. It logs playback state through getVideoInfo and
     * forwards nothing to JavaScript.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };


    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each registration name equals its event name, so a JS prop such as onNoAD receives the
        // event of that name.
        return MapBuilder.<String, Object>builder()
                .put("onNoAD", MapBuilder.of("registrationName", "onNoAD"))
                .put("onRenderFail", MapBuilder.of("registrationName", "onRenderFail"))
                .put("onRenderSuccess", MapBuilder.of("registrationName", "onRenderSuccess"))
                .put("onADClicked", MapBuilder.of("registrationName", "onADClicked"))
                .put("onADExposure", MapBuilder.of("registrationName", "onADExposure"))
                .build();
    }

    /**
     * Sends an empty map to the current container's id. A failure, including a null container, is
     * printed and dropped.
     */
    public void jsEventEmitter(String eventName) {
        try {
            WritableMap eventMap = Arguments.createMap();
            context.getJSModule(RCTEventEmitter.class).receiveEvent(
                    container.getId(),
                    eventName,
                    eventMap
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAppId() {
        return appId;
    }

    private String getPosId() {
        return posId;
    }

    /**
     * Ignores the view argument and stores the id in the shared field. The next refreshAd, run
     * from onAfterUpdateTransaction, uses it.
     */
    @ReactProp(name = POS_ID)
    public void setPosID(ContainerView view, String posID) {
        posId = posID;
    }

    @ReactProp(name = APP_ID)
    public void setAppID(ContainerView view, String appID) {
        appId = appID;
    }

}
