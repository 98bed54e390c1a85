/*
 * Declares the user-account operations behind one set of method signatures, and @DataSource pairs
 * UserLocalDataSource and UserRemoteDataSource as their two implementations. UserRepository wraps
 * each method as a request. The two reads of stored settings use both sources, the two saves use
 * only the local one, and the rest use only the remote one, whose failures surface as
 * VideoGoNetSDKException.
 */
package com.videogo.data.user;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.user.impl.UserLocalDataSource;
import com.videogo.data.user.impl.UserRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;

import java.util.List;

/**
 * 用户数据源接口
 */
@DataSource(local = UserLocalDataSource.class, remote = UserRemoteDataSource.class)
public interface UserDataSource {

    //用户信息
    @Method
    UserInfo getUserInfo() throws VideoGoNetSDKException;

    /**
     * Marked WRITE: the local store replaces its one stored profile with this value, and a null
     * clears it.
     */
    @Method(MethodType.WRITE)
    void saveUserInfo(UserInfo userInfo);

    //设备自动升级设置
    @Method
    AutoUpgradeInfo getAutoUpgradeInfo() throws VideoGoNetSDKException;

    /**
     * Follows the same replace-all rule as saveUserInfo, for the single auto-upgrade setting.
     */
    @Method(MethodType.WRITE)
    void saveAutoUpgradeInfo(AutoUpgradeInfo autoUpgradeInfo);

    //短信验证码
    @Method
    void sendSmsVerifyCode(Integer type, String bizType) throws VideoGoNetSDKException;

    @Method
    void sendCheckCode(String account, Integer type, String bizType, String extra) throws VideoGoNetSDKException;

    @Method
    void getCheckCode(String userName, int type, String bizType, String oAuth) throws VideoGoNetSDKException;

    //邮箱
    @Method
    void sendEmailVerifySms(String email) throws VideoGoNetSDKException;

    @Method
    void sendEmailVerifySmsNew(String email, String newEmail) throws VideoGoNetSDKException;

    @Method
    void checkEmailAuthentication(String email) throws VideoGoNetSDKException;

    @Method
    void changeEmail(String email, String newEmail, String code) throws VideoGoNetSDKException;

    /**
     * This method and the next two return the server's Integer as it is; the local source gives
     * null for all three.
     */
    @Method
    Integer getUserDeviceSpStatus(String deviceSerial, String type) throws VideoGoNetSDKException;

    @Method
    Integer isAgreePrivacyPolicy() throws VideoGoNetSDKException;

    @Method
    Integer getAuthInitInfo(String account, Integer authType, String appName, String accountAuth) throws VideoGoNetSDKException;

    //终端管理
    @Method
    List<Terminal> getTerminals(int limit, int offset) throws VideoGoNetSDKException;

    /**
     * The overload with userName passes it along to the remote call; neither overload has a local
     * side.
     */
    @Method
    void deleteTerminal(List<String> ids) throws VideoGoNetSDKException;

    @Method
    void deleteTerminal(List<String> ids, String userName) throws VideoGoNetSDKException;

    @Method
    void bindTerminal(String featureCode, String cuName, String smsCode) throws VideoGoNetSDKException;

    @Method
    void updateTerminalStatus(String featureCode, int status) throws VideoGoNetSDKException;

    /**
     * Asks the remote source and returns its answer, while the local getTerminalStatus reads
     * UserVariable.TERMINAL_STATUS instead of the database.
     */
    @Method
    TerminalStatus obtainTerminalStatus() throws VideoGoNetSDKException;

    /**
     * UserRepository calls this on the remote source on a pool thread and then posts
     * TerminalDoneEvent.
     */
    @Method
    TerminalStatus getTerminalStatus() throws VideoGoNetSDKException;
}
