/*
 * Mall answer envelope of a boolean status and a message string, without the v3 meta.
 */
package com.videogo.http.bean.v3;

public class BaseMallResp {
    public boolean status;
    public String msg;

}
