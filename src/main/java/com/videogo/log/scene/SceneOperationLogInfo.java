/*
 * Holds one scene-operation report as public fields that Gson writes under the short keys in the
 * annotations, and the constructor hands SYSTEM_NAME to the CommonEvent superclass. A Builder
 * fills a single instance step by step, and build returns that same instance rather than a copy.
 */
package com.videogo.log.scene;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/**
 * One step of an operation in a business scene (a live play, a device add), as reported.
 */
public class SceneOperationLogInfo extends CommonEvent {

    public static final String SYSTEM_NAME = "app_scene_operation";

    /**
     * The Builder has no setter for businessId, businessType, deviceSerial, deviceModel or
     * deviceVersion, so these stay null unless they are assigned on the built object.
     */
    @SerializedName("bid")
    public String businessId;
    @SerializedName("btype")
    public String businessType;
    @SerializedName("otype")
    public String operationType;
    @SerializedName("ocategory")
    public String operateCategory;
    @SerializedName("ostatus")
    public String operationStatus;
    @SerializedName("oid")
    public String operateId;
    @SerializedName("tid")
    public String traceId;
    @SerializedName("extra")
    public String extra;
    @SerializedName("desc")
    public String desc;
    @SerializedName("dsn")
    public String deviceSerial;
    @SerializedName("dmodel")
    public String deviceModel;
    @SerializedName("dversion")
    public String deviceVersion;

    public SceneOperationLogInfo() {
        super(SYSTEM_NAME);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SceneOperationLogInfo info = new SceneOperationLogInfo();

        /**
         * A null scene leaves both the type and the category null on a new builder; it does not
         * throw.
         */
        public Builder sceneInfo(SceneInfo sceneInfo) {
            if (sceneInfo != null) {
                info.operationType = sceneInfo.getSceneName();
                info.operateCategory = sceneInfo.getOperateCategory();
            }
            return this;
        }

        public Builder operationStatus(SceneOperate operate) {
            // Stores the enum's wire value, so SceneOperate.FAIL becomes "fail"; null clears the
            // status.
            info.operationStatus = operate == null ? null : operate.getValue();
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

        public Builder extra(String extra) {
            info.extra = extra;
            return this;
        }

        public Builder desc(String desc) {
            info.desc = desc;
            return this;
        }

        /**
         * Any setter called after build still changes the returned entry, so use a new Builder for
         * each entry.
         */
        public SceneOperationLogInfo build() {
            return info;
        }
    }
}
