/*
 * Fetches and changes the signed-in user's data through the cloud API's v3 user endpoints. Every
 * method makes one call on the UserApi proxy built in the constructor and runs it with execute(),
 * so failures come out as the declared VideoGoNetSDKException. The profile and the auto-upgrade
 * info are also written to the local side through UserRepository. The phone number goes into
 * GlobalVariable.USER_PHONE, and the terminal status goes into UserVariable.TERMINAL_STATUS. A
 * null reply is returned without being stored. The two save methods do nothing here, since storing
 * is done on the local side.
 */
package com.videogo.data.user.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.UserVariable;
import com.videogo.data.user.UserDataSource;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.UserApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's data from the cloud API; the profile and settings read are kept locally.
 */
public class UserRemoteDataSource extends BaseDataSource implements UserDataSource {

    /**
     * Retrofit proxy for the user endpoints, made once per data source and used by every call
     * below.
     */
    private final UserApi mUserApi;

    public UserRemoteDataSource(BaseRepository repository) {
        super(repository);
        mUserApi = RetrofitFactory.createV3().create(UserApi.class);
    }

    /**
     * Joins ids with commas and adds no trailing comma, for the terminal delete call:
     * ["a","b","c"] gives "a,b,c" and an empty list gives "".
     */
    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public UserInfo getUserInfo() throws VideoGoNetSDKException {
        UserInfo userInfo = mUserApi.getUserInfo().execute().userInfo;
        if (userInfo != null) {
            // The fresh profile goes into the local store so later local reads see it. The phone
            // number is then published for code that reads it globally. Both steps happen only for
            // a non-null profile.
            UserRepository.saveUserInfo(userInfo).local();
            GlobalVariable.USER_PHONE.set(userInfo.getPhone());
        }
        return userInfo;
    }

    @Unimplemented
    @Override
    public void saveUserInfo(UserInfo userInfo) {
    }

    @Override
    public AutoUpgradeInfo getAutoUpgradeInfo() throws VideoGoNetSDKException {
        AutoUpgradeInfo info = mUserApi.getAutoUpgradeInfo().execute().data;
        if (info != null) {
            // Same pattern as getUserInfo: a non-null reply is cached locally before it is
            // returned.
            UserRepository.saveAutoUpgradeInfo(info).local();
        }
        return info;
    }

    @Unimplemented
    @Override
    public void saveAutoUpgradeInfo(AutoUpgradeInfo autoUpgradeInfo) {
    }

    /** Sends a code to the signed-in account for a purpose. */
    @Override
    public void sendSmsVerifyCode(Integer type, String bizType) throws VideoGoNetSDKException {
        // The account is the user name kept in LocalInfo and the extra argument is empty, unlike
        // sendCheckCode, which lets the caller choose both.
        mUserApi.sendCode(LocalInfo.getInstance().getUserName(), type, bizType, "").execute();
    }

    @Override
    public void sendCheckCode(String account, Integer type, String bizType, String extra) throws VideoGoNetSDKException {
        mUserApi.sendCode(account, type, bizType, extra).execute();
    }

    @Override
    public void getCheckCode(String userName, int type, String bizType, String oAuth) throws VideoGoNetSDKException {
        // Uses the same endpoint as sendCheckCode; the OAuth value goes in the slot that
        // sendCheckCode calls extra.
        mUserApi.sendCode(userName, type, bizType, oAuth).execute();
    }

    @Override
    public void sendEmailVerifySms(String email) throws VideoGoNetSDKException {
        // The second address is empty here, while sendEmailVerifySmsNew passes the new one in that
        // place.
        mUserApi.sendEmailCode(email, "").execute();
    }

    @Override
    public void sendEmailVerifySmsNew(String email, String newEmail) throws VideoGoNetSDKException {
        mUserApi.sendEmailCode(email, newEmail).execute();
    }

    @Override
    public void checkEmailAuthentication(String email) throws VideoGoNetSDKException {
        mUserApi.checkEmail(email).execute();
    }

    @Override
    public void changeEmail(String email, String newEmail, String code) throws VideoGoNetSDKException {
        mUserApi.changeEmail(email, newEmail, code).execute();
    }

    @Override
    public Integer getUserDeviceSpStatus(String deviceSerial, String type) throws VideoGoNetSDKException {
        return mUserApi.getUserDeviceSpStatus(deviceSerial, type).execute().data;
    }

    @Override
    public Integer isAgreePrivacyPolicy() throws VideoGoNetSDKException {
        return mUserApi.getPrivacyAgreement().execute().data;
    }

    @Override
    public Integer getAuthInitInfo(String account, Integer authType, String appName, String accountAuth) throws VideoGoNetSDKException {
        return mUserApi.getAuthInitInfo(account, authType, appName, accountAuth).execute().data;
    }

    @Override
    public List<Terminal> getTerminals(int limit, int offset) throws VideoGoNetSDKException {
        List<Terminal> terminals = mUserApi.getTerminals(limit, offset).execute().data;
        // Callers get an empty list rather than null when the reply has no data, so they can
        // iterate without a check.
        return terminals == null ? new ArrayList<Terminal>() : terminals;
    }

    @Override
    public void deleteTerminal(List<String> ids) throws VideoGoNetSDKException {
        // No user name is passed here; the overload below sends one with the same ids.
        mUserApi.deleteTerminals(join(ids), null).execute();
    }

    @Override
    public void deleteTerminal(List<String> ids, String userName) throws VideoGoNetSDKException {
        mUserApi.deleteTerminals(join(ids), userName).execute();
    }

    @Override
    public void bindTerminal(String featureCode, String cuName, String smsCode) throws VideoGoNetSDKException {
        mUserApi.bindTerminal(featureCode, cuName, smsCode).execute();
    }

    @Override
    public void updateTerminalStatus(String featureCode, int status) throws VideoGoNetSDKException {
        mUserApi.updateTerminalStatus(featureCode, status).execute();
    }

    /** The terminal status from the server, kept for later reads. */
    @Override
    public TerminalStatus obtainTerminalStatus() throws VideoGoNetSDKException {
        TerminalStatus status = mUserApi.getTerminalStatus().execute().data;
        if (status != null) {
            // Only a non-null status replaces the one kept in UserVariable, so a null reply leaves
            // the earlier value in place.
            UserVariable.TERMINAL_STATUS.set(status);
        }
        return status;
    }

    @Override
    public TerminalStatus getTerminalStatus() throws VideoGoNetSDKException {
        // Always goes to the server and refreshes the kept status; it never returns the kept value
        // without a request.
        return obtainTerminalStatus();
    }
}
