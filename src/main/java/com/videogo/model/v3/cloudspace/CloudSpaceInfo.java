package com.videogo.model.v3.cloudspace;

public class CloudSpaceInfo {
    public int expiredTime;
    public long spaceTotalSize;
    public int usedSize;

    public int getExpiredTime() {
        return expiredTime;
    }

    public long getSpaceTotalSize() {
        return spaceTotalSize;
    }

    public int getUsedSize() {
        return usedSize;
    }


    public void setUsedSize(int usedSize) {
        this.usedSize = usedSize;
    }

    /** The user whose space this is. */
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
