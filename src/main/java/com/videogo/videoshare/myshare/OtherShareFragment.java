/*
 * Lists SharedCameraInfo entries with pull-to-refresh paging. onCreateView creates the presenter,
 * wires the views and adapter, and requests the first page. Replies arrive in
 * getMySharedListSuccess or getMySharedListFail, which update mSharedCameras and offset and toggle
 * the empty and retry views. The adapter shares mSharedCameras, so every change ends with
 * notifyDataSetChanged. A QuitShareDeviceEvent removes the matching row, and a tap opens a
 * settings screen chosen from the local device data.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.userevent.QuitShareDeviceEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.videoshare.R;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherShareFragment extends BaseFragment<OtherShareConstract.Presenter> implements OtherShareConstract.View {

    @Override
    public void getMySharedListSuccess(List<SharedCameraInfo> cameraInfos) {
        pullToRefreshView.onRefreshComplete();
        // The loading or retry view is dismissed only when no rows are loaded yet.
        if (mSharedCameras.size() == 0) {
            dismissLoadingRetryView();

        }

        // An offset of 0 means a first load or a header refresh, so old rows are replaced rather
        // than appended to.
        if (offset == 0) {
            mSharedCameras.clear();
        }

        // Paging trace with pageSize 20: a first reply of 20 items sets offset to 20, and a footer
        // pull then asks for (20, 20); a later reply of 5 makes it 25. An empty reply past the
        // first page leaves the rows and the empty view unchanged.
        if (cameraInfos != null && cameraInfos.size() > 0) {
            updateEmptyView(false);
            pullToRefreshView.setVisibility(View.VISIBLE);
            mSharedCameras.addAll(cameraInfos);
            offset += cameraInfos.size();
        } else {
            if (offset == 0) {
                updateEmptyView(true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMySharedListFail(VideoGoNetSDKException e) {
        pullToRefreshView.onRefreshComplete();
        if (mSharedCameras.size() == 0) {
            // show retry view when the list is empty
            dismissLoadingRetryView();
            // The retry listener refetches at the current offset; when rows already exist, a
            // failure only ends the refresh animation and keeps them.
            showRetryView(new OtherShareFragment$4(this));
        }
    }
    public MyShareActivity activity;
    public OtherSharePresenter sharedPresenter;

    public PullToRefreshRecyclerView pullToRefreshView;
    public RecyclerView recyclerView;
    public List<SharedCameraInfo> mSharedCameras = new ArrayList<>();
    public MySharedAdapter adapter;
    /**
     * Count of items loaded so far and the start of the next request; it goes back to 0 on a
     * header pull and when a removal empties the list.
     */
    public int offset = 0;
    public int pageSize = 20;

    public ImageView emptyImageView;
    public TextView emptyTextView;

    public static MyShareActivity getHostActivity(OtherShareFragment fragment){
        return fragment.activity;
    }

    public static int getOffset(OtherShareFragment fragment) {
        return fragment.offset;
    }

    public static int getPageSize(OtherShareFragment fragment) {
        return fragment.pageSize;
    }

    public static OtherSharePresenter getSharedPresenter(OtherShareFragment fragment) {
        return fragment.sharedPresenter;
    }

    public static void setEmptyViewVisible(OtherShareFragment fragment, boolean show) {
        fragment.updateEmptyView(show);
    }

    public static int setOffset(OtherShareFragment fragment, int offset) {
        fragment.offset = offset;
        return offset;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyShareActivity or this cast throws; its header height places the
        // loading view.
        activity = (MyShareActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_share_layout_other_share_fragment, container, false);
        // Order matters: the presenter is set before initData casts getPresenter(), views are
        // bound before initView uses pullToRefreshView, and initView creates the adapter that
        // setItemClickListener needs. The registration check keeps a recreated view from
        // registering twice.
        setPresenter(new OtherSharePresenter(activity, this));
        bindViews(view);
        initView();
        setItemClickListener();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public final void initData(){
        sharedPresenter = (OtherSharePresenter) getPresenter();
        showLoadingView(activity.getHeadHeight(), 0);
        sharedPresenter.getMySharedList(offset, pageSize);
    }

    public final void initView(){

        pullToRefreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }            }
        });
        pullToRefreshView.setMode(IPullToRefresh.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean headerOrFooter) {
                // The empty view is hidden while loading; a header pull restarts at offset 0 so
                // the reply replaces the list, while a footer pull keeps the offset to fetch the
                // next page.
                updateEmptyView(false);
                if (headerOrFooter) {
                    offset = 0;
                }
                sharedPresenter.getMySharedList(offset, pageSize);
            }
        });

        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets mSharedCameras itself, so changes made here show after
        // notifyDataSetChanged.
        adapter = new MySharedAdapter(activity, mSharedCameras);
        recyclerView.setAdapter(adapter);
    }
    public final void setItemClickListener(){
        if (adapter != null) {
            adapter.setOnItemClickListener(new MySharedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SharedCameraInfo cameraInfo) {
                    // The stat event is sent before the null check, so every tap is counted.
                    HikStat.onEvent(12093);
                    if (cameraInfo == null) {
                        return;
                    }

                    // Target choice: a locally known camera and device opens camera settings for
                    // that channel. Otherwise a known DoorLock device opens lock settings.
                    // Anything else, including a device missing locally, goes through the router
                    // with serial, channel, name and cover from the shared info.
                    DeviceInfo info = DeviceRepository.getDevice(cameraInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
                    CameraInfo camera = CameraRepository.getCamera(cameraInfo.getSubSerial(), cameraInfo.getChannelNo()).local();
                    if (camera != null && info != null) {
                        RNDeviceSettingNavigator.showCameraSettingWithCamera(getHostActivity(OtherShareFragment.this), info, info.getCamera(cameraInfo.getChannelNo()));
                    } else if (info != null && info.getYsDeviceCategory() == YSDeviceCategory.DoorLock) {
                        RNDeviceSettingNavigator.showCameraSettingWithCameraLock(getHostActivity(OtherShareFragment.this), info);
                    } else {
                        XRouter.getRouter().create(DeviceSettingNavigator.class).toSharedA1CSettingActivity(
                                cameraInfo.getSubSerial(), cameraInfo.getChannelNo(), cameraInfo.getName(), cameraInfo.getCover());
                    }

                }
            });
        }
    }

    public final void bindViews(View view) {
        pullToRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_view);
        emptyImageView = (ImageView) view.findViewById(R.id.empty_iv);
        emptyTextView = (TextView) view.findViewById(R.id.empty_tv);

    }

    public final void updateEmptyView(boolean show) {
        if(show){
            emptyImageView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);

        }else {
            emptyImageView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 收到退出设备分享事件通知的处理
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitShareDeviceEvent event) {
        // Rows match on sub-serial and channel number, and only the first match is removed. The
        // break right after the removal stops the for-each loop from going on over the changed
        // list, which would throw ConcurrentModificationException. Offset drops by one to stay in
        // step with the loaded rows, for example from 20 to 19. If the list becomes empty, offset
        // resets to 0 and the first page is reloaded.
        if(mSharedCameras != null){
            for(SharedCameraInfo cameraInfo: mSharedCameras){
                if(cameraInfo.getSubSerial().equals(event.deviceSeris)
                        && cameraInfo.getChannelNo() == event.chanelNo){
                    mSharedCameras.remove(cameraInfo);
                    if (offset > 0) {
                        offset--;
                    }
                    adapter.notifyDataSetChanged();

                    if (mSharedCameras.size() == 0) {
                        offset = 0;
                        sharedPresenter.getMySharedList(offset, pageSize);
                    }

                    break;
                }
            }
        }

    }
}
