/*
 * Carries a display flag, a link with its tip text and a service code.
 */
package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;

public class MsgSpInfoResp extends BaseRespV3 {
    public boolean display;
    public String link;
    public String linkTip;
    public String serviceCode;

}
