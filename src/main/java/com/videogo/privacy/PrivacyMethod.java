/*
 * Wraps platform calls that read personal or device data, and most of them first ask isAllowed().
 * That check needs both an app context and the stored privacy-policy agreement. Before agreement a
 * wrapper returns an empty value, throws the exception the platform uses for a missing item, or,
 * for package lookups, answers only for the app's own package. Wifi connection info and the
 * installed-package list are held in static fields and reused while PRIVACY_USE_CACHE is on, until
 * clearWifiInfo or clearPackageInfo drops them, while brand, model and the storage path are stored
 * once in GlobalVariable. The Object-returning overloads take a target, a Method and arguments
 * from a hooked package manager and pass allowed calls on through forward().
 */
package com.videogo.privacy;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every read of personal or device data goes through here. Until the user has agreed to the
 * privacy policy nothing is read: the methods answer empty (null, "", 0, empty lists), and only
 * the app's own package may be looked up. Once agreed, wifi and package answers are cached
 * (while the PRIVACY_USE_CACHE switch is on) until clearWifiInfo / clearPackageInfo.
 */
public class PrivacyMethod {
    private static final String TAG = "PrivacyMethod";

    /**
     * These two caches are only read and written inside synchronized static methods, so they share
     * the class lock.
     */
    private static WifiInfo sWifiInfo;
    private static List<PackageInfo> sInstalledPackages;

    /** Whether the user agreed to the privacy policy. */
    public static boolean isAllowed() {
        // False while no context is set yet. Calls made that early answer empty even if the user
        // has already agreed.
        Context context = LocalInfo.getInstance().getContext();
        return context != null && GlobalVariable.PRIVACY_POLICY_AGREE.get();
    }

    private static boolean useCache() {
        return GlobalVariable.PRIVACY_USE_CACHE.get();
    }

    private static void denied(String what) {
        LogUtil.infoLog(TAG, what + " not read: privacy policy not agreed");
    }

