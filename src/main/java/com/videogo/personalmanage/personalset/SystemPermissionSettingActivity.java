/*
 * Shows a screen that lists the app's runtime permissions and its notification and background-run
 * options, each with its current state, and opens the matching system page when a row is tapped.
 * Creation passes through YsDeviceInfoInterceptor's hook, whose closure calls onCreateBody to
 * inflate the layout, bind views, initialise KillerManager and fill the rows. onResume fills the
 * rows again, so they match what the user changed in system settings. KillerManager supplies the
 * device-specific checks and jumps, and when a jump returns false a help page opens instead.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.thelittlefireman.appkillermanager.managers.KillerManager;
import com.videogo.permission.PermissionHelper;
import com.videogo.personalmanage.R;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registered with ARouter under this path, so the screen can be opened by path.
 */
@Route(extras = 5, path = "/personalManage/SystemPermissionSettingActivity")
public class SystemPermissionSettingActivity extends BaseActivity {

    /**
     * Describes onCreate's execution; it is built once in the static initializer, and every
     * onCreate call reuses it to make its join point.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.notice_reminder_layout)
    public LinearLayout noticeReminderLayout;
    @BindView(R.id.notice_reminder_value)
    public TextView noticeReminderValue;
    @BindView(R.id.auto_start_permission_layout)
    public LinearLayout autoStartPermissionLayout;
    @BindView(R.id.auto_start_permission_value)
    public TextView autoStartPermissionValue;
    @BindView(R.id.allow_background_action_layout)
    public LinearLayout allowBackgroundActionLayout;
    @BindView(R.id.allow_background_action_value)
    public TextView allowBackgroundActionValue;
    @BindView(R.id.unable_to_open_permissions_tv)
    public TextView unableToOpenPermissionsTv;
    /**
     * Cached by initView and read by onNoticeReminderClick to decide whether a confirmation dialog
     * comes first; it holds the state from the last refresh, not a live value.
     */
    public boolean notificationEnabled;
    /**
     * Written only on API 23 and later; on older systems it stays false, and onAllowBgActionClick
     * checks the SDK level before reading it.
     */
    public boolean dozeModeAllowed;

    @BindView(R.id.ll_location)
    public LinearLayout llLocation;

    @BindView(R.id.ll_call)
    public LinearLayout llCall;

    @BindView(R.id.ll_camera)
    public LinearLayout llCamera;

    @BindView(R.id.ll_talk)
    public LinearLayout llTalk;

    @BindView(R.id.ll_sd)
    public LinearLayout llSd;

    @BindView(R.id.ll_sms)
    public LinearLayout llSms;

    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;

    @BindView(R.id.tv_location)
    public TextView tvLocation;

    @BindView(R.id.tv_call)
    public TextView tvCall;

    @BindView(R.id.tv_camera)
    public TextView tvCamera;

    @BindView(R.id.tv_talk)
    public TextView tvTalk;

    @BindView(R.id.tv_sd)
    public TextView tvSd;

    @BindView(R.id.tv_sms)
    public TextView tvSms;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    static {
        // Runs at class load, so the join point description is ready before the first onCreate.
        initCreatePointcut();
    }

    /**
     * Static bridge for the positive-button listeners of the permission dialogs, which hold only a
     * reference to this activity.
     */
    public static void jumpToAppSettings(SystemPermissionSettingActivity activity) {
        activity.openAppDetailSettings();
    }

