/*
 * Binds the smart-device list header by hand through findViewById rather than data binding: each
 * bind sets the title and sets or clears the long-press listener, and bindViewData always returns
 * null.
 */
package com.videogo.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM;
import com.videogo.homepage.R;

import java.util.List;

/** The header above the smart-device cards; a long press sorts the areas when it may. */
public class DeviceListSmartDeviceListHeaderVH extends BaseViewHolder {
    public static final int DEVICE_LIST_SMART_DEVICE_LIST_HEADER = R.layout.home_page_device_list_smart_device_list_header;
    public final TextView titleTv;
    public final HomePageClickPresenter clickPresenter = new HomePageClickPresenter();

    public DeviceListSmartDeviceListHeaderVH(View view) {
        super(view);
        titleTv = view.findViewById(R.id.smart_device_list_title_tv);
    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType item = datas.get(position);
        if (item instanceof DeviceListSmartDeviceListHeaderVM) {
            final DeviceListSmartDeviceListHeaderVM header = (DeviceListSmartDeviceListHeaderVM) item;
            // A null or empty title sets an empty text, so a recycled holder does not show the
            // previous header's title.
            if (!TextUtils.isEmpty(header.getTitle())) {
                titleTv.setText(header.getTitle());
            } else {
                titleTv.setText("");
            }
            // Holders are reused, so the listener is replaced on each bind; without the null
            // below, a header that may not sort would keep an older header's listener.
            if (header.getIsLongClickAble()) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clickPresenter.onDeviceListAreaHeaderLongClick(v, header.getGroupId());
                        // false reports the long press as not consumed.
                        return false;
                    }
                });
            } else {
                itemView.setOnLongClickListener(null);
            }
        }
        return null;
    }
}
