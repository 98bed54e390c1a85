/*
 * Sends business logs for the device-add flow and stamps each record with shared static state: a
 * flow id and the current device serial, model and version. createBid should run before the first
 * record, or records carry whatever bid holds, which is null at first. Device fields set by
 * setDeviceConfigPrama stay in place across calls until they are replaced. Every overload ends in
 * sceneLog(String, int, String), which ignores an empty operation type, writes an error-level
 * local line and hands a SceneOperationLogInfo with business type "device_add" to OblatixLog.
 */
package com.videogo.add.log;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.add.DeviceConfigPrama;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.util.LogUtil;

import java.util.UUID;

/**
 * 设备添加流程业务日志埋点
 */
public class AddOblatixSceneLog {

    public static final String TAG = AddOblatixSceneLog.class.getName();

    public static String bid;

    public static String deviceId;
    public static String deviceType;
    public static String deviceVersion;

    public static String generateUuid(){
        // A UUID string has 36 characters including 4 hyphens, so removing the hyphens leaves 32
        // and the cut to 32 keeps all of them.
        String bid = UUID.randomUUID().toString();
        if (bid != null){
            bid = bid.replace("-", "");
            if (bid.length() > 32){
                bid = bid.substring(0, 32);
            }
        }
        return bid;
    }
    /**
     * 创建流程bid
     */
    public static void createBid(){
        bid = generateUuid();
    }
    /**
     * 获取流程bid
     */
    public static String getBid(){
        return bid;
    }

    /**
     * 结束设备添加业务日志
     */
    public static void sceneComplete(){
        EzvizSceneLog.sceneComplete("device_add");
    }

    public static void sceneError(SceneErrorLogInfo sceneErrorLogInfo){
        // Passing null keeps whatever device fields an earlier call set.
        sceneError(sceneErrorLogInfo, null);
    }

    public static void sceneLog(SceneOperationLogInfo sceneOperationLogInfo){
        // Only the operation type is used, so no code or description is logged.
        sceneLog(sceneOperationLogInfo.operationType);
    }

    public static void setDeviceConfigPrama(DeviceConfigPrama deviceConfigPrama){
        if (deviceConfigPrama != null){
            deviceId = deviceConfigPrama.getDeviceId();
            deviceType = deviceConfigPrama.getDeviceType();
            deviceVersion = deviceConfigPrama.getDeviceVersion();
        }
    }

    public static void sceneError(SceneErrorLogInfo sceneErrorLogInfo, DeviceConfigPrama deviceConfigPrama){
        setDeviceConfigPrama(deviceConfigPrama);

        // For example, "102" is logged as code 102 and added to the type, while an empty or
        // non-numeric code stays 0, which adds nothing.
        int errorCode = 0;
        if (!TextUtils.isEmpty(sceneErrorLogInfo.errorCode)){
            try {
                errorCode = Integer.valueOf(sceneErrorLogInfo.errorCode);
            } catch (Exception e){
                // a non-numeric code is logged as 0
            }
        }
        sceneLog(sceneErrorLogInfo.operateType, errorCode, sceneErrorLogInfo.errorDesc);
    }

    public static void sceneLog(String operationType){
        // -1 marks "no code", so the operation type is logged without a suffix.
        sceneLog(operationType, -1);
    }

    public static void sceneLog(String operationType, int errorCode){
        sceneLog(operationType, errorCode, "");
    }

    public static void sceneLog(String operationType, String desc){
        sceneLog(operationType, -1, desc);
    }

    public static void sceneLog(String operationType, int errorCode, String desc){
        if (TextUtils.isEmpty(operationType)){
            return;
        }
        LogUtil.errorLog(TAG, operationType + ":" + errorCode + ":" + desc);
        SceneOperationLogInfo sceneOperationLogInfo = SceneOperationLogInfo.builder().build();
        sceneOperationLogInfo.businessId = bid;
        sceneOperationLogInfo.businessType = "device_add";
        sceneOperationLogInfo.operationType = operationType;
        if (!TextUtils.isEmpty(desc)){
            sceneOperationLogInfo.desc = desc;
        }
        // Only positive codes are added to the type: ("wifi_fail", 102) becomes "wifi_fail:102",
        // while 0 and -1 leave it plain. The local line above shows the code in every case.
        if (errorCode > 0){
            sceneOperationLogInfo.operationType = operationType + ":" + errorCode;
        } else {
            sceneOperationLogInfo.operationType = operationType;
        }
        sceneOperationLogInfo.deviceSerial = deviceId;
        sceneOperationLogInfo.deviceModel = deviceType;
        sceneOperationLogInfo.deviceVersion = deviceVersion;
        OblatixLog.log(sceneOperationLogInfo);
    }
}
