/*
 * Lets the user pick one of four time slots for automatic device upgrades. onCreate is routed
 * through YsDeviceInfoInterceptor to performOnCreate, which binds the views, loads the locally
 * stored AutoUpgradeInfo and closes the screen if there is none. Each row click sets timeType,
 * redraws the check marks and sends the choice through DeviceAutoUpgradePresenter. The stored info
 * is updated only when the request succeeds, and a failure restores the stored slot.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.user.UserRepository;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradePresenter;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.personalmanage.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoUpgradeTimeSettingActivity extends BaseActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.before_dawn_lr)
    public LinearLayout beforeDawnLr;

    @BindView(R.id.before_dawn_onoff)
    public ImageView beforeDawnOnoff;

    @BindView(R.id.morning_lr)
    public LinearLayout morningLr;

    @BindView(R.id.morning_onoff)
    public ImageView morningOnoff;

    @BindView(R.id.afternoon_lr)
    public LinearLayout afternoonLr;

    @BindView(R.id.afternoon_onoff)
    public ImageView afternoonOnoff;

    @BindView(R.id.night_lr)
    public LinearLayout nightLr;

    @BindView(R.id.night_onoff)
    public ImageView nightOnoff;

    public DeviceAutoUpgradePresenter presenter;

    /**
     * Holds the last confirmed settings, and is also the value that timeType is rolled back to
     * after a failed request.
     */
    public AutoUpgradeInfo autoUpgradeInfo;

    /**
     * Selected slot, as set by the row click handlers: 1 before dawn, 2 morning, 3 afternoon, 4
     * night.
     */
    public int timeType;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoUpgradeTimeSettingActivity.java", AutoUpgradeTimeSettingActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalset.AutoUpgradeTimeSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 47);
    }

    // 经 YsDeviceInfoInterceptor 拦截后再执行 performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new AutoUpgradeTimeSettingActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the interceptor's closure can call it; super.onCreate is reached through
     * superOnCreate because a static method cannot use super.
     */
    public static final void performOnCreate(AutoUpgradeTimeSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_upgrade_time_setting);
        ButterKnife.bind(activity);
        // initData must run before the null check, and the early return keeps initView and later
        // submits from touching a null autoUpgradeInfo.
        activity.initData();
        if (activity.autoUpgradeInfo == null) {
            activity.finish();
            return;
        }
        activity.initView();
    }

    public final void initView(){
        titleBar.setTitle(R.string.auto_upgrade_time);
        titleBar.addBackButton(new AutoUpgradeTimeSettingActivity$1(this));
        refreshTimeTypeViews();
    }

    public final void initData() {
        presenter = new DeviceAutoUpgradePresenter() ;

        autoUpgradeInfo = UserRepository.getAutoUpgradeInfo().local();

        // Falls back to slot 1 when nothing is stored, though performOnCreate then finishes the
        // activity anyway.
        timeType = autoUpgradeInfo != null ? autoUpgradeInfo.getTimeType() : 1;
    }

    @OnClick(R.id.before_dawn_lr)
    public void onBeforeDawnClick(){
        // Updates the UI before the request is answered; submitTimeType's error path undoes this
        // if the request fails.
        timeType = 1;
        refreshTimeTypeViews();
        submitTimeType();
    }

    @OnClick(R.id.morning_lr)
    public void onMorningClick(){
        timeType = 2;
        refreshTimeTypeViews();
        submitTimeType();
    }

    @OnClick(R.id.afternoon_lr)
    public void onAfternoonClick(){
        timeType = 3;
        refreshTimeTypeViews();
        submitTimeType();
    }

    @OnClick(R.id.night_lr)
    public void onNightClick(){
        timeType = 4;
        refreshTimeTypeViews();
        submitTimeType();
    }

    public final void refreshTimeTypeViews(){
        // Shows exactly one check mark; any value outside 1 to 4 falls into the default branch and
        // looks like before dawn.
        switch (timeType){
            case 1:
            default:
                beforeDawnOnoff.setVisibility(View.VISIBLE);
                morningOnoff.setVisibility(View.GONE);
                afternoonOnoff.setVisibility(View.GONE);
                nightOnoff.setVisibility(View.GONE);
                break;
            case 2:
                beforeDawnOnoff.setVisibility(View.GONE);
                morningOnoff.setVisibility(View.VISIBLE);
                afternoonOnoff.setVisibility(View.GONE);
                nightOnoff.setVisibility(View.GONE);
                break;
            case 3:
                beforeDawnOnoff.setVisibility(View.GONE);
                morningOnoff.setVisibility(View.GONE);
                afternoonOnoff.setVisibility(View.VISIBLE);
                nightOnoff.setVisibility(View.GONE);
                break;
            case 4:
                beforeDawnOnoff.setVisibility(View.GONE);
                morningOnoff.setVisibility(View.GONE);
                afternoonOnoff.setVisibility(View.GONE);
                nightOnoff.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void submitTimeType(){
        // Closes a waiting dialog that may still be open from an earlier submit before showing the
        // new one.
        dismissWaitingDialog();
        showWaitingDialog(null);
        // Keeps the stored auto-upgrade switch as it is and changes only the time slot.
        presenter.configDeviceAutoUpgrade(autoUpgradeInfo.getAutoUpgrade(), timeType, new Observer<BaseRespV3>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseRespV3 baseRespV3) {
                // The choice is written into autoUpgradeInfo and saved locally only here, so the
                // stored value is the last slot the server accepted.
                autoUpgradeInfo.setTimeType(timeType);
                UserRepository.saveAutoUpgradeInfo(autoUpgradeInfo).local();

                dismissWaitingDialog();

                CommonUtils.showToast(AutoUpgradeTimeSettingActivity.this, R.string.set_success);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Rolls back the choice made before the request. For example, the stored slot is 2
                // and the user taps night, so timeType is 4; on failure timeType returns to 2 and
                // the morning mark reappears.
                timeType = autoUpgradeInfo.getTimeType();
                refreshTimeTypeViews();
                dismissWaitingDialog();

                CommonUtils.showToast(AutoUpgradeTimeSettingActivity.this, R.string.set_fail_network);
            }

            @Override
            public void onComplete() {
                // Closes the dialog even when the stream completes without emitting a response.
                dismissWaitingDialog();
            }
        });
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach the BaseActivity onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
