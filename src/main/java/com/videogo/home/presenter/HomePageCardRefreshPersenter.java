/*
 * Refreshes one camera card on the home page. It takes the resource id from a large or small
 * camera card view model and passes it to CameraGroupHelper.refreshCurrentCard. Callers reach a
 * lazily created shared instance.
 */
package com.videogo.home.presenter;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.ui.BasePresenter;

public class HomePageCardRefreshPersenter extends BasePresenter {

    public static HomePageCardRefreshPersenter sInstance;

    /**
     * Double-checked lazy creation, locking on the RefreshCameraCoverPresenter class object.
     */
    public static HomePageCardRefreshPersenter getInstance(){
        if(sInstance == null){
            synchronized (RefreshCameraCoverPresenter.class){
                if(sInstance == null){
                    sInstance = new HomePageCardRefreshPersenter();
                }
            }
        }
        return sInstance;
    }

    public void updateCard(ItemViewType itemViewType){
        // A null item skips the refresh entirely.
        if(itemViewType!=null){
            // Stays null when the item is neither card type or has no resource info, and
            // refreshCurrentCard is still called with null in that case.
            String s = null;
            if(itemViewType instanceof DeviceListCameraCardVM){
                DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) itemViewType;
                CameraResourceInfo cameraResourceInfo = deviceListCameraCardVM.cameraResourceInfo;
                if(cameraResourceInfo!=null){
                    s= cameraResourceInfo.getResourceId();
                }
            }
            if(itemViewType instanceof DeviceListSmallCameraCardVM){
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                CameraResourceInfo cameraResourceInfo = deviceListSmallCameraCardVM.cameraResourceInfo;
                if(cameraResourceInfo!=null){
                    s=  cameraResourceInfo.getResourceId();
                }
            }
            CameraGroupHelper.INSTANCE.refreshCurrentCard(s);
        }

    }
}
