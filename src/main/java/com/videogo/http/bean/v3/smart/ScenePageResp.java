package com.videogo.http.bean.v3.smart;

import com.videogo.http.bean.v3.BaseRespV3;

public class ScenePageResp extends BaseRespV3 {
}
