/*
 * Shows the personal settings screen, where the user turns local options on and off, picks an ISP,
 * opens the notice voice screen and sets device auto-upgrade. onCreate inflates the layout and
 * lets ButterKnife bind the annotated fields and click methods. It then finds the other views by
 * id in initViews and points their clicks at the shared onClick. onResume calls initData each
 * time, so every control is re-read from LocalInfo, PushCache, GlobalVariable, UserRepository and
 * the gray config whenever the screen comes back from a child screen. Each toggle handler flips
 * the button's selected state and writes the same flag to its store; auto-upgrade flips first and
 * reverts if the request fails.
 */
package com.videogo.personalmanage.personalset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.thelittlefireman.appkillermanager.managers.DevicesManager;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradePresenter;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.main.AppManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.personalmanage.R;
import com.videogo.push.PushCache;
import com.videogo.push.PushUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@Route(path = "/personalManage/PersonalSettingActivity", extras = 5)
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields from here to mDeviceUnbindLyt are filled by initViews with findViewById, not by
     * ButterKnife, so they stay null until onCreate has run initViews.
     */
    public TitleBar     mTitleBar;

    public Button       mMessagePushBtn;
    public Button       mRomPushBtn;

    public ViewGroup    mMessagePushFollowLyt;
    public TextView     mFlowTvNotice = null;
    public View mStorageNotice;
    public View         mMessagePushFollowNew;
    public Button mAutoBootReceivePushBtn = null;

    public Button       mDeviceInfoSettingBtn;
    public ViewGroup    mAccountSecurityLyt;
    public ViewGroup    mIspSettingLyt;
    public TextView     mIspSettingTv;
    public ViewGroup    mDeviceUnbindLyt;

    /**
     * Created in onCreate and used only by onOpenAutoUpgradeClick to send the auto-upgrade change.
     */
    public DeviceAutoUpgradePresenter presenter;
    /**
     * Reloaded from local storage by initData on every resume; when it is null the auto-upgrade
     * rows are hidden, while getUpgradeTimeTextRes and onOpenAutoUpgradeClick both expect it to be
     * non-null.
     */
    public AutoUpgradeInfo autoUpgradeInfo;
    @BindView(R.id.auto_lpgrade_layout)
    public LinearLayout autoLpgradeLayout;

    @BindView(R.id.open_auto_upgrade_btn)
    public Button openAutoUpgradeBtn;

    @BindView(R.id.upgrade_time_tv)
    public TextView upgradeTimeTv;

    @BindView(R.id.upgrade_time_layout)
    public LinearLayout upgradeTimeLayout;

    @BindView(R.id.system_permission_layout)
    public ViewGroup systemPermissionLayout;

    @BindView(R.id.safe_exponent_btn)
    public Button  mSafeExponentBtn;

    //实验性功能按钮
    @BindView(R.id.experiment_btn)
    public Button experimentBtn;

    @BindView(R.id.experiment_group_setting)
    public ViewGroup experimentGroupSetting;

    /**
     * Request code for the ISP screen; onActivityResult matches it to refresh the ISP label.
     */
    private final static int LOGIN_REQUSET = 1;

    /**
     * Maps the ISP type codes 0 to 4 to one carrier string each; any other value, for example 7,
     * shows the same text as code 0.
     */
    public final void updateIspText() {
        if (AppManager.getInstance().getISPType() == 0) {
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_dianxin));
        } else if (AppManager.getInstance().getISPType() == 1) {
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_liantong));
        } else if (AppManager.getInstance().getISPType() == 2) {
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_yidong));
        } else if (AppManager.getInstance().getISPType() == 3) {
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_tietong));
        } else if (AppManager.getInstance().getISPType() == 4) {
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_huashu));
        } else
            mIspSettingTv.setText(getResources().getString(R.string.isp_setting_dianxin));
    }

    public final void bindListeners() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMessagePushBtn.setOnClickListener(this);
        mRomPushBtn.setOnClickListener(this);
        mMessagePushFollowLyt.setOnClickListener(this);
        mAutoBootReceivePushBtn.setOnClickListener(this);
        mDeviceInfoSettingBtn.setOnClickListener(this);
        mAccountSecurityLyt.setOnClickListener(this);
        mIspSettingLyt.setOnClickListener(this);
        mDeviceUnbindLyt.setOnClickListener(this);
    }

    public final void initViews() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.personal_settings);

        mMessagePushBtn = findViewById(R.id.message_push_btn);

        mRomPushBtn = findViewById(R.id.rom_push_btn);
        ViewGroup romPushLyt = findViewById(R.id.rom_push_layout);

        mMessagePushFollowLyt = findViewById(R.id.message_push_follow_layout);
        mFlowTvNotice = findViewById(R.id.flow_tv_notice);
        mStorageNotice = findViewById(R.id.storage_notice);
        mMessagePushFollowNew = findViewById(R.id.message_push_follow_new);
        mAutoBootReceivePushBtn = findViewById(R.id.auto_boot_receive_push_btn);
        mDeviceInfoSettingBtn = findViewById(R.id.deviceInfo_setting_btn);
        mAccountSecurityLyt = findViewById(R.id.account_security_layout);
        mIspSettingLyt = findViewById(R.id.isp_setting_layout);
        mIspSettingTv = findViewById(R.id.isp_setting_tv);
        mDeviceUnbindLyt = findViewById(R.id.device_unbind_layout);
    }

    /**
     * Called from onResume so that changes made in child screens, such as the notice voice or the
     * upgrade time, show when the user returns.
     */
    public final void initData() {
        updateIspText();

        // The notice voice row follows the message push switch and is only visible while push is
        // on.
        if (LocalInfo.getInstance().isMessagePush()) {
            mMessagePushBtn.setSelected(true);
            mMessagePushFollowLyt.setVisibility(View.VISIBLE);
        } else {
            mMessagePushBtn.setSelected(false);
            mMessagePushFollowLyt.setVisibility(View.GONE);
        }
        //ROM推送
        mRomPushBtn.setSelected(PushCache.getRomPushEnable());

        mSafeExponentBtn.setSelected(LocalInfo.getInstance().isOpenSafeExponent());

        //实验性分组开关按钮
        if(GrayConfigType.EXPERIENCE_DEVICE.getBooleanConfig()){
            Boolean experienceGroupEnabled = GlobalVariable.EXPERIENCE_GROUP_ENABLE.get();
            if(experienceGroupEnabled != null && experienceGroupEnabled){
                experimentBtn.setSelected(true);
            }else {
                experimentBtn.setSelected(false);
            }
        } else {
            experimentGroupSetting.setVisibility(View.GONE);
        }

        // Voice mode 3 shows the user's custom voice name, mode 2 shows strong, and any other
        // mode, such as 0 or 1, shows slight.
        if (LocalInfo.getInstance().getNoticeVoiceMode() == 3) {
            mFlowTvNotice.setText(LocalInfo.getInstance().getCustomerNoticeVoice());
        } else if (LocalInfo.getInstance().getNoticeVoiceMode() == 2) {
            mFlowTvNotice.setText(R.string.set_notice_voice_strong);
        } else {
            mFlowTvNotice.setText(R.string.set_notice_voice_slight);
        }

        // The same isNoticeVoiceNew flag drives one of two markers: with push on it shows the new
        // marker on the notice voice row and hides the storage notice; with push off it shows the
        // storage notice, since the notice voice row is already hidden.
        if (LocalInfo.getInstance().isMessagePush()) {
            mStorageNotice.setVisibility(View.GONE);
            if (LocalInfo.getInstance().isNoticeVoiceNew()) {
                mMessagePushFollowNew.setVisibility(View.VISIBLE);
            } else {
                mMessagePushFollowNew.setVisibility(View.GONE);
            }
        } else {
            if (LocalInfo.getInstance().isNoticeVoiceNew()) {
                mStorageNotice.setVisibility(View.VISIBLE);
            } else {
                mStorageNotice.setVisibility(View.GONE);
            }
        }

        mAutoBootReceivePushBtn.setSelected(LocalInfo.getInstance().isBootReceivePush());
        mDeviceInfoSettingBtn.setSelected(LocalInfo.getInstance().getIsSaveDevInfo());

        // An auto-upgrade value of 1 means on; the upgrade time row is only shown while the button
        // is selected, and its label comes from the stored time type.
        autoUpgradeInfo = UserRepository.getAutoUpgradeInfo().local();
        if (autoUpgradeInfo != null) {
            openAutoUpgradeBtn.setSelected(autoUpgradeInfo.getAutoUpgrade() == 1);
            upgradeTimeLayout.setVisibility(openAutoUpgradeBtn.isSelected() ? View.VISIBLE : View.GONE);
            upgradeTimeTv.setText(getUpgradeTimeTextRes());
        } else {
            autoLpgradeLayout.setVisibility(View.GONE);
            upgradeTimeLayout.setVisibility(View.GONE);
        }

        GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
        // && binds tighter than ||, so the row is hidden when logging is off and the gray switch
        // is not 1, or when the device is not supported. With LOGGING true and a supported device
        // the row shows whatever the gray config says; with LOGGING false and a null config it is
        // hidden.
        if (!Config.LOGGING && (grayConfigInfo == null || grayConfigInfo.getSwitchStatusInt() != 1) || !DevicesManager.isSupportDevice()) {
            systemPermissionLayout.setVisibility(View.GONE);
        } else {
            systemPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPageKey(30017);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_set_page);
        // Runs after setContentView, because the bound views must already exist; it fills the
        // @BindView fields and wires the @OnClick methods.
        ButterKnife.bind(this);
        presenter = new DeviceAutoUpgradePresenter();
        // initViews has to come before bindListeners, which reads the fields that initViews
        // assigns.
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // State is loaded here rather than in onCreate so that it is refreshed every time the
        // screen becomes visible again.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so any return from the ISP screen refreshes the label, even
        // when the user backs out.
        if (requestCode == LOGIN_REQUSET) {
            updateIspText();
        }
    }

    @Override
    @OnClick({R.id.safe_exponent_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_push_follow_layout) {
            HikStat.onEvent(this, HikAction.ACTION_my_commonset_alarm_notice);
            Intent intent = new Intent(PersonalSettingActivity.this, SetNoticeVoiceActivity.class);
            startActivity(intent);
        } else if (id == R.id.deviceInfo_setting_btn) {
            HikStat.onEvent(this, HikAction.ACTION_my_set_dev_parameter);
            // Turning device info saving off also asks the login service to clear the info already
            // saved; turning it on only sets the flag.
            if (mDeviceInfoSettingBtn.isSelected()) {
                mDeviceInfoSettingBtn.setSelected(false);
                LocalInfo.getInstance().setIsSaveDevInfo(false, true);
                XRouter.getRouter().create(ServiceNavigator.class).getLoginService().clearDevSaveInfo(this);
            } else {
                mDeviceInfoSettingBtn.setSelected(true);
                LocalInfo.getInstance().setIsSaveDevInfo(true, true);
            }
        } else if (id == R.id.safe_exponent_btn) {
            HikStat.onEvent(this, HikAction.ACTION_my_set_safety);
            if (mSafeExponentBtn.isSelected()) {
                mSafeExponentBtn.setSelected(false);
                LocalInfo.getInstance().setIsOpenSafeExponent(false);
            } else {
                mSafeExponentBtn.setSelected(true);
                LocalInfo.getInstance().setIsOpenSafeExponent(true);
            }
        } else if (id == R.id.message_push_btn) {
            // Besides the stored flag, this switch stops or starts the push server and hides or
            // shows the notice voice row.
            if (mMessagePushBtn.isSelected()) {
                mMessagePushBtn.setSelected(false);
                mMessagePushFollowLyt.setVisibility(View.GONE);
                LocalInfo.getInstance().setIsMessagePush(false);
                ActivityUtil.stopPushServer(this);
            } else {
                mMessagePushBtn.setSelected(true);
                mMessagePushFollowLyt.setVisibility(View.VISIBLE);
                LocalInfo.getInstance().setIsMessagePush(true);
                PushUtils.startPushServer(this);
            }
        } else if (id == R.id.auto_boot_receive_push_btn) {
            if (mAutoBootReceivePushBtn.isSelected()) {
                mAutoBootReceivePushBtn.setSelected(false);
                LocalInfo.getInstance().setBootReceivePush(false, true);
            } else {
                mAutoBootReceivePushBtn.setSelected(true);
                LocalInfo.getInstance().setBootReceivePush(true, true);
            }
        } else if (id == R.id.rom_push_btn) {//ROM推送按钮
            if (mRomPushBtn.isSelected()) {
                mRomPushBtn.setSelected(false);
                PushCache.setRomPushEnable(false);
            } else {
                mRomPushBtn.setSelected(true);
                PushCache.setRomPushEnable(true);
            }
        } else if (id == R.id.account_security_layout) {
            HikStat.onEvent(PersonalSettingActivity.this, HikAction.ACTION_my_set_security);
            XRouter.getRouter().create(TerminalMagNavigator.class).toAccountSecurityActivity();
        } else if (id == R.id.isp_setting_layout) {
            HikStat.onEvent(this, HikAction.ACTION_my_set_security_MNO);
            Intent intent = new Intent(PersonalSettingActivity.this, IspSettingActivity.class);
            // Started for a result so that onActivityResult can update the ISP label when this
            // screen returns.
            startActivityForResult(intent, LOGIN_REQUSET);
        } else if (id == R.id.device_unbind_layout) {
            //设备解绑
            HikStat.onEvent(this,HikAction.ACTION_dev_unbundling);
            RNBusinessNavigator.startRnServiceUnbind(this, null);
        }
    }

    /**
     * 实验性分组开关
     */
    @OnClick(R.id.experiment_btn)
    public void onExperimentEnableClick() {
        HikStat.onEvent(this, HikAction.ACTION_my_commonset_display_experience);
        // Flips the button, stores the new value in the global flag that initData reads, and asks
        // CameraGroupHelper to refresh all groups so that the camera list picks up the change.
        boolean select = !experimentBtn.isSelected();
        experimentBtn.setSelected(select);
        GlobalVariable.EXPERIENCE_GROUP_ENABLE.set(select);
        CameraGroupHelper.INSTANCE.refreshAllGroup(true);
    }

    @OnClick(R.id.open_auto_upgrade_btn)
    public void onOpenAutoUpgradeClick() {
        HikStat.onEvent(this, HikAction.ACTION_auto_update);
        // The button and the time row change before the request is sent; the value sent is 1 when
        // the button is now selected and 2 when it is not, matching the encoding that initData
        // reads, and the stored time type is sent unchanged.
        openAutoUpgradeBtn.setSelected(!openAutoUpgradeBtn.isSelected());
        upgradeTimeLayout.setVisibility(openAutoUpgradeBtn.isSelected() ? View.VISIBLE : View.GONE);
        // Any waiting dialog already open is dismissed first, so only one shows while the request
        // runs.
        dismissWaitingDialog();
        showWaitingDialog(null);

        presenter.configDeviceAutoUpgrade(!openAutoUpgradeBtn.isSelected() ? 2 : 1, autoUpgradeInfo.getTimeType(), new Observer<BaseRespV3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                dismissWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the flip is reverted, so the button and the time row go back to the
                // stored state before the toast appears.
                openAutoUpgradeBtn.setSelected(!openAutoUpgradeBtn.isSelected());
                upgradeTimeLayout.setVisibility(openAutoUpgradeBtn.isSelected() ? View.VISIBLE : View.GONE);
                dismissWaitingDialog();

                CommonUtils.showToast(PersonalSettingActivity.this, R.string.set_fail_network);
            }

            @Override
            public void onNext(BaseRespV3 baseRespV3) {
                // The new value is saved locally so that the next initData shows the same state as
                // the request that succeeded.
                autoUpgradeInfo.setAutoUpgrade(openAutoUpgradeBtn.isSelected() ? 1 : 2);
                UserRepository.saveAutoUpgradeInfo(autoUpgradeInfo).local();
                dismissWaitingDialog();

                CommonUtils.showToast(PersonalSettingActivity.this, R.string.set_success);
            }
        });
    }

    @OnClick(R.id.system_permission_layout)
    public void onSystemPermissionClick() {
        HikStat.onEvent(15398);
        startActivity(new Intent(this, SystemPermissionSettingActivity.class));
    }

    @OnClick(R.id.upgrade_time_layout)
    public void onUpgradeTimeClick() {
        startActivity(new Intent(this, AutoUpgradeTimeSettingActivity.class));
    }

    /**
     * Maps time types 1 to 4 to string resources; any other value, for example 0, falls back to
     * before dawn like 1. It is only called from initData after autoUpgradeInfo has been checked
     * for null.
     */
    public final int getUpgradeTimeTextRes() {
        int timeType = autoUpgradeInfo.getTimeType();
        switch (timeType) {
            case 1:
                return R.string.before_dawn;
            case 2:
                return R.string.morning;
            case 3:
                return R.string.afternoon;
            case 4:
                return R.string.night;
            default:
                return R.string.before_dawn;
        }
    }
}
