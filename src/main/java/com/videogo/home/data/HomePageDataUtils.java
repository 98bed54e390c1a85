/*
 * Holds the home page's in-memory data as a singleton. The group state itself lives in the
 * CameraGroupHelper.INSTANCE wrappers. setCameraGroupToMemoryCache hands the groups to the helper,
 * and setHomePageDataToMemoryCache then fills one group's wrapper with devices and camera
 * resources read through DeviceRepository's local() path. The card builders read those resources
 * back from the wrapper, so the cards of a group reflect whatever its last load stored. NVR
 * channel cards are built into one shared list that is cleared and refilled on each call.
 */
package com.videogo.home.data;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.NvrDeviceListSmallCameraCardVM;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's data in memory: the groups, each group's devices and camera resources (read
 * from the local store), and the camera cards built from them.
 */
public class HomePageDataUtils {
    public static final String TAG = "HomePageDataUtils";
    /**
     * Marked volatile so the double-checked locking in getInstance does not publish a partly
     * constructed instance to another thread.
     */
    private static volatile HomePageDataUtils instance;

    private HomePageDataUtils() {
    }

    /**
     * The same list object is returned by every call, so a caller that holds an earlier result
     * sees it emptied and refilled by the next call or by clearNvrCameraResourceVMList.
     */
    private final List<NvrDeviceListSmallCameraCardVM> nvrCameraResourceVMList = new ArrayList<>();

