/*
 * BaseRespV3 response carrying one page of news items, read by MessageInformationRepository.
 */
package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.mall.Information;

import java.util.List;

public class InformationListResp extends BaseRespV3 {
    public List<Information> informations;
}
