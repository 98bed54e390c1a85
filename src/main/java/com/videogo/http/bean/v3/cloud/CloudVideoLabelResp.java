/*
 * Carries a list of cloud labels in labels, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudLabel;
import java.util.List;

public class CloudVideoLabelResp extends BaseRespV3 {
    public List<CloudLabel> labels;
}
