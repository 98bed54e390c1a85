package com.videogo.home.presenter;

/** Told when a group's camera cards switched between big and small cards. */
public interface OnChangeCameraListSchemaListener {
    void onChangeCameraListSchema();
}
