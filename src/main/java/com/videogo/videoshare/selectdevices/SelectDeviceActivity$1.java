/*
 * Loads the page data and then builds the list: onPreExecute shows a loading view, doInBackground
 * runs initData, and onPostExecute dismisses the loading view and calls initViews. initViews must
 * not run first, because it reads the camera list that initData fills.
 */
package com.videogo.videoshare.selectdevices;

import com.videogo.common.HikAsyncTask;

public class SelectDeviceActivity$1 extends HikAsyncTask<Void, Void, Void> {
    public final SelectDeviceActivity activity;

    public SelectDeviceActivity$1(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        this.activity.showLoadingView();
    }

    @Override
    public Void doInBackground(Void... baseAdapters) {
        this.activity.initData();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        this.activity.dismissLoadingRetryView();
        this.activity.initViews();
    }
}
