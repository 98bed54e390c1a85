/*
 * Keeps each device's switch states inside its stored DeviceInfo record in the "device" Realm, as
 * a list on the device and not as rows of their own. Every method runs in one transaction that
 * finds the device by serial, copies its switch list into a fresh ArrayList, edits the copy, sets
 * it back on the device and writes the device with insertOrUpdate. getSwitchStatus merges a switch
 * just fetched before reading, switchStatus sets one switch's enable flag, and saveSwitchStatus
 * rewrites a switch on the devices that already hold an equal one.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.SwitchStatusDataSource;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

import java.util.ArrayList;
import java.util.List;

/** The devices' switches, kept on their device in the device store (one a type). */
public class SwitchStatusRealmDataSource extends DbDataSource implements SwitchStatusDataSource {

    public SwitchStatusRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Opens the same Realm that the device records live in, since the switches are stored on
        // those records.
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /** Stores the switch just fetched (when given) on the device, then reads the device's of the type. */
    @Override
    public DeviceSwitchStatusInfo getSwitchStatus(final DeviceSwitchStatusInfo fetched, final String deviceSerial, final int type) {
        return executeTransaction(new DbProcess<DeviceSwitchStatusInfo>() {
            @Override
            public DeviceSwitchStatusInfo process(DbSession session) {
                BaseDao<DeviceInfo, Object> dao = session.dao(DeviceInfo.class);
                DeviceInfo device = dao.selectOne(new Query().equalTo("deviceSerial", deviceSerial));
                // With no stored device there is nowhere to keep the switch, so the fetched one is
                // returned as is, even when its type differs from the type asked for. When nothing
                // was fetched, the result is null.
                if (device == null) {
                    return fetched;
                }
                // Edits go to a copy, and the device only sees the new list once it is assigned
                // and written back below.
                List<DeviceSwitchStatusInfo> switches = device.switchStatusInfos == null
                        ? new ArrayList<DeviceSwitchStatusInfo>() : new ArrayList<>(device.switchStatusInfos);
                if (fetched != null) {
                    // Walks backwards so that removing at i leaves the indexes still to visit
                    // unchanged. Every kept entry of the fetched type goes, so after the add
                    // exactly one of that type remains; for example, types [1, 2, 2] with a
                    // fetched type 2 become [1] and then [1, 2 (fetched)].
                    for (int i = switches.size() - 1; i >= 0; i--) {
                        if (switches.get(i).getType() == fetched.getType()) {
                            switches.remove(i);
                        }
                    }
                    switches.add(fetched);
                    device.switchStatusInfos = switches;
                    dao.insertOrUpdate(device);
                }
                // Reads from the merged list, so a type just fetched wins; when nothing was
                // fetched this is the stored list. It returns the first entry of the asked type,
                // or null when there is none.
                for (DeviceSwitchStatusInfo switchStatus : switches) {
                    if (switchStatus.getType() == type) {
                        return switchStatus;
                    }
                }
                return null;
            }
        });
    }

    /** Sets the kept switch of the type on the device (adding it when the device has none of the type). */
    @Override
    public Boolean switchStatus(final String deviceSerial, int channelNo, final int enable, final int type) {
        return executeTransaction(new DbProcess<Boolean>() {
            @Override
            public Boolean process(DbSession session) {
                BaseDao<DeviceInfo, Object> dao = session.dao(DeviceInfo.class);
                DeviceInfo device = dao.selectOne(new Query().equalTo("deviceSerial", deviceSerial));
                if (device == null) {
                    // When the device is not stored, the result is FALSE and no switch is created
                    // for it.
                    return Boolean.FALSE;
                }
                List<DeviceSwitchStatusInfo> switches = device.switchStatusInfos == null
                        ? new ArrayList<DeviceSwitchStatusInfo>() : new ArrayList<>(device.switchStatusInfos);
                // There is no break, so when several entries share the type, the last one is the
                // one changed.
                DeviceSwitchStatusInfo found = null;
                for (DeviceSwitchStatusInfo switchStatus : switches) {
                    if (switchStatus.getType() == type) {
                        found = switchStatus;
                    }
                }
                // A device with no switch of the type gets a new one that carries only the type
                // and the flag set below.
                if (found == null) {
                    found = new DeviceSwitchStatusInfo();
                    found.type = type;
                    switches.add(found);
                }
                // Only an enable of 1 turns the switch on; 0 or any other value stores it as off.
                // channelNo is not used here.
                found.setEnable(enable == 1);
                device.switchStatusInfos = switches;
                dao.insertOrUpdate(device);
                return Boolean.TRUE;
            }
        });
    }

    /** Stores the switch on the device that holds it. */
    @Override
    public void saveSwitchStatus(final DeviceSwitchStatusInfo switchStatusInfo) {
        // A null argument returns before any transaction is opened.
        if (switchStatusInfo == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceInfo, Object> dao = session.dao(DeviceInfo.class);
                // Scans every stored device, so a switch equal to one held by several devices is
                // rewritten on each of them.
                for (DeviceInfo device : dao.selectAll()) {
                    if (device.switchStatusInfos != null && device.switchStatusInfos.contains(switchStatusInfo)) {
                        List<DeviceSwitchStatusInfo> switches = new ArrayList<>(device.switchStatusInfos);
                        // Replaces the first equal entry with the given object, so the stored
                        // entry takes on that object's current fields.
                        switches.set(switches.indexOf(switchStatusInfo), switchStatusInfo);
                        device.switchStatusInfos = switches;
                        dao.insertOrUpdate(device);
                    }
                }
                return null;
            }
        });
    }
}
