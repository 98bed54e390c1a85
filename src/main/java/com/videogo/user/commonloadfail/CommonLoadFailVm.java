package com.videogo.user.commonloadfail;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * What the load-failure page shows: an icon or not, a title, a description and two buttons whose
 * taps go to the listener.
 */
public class CommonLoadFailVm extends BaseObservable {

    public interface OnActionListener {
        void onAction(View view);

        void onSubAction(View view);
    }

    public boolean showIcn = true;
    public String title;
    public String desc;
    public String actionDesc;
    public String subActionDesc;
    public OnActionListener onActionListener;

    @Bindable
    public boolean isShowIcn() {
        return showIcn;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    @Bindable
    public String getActionDesc() {
        return actionDesc;
    }

    @Bindable
    public String getSubActionDesc() {
        return subActionDesc;
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }
}
