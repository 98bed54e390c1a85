/*
 * Screen that shows a device's stranger and acquaintance activity in two grids, each list fetched
 * by its own presenter request. Loading starts in initViews at creation and restarts on later
 * resumes and on taps of the load-failure view, which reset loadFailed and firstLoadDone. The
 * first failure shows the failure view and mutes every later callback until the next reload. A
 * success only stores its list, and the second success calls refreshStatusViews to show the grids,
 * hide empty groups or show the empty view.
 */
package com.videogo.cateye.member;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public class CatEyePersonStatusActivity extends BaseActivity<CatEyeStrangersStatusContract.Presenter> implements
        CatEyeStrangersStatusContract.View, View.OnClickListener {

    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public CatEyeStrangersStatusPresenter presenter;
    public TitleBar titleBar;
    public ScrollView scrollView;
    public String deviceId;
    public TextView loadFailView;
    public TextView emptyView;

    public List<DynamicInfo> strangersInfos;
    public List<DynamicInfo> acquaInfos;
    public GridView strangersGrid;
    public GridView acquaGrid;
    public PersonStatusAdapter strangersAdapter;
    public PersonStatusAdapter acquaAdapter;

    public GroupLayout acquaGroup;
    public GroupLayout strangersGroup;

    public int page = 0;
    /**
     * page is only ever set to 0, so each request asks for the first 100 entries of its list.
     */
    public int pageSize = 100;

    public boolean firstResume = true;

    static {
        initStaticParts();
    }

    // Body of onCreate, run through the device info interceptor
    public static final void onCreateBody(CatEyePersonStatusActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // The presenter is attached before the base class's onCreate runs; initData reads it back
        // through getPresenter into the presenter field.
        activity.setPresenter(new CatEyeStrangersStatusPresenter(activity, activity));

        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_cateye_stranger);
        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // Order matters: findViews fills the view fields and initData the presenter field that
        // initTitleBar and initViews dereference. initViews also sends the first requests.
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("CatEyePersonStatusActivity.java", CatEyePersonStatusActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.CatEyePersonStatusActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 54);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.CatEyePersonStatusActivity",
                        "android.view.View", "v", "", "void"), 370);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The body runs only through the closure's run method, so the device info interceptor
            // decides whether and when onCreateBody executes.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new CatEyePersonStatusActivity$OnCreateClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果是第一次加载数据，则会在onCreate中调用，此处跳过，避免重复调用
        if (!firstResume) {
            // Restores the layout a successful load expects before re-requesting;
            // refreshStatusViews later hides whatever turns out empty.
            page = 0;
            loadFailed = false;
            firstLoadDone = false;
            loadFailView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            acquaGroup.setVisibility(View.VISIBLE);
            strangersGroup.setVisibility(View.VISIBLE);
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            // devShare is 1 only when the device is in the local cache and shared; a missing or
            // unshared device gives -1.
            int devShare = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
            // The callbacks below accept the two responses in either order.
            presenter.getStrangersStatusList(pageSize, page, deviceId, 1, devShare);
            presenter.getAcquStatusList(pageSize, page, deviceId, 1, devShare);
        } else {
            firstResume = false;
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.dynamic_detail);
        titleBar.addBackButton(new CatEyePersonStatusActivity$1(this));
    }

    public final void findViews() {
        scrollView = (ScrollView) findViewById(R.id.status_scroll_view);
        loadFailView = (TextView) findViewById(R.id.cateye_loading_fail_layout);
        // Only the load-failure view gets this activity as its click listener.
        loadFailView.setOnClickListener(this);
        titleBar = (TitleBar) findViewById(R.id.cateye_stranger_title_bar);

        emptyView = (TextView) findViewById(R.id.cateye_empty_layout);

        strangersGrid = (GridView) findViewById(R.id.stranger_grid);
        acquaGrid = (GridView) findViewById(R.id.acqua_grid);
        strangersGroup = (GroupLayout) findViewById(R.id.stranger_group);
        acquaGroup = (GroupLayout) findViewById(R.id.acqua_group);
    }

    @Override
    public void getAcquStatusListFail(VideoGoNetSDKException exception) {
        // After a first failure, later callbacks from the same round are ignored, so the failure
        // view is shown once and not overwritten.
        if (loadFailed) {
            return;
        }
        showLoadFailedView();
        loadFailed = true;
    }

    @Override
    public void getAcquStatusListSuccess(List<DynamicInfo> dynamicInfoList) {
        if (loadFailed) {
            return;
        }
        // A null list leaves the previous value in place, so acquaInfos does not become null
        // through this path.
        if (dynamicInfoList != null) {
            acquaInfos = dynamicInfoList;
        }
        // The first of the two successes only stores its list; the second finds firstLoadDone set
        // and refreshes with both. Example: strangers arrive first and set firstLoadDone;
        // acquaintances arrive next and trigger refreshStatusViews.
        if (firstLoadDone) {
            refreshStatusViews();
        }
        firstLoadDone = true;
    }

    @Override
    public void getStrangersStatusListFail(VideoGoNetSDKException exception) {
        if (loadFailed) {
            return;
        }
        showLoadFailedView();
        loadFailed = true;
    }

    @Override
    public void getStrangersStatusListSuccess(List<DynamicInfo> dynamicInfoList) {
        if (loadFailed) {
            return;
        }
        if (dynamicInfoList != null) {
            strangersInfos = dynamicInfoList;
        }
        if (firstLoadDone) {
            refreshStatusViews();
        }
        firstLoadDone = true;
    }

    /**
     * 用于刷新陌生人、熟人界面，只要当前界面一个没加载好，就不会刷新
     */
    public final void refreshStatusViews() {
        // Clears the loading view; all three containers are then shown before the checks below
        // decide which to hide.
        dismissLoadingRetryView();
        scrollView.setVisibility(View.VISIBLE);
        acquaGroup.setVisibility(View.VISIBLE);
        strangersGroup.setVisibility(View.VISIBLE);
        // Each check reads as null or empty. When both lists are null or empty, only the empty
        // view stays, and the method returns before the adapters are updated, so the grids keep
        // their previous data.
        if (strangersInfos != null && strangersInfos.size() == 0 || strangersInfos == null) {
            if (acquaInfos != null && acquaInfos.size() == 0 || acquaInfos == null) {
                emptyView.setVisibility(View.VISIBLE);
                acquaGroup.setVisibility(View.GONE);
                strangersGroup.setVisibility(View.GONE);
                return;
            }
        }
        // Example: 0 strangers and 3 acquaintances hides the stranger group while the acquaintance
        // group stays visible.
        if (strangersInfos == null) {
            strangersGroup.setVisibility(View.GONE);
        }
        if (strangersInfos != null && strangersInfos.size() == 0) {
            strangersGroup.setVisibility(View.GONE);
        }
        if (acquaInfos == null) {
            acquaGroup.setVisibility(View.GONE);
        }
        if (acquaInfos != null && acquaInfos.size() == 0) {
            acquaGroup.setVisibility(View.GONE);
        }

        scrollView.smoothScrollTo(0, 0);

        acquaAdapter.setmStrangersInfo(acquaInfos);
        acquaAdapter.notifyDataSetChanged();
        strangersAdapter.setmStrangersInfo(strangersInfos);
        strangersAdapter.notifyDataSetChanged();
    }

    public final void initData() {
        presenter = (CatEyeStrangersStatusPresenter) getPresenter();
    }

    public final void initViews() {
        // Puts the screen in its loaded layout with failure and empty views hidden before the
        // first round of requests.
        scrollView.setVisibility(View.VISIBLE);
        acquaGroup.setVisibility(View.VISIBLE);
        strangersGroup.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The adapters start with these empty lists; later results reach them through
        // setmStrangersInfo in refreshStatusViews.
        strangersInfos = new ArrayList<>();
        acquaInfos = new ArrayList<>();
        strangersAdapter = new PersonStatusAdapter(this, strangersInfos, deviceId, true);
        acquaAdapter = new PersonStatusAdapter(this, acquaInfos, deviceId, false);
        strangersGrid.setAdapter(strangersAdapter);
        acquaGrid.setAdapter(acquaAdapter);

        // Starts the first round of both requests while loadFailed and firstLoadDone still hold
        // their false initial values.
        showLoadingView();
        page = 0;
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        int devShare = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
        presenter.getStrangersStatusList(pageSize, page, deviceId, 1, devShare);
        presenter.getAcquStatusList(pageSize, page, deviceId, 1, devShare);

    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new CatEyePersonStatusActivity$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onClick, run through the user action interceptor
    public static final void onRetryClick(CatEyePersonStatusActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.cateye_loading_fail_layout) {
            activity.showLoadingView();
            // Clearing loadFailed lets the new responses through. firstLoadDone is reset as well
            // so that the first new response does not refresh against a stale copy of the other
            // list.
            activity.loadFailed = false;
            activity.firstLoadDone = false; //重新load的时候要设置为false
            activity.loadFailView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            DeviceInfo deviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
            int devShare = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
            activity.presenter.getStrangersStatusList(activity.pageSize, activity.page, activity.deviceId, 1, devShare);
            activity.presenter.getAcquStatusList(activity.pageSize, activity.page, activity.deviceId, 1, devShare);
        }
    }

    /**
     * Set by the first failure in a round of requests and checked at the start of every callback;
     * only onResume and onRetryClick clear it.
     */
    public boolean loadFailed = false;
    public boolean firstLoadDone = false; //因为所有熟人、陌生人数据都是异步获取，所以此处加个变量来控制

    public final void showLoadFailedView() {
        // Hides the loading view and every content container, so only the failure view remains,
        // and a tap on it triggers onRetryClick.
        dismissLoadingRetryView();
        loadFailView.setVisibility(View.VISIBLE);
        acquaGroup.setVisibility(View.GONE);
        strangersGroup.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Always throws. T is inferred as unchecked at the call site, so checked exceptions escape
        // onCreate and onClick undeclared.
        throw (T) throwable;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
