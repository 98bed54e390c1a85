package com.videogo.restful;

import android.text.TextUtils;

import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.square.SquareRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.api.v3.UpgradeApi;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.req.DataReport;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.http.api.v3.UserApi;
import com.videogo.restful.bean.req.PresetConfig;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.restful.bean.resp.square.SearchResultInfo;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.alarm.NoticeInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareTopic;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfoPageData;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.http.FriendSocialApi;
import com.videogo.share.http.SquareSocialApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;

import com.videogo.playback.http.api.v3.PlaybackCloudApi;
import com.videogo.playback.http.bean.HasVideoDaysResp;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.restful.model.square.GetSquarePicCommentListResp;

import com.videogo.share.http.CameraShareApi;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.req.CreateCameraShareInfo;
import com.videogo.restful.bean.req.ModifyCameraShareInfo;
import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.bean.resp.ShareCameraItem;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's entry to the cloud API for the calls that have no repository of their own. The session
 * is the signed-in user's (LocalInfo) unless one was set here; requests go through the repositories.
 */
public class VideoGoNetSDK {
    private static volatile VideoGoNetSDK instance;

    /** The purpose named when a verification code is asked for a device operation. */
    public static final String BIZ_TYPE_DEVICE_OP = "DEVICE_OPERATION";
    /** The purpose named when a verification code is asked for binding a phone number. */
    public static final String BIZ_TYPE_BIND_PHONE = "BIND_PHONE";

    public Calendar serverTime;
    public String sessionID;

    public static VideoGoNetSDK getInstance() {
        if (instance == null) {
            synchronized (VideoGoNetSDK.class) {
                if (instance == null) {
                    instance = new VideoGoNetSDK();
                }
            }
        }
        return instance;
    }

    public String getSessionID() {
        if (!TextUtils.isEmpty(sessionID)) {
            return sessionID;
        }
        return LocalInfo.getInstance().getSessionID();
    }

    /** The server's time as "yyyy-MM-dd HH:mm:ss": the last one the server gave, else this device's clock. */
    public String getServerTime() {
        return DateTimeUtil.convert19Time(serverTime != null ? serverTime : Calendar.getInstance());
    }

    /** The square's channels, fetched anew (and kept by SquareRepository). */
    public List<SquareChannel> getSquareChannelList() throws VideoGoNetSDKException {
        return SquareRepository.getSquareVideoChannel().remote();
    }

    /** The square's topics, fetched anew (and kept by SquareRepository). */
    public List<SquareTopic> getSquareTopicList() throws VideoGoNetSDKException {
        return SquareRepository.getSquareTopicList().remote();
    }

    /** The user's cameras shared to the square, with each share's type and state. */
    public List<ShareInfo> getMyShare() throws VideoGoNetSDKException {
        List<ShareInfo> shares = RetrofitFactory.createV3().create(SquareSocialApi.class).getMyCameraShares().execute().shares;
        return shares != null ? shares : new ArrayList<ShareInfo>();
    }

    /** A page (from 0) of the square videos picked on the channel map, by their ids. */
    public List<SquareVideoInfo> getSquareChannelMapPointVideo(List<String> videoIds, int page, int pageSize)
            throws VideoGoNetSDKException {
        List<SquareVideoInfo> videos = RetrofitFactory.createV3().create(SquareSocialApi.class)
                .getVideosByIds(TextUtils.join(",", videoIds), page, pageSize).execute().data;
        return videos != null ? videos : new ArrayList<SquareVideoInfo>();
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
        LocalInfo.getInstance().setSessionID(sessionID);
    }

    public String configList;
    public Boolean squareMessageRead;

    public String getConfigList() {
        return configList;
    }

    /** The client configuration value under key, from the copy kept when the configuration was loaded; null when none. */
    public String getConfigValue(String key) {
        List<ClientConfigInfo> configs = SystemConfigRepository.getClientConfigList().local();
        if (configs != null) {
            for (ClientConfigInfo config : configs) {
                if (config != null && TextUtils.equals(key, config.getConfigKey())) {
                    return config.getConfigValue();
                }
            }
        }
        return null;
    }

