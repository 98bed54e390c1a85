package com.videogo.square.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.videogo.square.R;

/**
 * Shows the keywords of the device that films a square video (its features, as its maker lists
 * them), one a line.
 */
public class SquareKeywordsDialog {

    public static AlertDialog showSquareDialog(Activity activity, String keywords) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(keywords)) {
            return null;
        }
        String text = TextUtils.join("\n", keywords.split("\\s*[,;，；]\\s*"));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.square_device_keywords)
                .setMessage(text)
                .setPositiveButton(R.string.social_close, null)
                .create();
        dialog.show();
        return dialog;
    }
}
