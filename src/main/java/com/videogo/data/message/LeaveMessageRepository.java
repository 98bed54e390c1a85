/*
 * Wraps the two leave-message calls of LeaveMessageDataSource in BaseDataRequest objects whose
 * only source is remote: each hasLocal returns false and hasRemote returns true. Each rawRemote
 * builds a fresh LeaveMessageRemoteDataSource around the shared singleton and forwards the
 * captured arguments, so no state is kept here between requests.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.message.impl.LeaveMessageRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.List;

/** Requests on LeaveMessageDataSource, served by the remote source (LeaveMessageRemoteDataSource). */
public class LeaveMessageRepository extends BaseRepository {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance, not a half-constructed one.
     */
    private static volatile LeaveMessageRepository sInstance;

    public static LeaveMessageRepository getInstance() {
        if (sInstance == null) {
            synchronized (LeaveMessageRepository.class) {
                if (sInstance == null) {
                    sInstance = new LeaveMessageRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Nothing is fetched when this method returns; count and deviceSerial are captured, and the
     * remote call runs only when the returned request executes.
     */
    public static DataRequest<List<LeaveMessage>, VideoGoNetSDKException> getLastOneLeaveMessage(final int count, final String deviceSerial) {
        return new BaseDataRequest<List<LeaveMessage>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<LeaveMessage> rawRemote(List<LeaveMessage> preResult) throws VideoGoNetSDKException {
                return new LeaveMessageRemoteDataSource(getInstance()).getLastOneLeaveMessage(count, deviceSerial);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> deleteLeaveMessage(final String messageId, final String groupId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The delete returns nothing, so TRUE only means the call came back without
                // throwing; a failed delete surfaces as VideoGoNetSDKException, never as FALSE.
                new LeaveMessageRemoteDataSource(getInstance()).deleteLeaveMessage(messageId, groupId);
                return Boolean.TRUE;
            }
        };
    }
}
