/*
 * Turns one group's in-memory data, read through CameraGroupHelper, into the rows of a
 * HomePageDeviceListVM and the state of its status view model, and answers lookups over those
 * rows. Lookups go by card type: camera cards by their camera info or resource, smart-device cards
 * by their gather of AI resources. Layout and "view more" changes are set on the group wrapper
 * first and the list is then rebuilt from it, so the choice outlives the rebuilt rows. Moves and
 * gathers edit the passed list in place, and a gather also writes the group's remaining gathers
 * back to the helper.
 */
package com.videogo.home.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of one group: builds it from the in-memory group, finds its cards, switches
 * the card layout, shows the rest of the cards, moves cards and gathers smart devices.
 */
public class HomePagePresenter {

    /** Builds the group's list into vm and shows loading, the empty group or the list. */
    public void getDeviceListByGroup(int groupId, HomePageDeviceListVM vm, HomePageDevieListStatusVM statusVM,
                                     GetDeviceListByGroupInterface listener) {
        // An unknown group id shows the empty view with false, while a known group without cards
        // further down shows it with true.
        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (wrapper == null) {
            statusVM.showEmpty(false);
        } else if (wrapper.isShowErrorPage()) {
            statusVM.showError();
        } else if (wrapper.isLoadingCameras() && !wrapper.isLoadResourceInfoList()) {
            statusVM.showLoading();
        } else {
            // The rows are built first because isHasResource reads vm.deviceList. A built list
            // that holds only non-card rows still shows as empty.
            vm.toHomePageDeviceListVM(wrapper, groupId, statusVM);
            statusVM.setCameraGroup(wrapper.getCameraGroup());
            if (isHasResource(vm)) {
                statusVM.showList();
            } else {
                statusVM.showEmpty(true);
            }
        }
        // The listener is told in every branch, including the empty, error and loading ones, so
        // its call does not mean that rows were built.
        if (listener != null) {
            listener.getDeviceListByGroupSuccess();
        }
    }

