/*
 * Screen that lists one device's face records in a four-column grid so the user can pick a face
 * image and return it as the result. onCreate passes through the device-info interceptor, and
 * performOnCreate then builds the UI, reads the device id and requests the first page from the
 * presenter. The presenter answers through getFaceDynamicsSuccess or getFaceDynamicsFail. These
 * page through records by offset, drop entries of member type -1, and switch pull-to-load and the
 * empty or retry views. Tapping an item puts its bitmap under avert_bitmap and finishes with
 * RESULT_OK.
 */
package com.videogo.cateye.callrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description : 选择版人脸检测页面
 */
@Route(path = "/CateEye/ChooseFaceDetectionActivity", extras = 5)
public class ChooseFaceDetectionActivity extends BaseActivity<DetectionAndBellCallRecordContract.Presenter>
        implements DetectionAndBellCallRecordContract.DetectionRecordView {

    /**
     * Describes the execution of onCreate(Bundle) for the interceptor; ajc$preClinit sets it once
     * when the class loads.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    public String deviceId;
    public DeviceInfo device;
    /**
     * Starts at 1, and nothing in this class reassigns it, so every request here passes channel 1.
     */
    public int channelNo = 1;
    public DetectionAndBellCallRecordPresenter presenter;
    /**
     * Number of records already requested. At 0 the next success replaces the list, and each
     * non-empty page adds pageSize, e.g. 0, 28, 56.
     */
    public int offset = 0;
    public int pageSize = 28;
    /**
     * Records gathered across pages, filtered in place after each page and then handed to the
     * adapter.
     */
    public List<DynamicInfo> mFaceRecordInfos = new ArrayList<>();
    public ChooseFaceAdapter adapter;
    //0 自己的设备，1 共享设备
    public int sharedFlag = 0;

    public RecyclerView recyclerView;
    public PullToRefreshRecyclerView refreshView;
    public GridLayoutManager layoutManager;
    public LinearLayout loadingLayout;
    public LinearLayout emptyView;

    public ImageView retryImage;
    public ProgressBar loadingProgress;
    public TextView loadingText;

    @BindView(R.id.title)
    public TitleBar mTitleBar;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChooseFaceDetectionActivity.java", ChooseFaceDetectionActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.callrecord.ChooseFaceDetectionActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 81);
    }

    /**
     * These static accessors let the retry listener in ChooseFaceDetectionActivity$5 read and
     * reset the paging state and reach the presenter.
     */
    public static int getOffset(ChooseFaceDetectionActivity activity) {
        return activity.offset;
    }

    /**
     * Returns the value it stored, so a call can be used as an expression.
     */
    public static int setOffset(ChooseFaceDetectionActivity activity, int offset) {
        activity.offset = offset;
        return offset;
    }

    public static int getPageSize(ChooseFaceDetectionActivity activity) {
        return activity.pageSize;
    }

    public static String getDeviceId(ChooseFaceDetectionActivity activity) {
        return activity.deviceId;
    }

    public static int getChannelNo(ChooseFaceDetectionActivity activity) {
        return activity.channelNo;
    }

    public static DetectionAndBellCallRecordPresenter getFaceRecordPresenter(ChooseFaceDetectionActivity activity) {
        return activity.presenter;
    }

    /**
     * Load-more footer; when refreshing is disabled, e.g. after a short or empty page, it replaces
     * the hint with the no-more-content text.
     */
    public class MyPullToRefreshFooter extends PullToRefreshFooter {

        public MyPullToRefreshFooter(Context context) {
            super(context);
        }

        @Override
        public void disableRefresh() {
            super.disableRefresh();
            mHintView.setText(R.string.no_more_content_test_record_kept_only_7_days);
        }
    }

    /**
     * The lifecycle body is not here. The join point and a closure over this activity and the
     * bundle go to hookOnActivityCreate, and performOnCreate runs when the interceptor proceeds.
     * Any throwable is rethrown unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经 YsDeviceInfoInterceptor 切面回调后执行 performOnCreate
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ChooseFaceDetectionActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters. The layout must be set before ButterKnife binds the title bar, the presenter
     * must exist before initData reads it, and bindViews must find refreshView before initView's
     * setupRefreshView takes the RecyclerView from it.
     */
    public static final void performOnCreate(ChooseFaceDetectionActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_choose_face);
        ButterKnife.bind(activity);
        activity.setPresenter(new DetectionAndBellCallRecordPresenter(activity, activity));
        activity.setupTitleBar();
        activity.initData();
        activity.bindViews();
        activity.initView();
    }

    /**
     * A static method cannot call super, so this instance helper lets performOnCreate reach the
     * superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.choose_video_face);
        // The back button goes through the ChooseFaceDetectionActivity$1 listener, which ends in
        // onBackPressed.
        mTitleBar.addBackButton(new ChooseFaceDetectionActivity$1(this));
    }

    public final void initData() {
        // The cast relies on performOnCreate having set a DetectionAndBellCallRecordPresenter.
        presenter = (DetectionAndBellCallRecordPresenter) getPresenter();
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // finish() does not return from this method, so the device lookup below still runs, and
        // later steps check device for null.
        if (TextUtils.isEmpty(deviceId) || channelNo == -1) {
            finish();
        }

        // Looks up the stored device with the all-devices filter; a miss leaves device null, which
        // initView and the failure handler treat as not shared.
        device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            finish();
        }
    }

    public final void bindViews(){
        loadingLayout = (LinearLayout) findViewById(R.id.common_loading);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_view);
        emptyView = (LinearLayout) findViewById(R.id.empty);

        // The loading layout holds the spinner, retry icon and text that the loading, retry and
        // hide methods switch.
        loadingProgress = (ProgressBar) loadingLayout.findViewById(com.oblatix.library.view.R.id.progress);
        retryImage = (ImageView) loadingLayout.findViewById(com.oblatix.library.view.R.id.retry);
        loadingText = (TextView) loadingLayout.findViewById(com.oblatix.library.view.R.id.text);
    }

    /**
     * setupRefreshView must first create recyclerView, layoutManager and adapter; only then are
     * they attached and the first page requested at the current offset, 0 on start.
     */
    public final void initView() {
        setupRefreshView();
        showLoadingView();

        // Gives 1 for a shared device and 0 otherwise, including when device is null.
        sharedFlag = 0;
        if (device != null && device.isShare()) {
            sharedFlag = 1;
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        presenter.getFaceDynamic(pageSize, offset, deviceId, channelNo, sharedFlag);
    }

    public final void setupRefreshView(){
        refreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // The header uses the no-time style; the footer is the custom one so that its
                // no-more hint can change.
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new MyPullToRefreshFooter(context);
                }
            }
        });
        // Pulling works from the end only, so the first load comes from initView rather than a
        // header pull.
        refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);

        int shareFlag = 0;
        if (device != null && device.isShare()) {
            shareFlag = 1;
        }

        // Read once here; the refresh listener keeps this value for its whole lifetime.
        final int finalShareFlag = shareFlag;
        refreshView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean headerRefresh) {

                // A header refresh restarts at offset 0 so the success handler clears the list; a
                // footer pull keeps the offset and appends the next page.
                if (headerRefresh) {
                    offset = 0;
                }
                presenter.getFaceDynamic(pageSize, offset, deviceId, channelNo, finalShareFlag);
            }
        });

        recyclerView = refreshView.getRefreshableView();
        // The cast expects FrameLayout params; the margins are 9.5, 1.5, 9.5 and 0 dp, converted
        // to pixels.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        ((FrameLayout.LayoutParams) params).setMargins(CommonUtils.dip2px(this, 9.5f),
                CommonUtils.dip2px(this, 1.5f),
                CommonUtils.dip2px(this, 9.5f),
                0);
        recyclerView.setLayoutParams(params);

        // Four faces per row, so a full page of 28 fills seven rows.
        int spanCount = 4;
        layoutManager = new GridLayoutManager(this, spanCount);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new ChooseFaceAdapter(this, deviceId);

        // Picking a face returns its bitmap to the caller as a Parcelable extra and closes the
        // screen.
        adapter.setOnItemClickListener(new ChooseFaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Bitmap bitmap) {
                Intent intent = new Intent();

                intent.putExtra("avert_bitmap", bitmap);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    @Override
    public void getDetectionRecordInfosFail(VideoGoNetSDKException exception) {
    }

    @Override
    public void getFaceDynamicsFail(VideoGoNetSDKException exception) {

        hideLoadingView();
        refreshView.onRefreshComplete();
        dismissLoadingRetryView();

        int shareFlag = 0;
        if (device != null && device.isShare()) {
            shareFlag = 1;
        }

        // With nothing loaded, the full-screen retry view replaces the list and pulling is
        // disabled; otherwise the list stays, load-more remains possible and only a toast reports
        // the failure.
        if (mFaceRecordInfos.size() == 0) {
            showRetryView(new ChooseFaceDetectionActivity$5(this, shareFlag));
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
            showToast(R.string.refresh_fail);
        }
    }

    @Override
    public void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> detectionRecordInfos) {
    }

    @Override
    public void getFaceDynamicsSuccess(List<DynamicInfo> faceRecordInfos) {
        // Clears the loading, retry and pull states first so every branch below starts from a
        // settled UI; footer loading is re-enabled here and may be switched off again below.
        hideLoadingView();
        refreshView.setFooterRefreshEnabled(true);
        refreshView.onRefreshComplete();
        dismissLoadingRetryView();

        // Offset 0 marks a first or restarted load, so earlier pages are dropped.
        if (offset == 0) {
            mFaceRecordInfos.clear();
        }

        if (faceRecordInfos != null) {
            if(faceRecordInfos.size() > 0) {
                // Advances by pageSize, not by the number received, e.g. from 28 to 56.
                offset += pageSize;
                emptyView.setVisibility(View.GONE);
                mFaceRecordInfos.addAll(faceRecordInfos);
                // A page shorter than pageSize, e.g. 10 of 28, is taken as the last one, so
                // load-more is turned off.
                if (faceRecordInfos.size() < pageSize) {
                    refreshView.setFooterRefreshEnabled(false);
                }else {
                    refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                }
            }else{
                refreshView.setFooterRefreshEnabled(false);
            }
        }

        // Removes entries of member type -1 across the whole list. Stepping i back and rereading
        // size keeps the next element from being skipped: removing index 3 moves the old index 4
        // to 3, which is checked next. Offset is not reduced, so it still counts records received.
        int size = mFaceRecordInfos.size();
        for (int i = 0; i < size; i++) {
            if (mFaceRecordInfos.get(i).getMemberType() == -1) {
                mFaceRecordInfos.remove(i);
                i--;
                size = mFaceRecordInfos.size();
            }
        }

        // A list that is empty after filtering shows the empty view and stops pulling, even when
        // the server returned items.
        if (mFaceRecordInfos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        }

        // The grid is fully redrawn after every successful result.
        adapter.setList(mFaceRecordInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the activity is finishing; otherwise it hides every loading part and
     * resets the text to the loading tip for the next display.
     */
    public void hideLoadingView() {
        if (!isFinishing()) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.setOnClickListener(null);
            loadingProgress.setVisibility(View.GONE);
            retryImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);

            loadingText.setText(com.oblatix.library.view.R.string.common_loading_tip);
        }
    }

    /**
     * Lets onCreate rethrow any throwable from the interceptor without declaring it; the generic
     * cast is erased, so the original object propagates.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
