/*
 * Shows a detail screen for one cat-eye or doorbell device: online state, battery level, detection
 * and doorbell-call counts, face-service status, recent face dynamics and member lists. The
 * activity is the view side of a presenter contract. Each loading view is wired to one presenter
 * request, and the results come back through the get…Success/Fail callbacks, which stop early once
 * the activity is finishing. Face-service status can arrive from a server response, from a
 * JS-bridge event or from the cached device's face info; it is kept in faceServiceStatus and saved
 * back to the device repository, and updateFaceServiceUi then chooses which panel is visible. Any
 * handler that leaves for another screen sets needRefresh, so the next onResume rebuilds the
 * device state.
 */
package com.videogo.cateye.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity;
import com.videogo.cateye.callrecord.DetectionRecordFragment;
import com.videogo.cateye.extention.DetailExtentionFragment;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.cateye.member.DynamicDetailActivity;
import com.videogo.cateye.util.ActivityUtils;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.FaceServiceInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.ShareNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Reachable through the router path below, or by launch(). The device id and channel number it
 * needs travel as intent extras.
 */
@Route(path = "/CateEye/CatEyeDetailsActivity", extras = 5)
public class CatEyeDetailsActivity extends BaseActivity implements CatEyeDetailsContract.View {

    /**
     * Created in onCreate with this activity as its view, so every presenter result is delivered
     * to the callbacks below.
     */
    public CatEyeDetailsPresenter presenter;

    @BindView(R2.id.layout_top_tip)
    public RelativeLayout mLayoutTopTip;
    @BindView(R2.id.text_top_tip)
    public TextView mTopTipKeyTv;
    @BindView(R2.id.text_top_tip_3)
    public TextView mTopTipHelpTv;
    @BindView(R2.id.realplay_img)
    public ImageView mRealplayImg;
    @BindView(R2.id.realplay_text)
    public TextView mRealplayTv;
    @BindView(R2.id.battrey_text)
    public TextView mBatteryTv;
    @BindView(R2.id.batrey_tip)
    public TextView mBatteryTipTv;
    @BindView(R2.id.battrey_loading_layout)
    public LoadingRelativeLayout mBattreyLoadingLayout;
    @BindView(R2.id.bell_call_loading_view)
    public LoadingRelativeLayout mBellCallLoadingView;
    @BindView(R2.id.bell_call_text)
    public TextView mBellCallTv;
    @BindView(R2.id.bell_call_tip)
    public TextView mBellCallTipTv;
    @BindView(R2.id.titlebar)
    public TitleBar mTitleBar;
    @BindView(R2.id.detection_record_loading_view)
    public LoadingRelativeLayout mDetectionRecordLoadingView;
    @BindView(R2.id.detection_record_text)
    public TextView mDetectionRecordTv;
    @BindView(R2.id.layout_face_service)
    public ViewGroup mFaceLayout;
    @BindView(R2.id.layout_battery)
    public ViewGroup mLayoutBattery;
    @BindView(R2.id.layout_realplay)
    public ViewGroup mLayoutRealPlay;

    @BindView(R2.id.face_loading_view)
    public LoadingRelativeLayout mFaceDynamicLoadingView;

    @BindView(R2.id.all_dynamic_layout)
    public RelativeLayout mAllDynamicLayout;
    @BindView(R2.id.face_dynamicinfo_empty)
    public RelativeLayout mFaceDynamicinfoEmpty;
    @BindView(R2.id.face_recycleview)
    public RecyclerView mFaceRecycleview;

    @BindView(R2.id.member_loading_layout)
    public LoadingRelativeLayout mMemberLoadingLayout;
    @BindView(R2.id.member_recycleview)
    public RecyclerView mMemberRecycleView;

    @BindView(R2.id.local_face_loading_view)
    public LoadingRelativeLayout mLocalFaceLoadingView;
    @BindView(R2.id.local_face_recycleview)
    public RecyclerView mLocalFaceRecycleview;

    @BindView(R2.id.no_dynamic_layout)
    public LinearLayout mNoDynamicLayout;
    @BindView(R2.id.text_no_dynamic)
    public TextView mTextNoDynamicTv;
    @BindView(R2.id.btn_sure)
    public Button mBtnSure;

    @BindView(R2.id.next_arrow)
    public ImageView mNextArrow;
    public DynamicAdapter dynamicAdapter;
    public HikHandler hikHandler;

