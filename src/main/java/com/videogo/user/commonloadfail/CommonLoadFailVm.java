package com.videogo.user.commonloadfail;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.user.BR;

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

    public void setShowIcn(boolean showIcn) {
        this.showIcn = showIcn;
        notifyPropertyChanged(BR.showIcn);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }

    @Bindable
    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
        notifyPropertyChanged(BR.actionDesc);
    }

    @Bindable
    public String getSubActionDesc() {
        return subActionDesc;
    }

    public void setSubActionDesc(String subActionDesc) {
        this.subActionDesc = subActionDesc;
        notifyPropertyChanged(BR.subActionDesc);
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
