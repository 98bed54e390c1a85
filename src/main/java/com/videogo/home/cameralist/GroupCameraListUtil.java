/*
 * Static helpers that refresh per-group caches for the home camera list from the device, detector
 * and camera-group repositories, and build serial strings and advertisement state. Most methods
 * look up a group's CameraGroupWrapper in CameraGroupHelper and write what they derive into shared
 * singletons such as DeviceExtraInfoManager, NoticeInfoManager and HomePageDataUtils, so callers
 * see results there rather than in return values. reloadCameraGroup(int) chains the steps: it
 * replaces the group's device list from local storage, then refreshes sub-device links, then
 * reloads detectors. loadSubDeviceInfo makes a remote repository call per qualifying device, and
 * reloadCameraGroup() is annotated to run on a worker thread.
 */
package com.videogo.home.cameralist;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.DeviceExtraInfoManager;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.GroupListSortHelper;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取组设备列表util
 */
public class GroupCameraListUtil {

    public static final String TAG = GroupCameraListUtil.class.getSimpleName();

    /**
     * 获取分组下设备的探测器列表
     * @param groupId 分组id
     */
    public static void loadDetectorListForGroup(int groupId) {
        // An unknown group id or a group with no device list ends the method without touching the
        // detector cache.
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        List<DeviceInfo> deviceInfoList = null;
        if (cameraGroupWrapper != null) {
            deviceInfoList = cameraGroupWrapper.getDeviceInfoList();
        }
        if (deviceInfoList == null) {
            return;
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            // 非分享、非体验设备且支持添加删除探测器时才加载
            if (!deviceInfo.isShare() && !deviceInfo.isExperience() && deviceInfo.getSupports() != null
                    && deviceInfo.getSupports().getSupportAddDelDetector() == 1) {
                // Reads only the locally stored detectors; a null result is skipped, so a list
                // stored earlier for that serial is kept rather than cleared.
                List<DetectorInfo> detectorList = DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local();
                if (detectorList != null) {
                    DeviceExtraInfoManager.INSTANCE.setDetectorList(deviceInfo.getDeviceSerial(), detectorList);
                }
            }
        }
    }

