/*
 * View binder for the LAN device list screen. It looks up the list, the no-device view, the
 * no‑Wi‑Fi view, the loading view and the manual_click view into the activity's fields, and unbind
 * sets them back to null. Every lookup is required, so a layout without one of these ids throws
 * during binding. The fields stay null until the constructor runs.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class LanDeviceListActivity_ViewBinding implements Unbinder {
    public LanDeviceListActivity target;

    @UiThread
    public LanDeviceListActivity_ViewBinding(LanDeviceListActivity lanDeviceListActivity) {
        // Without an explicit root, lookups start from the window's decor view, so the content
        // view must already be set.
        this(lanDeviceListActivity, lanDeviceListActivity.getWindow().getDecorView());
    }

    @UiThread
    public LanDeviceListActivity_ViewBinding(LanDeviceListActivity lanDeviceListActivity, View view) {
        this.target = lanDeviceListActivity;
        lanDeviceListActivity.mDeviceView = Utils.findRequiredViewAsType(view, R.id.device_view, "field 'mDeviceView'", PullToRefreshListView.class);
        lanDeviceListActivity.mNoDeviceView = Utils.findRequiredViewAsType(view, R.id.no_device_view, "field 'mNoDeviceView'", ExceptionView.class);
        // These last three are bound as plain View with no type check, unlike the first two
        // fields.
        lanDeviceListActivity.mNoWifiView = Utils.findRequiredView(view, R.id.no_wifi_view, "field 'mNoWifiView'");
        lanDeviceListActivity.mLoadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'mLoadingView'");
        lanDeviceListActivity.mManualClick = Utils.findRequiredView(view, R.id.manual_click, "field 'mManualClick'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LanDeviceListActivity lanDeviceListActivity = this.target;
        // A null target means unbind has already run; a second call throws instead of passing
        // silently.
        if (lanDeviceListActivity != null) {
            this.target = null;
            lanDeviceListActivity.mDeviceView = null;
            lanDeviceListActivity.mNoDeviceView = null;
            lanDeviceListActivity.mNoWifiView = null;
            lanDeviceListActivity.mLoadingView = null;
            lanDeviceListActivity.mManualClick = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
