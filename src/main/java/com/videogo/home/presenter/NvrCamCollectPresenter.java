/*
 * Supplies and reorders the view models of an NVR's channel resources for the home page. The view
 * model list comes from HomePageDataUtils, which keeps it until release clears it. A drag moves
 * the same positions in the resource list and in the item list, saves the new resource order and
 * then tells the listener.
 */
package com.videogo.home.presenter;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * NVR MTI 通道资源组逻辑的control
 */
public class NvrCamCollectPresenter extends BasePresenter {
    /**
     * 获取NVRCamVMList
     * @param resourceInfoList NVR子通道资源组
     */
    public List<ItemViewType> getNvrCamResouceVMList(List<CameraResourceInfo> resourceInfoList){
        // Returns a new list, so callers can reorder it without changing the list held by
        // HomePageDataUtils.
        return new ArrayList<>(HomePageDataUtils.getInstance().getNvrCameraResourceVMList(resourceInfoList));
    }

    private void clearNvrCamVMList(){
        HomePageDataUtils.getInstance().clearNvrCameraResourceVMList();
    }

    /**
     * 同组通道资源拖拽排序
     *
     * @param resourceInfoList 资源列表
     * @param fromPosition 拖拽点的position
     * @param toPosition  拖拽目标点的position
     */
    public void sortNvrCamResouceVMList(List<CameraResourceInfo> resourceInfoList,
                                        List<ItemViewType> itemViewTypeList,
                                        int fromPosition, int toPosition,
                                        OnSortResourceListListener sortListener) {
        if (CollectionUtil.isEmpty(resourceInfoList)) {
            return;
        }
        // Positions at or past the resource list's size are ignored. The item list is expected to
        // line up with the resource list position by position.
        if (fromPosition >= resourceInfoList.size() || toPosition >= resourceInfoList.size()) {
            return;
        }
        // The first resource is read before the move, and its group id joined with its device
        // serial keys the saved order.
        CameraResourceInfo newCameraResourceInfo = resourceInfoList.get(0);
        HomePageUtils.itemMoved(resourceInfoList, fromPosition, toPosition);
        // Applies the same indices to the item list, so each item stays paired with its resource.
        HomePageUtils.itemMoved(itemViewTypeList, fromPosition, toPosition);
        // 拖动后保存设备资源列表中的索引顺序
        NvrResourceSortHelper.getInstance().saveNvrInfoGatherList(resourceInfoList, newCameraResourceInfo.getGroupId() + newCameraResourceInfo.getDeviceSerial());
        if(sortListener != null){
            sortListener.onSort(fromPosition,toPosition);
        }
    }

    @Override
    public void release() {
        super.release();
        // Clears the view model list cached in HomePageDataUtils after the base release.
        clearNvrCamVMList();
    }
}
