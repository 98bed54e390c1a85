/*
 * v3 answer adding a task name and an int taskIntegral to the meta envelope.
 */
package com.videogo.http.bean.v3.advertisement;

import com.videogo.http.bean.v3.BaseRespV3;

public class AdTaskComplementResp extends BaseRespV3 {
    public String taskName;
    public int taskIntegral;

}
