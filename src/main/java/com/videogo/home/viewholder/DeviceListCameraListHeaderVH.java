/*
 * View holder for the header row of a camera group. It registers itself with the default EventBus
 * while its view is attached and unregisters on detach, so only attached headers react to
 * card/list mode change events. The event handler forwards to the click presenter when the event's
 * group id matches the bound header's. bindViewData stores the data list on the mode button and
 * the item on the header layout as tags, and the long-press handler reads that tag to find the
 * group id.
 */
package com.videogo.home.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.eventbus.homepage.CardModeChangeEvent;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListCameraListHeaderBinding;
import com.videogo.stat.HikStat;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DeviceListCameraListHeaderVH extends BaseViewHolder {
    public static final int DEVICE_LIST_CAMERA_LIST_HEADER =R.layout.home_page_device_list_camera_list_header;
    public final HomePageDeviceListCameraListHeaderBinding binding;
    public final HomePageClickPresenter clickPresenter;

    public DeviceListCameraListHeaderVH(View view) {
        super(view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // EventBus throws when the same subscriber registers twice, so the check guards
                // against attach firing again before detach.
                if(!EventBus.getDefault().isRegistered(DeviceListCameraListHeaderVH.this)){
                    EventBus.getDefault().register(DeviceListCameraListHeaderVH.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering on detach stops an off-screen or recycled header from handling
                // mode changes.
                EventBus.getDefault().unregister(DeviceListCameraListHeaderVH.this);
            }
        });
        binding = (HomePageDeviceListCameraListHeaderBinding) DataBindingUtil.bind(view);
        clickPresenter = new HomePageClickPresenter();
        if(binding != null){//分组头初始化长按点击
            binding.headerCl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A stat event is recorded first. Returning false leaves the long press
                    // unconsumed.
                    HikStat.onEvent(16386);
                    // The tag is set in bindViewData, so the model found here is the item last
                    // bound to this holder.
                    DeviceListCameraListHeaderVM cameraListHeaderVM = (DeviceListCameraListHeaderVM) binding.headerCl.getTag();
                    clickPresenter.onDeviceListAreaHeaderLongClick(v,cameraListHeaderVM.getGroupId());
                    return false;
                }
            });
        }
    }

    @Override
    public @NotNull ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType itemViewType = datas.get(position);
        binding.setVariable(BR.cameraListHeader,itemViewType);
        binding.setPresenter(clickPresenter);
        // The mode button carries the full item list as its tag, while the header layout carries
        // only this item.
        binding.changeDeviceListModeBtn.setTag(datas);
        binding.headerCl.setTag(datas.get(position));//长按需要判断groupId
        binding.deviceListTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设备清单header字体设定
        // Any error in the stat step is printed and swallowed, so the binding is still returned.
        try {
            if (itemViewType instanceof  DeviceListCameraListHeaderVM) {
                DeviceListCameraListHeaderVM headerVM= (DeviceListCameraListHeaderVM) itemViewType;
                // For example, a group with 2 cameras records the stat event; a group with 0 or 1
                // does not.
                if (headerVM.getCameraNum() > 1) {
                    HikStat.onEvent(16390);
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        return binding;
    }

    /**
     * 接收卡片-列表模式切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardModeChangeEvent changeEvent) {
        //卡片模式切换
        if (TextUtils.equals(changeEvent.getKey(), "key_mode_change")) {
            // With no binding there is no header to compare against, so the event is ignored.
            if (binding == null) return;
            // Only the header whose bound group matches the event's group switches mode.
            if (changeEvent.getGroupId() == binding.getCameraListHeader().getGroupId()) {
                clickPresenter.onHomeVideoModelClick(binding.getCameraListHeader());
            }
        }
    }
}
