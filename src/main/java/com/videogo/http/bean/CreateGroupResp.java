/*
 * Wraps one GroupInfo, which its getter returns as is; null until filled.
 */
package com.videogo.http.bean;

public class CreateGroupResp {
    public GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

}
