/*
 * Turns each UserDataSource operation into a DataRequest whose hasLocal and hasRemote flags say
 * which sources may serve it, and adds listener registration on one shared repository instance.
 * Every request builds a fresh source object per call and hands it getInstance() as its
 * repository. Each local call opens a database session first and releases it in a finally block.
 * Remote operations without a result return Boolean.TRUE once the call returns, so a failure shows
 * only as a thrown VideoGoNetSDKException. getTerminalStatus is the one method that is not a
 * request: it runs the remote fetch on a pool thread and then posts an event.
 */
package com.videogo.data.user;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.user.impl.UserLocalDataSource;
import com.videogo.data.user.impl.UserRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;
import java.util.List;

/**
 * Requests on UserDataSource, each served by the local store (UserLocalDataSource) and the remote source (UserRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class UserRepository extends BaseRepository {

    /**
     * The single shared repository, created lazily by getInstance; it is volatile so that a thread
     * which sees it non-null also sees it fully constructed.
     */
    private static volatile UserRepository sInstance;

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static UserRepository getInstance() {
        if (sInstance == null) {
            synchronized (UserRepository.class) {
                if (sInstance == null) {
                    sInstance = new UserRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored rather than registered; otherwise it is added under listenerClass
     * on the shared instance, which is created first if needed.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Mirrors registerListener and skips null in the same way.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Reads the profile from either side: rawLocal gives the stored copy and rawRemote asks the
     * server, while the BaseDataRequest run by the caller decides which of them runs.
     */
    public static DataRequest<UserInfo, VideoGoNetSDKException> getUserInfo() {
        return new BaseDataRequest<UserInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public UserInfo rawLocal(UserInfo preResult) {
                UserLocalDataSource source = new UserLocalDataSource(getInstance());
                // The session must be opened before any query on this source, and it belongs to
                // this call only.
                source.initDbSession();
                try {
                    return source.getUserInfo();
                } finally {
                    // Released in finally so the session is let go even when the read throws;
                    // every rawLocal in this class follows the same open, use, release order.
                    source.getDbSession().release();
                }
            }

            @Override
            public UserInfo rawRemote(UserInfo preResult) throws VideoGoNetSDKException {
                // A new remote source is built per call, and its exception reaches the request
                // unchanged.
                return new UserRemoteDataSource(getInstance()).getUserInfo();
            }

        };
    }

    /**
     * A local-only write: hasRemote is false and there is no rawRemote, so nothing is sent to the
     * server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveUserInfo(final UserInfo userInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                UserLocalDataSource source = new UserLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveUserInfo(userInfo);
                    // TRUE comes back only after saveUserInfo completes; if the save throws, the
                    // finally still releases the session and the exception propagates instead of a
                    // result.
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * The same two-sided read as getUserInfo, for the auto-upgrade setting.
     */
    public static DataRequest<AutoUpgradeInfo, VideoGoNetSDKException> getAutoUpgradeInfo() {
        return new BaseDataRequest<AutoUpgradeInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public AutoUpgradeInfo rawLocal(AutoUpgradeInfo preResult) {
                UserLocalDataSource source = new UserLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAutoUpgradeInfo();
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public AutoUpgradeInfo rawRemote(AutoUpgradeInfo preResult) throws VideoGoNetSDKException {
                // Returns the server's copy of the setting; this request does not write it to the
                // local store.
                return new UserRemoteDataSource(getInstance()).getAutoUpgradeInfo();
            }

        };
    }

    /**
     * Local-only like saveUserInfo; a null autoUpgradeInfo empties the stored setting, because the
     * local replace truncates and then inserts only non-null values.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAutoUpgradeInfo(final AutoUpgradeInfo autoUpgradeInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                UserLocalDataSource source = new UserLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveAutoUpgradeInfo(autoUpgradeInfo);
                    // Yields TRUE after the replace finishes; any exception propagates after the
                    // session is released.
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> sendSmsVerifyCode(final Integer type, final String bizType) {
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
                new UserRemoteDataSource(getInstance()).sendSmsVerifyCode(type, bizType);
                // The call has no result, so TRUE stands for a normal return; a failure arrives as
                // VideoGoNetSDKException, never as FALSE.
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The arguments are captured as finals and reach the server when the request runs, not when it
     * is built.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendCheckCode(final String account, final Integer type, final String bizType, final String extra) {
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
                new UserRemoteDataSource(getInstance()).sendCheckCode(account, type, bizType, extra);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The remote getCheckCode returns void, so this request also reports only TRUE on a normal
     * return.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> getCheckCode(final String userName, final int type, final String bizType, final String oAuth) {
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
                new UserRemoteDataSource(getInstance()).getCheckCode(userName, type, bizType, oAuth);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote-only; email goes to the server as given, with no null or empty check here.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendEmailVerifySms(final String email) {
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
                new UserRemoteDataSource(getInstance()).sendEmailVerifySms(email);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The current address and the new address go to the remote call, in that order.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendEmailVerifySmsNew(final String email, final String newEmail) {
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
                new UserRemoteDataSource(getInstance()).sendEmailVerifySmsNew(email, newEmail);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * TRUE means only that the remote call returned without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkEmailAuthentication(final String email) {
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
                new UserRemoteDataSource(getInstance()).checkEmailAuthentication(email);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Sends both addresses and the code in one remote call; the local store is not touched.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> changeEmail(final String email, final String newEmail, final String code) {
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
                new UserRemoteDataSource(getInstance()).changeEmail(email, newEmail, code);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The Integer from the server is passed back untouched, with no default put in its place.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getUserDeviceSpStatus(final String deviceSerial, final String type) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).getUserDeviceSpStatus(deviceSerial, type);
            }

        };
    }

    /**
     * The same pass-through of the remote Integer, for a call that takes no arguments.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> isAgreePrivacyPolicy() {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).isAgreePrivacyPolicy();
            }

        };
    }

    /**
     * The four arguments go to the remote call in order, and its Integer is the result.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getAuthInitInfo(final String account, final Integer authType, final String appName, final String accountAuth) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).getAuthInitInfo(account, authType, appName, accountAuth);
            }

        };
    }

    /**
     * Paging is passed through: limit and offset go to the server as given, and the returned list
     * is not stored locally.
     */
    public static DataRequest<List<Terminal>, VideoGoNetSDKException> getTerminals(final int limit, final int offset) {
        return new BaseDataRequest<List<Terminal>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<Terminal> rawRemote(List<Terminal> preResult) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).getTerminals(limit, offset);
            }

        };
    }

    /**
     * Deletes the listed terminal ids remotely; the list reference is captured, so changes made to
     * it before the request runs are what gets sent.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteTerminal(final List<String> ids) {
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
                new UserRemoteDataSource(getInstance()).deleteTerminal(ids);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * An overload that also sends userName along with the ids.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteTerminal(final List<String> ids, final String userName) {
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
                new UserRemoteDataSource(getInstance()).deleteTerminal(ids, userName);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Binding sends the feature code, cuName and SMS code together in one remote call.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> bindTerminal(final String featureCode, final String cuName, final String smsCode) {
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
                new UserRemoteDataSource(getInstance()).bindTerminal(featureCode, cuName, smsCode);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * status is sent as the raw int given, with no range check here.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateTerminalStatus(final String featureCode, final int status) {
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
                new UserRemoteDataSource(getInstance()).updateTerminalStatus(featureCode, status);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * A remote fetch that returns the TerminalStatus to the caller, unlike getTerminalStatus
     * below, which returns nothing and runs on another thread.
     */
    public static DataRequest<TerminalStatus, VideoGoNetSDKException> obtainTerminalStatus() {
        return new BaseDataRequest<TerminalStatus, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public TerminalStatus rawRemote(TerminalStatus preResult) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).obtainTerminalStatus();
            }

        };
    }

    /**
     * The terminal status fetched in the background (kept for later reads), as the sign-in's tasks
     * call it; then TerminalDoneEvent, which the main screen's prompts wait for (also when the fetch
     * fails).
     */
    public static void getTerminalStatus() {
        // Runs on ThreadManager's long pool, so this method returns without waiting for the fetch.
        com.videogo.util.ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The returned status is not used here.
                    new UserRemoteDataSource(getInstance()).getTerminalStatus();
                } catch (VideoGoNetSDKException e) {
                    // An SDK failure is only printed, and the event below still goes out.
                    e.printStackTrace();
                } finally {
                    // Because the post sits in finally, even an unchecked exception from the fetch
                    // still lets the event go out before run ends.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.videogo.eventbus.terminalevent.TerminalDoneEvent());
                }
            }
        });
    }

}
