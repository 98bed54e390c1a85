/*
 * Loads, sizes and reorders the camera groups shown in a group list view model. getGroupInfoList
 * fetches groups from the remote repository, stores them in the HomePageDataUtils memory cache,
 * and then gives the view model the wrappers that CameraGroupHelper builds. sortGroupInfoList
 * moves one entry in the view model's two lists, saves the new order and refreshes that same
 * memory cache. Callers reach one shared presenter through getInstance.
 */
package com.videogo.home.presenter;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.cameralist.GroupCameraListUtil;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupInfoListPresenter extends BasePresenter {

    public static final String TAG = "GroupInfoListPresenter";

    public static String getTag() {
        return TAG;
    }

    public static GroupInfoListPresenter sInstance;

    /**
     * Creates the instance lazily with a double null check. The lock is the
     * RefreshCameraCoverPresenter class object, so creation here is serialized with any other code
     * that locks that class.
     */
    public static GroupInfoListPresenter getInstance(){
        if(sInstance == null){
            synchronized (RefreshCameraCoverPresenter.class){
                if(sInstance == null){
                    sInstance = new GroupInfoListPresenter();
                }
            }
        }
        return sInstance;
    }

    public void getGroupInfoList(final GroupListInfoVM groupListInfoVM) {
        // The doOnNext cache write runs before the observer's onNext, so the memory cache already
        // holds the fetched groups when the view model is updated. The long pool's executor is
        // passed for the work.
        subscribeAsync(
                CameraGroupRepository.getCameraGroup().rxRemote().doOnNext(new Consumer<List<CameraGroup>>() {
                    @Override
                    public void accept(List<CameraGroup> cameraGroupList) throws Exception {
                        LogUtil.d(getTag(),"getGroupInfoList setCameraGroupToMemoryCache");
                        HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(cameraGroupList);
                    }
                }),new Observer<List<CameraGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CameraGroup> cameraGroupList) {
                        // The emitted list is not used here; the view model gets the wrapper list
                        // from CameraGroupHelper instead.
                        List<CameraGroupWrapper> cameraGroupWrappers = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                        groupListInfoVM.setCameraGroupWrapper(cameraGroupWrappers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(getTag(),"getGroupInfoList onError " + e);
                        List<CameraGroupWrapper> cameraGroupWrappers = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                        groupListInfoVM.setCameraGroupWrapper(cameraGroupWrappers);
                    }

                    @Override
                    public void onComplete() {

                    }
                }, ThreadManager.getLongPool().getThreadPool()
        );
    }


    /**
     * Sets an item's size from its column count: two columns give width 140 and height 150, and
     * three columns give width 108 and height 140. Any other column count, or any other item type,
     * leaves the size unchanged. A regular group item and the add item get the same numbers.
     */
    public void setGroupInfoItemWidthHeight(ItemViewType itemViewType){
        if(itemViewType instanceof GroupInfoListItemVM){
            GroupInfoListItemVM itemVM = (GroupInfoListItemVM) itemViewType;
            int columns = itemVM.getColumns();
            if(columns == 2){
                itemVM.setWidth(140);
                itemVM.setHeight(150);
            }
            if(columns == 3){
                itemVM.setWidth(108);
                itemVM.setHeight(140);
            }
        }
        if(itemViewType instanceof GroupInfoListAddItemVM){
            GroupInfoListAddItemVM itemVM = (GroupInfoListAddItemVM) itemViewType;
            int columns = itemVM.getColumns();
            if(columns == 2){
                itemVM.setWidth(140);
                itemVM.setHeight(150);
            }
            if(columns == 3){
                itemVM.setWidth(108);
                itemVM.setHeight(140);
            }
        }

    }

    public void sortGroupInfoList(GroupListInfoVM groupListInfoVM, int fromPosition, int toPosition) {
        // cameraGroups and data are moved with the same indices so that each displayed item stays
        // paired with its group. Moving index 0 to 2 shifts both lists alike.
        HomePageUtils.itemMoved(groupListInfoVM.cameraGroups, fromPosition, toPosition);
        HomePageUtils.itemMoved(groupListInfoVM.data, fromPosition, toPosition);
        // Persists the new order before the memory cache is rebuilt below.
        GroupCameraListUtil.saveGroupInfoList(groupListInfoVM.cameraGroups);

        // Re-reads all groups from CameraGroupHelper rather than reusing cameraGroups, and stores
        // that list in the home page memory cache.
        List<CameraGroup> cameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        LogUtil.d(TAG,"sortGroupInfoList setCameraGroupToMemoryCache");
        HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(cameraGroupList);
    }
}
