package com.videogo.add.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.CardInfo;

/** The answer to an installation card query. */
public class CardInfoResp extends BaseRespV3 {
    public CardInfo cardInfo;
}