    /**
     * 获取所有设备序列号
     */
    public static List<String> getAllDeviceSerialList() {

        // Collects serials of non-shared devices whose supports report cloud storage as 1; the
        // result is an empty list, never null, when there are no local devices or none qualify.
        List<String> deviceSerialList = new ArrayList<>();
        List<DeviceInfo> deviceList = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceInfo deviceInfo : deviceList) {
                if (deviceInfo.isShare()) {
                    continue;
                }
                // 是否支持云存储
                if (deviceInfo.getSupports() != null && deviceInfo.getSupports().getSupportCloud() == 1) {
                    deviceSerialList.add(deviceInfo.getDeviceSerial());
                }
            }
        }
        return deviceSerialList;

    }

    /**
     * 获取所有非分享设备的序列号，以逗号分隔
     */
    public static String getAllDeviceSerials() {
        // Each serial is followed by a comma and the last comma is cut off: devices A, B (shared)
        // and C give "A,C," and then "A,C". The empty check keeps substring from running when
        // nothing was appended, for example when every device is shared, so an empty string is
        // returned then.
        String deviceSerials = "";
        List<DeviceInfo> deviceInfos = CameraGroupHelper.INSTANCE.getAllCommonDevice();
        StringBuilder builder = new StringBuilder(deviceSerials);
        if (deviceInfos != null && deviceInfos.size() > 0) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (deviceInfo.isShare()) {
                    continue;
                }
                builder.append(deviceInfo.getDeviceSerial());
                builder.append(",");
            }
            deviceSerials  = builder.toString();
        }

        if (!TextUtils.isEmpty(deviceSerials)){
            deviceSerials = deviceSerials.substring(0,deviceSerials.length()-1);
        }
        return deviceSerials;
    }

    /**
     * 首页广告的处理
     */
    public static void handleAdvertisement(AdvertisementResp advertisementResp) {
        // Only the first ad is used. Its index is shifted down by one before storing, so 3 becomes
        // 2, while 0 or a negative index becomes Integer.MAX_VALUE. The change is made on the
        // response's own object, so handling the same response twice shifts it twice. A null or
        // empty ad list stores null.
        if (advertisementResp.ad != null && advertisementResp.ad.size() > 0) {
            Advertisement advertisement= advertisementResp.ad.get(0);
            if (advertisement.getAdIndex() <= 0) {
                advertisement.setAdIndex(Integer.MAX_VALUE);
            } else {
                advertisement.setAdIndex(advertisement.getAdIndex() - 1);
            }
            NoticeInfoManager.getInstance().setMainTabAdvertisement(advertisement);
        } else {
            NoticeInfoManager.getInstance().setMainTabAdvertisement(null);
        }
    }

    /**
     * 分组广告处理
     */
    public static void handleGroupAdvertisement(AdvertisementResp advertisementResp) {
        // Unlike the main tab handler, the whole ad list is stored with indexes unchanged; a null
        // or empty list stores null.
        if (advertisementResp.ad != null && advertisementResp.ad.size() > 0) {
            Advertisement advertisement= advertisementResp.ad.get(0);
            NoticeInfoManager.getInstance().setHomeGroupAdvertisement(advertisementResp.ad);
        } else {
            NoticeInfoManager.getInstance().setHomeGroupAdvertisement(null);
        }
    }

    /**
     * 获取分组下的绑定设备信息
     * @param groupId 分组id
     */
    public static void loadSubDeviceInfo(int groupId) {
        // Same early return as the detector loader when the group or its device list is missing.
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        List<DeviceInfo> deviceInfoList = null;
        if (cameraGroupWrapper != null) {
            deviceInfoList = cameraGroupWrapper.getDeviceInfoList();
        }
        if (deviceInfoList == null) {
            return;
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            // 包含关联存储能力值才进行加载
            if ( deviceInfo.getSupports() != null
                    && deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
                // 当设备是分享或者设备有绑定下挂设备能力时才进行刷新
                if (deviceInfo.isShare() || DeviceModel.isSupportRelatedStorage(deviceInfo.getEnumModel())
                        || deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
                    try {
                        // Fetches bound sub-devices from the remote source; each one also present
                        // in the in-memory device cache gets its parent serial and channel copied
                        // onto the cached object in place. A VideoGoNetSDKException is only
                        // printed, so the per-camera step below still runs.
                        List<DeviceInfo> subDeviceList = DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).remote();
                        if (subDeviceList != null && subDeviceList.size() > 0) {
                            for (DeviceInfo subDevice : subDeviceList) {
                                //找到缓存中对应的子设备，更新superDeviceSerial 和 superDeviceChannelNo
                                DeviceInfo deviceCached = CameraGroupHelper.INSTANCE.getDeviceInfo(subDevice.getDeviceSerial());
                                if (deviceCached != null) {
                                    deviceCached.getStatusInfo().setSuperDeviceSerial(subDevice.getStatusInfo().getSuperDeviceSerial());
                                    deviceCached.getStatusInfo().setSuperDeviceChannelNo(subDevice.getStatusInfo().getSuperDeviceChannelNo());
                                }
                            }
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                }

                List<CameraInfo> cameraInfoList = deviceInfo.getCameraInfos();
                if (cameraInfoList != null) {
                    for (CameraInfo camera : cameraInfoList) {
                        // Looks up the local sub-device for each camera's serial and channel and
                        // stores it keyed by camera id; the lookup result is passed on even when
                        // it is null.
                        DeviceInfo subDeviceInfo = DeviceRepository.getSubDevice(camera.getDeviceSerial(), camera.getChannelNo(), DeviceDataSource.ALL_FILTER).local();
                        DeviceExtraInfoManager.INSTANCE.setSubDeviceInfo(camera.getCameraId(), subDeviceInfo);
                    }
                }
            }
        }
    }

    @WorkerThread
    public static void reloadCameraGroup() {
        // Groups are pushed to the memory cache before the loop, so each group's page data below
        // is set against the fresh group list. Groups without a wrapper are skipped, and a null
        // list does nothing.
        List<CameraGroup> groups = CameraGroupRepository.getCameraGroup().local();
        if (groups != null) {
            LogUtil.d(TAG, "reloadCameraGroup setCameraGroupToMemoryCache");
            HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(groups);

            for (CameraGroup group : groups) {
                CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(group.getId());
                if (cameraGroupWrapper != null) {
                    cameraGroupWrapper.setShowLoadingPage(false);
                    //显示缓存数据 但是不刷新device
                    HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(group.getId(), true,false);
                }
            }
        }
    }

    /**
     * Both sorting helpers only delegate to the GroupListSortHelper singleton.
     */
    public static void saveGroupInfoList(List<CameraGroupWrapper> commonCameraGroupList) {
        GroupListSortHelper.getInstance().saveGroupInfoList(commonCameraGroupList);
    }

    public static void sortCameraGroupList(List<CameraGroup> cameraGroupList) {
        GroupListSortHelper.getInstance().sortGroupInfoList(cameraGroupList);
    }

    //重新获取devicelist、子设备和探测器
    public static void reloadCameraGroup(int groupId) {
        //重新加载分组下的设备列表
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        // If the group is unknown, its device list is not reloaded but the sub-device and detector
        // steps still run.
        if (cameraGroupWrapper != null) {
            List<DeviceInfo> deviceInfoList = DeviceRepository.getDevice(groupId, DeviceDataSource.ALL_FILTER).local();
            cameraGroupWrapper.setDeviceInfoList(deviceInfoList);
            cameraGroupWrapper.setShowLoadingPage(false);
        }
        // 加载设备的子设备信息
        loadSubDeviceInfo();
        // Runs after the device list is replaced so detectors are read for the refreshed devices;
        // the sub-device step before it covers every common device, not only this group.
        loadDetectorListForGroup(groupId);
    }

    //获取全部设备的绑定设备信息
    public static void loadSubDeviceInfo() {
        // Same sub-device refresh as the group variant, but over every device from
        // getAllCommonDevice; a null list returns early.
        List<DeviceInfo> deviceInfoList = CameraGroupHelper.INSTANCE.getAllCommonDevice();
        if (deviceInfoList == null) {
            return;
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            // 包含关联存储能力值才进行加载
            if (deviceInfo.getSupports() != null && deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
                // 当设备是分享或者设备有绑定下挂设备能力时，则加载子设备信息
                if (deviceInfo.isShare() || DeviceModel.isSupportRelatedStorage(deviceInfo.getEnumModel())
                        || deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
                    try {
                        // A failed remote fetch is printed and the local per-camera lookups still
                        // run for this device.
                        List<DeviceInfo> subDeviceList = DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).remote();
                        if (subDeviceList != null && subDeviceList.size() > 0) {
                            for (DeviceInfo subDevice : subDeviceList) {
                                //找到缓存中对应的子设备，更新superDeviceSerial 和 superDeviceChannelNo
                                DeviceInfo deviceCached = CameraGroupHelper.INSTANCE.getDeviceInfo(subDevice.getDeviceSerial());
                                if (deviceCached != null) {
                                    deviceCached.getStatusInfo().setSuperDeviceSerial(subDevice.getStatusInfo().getSuperDeviceSerial());
                                    deviceCached.getStatusInfo().setSuperDeviceChannelNo(subDevice.getStatusInfo().getSuperDeviceChannelNo());
                                }
                            }
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                }

                List<CameraInfo> cameraInfoList = deviceInfo.getCameraInfos();
                if (cameraInfoList != null) {
                    for (CameraInfo camera : cameraInfoList) {
                        DeviceInfo subDeviceInfo = DeviceRepository.getSubDevice(camera.getDeviceSerial(), camera.getChannelNo(), DeviceDataSource.ALL_FILTER).local();
                        DeviceExtraInfoManager.INSTANCE.setSubDeviceInfo(camera.getCameraId(), subDeviceInfo);
                    }
                }
            }
        }
    }

}
