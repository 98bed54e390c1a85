/*
 * Gives small camera cards their shared view type and gives every other item the bottom card's
 * layout id as its type, with a matching holder for each. Every item, whatever its kind, spans
 * half the grid.
 */
package com.videogo.home.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.ItemViewTypeFactory;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.homepage.R;

import java.util.List;

/** The rows of an NVR's page: its channels as small camera cards, two to a row, then the blank bottom cards. */
public class NvrItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType item) {
        if (item instanceof DeviceListSmallCameraCardVM) {
            return DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD;
        }
        // Any item that is not a small camera card, such as NvrDeviceListSmallBottomCardVM, uses
        // this layout id as its type.
        return R.layout.home_page_nvr_device_list_samll_bottom_card;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD) {
            return new DeviceListSmallCameraCardVH(itemView);
        }
        // Used for every view type except the small camera card.
        return new BottomCardVH(itemView);
    }

    @Override
    public int spanSize(ItemViewType item, int spanCount) {
        // With 4 spans, each item takes 2, so a bottom card can sit in the empty half beside a
        // last card left alone on its row.
        return spanCount / 2;
    }

    /** A blank bottom card; it binds nothing. */
    public static class BottomCardVH extends BaseViewHolder {
        public final ViewDataBinding binding;

        public BottomCardVH(View itemView) {
            super(itemView);
            // The binding is kept only so bindViewData can return it; no variable is ever set on
            // it.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
            // Ignores both the list and the position, since the card shows nothing.
            return binding;
        }
    }
}
