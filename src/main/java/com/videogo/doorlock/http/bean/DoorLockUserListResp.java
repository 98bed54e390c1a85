/*
 * Server reply carrying a door lock's user list in the users field.
 */
package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.doorlock.http.model.DoorLockUser;

import java.util.List;

/** A door lock's users. */
public class DoorLockUserListResp extends BaseRespV3 {
    public List<DoorLockUser> users;
}
