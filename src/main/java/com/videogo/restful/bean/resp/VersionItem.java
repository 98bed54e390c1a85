/*
 * Describes one available version: its description, model, version string, size, download URL and
 * MD5, an interim URL and MD5, and several int and boolean flags. All fields are public. Some have
 * setters, while interimMd5, interimUrl and isHttp are only read through getters or directly.
 */
package com.videogo.restful.bean.resp;

public class VersionItem {
    public String desc;
    public String interimMd5;
    public String interimUrl;
    public String md5;
    public String model;
    public int size;
    public int supportYsUpgrade;
    public String url;
    public String version;
    /**
     * The field isHttp is read by the method isHttp(); Java keeps field and method names apart, so
     * both can carry the same name.
     */
    public boolean isHttp;
    public boolean hasVersion;

    public String getDesc() {
        return desc;
    }

    public String getInterimMd5() {
        return interimMd5;
    }

    public String getInterimUrl() {
        return interimUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getModel() {
        return model;
    }

    public int getSize() {
        return size;
    }

    public int getSupportYsUpgrade() {
        return supportYsUpgrade;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isHasVersion() {
        return hasVersion;
    }

    public boolean isHttp() {
        return isHttp;
    }

    /**
     * The only setter for a boolean; isHttp has none.
     */
    public void setHasVersion(boolean hasVersion) {
        this.hasVersion = hasVersion;
    }

    public void setSupportYsUpgrade(int supportYsUpgrade) {
        this.supportYsUpgrade = supportYsUpgrade;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
