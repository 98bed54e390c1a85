/*
 * View holder for the small camera card. The constructor wires a name click that passes the cover
 * container and the currently bound small camera model to the click presenter. bindViewData sets
 * that model and the presenter on the binding.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListSmallCameraCardBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListSmallCameraCardVH extends BaseViewHolder {
    public static final int DEVICE_LIST_SMALL_CAMERA_CARD =R.layout.home_page_device_list_small_camera_card;
    public final HomePageDeviceListSmallCameraCardBinding binding;
    public final HomePageClickPresenter clickPresenter;
    public DeviceListSmallCameraCardVH(View view) {
        super(view);
        binding = (HomePageDeviceListSmallCameraCardBinding)DataBindingUtil.bind(view);
        clickPresenter = new HomePageClickPresenter();
        if(binding != null) {//小卡片摄像机初始化点击方法
            binding.cameraNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read at click time, so after recycling the click acts on the
                    // latest bound item.
                    clickPresenter.onVideoCoverClick(binding.cameraCoverFl,binding.getSmallCamera());
                }
            });
        }

    }

    @Override
    public @NotNull ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        // The cast is unchecked, so the item at this position must be a small camera card model or
        // a ClassCastException is thrown.
        DeviceListSmallCameraCardVM smallCameraItem = (DeviceListSmallCameraCardVM) datas.get(position);
        binding.setSmallCamera(smallCameraItem);
        binding.setClickPresenter(clickPresenter);
        return binding;
    }
}
