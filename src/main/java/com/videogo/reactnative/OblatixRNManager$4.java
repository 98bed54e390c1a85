/*
 * Runnable that asks for camera permission using the feedback prompt string and, once it is
 * granted, calls openPicker on the stored manager with the stored callback. Cancel, denial,
 * rationale and settings outcomes do nothing, so in those cases the callback is never passed on.
 */
package com.videogo.reactnative;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;

public class OblatixRNManager$4 implements Runnable {
  public final OblatixRNManager manager;
  public final Activity activity;
  public final Callback callback;

  public OblatixRNManager$4(final OblatixRNManager manager, final Activity activity,
      final Callback callback) {
    super();
    this.manager = manager;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run() {
    // activity.getString runs before the request, so the activity must be non-null when run is
    // called.
    PermissionWrapper.INSTANCE.requestCameraPermission(activity, activity.getString(R.string.request_camera_permission_for_feedback), new PermissionHelper.PermissionListener(){
      public void permissionCancel(int requestCode) {}
      public void permissionDenied(int requestCode) {}
      public void permissionGranted(int requestCode) {
        manager.openPicker(callback);
      }
      public void permissionRationale(int requestCode) {}
      public void permissionSetting(int requestCode) {}
    });
  }
}
