/*
 * v3 answer adding an update progress string and an int update status to the meta envelope.
 */
package com.videogo.http.bean.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class ProcessResp extends BaseRespV3 {
    public String updateProcess;
    public int updateStatus;

}
