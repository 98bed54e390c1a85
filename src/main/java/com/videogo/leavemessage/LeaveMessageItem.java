package com.videogo.leavemessage;

import org.parceler.Parcel;

import android.text.TextUtils;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.UploadVoiceParam;
import com.videogo.model.v3.message.LeaveMessage;

/**
 * A leave message as the pages show it: the server's {@link LeaveMessage} plus what this phone
 * knows of it (channel, where its file was saved, the item's state, playing state and the volume
 * bar while recording or playing).
 *
 * Item states: 1 sending, 2 sent, 3 send failed, 4 not downloaded, 5 downloading, 6 download
 * failed, 7 downloaded, 8 from a push, 9 recording, 10 record failed.
 */
@Parcel
public class LeaveMessageItem {

    private LeaveMessage leaveMessage;
    private int channelNo = 1;
    private int itemStatus;
    private String localFilePath;
    /** 0 stopped, 1 playing, 2 paused, 3 finished. */
    private int playStatus;
    private int volumeHeight;

    public LeaveMessageItem() {
        leaveMessage = new LeaveMessage();
    }

    public LeaveMessageItem(LeaveMessage leaveMessage) {
        this.leaveMessage = leaveMessage != null ? leaveMessage : new LeaveMessage();
    }

    /** The item of a message from the server, with its downloaded file when there is one. */
    public static LeaveMessageItem convertLeaveMessageItem(LeaveMessage leaveMessage) {
        if (leaveMessage == null) {
            return null;
        }
        LeaveMessageItem item = new LeaveMessageItem(leaveMessage);
        item.setChannelNo(leaveMessage.getChannelNo());
        if (!TextUtils.isEmpty(leaveMessage.getMessageId())) {
            LeaveMessageManager.setLeaveMessageLocalFilePath(item);
        }
        return item;
    }

    /**
     * Where the message's video is kept in the cloud, from its URL ("host:port/fileId"): the
     * server, port and file id of the download.
     */
    public DownloadCloudParam createDownloadCloudParam() {
        DownloadCloudParam param = new DownloadCloudParam();
        String url = leaveMessage.getMsgUrl();
        if (TextUtils.isEmpty(url)) {
            return param;
        }
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            url = url.substring(scheme + 3);
        }
        int slash = url.indexOf('/');
        String address = slash >= 0 ? url.substring(0, slash) : url;
        param.szFileID = slash >= 0 ? url.substring(slash + 1) : "";
        int colon = address.lastIndexOf(':');
        if (colon >= 0) {
            param.szServerIP = address.substring(0, colon);
            try {
                param.iServerPort = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                param.iServerPort = 0;
            }
        } else {
            param.szServerIP = address;
        }
        return param;
    }

    /** The cloud file id of this message's voice, from its (local) message id. */
    public String getCloudFileId() {
        return "leave_" + leaveMessage.getMessageId();
    }

    /** Where the recorded voice goes in the cloud: its file id, device, channel and length. */
    public UploadVoiceParam createUploadVoiceParam() {
        UploadVoiceParam param = new UploadVoiceParam();
        param.szFileID = getCloudFileId();
        param.szDevSerial = leaveMessage.getDeviceSerial();
        param.iChannelNumber = channelNo;
        param.iDuration = leaveMessage.getDuration();
        return param;
    }

    public LeaveMessage getLeaveMessage() {
        return leaveMessage;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getVolumeHeight() {
        return volumeHeight;
    }

    public void setVolumeHeight(int volumeHeight) {
        this.volumeHeight = volumeHeight;
    }
}
