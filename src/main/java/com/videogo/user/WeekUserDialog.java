/*
 * Non-cancelable alert that shows a prompt. Confirm opens VerifyAccountActivity with the given
 * account in EXTRA_ACCOUNT, and cancel only closes the alert.
 */
package com.videogo.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.widget.WaitDialog;

public class WeekUserDialog extends AlertDialog {
    public WaitDialog waitDialog = null;

    @SuppressWarnings("deprecation")
    public WeekUserDialog(final Context context, final String account) {
        super(context);

        // A non-cancelable WaitDialog is built with the dialog's own context.
        waitDialog = new WaitDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        this.setMessage(getContext().getText(R.string.week_user_prompt));
        // These are deprecated AlertDialog setters, hence the suppression; confirm sits in the
        // second-button slot and cancel in the first.
        this.setButton2(getContext().getText(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Starts the activity from the caller's context passed to the constructor rather
                // than the dialog's context.
                Intent intent = new Intent(context, VerifyAccountActivity.class);
                intent.putExtra("com.videogo.EXTRA_ACCOUNT", account);
                context.startActivity(intent);
            }
        });
        this.setButton(getContext().getText(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // With cancellation off, back and outside taps do not close the alert; only its two
        // buttons do.
        this.setCancelable(false);
    }
}
