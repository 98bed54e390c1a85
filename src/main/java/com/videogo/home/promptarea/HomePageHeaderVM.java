/*
 * Holds the state of the home page's top prompt area for data binding: the network-error banner,
 * the friend-invite entry, the weather reload flag, the device usage hint and the unread-message
 * text. Each @Bindable getter is paired with a setter that stores the value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views read the new value. The fields are
 * public, so assigning one directly skips that notification and bound views keep showing the old
 * value.
 */
package com.videogo.home.promptarea;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.cloudspace.ContentList;

public class HomePageHeaderVM extends HomePageViewModel {

    /**
     * 是否展示好友分享模块
     */
    public boolean showFriendInvite;
    /**
     * 好友分享说明文案
     */
    public String friendInviteDesc;

    /**
     * 是否展示网络异常
     */
    public boolean showNetError;

    /**
     * 网络异常提示文案
     */
    public String netErrorDesc = "当前网络不可用，请检查你的网络设置";

    /**
     * Starts true, so anything reading isReloadWeather sees a reload request before any setter has
     * run.
     */
    public boolean reloadWeather = true;

    public String deviceId;

    /**
     * 设备使用说明相关显示
     */
    public boolean showDeviceUseInfo;
    public String deviceUseInfoUrl;
    /**
     * Text, font size and colour of the usage hint; PromptAreaBindingAdapter.setDeviceUseInfoHint
     * renders it and ignores null.
     */
    public ContentList contentList;

    /**
     * 消息未读信息
     */
    public String msgUnread;

    @Bindable
    public boolean isShowNetError() {
        return showNetError;
    }

    public void setShowNetError(boolean showNetError) {
        this.showNetError = showNetError;
        // Notifying after the assignment matters, because listeners call the getter when notified
        // and would otherwise read the old value.
        notifyPropertyChanged(BR.showNetError);
    }

    @Bindable
    public String getNetErrorDesc() {
        return netErrorDesc;
    }

    public void setNetErrorDesc(String netErrorDesc) {
        this.netErrorDesc = netErrorDesc;
        notifyPropertyChanged(BR.netErrorDesc);
    }

    @Bindable
    public boolean isShowFriendInvite() {
        return showFriendInvite;
    }

    public void setShowFriendInvite(boolean showFriendInvite) {
        this.showFriendInvite = showFriendInvite;
        notifyPropertyChanged(BR.showFriendInvite);
    }

    public void setShowMsgFollow(boolean visibility) {
        notifyPropertyChanged(BR.showMsgFollow);
    }

    @Bindable
    public boolean isShowMsgFollow() {
        return true;
    }

    @Bindable
    public String getFriendInviteDesc() {
        return friendInviteDesc;
    }

    public void setFriendInviteDesc(String friendInviteDesc) {
        this.friendInviteDesc = friendInviteDesc;
        notifyPropertyChanged(BR.friendInviteDesc);
    }

    @Bindable
    public boolean isReloadWeather() {
        return reloadWeather;
    }

    public void setReloadWeather(boolean reloadWeather) {
        this.reloadWeather = reloadWeather;
        notifyPropertyChanged(BR.reloadWeather);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Plain setter with no notification, unlike the bindable properties.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Bindable
    public boolean isShowDeviceUseInfo() {
        return showDeviceUseInfo;
    }

    public void setShowDeviceUseInfo(boolean showDeviceUseInfo) {
        this.showDeviceUseInfo = showDeviceUseInfo;
        notifyPropertyChanged(BR.showDeviceUseInfo);
    }

    @Bindable
    public String getDeviceUseInfoUrl() {
        return deviceUseInfoUrl;
    }

    public void setDeviceUseInfoUrl(String deviceUseInfoUrl) {
        this.deviceUseInfoUrl = deviceUseInfoUrl;
        notifyPropertyChanged(BR.deviceUseInfoUrl);
    }

    @Bindable
    public ContentList getContentList() {
        return contentList;
    }

    public void setContentList(ContentList contentList) {
        this.contentList = contentList;
        notifyPropertyChanged(BR.contentList);
    }

    @Bindable
    public String getMsgUnread() {
        return msgUnread;
    }

    public void setMsgUnread(String msgUnread) {
        this.msgUnread = msgUnread;
        notifyPropertyChanged(BR.msgUnread);
    }
}
