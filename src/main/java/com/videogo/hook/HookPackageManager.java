/*
 * Replaces the process-wide IPackageManager with a dynamic proxy. Package-info, installed-package,
 * installed-application and installer-name queries go to PrivacyMethod, and every other call goes
 * to the real object. There are two entry points: one takes a Context and also repoints that
 * context's manager, the other works from the current ActivityThread alone. Both read the original
 * from the static ActivityThread field, build the proxy around it, then write the proxy back into
 * that field. Any reflection failure is caught and printed, and whatever was already set stays as
 * it is.
 */
package com.videogo.hook;

import android.content.Context;
import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

public class HookPackageManager {

    /**
     * Method names routed to PrivacyMethod.getPackageInfo; the plain and AsUser variants share one
     * handler. Arrays.asList gives a fixed-size list, so add or remove throws.
     */
    public static final List<String> sHookPackageInfo = Arrays.asList("getPackageInfo", "getPackageInfoAsUser");

    public static final List<String> sHookInstalledPackages = Arrays.asList("getInstalledPackages", "getInstalledPackagesAsUser");

    public static final List<String> sHookInstalledApplications = Arrays.asList("getInstalledApplications", "getInstalledApplicationsAsUser");

    /**
     * The three getters return the shared constant lists as raw List; both invocation handlers
     * look method names up through them with contains.
     */
    public static List getHookPackageInfo() {
        return sHookPackageInfo;
    }

    public static List getHookInstalledPackages() {
        return sHookInstalledPackages;
    }

    public static List getHookInstalledApplications() {
        return sHookInstalledApplications;
    }

    /**
     * Calling this twice wraps the first proxy in a second one, because the static field then
     * already holds the first proxy.
     */
    public static void hookPackageManager(Context context){
        try{
            // Asking the context for its manager first makes it build one, which also fills the
            // static field in ActivityThread, so the read below does not capture null.
            context.getPackageManager();
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field packageManagerField = activityThread.getDeclaredField("sPackageManager");
            packageManagerField.setAccessible(true);
            // The field is static, so get is given null as receiver; the instance read here is
            // captured final by the handler, and every forwarded call reaches it.
            final Object packageManagerInstance = packageManagerField.get(null);
            Class<?> iPackageManagerClazz = Class.forName("android.content.pm.IPackageManager");
            // The proxy implements only IPackageManager; a method name found in none of the lists
            // below falls through to the real manager.
            Object iPackageManagerProxy = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), new Class[] { iPackageManagerClazz }, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String methodName = method.getName();
                    // Checks run in order and the first match returns; the name sets don't
                    // overlap, so at most one applies. Matching is by name only, so every overload
                    // of a listed method goes to the same handler with its own args.
                    if (getHookPackageInfo().contains(methodName)) {
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getPackageInfo(packageManagerInstance, method, args);
                    }
                    if(getHookInstalledPackages().contains(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstalledPackages(packageManagerInstance, method, args);
                    }
                    if(getHookInstalledApplications().contains(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstalledApplications(packageManagerInstance, method, args);
                    }
                    if("getInstallerPackageName".equals(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstallerPackageName(packageManagerInstance, method, args);
                    }
                    // Unmatched methods pass through unchanged. An exception from the real manager
                    // reaches the caller as originally thrown.
                    try {
                        // args is null for methods with no parameters, which Method.invoke accepts
                        // for a zero-argument call.
                        return method.invoke(packageManagerInstance, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            });
            // The set follows the proxy's making, so any earlier failure leaves the original in place.
            // References already copied from the field keep pointing at the original.
            packageManagerField.set(null, iPackageManagerProxy);
            // The context's manager, made by the first getPackageManager call, holds the original
            // too: it is pointed at the proxy so that queries through it are routed as well.
            Object contextPackageManager = context.getPackageManager();
            // getDeclaredField searches only the concrete manager class, not its superclasses; if
            // it throws, the catch below runs with the static field already swapped and this
            // manager unchanged.
            Field mPMField = contextPackageManager.getClass().getDeclaredField("mPM");
            mPMField.setAccessible(true);
            mPMField.set(contextPackageManager, iPackageManagerProxy);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * Installs the proxy without a Context, through the ActivityThread instance held in
     * sCurrentActivityThread; if that is still null, getClass throws and the hook is skipped.
     */
    public static void hookPackageManager(){
        try
        {
            Class commClass = Class.forName("android.app.ActivityThread");
            Field mCurrentActivityThreadField = commClass.getDeclaredField("sCurrentActivityThread");
            mCurrentActivityThreadField.setAccessible(true);
            Object mCurrentActivityThreadObject = mCurrentActivityThreadField.get(null);
            Method getPackageManagerMethod = mCurrentActivityThreadObject.getClass().getDeclaredMethod("getPackageManager", new Class[0]);
            getPackageManagerMethod.setAccessible(true);

            // The returned manager, captured as packageManager, is the object every call forwarded
            // by the handler below reaches.
            final Object packageManager = getPackageManagerMethod.invoke(mCurrentActivityThreadObject, new Object[0]);

            Class classIPackageManager = Class.forName("android.content.pm.IPackageManager");
            // Uses the calling thread's context class loader, not the system loader used by the
            // Context overload; the loader must be able to see IPackageManager.
            Object packageManagerProxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[] { classIPackageManager }, new InvocationHandler()
            {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String methodName = method.getName();
                    // Same routing as the Context overload, with the captured packageManager as
                    // the target.
                    if (getHookPackageInfo().contains(methodName)) {
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getPackageInfo(packageManager, method, args);
                    }
                    if(getHookInstalledPackages().contains(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstalledPackages(packageManager, method, args);
                    }
                    if(getHookInstalledApplications().contains(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstalledApplications(packageManager, method, args);
                    }
                    if("getInstallerPackageName".equals(methodName)){
                        Log.i("HookPackageManager", "method call : " + method);
                        return PrivacyMethod.getInstallerPackageName(packageManager, method, args);
                    }
                    try {
                        return method.invoke(packageManager, args);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause hands the caller the real manager's own exception
                        // rather than the reflective wrapper.
                        throw e.getCause();
                    }
                }
            });
            Field sPackageManagerField = commClass.getDeclaredField("sPackageManager");
            sPackageManagerField.setAccessible(true);
            // sPackageManager is static, so the object passed to set is ignored. Unlike the
            // Context overload, no manager's mPM is repointed, so managers created earlier keep
            // calling the original.
            sPackageManagerField.set(mCurrentActivityThreadObject, packageManagerProxy);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
}
