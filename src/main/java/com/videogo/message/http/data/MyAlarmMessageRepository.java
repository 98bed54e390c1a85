/*
 * Exposes each alarm message operation as a static factory that returns a DataRequest. Building
 * one sends nothing; the work happens when the request's remote step runs. Each request is a
 * RemoteRequest whose rawRemote gets the shared MyAlarmMessageDataSource through source() and
 * calls the matching method, blocking that thread. The repository is a lazily made singleton that
 * owns the data source, which is built with the repository itself. Operations that return void are
 * reported as true, so a caller sees either true or the thrown VideoGoNetSDKException.
 */
package com.videogo.message.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.message.http.data.impl.MyAlarmMessageRemoteDataSource;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;

import java.util.List;

/**
 * The alarm message operations as requests: nothing is sent until the caller runs one (remote(),
 * asyncRemote(), rxRemote()...). The server alone answers them; no local copy is kept, and
 * operations without a result answer true.
 */
public class MyAlarmMessageRepository extends BaseRepository {

    /**
     * Made on the first getInstance() call and kept for the life of the process, since nothing
     * resets it.
     */
    private static MyAlarmMessageRepository sInstance;
    /**
     * Set only by source(), on first use, and not replaced after that.
     */
    private MyAlarmMessageDataSource remoteDataSource;

    /**
     * Synchronized on the class, so two threads that call at the same moment still share one
     * instance.
     */
    public static synchronized MyAlarmMessageRepository getInstance() {
        if (sInstance == null) {
            sInstance = new MyAlarmMessageRepository();
        }
        return sInstance;
    }

    /**
     * Holds the same class lock as getInstance(), which it reenters, so the data source is made
     * only once even when requests run at the same time.
     */
    private static synchronized MyAlarmMessageDataSource source() {
        MyAlarmMessageRepository repository = getInstance();
        if (repository.remoteDataSource == null) {
            // The data source is handed the repository itself, so it can only be built after the
            // singleton exists.
            repository.remoteDataSource = new MyAlarmMessageRemoteDataSource(repository);
        }
        return repository.remoteDataSource;
    }

    /** A request answered by the server only. */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected boolean hasLocal() {
            // There is no local copy, so each subclass supplies only rawRemote.
            return false;
        }

        @Override
        public T rawLocal(T preResult) {
            // Passes the previous result through unchanged; nothing is read locally.
            return preResult;
        }
    }

    /**
     * Looks messages up by a single id and returns the data source's list unchanged.
     */
    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> getAlarmMessage(final String id) {
        return new RemoteRequest<List<AlarmMessage>>() {
            @Override
            public List<AlarmMessage> rawRemote(List<AlarmMessage> preResult) throws VideoGoNetSDKException {
                return source().getAlarmMessage(id);
            }
        };
    }

    /**
     * The five filters are captured when the request is built and sent as they were then.
     */
    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> getAlarmMessage(final String deviceSerial, final String channelNos, final String cupids, final String tags, final int msgType) {
        return new RemoteRequest<List<AlarmMessage>>() {
            @Override
            public List<AlarmMessage> rawRemote(List<AlarmMessage> preResult) throws VideoGoNetSDKException {
                return source().getAlarmMessage(deviceSerial, channelNos, cupids, tags, msgType);
            }
        };
    }

    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> getLastAlarmMessage() {
        return new RemoteRequest<List<AlarmMessage>>() {
            @Override
            public List<AlarmMessage> rawRemote(List<AlarmMessage> preResult) throws VideoGoNetSDKException {
                return source().getLastAlarmMessage();
            }
        };
    }

    /**
     * Answers true only after the data source returns; a failure throws instead, so this step
     * never yields false.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAlarmMessage(final String id) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().deleteAlarmMessage(id);
                return true;
            }
        };
    }

    /**
     * The ids list is captured by reference, not copied, so changing it before the request runs
     * changes what gets deleted.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAlarmMessage(final List<String> ids) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().deleteAlarmMessage(ids);
                return true;
            }
        };
    }

    /**
     * Deletes every alarm message in one call and gives the same true-or-throw result.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAllAlarm() {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().deleteAllAlarm();
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setAlarmMessageRead(final String messageId) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().setAlarmMessageRead(messageId);
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setAllAlarmMessageRead() {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().setAllAlarmMessageRead();
                return true;
            }
        };
    }

    /**
     * alarmIds is passed on as the data source's sendData, as one string.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setReadsAlarms(final String alarmIds) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().setReadsAlarms(alarmIds);
                return true;
            }
        };
    }

    /**
     * Unlike the other operations that change state, this returns the data source's own boolean
     * rather than a fixed true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> commitHumenDetectionResult(final String alarmId, final int result) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                return source().commitHumenDetectionResult(alarmId, result);
            }
        };
    }

    /**
     * number and type are forwarded unchanged to the data source's flow analysis query.
     */
    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> getFlowAnalysisMessage(final int number, final int type) {
        return new RemoteRequest<List<AlarmMessage>>() {
            @Override
            public List<AlarmMessage> rawRemote(List<AlarmMessage> preResult) throws VideoGoNetSDKException {
                return source().getFlowAnalysisMessage(number, type);
            }
        };
    }

    /**
     * Takes the type as the string typeName, where getFlowAnalysisMessage takes an int.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setFlowAnalysisRead(final int number, final String typeName) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().setFlowAnalysisRead(number, typeName);
                return true;
            }
        };
    }

    /**
     * Loads the turning head messages as LoopMessage items.
     */
    public static DataRequest<List<LoopMessage>, VideoGoNetSDKException> getLoopMessage() {
        return new RemoteRequest<List<LoopMessage>>() {
            @Override
            public List<LoopMessage> rawRemote(List<LoopMessage> preResult) throws VideoGoNetSDKException {
                return source().getLoopMessage();
            }
        };
    }

    /**
     * Loads the head icons, with their unread counts, as NotifyCount items.
     */
    public static DataRequest<List<NotifyCount>, VideoGoNetSDKException> getNotifyCount() {
        return new RemoteRequest<List<NotifyCount>>() {
            @Override
            public List<NotifyCount> rawRemote(List<NotifyCount> preResult) throws VideoGoNetSDKException {
                return source().getNotifyCount();
            }
        };
    }

    public static DataRequest<List<AlarmTagInfo>, VideoGoNetSDKException> getAlarmTagInfoList() {
        return new RemoteRequest<List<AlarmTagInfo>>() {
            @Override
            public List<AlarmTagInfo> rawRemote(List<AlarmTagInfo> preResult) throws VideoGoNetSDKException {
                return source().getAlarmTagInfoList();
            }
        };
    }

    /**
     * Returns the data source's string for this alarm type unchanged.
     */
    public static DataRequest<String, VideoGoNetSDKException> getAlarmTypeState(final int alarmType) {
        return new RemoteRequest<String>() {
            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return source().getAlarmTypeState(alarmType);
            }
        };
    }

    /**
     * Sends type and state to the data source and answers true once it returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> changeDevicesState(final int type, final boolean state) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                source().changeDevicesState(type, state);
                return true;
            }
        };
    }
}
