/*
 * Declares the device and channel data operations: adding, querying, saving and deleting devices,
 * per-group channel resources in plain, camera and AI forms, AI gather data, device settings
 * commands and status queries. @DataSource names DeviceRealmDataSource as the local class and
 * DeviceRemoteDataSource as the remote one. Many device queries and saves take DeviceFilter
 * varargs, with NO_FILTER and ALL_FILTER as ready-made sets. The two group-based getDevice
 * overloads declare GroupDeviceException, which carries the cause and the group id.
 * MethodType.WRITE marks some saves, deletes, clears, bind and defence calls, but not all:
 * saveResources, saveDeviceBatchStatus and the camera and AI resource saves are plain @Method.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.data.device.impl.DeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.ValueAddInfo;

import java.io.File;
import java.util.List;

/**
 * 设备/通道数据源接口
 */
@DataSource(local = DeviceRealmDataSource.class, remote = DeviceRemoteDataSource.class)
public interface DeviceDataSource {

    /**
     * Shared empty array for an explicit no-filter argument; like every interface field it is
     * implicitly public static final.
     */
    DeviceFilter[] NO_FILTER = new DeviceFilter[]{};

    /**
     * Holds all 28 DeviceFilter constants, but here PRODUCTS_INFO and FEATURE_INFO come after
     * STREAM_STATUS and UPGRADE_EXT while the enum declares them before, so code relying on order
     * should not treat this array as values().
     */
    DeviceFilter[] ALL_FILTER = new DeviceFilter[]{
            DeviceFilter.DEFENCE_V2, DeviceFilter.WEIXIN, DeviceFilter.CLOUD, DeviceFilter.OFFLINE,
            DeviceFilter.CONNECTION, DeviceFilter.SWITCH, DeviceFilter.STATUS, DeviceFilter.WIFI,
            DeviceFilter.STATUS_EXT, DeviceFilter.SENSITIVITY, DeviceFilter.NODISTURB_2, DeviceFilter.SHARE,
            DeviceFilter.FACE, DeviceFilter.P2P_V2, DeviceFilter.SECRET_KEY, DeviceFilter.TTS, DeviceFilter.UN_REMIND,
            DeviceFilter.DORMANCY, DeviceFilter.SHADOW_STATUS, DeviceFilter.SPECIAL_DEVICE, DeviceFilter.SWITCH_TYPE,
            DeviceFilter.DUAL_VIDEO, DeviceFilter.TRUSTEE_STATUS, DeviceFilter.STREAM_STATUS, DeviceFilter.UPGRADE_EXT,
            DeviceFilter.PRODUCTS_INFO, DeviceFilter.FEATURE_INFO, DeviceFilter.SIM_CARD
    };

    //添加设备
    @Method(MethodType.WRITE)
    DeviceInfo addDevice(String deviceSerial, String validateCode) throws VideoGoNetSDKException;

    /**
     * Query-based overload of getDevice; unlike the serial-based overloads it declares no
     * VideoGoNetSDKException, and neither do getAllDevice or the two upgrade lists below.
     */
    @Method
    List<DeviceInfo> getDevice(Query query, DeviceFilter... filters);

    /**
     * Takes no arguments and, like getUpgradeDevice below, declares no checked exception.
     */
    @Method
    List<DeviceInfo> getDownloadUpgradeDevice();

    @Method
    List<DeviceInfo> getUpgradeDevice();

