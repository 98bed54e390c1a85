/*
 * Permission callback for the external storage request made in ImagesManagerActivity.onCreateBody.
 * The four callbacks that take a request code do nothing. A grant starts loading through
 * startInitData, and a cancel finishes the activity.
 */
package com.videogo.playback.ui.local;

import com.videogo.util.PermissionUtils;

public class ImagesManagerActivity$3 implements PermissionUtils.RequestPermissionInterface {

    public final ImagesManagerActivity activity;

    public ImagesManagerActivity$3(ImagesManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(int requestCode) {
    }

    @Override
    public void permissionDenied(int requestCode) {
    }

    @Override
    public void permissionSetting(int requestCode) {
    }

    @Override
    public void permissionRationale(int requestCode) {
    }

    @Override
    public void onPermissionGet() {
        ImagesManagerActivity.startInitData(this.activity);
    }

    @Override
    public void onPermissionCancel() {
        this.activity.finish();
    }
}
