/*
 * Carries one weekly reports record in entry, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.cloudspace;

import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.http.bean.v3.BaseRespV3;

public class CloudWeeklyReportsResp extends BaseRespV3 {
    public CloudWeeklyReports entry;

}
