package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class ValueAddInfoResp extends BaseRespV3 {
    public String moreClickAction;
    public int valueAddedInfoList;

    public String getMoreClickAction() {
        return moreClickAction;
    }

    public int getValueAddedInfoList() {
        return valueAddedInfoList;
    }

}
