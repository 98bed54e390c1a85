package com.videogo.http.bean.v3.advertisement;

import com.videogo.advertisement.model.ServiceAdvertising;
import com.videogo.http.bean.v3.BaseRespV3;

public class ServiceAdvertingResp extends BaseRespV3 {
    /** The space's ads; null when it has none. */
    public ServiceAdvertising advertising;
}
