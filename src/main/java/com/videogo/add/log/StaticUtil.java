/*
 * Keeps millisecond timestamps for the stages of adding a device in shared static fields and
 * formats the gaps between them as seconds. Callers set the fields as stages finish, read them
 * through info or infoT, and call clear before the next attempt.
 */
package com.videogo.add.log;

import com.videogo.constant.Config;

public class StaticUtil {

    public static long wifiStart = 0;
    public static long wifiEnd =  0;
    public static long loginStart =  0;
    public static long sendEnd =  0;
    public static long registSuccess =  0;
    public static long addSuccess =  0;
    public static boolean success ;


    /**
     * Converts milliseconds to seconds as a float; 1500 gives 1.5.
     */
    public static float change(long i){
        return i*1.0f/1000;
    }

    /**
     *  格式化添加设备各阶段耗时
     */
    public static String formatLog(String deviceId, boolean isNew) {
        // Returns null when logging is off, so callers must accept a null string.
        if (!Config.LOGGING) {
            return null;
        }
        // A stamp left at 0 makes its span equal to the other stamp or a negative number.
        long wifiTime = wifiEnd - wifiStart;
        long loginTime = sendEnd - loginStart;
        long sendTime = registSuccess - sendEnd;
        long registTime = addSuccess - registSuccess;
        long all = addSuccess - wifiStart;

        // isNew gives bare values separated by spaces; otherwise each span gets a label and an s
        // suffix.
        if (isNew) {
            return deviceId + "     "+(!success?"失败":"成功") + change(all) + "       "
                    + change(wifiTime) + "       " + change(loginTime) + "       "
                    + change(sendTime) + "       " + change(registTime) + "       " ;
        }
        return deviceId + "     "+(!success?"失败":"成功") +
                "总耗时：" + change(all) + "s   " + "连AP耗时：" +
                change(wifiTime) + "s    " + "发送： " + change(loginTime)
                + "s" + "    " + "注册平台： " + change(sendTime) + "s" + "  " + "添加成功： " + change(registTime)
                + "s  ";
    }

    /**
     * 清空
     */
    public static void clear(){
        wifiStart = 0;
         wifiEnd =  0;
         loginStart =  0;
         sendEnd =  0;
         registSuccess =  0;
         addSuccess =  0;
         success = false;
    }

    public static String info(String deviceId) {
        return formatLog(deviceId, false);
    }

    public static String infoT(String deviceId) {
        return formatLog(deviceId, true);
    }

}
