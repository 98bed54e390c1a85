/*
 * Reaches optional modules through reflection and explicit component names. It loads classes by
 * name through the application's class loader and calls their static init or Wi-Fi password
 * methods. It also starts activities or a service under this app's own package name. ARouter
 * registers it as the PluginService implementation at the route path. Each reflective call and
 * each activity or service start sits in a try block catching Throwable, so an absent module only
 * prints a stack trace, and getAutoMobileWifiPassword yields null.
 */
package com.videogo.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.xrouter.service.PluginService;

import java.lang.reflect.Method;

/**
 * 类描述：插件工具类
 */
@Route(path = "/main/PluginService", name = "PluginServic", extras = 9)
public class PluginUtils implements PluginService {
	/**
	 * 初始化HSApplication
	 */
	public static void initHSApplication(Application application) {
		// Returns silently when no class loader is available.
		ClassLoader classLoader = application.getClassLoader();
		if(classLoader == null) {
			return;
		}
		try {
			Class<?> clientInfoClass = classLoader.loadClass("com.hikistor.histor.filesmodel.HSApplication");
			// getDeclaredMethod finds only methods declared on that class itself. Invoking with a
			// null target also requires the method to be static.
			Method initMethod = clientInfoClass.getDeclaredMethod("init", Application.class);
			initMethod.invoke(null, application);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void initAutoMobileApplication(final Application application) {
		ClassLoader classLoader = application.getClassLoader();
		if(classLoader == null) {
			return;
		}
		try {
			Class<?> clientInfoClass = classLoader.loadClass("com.hikvision.automobile.AutoMobileApplication");
			// Looked up with a Context parameter. The Application passed in satisfies it because
			// Application is a Context.
			Method initMethod = clientInfoClass.getDeclaredMethod("init",Context.class);
			initMethod.invoke(null,application);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
    public void init(Context context) {
	}

	@Override
	public String getAutoMobileWifiPassword(String wifiName) {
		// Uses the context held by LocalInfo, not a parameter, so it depends on that context
		// having been set.
		ClassLoader classLoader = LocalInfo.getInstance().getContext().getClassLoader();
		if(classLoader == null) {
			return null;
		}
		String wifiPassword = null;
		try {
			Class<?> clientInfoClass = classLoader.loadClass("com.hikvision.automobile.AutoMobileApplication");
			Method getWifiPasswordMethod = clientInfoClass.getDeclaredMethod("getWifiPassword", String.class);
			// Stays null when the class or method is missing, or when the call itself returns
			// null.
			wifiPassword = (String)getWifiPasswordMethod.invoke(null, wifiName);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return wifiPassword;
	}

	@Override
	public void setAutoMobileWifiPassword(String ssid,String wifiPwd) {
		ClassLoader classLoader = LocalInfo.getInstance().getContext().getClassLoader();
		if(classLoader == null) {
			return;
		}
		try {
			Class<?> clientInfoClass = classLoader.loadClass("com.hikvision.automobile.AutoMobileApplication");
			Method setWifiPasswordMethod = clientInfoClass.getDeclaredMethod("setWifiPassword", String.class,String.class);
			setWifiPasswordMethod.invoke(null,ssid, wifiPwd);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startAutoMobileActivity(Context context) {
		try {
			Intent intent = new Intent();
			// Needed because the given context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName(context.getPackageName(),"com.hikvision.automobile.activity.AEMainActivity"));
			context.startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动视频通话器
	 */
	public static void startVideoTalkActivity(Context context) {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName(context.getPackageName(), "com.videogo.videotalk.VideoTalkActivity"));
			context.startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void getAutoMobileConnectInfo(Context context){
		// WIFI是否开启
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the service is never started and only an error is logged.
        if (!PrivacyMethod.isWifiEnabled(wifiManager)) {
            LogUtil.e("PluginUtils","getConnectInfo failed wifi disabled");
            return;
        }
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(),"com.hikvision.automobile.service.GetConnectInfoService"));
			// The component is resolved in this app's own package, so the service must be declared
			// in this app's manifest.
			context.startService(intent);
		} catch (Throwable e) {
			LogUtil.i("PluginUtils","getConnectInfo failed "+e.getMessage());
			e.printStackTrace();
		}
	}

}
