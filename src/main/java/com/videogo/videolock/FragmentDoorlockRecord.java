/*
 * Shows a video door lock's record page: a top face-service banner, a doorbell call counter, a
 * strip of visitor dynamics and a paged list of door-opening records inside a pull-to-refresh
 * list. Requests go through the presenter, which answers through the get…Success and get…Fail
 * callbacks; most callbacks return early when the activity is finishing or the bound views have
 * been cleared. Each onResume reloads the cached device and runs initData, which fetches the
 * face-service info, shows the bell and dynamic loading views (whose onLoading listeners issue
 * those requests) and starts the record load. faceServiceStatus is shared state set from server
 * replies, EventBus events and the cached device; it drives the banner and the flag passed to the
 * record pages. Records accumulate in mOpenDoorRecordInfos, whose size is the offset of the next
 * page, and are cleared only after a door lock user-info change sets needRefresh.
 */
package com.videogo.videolock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity;
import com.videogo.cateye.details.DynamicAdapter;
import com.videogo.cateye.details.LoadingRelativeLayout;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.member.DynamicDetailActivity;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.doorlock.event.ModifyDoorLockUserInfo;
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.FaceServiceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.JsonUtils;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Also receives row clicks from the door record adapter through onClickItem.
 */
public class FragmentDoorlockRecord extends BaseFragment<FragmentDoorlockRecordContrct.Presenter> implements FragmentDoorlockRecordContrct.View, VLDoorRecordAdapter.ItemClickListener {
    /**
     * Shows either the fetched answered-call count or "+N" missed calls, in different colours.
     */
    @BindView(R.id.text_bell_call)
    public TextView mBellCallTv;

    /**
     * Caption under the count; its text and colour switch together with mBellCallTv.
     */
    @BindView(R.id.text_bell_call_tip)
    public TextView mBellCallTipTv;

    /**
     * 顶部提示框区域
     */
    @BindView(R.id.top_tip)
    public RelativeLayout mLayoutTopTip;

    /**
     * 顶部提示框文字
     */
    @BindView(R.id.top_tip_key)
    public TextView mTopTipKeyTv;

    /**
     * Action text of the banner; the whole banner layout, not this view, gets the click listener.
     */
    @BindView(R.id.top_tip_help)
    public TextView mTopTipHelpTv;


    /**
     * 访客动态区域
     */
    @BindView(R.id.face_dynamicinfo_recycleview)
    public RecyclerView mFaceRecycleview;

    /**
     * Its onLoading listener requests the visitor dynamics from the presenter.
     */
    @BindView(R.id.face_dynamic_loading)
    public LoadingRelativeLayout mFaceDynamicLoadingView;

    /**
     * Shown instead of the recycler view when a fetch returns no dynamics.
     */
    @BindView(R.id.face_dynamicinfo_empty)
    public RelativeLayout mFaceDynamicinfoEmpty;

    /**
     * Made visible by every successful visitor-dynamic fetch, whether empty or not.
     */
    @BindView(R.id.layout_all_dynamic)
    public RelativeLayout mAllDynamicLayout;

    /**
     * 门铃loading布局
     */
    @BindView(R.id.layout_bell_call)
    public LoadingRelativeLayout mBellCallLoadingView;

    /**
     * Holds the head view with the bell and visitor sections, then one row per record; it pages by
     * pulling from the end.
     */
    public PullToRefreshPinnedSectionListView pullToRefreshListView;
    /**
     * Holds a reference to mOpenDoorRecordInfos, so changes to that list show after
     * notifyDataSetChanged.
     */
    public VLDoorRecordAdapter recordAdapter;
    public String deviceId;
    /**
     * Initialised to 1 and never changed in this class; passed to the presenter and to every
     * record page opened here.
     */
    public int channelNo = 1;

    /**
     * May be null if the device is not cached; onResume finishes the activity in that case.
     */
    public DeviceInfo deviceInfo;
    /**
     * 访客服务模块的服务信息
     */
    public FaceServiceInfo faceServiceInfo;
    /**
     * 人脸识别服务state
     * -2 	未知
     * -1 	可免费体验
     * 1 	有效
     * 2 	已过期
     */
    public int faceServiceStatus = -2;


