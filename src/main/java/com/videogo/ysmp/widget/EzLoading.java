package com.videogo.ysmp.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the mini programs: show replaces the one showing.
 */
public class EzLoading {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static synchronized void show(Context context, String title) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        if (title != null) {
            dialog.setMessage(title);
        }
        dialog.show();
    }

    public static synchronized void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