    /**
     * Device id read from the intent. It is the key for every repository lookup and presenter
     * request on this screen.
     */
    public String deviceId;
    /**
     * The initializer value 1 is overwritten in onCreate, which uses the intent extra or -1 if the
     * extra is absent.
     */
    public int channelNo = 1;
    /**
     * Cached device read from the local repository. Most UI branches read it, and the code assumes
     * it is non-null after onCreate.
     */
    public DeviceInfo deviceInfo;
    /**
     * Last face-service info returned by the server. It stays null until getFaceServiceInfoSuccess
     * receives a non-null body.
     */
    public FaceServiceInfo faceServiceInfo;
    /**
     * Starts at -2, the same value updateFaceServiceUi maps to the "open service" panel when the
     * device has no face info. Only 1 and 2 count as active in isFaceServiceActive.
     */
    public int faceServiceStatus = -2;
    public MemberAdapter memberAdapter;
    public LocalMemberAdapter localMemberAdapter;
    public boolean isOnline;
    /**
     * Starts true, so the first onResume runs initDeviceState. Click handlers set it again before
     * opening another screen, so the state reloads when the user comes back.
     */
    public boolean needRefresh = true;
    /**
     * Face dynamics from the previous successful load, kept so the next result can be compared
     * with it before the adapter is reset.
     */
    public List<DynamicAdapter.DynamicInfoEx> mDynamicInfoExList = new ArrayList<DynamicAdapter.DynamicInfoEx>();
    /**
     * One-shot flag shared by showFaceServiceExpiredView and showFaceServiceStatusView. Whichever
     * of them runs first starts its list load; the other does not.
     */
    public boolean firstLoadPending = true;
    /**
     * One-shot flag: on a shared device with status 1, the dynamic loading view and dynamic layout
     * are forced on only once.
     */
    public boolean faceServiceSharePending = true;

    /**
     * Puts the device id and channel number under the same extra keys that onCreate reads.
     */
    public static void launch(Context context, String deviceId, int channelNo) {
        Intent intent = new Intent(context, CatEyeDetailsActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_eye_details);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new CatEyeDetailsPresenter(this);
        hikHandler = new HikHandler(this);
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // A missing channel extra gives -1, and that value is passed unchanged to every request
        // and to the extension fragment.
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);

