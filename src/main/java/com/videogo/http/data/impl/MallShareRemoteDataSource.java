/*
 * Reports a shared mall link to the server with a signed request. reportMallShare gathers session
 * and client details, the share fields and timestamps into a key-sorted map, then builds an MD5
 * signature from it. The same values are sent through the v3 MallShareApi as a blocking call.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.MallShareApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.MallShareDataSource;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class MallShareRemoteDataSource extends BaseDataSource implements MallShareDataSource {

    public MallShareApi mMallShareApi;

    public MallShareRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        mMallShareApi = RetrofitFactory.createV3().create(MallShareApi.class);
    }

    @Override
    public void reportMallShare(String mallUrl, String ticket, long time) throws VideoGoNetSDKException {
        StringBuilder stringBuilder = new StringBuilder();
        // Request time in whole seconds; for example, 4,567 ms becomes 4. The caller's time is
        // sent separately as share_time.
        long currentTime = System.currentTimeMillis() / 1000;
        String username = GlobalVariable.USERNAME.get();
        // sign_unique is the hardware code with the caller's share time appended as text.
        String sign = LocalInfo.getInstance().getHardwareCode() + time;

        // Keys are ordered by String.compareTo, so uppercase letters sort before lowercase. The
        // signed order is appid, clientNo, clientType, clientVersion, method, netType, osVersion,
        // sessionId, share_time, share_type, share_url, sign_unique, time, user_name.
        Map<String, String> kvs = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
        kvs.put("sessionId", GlobalVariable.SESSION_ID.get());
        kvs.put("clientType", restfulBaseInfo.getClientType());
        kvs.put("osVersion", restfulBaseInfo.getOsVersion());
        kvs.put("clientVersion", restfulBaseInfo.getClientVersion());
        kvs.put("netType", restfulBaseInfo.getNetType());
        kvs.put("clientNo", restfulBaseInfo.getUmengChannel());

        kvs.put("share_time", String.valueOf(time));
        kvs.put("share_type", ticket);
        kvs.put("share_url", mallUrl);
        kvs.put("sign_unique", sign);
        kvs.put("appid", "YOUR_APP_ID");
        kvs.put("method", "sale.share.rec");
        kvs.put("time", String.valueOf(currentTime));
        kvs.put("user_name", username);

        // Signature: sorted key/value pairs followed by the mall sign code, MD5-hashed
        if (kvs.size() > 0) {
            // Key and value are joined with no separator; for example, key time with value 42 adds
            // "time42".
            for (Map.Entry<String, String> jsonToString : kvs.entrySet()) {
                stringBuilder.append(jsonToString.getKey());
                stringBuilder.append(jsonToString.getValue());
            }
            stringBuilder.append(LocalInfo.getInstance().getMallSignCode());
        }
        // The values sent must be the same ones that were signed: username, url, ticket, share
        // time, sign, app id, current time and method. Otherwise the hash no longer matches them.
        mMallShareApi.reportMallShare(username, mallUrl, ticket, time, sign, "YOUR_APP_ID", currentTime, "sale.share.rec", MD5Util.getMD5String(stringBuilder.toString())).execute();
    }

}