    public static void initCreatePointcut() {
        Factory factory = new Factory("SystemPermissionSettingActivity.java", SystemPermissionSettingActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalset.SystemPermissionSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
    }

    // onCreate 的实际逻辑经 YsDeviceInfoInterceptor 切面执行
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as both this and target, with the saved state
            // as its only argument.
            JoinPoint call = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            // The creation steps in onCreateBody run when the interceptor's hook runs this
            // closure.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new SystemPermissionSettingActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState, call}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows any Throwable from the hook as it is, checked exceptions included, without
            // declaring them.
            throw sneakyThrow(th);
        }
    }

    /**
     * Does the actual creation work; it is static so the closure can call it with the activity
     * passed in.
     */
    public static final void onCreateBody(SystemPermissionSettingActivity activity, Bundle savedInstanceState, JoinPoint call) {
        // Goes through superOnCreate because a static method cannot call super.onCreate directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.system_permission_setting);
        // Binding must come after setContentView, since the annotated views are looked up in the
        // layout just inflated.
        ButterKnife.bind(activity);
        activity.initData();
        // Checked after KillerManager.init. With no device profile the screen closes before the
        // title bar and rows are set up, so initView never calls into a null device; Android's
        // lifecycle also skips onResume when finish is called inside onCreate.
        if (KillerManager.getDevice() == null) {
            activity.finish();
            return;
        }
        activity.initTitleBar();
        activity.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads every state each time the activity comes to the front, so coming back from
        // system settings shows the new values. On first start initView runs twice: once in
        // onCreateBody, then here.
        initView();
    }

    public final void initData() {
        // Called before the getDevice check in onCreateBody and before any KillerManager action on
        // this screen.
        KillerManager.init(this);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.system_permission_setting);
        // The back button's click goes through the user action interceptor before it reaches
        // onBackPressed.
        titleBar.addBackButton(new SystemPermissionSettingActivity$1(this));
    }

    /**
     * Recomputes every row from live system state. Each call sets the click listeners again, which
     * replaces the earlier ones instead of adding more.
     */
    public final void initView() {
        // 通知提醒
        notificationEnabled = KillerManager.getDevice().isNotificationEnabled(this);
        noticeReminderValue.setText(notificationEnabled ? R.string.authorized : R.string.unauthorized);

        // 允许后台运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dozeModeAllowed = KillerManager.getDevice().isActionDozeModeNotNecessary(this);
            allowBackgroundActionValue.setText(dozeModeAllowed ? R.string.authorized : R.string.unauthorized);
        } else {
            allowBackgroundActionValue.setText(R.string.goto_settings);
        }


        // For a granted permission, the row shows a warning of what turning it off stops (here,
        // location collection), and confirming opens the app details page; if the permission is
        // not granted, the row opens that page at once. The rows below follow the same pattern,
        // each with its own check and message.
        llLocation.setOnClickListener(v -> {

            if (PermissionHelper.isAccessFineLocationGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能采集位置信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$3(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$2(SystemPermissionSettingActivity.this))
                        .show();
            }
            else
            openAppDetailSettings();

        });

        // Contacts row: the warning says contacts could no longer be collected and saved.
        llCall.setOnClickListener(v -> {
            if (PermissionHelper.isReadContactsGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能采集和保存通讯录信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$5(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$4(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // Camera row: the warning says images could no longer be captured.
        llCamera.setOnClickListener(v -> {
            if (PermissionHelper.isCameraGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能采集图片信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$7(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$6(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // Microphone row: the warning says audio could no longer be captured.
        llTalk.setOnClickListener(v -> {
            if (PermissionHelper.isRecordAudioGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能采集音频信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$9(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$8(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // Storage row: the warning says images, audio and video could no longer be saved or
        // captured.
        llSd.setOnClickListener(v -> {
            if (PermissionHelper.isExternalStorageGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能保存和采集图片或音视频信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$11(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$10(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // SMS row: the warning says verification texts could no longer be sent or codes read.
        llSms.setOnClickListener(v -> {
            if (PermissionHelper.isSendSmsGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能发送验证短信和读取验证码信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$13(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$12(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // Phone state row: the warning says device identifier information could no longer be read.
        llPhone.setOnClickListener(v -> {
            if (PermissionHelper.isReadPhoneStateGranted(SystemPermissionSettingActivity.this)) {
                new EZDialog.Builder(SystemPermissionSettingActivity.this)
                        .setMessage("关闭后将不能读取设备特征码信息")
                        .setNegativeButton("取消", new SystemPermissionSettingActivity$15(SystemPermissionSettingActivity.this))
                        .setPositiveButton("确定", new SystemPermissionSettingActivity$14(SystemPermissionSettingActivity.this))
                        .show();
            }else
            openAppDetailSettings();
        });

        // Status texts read granted or go to settings. They come from their own checks here, while
        // each tap repeats its check, so a tap always acts on the state at that moment.
        tvLocation.setText(PermissionHelper.isAccessFineLocationGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvCall.setText(PermissionHelper.isReadContactsGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvCamera.setText(PermissionHelper.isCameraGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvTalk.setText(PermissionHelper.isRecordAudioGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvSd.setText(PermissionHelper.isExternalStorageGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvSms.setText(PermissionHelper.isSendSmsGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");
        tvPhone.setText(PermissionHelper.isReadPhoneStateGranted(SystemPermissionSettingActivity.this)?"已授权":"去设置");

    }

    /**
     * Builds an intent for this app's page in the system settings; FLAG_ACTIVITY_NEW_TASK starts
     * that screen in its own task.
     */
    public final void openAppDetailSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the public details action takes a package URI of the form package:<this app's
        // package name>. The else branch covers API 8 and below, so every SDK level gets an
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @OnClick(R.id.unable_to_open_permissions_tv)
    public void onUnableToOpenPermissionsClick() {
        // Only records a statistics event; the click does nothing else here.
        HikStat.onEvent(15402);
    }

    /**
     * 通知提醒
     */
    @OnClick(R.id.notice_reminder_layout)
    public void onNoticeReminderClick() {
        HikStat.onEvent(15399);
        // Uses the value cached by the last initView. When notifications are off, the user
        // confirms first; otherwise the jump happens at once. In both paths, if
        // doActionNotification returns false, the help page opens instead.
        if (!notificationEnabled) {
            new EZDialog.Builder(this)
                    .setTitle(R.string.notice_reminder)
                    .setMessage(R.string.notice_reminder_tip)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!KillerManager.doActionNotification(SystemPermissionSettingActivity.this)) {
                                WebUtil.openSystemPermissionSettingHelp(SystemPermissionSettingActivity.this);
                            }
                        }
                    })
                    .create().show();
        } else {
            if (!KillerManager.doActionNotification(this)) {
                WebUtil.openSystemPermissionSettingHelp(this);
            }
        }


    }

    /**
     * 开机自启
     */
    @OnClick(R.id.auto_start_permission_layout)
    public void onAutoRunClick() {
        HikStat.onEvent(15401);
        // No dialog here; when doActionAutoStart returns false, the help page opens instead.
        if (!KillerManager.doActionAutoStart(this)) {
            WebUtil.openSystemPermissionSettingHelp(this);
        }
    }

    /**
     * 允许后台运行
     */
    @OnClick(R.id.allow_background_action_layout)
    public void onAllowBgActionClick() {
        HikStat.onEvent(15400);
        // The dialog appears only on API 23 or later while the exemption is missing. Example: on
        // API 22 the && stops before dozeModeAllowed and the else branch jumps straight away; on
        // API 23 with dozeModeAllowed false the dialog shows first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !dozeModeAllowed) {
            new EZDialog.Builder(this)
                    .setTitle(R.string.allow_background_action)
                    .setMessage(R.string.allow_background_action_tip)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!KillerManager.doActionPowerSaving(SystemPermissionSettingActivity.this)) {
                                WebUtil.openSystemPermissionSettingHelp(SystemPermissionSettingActivity.this);
                            }
                        }
                    })
                    .create().show();
        } else {
            if (!KillerManager.doActionPowerSaving(this)) {
                WebUtil.openSystemPermissionSettingHelp(this);
            }
        }
    }

    /**
     * Casting to the type T, inferred at the call, lets a checked Throwable leave a method that
     * declares none. The RuntimeException return type is there only so callers can write throw
     * sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Exposes BaseActivity.onCreate to the static onCreateBody, which calls it first, as Android
     * requires super.onCreate during onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
