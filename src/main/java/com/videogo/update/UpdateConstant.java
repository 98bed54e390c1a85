/*
 * Gathers the int codes and keys shared by the update flow: server update types 0 to 2, check
 * results from CheckVersionAsyncTask (100, 1000, 10000), silence modes 0 to 3, and download states
 * 3 to 6. Numbers repeat across groups, so a code is only meaningful inside its own group. The
 * silent-check interval, 1000*60*60*12, is computed in int arithmetic as 43,200,000 and fits well
 * within int range.
 */
package com.videogo.update;

public class UpdateConstant {
    //更新状态
    /** 更新出错 */
    public static final int UPDATE_FAIL = -1;
    /** 不需要升级 */
    public static final int NO_UPDATE= 0;
    /** 强制升级 */
    public static final int FORCE_UPDATE = 1;
    /** 建议升级 */
    public static final int ADVISE_UPDATE = 2;
    /** 版本为空怎么提示 */
    public static final int VERSION_NULL = 1000;
    /** 保存到本地的包名 */
    public static final String FILE_NAME = "com.oblatix.enjoylife.apk";
    /** 保存的key */
    public static final String CLIENT_INFO_KEY = "client_version_info";

    /**
     * Returned only by a throttled silent check; onPostExecute then skips the callback.
     */
    public static final int NOT_NEED_CHECK_VERSION = 10000;

    /** 请求安装未知源信息 */
    public static final int REQUEST_INSTALL_UNKNOWN = 0x1000;

    /** 免等待静默 */
    public static final int SILENCE_NOWAITING_UPDATE = 3;

    /** 免等待不静默 */
    public static final int NOSILENCE_NOWAITING_UPDATE = 2;

    /** 等待静默 */
    public static final int SILENCE_WAITING_UPDATE = 1;

    /** 等待不静默 */
    public static final int NOSILENCE_WAITING_UPDATE = 0;

    /** 检查网络失败 */
    public static final int NETWORK_EXCEPTION = 100;

    public static final String UPDATE_IS_EXIST_KEY = "update_is_exist";

    public static final String UPDATE_IS_FORCE_KEY = "update_force";

    public static final int UPDATE_PROGRESS_INTERVAL = 10;

    /** version check interval (12 hours)*/
    public static final long MAINTAB_CHECK_VERSION_INTERVAL = 1000 * 60 * 60 * 12;

    /**
     * STATUS_UNSTART shares 3 with SILENCE_NOWAITING_UPDATE, so compare download states only
     * against this group.
     */
    public static final int STATUS_UNSTART = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETE = 5;
    public static final int STATUS_DOWNLOADING_EXCEPTION = 6;
}