        // Only the local copy is read here, so a device missing from the local store closes the
        // screen even if the server knows it.
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // Returning before the init calls means the title bar, listeners and views are never set
        // up for an unknown device.
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // The title bar reads deviceInfo. The loading listeners must be registered before onResume
        // calls the show…Loading methods that rely on them.
        initTitleBar();
        initLoadingListeners();
        initView();
    }

    public final void initView() {
        dynamicAdapter = new DynamicAdapter(this);
        mFaceRecycleview.setAdapter(dynamicAdapter);
        // One column at first. updateFaceLayoutManager replaces this layout manager once real
        // dynamics arrive.
        mFaceRecycleview.setLayoutManager(new GridLayoutManager(this, 1));
        ViewGroup.LayoutParams faceLp = mFaceRecycleview.getLayoutParams();
        faceLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        faceLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFaceRecycleview.setLayoutParams(faceLp);
        dynamicAdapter.setItemOnclickListener(new DynamicAdapter.DynamicItemOnclickListener() {
            @Override
            public void onClickDynamicDetail(DynamicInfo dynamicInfo) {
                // A null item opens nothing and leaves needRefresh unchanged.
                if (dynamicInfo == null) {
                    return;
                }
                needRefresh = true;
                Intent intent = new Intent(CatEyeDetailsActivity.this, DynamicDetailActivity.class);
                intent.putExtra("com.videogo.EXTRA_STATUS_POS", 0);
                intent.putExtra("dynamicInfo", Parcels.wrap(dynamicInfo));
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
                startActivity(intent);
            }

            @Override
            public void onMore() {
                HikStat.onEvent(15073);
                needRefresh = true;
                // "More" opens the record screen in detection mode (true). The current
                // face-service activity flag is passed along so that screen can adapt.
                Intent intent = DetectionAndBellCallRecordActivity.createIntent(CatEyeDetailsActivity.this,
                        true,
                        deviceId, channelNo,
                        null,
                        isFaceServiceActive());
                startActivity(intent);
            }
        });

        // 初始化成员
        memberAdapter = new MemberAdapter(this);
        mMemberRecycleView.setAdapter(memberAdapter);
        mMemberRecycleView.setLayoutManager(new GridLayoutManager(this, 4));

        // 初始化本地成员
        localMemberAdapter = new LocalMemberAdapter(this);
        mLocalFaceRecycleview.setAdapter(localMemberAdapter);
        mLocalFaceRecycleview.setLayoutManager(new GridLayoutManager(this, 4));


        // The extension fragment receives the same device id and channel number through its
        // arguments. onResume asks it to update its view.
        detailExtentionFragment = new DetailExtentionFragment();
        Bundle deviceBundle = new Bundle();
        deviceBundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceId);
        deviceBundle.putInt("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        detailExtentionFragment.setArguments(deviceBundle);
        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // fragment change may be lost in that case.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, detailExtentionFragment)
                .commitAllowingStateLoss();
    }


    public final void initLoadingListeners() {
        // Shared flag as 1 or -1, computed once here and captured by the listeners. A later change
        // to sharing is not seen by these requests.
        int isShare = (deviceInfo != null && deviceInfo.isShare()) ? 1 : -1;
        mFaceDynamicLoadingView.setAsyncLoadingListener(
                new LoadingRelativeLayout.AsyncLoadingListener() {
                    @Override
                    public void onLoading() {
                        // Face dynamics are requested with fixed arguments 9 and 0, plus the
                        // device, channel and shared flag.
                        presenter.getFaceDynamic(9, 0, deviceId, channelNo, isShare);
                    }
                });
        mDetectionRecordLoadingView.setAsyncLoadingListener(
                new LoadingRelativeLayout.AsyncLoadingListener() {
                    @Override
                    public void onLoading() {
                        presenter.getFaceDetectRecords(deviceId, isShare);
                    }
                });
        mBellCallLoadingView.setAsyncLoadingListener(
                new LoadingRelativeLayout.AsyncLoadingListener() {
                    @Override
                    public void onLoading() {
                        presenter.getBellCallRecordsCount(deviceId);
                    }
                });

        mMemberLoadingLayout.setAsyncLoadingListener(new LoadingRelativeLayout.AsyncLoadingListener() {
            @Override
            public void onLoading() {
                // The member list request takes only the fixed arguments 4, 0 and 0, with no
                // device id.
                presenter.getFaceServiceMemberList(4, 0, 0);
            }
        });

        mLocalFaceLoadingView.setAsyncLoadingListener(new LoadingRelativeLayout.AsyncLoadingListener() {
            @Override
            public void onLoading() {
                presenter.getLocalFaceServiceMemberList(deviceId, channelNo);
            }
        });
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(deviceInfo.getName());
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The settings button passes the cached AI resource id when one exists, and otherwise
        // opens settings with the device alone.
        mTitleBar.addRightButton(R.drawable.cat_title_selector, CommonUtils.dip2px(this, 5.0f), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(15093);
                needRefresh = true;
                AiResourceInfo aiResourceInfo = DeviceRepository.getAiResource(deviceId, 0).local();
                if (aiResourceInfo != null) {
                    RNDeviceSettingNavigator.startDeviceSetting(
                            CatEyeDetailsActivity.this, deviceInfo, aiResourceInfo.getResourceId());
                } else {
                    RNDeviceSettingNavigator.startDeviceSetting(
                            CatEyeDetailsActivity.this, deviceInfo);
                }
            }
        });

        // The share button is added only for devices the user owns, not for devices shared to
        // them.
        if (deviceInfo != null && !deviceInfo.isShare()) {
            mTitleBar.addRightButton(R.drawable.common_title_share_selector, CommonUtils.dip2px(this, 5.0f),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            XRouter.getRouter().create(ShareNavigator.class)
                                    .toFriendShareActivity(deviceId, channelNo);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Clears a static list owned by DetectionRecordFragment so its records do not outlive this
        // screen.
        DetectionRecordFragment.mDetectionRecordInfos.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dynamic loading view is shown on every resume, even when needRefresh is false. This
        // runs before the device null check.
        showFaceDynamicLoading();
        // Reloads the device only if the field is null. The check below closes the screen if the
        // device is still missing.
        if (this.deviceInfo == null) {
            this.deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER)
                    .local();
            needRefresh = true;
        }
        if (this.deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // A positive missed-doorbell count is shown right away in the "unpicked" colours.
        // loadBellCallCount then skips the server load, so this value is not overwritten.
        if (deviceInfo.getFaceInfo() != null && deviceInfo.getFaceInfo().getMissedDoorbell() > 0) {
            mBellCallTv.setText(String.valueOf(deviceInfo.getFaceInfo().getMissedDoorbell()));
            mBellCallTv.setTextColor(getResources().getColor(R.color.un_pick_call_color));
            mBellCallTipTv.setTextColor(getResources().getColor(R.color.un_pick_call_color));
            mBellCallTipTv.setText(R.string.string_cat_eye_unpickring);
        }
        // The flag is cleared before initDeviceState, so a resume with no navigation in between
        // does not reload the whole state.
        if (needRefresh) {
            needRefresh = false;
            initDeviceState();
        }
        if(detailExtentionFragment != null){
            detailExtentionFragment.updateDetailView();
        }
    }

    public final void initDeviceState() {
        // Only status 1 counts as online; any other value takes the offline view.
        isOnline = deviceInfo.getStatus() == 1;
        if (isOnline) {
            showDeviceOnlineView();
        } else {
            showDeviceOfflineView();
        }
        // Order: start the service-info request, show the detection loading, draw the panels from
        // the cached status, then decide on the bell-call load.
        requestFaceServiceInfo();
        showDetectionRecordLoading();
        updateFaceServiceUi(null);
        loadBellCallCount();
    }

    public final void loadBellCallCount() {
        // Example: a missed count of 3 leaves the value set by onResume in place, while a count of
        // 0 shows the bell-call loading view so the count is fetched from the server.
        if (deviceInfo.getFaceInfo() != null && deviceInfo.getFaceInfo().getMissedDoorbell() > 0) {
        } else {
            showBellCallLoading();
        }
    }

    /**
     * Offline view: a banner that opens the offline tips screen when tapped, disabled live-view
     * and battery controls, and a fail message in the battery area.
     */
    public final void showDeviceOfflineView() {
        mLayoutTopTip.setVisibility(View.VISIBLE);
        mLayoutTopTip.setBackgroundColor(getResources().getColor(R.color.c12));
        mLayoutTopTip.setAlpha(0.8f);
        mTopTipKeyTv.setText(R.string.string_cat_eye_device_offline);
        mTopTipHelpTv.setText(R.string.string_cat_eye_device_help);

        mRealplayTv.setEnabled(false);
        mRealplayImg.setEnabled(false);
        mBatteryTv.setEnabled(false);
        mBatteryTipTv.setEnabled(false);
        mBattreyLoadingLayout.showLoadingFailView(R.string.string_cat_eye_device_without_battrey);
        mLayoutRealPlay.setEnabled(false);
        mLayoutBattery.setEnabled(false);
        mLayoutTopTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goToDeviceOfflineTipsActivity(CatEyeDetailsActivity.this, deviceId);
            }
        });
    }

    public final void showDeviceOnlineView() {
        mLayoutTopTip.setVisibility(View.GONE);
        mRealplayTv.setEnabled(true);
        mRealplayImg.setEnabled(true);
        mBatteryTv.setEnabled(true);
        mBatteryTipTv.setEnabled(true);
        mBattreyLoadingLayout.dismissLoading();
        if (deviceInfo.getStatusInfo() != null) {
            // The battery percentage comes from the cached status info, e.g. a battery status of
            // 80 is shown as "80%". With no status info the previous text remains.
            mBatteryTv.setText(String.valueOf(deviceInfo.getStatusInfo().getBatteryStatus()) + "%");
        }
        mLayoutRealPlay.setEnabled(true);
        mLayoutBattery.setEnabled(true);
    }


    /**
     * Face-service status pushed from the JS bridge. The param is parsed as JSON, stored in the
     * cached device, and the UI is redrawn. Malformed JSON throws and is only logged, leaving the
     * UI unchanged. A device without face info stores nothing but still shows the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceServiceInfoEvent faceServiceInfoEvent) {
        try {
            FaceServiceInfo faceServiceInfo = JsonUtils.fromJson(faceServiceInfoEvent.param.toString(), FaceServiceInfo.class);
            if (faceServiceInfo != null) {
                if (deviceInfo.getFaceInfo() != null) {
                    deviceInfo.getFaceInfo().setFaceServiceStatus(faceServiceInfo.status);
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
                }
                // The field is set even when the device has no face info, and
                // updateFaceServiceUi(null) keeps it in that case because it only re-reads status
                // from face info.
                this.faceServiceStatus = faceServiceInfo.status;
                updateFaceServiceUi(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFaceServiceInfoSuccess(FaceserviceInfoResp faceserviceInfoResp) {
        if (isFinishing()) {
            return;
        }
        // The response is kept in the field so that later face-dynamic results can redraw the
        // panels with it without starting another request.
        FaceServiceInfo faceServiceInfo = faceserviceInfoResp.faceServiceInfo;
        if (faceServiceInfo != null) {
            this.faceServiceInfo = faceServiceInfo;
            updateFaceServiceUi(faceServiceInfo);
        }
    }

    public final void requestFaceServiceInfo() {
        // Reads the device again from the repository instead of using the field, so the shared
        // flag reflects the stored copy at request time.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int isShare = (deviceInfo != null && deviceInfo.isShare()) ? 1 : -1;
        presenter.getFaceServiceInfo(deviceId, channelNo, isShare);
    }

    @Override
    public void getFaceServiceInfoFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void getFaceDetectRecordsSuccess(int total) {
        if (isFinishing()) {
            return;
        }
        // The total replaces the loading view with the detection count as plain text.
        mDetectionRecordLoadingView.dismissLoading();
        mDetectionRecordTv.setText(String.valueOf(total));
    }

    @Override
    public void getFaceDetectRecordsFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
        mDetectionRecordLoadingView.showLoadingFailView(R.string.string_load_fail);
    }

    @Override
    public void getBellCallRecordsCountSuccess(int unReadcount) {
        if (isFinishing()) {
            return;
        }
        mBellCallLoadingView.dismissLoading();
        // The server count is shown in the normal status colours and label, replacing any
        // "unpicked" styling that onResume set.
        mBellCallTv.setText(String.valueOf(unReadcount));
        mBellCallTv.setTextColor(getResources().getColor(R.color.cat_eye_status_text_selector));
        mBellCallTipTv.setTextColor(getResources().getColor(R.color.cat_eye_status_tip_text_selector));
        mBellCallTipTv.setText(R.string.string_door_ring_count);
    }

    @Override
    public void getBellCallRecordsCountFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
        mBellCallLoadingView.showLoadingFailView(R.string.string_load_fail);
    }

    @Override
    public void getFacesDynamicFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
        // This callback checks for a null loading view before use; the other callbacks use their
        // views directly.
        if (mFaceDynamicLoadingView != null) {
            mFaceDynamicLoadingView.showLoadingFailView(R.string.string_load_fail_retry);
        }

    }

    @Override
    public void getFaceDynamicSuccess(final List<DynamicInfo> result, boolean isLoadMore) {
        if (isFinishing()) {
            return;
        }
        mFaceDynamicLoadingView.dismissLoading();
        // The adapter turns raw DynamicInfo objects into its own item type before any display
        // decision is made.
        ArrayList<DynamicAdapter.DynamicInfoEx> dynamicInfoExList = dynamicAdapter.getDynamicInfos(result);
        if (CollectionUtil.isEmpty(dynamicInfoExList)) {
            // An empty first page on an owned device shows the empty message and the add-family
            // prompt. An empty load-more page, or any empty page on a shared device, shows the
            // in-list empty placeholder instead.
            if (!isLoadMore && !deviceInfo.isShare()) {
                mFaceDynamicLoadingView.showEmptyView(R.string.string_empty_acquaintances);
                showAddFamilyView();
            } else {
                mAllDynamicLayout.setVisibility(View.VISIBLE);
                mNoDynamicLayout.setVisibility(View.GONE);
                mFaceDynamicinfoEmpty.setVisibility(View.VISIBLE);
                mFaceRecycleview.setVisibility(View.GONE);
            }
        } else {
            mAllDynamicLayout.setVisibility(View.VISIBLE);
            mNoDynamicLayout.setVisibility(View.GONE);
            mFaceDynamicinfoEmpty.setVisibility(View.GONE);
            mFaceRecycleview.setVisibility(View.VISIBLE);
            // containsAll in both directions ignores order and duplicates. For example, [A, B]
            // followed by [B, A] counts as unchanged, so the adapter and layout are only reset
            // when the contents differ.
            if (!mDynamicInfoExList.containsAll(dynamicInfoExList) || !dynamicInfoExList.containsAll(mDynamicInfoExList)) {
                updateFaceLayoutManager(dynamicInfoExList.size());
                dynamicAdapter.setDatas(dynamicInfoExList);
            }
        }
        // Uses the last server info. While it is still null the face-service UI is left as it is,
        // so a result does not issue another service-info request.
        if (faceServiceInfo != null) {
            updateFaceServiceUi(faceServiceInfo);
        }
        // Each first-time flag is cleared before the tip is shown, so each tip appears at most
        // once for each flag. A doorbell is checked only when the cat-eye branch does not apply.
        if (LocalInfo.getInstance().isCateyeFirstTime() && isCatEye()) {
            LocalInfo.getInstance().setCateyeFirstTime(false);
            showFirstTimeTip();
        } else if (LocalInfo.getInstance().isDoorringFirstTime() && isDoorbell()) {
            LocalInfo.getInstance().setDoorRingFirstTime(false);
            showFirstTimeTip();
        }
        // Stored only after all the checks above, so the comparison at the next load uses this
        // result.
        mDynamicInfoExList = dynamicInfoExList;
    }

    @Override
    public void getFaceServiceMemberListSuccess(List<FaceServiceMemberInfo> faceServiceMemberInfos) {
        if (isFinishing()) {
            return;
        }
        mMemberLoadingLayout.dismissLoading();
        // The member adapter receives the list as returned. On failure the loading view is
        // dismissed and the adapter is left unchanged.
        memberAdapter.setDatas(faceServiceMemberInfos);
    }

    @Override
    public void getFaceServiceMemberListFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
        mMemberLoadingLayout.dismissLoading();
    }

    @Override
    public void getLocalFaceServiceMemberListSuccess(List<LocalFaceServiceMemberInfo> localFaceList) {
        if (isFinishing()) {
            return;
        }
        mLocalFaceLoadingView.dismissLoading();
        // Local face members go to their own adapter. On failure only the loading view is
        // dismissed.
        localMemberAdapter.setDatas(localFaceList);
    }

    @Override
    public void getLocalFaceServiceMemberListFail(VideoGoNetSDKException e) {
        if (isFinishing()) {
            return;
        }
        mLocalFaceLoadingView.dismissLoading();
    }

    @OnClick(R2.id.layout_battery)
    public void OnClickBattery() {
        HikStat.onEvent(15080);
        CateBatteryManagerActivity.launch(this, deviceId);
    }

    @OnClick(R2.id.layout_bell_call)
    public void OnClickBellCall() {
        HikStat.onEvent(15078);
        needRefresh = true;
        // The bell-call entry opens the shared record screen with the detection flag false. The
        // detection entries below pass true.
        startActivity(DetectionAndBellCallRecordActivity.createIntent(this,
                false,
                deviceId, channelNo,
                null,
                isFaceServiceActive()));

    }

    @OnClick(R2.id.layout_detection_record)
    public void OnClickDetectionRecord() {
        HikStat.onEvent(15077);
        needRefresh = true;
        startActivity(DetectionAndBellCallRecordActivity.createIntent(this,
                true,
                deviceId, channelNo,
                null,
                isFaceServiceActive()));
    }

    @OnClick(R2.id.layout_face_service)
    public void OnClickDetectionCheck() {
        // Tapping the face-service area opens the same detection record screen as the
        // detection-record entry, with the same statistics event.
        HikStat.onEvent(15077);
        needRefresh = true;
        startActivity(DetectionAndBellCallRecordActivity.createIntent(this,
                true,
                deviceId, channelNo,
                null,
                isFaceServiceActive()));
    }

    @OnClick(R2.id.layout_realplay)
    public void OnClickRealPlay() {
        HikStat.onEvent(15079);
        // Live play is opened without setting needRefresh. The false and 1 are passed through as
        // given.
        ActivityUtil.goToLivePlayerActivity(deviceId, channelNo, false, 1);
    }

    /**
     * Hides the dynamics and, for owned devices only, shows the service prompt whose button opens
     * the face-service page.
     */
    public final void showFaceServiceFreeView() {
        mAllDynamicLayout.setVisibility(View.GONE);
        if (deviceInfo.isShare()) {
            mNoDynamicLayout.setVisibility(View.GONE);
        } else {
            mNoDynamicLayout.setVisibility(View.VISIBLE);
        }
        mTextNoDynamicTv.setText(R.string.string_face_service_tip);
        mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c3));
        mBtnSure.setText(R.string.string_face_service_free);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(15084);
                startFaceServicePage();
            }
        });
    }

    /**
     * The face-service page opens with a custom enter and exit animation pair.
     */
    public final void startFaceServicePage() {
        RNDeviceSettingNavigator.startFaceServicePage(this, deviceId, channelNo);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    public final void showFaceServiceOpenView() {
        mAllDynamicLayout.setVisibility(View.GONE);
        if (deviceInfo.isShare()) {
            mNoDynamicLayout.setVisibility(View.GONE);
        } else {
            mNoDynamicLayout.setVisibility(View.VISIBLE);
        }
        mTextNoDynamicTv.setText(R.string.string_face_service_tip);
        mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c3));
        mBtnSure.setText(R.string.string_open_face_service);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFaceServicePage();
            }
        });
    }

    /**
     * Like the free view, but with expired-service text and colour. On its first use it also
     * starts the member list load.
     */
    public final void showFaceServiceExpiredView() {
        mAllDynamicLayout.setVisibility(View.GONE);
        if (deviceInfo.isShare()) {
            mNoDynamicLayout.setVisibility(View.GONE);
        } else {
            mNoDynamicLayout.setVisibility(View.VISIBLE);
        }
        mTextNoDynamicTv.setText(R.string.string_face_service_expired);
        mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c12));
        mBtnSure.setText(R.string.string_face_service_continue);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(15083);
                startFaceServicePage();
            }
        });
        if (firstLoadPending) {
            firstLoadPending = false;
            showMemberLoading();
        }
    }

    /**
     * Unlike the face-service panels, this prompt is shown whatever the sharing state is; its
     * caller only calls it for owned devices. Adding a member sets needRefresh so the list reloads
     * on return.
     */
    public final void showAddFamilyView() {
        mAllDynamicLayout.setVisibility(View.GONE);
        mNoDynamicLayout.setVisibility(View.VISIBLE);
        mTextNoDynamicTv.setText(R.string.string_add_family);
        mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c3));
        mBtnSure.setText(R.string.string_add_now);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(15081);
                RNDeviceCatEyeNavigator.startRnFriendAddInfo(CatEyeDetailsActivity.this, deviceId, channelNo);
                needRefresh = true;
            }
        });
    }

    public final void showDynamicLayout() {
        mAllDynamicLayout.setVisibility(View.VISIBLE);
        mNoDynamicLayout.setVisibility(View.GONE);
    }

    public final void showMemberLoading() {
        mMemberLoadingLayout.showLoadingView();
    }

    public final void showBellCallLoading() {
        mBellCallLoadingView.showLoadingView();
    }

    public final void showDetectionRecordLoading() {
        mDetectionRecordLoadingView.showLoadingView();
    }

    public final void showFaceDynamicLoading() {
        mFaceDynamicLoadingView.showLoadingView();
    }

    public final void showLocalFaceLoading() {
        mLocalFaceLoadingView.showLoadingView();
    }

    /**
     * Chooses the face-service panel. A non-null info updates the status and saves it to the
     * device; a null info re-reads the cached face-info status. If the device has no face info,
     * the current field value is used.
     */
    public final void updateFaceServiceUi(FaceServiceInfo faceServiceInfo) {
        DeviceInfo deviceInfoLocal = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // Sharing is read from a fresh repository copy for the expiry banner, while the panel
        // choices below use the deviceInfo field.
        boolean isShare = (deviceInfoLocal != null && deviceInfoLocal.isShare()) ? true : false;
        if (faceServiceInfo != null && deviceInfo.getFaceInfo() != null) {
            deviceInfo.getFaceInfo().setFaceServiceStatus(faceServiceInfo.status);
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
            this.faceServiceStatus = faceServiceInfo.status;
        } else if (deviceInfo.getFaceInfo() != null) {
            this.faceServiceStatus = deviceInfo.getFaceInfo().getFaceServiceStatus();
        }
        // For an active service with no server info yet, a request is started and the dynamics
        // loading shown. When the response arrives this method runs again with non-null info, so
        // the request is not repeated.
        if (this.faceServiceStatus == 1) {
            if (faceServiceInfo == null) {
                requestFaceServiceInfo();
                showFaceDynamicLoading();
                showDynamicLayout();
            }
            if (deviceInfo.isShare() && faceServiceSharePending) {
                faceServiceSharePending = false;
                showFaceDynamicLoading();
                showDynamicLayout();
            }
            // Expiry banner: for example, with 5 remaining days on an online, owned device, the
            // banner shows the formatted 5-day text and opens the face-service page when tapped.
            // With 8 days the banner is left as it was.
            if (isOnline && faceServiceInfo != null && faceServiceInfo.remainingDays <= 7 && !isShare) {
                mLayoutTopTip.setVisibility(View.VISIBLE);
                mLayoutTopTip.setBackgroundColor(getResources().getColor(R.color.c1));
                mLayoutTopTip.setAlpha(0.8f);
                mTopTipKeyTv.setText(String.format(getString(R.string.string_faceservice_remaind_day), faceServiceInfo.remainingDays));
                mTopTipHelpTv.setText(R.string.string_cat_eye_extended_service);
                mLayoutTopTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HikStat.onEvent(15082);
                        startFaceServicePage();
                    }
                });
            }
        } else {
            // A DP1S device whose face-detect support value is 2 always uses the combined status
            // view. Any other device maps -1, 2 and -2 to separate panels, and any other status
            // leaves the panels unchanged.
            if ("DP1S".equalsIgnoreCase(deviceInfo.getCategory())
                    && deviceInfo.getSupports().getSupportDeviceFaceDetect() == 2) {
                showFaceServiceStatusView(faceServiceStatus);
            } else if (this.faceServiceStatus == -1) {
                showFaceServiceFreeView();
            } else if (this.faceServiceStatus == 2) {
                showFaceServiceExpiredView();
            } else if (this.faceServiceStatus == -2) {
                showFaceServiceOpenView();
            }
        }
    }

    /**
     * Combined panel for DP1S devices. For owned devices it also swaps the member list for the
     * local face list.
     */
    public final void showFaceServiceStatusView(int faceServiceStatus) {
        mAllDynamicLayout.setVisibility(View.GONE);
        if (deviceInfo.isShare()) {
            mNoDynamicLayout.setVisibility(View.GONE);
        } else {
            mNoDynamicLayout.setVisibility(View.VISIBLE);
            mMemberLoadingLayout.setVisibility(View.GONE);
            mLocalFaceLoadingView.setVisibility(View.VISIBLE);
        }
        // Only 2, -2 and -1 set text. Any other status keeps the text and button label from
        // earlier, while the click listener is still replaced.
        if (faceServiceStatus == 2) {
            mTextNoDynamicTv.setText(R.string.string_face_service_expired);
            mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c12));
            mBtnSure.setText(R.string.string_face_service_continue);
        } else if (faceServiceStatus == -2) {
            mTextNoDynamicTv.setText(R.string.string_face_service_tip);
            mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c3));
            mBtnSure.setText(R.string.string_open_face_service);
        } else if (faceServiceStatus == -1) {
            mTextNoDynamicTv.setText(R.string.string_face_service_tip);
            mTextNoDynamicTv.setTextColor(getResources().getColor(R.color.c3));
            mBtnSure.setText(R.string.string_face_service_free);
        }
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(15083);
                startFaceServicePage();
            }
        });

        // The local face list is loaded only the first time either one-shot panel appears.
        if (firstLoadPending) {
            firstLoadPending = false;
            showLocalFaceLoading();
        }
    }

    public DetailExtentionFragment detailExtentionFragment;

    /**
     * A cat eye is the cat-eye category without the "CS-DB2-" type prefix. isDoorbell checks that
     * prefix alone, so the two tests cannot both be true.
     */
    public final boolean isCatEye() {
        if (deviceInfo == null) {
            return false;
        }
        return (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye
                && !deviceInfo.getDeviceType().startsWith("CS-DB2-"));
    }

    public final boolean isDoorbell() {
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.getDeviceType().startsWith("CS-DB2-");
    }

    /**
     * Status 1 or 2 counts as active. This value is passed to the record screens when they open.
     */
    public final boolean isFaceServiceActive() {
        return faceServiceStatus == 1 || faceServiceStatus == 2;
    }

    /**
     * The item count must be at least 1 for the grid; callers pass only non-empty lists. Example:
     * 3 items give a single-row 3-column grid that wraps its content, and 6 items give a
     * full-width horizontal list.
     */
    public final void updateFaceLayoutManager(int itemCount) {
        if (itemCount <= 4) {
            mFaceRecycleview.setLayoutManager(new GridLayoutManager(this, itemCount));
            ViewGroup.LayoutParams faceLp = mFaceRecycleview.getLayoutParams();
            faceLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            faceLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFaceRecycleview.setLayoutParams(faceLp);
        } else {
            mFaceRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ViewGroup.LayoutParams faceLp = mFaceRecycleview.getLayoutParams();
            faceLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            faceLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFaceRecycleview.setLayoutParams(faceLp);
        }
    }

    /**
     * The dialog's only action opens the face-service page and then dismisses the dialog.
     */
    public final void showFreeUseDialog() {
        final FreeUseDialog freeUseDialog = new FreeUseDialog(this, R.style.Theme_FullScreenDialog);
        freeUseDialog.setFreeUseDialogListener(new FreeUseDialog.FreeUseDialogListener() {
            @Override
            public void onFreeUseClick() {
                startFaceServicePage();
                freeUseDialog.dismiss();
            }
        });
        freeUseDialog.show();
    }

    /**
     * Shows a tip popup under the next arrow. A background wait of 3000 ms then completes, and the
     * main-thread observer dismisses the popup. An interrupted wait also dismisses it, through
     * onError.
     */
    public final void showNextArrowTip() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.cateye_pop_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.tips_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(mNextArrow, 0, 0);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    Thread.sleep(3000);
                    emitter.onComplete();
                } catch (InterruptedException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {

            }

            @Override
            public void onError(Throwable e) {
                popupWindow.dismiss();
            }

            @Override
            public void onComplete() {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Re-reads the status from the cached face info, overwriting the field. Nothing happens when
     * the device or its face info is null.
     */
    public final void showFirstTimeTip() {
        if (deviceInfo != null && deviceInfo.getFaceInfo() != null) {
            faceServiceStatus = deviceInfo.getFaceInfo().getFaceServiceStatus();
            // Status -1 on an owned device offers the free-use dialog.
            if (faceServiceStatus == -1 && !deviceInfo.isShare()) {
                showFreeUseDialog();
            } else if (faceServiceStatus == 1) {
                // The arrow tip appears only while the dynamic list is visible, the no-dynamic
                // prompt is hidden and the arrow is shown, so it never points at a hidden row.
                if (mNoDynamicLayout != null && mNoDynamicLayout.getVisibility() == View.GONE
                        && mNextArrow != null && mNextArrow.getVisibility() == View.VISIBLE
                        && mAllDynamicLayout != null && mAllDynamicLayout.getVisibility() == View.VISIBLE) {
                    showNextArrowTip();
                }
            }
        }
    }
}
