/*
 * Store answer envelope with a status string and a msg string, without the v3 meta.
 */
package com.videogo.http.bean.v3;

public class BaseStoreResp {
    public String status;
    public String msg;

}
