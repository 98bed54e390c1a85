/*
 * Lets code in any process ask for configs, queue mini program config resolution and update
 * account info in the mini program process. Each static entry point checks whether it is already
 * in that process; if so it calls ConfigTaskManager or YsmpConfig directly. Otherwise it moves to
 * YsmpThreadPool, blocks in ensureBound until the binder connects, and calls the shared service
 * proxy. Both the binder and ensureBound wait by sleeping for Long.MAX_VALUE until a callback
 * interrupts them. onCreate is routed through the HookLifeCycle aspect.
 */
package com.videogo.ysmp.core;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.videogo.hook.HookLifeCycle;
import com.videogo.ysmp.IYsmpService;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.YsmpThreadPool;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.config.ConfigTaskManager;
import com.videogo.ysmp.data.http.model.ConfigRequestParamModel;
import com.videogo.ysmp.util.LogUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class YsmpService extends Service {

    /**
     * onCreate join point descriptor, filled once by ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static final String 小程序进程服务_YSMP_SERVICE = "小程序进程服务YsmpService";
    /**
     * Main-looper handler, used to hand cross-process config results to callers and to post
     * delayed config resolution.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Proxy shared by all callers in a client process; it is null until ServiceConnection sets it
     * and is cleared again on disconnect.
     */
    public static IYsmpService service;

    /**
     * Returned by onBind, and its methods run on binder threads inside the mini program process.
     */
    public final IYsmpService.Stub binder = new IYsmpService.Stub() {

        @Override
        public String getConfig(String configKey, String account, String uuid) throws RemoteException {
            // The one-element array lets the callback store its result. If no result has arrived
            // yet, this binder thread sleeps until either callback interrupts it. On failure the
            // result stays null, and the client side then calls onFail.
            String[] result = new String[]{null};
            Thread thread = Thread.currentThread();
            ConfigTaskManager.getInstance().getConfig(configKey, account, uuid, new Callback<String>() {
                @Override
                public void onSuccess(String s) {
                    result[0] = s;
                    thread.interrupt();
                }

                @Override
                public void onFail(String s) {
                    thread.interrupt();
                }
            });

            if(result[0] == null){
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException ignored) {
                }
            }

            return result[0];
        }

        @Override
        public void resolveMiniProgramConfigs(List<ConfigRequestParamModel> params) throws RemoteException {
            // Returns at once, and ConfigTaskManager resolves the configs on the main thread 10 ×
            // 1000 ms, that is 10 seconds, later.
            getMainHandler().postDelayed(() -> ConfigTaskManager.getInstance().resolveMiniProgramConfigs(params), 10 * 1000);
        }

        @Override
        public void updateAccountInfo(String account, String name, String avatar, String token, String deviceUuid) throws RemoteException {
            YsmpConfig ysmpConfig = YsmpConfig.getInstance();
            ysmpConfig.setAccountInfo(account, name, avatar, token, deviceUuid);
        }
    };

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Synchronized, so concurrent callers queue here, and a caller skips binding while the proxy
     * is already set. The waiting flag makes sure the caller thread is interrupted at most once,
     * by whichever of connect or disconnect comes first.
     */
    public static synchronized void ensureBound(){
        if(service == null){
            Application application = YsmpConfig.getInstance().getApplication();
            Intent intent = new Intent(application, YsmpService.class);
            Thread callerThread = Thread.currentThread();
            AtomicBoolean waiting = new AtomicBoolean(true);
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder iBinder) {
                    LogUtil.i(小程序进程服务_YSMP_SERVICE + "绑定Binder");
                    setService(IYsmpService.Stub.asInterface(iBinder));
                    if (waiting.getAndSet(false)) {
                        callerThread.interrupt();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtil.i(小程序进程服务_YSMP_SERVICE + "解绑Binder");
                    setService(null);
                    // Unbinding clears the old connection, so the next ensureBound makes a fresh
                    // one.
                    application.unbindService(this);
                    // 唤醒等待绑定的线程

                    if (waiting.getAndSet(false)) {
                        callerThread.interrupt();
                    }
                }
            };
            // BIND_AUTO_CREATE starts the service if it is not running.
            application.bindService(intent, connection, BIND_AUTO_CREATE);

            try {
                // Sleeps until a connection callback interrupts it; the exception clears the
                // interrupt flag and is only printed.
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void getConfig(String configKey, String account, String uuid, Callback<String> callback){
        // In another process the work goes to a pool thread, and the result is posted to the main
        // thread. Null or empty data leads to onFail, while a thrown exception goes to
        // ExceptionHandler and the callback is never called.
        if(!Ysmp.isYsmpProcess(YsmpConfig.getInstance().getApplication())){
            // 当前进程不是小程序进程，需要绑定到小程序进程的服务
            YsmpThreadPool.get().execute(() -> {
                ensureBound();
                try {
                    String data = service.getConfig(configKey, account, uuid);
                    mainHandler.post(()->{
                        if(TextUtils.isEmpty(data)){
                            callback.onFail(data);
                        }else {
                            callback.onSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    ExceptionHandler.handleException(e);
                }
            });
        }else {
            // In the mini program process ConfigTaskManager calls the callback itself.
            ConfigTaskManager.getInstance().getConfig(configKey, account, uuid, callback);
        }
    }
    // 解析配置请求请求参数
    public static void resolveMiniProgramConfigs(List<ConfigRequestParamModel> params){
        // Same process split as getConfig, with no result returned.
        if(!Ysmp.isYsmpProcess(YsmpConfig.getInstance().getApplication())){
            // 当前进程不是小程序进程，需要绑定到小程序进程的服务
            YsmpThreadPool.get().execute(() -> {
                ensureBound();
                try {
                    service.resolveMiniProgramConfigs(params);
                } catch (Exception e) {
                    ExceptionHandler.handleException(e);
                }
            });
        }else {
            ConfigTaskManager.getInstance().resolveMiniProgramConfigs(params);
        }
    }

    // 更新账户信息
    public static void updateAccountInfo(String account, String name, String avatar, String token, String deviceUuid){
        // Same process split; in the mini program process YsmpConfig is updated directly.
        if(!Ysmp.isYsmpProcess(YsmpConfig.getInstance().getApplication())){
            // 当前进程不是小程序进程，需要绑定到小程序进程的服务
            YsmpThreadPool.get().execute(() -> {
                ensureBound();
                try {
                    service.updateAccountInfo(account, name, avatar, token, deviceUuid);
                } catch (Exception e) {
                    ExceptionHandler.handleException(e);
                }
            });
        }else {
            YsmpConfig.getInstance().setAccountInfo(account, name, avatar, token, deviceUuid);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same Stub instance.
        return binder;
    }

    @Override
    public void onCreate() {
        try {
            // Hands this service and a join point to HookLifeCycle, which runs the real onCreate
            // body through the closure.
            HookLifeCycle.aspectOf().hookService(new YsmpService$AjcClosure1(new Object[]{
                    this, Factory.makeJP(ajc$tjp_0, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(小程序进程服务_YSMP_SERVICE + "销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(小程序进程服务_YSMP_SERVICE+"-onStartCommond");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns its argument so a call can set the proxy and use it in one step.
     */
    public static IYsmpService setService(IYsmpService service) {
        YsmpService.service = service;
        return service;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("YsmpService.java", YsmpService.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.videogo.ysmp.core.YsmpService", "", "", "", "void"), 175);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Gives the closure path a direct call to Service.onCreate without going through the override,
     * which would enter the hook again.
     */
    private void super$onCreate() {
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The real onCreate: the base class runs first, then the start is logged.
     */
    public static final void ajc$inlineAccessMethod$com_videogo_ysmp_core_YsmpService$com_videogo_ysmp_core_ysmpServiceAspect$performOnCreate(YsmpService service, JoinPoint joinPoint) {
        
        service.super$onCreate();
        LogUtil.i(小程序进程服务_YSMP_SERVICE+"启动成功");
    }
}
