package com.videogo.home.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.reactnative.RefreshMainPageAdEvent;
import com.videogo.eventbus.videogoevent.DeviceShareCancelEvent;
import com.videogo.eventbus.videogoevent.DeviceStatusChangedEvent;
import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.AppBarExpandedEvent;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.event.ClickViewMoreVMEvent;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.presenter.GetDeviceListByGroupInterface;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePageNoDeviceAdPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.presenter.OnChangeCameraListSchemaListener;
import com.videogo.home.presenter.OnClickViewMoreListener;
import com.videogo.home.presenter.OnSortResourceListListener;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;
import com.videogo.home.widget.HomePageDeviceSortHelper;
import com.videogo.home.widget.HomePageGridLayoutManager;
import com.videogo.home.widget.HomePageResourceListItemDecoration;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentDeviceListBinding;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListFragment extends BaseFragment implements HomePageDeviceSortHelper.HomePageDeviceListSortListener,
        GetDeviceListByGroupInterface, OnClickViewMoreListener, OnChangeCameraListSchemaListener, OnSortResourceListListener {
    public static final String LOG_TAG = DeviceListFragment.class.getSimpleName();
    public HomePageFragmentDeviceListBinding deviceListBinding;
    public HomePageDevieListStatusVM statusVM;
    public HomePageDeviceListVM homePageDeviceListVM;
    public HomePageDeviceSortHelper sortHelper;
    public HomePageGridLayoutManager layoutManager;
    public BaseRecyclerViewAdapter adapter;
    public HomePagePresenter presenter;
    public HomePageGetGroupListPresenter groupListPresenter;
    public View rootView;
    public BroadcastReceiver networkReceiver;
    public Activity activity;
    public static final String GROUP_ID = "groupId";
    public int groupId;
    // True while a card is being dragged.
    public volatile boolean dragging = false;

    // True while an AI device gather is being applied to the list.
    public volatile boolean gathering = false;
    
    public boolean needRefresh = true; // Track if refresh is needed
    public long lastRefreshTime = 0; // Track last refresh time
    private static final long REFRESH_INTERVAL = 2000; // Minimum refresh interval in ms

    public static DeviceListFragment newInstance(int groupId) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the group back from this key, so the id survives fragment recreation.
        bundle.putInt(GROUP_ID, groupId);
        fragment.setArguments(bundle);
        LogUtil.d(LOG_TAG, "-----------newInstance-----groupId------" + groupId);
        return fragment;
    }

    /**
     * Updates error text in the UI based on current status.
     * If isShowError is true, shows network error message.
     * Otherwise shows device list empty message.
     */
    public final void updateErrorText() {
        if (statusVM != null && deviceListBinding != null) {
            deviceListBinding.errorLayout.errorTv.setText(
                    statusVM.getIsShowError() ? R.string.net_error : R.string.device_list_empty);
        }
    }

    /**
     * Callback when device list by group is successfully retrieved.
     * Updates error text and refreshes adapter UI.
     */
    @Override
    public void getDeviceListByGroupSuccess() {
        updateErrorText();
        // A full rebind is held back while a card is being dragged or a gather is being applied.
        // The list is still updated by the presenter; only this notification is skipped.
        if (adapter != null && !dragging && !gathering) {
            adapter.notifyDataSetChanged();
            LogUtil.d(LOG_TAG, groupId + " getDeviceListByGroupSuccess notifyDataSetChanged");
        }
    }

    /**
     * Initializes data by fetching device list if groupId is valid.
     */
    public final void initData() {
        if (groupId != 0) {
            LogUtil.d(LOG_TAG, "initData getDeviceListByGroup " + groupId);
            loadDeviceList();
        }
    }

    /**
     * Initializes view components including click listener.
     * Sets up error retry click listener to refresh camera group.
     */
    public final void initView() {
        setupRecyclerView();
        // The retry passes statusVM so that the status screen can reflect the new request.
        deviceListBinding.errorLayout.errorTryTv.setOnClickListener(v -> groupListPresenter.refreshCameraGroup(false, groupId, statusVM));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        LogUtil.d(LOG_TAG, "-----------onAttach-----groupId---- " + groupId);
    }

    /**
     * Notifies adapter when camera list schema changes.
     * Updates entire list UI to reflect new schema.
     */
    @Override
    public void onChangeCameraListSchema() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            LogUtil.d(LOG_TAG, groupId + " onChangeCameraListSchema notifyDataSetChanged");
        }
    }

    /**
     * Handles click event for "View More" action.
     * Updates adapter UI to reflect expanded/collapsed state changes.
     */
    @Override
    public void onClickViewMore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Initializes fragment when created.
     * Gets groupId from arguments or savedInstanceState.
     * Registers EventBus for receiving events.
     * @param savedInstanceState Bundle containing saved state, may be null
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received from creation to
        // destruction, including while the view is gone. Handlers therefore check for null view
        // state before using it.
        EventBus.getDefault().register(this);
        activity = getActivity();
        Bundle arguments = getArguments();
        // Arguments take precedence. Saved state is read only when there are no arguments; if
        // neither is present, groupId stays 0.
        if (arguments != null) {
            groupId = arguments.getInt(GROUP_ID, 0);
        } else {
            if (savedInstanceState != null) {
                groupId = savedInstanceState.getInt(GROUP_ID);
            }
        }
        LogUtil.d(LOG_TAG, "-----------onCreate-----groupId---- " + groupId);
    }

    /**
     * Creates and initializes the view hierarchy.
     * Inflates layout, creates ViewModels and Presenters.
     * Sets up data binding, initializes RecyclerView, and registers network receiver.
     * @param inflater Layout inflater
     * @param container Parent container, may be null
     * @param savedInstanceState Bundle containing saved state, may be null
     * @return Root view of the fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // onDestroyView clears the binding and root view, so each view is inflated afresh, and the
        // view models and presenters below are rebuilt on every call.
        if (rootView == null || deviceListBinding == null) {
            deviceListBinding = DataBindingUtil.inflate(inflater, R.layout.home_page_fragment_device_list, container, false);
            rootView = deviceListBinding.getRoot();
        }
        homePageDeviceListVM = new HomePageDeviceListVM();
        statusVM = new HomePageDevieListStatusVM();
        HomePageClickPresenter clickPresenter = new HomePageClickPresenter();
        presenter = new HomePagePresenter();
        groupListPresenter = HomePageGetGroupListPresenter.getInstance();
        deviceListBinding.setStatus(statusVM);
        deviceListBinding.setClickPresenter(clickPresenter);
        // Order matters: data loading needs presenter, statusVM and homePageDeviceListVM, and
        // setupRecyclerView builds the adapter on homePageDeviceListVM.deviceList.
        initData();
        initView();
        // Each call registers a new receiver. onDestroyView unregisters it, so every registration
        // is paired with one view lifetime.
        registerNetworkReceiver();
        LogUtil.d(LOG_TAG, "-----------onCreateView-----groupId---- " + groupId);
        return rootView;
    }

    /**
     * Cleans up resources when fragment is destroyed.
     * Unregisters EventBus and cleans up presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
        if (groupListPresenter != null) {
            groupListPresenter.release();
        }
    }

    /**
     * Cleans up view resources when view is destroyed.
     * Unregisters network receiver and removes RN views.
     * Removes the no-device ad.
     */
    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered by registerNetworkReceiver in onCreateView.
        if (activity != null && networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        if (deviceListBinding != null) {
            EZReactNativeUtils.removeAllReactView(deviceListBinding.deviceListRecyclerView);
        }
        deviceListBinding = null;
        rootView = null;
        HomePageNoDeviceAdPresenter.getInstance().removeNoDeviceAd();
        super.onDestroyView();
    }

    /**
     * Handles camera list schema change events from EventBus.
     * Updates schema if groupId matches and presenter exists.
     * @param event Camera list schema change event containing new groupId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraListSchemaEvent event) {
        if (groupId == event.groupId && presenter != null) {
            presenter.changeCameraListSchema(event, homePageDeviceListVM, this);
        }
    }

    /**
     * Handles RefreshMainPageAdEvent events from EventBus on main thread.
     * Refreshes ad view if conditions are met:
     * - list has more than one item
     * - first group is displayed
     * - last item is DeviceListAdvertisementVM
     * @param event RefreshMainPageAdEvent containing ad refresh information
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMainPageAdEvent event) {
        if (homePageDeviceListVM != null && adapter != null) {
            int deviceListCount = homePageDeviceListVM.deviceList.size();
            // Only the last item is touched. It must be an advertisement, the list must hold more
            // than one item, and the group must be the first one.
            if (deviceListCount > 1) {
                ItemViewType itemViewType = homePageDeviceListVM.deviceList.get(deviceListCount - 1);
                if (statusVM.getIsFirstGroup() && itemViewType instanceof DeviceListAdvertisementVM) {
                    adapter.notifyItemChanged(deviceListCount - 1);
                }
            }
        }
    }

    /**
     * Handles gathering of AI devices when they are dropped.
     * Notifies removal of the source position, lets the presenter gather the devices,
     * and updates UI. Restores visual state of the dragged view afterwards.
     * @param srcHolder Source ViewHolder being dragged
     * @param targetHolder Target ViewHolder where item is dropped
     */
    @Override
    public void onGether(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (adapter == null) {
            return;
        }
        gathering = true;
        adapter.notifyItemRemoved(srcHolder.getLayoutPosition());
        // The gathering flag is already set, so a getDeviceListByGroupSuccess callback arriving
        // during this call skips its full notifyDataSetChanged and the item-level notifications
        // below are not undone.
        int minIdx = presenter.gatherAiDevice(homePageDeviceListVM.deviceList, groupId, srcHolder, targetHolder);

        // Start the range update up to three items before the returned position.
        if (minIdx > 2) {
            minIdx -= 3;
        } else if (minIdx > 1) {
            minIdx -= 2;
        } else if (minIdx > 0) {
            minIdx -= 1;
        }
        adapter.notifyItemRangeChanged(minIdx, homePageDeviceListVM.deviceList.size() - minIdx);
        // The dragged view keeps the alpha, scale and translation it had while being dragged, and
        // clearView does not reset them, so they are put back here after a 10 ms delay on the main
        // looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (srcHolder.itemView != null) {
                srcHolder.itemView.setAlpha(1f);
                srcHolder.itemView.setScaleX(1.0f);
                srcHolder.itemView.setScaleY(1.0f);
                srcHolder.itemView.setTranslationX(0f);
                srcHolder.itemView.setTranslationY(0f);
            }
        }, 10L);
        // Cleared synchronously at the end of this call, before the delayed view reset runs.
        gathering = false;
    }

    /**
     * Handles moved events when items are dragged.
     * Resorts device list if the adapter exists.
     * @param fromPos Original position
     * @param toPos Target position
     */
    @Override
    public void onMoved(int fromPos, int toPos) {
        if (adapter == null) {
            return;
        }
        // Passes this fragment as the listener, so the presenter reports the result through the
        // callbacks this fragment implements.
        presenter.sortDeviceList(homePageDeviceListVM.deviceList, groupId, fromPos, toPos, this);
    }

    /**
     * Removes pending scroll idle callbacks when fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (deviceListBinding != null) {
            deviceListBinding.deviceListRecyclerView.removeCallbacks(scrollIdleRunnable);
        }
    }

    /**
     * Logs current state, refreshes camera group if needed,
     * checks if device list needs refresh and schedules scroll idle callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(LOG_TAG, "-----------onResume-----groupId------" + groupId);
        // Re-requests the camera group only while it is still loading cameras, has not loaded its
        // resource list yet, and the network is available. statusVM is passed only while the list
        // is hidden; once the list is shown, null is passed instead.
        if (groupListPresenter != null && statusVM != null) {
            CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
            if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && !cameraGroupWrapper.isLoadResourceInfoList()) {
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    groupListPresenter.refreshCameraGroup(false, groupId, statusVM.getIsShowList() ? null : statusVM);
                }
            }
        }

        // A card edited elsewhere is refreshed from local data once, and then the flag is reset so
        // later resumes do not repeat it.
        if (CameraGroupHelper.INSTANCE.isNeedToRefreshCurrentCardByLocal()) {
            ItemViewType itemViewType = presenter.getItemViewType(homePageDeviceListVM,
                    CameraGroupHelper.INSTANCE.getCurrentResourceId());
            if (itemViewType != null) {
                if (itemViewType instanceof DeviceListCameraCardVM) {
                    updateCameraCard(itemViewType);
                }
                if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                    updateSmallCameraCard(itemViewType);
                }
            }
            CameraGroupHelper.INSTANCE.resetCardRefreshFlag();
            LogUtil.d(LOG_TAG, "onResume card groupId:" + groupId);
        }

        // Either a full reload or, when no reload is needed, a refresh of blank smart-device cards
        // plus a new idle check. Both are never done on the same resume.
        if(shouldRefreshDeviceList()) {
            LogUtil.d(LOG_TAG, "onResume getDeviceListByGroup " + groupId);
            loadDeviceList();
        } else if (deviceListBinding != null) {
            if(adapter != null && adapter.getItemCount() > 0) {
                RecyclerView rv = deviceListBinding.deviceListRecyclerView;
                GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
                // Positions 0 and 1 alone on screen do not trigger the immediate smart-card
                // refresh. The idle runnable posted below still runs after 2000 ms.
                if (lm.findLastVisibleItemPosition() > 1) {
                    refreshSmartDeviceCards();
                }
                // Removing before posting keeps at most one pending scrollIdleRunnable on the
                // view.
                rv.removeCallbacks(scrollIdleRunnable);
                rv.postDelayed(scrollIdleRunnable, 2000L);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getInt returns 0 for a missing key, so for groupId 0 nothing is written and a later read
        // still gives 0.
        int saveGroupId = outState.getInt(GROUP_ID);
        LogUtil.d(LOG_TAG, "onSaveInstanceState : GROUP_ID: " + saveGroupId);
        if (saveGroupId != groupId) {
            outState.putInt(GROUP_ID, groupId);
        }
    }

    /**
     * Handles selection state changes of ViewHolder during drag operations.
     * Different states (drag, idle, etc.) trigger different UI updates.
     * Handles special cases for DeviceListCameraCardVH and DeviceListSmartDeviceCardVH.
     *
     * @param holder The ViewHolder whose selection state changed
     * @param actionState The new action state
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_DRAG:
                dragging = true;
                if (holder instanceof DeviceListCameraCardVH || holder instanceof DeviceListSmallCameraCardVH) {
                    HikStat.onEvent(16384);
                }
                if (holder instanceof DeviceListSmartDeviceCardVH) {
                    HikStat.onEvent(16385);
                }
                break;

            case ItemTouchHelper.ACTION_STATE_IDLE:
                dragging = false;
                // Notifying the adapter while RecyclerView is computing a layout throws, so the
                // change is posted to run after the current layout pass.
                if (deviceListBinding.deviceListRecyclerView.isComputingLayout()) {
                    deviceListBinding.deviceListRecyclerView.post(() ->
                            getAdapter(DeviceListFragment.this).notifyItemChanged(holder.getLayoutPosition(), true));
                } else {
                    // The payload true asks for a partial rebind of just the dropped card, not a
                    // full rebind.
                    adapter.notifyItemChanged(holder.getLayoutPosition(), true);
                }
                break;

            // Any other action state, such as a swipe, also ends the dragging flag.
            default:
                dragging = false;
                break;
        }
        GrayConfigInfo configInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
        // The cloud-service switch is applied only when its local gray config is on and only for
        // full-size camera cards. Drag start hides it and flags every camera card as dragging;
        // drop restores both.
        if (configInfo != null && configInfo.getSwitchStatusInt() != 0
                && holder instanceof DeviceListCameraCardVH) {
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    CameraGroupHelper.INSTANCE.setShowCameraCloudB(false);
                    setCameraCardsDragState(true);
                    break;

                case ItemTouchHelper.ACTION_STATE_IDLE:
                    CameraGroupHelper.INSTANCE.setShowCameraCloudB(true);
                    setCameraCardsDragState(false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Drag transforms are not reset here. After a gather, onGether restores them itself.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // do nothing
    }

    /**
     * Handles sort events when items are moved by drag operations.
     * Updates the UI by notifying adapter of item movement.
     *
     * @param fromPos Original position of the item
     * @param toPos Target position where item is being moved
     */
    @Override
    public void onSort(int fromPos, int toPos) {
        // Only the adapter is told about the move here.
        if (adapter != null) {
            adapter.notifyItemMoved(fromPos, toPos);
        }
    }

    /**
     * Updates the current group ID.
     * Updates internal groupId, updates fragment arguments,
     * and refreshes device list with new groupId.
     *
     * @param groupId New group ID to set
     */
    public void setGroupId(int groupId) {
        // Setting the same group again does nothing, and no reload is made.
        if (this.groupId != groupId) {
            applyGroupId(groupId);
            LogUtil.d(LOG_TAG, "setGroupId getDeviceListByGroup " + groupId);
            loadDeviceList();
        }
    }

    public final void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (groupListPresenter != null && statusVM != null) {
                        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                        if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && !cameraGroupWrapper.isLoadResourceInfoList()) {
                            // Broadcasts can arrive while the fragment is in the background, so
                            // the request is only made while it is resumed.
                            if (isResumed() && NetworkUtil.isNetworkAvailable(getHostActivity(DeviceListFragment.this))) {
                                groupListPresenter.refreshCameraGroup(false, groupId, statusVM.getIsShowList() ? null : statusVM);
                            }
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Needs activity, which onAttach and onCreate set before onCreateView runs.
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Initializes and configures the RecyclerView.
     * Sets up layout manager, adapter, item animator, decorations,
     * and scroll listener for lazy loading of smart cards.
     */
    public final void setupRecyclerView() {
        // The grid has 6 spans.
        layoutManager = new HomePageGridLayoutManager(activity, 6);

        deviceListBinding.deviceListRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        ItemViewTypeFactoryImpl factory = new ItemViewTypeFactoryImpl();
        // The adapter is created again whenever the view model list it was built with has been
        // replaced.
        if (adapter == null || adapter.getData() != homePageDeviceListVM.deviceList) {
            adapter = new BaseRecyclerViewAdapter(deviceListBinding.deviceListRecyclerView, homePageDeviceListVM.deviceList, factory);
        }
        deviceListBinding.deviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) deviceListBinding.deviceListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceListBinding.deviceListRecyclerView.addItemDecoration(new HomePageResourceListItemDecoration());
        deviceListBinding.deviceListRecyclerView.setAdapter(adapter);
        // The sort helper is given the same list instance the adapter displays.
        sortHelper = new HomePageDeviceSortHelper(homePageDeviceListVM.deviceList);
        sortHelper.setHomePageDeviceListSortListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(sortHelper);
        itemTouchHelper.attachToRecyclerView(deviceListBinding.deviceListRecyclerView);

        // Add OnScrollListener to track scrolling state
        deviceListBinding.deviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Device list is not scrolling, set flag to false and refresh visible cards
                    HomePageUtils.getInstance().setDeviceListScroll(false);
                    refreshVisibleCardsFor(DeviceListFragment.this,recyclerView);
                } else {
                    // Device list is scrolling, set flag to true
                    HomePageUtils.getInstance().setDeviceListScroll(true);
                }
            }
        });
    }

    /**
     * Determines if device list should be refreshed.
     * Returns true if:
     * - refresh was explicitly requested (needRefresh = true)
     * - status, presenter and list data exist, the list is hidden (not displayed) and has resources
     */
    public final boolean shouldRefreshDeviceList() {
        // needRefresh starts true, so the first onResume always asks for a load. fetchDeviceList
        // may still skip it if the throttle applies.
        if (needRefresh) {
            return true;
        }
        // Also reloads whenever the list is hidden but the group has resources, so a status screen
        // left over from an earlier failure is retried on resume.
        return statusVM != null && presenter != null && homePageDeviceListVM != null
                && !statusVM.getIsShowList() && presenter.isHasResource(homePageDeviceListVM);

    }

    /**
     * Triggers refresh of smart device cards within visible screen range.
     * Finds visible ViewHolders that are DeviceListSmartDeviceCardVH instances
     * with empty viewGroup, then notifies adapter to refresh those items.
     */
    public final void refreshSmartDeviceCards() {
        if (deviceListBinding == null || adapter == null) return;

        RecyclerView rv = deviceListBinding.deviceListRecyclerView;
        GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();

        // When nothing is laid out, first and last are both -1, no holder is found for that
        // position, and nothing is notified.
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder instanceof DeviceListSmartDeviceCardVH) {
                ViewGroup vg = ((DeviceListSmartDeviceCardVH) holder).getViewGroup();

                // Only refresh data for blank card viewGroups
                if (vg != null && vg.getChildCount() == 0) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
        LogUtil.d(LOG_TAG, groupId + " refreshSmartDeviceCard first:" + first + " last:" + last);
    }

    /**
     * Updates camera card UI when data changes.
     * Updates card's ViewModel with new info and refreshes adapter UI.
     * @param item ItemViewType to update
     * @return true if item is a camera card of this group, false otherwise
     */
    public final boolean updateCameraCard(ItemViewType item) {
        LogUtil.d(LOG_TAG, "-----------updateCameraCard-----groupId------" + groupId);
        if (item instanceof DeviceListCameraCardVM) {
            DeviceListCameraCardVM cameraCard = (DeviceListCameraCardVM) item;
            CameraResourceInfo resourceInfo = cameraCard.cameraResourceInfo;
            // A card from another group returns false and is not touched. A card of this group
            // returns true even when no local camera is found and nothing is updated.
            if (resourceInfo != null && resourceInfo.getGroupId() == groupId) {
                int index = homePageDeviceListVM.deviceList.indexOf(item);
                CameraInfo cameraInfo = CameraRepository.getCamera(resourceInfo.getDeviceSerial(),
                    resourceInfo.getChannelNo()).local();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(resourceInfo.getDeviceSerial(),
                        DeviceDataSource.ALL_FILTER).local();
                if (cameraInfo != null) {
                    // The helper's device and camera info are set before the card view model is
                    // rebuilt from them.
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceInfo);
                    CameraGroupHelper.INSTANCE.setCameraInfo(cameraInfo);
                    cameraCard.toDeviceListCameraCardVM(resourceInfo, cameraInfo, deviceInfo);
                    LogUtil.d("CloudCard", groupId + " updateCameraCard");
                    adapter.notifyItemChanged(index);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Handles ClickViewMoreVMEvent events from EventBus.
     * When "View More" is clicked for this group, passes it on to the presenter.
     * @param event ClickViewMoreVMEvent containing groupId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickViewMoreVMEvent event) {
        if (groupId == event.groupId && presenter != null) {
            presenter.onClickViewMore(event.groupId, homePageDeviceListVM, this);
        }
    }

    /**
     * Updates small camera card UI when data changes.
     * Updates card's ViewModel with new info and refreshes adapter UI.
     * @param item ItemViewType to update
     * @return true if item is a small camera card of this group, false otherwise
     */
    public final boolean updateSmallCameraCard(ItemViewType item) {
        LogUtil.d(LOG_TAG, "-----------updateSmallCameraCard-----groupId------" + groupId);
        if (item instanceof DeviceListSmallCameraCardVM) {
            DeviceListSmallCameraCardVM cameraCard = (DeviceListSmallCameraCardVM) item;
            CameraResourceInfo resourceInfo = cameraCard.cameraResourceInfo;
            if (resourceInfo != null && resourceInfo.getGroupId() == groupId) {
                int index = homePageDeviceListVM.deviceList.indexOf(item);
                CameraInfo cameraInfo = CameraRepository.getCamera(resourceInfo.getDeviceSerial(),
                        resourceInfo.getChannelNo()).local();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(resourceInfo.getDeviceSerial(),
                        DeviceDataSource.ALL_FILTER).local();
                if (cameraInfo != null) {
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceInfo);
                    CameraGroupHelper.INSTANCE.setCameraInfo(cameraInfo);
                    cameraCard.toDeviceListSmallCameraCardVM(resourceInfo, cameraInfo, deviceInfo);
                    adapter.notifyItemChanged(index);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Handles OnDeviceListFragmentRefresh events from EventBus.
     * Refreshes device list if groupId matches:
     * - If fragment is resumed, refreshes data (remote or local)
     * - If not resumed, sets needRefresh flag
     * @param event OnDeviceListFragmentRefresh containing refresh parameters
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnDeviceListFragmentRefresh event) {
        if (groupId == event.groupId) {
            if (isResumed()) {
                LogUtil.d(LOG_TAG, groupId + " OnDeviceListFragmentRefresh getDeviceListByGroup isRemote " +
                        event.isRemote + ", hasNext " + event.hasNext);
                if (event.isRemote) {
                    // A remote refresh that reports more pages still pending is ignored while the
                    // list is already shown. It is applied once hasNext is false or while the list
                    // is still hidden.
                    if (event.hasNext == false || statusVM.getIsShowList() == false) {
                        fetchDeviceList(event.isRemote);
                    }
                } else {
                    loadDeviceList();
                }
            } else {
                // The refresh is deferred: shouldRefreshDeviceList sees this flag in onResume and
                // reloads then.
                needRefresh = true; // Fragment is not resumed, set flag to refresh later
            }
        }
    }

    /**
     * Handles OnPageSelectedEvent events from EventBus.
     * When a page is selected:
     * - Updates status with new group info
     * - Updates "no device ad" display if needed
     * @param event OnPageSelectedEvent containing currentGroupId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPageSelectedEvent event) {
        if (groupId == event.currentGroupId) {
            LogUtil.d(LOG_TAG, "OnPageSelectedEvent " + groupId);
            if (statusVM != null && presenter != null) {
                // The first-group flag is updated before setShowNoDeviceAd runs.
                CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                statusVM.setFirstGroup(HomePageDataUtils.getInstance().isFirstGroup(cameraGroupWrapper));
                statusVM.setShowNoDeviceAd();
                if (cameraGroupWrapper != null) {
                    statusVM.setCameraGroup(cameraGroupWrapper.getCameraGroup());
                }
            }
        }
    }

    /**
     * Static wrapper for refreshSmartDeviceCards, used by the scroll idle runnable.
     *
     * @param fragment DeviceListFragment instance
     */
    public static void triggerSmartCardRefresh(DeviceListFragment fragment) {
        fragment.refreshSmartDeviceCards();
    }

    /**
     * Checks for visible DeviceListCameraCardVH and DeviceListSmartDeviceCardVH and refreshes them.
     *
     * @param recyclerView RecyclerView object that you want to refresh
     */
    public final void refreshVisibleCards(RecyclerView recyclerView) {
        if (adapter == null || recyclerView == null) return;

        RecyclerView rv = recyclerView;
        GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();

        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);

            // Visible full-size camera cards are always rebound after scrolling stops. Smart cards
            // are rebound only when they are still blank.
            if (holder instanceof DeviceListCameraCardVH) {
                adapter.notifyItemChanged(i);
            }

            if (holder instanceof DeviceListSmartDeviceCardVH) {
                ViewGroup vg = ((DeviceListSmartDeviceCardVH) holder).getViewGroup();
                if (vg != null && vg.getChildCount() == 0) {
                    adapter.notifyItemChanged(i);
                }
            }
        }

        // Restarts the 2000 ms idle check, so a new scroll stop replaces any check still pending.
        rv.removeCallbacks(scrollIdleRunnable);
        rv.postDelayed(scrollIdleRunnable, 2000L);
    }

    /**
     * Static wrapper for refreshVisibleCards method.
     * Used by non-static inner classes to call the non-static method.
     *
     * @param fragment DeviceListFragment instance
     * @param recyclerView RecyclerView to refresh
     */
    public static void refreshVisibleCardsFor(DeviceListFragment fragment, RecyclerView recyclerView) {
        fragment.refreshVisibleCards(recyclerView);
    }

    /**
     * Posted on the RecyclerView and removed from it in onPause, so it only runs while the view
     * exists.
     */
    public Runnable scrollIdleRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView recyclerView = deviceListBinding.deviceListRecyclerView;
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // When the last visible position is above 1, blank smart cards are refreshed now.
            // Otherwise the refresh happens once more after another 2000 ms, whatever the position
            // is then.
            if (layoutManager.findLastVisibleItemPosition() > 1) {
                triggerSmartCardRefresh(DeviceListFragment.this);
            } else {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        triggerSmartCardRefresh(DeviceListFragment.this);
                    }
                }, 2000);
            }
        }
    };

    /**
     * Sets the drag state on every DeviceListCameraCardVM item of the adapter.
     *
     * @param isDrag Drag state (true/false)
     */
    public final void setCameraCardsDragState(boolean isDrag) {
        // Needs the adapter. It is only called from onSelectedChanged, where a drag implies the
        // adapter exists.
        List<ItemViewType> itemViewTypeList = this.adapter.getData();
        for (ItemViewType s : itemViewTypeList) {
            if (s instanceof DeviceListCameraCardVM) {
                DeviceListCameraCardVM cardVM = (DeviceListCameraCardVM) s;
                cardVM.setActionStateDrag(isDrag);
            }
        }
    }

    /**
     * Returns the Activity hosting this fragment.
     * @return Host Activity, may be null if fragment is not attached
     */
    public static Activity getHostActivity(DeviceListFragment fragment){
        return fragment.activity;
    }

    /**
     * Returns the RecyclerView adapter of the fragment.
     * @return RecyclerView adapter, may be null if not initialized
     */
    public static BaseRecyclerViewAdapter getAdapter(DeviceListFragment fragment){
        return fragment.adapter;
    }

    public static HomePageGetGroupListPresenter getGroupListPresenter(DeviceListFragment fragment) {
        return fragment.groupListPresenter;
    }

    public static HomePageDevieListStatusVM getStatusVM(DeviceListFragment fragment) {
        return fragment.statusVM;
    }

    /**
     * Handles AppBarExpandedEvent events from EventBus.
     * When app bar is expanded, scrolls RecyclerView to first position.
     * @param event AppBarExpandedEvent containing expanded state
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppBarExpandedEvent event) {
        if (deviceListBinding != null && event.expanded) {
            deviceListBinding.deviceListRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Handles DeviceStatusChangedEvent events from EventBus.
     * Updates UI when a device's status changes:
     * - If fragment is resumed, refreshes the entire device list
     * - If not resumed, sets flag to refresh when returning to foreground
     * @param event DeviceStatusChangedEvent containing deviceSerial
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusChangedEvent event) {
        // Only a serial that appears in this group's list triggers a reload. While the fragment is
        // not resumed the reload is deferred through needRefresh.
        if (presenter != null && homePageDeviceListVM != null && presenter.isHasDevice(homePageDeviceListVM, event.deviceSerial)) {
            if (isResumed()) {
                LogUtil.d(LOG_TAG, "DeviceStatusChangedEvent getDeviceListByGroup " + groupId);
                loadDeviceList();
            } else {
                needRefresh = true; // Fragment is not resumed, set flag to refresh later
            }
        }
    }

    /**
     * Loads the device list of this group.
     * Calls fetchDeviceList with isRemote = false.
     */
    public final void loadDeviceList() {
        fetchDeviceList(false);
    }

    /**
     * Handles DeviceShareCancelEvent from EventBus.
     * When sharing is canceled for a device:
     * - If fragment is resumed, refreshes device list
     * - If not resumed, sets refresh flag
     * @param event DeviceShareCancelEvent containing deviceSerial
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceShareCancelEvent event) {
        if (presenter != null && homePageDeviceListVM != null && presenter.isHasDevice(homePageDeviceListVM, event.deviceSerial)) {
            if (isResumed()) {
                LogUtil.d(LOG_TAG, "DeviceShareCancelEvent getDeviceListByGroup " + groupId);
                loadDeviceList();
            } else {
                needRefresh = true; // Fragment is not resumed, set flag to refresh later
            }
        }
    }

    public final void fetchDeviceList(boolean isRemote) {
        // A groupId of 0 never loads. That is the value when neither the arguments nor the saved
        // state carried a group.
        if (presenter != null && homePageDeviceListVM != null && statusVM != null && groupId != 0){
            // Throttles local loads. A remote load, or a list that is not shown, always goes
            // through. Otherwise more than 2000 ms must have passed since the last load: with the
            // last load at 10000 ms, a call at 11500 ms is skipped and one at 12001 ms runs. A
            // skipped call leaves needRefresh unchanged.
            if (isRemote || System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL || statusVM.getIsShowList() == false) {
                // Timestamp and flag are updated before the request starts, so the next throttle
                // check counts from the start of this request, not from its result.
                lastRefreshTime = System.currentTimeMillis();
                needRefresh = false;
                presenter.getDeviceListByGroup(groupId, homePageDeviceListVM, statusVM, this);
            }
        }
    }

    /**
     * Handle DeviceStatusRefreshEvent events from EventBus.
     * Refreshes the items of the given device when its status changes.
     * When the fragment has not been resumed yet, set the flag to refresh later.
     * @param event DeviceStatusRefreshEvent containing deviceSerial
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent event) {
        if (this.presenter == null || this.homePageDeviceListVM == null) {
            return;
        }

        List<ItemViewType> items = this.presenter.getItemViewTypes(this.homePageDeviceListVM, event.deviceSerial);
        if (CollectionUtil.isNotEmpty(items)) {
            if (isResumed()) {
                LogUtil.d(LOG_TAG, "DeviceStatusRefreshEvent isResumed " + groupId);
                for (ItemViewType item : items) {
                    int index = this.homePageDeviceListVM.deviceList.indexOf(item);
                    // index >= 0 skips a missing item (-1). The upper bound keeps the
                    // notification inside the adapter's current count.
                    if (index >= 0 && index < adapter.getItemCount()) {
                        adapter.notifyItemChanged(index);
                    }
                }
            } else {
                // Nothing is notified while the fragment is not resumed; the whole list is
                // reloaded on the next onResume instead.
                needRefresh = true;
            }
        }
    }

    /**
     * Sets new groupId and updates fragment arguments.
     * @param groupId New group ID to set
     */
    public final void applyGroupId(int groupId) {
        // Writing the id into the arguments means a recreated fragment reads this group in
        // onCreate, not the one it was created with.
        this.groupId = groupId;

        final Bundle args = this.getArguments();
        if (args != null)
        {
            args.putInt(GROUP_ID, groupId);
        }
    }
}
