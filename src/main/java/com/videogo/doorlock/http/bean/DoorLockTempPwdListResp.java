/*
 * Server reply carrying a lock's temporary passwords in the temporaryPasswords list.
 */
package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;

import java.util.List;

/** A door lock's temporary (visitor) passwords. */
public class DoorLockTempPwdListResp extends BaseRespV3 {
    public List<DoorLockTempPwdInfo> temporaryPasswords;
}
