/*
 * One login record: time used, location, user name and IP, all strings with no accessors.
 */
package com.videogo.restful.bean.resp;

public class LoginInfoItem {
    public String useTime;
    public String location;
    public String cuName;
    public String ip;

}
