/*
 * Lists a device's detection records or face dynamics in a pull-to-refresh grid and pages through
 * them with DetectionAndBellCallRecordPresenter. onCreateView reads the arguments, builds both
 * grids and adapters, then requests the first page; isTimeLine picks which list is shown, and a
 * non-empty alarm id routes loads to the alarm-scoped request. The presenter answers through the
 * success and fail callbacks, which drop answers for the inactive mode, append pages, advance the
 * matching offset and switch between the loading, retry and empty views. The retry listeners and a
 * WriteParamsEvent on EventBus restart loading from offset 0.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.cateye.event.DetectionRecordInfosEvent;
import com.videogo.cateye.member.AcquaDetectActivity;
import com.videogo.cateye.member.StrangerDetectActivity;
import com.videogo.cateye.recorddetail.RecordDetailActivity;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetectionRecordFragment extends BaseFragment<DetectionAndBellCallRecordContract.Presenter> implements DetectionAndBellCallRecordContract.DetectionRecordView{

    /**
     * Static, so it is shared by every instance and outlives the fragment; the success handler
     * clears it only when detectionOffset is 0, and item clicks look up positions in it.
     */
    public static List<DetectionRecordInfo> mDetectionRecordInfos = new ArrayList<>();

    public DetectionAndBellCallRecordPresenter presenter;
    public LinearLayout loadingLayout;
    public PullToRefreshRecyclerView refreshView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageView retryImage;
    public TextView loadingText;
    /**
     * Offsets count items already loaded per list and advance by pageSize after each non-empty
     * page: with pageSize 28, two full pages leave the offset at 56.
     */
    public int detectionOffset = 0, faceOffset = 0, pageSize = 28;

    public DeviceInfo deviceInfo;
    public String deviceId, catEyeUserId, alarmId;
    public int channelNo;
    public String fromActivity;

    /**
     * Face items gathered across pages; cleared when faceOffset is 0 at the moment a face page
     * arrives.
     */
    public List<DynamicInfo> mFaceRecordInfos = new ArrayList<>();

    public LinearLayout emptyView;

    public DetectionRecordAdapter detectionAdapter;
    public FaceServiceAdapter faceAdapter;

    public GridLayoutManager timeLineLayoutManager, faceLayoutManager;

    /**
     * Chooses timeline (detection records) or face mode; initView reads it, so set it through
     * setTimeLine before the view is created if the first load should use it.
     */
    public boolean isTimeLine = false;

    public Activity activity;

    /**
     * 1 when the locally cached device is shared, else 0; computed in initView and passed to every
     * presenter call made from initView, showByTime and the event handler.
     */
    public int shareFlag;

    /**
     * These static accessors and the setters below give the retry listeners access to this
     * fragment's state.
     */
    public static String getAlarmId(DetectionRecordFragment fragment) {
        return fragment.alarmId;
    }

    public static String getCatEyeUserId(DetectionRecordFragment fragment) {
        return fragment.catEyeUserId;
    }

    public static String getDeviceId(DetectionRecordFragment fragment) {
        return fragment.deviceId;
    }

    public static boolean isTimeLine(DetectionRecordFragment fragment) {
        return fragment.isTimeLine;
    }

    public static int getDetectionOffset(DetectionRecordFragment fragment) {
        return fragment.detectionOffset;
    }

    public static int getFaceOffset(DetectionRecordFragment fragment) {
        return fragment.faceOffset;
    }

    public static int getPageSize(DetectionRecordFragment fragment) {
        return fragment.pageSize;
    }

    public static int getChannelNo(DetectionRecordFragment fragment) {
        return fragment.channelNo;
    }

    public static DetectionAndBellCallRecordPresenter getDetectionPresenter(DetectionRecordFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Returns the value it stored, so a call can be used as an expression.
     */
    public static int setDetectionOffset(DetectionRecordFragment fragment, int offset) {
        fragment.detectionOffset = offset;
        return offset;
    }

    public static int setFaceOffset(DetectionRecordFragment fragment, int offset) {
        fragment.faceOffset = offset;
        return offset;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_detection_record, container, false);

        // Order matters: setPresenter must precede initData, which reads getPresenter; initView
        // needs the ids from initData and the recycler and adapters that initRefreshView creates;
        // initListener needs detectionAdapter.
        initViews(view);
        setPresenter(new DetectionAndBellCallRecordPresenter(activity, this));
        initData();
        initView();
        initListener();

        return view;
    }

    /**
     * The children of common_loading come from the shared library layout and carry the loading,
     * retry and hidden states of the overlay.
     */
    public final void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.common_loading);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_view);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);

        progressBar = (ProgressBar) loadingLayout.findViewById(com.oblatix.library.view.R.id.progress);
        retryImage = (ImageView) loadingLayout.findViewById(com.oblatix.library.view.R.id.retry);
        loadingText = (TextView) loadingLayout.findViewById(com.oblatix.library.view.R.id.text);
    }

    public final void initData() {
        presenter = (DetectionAndBellCallRecordPresenter) getPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("com.videogo.EXTRA_DETECTOR_ID");
            // -1 marks a missing channel and is checked below.
            channelNo = bundle.getInt("com.videogo.EXTRA_CHANNEL_NO", -1);
            catEyeUserId = bundle.getString("com.videogo.EXTRA_CAT_EYE_USER_ID");
            alarmId = bundle.getString("com.videogo.EXTRA_ALARM_ID");
            fromActivity = bundle.getString("com.videogo.EXTRA_FROM_ACTIVITY");
        }
        else{
            activity.finish();
        }

        // finish() only schedules the close, so onCreateView still goes on into initView with
        // whatever values were read.
        if(TextUtils.isEmpty(deviceId) || channelNo == -1){
            activity.finish();
        }
        
    }

    public final void initView() {
        initRefreshView();

        showLoadingView();

        // shareFlag is 1 only for a locally cached device marked as shared; a device missing from
        // the cache counts as unshared.
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        shareFlag = 0;
        if(deviceInfo != null && deviceInfo.isShare()){
            shareFlag = 1;
        }
        // An alarm id takes priority over the mode; in that case the recycler keeps the face
        // layout and adapter set up in initRefreshView.
        if(!TextUtils.isEmpty(alarmId)){
            presenter.getDetectionRecordInfosForAlarm(pageSize, detectionOffset, deviceId, channelNo, alarmId, shareFlag);
        }
        else {
            if (isTimeLine) {
                recyclerView.setLayoutManager(timeLineLayoutManager);
                recyclerView.setAdapter(detectionAdapter);
                presenter.getDetectionRecordInfos(pageSize, detectionOffset, deviceId, channelNo, catEyeUserId, shareFlag);
            } else {
                recyclerView.setLayoutManager(faceLayoutManager);
                recyclerView.setAdapter(faceAdapter);
                presenter.getFaceDynamic(pageSize, faceOffset, deviceId, channelNo, shareFlag);
            }
        }
        
    }

    public final void initRefreshView() {
        // The header uses the no-time style; the footer is MyPullToRefreshFooter so its exhausted
        // state shows this fragment's own hint.
        refreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                return headerOrFooter ? new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
                        : new MyPullToRefreshFooter(context);
            }
        });
        // Only pulling up at the end of the list is enabled, which loads the next page at the
        // current offset.
        refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);

        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // Captured once at setup, so later refreshes keep this share type even if the cached
        // device changes.
        final int shareType = deviceInfo != null && deviceInfo.isShare() ? 1 : 0;

        refreshView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHeader) {
                // A header pull resets only the active mode's offset, so the success handler
                // clears that list and reloads from the first item; a footer pull keeps the offset
                // and appends.
                if (isHeader) {
                    if (isTimeLine) {
                        detectionOffset = 0;
                    } else {
                        faceOffset = 0;
                    }
                }

                // Same routing as initView: alarm id first, then the mode flag.
                if(!TextUtils.isEmpty(alarmId)){
                    presenter.getDetectionRecordInfosForAlarm(pageSize, detectionOffset, deviceId, channelNo, alarmId, shareType);
                }
                else{
                    if (isTimeLine) {
                        presenter.getDetectionRecordInfos(pageSize, detectionOffset, deviceId, channelNo, catEyeUserId, shareType);
                    } else {
                        presenter.getFaceDynamic(pageSize, faceOffset, deviceId, channelNo, shareType);
                    }
                }
            }
        });
        recyclerView = refreshView.getRefreshableView();

        timeLineLayoutManager = new GridLayoutManager(activity, 3);
        // The cast assumes the recycler sits in a FrameLayout; dip2px turns the 9.5dp side and
        // 1.5dp top margins into pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(CommonUtils.dip2px(activity, 9.5f), CommonUtils.dip2px(activity, 1.5f), CommonUtils.dip2px(activity, 9.5f), 0);
        recyclerView.setLayoutParams(params);
        detectionAdapter = new DetectionRecordAdapter(activity, deviceId);
        // Title positions span every column: with a span count of 3, a title fills a whole row
        // while each record takes one third.
        timeLineLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return detectionAdapter.isItemTitle(position) ? timeLineLayoutManager.getSpanCount() : 1;
            }
        });

        // The face grid uses 4 columns; setup ends with the face pair attached, which initView or
        // showByTime replaces in timeline mode.
        faceLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(faceLayoutManager);
        faceAdapter = new FaceServiceAdapter(activity, deviceId);

        faceLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(faceLayoutManager);
        faceAdapter = new FaceServiceAdapter(activity, deviceId);
        recyclerView.setAdapter(faceAdapter);
    }

    public final void initListener() {

        // Each detection item click logs one statistics event chosen by the calling activity's
        // simple class name, then opens the detail screen.
        detectionAdapter.setOnItemClickListener(new DetectionRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DetectionRecordInfo item) {
                if(TextUtils.equals(fromActivity, AcquaDetectActivity.class.getSimpleName())){
                    // 用水检测
                    HikStat.onEvent(15090);
                } else if(TextUtils.equals(fromActivity, StrangerDetectActivity.class.getSimpleName())){
                    // 陌生人检测
                    HikStat.onEvent(15087);
                } else{
                    // 门铃呼叫记录
                    HikStat.onEvent(15091);
                }
                // The position is looked up in the static list, not the adapter; indexOf returns
                // -1 for an item no longer in it.
                RecordDetailActivity.launch(activity, mDetectionRecordInfos.indexOf(item), deviceId);
            }
        });
    }

    /**
     * Only stores the flag; unlike showByTime it neither swaps adapters nor loads.
     */
    public void setTimeLine(boolean timeLine) {
        isTimeLine = timeLine;
    }

    /**
     * Timeline mode always reloads from offset 0; face mode reuses items already in faceAdapter
     * and fetches only when it is empty, at the current faceOffset.
     */
    public void showByTime(boolean timeLine) {
        isTimeLine = timeLine;
        if (isTimeLine) {
            recyclerView.setLayoutManager(timeLineLayoutManager);
            recyclerView.setAdapter(detectionAdapter);
            detectionOffset = 0;
            showLoadingView();
            presenter.getDetectionRecordInfos(pageSize, detectionOffset, deviceId, channelNo, catEyeUserId, shareFlag);
        }else{
            recyclerView.setLayoutManager(faceLayoutManager);
            recyclerView.setAdapter(faceAdapter);
            // With cached face items, hide the empty view, overlay and refresh indicator and
            // redraw without a request.
            if(faceAdapter.getItemCount() > 0){
                emptyView.setVisibility(View.GONE);
                dismissLoadingRetryView();
                refreshView.onRefreshComplete();
                faceAdapter.notifyDataSetChanged();
            }
            else {
                showLoadingView();
                presenter.getFaceDynamic(pageSize, faceOffset, deviceId, channelNo, shareFlag);
            }
        }
    }

    @Override
    public void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> detectionRecordInfoList){
        // A late detection answer that arrives after switching to face mode is dropped here, so it
        // cannot overwrite the face view.
        if (!isTimeLine) {
            return;
        }
        // Footer loading is re-enabled first, then switched off below when this page shows the
        // list is exhausted.
        refreshView.setFooterRefreshEnabled(true);

        refreshView.onRefreshComplete();
        dismissLoadingRetryView();

        // Offset 0 means a first-page load, so earlier items are replaced rather than appended.
        if(detectionOffset ==0 ){
            mDetectionRecordInfos.clear();
        }

        if(detectionRecordInfoList!=null){
            if (detectionRecordInfoList.size() > 0) {
                // Example: at offset 28 a page of 10 arrives; the offset becomes 56, the items are
                // appended, and since 10 is below 28 the footer stops offering more.
                detectionOffset = detectionOffset + pageSize;
                emptyView.setVisibility(View.GONE);
                mDetectionRecordInfos.addAll(detectionRecordInfoList);
                detectionAdapter.setList(mDetectionRecordInfos);
                if (detectionRecordInfoList.size() < pageSize) {
                    refreshView.setFooterRefreshEnabled(false);
                } else {
                    refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                }
            } else {
                refreshView.setFooterRefreshEnabled(false);
            }
        }

        // Checked on the whole list, not the page: an empty or null first page shows the empty
        // view and disables pulling.
        if (mDetectionRecordInfos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        }

        detectionAdapter.notifyDataSetChanged();
        // Posts the page just received, possibly null, rather than the accumulated list.
        EventBus.getDefault().post(new DetectionRecordInfosEvent(detectionRecordInfoList));
    }

    @Override
    public void getDetectionRecordInfosFail(VideoGoNetSDKException e) {
        // Ignored outside timeline mode, like the success path.
        if (!isTimeLine)
            return;
        refreshView.onRefreshComplete();
        dismissLoadingRetryView();

        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        final int shareType = deviceInfo != null && deviceInfo.isShare() ? 1 : 0;
        // With nothing shown yet, the overlay becomes a retry button whose listener refetches from
        // offset 0; otherwise the loaded items stay and a toast reports the failure.
        if (mDetectionRecordInfos.size() == 0) {
            showRetryView(new DetectionRecordFragment$5(this, shareType));
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
            showToast(R.string.refresh_fail);
        }
    }

    @Override
    public void getFaceDynamicsSuccess(List<DynamicInfo> faceRecordInfoList){
        // The overlay is hidden before the mode check, so even a discarded face answer clears it.
        hideLoadingView();
        if (isTimeLine) {
            return;
        }
        refreshView.setFooterRefreshEnabled(true);

        refreshView.onRefreshComplete();
        dismissLoadingRetryView();

        // Same paging rules as the detection handler, applied to faceOffset and mFaceRecordInfos;
        // no event is posted for face pages.
        if(faceOffset ==0 ){
            mFaceRecordInfos.clear();
        }

        if(faceRecordInfoList!=null){
            if (faceRecordInfoList.size() > 0) {
                faceOffset = faceOffset + pageSize;
                emptyView.setVisibility(View.GONE);
                mFaceRecordInfos.addAll(faceRecordInfoList);
                faceAdapter.setList(mFaceRecordInfos);
                if (faceRecordInfoList.size() < pageSize) {
                    refreshView.setFooterRefreshEnabled(false);
                } else {
                    refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                }
            } else {
                refreshView.setFooterRefreshEnabled(false);
            }
        }

        if (mFaceRecordInfos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        }
        faceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFaceDynamicsFail(VideoGoNetSDKException e) {
        // Mirrors the detection failure path, using the face retry listener, which resets
        // faceOffset.
        hideLoadingView();
        if (isTimeLine) {
            return;
        }
        refreshView.onRefreshComplete();
        dismissLoadingRetryView();
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        final int shareType = deviceInfo != null && deviceInfo.isShare() ? 1 : 0;
        if (mFaceRecordInfos.size() == 0) {
            showRetryView(new DetectionRecordFragment$6(this, shareType));
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
            showToast(R.string.refresh_fail);
        }
    }


    @Override
    public void showLoadingView() {
        // The overlay methods skip all work once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Clearing the listener keeps taps during loading from triggering a retry.
        loadingLayout.setOnClickListener(null);
        progressBar.setVisibility(View.VISIBLE);
        retryImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(com.oblatix.library.view.R.string.common_loading_tip);
    }

    @Override
    public void showRetryView(View.OnClickListener clickListener) {
        if (activity.isFinishing()) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // The listener receives taps on the whole overlay, not only on the retry image.
        loadingLayout.setOnClickListener(clickListener);
        progressBar.setVisibility(View.GONE);
        retryImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(com.oblatix.library.view.R.string.common_retry_tip);
    }

    /**
     * Unlike dismissLoadingRetryView, this also hides every child and puts the text back to the
     * loading tip, ready for the next showLoadingView.
     */
    public void hideLoadingView() {
        if (activity.isFinishing()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setOnClickListener(null);
        progressBar.setVisibility(View.GONE);
        retryImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        loadingText.setText(com.oblatix.library.view.R.string.common_loading_tip);
    }

    @Override
    public void dismissLoadingRetryView(){
        // Hides only the container; the children keep their state, and this runs even while the
        // activity is finishing.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Footer that, once refresh is disabled, shows this module's
     * no_more_content_test_record_kept_only_7_days text.
     */
    public class MyPullToRefreshFooter extends PullToRefreshFooter{

        public MyPullToRefreshFooter(Context context) {
            super(context);
        }

        @Override
        public void disableRefresh() {
            super.disableRefresh();
            // Set after the base call so this text is the last one applied.
            mHintView.setText(R.string.no_more_content_test_record_kept_only_7_days);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event) {
        // Resets both modes: both offsets go to 0, both lists are emptied and both requests go
        // out, but each success handler drops the answer for the inactive mode, so only the
        // visible list refills.
        faceOffset = 0;
        detectionOffset = 0;
        mFaceRecordInfos.clear();
        mDetectionRecordInfos.clear();
        showLoadingView();
        presenter.getFaceDynamic(pageSize, faceOffset, deviceId, channelNo, shareFlag);
        presenter.getDetectionRecordInfos(pageSize, detectionOffset, deviceId, channelNo, catEyeUserId, shareFlag);
    }

    public String getMemberId(){
        String memberId = null;
        // Reads the first detection record's member id; null when no records are loaded.
        if (mDetectionRecordInfos != null && mDetectionRecordInfos.size() > 0) {
            memberId = mDetectionRecordInfos.get(0).getMemberData().getMemberId();
        }
        return memberId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreate so the destroyed fragment stops receiving
        // WriteParamsEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
