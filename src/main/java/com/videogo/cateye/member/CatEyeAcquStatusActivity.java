/*
 * Screen that lists acquaintance activity for one device. onCreate goes through the device info
 * interceptor to onCreateBody, which attaches a presenter, inflates the layout, reads the device
 * ID from the intent and wires views and title bar. Later resumes and taps on the load-failure
 * view ask the presenter for the first page of acquaintance status, passing whether the device is
 * shared. The presenter reports back through getAcquStatusListSuccess and getAcquStatusListFail.
 */
package com.videogo.cateye.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CatEyeAcquStatusActivity extends BaseActivity<CatEyeAcquStatusContract.Presenter> implements
        CatEyeAcquStatusContract.View, View.OnClickListener {

    /**
     * Built once in initStaticParts, so each onCreate or onClick call only adds this instance and
     * its argument to form a join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public CatEyeAcquStatusPresenter presenter;
    public TitleBar titleBar;
    public String deviceId;
    public TextView loadingFailLayout;


    public List<DynamicInfo> mDynamicInfoList;
    /**
     * page is only ever set to 0 here, so each request asks for the first 20 entries.
     */
    public int page = 0;
    public int pageSize = 20;

    /**
     * Lets onResume tell the resume that follows onCreate apart from later returns to the screen.
     */
    public boolean firstResume = true;

    static {
        initStaticParts();
    }

    // Body of onCreate, run through the device info interceptor
    public static final void onCreateBody(CatEyeAcquStatusActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // The presenter is attached before the base class's onCreate runs, and initData later
        // reads it back through getPresenter.
        activity.setPresenter(new CatEyeAcquStatusPresenter(activity, activity));

        // A static method cannot call super.onCreate, so the private superOnCreate helper makes
        // that call.
        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_cateye_stranger);
        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // findViews fills titleBar, which initTitleBar dereferences, so this order must stay.
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("CatEyeAcquStatusActivity.java", CatEyeAcquStatusActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.CatEyeAcquStatusActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 41);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.CatEyeAcquStatusActivity",
                        "android.view.View", "v", "", "void"), 182);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The body is reached only through the closure's run method, so the device info
            // interceptor decides whether and when onCreateBody executes.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new CatEyeAcquStatusActivity$OnCreateClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void findViews() {
        loadingFailLayout = (TextView) findViewById(R.id.cateye_loading_fail_layout);
        // Only the load-failure view gets this activity as its click listener.
        loadingFailLayout.setOnClickListener(this);
        titleBar = (TitleBar) findViewById(R.id.cateye_stranger_title_bar);

        TextView emptyView = (TextView) findViewById(R.id.cateye_empty_layout);
    }


    @Override
    public void onResume() {
        super.onResume();
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // devShare is 1 only when the device is in the local cache and shared; an unknown deviceId
        // or an unshared device gives -1.
        int devShare = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;

        // The first resume only clears the flag; each later resume restarts from page 0 and
        // requests the list again.
        if (!firstResume) {
            page = 0;
            presenter.getAcquStatusList(pageSize, page, deviceId, 1, devShare);
        } else {
            firstResume = false;
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.string_acqua_dynamic);
        titleBar.addBackButton(new CatEyeAcquStatusActivity$1(this));
    }

    public final void initData() {
        // Narrows the presenter stored by setPresenter in onCreateBody back to the concrete type,
        // so it must run after that call.
        presenter = (CatEyeAcquStatusPresenter) getPresenter();
    }

    public final void initViews() {
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new CatEyeAcquStatusActivity$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onClick, run through the user action interceptor
    public static final void onRetryClick(CatEyeAcquStatusActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.cateye_loading_fail_layout) {
            // Shows the loading state, then re-requests the current page with the same
            // shared-device rule as onResume.
            activity.showLoadingView();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
            int devShare = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
            activity.presenter.getAcquStatusList(activity.pageSize, activity.page, activity.deviceId, 1, devShare);
        }
    }

    @Override
    public void getAcquStatusListSuccess(List<DynamicInfo> dynamicInfoList) {

    }

    @Override
    public void getAcquStatusListFail(VideoGoNetSDKException exception) {

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Always throws, so the return type only serves callers' throw statements. T is inferred
        // as unchecked, letting checked exceptions escape undeclared.
        throw (T) throwable;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
