package com.videogo.restful;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.videogo.http.core.RetrofitFactory;
import com.videogo.util.NetworkUtil;

/**
 * The client facts sent with requests: client type and version, OS version, network type and the
 * distribution channel. Filled once per process by init(); the network type follows connectivity
 * changes.
 */
public class RestfulBaseInfo {
    private static volatile RestfulBaseInfo instance;

    public String clientType;
    public String clientVersion;
    public String netType;
    public String osVersion;
    public String umengChannel;

    public static RestfulBaseInfo getInstance() {
        if (instance == null) {
            synchronized (RestfulBaseInfo.class) {
                if (instance == null) {
                    instance = new RestfulBaseInfo();
                }
            }
        }
        return instance;
    }

    /** channel: the distribution channel number, null or not a number for none. */
    public void init(Context context, String channel) {
        clientType = RetrofitFactory.CLIENT_TYPE;
        osVersion = Build.VERSION.RELEASE;
        try {
            clientVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            clientVersion = null;
        }
        netType = NetworkUtil.getNetTypeName(context);
        umengChannel = !TextUtils.isEmpty(channel) && TextUtils.isDigitsOnly(channel) ? channel : "0";
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

}
