/*
 * Base for REST request builders: a subclass's buidParams fills the shared nvps list, typically by
 * calling addPublicParams first to append the common client fields and then appending its own
 * fields before returning that same list.
 */
package com.videogo.restful.model;

import com.videogo.restful.NameValuePair;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequest{

    public static final String SESSIONID = "sessionId";
    public static final String CLIENTTYPE = "clientType";
    public static final String OSVERSION = "osVersion";
    public static final String CLIENTVERSION = "clientVersion";
    public static final String NETTYPE = "netType";
    public static final String CLIENTNO = "clientNo";
    public static final String CLIENTNAME = "clientName";
    public static final String CUSTOMNO = "customno";

    /**
     * Parameters build up across calls and nothing here clears the list, so calling
     * addPublicParams or buidParams twice on one instance appends duplicate pairs.
     */
    public List<NameValuePair> nvps;
    public BaseRequest(){
        nvps = new ArrayList<NameValuePair>();
    }

    public abstract List<NameValuePair> buidParams(BaseInfo baseInfo);

    /**
     * Appends eight pairs in fixed order, with the session id first, using each getter's value as
     * returned. The session id is also written to the debug log before being added.
     */
    public void addPublicParams(BaseInfo baseInfo){
        LogUtil.debugLog("BaseRequest", "SESSIONID:"+baseInfo.getSessionId());
        nvps.add(new NameValuePair(SESSIONID, baseInfo.getSessionId()));
        nvps.add(new NameValuePair(CLIENTTYPE, baseInfo.getClientType()));
        nvps.add(new NameValuePair(OSVERSION, baseInfo.getOsVersion()));
        nvps.add(new NameValuePair(CLIENTVERSION, baseInfo.getClientVersion()));
        nvps.add(new NameValuePair(NETTYPE, baseInfo.getNetType()));
        nvps.add(new NameValuePair(CLIENTNO, baseInfo.getClientNo()));
        nvps.add(new NameValuePair(CLIENTNAME, baseInfo.getClientName()));
        nvps.add(new NameValuePair(CUSTOMNO, baseInfo.getCustomno()));

    }

}
