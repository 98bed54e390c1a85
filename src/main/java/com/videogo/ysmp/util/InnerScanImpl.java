package com.videogo.ysmp.util;

import android.content.Context;

import com.videogo.ysmp.api.ScanCodeInterface;

/**
 * The mini programs' own scanner, used when the host supplies none.
 */
public class InnerScanImpl implements ScanCodeInterface {
    private static final InnerScanImpl INSTANCE = new InnerScanImpl();

    public static InnerScanImpl get() {
        return INSTANCE;
    }

    @Override
    public void scanCode(Context context, final Callback callback) {
        ScanUtil.scan(context, new ScanUtil.Callback() {
            @Override
            public void onSuccess(String code) {
                callback.onSuccess(code);
            }

            @Override
            public void onFail(String error) {
                callback.onCancel(error);
            }
        });
    }
}
