/*
 * Keeps CarDvrInfo records in a Realm session named through RealmManager with "cardvr", keyed by
 * deviceSerial. Writes run inside executeTransaction and reads inside execute, each using a
 * BaseDao made for that session. After a save or a delete, notifyListeners looks up the
 * CarDvrChangeListeners registered on the owning repository. It then posts a single main-thread
 * callback that hands them a one-element list.
 */
package com.videogo.data.cardvr.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.cardvr.CarDvrDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.model.v3.cardvr.CarDvrInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The car recorders kept on the phone, by serial. Each save tells the CarDvrChangeListeners the
 * recorders saved, each removal the recorders removed, on the main thread.
 */
public class CarDvrRealmDataSource extends DbDataSource implements CarDvrDataSource {

    public interface CarDvrChangeListener {
        void onChanged(List<CarDvrInfo> list);

        void onDeleted(List<CarDvrInfo> list);
    }

    public CarDvrRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false, "cardvr"));
    }

    private BaseDao<CarDvrInfo, Object> dao(DbSession session) {
        // "deviceSerial" is the id field, so selectById, insertOrUpdate and delete match records
        // by serial.
        return new BaseDao<CarDvrInfo, Object>(session, CarDvrInfo.class, "deviceSerial");
    }

    @Override
    public Boolean addCarDvr(String deviceSerial, String model, String name, String ssid, String verificationCode) {
        return null;
    }

    @Override
    public Boolean saveCarDvrInfo(final CarDvrInfo info) {
        // A missing info or serial returns false before any transaction, and no listener is told.
        if (info == null || info.getDeviceSerial() == null) {
            return false;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                dao(session).insertOrUpdate(info);
                return null;
            }
        });
        // Listeners are told only after the transaction call has returned.
        notifyListeners(Collections.singletonList(info), false);
        return true;
    }

    @Override
    public CarDvrInfo getCarDvr(final String deviceSerial) {
        if (deviceSerial == null) {
            return null;
        }
        return execute(new DbProcess<CarDvrInfo>() {
            @Override
            public CarDvrInfo process(DbSession session) {
                return dao(session).selectById(deviceSerial);
            }
        });
    }

    @Override
    public List<CarDvrInfo> getCarDvr() {
        return execute(new DbProcess<List<CarDvrInfo>>() {
            @Override
            public List<CarDvrInfo> process(DbSession session) {
                // The records are copied into a new ArrayList, and emptyIfNull turns a null
                // selection into an empty list, so callers never get null.
                return new ArrayList<>(BaseDao.emptyIfNull(dao(session).selectAll()));
            }
        });
    }

    @Override
    public Boolean removeCarDvr(final String deviceSerial) {
        // The record is looked up first so that the deleted object can be passed to listeners. A
        // null or unknown serial returns false without opening a transaction.
        final CarDvrInfo info = getCarDvr(deviceSerial);
        if (info == null) {
            return false;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                dao(session).delete(info);
                return null;
            }
        });
        notifyListeners(Collections.singletonList(info), true);
        return true;
    }

    private void notifyListeners(final List<CarDvrInfo> list, final boolean deleted) {
        // The listener list is taken now, on the calling thread; when it is null or empty, nothing
        // is posted.
        final List<CarDvrChangeListener> listeners = getRepository().getListener(CarDvrChangeListener.class);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // The callback runs on the repository's main handler, so listeners may update views; list
        // and deleted are captured by the Runnable.
        getRepository().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (CarDvrChangeListener listener : listeners) {
                    if (deleted) {
                        listener.onDeleted(list);
                    } else {
                        listener.onChanged(list);
                    }
                }
            }
        });
    }
}
