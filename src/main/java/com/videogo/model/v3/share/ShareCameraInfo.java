/*
 * Holds a shared camera's channel, share count and limit, expiry, material number, notice,
 * permission, device serial, week plans and pay state. Two parceling paths sit side by side.
 * writeToParcel and the Parcel constructor move the fields by hand, and weekPlans goes through
 * Parceler's wrap and unwrap because ShareWeekPlan is a @Parcel type, not a Parcelable. Parcel
 * data is positional, so the write order and the read order must match field for field.
 */
package com.videogo.model.v3.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.Parcels;

import java.util.List;

/** A camera the user shares: handed between the share screens as a Parcelable (or wrapped by Parceler). */
@org.parceler.Parcel
public class ShareCameraInfo implements Parcelable {
    public String channelName;
    public int channelNo;
    public int count;
    public int daysRemaining;
    public String expDate;
    public int limit;
    public String materialNo;
    public String name;
    public String notice;
    public int permission;
    /** Serial of the device the camera belongs to. */
    public String subSerial;
    public List<ShareWeekPlan> weekPlans;
    public boolean isBought;
    public boolean isSupportPay;

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getCount() {
        return count;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public String getExpDate() {
        return expDate;
    }

    public int getLimit() {
        return limit;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public int getPermission() {
        return permission;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public List<ShareWeekPlan> getWeekPlans() {
        return weekPlans;
    }

    public boolean isBought() {
        return isBought;
    }

    public void setBought(boolean bought) {
        isBought = bought;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isSupportPay() {
        return isSupportPay;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setWeekPlans(List<ShareWeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
    }


    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Empty constructor used by Parceler, which this class is also annotated for, and by callers
     * that fill the fields one by one.
     */
    public ShareCameraInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one side but not the other
     * shifts every later read onto another field's slot.
     */
    protected ShareCameraInfo(Parcel in) {
        channelName = in.readString();
        channelNo = in.readInt();
        count = in.readInt();
        daysRemaining = in.readInt();
        expDate = in.readString();
        limit = in.readInt();
        materialNo = in.readString();
        name = in.readString();
        notice = in.readString();
        permission = in.readInt();
        subSerial = in.readString();
        // Reads the Parcelable wrapper that writeToParcel wrote and unwraps it back to the list;
        // this class's own loader is passed so the wrapper class can be found.
        weekPlans = Parcels.unwrap(in.readParcelable(ShareCameraInfo.class.getClassLoader()));
        // Booleans travel as ints: any nonzero value reads as true, matching the 1 written for
        // true.
        isBought = in.readInt() != 0;
        isSupportPay = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        dest.writeInt(channelNo);
        dest.writeInt(count);
        dest.writeInt(daysRemaining);
        dest.writeString(expDate);
        dest.writeInt(limit);
        dest.writeString(materialNo);
        dest.writeString(name);
        dest.writeString(notice);
        dest.writeInt(permission);
        dest.writeString(subSerial);
        dest.writeParcelable(Parcels.wrap(weekPlans), flags);
        dest.writeInt(isBought ? 1 : 0);
        dest.writeInt(isSupportPay ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are returned.
        return 0;
    }

    /**
     * Android rebuilds instances through this static CREATOR; newArray only makes an empty typed
     * array.
     */
    public static final Creator<ShareCameraInfo> CREATOR = new Creator<ShareCameraInfo>() {
        @Override
        public ShareCameraInfo createFromParcel(Parcel in) {
            return new ShareCameraInfo(in);
        }

        @Override
        public ShareCameraInfo[] newArray(int size) {
            return new ShareCameraInfo[size];
        }
    };
}