    /**
     * 访客动态adapter
     */
    public DynamicAdapter faceDynamicAdapter;

    /**
     * The dynamics shown last, compared with each new result so an unchanged list does not reset
     * the adapter.
     */
    public List<DynamicAdapter.DynamicInfoEx> mDynamicInfoExList = new ArrayList<>();

    public Unbinder unbinder;

    /**
     * 门锁用户信息修改后，需重新拉取开门记录
     */
    public boolean needRefresh = false;

    /**
     * Footer created once in loadOpenDoorRecords; shows the loading, failure or empty state of the
     * record list.
     */
    public LoadingRelativeLayout listErrorView;

    /**
     * onCreate reads the id back with getArguments() and no null check, so the fragment must be
     * built through this method.
     */
    public static FragmentDoorlockRecord newInstance(String deviceId) {
        FragmentDoorlockRecord fragment = new FragmentDoorlockRecord();
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything below calls getPresenter.
        this.setPresenter(new FragmentDoorlockRecordPresenter(getActivity(), this));
        deviceId = getArguments().getString("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // EventBus throws if the same subscriber registers twice, so this and onCreateView both
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_videolock_record, null);

        pullToRefreshListView = rootView.findViewById(R.id.door_reminder_list);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_videolock_record_head_view, null);
        // The head view is added as a list header, so it scrolls with the records.
        pullToRefreshListView.getRefreshableView().addHeaderView(headView);

        // Binding must precede the listener setup and initView below, which use the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshList();

        // 1 for a shared device, -1 otherwise; loadFaceServiceInfo and updateTopTip use the same
        // convention.
        int faceFlag = -1;
        if (null != deviceInfo && deviceInfo.isShare()) {
            faceFlag = 1;
        }
        mBellCallLoadingView.setAsyncLoadingListener(new LoadingRelativeLayout.AsyncLoadingListener() {
            @Override
            public void onLoading() {
                getPresenter().getBellCallRecordsCount(deviceId);
            }
        });

