/*
 * Routes a scanned code to a screen. When the meta id names the camera decrypt screen, it reads
 * the device serial, channel, uuid, owner and caller from the parameter map, opens that screen
 * through the router and returns true. Any other meta id returns false.
 */
package com.videogo.biz;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.CameraDecryptNavigator;

import java.util.Map;

/**
 * 扫码业务相关
 */
public class ScanBiz {

    /**
     * 扫码业务相关
     * @param metaId
     * @param params
     * @param scanSource
     * @return
     */
    public static boolean dealScanBiz(String metaId,Map<String,String> params,String scanSource) {
        if ("YSCameraDecryptActivity".equals(metaId)) {
            String deviceSerial = params.get("deviceSerial");
            int channelNo = 0;
            try {
                String channel = params.get("channelNo");
                // A missing or non-numeric channel makes parseInt throw, and the empty catch
                // swallows it, so the decrypt screen opens with channel 0.
                channelNo = Integer.parseInt(channel);
            }catch (Exception e){

            }
            String uuid = params.get("uuid");
            String ownerId = params.get("userId");
            String caller = params.get("bizType");

            XRouter.getRouter().create(CameraDecryptNavigator.class).toCameraDecryptActivity(deviceSerial,channelNo,uuid,caller,ownerId);
            return true;
        }
        // False tells the caller that this meta id was not handled here.
        return false;
    }

}
