/*
 * View holder for the full-size camera card in the device list. The constructor binds the layout,
 * creates its own click presenter, takes the shared cloud video presenter and wires three click
 * handlers. Each handler reads the camera model stored on the binding at click time, so it acts on
 * whatever item was bound last. bindViewData pushes the camera model and presenter into the
 * binding and hides the row when the model says not to show it. If the card shows cloud video and
 * the list is not scrolling, it requests cover data, and applies the result only if the list is
 * still not scrolling when the result returns.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.presenter.HomePageCloudVideoPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListCameraCardBinding;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListCameraCardVH extends BaseViewHolder {
    public static final int DEVICE_LIST_CAMERA_CARD =R.layout.home_page_device_list_camera_card;
    public final HomePageDeviceListCameraCardBinding binding;
    public final HomePageClickPresenter clickPresenter;
    public final HomePageCloudVideoPresenter cloudVideoPresenter;

    public DeviceListCameraCardVH(View view) {
        super(view);
        binding = (HomePageDeviceListCameraCardBinding) DataBindingUtil.bind(view);
        clickPresenter = new HomePageClickPresenter();
        cloudVideoPresenter = HomePageCloudVideoPresenter.getInstance();
        // Listeners are attached once per holder, not on every bind.
        if(binding != null){//初始化点击处理
            binding.videoFunLy.packUpFuncIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceListCameraCardVM camera = binding.getCamera();
                    // Folding works only when the card has more than one function; with zero or
                    // one function a tap does nothing.
                    if (camera.getFuncs().size()>1) {//摄像机卡片功能收合
                        // The model's expanded flag and the view's expand or collapse are flipped
                        // together, so model and view stay in the same state.
                        if (camera.isExpanded()) {
                            camera.setExpanded(false);
                            binding.videoFunLy.cameraCardFuncs.collapse();
                        } else {
                            camera.setExpanded(true);
                            binding.videoFunLy.cameraCardFuncs.expand();
                        }
                    }
                }
            });

            // Tapping the function area toggles the same way, but without the
            // more-than-one-function check.
            binding.videoFunLy.cameraCardFuncs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceListCameraCardVM camera = binding.getCamera();
                    if (camera.isExpanded()) {
                        camera.setExpanded(false);
                        binding.videoFunLy.cameraCardFuncs.collapse();
                    } else {
                        camera.setExpanded(true);
                        binding.videoFunLy.cameraCardFuncs.expand();
                    }
                }
            });

            binding.cameraNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the name runs the same action as tapping the cover, passing the
                    // cover picture view and the current camera.
                    clickPresenter.onVideoCoverClick(binding.cameraPic,binding.getCamera());
                }
            });
        }
    }

    @Override
    public @NotNull ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType itemViewType = datas.get(position);
        if(itemViewType instanceof DeviceListCameraCardVM){
            DeviceListCameraCardVM camera = (DeviceListCameraCardVM) itemViewType;
            // Both the card's camera variable and the nested function layout's camera are set,
            // since the included layout has its own binding.
            binding.setVariable(BR.camera,itemViewType);
            binding.setVariable(BR.clickPresenter,clickPresenter);
            binding.videoFunLy.setCamera(camera);
            // GONE removes the row's space as well as its content for cameras marked hidden.
            binding.getRoot().setVisibility(camera.getIsShow()?View.VISIBLE:View.GONE);
            //云视频封面数据请求
            if(camera.getIsShowCameraCardCloudVideo() && !HomePageUtils.getInstance().getDeviceListScroll()) {
                //显示卡片式云视频图片
                cloudVideoPresenter.getHomePageCloudVideoInfo(camera.cameraInfo, 3, new HomePageCloudVideoPresenter.OnGetHomePageCloudVideoListener() {
                    @Override
                    public void onError() {
                        // The scroll flag is checked again in each callback because the list may
                        // have started scrolling while the request was in flight. In that case the
                        // result or error is dropped.
                        if (!HomePageUtils.getInstance().getDeviceListScroll()) {
                            cloudVideoPresenter.handleGetCameraCardCloudVideoInfoError(camera);//请求封面报错情况处理
                        }
                    }
                    @Override
                    public void onResult(List<CloudFile> cloudVideoData) {
                        if (!HomePageUtils.getInstance().getDeviceListScroll()) {
                            cloudVideoPresenter.handleGetCameraCardCloudVideoInfoSuccess(cloudVideoData, camera);//请求封面成功情况处理
                        }
                    }
                });
            }
        }
        return binding;
    }
}
