package com.videogo.reactnative;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;

/**
 * Runs the camera permission request for an activity. It holds the manager so it can call
 * openPicker.
 */
public class OblatixRNManager$4 implements Runnable {
  public final OblatixRNManager this$0;
  public final Activity activity;
  public final Callback callback;

  public OblatixRNManager$4(final OblatixRNManager this$0, final Activity val$activity,
      final Callback val$callback) {
    super();
    this.this$0 = this$0;
    this.activity = val$activity;
    this.callback = val$callback;
  }

  @Override
  public void run() {
    // The picker opens only after camera permission is granted. On cancel, denial, rationale or
    // settings, the callback is never invoked.
    PermissionWrapper.INSTANCE.requestCameraPermission(activity, activity.getString(R.string.request_camera_permission_for_feedback), new PermissionHelper.PermissionListener(){
      public void permissionCancel(int requestCode) {}
      public void permissionDenied(int requestCode) {}
      public void permissionGranted(int requestCode) {
        this$0.openPicker(callback);
      }
      public void permissionRationale(int requestCode) {}
      public void permissionSetting(int requestCode) {}
    });
  }
}
