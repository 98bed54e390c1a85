/*
 * Singleton wrapper around the Sadp library. The constructor points SADP logging at external
 * storage and builds a DeviceFindCallBack that turns each found device into a serial and an
 * activation flag for OnDeviceFoundListener, and also passes the raw info to
 * OnFullDeviceFoundListener. Callers start discovery with startSadp, send probes with inquiry and
 * stop with stopSadp. activate calls SADP_ActivateDevice, and getLastErrorCode and
 * getLastErrorName then read SADP's last error. isValidatePassword screens a password locally and
 * returns true when it is rejected.
 */
package com.videogo.add;

import android.text.TextUtils;

import com.hikvision.sadp.DeviceFindCallBack;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import com.videogo.privacy.PrivacyMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * 通过SADP搜索局域网内设备并激活设备
 */
public class ActivateManager {
    // 激活成功还是失败
    public static final int ACTIVATE_SUCC = 1;
    public static final int ACTIVATE_FAIL = 0;

    // 错误码字段的可读名称，供 getLastErrorName 使用
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ErrorNameAnnotation {
        // getLastErrorName reads this text by reflection in place of the field name, which is why
        // the annotation is kept at runtime.
        String value();
    }
    public static final int SADP_ALLOC_RESOURCE_ERROR = 2001; // 0x7d1,资源分配错误
    public static final int SADP_NOT_START_ERROR = 2002; // 0x7d2,SADP未启动
    public static final int SADP_NOT_ADAPTER_ERROR = 2003; // 0x7d3,没有适配器
    public static final int SADP_GET_ADAPTER_FAIL_ERROR = 2004; // 0x7d4,获取适配器信息失败
    public static final int SADP_PARAMETER_ERROR = 2005; // 0x7d5,参数错误
    public static final int SADP_OPEN_ADAPTER_FAIL_ERROR = 2006; // 0x7d6,打开适配器失败
    public static final int SADP_SEND_PACKET_FAIL_ERROR = 2007; // 0x7d7,发送数据包失败
    public static final int SADP_SYSTEM_CALL_ERROR = 2008; // 0x7d8,系统调用错误
    public static final int SADP_DENY_OR_TIMEOUT_ERROR = 2009; // 0x7d9,拒绝访问或超时错误
    public static final int SADP_NPF_INSTALL_FAILED = 2010; // 0x7da,安装网络适配器过滤驱动失败
    public static final int SADP_TIMEOUT = 2011; // 0x7db,操作超时错误
    public static final int SADP_CREATE_SOCKET_ERROR  =2012;  //套接字创建错误
    public static final int SADP_BIND_SOCKET_ERROR =2013;  //套接字绑定错误
    public static final int SADP_JOIN_MULTI_CAST_ERROR = 2014;  //加入组播错误
    public static final int SADP_NETWORK_SEND_ERROR =2015;  //数据发送错误
    public static final int SADP_NETWORK_RECV_ERROR =2016;  //数据接收错误
    public static final int SADP_XML_PARSE_ERROR = 2017;  //数据解析错误
    public static final int SADP_LOCKED = 2018;  //设备被锁
    public static final int SADP_NOT_ACTIVATED = 2019;  //设备未激活
    /**
     * Only this code carries readable text; other codes are reported by field name, e.g. 2011
     * comes back as SADP_TIMEOUT.
     */
    @ErrorNameAnnotation("密码强度太弱")
    public static final int SADP_RISK_PASSWORD = 2020;  //风险密码错误
    /**
     * ActivateTask treats this code as a successful activation and stops retrying.
     */
    public static final int SADP_HAS_ACTIVATED = 2021;  //已经被激活

    /**
     * The find callback sets activityState to true when byOBLATIXCode == 1 or byActivated == 0.
     */
    public static final int DEVICE_NOT_ACTIVATED = 1;
    /**
     * These are public ints too, so getLastErrorName also compares error codes against them.
     */
    public static final int DEVICE_ACTIVATED = 0;



    /**
     * Library instance taken once from Sadp.getInstance in the constructor and used by every
     * method here.
     */
    public Sadp sadp;

    // 设备发现-SADP内部回调实现
    public DeviceFindCallBack findCallBack;
    /**
     * Both listeners are read on each callback, so setting one to null stops delivery to it;
     * ActivateFragment clears deviceFoundListener after a successful activation.
     */
    public OnDeviceFoundListener deviceFoundListener;
    public OnFullDeviceFoundListener fullDeviceFoundListener;

    /**
     * @return the deviceFoundListener
     */
    public OnDeviceFoundListener getOnDeviceFoundListener() {
        return deviceFoundListener;
    }

    public OnFullDeviceFoundListener getOnFullDeviceFoundListener() {
        return fullDeviceFoundListener;
    }

    public void setOnFullDeviceFoundListener(OnFullDeviceFoundListener fullDeviceFoundListener) {
        this.fullDeviceFoundListener = fullDeviceFoundListener;
    }

    /**
     * @param deviceFoundListener the deviceFoundListener to set
     */
    public void setOnDeviceFoundListener(OnDeviceFoundListener deviceFoundListener) {
        this.deviceFoundListener = deviceFoundListener;
    }

    public interface OnDeviceFoundListener {
        void onDeviceFound(String serialNo, boolean activityState);
    }

