/*
 * Answer carrying a single URL string, which stays null until filled.
 */
package com.videogo.http.bean.share;

public class CloudShareResp {
    public String url;

}
