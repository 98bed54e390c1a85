package com.videogo.videoshare.selectdevices;

import com.videogo.common.HikAsyncTask;

/**
 * Loads the shareable cameras off the main thread, then builds the views on the main thread.
 * initViews must never run before initData.
 */
public class SelectDeviceActivity$1 extends HikAsyncTask<Void, Void, Void> {
    public final SelectDeviceActivity this$0;

    public SelectDeviceActivity$1(SelectDeviceActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPreExecute() {
        this.this$0.showLoadingView();
    }

    @Override
    public Void doInBackground(Void... baseAdapters) {
        this.this$0.initData();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        this.this$0.dismissLoadingRetryView();
        this.this$0.initViews();
    }
}
