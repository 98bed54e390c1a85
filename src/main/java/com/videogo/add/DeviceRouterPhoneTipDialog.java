package com.videogo.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Reminds the user, before the wifi step, to keep the phone on the router the device will join. */
public class DeviceRouterPhoneTipDialog extends AlertDialog {

    public DeviceRouterPhoneTipDialog(Context context) {
        super(context);
        setTitle(R.string.add_router_phone_tip_title);
        setMessage(context.getString(R.string.add_router_phone_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.i_know), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
