/*
 * Bean for one storage of a device, filled by StorageCtrl from the device's status string; it does
 * no checking of its own.
 */
package com.videogo.devicemgt.storage;

/**
 * 设备的一块存储（SD 卡或硬盘）
 * status: 0 正常, 1 异常, 2 未格式化, 3 格式化中；formatRate 为格式化进度（百分比）
 */
public class Storage {
    /**
     * Counts from 1 and matches the number at the end of name.
     */
    private int index;
    private String name;
    private int status;
    private int formatRate;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFormatRate() {
        return formatRate;
    }

    public void setFormatRate(int formatRate) {
        this.formatRate = formatRate;
    }
}