    /**
     * Uploads a new picture for the signed-in user, or for the device whose serial is fileName.
     * avatar is the Base64 picture, percent-encoded. Returns the picture's new address.
     */
    public String updateAvatar(String fileName, String avatar) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(UserApi.class).updateAvatar(fileName, avatar).execute().avatarPath;
    }

    /** Links the camera to the device (a storage device or a probe) on one of its channels. */
    public void deviceAddIpc(com.videogo.restful.bean.req.AddIpc addIpc) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(DeviceApi.class).addIpc(addIpc.deviceSerial, addIpc.ipcSerial, addIpc.channelNo,
                addIpc.validateCode).execute();
    }

    /** Unlinks the camera from the storage device it records to. */
    public void deviceDeleteIpc(com.videogo.restful.bean.req.AddIpc addIpc) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(DeviceApi.class).deleteIpc(addIpc.deviceSerial, addIpc.ipcSerial, addIpc.channelNo)
                .execute();
    }

    /** Uploads the camera's new cover (Base64 JPEG); returns the cover's address. */
    public String updateCameraCover(String deviceSerial, int channelNo, String picture, int type, String cameraId)
            throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(DeviceApi.class).updateCameraCover(deviceSerial, channelNo, picture, type,
                cameraId).execute().coverUrl;
    }

    /** The upgrade packages for the device, or for this client when deviceInfo is null. */
    public UpgradeData getChildDeviceUpgradeInfo(DeviceInfo deviceInfo) throws VideoGoNetSDKException {
        return getUpgradeInfo(deviceInfo, false);
    }

    /** The upgrade packages for the modules of the device, or of this client when deviceInfo is null. */
    public UpgradeData getModuleUpgradeInfo(DeviceInfo deviceInfo) throws VideoGoNetSDKException {
        return getUpgradeInfo(deviceInfo, true);
    }

    private UpgradeData getUpgradeInfo(DeviceInfo deviceInfo, boolean module) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(UpgradeApi.class).getUpgradeInfo(
                deviceInfo != null ? deviceInfo.getDeviceSerial() : null,
                deviceInfo != null ? deviceInfo.getDeviceType() : null,
                deviceInfo != null ? deviceInfo.getVersion() : null, module).execute().data;
    }

    /** Sends the report of a device operation. */
    public void addVideoRequestInfo(DataReport dataReport) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(UpgradeApi.class).addDataReport(dataReport.infoType, dataReport.infoDetail).execute();
    }

    /** Adds the preset (with its snapshot when there is one) and returns it as the server keeps it. */
    public DevicePreset setDevicePreset(PresetSet presetSet) throws VideoGoNetSDKException {
        String name = presetSet.getName() != null ? presetSet.getName() : "";
        MultipartBody.Part picture = null;
        if (presetSet.getFiledata() != null && presetSet.getFiledata().exists()) {
            picture = MultipartBody.Part.createFormData("filedata", presetSet.getFiledata().getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), presetSet.getFiledata()));
        }
        return RetrofitFactory.createV3().create(DeviceApi.class).addPreset(presetSet.getSubSerial(), presetSet.getChannelNo(),
                RequestBody.create(MediaType.parse("text/plain"), name), picture).execute().preset;
    }

    /** Sends the command to the preset (true once the server took it). */
    public Boolean configDevicePreset(PresetConfig presetConfig) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(DeviceApi.class).configPreset(presetConfig.getSubSerial(), presetConfig.getChannelNo(),
                presetConfig.getIndex(), presetConfig.getConfigPreset()).execute();
        return true;
    }

    /** Sends the signed-in user a verification code by SMS for a device operation (closing encryption, sharing). */
    public void getSmsForDeviceOp() throws VideoGoNetSDKException {
        UserRepository.sendSmsVerifyCode(1, BIZ_TYPE_DEVICE_OP).remote();
    }

    /** Whether the device may be handed to the account with this phone number; refusals come as exceptions. */
    public boolean checkTransDevice(String phoneNo, String deviceSerial) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(DeviceApi.class).checkTransfer(deviceSerial, phoneNo).execute();
        return true;
    }

    /** Sends a verification code to the phone number that is to be bound to the signed-in account. */
    public boolean getPhoneVerifyCodeExt(String phoneNo) throws VideoGoNetSDKException {
        UserRepository.sendCheckCode(phoneNo, 1, BIZ_TYPE_BIND_PHONE, "").remote();
        return true;
    }

    /** Binds the phone number to the signed-in account once its verification code is right. */
    public boolean verifyPhoneCode(String phoneNo, String verifyCode) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(UserApi.class).bindPhone(phoneNo, verifyCode).execute();
        return true;
    }

    /** Whether the device's face service may be opened free (asked for its first channel). */
    public Boolean checkFreeopen(String deviceSerial) throws VideoGoNetSDKException {
        return com.videogo.data.cateye.CatEyeRepository.checkFreeopen(deviceSerial, 1).remote();
    }

    /** Turns on the cloud storage of a newly added device (type: the kind of trial). */
    public void enableDeviceCloudService(String deviceSerial, int type) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(com.videogo.add.http.AddAPi.class).enableDeviceCloudService(deviceSerial, type).execute();
    }

    /** The state of the installation service card with this security code. */
    public com.videogo.restful.bean.resp.CardInfo queryCardByApp(String securityCode, int storeRelated) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(com.videogo.add.http.AddAPi.class).queryCardByApp(securityCode, storeRelated).execute().cardInfo;
    }

    public void setSquareMessageRead(Boolean squareMessageRead) {
        this.squareMessageRead = squareMessageRead;
    }

    /** Deletes the user's comment on a square video (true once the server took it). */
    public Boolean deleteSquareComment(String commentId) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(SquareSocialApi.class).deleteComment(commentId).execute();
        return true;
    }

    /** A page (from 0) of the newest square videos. */
    public SquareVideoInfoPageData getSquareLatestList(int page, int pageSize) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).getLatest(page, pageSize).execute().data;
    }

    /** A page (from 0) of the square's trailers. */
    public SquareVideoInfoPageData getSquareTrailerList(int page, int pageSize) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).getTrailers(page, pageSize).execute().data;
    }

    /** A page (from 0) of the square videos found for the keyword. */
    public SearchResultInfo getSquareSearchResult(String keyword, int page, int pageSize) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).search(keyword, page, pageSize).execute().data;
    }

    /** A page (from 0) of the categories a video shared to the square can be filed under. */
    public List<ShareCategoryItem> getShareCategoryInfo(Integer page, Integer pageSize) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).getCategories(page == null ? 0 : page,
                pageSize == null ? 20 : pageSize).execute().categories;
    }

    /** Uploads the cover picture of the camera's square share; returns the picture's address. */
    public String uploadShareConver(java.io.File picture, String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", picture.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), picture));
        return RetrofitFactory.createV3().create(SquareSocialApi.class).uploadCover(deviceSerial, channelNo, part)
                .execute().coverUrl;
    }

    /** The music devices can play, page pageIndex of pageSize items. */
    public List<com.videogo.restful.bean.resp.MusicFile> getMusicFileList(int pageIndex, int pageSize) throws VideoGoNetSDKException {
        List<com.videogo.restful.bean.resp.MusicFile> files = RetrofitFactory.createV3().create(DeviceApi.class)
                .getMusicFiles(pageIndex, pageSize).execute().data;
        return files != null ? files : new ArrayList<com.videogo.restful.bean.resp.MusicFile>();
    }

    /** The router's power and Wi-Fi networks. */
    public com.videogo.restful.bean.resp.RouterInfo getRouterInfo(String deviceSerial) throws VideoGoNetSDKException {
        return routerApi().getRouterInfo(deviceSerial).execute().data;
    }

    /** Renames the router's Wi-Fi network ssidIndex and sets its password (true once the server took them). */
    public boolean updateRouterWifi(String deviceSerial, String ssidIndex, String ssid, String password) throws VideoGoNetSDKException {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("ssid", ssid);
        values.put("password", password);
        routerApi().updateWifi(deviceSerial, ssidIndex, values).execute();
        return true;
    }

    /** Renames the router's Wi-Fi network ssidIndex, keeping its password. */
    public void updateRouterWifiName(String deviceSerial, String ssidIndex, String ssid) throws VideoGoNetSDKException {
        routerApi().updateWifi(deviceSerial, ssidIndex, java.util.Collections.singletonMap("ssid", ssid)).execute();
    }

    /** Sets the password of the router's Wi-Fi network ssidIndex, keeping its name. */
    public void updateRouterWifiPassword(String deviceSerial, String ssidIndex, String password) throws VideoGoNetSDKException {
        routerApi().updateWifi(deviceSerial, ssidIndex, java.util.Collections.singletonMap("password", password)).execute();
    }

    /** Sets the router's transmit power level (true once the server took it). */
    public Boolean setRouterWifiPower(String deviceSerial, int powerLevel) throws VideoGoNetSDKException {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("powerLevel", String.valueOf(powerLevel));
        routerApi().setPower(deviceSerial, values).execute();
        return true;
    }

    /** The router's Wi-Fi portal with its pictures. */
    public com.videogo.restful.bean.resp.RouterWifiService getRouterWifiService(String deviceSerial) throws VideoGoNetSDKException {
        com.videogo.restful.bean.resp.RouterWifiService service = routerApi().getWifiService(deviceSerial).execute().data;
        if (service != null && service.picData == null) {
            service.picData = new ArrayList<>();
        }
        return service;
    }

    /**
     * Adds a portal picture (no picId), replaces the picture of picId (with a file) or removes it (no
     * file; answers null). Answers the picture as the server keeps it.
     */
    public com.videogo.restful.bean.resp.RouterWifiService.PicData uploadRouterAdPic(String deviceSerial, String picId,
            java.io.File picture) throws VideoGoNetSDKException {
        if (picture == null) {
            routerApi().deletePic(deviceSerial, picId).execute();
            return null;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("filedata", picture.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), picture));
        return routerApi().uploadPic(deviceSerial, RequestBody.create(MediaType.parse("text/plain"), picId == null ? "" : picId),
                part).execute().data;
    }

    /** The business the device serves: its name, type and address. */
    public com.videogo.restful.bean.resp.DeviceBusinessInfo queryBusiness(String deviceSerial) throws VideoGoNetSDKException {
        return routerApi().getBusiness(deviceSerial).execute().data;
    }

    /** Keeps the name of the business the device serves (true once the server took it). */
    public boolean saveOrUpdateBusinessName(String deviceSerial, String name) throws VideoGoNetSDKException {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("businessName", name);
        routerApi().saveBusiness(deviceSerial, values).execute();
        return true;
    }

    /** Keeps the type (industry) of the business the device serves (true once the server took it). */
    public Boolean saveOrUpdateBusinessType(String deviceSerial, String type) throws VideoGoNetSDKException {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("businessType", type);
        routerApi().saveBusiness(deviceSerial, values).execute();
        return true;
    }

    private static com.videogo.devicesetting.http.api.RouterApi routerApi() {
        return RetrofitFactory.createV3().create(com.videogo.devicesetting.http.api.RouterApi.class);
    }

    /** Keeps where the device is: its address and coordinates (true once the server took them). */
    public boolean saveOrUpdateBusinessAddress(String deviceSerial, String address, String longitude, String latitude)
            throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(SquareSocialApi.class).saveAddress(deviceSerial, address, longitude, latitude).execute();
        return true;
    }

    /** Shares the camera to the square (shareInfo carries the SMS code); status 1: under review, 2: published. */
    public com.videogo.restful.model.social.SquareShareResp getSquareShare(com.videogo.restful.bean.req.SquareShareInfo shareInfo)
            throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).publishShare(shareInfo).execute().share;
    }

    /** Changes the camera's square share (shareInfo's squareId), as getSquareShare does. */
    public com.videogo.restful.model.social.SquareShareResp updateSquareShare(com.videogo.restful.bean.req.SquareShareInfo shareInfo)
            throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).updateShare(shareInfo.getSquareId(), shareInfo)
                .execute().share;
    }

    /** Counts one more view of the square video. */
    public void addViewdCount(String squareId) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(SquareSocialApi.class).addViewedCount(squareId, 1).execute();
    }

    /** The square video with this id. */
    public SquareVideoInfo getSquareVideoInfo(String squareId) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).getVideoInfo(squareId).execute().videoInfo;
    }

    /** Reports a square video (its id, the reason picked and the reporter's contact). */
    public void reportSquareInfo(ReportSquareInfo reportSquareInfo) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(SquareSocialApi.class).report(reportSquareInfo.squareId,
                reportSquareInfo.content, reportSquareInfo.reporterContact).execute();
    }

    private FriendSocialApi friendApi() {
        return RetrofitFactory.createV3().create(FriendSocialApi.class);
    }

    /** A page (from 1) of the user's friends of that type, whose names hold filter when it is set. */
    public List<FriendInfo> getFriendList(int type, int pageIndex, int pageSize, String filter) throws VideoGoNetSDKException {
        return friendApi().getFriends(type, pageIndex, pageSize, filter == null ? "" : filter).execute().friends;
    }

    /** The account with that phone number as a friend would show (isRegisted 0: no account). */
    public FriendInfo getFriendInfo(String mobile) throws VideoGoNetSDKException {
        return friendApi().search(mobile).execute().friend;
    }

    /** The friend invitations the user received and has not answered. */
    public List<FriendInfo> getInviteFriendList() throws VideoGoNetSDKException {
        return friendApi().getInvites().execute().friends;
    }

    /**
     * The friend invitations of that page (from 1) the user received ("I") and has not answered;
     * the server keeps only the received ones.
     */
    public List<FriendInfo> getInviteFriendList(int pageIndex, String direction) throws VideoGoNetSDKException {
        if (pageIndex > 1) {
            // The server answers all the invitations at once, so the first page holds them all.
            return new ArrayList<FriendInfo>();
        }
        return friendApi().getInvites().execute().friends;
    }

    /** Accepts the invitation; returns the new friend. */
    public FriendInfo acceptFriend(int shareFriendId) throws VideoGoNetSDKException {
        return friendApi().accept(shareFriendId).execute().friend;
    }

    public void rejectFriend(int shareFriendId) throws VideoGoNetSDKException {
        friendApi().reject(shareFriendId).execute();
    }

    /** Ends the friendship (or withdraws the invitation). */
    public void deleteFriend(int shareFriendId) throws VideoGoNetSDKException {
        friendApi().delete(shareFriendId).execute();
    }

    /** The name the user gives this friend. */
    public void modifyFriendRemark(int shareFriendId, String remark) throws VideoGoNetSDKException {
        friendApi().remark(shareFriendId, remark == null ? "" : remark).execute();
    }

    /**
     * The days ("yyyy-MM-dd") of the month of search.searchDate ("yyyy-MM-dd HH:mm:ss") on which
     * the channel has cloud videos, earliest first.
     */
    public List<String> searchCloudFileForMonth(SearchCloudHasDateTime search) throws VideoGoNetSDKException {
        HasVideoDaysResp resp = RetrofitFactory.createV3().create(PlaybackCloudApi.class)
                .hasVideoDays(search.deviceSerial, search.channelNo).execute();
        String month = search.searchDate != null && search.searchDate.length() >= 7 ? search.searchDate.substring(0, 7) : null;
        List<String> days = new ArrayList<>();
        if (resp != null && resp.videoDays != null) {
            for (ItemVideoDay videoDay : resp.videoDays) {
                String day = videoDay.getDay();
                if (day != null && (month == null || day.startsWith(month))) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    private ClientInfoApi clientInfoApi() {
        return RetrofitFactory.createV3().create(ClientInfoApi.class);
    }

    /** The start-page notices for a screen of that resolution ("width:height"). */
    public List<NoticeInfo> getNoticeForMobileClient(String resolution) throws VideoGoNetSDKException {
        return clientInfoApi().getNotices(resolution).execute().data;
    }

    /** The badges of the main screen's tabs (an empty list when there are none). */
    public List<TabAdsItem> getTabAds() throws VideoGoNetSDKException {
        List<TabAdsItem> items = clientInfoApi().getTabAds().execute().data;
        return items != null ? items : new ArrayList<TabAdsItem>();
    }

    /** Up to pageSize of the user's square messages older than lastId ("" from the newest), newest first. */
    public List<SquareMessage> getSquareMessageList(String lastId, int pageSize) throws VideoGoNetSDKException {
        List<SquareMessage> messages = clientInfoApi().getSquareMessages(lastId == null ? "" : lastId, pageSize).execute().data;
        return messages != null ? messages : new ArrayList<SquareMessage>();
    }

    /** Marks the user's square message read on the server. */
    public void setSquareMessageRead(String id) throws VideoGoNetSDKException {
        clientInfoApi().setSquareMessageRead(id).execute();
    }

    /** Deletes the user's square messages. */
    public void deleteSquareMessage(String[] ids) throws VideoGoNetSDKException {
        clientInfoApi().deleteSquareMessages(TextUtils.join(",", ids)).execute();
    }

    /** A page (from 0) of the square video's comments that carry a picture. */
    public GetSquarePicCommentListResp getSquarePicCommentList(String squareId, int pageStart, int pageSize) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(SquareSocialApi.class).getPicComments(squareId, pageStart, pageSize).execute();
    }


    /** The device's live-view shares as links (channelNo 0: those of all its channels). */
    public List<ShareCameraItem> getCameraCurrentShareInfo(CameraShareInfo info) throws VideoGoNetSDKException {
        List<ShareCameraItem> shares = RetrofitFactory.createV3().create(CameraShareApi.class)
                .getShares(info.deviceSN, info.channelNo).execute().shares;
        return shares != null ? shares : new ArrayList<ShareCameraItem>();
    }

    /** Shares the channel's live view as a link, with its time window and password. */
    public CreateShareResult createCameraShare(CreateCameraShareInfo info) throws VideoGoNetSDKException {
        return RetrofitFactory.createV3().create(CameraShareApi.class).create(info.deviceSN, info.channelNo,
                info.getBeginTime(), info.getEndTime(), info.password).execute().share;
    }

    /** Changes a live-view share's time window and password. */
    public void modifyCameraShare(ModifyCameraShareInfo info) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(CameraShareApi.class).modify(info.uuid, info.getBeginTime(),
                info.getEndTime(), info.password).execute();
    }
}
