/*
 * Server reply carrying a door lock's open events in the openEvents list.
 */
package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;

import java.util.List;

/** A door lock's open records. */
public class OpenDoorRecordResp extends BaseRespV3 {
    public List<OpenDoorRecordInfo> openEvents;
}
