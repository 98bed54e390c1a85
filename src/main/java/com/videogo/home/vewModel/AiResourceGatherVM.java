package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.homepage.BR;
import com.videogo.model.v3.device.AiGatherInfo;

/** The AI resource gather page: its title (the gather's name and how many resources it holds) and loading state. */
public class AiResourceGatherVM extends BaseObservable {
    public String gatherName;
    public int aiResourceCount;
    public boolean showLoading;

    /** Takes the gather's resource count; the page sets the name it shows. */
    public void convertAiGatherInfo(AiGatherInfo gatherInfo) {
        setAiResourceCount(gatherInfo == null || gatherInfo.getAiResourceInfoList() == null
                ? 0 : gatherInfo.getAiResourceInfoList().size());
    }

    @Bindable
    public String getGatherName() {
        return gatherName;
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
        notifyPropertyChanged(BR.gatherName);
    }

    @Bindable
    public int getAiResourceCount() {
        return aiResourceCount;
    }

    public void setAiResourceCount(int aiResourceCount) {
        this.aiResourceCount = aiResourceCount;
        notifyPropertyChanged(BR.aiResourceCount);
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }
}
