/*
 * Picks a view type for each device-list item by testing its class in a fixed order, where the
 * first match wins. createViewHolder then turns that type back into a holder. The two methods must
 * list the same constants, and both fall back to the margin row. spanSize gives small camera and
 * smart-device cards half the grid's spans and every other row all of them.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.ItemViewTypeFactory;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM;
import com.videogo.home.viewholder.ClickViewMoreVH;
import com.videogo.home.viewholder.DeviceListAdvertisementVH;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListCameraListHeaderVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceListHeaderVH;
import com.videogo.home.viewholder.MarginVH;

/**
 * The rows of a group's device list: a big camera card takes the whole row, small camera and
 * smart-device cards half of it; headers, "view more", adverts and margins take the whole row.
 */
public class ItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType item) {
        if (item instanceof DeviceListCameraCardVM) {
            return DeviceListCameraCardVH.DEVICE_LIST_CAMERA_CARD;
        }
        // Subclasses match here too: NvrDeviceListSmallCameraCardVM extends
        // DeviceListSmallCameraCardVM, so it gets the small card type.
        if (item instanceof DeviceListSmallCameraCardVM) {
            return DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD;
        }
        if (item instanceof DeviceListSmartDeviceCardVM) {
            return DeviceListSmartDeviceCardVH.DEVICE_LIST_SMART_DEVICE_CARD;
        }
        if (item instanceof DeviceListCameraListHeaderVM) {
            return DeviceListCameraListHeaderVH.DEVICE_LIST_CAMERA_LIST_HEADER;
        }
        if (item instanceof DeviceListSmartDeviceListHeaderVM) {
            return DeviceListSmartDeviceListHeaderVH.DEVICE_LIST_SMART_DEVICE_LIST_HEADER;
        }
        if (item instanceof ClickViewMoreVM) {
            return ClickViewMoreVH.CLICK_VIEW_MORE_ITEM;
        }
        if (item instanceof DeviceListAdvertisementVM) {
            return DeviceListAdvertisementVH.DEVICE_LIST_ADVERTISEMENT;
        }
        // Any item not matched above falls back to the margin type, not only MarginVM.
        return MarginVH.MARGIN_VH;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        // This must stay in step with type(). A constant returned there with no branch here would
        // be given a MarginVH.
        if (viewType == DeviceListCameraCardVH.DEVICE_LIST_CAMERA_CARD) {
            return new DeviceListCameraCardVH(itemView);
        }
        if (viewType == DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD) {
            return new DeviceListSmallCameraCardVH(itemView);
        }
        if (viewType == DeviceListSmartDeviceCardVH.DEVICE_LIST_SMART_DEVICE_CARD) {
            return new DeviceListSmartDeviceCardVH(itemView);
        }
        if (viewType == DeviceListCameraListHeaderVH.DEVICE_LIST_CAMERA_LIST_HEADER) {
            return new DeviceListCameraListHeaderVH(itemView);
        }
        if (viewType == DeviceListSmartDeviceListHeaderVH.DEVICE_LIST_SMART_DEVICE_LIST_HEADER) {
            return new DeviceListSmartDeviceListHeaderVH(itemView);
        }
        if (viewType == ClickViewMoreVH.CLICK_VIEW_MORE_ITEM) {
            return new ClickViewMoreVH(itemView);
        }
        if (viewType == DeviceListAdvertisementVH.DEVICE_LIST_ADVERTISEMENT) {
            return new DeviceListAdvertisementVH(itemView);
        }
        // Reached for MARGIN_VH and for any view type not listed above.
        return new MarginVH(itemView);
    }

    @Override
    public int spanSize(ItemViewType item, int spanCount) {
        // Both card kinds take half the row: with 2 spans each takes 1, so two sit side by side.
        // With an odd span count, integer division leaves one span unused.
        if (item instanceof DeviceListSmallCameraCardVM || item instanceof DeviceListSmartDeviceCardVM) {
            return spanCount / 2;
        }
        return spanCount;
    }
}
