package com.videogo.doorlock.event;

/** Posted when the lock's users changed, so that lists showing them reload. */
public class ModifyDoorLockUserInfo {
    public final boolean modified;

    public ModifyDoorLockUserInfo(boolean modified) {
        this.modified = modified;
    }
}