    /** Whether the list holds any card. */
    public boolean isHasResource(HomePageDeviceListVM vm) {
        // Only the three card view models count. Rows of any other type are skipped, so a list
        // made only of such rows reads as empty.
        for (ItemViewType item : vm.deviceList) {
            if (item instanceof DeviceListCameraCardVM || item instanceof DeviceListSmallCameraCardVM
                    || item instanceof DeviceListSmartDeviceCardVM) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one card of any of the three card types carries deviceSerial. A null vm
     * or an empty serial gives false.
     */
    public boolean isHasDevice(HomePageDeviceListVM vm, String deviceSerial) {
        return !getItemViewTypes(vm, deviceSerial).isEmpty();
    }

    /** The cards of this device. */
    public List<ItemViewType> getItemViewTypes(HomePageDeviceListVM vm, String deviceSerial) {
        List<ItemViewType> items = new ArrayList<>();
        if (vm == null || TextUtils.isEmpty(deviceSerial)) {
            return items;
        }
        // Every matching card is collected, not only the first, since several cards may carry the
        // same serial.
        for (ItemViewType item : vm.deviceList) {
            if (TextUtils.equals(deviceSerial, deviceSerial(item))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The camera card of this resource, if the list holds it. */
    public ItemViewType getItemViewType(HomePageDeviceListVM vm, String resourceId) {
        if (vm == null || TextUtils.isEmpty(resourceId)) {
            return null;
        }
        // Only camera cards, big or small, are checked, so a smart-device card is never returned.
        // The first card whose resource id, as text, equals resourceId wins: resource id 42
        // matches "42" but not "042".
        for (ItemViewType item : vm.deviceList) {
            CameraResourceInfo resource = null;
            if (item instanceof DeviceListCameraCardVM) {
                resource = ((DeviceListCameraCardVM) item).cameraResourceInfo;
            } else if (item instanceof DeviceListSmallCameraCardVM) {
                resource = ((DeviceListSmallCameraCardVM) item).cameraResourceInfo;
            }
            if (resource != null && resource.getResourceId() != null && resourceId.equals(String.valueOf(resource.getResourceId()))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null for any other row type or for a card without camera info.
     */
    private static String deviceSerial(ItemViewType item) {
        if (item instanceof DeviceListCameraCardVM) {
            DeviceListCameraCardVM card = (DeviceListCameraCardVM) item;
            return card.cameraInfo == null ? null : card.cameraInfo.getDeviceSerial();
        }
        if (item instanceof DeviceListSmallCameraCardVM) {
            DeviceListSmallCameraCardVM card = (DeviceListSmallCameraCardVM) item;
            return card.cameraInfo == null ? null : card.cameraInfo.getDeviceSerial();
        }
        if (item instanceof DeviceListSmartDeviceCardVM) {
            AiGatherInfo gather = ((DeviceListSmartDeviceCardVM) item).aiGatherInfo;
            if (gather != null && gather.getAiResourceInfoList() != null) {
                // A smart-device card reports the serial of the first resource in its gather. The
                // loop returns on its first pass, so an empty list falls through to null.
                for (AiResourceInfo info : gather.getAiResourceInfoList()) {
                    return info.getDeviceSerial();
                }
            }
        }
        return null;
    }

    /** The user chose big (1) or small (2) cards for the group; the choice is kept. */
    public void changeCameraListSchema(CameraListSchemaEvent event, HomePageDeviceListVM vm, OnChangeCameraListSchemaListener listener) {
        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(event.groupId);
        if (wrapper == null) {
            return;
        }
        // The layout and the flag marking it as the user's own choice are both set on the wrapper
        // before the rebuild, which reads them. The null status view model leaves the status view
        // as it was.
        wrapper.setCameraListSchema(event.cameraListSchema);
        wrapper.setSetCameraCardSchema(true);
        vm.toHomePageDeviceListVM(wrapper, event.groupId, null);
        if (listener != null) {
            listener.onChangeCameraListSchema();
        }
    }

    /** "View more": the group shows all its cards from now on. */
    public void onClickViewMore(int groupId, HomePageDeviceListVM vm, OnClickViewMoreListener listener) {
        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (wrapper == null) {
            return;
        }
        // The flag is cleared on the wrapper, not on the rows, so later rebuilds of the group,
        // such as one after a refresh, keep showing every card.
        wrapper.setShowClickViewMore(false);
        vm.toHomePageDeviceListVM(wrapper, groupId, null);
        if (listener != null) {
            listener.onClickViewMore();
        }
    }

    /** Moves a card within the list, then tells the listener. */
    public void sortDeviceList(List<ItemViewType> deviceList, int groupId, int fromPos, int toPos, OnSortResourceListListener listener) {
        // Both positions must lie inside the list. With 5 rows, a move from 2 to 5 does nothing
        // and the listener is not told.
        if (fromPos < 0 || toPos < 0 || fromPos >= deviceList.size() || toPos >= deviceList.size()) {
            return;
        }
        HomePageUtils.itemMoved(deviceList, fromPos, toPos);
        if (listener != null) {
            listener.onSort(fromPos, toPos);
        }
    }

    /**
     * Gathers the dragged smart-device card into the one it was dropped on: the target takes the
     * resources of both, the dragged card leaves the list, and the group's gathers are stored.
     * Returns the first position whose content changed.
     */
    public int gatherAiDevice(List<ItemViewType> deviceList, int groupId, RecyclerView.ViewHolder srcHolder,
                              RecyclerView.ViewHolder targetHolder) {
        // An adapter position is RecyclerView.NO_POSITION (-1) while a layout is pending, and the
        // check below treats it like any other bad position.
        int srcPos = srcHolder.getAdapterPosition();
        int targetPos = targetHolder.getAdapterPosition();
        if (srcPos < 0 || targetPos < 0 || srcPos >= deviceList.size() || targetPos >= deviceList.size()
                || !(deviceList.get(srcPos) instanceof DeviceListSmartDeviceCardVM)
                || !(deviceList.get(targetPos) instanceof DeviceListSmartDeviceCardVM)) {
            // On a bad position or a non-smart-device card nothing changes, and the smaller
            // position, floored at 0, is returned: src -1 and target 3 give 0.
            return Math.max(0, Math.min(srcPos, targetPos));
        }
        DeviceListSmartDeviceCardVM src = (DeviceListSmartDeviceCardVM) deviceList.get(srcPos);
        DeviceListSmartDeviceCardVM target = (DeviceListSmartDeviceCardVM) deviceList.get(targetPos);
        // The target's resources come first and the dragged card's follow, in a new list that is
        // set back on the target's gather.
        List<AiResourceInfo> merged = new ArrayList<>(target.aiGatherInfo.getAiResourceInfoList());
        merged.addAll(src.aiGatherInfo.getAiResourceInfoList());
        target.aiGatherInfo.setAiResourceInfoList(merged);
        // Removing the dragged row can shift the target: with src 1 and target 4 the target moves
        // to 3, and min(1, 4) = 1 is the first row whose content changed.
        deviceList.remove(srcPos);

        CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (wrapper != null) {
            List<AiGatherInfo> gathers = new ArrayList<>();
            // The dragged gather is dropped by identity, not by equals, and the rest are stored
            // through the helper. The target's gather stays the same object, now holding the
            // merged list.
            for (AiGatherInfo gather : wrapper.getAiGatherInfoList()) {
                if (gather != src.aiGatherInfo) {
                    gathers.add(gather);
                }
            }
            CameraGroupHelper.INSTANCE.setAiGatherInfoList(groupId, gathers, true, true);
        }
        return Math.min(srcPos, targetPos);
    }

    /** The presenter keeps nothing between calls. */
    public void release() {
    }
}