        // Copied into a final local because faceFlag is reassigned and the anonymous class can
        // capture only final or effectively final locals.
        final int shareFlag = faceFlag;
        mFaceDynamicLoadingView.setAsyncLoadingListener(new LoadingRelativeLayout.AsyncLoadingListener() {
            @Override
            public void onLoading() {
                getPresenter().getFaceDynamic(9, 0, deviceId, 1, shareFlag);
            }
        });
        initView();
        // With null the banner is drawn from the cached face-service status before any server
        // reply.
        updateTopTip(null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching a fragment whose views are about to be unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // ButterKnife sets the bound fields to null here, which is what the null checks in the
        // presenter callbacks catch when replies arrive late.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @OnClick(R.id.layout_cat_eye_bell_record)
    public void OnClickBellCall() {
        HikStat.onEvent(15635);
        // Opens the same page as OnClickDetectionCheck, differing only in the boolean second
        // argument.
        startActivity(DetectionAndBellCallRecordActivity.createIntent(getActivity(), false, deviceId, channelNo, null, isFaceServiceEnabled()));
    }

    @OnClick(R.id.layout_face_dynamic)
    public void OnClickDetectionCheck() {
        HikStat.onEvent(15614);
        startActivity(DetectionAndBellCallRecordActivity.createIntent(getActivity(), true, deviceId, channelNo, null,isFaceServiceEnabled()));
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化
        deviceInfo = DeviceRepository.getDevice(deviceId,DeviceDataSource.ALL_FILTER).local();
        if(deviceInfo ==null){
            showToast(com.videogo.cateye.R.string.device_have_not_added);
            getActivity().finish();
            return;
        }
        // Runs on every resume, but loadOpenDoorRecords refetches only when nothing is loaded or
        // needRefresh is set.
        initData();
        //更新未接通电话数
        showMissedDoorbellCount();
    }

    /**
     * Set to true just before leaving for a visitor-dynamic page.
     */
    public boolean detailNavigating;

    @Override
    public void onClickItem(OpenDoorRecordInfo openDoorRecordInfo) {
        // Records without an alarm id open nothing and log no event.
        if (deviceInfo == null ||openDoorRecordInfo==null|| TextUtils.isEmpty(openDoorRecordInfo.getAlarmId())) {
            return;
        }
        RNMessageNavigator.openPushMsgDetailIndex(getActivity(),openDoorRecordInfo.getMsgType(),openDoorRecordInfo.getAlarmId());
        //添加埋点(打开门记录)
        HikStat.onEvent(15615);
    }


    //更新没有接听的到来电显示
    public final void showMissedDoorbellCount() {
        // Only a positive missed count changes the texts; showBellCallLoadingIfNeeded skips the
        // loading view in exactly this case, so "+N" is not replaced by the fetched count.
        if (deviceInfo.getFaceInfo() != null && deviceInfo.getFaceInfo().getMissedDoorbell() > 0) {
            mBellCallTv.setText("+" + deviceInfo.getFaceInfo().getMissedDoorbell());
            mBellCallTv.setTextColor(getResources().getColor(R.color.un_pick_call_color));
            mBellCallTipTv.setTextColor(getResources().getColor(R.color.un_pick_call_color));
            mBellCallTipTv.setText(R.string.string_cat_eye_unpickring);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceServiceInfoEvent messageEvent) {
        try {
            // The event parameter is parsed as JSON; a parse failure or any other exception is
            // logged and the banner stays unchanged.
            FaceServiceInfo faceServiceInfo = JsonUtils.fromJson(messageEvent.param.toString(), FaceServiceInfo.class);
            if (faceServiceInfo != null) {
                //更新faceserverInfo到设备缓存
                if (deviceInfo != null && deviceInfo.getFaceInfo() != null) {
                    // Writes the status into the cached device so later updateTopTip(null) calls
                    // read it back.
                    deviceInfo.getFaceInfo().setFaceServiceStatus(faceServiceInfo.status);
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
                }
                this.faceServiceStatus = faceServiceInfo.status;
                // Passing null makes updateTopTip take the status from the cached face info just
                // updated, or keep the field set above when there is none.
                updateTopTip(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyDoorLockUserInfo modifyDoorLockUserInfo) {
        // Only marks the list stale; the records are reloaded by loadOpenDoorRecords on the next
        // resume.
        needRefresh = true;
    }

//=======================code for presenter===================================

    /**
     * 获取门铃接听次数
     *
     * @param bellCallCount
     */
    @Override
    public void getBellCallRecordsCountSuccess(int bellCallCount) {
        if (isActivityFinishing()) {
            return;
        }
        if (mFaceDynamicLoadingView != null) {
            mBellCallLoadingView.dismissLoading();
            // Replaces any "+N" missed text and resets both colours to c2.
            mBellCallTv.setText(String.valueOf(bellCallCount));
            mBellCallTv.setTextColor(getResources().getColor(R.color.c2));
            mBellCallTipTv.setTextColor(getResources().getColor(R.color.c2));
            mBellCallTipTv.setText(R.string.string_door_ring_count);
        }
    }

    @Override
    public void getBellCallRecordsCountFail(VideoGoNetSDKException e) {
        if (isActivityFinishing()) {
            return;
        }
        if (mBellCallLoadingView != null) {
            // The fail view offers a retry through the same onLoading listener.
            mBellCallLoadingView.showLoadingFailView(R.string.string_load_fail);
        }
    }

    /**
     * 获取访客动态成功
     */
    @Override
    public void getFaceDynamicSuccess(List<DynamicInfo> dynamicInfos, boolean hasNext) {
        if (isActivityFinishing()) {
            return;
        }
        if (mFaceDynamicLoadingView != null) {
            mFaceDynamicLoadingView.dismissLoading();

            // Converts the raw dynamics into the adapter's item type; the result may be empty.
            ArrayList<DynamicAdapter.DynamicInfoEx> list = faceDynamicAdapter.getDynamicInfos(dynamicInfos);
            if (CollectionUtil.isEmpty(list)) {
                mAllDynamicLayout.setVisibility(View.VISIBLE);
                mFaceDynamicinfoEmpty.setVisibility(View.VISIBLE);
                mFaceRecycleview.setVisibility(View.GONE);
            } else {
                mAllDynamicLayout.setVisibility(View.VISIBLE);
                //隐藏emptyView
                mFaceDynamicinfoEmpty.setVisibility(View.GONE);
                //进行dynamicadtater的赋值
                mFaceRecycleview.setVisibility(View.VISIBLE);

                // True when old and new lists differ as sets, tested by mutual containsAll and so
                // by equals; for example old [a, b] and new [b, a] contain each other, and the
                // adapter is not reset.
                boolean timeout = false;
                if (!mDynamicInfoExList.containsAll(list)
                        || !list.containsAll(mDynamicInfoExList)) {
                    timeout = true;
                }

                if (timeout) {
                    // The layout manager must match the new count before the data is set.
                    updateFaceLayoutManager(list.size());
                    //进行dynamicadtater的赋值
                    faceDynamicAdapter.setDatas(list);
                }
            }
            // Uses the faceServiceInfo field, which stays null until getFaceServiceInfoSuccess
            // receives a non-null info.
            updateTopTip(faceServiceInfo);
            // Stored even when empty, so a later non-empty result always differs and reaches the
            // adapter.
            mDynamicInfoExList = list;
        }
    }

    /**
     * 获取访客动态失败
     *
     * @param e
     */
    @Override
    public void getFacesDynamicFail(VideoGoNetSDKException e) {
        // Unlike the other callbacks, this one checks isDetached instead of isActivityFinishing.
        if (isDetached() || mFaceDynamicLoadingView == null) {
            return;
        }
        mFaceDynamicLoadingView.showLoadingFailView(R.string.string_load_fail_retry);
    }

    /**
     * 拉取云端服务的服务时间
     *
     * @param faceserviceInfoResp
     */
    @Override
    public void getFaceServiceInfoSuccess(FaceserviceInfoResp faceserviceInfoResp) {
        if (isActivityFinishing()) {
            return;
        }
        if (mBellCallLoadingView == null) {
            return;
        }
        FaceServiceInfo faceServiceInfo = faceserviceInfoResp.faceServiceInfo;
        // A reply without info leaves the field and the banner as they were.
        if (faceServiceInfo != null) {
            this.faceServiceInfo = faceServiceInfo;
            updateTopTip(faceServiceInfo);
        }
    }


    @Override
    public void getFaceServiceInfoFail(VideoGoNetSDKException error) {
    }

    /******************拉取开门记录start*********************/
    public List<OpenDoorRecordInfo> mOpenDoorRecordInfos = new ArrayList<>();

    /**
     * Page size of each record request; a full page means more may follow.
     */
    public Integer pageSize = 20;

    private void refreshDoorlockRecord(List<OpenDoorRecordInfo> openDoorRecordInfos) {
        // 数据填充到adapter，通知更新显示
        pullToRefreshListView.onRefreshComplete();

        mOpenDoorRecordInfos.addAll(openDoorRecordInfos);
        // A page of 20 enables footer paging; a shorter page, for example 7 rows, marks the end
        // and shows the no-more footer.
        if (openDoorRecordInfos != null && openDoorRecordInfos.size() >= pageSize) {
            pullToRefreshListView.setFooterRefreshEnabled(true);
        } else {
            pullToRefreshListView.setFooterRefreshEnabled(false);
            // Removing before adding keeps the no-more footer from being added twice across pages.
            pullToRefreshListView.getRefreshableView().removeFooterView(noMoreFooter);
            pullToRefreshListView.getRefreshableView().addFooterView(noMoreFooter);
        }
        // No records at all shows the empty text in the error footer instead of the no-more
        // footer.
        if (null == mOpenDoorRecordInfos || mOpenDoorRecordInfos.isEmpty()) {
            pullToRefreshListView.getRefreshableView().removeFooterView(noMoreFooter);
            listErrorView.showEmptyView(R.string.open_door_lock_record_no_data);
        } else {
            // Once rows exist the error footer is removed.
            pullToRefreshListView.getRefreshableView().removeFooterView(listErrorView);
        }
        recordAdapter.setList(mOpenDoorRecordInfos);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOpenDoorRecordFail(int errorcode) {
        if (isActivityFinishing()) {
            return;
        }

        if (mFaceDynamicLoadingView == null) {
            return;
        }

        pullToRefreshListView.onRefreshComplete();
        pullToRefreshListView.getRefreshableView().removeFooterView(noMoreFooter);
        // With rows already loaded a failed page only stops the refresh and keeps the rows; the
        // fail view is shown only on an empty list.
        if (mOpenDoorRecordInfos.size() <= 0) {
            listErrorView.showLoadingFailView(R.string.string_load_fail_retry);
        }
    }

    @Override
    public void getOpenDoorRecordSuccess(List<OpenDoorRecordInfo> openDoorRecordInfos) {
        if (isActivityFinishing()) {
            return;
        }
        if (mFaceDynamicLoadingView == null) {
            return;
        }
        refreshDoorlockRecord(openDoorRecordInfos);
    }

    /**
     * 拉取开门记录，需要刷新时先清空已有数据，已有数据时不重复拉取
     */
    public final void loadOpenDoorRecords() {
        // Clearing and notifying first removes stale rows before the fresh first page arrives at
        // offset 0.
        if (needRefresh) {
            mOpenDoorRecordInfos.clear();
            recordAdapter.setList(mOpenDoorRecordInfos);
            recordAdapter.notifyDataSetChanged();
            needRefresh = false;
        } else if (mOpenDoorRecordInfos.size() > 0) {
            // Records already loaded are kept, so a plain resume does not refetch them.
            return;
        }
        if (listErrorView == null) {
            listErrorView = (LoadingRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.videolock_list_error, null);
            listErrorView.setAsyncLoadingListener(new LoadingRelativeLayout.AsyncLoadingListener() {
                @Override
                public void onLoading() {
                    // The offset is the current row count, so a retry continues after the rows
                    // already shown.
                    getPresenter().getOpenDoorRecord(deviceId, mOpenDoorRecordInfos.size(), pageSize);
                }
            });
        }
        // Adds the footer only when it is not already a child of the list.
        if (pullToRefreshListView.getRefreshableView().indexOfChild(listErrorView) < 0) {
            pullToRefreshListView.getRefreshableView().addFooterView(listErrorView);
        }
        listErrorView.showLoadingView();
    }
    /******************拉取开门记录end*********************/

    public final void initView() {
        faceDynamicAdapter = new DynamicAdapter(getActivity());
        mFaceRecycleview.setAdapter(faceDynamicAdapter);
        // One column until updateFaceLayoutManager sets the layout from the fetched count.
        mFaceRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        ViewGroup.LayoutParams vparams = mFaceRecycleview.getLayoutParams();
        vparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        vparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFaceRecycleview.setLayoutParams(vparams);
        /**
         * 动态item Click通知回调
         */
        faceDynamicAdapter.setItemOnclickListener(new DynamicAdapter.DynamicItemOnclickListener() {
            @Override
            public void onClickDynamicDetail(DynamicInfo info) {
                if (info == null) {
                    return;
                }
                detailNavigating = true;
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                // The detail page gets the position, the parcel-wrapped dynamic and the device id.
                intent.putExtra("com.videogo.EXTRA_STATUS_POS", 0);
                intent.putExtra("dynamicInfo", Parcels.wrap(info));
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
                startActivity(intent);
            }

            @Override
            public void onMore() {
                detailNavigating = true;
                HikStat.onEvent(15073);
                // Same page as OnClickDetectionCheck opens, with the detection flag set.
                Intent intent = DetectionAndBellCallRecordActivity.createIntent(getActivity(), true, deviceId, channelNo, null, isFaceServiceEnabled());
                startActivity(intent);
            }
        });
    }

    public final void initData() {
        // Order of requests: face-service info, visitor dynamics, bell count, then door records.
        loadFaceServiceInfo();
        showFaceDynamicLoading();
        showBellCallLoadingIfNeeded();
        loadOpenDoorRecords();
    }

    public final void initRefreshList() {
        // Inflated once and later added to or removed from the list as paging ends or fails.
        noMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.videolock_list_no_more_footer, null);

        pullToRefreshListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isPullToRefresh, PullToRefreshBase.Orientation estimatedOrientation) {
                // The header layout is for pull-down and the footer layout for pull-up.
                if (isPullToRefresh) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });

        // Only pulling from the end triggers a refresh, and it loads the next page.
        pullToRefreshListView
                .setMode(IPullToRefresh.Mode.PULL_FROM_END);
        pullToRefreshListView
                .setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<PinnedSectionListView> refreshView, boolean isHeader) {
                        // For example with 40 rows loaded this requests offset 40 and 20 rows.
                        getPresenter().getOpenDoorRecord(deviceId, mOpenDoorRecordInfos.size(),pageSize);
                    }
                });

        pullToRefreshListView
                .setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                    }
                });

        // Paging stays off until a full first page arrives in refreshDoorlockRecord.
        pullToRefreshListView.setFooterRefreshEnabled(false);
        recordAdapter = new VLDoorRecordAdapter(getActivity());
        recordAdapter.setClickListener(this);
        // The adapter and the fragment share one list instance.
        recordAdapter.setList(mOpenDoorRecordInfos);
        pullToRefreshListView.setAdapter(recordAdapter);
    }

    public View noMoreFooter;

    public final boolean isFaceServiceEnabled() {
        // Statuses 1 and 2 both count as enabled; -1 and -2 do not.
        return faceServiceStatus == 1
                || faceServiceStatus == 2;
    }


    /**
     * 显示门铃通话loading界面
     */
    public final void showBellCallLoading() {
        mBellCallLoadingView.showLoadingView();
    }

    /**
     * 显示访客动态loading界面
     */
    public final void showFaceDynamicLoading() {
        mFaceDynamicLoadingView.showLoadingView();
    }

    /**
     * 获取监视云服务端的服务信息
     */
    public final void loadFaceServiceInfo() {
        // Share flag is 1 for a shared device, -1 otherwise.
        getPresenter().getFaceServiceInfo(deviceId, channelNo, deviceInfo.isShare() ? 1 : -1);
    }


    /**
     * 调用top提示框显示
     *
     * @param faceServiceInfo
     */
    public final void updateTopTip(FaceServiceInfo faceServiceInfo) {

        // Hidden first; only a branch below that calls showTopTip shows it again.
        mLayoutTopTip.setVisibility(View.GONE);

        // Read from the repository separately from deviceInfo, only to derive the share flag.
        DeviceInfo localDeviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int faceFlag = -1;
        if (null != localDeviceInfo && localDeviceInfo.isShare()) {
            faceFlag = 1;
        }

        //拉取faceService到关联的faceInfo
        if (faceServiceInfo != null && deviceInfo != null && deviceInfo.getFaceInfo() != null) {
            // A passed info wins: its status is saved to the cache and copied to the field.
            deviceInfo.getFaceInfo().setFaceServiceStatus(faceServiceInfo.status);
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
            this.faceServiceStatus = faceServiceInfo.status;
        } else if (deviceInfo != null && deviceInfo.getFaceInfo() != null) {
            // Without a passed info the cached status is used; with no face info the field keeps
            // its last value.
            this.faceServiceStatus = deviceInfo.getFaceInfo().getFaceServiceStatus();
        }

        if (faceServiceStatus == 1) {
            //服务有效
            if (faceServiceInfo != null && faceServiceInfo.remainingDays <= 7&&faceFlag!=1) {
                // Only with a passed info, at most 7 days left and a non-shared device; for
                // example 5 days shows the tip and 8 keeps the banner hidden, and a null info
                // never shows it for status 1.
                showTopTipByResId(String.format(getString(com.videogo.cateye.R.string.string_faceservice_remaind_day), faceServiceInfo.remainingDays)
                        , R.string.string_cat_eye_extended_service
                        , new FragmentDoorlockRecordRenewTipListener(this));
            }

        } else if (faceServiceStatus == -1) {
            //开通免费体验
            showTopTipByResIds(R.string.string_face_service_tip, R.string.string_face_service_free, new FragmentDoorlockRecordFreeTipListener(this));
        } else if (faceServiceStatus == 2) {
            //续期
            showTopTipByResIds(R.string.string_face_service_expired, R.string.string_face_service_continue, new FragmentDoorlockRecordExpiredTipListener(this));
        } else if (faceServiceStatus == -2) {
            //未知，提供开通的跳转
            showTopTipByResIds(R.string.string_face_service_tip, R.string.go_open_service, new FragmentDoorlockRecordOpenTipListener(this));
        }
    }

    public final void showTopTipByResId(String topTipResId, int topTipKeyResId, View.OnClickListener listener) {
        // Takes ready text for the first line and a string resource for the action text.
        showTopTip(topTipResId, getStringEx(topTipKeyResId), listener);
    }

    public final void showTopTipByResIds(int topTipResId, int topTipKeyResId, View.OnClickListener listener) {
        showTopTip(getStringEx(topTipResId), getStringEx(topTipKeyResId), listener);
    }

    public final void showTopTip(String topTipResId, String topTipKeyResId, View.OnClickListener listener) {
        // Shared or missing devices never show the banner, whatever the status.
        if (deviceInfo == null || deviceInfo.isShare()) {
            mLayoutTopTip.setVisibility(View.GONE);
            return;
        }
        mLayoutTopTip.setVisibility(View.VISIBLE);
        mLayoutTopTip.setBackgroundColor(getResources().getColor(R.color.video_lock_tip_bg));
        mLayoutTopTip.setAlpha((float) 0.8);
        mTopTipKeyTv.setText(topTipResId);
        mTopTipHelpTv.setText(topTipKeyResId);
        mLayoutTopTip.setOnClickListener(listener);
    }

    /**
     * 打开访客服务页面
     */
    public final void openFaceServicePage() {
        RNDeviceSettingNavigator.startFaceServicePage(getActivity(), deviceId, channelNo);
        // The custom transition must follow the page launch to apply to it.
        getActivity().overridePendingTransition(com.videogo.cateye.R.anim.fade_up, com.videogo.cateye.R.anim.alpha_fake_fade);
    }

    /**
     * 无数据要不要显示动画loading还需要考虑到
     */
    public final void showBellCallLoadingIfNeeded() {
        // With missed calls the loading view is skipped so the "+N" text from
        // showMissedDoorbellCount stays.
        if (deviceInfo.getFaceInfo() != null && deviceInfo.getFaceInfo().getMissedDoorbell() > 0) {
        } else {
            showBellCallLoading();
        }
    }

    /**
     * 根据数量调整容器的LayoutManager，4个以内用网格，超过则横向排列
     */
    public final void updateFaceLayoutManager(int count) {
        // Up to 4 items use a grid with one column per item and wrapped width, for example 3 items
        // make 3 columns; more use a full-width horizontal row. Only non-empty sizes arrive here,
        // so the span count is at least 1.
        if(count<=4){
            mFaceRecycleview.setLayoutManager(new GridLayoutManager(getActivity(),count));
            ViewGroup.LayoutParams vparams = mFaceRecycleview.getLayoutParams();
            vparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            vparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFaceRecycleview.setLayoutParams(vparams);
        }else{
            mFaceRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            ViewGroup.LayoutParams vparams = mFaceRecycleview.getLayoutParams();
            vparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            vparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFaceRecycleview.setLayoutParams(vparams);
        }
    }
}
