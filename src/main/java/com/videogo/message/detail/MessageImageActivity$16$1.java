/*
 * Handles the Boolean from the password check that $16 starts, on the main thread. True refreshes
 * the image adapter so the images redraw. False shows a centered error dialog: its cancel button
 * only closes it, and retry reopens the password prompt.
 */
package com.videogo.message.detail;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;

import com.videogo.message.R;

import io.reactivex.functions.Consumer;

public class MessageImageActivity$16$1 implements Consumer<Boolean> {
    public final MessageImageActivity$16 this$1;

    public MessageImageActivity$16$1(MessageImageActivity$16 messageImageActivity$16) {
        this.this$1 = messageImageActivity$16;
    }

    @Override
    public void accept(Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            MessageImageActivity.getImageAdapter(this.this$1.activity).notifyDataSetChanged();
        } else {
            // No error dialog is built or shown once the activity is finishing.
            if (this.this$1.activity.isFinishing()) {
                return;
            }
            // The cancel button gets a null listener, so pressing it only dismisses the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(this.this$1.activity).setMessage(R.string.common_passwd_error).setPositiveButton(R.string.cancel, null).setNegativeButton(R.string.retry, new MessageImageActivity$16$1$1(this)).create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        }
    }
}
