/*
 * BaseRespV3 response that also carries a list of alarm tags in tagInfo.
 */
package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.message.AlarmTagInfo;

import java.util.List;

public class AlarmTagInfoListResp extends BaseRespV3 {
    public List<AlarmTagInfo> tagInfo;
}
