/*
 * News answer envelope with a status string and a message string, without the v3 meta.
 */
package com.videogo.http.bean.v3;

public class BaseNewsResp {
    public String status;
    public String message;

}
