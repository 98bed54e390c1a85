/*
 * Opens share-service React Native pages. The announcement page opens as a full activity, and two
 * other pages open inside an RnFullBizDialog over the given activity. The static dialog field
 * tracks one such dialog at a time. Each dialog-opening method first dismisses and clears the
 * previous one through closeServiceShareExpand, then stores the new one. A dismiss listener clears
 * the field only when the dismissed dialog is still the stored one, so an older dialog's dismissal
 * cannot wipe out a newer reference.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.constant.UrlManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.view.RnFullBizDialog;
import com.videogo.util.LocalInfo;

public class RNFriendShareNavigator {

    /**
     * The currently tracked dialog, or null. It is replaced by each dialog-opening call and reset
     * by closeServiceShareExpand or the dismiss listeners.
     */
    public static RnFullBizDialog dialog;

    /**
     * Returns the value just stored, so the call can be used inline.
     */
    public static RnFullBizDialog setDialog(RnFullBizDialog dialog) {
        RNFriendShareNavigator.dialog = dialog;
        return RNFriendShareNavigator.dialog;
    }

    public static void closeServiceShareExpand() {
        // Any exception from isShowing or dismiss is printed and swallowed, so the reference is
        // still cleared afterwards.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared unconditionally, even when the dialog was not showing.
        dialog = null;
    }

    public static void openServiceShareAnnouncement(Context myCtx, String deviceSerial, int channelNo) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceShareExpansion");
        intent.putExtra("entry", "Announcement");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        myCtx.startActivity(intent);
    }

    public static void openServiceShareExpand(Activity activity, String deviceSerial, int channelNo) {
        WritableMap data = Arguments.createMap();
        data.putString("biz", "ServiceShareExpansion");
        data.putString("entry", "ToExpand");
        data.putString("subSerial", deviceSerial);
        data.putInt("channelNo", channelNo);
        data.putInt("close", 8);
        // The old dialog must be closed before the field is overwritten. Otherwise it would stay
        // on screen with the field no longer pointing at it, and closeServiceShareExpand could not
        // reach it.
        closeServiceShareExpand();
        dialog = new RnFullBizDialog(activity, data);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the static reference when this dialog is dismissed, if it is still the one stored.
                if (RNFriendShareNavigator.dialog == dialog) {
                    setDialog(null);
                }
            }
        });
        dialog.create();
        dialog.show();
    }

    public static void openServiceShareExpandPermission(Activity activity, String deviceSerial, int channelNo) {
        WritableMap data = Arguments.createMap();
        data.putString("biz", "DeviceShare");
        data.putString("entry", "shareAlert");
        data.putString("subSerial", deviceSerial);
        data.putInt("channelNo", channelNo);
        // Server address plus share path plus a query. For example, serial "ABC" and channel 1 end
        // in "?serial=ABC&channelNo=1".
        String url = LocalInfo.getInstance().getServAddr() + UrlManager.PATH_SHARE_SERVICE +
                String.format("?serial=%1$s&channelNo=%2$d", deviceSerial, channelNo);
        data.putString("url", url);
        data.putInt("close", 8);
        closeServiceShareExpand();
        dialog = new RnFullBizDialog(activity, data);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (RNFriendShareNavigator.dialog == dialog) {
                    setDialog(null);
                }
            }
        });
        dialog.create();
        dialog.show();
    }
}
