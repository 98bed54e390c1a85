/*
 * An AspectJ aspect whose @Around advice runs framework and library methods, such as Android,
 * Flutter, React Native, Huawei HMS, Lottie, Glide and OkHttp methods, inside a try block around
 * joinPoint.proceed(). On a Throwable, each advice prints the stack trace. Some advice then
 * rethrow when Config.LOGGING is set; the rest always swallow, and non-void ones return a fixed
 * fallback. The Flutter refresh-rate advice stores the rate in the static refreshRateFPS and
 * installs a vsync delegate that reads it on every frame. A single instance is built in the static
 * initializer and looked up through aspectOf.
 */
package com.videogo.hook;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.airbnb.lottie.LottieResult;
import com.videogo.constant.Config;
import com.videogo.util.LogUtil;

import io.flutter.embedding.engine.FlutterJNI;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

//拦截目标方法抛出的异常；Config.LOGGING 为真时部分异常继续抛出
@Aspect
public class CrashInterceptor {
    public static final String TAG = "CrashInterceptor";

    /**
     * Holds the one aspect instance. It stays null if the constructor threw, and
     * ajc$initFailureCause then keeps that Throwable.
     */
    private static CrashInterceptor ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new CrashInterceptor();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    /**
     * Returns the same instance on every call. If the static initializer failed, it throws
     * NoAspectBoundException carrying the saved cause.
     */
    public static CrashInterceptor aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.videogo.hook.CrashInterceptor", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Bound to the main looper.
     */
    public Handler mainHandler =  new Handler(Looper.getMainLooper());
    /**
     * The last rate passed to FlutterJNI.setRefreshRateFPS, in frames per second. The vsync
     * delegate reads it through getRefreshRateFPS on each frame.
     */
    public static float refreshRateFPS;
    public static float getRefreshRateFPS() {
        return refreshRateFPS;
    }
    //注入点，获取系统的刷新率
    @Around("execution(void io.flutter.embedding.engine.FlutterJNI.setRefreshRateFPS(..))")
    public void hookFlutterJNI(ProceedingJoinPoint joinPoint) {
        try {
            // The real setter runs first, so the engine gets the rate before anything below runs.
            // If proceed throws, the rate is not stored and the delegate is not installed.
            joinPoint.proceed();
            Object[] args = joinPoint.getArgs();
            if(args != null && args.length > 0){
                Object arg = args[0];
                // A first argument that is not a Float keeps the previous rate, but the log and
                // the delegate install below still run.
                if(arg instanceof Float){
                    refreshRateFPS = (float) arg;
                }
                LogUtil.d(TAG, "hookFlutterJNI setRefreshRateFPS:" + refreshRateFPS);
                // Runs on every call that has at least one argument, and installs the same final
                // delegate object each time.
                FlutterJNI.setAsyncWaitForVsyncDelegate(asyncWaitForVsyncDelegate);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Answers each engine vsync request by waiting for the next Choreographer frame and passing
     * that frame's time back with the engine's cookie.
     */
    public final FlutterJNI.AsyncWaitForVsyncDelegate asyncWaitForVsyncDelegate = new FlutterJNI.AsyncWaitForVsyncDelegate() {
        @Override
        public void asyncWaitForVsync(final long cookie) {
            Choreographer.getInstance()
                    .postFrameCallback(
                            new Choreographer.FrameCallback() {
                                @Override
                                public void doFrame(long frameTimeNanos) {
                                    // The second argument adds one frame period to the frame time.
                                    // At 60 fps, 1000000000.0/60 = 16666666.67, truncated to
                                    // 16666666 ns, so a frame at t is planned to finish at t +
                                    // 16666666.
                                    FlutterJNI.nativeOnVsync(
                                            frameTimeNanos,
                                            /*dartPlannedTime*/frameTimeNanos+(long)(1000000000.0/getRefreshRateFPS()),
                                            cookie);
                                }
                            });
        }
    };
    @Around("execution(void android.view.Display.updateDisplayInfoLocked())")
    public void hookDisplay(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                // Rethrowing the caught object unchanged keeps its original stack trace for the
                // caller.
                throw e;
            }
        }
    }
    //Android P 及以上同样在当前调用中执行
    @Around("execution(void android.content.BroadcastReceiver.onReceive(..))")
    public void hookBroadcastReceiver(final ProceedingJoinPoint joinPoint) {
        // On every API level, the receiver body runs in place before this advice returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new Runnable() {
                @Override
                public void run() {
                    try {
                        joinPoint.proceed();
                    }catch (Throwable e){
                        // Exceptions in the body are printed and dropped regardless of
                        // Config.LOGGING.
                        e.printStackTrace();
                    }
                }
            }.run();
        }else{
            // Below P the body runs directly, with the same print-and-drop handling as the
            // Runnable branch.
            try {
                joinPoint.proceed();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
    @Around("execution(boolean com.huawei.hms.common.internal.HuaweiApiManager.handleMessage(..))")
    public boolean hookHuaweiApiManager(ProceedingJoinPoint joinPoint) {
        try {
            // The cast unboxes the Boolean from proceed. On failure the advice logs and returns
            // false.
            return (boolean)joinPoint.proceed();
        }catch (Throwable e){
            LogUtil.d(TAG, "hookHuaweiApiManager handleMessage false");
            e.printStackTrace();
        }
        return false;
    }
    @Around("execution(java.lang.String com.huawei.hms.utils.Util.getAppId(..))")
    public Object hookHmsUtils(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
        // On failure the app id lookup returns an empty string to its caller instead of throwing.
        return "";
    }
    @Around("execution(void com.facebook.react.uimanager.LayoutShadowNode.setPositionValues(..))")
    public void hookLayoutShadowNode(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }
    @Around("execution(void com.facebook.react.uimanager.NativeViewHierarchyManager.manageChildren(..))")
    public void hookNativeViewHierarchyManager(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }
    @Around("execution(void com.facebook.react.uimanager.UIImplementation.dispatchViewUpdates(..))")
    public void hookUIImplementation(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }
    @Around("execution(void com.facebook.react.uimanager.NativeViewHierarchyManager.updateLayout(..))")
    public void hookNativeViewHierarchyManager_updateLayout(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(boolean com.google.android.material.appbar.ViewOffsetBehavior.onLayoutChild(..))")
    public boolean hookViewOffsetBehavior(ProceedingJoinPoint joinPoint) {
        try {
            // Unlike the other boolean advice here, which fall back to false, a failed layout
            // reports true.
            return (boolean) joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return true;
    }

    @Around("execution(void okhttp3.internal.Util.closeQuietly(..))")
    public void hookcloseQuietly(ProceedingJoinPoint joinPoint) {
        try {
            // Errors while closing are printed and never rethrown, whatever Config.LOGGING holds.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    @Around("execution(void android.media.AudioTrack.audioBuffSizeCheck(..))")
    public void hookAudioTrack(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(boolean io.flutter.plugin.platform.PlatformViewsController.checkInputConnectionProxy(..))")
    public boolean hookPlatformViewsController(ProceedingJoinPoint joinPoint) {
        try {
            // A failed proxy check logs and returns false.
            return (boolean) joinPoint.proceed();
        }catch (Throwable e){
            LogUtil.d(TAG,"hookPlatformViewsController checkInputConnectionProxy false");
            e.printStackTrace();
        }
        return false;
    }

    @Pointcut("call(public okhttp3.Request.Builder url(..))")
    public void url(){}

    @Around("execution(java.lang.String android.webkit.WebSettings.getDefaultUserAgent(..))")
    public Object hookWebSettings(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            // A failed user-agent lookup returns an empty string.
            return "";
        }
    }

    @Around("execution(void com.facebook.react.modules.core.ReactChoreographer.postFrameCallback(..))")
    public void hookReactChoreographer(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(void android.os.Handler.dispatchMessage(..))")
    public void hookHandler(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            // With Config.LOGGING off, an exception thrown while dispatching a message is printed
            // and dispatchMessage returns normally.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(java.lang.String com.amitshekhar.utils.NetworkUtils.getAddressLog(..))")
    public Object hookNetworkUtils(ProceedingJoinPoint joinPoint){
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            // Returns a fixed hint text in place of the address when building it fails.
            return "Open Localhost in your browser";
        }
    }

    @Around("execution(void com.vesdk.vebase.ToastUtils.show(..))")
    public void hookToastUtils(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(android.graphics.Bitmap com.facebook.imagepipeline.memory.BucketsBitmapPool.alloc(..))")
    public Object hookBucketsBitmapPool(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
        // Reached only when Config.LOGGING is false, so the caller gets a null Bitmap instead of
        // an allocated one.
        return null;
    }

    @Around("execution(void com.facebook.imagepipeline.request.BasePostprocessor.process(..))")
    public void hookBasePostprocessor(ProceedingJoinPoint joinPoint){
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Around("execution(void com.facebook.react.uimanager.DisplayMetricsHolder.initDisplayMetrics(..))")
    public void hookDisplayMetricsHolder(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(com.airbnb.lottie.LottieResult com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(..))")
    public Object hookLottieCompositionFactory(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
            // Without LOGGING, the exception is wrapped in a LottieResult, so the caller gets a
            // failed result rather than a thrown error.
            return new LottieResult<>(e);
        }
    }

    @Around("execution(void com.airbnb.lottie.LottieAnimationView.setCompositionTask(..))")
    public void hookLottieAnimationView_setCompositionTask(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(android.graphics.Bitmap com.airbnb.lottie.manager.ImageAssetManager.bitmapForId(..))")
    public Object hookImageAssetManager(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            return joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
        // As with the bitmap pool, a failed lookup yields null once LOGGING is off.
        return null;
    }

    @Around("execution(void com.reactnativecommunity.art.ARTSurfaceViewShadowNode.drawOutput(..))")
    public void hookARTSurfaceViewShadowNode(ProceedingJoinPoint joinPoint){
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            // Logs a marker line before the stack trace and never rethrows.
            LogUtil.d(TAG,"hookARTSurfaceViewShadowNode drawOutput error");
            e.printStackTrace();
        }
    }

    @Around("execution(void com.facebook.react.views.modal.ReactModalHostView.updateProperties(..))")
    public void hookReactModalHostView(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(void com.facebook.react.views.modal.ReactModalHostView.showOrUpdate())")
    public void hookReactModalHostView_showOrUpdate(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(int com.netease.nimlib.service.ResponseService.onStartCommand(..))")
    public int hookResponseService(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            return (int)joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
        // With LOGGING off, a failed onStartCommand returns 0 to its caller.
        return 0;
    }

    @Around("execution(void com.bumptech.glide.load.resource.gif.GifFrameLoader.loadNextFrame())")
    public void hookGifFrameLoader(ProceedingJoinPoint joinPoint){
        try {
            // GIF frame loading errors are always printed and dropped.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Around("execution(void com.facebook.react.packagerconnection.ReconnectingWebSocket.reconnect())")
    public void hookReconnectingWebSocket(ProceedingJoinPoint joinPoint){
        try {
            joinPoint.proceed();
        }catch (Throwable e){
            // Reconnect failures are logged and dropped, so reconnect returns normally.
            LogUtil.d(TAG,"hookReconnectingWebSocket reconnect false");
            e.printStackTrace();
        }
    }

    @Around("execution(boolean com.ss.android.socialbase.appdownloader.f.e.e(..))")
    public boolean hookappdownloader(ProceedingJoinPoint joinPoint){
        try {
            return (boolean) joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Falls back to false when the wrapped method throws.
        return false;
    }

    @Around("execution(void com.idlefish.flutterboost.FlutterBoost.open(..))")
    public void hookFlutterBoost(ProceedingJoinPoint joinPoint){
        try {
            // A failure to open a page is printed, and open returns normally.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Around("execution(void com.huawei.hms.support.hianalytics.HiAnalyticsClient.reportExit(..))")
    public void hookHiAnalyticsClient(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            // A failed exit report reaches the caller only when Config.LOGGING is set.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

    @Around("execution(void java.lang.System.load(..))")
    public void hookSystemLoad(ProceedingJoinPoint joinPoint){
        try {
            // A failed native library load is printed, and System.load returns normally even
            // though the library was not loaded.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Around("execution(void com.reactnativecommunity.netinfo.NetworkCallbackConnectivityReceiver.updateAndSend())")
    public void hookNetworkCallbackConnectivityReceiver(ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            // A failure while updating and sending network state is rethrown only when
            // Config.LOGGING is set.
            joinPoint.proceed();
        }catch (Throwable e){
            e.printStackTrace();
            if (Config.LOGGING){
                throw e;
            }
        }
    }

}
