/*
 * Shows the user's shared cameras in a pull-to-refresh list with paging, an empty state and a
 * batch-renew selection mode. onCreateView sets things up in a fixed order: presenter, views,
 * list, first load, listeners. The presenter reports back through getMyShareListSuccess or
 * getMyShareListFail, which append pages, move pageOffset and switch between the list, the empty
 * views and the retry view. Results from other screens reach updateSharedCamera and
 * removeSharedCamera, which edit mShareCameras in place. Clicks pass through the user-action
 * interceptor before handleClick runs, and static getters let the retry listener reach the
 * fragment's state.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.restful.bean.DeviceBatchInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.WebUtil;
import com.videogo.videoshare.R;
import com.videogo.videoshare.friendshare.FriendShareActivity;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class MyShareFragment extends BaseFragment<MyShareConstract.Presenter> implements MyShareConstract.View,
        View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public PullToRefreshRecyclerView pullToRefreshView;
    public RecyclerView recyclerView;
    /**
     * Count of items loaded so far and the offset of the next request. It is reset to 0 on
     * refresh, grows by each returned page's size and drops by one when an item is removed.
     */
    public int pageOffset = 0;
    public int pageSize = 20;
    /**
     * The same list instance is handed to the adapter in initView, so edits here appear after
     * notifyDataSetChanged.
     */
    public List<ShareCameraInfo> mShareCameras = new ArrayList<ShareCameraInfo>();
    public LinearLayout emptyLayout;
    public TextView howToShareText;
    public TextView batchTipText;
    public Button batchRenewBtn;
    public TextView emptyBatchDevicesTip;
    public MyShareAdapter adapter;
    public MyShareActivity activity;
    public MySharePresenter presenter;

    static {
        ajc$preClinit();
    }

    public static MyShareActivity getHostActivity(MyShareFragment fragment) {
        return fragment.activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MyShareFragment.java", MyShareFragment.class);
        // Built once at class initialisation; every click reuses this static description of
        // onClick.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareFragment",
                        "android.view.View", "view", "", "void"), 105);
    }

    public static int getPageOffset(MyShareFragment fragment) {
        return fragment.pageOffset;
    }

    public static MyShareAdapter getAdapter(MyShareFragment fragment) {
        return fragment.adapter;
    }

    public static int getPageSize(MyShareFragment fragment) {
        return fragment.pageSize;
    }

    public static MySharePresenter getSharePresenter(MyShareFragment fragment) {
        return fragment.presenter;
    }

    public List<ShareCameraInfo> getData() {
        return mShareCameras;
    }


    @Override
    public void getMyShareListFail(VideoGoNetSDKException t) {
        // A failure shows the retry view only when nothing is loaded yet. With items on screen, a
        // failed page load just ends the pull animation and keeps the list.
        pullToRefreshView.onRefreshComplete();
        if (mShareCameras.size() == 0) {
            dismissLoadingRetryView();
            showRetryView(new MyShareFragment$4(this));
        }
        activity.updateEmptyState();
    }

    @Override
    public void getMyShareListSuccess(List<ShareCameraInfo> shareCameraInfos) {
        pullToRefreshView.onRefreshComplete();
        if (mShareCameras.size() == 0) {
            dismissLoadingRetryView();
        }
        // A reply at offset 0 is a fresh first page, so old items are dropped before the new ones
        // are appended; later pages only append.
        if (pageOffset == 0) {
            mShareCameras.clear();
        }
        if (shareCameraInfos != null && shareCameraInfos.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            emptyBatchDevicesTip.setVisibility(View.GONE);
            pullToRefreshView.setVisibility(View.VISIBLE);
            activity.setLeftBtnEnabled(true);
            mShareCameras.addAll(shareCameraInfos);
            // The offset grows by the returned count. For example, a full first page moves it from
            // 0 to 20, so the next footer pull asks for items from 20.
            pageOffset += shareCameraInfos.size();
            // The renew button is enabled only while the adapter reports at least one selected
            // item.
            batchRenewBtn.setEnabled(!CollectionUtil.isEmpty(adapter.getSelectInfos()));
        } else if (pageOffset == 0) {
            activity.setLeftBtnEnabled(false);
            if (adapter.iShowBatchRenew()) {
                emptyBatchDevicesTip.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyBatchDevicesTip.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        activity.updateEmptyState();
        adapter.notifyDataSetChanged();
    }



    public HashMap<String, ShareCameraInfo> getSelectInfos() {
        return adapter.getSelectInfos();
    }

    public final void initData() {
        // Relies on setPresenter having run first; refreshData below also needs the adapter
        // created by initView.
        presenter = (MySharePresenter) getPresenter();
        refreshData();
    }

    public final void initView() {
        pullToRefreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter,
                                        PullToRefreshBase.Orientation orientation) {
                // Header loading layouts show no time; footers use the plain footer.
                return headerOrFooter ? new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME) :
                        new PullToRefreshFooter(context);
            }
        });
        pullToRefreshView.setMode(IPullToRefresh.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean headerOrFooter) {
                emptyLayout.setVisibility(View.GONE);
                // A header pull reloads from the start by resetting the offset. A footer pull
                // keeps the offset, so its result is appended as the next page.
                if (headerOrFooter) {
                    pageOffset = 0;
                }
                // The first argument is 1 in batch-renew mode and 0 otherwise.
                presenter.getMyShareList(adapter.iShowBatchRenew() ? 1 : 0, pageOffset, pageSize);
            }
        });
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyShareAdapter(activity, mShareCameras);
        recyclerView.setAdapter(adapter);
        // The cancel button follows the adapter's batch-renew mode as it stands when the list is
        // built.
        activity.showCancelButton(adapter.iShowBatchRenew());
    }

    public boolean isMyShareAdapterNotNull() {
        return adapter != null;
    }

    @Override
    public void onClick(View v) {
        // the click interceptor proceeds into handleClick
        try {
            // The join point and state array carry this fragment and the view into the closure;
            // handleClick runs only when the interceptor's hook runs that closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new MyShareFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable is rethrown unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyShareActivity, or this cast throws ClassCastException.
        activity = (MyShareActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.video_share_myshare_fragment, container, false);
        // The order matters. bindViews must run before initView uses the views, initView must
        // create the adapter before initData refreshes, and setListeners registers on the adapter
        // only once it exists.
        setPresenter(new MySharePresenter(activity, this));
        bindViews(root);
        initView();
        initData();
        setListeners();
        return root;
    }

    public void setBatchRenewBtnEnabled(boolean enabled) {
        batchRenewBtn.setEnabled(enabled);
    }

    public void setBatchRenewBtnVisibility(int visibility) {
        batchRenewBtn.setVisibility(visibility);
    }

    public void setBatchTipVisibility(int visibility) {
        batchTipText.setVisibility(visibility);
    }

    public void setSelectAllInfos(boolean selectedAll) {
        adapter.setSelectAllInfos(selectedAll);
    }

    public void setShowBatchRenew(boolean showBatchRenew) {
        adapter.setShowBatchRenew(showBatchRenew);
    }

    public final void setListeners() {
        batchRenewBtn.setOnClickListener(this);
        howToShareText.setOnClickListener(this);
        if (adapter != null) {
            adapter.setOnItemClickListener(new MyShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ShareCameraInfo info) {
                    HikStat.onEvent(12093);

                    // Only locally held device data is checked; if the device is not known
                    // locally, the tap does nothing.
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
                    if (null == deviceInfo) {
                        return;
                    }
                    // Opens the friend-share screen for this device serial and channel, started
                    // for a result through the host activity.
                    getHostActivity(MyShareFragment.this).startActivityForResult(new Intent(getHostActivity(MyShareFragment.this), FriendShareActivity.class)
                                    .putExtra("com.videogo.EXTRA_DEVICE_ID", info.getSubSerial())
                                    .putExtra("com.videogo.EXTRA_CHANNEL_NO", info.getChannelNo())
                            , 100);
                }

                @Override
                public void onSelectStatus(boolean status, int count) {
                    // Passes the selection state and the selected count to the host activity.
                    getHostActivity(MyShareFragment.this).setSelectAllInfo(status, count);
                }

                @Override
                public void onShareDiltationTipClickListener() {
                    HikStat.onEvent(21115);
                    WebUtil.openShareService(getHostActivity(MyShareFragment.this));

                }
            });
        }
    }

    public void loadNextPage() {
        // Keeps pageOffset as it is, so getMyShareListSuccess appends the result instead of
        // replacing the list.
        presenter.getMyShareList(adapter.iShowBatchRenew() ? 1 : 0, pageOffset, pageSize);
    }

    public void refreshData() {
        // Clearing both first makes the result callbacks treat the reply as a first page, and
        // makes a failure show the retry view. The loading view is placed below the activity's
        // header height.
        pageOffset = 0;
        mShareCameras.clear();
        showLoadingView(activity.getHeadHeight(), 0);
        presenter.getMyShareList(adapter.iShowBatchRenew() ? 1 : 0, pageOffset, pageSize);
    }

    public final void bindViews(View root) {
        pullToRefreshView = root.findViewById(R.id.pull_to_refresh_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
        howToShareText = root.findViewById(R.id.how_to_share);
        batchRenewBtn = root.findViewById(R.id.batch_renew_btn_1);
        batchTipText = root.findViewById(R.id.batch_tip);
        emptyBatchDevicesTip = root.findViewById(R.id.empty_batch_devices_tip);
    }

    public void updateSharedCamera(Intent intent) {
        if (intent == null) {
            return;
        }
        ShareCameraInfo info = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_FRIEND_SHARE_INFO"));
        if (info == null) {
            return;
        }
        // Only the first item with the same serial and channel number is replaced by the returned
        // info.
        for (int i = 0; i < mShareCameras.size(); i++) {
            if (TextUtils.equals(mShareCameras.get(i).getSubSerial(), info.getSubSerial())
                    && mShareCameras.get(i).getChannelNo() == info.getChannelNo()) {
                ResourceInfo camera = null;
                if (mShareCameras.get(i).getChannelName() == null) {
                    // Resources are looked up by the intent's device id extra, not by the info's
                    // serial.
                    List<ResourceInfo> resourceInfos = DeviceRepository.getResourceListBySerial(intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")).local();
                    if (resourceInfos != null && resourceInfos.size() > 0) {
                        camera = resourceInfos.get(0);
                    }
                }
                // The existing channel name is kept. Without one, the name of the first local
                // resource of the device is used, if there is such a resource.
                info.setChannelName(mShareCameras.get(i).getChannelName() != null ? mShareCameras.get(i).getChannelName() : camera != null
                        ? camera.getName() : info.getChannelName());
                mShareCameras.set(i, info);
                // 如果全部删除，列表移除该组
                if (info.getCount() == 0) {
                    // Removal follows the set, so the item removed at i is the new info. The loop
                    // breaks at once, so the shifted indices are never visited.
                    mShareCameras.remove(i);
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // This only shows the empty layout; nothing here hides it when items remain.
        if (mShareCameras.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only the two views registered in setListeners; other ids are ignored.
     */
    public static final void handleClick(MyShareFragment fragment, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.how_to_share) {
            fragment.startActivity(new Intent(fragment.activity, HowToShareActivtiy.class));
        } else if (view.getId() == R.id.batch_renew_btn_1) {
            HikStat.onEvent(21118);
            HashMap<String, ShareCameraInfo> selectedCameraList = fragment.adapter.getSelectInfos();
            if (selectedCameraList.size() > 0) {
                List<DeviceBatchInfo> deviceBatchInfoList = new ArrayList<>();
                for (String it : selectedCameraList.keySet()) {
                    // Each selected item becomes a serial and channel pair; the list is sent as
                    // JSON to the multi-renew screen.
                    deviceBatchInfoList.add(new DeviceBatchInfo(selectedCameraList.get(it).getSubSerial(), selectedCameraList.get(it).getChannelNo()));
                }
                RNBusinessNavigator.startRnServiceShareExpansionMulRenew(fragment.activity, JsonUtils.toJson(deviceBatchInfoList));
            }
            // Selection mode is cancelled even when nothing was selected.
            fragment.activity.cancelAllSelectedMode();
        }
    }

    public void removeSharedCamera(Intent intent) {
        if (intent == null) {
            return;
        }
        String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // A missing channel extra counts as channel 0.
        int channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        for (int i = 0; i < mShareCameras.size(); i++) {
            if (TextUtils.equals(mShareCameras.get(i).getSubSerial(), deviceId)
                    && mShareCameras.get(i).getChannelNo() == channelNo) {
                mShareCameras.remove(i);
                // Removing one loaded item lowers the offset by one, so the next page does not
                // skip the item that slides into the loaded range. For example, an offset of 20
                // becomes 19.
                if (pageOffset > 0) {
                    pageOffset--;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // This only shows the empty layout; it does not hide it when items remain.
        if (mShareCameras.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示批量续费模式页面
     */
    public boolean isShowBatchRenew() {
        // Reads the mode from the adapter, which exists only after initView.
        return adapter.iShowBatchRenew();
    }

    /**
     * The cast to T is erased, so the original throwable propagates as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
