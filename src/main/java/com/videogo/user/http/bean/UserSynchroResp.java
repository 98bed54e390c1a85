package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.synchro.UserSynchroSaveData;

import java.util.HashMap;

/** The user's settings kept on the server, by key. */
public class UserSynchroResp extends BaseRespV3 {
    public HashMap<String, UserSynchroSaveData> synchroData;
}
