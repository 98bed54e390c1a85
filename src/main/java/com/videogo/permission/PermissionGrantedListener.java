package com.videogo.permission;

/**
 * A permission listener for callers that only act on a grant; denial, rationale, cancel and the
 * settings page need nothing from them.
 */
public abstract class PermissionGrantedListener implements PermissionHelper.PermissionListener {

    @Override
    public abstract void permissionGranted(int requestCode);

    @Override
    public void permissionDenied(int requestCode) {
    }

    @Override
    public void permissionRationale(int requestCode) {
    }

    @Override
    public void permissionCancel(int requestCode) {
    }

    @Override
    public void permissionSetting(int requestCode) {
    }
}
