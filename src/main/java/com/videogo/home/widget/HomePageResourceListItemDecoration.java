/*
 * Spaces device cards in a home device list, taking every inset from the card's view model. For
 * each child it re-sorts the adapter's data into camera, small camera and smart device lists, then
 * looks the child's model up in its own type's list. Camera cards get left, right and bottom
 * insets, plus a top inset only for the first camera card. Small camera and smart device cards
 * alternate by their index within their own type: even cards add leftMargin to the left inset, and
 * odd cards add rightMargin to the right. Any other item, or an adapter that is not a
 * BaseRecyclerViewAdapter, keeps the zero offsets RecyclerView passes in.
 */
package com.videogo.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageResourceListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Appends each item to every list whose type it matches, keeping adapter order, so an index in
     * each list counts only items of that type.
     */
    private void getItemTypeList(List<DeviceListCameraCardVM> deviceListCameraCardVMS,
                                 List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMS,
                                 List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMS,
                                 List<ItemViewType> list) {
        for (ItemViewType itemViewType :
                list) {
            if (itemViewType instanceof DeviceListCameraCardVM)
                deviceListCameraCardVMS.add(deviceListCameraCardVMS.size(), (DeviceListCameraCardVM) itemViewType);
            if (itemViewType instanceof DeviceListSmallCameraCardVM)
                deviceListSmallCameraCardVMS.add(deviceListSmallCameraCardVMS.size(), (DeviceListSmallCameraCardVM) itemViewType);
            if (itemViewType instanceof DeviceListSmartDeviceCardVM)
                deviceListSmartDeviceCardVMS.add(deviceListSmartDeviceCardVMS.size(), (DeviceListSmartDeviceCardVM) itemViewType);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof BaseRecyclerViewAdapter) {
            List<DeviceListCameraCardVM> deviceListCameraCardVMS = new ArrayList<>();
            List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMS = new ArrayList<>();
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMS = new ArrayList<>();
            List<ItemViewType> list = ((BaseRecyclerViewAdapter) adapter).getData();
            getItemTypeList(deviceListCameraCardVMS, deviceListSmallCameraCardVMS, deviceListSmartDeviceCardVMS, list);

            //camera card
            ItemViewType currentItemViewType = list.get(position);
            if (!CollectionUtil.isEmpty(deviceListCameraCardVMS) && currentItemViewType instanceof DeviceListCameraCardVM) {
                DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) currentItemViewType;
                // Only the camera card found first in the camera list gets the top inset.
                if (deviceListCameraCardVMS.indexOf(deviceListCameraCardVM) == 0) {
                    outRect.top = deviceListCameraCardVM.getTop();
                }
                outRect.left = deviceListCameraCardVM.getLeft();
                outRect.right = deviceListCameraCardVM.getRight();
                outRect.bottom = deviceListCameraCardVM.getBottom();
            }
            //small camera
            if (!CollectionUtil.isEmpty(deviceListSmallCameraCardVMS) && currentItemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) currentItemViewType;
                // Parity is counted among small cameras only. With small cards at type indices 0,
                // 1 and 2, cards 0 and 2 get the extra left margin and card 1 gets the extra right
                // margin, whatever other cards lie between them.
                if (deviceListSmallCameraCardVMS.indexOf(deviceListSmallCameraCardVM) % 2 == 0) {
                    outRect.left = deviceListSmallCameraCardVM.getLeft() + deviceListSmallCameraCardVM.getLeftMargin();
                    outRect.top = deviceListSmallCameraCardVM.getTop();
                    outRect.bottom = deviceListSmallCameraCardVM.getBottom();
                    outRect.right = deviceListSmallCameraCardVM.getRight();
                } else {
                    outRect.left = deviceListSmallCameraCardVM.getLeft();
                    outRect.top = deviceListSmallCameraCardVM.getTop();
                    outRect.bottom = deviceListSmallCameraCardVM.getBottom();
                    outRect.right = deviceListSmallCameraCardVM.getRight() + deviceListSmallCameraCardVM.getRightMargin();

                }
            }
            //SmartDevice
            if (!CollectionUtil.isEmpty(deviceListSmartDeviceCardVMS) && currentItemViewType instanceof DeviceListSmartDeviceCardVM) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) currentItemViewType;
                // Same alternation as for small cameras, counted among smart device cards only.
                if (deviceListSmartDeviceCardVMS.indexOf(deviceListSmartDeviceCardVM) % 2 == 0) {
                    outRect.left = deviceListSmartDeviceCardVM.getLeft() + deviceListSmartDeviceCardVM.getLeftMargin();
                    outRect.top = deviceListSmartDeviceCardVM.getTop();
                    outRect.bottom = deviceListSmartDeviceCardVM.getBottom();
                    outRect.right = deviceListSmartDeviceCardVM.getRight();
                } else {
                    outRect.left = deviceListSmartDeviceCardVM.getLeft();
                    outRect.top = deviceListSmartDeviceCardVM.getTop();
                    outRect.bottom = deviceListSmartDeviceCardVM.getBottom();
                    outRect.right = deviceListSmartDeviceCardVM.getRight() + deviceListSmartDeviceCardVM.getRightMargin();
                }
            }
        }
    }
}
