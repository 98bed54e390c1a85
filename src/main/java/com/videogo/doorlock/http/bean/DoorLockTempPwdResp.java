package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The index the lock gave a new temporary password. */
public class DoorLockTempPwdResp extends BaseRespV3 {
    public String index;
}