    /**
     * First of four saveDevice overloads, all WRITE, ranging from one device up to a device list
     * with group type, clear flag and resources.
     */
    @Method(MethodType.WRITE)
    void saveDevice(DeviceInfo deviceInfo, DeviceFilter... filters);

    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceInfos, DeviceFilter... filters);

    /**
     * Adds an int type and a boolean clear flag to the list form; saveResources takes the same
     * type and clear pairing.
     */
    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceInfos, int type, boolean clear, DeviceFilter... filters);

    /**
     * Widest overload: passes ResourceInfo entries along with the devices, with the same type and
     * clear arguments as the overload above.
     */
    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceInfos, List<ResourceInfo> resources, int type, boolean clear,
                    DeviceFilter... filters);

    @Method
    void saveDeviceBatchStatus(List<DeviceChannelStatus> deviceBatchStatusList);

    //监控设备列表查询
    @Method
    List<DeviceInfo> getDevice(List<String> deviceSerials, int pageNo, DeviceFilter... filters) throws VideoGoNetSDKException;

    /**
     * Same lookup as the paged overload above, without pageNo.
     */
    @Method
    List<DeviceInfo> getDevice(List<String> deviceSerials, DeviceFilter... filters) throws VideoGoNetSDKException;


    //监控设备详情查询
    @Method
    DeviceInfo getDevice(String deviceSerial, DeviceFilter... filters) throws VideoGoNetSDKException;

    /**
     * @param deviceSerial 设备序列号
     * @param keyValue     配置key
     * @return 配置表key和value对
     * @throws VideoGoNetSDKException
     * @description:根据设备Id获取设备配置列表
     */
    @Method
    DeviceConfigInfo devicesConfiguration(String deviceSerial, String keyValue) throws VideoGoNetSDKException;

    //删除设备
    @Method(MethodType.WRITE)
    void deleteDevice(String deviceSerial) throws VideoGoNetSDKException;

    //乐信数据管理
    @Method
    void uploadLeXinData(String deviceSerial, String name, String value, String version) throws VideoGoNetSDKException;

    //获取设备透明通道加密密钥
    @Method
    String encryptKey(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    //设备白名单
    @Method
    void deviceWhitelist(String deviceId) throws VideoGoNetSDKException;

    /**
     * The baby machine info read pairs with the WRITE-marked saveBabyMachineInfo below; the
     * update, volume and avatar calls after it each declare VideoGoNetSDKException.
     */
    @Method
    BabyMachineInfo getBabyMachineInfo(String deviceSerial) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveBabyMachineInfo(BabyMachineInfo babyMachineInfo);

    @Method
    void updateBabyMachineInfo(String deviceSerial, String eventId, String kindergarten, String classroom, String name) throws VideoGoNetSDKException;

    /**
     * The volume is sent as the caller's int; this interface enforces no range on it.
     */
    @Method
    void setBabyMachineSongVol(String deviceSerial, int songVolume) throws VideoGoNetSDKException;

    @Method
    void uploadBabyMachineAvatar(String deviceSerial, File file) throws VideoGoNetSDKException;


    @Method
    void setCustomVoiceVolume(String deviceSerial, int channelNo, int volume) throws VideoGoNetSDKException;//设置自定义声音音量


    //配置摄像机电动窗帘启动类型
    @Method
    void configCurtainType(String deviceSerial, int curtainType) throws VideoGoNetSDKException;

    //配置摄像机电动窗帘开启方向
    @Method
    void reversalCurtainDirection(String deviceSerial) throws VideoGoNetSDKException;

    @Method
    void correctCurtainTrack(String deviceSerial) throws VideoGoNetSDKException;//窗帘轨道校准

    /**
     * Overload taking the whole DeviceInfo; both deleteDevice forms are WRITE and declare
     * VideoGoNetSDKException.
     */
    @Method(MethodType.WRITE)
    void deleteDevice(DeviceInfo deviceInfo) throws VideoGoNetSDKException;

    //数据清空
    @Method(MethodType.WRITE)
    void clearExperienceDevice();

    //通道资源相关

    //根据类型获取资源
    @Method
    List<ResourceInfo> getResources(int type);

    //根据设备序列号获取其所有通道资源
    @Method
    List<ResourceInfo> getResourceListBySerial(String deviceSerial);

    //根据设备序列号获取其所有子通道资源
    @Method
    List<ResourceInfo> getResourceSubListBySerial(String deviceSerial);

    //获取设备及子通道资源
    @Method
    ResourceInfo getResource(String deviceSerial, String serviceDomain);

    //获取设备及子通道资源
    @Method
    ResourceInfo getResource(String deviceSerial, int channelNo);

    //获取设备及子通道资源
    @Method
    ResourceInfo getResourceById(String id);

    //查询所有通道资源
    @Method
    List<ResourceInfo> getAllResources();

    //View资源分组实体信息保存
    @Method
    void saveResources(int type, List<ResourceInfo> resources, boolean clear);

    //根据分组移除设备和摄像头数据
    @Method
    void clearDeviceAndCameraByGroupId(int type);

    //资源分组更新

    //用途：View页UI分组更新信息
    @Method
    void updateResourceGatherInfo(final ResourceGatherInfo resourceGatherInfo);

    //获取设备分组关系
    @Method
    List<DeviceGroupRelation> getDeviceGroupRelations(String deviceSerial);

    //Ai接口

    //查询所有摄像头资源实体(所有分组)
    @Method
    List<CameraResourceInfo> getAllCameraResources();

    //保存摄像头类型通道资源实体信息
    @Method
    void saveCameraResource(CameraResourceInfo cameraResourceInfo);

    //查询摄像头类型通道资源实体信息

    //查询摄像头类型通道资源实体
    @Method
    CameraResourceInfo getCameraResources(String deviceSerial, String ezDomain);

    //查询当前设备所有通道的摄像头类型实例资源
    @Method
    List<CameraResourceInfo> getCameraResources(String deviceSerial);

    //根据分组ID查询所有摄像头资源
    @Method
    List<CameraResourceInfo> getCameraResources(int type);

    //根据设备序列号及通道号查询摄像头类型资源
    @Method
    CameraResourceInfo getCameraResources(String deviceSerial, int channelNo);

    //根据摄像头通道资源实体唯一标识符，移除摄像头通道资源实体
    @Method
    void deleteCameraResources(List<CameraResourceInfo> cameraResourceRs);

    //更新当前分组下所有摄像头AI类型通道资源实体，如果当前分组下传入的数据为空
    @Method
    void saveCameraResources(int type, List<CameraResourceInfo> cameraResources, boolean needClear);

    //Ai通道资源

    //根据分组ID获取当前分组下所有AI类型通道资源实体
    @Method
    List<AiResourceInfo> getAiResources(int type);

    //根据设备序列号获取所有AI类型通道资源实体
    @Method
    List<AiResourceInfo> getAiResources(String deviceSerial);

    //根据设备序列号及设备通道，获取当前Ai类型通道资源实体
    @Method
    AiResourceInfo getAiResource(String deviceSerial, int channelNo);

    //根据当前通道资源Id，获取当前AI类型通道资源实体
    @Method
    AiResourceInfo getAiResourceById(String id);

    //根据当前设备序列号及子设备Id，获取当前AI类型通道资源实体
    @Method
    AiResourceInfo getAiResource(String deviceSerial, String id);

    //查询所有Ai类型通道资源实体
    @Method
    List<AiResourceInfo> getAllAiResources();

    //更新当前分组下所有Ai类型通道资源实体，如果当前分组下传入的数据为空
    @Method
    void saveAiResources(int type, List<AiResourceInfo> aiResourceInfos, boolean needClear);

    //保存Ai类型通道资源实体信息
    @Method
    void saveAiResource(AiResourceInfo aiResourceInfo, boolean needClear);

    //根据实体集合，逐条删除Ai类型通道资源实体
    @Method
    void deleteAiResources(List<AiResourceInfo> aiResourceInfos);

    //AI智能分组数据

    //更新当前分组下所有Ai类型通道资源实体，如果当前分组下传入的数据为空，一般用于适配页面展示
    @Method
    void saveAiGahterInfos(int type, boolean needClear);

    //保存最原始的Ai类型通道资源实体分组数据
    @Method
    void saveAiGather(AiGatherInfo aiGatherInfo, boolean needClear);

    //根据设备序列号读取基础分组Ai类型通道资源实体分组数据
    @Method
    AiGatherInfo getAiGather(String deviceSerial);

    //根据类型读取当前分组下Ai类型通道资源实体分组数据
    @Method
    List<AiGatherInfo> getAiGather(int type);

    //删除Ai类型通道资源实体分组数据
    @Method
    void deleteAiGather(AiGatherInfo aiGatherInfo);


    //根据分组获取设备列表
    @Method
    List<DeviceInfo> getDevice(int type, DeviceFilter... filters) throws GroupDeviceException;

    //根据分组获取设备列表
    @Method
    List<DeviceInfo> getDevice(int type, int modeFlag, DeviceFilter... filters) throws GroupDeviceException;


    //获取所有设备
    @Method
    List<DeviceInfo> getAllDevice(DeviceFilter... filters);

    //根据关键字获取本地Device
    @Method
    DeviceInfo getDevice(String deviceSerial, int channelNo, DeviceFilter... filters) throws VideoGoNetSDKException;

    //查询体验设备
    @Method
    List<DeviceInfo> getExperienceDevice(DeviceFilter... filters) throws VideoGoNetSDKException;

    /**
     * Forwards channelNo, type and vodTime with the serial and returns nothing, so failures show
     * only as VideoGoNetSDKException.
     */
    @Method
    void auditionReq(String deviceSerial, int channelNo, int type, int vodTime) throws VideoGoNetSDKException;

    //获取升级包信息
    @Method
    UpgradePackageInfo getUpgradePackageInfo(String deviceSerial, String userId) throws VideoGoNetSDKException;

    //保存升级包信息
    @Method(MethodType.WRITE)
    void saveUpgradePackageInfo(UpgradePackageInfo upgradePackageInfo);

    //ipc设备绑定
    @Method(MethodType.WRITE)
    void ipcBind(String deviceSerial, String token, String pass, String role, int channelNo) throws VideoGoNetSDKException;

    //删除子设备
    @Method(MethodType.WRITE)
    void clearSubDevice(String deviceSerial);

    //获取设备广播信息
    @Method
    BroadCastInfo getDeviceBroadcast(String deviceSerial) throws VideoGoNetSDKException;

    //获取可关联摄像头
    @Method
    List<CanLinkedCamera> canLinkedCameras(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * @param deviceSerial 通信id
     * @param channelNos   子设备编号id
     * @return {@link com.videogo.model.v3.device.LinkedCamera}
     * @throws VideoGoNetSDKException
     */
    @Method
    List<LinkedCamera> linkedCameras(String deviceSerial, String channelNos) throws VideoGoNetSDKException;

    /**
     * Chosen by argument type: a single productNo yields DeviceChannelStatus items, while the list
     * overload below takes serials and yields DeviceBatchStatus.
     */
    @Method
    List<DeviceChannelStatus> getDeviceBatchStatus(String productNo) throws VideoGoNetSDKException;

    //设备批量状态查询
    @Method
    List<DeviceBatchStatus> getDeviceBatchStatus(List<String> deviceSerials) throws VideoGoNetSDKException;

    //配置供电预警提示音
    @Method(MethodType.WRITE)
    void configAlarmSound(String deviceSerial, int channelNo, int sound) throws VideoGoNetSDKException;

    //将普通探测器关联hub
    @Method
    void hubLinkNormalDetector(String productNo, String password, String detectorSerial, String channelNo, String linkedCamera) throws VideoGoNetSDKException;

    //修改hub子设备名称
    @Method
    void updateHubChildDevName(String channelName, String linkedCamera) throws VideoGoNetSDKException;

    //详情上报
    @Method
    ProcessResp updateProcess(String times) throws VideoGoNetSDKException;

    //获取推荐设备名称
    @Method
    DeviceNamesResp getRecommendDeviceNames(String productNo) throws VideoGoNetSDKException;

    //故事机--获取未读故事数量
    @Method
    int getStoryUnReadCount(String productNo, int channelNo) throws VideoGoNetSDKException;

    //配置故事机视频模式
    @Method
    void setStoryVideoMode(String productNo, int channelNo, int model) throws VideoGoNetSDKException;

    //配置录像模式
    @Method
    void setVideoRecordMode(String productNo, int channelNo, int model) throws VideoGoNetSDKException;

    //设置对讲音量
    @Method
    void setTalkSpeakerVolume(String productNo, int channelNo, int model) throws VideoGoNetSDKException;

    // 获取设备的子设备信息集合
    @Method
    SubDeviceListRsp getSubdeviceListInfos(List<String> productNos, String type) throws VideoGoNetSDKException;

    //布撤防操作
    @Method(MethodType.WRITE)
    void setDeviceDefence(String tempProductNo, int temperatureDefence) throws VideoGoNetSDKException;

    //根据设备序列号获取子设备
    @Method
    List<DeviceInfo> getSubDevice(String productNo, DeviceFilter... filters) throws VideoGoNetSDKException;

    //根据设备序列号获取子设备
    @Method
    DeviceInfo getSubDevice(String productNo, int modeFlag, DeviceFilter... filters) throws VideoGoNetSDKException;

    /**
     * hasNewDevice, hasAlarmDevice, hasLeaveMessageDevice and isNewDevice return plain booleans
     * and declare no checked exception; the two array forms take a String array from the caller.
     */
    @Method
    boolean hasNewDevice(String[] arrs);

    @Method
    boolean hasAlarmDevice();

    @Method
    boolean hasLeaveMessageDevice();

    @Method
    boolean isNewDevice(String entry, String[] arrs);

    //删除脏数据
    @Method(MethodType.WRITE)
    void clearDirtyDevice();

    //设置故事机灯光
    @Method
    void setStoryMachineLight(String productNo, int channelNo) throws VideoGoNetSDKException;

    //获取通道的增值特性信息(返回结果中channelNo表示具体通道的信息)
    @Method
    ValueAddInfoResp getDeviceValueAddInfo(String productNo, int modeFlag, String channelNo) throws VideoGoNetSDKException;

    //获取通道的增值特性信息
    @Method
    List<ValueAddInfo> getDeviceValueAddInfo(String productNo, int modeFlag) throws VideoGoNetSDKException;

    //查询
    @Method
    SearchDeviceInfo searchDevice(String channelNo, String searchCode) throws VideoGoNetSDKException;

    /**
     * Checked exception declared by the two group-based getDevice overloads; the constructor never
     * passes e to super, so getCause() and getMessage() stay null and the wrapped error lives only
     * in the exception field.
     */
    class GroupDeviceException extends Exception {

        /**
         * The underlying failure, kept as a public field that any caller can read.
         */
        public Exception exception;
        /**
         * Id of the group whose device list failed, as passed in by the thrower.
         */
        public int groupId;

        /**
         * Stores both arguments unchanged with no null check, so exception may be null.
         */
        public GroupDeviceException(Exception e, int groupId) {
            this.exception = e;
            this.groupId = groupId;
        }
    }

    /**
     * Each constant carries a flag of 1 or 2: eight have 1 (DEFENCE_V2, OFFLINE, CONNECTION,
     * SWITCH, STATUS, WIFI, PRODUCTS_INFO, FEATURE_INFO) and the other twenty have 2; nothing in
     * this file reads the flag besides getFlag.
     */
    enum DeviceFilter {
        DEFENCE_V2(1),
        WEIXIN(2),
        CLOUD(2),
        OFFLINE(1),
        CONNECTION(1),
        SWITCH(1),
        STATUS(1),
        WIFI(1),
        STATUS_EXT(2),//扩展状态
        SENSITIVITY(2),//设备灵敏度
        NODISTURB_2(2),
        SHARE(2),
        FACE(2),
        P2P_V2(2),//P2P
        SECRET_KEY(2),//透明通道秘钥
        TTS(2),
        UN_REMIND(2),
        DORMANCY(2),//休眠功能
        SHADOW_STATUS(2),
        SPECIAL_DEVICE(2),
        SWITCH_TYPE(2),
        DUAL_VIDEO(2),
        TRUSTEE_STATUS(2),
        PRODUCTS_INFO(1),
        FEATURE_INFO(1),
        STREAM_STATUS(2),
        UPGRADE_EXT(2),
        SIM_CARD(2);//sim卡信号

        /**
         * Assigned by the constructor from the constant's argument; getFlag returns the same
         * value.
         */
        public int flag;

        /**
         * Enum constructors are implicitly private, so initial flags come only from the constant
         * declarations above.
         */
        DeviceFilter(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }
}
