/*
 * Answer envelope with an int result code and its description text, outside the v3 meta form.
 */
package com.videogo.http.bean.push;

public class PushResp {
    public int resultCode;
    public String resultDes;

}
