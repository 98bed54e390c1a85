/*
 * Runnable that asks for external-storage permission using the feedback prompt string and, once it
 * is granted, invokes the callback with a map holding result = true. Every other outcome leaves
 * the callback uninvoked, so the React Native side gets no reply on denial or cancellation.
 */
package com.videogo.reactnative;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;

public class OblatixRNManager$5 implements Runnable {
  public final Activity activity;
  public final Callback callback;

  public OblatixRNManager$5(final OblatixRNManager manager, final Activity activity,
      final Callback callback) {
    super();
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run() {
    PermissionWrapper.INSTANCE.requestExternalStoragePermission(activity, activity.getString(R.string.request_storage_permission_for_feedback), new PermissionHelper.PermissionListener(){
      public void permissionCancel(int requestCode) {}
      public void permissionDenied(int requestCode) {}
      public void permissionGranted(int requestCode) {
        // Only the grant path invokes the callback, which keeps to React Native's rule that a
        // Callback is called at most once.
        WritableMap map = new WritableNativeMap();
        map.putBoolean("result", true);
        callback.invoke(map);
      }
      public void permissionRationale(int requestCode) {}
      public void permissionSetting(int requestCode) {}
    });
  }
}
