/*
 * Shows and changes the account's security settings. The presenter set in onCreate makes the
 * requests and answers through the View callbacks. Each user toggle of the protection switch sends
 * openTerminal. A success stores the new status in UserVariable.TERMINAL_STATUS, and a failure
 * puts the switch back under restoringSwitch. The fingerprint setting lives in LocalInfo's
 * per-user map. Tapping the e-mail row asks for an SMS code first, and its success opens the
 * verification screen.
 */
package com.videogo.terminalmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.FingerprintHelper;
import com.videogo.data.UserVariable;
import com.videogo.emailbind.EmailBindSmsVerifyActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.ezviz.dialog.EZDialog;
import com.videogo.widget.oblatix.list.EZListSwitchItem;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.util.HashMap;

/**
 * The account's security: sign-in by fingerprint on this phone, the protection of this terminal
 * (only bound terminals may sign in), the account's e-mail, the terminals that signed in, and
 * closing the account through customer service. The e-mail screens come back here when done.
 */
@Route(path = "/terminalMag/AccountSecurityActivity", extras = 5)
public class AccountSecurityActivity extends BaseActivity<AccountSecurityConstract.Presenter>
        implements AccountSecurityConstract.View {

    public TitleBar mTitleBar;
    public ViewGroup mFingerprintLayout;
    public TextView mFingerprintTextView;
    public Button mFingerprintButton;
    public EZListSwitchItem mTrusteeshipItem;
    public LinearLayout mCancellationAccountLayout;

    /** Set while the switch is put back after a refusal, so that no request goes out for it. */
    public boolean restoringSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_manage_account_security);
        ButterKnife.bind(this);
        // The presenter is set before any listener below can reach getPresenter().
        setPresenter(new AccountSecurityPresenter(this));

        mTitleBar.setTitle(R.string.account_security_title);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The row is hidden without fingerprint support, but its state is still filled in.
        mFingerprintLayout.setVisibility(FingerprintHelper.isSupport() ? View.VISIBLE : View.GONE);
        showFingerprint();

        mTrusteeshipItem.setNameText(R.string.account_security_terminal_protect);
        // The switch starts checked only when the cached terminalBinded is 1. The listener is
        // attached afterwards, so this first setChecked sends no request.
        mTrusteeshipItem.setChecked(UserVariable.TERMINAL_STATUS.get().getTerminalBinded() == 1);
        mTrusteeshipItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic setChecked calls from openTerminalFail also land here, and the flag
                // stops them. A user toggle to on sends 1, and a toggle to off sends 0.
                if (!restoringSwitch) {
                    getPresenter().openTerminal(isChecked ? 1 : 0);
                }
            }
        });

        findViewById(R.id.email_bind_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the e-mail is bound after the account's phone has been proved with a code
                getPresenter().sendCheckcode(1, "UPDATE_EMAIL_VALIDATE_OLD_PHONE");
            }
        });
    }

    /** The fingerprint row: whether this account signs in by fingerprint on this phone. */
    public final void showFingerprint() {
        // The map is keyed by the signed-in user's name, and a missing entry (null) counts as off.
        Boolean enabled = LocalInfo.getInstance().getFingerprintsEnable().get(LocalInfo.getInstance().getGlobalUserName());
        boolean on = enabled != null && enabled;
        mFingerprintButton.setSelected(on);
        mFingerprintTextView.setText(on ? R.string.account_security_fingerprint_on : R.string.account_security_fingerprint_off);
    }

    /** The fingerprint switch. */
    public void onClick(View v) {
        // Turning on needs at least one enrolled fingerprint, while turning off is allowed even
        // with none enrolled.
        if (!mFingerprintButton.isSelected() && !FingerprintHelper.hasEnrolledFingerprints()) {
            showToast(R.string.account_security_no_fingerprint);
            return;
        }
        // The button's selected state is the current value, so the stored value becomes its
        // inverse. The whole map is written back, so other users' entries stay as they were.
        HashMap<String, Boolean> map = LocalInfo.getInstance().getFingerprintsEnable();
        map.put(LocalInfo.getInstance().getGlobalUserName(), !mFingerprintButton.isSelected());
        LocalInfo.getInstance().setFingerprintsEnable(map);
        // The row is redrawn from the stored value, so it shows what was actually saved.
        showFingerprint();
    }

    /** The account is closed by customer service, after the user confirms. */
    public void onCancelClick() {
        new EZDialog.Builder(this)
                .setMessage(R.string.account_security_cancel_tip)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The account is not closed here; the confirmation only opens the customer
                        // service screen.
                        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
                    }
                })
                .show();
    }

    /** The terminals that signed in to the account. */
    public void onLogClick() {
        XRouter.getRouter().create(TerminalMagNavigator.class).toUserTerminalActivity(0, LocalInfo.getInstance().getUserPhone());
    }

    @Override
    public void openTerminalSuccess(int status) {
        // The cached status is read, changed and set back, so a later onCreate starts the switch
        // from the new value.
        TerminalStatus terminalStatus = UserVariable.TERMINAL_STATUS.get();
        terminalStatus.setTerminalBinded(status);
        UserVariable.TERMINAL_STATUS.set(terminalStatus);
        showToast(R.string.account_modify_update_success);
    }

    @Override
    public void openTerminalFail(int status, VideoGoNetSDKException e) {
        // The switch already shows the refused value, so setting it to the opposite restores it,
        // and the flag keeps the listener from sending that change as a request. For example, a
        // user turns protection on, request 1 fails, and the switch goes back to unchecked.
        restoringSwitch = true;
        mTrusteeshipItem.setChecked(status != 1);
        restoringSwitch = false;
        showToast(e);
    }

    /** The presenter answers the code's sending off the main thread. */
    @Override
    public void sendCheckcodeSuccess() {
        // startActivity runs on the UI thread, and the verification screen it opens is where
        // binding goes on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(AccountSecurityActivity.this, EmailBindSmsVerifyActivity.class));
            }
        });
    }

    @Override
    public void sendCheckcodeFail(final VideoGoNetSDKException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(e);
            }
        });
    }
}
