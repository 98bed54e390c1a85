package com.videogo.home.vewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

/**
 * The home page's state: the groups shown as tabs, the current one, whether the page shows its
 * loading or error view, whether a pull-to-refresh has ended, and the second-floor advert. The
 * listener (the page) hears when loading or error start or end, to restyle its status bar.
 */
public class HomePageVM {
    public final ObservableBoolean isShowLoading = new ObservableBoolean(false);
    public final ObservableBoolean isShowError = new ObservableBoolean(false);
    public final ObservableBoolean isCompleteRefresh = new ObservableBoolean(false);
    public final ObservableInt currentGroupPos = new ObservableInt(0);
    public final ObservableField<Advertisement> advertisementObservableField = new ObservableField<>();
    /** The user's watch-over status, shown by the page's watch-over view. */
    public final ObservableField<TrusteeDeviceStatus> trusteeDeviceStatus = new ObservableField<>();
    public ObservableArrayList<CameraGroupWrapper> groupInfos = new ObservableArrayList<>();
    public final OnStatusChangedListener statusChangedListener;

    public HomePageVM(OnStatusChangedListener statusChangedListener) {
        this.statusChangedListener = statusChangedListener;
    }

    private void setStatus(boolean loading, boolean error) {
        boolean changed = isShowLoading.get() != loading || isShowError.get() != error;
        isShowLoading.set(loading);
        isShowError.set(error);
        if (changed && statusChangedListener != null) {
            statusChangedListener.onStatusChanged();
        }
    }

    public void showLoadinView() {
        setStatus(true, false);
    }

    public void showErrorView() {
        setStatus(false, true);
    }

    /** The groups are loaded: the page shows its tabs and lists. */
    public void showContentView() {
        setStatus(false, false);
    }

    public interface OnStatusChangedListener {
        void onStatusChanged();
    }
}
