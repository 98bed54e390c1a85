/*
 * Exposes one bridge method, callMethod, through which mini program JavaScript invokes native
 * calls named by module and method. Each call is checked for its key parameters and for permission
 * through AuthHelper. It is then dispatched by reflection to a method taking (ReadableMap,
 * Callback): first on the built-in modules created in the constructor, otherwise on the extra
 * modules supplied by YsmpPackage. Replies pass through a wrapping callback, and failures become
 * error replies through ExceptionHandler.
 */
package com.videogo.ysmp.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.core.module.YsmpCommonModule;
import com.videogo.ysmp.core.module.YsmpDeviceModule;
import com.videogo.ysmp.core.module.YsmpInnerModule;
import com.videogo.ysmp.core.module.YsmpPageModule;
import com.videogo.ysmp.core.module.YsmpStorageModule;
import com.videogo.ysmp.core.module.YsmpUiModule;
import com.videogo.ysmp.util.AuthHelper;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.DebugToast;
import com.videogo.ysmp.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class YsmpBridgeModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Starts as an empty immutable list until setExtraModules replaces it. Both lookups check for
     * null before iterating.
     */
    public List<NativeModule> extraModules = Collections.emptyList();

    /**
     * Built-in modules keyed by their getName value. A built-in name shadows any extra module with
     * the same name.
     */
    public Map<String, NativeModule> modules = new HashMap<>();

    /**
     * Each class needs a public constructor taking only ReactApplicationContext, because the
     * constructor below instantiates them reflectively in this order.
     */
    public Class[] defaultJavaModules = {
            YsmpStorageModule.class,
            YsmpUiModule.class,
            YsmpCommonModule.class,
            YsmpPageModule.class,
            YsmpDeviceModule.class,
            YsmpInnerModule.class
    };

    public YsmpBridgeModule(ReactApplicationContext reactcontext) {
        super(reactcontext);
        reactcontext.addActivityEventListener(this);

        // A single try surrounds the whole loop. If one class fails to construct, the classes
        // after it are skipped and the error is only logged, while the modules already built stay
        // registered.
        try{
            Class[] constructorParamsType = new Class[]{ReactApplicationContext.class};
            for (Class javaModuleClass : defaultJavaModules) {
                Constructor<? extends BaseJavaModule> cotr = javaModuleClass.getConstructor(constructorParamsType);
                BaseJavaModule module = cotr.newInstance(reactcontext);
                modules.put(module.getName(), module);
            }
        }catch (Exception e){
            ExceptionHandler.handleException(e);
        }
    }

    public void setExtraModules(List<NativeModule> modules) {
        this.extraModules = modules;
    }

    private NativeModule getExtraModule(String moduleName) {
        if (extraModules != null) {
            for (NativeModule module : extraModules) {
                if (moduleName.equals(module.getName())) {
                    return module;
                }
            }
        }
        return null;
    }

    /**
     * Finds only methods declared directly on the extra module's class, not inherited ones.
     * Returns false when no extra module has the name, or when lookup or invocation throws; in the
     * latter case an error reply has already been sent.
     */
    private boolean handleByExtraModule(String moduleName, String methodName, ReadableMap params, Callback callback) {
        try {
            NativeModule extraModule = getExtraModule(moduleName);
            if (extraModule != null) {
                Method method = extraModule.getClass().getDeclaredMethod(methodName, new Class[]{
                        ReadableMap.class,
                        Callback.class
                });
                method.invoke(extraModule, params, callback);
                return true;
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(params, e, callback);
        }
        return false;
    }

    /**
     * Returns true even when reflection fails, because an error reply has already gone to the
     * callback. Returns false only when no built-in module has this name.
     */
    private boolean handleByInnerModule(String moduleName, String methodName, ReadableMap params,
                                        Callback callback) {
        if (modules.containsKey(moduleName)) {
            Class clazz = modules.get(moduleName).getClass();
            try{
                Method method = clazz.getDeclaredMethod(methodName,ReadableMap.class,Callback.class);
                method.invoke(modules.get(moduleName),params,callback);
                return true;
            }catch (Exception e){
                ExceptionHandler.handleException(params, e, callback);
                return true;
            }
        }
        return false;
    }

    /**
     * 寻找模块
     *
     * @param moduleName 模块名
     * @return 模块存在则返回true，否则返回false
     */
    private boolean hasModule(String moduleName) {
        if (modules.get(moduleName) != null) {
            return true;
        }
        if (extraModules != null) {
            for (NativeModule module : extraModules) {
                if (moduleName.equals(module.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void invokeMethod(String moduleName, String methodName, ReadableMap params,
                              Callback callback) {

        // 日志打印的callback
        Callback autoPrintCallback = args -> {
            try{
                printLogInfoIfNecessary(methodName, args);
                callback.invoke(args);
            }catch (Exception e){
                ExceptionHandler.handleException(e);
            }
        };

        if (!hasModule(moduleName)) {
            CallHelper.methodNotFound("native client has no module with name [" + moduleName + "] found", autoPrintCallback);
            return;
        }

        // hasModule has already confirmed the name exists. So reaching the extra-module path means
        // the name belongs to an extra module rather than a built-in one.
        if (!handleByInnerModule(moduleName, methodName, params, autoPrintCallback)) {
            handleByExtraModule(moduleName, methodName, params, autoPrintCallback);
        }

    }

    private void printLogInfoIfNecessary(String methodName, Object[] args) {
        // Logs only the first reply argument, and only when YsmpConfig reports debug mode.
        if (YsmpConfig.getInstance().isDebug()) {
            if (args != null) {
                LogUtil.d("原生回调小程序方法：" + methodName + ":" + args[0]);
            }
        }
    }

    @ReactMethod
    public void callMethod(ReadableMap params, Callback callback) {
        LogUtil.d("小程序调原生方法" + params);
        try {
            // If reading a required key throws, the outer catch passes the exception to
            // ExceptionHandler. ExceptionHandler reports a NoSuchKeyException as a parameter error
            // naming the key.
            String moduleName = params.getString("module");
            String methodName = params.getString("methodName");
            String appIdentify = params.getString("appIdentify");

            // Only the close method gets a substitute identifier (plus a debug toast) when
            // appIdentify is empty. Any other method with an empty appIdentify is rejected by the
            // check below.
            if(TextUtils.isEmpty(appIdentify) && "close".equals(methodName)){
                appIdentify = "fakeIdForDebug";
                DebugToast.show("appIdentify没有传入@陈明");
            }

            if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(methodName) || TextUtils.isEmpty(appIdentify)) {
                CallHelper.paramsError("存在关键参数为空: module:" + moduleName + "__methodName:" + methodName
                        + "__appIdentify:" + appIdentify, callback);
                return;
            }

            // Permission is checked per app, module and method before any module lookup. A
            // disallowed call therefore gets a methodNotFound reply even when the module exists.
            boolean allowed = AuthHelper.checkMethod(appIdentify, moduleName, methodName);
            if (allowed) {
                invokeMethod(moduleName, methodName, params, callback);
            } else {
                CallHelper.methodNotFound("method [" + moduleName + "." + methodName + "] is not allowed for appIdentify ["
                        + appIdentify + "]", callback);
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(params, e, callback);
        }
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this name, not by the class name.
        return "YSRNBridgeModule";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
