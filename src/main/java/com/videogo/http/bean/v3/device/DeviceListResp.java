/*
 * Holds the device list reply that Gson fills from JSON. Because it extends BaseRespV3,
 * OblatixResponseCallBack checks its meta before callers see the data. The two lists carry device
 * and camera records, and most other fields are maps keyed by a string from the reply, each giving
 * one kind of per-device detail. The fields have no SerializedName, so each JSON key comes from
 * the field name under the naming policy in use. A key missing from the JSON leaves its field
 * null, so callers must null-check before reading a map.
 */
package com.videogo.http.bean.v3.device;

import com.google.gson.annotations.JsonAdapter;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceConnectionInfo;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceDormancyInfo;
import com.videogo.model.v3.device.DeviceFaceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceNoremindInfo;
import com.videogo.model.v3.device.DeviceSecretKeyInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.device.DeviceTtsInfo;
import com.videogo.model.v3.device.DeviceWeixinInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.OfflinePlanInfo;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.model.v3.device.ProductInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SimCardServiceInfo;
import com.videogo.model.v3.device.UpgradeExtInfo;
import com.videogo.util.GsonToJsonAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备列表请求响应
 */
public class DeviceListResp extends BaseRespV3 {
    public List<DeviceInfo> deviceInfos;
    public List<CameraInfo> cameraInfos;
    public Map<String, DeviceCloudInfo> cloudInfos;
    public Map<String, DeviceDefenceScheduleV2> defenceScheduleInfos;
    public Map<String, DeviceConnectionInfo> connectionInfos;
    public Map<String, ProductInfo> productInfos;
    public Map<String, CameraShareInfo> shareInfos;
    public Map<String, AlarmNoDisturbInfo> alarmNodisturbInfos;
    public Map<String, DeviceStatusInfo> statusInfos;
    public Map<String, DeviceStatusExtInfo> statusExtInfos;
    public Map<String, DeviceWifiInfo> wifiInfos;
    /**
     * The value is a list, so one key can carry several switch status entries.
     */
    public Map<String, List<DeviceSwitchStatusInfo>> switchStatusInfos;
    public Map<String, DeviceWeixinInfo> weixinInfos;
    public Map<String, DeviceNoremindInfo> unRemindInfos;
    /**
     * Also list-valued: a key can map to several upgrade entries.
     */
    public Map<String, List<UpgradeExtInfo>> upgradeExtInfos;
    public Map<String, DeviceSecretKeyInfo> secretKeyInfos;
    /**
     * Unlike its neighbours this field has no Infos suffix, so its JSON key is simCard.
     */
    public Map<String, SimCardServiceInfo> simCard;
    /**
     * A plain list, not keyed like the maps around it.
     */
    public List<ResourceInfo> resources;
    public Map<String, OfflinePlanInfo> offlinePlanInfos;

    /**
     * Each key maps to a list of P2P server entries.
     */
    public Map<String, List<P2PServerInfo>> p2pInfos;
    public Map<String, DeviceDormancyInfo> dormancyInfos;
    public Map<String, DeviceTtsInfo> ttsServers;
    public Map<String, DeviceFaceInfo> faceInfos;

    /**
     * Gson uses GsonToJsonAdapter for this field instead of reflecting on JSONObject, so the
     * feature data is kept as an org.json object.
     */
    @JsonAdapter(GsonToJsonAdapter.class)
    public JSONObject featureInfos;
}
