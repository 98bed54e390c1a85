/*
 * Describes a failed scene operation as an app_scene_error event whose fields are serialized under
 * short keys, and offers a Builder that fills one instance step by step. The Builder writes
 * straight into the instance that build returns, so a later setter call wins over an earlier one
 * and over fields copied from a SceneInfo or DeviceInfo. businessId and businessType have no
 * Builder method and are left for the caller to set.
 */
package com.videogo.log.scene;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * A failed operation in a business scene, with its error code and the device it concerned.
 */
public class SceneErrorLogInfo extends CommonEvent {

    public static final String SYSTEM_NAME = "app_scene_error";

    @SerializedName("bid")
    public String businessId;
    @SerializedName("btype")
    public String businessType;
    @SerializedName("otype")
    public String operateType;
    @SerializedName("ocategory")
    public String operateCategory;
    @SerializedName("oid")
    public String operateId;
    @SerializedName("tid")
    public String traceId;
    @SerializedName("code")
    public String errorCode;
    @SerializedName("edesc")
    public String errorDesc;
    @SerializedName("dsn")
    public String deviceSerial;
    @SerializedName("dmodel")
    public String deviceModel;
    @SerializedName("dversion")
    public String deviceVersion;
    /** The super device (NVR, base station) the device is reached through, if any. */
    @SerializedName("sdsn")
    public String superDeviceSerial;
    @SerializedName("sdmodel")
    public String superDeviceModel;
    @SerializedName("sdversion")
    public String superDeviceVersion;

    public SceneErrorLogInfo() {
        super(SYSTEM_NAME);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Created once per Builder; every call to build returns this same instance, so using the
         * Builder afterwards changes an event already handed out.
         */
        private final SceneErrorLogInfo info = new SceneErrorLogInfo();

        /**
         * A null scene leaves both operation fields as they were; otherwise the scene name becomes
         * the operate type and the scene's category becomes the operate category.
         */
        public Builder sceneInfo(SceneInfo sceneInfo) {
            if (sceneInfo != null) {
                info.operateType = sceneInfo.getSceneName();
                info.operateCategory = sceneInfo.getOperateCategory();
            }
            return this;
        }

        public Builder operateId(String operateId) {
            info.operateId = operateId;
            return this;
        }

        public Builder traceId(String traceId) {
            info.traceId = traceId;
            return this;
        }

        /**
         * Stored as text, e.g. 404 becomes "404".
         */
        public Builder errorCode(int errorCode) {
            info.errorCode = String.valueOf(errorCode);
            return this;
        }

        public Builder errorDesc(String errorDesc) {
            info.errorDesc = errorDesc;
            return this;
        }

        /**
         * Copies serial, type (stored as the model) and version; a null device changes nothing.
         * Calling deviceSerial, deviceModel or deviceVersion after this overrides the copied
         * value.
         */
        public Builder deviceInfo(DeviceInfo deviceInfo) {
            if (deviceInfo != null) {
                info.deviceSerial = deviceInfo.getDeviceSerial();
                info.deviceModel = deviceInfo.getDeviceType();
                info.deviceVersion = deviceInfo.getVersion();
            }
            return this;
        }

        public Builder deviceSerial(String deviceSerial) {
            info.deviceSerial = deviceSerial;
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            info.deviceModel = deviceModel;
            return this;
        }

        public Builder deviceVersion(String deviceVersion) {
            info.deviceVersion = deviceVersion;
            return this;
        }

        /**
         * The super-device fields are set only through these three methods.
         */
        public Builder superDeviceSerial(String superDeviceSerial) {
            info.superDeviceSerial = superDeviceSerial;
            return this;
        }

        public Builder superDeviceModel(String superDeviceModel) {
            info.superDeviceModel = superDeviceModel;
            return this;
        }

        public Builder superDeviceVersion(String superDeviceVersion) {
            info.superDeviceVersion = superDeviceVersion;
            return this;
        }

        public SceneErrorLogInfo build() {
            return info;
        }
    }
}
