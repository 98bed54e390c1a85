/*
 * Gathers device, app, locale and location details into the string fields of ApplicationInfo,
 * which OblatixAdDataInstance fills on a background task and then persists. init copies the simple
 * values directly, then runs one loader per remaining field. Each loader reads
 * OblatixAdDataInstance.application, so that must be set before init runs. Most loaders catch
 * their own errors and write a field only on success, so a failed lookup usually leaves the
 * previous or default value. The OAID arrives through a callback, not a return value.
 * loadLocationInfo catches nothing, so an exception there ends init before loadAppList.
 */
package com.videogo.adsdk.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bun.miitmdid.core.JLibrary
import com.bun.miitmdid.core.MdidSdkHelper
import com.oblatix.xrouter.XRouter
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.data.model.LocationInfo
import com.videogo.privacy.PrivacyMethod
import com.videogo.util.CollectionUtil
import com.videogo.util.CommonUtils
import com.videogo.util.NetworkUtil
import com.videogo.util.RomUtils
import com.videogo.util.Utils
import com.videogo.xrouter.navigator.LocationNavigator
import java.lang.reflect.Method
import java.net.NetworkInterface
import java.util.Collections

class ApplicationInfo {
    var imei: String? = ""
    var imsi: String? = ""
    var screenDensity: String? = ""//屏幕密度
    var osVersion: String? = ""
    var screenOrientation: Int = 0
    var serialNum: String? = ""
    var language: String? = ""//语言
    var osType = 4
    var brand: String? = ""
    var model: String? = ""
    var androidId: String? = ""
    var packageName: String? = ""
    var oaId: String? = ""
    var locationInfo: String? = ""
    var appList: String? = ""
    var appName: String? = ""
    var appVersion: String? = ""
    var mac: String? = ""

    /**
     * The loaders read OblatixAdDataInstance.application, so it must be set first. Most of them
     * return early when it is null and catch their own errors.
     */
    fun init() {
        androidId = CommonUtils.getAndroidID(OblatixAdDataInstance.application);
        mac = NetworkUtil.getWifiMacAddress(OblatixAdDataInstance.application)
        language = Utils.getCurrentLangName()
        osVersion = Build.VERSION.RELEASE
        packageName = OblatixAdDataInstance.application?.packageName
        appVersion = CommonUtils.getVersionName(OblatixAdDataInstance.application)
        // The safe-call chain yields null rather than the "" default when no application is set; a
        // density of 2.75 is stored as "2.75".
        screenDensity = OblatixAdDataInstance.application?.resources?.displayMetrics?.density?.toString()
        loadOaId()
        loadImsi()
        loadImei()
        loadModel()
        loadBrand()
        loadSerialNum()
        loadAppName()
        //Mac地址在android 6.0 以上另索取
        loadMac()
        loadLocationInfo()
        loadAppList()
    }

