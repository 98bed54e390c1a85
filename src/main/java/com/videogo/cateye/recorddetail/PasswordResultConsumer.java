/*
 * Handles the decrypt-check result on the main thread. Success refreshes the gallery adapter so
 * pictures reload; failure shows a password-error alert whose retry reopens the password dialog
 * for the same record.
 */
package com.videogo.cateye.recorddetail;

import android.app.AlertDialog;

import com.videogo.cateye.R;

import io.reactivex.functions.Consumer;

public class PasswordResultConsumer implements Consumer<Boolean> {
    public final PasswordConfirmListener confirmListener;

    public PasswordResultConsumer(PasswordConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void accept(Boolean b) {
        if (b) {
            BellCallDetailActivity.getImageAdapter(confirmListener.activity).notifyDataSetChanged();
        } else {
            // No alert is shown on a finishing activity.
            if (confirmListener.activity.isFinishing()) {
                return;
            }

            new AlertDialog.Builder(confirmListener.activity).setMessage(R.string.common_passwd_error)
                    .setPositiveButton(R.string.cancel, null)
                    .setNegativeButton(R.string.retry, new PasswordRetryListener(this)).show();
        }
    }
}
