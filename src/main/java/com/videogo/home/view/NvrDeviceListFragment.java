/*
 * Shows the channels of one NVR as a draggable grid of small camera cards. The NVR's
 * CameraResourceInfo comes in through the fragment arguments or saved state. initData turns its
 * channel map into a sorted list and then into item view models through the presenter, and
 * setupRecyclerView binds those to one adapter. A drag reaches onMoved, where the presenter
 * reorders both lists and calls back onSort to animate the move. EventBus events hide single
 * cards, reload the NVR from its refreshed group, or redraw when the device's status changes.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.presenter.NvrCamCollectPresenter;
import com.videogo.home.presenter.OnSortResourceListListener;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.NvrDeviceListSmallBottomCardVM;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.widget.HomePageGridLayoutManager;
import com.videogo.home.widget.HomePageResourceListItemDecoration;
import com.videogo.home.widget.NvrCamCollectItemSortHelper;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentNvrDeviceListBinding;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NvrDeviceListFragment extends BaseFragment implements NvrCamCollectItemSortHelper.OnNvrCamCollectItemSortListener, OnSortResourceListListener {

    public static final String TAG = NvrDeviceListFragment.class.getSimpleName();
    public static final String CAMERARESOURCEINFO = "cameraResourceInfo";
    public View rootView;
    public HomePageFragmentNvrDeviceListBinding deviceListBinding;
    public Activity activity;
    public CameraResourceInfo resourceInfo;//nvr的主信息
    public NvrCamCollectPresenter presenter;
    public BaseRecyclerViewAdapter adapter;
    public NvrCamCollectItemSortHelper sortHelper;
    public List<ItemViewType> mItemViewTypes;//nvr集合通道列表
    /**
     * Channel infos copied from the NVR's channel map and sorted. This list is the source of the
     * view models and is reordered by the presenter during drags.
     */
    public List<CameraResourceInfo> mResourceInfoList;


    /**
     * @param info nvr资源信息
     */
    public static NvrDeviceListFragment newInstance(CameraResourceInfo info) {
        if (null == info) {
            return null;
        }
        NvrDeviceListFragment fragment = new NvrDeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CAMERARESOURCEINFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs presenter to be set first, which is why onCreateView creates it before calling this.
     * When resourceInfo is null, mResourceInfoList keeps its previous value.
     */
    public final void initData() {
        if (resourceInfo != null) {
            // A null or empty channel map gives an empty list rather than null, so the presenter
            // always receives a list here.
            if (CollectionUtil.isEmpty(resourceInfo.getNvrCamInfos())) {
                mResourceInfoList = new ArrayList<>();
            } else {
                mResourceInfoList = new ArrayList<>(resourceInfo.getNvrCamInfos().values());
            }
        }

        if (!CollectionUtil.isEmpty(mResourceInfoList)) {
            // The sort key joins the group id and the serial, so group 3 with serial "ABC" gives
            // "3ABC". The same NVR in another group is therefore sorted separately.
            String keySign = resourceInfo.getGroupId() + resourceInfo.getDeviceSerial();
            NvrResourceSortHelper.getInstance().sortNvrInfoGatherList(mResourceInfoList, keySign);
        }
        mItemViewTypes = presenter.getNvrCamResouceVMList(mResourceInfoList);
        // The two bottom cards are appended only when at least one channel exists, so an NVR
        // without channels shows an empty grid.
        if (!CollectionUtil.isEmpty(mResourceInfoList)) {
            mItemViewTypes.add(new NvrDeviceListSmallBottomCardVM());
            mItemViewTypes.add(new NvrDeviceListSmallBottomCardVM());
        }
        // On the first call from onCreateView the adapter is still null, because setupRecyclerView
        // creates it afterwards. Later calls, such as a group refresh, replace its items.
        if (adapter != null) {
            adapter.resetItems(mItemViewTypes);
        }
    }


    public final void initView() {
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        LogUtil.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = getActivity();
        Bundle bundle = getArguments();
        // Arguments take precedence, and saved state is read only when there are no arguments.
        if (null != bundle) {
            resourceInfo = (CameraResourceInfo) bundle.getSerializable(CAMERARESOURCEINFO);
        } else if (null != savedInstanceState) {
            resourceInfo = (CameraResourceInfo) savedInstanceState.getSerializable(CAMERARESOURCEINFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding and root view are kept across view recreation, so the layout is inflated
        // only once per fragment instance. The presenter, however, is recreated on every call.
        if (rootView == null || deviceListBinding == null) {
            deviceListBinding = DataBindingUtil.inflate(inflater, R.layout.home_page_fragment_nvr_device_list, container, false);
            rootView = deviceListBinding.getRoot();
        }
        presenter = new NvrCamCollectPresenter();
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent event) {
        notifyDeviceChanged(event.deviceSerial);
    }

    @Override
    public void onMoved(RecyclerView.ViewHolder fromHolder, int fromPos, RecyclerView.ViewHolder toHolder, int toPos) {
        if (presenter != null) {
            presenter.sortNvrCamResouceVMList(mResourceInfoList, mItemViewTypes, fromPos, toPos, this);
        }
    }

    /**
     * nvr接收隐藏和刷新接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNvrEvent(NvrCollectPageEvent event) {
        if (TextUtils.equals(event.getEventKey(), "key_nvr_camera_hide")) {
            removeDeviceCard(event.getDeviceSerial(), event.getChannelNo());
        }
        if (TextUtils.equals(event.getEventKey(), "key_home_page_group_refresh")) {
            if (resourceInfo != null) {
                // Only a refresh of this NVR's own group triggers a reload.
                if (resourceInfo.getGroupId() == event.getGroupId()) {
                    CameraGroupWrapper wrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(resourceInfo.getGroupId());
                    // The search runs only when isLoadResourceInfoList() is false. The first entry
                    // with nvrType 1 and the same serial replaces resourceInfo, and initData
                    // rebuilds the cards from it.
                    if (!wrapper.isLoadResourceInfoList()) {
                        //找到nvr对应的cameraResourceInfo并刷新
                        for (CameraResourceInfo info : wrapper.getCameraResourceInfoList()) {
                            if (info.getNvrType() == 1 && TextUtils.equals(info.getDeviceSerial(), resourceInfo.getDeviceSerial())) {
                                resourceInfo = info;
                                initData();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the NVR when the fragment is recreated without arguments.
        outState.putSerializable(CAMERARESOURCEINFO, resourceInfo);
    }

    @Override
    public void onSort(int fromPos, int toPos) {
        if (adapter != null) {
            adapter.notifyItemMoved(fromPos, toPos);
        }
    }

    /**
     * Removes every camera card whose info matches both the serial and the channel number. Only
     * mItemViewTypes changes, not mResourceInfoList. The iterator's remove avoids a
     * ConcurrentModificationException, and a full refresh covers any number of removed cards.
     */
    public final void removeDeviceCard(String deviceSerial, int channelNo) {
        if (mItemViewTypes != null && adapter != null) {
            Iterator<ItemViewType> iterator = mItemViewTypes.iterator();
            while (iterator.hasNext()) {
                ItemViewType itemViewType = iterator.next();
                if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                    DeviceListSmallCameraCardVM vm = (DeviceListSmallCameraCardVM) itemViewType;

                    CameraResourceInfo cameraResourceInfo = vm.cameraResourceInfo;
                    if (cameraResourceInfo != null) {
                        String serial = cameraResourceInfo.getDeviceSerial();
                        int channelNumber = cameraResourceInfo.getChannelNo();
                        if (TextUtils.equals(serial, deviceSerial) && channelNumber == channelNo) {
                            iterator.remove();
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupRecyclerView() {
        //列表展示
        LinearLayoutManager layoutManager = new HomePageGridLayoutManager(activity, 6);
        deviceListBinding.deviceListRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        NvrItemViewTypeFactoryImpl factory = new NvrItemViewTypeFactoryImpl();
        // The adapter is created once per fragment instance and reused when the view is recreated.
        // After that, new data arrives through resetItems.
        if (adapter == null) {
            adapter = new BaseRecyclerViewAdapter(mItemViewTypes, factory);
        }
        deviceListBinding.deviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) deviceListBinding.deviceListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The recycler view is reused along with the binding, so adding the decoration again would
        // double the spacing.
        if (deviceListBinding.deviceListRecyclerView.getItemDecorationCount() == 0) {
            deviceListBinding.deviceListRecyclerView.addItemDecoration(new HomePageResourceListItemDecoration());
        }
        deviceListBinding.deviceListRecyclerView.setAdapter(adapter);
        //拖动排序
        if (sortHelper == null) {
            sortHelper = new NvrCamCollectItemSortHelper();
            sortHelper.setOnNvrCamCollectItemSortListener(this);
            new ItemTouchHelper(sortHelper).attachToRecyclerView(deviceListBinding.deviceListRecyclerView);

            deviceListBinding.deviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // While scrolling, a shared flag is set. At idle it is cleared and only the
                    // visible camera cards are rebound.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomePageUtils.getInstance().setDeviceListScroll(false);
                        refreshVisibleCards(recyclerView);
                    } else {
                        HomePageUtils.getInstance().setDeviceListScroll(true);
                    }
                }

            });
        }

        adapter.notifyDataSetChanged();

    }


    /**
     * Rebinds only the camera-card positions between the first and last visible item. For example,
     * if items 4 to 11 are visible, bottom cards in that range are skipped.
     */
    public final void refreshVisibleCards(RecyclerView recyclerView) {//刷新列表展示时效率优化，只刷新可见图片
        if (adapter != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            for (int position = startPosition; position <= endPosition; position++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof DeviceListSmallCameraCardVH) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }


    public final void notifyDeviceChanged(String deviceSerial) {
        // Events are ignored unless the presenter exists and the fragment is resumed. Nothing
        // replays an event that was skipped.
        if (presenter != null && isResumed()) {
            //判断当前值是否是这个nvr的，再去刷在线状态
            if (resourceInfo != null) {
                // Only a status change of this NVR's own serial redraws the list.
                if (TextUtils.equals(resourceInfo.getDeviceSerial(), deviceSerial)) {
                    adapter.notifyDataSetChanged();
                }
            }


        }
    }


}
