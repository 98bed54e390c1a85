/*
 * Holds biz and entry together with the server address, session id, client type and version,
 * network type, user name, store URL and user agent, for conversion to JSON and handing to a React
 * Native page. Every field except biz and entry gets its value from its initializer when the
 * object is constructed, so an instance is a snapshot of the login and client state at that
 * moment. Setters can override any value before conversion.
 */
package com.videogo.hybrid;

import com.videogo.constant.UrlManager;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

/**
 * 用于导航到RN页面传递给RN页面的参数列表
 */

public class MallRNViewParamete {
    public MallRNViewParamete() {
    }

    /**
     * Field initializers run in textual order, so this must stay above the client fields that read
     * it, just as defaultUserAgent must stay above userAgent.
     */
    RestfulBaseInfo restfulInfo = RestfulBaseInfo.getInstance();
    private String defaultUserAgent = WebUtil.getUserAgentString(LocalInfo.getInstance().getContext());
    private String biz;
    private String entry;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    /**
     * Read once at construction; a later change of server or session does not update an existing
     * instance.
     */
    private String host = LocalInfo.getInstance().getServAddr();
    private String sessionId = VideoGoNetSDK.getInstance().getSessionID();
    private String clientType = restfulInfo.getClientType();
    private String clientVersion = restfulInfo.getClientVersion();
    private String netType = restfulInfo.getNetType();
    private String userName = LocalInfo.getInstance().getGlobalUserName();
    /**
     * Holds the store URL looked up under URL_STORE, not the server address held in host.
     */
    private String serverHost = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
    private String userAgent = defaultUserAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getServerHost() {
        return serverHost;
    }
    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
