/*
 * Server reply carrying the list of cameras linked to a private cloud.
 */
package com.videogo.devicesetting.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class PlatRelCamerasResponse extends BaseRespV3 {
    public List<PlatRelCameraVo> list;
}
