/*
 * Holds one user's cloud space figures: expiry, total size and used size. CloudSpaceInfoDao stores
 * and finds these objects by userId.
 */
package com.videogo.model.v3.cloudspace;

public class CloudSpaceInfo {
    /** When the space expires, in epoch milliseconds. */
    public long expiredTime;
    public long spaceTotalSize;
    public long usedSize;

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getSpaceTotalSize() {
        return spaceTotalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }


    /**
     * Used size can be changed on its own; nothing here checks it against spaceTotalSize.
     */
    public void setUsedSize(long usedSize) {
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
