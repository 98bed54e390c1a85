package com.videogo.doorlock.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.data.impl.DoorLockRealmDataSource;
import com.videogo.doorlock.http.data.impl.DoorLockRemoteDataSource;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;

import java.io.File;
import java.util.List;

@DataSource(local = DoorLockRealmDataSource.class,
        remote = DoorLockRemoteDataSource.class)
public interface DoorLockDataSource {



    /**
     * 获取访客授权列表
     * @param deviceSerial
     */

    @Method
    List<DoorLockTempPwdInfo> getDoorLockTempPwdList(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * 获取用户列表
     * @param deviceSerial
     */

    @Method
    List<DoorLockUser> getDoorLockUserList(String deviceSerial) throws VideoGoNetSDKException;


    /**
     * 获取免提醒用户列表
     * @param deviceSerial
     */

    @Method
    List<DoorLockUser> getNotRemindDoorLockUsers(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * 获取家人开门免提醒列表
     * @param deviceSerial
     */

    @Method
    List<HomeNotRemindInfo> getHomeNotRemindList(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * 获取开门记录
     * @param deviceSerial
     */

    @Method
    List<OpenDoorRecordInfo> getOpenDoorRecord(String deviceSerial) throws VideoGoNetSDKException;


    /**
     * 设置用户名称
     * @param deviceSerial
     * @param index
     * @param remark
     */

    @Method(MethodType.WRITE)
    void modifyDoorLockUserName(String deviceSerial, String index, String remark) throws VideoGoNetSDKException;


    /**
     * 上传用户头像
     * @param file
     * @param deviceSerial
     * @param index
     */
    @Method(MethodType.WRITE)
    void uploadAvatar(File file, String deviceSerial, String index) throws VideoGoNetSDKException;

    /**
     * 新增家人开门免提醒
     * @param deviceSerial
     * @param addHomeNotRemindRequest
     */
    @Method(MethodType.WRITE)
    String addHomeNotRemindList(String deviceSerial, AddHomeNotRemindRequest addHomeNotRemindRequest) throws VideoGoNetSDKException;

    /**
     * 删除家人开门免提醒
     * @param deviceSerial
     * @param presetEventIndex
     */
    @Method(MethodType.WRITE)
    void deleteHomeNotRemind(String deviceSerial, String presetEventIndex) throws VideoGoNetSDKException;

    /**
     * 更新家人开门免提醒
     * @param deviceSerial
     * @param presetEventIndex
     * @param homeNotRemindRequest
     */
    @Method(MethodType.WRITE)
    void updateHomeNotRemind(String deviceSerial, String presetEventIndex, HomeNotRemindRequest homeNotRemindRequest) throws VideoGoNetSDKException;

    /**
     * 设置门锁用户有效期
     * @param deviceSerial
     * @param index
     * @param expiryDateRequest
     */
    @Method(MethodType.WRITE)
    void setExpiryDate(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException;

    /**
     * 设置门锁访客有效期
     * @param deviceSerial
     * @param index
     * @param expiryDateRequest
     */
    @Method(MethodType.WRITE)
    void setExpiryDateV2(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException;

    /**
     * 添加访客授权
     * @param deviceSerial
     * @param userName
     * @param days
     * @param start
     * @param end
     */
    @Method(MethodType.WRITE)
    String addDoorLockTempPwd(String deviceSerial, String userName, int days, String start, String end) throws VideoGoNetSDKException;

    /**
     * 删除开门密码
     * @param deviceSerial
     * @param index
     */
    @Method(MethodType.WRITE)
    void deleteDoorLockTempPwd(String deviceSerial, String index) throws VideoGoNetSDKException;

    /**
     * 删除用户
     * @param deviceSerial
     * @param index
     */
    @Method(MethodType.WRITE)
    void deleteDoorLockUser(String deviceSerial, String index) throws VideoGoNetSDKException;

    /**
     * 删除用户卡
     * @param deviceSerial
     * @param index
     */
    @Method(MethodType.WRITE)
    void deleteDoorLockCard(String deviceSerial, String index) throws VideoGoNetSDKException;

    /**
     * 触发门锁认证
     */
    @Method
    void triggerDoorLockAuthentication(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * 获取开门记录(分页接口)
     * @param serial
     * @param offset
     * @param limit
     */
    @Method
    List<OpenDoorRecordInfo> getOpenDoorRecord(String serial, Integer offset, Integer limit) throws VideoGoNetSDKException;
}
