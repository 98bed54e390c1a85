/*
 * Retry button of the password-error alert; reopens the password dialog for the record the failed
 * confirm was made for.
 */
package com.videogo.cateye.recorddetail;

import android.content.DialogInterface;

public class PasswordRetryListener implements DialogInterface.OnClickListener {
    public final PasswordResultConsumer consumer;

    public PasswordRetryListener(PasswordResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BellCallDetailActivity.showPasswordErrorDialog(consumer.confirmListener.activity, consumer.confirmListener.recordInfo);
    }
}
