/*
 * Drives the door lock add screen. On start it asks the presenter to trigger authentication on the
 * lock. Once that succeeds it runs a one-second countdown from 120 alongside the presenter's add
 * loop. The presenter reports back through the contract callbacks, which switch between three
 * panels (in progress, success, failure) by setting their visibility. That visibility is also the
 * state that the countdown and the back button read. The authenticated flag makes sure
 * authentication success is handled only once, a missing verify code is asked for in a dialog
 * before a retry, and leaving the screen stops the add loop.
 */
package com.videogo.doorlock.authentication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikHandler;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.xrouter.navigator.AddDeviceNavigator;

@Route(path = "/doorlock/AddDoorLockAuthenticationActivity",extras = 5)
public class AddDoorLockAuthenticationActivity extends BaseActivity implements DoorLockAuthenticationContract.View {

    private final static String TAG = "AddDoorLockAuthenticationActivity";
    @BindView(R2.id.title_bar)
    TitleBar titleBar;

    @BindView(R2.id.doorlock_authentacation_ly)
    LinearLayout doorlockAuthentacationLy;
    @BindView(R2.id.doorlock_authentacation_tv)
    TextView doorlockAuthentacationTv;
    @BindView(R2.id.tips)
    TextView failedTips;
    @BindView(R2.id.doorlock_authentacation_success_ly)
    LinearLayout doorlockAuthentacationSuccessLy;
    @BindView(R2.id.doorlock_authentacation_fail_ly)
    LinearLayout doorlockAuthentacationFailLy;

    private String verifyCode;
    private String deviceId;
    /**
     * Seconds left shown in the tip. It is reset to 120 on each retry and lowered by one per
     * second in updateCountdown, which stops the add loop when it reaches 0.
     */
    private int countdown = 120;

