package com.videogo.model.v3.message;

import org.parceler.Parcel;

import android.graphics.Bitmap;
import com.videogo.alarm.AlarmType;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.alarm.AnalysisData;
import com.videogo.model.v3.cateye.FaceRect;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Parcel
public class MsgInfo {
    public long alarmStartTime;
    public int channel;
    public String defaultPic;
    /** The device the message is of (getDeviceSerial). */
    public String serial;
    /** Who the message is from, shown instead of the device's name when given. */
    public String from;
    /** The message's text (a system message's content). */
    public String detail;
    public AlarmType enumAlarmType;
    public ExtInfo extInfo;
    public String extStr;
    public String msgId;
    public String pic;
    public String picChecksum;
    public int picCrypt;
    public int retry;
    public int state;
    public int subType;
    /** How the message opens: "rn" (a React Native page), "h5" (a web page) or empty. */
    public String linkType;
    /** The link as the server sent it: the web page's address, or the page's JSON for "rn". */
    public String originDetailLink;
    /** The link the list opens (the server's link, with what the app adds). */
    public String detailLink;
    public String tagStr;
    public String tags;
    public long time;
    public String title;
    /** The address of the message's video cover (loaded by AlertImageLoader). */
    public String videoImageUrl;
    public boolean isSupportVideoImage;
    /** The message's key in the local store: its main type, sub type and id (see generateKey). */
    public String key;

    public long getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getChannel() {
        return channel;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public String getDeviceSerial() {
        return serial;
    }

    public AlarmType getEnumAlarmType() {
        return enumAlarmType;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public String getExtStr() {
        return extStr;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPicChecksum() {
        return picChecksum;
    }

    public int getPicCrypt() {
        return picCrypt;
    }

    public String getPic() {
        return pic;
    }

    public int getRetry() {
        return retry;
    }

    public int getState() {
        return state;
    }

    public int getSubType() {
        return subType;
    }

    public String getTagStr() {
        return tagStr;
    }

    public String getTags() {
        return tags;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public boolean isSupportVideoImage() {
        return isSupportVideoImage;
    }

    /** Sets the key under which the message of this main type is stored. */
    public void generateKey(int type) {
        key = type + "_" + subType + "_" + msgId;
    }

    public String getKey() {
        return key;
    }

    /** Takes another copy's data (a newer state of the same message). */
    public void setMsgInfo(MsgInfo other) {
        alarmStartTime = other.alarmStartTime;
        channel = other.channel;
        defaultPic = other.defaultPic;
        serial = other.serial;
        from = other.from;
        detail = other.detail;
        enumAlarmType = other.enumAlarmType;
        extInfo = other.extInfo;
        extStr = other.extStr;
        msgId = other.msgId;
        pic = other.pic;
        picChecksum = other.picChecksum;
        picCrypt = other.picCrypt;
        state = other.state;
        subType = other.subType;
        linkType = other.linkType;
        originDetailLink = other.originDetailLink;
        detailLink = other.detailLink;
        tagStr = other.tagStr;
        tags = other.tags;
        time = other.time;
        title = other.title;
        videoImageUrl = other.videoImageUrl;
        isSupportVideoImage = other.isSupportVideoImage;
        key = other.key;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getOriginDetailLink() {
        return originDetailLink;
    }

    public String getDetailLink() {
        return detailLink;
    }

    /** The React Native page that an "rn" message opens, from its link; null when it has none. */
    public JSONObject getRNJSONObject() {
        String link = originDetailLink != null ? originDetailLink : detailLink;
        if (link == null || link.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(link);
        } catch (JSONException e) {
            return null;
        }
    }

    /** What a message carries besides its picture: the analysis of the picture and call details. */
    @Parcel
    public static class ExtInfo {
        /** The face picture (for face messages). */
        public String avatar;
        /** Rectangles found in the picture, by what was found. */
        public Map<String, List<FaceRect>> extendInfoAnalysis;
        public int preTime;
        public int recState;
        public AnalysisData analysisData;
        /** For a doorbell call: how the call went. */
        public int callingStatus;
        /** 1 when the list shows showInfo (what was detected) on the message. */
        public int isListPageShowTagInfo;
        public String showInfo;
        /** For a leave message: 2 for a voice message. */
        public int contentType;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Map<String, List<FaceRect>> getExtendInfoAnalysis() {
            return extendInfoAnalysis;
        }

        public int getPreTime() {
            return preTime;
        }

        public int getRecState() {
            return recState;
        }

        public AnalysisData getAnalysisData() {
            return analysisData;
        }

        public void setAnalysisData(AnalysisData analysisData) {
            this.analysisData = analysisData;
        }

        public int getCallingStatus() {
            return callingStatus;
        }

        public int getIsListPageShowTagInfo() {
            return isListPageShowTagInfo;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public int getContentType() {
            return contentType;
        }
    }
}
