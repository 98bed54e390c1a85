/*
 * Assembles the flat, observable item list shown for one device group: a camera section and a
 * smart-device section, each with a header, placed in the order cached for the current group and
 * followed by a 10 dp margin item. toHomePageDeviceListVM is the entry point. It fills
 * cameraCardVMS, smallCameraCardVMS and clickViewMoreVM through setCameraResourceList and
 * updateCameraCards, builds the smart-device cards, then inserts the sections into deviceList.
 * These fields are shared between calls, so the camera step must run before the insert step reads
 * them. A snapshot of deviceList is stored per group id in groupDeviceList.
 */
package com.videogo.home.vewModel;

import android.os.SystemClock;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageDeviceListVM {
    /**
     * These caps apply only when the group shows a view-more item: at most this many big cards and
     * smallCameraMaxCount small cards are listed.
     */
    public static final int bigCameraMaxCount = 3;
    public static final int smallCameraMaxCount = 10;
    public ArrayList<DeviceListCameraCardVM> cameraCardVMS = new ArrayList<>();
    public ArrayList<DeviceListSmallCameraCardVM> smallCameraCardVMS = new ArrayList<>();
    public ClickViewMoreVM clickViewMoreVM;
    /**
     * Replaced by a fresh list on every toHomePageDeviceListVM call.
     */
    public ArrayList<DeviceListSmartDeviceCardVM> deviceCardVMS;
    public ObservableArrayMap<Integer, ArrayList<ItemViewType>> groupDeviceList = new ObservableArrayMap<>();
    public ObservableArrayList<ItemViewType> deviceList = new ObservableArrayList<>();

    /**
     * cameraCardVMS is emptied first, so a group without camera resources leaves it empty and
     * updateCameraCards does not run. The cards for the group id are copied in with addAll.
     */
    public void setCameraResourceList(CameraGroupWrapper cameraGroupWrapper, DeviceListCameraListHeaderVM cameraListHeaderVM,
                                      boolean isCameraAndSmartDeviceGroup) {
        cameraCardVMS.clear();
        if (!CollectionUtil.isEmpty(cameraGroupWrapper.getCameraResourceInfoList())) {
            // currentThreadTimeMillis measures this thread's CPU time, not wall-clock time, for
            // the debug log.
            long staticTime = SystemClock.currentThreadTimeMillis();
            cameraCardVMS.addAll(HomePageDataUtils.getInstance().getDeviceListCameraCardVMArrayByGroupId(cameraGroupWrapper.getId()));
            LogUtil.d("elapsed time", "setCameraResourceList  ---- " + (SystemClock.currentThreadTimeMillis() - staticTime));
            updateCameraCards(cameraGroupWrapper, cameraListHeaderVM, isCameraAndSmartDeviceGroup);
        }
    }

    // 列表模式：0 未设置，1 大卡片，2 小卡片
    public final void updateCameraCards(CameraGroupWrapper cameraGroupWrapper, DeviceListCameraListHeaderVM cameraListHeaderVM,
                                   boolean isCameraAndSmartDeviceGroup) {
        // Schema choice, traced: if the stored schema is 0 or none was set, more than three cards
        // give 2 (for example, 5 cards) and three or fewer give 1. A set schema is kept unless it
        // is 2, there is exactly one card and resources are not loading; in that case it falls
        // back to 1. The schema is written back to the wrapper, so the header and insertCameraData
        // read the same value.
        if (!CollectionUtil.isEmpty(cameraCardVMS)) {
            long staticTime = SystemClock.currentThreadTimeMillis();
            smallCameraCardVMS.clear();

            clickViewMoreVM = null;
            // The small-card list is used as returned, without a copy here, so the trimming below
            // removes items from that returned list object.
            smallCameraCardVMS = HomePageDataUtils.getInstance().getDeviceListSmallCameraCardVMArrayByGroupId(cameraGroupWrapper.getId());

            int cameraListSchema = 0;
            if (cameraGroupWrapper.getCameraListSchema() == 0 || !cameraGroupWrapper.isSetCameraCardSchema()) {
                if (cameraCardVMS.size() > bigCameraMaxCount) {
                    cameraListSchema = 2;
                    cameraGroupWrapper.setCameraListSchema(cameraListSchema);
                } else {
                    cameraListSchema = 1;
                    cameraGroupWrapper.setCameraListSchema(cameraListSchema);
                }
            } else if (cameraGroupWrapper.isLoadResourceInfoList() || cameraGroupWrapper.getCameraListSchema() != 2
                || cameraCardVMS.size() != 1) {

                cameraListSchema = cameraGroupWrapper.getCameraListSchema();
            } else {
                cameraListSchema = 1;
                cameraGroupWrapper.setCameraListSchema(cameraListSchema);
            }

            if (cameraListHeaderVM != null) {
                cameraListHeaderVM.setCameraCardVMS(cameraCardVMS, cameraGroupWrapper.getCameraListSchema(), isCameraAndSmartDeviceGroup);
            }

            if (cameraGroupWrapper.isShowClickViewMore()) {
                clickViewMoreVM = new ClickViewMoreVM();
                clickViewMoreVM.setClickViewMoreVm(false, cameraListSchema, cameraGroupWrapper.getId());
                // Example: 14 small cards in schema 2 lose the last 4, keeping the first 10, and
                // the view-more item is flagged as hiding items; with 10 or fewer it stays
                // unflagged.
                if (cameraListSchema == 2 && smallCameraCardVMS.size() > smallCameraMaxCount) {
                    do{
                        smallCameraCardVMS.remove(smallCameraCardVMS.size() - 1);
                    }while (smallCameraCardVMS.size() > smallCameraMaxCount);
                    clickViewMoreVM.setClickViewMoreVm(true, cameraListSchema, cameraGroupWrapper.getId());
                }

                // Trimming cameraCardVMS changes only this class's list, since it was filled with
                // addAll.
                if (cameraListSchema == 1 && cameraCardVMS.size() > bigCameraMaxCount) {
                    do{
                        cameraCardVMS.remove(cameraCardVMS.size() - 1);
                    }while (cameraCardVMS.size() > bigCameraMaxCount);
                    clickViewMoreVM.setClickViewMoreVm(true, cameraListSchema, cameraGroupWrapper.getId());
                }
            }
            LogUtil.d("elapsed time" , "setCameraResourceListVm  ---- " + (SystemClock.currentThreadTimeMillis() - staticTime));
        }
    }

    /**
     * For each gather info with resources, every resource gets its DeviceInfo looked up by serial
     * before the card's setResourceInfo runs, which needs it. The card name uses the last
     * resource's category plus the count; for example, category "Light" with 3 resources gives
     * "Light - 3". The card's state comes from the first resource, and null or empty gather infos
     * produce no card.
     */
    private void setAiResourceList(CameraGroupWrapper cameraGroupWrapper, DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM,
                                  List<DeviceListSmartDeviceCardVM> deviceCardVMS, boolean isCameraAndSmartDeviceGroup) {

        if (!CollectionUtil.isEmpty(cameraGroupWrapper.getAiGatherInfoList())){
            deviceListSmartDeviceListHeaderVM.setTitle("智能设备");
            deviceListSmartDeviceListHeaderVM.setLongClickAble(isCameraAndSmartDeviceGroup);
            deviceListSmartDeviceListHeaderVM.setGroupId(cameraGroupWrapper.getId());
            for (AiGatherInfo aiGatherInfo : cameraGroupWrapper.getAiGatherInfoList()) {
                DeviceListSmartDeviceCardVM deviceCardVM= new DeviceListSmartDeviceCardVM();
                if (aiGatherInfo == null || CollectionUtil.isEmpty(aiGatherInfo.getAiResourceInfoList())) {
                    continue;
                }

                String smartDeviceName = "";
                DeviceInfo deviceInfo = null;
                for (AiResourceInfo aiResourceInfo : aiGatherInfo.getAiResourceInfoList()) {
                    smartDeviceName = aiResourceInfo.getCategory();
                    deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial());
                    aiResourceInfo.setDeviceInfo(deviceInfo);
                }

                String newName = smartDeviceName + " - " + aiGatherInfo.getAiResourceInfoList().size();
                deviceCardVM.setSmartDeviceName(newName);
                deviceCardVM.setItemDecoration();
                deviceCardVM.aiGatherInfo = aiGatherInfo;
                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                if (aiResourceInfoList.size() > 0) {
                    deviceCardVM.setResourceInfo(aiResourceInfoList.get(0));
                }
                deviceCardVMS.add(deviceCardVM);
            }
        }
    }

    /**
     * currentGroupId selects the cached area order, while the snapshot is stored under the
     * wrapper's own id. A null wrapper leaves deviceList empty and stores nothing.
     */
    public void toHomePageDeviceListVM(CameraGroupWrapper cameraGroupWrapper, int currentGroupId, HomePageDevieListStatusVM homePageDevieListStatusVM) {
        // deviceList is cleared and refilled, never replaced. Each group id in groupDeviceList
        // maps to a copy of its content taken at the end of the call for that group.
        deviceList.clear();
        ArrayList<Integer> areaSort = HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(currentGroupId);
        DeviceListCameraListHeaderVM cameraListHeaderVM = new DeviceListCameraListHeaderVM();
        DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM = new DeviceListSmartDeviceListHeaderVM();
        deviceCardVMS = new ArrayList<>();
        cameraCardVMS.clear();
        if (cameraGroupWrapper != null) {
            // Long-click on the smart-device header is enabled only when the group has both camera
            // resources and gather infos.
            boolean isCameraAndSmartDeviceGroup = !CollectionUtil.isEmpty(cameraGroupWrapper.getCameraResourceInfoList()) && !CollectionUtil.isEmpty(cameraGroupWrapper.getAiGatherInfoList());
            setCameraResourceList(cameraGroupWrapper, cameraListHeaderVM, isCameraAndSmartDeviceGroup);
            setAiResourceList(cameraGroupWrapper, deviceListSmartDeviceListHeaderVM, deviceCardVMS, isCameraAndSmartDeviceGroup);
            sortDeviceListArea(areaSort, cameraListHeaderVM, cameraCardVMS, deviceListSmartDeviceListHeaderVM, deviceCardVMS, cameraGroupWrapper);
            deviceList.add(deviceList.size(), new MarginVM(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10)));
            groupDeviceList.put(cameraGroupWrapper.getId(), new ArrayList<>(deviceList));
        }
    }


    // 区域排序：1 摄像机区域，2 智能设备区域
    private void sortDeviceListArea(ArrayList<Integer> areaSort, DeviceListCameraListHeaderVM cameraListHeaderVM, List<DeviceListCameraCardVM> cameraCardVMS,
                                    DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM, List<DeviceListSmartDeviceCardVM> deviceCardVMS,
                                    CameraGroupWrapper cameraGroupWrapper) {
        // Example: with no cached order, cameras are inserted before smart devices, while an order
        // of [2, 1] puts smart devices first. Values other than 1 and 2 are ignored, and a
        // repeated value inserts its section again.
        if (CollectionUtil.isEmpty(areaSort)) {
            insertCameraData(cameraListHeaderVM, cameraCardVMS,cameraGroupWrapper);
            insertAiData(deviceListSmartDeviceListHeaderVM, deviceCardVMS);
        } else {
            for (int position : areaSort) {
                if (position == 1) {
                    insertCameraData(cameraListHeaderVM, cameraCardVMS,cameraGroupWrapper);
                }
                if (position == 2) {
                    insertAiData(deviceListSmartDeviceListHeaderVM, deviceCardVMS);
                }
            }
        }
    }

    /**
     * Schema 2 inserts the small cards from the field smallCameraCardVMS rather than the passed
     * list; the passed list only decides whether the section appears at all. The view-more item,
     * if updateCameraCards created one, closes the section.
     */
    private void insertCameraData(DeviceListCameraListHeaderVM cameraListHeaderVM, List<DeviceListCameraCardVM> cameraCardVMS,
                                  CameraGroupWrapper cameraGroupWrapper) {
        if (!CollectionUtil.isEmpty(cameraCardVMS)) {
            int cameraListSchema = cameraGroupWrapper.getCameraListSchema();
            deviceList.add(deviceList.size(), cameraListHeaderVM);
            if (cameraListSchema == 2) {
                deviceList.addAll(deviceList.size(), smallCameraCardVMS);

            }else{
                deviceList.addAll(deviceList.size(), cameraCardVMS);
            }
            if (clickViewMoreVM != null) {
                deviceList.add(deviceList.size(), clickViewMoreVM);
            }
        }
    }

    /**
     * Builds a new list holding one small card converted from each big card, in the same order.
     */
    private ArrayList<DeviceListSmallCameraCardVM> toSmallCameraVMs(List<DeviceListCameraCardVM> smallCameraCardVMSArray) {
        ArrayList<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMS = new ArrayList<>();
        for (DeviceListCameraCardVM deviceListCameraCardVM : smallCameraCardVMSArray) {
            deviceListSmallCameraCardVMS.add(deviceListCameraCardVM.toDeviceListSmallCameraCardVM());
        }
        return deviceListSmallCameraCardVMS;
    }

    /**
     * The header goes in only when there is at least one card, so an empty section adds nothing.
     */
    private void insertAiData(DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM, List<DeviceListSmartDeviceCardVM> deviceCardVMS) {
        if (!CollectionUtil.isEmpty(deviceCardVMS)) {
            deviceList.add(deviceList.size(), deviceListSmartDeviceListHeaderVM);
            deviceList.addAll(deviceList.size() , deviceCardVMS);
        }
    }
}
