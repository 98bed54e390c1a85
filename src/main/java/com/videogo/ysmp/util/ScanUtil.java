/*
 * Opens the scanning screen, CaptureActivity, through a BridgeActivity and turns its answer into
 * one callback: the "result" extra when the result code is RESULT_OK, otherwise a fixed failure
 * message.
 */
package com.videogo.ysmp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.videogo.ysmp.scan.CaptureActivity;
import com.videogo.ysmp.util.bridge.ActivityLifeCallback;
import com.videogo.ysmp.util.bridge.BridgeActivity;

public class ScanUtil {

    public static void scan(Context context, final Callback callback) {
        BridgeActivity.startActivity(context, new Intent(context, CaptureActivity.class), new ActivityLifeCallback() {
            @Override
            public void onActivityResult(BridgeActivity activity, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("result");
                    callback.onSuccess(code);
                } else {
                    callback.onFail("未扫描到有效条码或二维码");
                }
                // Finishing the bridge here makes its onDestroy see isFinishing and remove this
                // callback from the shared map.
                activity.finish();
            }
        });
    }

    public interface Callback {
        void onSuccess(String code);
        void onFail(String error);
    }

}
