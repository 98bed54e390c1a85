package com.videogo.home.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home page's groups and their devices off the main thread: from the cloud (then the
 * store) or from the store alone, fills the in-memory groups, and tells the page (its view model)
 * and the groups' device lists when they have new data.
 */
public class HomePageGetGroupListPresenter {
    public static final String TAG = "HomePageGetGroupListPresenter";
    /** The rating dialog shows at most once in this period (ms). */
    public static final long USER_COMMENT_INTERVAL = 30L * 24 * 60 * 60 * 1000;

    private static volatile HomePageGetGroupListPresenter instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HomePageVM homePageVM;
    private Dialog cloudServiceDialog;

    public static HomePageGetGroupListPresenter getInstance() {
        if (instance == null) {
            synchronized (HomePageGetGroupListPresenter.class) {
                if (instance == null) {
                    instance = new HomePageGetGroupListPresenter();
                }
            }
        }
        return instance;
    }

    public void setHomePageVM(HomePageVM homePageVM) {
        this.homePageVM = homePageVM;
    }

    /** Forgets the page's view model (the page is gone). */
    public void release() {
        homePageVM = null;
    }

    /** The first load of the page: the stored groups at once, then the cloud's. */
    public void initOtherDataAsync(final HomePageVM vm) {
        refreshAllCameraGroup(true, vm);
        refreshAllCameraGroup(false, vm);
    }

    /**
     * Reloads every group: with isLocal from the store only, else first from the cloud (when that
     * fails the stored groups still show; with none stored the page shows its error).
     */
    public void refreshAllCameraGroup(final boolean isLocal, final HomePageVM vm) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                List<CameraGroup> groups = null;
                if (!isLocal) {
                    try {
                        groups = CameraGroupRepository.getCameraGroup().remote();
                        CameraGroupHelper.INSTANCE.refreshAllGroup(true);
                    } catch (Exception e) {
                        LogUtil.errorLog(TAG, "refreshAllCameraGroup remote: " + e.getMessage());
                        failed = true;
                    }
                }
                if (groups == null) {
                    groups = CameraGroupRepository.getCameraGroup().local();
                }
                loadGroups(groups);
                final boolean showError = failed && CameraGroupHelper.INSTANCE.getAllCameraGroupList().size() <= 1
                        && CameraGroupHelper.INSTANCE.getAllCommonDevice().isEmpty();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vm != null) {
                            if (showError) {
                                vm.showErrorView();
                            } else {
                                vm.showContentView();
                            }
                        }
                        EventBus.getDefault().post(new UpDateGroupListEvent());
                        for (CameraGroupWrapper wrapper : CameraGroupHelper.INSTANCE.getAllCameraGroupList()) {
                            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(wrapper.getId(), !isLocal, false));
                        }
                    }
                });
            }
        });
    }

    private void loadGroups(List<CameraGroup> groups) {
        HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(groups != null ? groups : new ArrayList<CameraGroup>());
        for (CameraGroupWrapper wrapper : CameraGroupHelper.INSTANCE.getAllCameraGroupList()) {
            HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(wrapper.getId(), true, true);
        }
        CameraGroupHelper.INSTANCE.setNeedToRefreshByLocal(false);
    }

    /** Reloads these groups from the store (or the cloud when not isLocal) and tells their lists. */
    public void refreshGroupList(final boolean isLocal, final List<Integer> groupIds) {
        final List<Integer> ids = new ArrayList<>(groupIds);
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!isLocal) {
                    try {
                        CameraGroupHelper.INSTANCE.refreshAllGroup(true);
                    } catch (Exception e) {
                        LogUtil.errorLog(TAG, "refreshGroupList remote: " + e.getMessage());
                    }
                }
                for (Integer id : ids) {
                    HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(id, true, true);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Integer id : ids) {
                            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(id, !isLocal, false));
                        }
                    }
                });
            }
        });
    }

    /** Reloads one group; a given status view model shows loading meanwhile. */
    public void refreshCameraGroup(boolean isLocal, int groupId, HomePageDevieListStatusVM statusVM) {
        if (statusVM != null) {
            statusVM.showLoading();
        }
        List<Integer> ids = new ArrayList<>();
        ids.add(groupId);
        refreshGroupList(isLocal, ids);
    }

    /** Pull-to-refresh: reloads everything from the cloud, then ends the refresh. */
    public void onRefresh(CameraGroupWrapper group, final HomePageVM vm) {
        if (vm != null) {
            vm.isCompleteRefresh.set(false);
        }
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                List<CameraGroup> groups = null;
                try {
                    groups = CameraGroupRepository.getCameraGroup().remote();
                    CameraGroupHelper.INSTANCE.refreshAllGroup(true);
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, "onRefresh remote: " + e.getMessage());
                }
                if (groups == null) {
                    groups = CameraGroupRepository.getCameraGroup().local();
                }
                loadGroups(groups);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpDateGroupListEvent());
                        for (CameraGroupWrapper wrapper : CameraGroupHelper.INSTANCE.getAllCameraGroupList()) {
                            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(wrapper.getId(), true, false));
                        }
                        if (vm != null) {
                            vm.isCompleteRefresh.set(true);
                        }
                    }
                });
            }
        });
    }

    /** Back on the page: reloads what other screens marked as changed. */
    public void onResumeRefresh(HomePageVM vm) {
        if (CameraGroupHelper.INSTANCE.isNeedToRefreshByRemote()) {
            refreshAllCameraGroup(false, vm);
        } else if (CameraGroupHelper.INSTANCE.isNeedToRefreshByLocal()) {
            refreshAllCameraGroup(true, vm);
        }
    }

    /** Re-reads the user's watch-over status (stored at login) into the page. */
    public void refreshAlarmTrusteeShip() {
        if (homePageVM != null) {
            homePageVM.trusteeDeviceStatus.set(HomePageCatch.TRUSTEE_DEVICE_STATUS.get());
        }
    }

    /** The cloud-service tip the page shows, so that it can be closed from elsewhere. */
    public void setCloudServiceDialog(Dialog dialog) {
        this.cloudServiceDialog = dialog;
    }

    public void dismissCloudServiceDialog() {
        if (cloudServiceDialog != null && cloudServiceDialog.isShowing()) {
            cloudServiceDialog.dismiss();
        }
        cloudServiceDialog = null;
    }

    /** Asks for a rating at most once in USER_COMMENT_INTERVAL. */
    public void showUserCommentDailog(Activity activity) {
        long now = System.currentTimeMillis();
        Long last = GlobalVariable.USER_COMMENT_TIME.get();
        if (activity == null || activity.isFinishing() || (last != null && now - last < USER_COMMENT_INTERVAL)) {
            return;
        }
        GlobalVariable.USER_COMMENT_TIME.set(now);
        new com.videogo.home.view.UserCommentDailog(activity).show();
    }
}
