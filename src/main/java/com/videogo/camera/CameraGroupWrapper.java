/*
 * Holds one camera group together with its devices, cameras, resource lists and the state of its
 * page, and rebuilds the derived collections when a new device list arrives. setDeviceInfoList
 * clears the lists and per-serial camera maps, refills them through addDeviceCameras and then has
 * CameraAdapterItemPackUtil rebuild the adapter items, using the experience variant for
 * EXPERIMENT_GROUP_ID. The synchronized getters and setters share the object lock. The card schema
 * values live in shared HomePageCatch holders keyed by group id, not in this object.
 */
package com.videogo.camera;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.WorkerThread;

import com.videogo.cameralist.CameraAdapterItemInfo;
import com.videogo.cameralist.CameraAdapterItemPackUtil;
import com.videogo.cameralist.DeviceCameraAdapterItemInfo;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.eventbus.mixedevent.CameraResourceUpdateEvent;
import com.videogo.eventbus.multiplayevent.MultiPlayEvent;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.util.HomePageCatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class CameraGroupWrapper {
    public CameraGroup cameraGroup;

    public List<CameraInfoEx> cameraList;
    //所有设备
    public List<DeviceInfoEx> deviceList;
    public List<DeviceInfo> deviceInfoList;
    public List<CameraInfo> cameraInfoList;
    /**
     * Keyed by device serial; as a ConcurrentHashMap it throws NullPointerException for a null
     * serial. setDeviceInfoList never clears it, so serials from earlier device lists stay until
     * overwritten.
     */
    public Map<String, DeviceInfo> deviceInfoMap;
    /**
     * Filled only by addDeviceCameras, one list of wrapped cameras per device serial; cleared on
     * each setDeviceInfoList.
     */
    public Map<String,List<CameraInfoEx>> deviceCameraInfoExMap;
    public Map<String,List<CameraInfo>> deviceCameraInfoMap;
    public List<CameraAdapterItemInfo> cameraAdapterItemInfoList;
    public List<DeviceCameraAdapterItemInfo> deviceCameraAdapterItemInfoList;
    /**
     * Handed out by getBigModeRealPosition without copying, so edits by a caller change this
     * object's array.
     */
    public SparseArray<Integer> bigModeRealPosition;


    /**
     * Group ids at or below -1 mark built-in groups; only EXPERIMENT_GROUP_ID changes behaviour
     * here, by choosing the experience adapter path in setDeviceInfoList.
     */
    public static final int DEFAULT_GROUP_ID = -1;
    public static final int NON_EXISTENT_GROUP_ID = -2;
    public static final int EXPERIMENT_GROUP_ID = -3;
    public static final int CAR_DVR_GROUP_ID = -4;

    public List<CarDvrInfo> carDvrInfoList;
    public List<CameraResourceInfo> cameraResourceInfoList;
    /**
     * AI布控资源列表
     */
    public List<AiResourceInfo> aiResourceInfoList;
    /**
     * AI设备列表
     */
    public List<AiGatherInfo> aiGatherInfoList;
    public CameraGroupDefenceMode defenceMode;
    /**
     * Starts true, so a new wrapper reports that cameras are loading until a caller sets it false.
     */
    public volatile boolean loadingCameras = true;
    public volatile boolean switchingDefenceMode = false;
    public volatile boolean loadingDefenceMode = false;
    public volatile int loadingDefenceModeErrorCode = 0;

    /**
     * Written by setCameraListSchema, but getCameraListSchema reads the shared cache instead of
     * this field.
     */
    public int cameraListSchema = 0;
    public boolean isShowClickViewMore = true;

    public volatile boolean loadResourceInfoList = false;

    /**
     * At most one of these three page flags is true after any of the showXxxView methods;
     * showListView clears all three.
     */
    public volatile boolean showErrorPage = false;
    public volatile boolean showEmptyPage = false;
    public volatile boolean showLoadingPage = false;

    /**
     * carDvrInfoList and defenceMode start null; getCarDvrInfoList turns a null list into an empty
     * one.
     */
    public CameraGroupWrapper(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
        this.cameraList = new ArrayList<>();
        this.deviceList = new ArrayList<>();
        this.deviceInfoList = new ArrayList<>();
        this.cameraInfoList = new ArrayList<>();
        this.deviceInfoMap = new ConcurrentHashMap<>();
        this.deviceCameraInfoExMap = new ConcurrentHashMap<>();
        this.deviceCameraInfoMap = new ConcurrentHashMap<>();
        this.cameraAdapterItemInfoList = new ArrayList<>();
        this.deviceCameraAdapterItemInfoList = new ArrayList<>();
        bigModeRealPosition = new SparseArray<>();
        cameraResourceInfoList = new ArrayList<>();
        aiResourceInfoList = new ArrayList<>();
        aiGatherInfoList = new ArrayList<>();
    }

    public CameraGroup getCameraGroup() {
        return cameraGroup;
    }

    /**
     * Copying under the lock gives the caller a snapshot that a concurrent setDeviceInfoList
     * cannot change while it is being read.
     */
    public synchronized List<CameraInfoEx> getCameraList() {
        return new ArrayList<>(cameraList);
    }

    public synchronized List<DeviceInfoEx> getDeviceInfoExList() {
        return new ArrayList<>(deviceList);
    }

    public synchronized List<DeviceInfo> getDeviceInfoList() {
        return new ArrayList<>(deviceInfoList);
    }

    public synchronized List<CameraInfo> getCameraInfoList() {
        return new ArrayList<>(cameraInfoList);
    }

    public List<CameraAdapterItemInfo> getCameraAdapterItemInfoList() {
        return new ArrayList<>(cameraAdapterItemInfoList);
    }

    public List<DeviceCameraAdapterItemInfo> getDeviceCameraAdapterItemInfoList() {
        return new ArrayList<>(deviceCameraAdapterItemInfoList);
    }

    public SparseArray<Integer> getBigModeRealPosition() {
        return bigModeRealPosition;
    }

    public CameraGroupDefenceMode getDefenceMode() {
        return defenceMode;
    }

    public boolean isLoadingCameras() {
        return loadingCameras;
    }

    public boolean isSwitchingDefenceMode() {
        return switchingDefenceMode;
    }

    public boolean isLoadingDefenceMode() {
        return loadingDefenceMode;
    }

    public int getLoadingDefenceModeErrorCode() {
        return loadingDefenceModeErrorCode;
    }

    public boolean isShowClickViewMore() {
        return isShowClickViewMore;
    }

    public boolean isLoadResourceInfoList() {
        return loadResourceInfoList;
    }

    public void setLoadResourceInfoList(boolean loadResourceInfoList) {
        this.loadResourceInfoList = loadResourceInfoList;
    }

    public boolean isShowErrorPage() {
        return showErrorPage;
    }

    public boolean isShowEmptyPage() {
        return showEmptyPage;
    }

    public boolean isShowLoadingPage() {
        return showLoadingPage;
    }

    public int getId() {
        return cameraGroup.getId();
    }

    public String getUserId() {
        return cameraGroup.getUserId();
    }

    public String getName() {
        return cameraGroup.getName();
    }

    /**
     * 获取分组创建时间
     */
    public String getCreateTime() {
        return cameraGroup.getCreateTime();
    }

    /**
     * 获取分组更新时间
     */
    public String getUpdateTime() {
        return cameraGroup.getUpdateTime();
    }

    public long getIndex() {
        return cameraGroup.getIndex();
    }

    public int getDefenceStatus() {
        return cameraGroup.getDefenceStatus();
    }


    public List<CarDvrInfo> getCarDvrInfoList() {
        if (carDvrInfoList != null) {
            // A fresh list is returned on each call, so callers may modify it without touching the
            // stored list.
            return  new ArrayList<CarDvrInfo>(carDvrInfoList);

        } else {
           return new ArrayList<>();
        }
    }

    /**
     * A null argument is ignored. The first call keeps the caller's list itself; a later call
     * clears that list and copies the new items in, so a list passed earlier changes underneath
     * its owner.
     */
    public void setCarDvrInfoList(List<CarDvrInfo> carDvrInfoList) {
        if (carDvrInfoList == null) {
            return;
        }
        if (this.carDvrInfoList != null) {
            this.carDvrInfoList.clear();
            this.carDvrInfoList.addAll(carDvrInfoList);
        } else {
            this.carDvrInfoList = carDvrInfoList;
        }
    }

    @WorkerThread
    public synchronized void setCameraResourceInfoList(List<CameraResourceInfo> cameraResourceInfoList) {
        if (cameraResourceInfoList == null) {
            cameraResourceInfoList = new ArrayList<>();
        }
        this.cameraResourceInfoList.clear();
        this.cameraResourceInfoList.addAll(cameraResourceInfoList);
        EventBus.getDefault().post(new CameraResourceUpdateEvent(getId()));
        EventBus.getDefault().post(new NvrCollectPageEvent("key_home_page_group_refresh", getId()));
        EventBus.getDefault().post(new MultiPlayEvent("key_group_refresh_complete", getId()));
    }

    public List<CameraResourceInfo> getCameraResourceInfoList() {
        return new ArrayList<>(cameraResourceInfoList);
    }


    @WorkerThread
    public synchronized void setAiResourceInfoList(List<AiResourceInfo> aiResourceInfoList) {
        if (aiResourceInfoList == null) {
            aiResourceInfoList = new ArrayList<>();
        }
        this.aiResourceInfoList.clear();
        this.aiResourceInfoList.addAll(aiResourceInfoList);
    }


    public List<AiResourceInfo> getAiResourceInfoList() {
        return new ArrayList<>(aiResourceInfoList);
    }

    @WorkerThread
    public synchronized void setAiGatherInfoList(List<AiGatherInfo> aiGatherInfoList) {
        if (aiGatherInfoList == null) {
            aiGatherInfoList = new ArrayList<>();
        }
        this.aiGatherInfoList.clear();
        this.aiGatherInfoList.addAll(aiGatherInfoList);
    }


    public List<AiGatherInfo> getAiGatherInfoList() {
        return new ArrayList<>(aiGatherInfoList);
    }


    public void setCameraGroup(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
    }


    public void setDefenceMode(CameraGroupDefenceMode defenceMode) {
        this.defenceMode = defenceMode;
    }


    public void setLoadingCameras(boolean loadingCameras) {
        this.loadingCameras = loadingCameras;
    }


    public void setSwitchingDefenceMode(boolean switchingDefenceMode) {
        this.switchingDefenceMode = switchingDefenceMode;
    }


    public void setLoadingDefenceMode(boolean loadingDefenceMode) {
        this.loadingDefenceMode = loadingDefenceMode;
    }


    public void setLoadingDefenceModeErrorCode(int loadingDefenceModeErrorCode) {
        this.loadingDefenceModeErrorCode = loadingDefenceModeErrorCode;
    }

    /**
     * 从全局缓存读取此分组的卡片样式，未设置时为 0
     */
    public int getCameraListSchema() {
        // Returns 0 when the shared map is missing or has no entry for this group id.
        HashMap<Integer, Integer> HOME_PAGE_CAMERA_CARD_SCHEMA = HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.get();
        if (HOME_PAGE_CAMERA_CARD_SCHEMA == null) {
            return 0;
        }
        Integer schema = HOME_PAGE_CAMERA_CARD_SCHEMA.get(getId());
        return schema != null ? schema : 0;
    }

    public void setCameraListSchema(int cameraListSchema) {
        /// 更新此图表Map
        HashMap<Integer, Integer> HOME_PAGE_CAMERA_CARD_SCHEMA = HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.get();
        // The map is created when absent and written back through set so that getCameraListSchema
        // and other wrappers read the new value.
        HOME_PAGE_CAMERA_CARD_SCHEMA = HOME_PAGE_CAMERA_CARD_SCHEMA == null ? new HashMap<>() : HOME_PAGE_CAMERA_CARD_SCHEMA;
        HOME_PAGE_CAMERA_CARD_SCHEMA.put(getId(), cameraListSchema);
        HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.set(HOME_PAGE_CAMERA_CARD_SCHEMA);

        this.cameraListSchema = cameraListSchema;
    }

    public boolean isSetCameraCardSchema() {
        SparseBooleanArray HOME_PAGE_CAMERA_CARD_IS_SET = HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.get();
        // SparseBooleanArray.get returns false for a missing key, so an unknown group counts as
        // not set.
        return HOME_PAGE_CAMERA_CARD_IS_SET != null && HOME_PAGE_CAMERA_CARD_IS_SET.get(getId());
    }
    public void setSetCameraCardSchema(boolean set) {
        SparseBooleanArray HOME_PAGE_CAMERA_CARD_IS_SET = HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.get();
        HOME_PAGE_CAMERA_CARD_IS_SET = HOME_PAGE_CAMERA_CARD_IS_SET == null ? new SparseBooleanArray() : HOME_PAGE_CAMERA_CARD_IS_SET;
        HOME_PAGE_CAMERA_CARD_IS_SET.put(getId(), set);
        HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.set(HOME_PAGE_CAMERA_CARD_IS_SET);
    }
    public void setShowClickViewMore(boolean showClickViewMore) {
        isShowClickViewMore = showClickViewMore;
    }

    public void setShowErrorPage(boolean showErrorPage) {
        this.showErrorPage = showErrorPage;
    }

    public void setShowEmptyPage(boolean showEmptyPage) {
        this.showEmptyPage = showEmptyPage;
    }

    public void setShowLoadingPage(boolean showLoadingPage) {
        this.showLoadingPage = showLoadingPage;
    }

    public void showErrorView() {
        setShowLoadingPage(false);
        setShowErrorPage(true);
        setShowEmptyPage(false);
    }

    public void showLoadingView() {
        setShowLoadingPage(true);
        setShowErrorPage(false);
        setShowEmptyPage(false);
    }


    public void showEmptyView() {
        setShowLoadingPage(false);
        setShowErrorPage(false);
        setShowEmptyPage(true);
    }

    public void showListView() {
        setShowLoadingPage(false);
        setShowErrorPage(false);
        setShowEmptyPage(false);
    }

    /**
     * Appends rather than replaces: calling it twice for one device duplicates its cameras in
     * cameraList and cameraInfoList, while the two maps keep only the latest entry. A device with
     * no camera list adds nothing.
     */
    public final void addDeviceCameras(DeviceInfo deviceInfo) {
        List<CameraInfo>  cameraInfoList = deviceInfo.getCameraInfos();
        if (cameraInfoList == null) {
            return;
        }
        List<CameraInfoEx> cameraInfoExList = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfoList) {
            cameraInfoExList.add(CameraInfoEx.getInstance(cameraInfo));
        }
        this.cameraList.addAll(cameraInfoExList);
        this.cameraInfoList.addAll(cameraInfoList);
        this.deviceCameraInfoExMap.put(deviceInfo.getDeviceSerial(),cameraInfoExList);
        this.deviceCameraInfoMap.put(deviceInfo.getDeviceSerial(),cameraInfoList);
    }

    /**
     * An unknown serial gives an empty list; the result is always a new list.
     */
    public List<CameraInfoEx> getCameraListByDeviceId(String deviceId) {
        List<CameraInfoEx> cameraInfoExList = this.deviceCameraInfoExMap.get(deviceId);
        if (cameraInfoExList == null) {
            cameraInfoExList = new ArrayList<>();
        }
        return new ArrayList<>(cameraInfoExList);
    }

    public List<CameraInfo> getCameraInfoListByDeviceId(String deviceId) {
        List<CameraInfo> cameraInfoList = this.deviceCameraInfoMap.get(deviceId);
        if (cameraInfoList == null) {
            cameraInfoList = new ArrayList<>();
        }
        return new ArrayList<>(cameraInfoList);
    }

    /**
     * Does nothing for a null map or a null device; otherwise adds or replaces the entry for the
     * device's serial.
     */
    public void setDeviceInfo (DeviceInfo deviceInfo) {
        if (deviceInfoMap == null) {
            return;
        }
        if (deviceInfo == null) {
            return;
        }
        this.deviceInfoMap.put(deviceInfo.getDeviceSerial(), deviceInfo);

    }

    public DeviceInfo getDeviceInfoBySerial(String serial) {
        return this.deviceInfoMap.get(serial);
    }

    /**
     * Always uses the regular device path, even for EXPERIMENT_GROUP_ID, unlike setDeviceInfoList.
     */
    public void updateCameraAdapterList() {
        CameraAdapterItemPackUtil.updateDeviceShowData(this,this.cameraAdapterItemInfoList,deviceList);
    }

    @WorkerThread
    public synchronized void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        if (deviceInfoList == null) {
            deviceInfoList = new ArrayList<>();
        }
        // Everything derived is cleared before refilling so that no camera from an earlier list
        // survives; deviceInfoMap is the exception and is only added to.
        this.deviceInfoList.clear();
        this.cameraInfoList.clear();
        this.deviceList.clear();
        this.cameraList.clear();
        this.deviceCameraInfoExMap.clear();
        this.deviceCameraInfoMap.clear();
        this.deviceInfoList.addAll(deviceInfoList);
        // Each device adds its cameras and its wrapper in input order, so devices A with two
        // cameras and B with one give cameraList A1, A2, B1 and deviceList A, B.
        for (DeviceInfo deviceInfo : deviceInfoList) {
            this.deviceInfoMap.put(deviceInfo.getDeviceSerial(), deviceInfo);
            addDeviceCameras(deviceInfo);
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            this.deviceList.add(deviceInfoEx);
        }
        // The experiment group fills deviceCameraAdapterItemInfoList; all other groups refill
        // cameraAdapterItemInfoList from deviceList.
        if (this.getId() != CameraGroupWrapper.EXPERIMENT_GROUP_ID) {
            CameraAdapterItemPackUtil.updateDeviceShowData(this,this.cameraAdapterItemInfoList,deviceList);

        } else {
            CameraAdapterItemPackUtil.updateExperienceShowData(this,this.deviceCameraAdapterItemInfoList);
        }
    }


    /**
     * Stores the caller's list by reference; a later setDeviceInfoList clears and refills that
     * same list.
     */
    public void setDeviceList(List<DeviceInfoEx> deviceInfoEx) {
        this.deviceList = deviceInfoEx;
    }

}
