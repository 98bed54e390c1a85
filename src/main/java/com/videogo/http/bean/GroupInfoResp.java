/*
 * Answer listing groups as GroupInfo entries; the list is null until filled.
 */
package com.videogo.http.bean;

import java.util.List;

public class GroupInfoResp {
    public List<GroupInfo> groups;

}