    public static ActivateManager instance = null;
    /**
     * The check and the return both happen under the class lock, so concurrent first calls share
     * one instance and one SADP setup.
     */
    public static ActivateManager getInstance() {
        synchronized (ActivateManager.class) {
            if (instance == null) {
                instance = new ActivateManager();
            }
            return instance;
        }
    }
    public ActivateManager() {
        sadp = Sadp.getInstance();
        String libPath = PrivacyMethod.getExternalStorageDirectory().getPath();
        // Sends SADP logging to a sadpLogs folder under the external storage root.
        sadp.SADP_SetLogToFile(3, libPath + "/sadpLogs/", true);
        findCallBack = new DeviceFindCallBack() {
            @Override
            public void fDeviceFindCallBack(SADP_DEVICE_INFO deviceInfo) {
                if (null != deviceInfo) {
                    // The serial bytes are decoded with the platform charset; trim strips leading
                    // and trailing characters up to a space, NUL padding included.
                    String sn = new String(deviceInfo.szSerialNO).trim();
                    boolean activityState = false;
                    // Either match alone is enough: a device with byActivated 1 but byOBLATIXCode
                    // 1 still reports true.
                    if (deviceInfo.byOBLATIXCode == DEVICE_NOT_ACTIVATED || deviceInfo.byActivated == DEVICE_ACTIVATED) {
                        activityState = true;
                    }

                    // 回调到外部
                    if (null != deviceFoundListener) {
                        deviceFoundListener.onDeviceFound(sn, activityState);
                    }

                    if (null != fullDeviceFoundListener) {
                        fullDeviceFoundListener.onDeviceFound(deviceInfo);
                    }
                }
            }
        };
    }

    public interface OnFullDeviceFoundListener {
        void onDeviceFound(SADP_DEVICE_INFO deviceInfo);
    }

    /**
     * 调用SADP激活设备
     * @param deviceSerial
     * @param loginPwd
     * @return
     */
    public int activate(String deviceSerial, String loginPwd) {
        // ActivateTask compares the result with ACTIVATE_SUCC and reads the error code right
        // after, before another SADP call can replace it.
        return sadp.SADP_ActivateDevice(deviceSerial, loginPwd);
    }
    /**
     * 返回错误码
     */
    public int getLastErrorCode() {
        return sadp.SADP_GetLastError();
    }

    public String getLastErrorName() {
        // Falls back to the decimal code as text when no public int field matches, e.g. "9999".
        int errorCode = sadp.SADP_GetLastError();
        String name = String.valueOf(errorCode);
        // getFields lists public fields in no fixed order, so a value shared by several constants
        // (1 for ACTIVATE_SUCC and DEVICE_NOT_ACTIVATED, 0 for ACTIVATE_FAIL and DEVICE_ACTIVATED)
        // can come back as either name.
        Field[] fields = ActivateManager.class.getFields();
        for (Field f : fields) {
            try {
                // Only int fields are compared; for static fields getInt ignores the instance
                // argument.
                if (f.getType() == int.class) {
                    if (f.getInt(this) == errorCode) {
                        name = f.getName();
                        if (f.isAnnotationPresent(ErrorNameAnnotation.class)) {
                            name = f.getAnnotation(ErrorNameAnnotation.class).value();
                        }
                        break;
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * 发送Sadp搜索局域网内设备
     *
     */
    public void inquiry() {
        sadp.SADP_Clearup();
        sadp.SADP_SendInquiry();
    }

    /**
     * 开启局域网设备搜索
     *
     * @return
     */
    public boolean startSadp() {
        // Hands findCallBack to SADP, so discovery reports reach the listeners through it; SADP's
        // boolean is returned unchanged.
        return sadp.SADP_Start_V30(findCallBack);
    }

    /**
     * 停止局域网设备搜索
     *
     */
    public void stopSadp() {
        sadp.SADP_Stop();
    }



    /**
     * 判断密码是否过弱
     * @param loginPassword
     * @return true表示密码不合格
     */
    public boolean isValidatePassword(String loginPassword) {
        // Null or empty input is rejected at once (true).
        if (TextUtils.isEmpty(loginPassword)) {
            return true;
        }
        // 密码长度需大于等于8位，小于等于16位
        int minPasswordLength = 8;
        int maxPasswordLength = 16;
        boolean result = true;
        // 密码长度确认
        int strLen = loginPassword.length();
        // 字符串长度验证
        if (strLen < minPasswordLength || strLen > maxPasswordLength) {
            // Lengths 8 to 16 inclusive pass this check; 7 or 17 characters are rejected before
            // any counting.
            return true;
        }
        // 密码类型
        int type = 0;
        int numberNumOf0to9 = 0;// [0-9]
        int numberNumOfa2z = 0;  // [a-z]
        int numberNumOfA2Z = 0;  // [A-Z]
        int numberNumOfO = 0; // other

        // Every character falls into exactly one class: ASCII digit, ASCII lowercase, ASCII
        // uppercase, or other, and the other class includes non-ASCII letters.
        for (int i = 0; i < strLen; ++i) {
            char ch = loginPassword.charAt(i);
            if(ch >= '0' && ch <= '9'){
                numberNumOf0to9++;
            }else if(ch >= 'a' && ch <= 'z'){
                numberNumOfa2z++;
            }else if(ch >= 'A' && ch <= 'Z'){
                numberNumOfA2Z++;
            }else{
                numberNumOfO++;
            }
        }

        if (numberNumOf0to9 > 0) {
            ++type;
        }
        if (numberNumOfa2z > 0) {
            ++type;
        }
        if (numberNumOfA2Z > 0) {
            ++type;
        }
        if (numberNumOfO > 0) {
            ++type;
        }

        // type counts the classes present: "abcdefgh" has 1 and is rejected, while "abcd1234" has
        // 2 and passes; two or more classes give false in every branch.
        if (type <= 1) {
            // 弱密码
            result = true;
        } else if (type == 2) {
            // 中密码
            if ((numberNumOf0to9 > 0 && numberNumOfa2z > 0) || (numberNumOf0to9 > 0 && numberNumOfA2Z > 0)) {
                result = false;
            } else {
                result = false;
            }
        } else {
            // 强密码
            result = false;
        }
        return result;

    }


}
