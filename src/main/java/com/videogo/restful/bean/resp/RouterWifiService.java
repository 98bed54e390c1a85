package com.videogo.restful.bean.resp;

import java.util.List;

public class RouterWifiService {
    public List<Object> picData;

    public List<Object> getPicData() {
        return picData;
    }

}
