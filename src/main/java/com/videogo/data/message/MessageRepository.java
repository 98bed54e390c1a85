/*
 * Builds requests that call the v3 cloud API directly through a Retrofit interface, with no local
 * store: every hasLocal returns false. Each rawRemote gets a MessageApi proxy from api(), runs the
 * call synchronously with execute() and unwraps the data field of the DataRespV3 envelope. The two
 * push-message requests turn a missing data field into an empty list. getAlarmById passes a null
 * data field straight to its caller.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.PushMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Messages read straight from the cloud API: one alarm message by its id, and the newest push
 * messages of a type (system notices 4, device offline notices 3), newest or a page at a time.
 */
public class MessageRepository extends BaseRepository {

    public interface MessageApi {
        /** shareFlag 1 for an alarm of a device shared with the user, -1 for one of the user's own. */
        @GET("v3/alarms/{alarmId}")
        OblatixCall<DataRespV3<AlarmMessage>> getAlarmById(@Path("alarmId") String alarmId, @Query("shareFlag") int shareFlag,
                                                           @Query("deviceSerial") String deviceSerial);

        /** The newest push messages of msgType, only of msgSubType when it is given. */
        @GET("v3/pushmessages/last")
        OblatixCall<DataRespV3<List<PushMessage>>> getLastPushMessage(@Query("msgType") int msgType,
                                                                      @Query("msgSubType") Integer msgSubType);

        /** One page (10 a page, newest first) of the push messages of msgType, only of msgSubType when it is given. */
        @GET("v3/pushmessages")
        OblatixCall<DataRespV3<List<PushMessage>>> getPushMessage(@Query("pageStart") int pageStart, @Query("msgType") int msgType,
                                                                  @Query("msgSubType") Integer msgSubType);
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to every thread.
     */
    private static volatile MessageRepository sInstance;

    public static MessageRepository getInstance() {
        if (sInstance == null) {
            synchronized (MessageRepository.class) {
                if (sInstance == null) {
                    sInstance = new MessageRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A new proxy is created from RetrofitFactory.createV3() on every call and nothing is cached
     * here, so each request uses whatever client the factory returns at that moment.
     */
    private static MessageApi api() {
        return RetrofitFactory.createV3().create(MessageApi.class);
    }

    /**
     * alarmId, shareFlag and deviceSerial go into the path and query unchanged; no check is made
     * on them here.
     */
    public static DataRequest<AlarmMessage, VideoGoNetSDKException> getAlarmById(final String alarmId, final int shareFlag,
                                                                                final String deviceSerial) {
        return new BaseDataRequest<AlarmMessage, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public AlarmMessage rawRemote(AlarmMessage preResult) throws VideoGoNetSDKException {
                // Unlike the push-message requests, a response without data yields null here, not
                // an empty object, so callers must handle a null alarm.
                return api().getAlarmById(alarmId, shareFlag, deviceSerial).execute().data;
            }
        };
    }

    /**
     * msgType and msgSubType are captured, and the request runs only when the returned DataRequest
     * is executed.
     */
    public static DataRequest<List<PushMessage>, VideoGoNetSDKException> getLastPushMessage(final int msgType,
                                                                                         final Integer msgSubType) {
        return new BaseDataRequest<List<PushMessage>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<PushMessage> rawRemote(List<PushMessage> preResult) throws VideoGoNetSDKException {
                List<PushMessage> messages = api().getLastPushMessage(msgType, msgSubType).execute().data;
                // An absent data field becomes a new empty ArrayList, so callers can iterate the
                // result without a null check; an empty list and a missing one look the same to
                // them.
                return messages != null ? messages : new ArrayList<PushMessage>();
            }
        };
    }
    /**
     * pageStart is passed to the query unchanged. Whether it counts pages or items, and the page
     * size, are decided by the server, not by this code.
     */
    public static DataRequest<List<PushMessage>, VideoGoNetSDKException> getPushMessage(final int pageStart, final int msgType,
                                                                                     final Integer msgSubType) {
        return new BaseDataRequest<List<PushMessage>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<PushMessage> rawRemote(List<PushMessage> preResult) throws VideoGoNetSDKException {
                // The same unwrap as getLastPushMessage: a missing data field below becomes an
                // empty list, so a page past the end and an empty page cannot be told apart.
                List<PushMessage> messages = api().getPushMessage(pageStart, msgType, msgSubType).execute().data;
                return messages != null ? messages : new ArrayList<PushMessage>();
            }
        };
    }
}
