package com.videogo.ysmp.api;

import android.content.Context;

/**
 * Scans a bar or QR code for a mini program; the host may supply its own scanner.
 */
public interface ScanCodeInterface {
    void scanCode(Context context, Callback callback);

    interface Callback {
        void onCancel(String msg);

        void onSuccess(String result);
    }
}
