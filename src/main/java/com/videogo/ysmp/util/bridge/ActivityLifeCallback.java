package com.videogo.ysmp.util.bridge;

import android.content.Intent;

/**
 * What a caller wants to hear of the bridge screen: its lifecycle and the result of the screen it
 * started. Only the result must be handled.
 */
public abstract class ActivityLifeCallback {
    public void onCreate(BridgeActivity activity) {
    }

    public void onResume(BridgeActivity activity) {
    }

    public void onPause(BridgeActivity activity) {
    }

    public void onDestroy(BridgeActivity activity) {
    }

    public abstract void onActivityResult(BridgeActivity activity, int resultCode, Intent data);
}
