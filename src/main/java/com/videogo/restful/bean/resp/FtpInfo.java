/*
 * Holds connection details for an FTP server: domain, numeric port, path, user name and password,
 * each read through a getter; the class has no setters.
 */
package com.videogo.restful.bean.resp;

public class FtpInfo {
    public String domain;
    public String password;
    public String path;
    public int port;
    public String userName;

    public String getDomain() {
        return domain;
    }

    public String getPassword() {
        return password;
    }

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

}
