/*
 * Retry button of the wrong-password dialog: it reaches through the enclosing consumer to its $16
 * listener and reopens the password dialog for the same activity and alarm.
 */
package com.videogo.message.detail;

import android.content.DialogInterface;

public class MessageImageActivity$16$1$1 implements DialogInterface.OnClickListener {
    public final MessageImageActivity$16$1 this$2;

    public MessageImageActivity$16$1$1(MessageImageActivity$16$1 messageImageActivity$16$1) {
        this.this$2 = messageImageActivity$16$1;
    }

    @Override
    public void onClick(DialogInterface dialog, int n) {
        MessageImageActivity.showPasswordDialog(this.this$2.this$1.activity, this.this$2.this$1.alarmInfo);
    }
}