    /**
     * 加载OAID
     */
    @Suppress("DEPRECATION")
    fun loadOaId() {

        val application = OblatixAdDataInstance.application
        try {
            // On a Samsung ROM nothing is queried and oaId keeps its current value.
            if (RomUtils.isSamsungRom()) {
                return
            }
            JLibrary.InitEntry(application)
            MdidSdkHelper.InitSdk(
                application, true
            ) { isSupported, supplier ->
                if (isSupported) {
                    oaId = supplier.getOAID()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun loadMac() {
        try {
            // Collections.list turns the Enumeration into a list so it can be iterated; only the
            // interface named wlan0, matched case-insensitively, is used.
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface?.name.isNullOrEmpty())
                    continue
                if ("wlan0".equals(networkInterface?.name, true)) {
                    val addrs = PrivacyMethod.getHardwareAddress(networkInterface)
                    val result: ByteArray = addrs
                    // An interface with no hardware address is skipped, and mac keeps its previous
                    // value.
                    if (result.isEmpty()) {
                        continue
                    }
                    val buf = StringBuilder()
                    for (b in result) {
                        // Each byte becomes two uppercase hex digits plus a colon; Formatter
                        // treats a negative byte as unsigned, so bytes 0x0A and 0xFF give
                        // "0A:FF:".
                        buf.append(String.format("%02X:", b))
                    }
                    if (buf.isNotEmpty()) {
                        // This removes the trailing colon, turning "0A:FF:" into "0A:FF".
                        buf.deleteCharAt(buf.length - 1)
                    }
                    mac = buf.toString()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun loadAppList() {
        val sb = StringBuffer()
        var appStr = ""
        try {
            val supportAppList = OblatixAdVariable.SUPPORT_APP_LIST.get()
            // toMutableList makes a new list, so retainAll below filters this copy and not the
            // cached supported list.
            val supportAppList1: MutableList<String> = supportAppList?.toMutableList() ?: mutableListOf()
            if (!CollectionUtil.isEmpty(supportAppList1)) {
                //本地已安装的APP/模拟器情况 -- app list内容需要剔除掉没有安装的模拟器包名，然后上传保留的app包名内容(可以是1个或多个)。在上传时，包名之间用逗号“,”隔开
                supportAppList1.retainAll(getLocalAppList())
                for (pkg in supportAppList1) {
                    sb.append(pkg)
                    // Every name is followed by a comma: for retained packages a and b, the result
                    // is "a,b,".
                    sb.append(",")
                }
                appStr = sb.toString()
            }
            // When no supported package is installed, appStr stays empty and the trim is skipped.
            if (!TextUtils.isEmpty(appStr)) {
                // This drops the final comma, so "a,b," becomes "a,b".
                appStr = appStr.substring(0, appStr.length - 1)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Written on every path, so a failure before the join stores an empty string instead of
        // keeping the old list.
        appList = appStr
    }

    private fun getLocalAppList(): List<String> {
        // Without an application there is nothing to query, so no supported package survives the
        // retainAll filter.
        val application = OblatixAdDataInstance.application ?: return emptyList()
        val appList = mutableListOf<String>()
        val installedPackageInfos = PrivacyMethod.getInstalledPackages(
            application.packageManager, 0
        )
        for (packageInfo: PackageInfo in installedPackageInfos) {
            appList.add(packageInfo.applicationInfo.packageName)
        }
        return appList
    }

    fun loadLocationInfo() {

        // Missing map entries become the literal text "null" through the string templates; for
        // example, an address without "district" stores "null" for it.
        val addressDetail = XRouter.getRouter().create(LocationNavigator::class.java).locationService.addressDetail
        val locationInfo1 = LocationInfo(
            "${addressDetail["country"]}",
            "${addressDetail["province"]}",
            "${addressDetail["city"]}",
            "${addressDetail["district"]}"
        )
        // The field holds the location as a JSON string, not as an object.
        locationInfo = OblatixAdDataInstance.gson.toJson(locationInfo1)
    }

    /**
     * 加载AppName
     */
    fun loadAppName() {
        try {
            val context = OblatixAdDataInstance.application ?: return
            val packageManager = context.packageManager
            val pinfo = PrivacyMethod.getPackageInfo(packageManager, context.packageName, 0)
            // getString throws when labelRes is 0 (a label given as plain text rather than a
            // resource); the catch then leaves appName unchanged.
            val labelRes = pinfo.applicationInfo.labelRes
            appName = context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载序列号
     */
    fun loadSerialNum() {
        var serial = ""
        val context = OblatixAdDataInstance.application
        try {
            // Below API 26, only the PrivacyMethod value is used and the reflective lookup below
            // is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = PrivacyMethod.serial()
                serialNum = serial
                return
            }
            // Without a context or READ_PHONE_STATE, serialNum is set to "" and not left as it
            // was.
            if ((context == null) || !(ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                serialNum = serial
                return
            }

            /***
             * Android O, Android P
             */
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            serial = get.invoke(c, "ro.serialno") as String
        } catch (e: Exception) {
            e.printStackTrace()
            serialNum = serial
            return
        }
        try {
            // The PrivacyMethod getter is used only when the property read returned an empty
            // value.
            if (TextUtils.isEmpty(serial)) {
                serial = PrivacyMethod.getSerial()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        serialNum = serial
    }

    fun loadImsi() {
        val context = OblatixAdDataInstance.application ?: return
        var imsi: String? = ""
        try {
            // Runtime permission checks apply only from API 23, so older devices query directly.
            if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imsi = PrivacyMethod.getSubscriberId(telephonyManager)
                // The local imsi shadows the field, so this. is needed; a null subscriber id is
                // stored as "".
                this.imsi = imsi ?: ""
            }
        } catch (e: Exception) {
        }
    }

    fun loadImei() {
        val context = OblatixAdDataInstance.application ?: return
        try {
            // On API 23 and up without READ_PHONE_STATE, imei is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var imei: String? = null
            if (Build.VERSION.SDK_INT < 26) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Below API 26, getImei(int) is looked up by reflection and called for slot 0; if
                // the method is missing, the outer catch leaves imei unchanged.
                val method: Method = telephonyManager
                    .javaClass
                    .getMethod("getImei", Int::class.javaPrimitiveType)
                imei = method.invoke(telephonyManager, 0) as String

            } else {
                try {
                    // An exception here is ignored, so the MEID fallback below can still run.
                    imei = PrivacyMethod.getImei(manager)
                } catch (e: Exception) {
                }
            }

            // From API 26, an empty IMEI falls back to the MEID of the same manager.
            if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    imei = PrivacyMethod.getMeid(manager)
                } catch (e: Exception) {
                }
            }
            this.imei = imei ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun loadModel() {
        var model = ""
        try {
            model = PrivacyMethod.model()
        }catch (t: Throwable){
            t.printStackTrace()
        }
        // Null, empty or failed lookups are all stored as "".
        this.model = if (!TextUtils.isEmpty(model)) model else ""
    }

    fun loadBrand() {
        var brand = ""
        try {
            brand = PrivacyMethod.brand()
        }catch (t: Throwable){
            t.printStackTrace()
        }
        this.brand = if (!TextUtils.isEmpty(brand)) brand else ""
    }
}
