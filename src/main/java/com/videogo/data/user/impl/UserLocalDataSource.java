/*
 * Keeps the signed-in user's profile and auto-upgrade setting in the phone's "user" Realm store,
 * and answers the terminal-status read without the database. Reads go through one and writes go
 * through replace, both on the session that newSession opens. replace empties the table before
 * inserting, so each type holds at most one record. The remaining UserDataSource methods, apart
 * from getTerminalStatus, are marked @Unimplemented and do nothing here.
 */
package com.videogo.data.user.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.UserVariable;
import com.videogo.data.db.RealmManager;
import com.videogo.data.user.UserDataSource;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;

import java.util.List;

/**
 * The signed-in user's profile and settings kept on the phone (one of each).
 */
public class UserLocalDataSource extends DbDataSource implements UserDataSource {

    public UserLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // The session opens the Realm that RealmManager names for "user"; callers open it with
        // initDbSession before any query and release it afterwards, as UserRepository does.
        return new RealmSession(RealmManager.getRealmName(false, "user"));
    }

    /**
     * Returns the record of clazz that selectOne finds when called with a null argument; because
     * replace empties the table before each insert, there is at most one record to find.
     */
    private <T> T one(final Class<T> clazz) {
        return execute(new DbProcess<T>() {
            @Override
            public T process(DbSession session) {
                return session.dao(clazz).selectOne(null);
            }
        });
    }

    /**
     * Truncates and then inserts inside one executeTransaction call, so the table ends holding
     * just the new value. With a null value it ends empty, and a later one() read then has nothing
     * to return.
     */
    private <T> void replace(final Class<T> clazz, final T value) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<T, Object> dao = session.dao(clazz);
                dao.truncate();
                if (value != null) {
                    dao.insertOrUpdate(value);
                }
                return null;
            }
        });
    }

    @Override
    public UserInfo getUserInfo() {
        return one(UserInfo.class);
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        replace(UserInfo.class, userInfo);
    }

    @Override
    public AutoUpgradeInfo getAutoUpgradeInfo() {
        return one(AutoUpgradeInfo.class);
    }

    @Override
    public void saveAutoUpgradeInfo(AutoUpgradeInfo autoUpgradeInfo) {
        replace(AutoUpgradeInfo.class, autoUpgradeInfo);
    }

    /**
     * The methods from here through obtainTerminalStatus are stubs, because these operations live
     * only on the server, and UserRepository's requests for them report hasLocal false.
     */
    @Unimplemented
    @Override
    public void sendSmsVerifyCode(Integer type, String bizType) {
    }

    @Unimplemented
    @Override
    public void sendCheckCode(String account, Integer type, String bizType, String extra) {
    }

    @Unimplemented
    @Override
    public void getCheckCode(String userName, int type, String bizType, String oAuth) {
    }

    @Unimplemented
    @Override
    public void sendEmailVerifySms(String email) {
    }

    @Unimplemented
    @Override
    public void sendEmailVerifySmsNew(String email, String newEmail) {
    }

    @Unimplemented
    @Override
    public void checkEmailAuthentication(String email) {
    }

    @Unimplemented
    @Override
    public void changeEmail(String email, String newEmail, String code) {
    }

    @Unimplemented
    @Override
    public Integer getUserDeviceSpStatus(String deviceSerial, String type) {
        // The value-returning stubs give null rather than a default number.
        return null;
    }

    @Unimplemented
    @Override
    public Integer isAgreePrivacyPolicy() {
        return null;
    }

    @Unimplemented
    @Override
    public Integer getAuthInitInfo(String account, Integer authType, String appName, String accountAuth) {
        return null;
    }

    @Unimplemented
    @Override
    public List<Terminal> getTerminals(int limit, int offset) {
        return null;
    }

    @Unimplemented
    @Override
    public void deleteTerminal(List<String> ids) {
    }

    @Unimplemented
    @Override
    public void deleteTerminal(List<String> ids, String userName) {
    }

    @Unimplemented
    @Override
    public void bindTerminal(String featureCode, String cuName, String smsCode) {
    }

    @Unimplemented
    @Override
    public void updateTerminalStatus(String featureCode, int status) {
    }

    @Unimplemented
    @Override
    public TerminalStatus obtainTerminalStatus() {
        return null;
    }

    /** The terminal status kept from the last time it was fetched. */
    @Override
    public TerminalStatus getTerminalStatus() {
        // Served from UserVariable.TERMINAL_STATUS rather than the database, so this read uses no
        // session.
        return UserVariable.TERMINAL_STATUS.get();
    }
}
