/*
 * Bundles upgrade details: an FtpInfo, a list of VersionItem entries and one VersionItem held as
 * upgradePacketInfo, each exposed through a getter.
 */
package com.videogo.restful.bean.resp;

import java.util.List;

public class UpgradeData {
    public FtpInfo ftpinfo;
    public List<VersionItem> versionItems;

    public FtpInfo getFtpinfo() {
        return ftpinfo;
    }

    public List<VersionItem> getVersionItems() {
        return versionItems;
    }

    public VersionItem upgradePacketInfo;

    public VersionItem getUpgradePacketInfo() {
        return upgradePacketInfo;
    }

}
