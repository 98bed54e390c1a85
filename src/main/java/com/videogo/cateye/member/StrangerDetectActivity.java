/*
 * Screen that lists the stranger entries seen by one device, shows the detection records of the
 * selected member, and opens React Native screens to name a stranger or view a known one.
 * applyOnCreate reads the start position and device id from the intent, wires the views, and loads
 * enough entries from offset 0 to cover that position. loadMore then appends pages of pageStep as
 * the selection nears the end. Strip selections arrive through OnStrangerMenuClick, which updates
 * the name row and shows one DetectionRecordFragment per member id inside strange_container.
 * onCreate and onClick run through interceptor closures, and either EventBus event closes the
 * screen.
 */
package com.videogo.cateye.member;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrangerDetectActivity extends BaseActivity implements StrangerTopView.StrangerMenuClick, View.OnClickListener
{
    public static final String FACETOKEN = "faceToken";
    public static final String IMGFACETOKENS = "imgFaceTokens";
    public static final String MEMBERIMGS = "memberImgs";
    public static final String MEMBERID = "memberId";

    public static final String FROM_WHO_AMI = "from_who_ami";

    /**
     * Built once by ajc$preClinit in the static initializer; onCreate and onClick create their
     * join points from these.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public String deviceId;
    public TextView strangerWho;
    public TextView networkWho;
    public ImageView editNameImg;
    public StrangerTopView topView;
    public RelativeLayout whoLayout;

    public FrameLayout strangerContainer;
    /**
     * Index into mDynamicInfoList of the selected entry. It starts from the EXTRA_STATUS_POS
     * intent extra (0 when absent), is replaced on each strip selection, and picks the entry the
     * name-row actions use.
     */
    public int statusPos;

    public TitleBar titleBar;

    public StrangerTitleAdapter titleAdapter;
    public TextView loadingFailView;

    /**
     * pageSize and pageOffset size and place the face-record query made by
     * StrangerDetectActivity$2; the stranger list paging uses pageStep and loadCount instead.
     */
    public int pageSize = 5;
    public int pageOffset = 0;
    public int pageStep = 20; //offset一次跨越的步长
    /**
     * loadCount is also the offset of the next page loadMore requests, and it sets the position
     * that triggers that request.
     */
    public int loadCount = 0; //已加载的数量，累加
    /**
     * Null until the first page arrives; initData replaces it and loadMore appends to it, so
     * positions already shown keep their entries.
     */
    public List<DynamicInfo> mDynamicInfoList;

    /**
     * Bitmap builder created in applyOnCreate; StrangerDetectActivity$2 applies decrypt options to
     * it for each face image.
     */
    public RequestBuilder<Bitmap> mGlide;

    /**
     * Fragments keyed by member id, which is also the fragment tag; a member's fragment is added
     * once and afterwards only shown or hidden.
     */
    public HashMap<String, DetectionRecordFragment> mFragmentMap = new HashMap<>();
    /**
     * Position of the last selected entry that had a member id; starts at 0 and is used to hide
     * that entry's fragment when a new one is added.
     */
    public int lastSelectedPos;

    static {
        ajc$preClinit();
    }

    /**
     * These static accessors let the listener and runnable classes reach the fields; the setters
     * return the value they store.
     */
    public static int getPageSize(StrangerDetectActivity activity) {
        return activity.pageSize;
    }

    public static int getPageOffset(StrangerDetectActivity activity) {
        return activity.pageOffset;
    }

    public static TextView getLoadingFailView(StrangerDetectActivity activity) {
        return activity.loadingFailView;
    }

    public static TextView getNetworkWho(StrangerDetectActivity activity) {
        return activity.networkWho;
    }

    public static int getLoadCount(StrangerDetectActivity activity) {
        return activity.loadCount;
    }

    public static int getPageStep(StrangerDetectActivity activity) {
        return activity.pageStep;
    }

    public static String getDeviceId(StrangerDetectActivity activity) {
        return activity.deviceId;
    }

    public static RequestBuilder getGlide(StrangerDetectActivity activity) {
        return activity.mGlide;
    }

    public static List getDynamicInfoList(StrangerDetectActivity activity) {
        return activity.mDynamicInfoList;
    }

    public static StrangerTitleAdapter getTitleAdapter(StrangerDetectActivity activity) {
        return activity.titleAdapter;
    }

    public static int getStatusPos(StrangerDetectActivity activity) {
        return activity.statusPos;
    }

    public static StrangerTopView getTopView(StrangerDetectActivity activity) {
        return activity.topView;
    }

    public static RelativeLayout getWhoLayout(StrangerDetectActivity activity) {
        return activity.whoLayout;
    }

    public static FrameLayout getStrangerContainer(StrangerDetectActivity activity) {
        return activity.strangerContainer;
    }

    public static int setLoadCount(StrangerDetectActivity activity, int loadCount) {
        activity.loadCount = loadCount;
        return loadCount;
    }

    public static List setDynamicInfoList(StrangerDetectActivity activity, List dynamicInfoList) {
        activity.mDynamicInfoList = dynamicInfoList;
        return dynamicInfoList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The setup itself lives in applyOnCreate: a closure over this, the bundle and the join
        // point goes to YsDeviceInfoInterceptor, and setup happens when the interceptor runs the
        // closure; rethrow$ passes any exception out unchanged.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new StrangerDetectActivity$AjcClosure1(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void applyOnCreate(StrangerDetectActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super$onCreate is needed because a static method cannot call super.onCreate directly; it
        // must come before setContentView.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_stranger_detect);
        activity.statusPos = activity.getIntent().getIntExtra("com.videogo.EXTRA_STATUS_POS", 0);
        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        activity.mGlide = Glide.with(activity).asBitmap();
        // findViews must run first, because setupTitleBar, initViews and initData all dereference
        // the view fields it fills.
        activity.findViews();
        activity.setupTitleBar();
        activity.initViews();
        activity.initData();
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    @Override
    public void onDestroy()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Either event closes the screen; both are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent event)
    {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event)
    {
        this.finish();
    }

    public final void initViews()
    {
        loadingFailView.setVisibility(View.GONE);
        // The adapter gets the device id, and the strip reports selections back through
        // OnStrangerMenuClick.
        titleAdapter = new StrangerTitleAdapter(this, deviceId);
        topView.setAdapter(titleAdapter);
        topView.setStrangerMenuClick(this);
    }

    public final void initData()
    {
        showLoadingView();
        // Asks for every entry up to the page holding statusPos plus one more page. Example with
        // pageStep 20: statusPos 0 gives (0/20+2)*20 = 40, and statusPos 45 gives (2+2)*20 = 80,
        // so at least 20 entries after the selection are requested.
        loadCount = (statusPos / pageStep + 2) * pageStep;
        DeviceInfo info = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // 1 marks a device shared with this user; -1 covers unshared devices and a missing local
        // record, and the same rule repeats in the other methods.
        int shareFlag = (info != null && info.isShare()) ? 1 : -1;
        // Click listeners are attached here rather than in findViews, so a retry attaches them
        // again, replacing the earlier ones.
        strangerWho.setOnClickListener(this);
        whoLayout.setOnClickListener(this);
        CateyeRepository.getStrangersDynamic(loadCount, 0, deviceId, 1, shareFlag).asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e)
            {
                // A failed first load hides all content and shows the fail view, whose click
                // reruns initData.
                super.onError(e);
                dismissLoadingRetryView();
                topView.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                networkWho.setVisibility(View.GONE);
                strangerContainer.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResult(List<DynamicInfo> t, From from)
            {
                // A null list leaves the views as they were and only removes the loading view.
                if (null != t) {
                    mDynamicInfoList = t;
                    for (DynamicInfo detectionRecordInfo : t) {
                        LogUtil.d("StrangerDetectActivity", "NAME: " + detectionRecordInfo.getPicUrl());
                    }
                    titleAdapter.setData(mDynamicInfoList);
                    titleAdapter.notifyDataSetChanged();
                    // Restores the intent's position in the strip once its entry is in the
                    // adapter.
                    topView.setSelection(statusPos);
                    topView.setVisibility(View.VISIBLE);
                    whoLayout.setVisibility(View.VISIBLE);
                    strangerContainer.setVisibility(View.VISIBLE);
                    loadingFailView.setVisibility(View.GONE);
                }
                dismissLoadingRetryView();
            }
        });
    }

    @Override
    public void OnStrangerMenuClick(int pos)
    {
        // shareFlag drives the name row: on a shared device the edit icon is hidden and unnamed
        // entries show not_marked.
        DeviceInfo info = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int shareFlag = (info != null && info.isShare()) ? 1 : -1;
        if (mDynamicInfoList != null  && mDynamicInfoList.size() > 0)
        {
            statusPos = pos;
            // Triggers a load when the selection is within the last two loaded positions. Example:
            // with loadCount 40, positions 38 and 39 call loadMore, which requests 20 entries from
            // offset 40.
            if (statusPos > loadCount - 3)
            {
                loadMore();
            }
            DynamicInfo selectedInfo = mDynamicInfoList.get(pos);
            if (selectedInfo != null)
            {
                // The nickname line appears only with a nonzero total count and a non-null
                // nickname.
                if (selectedInfo.getTotalCount() != 0 && null != selectedInfo.getInternetNickname()) {
                    networkWho.setText(getString(R.string.network_name_hint, selectedInfo.getTotalCount(), selectedInfo.getInternetNickname()));
                    networkWho.setVisibility(View.VISIBLE);
                } else {
                    networkWho.setVisibility(View.GONE);
                }
                // No member data counts as unnamed, as the name row's click takes it.
                if (null != selectedInfo.getMemberData() && !TextUtils.isEmpty(selectedInfo.getMemberData().getNickName())) {
                    strangerWho.setText(selectedInfo.getMemberData().getNickName());
                    if (shareFlag != 1) editNameImg.setVisibility(View.VISIBLE);
                    else editNameImg.setVisibility(View.GONE);
                } else {
                    editNameImg.setVisibility(View.GONE);
                    if (shareFlag != 1) strangerWho.setText(R.string.who_is_this);
                    else strangerWho.setText(R.string.not_marked);
                }
                // Without a member id there is no fragment to show: the records shown for an
                // earlier member are hidden, and lastSelectedPos stays unchanged.
                if (null == selectedInfo.getMemberData() || TextUtils.isEmpty(selectedInfo.getMemberData().getMemberId())) {
                    FragmentTransaction hideTransaction = getSupportFragmentManager().beginTransaction();
                    for (DetectionRecordFragment detectFragment : mFragmentMap.values()) {
                        hideTransaction.hide(detectFragment);
                    }
                    hideTransaction.commit();
                    return;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                DetectionRecordFragment cameraDetectFragment = mFragmentMap.get(selectedInfo.getMemberData().getMemberId());
                // A fragment that is in the map but not yet added takes the else branch and is
                // replaced there by a new one.
                if (null != cameraDetectFragment && cameraDetectFragment.isAdded())
                {

                    // 只显示当前成员的记录，隐藏其他已添加的记录
                    Set<String> keys = mFragmentMap.keySet();
                    for (String memberId : keys)
                    {
                        DetectionRecordFragment detectFragment = mFragmentMap.get(memberId);
                        if (TextUtils.equals(memberId, selectedInfo.getMemberData().getMemberId()))
                        {
                            transaction.show(detectFragment);
                        }
                        else
                        {
                            transaction.hide(detectFragment);
                        }
                    }
                    transaction.commit();
                } else {
                    // Hides the previous selection's fragment, if that entry has a member id and
                    // its fragment is added, before the new fragment is added on top.
                    DynamicInfo lastSelectedInfo = mDynamicInfoList.get(lastSelectedPos);
                    if (null != lastSelectedInfo && null != lastSelectedInfo.getMemberData() && !TextUtils.isEmpty(lastSelectedInfo.getMemberData().getMemberId())) {
                        DetectionRecordFragment lastFragment = mFragmentMap.get(lastSelectedInfo.getMemberData().getMemberId());
                        if (null != lastFragment && lastFragment.isAdded()) {
                            transaction.hide(lastFragment);
                        }
                    }
                    cameraDetectFragment = new DetectionRecordFragment();
                    Bundle bundle = new Bundle();
                    // The arguments pass the entry's sub serial under the detector key, channel 1
                    // and the member id, and name this activity as the caller.
                    bundle.putString("com.videogo.EXTRA_DETECTOR_ID", selectedInfo.getSubSerial());
                    bundle.putInt("com.videogo.EXTRA_CHANNEL_NO", 1);
                    bundle.putString("com.videogo.EXTRA_CAT_EYE_USER_ID", selectedInfo.getMemberData().getMemberId());
                    bundle.putString("com.videogo.EXTRA_FROM_ACTIVITY", StrangerDetectActivity.class.getSimpleName());
                    cameraDetectFragment.setArguments(bundle);
                    mFragmentMap.put(selectedInfo.getMemberData().getMemberId(), cameraDetectFragment);
                    transaction.add(R.id.strange_container, cameraDetectFragment, selectedInfo.getMemberData().getMemberId()).commit();
                }

                // Reached only when a member's fragment is shown, because entries without a member
                // id returned earlier.
                lastSelectedPos = pos;
            }
        }
        else
        {
            // An empty or missing list shows the fail view, the same as a failed first load.
            dismissLoadingRetryView();
            topView.setVisibility(View.GONE);
            whoLayout.setVisibility(View.GONE);
            networkWho.setVisibility(View.GONE);
            strangerContainer.setVisibility(View.GONE);
            loadingFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests pageStep entries from offset loadCount and, on success, appends them and moves
     * loadCount one page on. Example: loadCount 40 asks for 20 entries from offset 40 and leaves
     * loadCount at 60.
     */
    public final void loadMore()
    {
        DeviceInfo info = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int shareFlag = (info != null && info.isShare()) ? 1 : -1;
        final int offset = loadCount;
        CateyeRepository.getStrangersDynamic(pageStep, offset, deviceId, 1, shareFlag).asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<DynamicInfo> t, From from) {
                // A selection made before the first page arrived asked for the same offset again;
                // only the first page for an offset is appended.
                if (t != null && offset == loadCount) {
                    mDynamicInfoList.addAll(t);
                    titleAdapter.setData(mDynamicInfoList);
                    titleAdapter.notifyDataSetChanged();
                    loadCount += pageStep;
                }
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // Unlike the first load's failure, this does not remove the loading view; it hides
                // the content and shows the fail view, whose click reloads from offset 0.
                topView.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                networkWho.setVisibility(View.GONE);
                strangerContainer.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void findViews()
    {
        titleBar = findViewById(R.id.stranger_detect_title);
        topView = findViewById(R.id.stranger_detect_topview);
        strangerContainer = findViewById(R.id.strange_container);
        loadingFailView = findViewById(R.id.stranger_loading_fail_layout);
        // Tapping the fail view reruns initData through applyOnClick.
        loadingFailView.setOnClickListener(this);
        strangerWho = findViewById(R.id.stranger_who);
        //下划线
        strangerWho.getPaint().setFlags(strangerWho.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        editNameImg = findViewById(R.id.edit_name_img);
        whoLayout = findViewById(R.id.who_layout);
        networkWho = findViewById(R.id.network_who);
    }

    public final void setupTitleBar()
    {
        titleBar.setTitle(R.string.string_strangers_dynamic);
        // StrangerDetectActivity$1 routes the back click through the user-action interceptor
        // before calling onBackPressed.
        titleBar.addBackButton(new StrangerDetectActivity$1(this));
    }

    /**
     * 调用rn 显示好友信息
     */
    public void gotoRnFriend() {
        // Reads the entry at statusPos; mDynamicInfoList must be non-null, which applyOnClick
        // checks before it calls this.
        DynamicInfo info = mDynamicInfoList.get(statusPos);
        if (info == null || info.getMemberData() == null) return;
        RNDeviceCatEyeNavigator.startRnFriendInfo(this, this.deviceId, 1, info.getMemberData().getMemberId());
    }

    public void gotoRNWhoAmI() {
        // The waiting dialog shown here is dismissed by StrangerDetectActivity$2$1 after the
        // background job, on success or failure.
        if (mDynamicInfoList == null  || mDynamicInfoList.size() <= 0) return;
        DynamicInfo info = mDynamicInfoList.get(statusPos);
        if (info == null || info.getMemberData() == null) return;
        String memberId = info.getMemberData().getMemberId();
        String faceToken = info.getFaceToken();
        showWaitingDialog("");
        DeviceInfo device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int shareFlag = (device != null && device.isShare()) ? 1 : -1;
        // Image loading blocks, so it runs on the long-running thread pool.
        ThreadManager.getLongPool().execute(new StrangerDetectActivity$2(this, info, shareFlag, faceToken, memberId));
    }

    @Override
    public void onClick(View v) {
        // Same closure pattern as onCreate: click handling runs in applyOnClick when
        // YsUserActionInterceptor runs the closure.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new StrangerDetectActivity$AjcClosure3(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void applyOnClick(StrangerDetectActivity activity, View v, JoinPoint joinPoint) {
        // The edit icon, the name row and the name text share one action, and the fail view
        // retries loading.
        int id = v.getId();
        if (id == R.id.edit_name_img || id == R.id.who_layout || id == R.id.stranger_who) {
            HikStat.onEvent(15086);
            // Before the list has loaded there is no entry to open.
            if (activity.mDynamicInfoList == null) {
                return;
            }
            DynamicInfo selected = activity.mDynamicInfoList.get(activity.statusPos);
            // No member data, or a null or empty nickname, opens the who-am-I flow (the strip shows
            // such an entry unnamed); otherwise friend info opens.
            if (selected.getMemberData() == null || TextUtils.isEmpty(selected.getMemberData().getNickName())) {
                DeviceInfo info = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
                // On a shared DH1 device, a tap on an unnamed entry does nothing.
                if (info != null && info.getEnumModel() == DeviceModel.DH1 && info.isShare()) {
                    return;
                }
                // Resets the label before the who-am-I flow starts.
                activity.strangerWho.setText(R.string.who_is_this);
                activity.gotoRNWhoAmI();
                return;
            }
            DeviceInfo device = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
            // Named entries open friend info unless the device is a shared DH1; a missing local
            // record counts as not shared.
            if (device == null || device.getEnumModel() != DeviceModel.DH1 || !device.isShare()) {
                activity.gotoRnFriend();
            }
        } else if (id == R.id.stranger_loading_fail_layout) {
            // A retry reruns the whole first load, showing the loading view and fetching a fresh
            // list from offset 0.
            activity.initData();
        }
    }

    /**
     * Runs from the static initializer, so both join-point static parts exist before any instance
     * is created.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("StrangerDetectActivity.java", StrangerDetectActivity.class);
        onCreateStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.StrangerDetectActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.StrangerDetectActivity", "android.view.View", "v", "", "void"), 143);
    }

    /**
     * Throws any Throwable unchanged; T is erased, so checked exceptions pass out without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static applyOnCreate a way to reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
