/*
 * Answer envelope with a numeric result code and its description text, unlike the v3 meta
 * envelope.
 */
package com.videogo.http.bean;

public class BaseResp {
    public int resultCode;
    public String resultDes;

}
