/*
 * Screen where the user picks a single or double curtain type for one device. lunch puts the
 * device id and a from-settings flag into the Intent, and onCreate passes through the device info
 * interceptor into onCreateBody. onCreateBody loads the device, marks its stored curtain type and
 * hides Next when opened from settings. Tapping an option sends the type through the remote config
 * call. On success it stores the type in the cached device and refreshes the checkmarks, then
 * closes the screen if opened from settings.
 */
package com.videogo.devicesetting.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/CurtainSelectTypeActivity",extras = 5)
public class CurtainSelectTypeActivity extends RootActivity {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R2.id.curtai_double_checked)
    public ImageView   mCurtaiDoubleChecked;
    @BindView(R2.id.curtai_double_container)
    public ConstraintLayout  mCurtaiDoubleContainer;
    @BindView(R2.id.curtai_single_checked)
    public ImageView    mCurtaiSingleChecked;
    @BindView(R2.id.curtai_single_container)
    public ConstraintLayout   mCurtaiSingleContainer;
    @BindView(R2.id.title_bar)
    public TitleBar    mTitleBar;
    @BindView(R2.id.next_btn)
    public Button   mNext;
    /**
     * Set by initData; onCreateBody finishes the activity when it is null, so later handlers can
     * dereference it.
     */
    public DeviceInfo device;
    /**
     * Defaults to true when the extra is absent. It decides how Back behaves, whether Next is
     * shown and whether a successful change closes the screen.
     */
    public boolean fromDeviceSetting;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CurtainSelectTypeActivity.java", CurtainSelectTypeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.curtain.CurtainSelectTypeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
    }

    /**
     * Uses the same extra keys that initData reads back.
     */
    public static void lunch(Context context, String deviceId, boolean fromDeviceSetting) {
        Intent intent = new Intent(context, CurtainSelectTypeActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", fromDeviceSetting);
        context.startActivity(intent);
    }

    public final void initData() {
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // A missing extra counts as opened from settings.
        fromDeviceSetting = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", true);
    }

    @Override
    public void onBackPressed() {
        // Outside settings, Back opens the main tab and finishes this screen instead of returning
        // to whatever launched it.
        if (!fromDeviceSetting) {
            XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    // The actual creation runs in onCreateBody, wrapped by the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new CurtainSelectTypeActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(CurtainSelectTypeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The parent onCreate must run before setContentView. ButterKnife.bind must come before
        // initTitleBar, which uses mTitleBar.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.curtain_select_type_page);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        DeviceInfo device = activity.device;
        // The return matters: the lines below read the device's status info.
        if (device == null) {
            activity.finish();
            return;
        }
        // The stored type is shown only when status info and optionals both exist; otherwise
        // neither option starts selected.
        if (device.getStatusInfo() != null && activity.device.getStatusInfo().getOptionals() != null) {
            int curtainType = activity.device.getStatusInfo().getOptionals().getCurtainType();
            activity.refreshSelection(curtainType);
        }
        // Next is hidden from settings because a successful choice there already closes the
        // screen.
        activity.mNext.setVisibility(activity.fromDeviceSetting?View.GONE:View.VISIBLE);
    }

    /**
     * Clears all four views first, then marks one pair. Example: 1 selects the double container
     * and its checkmark, 0 selects the single pair, and any other value such as 2 leaves both
     * unselected.
     */
    public final void refreshSelection(int curtainType) {
        mCurtaiDoubleContainer.setSelected(false);
        mCurtaiSingleContainer.setSelected(false);
        mCurtaiDoubleChecked.setSelected(false);
        mCurtaiSingleChecked.setSelected(false);
        if (curtainType==1){
            mCurtaiDoubleContainer.setSelected(true);
            mCurtaiDoubleChecked.setSelected(true);
        }else if (curtainType==0){
            mCurtaiSingleContainer.setSelected(true);
            mCurtaiSingleChecked.setSelected(true);
        }
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.curten_type);
        // The listener routes through the user action interceptor to onBackPressed, so the
        // title-bar back button follows the same from-settings rule as the system Back.
        mTitleBar.addBackButton(new CurtainSelectTypeActivity$1(this));
    }

    @OnClick(R2.id.curtai_double_container)
    public void onCurtaiDoubleContainerClicked() {
       setCurtainType2(1);
    }


    @OnClick(R2.id.curtai_single_container)
    public void onCurtaiSingleContainerClicked() {
        setCurtainType2(0);
    }

    public final void setCurtainType2(final int curtainType) {
        // Both callbacks below dismiss this dialog, on error and on success.
        showWaitDialog(R.string.setting_please_wait);
        // device is non-null here because onCreateBody finishes the screen before any click when
        // it is null. curtainType is captured for the callbacks.
        DeviceRepository.configCurtainType(device.getDeviceSerial(), curtainType).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // On failure the cached device and the shown selection stay unchanged.
                super.onError(e);
                dismissWaitDialog();
                showToast(R.string.set_failed);
            }

            @Override
            public void onResult(Boolean result, From from) {
                dismissWaitDialog();
                // The cached device is updated only when its optionals exist. The selection on
                // screen is refreshed either way.
                if (device.getStatusInfo() != null && device.getStatusInfo().getOptionals() != null) {
                    device.getStatusInfo().getOptionals().setCurtainType(curtainType);
                    DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
                }
                refreshSelection(curtainType);
                // From settings the screen closes after saving; otherwise it stays open so the
                // user can go on with Next.
                if (fromDeviceSetting) {
                    finish();
                }
            }
        });
    }

    @OnClick(R2.id.next_btn)
    public void onNextBtnClicked() {
       ActivityUtil.goToMainTab(this,true);
    }

    /**
     * The cast to T lets onCreate rethrow any checked Throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static onCreateBody cannot use super, so this bridge reaches RootActivity.onCreate for
     * it.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
