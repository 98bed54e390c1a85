/*
 * Downloads a leave-message recording from cloud storage through an EZStreamClient CAS client.
 * startDownload builds a DownloadCloudParam from the task bean's cloud file info and starts the
 * download. It then blocks, polling every 200 ms until isAlive is cleared or the bean leaves state
 * 1, and finally stops the download. Stream data and errors arrive on streamCallback while state
 * is 1, and stopDownload stops and destroys the client.
 */
package com.videogo.message.leavemsgdetail;

import android.text.TextUtils;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamCallback;
import com.ez.stream.EZStreamClient;
import com.videogo.exception.EZStreamClientException;
import com.videogo.player.StreamClientManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

import java.io.IOException;

public class CloudDownloader extends Downloader {
    private static final String TAG = "CloudDownloader";
    /*
     * 流播放 Client
     */
    public EZStreamClient streamClient = null;
    /*
     * 流播放回调
     */
    public EZStreamCallback streamCallback = new EZStreamCallback() {
        @Override
        public void onDataCallBack(int type, byte[] buff, int size) {

            // Callbacks that arrive after the task has left state 1 are dropped, so a stopped task
            // receives no more data.
            if (bean.getState() != 1) {
                return;
            }

            // Type 1 is routed to receiveHead, type 2 to receiveData and type 100 to receiveEnd.
            // Any other type is ignored.
            if (1 == type) {
                receiveHead(buff, size);
            } else if (2 == type) {
                receiveData(buff, size);
            } else if (100 == type) {
                receiveEnd();
            }
        }

        @Override
        public void onMessageCallBack(int type, int iErrorCode) {

            if (bean.getState() != 1) {
                return;
            }

            // Only message type 1 is reported, and its raw code is converted before it reaches
            // receiveError.
            if (1 == type) {
                receiveError(EZStreamClientException.convertErrorCode(iErrorCode));
            }
        }

        @Override
        public void onStatisticsCallBack(int i, String s) {

        }
    };

    @Override
    public void startDownload(String url) throws IOException {
        /*
         * 云存储下载
         */
        LogUtil.infoLog(TAG,
                bean.getCloudFile().getSeqId() + " startDownload:"
                        + url);
        // new 播放库
        streamClient = StreamClientManager.getInstance().getEZStreamClientManager().createCASClient();
        if (null == streamClient) {
            errorCode = 400001;
            throw new IOException("EZStreamClientManager().createCASClient() 失败..." + errorCode);
        }

        // 初始化播放参数
        DownloadCloudParam param = new DownloadCloudParam();

        // The stream URL is split as host:port. A host that is not an IP is resolved to an
        // address. A non-numeric port leaves iServerPort unset. A value with any other number of
        // colons, or an empty or null URL, leaves szServerIP null and fails below.
        String playUrl = bean.getCloudFile().getStreamUrl();
        if (null != playUrl && !playUrl.equals("")) {
            String[] dnsInfo = playUrl.split(":");
            if (2 == dnsInfo.length) {
                if (!CommonUtils.isIp(dnsInfo[0])) {
                    param.szServerIP = ConnectionDetector.getInetAddress(dnsInfo[0]);
                } else {
                    param.szServerIP = dnsInfo[0];
                }
                if (CommonUtils.isNumeric(dnsInfo[1])) {
                    param.iServerPort = Integer.parseInt(dnsInfo[1]);
                }
            }
        }
        // Without a server IP nothing can be started, so errorCode is set and an IOException is
        // thrown before the client is used further.
        if (null == param.szServerIP) {
            errorCode = 389996;
            throw new IOException("cas 服务器信息为空" + errorCode);
        } else {
            LogUtil.debugLog(TAG, param.szServerIP + ":" + param.iServerPort);
        }

        // 设置回调
        int iRet = streamClient.setCallback(streamCallback);

        DateTimeUtil.timestampCalendar(bean.getCloudFile()
                .getStartTime());
        DateTimeUtil.timestampCalendar(bean.getCloudFile()
                .getStopTime());

        param.iFileType = 4;
        param.iStreamType = 0;
        param.iPlayType = 2;
        param.szAuthorization = "";
        param.szFileID = String.valueOf(bean.getCloudFile().getSeqId());
        param.iFrontType = 2;
        param.iVideoType = -1;
        param.iStorageVersion = bean.getCloudFile().getStorageVersion();
        // 消息里面的文件信息不填写开始和结束时间
        param.szBeginTime = "";
        param.szEndTime = "";
        param.szCamera = bean.getCloudFile().getDeviceSerial() + "_"
                + 0;
        param.szClientSession = "CLIENT_TYPE_PLACEHOLDER#1#USK#"
                + VideoGoNetSDK.getInstance().getSessionID();
        // A null or empty ticket is sent as an empty string.
        param.szTicketToken = !TextUtils.isEmpty(bean.getLeaveMessage().getLeaveMessage().getTicket()) ? bean.getLeaveMessage().getLeaveMessage().getTicket() : "";
        param.iStreamTimeOut = 10000;
        param.iChannelNumber = bean.getChannelNo();

        LogUtil.debugLog(TAG, param.szBeginTime + "  " + param.szEndTime + "  " + param.szCamera + "   " + param.szClientSession);
        // If the task was stopped or left state 1 before this point, nothing is started and the
        // method returns without error.
        if (isAlive && bean.getState() == 1) {
            LogUtil.infoLog(TAG,
                    bean.getCloudFile().getSeqId() + " startDownloadFromCloud");
            if (0 == iRet) {
                // 调用 播放库 的云存储下载接口
                iRet = streamClient.startDownloadFromCloud(param);
            }
            // 下载 返回 错误 回调出错误信息
            if (0 != iRet) {
                errorCode = EZStreamClientException.convertErrorCode(iRet);
                LogUtil.infoLog(TAG,
                        bean.getCloudFile().getSeqId() + " startDownloadFromCloud fail:"
                                + errorCode);
                throw new IOException("启动云存储下载失败..." + errorCode);
            }

            // 等待下载结束
            while (isAlive && bean.getState() == 1) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    LogUtil.errorLog(TAG, e.toString());
                }
            }
            LogUtil.infoLog(TAG,
                    bean.getCloudFile().getSeqId() + " stopDownloadFromCloud ");
            // 调用 停止下载 播放库接口
            iRet = streamClient.stopDownloadFromCloud();

            // A failure to stop is recorded in errorCode and logged but not thrown.
            if (0 != iRet) {
                errorCode = EZStreamClientException.convertErrorCode(iRet);
                LogUtil.infoLog(TAG,
                        bean.getCloudFile().getSeqId() + " stopDownloadFromCloud fail:"
                                + errorCode);
            }
        }
    }

    @Override
    public void stopDownload() {
        // Returns at once without a client, so a later call does nothing once the first one has
        // destroyed it and cleared the field.
        if (null == streamClient) {
            return;
        }

        streamClient.stopDownloadFromCloud();

        StreamClientManager.getInstance().getEZStreamClientManager().destroyClient(streamClient);
        streamClient = null;
    }
}
