/*
 * Answer holding a list of strings in appList; null until filled.
 */
package com.videogo.http.bean;

import java.util.List;

public class AppListResp {
    public List<String> appList;

}
