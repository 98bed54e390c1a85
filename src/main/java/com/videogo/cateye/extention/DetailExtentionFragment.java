/*
 * Builds the extra panel under a device detail screen: recent cloud recordings, cloud-space covers
 * or an ad, value-added services, a local-record entry whose banner follows the SD card state, an
 * overdue-cloud ad and an inserted play ad. Arguments read in onCreateView choose the device and
 * channel; after ButterKnife binds the views, updateDetailView shows loading states and asks the
 * presenter for each section. The presenter answers through the View callbacks, which swap
 * progress, retry and content views and keep results (cloudList, cloudSpaceInfo, valueAddInfoList,
 * moreClickAction) that later clicks and retries read. Most callbacks return early once the
 * activity is finishing, and onStop with onStart reloads the device and disk banner after the
 * fragment was hidden.
 */
package com.videogo.cateye.extention;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.cateye.util.ActivityUtils;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.LanDeviceManage;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.log.event.PreviewValueServiceEvent;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertisement;
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ValueAddClickAction;
import com.videogo.model.v3.device.ValueAddInfo;
import com.videogo.model.v3.valueadd.ValueAddExposeInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.utils.AdvertisementUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.RatioAlertImageView;
import com.videogo.widget.loading.LoadingView;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 详情页扩展内容
 */

