/*
 * Shows acquaintance detection entries for one device: a top view of entries fetched remotely, the
 * selected entry's names, and a DetectionRecordFragment per member in the container. onCreate and
 * onClick pass through interceptors that call back into onCreateImpl and onClickImpl. onCreateImpl
 * reads the start index and device id from the intent, and initData then fetches the first batch.
 * Selecting an entry swaps member fragments and pages in more entries near the end of what is
 * loaded. A failed load hides the content and shows a retry view that reruns initData, and either
 * of two EventBus events closes the screen.
 */
package com.videogo.cateye.member;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.cateye.callrecord.DetectionRecordFragment;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AcquaDetectActivity extends BaseActivity implements StrangerTopView.StrangerMenuClick, View.OnClickListener {
    /**
     * Static parts built once in ajc$preClinit; makeJP joins them with the receiver and argument
     * on each call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public TitleBar titleBar;
    public StrangerTopView topView;
    public FrameLayout container;
    public TextView loadFailView;
    public RelativeLayout whoLayout;
    public StrangerTitleAdapter adapter;
    /**
     * statusPos is the selected index into mDynamicInfoList; dataLimit is how many entries have
     * been requested and is also the offset of the next page; lastPos is the index whose member
     * fragment was last shown; pageSize is the page length.
     */
    public int statusPos, dataLimit, lastPos, pageSize = 20;
    public List<DynamicInfo> mDynamicInfoList;
    public TextView whoText;
    public ImageView editNameImg;
    public TextView networkWhoText;
    public String deviceId;
    /**
     * Fragments keyed by member id, so returning to a member shows its existing fragment instead
     * of adding a new one.
     */
    public HashMap<String, DetectionRecordFragment> mFragmentMap = new HashMap<>();
    /**
     * True while a loadMoreDynamic request is in flight, so OnStrangerMenuClick starts no second
     * page request.
     */
    private boolean isLoadingMore;

    static {
        // The join point static parts must exist before onCreate or onClick builds a join point
        // from them.
        ajc$preClinit();
    }

    // Join points for the intercepted onCreate and onClick.
    public static void ajc$preClinit() {
        Factory factory = new Factory("AcquaDetectActivity.java", AcquaDetectActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.AcquaDetectActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 69);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.AcquaDetectActivity",
                "android.view.View", "v", "", "void"), 116);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The real work runs in onCreateImpl through the device info interceptor.
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new AcquaDetectActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes the original throwable on unchanged, checked or not.
            throw rethrow$(throwable);
        }
    }

    /**
     * Static so the closure can call it. Order matters: statusPos and deviceId must be read before
     * initViews and initData use them, and findViews must run after setContentView and before
     * anything touches the view fields.
     */
    public static final void onCreateImpl(AcquaDetectActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_stranger_detect);
        // Defaults to index 0 when the intent carries no position.
        activity.statusPos = activity.getIntent().getIntExtra("com.videogo.EXTRA_STATUS_POS", 0);
        // Null if the extra is missing; the value is passed on unchecked to the adapter and
        // repository calls.
        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        activity.findViews();
        activity.initTitleBar();
        activity.initViews();
        activity.initData();
        // The isRegistered check keeps EventBus from being asked to register the same instance
        // twice, which it rejects with an exception.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Either event closes this screen; both are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event) {
        finish();
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.stranger_detect_title);
        topView = (StrangerTopView) findViewById(R.id.stranger_detect_topview);
        container = (FrameLayout) findViewById(R.id.strange_container);
        loadFailView = (TextView) findViewById(R.id.stranger_loading_fail_layout);
        // The fail view, edit icon and who layout all send clicks to onClick; whoText's listener
        // is set later in initData, depending on sharing.
        loadFailView.setOnClickListener(this);
        whoText = (TextView) findViewById(R.id.stranger_who);
        // Adds the underline flag to the paint's existing flags instead of replacing them.
        whoText.getPaint().setFlags(whoText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        editNameImg = (ImageView) findViewById(R.id.edit_name_img);
        editNameImg.setOnClickListener(this);
        whoLayout = (RelativeLayout) findViewById(R.id.who_layout);
        whoLayout.setOnClickListener(this);
        networkWhoText = (TextView) findViewById(R.id.network_who);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.dynamic_detail);
        // The back button gets its own listener, which goes through the user action interceptor
        // and ends in onBackPressed.
        titleBar.addBackButton(new AcquaDetectActivity$1(this));
    }

    public final void initViews() {
        // The retry view starts hidden and appears only after a failed load or when a selection
        // finds the list empty.
        loadFailView.setVisibility(View.GONE);
        adapter = new StrangerTitleAdapter(this, deviceId);
        topView.setAdapter(adapter);
        // Selections in the top view arrive in OnStrangerMenuClick.
        topView.setStrangerMenuClick(this);
    }

    public final void initData() {
        showLoadingView();
        // Requests whole pages covering statusPos plus one extra page: for statusPos 45, 45 / 20 =
        // 2, so dataLimit = (2 + 2) * 20 = 80; for statusPos 0 it is 40.
        dataLimit = (statusPos / pageSize + 2) * pageSize;
        DeviceInfo device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // 1 for a device marked shared, -1 otherwise, including when no local device record
        // exists; the same value is sent with the request.
        int isShared = (device != null && device.isShare()) ? 1 : -1;
        // Taps on the name reach onClick only when the device is not marked shared.
        if (isShared != 1) {
            whoText.setOnClickListener(AcquaDetectActivity.this);
        } else {
            whoText.setOnClickListener(null);
        }

        // Fetches the first dataLimit entries, starting at offset 0.
        CateyeRepository.getAcquaintancesDynamic(dataLimit, 0, deviceId, 1, isShared).asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // On failure all content views are hidden and the retry view is shown; tapping it
                // calls initData again.
                super.onError(e);
                dismissLoadingRetryView();
                topView.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                networkWhoText.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(List<DynamicInfo> dynamicInfos, From from) {
                // A null result changes no content view; only the loading view is dismissed.
                if (dynamicInfos != null) {
                    // The returned list itself is kept, and loadMoreDynamic later calls addAll on
                    // it.
                    mDynamicInfoList = dynamicInfos;
                    adapter.setData(mDynamicInfoList);
                    adapter.notifyDataSetChanged();
                    topView.setSelection(statusPos);
                    topView.setVisibility(View.VISIBLE);
                    whoLayout.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    loadFailView.setVisibility(View.GONE);
                }
                dismissLoadingRetryView();
            }
        });
    }

    /**
     * Fetches one page of pageSize entries at offset dataLimit and appends it. dataLimit grows
     * only on a non-null result, so a failed page is asked for again at the same offset.
     */
    public final void loadMoreDynamic() {
        isLoadingMore = true;
        DeviceInfo device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int isShared = (device != null && device.isShare()) ? 1 : -1;

        CateyeRepository.getAcquaintancesDynamic(pageSize, dataLimit, deviceId, 1, isShared).asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // Clearing the flag on failure lets a later selection try again; the retry view
                // shown here reloads from scratch through initData.
                isLoadingMore = false;
                topView.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                networkWhoText.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(List<DynamicInfo> dynamicInfos, From from) {
                isLoadingMore = false;
                if (dynamicInfos != null) {
                    mDynamicInfoList.addAll(dynamicInfos);
                    adapter.setData(mDynamicInfoList);
                    adapter.notifyDataSetChanged();
                    // Grows by pageSize even if fewer entries arrive: 40 becomes 60 whether the
                    // page held 20 entries or 5.
                    dataLimit += pageSize;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The real work runs in onClickImpl through the user action interceptor.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new AcquaDetectActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static so the closure can call it.
     */
    public static final void onClickImpl(AcquaDetectActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        // Any of the three name views opens the member info screen for the selected entry, when
        // that entry has member data.
        if (id == R.id.stranger_who || id == R.id.edit_name_img || id == R.id.who_layout) {
            // The event is recorded before any checks, so it counts taps that open nothing.
            HikStat.onEvent(15089);
            if (activity.mDynamicInfoList != null && activity.mDynamicInfoList.size() > 0) {
                // Uses statusPos, the last selected index, not anything about the tapped view.
                DynamicInfo info = activity.mDynamicInfoList.get(activity.statusPos);
                if (info != null && info.getMemberData() != null) {
                    DeviceInfo device = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
                    // For a shared DH1 device the tap does nothing; other models open the info
                    // screen even when shared.
                    if (device != null && device.getEnumModel() == DeviceModel.DH1) {
                        if (device.isShare()) {
                            return;
                        }
                    }
                    RNDeviceCatEyeNavigator.startRnFriendInfo(activity, activity.deviceId, 1, info.getMemberData().getMemberId());
                }
            }
        } else if (id == R.id.stranger_loading_fail_layout) {
            // The retry view reloads the first batch from scratch.
            activity.initData();
        }
    }

    @Override
    public void OnStrangerMenuClick(int pos) {
        if (mDynamicInfoList != null && mDynamicInfoList.size() > 0) {
            statusPos = pos;
            // Pages in more when the selection comes within 2 of dataLimit: with dataLimit 40, pos
            // 38 starts a load (38 > 37) and pos 37 does not.
            if (statusPos > dataLimit - 3 && !isLoadingMore) {
                loadMoreDynamic();
            }
            DeviceInfo info = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            int isShared = (info != null && info.isShare()) ? 1 : -1;
            // pos must be a valid index into mDynamicInfoList.
            DynamicInfo currentInfo = mDynamicInfoList.get(pos);
            if (currentInfo != null) {
                // The network nickname line shows only for an entry with a nonzero total count and
                // a nickname.
                if (currentInfo.getTotalCount() != 0 && currentInfo.getInternetNickname() != null) {
                    networkWhoText.setText(getString(R.string.network_name_hint, currentInfo.getTotalCount(), currentInfo.getInternetNickname()));
                    networkWhoText.setVisibility(View.VISIBLE);
                } else {
                    networkWhoText.setVisibility(View.GONE);
                }

                // whoText keeps its earlier text when the entry has no member data. The edit icon
                // shows only for an entry with member data on a device not marked shared.
                if (currentInfo.getMemberData() != null) {
                    whoText.setText(currentInfo.getMemberData().getNickName());
                    if (isShared != 1) {
                        editNameImg.setVisibility(View.VISIBLE);
                    } else {
                        editNameImg.setVisibility(View.GONE);
                    }
                } else {
                    editNameImg.setVisibility(View.GONE);
                }
                // Entries without a member id leave the container unchanged.
                if (currentInfo.getMemberData() != null && !TextUtils.isEmpty(currentInfo.getMemberData().getMemberId())) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    DetectionRecordFragment fragment = mFragmentMap.get(currentInfo.getMemberData().getMemberId());
                    // A stored fragment that is still added is shown, and every other stored
                    // fragment hidden, in one transaction.
                    if (fragment != null && fragment.isAdded()) {
                        for (String id : mFragmentMap.keySet()) {
                            DetectionRecordFragment temp = mFragmentMap.get(id);
                            if (TextUtils.equals(id, currentInfo.getMemberData().getMemberId())) {
                                ft.show(temp);
                            } else {
                                ft.hide(temp);
                            }
                        }
                        ft.commit();
                    } else {
                        // Otherwise only the fragment for the entry at lastPos is hidden. A new
                        // fragment, tagged with the member id, is added and replaces any stale map
                        // entry for that member.
                        DynamicInfo lastInfo = mDynamicInfoList.get(lastPos);
                        if (lastInfo != null && lastInfo.getMemberData() != null && !TextUtils.isEmpty(lastInfo.getMemberData().getMemberId())) {
                            fragment = mFragmentMap.get(lastInfo.getMemberData().getMemberId());
                            if (fragment != null && fragment.isAdded()) {
                                ft.hide(fragment);
                            }
                        }
                        fragment = new DetectionRecordFragment();
                        Bundle bundle = new Bundle();
                        // The fragment gets the entry's sub-serial as detector id, channel 1, the
                        // member id and this activity's simple name.
                        bundle.putString("com.videogo.EXTRA_DETECTOR_ID", currentInfo.getSubSerial());
                        bundle.putInt("com.videogo.EXTRA_CHANNEL_NO", 1);
                        bundle.putString("com.videogo.EXTRA_CAT_EYE_USER_ID", currentInfo.getMemberData().getMemberId());
                        bundle.putString("com.videogo.EXTRA_FROM_ACTIVITY", AcquaDetectActivity.class.getSimpleName());
                        fragment.setArguments(bundle);
                        ft.add(R.id.strange_container, fragment, currentInfo.getMemberData().getMemberId()).commit();
                        mFragmentMap.put(currentInfo.getMemberData().getMemberId(), fragment);
                    }
                    // lastPos moves only for an entry with a member id, so other entries leave
                    // the earlier fragment as the one to hide next time.
                    lastPos = pos;
                }
            }
        } else {
            // An empty or unloaded list shows the same failure state as a failed request.
            dismissLoadingRetryView();
            topView.setVisibility(View.GONE);
            whoLayout.setVisibility(View.GONE);
            networkWhoText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared to return RuntimeException so callers can write throw rethrow$(t) and the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateImpl reach BaseActivity.onCreate, which super cannot do from a
     * static method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
