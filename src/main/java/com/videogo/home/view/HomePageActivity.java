/*
 * Hosts the home page screen: onCreate binds the layout to a view model and the shared group-list
 * presenter, wires the pull-to-refresh view and app bar, then starts loading and observes two
 * view-model fields that drive the group position and the end of a refresh. EventBus events posted
 * elsewhere turn into presenter refreshes or pager moves, all on the main thread. Scroll and app
 * bar offsets resize, scale and shift the background image. Drag callbacks from the second-floor
 * header are passed on to an OnSecondADListener. bindData, initView and loadData must run in that
 * order, and onDestroy removes what they registered.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;

import com.facebook.react.ReactInstanceManager;
import com.google.android.material.appbar.AppBarLayout;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.DismissCloudServiceTipDialogEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.viewholder.DeviceListAdvertisementVH;
import com.videogo.home.widget.HomePageCoordinatorLayout;
import com.videogo.home.widget.SecondFloorPullToRefreshHeader;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityBinding;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.StatusBarUtil;
import com.videogo.util.Utils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity implements IPullToRefresh.OnRefreshListener<HomePageCoordinatorLayout>,
        IPullToRefresh.OnPullEventListener<HomePageCoordinatorLayout>, SecondFloorPullToRefreshHeader.OnOverScrollListener,
        HomePageVM.OnStatusChangedListener {

    public static final String TAG = HomePageActivity.class.getSimpleName();
    /**
     * Assigned in initRefresh from the pull view's refreshable view. It stays null until then,
     * which is why onDestroy checks it.
     */
    public HomePageCoordinatorLayout coordinatorLayout;
    public ModuleHomePageActivityBinding viewDataBinding;
    public HomePageGetGroupListPresenter groupListPresenter;
    public HomePageVM homePageVM;
    /**
     * Receives the second-floor drag callbacks. It may never be set, so each forwarding method
     * checks it for null first.
     */
    public OnSecondADListener secondFloorListener;
    /**
     * Kept by setStatusBar so updateStatusBar can apply the style again when the view model's
     * status changes. It is null until setStatusBar is first called.
     */
    public View statusBarView;

    /**
     * Static, so it is shared by every instance and survives recreation of this activity within
     * the process. The first onResume only sets it, and each later resume shows the user comment
     * dialog.
     */
    public static boolean hasResumed = false;

    /**
     * Creates the binding, view model and presenters that initView and loadData read, so it must
     * run first. The view model is also handed to the shared group-list presenter, so both work on
     * the same state.
     */
    public void bindData() {
        // Makes this instance reachable through HomePageUtils. onDestroy clears it again by
        // setting null.
        HomePageUtils.setHomePageActivity(this);
        viewDataBinding = DataBindingUtil.setContentView(this,
                R.layout.module_home_page_activity);
        homePageVM = new HomePageVM(this);
        viewDataBinding.setHomepageVm(homePageVM);
        HomePagePresenter presenter = new HomePagePresenter();
        viewDataBinding.setPresenter(presenter);
        groupListPresenter = HomePageGetGroupListPresenter.getInstance();
        groupListPresenter.setHomePageVM(homePageVM);
        homePageVM.showLoadinView();
    }

    /**
     * initRefresh must run before initAppBarListener, because it assigns coordinatorLayout, which
     * initAppBarListener dereferences.
     */
    public final void initView() {
        initRefresh();
        initAppBarListener();
    }

    /**
     * Starts background loading, then subscribes to two observable fields so that view-model
     * changes reach the view. Both callbacks are kept in fields so onDestroy can remove the same
     * instances.
     */
    public final void loadData() {
        groupListPresenter.initOtherDataAsync(homePageVM);
        currentGroupPosCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each change of currentGroupPos moves the coordinator layout to the new group
                // position.
                HomePageActivity.dispatchGroupPos(HomePageActivity.this, homePageVM.currentGroupPos.get());
            }
        };
        homePageVM.currentGroupPos.addOnPropertyChangedCallback(currentGroupPosCallback);
        refreshCompleteCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A true value stops the pull-to-refresh animation. A false value leaves it
                // running, as finishRefresh shows.
                HomePageActivity.dispatchRefreshComplete(HomePageActivity.this, homePageVM.isCompleteRefresh.get());
            }
        };
        homePageVM.isCompleteRefresh.addOnPropertyChangedCallback(refreshCompleteCallback);

        // The retry button in the error or empty layout reloads every camera group, using the same
        // false flag as the refresh events.
        viewDataBinding.homePageErrorLayout.errorOrEmptyTryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupListPresenter.refreshAllCameraGroup(false,homePageVM);
            }
        });
    }

    public Observable.OnPropertyChangedCallback currentGroupPosCallback;
    public Observable.OnPropertyChangedCallback refreshCompleteCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("ApplicationInitializer","home create");
        // A window feature may only be requested before content is set, so this call must stay
        // ahead of bindData's setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // ActivityStack is given this activity under its class name through addSingleActivity.
        ActivityStack.getInstance().addSingleActivity(HomePageActivity.class.getName(), this);
        EventBus.getDefault().register(this);
        this.bindData();
        this.initView();
        this.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Any exception while getting or notifying the React instance manager is printed and
            // ignored, so the rest of the cleanup still runs.
            ReactInstanceManager reactInstanceManager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            reactInstanceManager.onHostDestroy(this);
        }catch(Exception e){
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
        if (coordinatorLayout != null) {
            coordinatorLayout.onDestroy();
        }
        // Removes the two callbacks added in loadData. The null checks cover the case where
        // onCreate stopped before creating them.
        if (homePageVM != null && currentGroupPosCallback != null) {
            homePageVM.currentGroupPos.removeOnPropertyChangedCallback(currentGroupPosCallback);
        }
        if (homePageVM != null && refreshCompleteCallback != null) {
            homePageVM.isCompleteRefresh.removeOnPropertyChangedCallback(refreshCompleteCallback);
        }
        if (viewDataBinding != null && viewDataBinding.watchOverServiceView != null) {
            viewDataBinding.watchOverServiceView.reset();
        }
        if (viewDataBinding != null && viewDataBinding.watchOverServiceView != null) {
            viewDataBinding.watchOverServiceView.onDestroy();
        }
        // Clears the AI card view cache and the HomePageUtils reference that bindData set.
        AiRNCardViewCatch.getInstance().destory();
        HomePageUtils.setHomePageActivity(null);
    }

    /**
     * Copies the helper's current group list into a new ObservableArrayList, which replaces the
     * view model's list object. It then pushes that list into the coordinator layout explicitly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDateGroupListEvent event) {
        LogUtil.d(TAG, "UpDateGroupListEvent");
        List<CameraGroupWrapper> list = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        ObservableArrayList<CameraGroupWrapper> newList = new ObservableArrayList<>();
        newList.addAll(list);
        homePageVM.groupInfos = newList;
        this.updateGroupListView(homePageVM.groupInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceCloudInfoChangedEvent event) {
        LogUtil.d(TAG, "DeviceCloudInfoChangedEvent");
        groupListPresenter.refreshAllCameraGroup(false,homePageVM);
    }


    /**
     * Position 0 is replaced by HomePageUtils.getCurrentIndex(). For example, event position 0
     * with a current index of 2 targets page 2, while position 3 targets page 3 directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupSelectEvent event) {
        LogUtil.d(TAG, "GroupSelectEvent:" + event.position);
        int index = event.position;
        if (index == 0) {
            index = HomePageUtils.getCurrentIndex();
        }
        // The pager moves only when neither a remote nor a local refresh is pending and the target
        // differs from the page already shown.
        if (!CameraGroupHelper.INSTANCE.isNeedToRefreshByRemote() && !CameraGroupHelper.INSTANCE.isNeedToRefreshByLocal()) {
            if (index != coordinatorLayout.viewDataBinding.viewPager.getCurrentItem()) {
                coordinatorLayout.viewDataBinding.viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Refreshes the listed group ids, or only the current group id when the list is null or empty.
     * The presenter's first argument is the opposite of isRemote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGroupListEvent event) {
        LogUtil.d(TAG, "RefreshGroupListEvent:" + event.isRemote);
        List<Integer> groupListToBeRefreshed = event.groupList;
        if (!CollectionUtil.isEmpty(groupListToBeRefreshed)) {
            groupListPresenter.refreshGroupList(!event.isRemote,groupListToBeRefreshed);
        } else {
            List<Integer> groupList = new ArrayList<>();
            groupList.add(CameraGroupHelper.INSTANCE.getCurrentGroupId());
            groupListPresenter.refreshGroupList(!event.isRemote,groupList);
        }
    }

    /**
     * Reloads all camera groups through the presenter, with the same arguments as the retry
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllGroupEvent event) {
        LogUtil.d(TAG, "RefreshAllGroupEvent:" + event.isRemote);
        groupListPresenter.refreshAllCameraGroup(false,homePageVM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissCloudServiceTipDialogEvent event) {
        // Does nothing if groupListPresenter has not been set.
        if (groupListPresenter != null) {
            groupListPresenter.dismissCloudServiceDialog();
        }
    }

    /**
     * Tells CameraGroupHelper the home page is resumed and clears cached ad views. It resumes the
     * React host only when ActivityUtil reports the host resumed, then refreshes alarm trusteeship
     * and the resume data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer","home resume");
        CameraGroupHelper.INSTANCE.setHomePageOnResume(true);
        DeviceListAdvertisementVH.clearAdView();
        if (ActivityUtil.isHostResumed(this)) {
            LogUtil.d(TAG, "onResume onHostResume");
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        groupListPresenter.refreshAlarmTrusteeShip();
        groupListPresenter.onResumeRefresh(homePageVM);
        int index = HomePageUtils.getCurrentIndex();
        // Restores the pager to the saved index when it is within the adapter's count. For
        // example, index 4 with 3 pages leaves the pager alone, while index 1 with page 0 showing
        // switches to page 1. This bound check reads coordinatorLayout directly, so it relies on
        // initRefresh having run in onCreate.
        if(index<this.coordinatorLayout.viewPagerAdapter.getCount()){
            if(this.coordinatorLayout!=null&&this.coordinatorLayout.viewDataBinding!=null){
                if(index != this.coordinatorLayout.viewDataBinding.viewPager.getCurrentItem()){
                    this.coordinatorLayout.viewDataBinding.viewPager.setCurrentItem(index);
                    // Requests a new layout of the tab strip so it follows the page change.
                    this.coordinatorLayout.viewDataBinding.homePageGroupTabScrollView.requestLayout();
                }

            }
        }
        // The first resume after the process starts only sets the static flag. Every later resume,
        // even in a new instance, asks the presenter to show the user comment dialog.
        if(hasResumed){
            groupListPresenter.showUserCommentDailog(this);
        }else{
            hasResumed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells CameraGroupHelper the home page is no longer resumed.
        CameraGroupHelper.INSTANCE.setHomePageOnResume(false);
        try {
            ReactInstanceManager reactInstanceManager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            // Pauses the React host only when its current context belongs to this activity, so a
            // context attached to another activity is not paused from here. Any exception is
            // printed and ignored.
            if (reactInstanceManager.getCurrentReactContext() != null && reactInstanceManager.getCurrentReactContext().getCurrentActivity() == this) {
                reactInstanceManager.onHostPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only header pulls (headerOrFooter true) refresh, which fits the PULL_FROM_START mode set in
     * initRefresh. The current group is looked up by id and passed with the view model to the
     * presenter, then a stat event is recorded.
     */
    @Override
    public void onRefresh(PullToRefreshBase<HomePageCoordinatorLayout> refreshView, boolean headerOrFooter) {
        if (headerOrFooter) {
            int currentGroupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
            CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(currentGroupId);
            groupListPresenter.onRefresh(group,homePageVM);
            HikStat.onEvent(16245);
        }
    }


    @Override
    public void onPullEvent(PullToRefreshBase<HomePageCoordinatorLayout> refreshView, IPullToRefresh.State state, IPullToRefresh.Mode direction) {
        // Records a stat event each time the header becomes visible during a pull.
        if (state == IPullToRefresh.State.SHOW_HEADER) {
            HikStat.onEvent(16228);
        }
    }

    /**
     * Takes the coordinator layout from the pull view and installs a creator for the header and
     * footer. It enables pulling from the start only, registers this activity for refresh and pull
     * events, and turns on over-scroll.
     */
    public final void initRefresh() {
        coordinatorLayout = viewDataBinding.pullToRefreshView.getRefreshableView();
        viewDataBinding.pullToRefreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    // The header gets this activity both as its context and as its listener, which
                    // is how the second-floor callbacks below reach this class.
                    return new SecondFloorPullToRefreshHeader(HomePageActivity.this, HomePageActivity.this);
                }
                return new PullToRefreshFooter(HomePageActivity.this, PullToRefreshFooter.Style.NORMAL);
            }
        });
        viewDataBinding.pullToRefreshView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        viewDataBinding.pullToRefreshView.setOnRefreshListener(this);
        viewDataBinding.pullToRefreshView.setOnPullEventListener(this);
        viewDataBinding.pullToRefreshView.setPullToRefreshOverScrollEnabled(true);
        viewDataBinding.pullToRefreshView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // On API 23 and above the pull view's scroll is negated and passed to scaleBackground. For
        // example, scrollY -120 becomes an offset of 120. Below API 23, onScrollY supplies the
        // offset instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewDataBinding.pullToRefreshView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LogUtil.d("TempHomePage", "scrollY- " + scrollY + " -oldScrollY- " + oldScrollY);
                    HomePageActivity.dispatchScroll(HomePageActivity.this, -scrollY);
                }
            });

        }
    }

    /**
     * This and the next two callbacks pass deltaY unchanged to secondFloorListener. They do
     * nothing while no listener is set.
     */
    @Override
    public void onOverScroll(float deltaY) {
        if (secondFloorListener != null) {
            secondFloorListener.toSecondFloor(deltaY);
        }
    }

    @Override
    public void onShowSecondFloor(float deltaY) {
        if (secondFloorListener != null) {
            secondFloorListener.showSecondFloor(deltaY);
        }
    }

    @Override
    public void onHideSecondFloor(float deltaY) {
        if (secondFloorListener != null) {
            secondFloorListener.hideSecondFloor(deltaY);
        }
    }

    @Override
    public void onScrollY(float scrollY) {
        // Before API 23 the scroll listener above is unavailable, so the header reports the offset instead
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scaleBackground((int) scrollY);
        }
    }

    public void setOnSecondADListener(OnSecondADListener l) {
        this.secondFloorListener = l;
    }

    /**
     * Ends the refresh animation only for true. False leaves the pull view as it is.
     */
    public final void finishRefresh(boolean hasEffect) {
        if (hasEffect) {
            viewDataBinding.pullToRefreshView.onRefreshComplete();
        }
    }

    /**
     * Runs on the background view's message queue, with the pivot at the top centre of the screen
     * width. Both axes scale by (headerHeight + offset) / headerHeight. For example, header 400
     * and offset 100 give 1.25, offset 0 gives 1, and a negative offset shrinks the image. A
     * header height of 0 or less leaves the scale unchanged, so it never divides by zero.
     */
    public final void scaleBackground(final int offset) {
        viewDataBinding.homePageBg.post(new Runnable() {
            @Override
            public void run() {
                float offsetF = offset;
                viewDataBinding.homePageBg.setPivotX(LocalInfo.getInstance().getScreenWidth() / 2f);
                viewDataBinding.homePageBg.setPivotY(0f);
                if (HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() > 0) {
                    viewDataBinding.homePageBg.setScaleY((HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() + offsetF) / HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight());
                    viewDataBinding.homePageBg.setScaleX((offsetF + HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight()) / HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight());
                }
            }
        });
    }

    /**
     * On each app bar layout change, the background is sized to the header height plus the status
     * bar height, and to the full screen width. On each offset change, its content is scrolled by
     * the negated offset. For example, offset -80 scrolls it to y 80.
     */
    public final void initAppBarListener() {
        coordinatorLayout.setOnAppBarLayoutChangeListener(new HomePageCoordinatorLayout.OnAppBarLayoutChangeListener() {
            @Override
            public void onAppBarLayoutChange(int verticalOffset) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewDataBinding.homePageBg.getLayoutParams();
                layoutParams.height = HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() + Utils.getStatusBarHeight(HomePageActivity.this);
                layoutParams.width = LocalInfo.getInstance().getScreenWidth();
                viewDataBinding.homePageBg.setLayoutParams(layoutParams);
            }

            @Override
            public void onCollapsingToolbarLayoutExpandChange(boolean isExpand) {

            }
        });
        coordinatorLayout.viewDataBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                viewDataBinding.homePageBg.scrollTo(0, -verticalOffset);
            }
        });
    }

    /**
     * Passes the list on to the coordinator layout, which redraws the group tabs and pages from
     * it.
     */
    private void updateGroupListView(ObservableArrayList<CameraGroupWrapper> groupInfos) {
        coordinatorLayout.updateGroupList(groupInfos);

    }

    public final void setCurrentGroupPos(int position) {
        coordinatorLayout.setCurrentGroupPos(position);
    }

    /**
     * The static helpers below take the activity explicitly. The inner callbacks call them with
     * HomePageActivity.this.
     */
    public static void dispatchRefreshComplete(HomePageActivity activity, boolean isRefreshComplete) {
        activity.finishRefresh(isRefreshComplete);
    }

    public static HomePageCoordinatorLayout getCoordinatorLayout(HomePageActivity activity) {
        return activity.coordinatorLayout;
    }

    public static HomePageGetGroupListPresenter getGroupListPresenter(HomePageActivity activity) {
        return activity.groupListPresenter;
    }

    public static void dispatchGroupPos(HomePageActivity activity, int groupPos) {
        activity.setCurrentGroupPos(groupPos);
    }

    public static void dispatchScroll(HomePageActivity activity, int scrollY) {
        activity.scaleBackground(scrollY);
    }

    /**
     * Receives the second-floor header's drag distances, forwarded by this activity, plus an
     * advertisement to load.
     */
    public interface OnSecondADListener {
        void toSecondFloor(float deltaY);

        void showSecondFloor(float deltaY);

        void hideSecondFloor(float deltaY);

        void loadSecondAd(Advertisement advertisement);
    }

    /**
     * Styles the parent activity when this one is embedded, and itself otherwise. With content
     * showing (neither error nor loading), the status bar becomes translucent over the image and
     * the pull view is offset below it. While loading, on error, or before homePageVM exists, a
     * plain status bar mode is set instead.
     */
    public void setStatusBar(View statusBarView) {
        this.statusBarView = statusBarView;
        Activity activity = this.getParent() != null ? this.getParent() : this;
        if (homePageVM != null && !homePageVM.isShowError.get() && !homePageVM.isShowLoading.get()) {
            StatusBarUtil.setTranslucentForImageView(activity, statusBarView);
            StatusBarUtil.setOffsetView(activity, this.findViewById(R.id.pull_to_refresh_view), true);
            LogUtil.d(TAG, "StatusBar setTranslucentForImageView");
        } else {
            StatusBarUtil.setStatusBarMode(activity, false, statusBarView);
            LogUtil.d(TAG, "StatusBar setStatusBarMode");
        }
    }

    @Override
    public void onStatusChanged() {
        updateStatusBar();
    }

    /**
     * Does nothing until setStatusBar has supplied a view.
     */
    public void updateStatusBar() {
        if (this.statusBarView != null) {
            setStatusBar(statusBarView);
        }
    }

}
