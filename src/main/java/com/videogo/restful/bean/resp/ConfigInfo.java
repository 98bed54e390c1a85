/*
 * Wraps a single numeric client type, read through its getter.
 */
package com.videogo.restful.bean.resp;

public class ConfigInfo {
    public int clientType;

    public int getClientType() {
        return clientType;
    }

}
