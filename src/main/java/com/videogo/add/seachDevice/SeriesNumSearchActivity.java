/*
 * Looks up a device by serial number, shows the result and starts the add or configuration flow
 * that fits it. handleOnCreate, reached through the device-info interceptor, parses the intent,
 * builds the views and calls refreshSearch. The presenter's onSearchSuccess and onSearchFailed
 * callbacks then switch between the searching, device-list and error layouts. The add button goes
 * through the verify-code dialog to AddDeviceTools, whose results return as Messages on
 * MessageHandler. Other buttons and EventBus events copy fields such as deviceType,
 * deviceConfigInfo and searchDeviceInfo into AddStaticPrama and open the next screen, so these
 * fields are shared state that every path reads and rewrites.
 */
package com.videogo.add.seachDevice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.add.ActivateActivity;
import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.AutoWifiPrepareStepOneActivity;
import com.videogo.add.GetPreViewAsytask;
import com.videogo.add.HCNETUtil;
import com.videogo.add.R;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.center.AddDeviceTools;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.event.ClearRouterFlagEvent;
import com.videogo.add.event.PushConfigCenterEvent;
import com.videogo.add.event.SearchDeviceInfoEvent;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.repairedevice.RepaireDeviceActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.cameralist.CameraUtil;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.ChimeInstallIntroductionDoneEvent;
import com.videogo.eventbus.DevicePicEvent;
import com.videogo.eventbus.reactnative.AddWatchConfigStepEvent;
import com.videogo.eventbus.reactnative.OpenConfigWifiVCEvent;
import com.videogo.exception.ExtraException;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.RNMatualSelecetDeviceTypeEvent;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalValidate;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

/**
 * Acts as the presenter's view, and as the click listener for the add, next, activate-hint,
 * Wi-Fi-set and activate buttons. Each click goes through onClick and the interceptor before
 * handleViewClick runs.
 */