    public static HomePageDataUtils getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (HomePageDataUtils.class) {
                if (instance == null) {
                    instance = new HomePageDataUtils();
                }
            }
        }
        return instance;
    }

    public void setCameraGroupToMemoryCache(List<CameraGroup> cameraGroups) {
        CameraGroupHelper.INSTANCE.setCameraGroups(cameraGroups);
    }

    /**
     * Reads a group's devices (again when refreshDevice, or when it holds none yet) and its camera
     * resources from the store into its wrapper; with showCache the group shows the result.
     */
    public void setHomePageDataToMemoryCache(int groupId, boolean showCache, boolean refreshDevice) {
        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        // For an unknown group id nothing is loaded and no view is switched.
        if (wrapper == null) {
            return;
        }
        // The device list is re-read when asked, or when it is null or empty. A group whose store
        // holds no devices is therefore re-read on every call.
        if (refreshDevice || wrapper.getDeviceInfoList() == null || wrapper.getDeviceInfoList().isEmpty()) {
            wrapper.setDeviceInfoList(DeviceRepository.getDevice(groupId, DeviceDataSource.ALL_FILTER).local());
        }
        List<CameraResourceInfo> resources = loadCameraResources(wrapper);
        wrapper.setCameraResourceInfoList(resources);
        // These flags are set even when showCache is false, so the group counts as loaded although
        // its view is left unchanged.
        wrapper.setLoadResourceInfoList(true);
        wrapper.setLoadingCameras(false);
        if (showCache) {
            // The empty view needs both lists empty. For example, a group with 0 camera resources
            // but 1 AI gather entry still gets the list view.
            if (resources.isEmpty() && wrapper.getAiGatherInfoList().isEmpty()) {
                wrapper.showEmptyView();
            } else {
                wrapper.showListView();
            }
        }
        LogUtil.d(TAG, "group " + groupId + ": " + resources.size() + " camera resources");
    }

    /** The group's cameras as resources: the stored resource of each, else one made for it. */
    private List<CameraResourceInfo> loadCameraResources(CameraGroupWrapper wrapper) {
        List<CameraResourceInfo> resources = new ArrayList<>();
        List<CameraInfo> cameras = wrapper.getCameraInfoList();
        if (cameras == null) {
            return resources;
        }
        // Loops over a copy taken once, not over the wrapper's own list.
        for (CameraInfo cameraInfo : new ArrayList<>(cameras)) {
            CameraResourceInfo resource = DeviceRepository.getCameraResources(cameraInfo.getDeviceSerial(),
                    cameraInfo.getChannelNo()).local();
            // A camera with no stored resource gets a new one with only its serial, channel and
            // group id filled in.
            if (resource == null) {
                resource = new CameraResourceInfo();
                resource.deviceSerial = cameraInfo.getDeviceSerial();
                resource.channelNo = cameraInfo.getChannelNo();
                resource.groupId = wrapper.getId();
            }
            // Concealed resources are dropped. For example, with 3 cameras and one of them
            // concealed, 2 resources are stored and logged.
            if (resource.getConceal() == 1) {
                continue;
            }
            resources.add(resource);
        }
        return resources;
    }

    public ArrayList<DeviceListCameraCardVM> getDeviceListCameraCardVMArrayByGroupId(int groupId) {
        ArrayList<DeviceListCameraCardVM> list = new ArrayList<>();
        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (wrapper == null) {
            return list;
        }
        for (CameraResourceInfo resource : wrapper.getCameraResourceInfoList()) {
            CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(resource.getDeviceSerial(), resource.getChannelNo());
            // A resource whose camera the helper does not find gets no card, so there can be fewer
            // cards than resources. The device info is passed on even when it is null.
            if (cameraInfo == null) {
                continue;
            }
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(resource.getDeviceSerial());
            list.add(new DeviceListCameraCardVM(resource, cameraInfo, deviceInfo));
        }
        return list;
    }

    public ArrayList<DeviceListSmallCameraCardVM> getDeviceListSmallCameraCardVMArrayByGroupId(int groupId) {
        ArrayList<DeviceListSmallCameraCardVM> list = new ArrayList<>();
        // Built from the big cards, so the small cards keep the same order and the same skipped
        // resources.
        for (DeviceListCameraCardVM cardVM : getDeviceListCameraCardVMArrayByGroupId(groupId)) {
            list.add(cardVM.toDeviceListSmallCameraCardVM());
        }
        return list;
    }

    /** The channel cards of an NVR's page, in the order of its channels; kept until cleared. */
    public List<NvrDeviceListSmallCameraCardVM> getNvrCameraResourceVMList(List<CameraResourceInfo> resourceInfoList) {
        nvrCameraResourceVMList.clear();
        if (resourceInfoList != null) {
            for (CameraResourceInfo resource : resourceInfoList) {
                // Unlike the group cards, there is no null check here: each resource gets a card,
                // even when its camera or device info is null.
                CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(resource.getDeviceSerial(), resource.getChannelNo());
                DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(resource.getDeviceSerial());
                NvrDeviceListSmallCameraCardVM cardVM = new NvrDeviceListSmallCameraCardVM();
                cardVM.toDeviceListSmallCameraCardVM(resource, cameraInfo, deviceInfo);
                nvrCameraResourceVMList.add(cardVM);
            }
        }
        return nvrCameraResourceVMList;
    }

    public void clearNvrCameraResourceVMList() {
        nvrCameraResourceVMList.clear();
    }

    /** Stores whether the AI resource stands in a gather with others (isGather) or on its own. */
    public void updateResourceGatherInfo(AiResourceInfo resourceInfo, boolean isGather) {
        ResourceGatherInfo gatherInfo = new ResourceGatherInfo();
        gatherInfo.resourceId = resourceInfo.getResourceId();
        gatherInfo.isGather = isGather;
        DeviceRepository.updateResourceGatherInfo(gatherInfo).local();
    }

    /** Whether the wrapper is the "frequently used" group, shown first when the user has one. */
    public boolean isFirstGroup(CameraGroupWrapper wrapper) {
        if (wrapper == null || !HomePageUtils.hasFirstGroup()) {
            return false;
        }
        List<CameraGroupWrapper> groups = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        // Compares the wrapper's id with the first common group's id. For groups [5, 8], wrapper 5
        // gives true and wrapper 8 gives false; an empty list gives false.
        return !groups.isEmpty() && groups.get(0).getId() == wrapper.getId();
    }
}