    /**
     * Runs the delayed countdown ticks. onDestroy removes every pending tick so none runs after
     * the screen is gone.
     */
    private HikHandler handler;
    private DoorLockAuthenticationPresenter presenter;
    /**
     * Set when the first authentication success arrives. After that, further success or failure
     * callbacks are ignored, and a retry restarts the countdown and add loop itself instead of
     * waiting for another success.
     */
    private boolean authenticated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlock_authentication);
        ButterKnife.bind(this);
        initData();
        // initData must run first so deviceId is read from the intent. Without a device id there
        // is nothing to authenticate, so the screen closes before any view setup or presenter
        // call.
        if (TextUtils.isEmpty(deviceId)) {
            finish();
            return;
        }
        initTitleBar();
        initViews();

        presenter.triggerDoorLockAuthentication(deviceId);
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        verifyCode = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_VERIFY_CODE");
        presenter = new DoorLockAuthenticationPresenter(this, this);
        handler = new HikHandler(this);
    }

    private void initViews() {
        // The countdown is wrapped in a colored font tag and rendered through Html.fromHtml into
        // the tip string, so the initial value shows as 120S.
        doorlockAuthentacationTv.setText(Html.fromHtml(getString(R.string.doorlock_authentacation_tip,
                "<font color='#f37f4c'>" + countdown + "S</font>")));
        doorlockAuthentacationFailLy.setVisibility(View.GONE);
        doorlockAuthentacationSuccessLy.setVisibility(View.GONE);
        doorlockAuthentacationLy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps updateCountdown from touching views after destruction.
        // Stopping the add loop ends the presenter's background retries at their next check.
        handler.removeCallbacksAndMessages(null);
        presenter.stopAddDoorLock(deviceId);
    }

    private void initTitleBar() {
        titleBar.setTitle(R.string.doorlock_authentacation);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the add has succeeded, back acts like the complete button instead of asking
                // whether to give up.
                if (doorlockAuthentacationSuccessLy.getVisibility() == View.VISIBLE) {
                    AddDoorLockAuthenticationActivity.this.onCompleteBtnClick();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AddDoorLockAuthenticationActivity.this);
                builder.setMessage(getString(R.string.doorlock_authentacation_give_up_tip))
                        .setNegativeButton(R.string.continue_add, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Giving up returns to the main tab. Finishing then runs onDestroy, which
                        // stops the add loop.
                        ActivityUtil.goToMainTab(AddDoorLockAuthenticationActivity.this, true);
                        AddDoorLockAuthenticationActivity.this.finish();
                    }
                }).create().show();
            }
        });
    }

    @OnClick({R2.id.complete_btn})
    protected void onCompleteBtnClick() {
        // Passes the device id on to the naming step and closes this screen.
        XRouter.getRouter().create(AddDeviceNavigator.class).toConfigDeviceNameActivity(deviceId);
        finish();
    }

    @OnClick({R2.id.retry_btn})
    protected void onRetryBtnClick() {
        // Without a verify code the retry waits for the user. The input dialog calls this method
        // again once a non-empty code is entered.
        if (TextUtils.isEmpty(verifyCode)) {
            showVerifyCodeDialog();
            return;
        }
        countdown = 120;
        doorlockAuthentacationTv.setText(Html.fromHtml(getString(R.string.doorlock_authentacation_tip,
                "<font color='#f37f4c'>" + countdown + "S</font>")));
        doorlockAuthentacationFailLy.setVisibility(View.GONE);
        doorlockAuthentacationLy.setVisibility(View.VISIBLE);
        presenter.triggerDoorLockAuthentication(deviceId);
        // After authentication has succeeded, no new success callback will start the add, so the
        // countdown and add loop are restarted here. Clearing the handler first keeps two tick
        // chains from running at once. Before authentication, the success callback starts them
        // instead.
        if (authenticated) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCountdown();
                }
            }, 1000);
            presenter.startAddDoorLock(deviceId, verifyCode);
        }
    }

    private void updateCountdown() {
        // When the progress panel is hidden (success or failure shown), the tick does not post
        // itself again, which ends the countdown chain.
        if (doorlockAuthentacationLy.getVisibility() != View.VISIBLE) {
            return;
        }
        countdown--;
        // Example: starting at 120, the 120th tick, about two minutes in, brings countdown to 0
        // and stops the add loop without posting another tick. Every earlier tick updates the text
        // and schedules the next one.
        if (countdown == 0) {
            presenter.stopAddDoorLock(deviceId);
        } else {
            doorlockAuthentacationTv.setText(Html.fromHtml(getString(R.string.doorlock_authentacation_tip,
                    "<font color='#f37f4c'>" + countdown + "S</font>")));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCountdown();
                }
            }, 1000);
        }
    }

    @Override
    public void triggerAuthenticationFail(int errorCode) {
        LogUtil.d(TAG, "handleAuthenticationFail:" + errorCode);
        // Failures that arrive after a success are ignored, so a late report cannot hide the
        // running add.
        if (authenticated) {
            return;
        }
        // This error code is handled exactly like a success, which starts the countdown and add
        // loop.
        if (errorCode == 1572867) {
            triggerAuthenticationSuccess();
            return;
        }
        doorlockAuthentacationLy.setVisibility(View.GONE);
        doorlockAuthentacationFailLy.setVisibility(View.VISIBLE);

    }

    @Override
    public void triggerAuthenticationSuccess() {
        // This guard makes the success path run at most once per activity, so duplicate callbacks
        // cannot start a second add loop.
        if (authenticated) {
            return;
        }
        authenticated = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCountdown();
            }
        }, 1000);
        // The presenter loop blocks on a background thread and reports back through
        // handleAddDoorLockSuccess or handleAddDoorLockFail.
        presenter.startAddDoorLock(deviceId, verifyCode);
    }

    /**
     * 输入密码对话框
     */
    private void showVerifyCodeDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.verifycode_layout, null);
        final SingleEditText editText = dialogview.findViewById(R.id.new_password);
        editText.setFocusable(true);
        TextView textView = dialogview.findViewById(R.id.message1);
        textView.setText(R.string.realplay_verifycode_error_message0);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.camera_detail_verifycode_error_title);
        builder.setView(dialogview);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // The button labeled confirm stores the entered text as the verify code. A non-empty code
        // goes straight into the retry path; an empty one shows the failure dialog.
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                verifyCode = editText.getText().toString();
                if (!TextUtils.isEmpty(verifyCode)) {
                    onRetryBtnClick();
                } else {
                    showVerifyCodeFailDialog();
                }
            }
        });

        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            Dialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();//显示对话框
        }
    }

    private void showVerifyCodeFailDialog() {
        // Clearing the code makes the next retry open the input dialog again instead of reusing
        // the rejected code.
        verifyCode = null;
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.added_camera_verycode_fail_title_txt))
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }

                })
                .setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showVerifyCodeDialog();
                    }
                }).show();
    }

    @Override
    public void handleAddDoorLockFail(int errorCode, String message) {
        LogUtil.d(TAG, "handleAddDoorLockFail:" + errorCode + ", " + message);
        // Clears the add flag and switches to the failure panel. The error code then picks the
        // follow-up: 105002 clears the code and asks for it again, 1572869 shows its own tip, and
        // any other code shows the general failure tip.
        presenter.stopAddDoorLock(deviceId);
        doorlockAuthentacationLy.setVisibility(View.GONE);
        doorlockAuthentacationFailLy.setVisibility(View.VISIBLE);
        if (errorCode == 105002) {
            showVerifyCodeFailDialog();
        } else if (errorCode == 1572869) {
            failedTips.setText(R.string.doorlock_authentacation_fail_link);
        } else {
            failedTips.setText(R.string.doorlock_authentacation_fail);
        }
    }

    @Override
    public void handleAddDoorLockSuccess(DeviceInfo deviceInfo) {

        doorlockAuthentacationLy.setVisibility(View.GONE);
        // Hiding the progress panel also ends the countdown at its next tick.
        doorlockAuthentacationSuccessLy.setVisibility(View.VISIBLE);

        // Refreshes the camera groups and reports the added device through the add service. The
        // user then leaves through the complete button or back.
        CameraGroupHelper.INSTANCE.refreshAllGroup();
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().reortDearerAddDeviceSuccess(this,deviceId);
    }

}
