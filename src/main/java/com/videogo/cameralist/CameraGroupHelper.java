package com.videogo.cameralist;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera groups of the home page and the devices in each, read from the local store, and
 * which group and card the home page shows. The default group (-1) holds every device.
 */
public class CameraGroupHelper {

    public static final CameraGroupHelper INSTANCE = new CameraGroupHelper();

    private final Map<Integer, CameraGroupWrapper> groups = new LinkedHashMap<>();
    private volatile int currentGroupId = CameraGroupWrapper.DEFAULT_GROUP_ID;
    private volatile String currentResourceId;
    private volatile boolean needToRefreshByRemote = true;
    private volatile boolean needToRefreshByLocal;
    private volatile boolean needToRefreshCurrentCardByLocal;
    private volatile boolean homePageOnResume;
    private volatile boolean showCameraCloudB;

    private CameraGroupHelper() {
    }

    private CameraGroupWrapper wrapper(CameraGroup group) {
        synchronized (groups) {
            CameraGroupWrapper wrapper = groups.get(group.getId());
            if (wrapper == null) {
                wrapper = new CameraGroupWrapper(group);
                groups.put(group.getId(), wrapper);
            } else {
                wrapper.setCameraGroup(group);
            }
            return wrapper;
        }
    }

    /** Replaces the user's groups (the default group stays). */
    public void setCameraGroups(List<CameraGroup> cameraGroups) {
        synchronized (groups) {
            CameraGroupWrapper defaultGroup = getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID);
            groups.clear();
            groups.put(CameraGroupWrapper.DEFAULT_GROUP_ID, defaultGroup);
            if (cameraGroups != null) {
                for (CameraGroup group : cameraGroups) {
                    wrapper(group);
                }
            }
        }
        needToRefreshByLocal = true;
    }

    /** Forgets the groups, their devices and the current group and card (on logout). */
    public static void resetCameraGroupData() {
        synchronized (INSTANCE.groups) {
            INSTANCE.groups.clear();
        }
        INSTANCE.currentGroupId = CameraGroupWrapper.DEFAULT_GROUP_ID;
        INSTANCE.resetCardRefreshFlag();
        INSTANCE.needToRefreshByRemote = true;
        INSTANCE.needToRefreshByLocal = false;
    }

    /** The group with this id; the default group always exists. */
    public CameraGroupWrapper getCameraGroupById(int groupId) {
        synchronized (groups) {
            CameraGroupWrapper wrapper = groups.get(groupId);
            if (wrapper == null && groupId == CameraGroupWrapper.DEFAULT_GROUP_ID) {
                wrapper = wrapper(new CameraGroup(CameraGroupWrapper.DEFAULT_GROUP_ID, ""));
            }
            return wrapper;
        }
    }

    public CameraGroupWrapper getCameraGroupById(Integer groupId) {
        return groupId == null ? null : getCameraGroupById(groupId.intValue());
    }

    public CameraGroupWrapper getCameraGroupById(String groupId) {
        try {
            return getCameraGroupById(Integer.parseInt(groupId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Every group, the default one first. */
    public List<CameraGroupWrapper> getAllCameraGroupList() {
        getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID);
        synchronized (groups) {
            return new ArrayList<>(groups.values());
        }
    }

    /** The groups the user works with: the default group and the user's own. */
    public List<CameraGroupWrapper> getCommonCameraGroupList() {
        List<CameraGroupWrapper> list = new ArrayList<>();
        for (CameraGroupWrapper wrapper : getAllCameraGroupList()) {
            if (wrapper.getId() >= CameraGroupWrapper.DEFAULT_GROUP_ID) {
                list.add(wrapper);
            }
        }
        return list;
    }

    public List<CameraGroup> getAllCameraGroup() {
        List<CameraGroup> list = new ArrayList<>();
        for (CameraGroupWrapper wrapper : getAllCameraGroupList()) {
            list.add(wrapper.getCameraGroup());
        }
        return list;
    }

    /** Reloads every group's devices from the local store. */
    public void refreshAllGroup() {
        refreshAllGroup(false);
    }

    /**
     * Reloads every group's devices; with remote, the device list is first fetched again from
     * the cloud API (when that fails, the stored list is shown).
     */
    public void refreshAllGroup(boolean remote) {
        if (remote) {
            try {
                DeviceRepository.getDevice(CameraGroupWrapper.DEFAULT_GROUP_ID).remote();
                needToRefreshByRemote = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (CameraGroupWrapper wrapper : getAllCameraGroupList()) {
            List<DeviceInfo> devices = DeviceRepository.getDevice(wrapper.getId()).local();
            wrapper.setDeviceInfoList(devices);
        }
        needToRefreshByLocal = false;
    }

    public DeviceInfo getDeviceInfo(String deviceSerial) {
        for (CameraGroupWrapper wrapper : getAllCameraGroupList()) {
            if (wrapper.deviceInfoMap != null && wrapper.getDeviceInfoBySerial(deviceSerial) != null) {
                return wrapper.getDeviceInfoBySerial(deviceSerial);
            }
        }
        return DeviceRepository.getDevice(deviceSerial).local();
    }

    /** Puts an updated device into every group that shows it, and into the store. */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        DeviceRepository.saveDevice(deviceInfo).local();
        for (CameraGroupWrapper wrapper : getAllCameraGroupList()) {
            if (wrapper.deviceInfoMap != null && wrapper.deviceInfoMap.containsKey(deviceInfo.getDeviceSerial())) {
                wrapper.setDeviceInfo(deviceInfo);
            }
        }
    }

    public CameraInfo getCameraInfo(String deviceSerial, int channelNo) {
        return CameraRepository.getCamera(deviceSerial, channelNo).local();
    }

    /** Stores an updated camera; the groups show it at their next refresh. */
    public void setCameraInfo(CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            CameraRepository.saveCamera(cameraInfo).local();
            needToRefreshByLocal = true;
        }
    }

    /** The devices of the default group. */
    public List<DeviceInfo> getAllCommonDevice() {
        CameraGroupWrapper wrapper = getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID);
        List<DeviceInfo> list = wrapper.getDeviceInfoList();
        return list == null ? new ArrayList<DeviceInfo>() : new ArrayList<>(list);
    }

    /** The cameras of every device of the default group, in the group's order. */
    public List<CameraInfo> getAllCameraInfoList() {
        List<CameraInfo> cameras = new ArrayList<>();
        for (DeviceInfo deviceInfo : getAllCommonDevice()) {
            if (deviceInfo.getCameraInfos() != null) {
                cameras.addAll(deviceInfo.getCameraInfos());
            }
        }
        return cameras;
    }

    public List<CameraResourceInfo> getAllCameraResourceInfos() {
        return DeviceRepository.getAllCameraResources().local();
    }

    public List<AiResourceInfo> getAllAiResourceInfos() {
        return DeviceRepository.getAllAiResources().local();
    }

    /** Hands a group its AI gathers; with save they are stored, with clear the group's old ones go first. */
    public void setAiGatherInfoList(int groupId, List<AiGatherInfo> aiGatherInfos, boolean save, boolean clear) {
        CameraGroupWrapper wrapper = getCameraGroupById(groupId);
        if (wrapper != null) {
            wrapper.setAiGatherInfoList(aiGatherInfos);
        }
        if (save && aiGatherInfos != null) {
            boolean first = clear;
            for (AiGatherInfo info : aiGatherInfos) {
                DeviceRepository.saveAiGather(info, first).local();
                first = false;
            }
        }
    }

    public int getCurrentGroupId() {
        return currentGroupId;
    }

    public void setCurrentGroupId(int currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    /** The position of the current group among the common groups (0 when not among them). */
    public int getCurrentIndex() {
        List<CameraGroupWrapper> list = getCommonCameraGroupList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == currentGroupId) {
                return i;
            }
        }
        return 0;
    }

    public String getCurrentResourceId() {
        return currentResourceId;
    }

    /** Marks a card (resource) of the home page to be shown again from the store. */
    public void refreshCurrentCard(String resourceId) {
        currentResourceId = resourceId;
        needToRefreshCurrentCardByLocal = true;
    }

    public void resetCardRefreshFlag() {
        needToRefreshCurrentCardByLocal = false;
        currentResourceId = null;
    }

    public boolean isNeedToRefreshCurrentCardByLocal() {
        return needToRefreshCurrentCardByLocal;
    }

    public boolean isNeedToRefreshByRemote() {
        return needToRefreshByRemote;
    }

    public boolean isNeedToRefreshByLocal() {
        return needToRefreshByLocal;
    }

    public void setNeedToRefreshByRemote(boolean needToRefreshByRemote) {
        this.needToRefreshByRemote = needToRefreshByRemote;
    }

    public void setNeedToRefreshByLocal(boolean needToRefreshByLocal) {
        this.needToRefreshByLocal = needToRefreshByLocal;
    }

    public boolean isHomePageOnResume() {
        return homePageOnResume;
    }

    public void setHomePageOnResume(boolean homePageOnResume) {
        this.homePageOnResume = homePageOnResume;
    }

    public boolean isShowCameraCloudB() {
        return showCameraCloudB;
    }

    public void setShowCameraCloudB(boolean showCameraCloudB) {
        this.showCameraCloudB = showCameraCloudB;
    }
}