public class DetailExtentionFragment extends BaseFragment<DetailExtentionContract.Presenter>
        implements DetailExtentionContract.View, NewCloudItemAdapter.OnCloudItemClickListener,
        CloudSpaceItemAdapter.OnCloudSpaceItemClickListener, CatEyeDeviceServiceAdapter.ServiceOperationListener {

    /**
     * Captured in onCreateView; the static accessors below hand it to the inner click listener,
     * whose static handler cannot reach the fragment directly.
     */
    public Activity activity;

    /**
     * Only loaded for non-LAN devices in initData, so it stays null for a LAN device; the share
     * tip and the exposure tracking read it without a check.
     */
    public CameraInfo cameraInfo;
    public DeviceInfo deviceInfo;
    /**
     * Defaults to 1 when the argument is missing; a value of 0 hides the device record entry in
     * initView.
     */
    public int channelNo;
    // 设备是否是局域网设备
    public boolean lanDevice = false;

    // 云录像服务相关
    public List<CloudFile> cloudList;
    /**
     * Created in initView before any cloud list arrives; getCloudFileListSuccess pushes each
     * non-empty result into it.
     */
    public NewCloudItemAdapter cloudItemAdapter;

    // 云空间服务相关
    public CloudSpaceInfo cloudSpaceInfo;

    // 设备服务相关
    public CatEyeDeviceServiceAdapter serviceAdapter;
    /**
     * Filled by getUserDeviceSpStatusSuccess; the click and exposure handlers index it by the
     * adapter position and skip positions past its size.
     */
    public List<ValueAddInfo> valueAddInfoList = null;
    /**
     * Target of the "all services" entry; stays null until the service request succeeds, and
     * onAllServiceClick does nothing while it is null.
     */
    public ValueAddClickAction moreClickAction = null;

    // sd卡状态
    public int diskStatus = -1;

    /**
     * Inflated lazily from cloudAdStub the first time the overdue-ad condition holds, then reused;
     * getCloudAdSuccess and getCloudAdFail look up children inside it.
     */
    public View overdueAdView;

    /**
     * Set in onStop and consumed in onStart, so the first start after creation does not reload the
     * device, only a return after the fragment was stopped.
     */
    public boolean resumeRefresh = false;

    /**
     * Built once and reused each time updateDetailView reattaches it to the overdue ad image.
     */
    public CloudAdClickListener cloudAdClickListener;

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;

    //插播
    public Advertisement playDetailAd;

    /**
     * The annotated view fields are filled by ButterKnife.bind in onViewCreated, so they are
     * unusable before that and are cleared again when onDestroyView unbinds.
     */
    @BindView(R2.id.play_detail_ad)
    public LinearLayout playDetailAdLayout;

    @BindView(R2.id.play_ad_close)
    public ImageView playAdClose;

    @BindView(R2.id.play_ad_image)
    public ImageView playAdImage;

    @BindView(R2.id.play_ad_tip)
    public TextView playAdTip;

    @BindView(R2.id.play_ad_title)
    public TextView playAdTitle;

    /**
     * A ViewStub can be inflated only once, which is why updateDetailView inflates it only while
     * overdueAdView is still null.
     */
    @BindView(2131427551)
    public ViewStub cloudAdStub;

    /**
     * The three cover views are filled in order by getCloudSpaceFileListSuccess; covers without a
     * file become INVISIBLE.
     */
    @BindView(2131427552)
    public RatioAlertImageView cloudCover1;

    @BindView(2131427553)
    public RatioAlertImageView cloudCover2;

    @BindView(2131427554)
    public RatioAlertImageView cloudCover3;

    @BindView(R2.id.cloud_layout)
    public LinearLayout cloudLayout;

    @BindView(R2.id.cloud_layout_title)
    public LinearLayout cloudLayoutTitle;

    @BindView(2131427559)
    public ImageView cloudMore;

    @BindView(2131427560)
    public ProgressBar cloudProgress;

    @BindView(2131427561)
    public RecyclerView cloudRecyclerView;

    @BindView(R2.id.cloud_retry)
    public TextView cloudRetry;

    @BindView(2131427563)
    public ImageView cloudSpaceAd;

    @BindView(2131427564)
    public LinearLayout cloudSpaceContent;

    @BindView(R2.id.cloudspace_layout)
    public LinearLayout cloudspaceLayout;

    @BindView(2131427567)
    public ImageView cloudspaceMore;

    @BindView(2131427568)
    public ProgressBar cloudspaceProgress;

    @BindView(R2.id.cloudspace_retry)
    public TextView cloudspaceRetry;

    @BindView(R2.id.device_record_layout)
    public LinearLayout deviceRecordLayout;

    /**
     * Wraps the history list area; hidden when the cloud list is empty and the device meets the
     * overdue-ad condition.
     */
    @BindView(2131427558)
    public ViewGroup mCloudListLayout;

    /**
     * Its drawable is picked by updateDiskState from the device disk state.
     */
    @BindView(2131428085)
    public ImageView playBackImage;

    @BindView(2131428190)
    public LinearLayout serviceLayout;

    /**
     * Told about container scrolling from initView, and given the adapter with an extra true flag.
     */
    @BindView(2131428191)
    public NonScrollListView serviceList;

    @BindView(2131428193)
    public LoadingView serviceProgress;

    @BindView(R2.id.telarm_retry)
    public TextView serviceRetry;

    @BindView(2131428203)
    public TextView shareTip;

    @BindView(2131428226)
    public LinearLayout spaceCoverLayout;


    /**
     * Static accessors so that CloudAdClickListener.handleAdClick, which is static, can read
     * fragment state through listener.getOuter().
     */
    public static Activity activityOf(DetailExtentionFragment fragment) {
        return fragment.activity;
    }

    public static DeviceInfo deviceOf(DetailExtentionFragment fragment) {
        return fragment.deviceInfo;
    }

    public static CameraInfo cameraOf(DetailExtentionFragment fragment) {
        return fragment.cameraInfo;
    }

    /**
     * Loads the device before the view exists and creates the presenter here, so it is ready when
     * onViewCreated calls updateDetailView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();

        initData();

        setPresenter(new DetailExtentionPresenter(activity, this));

        // Inflating with a null parent means layout params declared on the layout root are not
        // applied by the inflater.
        return inflater.inflate(R.layout.detail_extention_layout, null);
    }

    /**
     * Binding has to happen before initView and updateDetailView, because both touch the bound
     * views right away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        initView();
        updateDetailView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the bound views from this fragment once its view is gone.
        unbinder.unbind();
    }

    /**
     * Reads device id, channel and LAN flag from the arguments; LAN devices come from the LAN
     * manager, others from the local caches of the device and camera repositories. Without
     * arguments deviceInfo stays null and updateDetailView hides the cloud and service sections.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String deviceId = bundle.getString("com.videogo.EXTRA_DEVICE_ID");
            // A missing channel falls back to 1.
            channelNo = bundle.getInt("com.videogo.EXTRA_CHANNEL_NO", 1);
            lanDevice = bundle.getBoolean("com.videogo.EXTRA_LAN_FLAG", false);
            if (lanDevice) {
                deviceInfo = LanDeviceManage.getInstance().getLanDeviceInfo(deviceId);
            } else {
                deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
                cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
            }
        }
    }

    /**
     * Wires the service list adapter with this fragment as listener, sets up the horizontal cloud
     * recording list and reflects the current disk state.
     */
    public final void initView() {
        serviceAdapter = new CatEyeDeviceServiceAdapter(getActivity());
        serviceList.setAdapter(serviceAdapter, true);
        serviceAdapter.setOnServiceOperationListener(this);

        // 云录像服务初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Cloud recordings scroll sideways as one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cloudRecyclerView.setLayoutManager(linearLayoutManager);
        cloudRecyclerView.setHasFixedSize(true);
        // Gives every item a right gap of 5 dp and no other offset; the drawing hooks add nothing
        // visible.
        cloudRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // Converted from dp on each call, so the gap follows the screen density of the
                // host activity.
                int end = CommonUtils.dip2px(activityOf(DetailExtentionFragment.this), 5);
                outRect.set(0, 0, end, 0);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.drawColor(Color.TRANSPARENT);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        cloudItemAdapter = new NewCloudItemAdapter(activity, this);
        // cloudList is normally still null here; real data arrives later through
        // getCloudFileListSuccess.
        cloudItemAdapter.setCloudList(cloudList);
        cloudRecyclerView.setAdapter(cloudItemAdapter);
        // Channel 0 has no device record entry.
        deviceRecordLayout.setVisibility(channelNo == 0 ? View.GONE : View.VISIBLE);

        // The scroll container belongs to the host activity layout and may be absent; when found,
        // each scroll change is forwarded to the service list.
        NestedScrollView detailContainer = getActivity()
                .findViewById(R.id.detail_container);
        if (detailContainer != null) {
            detailContainer
                    .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                int oldScrollX, int oldScrollY) {
                            serviceList.containerScrollChanged();
                        }
                    });
        }
        // Shows the banner that matches the disk state of the device loaded in initData.
        updateDiskState();
    }

    /**
     * Resets each section to its loading state and fires the presenter requests; results land
     * later in the View callbacks. Shared devices show only cloud recordings plus a share tip, and
     * the overdue ad is decided from the locally cached cloud info.
     */
    public void updateDetailView() {
        // 显示加载中,设置文字信息,云录像和设备服务根据延迟耗时任务结果显示刷新或者信息
        if (deviceInfo == null || lanDevice) {
            // 无设备信息或局域网设备时隐藏云录像、云空间和设备服务
            cloudLayout.setVisibility(View.GONE);
            cloudspaceLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            return;
        }

        // 云录像相关信息
        cloudLayout.setVisibility(View.VISIBLE);

        // The list stays hidden and the spinner shows until getCloudFileListSuccess or
        // getCloudFileListFail answers.
        cloudRecyclerView.setVisibility(View.GONE);
        cloudRetry.setVisibility(View.GONE);
        cloudProgress.setVisibility(View.VISIBLE);
        getPresenter().getCloudFileList(deviceInfo.getDeviceSerial(), channelNo);

        // The inserted play ad is requested for every non-LAN device with info, shared or not.
        getPresenter().getPlayDetailAdvertisement();

        // 云空间相关信息，共享设备下不显示，其它显示刷新或者信息
        if (deviceInfo.isShare()) {
            cloudspaceLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            shareTip.setVisibility(View.VISIBLE);
            // Falls back to a generic "unknown user" label when no inviter name is known.
            shareTip.setText(
                    getStringEx(
                            R.string.share_by_sameone,
                            cameraInfo.getInviterName() == null ?
                                    activity.getString(R.string.unkonwn_user) :
                                    cameraInfo.getInviterName()
                    )
            );
        } else {
            shareTip.setVisibility(View.GONE);

            // 云空间相关信息
            cloudspaceLayout.setVisibility(View.VISIBLE);
            cloudspaceRetry.setVisibility(View.GONE);
            // When covers are already visible from an earlier load they stay on screen during the
            // refresh instead of being replaced by the spinner.
            if (cloudSpaceContent.getVisibility() != View.VISIBLE) {
                cloudspaceProgress.setVisibility(View.VISIBLE);
            }
            getPresenter().getCloudSpaceInfo();

            // 增值服务
            serviceLayout.setVisibility(View.VISIBLE);
            // Starts the value-added service request with its own spinner and retry handling.
            refreshPlayService();
        }

        // 非体验、非共享设备且云存储状态为-1或2时显示云存储广告
        DeviceCloudInfo deviceCloudInfo = CloudInfoRepository.getCloudInfo(deviceInfo.getDeviceSerial(), channelNo).local();
        // Same test as in getCloudFileListSuccess: owned, non-experience devices whose cached
        // cloud status is -1 or 2 get the ad; for example status 2 shows it and status 1 takes the
        // else branch and hides it.
        if (!deviceInfo.isExperience() && !deviceInfo.isShare() && null != deviceCloudInfo
                && (deviceCloudInfo.getStatus() == -1
                || deviceCloudInfo.getStatus() == 2)) {
            // Inflate the stub only once; later calls reuse the inflated view.
            if (null == overdueAdView) {
                ViewStub cloudAdStub = this.cloudAdStub;
                if (null != cloudAdStub) {
                    overdueAdView = cloudAdStub.inflate();
                }
            }

            if (null != overdueAdView) {
                overdueAdView.setVisibility(View.VISIBLE);
                View overdueAdLoading = overdueAdView
                        .findViewById(R.id.overdue_loading);
                // Loading shows and the image is INVISIBLE, so it keeps its space, until the ad
                // callback replaces it.
                overdueAdLoading.setVisibility(View.VISIBLE);
                View overdueAdImageView = overdueAdView
                        .findViewById(R.id.overdue_cloud_ad_image);
                overdueAdImageView
                        .setVisibility(View.INVISIBLE);
                // One listener instance is kept and reused across refreshes.
                if(null == cloudAdClickListener) {
                    cloudAdClickListener = new CloudAdClickListener();
                }
                overdueAdImageView.setOnClickListener(cloudAdClickListener);
            }
            //获取广告图片，加载
            getPresenter().getCloudAdvertisement(deviceInfo.getDeviceSerial(), channelNo);
        } else {
            // Hides an ad inflated by an earlier refresh once the condition no longer holds.
            if (null != overdueAdView) {
                overdueAdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only runs after an onStop; re-reads the device from the local cache by serial and refreshes
     * the disk banner, without re-running the other section requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (resumeRefresh) {
            if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceSerial())) {
                deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                updateDiskState();
            }
            resumeRefresh = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the next onStart must refresh the device state.
        resumeRefresh = true;
    }

    /**
     * Maps the disk state string to diskStatus and a banner: exactly "9" gives 1, any other string
     * containing "1" or "2" gives 2, and everything else, null included, gives 0. For example "9"
     * gives 1, "19" gives 2 (it is not equal to "9" but contains "1"), "0" gives 0.
     * onDeviceRecordLayoutClick branches on this value.
     */
    public final void updateDiskState() {
        String diskState = deviceInfo != null && deviceInfo.getStatusInfo() != null?deviceInfo.getStatusInfo().getDiskState():null;
        if (null != diskState && diskState.equals("9")) {
            diskStatus = 1;
            playBackImage.setImageResource(R.drawable.banner_sdcard1);
        } else if (null != diskState && (diskState.contains("2") || diskState.contains("1"))) {
            diskStatus = 2;
            playBackImage.setImageResource(R.drawable.banner_sdcard2);
        } else {
            diskStatus = 0;
            playBackImage.setImageResource(R.drawable.image_sd_video);
        }
    }

    /**
     * A non-empty result replaces the list; an empty one leaves cloudList as a new empty list,
     * which makes onCloudRetryClick ignore taps since it only reloads while cloudList is null.
     */
    @Override
    public void getCloudFileListSuccess(List<CloudFile> cloudList) {
        if (isActivityFinishing()) {
            return;
        }
        cloudProgress.setVisibility(View.GONE);

        if (CollectionUtil.isNotEmpty(cloudList)) {
            this.cloudList = cloudList;
            cloudRecyclerView.setVisibility(View.VISIBLE);
            cloudRetry.setVisibility(View.GONE);
            cloudItemAdapter.setCloudList(cloudList);
        } else {
            // Re-checks the overdue-ad condition from updateDetailView to decide whether the whole
            // history area should vanish.
            DeviceCloudInfo deviceCloudInfo = CloudInfoRepository.getCloudInfo(deviceInfo.getDeviceSerial(), channelNo).local();
            if (!deviceInfo.isExperience() && !deviceInfo.isShare() && null != deviceCloudInfo
                    && (deviceCloudInfo.getStatus() == -1
                    || deviceCloudInfo.getStatus() == 2)) {
                // 隐藏掉历史云视频相关的所有视图

                mCloudListLayout.setVisibility(View.GONE);
            } else {
                mCloudListLayout.setVisibility(View.VISIBLE);
            }

            cloudRecyclerView.setVisibility(View.GONE);
            // The retry view doubles as a "no recordings" label here.
            cloudRetry.setVisibility(View.VISIBLE);
            cloudRetry.setText(R.string.no_record_fixed);
            this.cloudList = new ArrayList<>();
        }
    }

    /**
     * 获取云录像数据失败，显示重试
     */
    @Override
    public void getCloudFileListFail(VideoGoNetSDKException error) {
        // Clearing cloudList is what re-enables onCloudRetryClick.
        if (isActivityFinishing()) {
            return;
        }
        cloudRecyclerView.setVisibility(View.GONE);
        cloudProgress.setVisibility(View.GONE);
        cloudRetry.setVisibility(View.VISIBLE);
        cloudList = null;
    }

    /**
     * overdueAdView must already be inflated, which holds when updateDetailView found the stub.
     * The ad is stored as the tag of both the container and the image; handleAdClick reads the
     * image tag to report the click.
     */
    @Override
    public void getCloudAdSuccess(PlaybackAdvertisementInfo advertisementInfo) {
        if (isActivityFinishing()) {
            return;
        }
        //广告展示
        overdueAdView.findViewById(R.id.overdue_loading).setVisibility(View.GONE);
        ImageView ivOverdueCloudAd = (ImageView) overdueAdView
                .findViewById(R.id.overdue_cloud_ad_image);
        ivOverdueCloudAd
                .setVisibility(View.VISIBLE);
        overdueAdView.setTag(advertisementInfo);
        // Clears any earlier picture so the old image does not show while the new one loads.
        ivOverdueCloudAd.setImageDrawable(null);
        ivOverdueCloudAd.setTag(advertisementInfo);
        Glide.with(activity)
                .load(advertisementInfo.getPicUrl())
                .into(ivOverdueCloudAd);
    }

    @Override
    public void getCloudAdFail(int httpCode) {
        overdueAdView.findViewById(R.id.overdue_loading).setVisibility(View.GONE);
        ImageView ivOverdueCloudAd = (ImageView) overdueAdView
                .findViewById(R.id.overdue_cloud_ad_image);
        ivOverdueCloudAd.setImageResource(R.drawable.cloud_storage_ad);
        ivOverdueCloudAd.setVisibility(View.VISIBLE);
        ivOverdueCloudAd.setTag(null);
        if (httpCode == 2) {
            ivOverdueCloudAd.setImageResource(R.drawable.cloud_ad_expired);
        } else {
            ivOverdueCloudAd.setImageResource(R.drawable.cloud_storage_ad);
        }
    }

    @Override
    public void getCloudSpaceInfoSuccess(CloudSpaceInfo cloudSpaceInfo) {
        if (isActivityFinishing()) {
            return;
        }

        this.cloudSpaceInfo = cloudSpaceInfo;
        getPresenter().getCloudSpaceFileList(0, 4);
    }

    @Override
    public void getCloudSpaceInfoFail(VideoGoNetSDKException error) {
        if (isActivityFinishing()) {
            return;
        }

        cloudspaceProgress.setVisibility(View.GONE);
        cloudspaceRetry.setVisibility(View.VISIBLE);

        //未开通云空间的用户，收到值89999，隐藏入口，
        if (error != null && error.getErrorCode() == 89999) {
            LogUtil.d("DetailExtentionFragment", "未开通云相册功能的用户");
            cloudspaceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCloudSpaceFileListSuccess(CloudSpaceAssembleData cloudSpaceAssembleData) {
        if (isActivityFinishing()) {
            return;
        }
        cloudspaceProgress.setVisibility(View.GONE);
        if (cloudSpaceAssembleData.isEmpty()) {
            cloudspaceLayout.setVisibility(View.GONE);
            cloudspaceRetry.setText(R.string.cloud_space_no_file_tip);
        } else {
            cloudSpaceContent.setVisibility(View.VISIBLE);

            List<CloudSpaceFile> cloudSpaceFileList = cloudSpaceAssembleData.getCloudSpaceFileList();

            CloudSpaceAdvertisement cloudSpaceAdvertisement = cloudSpaceAssembleData.getCloudSpaceAdvertisement();
            if (cloudSpaceAdvertisement != null) {
                cloudSpaceAd.setVisibility(View.VISIBLE);
                spaceCoverLayout.setVisibility(View.GONE);

                // The ad image keeps its aspect ratio: the listener resizes the view height from
                // the loaded bitmap before Glide sets it.
                Glide.with(this)
                        .asBitmap()
                        .load(cloudSpaceAdvertisement.picUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
                                // Returning true tells Glide the failure is handled, so it does
                                // not touch the target; the ad view is just hidden.
                                cloudSpaceAd.setVisibility(View.GONE);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model,
                                    Target<Bitmap> target, DataSource dataSource,
                                    boolean isFirstResource) {

                                if (null != resource) {
                                    // Height equals view width times the bitmap height/width
                                    // ratio; for example a 600×300 bitmap in a 1000 px wide view
                                    // gives a ratio of 0.5 and a height of 500.
                                    float heightRatio = (float) resource.getHeight() / resource.getWidth();
                                    int adHeight = (int) (cloudSpaceAd.getWidth() * heightRatio);
                                    cloudSpaceAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
                                }
                                // False lets Glide place the bitmap into the view as usual.
                                return false;
                            }
                        })
                        .into(cloudSpaceAd);
            } else {
                cloudSpaceAd.setVisibility(View.GONE);
                spaceCoverLayout.setVisibility(View.VISIBLE);

                // showCount is the smaller of 3 and the file count; for example 2 files fill
                // cloudCover1 and cloudCover2, and the loop at the end hides cloudCover3.
                AlertImageView[] alertImageViews = new AlertImageView[]{cloudCover1, cloudCover2, cloudCover3};
                int showCount = Math.min(alertImageViews.length, cloudSpaceFileList.size());
                for (int i = 0; i < showCount; i++) {
                    alertImageViews[i].setVisibility(View.VISIBLE);
                    alertImageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each cover is cleared in both image loaders first, so a request from a
                    // previous refresh cannot later paint the wrong picture into a reused view.
                    AlertImageLoader.getINSTANCE().clear(alertImageViews[i]);
                    alertImageViews[i].setImageBitmaps(null);
                    Glide.with(this)
                            .clear(alertImageViews[i]);

                    int cryptType = cloudSpaceFileList.get(i).getCryptType();
                    String checkSum = cloudSpaceFileList.get(i).getCheckSum();
                    alertImageViews[i].setImageResource(R.drawable.default_cover_02);
                    // Files of type 9 go through AlertImageLoader, plainly when cryptType is 0 and
                    // otherwise with device id and checksum; a decrypt failure shows the lock
                    // background and a load failure the default cover.
                    if (cloudSpaceFileList.get(i).getFileType() == 9) {
                        if (cryptType == 0) {
                            AlertImageLoader.getINSTANCE().loadImage(alertImageViews[i],
                                    cloudSpaceFileList.get(i).getCoverPicUrl(), null, null);
                        } else {
                            AlertImageLoader.getINSTANCE().loadEncryptImage(
                                    alertImageViews[i],
                                    cloudSpaceFileList.get(i).getCoverPicUrl(),
                                    cloudSpaceFileList.get(i).getDevId(),
                                    checkSum,
                                    cloudSpaceFileList.get(i).getCryptType(),
                                    new AlertImageLoader.AlertImageLoaderListener() {
                                        @Override
                                        public void onLoadSuccess(AlertImageView alertImageView,
                                                String remotePath,
                                                Map<String, Bitmap> images) {
                                        }

                                        @Override
                                        public void onLoadFail(AlertImageView alertImageView,
                                                String remotePath) {
                                            alertImageView.setImageResource(R.drawable.default_cover_02);
                                        }

                                        @Override
                                        public void onDecryptFail(AlertImageView alertImageView,
                                                String oblatixID, String remotePath) {
                                            alertImageView.setImageResource(R.drawable.cateye_lock_bg);
                                        }
                                    }, null);
                        }
                    } else {
                        // Other file types go through Glide with a cover URL built from the
                        // checksum and a password; if fetching the password throws, the empty
                        // default is used.
                        CloudSpaceFile cloudSpaceFile = cloudSpaceFileList.get(i);
                        String password = "";
                        try {
                            password = RemoteListUtil.getEncryptRemoteListPicPasswd(
                                    cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String picUrl = RemoteListUtil.getCloudListItemPicUrl(cloudSpaceFile.getCoverPicUrl(),
                                cloudSpaceFile.getCheckSum(), password);
                        CloudVideoCoverUrl cloudVideoCoverUrl = new CloudVideoCoverUrl(picUrl);
                        final ImageView coverView = alertImageViews[i];
                        // cryptType 2 passes only the checksum as DecryptPasswordInfo; every other
                        // value passes device id and checksum as DecryptFileInfo.
                        if (cryptType == 2) {
                            Glide.with(this)
                                    .asBitmap()
                                    .apply(new RequestOptions()
                                            .set(EzvizFileLoader.EXTRA, new DecryptPasswordInfo(checkSum))
                                            .placeholder(R.drawable.default_cover_02)
                                            .error(R.drawable.default_cover_02))
                                    .load(cloudVideoCoverUrl)
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                                            // An extra decrypt error shows the lock image and
                                            // returns true so Glide's error drawable does not
                                            // overwrite it; other failures return false and fall
                                            // back to the default cover.
                                            boolean ret = GlideExtraException.hasExtraError(e);
                                            if (ret) {
                                                coverView.setImageResource(R.drawable.cateye_lock_bg);
                                            }
                                            return ret;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object
                                                model, Target<Bitmap> target,
                                                DataSource dataSource,
                                                boolean isFirstResource) {

                                            return false;
                                        }
                                    })
                                    .into(coverView);
                        } else {
                            Glide.with(this)
                                    .asBitmap()
                                    .apply(new RequestOptions()
                                            .set(EzvizFileLoader.EXTRA,
                                                    new DecryptFileInfo(cloudSpaceFileList.get(i).getDevId(), checkSum))
                                            .placeholder(R.drawable.default_cover_02)
                                            .error(R.drawable.default_cover_02))
                                    .load(cloudVideoCoverUrl)
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                                            // Same handling as the cryptType 2 branch: lock image
                                            // on an extra error, default cover otherwise.
                                            boolean ret = GlideExtraException.hasExtraError(e);
                                            if (ret) {
                                                coverView.setImageResource(R.drawable.cateye_lock_bg);
                                            }
                                            return ret;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object
                                                model, Target<Bitmap> target,
                                                DataSource dataSource,
                                                boolean isFirstResource) {

                                            return false;
                                        }
                                    })
                                    .into(coverView);
                        }
                    }
                }

                // Walks from the last cover down to showCount, hiding covers without a file;
                // INVISIBLE keeps their space so the row layout stays fixed.
                for (int i = alertImageViews.length - 1; i >= showCount; i--) {
                    alertImageViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // The retry view is hidden only in the non-empty branch.
            cloudspaceRetry.setVisibility(View.GONE);

        }
    }

    @Override
    public void getCloudSpaceFileListFail(VideoGoNetSDKException error) {
        if (isActivityFinishing()) {
            return;
        }
        cloudspaceProgress.setVisibility(View.GONE);
        cloudspaceRetry.setVisibility(View.VISIBLE);

        cloudSpaceContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by updateDetailView and the retry tap; without a device it leaves the views as they
     * are.
     */
    public final void refreshPlayService() {
        if (deviceInfo == null) {
            return;
        }

        serviceProgress.setVisibility(View.VISIBLE);
        serviceRetry.setVisibility(View.GONE);
        getPresenter().getPlayService(deviceInfo.getDeviceSerial(), channelNo);
    }

    @Override
    public void getUserDeviceSpStatusSuccess(ValueAddInfoResp valueAddInfoResp) {
        // Also bails out when the bound list is gone, which is the case once the view has been
        // unbound.
        if (isActivityFinishing() || serviceList == null) {
            return;
        }
        serviceList.setVisibility(View.VISIBLE);
        serviceProgress.setVisibility(View.GONE);
        serviceRetry.setVisibility(View.GONE);

        // The adapter gets the whole response, while the list and the "more" action are kept here
        // for the click and exposure handlers.
        serviceAdapter.setDeviceServiceInfo(valueAddInfoResp);
        valueAddInfoList = valueAddInfoResp.getValueAddedInfoList();
        moreClickAction = valueAddInfoResp.getMoreClickAction();
    }

    @Override
    public void getUserDeviceSpStatusFail(VideoGoNetSDKException error) {
        if (isActivityFinishing()) {
            return;
        }

        // A retry tap on serviceRetry calls refreshPlayService again.
        serviceProgress.setVisibility(View.GONE);
        serviceRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServiceClick(int position) {
        if (valueAddInfoList != null && valueAddInfoList.size() > position) {
            // 上报增值服务点击事件
            try {
                HikStat.onEvent(Integer.parseInt(valueAddInfoList.get(position).getValueAddedTypeCode() + "1"));
                OblatixLog.log(new PreviewValueServiceEvent(valueAddInfoList, deviceInfo.getDeviceSerial(), position, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ValueAddInfo valueAddInfo = valueAddInfoList.get(position);
            // A non-empty url is required even when the action is a React Native page.
            if (valueAddInfo.getClickAction() != null && !TextUtils.isEmpty(valueAddInfo.getClickAction().url)) {
                ValueAddClickAction clickAction = valueAddInfo.getClickAction();
                if (clickAction.isRnPage()) {
                    JSONObject rnParam = clickAction.getRnParam();
                    if(null != rnParam) {
                        RNActivityUtils.startReactNaive(getActivity(), rnParam);
                    }
                } else {
                    WebUtil.openUrlWithHeaderByCommonWebActivity(getActivity(), clickAction.url,
                            "sessionId=" + VideoGoNetSDK.getInstance().getSessionID() + "&cf=android16", true, null);
                }
            }
        }
    }

    @Override
    public void onServiceVisible(int position) {
        if (valueAddInfoList != null && valueAddInfoList.size() > position) {
            // 上报增值服务曝光事件
            try {
                HikStat.onEvent(Integer.parseInt(valueAddInfoList.get(position).getValueAddedTypeCode() + "0"));
                OblatixLog.log(new PreviewValueServiceEvent(valueAddInfoList, deviceInfo.getDeviceSerial(), position, false));
                ValueAddInfo valueAddInfo = valueAddInfoList.get(position);
                // The key is serial and channel joined by a dash, e.g. serial X on channel 1 gives
                // "X-1".
                String key = cameraInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo();
                HashMap<String, ValueAddExposeInfo> exposeMap = GlobalVariable.VALUE_ADD_EXPOSE_MAP.get();
                ValueAddExposeInfo info = exposeMap.get(key);
                if (info == null) {
                    info = new ValueAddExposeInfo();
                }
                info.expose(valueAddInfo.getValueAddedTypeCode());
                exposeMap.put(key, info);
                // The updated map is written back into the global holder after the entry is
                // changed.
                GlobalVariable.VALUE_ADD_EXPOSE_MAP.set(exposeMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAllServiceClick() {
        if (null != moreClickAction) {
            if (moreClickAction.isRnPage()) {
                JSONObject rnParam = moreClickAction.getRnParam();
                if(null != rnParam) {
                    RNActivityUtils.startReactNaive(getActivity(), rnParam);
                }
            } else {
                WebUtil.openUrlWithHeaderByCommonWebActivity(getActivity(), moreClickAction.url,
                        "sessionId=" + VideoGoNetSDK.getInstance().getSessionID() + "&cf=android16", true, null);
            }
        }
    }

    @OnClick(R2.id.device_record_layout)
    public void onDeviceRecordLayoutClick() {
        if (deviceInfo != null && deviceInfo.isOnline()) {
            HikStat.onEvent(18093);
            switch (diskStatus) {
                case 0:
                case 1:
                    ActivityUtil
                            .goToLocalPlayback(deviceInfo.getDeviceSerial(), channelNo, 0L);
                    break;
                case 2:
                    if (deviceInfo.isShare()) {
                        CommonUtils.showToast(getActivity(), R.string.cat_eye_formart_no_permission);
                    } else {
                        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceStorageActivity(deviceInfo.getDeviceSerial(), true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R2.id.cloud_layout)
    public void onCloudLayoutClick() {
        if (deviceInfo == null) {
            return;
        }
        HikStat.onEvent(18090);
        ActivityUtil.goToPlaybackActivity(deviceInfo.getDeviceSerial(), channelNo,
                new Date().getTime());
    }

    @OnClick(R2.id.cloud_layout_title)
    public void onCloudLayoutTitleClick() {
        if (deviceInfo == null) {
            return;
        }
        HikStat.onEvent(18090);
        ActivityUtil.goToCalendarVideoListActivity(deviceInfo.getDeviceSerial(), channelNo);
    }

    @OnClick(R2.id.cloud_retry)
    public void onCloudRetryClick() {
        if (cloudList != null) {
            return;
        }
        cloudRecyclerView.setVisibility(View.GONE);
        cloudRetry.setVisibility(View.GONE);
        cloudProgress.setVisibility(View.VISIBLE);
        getPresenter().getCloudFileList(deviceInfo.getDeviceSerial(), channelNo);
    }

    @Override
    public void onCloudItemClickListener(CloudFile cloudFile) {
        if (deviceInfo == null) {
            return;
        }
        switch (cloudFile.getFileType()) {
            case 0:
                ActivityUtil.goToCalendarVideoListActivity(deviceInfo.getDeviceSerial(), channelNo);
                break;
            case 4:
                ActivityUtil.goToPlaybackActivityQuick(deviceInfo.getDeviceSerial(), channelNo,
                        cloudList.get(0).getStartTime());
                break;
            default:
                ActivityUtil.goToPlaybackActivity(deviceInfo.getDeviceSerial(), channelNo,
                        cloudFile.getStartTime());
                break;
        }
    }

    /**
     * 云空间入口打点埋点
     */
    @OnClick(R2.id.cloudspace_layout)
    public void onCloudspaceLayoutClick() {
        // Opens the cloud space screen without checking device info.
        HikStat.onEvent(18094);
        ActivityUtils.goToCloudSpaceActivity(activity);
    }

    @OnClick(R2.id.cloudspace_retry)
    public void onCloudspaceRetryClick() {
        cloudspaceRetry.setVisibility(View.GONE);
        cloudspaceProgress.setVisibility(View.VISIBLE);
        if (cloudSpaceInfo == null) {
            getPresenter().getCloudSpaceInfo();
        } else {
            getPresenter().getCloudSpaceFileList(0, 4);
        }
    }

    @OnClick(R2.id.telarm_retry)
    public void onTelAlarmRetryClick() {
        // Re-runs the value-added service request.
        refreshPlayService();
    }

    @Override
    public void onCloudSpaceItemClickListener(CloudSpaceFile cloudSpaceFile) {
        // Any cover tap opens the same cloud space screen, whichever file was tapped.
        ActivityUtils.goToCloudSpaceActivity(activity);
    }

    @OnClick({R2.id.play_detail_ad, R2.id.play_ad_close})
    public void onAdClick(View view) {
        int id = view.getId();

        if (id == R.id.play_detail_ad) {
            AdvertisementUtil.onAdClickJump(getActivity(), playDetailAd);

        } else if (id == R.id.play_ad_close) {
            playDetailAdLayout.setVisibility(View.GONE);
            NoticeInfoManager.getInstance().closePlayDetailAd();

        }
    }

    @Override
    public void updatePlayDetailAd(Advertisement advertisement) {
        playDetailAd = advertisement;
        playDetailAdLayout.setVisibility(View.VISIBLE);
        if (0 != advertisement.getHideButton()) {
            playAdClose.setVisibility(View.VISIBLE);
        } else {
            playAdClose.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(advertisement.getAdTip())) {
            playAdTip.setVisibility(View.INVISIBLE);
        } else {
            playAdTip.setVisibility(View.VISIBLE);
            playAdTip.setText(advertisement.getAdTip());
        }
        playAdTitle.setText(advertisement.getTitle());
        Glide.with(this)
                .asBitmap()
                .load(advertisement.getDefaultAdUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (null != resource) {
                            float heightRatio = (float) resource.getHeight()
                                    / resource.getWidth();
                            int adHeight = (int) (playAdImage
                                    .getWidth() * heightRatio);
                            playAdImage.setLayoutParams(
                                    new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            adHeight)
                            );
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide run its normal failure handling on the
                        // target.
                        return false;
                    }
                }).into(playAdImage);
    }

    /**
     * 云视频广告点击事件
     */
    public class CloudAdClickListener implements View.OnClickListener {

        /**
         * Static description of the onClick(View) execution, built once in the static initializer
         * and combined with the live listener and view on each click.
         */
        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("DetailExtentionFragment.java", CloudAdClickListener.class);
            // Declares the signature of a public void onClick(View v) on this listener for the
            // method-execution join point.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.extention.DetailExtentionFragment$CloudAdClickListener", "android.view.View", "v", "", "void"), 881);
        }

        @Override
        public void onClick(View v) {
            // 点击事件交给用户行为切面处理，切面再回调 handleAdClick
            try {
                // The array order listener, view, join point must match the state indexes read in
                // CloudAdClickClosure.run, since the aspect reaches handleAdClick through that
                // closure.
                YsUserActionInterceptor.aspectOf().hookOnClick(new CloudAdClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Anything the aspect throws, checked or not, is thrown on unchanged instead of
                // being wrapped.
                throw rethrow(throwable);
            }
        }

        /**
         * Always fires the stat event and opens the service cloud page with the fragment's
         * activity, device and camera; ad click reporting happens only when the view's tag is a
         * PlaybackAdvertisementInfo, set by getCloudAdSuccess and cleared by getCloudAdFail.
         */
        public static final void handleAdClick(CloudAdClickListener listener, final View v, JoinPoint joinPoint) {
            HikStat.onEvent(18097);
            //广告点击跳转
            if (null != v.getTag() && v.getTag() instanceof PlaybackAdvertisementInfo) {
                PlaybackAdvertisementInfo playbackAdvertisementInfo = (PlaybackAdvertisementInfo) v.getTag();
                if(v.getId() == R.id.overdue_cloud_ad_image) {
                    String picClickUrl = playbackAdvertisementInfo.getPicClickUrl();
                }
                //广告打点
                CommonAdUtil.onAdClick(playbackAdvertisementInfo.getEc());
            }
            RNServiceCloudNavigator.startServiceCloudIndex(activityOf(listener.getOuter()), deviceOf(listener.getOuter()), cameraOf(listener.getOuter()), 8, 2002);
        }

        // 原样抛出切面中的异常
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked Throwable be thrown without declaring it; the
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }

        /**
         * handleAdClick is static and cannot use DetailExtentionFragment.this, so it reaches the
         * fragment through this method on the listener.
         */
        private DetailExtentionFragment getOuter() {
            return DetailExtentionFragment.this;
        }
    }
}