@Route(path = "/adddevice/SeriesNumSearchActivity", extras = 5)
public class SeriesNumSearchActivity
        extends BaseActivity<SeriesNumSearchContract.Presenter>
        implements View.OnClickListener, SeriesNumSearchContract.View {

    /**
     * Both static parts are filled once by ajc$preClinit in the static initializer: tjp_0
     * describes onClick and tjp_1 describes onCreate. Each call builds a fresh JoinPoint from
     * them.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    private static final String TAG = "SeriesNumSearchActivity";
    public ImageView errorImageView = null;
    public TextView failedMsgView = null;
    public Button retryButton = null;
    public Button addButton = null;
    public TextView titleView;
    public EditText seriesNumberEdit = null;
    /**
     * A null or empty value makes addQueryCamera ask for the code in a dialog. It is cleared when
     * the searched serial changes, when the code check fails and on add error 105002.
     */
    public String verifyCode = null;
    /**
     * Starts as an empty string. parseIntent overwrites it with the upper-cased intent serial, and
     * searchCameraBySN overwrites it with the edited text on every search.
     */
    public String deviceSerial = "";
    /**
     * Chosen by, in rising priority: the intent, the locally cached device, and the model returned
     * by the search (see showCameraList). It drives the device icon, the name shown and the extras
     * of every launched screen.
     */
    public String deviceType;
    public YSDeviceCategory deviceCategory;
    public String qrInfo;
    public String deviceLine5;
    public DeviceInfo deviceInfo = null;
    public ImageView deviceIconView = null;
    public TextView deviceNameView = null;
    public View inputLayout;
    public View queryingLayout;
    public View errorPageLayout;
    public View cameraListLayout;
    public View wifiSetView;
    public TextView statusView;
    /**
     * Created in init. sendMessage and sendMessageWithObject only log and drop the message while
     * it is null.
     */
    public MessageHandler messageHandler = null;
    public LocalValidate localValidator = null;
    public WaitDialog waitDialog = null;
    public Button nextButton = null;
    public Button activateButton;
    public Bundle extras;
    /**
     * True while the user is being asked for a verify code. On add error 105002 it picks the
     * failure dialog over a fresh input dialog. Cancel, back or a successful add reset it.
     */
    public boolean verifyCodeRequested = false;
    public boolean activated;
    public SearchDeviceInfo searchDeviceInfo = null;
    public DeviceConfigInfo deviceConfigInfo = null;
    public boolean supportNewSoundWave = false;

    /**
     * Static, so it is shared by every instance of this page. onResume searches again while it is
     * true, and refreshSearch clears it.
     */
    public static boolean forceRefresh;
    /**
     * Limits icon reloads from DevicePicEvent to the first matching event per instance.
     */
    public boolean needPicRefresh = true;
    public TextView activateHintView;
    /**
     * Set before the device-authorization page opens, so that returning to this page runs one new
     * search. onResume clears it first.
     */
    public boolean refreshOnResume;
    public View deviceAddedTipLayout;
    /**
     * 是否扫码二维码进入设备添加页
     */
    public boolean fromQrcode;
    public boolean searchReset;
    public boolean fromWatch = false;
    /**
     * Read from the intent. When it is non-empty, checkHubRestriction checks the found device
     * against the cached parent device before any failure is handled.
     */
    public String parentSerial;

    static {
        ajc$preClinit();
    }

    /**
     * Every search and launched screen reads the serial through here, trimmed and upper-cased with
     * the default locale, for example " ab12c3 " becomes "AB12C3".
     */
    @NonNull
    private String getDeviceIdText() {
        return seriesNumberEdit.getText().toString().trim().toUpperCase();
    }

    /**
     * Filled by ButterKnife.bind in handleOnCreate, which runs before findViews and initUI use
     * these views. They are null if those methods are called earlier.
     */
    @BindView(R.id.mll_electric_on_tip)
    public LinearLayout llyElectricOnTip;
    @BindView(R.id.mckb_electric_on)
    public CheckBox mCkbElectricOn;
    @BindView(R.id.mtv_electric_on)
    public TextView mTvElectricOn;


    @BindView(R.id.tv_delete_device_tip)
    public TextView tvDeleteDeviceTip;
    @BindView(R.id.tv_share_device_tip)
    public TextView tvShareDeviceTip;

    /**
     * Must run after setContentView and ButterKnife.bind, because the tip text views set here are
     * bound fields. Every later layout switch relies on the views looked up here.
     */
    public final void findViews() {
        seriesNumberEdit = (EditText) findViewById(R.id.seriesNumberEt);
        inputLayout = findViewById(R.id.inputLinearlayout);
        queryingLayout = findViewById(R.id.queryingCameraRyt);
        errorPageLayout = findViewById(R.id.errorPage);
        cameraListLayout = findViewById(R.id.cameraListLy);
        deviceIconView = (ImageView) findViewById(R.id.deviceIcon);
        deviceNameView = (TextView) findViewById(R.id.deviceName);
        statusView = (TextView) findViewById(R.id.tvStatus);
        addButton = (Button) findViewById(R.id.addBtn);
        nextButton = (Button) findViewById(R.id.btnNext);
        activateHintView = (TextView) findViewById(R.id.activateHint);
        errorImageView = (ImageView) findViewById(R.id.errorImage);
        failedMsgView = (TextView) findViewById(R.id.failedMsg);
        retryButton = (Button) findViewById(R.id.myRetry);
        activateButton = (Button) findViewById(R.id.activate);
        wifiSetView = findViewById(R.id.btnWifiSet);
        deviceAddedTipLayout = findViewById(R.id.device_added_tip_layout);


        SpannableString spannableString = new SpannableString(getResources()
                .getString(R.string.request_device_delete_tip));
        // Span offsets are counted from the end of the localized tip: for a 40-character string
        // the link covers characters 31 to 34. A translation shorter than 9 characters makes
        // setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RNDeviceAddNavigator.startRNDeleteDevGuidePage(SeriesNumSearchActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_v5_blue));
            }
        }, spannableString.length() - 9, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link uses fixed offsets 14 to 18, so this tip text must have at least 18
        // characters in every language. The offsets also assume the link words sit at the same
        // place in every translation.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RNDeviceAddNavigator.startRNTranDevGuidePage(SeriesNumSearchActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_v5_blue));
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans draw in blue but never receive taps.
        tvDeleteDeviceTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvDeleteDeviceTip.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(getResources()
                .getString(R.string.request_device_share_tip));
        // Links the last four characters of the share tip, for example characters 26 to 30 of a
        // 30-character string.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(SeriesNumSearchActivity.this, HikAction.ACTION_add_dev_share);
                WebUtil.openGuideShareDevice(SeriesNumSearchActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_v5_blue));
            }
        }, spannableString2.length() - 4, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShareDeviceTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvShareDeviceTip.setText(spannableString2);

    }

    /**
     * 初始化事件
     */
    public final void initListeners() {
        // Limits typed input in the serial field to 9 characters. The listeners set here send taps
        // into onClick and from there through the interceptor.
        seriesNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        addButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        activateHintView.setOnClickListener(this);
        wifiSetView.setOnClickListener(this);
        activateButton.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    public final void init() {
        // The guard matters because onCreate can run again on a reused process, and EventBus
        // throws if the same subscriber is registered twice. onDestroy unregisters with the same
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.debugLog(TAG, "EventBus register(this)");
        localValidator = new LocalValidate();
        messageHandler = new MessageHandler(this);
        // Made non-cancelable so the user cannot dismiss it while an add request is running. Only
        // the add success and failure handlers dismiss it.
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);

        LocalInfo.getInstance();
    }

    public final void initUI() {
        // The manual input area stays hidden. The page always opens on the search result for the
        // serial it received.
        inputLayout.setVisibility(View.GONE);

        // The power-on checkbox gates both continue buttons. refreshElectricOnTip enables them
        // directly when the tip is hidden.
        mCkbElectricOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                nextButton.setEnabled(isChecked);
                wifiSetView.setEnabled(isChecked);
            }
        });

        // Seeds the field with the intent serial, so the first refreshSearch reads it back through
        // getDeviceIdText.
        seriesNumberEdit.setText(deviceSerial);
    }

    /* 检修设备结果 */
    @Override
    public void onRepaireDeviceResult(boolean isSuccess, int errorCode,
            String errorMsg) {
        // Opens the repair page for the serial currently in the field, not the stored
        // deviceSerial. Otherwise it shows the presenter's message as a toast.
        if (isSuccess) {
            RepaireDeviceActivity.lunch(this, getDeviceIdText());
        } else {
            showToast(errorMsg);
        }
    }

    /*搜索设备成功*/
    @Override
    public void onSearchSuccess(SearchDeviceInfo searchDeviceInfo, DeviceConfigInfo deviceConfigInfo) {
        // Stores both results here and in the static AddStaticPrama, so later screens read the
        // same config. supportNewSoundWave and deviceCategory change only when a config came back,
        // so they keep earlier values otherwise. A search status of 4 shows the blacklist dialog
        // on top of the found view.
        this.searchDeviceInfo = searchDeviceInfo;
        this.deviceConfigInfo = deviceConfigInfo;
        AddStaticPrama.devceConfigInfo = deviceConfigInfo;
        if (deviceConfigInfo != null) {
            supportNewSoundWave = deviceConfigInfo.isSupportNewSoundWave();
        }

        if (deviceConfigInfo != null) {
            deviceCategory = deviceConfigInfo.getYsDeviceCategory();
        }
        if (searchDeviceInfo != null) {
            AddOblatixSceneLog.deviceVersion = searchDeviceInfo.getVersion();
        }
        loadDeviceIcon(deviceIconView);
        showDeviceFound();
        if (searchDeviceInfo != null && searchDeviceInfo.getStatus() == 4) {
            showBlacklistDialog();
        }
    }

    /*搜索设备失败*/
    @Override
    public void onSearchFailed(SearchDeviceInfo searchDeviceInfo, int errorCode,
            String errorMsg,
            DeviceConfigInfo deviceConfigInfo) {
        // The icon is loaded before the hub check so the error page can show it. When
        // checkHubRestriction reports a blocked device, the method returns before deviceCategory,
        // supportNewSoundWave or the error-code handling are updated, so those keep earlier
        // values.
        if (searchDeviceInfo != null) {
            AddOblatixSceneLog.deviceVersion = searchDeviceInfo.getVersion();
        }
        this.searchDeviceInfo = searchDeviceInfo;
        this.deviceConfigInfo = deviceConfigInfo;
        AddStaticPrama.devceConfigInfo = deviceConfigInfo;


        loadDeviceIcon(deviceIconView);

        if (checkHubRestriction(searchDeviceInfo, deviceConfigInfo)) {
            return;
        }

        if (deviceConfigInfo != null) {
            supportNewSoundWave = deviceConfigInfo.isSupportNewSoundWave();
        }
        if (deviceConfigInfo != null) {
            deviceCategory = deviceConfigInfo.getYsDeviceCategory();
        }
        if (searchDeviceInfo != null) {
            AddOblatixSceneLog.deviceVersion = searchDeviceInfo.getVersion();
        }
        handleQueryCameraFail(errorCode, errorMsg);

        if (searchDeviceInfo != null && searchDeviceInfo.getStatus() == 4) {
            showBlacklistDialog();
        }
    }

    /**
     * Returns true only after it has put up an error page. Without a parent serial, either search
     * result, or a cached parent device, it returns false and normal failure handling continues.
     */
    public final boolean checkHubRestriction(SearchDeviceInfo searchDeviceInfo, DeviceConfigInfo deviceConfigInfo) {
        if (TextUtils.isEmpty(parentSerial)) {
            return false;
        }
        if (searchDeviceInfo != null && deviceConfigInfo != null) {
            DeviceInfo parentDevice = DeviceRepository.getDevice(parentSerial)
                    .local();
            if (parentDevice == null) {
                return false;
            }
            // Locks may be added only when the hub and the lock both report 1 for online
            // association. The message then depends on the lock side: if the lock supports it, the
            // hub is blamed; otherwise the lock is.
            if (deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.DoorLock
                    || deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock) {
                if (parentDevice.getSupports().getSupportAssociateDoorlockOnline() == 1
                        && deviceConfigInfo.getSupportDoorlockBeAssociatedOnline() == 1) {
                    return false;
                }
                if (deviceConfigInfo.getSupportDoorlockBeAssociatedOnline() == 1) {
                    showErrorPage(getString(R.string.add_hub_not_support_doollock_tip), false);
                } else {
                    showErrorPage(getString(R.string.add_doorlock_not_support_add_tip), false);
                }
                return true;
            } else {
                //其他设备hub必须支持子设备
                if (deviceConfigInfo.getSupportSmartChildDev() == 1 && parentDevice.getSupports()
                        .getSupportAddSmartChildDev() == 1) {
                    // Other devices pass when both sides support smart child devices, or when the
                    // presenter treats the QR info as a detector. Example: hub supports children,
                    // device reports 0, not a detector → add_hub_not_support_device_tip.
                    return false;
                }
                if (getPresenter().isDetector(qrInfo)) {
                    // 是探测器
                    return false;
                }
                if (parentDevice.getSupports().getSupportAddSmartChildDev() == 1) {
                    showErrorPage(getString(R.string.add_hub_not_support_device_tip), false);
                } else {
                    showErrorPage(getString(R.string.scan_probe_qrcode_error), false);
                }
                return true;
            }

        }
        return false;
    }

    /**
     * On success, a non-cancelable dialog shows the time, turned into a string, and its only
     * button searches again. On failure, the presenter's message is shown with a confirm button
     * that does nothing more.
     */
    @Override
    public void onDeviceActivateResult(boolean isSuccess, int errorCode, String msg,
            long time) {
        if (isSuccess) {
            EZDialog
                    .Builder dialog = new EZDialog.Builder(SeriesNumSearchActivity.this);
            dialog.setTitle(R.string.add_activate_frozen_title)
                    .setMessage(getString(R.string.add_activate_tip, time + ""))
                    .setPositiveButton(R.string.add_reset_done,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // 再次搜索
                                    refreshSearch();
                                }
                            }).setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                    .setCancelable(false).create().show();
        } else {
            EZDialog.Builder builder = new EZDialog.Builder(SeriesNumSearchActivity.this);
            builder.setMessage(msg)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }
    }

    /**
     * Unbinds the device Wi-Fi on every resume. A new search runs only when the static
     * forceRefresh or the one-shot refreshOnResume is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        HCNETUtil.unbindDeviceWifi();
        if (forceRefresh || refreshOnResume) {
            // Cleared before refreshSearch, so a second resume does not search again unless the
            // flag is set anew.
            refreshOnResume = false;
            refreshSearch();
        }
    }

    /**
     * 添加设备
     */
    public void addQueryCamera() {
        // Does nothing until a search has stored a result. With a known code it adds at once;
        // otherwise it asks for one first.
        if (this.searchDeviceInfo != null) {
            if (!TextUtils.isEmpty(verifyCode)) {
                addDevice();
            } else {
                showVerifyCodeDialog();
            }
        }
    }

    /**
     * Clears any earlier code and marks the request as active. Cancel and back only reset the
     * flag. Confirm passes the typed text to checkVerifyCode, which either starts addDevice or
     * reopens this dialog.
     */
    public final void showVerifyCodeDialog() {
        verifyCodeRequested = true;
        this.verifyCode = null;
        LayoutInflater inflater = LayoutInflater.from(SeriesNumSearchActivity.this);
        View view = inflater.inflate(R.layout.verifycode_layout, null);
        final SingleEditText newPasswordEdtTxt =
                (SingleEditText) view.findViewById(R.id.new_password);
        newPasswordEdtTxt.setFocusable(true);

        TextView tvMsg = (TextView) view.findViewById(R.id.message1);
        // The default message from the layout is kept for QR-code entry. Manual entry gets the
        // AP-specific hint instead.
        if (!fromQrcode) {
            tvMsg.setText(R.string.ap_veryfycode_tip);
        }
        EZDialog.Builder dialog = new EZDialog.Builder(SeriesNumSearchActivity.this);
        dialog.setTitle(R.string.camera_detail_verifycode_error_title);
        dialog.setView(view);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                verifyCodeRequested = false;
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                verifyCodeRequested = false;
            }
        });

        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The raw text is kept untrimmed, so a code typed with spaces is sent as is.
                verifyCode = newPasswordEdtTxt.getText().toString();

                if (checkVerifyCode(verifyCode)) {
                    addDevice();
                } else {
                    // Cleared after a failed check, so that a later tap on add prompts again
                    // instead of sending a rejected code.
                    verifyCode = null;
                }
            }
        });
        // Skipped while the activity is finishing, to avoid showing a dialog over a closing
        // window. ADJUST_RESIZE lets the keyboard shrink the dialog instead of covering the input.
        if (!isFinishing()) {
            Dialog dialog1 = dialog.create();
            dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog1.show();

        }
    }


    /**
     * When the config hides the "T31" item, the tip disappears and both buttons are enabled.
     * Otherwise, including when there is no config, the tip text comes from the config, falling
     * back to add_electric_on, and the buttons follow the checkbox.
     */
    public final void refreshElectricOnTip() {
        if (deviceConfigInfo != null && deviceConfigInfo.isHidden("T31")) {
            llyElectricOnTip.setVisibility(View.GONE);
            nextButton.setEnabled(true);
            wifiSetView.setEnabled(true);
        } else {
            llyElectricOnTip.setVisibility(View.VISIBLE);
            String electricOnTips =
                    getString(R.string.add_electric_on);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvElectricOn, "T31", electricOnTips);
            nextButton.setEnabled(mCkbElectricOn.isChecked());
            wifiSetView.setEnabled(mCkbElectricOn.isChecked());
        }
    }

    /**
     * Retry reopens the input dialog, which resets verifyCode again. Cancel ends the request.
     * Nothing is shown while the activity is finishing.
     */
    public final void showVerifyCodeFailDialog() {
        Dialog dialog = new EZDialog.Builder(SeriesNumSearchActivity.this).setMessage(
                R.string.added_camera_verycode_fail_title_txt)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        verifyCodeRequested = false;
                    }
                })
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        showVerifyCodeDialog();
                    }
                })
                .create();
        if (!isFinishing()) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        }
    }

    /**
     * Only the empty string fails, and the dialog reopens at once. Any non-empty text, even
     * spaces, passes.
     */
    public final boolean checkVerifyCode(String pwd) {
        if (pwd.equalsIgnoreCase("")) {
            showVerifyCodeDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs searchDeviceInfo, because the sub-serial it sends comes from there. Both callers reach
     * it only after addQueryCamera has checked that value. Without a network, only a toast is
     * shown and the wait dialog never opens.
     */
    public final void addDevice() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            waitDialog.show();
            // The callbacks do not touch views. They post to messageHandler, which checks
            // isFinishing before running handleAddCameraSuccess or handleAddCameraFail.
            AddDeviceTools.AddDevice(SeriesNumSearchActivity.this,
                    searchDeviceInfo.getSubSerial(),
                    verifyCode,
                    new AddDeviceTools.OnDeviceAddListener() {
                        @Override
                        public void onSuccess(DeviceInfo deviceInfo) {
                            SeriesNumSearchActivity.this.deviceInfo = deviceInfo;
                            // deviceInfo is stored before the message is posted, because
                            // handleAddCameraSuccess reads it. The stats call reports 0 on success
                            // and the error code on failure.
                            sendMessage(MSG_ADD_DEVICE_SUCCESS);
                            HikStat.onCoreEvent(6003, 1,
                                    System.currentTimeMillis(), 0);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            sendMessageWithObject(MSG_ADD_DEVICE_FAIL, errorCode, errorMsg);
                            HikStat.onCoreEvent(6003, 1,
                                    System.currentTimeMillis(), errorCode);
                        }
                    });
        } else {
            showToast(R.string.add_camera_fail_network_exception);

        }
    }

    /**
     * Any SearchDeviceInfoEvent from another screen repeats the search with the serial currently
     * in the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchDeviceInfoEvent event) {
        searchCameraBySN();
    }


    /**
     * The steps run in order: hide the keyboard, read and validate the serial, reset the scene-log
     * fields, check the network, ask the presenter, and show the searching page. The page stays
     * unchanged when validation fails, because the error is only posted and later shown as a toast
     * by handleSerialNoFail.
     */
    public void searchCameraBySN() {
        hideSoftInput();
        deviceSerial = getDeviceIdText();
        localValidator = new LocalValidate();
        // A fresh LocalValidate is built on every search, replacing the one init created.
        try {
            localValidator.localValidatSerialNo(deviceSerial);
        } catch (ExtraException e) {
            sendMessageWithArg(MSG_LOCAL_VALIDATE_SERIAL_NO_FAIL, e.getErrorCode());
            LogUtil.errorLog(TAG,
                    "searchCameraBySN-> local validate serial no fail, errCode:" + e.getErrorCode());
            return;
        }

        // The version is cleared here and refilled by the search callbacks, so log entries never
        // carry the previous device's version.
        AddOblatixSceneLog.deviceId = deviceSerial;
        AddOblatixSceneLog.deviceType = deviceType;
        AddOblatixSceneLog.deviceVersion = null;

        // The error page is shown with code 0, so CommonUtils.getErrorTip gets no server code to
        // add.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showErrorTip(R.string.query_camera_fail_network_exception, 0);
            return;
        }

        // 通过序列号查找设备，操作与点击扫码进入一致
        getPresenter().searchCameraBySN(deviceSerial, deviceType);
        //显示查询动画
        showSearchingPage();
    }

    /**
     * Hides every other layout. The presenter's callbacks must replace this page, because nothing
     * else here hides the querying layout.
     */
    @Override
    public void showSearchingPage() {
        inputLayout.setVisibility(View.GONE);
        errorPageLayout.setVisibility(View.GONE);
        cameraListLayout.setVisibility(View.GONE);
        wifiSetView.setVisibility(View.GONE);
        titleView.setText(R.string.scan_device_search);
        queryingLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void dissmissSearchingPage() {
    }

    /**
     * 410026 and 410030 have dedicated toasts. Any other validation code is shown next to
     * serial_number_error and logged.
     */
    public final void handleSerialNoFail(int errorCode) {
        if (errorCode == 410026) {
            showToast(R.string.serial_number_is_null);
        } else if (errorCode == 410030) {
            showToast(R.string.serial_number_put_the_right_no);
        } else {
            showToast(R.string.serial_number_error, errorCode);
            LogUtil.errorLog(TAG,
                    "handleLocalValidateSerialNoFail-> unkown error, errCode:" + errorCode);
        }
    }

    /**
     * Uses the serial field's window token, so findViews must have run.
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN also stops the keyboard from reopening when focus returns to
     * the window.
     */
    public final void hideSoftInput() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                seriesNumberEdit.getWindowToken(), 0);
    }

    /**
     * Must run before any layout switch, because every page-switching method writes titleView. The
     * TitleBar is looked up directly rather than through findViews.
     */
    public final void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        titleView = mTitleBar.setTitle(R.string.result_txt);
        // The back button's listener passes through the user-action interceptor before it reaches
        // onBackPressed.
        mTitleBar.addBackButton(new SeriesNumSearchActivity$1(this));
    }

    /**
     * Hides the keyboard and finishes directly instead of calling super, so the back key and the
     * title-bar back button behave the same.
     */
    @Override
    public void onBackPressed() {
        hideSoftInput();
        finish();
    }

    /**
     * Same pattern as the back listener: the click is recorded by the interceptor, and the body
     * runs in handleViewClick through SeriesNumSearchActivity$AjcClosure1.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SeriesNumSearchActivity$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static, so every field and method is reached through the passed activity. The view id picks
     * exactly one branch.
     */
    public static final void handleViewClick(SeriesNumSearchActivity seriesNumSearchActivity, View view, JoinPoint joinPoint) {

        int id = view.getId();

        if (id == R.id.searchBtn) {

            // A new manual search drops the static config and other shared add-flow state left
            // from an earlier device before anything else happens.
            AddStaticPrama.devceConfigInfo = null;
            AddStaticPrama.reset();
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                    .sceneInfo(AddOpt.SEARCH_CLICK_SEARCH)
                    .build());
            String deileSerial = seriesNumSearchActivity.getDeviceIdText();
            // Fields tied to the previous device are discarded only when the serial changed. For
            // example, if the last search was "A1" and the field now reads "B2", verifyCode,
            // deviceType and deviceCategory are reset. Searching "A1" again keeps them.
            if (seriesNumSearchActivity.deviceSerial == null || !seriesNumSearchActivity.deviceSerial.equals(
                    deileSerial)) {
                seriesNumSearchActivity.verifyCode = null;
                seriesNumSearchActivity.deviceType = "";
                seriesNumSearchActivity.deviceCategory = null;
            }
            seriesNumSearchActivity.searchDeviceInfo = null;
            seriesNumSearchActivity.searchReset = false;
            // Writes the serial into the intent, so a later getIntent().getExtras() copy, such as
            // the one btnNext stores, carries the new serial.
            seriesNumSearchActivity.getIntent()
                    .putExtra("com.videogo.EXTRA_DEVICE_ID", seriesNumSearchActivity.getDeviceIdText());
            seriesNumSearchActivity.searchCameraBySN();

        } else if (id == R.id.addBtn) {
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                    .sceneInfo(AddOpt.SEARCH_CLICK_ADD)
                    .build());
            seriesNumSearchActivity.addQueryCamera();


        } else if (id == R.id.btnNext) {
            HikStat.onEvent(seriesNumSearchActivity, HikAction.ACTION_qrcode_connect);
            AddOblatixSceneLog.sceneLog("search-click_connect");
            // Snapshots the intent extras into shared state before any check, so later screens see
            // them even when the blacklist check stops here.
            AddStaticPrama.bundle = seriesNumSearchActivity.getIntent()
                    .getExtras();

            //黑名单状态，不允许往下走
            if (seriesNumSearchActivity.searchDeviceInfo != null && seriesNumSearchActivity.searchDeviceInfo.getStatus() == 4) {
                seriesNumSearchActivity.showBlacklistDialog();
                return;
            }
            // Reports 1 when the config allows default or scan AP mode, and -1 otherwise. This is
            // recorded before the flow is chosen.
            if (!ConfigUtil.isDefaultAP(seriesNumSearchActivity.deviceConfigInfo)
                    && !ConfigUtil.isScanAP(seriesNumSearchActivity.deviceConfigInfo)) {
                DeviceAddReport.getInstance()
                        .setServerGoAp(-1);
            } else {
                DeviceAddReport.getInstance()
                        .setServerGoAp(1);

            }
            // SCREEN devices go to the React Native pre-add page. goToNextStep repeats the same
            // check, but also publishes this page's fields to AddStaticPrama first.
            if (seriesNumSearchActivity.deviceConfigInfo != null && "SCREEN".equals(
                    seriesNumSearchActivity.deviceConfigInfo.getDeviceCategory())) {
                RNDeviceAddNavigator.startRNScreenPreAdd(seriesNumSearchActivity,
                        seriesNumSearchActivity.deviceSerial,
                        seriesNumSearchActivity.deviceType,
                        seriesNumSearchActivity.deviceConfigInfo);
            } else {
                seriesNumSearchActivity.goToNextStep();
            }

        } else if (id == R.id.activate) {
            //激活
            if (seriesNumSearchActivity.searchDeviceInfo != null && seriesNumSearchActivity.searchDeviceInfo.getStatus() == 4) {
                seriesNumSearchActivity.showBlacklistDialog();
                return;
            }
            // The activation result comes back through onDeviceActivateResult. Blacklisted devices
            // (status 4) never reach this call.
            seriesNumSearchActivity.getPresenter().deviceActivate(seriesNumSearchActivity.deviceSerial);


        } else if (id == R.id.myRetry) {
            //重试按钮
            if (seriesNumSearchActivity.retryButton.getText()
                    .toString()
                    .equals(seriesNumSearchActivity.getResources()
                            .getString(R.string.repaire_device))) {
                //检修设备
                seriesNumSearchActivity.getPresenter().repaireDevice(
                        seriesNumSearchActivity.getDeviceIdText());
                return;
            } else if (seriesNumSearchActivity.retryButton.getText()
                    .toString()
                    .equals(seriesNumSearchActivity.getResources()
                            .getString(R.string.repaire_device_2022))) {
                //设备授权

                seriesNumSearchActivity.refreshOnResume = true;
                // refreshOnResume was set just before, so returning from the authorization page
                // runs one new search.
                RNDeviceAddNavigator.openDeviceAuth(seriesNumSearchActivity,
                        seriesNumSearchActivity.getDeviceIdText());
                return;
            } else {
                // The branch is chosen by comparing the button text with the labels
                // handleQueryCameraFail sets for codes 102033 and 102022. Any other text, such as
                // the refresh label showErrorPage sets, leads to a plain new search.
                seriesNumSearchActivity.searchCameraBySN();
            }
        } else if (id == R.id.activateHint) {

            // Both stats events fire before the connection check, so they are counted even when
            // the Wi-Fi dialog stops the flow.
            HikStat.onEvent(seriesNumSearchActivity, HikAction.ACTION_device_activate);
            HikStat.onEvent(seriesNumSearchActivity, HikAction.ACTION_qrcode_activate);
            if (NetworkUtil.getConnectionType(seriesNumSearchActivity)
                    != 3) {
                seriesNumSearchActivity.showWifiRequiredDialog();
            } else {
                ActivateActivity.launch(seriesNumSearchActivity,
                        seriesNumSearchActivity.deviceSerial, seriesNumSearchActivity.verifyCode,
                        seriesNumSearchActivity.deviceType,
                        ConfigUtil.isHcAPconfig(seriesNumSearchActivity.deviceLine5,
                                seriesNumSearchActivity.deviceType,
                                seriesNumSearchActivity.deviceConfigInfo));
            }
        } else if (id == R.id.btnWifiSet) {
            // Shared state is published even when the config is null, but in that case no screen
            // is opened.
            AddStaticPrama.deviceSN = seriesNumSearchActivity.deviceSerial;
            AddStaticPrama.mDeviceType = seriesNumSearchActivity.deviceType;
            AddStaticPrama.mExtraQrcodeLine5 = seriesNumSearchActivity.deviceLine5;
            AddStaticPrama.isAddFromScanQrcode = seriesNumSearchActivity.fromQrcode;
            AddStaticPrama.devceConfigInfo = seriesNumSearchActivity.deviceConfigInfo;
            AddOblatixSceneLog.deviceType = seriesNumSearchActivity.deviceType;
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                    .sceneInfo(AddOpt.SEARCH_CLICK_OFFLINE_CONFIG)
                    .build());
            // Without a config, this branch only logs. SCREEN devices go to the React Native
            // pre-add page, and all others to the wired-connection preparation page, opened as
            // coming from device settings.
            if (seriesNumSearchActivity.deviceConfigInfo != null) {
                if ("SCREEN".equals(seriesNumSearchActivity.deviceConfigInfo.getDeviceCategory())) {
                    RNDeviceAddNavigator.startRNScreenPreAdd(seriesNumSearchActivity,
                            seriesNumSearchActivity.deviceSerial,
                            seriesNumSearchActivity.deviceType,
                            seriesNumSearchActivity.deviceConfigInfo);
                } else {
                    //网线配置流程
                    Intent intent = new Intent(seriesNumSearchActivity,
                            AutoWifiLineConnectPrepareActivity.class);
                    // Unlike launchWifiLineConnect, this intent also carries the device-settings
                    // and add-device flags. It takes the serial from deviceSerial rather than the
                    // text field.
                    intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", false);
                    intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", true);
                    intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", true);
                    intent.putExtra("com.videogo.EXTRA_IS_FROM_ADD_DEVICE", true);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_ID",
                            seriesNumSearchActivity.deviceSerial);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE",
                            seriesNumSearchActivity.deviceType);
                    intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", seriesNumSearchActivity.verifyCode);
                    if (seriesNumSearchActivity.deviceConfigInfo != null) {
                        intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO",
                                Parcels.wrap(seriesNumSearchActivity.deviceConfigInfo));
                    }

                    if (seriesNumSearchActivity.searchDeviceInfo != null) {
                        intent.putExtra("com.videogo.EXTRA_DEVICE_VERSION",
                                seriesNumSearchActivity.searchDeviceInfo.getVersion());
                    }
                    seriesNumSearchActivity.startActivity(intent);
                }
            }

        }
    }

    /**
     * Another screen asked to continue, so the same next step as the btnNext button runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenConfigWifiVCEvent event) {
        goToNextStep();
    }

    /**
     * Reloads the icon only for a picture event about the model shown here, and only once, because
     * needPicRefresh is never set back to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevicePicEvent event) {

        LogUtil.debugLog(TAG, "DevicePicEvent:" + event.deviceModel + ", mDeviceType:"
                + deviceType);

        if (deviceIconView != null && TextUtils.equals(event.deviceModel, deviceType)
                && needPicRefresh) {
            needPicRefresh = false;
            loadDeviceIcon(deviceIconView);
        }
    }

    /**
     * Tapping the tip text or its row toggles the checkbox. The checkbox listener then enables or
     * disables the continue buttons.
     */
    @OnClick({R.id.mtv_electric_on, R.id.mll_electric_on_tip})
    public void onViewClicked(View view) {
        mCkbElectricOn.setChecked(!mCkbElectricOn.isChecked());
    }


    /**
     * Publishes this page's device fields to AddStaticPrama before leaving, because the following
     * screens read them from there. fromWatch goes only into the wired-connection extras.
     */
    public final void goToNextStep() {
        AddStaticPrama.deviceSN = deviceSerial;
        AddStaticPrama.mDeviceType = deviceType;
        AddStaticPrama.mExtraQrcodeLine5 = deviceLine5;
        AddStaticPrama.isAddFromScanQrcode = fromQrcode;
        AddStaticPrama.devceConfigInfo = deviceConfigInfo;
        AddOblatixSceneLog.deviceType = deviceType;

        if (deviceConfigInfo != null && "SCREEN".equals(deviceConfigInfo.getDeviceCategory())) {
            RNDeviceAddNavigator.startRNScreenPreAdd(this, deviceSerial, deviceType, deviceConfigInfo);
        } else {
            //网线配置
            launchWifiLineConnect();
        }
    }

    /**
     * Not cancelable, so the user must choose. The positive button opens the customer-service page
     * through the web navigator, and the negative button only closes the dialog.
     */
    public final void showBlacklistDialog() {
        new EZDialog.Builder(this).setTitle("已列入黑名单")
                .setMessage("该设备已被拉入黑名单，无法完成添加，请联系客服")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The string passed to the customer-service page is fixed and does not
                        // depend on the device.
                        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Handles three cases in order: SIM-card devices (configMode 9), devices that support
     * device-to-device network distribution (configMode 11), and SCREEN devices
     * (launchWifiConnecting, configMode 4). Any other case is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushConfigCenterEvent event) {
        //4G直连没有wifi
        if (event.supportSimCard) {
            // Writes into the extras Bundle kept by parseIntent. These writes persist and are seen
            // by later launches that reuse the Bundle.
            AddStaticPrama.configMode = 9;
            extras.putString("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
            AddStaticPrama.devceConfigInfo = deviceConfigInfo;
            AutoWifiConnectingActivity.lunch(SeriesNumSearchActivity.this, extras);
        } else if ((deviceConfigInfo != null && deviceConfigInfo.getSupportDistributionNetworkBetweenDevice() == 1)) {
            // The serial comes from the text field, not from deviceSerial.
            extras.putString("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
            // Marked as coming from device settings exactly when the Wi-Fi-set button is visible,
            // which only some error paths of handleQueryCameraFail cause.
            extras.putBoolean("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING",
                    wifiSetView.getVisibility() == View.VISIBLE);
            AddStaticPrama.devceConfigInfo = deviceConfigInfo;
            AddStaticPrama.configMode = 11;
            AutoWifiConnectingActivity.lunch(SeriesNumSearchActivity.this, extras);
        } else if (deviceConfigInfo != null && "SCREEN".equals(deviceConfigInfo.getDeviceCategory())) {
            launchWifiConnecting();
        }
    }

    /**
     * 选择设备后进行相应的配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RNMatualSelecetDeviceTypeEvent event) {
        // Applies the device type chosen by hand on the React Native side, then continues at once
        // with goToNextStep.
        this.deviceType = event.defaultModel;
        // QR info is kept only for config mode 4, so isDetector in checkHubRestriction sees null
        // after any other selection.
        this.qrInfo = event.configMode == 4 ? event.qrInfo : null;
        // The event's config is used only when it comes with a non-empty type. Otherwise the
        // config is cleared here and in AddStaticPrama, so a stale config never goes with a new
        // type.
        if (!TextUtils.isEmpty(deviceType) && event.deviceConfigInfo != null) {
            deviceConfigInfo = event.deviceConfigInfo;
            AddStaticPrama.devceConfigInfo = deviceConfigInfo;
        } else {
            deviceConfigInfo = null;
            AddStaticPrama.devceConfigInfo = null;
        }
        deviceCategory = deviceConfigInfo != null ? deviceConfigInfo.getYsDeviceCategory() : null;
        if (event.configMode == 3) {
            deviceLine5 = "HAP";
        }
        goToNextStep();
    }


    /**
     * showCameraList runs first and sets a name from the type. The search result's display name
     * then replaces it, and only the add button stays visible.
     */
    public final void showDeviceFound() {
        nextButton.setVisibility(View.GONE);
        activateHintView.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        deviceAddedTipLayout.setVisibility(View.GONE);
        showCameraList();
        // Reads searchDeviceInfo directly, so it relies on onSearchSuccess having stored a
        // non-null result just before.
        deviceNameView.setText(searchDeviceInfo.getDisplayName());
    }

    /**
     * Shown for offline or not-found devices (codes 102000, 102003 and 130004), and offers the
     * next step instead of add.
     */
    public final void showDeviceNotFound() {
        showCameraList();
        nextButton.setVisibility(View.VISIBLE);
        // Must follow showCameraList, which hides the power-on tip. This call may show it again
        // and sets whether the next button is enabled.
        refreshElectricOnTip();
        statusView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        statusView.setText("");
        deviceAddedTipLayout.setVisibility(View.GONE);
    }

    /**
     * Resets the result layout and settles deviceType. A cached local device may set the type and
     * category, and a non-empty model from the search result overrides both. The icon and name are
     * then built from the result.
     */
    public final void showCameraList() {
        titleView.setText(R.string.add_device);
        activateHintView.setVisibility(View.GONE);
        errorPageLayout.setVisibility(View.GONE);
        cameraListLayout.setVisibility(View.VISIBLE);
        queryingLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        llyElectricOnTip.setVisibility(View.GONE);
        activateButton.setVisibility(View.GONE);

        // Overwrites deviceInfo even with null, so the field reflects the local cache for the
        // current serial, including filtered devices.
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER)
                .local();
        if (deviceInfo != null) {
            deviceCategory = deviceInfo.getYsDeviceCategory();
            deviceType = deviceInfo.getDeviceType();
        }
        if (searchDeviceInfo != null && !TextUtils.isEmpty(searchDeviceInfo.getModel())) {
            deviceType = searchDeviceInfo.getModel();
        }

        LogUtil.debugLog(TAG, "showCameraList other mDeviceType:" + deviceType);
        loadDeviceIcon(deviceIconView);

        boolean isNameSet = false;

        // CS-HA and CS-CMT types use the third dash-separated part, and other CS- types the
        // second. For example "CS-HA-X1" gives "X1(AB12C3)" and "CS-C6-3" gives "C6(AB12C3)".
        if (!TextUtils.isEmpty(deviceType) && (deviceType.startsWith("CS-HA") || deviceType.startsWith(
                "CS-CMT"))) {
            String deviceNames[] = deviceType.split("-");
            if (deviceNames.length > 2) {
                isNameSet = true;
                deviceNameView.setText(deviceNames[2] + "(" + getDeviceIdText() + ")");
            }
        } else if (!TextUtils.isEmpty(deviceType) && deviceType.startsWith("CS-")) {
            String deviceNames[] = deviceType.split("-");
            if (deviceNames.length > 1) {
                isNameSet = true;
                deviceNameView.setText(deviceNames[1] + "(" + getDeviceIdText() + ")");
            }
        }

        // Falls back to the bare serial for empty types, types without the CS- prefix, or types
        // with too few parts.
        if (!isNameSet) {
            deviceNameView.setText(getDeviceIdText());
        }
    }

    /**
     * An empty type shows the bundled default picture. Otherwise the default picture acts as the
     * placeholder while a remote picture loads.
     */
    public final void loadDeviceIcon(ImageView deviceIcon) {
        if (TextUtils.isEmpty(deviceType)) {
            Glide.with(this)
                    .asDrawable()
                    .apply(new RequestOptions().placeholder(R.drawable.results_pic_default))
                    .load(R.drawable.results_pic_default)
                    .into(deviceIcon);
        } else {
            // The remote address is chosen in three steps, each overriding the last: a per-type
            // default built from deviceType, then the config's "P1" picture, then the config's
            // device prefix followed by "/2.png".
            String defaultDevicePicURL =
                    "https://statics.example/device/image/" + deviceType + "/2.png";
            if (deviceConfigInfo != null
                    && !TextUtils.isEmpty(deviceConfigInfo.getPicUrl("P1"))) {
                defaultDevicePicURL = deviceConfigInfo.getPicUrl("P1");
            }
            String devicePicurl =
                    defaultDevicePicURL;
            if (deviceConfigInfo != null
                    && !TextUtils.isEmpty(deviceConfigInfo.getDevicePreUrl())) {
                devicePicurl = deviceConfigInfo.getDevicePreUrl()
                        + "/2.png";
            }
            Glide.with(this)
                    .asDrawable()
                    .apply(new RequestOptions().placeholder(R.drawable.results_pic_default))
                    .load(devicePicurl)
                    .into(deviceIcon);
        }
    }

    /**
     * Every call resets the retry label to refresh, so handleViewClick falls back to a plain new
     * search unless the caller sets a repair label afterwards.
     */
    public final void showErrorPage(String errorTip, boolean showRetryBtn) {
        titleView.setText(R.string.add_device);
        inputLayout.setVisibility(View.GONE);
        errorPageLayout.setVisibility(View.VISIBLE);
        failedMsgView.setText(errorTip);
        cameraListLayout.setVisibility(View.GONE);
        queryingLayout.setVisibility(View.GONE);

        retryButton.setText(R.string.refresh);
        retryButton.setVisibility(showRetryBtn ? View.VISIBLE : View.GONE);
        // Without a retry button, the error page shows the device picture. With one, it shows the
        // common error image.
        if (!showRetryBtn) {
            loadDeviceIcon(errorImageView);
        } else {
            errorImageView.setImageResource(R.drawable.error_common);
        }
    }

    /**
     * An empty server message falls back to add_freezone_tip. The activate button takes the place
     * of next and Wi-Fi set.
     */
    public final void showFreezeTip(String errorTip) {
        statusView.setText(
                TextUtils.isEmpty(errorTip) ? getString(R.string.add_freezone_tip) : errorTip);
        nextButton.setVisibility(View.GONE);
        wifiSetView.setVisibility(View.GONE);
        activateButton.setVisibility(View.VISIBLE);
        activateHintView.setVisibility(View.GONE);
        llyElectricOnTip.setVisibility(View.GONE);
    }

    /**
     * Leaves retryButton as it was, so its label and visibility are whatever the last
     * showErrorPage set.
     */
    public final void showErrorTip(int resId, int errorCode) {
        titleView.setText(R.string.add_device);
        inputLayout.setVisibility(View.GONE);
        errorPageLayout.setVisibility(View.VISIBLE);
        failedMsgView.setText(CommonUtils.getErrorTip(this, resId, errorCode));
        cameraListLayout.setVisibility(View.GONE);
        queryingLayout.setVisibility(View.GONE);
        errorImageView.setImageResource(R.drawable.error_common);
    }

    /**
     * The negative button opens the system Wi-Fi settings, while the positive button, labeled
     * cancel, only dismisses the dialog.
     */
    public final void showWifiRequiredDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.auto_wifi_dialog_title_wifi_required)
                .setMessage(R.string.please_open_wifi_network_sadp)
                .setNegativeButton(R.string.connect_wlan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // Opens the system Wi-Fi settings through the platform's settings action
                        // string.
                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    }
                })
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /*设备已被其他账号添加*/
    public void showUnbind(SearchDeviceInfo searchDeviceInfo, String msg) {
        // Reached from onNewIntent and from search error 105001. It stores the result first
        // because showCameraList reads its model to set the type.
        this.searchDeviceInfo = searchDeviceInfo;
        showCameraList();
        statusView.setVisibility(View.VISIBLE);
        statusView.setTextColor(getResources().getColor(R.color.common_text));
        if (TextUtils.isEmpty(msg)) {
            statusView.setText(R.string.scan_device_add_by_others);
        } else {
            statusView.setText(msg);
        }
        nextButton.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
        wifiSetView.setVisibility(View.GONE);
    }

    /**
     * Message.obtain takes a message from the shared pool instead of allocating one.
     */
    public final void sendMessage(int what) {
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            messageHandler.sendMessage(msg);
        } else {
            LogUtil.errorLog(TAG, "sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * Used for local validation errors, which carry only a code, so obj stays null.
     */
    public final void sendMessageWithArg(int what, int arg1) {
        sendMessageWithObject(what, arg1, null);
    }

    /**
     * arg1 carries the error code and obj the message text. handleMessage casts obj to String for
     * MSG_ADD_DEVICE_FAIL.
     */
    public final void sendMessageWithObject(int what, int arg1, Object obj) {
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.obj = obj;
            messageHandler.sendMessage(msg);
        } else {
            LogUtil.errorLog(TAG, "sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * Logs the failure, closes the wait dialog, then picks a reaction per error code. Most codes
     * toast the server message with a fallback string, some switch screens, and 105002 asks for
     * the verify code again.
     */
    public final void handleAddCameraFail(int errorCode, String errorMsg) {
        AddOblatixSceneLog.sceneLog("search_action-add_fail", errorCode);
        waitDialog.dismiss();
        // Both dismiss and hide are called on the same dialog before the code-specific handling.
        waitDialog.hide();
        switch (errorCode) {
            case 99991:
                showToast(errorMsg, errorCode, R.string.add_camera_fail_network_exception);
                break;

            case 99997:
                ActivityUtil.handleSessionException(this);
                break;

            case 99999:
                showToast(errorMsg, errorCode, R.string.add_camera_fail_server_exception);
                break;

            case 102000:

                showToast(errorMsg, errorCode, R.string.query_camera_fail_not_exit);
                break;

            case 102003:
                showToast(R.string.camera_not_online);
                break;

            case 102009:
                showToast(errorMsg, errorCode, R.string.device_so_timeout);
                break;

            // The code is cleared. If the user already typed one, the failure dialog offers a
            // retry; otherwise the first input dialog opens.
            case 105002:
                verifyCode = null;
                if (verifyCodeRequested) {
                    showVerifyCodeFailDialog();
                } else {
                    showVerifyCodeDialog();
                }
                break;

            case 105043:
                showToast(errorMsg, errorCode, R.string.device_no_out_limit);
                break;

            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            // Opens the React Native authorization guide with the field's serial, the code and the
            // type, so the user can finish there.
            case 108226:

                Intent intent = new Intent(SeriesNumSearchActivity.this, EZReactBizActivity.class);
                intent.putExtra("biz", "YXModuleAddDevice");
                intent.putExtra("entry", "PressCheckAuthGuide");
                intent.putExtra("subSerial", getDeviceIdText());
                intent.putExtra("verifyCode", verifyCode);
                intent.putExtra("devType", deviceType);
                startActivity(intent);
                break;
            // All five door-lock codes share the authorization flow. 1572870 opens the add-user
            // flow instead, both with the stored serial and the config.
            case 1572865:
            case 1572866:
            case 1572867:
            case 1572868:
            case 1572869:
                RNDeviceAddNavigator.openDoorLockAuth(SeriesNumSearchActivity.this, deviceSerial, verifyCode,
                        deviceConfigInfo);
                break;
            case 1572870:
                RNDeviceAddNavigator.openDoorLockAddUser(SeriesNumSearchActivity.this, deviceSerial, verifyCode, deviceConfigInfo);
                break;
            // Shows the waiting dialog but still logs the code as unknown.
            case 102004:
                showIfsetWaitingDialog();
                LogUtil.errorLog(TAG, "handleAddCameraFail->unkown error, errCode:" + errorCode);
                break;

            // The final true flag is passed only for unlisted codes.
            default:
                showToast(errorMsg, errorCode, R.string.add_camera_fail_server_exception, true);
                LogUtil.errorLog(TAG, "handleAddCameraFail->unkown error, errCode:" + errorCode);
                break;
        }
    }

    /**
     * A null listener means confirm only closes the dialog.
     */
    public final void showIfsetWaitingDialog() {
        EZDialog.Builder builder = new EZDialog.Builder(SeriesNumSearchActivity.this)
                .setMessage(R.string.ifset_waiting)
                .setPositiveButton(R.string.confirm, null);
        builder.create().show();
    }

    /**
     * Needs deviceInfo from the add callback. Its serial, type and version become the extras of
     * the connecting page, opened with configMode 4.
     */
    public final void handleAddCameraSuccess() {
        waitDialog.dismiss();

        AddOblatixSceneLog.sceneLog("search_action-add_succ");
        // Starts the preview fetch for the new device before leaving this page.
        new GetPreViewAsytask(deviceInfo, null).execute(new Void[0]);

        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        intent.putExtra("com.videogoEXTRA_FROM_PAGE", 1);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceInfo.getDeviceType());
        intent.putExtra("com.videogo.EXTRA_DEVICE_VERSION", deviceInfo.getVersion());
        AddStaticPrama.configMode = 4;
        AutoWifiConnectingActivity.lunch(SeriesNumSearchActivity.this, intent.getExtras());
        // Reset last, so a later add on this page starts without the earlier verify-code request.
        verifyCodeRequested = false;
    }

    /*
     * 处理查询设备失败
     */
    public final void handleQueryCameraFail(int errorCode, String errorMsg) {
        // Chooses a layout per error code. Offline codes show the not-found view, repair codes
        // show the error page with a repair label, 105000 and 105001 show the result with a status
        // line, and unknown codes show the server message or a generic tip.
        waitDialog.dismiss();
        switch (errorCode) {
            case 99991:
                showErrorTip(R.string.query_camera_fail_network_exception, 0);
                break;

            case 99997:
                ActivityUtil.handleSessionException(this);
                break;

            case 99999:
            case 100002:
                showErrorTip(R.string.query_camera_fail_server_exception, 0);
                break;
            case 100001:
                showErrorTip(R.string.query_camera_fail_network_exception_or_server_exception, 0);
                break;

            // Offline and not-existing devices still get the result view, which offers
            // configuration instead of add.
            case 102000:
            case 102003:
                //设备离线
                showDeviceNotFound();
                break;

            case 102020:
            case 102030:
                showErrorTip(R.string.seek_camera_fail_device_not_support_shipin7, 0);
                break;

            // showQueryErrorMessage resets the retry label to refresh, so the repair label must be
            // set after it.
            case 102022:
                //“检修设备”按钮更新为“进入检修模式”
                showQueryErrorMessage("");
                retryButton.setText(R.string.repaire_device_2022);
                break;

            case 102033:
                showQueryErrorMessage("");
                // Replaces the empty message that showQueryErrorMessage just set.
                failedMsgView.setText(R.string.repaire_device_tip);
                retryButton.setText(R.string.repaire_device);
                break;

            // Already added by this account: the add and next buttons are hidden, and Wi-Fi set is
            // offered only when the device may need network setup again.
            case 105000:
                //已被自己添加
                showCameraList();
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.auto_wifi_device_you_added_already);

                statusView.setTextColor(getResources().getColor(R.color.common_text));
                nextButton.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                deviceAddedTipLayout.setVisibility(View.GONE);
                if (deviceInfo == null) {
                    deviceInfo = DeviceRepository.getDevice(deviceSerial)
                            .local();
                }
                // A search status other than 1 shows Wi-Fi set. Otherwise it appears only when the
                // cached device reports offline, so an online device or no device at all shows
                // nothing to do.
                if (searchDeviceInfo != null && searchDeviceInfo.getStatus() != 1) {
                    wifiSetView.setVisibility(View.VISIBLE);
                    //是否显示通电提示语
                    refreshElectricOnTip();
                } else {
                    if (deviceInfo != null && !deviceInfo.isOnline()) {
                        wifiSetView.setVisibility(View.VISIBLE);
                        //是否显示通电提示语
                        refreshElectricOnTip();
                    }
                }

                break;

            // Without a search result, nothing changes and the searching page stays up.
            case 105001:
                if (searchDeviceInfo != null) {
                    showUnbind(searchDeviceInfo, errorMsg);
                }
                break;

            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;

            // The not-found view is built first, then the freeze tip replaces its empty status and
            // swaps next for activate.
            case 130004:
                showDeviceNotFound();
                showFreezeTip(errorMsg);
                break;

            // A server message opens the error page with a refresh button. Otherwise the generic
            // tip with the code is shown, without touching the retry button.
            default:
                if (!TextUtils.isEmpty(errorMsg)) {
                    showQueryErrorMessage(errorMsg);
                } else {
                    showErrorTip(R.string.query_camera_fail, errorCode);
                }
                LogUtil.errorLog(TAG, "handleQueryCameraFail-> unkown error, errCode:" + errorCode);
                break;
        }
    }

    /**
     * 显示设备查询错误页
     */
    public final void showQueryErrorMessage(String errorMsg) {
        // Always shows the retry button, labeled refresh.
        showErrorPage(errorMsg, true);
    }

    /**
     * A device-info extra means another screen found the device bound to someone else, so only
     * that view is shown. Otherwise the page is reset from the new intent and searches again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parcels.unwrap returns null when the extra is missing, which sends the flow to the reset
        // branch.
        SearchDeviceInfo deviceInfo = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO"));
        if (deviceInfo != null) {
            String errorTip = intent.getStringExtra("com.videogo.EXTRA_MESSAGE");
            showUnbind(deviceInfo, errorTip);
        } else {
            parseIntent(intent);
            initUI();
            refreshSearch();
        }
    }

    /**
     * Unregisters after super.onDestroy with the same guard used in init, so a page whose init
     * never ran does not throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debugLog(TAG, "onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * The what values handled by MessageHandler.
     */
    private static final int MSG_ADD_DEVICE_FAIL = 12;
    private static final int MSG_LOCAL_VALIDATE_SERIAL_NO_FAIL = 8;
    private static final int MSG_LOCAL_VALIDATE_CAMERA_PSW_FAIL = 9;
    private static final int MSG_ADD_DEVICE_SUCCESS = 10;

    /**
     * An inner class, so it calls the activity's own methods. It relies on the messages above and
     * ignores any other what value.
     */
    public class MessageHandler extends HikHandler {
        public MessageHandler(Object object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops every message once the activity is finishing, so add results that arrive late
            // never touch closed dialogs or views.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_ADD_DEVICE_SUCCESS:
                    handleAddCameraSuccess();
                    return;

                case MSG_ADD_DEVICE_FAIL:
                    handleAddCameraFail(msg.arg1, (String) msg.obj);
                    return;

                case MSG_LOCAL_VALIDATE_SERIAL_NO_FAIL:
                    handleSerialNoFail(msg.arg1);
                    return;
                case MSG_LOCAL_VALIDATE_CAMERA_PSW_FAIL:
                    handleCameraPasswordFail(msg.arg1);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * 410029 has a dedicated toast. Any other code is shown next to camera_password_error and
     * logged.
     */
    public final void handleCameraPasswordFail(int errorCode) {
        if (errorCode == 410029) {
            showToast(R.string.camera_password_is_null);
        } else {
            showToast(R.string.camera_password_error, errorCode);
            LogUtil.errorLog(TAG,
                    "handleLocalValidateCameraPswFail-> unkown error, errCode:" + errorCode);
        }
    }

    /**
     * 解析 Intent 参数
     */
    public final void parseIntent(Intent intent) {
        // The extras Bundle is kept and reused: onEventMainThread(PushConfigCenterEvent) later
        // writes into it. When there are no extras, every field keeps its previous value.
        extras = intent.getExtras();
        if (extras != null) {
            deviceSerial =
                    extras.getString("com.videogo.EXTRA_DEVICE_ID");

            // Upper-cased here to match getDeviceIdText, so the serial-change check on search
            // compares like with like.
            if (!TextUtils.isEmpty(deviceSerial)) {
                deviceSerial = deviceSerial.toUpperCase();
            }

            verifyCode = extras.getString("com.videogo.EXTRA_VERIFY_CODE");
            activated = extras.getBoolean("com.videogo.EXTRA_ACTIVATED", false);
            deviceType = extras.getString("com.videogo.EXTRA_DEVICE_TYPE");
            extras.getBoolean("isFromRouterIntroduce", false);
            fromQrcode = extras.getBoolean("com.videogo.ADD_FROM_QRCODE", false);
            qrInfo = extras.getString("com.videogo.QRINFO_STR");

            deviceLine5 = extras.getString("com.videogo.EXTRA_DEVICE_LINE5");
            parentSerial = extras.getString("com.videogo.EXTRA_PARENT_SERIAL");
        }

        // Copied even when null, which clears a code left in shared state by an earlier device.
        AddStaticPrama.mVerifyCode = verifyCode;
        // A non-empty code is logged as asterisks. An empty or null one is logged as it is.
        LogUtil.debugLog(TAG, "mSerialNoStr = "
                + deviceSerial + ",mVerifyCode = " + (TextUtils.isEmpty(verifyCode) ? verifyCode : "******")
                + ", mDeviceType:" + deviceType + ", isActivated:"
                + activated);
    }

    /**
     * Clears the static flag first, so an onResume during the search does not start a second one.
     */
    public final void refreshSearch() {
        forceRefresh = false;
        searchCameraBySN();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearRouterFlagEvent event) {
    }

    /**
     * The React Native install-introduction done button continues the same way as btnNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChimeInstallIntroductionDoneEvent event) {
        //RN 完成按钮 回调到原生
        goToNextStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddWatchConfigStepEvent event) {
        //智能手表
        fromWatch = true;
        // fromWatch is set just before this call so the wired-connection intent carries the watch
        // flag. It stays true for the rest of this page's life.
        goToNextStep();
    }

    /**
     * Opens the wired preparation page with Wi-Fi support off and wired network on. Unlike the
     * btnWifiSet path, it adds the QR-code and watch flags.
     */
    public final void launchWifiLineConnect() {
        Intent intent = new Intent();
        // The serial comes from the text field, so text edited after the search would be used
        // here.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", false);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", true);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
        if (deviceConfigInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigInfo));
        }
        if (searchDeviceInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_VERSION",
                    searchDeviceInfo.getVersion());
        }
        intent.putExtra("com.videogo.ADD_FROM_QRCODE", fromQrcode);
        intent.putExtra("com.videogo.IS_DEVICE_WATCH", fromWatch);
        AutoWifiLineConnectPrepareActivity.lunch(this, intent.getExtras());
    }

    /**
     * Both branches of the AP-mode check build identical extras. The screen therefore depends only
     * on deviceCategory: door locks open ResetIntroduceActivity, and all other devices open
     * AutoWifiPrepareStepOneActivity.
     */
    @NotNull
    private Intent getSupportWifiIntent() {

        Intent intent;
        // The verify-code extra is added only when a code is known, leaving it absent rather than
        // null for the next screen.
        if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2) {
            if (deviceCategory == YSDeviceCategory.DoorLock) {
                intent = new Intent(SeriesNumSearchActivity.this,
                        ResetIntroduceActivity.class);
            } else {
                intent = new Intent(SeriesNumSearchActivity.this,
                        AutoWifiPrepareStepOneActivity.class);
            }
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
            if (verifyCode != null) {
                intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
            }
            intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", true);
            intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK",
                    CameraUtil.isSupportNetWork(deviceType));
            intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE",
                    supportNewSoundWave);
        } else {
            if (deviceCategory == YSDeviceCategory.DoorLock) {
                intent = new Intent(SeriesNumSearchActivity.this,
                        ResetIntroduceActivity.class);
            } else {
                intent = new Intent(SeriesNumSearchActivity.this,
                        AutoWifiPrepareStepOneActivity.class);
            }
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
            if (verifyCode != null) {
                intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
            }
            intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", true);
            intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK",
                    CameraUtil.isSupportNetWork(deviceType));
            intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE",
                    supportNewSoundWave);
        }
        return intent;
    }

    /**
     * Sets configMode 4 in shared state before opening the connecting page, which reads it along
     * with the config passed here.
     */
    public final void launchWifiConnecting() {
        AddStaticPrama.configMode = 4;

        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getDeviceIdText());
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", false);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", true);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
        // True only when an error path made the Wi-Fi-set button visible.
        intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING",
                wifiSetView.getVisibility() == View.VISIBLE);
        if (deviceConfigInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigInfo));
        }
        if (searchDeviceInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_VERSION",
                    searchDeviceInfo.getVersion());
        }
        intent.putExtra("com.videogo.ADD_FROM_QRCODE", fromQrcode);
        AutoWifiConnectingActivity.lunch(this, intent.getExtras());
    }

    /**
     * A static method cannot call super, so handleOnCreate reaches Activity.onCreate through this
     * private helper.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The real setup runs in handleOnCreate, through SeriesNumSearchActivity$AjcClosure3, when the
     * device-info interceptor proceeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf()
                    .hookOnActivityCreate(new SeriesNumSearchActivity$AjcClosure3(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The order matters. parseIntent must come before initUI writes the serial. init creates
     * messageHandler before any search error is posted. initTitleBar sets titleView, and findViews
     * loads the views, before any page switch. refreshSearch runs last, once everything exists.
     */
    public static final void handleOnCreate(SeriesNumSearchActivity seriesNumSearchActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        seriesNumSearchActivity.superOnCreate(savedInstanceState);
        seriesNumSearchActivity.setContentView(R.layout.add_camera_by_series_number_page);
        ButterKnife.bind(seriesNumSearchActivity);
        SeriesNumSearchPresenter presenter = new SeriesNumSearchPresenter(seriesNumSearchActivity, seriesNumSearchActivity);
        seriesNumSearchActivity.setPresenter(presenter);
        // Reads the launch intent once. onNewIntent repeats this with the new intent.
        seriesNumSearchActivity.parseIntent(seriesNumSearchActivity.getIntent());
        seriesNumSearchActivity.init();
        seriesNumSearchActivity.initTitleBar();
        seriesNumSearchActivity.findViews();
        seriesNumSearchActivity.initUI();
        seriesNumSearchActivity.initListeners();

        // Starts the first search right away, so the page opens on the searching layout.
        seriesNumSearchActivity.refreshSearch();
        DeviceAddReport.getInstance()
                .initTime();
        AddOblatixSceneLog.createBid();
        AddOblatixSceneLog.sceneLog("config_wifi_start");
        // The static config is cleared after the search has been started.
        AddStaticPrama.devceConfigInfo = null;
    }

    /**
     * Runs once from the static initializer, so both join-point static parts exist before any
     * onClick or onCreate call.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SeriesNumSearchActivity.java", SeriesNumSearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.seachDevice.SeriesNumSearchActivity", "android.view.View", "view", "", "void"), 411);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.seachDevice.SeriesNumSearchActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 932);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets the interceptor's Throwable leave onClick or onCreate unchanged,
        // without wrapping it in another exception.
        throw (T) thrown;
    }
}
