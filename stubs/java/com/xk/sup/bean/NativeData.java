// Stand-in for the XunKa ad SDK's native ad (com.xk.sup.bean.NativeData): an outside ad network that
// can't be had here. One ad's title and icon; the view it is shown in is kept.
package com.xk.sup.bean;

import android.view.View;

public class NativeData {

    public String title;
    public String iconUrl;
    public View boundView;

    public NativeData(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The view the ad is shown in. */
    public void bindView(View view) {
        boundView = view;
    }
}
