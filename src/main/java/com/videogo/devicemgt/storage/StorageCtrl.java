/*
 * Process-wide singleton that turns the cloud's per-disk state string into Storage objects.
 */
package com.videogo.devicemgt.storage;

import com.videogo.data.device.StatusInfoRepository;
import com.videogo.exception.BaseException;
import com.videogo.model.v3.device.DeviceStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备存储状态：从云端读取设备状态中的存储个数和各存储状态
 */
public class StorageCtrl {
    private static StorageCtrl sInstance;

    public static synchronized StorageCtrl getInstance() {
        if (sInstance == null) {
            sInstance = new StorageCtrl();
        }
        return sInstance;
    }

    /**
     * 查询设备各存储的状态，名称为 title 加序号（从 1 起）
     *
     * @param deviceSerial 设备序列号
     * @param title        存储名称前缀
     */
    public List<Storage> getStoragesStatus(String deviceSerial, String title) throws BaseException {
        // A synchronous read, so call this off the main thread; a BaseException from it reaches
        // the caller.
        DeviceStatusInfo statusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).remote();
        List<Storage> storages = new ArrayList<Storage>();
        // Missing data gives an empty list, never null.
        if (statusInfo == null || statusInfo.getDiskState() == null) {
            return storages;
        }
        String diskState = statusInfo.getDiskState();
        // Stops at the smaller of disk count and string length, or at the first non-digit; e.g.
        // count 3 with state "02" gives two storages, status 0 and 2.
        for (int i = 0; i < statusInfo.getDiskNum() && i < diskState.length(); i++) {
            char state = diskState.charAt(i);
            if (!Character.isDigit(state)) {
                break;
            }
            Storage storage = new Storage();
            storage.setIndex(i + 1);
            storage.setName(title + (i + 1));
            storage.setStatus(state - '0');
            storages.add(storage);
        }
        return storages;
    }
}