    /** For the hooked package manager: an exception of the real manager reaches the caller as thrown. */
    private static Object forward(Object packageManager, Method method, Object[] args) throws Exception {
        try {
            // A failing call arrives wrapped by reflection. The real cause is rethrown so callers
            // of the hooked manager see what the platform threw.
            return method.invoke(packageManager, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            // Only reached when the cause is neither an Exception nor an Error, for example when
            // it is null.
            throw e;
        }
    }

    /**
     * Synchronized with getConnectionInfo, so a clear cannot land between its check and its store.
     */
    public static synchronized void clearWifiInfo() {
        sWifiInfo = null;
    }

    public static synchronized void clearPackageInfo() {
        sInstalledPackages = null;
    }

    // ---- device

    public static String brand() {
        return cachedBuild(GlobalVariable.BUILD_BRAND, Build.BRAND);
    }

    public static String model() {
        return cachedBuild(GlobalVariable.BUILD_MODEL, Build.MODEL);
    }

    /**
     * Before agreement this logs the variable id, answers "" and stores nothing. Once agreed, the
     * first value is stored and returned from then on, even if the passed value later differs.
     */
    private static String cachedBuild(GlobalVariable<String> variable, String value) {
        if (!isAllowed()) {
            denied(String.valueOf(variable.getId()));
            return "";
        }
        String cached = variable.get();
        if (cached == null) {
            variable.set(value);
            cached = value;
        }
        return cached;
    }

    @SuppressWarnings("deprecation")
    public static String serial() {
        if (!isAllowed()) {
            denied("serial");
            return "";
        }
        return Build.SERIAL;
    }

    public static String getSerial() {
        if (!isAllowed()) {
            denied("serial");
            return "";
        }
        try {
            // Without the phone-state permission the platform throws SecurityException, which
            // becomes Build.UNKNOWN here.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceId(TelephonyManager tm) {
        // Answers null for a missing TelephonyManager, before agreement, and when the permission
        // is missing. The telephony wrappers below follow the same pattern.
        if (!isAllowed() || tm == null) {
            return null;
        }
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImei(TelephonyManager tm) {
        if (!isAllowed() || tm == null) {
            return null;
        }
        try {
            return tm.getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getMeid(TelephonyManager tm) {
        if (!isAllowed() || tm == null) {
            return null;
        }
        try {
            return tm.getMeid();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSubscriberId(TelephonyManager tm) {
        if (!isAllowed() || tm == null) {
            return null;
        }
        try {
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSimOperator(TelephonyManager tm) {
        // "" before agreement or with no manager.
        return !isAllowed() || tm == null ? "" : tm.getSimOperator();
    }

    public static int getSimState(TelephonyManager tm) {
        return !isAllowed() || tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }

    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        // Null before agreement. A SocketException from the interface itself still reaches the
        // caller.
        return !isAllowed() || networkInterface == null ? null : networkInterface.getHardwareAddress();
    }

    public static File getExternalStorageDirectory() {
        // The path is computed once and stored in GlobalVariable. Each call returns a new File for
        // it.
        String cached = GlobalVariable.EXTERNAL_STORAGE_DIRECTORY.get();
        if (cached == null) {
            cached = Environment.getExternalStorageDirectory().getAbsolutePath();
            GlobalVariable.EXTERNAL_STORAGE_DIRECTORY.set(cached);
        }
        return new File(cached);
    }

    // ---- settings, sensors, location

    public static int getInt(ContentResolver resolver, String name) throws Settings.SettingNotFoundException {
        // Before agreement this throws the same exception as a missing setting, so the caller's
        // existing catch handles both cases.
        if (!isAllowed()) {
            throw new Settings.SettingNotFoundException(name);
        }
        return Settings.Secure.getInt(resolver, name);
    }

    public static String getString(ContentResolver resolver, String name) {
        return isAllowed() ? Settings.Secure.getString(resolver, name) : null;
    }

    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        return isAllowed() && manager != null ? manager.getDefaultSensor(type) : null;
    }

    public static List<Sensor> getSensorList(SensorManager manager, int type) {
        // The fallback list from Collections.emptyList cannot be added to.
        return isAllowed() && manager != null ? manager.getSensorList(type) : Collections.<Sensor>emptyList();
    }

    public static Location getLastKnownLocation(LocationManager manager, String provider) {
        if (!isAllowed() || manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    // ---- wifi

    public static boolean isWifiEnabled(WifiManager manager) {
        return isAllowed() && manager != null && manager.isWifiEnabled();
    }

    public static synchronized WifiInfo getConnectionInfo(WifiManager manager) {
        // A missing manager is logged as denied, just like a missing agreement.
        if (!isAllowed() || manager == null) {
            denied("wifi");
            return null;
        }
        // With the cache on, the first read is kept until clearWifiInfo. With it off, every call
        // reads again and still stores the result.
        if (sWifiInfo == null || !useCache()) {
            sWifiInfo = manager.getConnectionInfo();
        }
        return sWifiInfo;
    }

    public static String getSSID(WifiInfo info) {
        // These getters accept the null that getConnectionInfo returns before agreement, and
        // answer "" or 0 in its place.
        return info == null ? "" : info.getSSID();
    }

    public static String getBSSID(WifiInfo info) {
        return info == null ? "" : info.getBSSID();
    }

    @SuppressWarnings("deprecation")
    public static String getMacAddress(WifiInfo info) {
        return info == null ? "" : info.getMacAddress();
    }

    @SuppressWarnings("deprecation")
    public static int getIpAddress(WifiInfo info) {
        return info == null ? 0 : info.getIpAddress();
    }

    public static int getRssi(WifiInfo info) {
        return info == null ? 0 : info.getRssi();
    }

    public static int getLinkSpeed(WifiInfo info) {
        return info == null ? 0 : info.getLinkSpeed();
    }

    public static int getNetworkId(WifiInfo info) {
        // -1 is also what the platform reports when there is no network.
        return info == null ? -1 : info.getNetworkId();
    }

    public static List<ScanResult> getScanResults(WifiManager manager) {
        if (!isAllowed() || manager == null) {
            // Each refusal returns a new, modifiable list.
            return new ArrayList<>();
        }
        try {
            return manager.getScanResults();
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("deprecation")
    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager manager) {
        if (!isAllowed() || manager == null) {
            return new ArrayList<>();
        }
        try {
            List<WifiConfiguration> list = manager.getConfiguredNetworks();
            // The platform may return null, which is replaced by an empty list.
            return list == null ? new ArrayList<WifiConfiguration>() : list;
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }

    // ---- packages and processes

    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // The app's own package may be looked up before agreement. Any other package throws
        // NameNotFoundException as if it were not installed.
        if (!isAllowed() && !isOwnPackage(packageName)) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        return pm.getPackageInfo(packageName, flags);
    }

    public static synchronized List<PackageInfo> getInstalledPackages(PackageManager pm, int flags) {
        if (!isAllowed()) {
            denied("installed packages");
            return new ArrayList<>();
        }
        // Same caching rule as the wifi info: while the cache is on, every caller gets the same
        // list object.
        if (sInstalledPackages == null || !useCache()) {
            sInstalledPackages = pm.getInstalledPackages(flags);
        }
        return sInstalledPackages;
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return isAllowed() ? pm.queryIntentActivities(intent, flags) : new ArrayList<ResolveInfo>();
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager manager) {
        return isAllowed() && manager != null ? manager.getRunningAppProcesses()
                : new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }

    private static boolean isOwnPackage(String packageName) {
        Context context = LocalInfo.getInstance().getContext();
        // False when no context is set yet, so early lookups of the own package are refused too.
        return context != null && context.getPackageName().equals(packageName);
    }

    /** For the hooked package manager: a package lookup, answered only for our own package until agreed. */
    public static Object getPackageInfo(Object packageManager, Method method, Object[] args) throws Exception {
        // The package name is taken from the first argument. A missing or non-String first
        // argument never counts as the own package.
        Object name = args != null && args.length > 0 ? args[0] : null;
        if (!isAllowed() && !(name instanceof String && isOwnPackage((String) name))) {
            denied("package " + name);
            // The hooked manager returns null here instead of throwing.
            return null;
        }
        return forward(packageManager, method, args);
    }

    /** For the hooked package manager: the installed packages, none until agreed. */
    public static Object getInstalledPackages(Object packageManager, Method method, Object[] args) throws Exception {
        // Before agreement the hooked call returns null, and the real manager is not called.
        if (!isAllowed()) {
            denied("installed packages");
            return null;
        }
        return forward(packageManager, method, args);
    }

    public static Object getInstalledApplications(Object packageManager, Method method, Object[] args) throws Exception {
        // Same rule as getInstalledPackages above, applied to installed applications.
        if (!isAllowed()) {
            denied("installed applications");
            return null;
        }
        return forward(packageManager, method, args);
    }

    public static Object getInstallerPackageName(Object packageManager, Method method, Object[] args) throws Exception {
        // Same rule as getInstalledPackages above, applied to the installer package name.
        if (!isAllowed()) {
            denied("installer");
            return null;
        }
        return forward(packageManager, method, args);
    }

    // ---- network and clipboard

    /** Opens a connection; nothing goes out before the user agreed. */
    public static URLConnection openConnection(URL url) throws IOException {
        if (!isAllowed()) {
            // Refusing with an IOException sends callers down their usual network-error path. The
            // URL is included in the message.
            throw new IOException("privacy policy not agreed: " + url);
        }
        return url.openConnection();
    }

    public static void setPrimaryClip(ClipboardManager clipboard, ClipData clip) {
        // A null clipboard is ignored.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
