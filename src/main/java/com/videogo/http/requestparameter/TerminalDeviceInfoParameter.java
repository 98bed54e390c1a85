/*
 * Collects device identity and screen data for ad requests. Every field initializer runs in the
 * constructor, so the first getInstance call reads IMEI, Android ID, MAC, language, hardware code,
 * model, brand, screen size and density, serial number and IMSI at that moment, and the shared
 * instance keeps those values. Most readers catch failures and fall back to "" or "unknow".
 * appList is the exception: it stays "" until getAppList fills it from a cached list filtered
 * against installed packages.
 */
package com.videogo.http.requestparameter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.utils.AdDataCache;
import com.videogo.utils.AdvertisementUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TerminalDeviceInfoParameter {
	public static final String logTag = "TerminalDeviceInfoParameter";
	public static TerminalDeviceInfoParameter instance;
	public int deviceType = 1; // 设备类型
	public String idfa = ""; // 苹果设备标识
	/**
	 * Field initializers run in declaration order during construction, and several of them,
	 * including this one, call instance methods that read LocalInfo's context.
	 */
	public String imei = getImei();  // 安卓设备标识
	/**
	 * Dereferences LocalInfo's context directly with no catch, so construction needs that context
	 * to be set.
	 */
	public String androidId = PrivacyMethod.getString(LocalInfo.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);  // 安卓ID
	public String mac = AdvertisementUtil.getMacAddress();  //MAC地址
	public String language = Utils.getCurrentLangName();   //语言
	public String osVersion = Build.VERSION.RELEASE; // OS版本
	public int osType = 4; // 操作系统类型
	public String featureCode = LocalInfo.getInstance().getHardwareCode();//特征码
	public String model = getModel(); // 设备型号
	public String brand = getBrand(); // 设备厂商
	public int screenWidth = LocalInfo.getInstance().getScreenWidth();//屏幕宽
	public int screenHeight = LocalInfo.getInstance().getScreenHeight();//屏幕高
	/**
	 * Empty at construction; only getAppList writes it.
	 */
	public String appList = "";  // 手机上应用程序列表
	public String screenDensity = getScreenDensity();  // 屏幕密度
	/**
	 * Stays 0; nothing here updates it.
	 */
	public int screenOrientation = 0;  // 屏幕方向
	public String serialNum = getSerialNumber(); // 序列号
	public String imsi = getIMSI(LocalInfo.getInstance().getContext());  // 国际移动用户识别码

	/**
	 * Reads the subscriber id only below Android M or when READ_PHONE_STATE is granted. A missing
	 * permission, a null id or any exception all yield "".
	 */
	public static String getIMSI(Context context) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
				ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String subscriberId = PrivacyMethod.getSubscriberId(tm);
				return subscriberId == null ? "" : subscriberId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Lazily creates the single shared instance under a class lock. All identifier fields are
	 * captured at that moment and are not refreshed afterwards.
	 */
	public static TerminalDeviceInfoParameter getInstance() {
		if (null == instance) {
			synchronized (TerminalDeviceInfoParameter.class) {
				if (null == instance) {
					instance = new TerminalDeviceInfoParameter();
				}
			}
		}
		return instance;
	}

	/**
	 * Maps each installed package returned by PrivacyMethod.getInstalledPackages to its package
	 * name.
	 */
	private List<String> getLocalAppList() {
		//获取手机上所有已安装的应用(包括系统app)
		List<PackageInfo> applicationList = PrivacyMethod.getInstalledPackages(LocalInfo.getInstance().getContext().getPackageManager(), 0);
		List<String> appList = new ArrayList<>();

		for (PackageInfo app : applicationList) {
			appList.add(app.applicationInfo.packageName);
		}

		LogUtil.debugLog(logTag, "getLocalAppList: " + appList);

		return appList;
	}

	/**
	 * Catches Throwable so that a failing PrivacyMethod call still yields a value; an empty or
	 * null brand becomes "unknow".
	 */
	public final String getBrand() {
		String brand = "";
		try {
			brand = PrivacyMethod.brand();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return TextUtils.isEmpty(brand) ? "unknow" : brand;
	}

	/**
	 * Same handling as getBrand: any Throwable, or an empty result, gives "unknow".
	 */
	public final String getModel() {
		String model = "";
		try {
			 model = PrivacyMethod.model();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return TextUtils.isEmpty(model) ? "unknow" : model;
	}

	/**
	 * The display scale factor is formatted as a float string, so a density of 2.75 becomes
	 * "2.75".
	 */
	public final String getScreenDensity() {
		float density = LocalInfo.getInstance().getContext().getResources().getDisplayMetrics().density;
		return String.valueOf(density);
	}

	/**
	 * Reads the system property ro.serialno by calling android.os.SystemProperties.get through
	 * reflection; on any exception the result stays "".
	 */
	public final String getSerialNumber() {
		String result = "";
		Class<?> clz;
		try {
			clz = Class.forName("android.os.SystemProperties");
			Method getSerialnumber = clz.getMethod("get", String.class);
			result = (String) getSerialnumber.invoke(clz, "ro.serialno");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Keeps only the cached app names that are still installed and stores them, comma-joined, in
	 * appList. For example, cache [a, b, c] and installed [a, c, d] give "a,c", and any Throwable
	 * is swallowed.
	 */
	public String getAppList() {
		StringBuffer appListBuffer = new StringBuffer();
		try {
			List<String> cacheAppList = AdDataCache.APP_LIST.get();
			List<String> localAppList = getLocalAppList();

			LogUtil.debugLog(logTag, "cacheAppList- " + cacheAppList + "localAppList- " + localAppList);

			// Only a non-empty cache rebuilds the string, and each kept name is followed by a
			// comma.
			if (!CollectionUtil.isEmpty(cacheAppList)) {
				cacheAppList.retainAll(localAppList);
				for (String app : cacheAppList) {
					appListBuffer.append(app).append(",");
				}
				appList = appListBuffer.toString();
			}

			// Cuts the single trailing comma, so "a,c," becomes "a,c". If no cached name survives,
			// appList is "" and this step is skipped.
			if (!TextUtils.isEmpty(appList)) {
				// 将末尾的逗号去掉
				appList = appList.substring(0, appList.length() - 1);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return appList;
	}

    /**
     * 获取 devices的 imei
     * @return devices的 imei
     */
    public String getImei() {
        // Returns "" without reading anything when READ_PHONE_STATE is not granted on Android M
        // and above; null results also end as "".
        String ret = "";
        try {
            Context context = LocalInfo.getInstance().getContext();
            // 6.0 添加要动态请求权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int flag = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
				if (flag != PackageManager.PERMISSION_GRANTED) {
					return "";
				}
			}
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // From Android O onward, PrivacyMethod.getImei is used. Below O, getImei(int) is
            // called by reflection for slot 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ret = PrivacyMethod.getImei(tm);
            } else {
                ret = readImei(LocalInfo.getInstance().getContext(), 0);
            }
            // An empty result from either path falls back to getDeviceId, whose own exception is
            // caught so ret stays empty.
            if (TextUtils.isEmpty(ret)) {
                try {
                	ret = PrivacyMethod.getDeviceId(tm);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
            if (ret == null) {
                ret = "";
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Looks up getImei(int) on the TelephonyManager's runtime class and calls it for the given
     * slot. A missing method, or any other exception, yields "".
     */
    public static String readImei(Context context, int slotId)
    {
        try {
            TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonymanager.getClass().getMethod("getImei", new Class[] {Integer.TYPE});
            return (String)method.invoke(telephonymanager, new Object[] { slotId });
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

	/**
	 * appList appears here as getAppList last stored it, or "" if getAppList was never called.
	 */
	@Override
	public String toString() {
		return "TerminalDeviceInfoParameter{" +
				"deviceType=" + deviceType +
				", idfa='" + idfa + '\'' +
				", imei='" + imei + '\'' +
				", androidId='" + androidId + '\'' +
				", mac='" + mac + '\'' +
				", language='" + language + '\'' +
				", osVersion='" + osVersion + '\'' +
				", osType=" + osType +
				", featureCode='" + featureCode + '\'' +
				", model='" + model + '\'' +
				", brand='" + brand + '\'' +
				", screenWidth=" + screenWidth +
				", screenHeight=" + screenHeight +
				", appList='" + appList + '\'' +
				", screen_density='" + screenDensity + '\'' +
				", screen_orientation=" + screenOrientation +
				", serialNum='" + serialNum + '\'' +
				", imsi='" + imsi + '\'' +
				'}';
	}
}
