package com.videogo.baseplay.http.bean

import com.videogo.http.bean.v3.BaseRespV3

//操作权限 当200 可以
class HighRiskPermissionResp : BaseRespV3()
