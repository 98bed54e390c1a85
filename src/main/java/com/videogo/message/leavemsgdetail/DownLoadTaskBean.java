/*
 * Holds one leave-message download task: its LeaveMessageItem, channel, progress, output paths,
 * and the DownLoadFileInfo that CloudDownloader reads to build its stream request. The constructor
 * derives that file info from the message's download parameters and stamps it with the given start
 * and stop times. The state field is what the downloader checks: it works only while state is 1.
 * init puts state back to 5 and clears the byte count.
 */
package com.videogo.message.leavemsgdetail;

import com.ez.stream.DownloadCloudParam;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.local.download.DownLoadFileInfo;
import com.videogo.util.LogUtil;

public class DownLoadTaskBean {
	
	public static final String CLOUDFILE_STARTTIME = "cloudfile_starttime";    
    public static final String CLOUDFILE_STOPTIME = "cloudfile_stoptime";    
    public static final String CLOUDFILE_CRYPT = "cloudfile_crypt";    
    public static final String CLOUDFILE_FILE_SIZE = "cloudfile_file_size";    
    public static final String CLOUDFILE_COVER_PATH = "cloudfile_cover_path";    
    public static final String CLOUDFILE_VIDEO_PATH = "cloudfile_video_path";    
    public static final String CLOUDFILE_CHECKSUM = "cloudfile_checksum";   
    public static final String CLOUDFILE_STORAGE_VERSION = "cloudfile_storage_version";   
	
	/**
	 * Starts at 5, the same value init restores. isRun and CloudDownloader treat only 1 as
	 * running.
	 */
	public int state = 5;

	public String url;

	/** 当前下载完成的字节 */
	public long completeSize;

	/** 文件路径 */
	public String filePath;
	/** 缩略图路径 */
	public String thumbnailPath;
	/** 保存的名字 */
	public String fileName;
	
	/** 留言的信息 */
	public LeaveMessageItem leaveMessage;

	public int index;

	public DownLoadFileInfo cloudFile;
	
	public int channelNo;
	
	public DownLoadTaskBean(int channelNo, LeaveMessageItem leaveMessage, long currentStartTime, long currentEndTime) {
		super();
		this.channelNo = channelNo;
		this.leaveMessage = leaveMessage;
		cloudFile = buildCloudFileInfo(leaveMessage);
		cloudFile.setStartTime(currentStartTime);
		cloudFile.setStopTime(currentEndTime);
	}

	/**
	 * Copies the server address, port and file ID from the message's DownloadCloudParam. streamUrl
	 * is joined as server:port, which CloudDownloader splits back on the colon. A null server IP
	 * becomes the text "null" in that string. The channel number, crypt flag and storage version
	 * are fixed values here, not taken from the message.
	 */
	public final DownLoadFileInfo buildCloudFileInfo(LeaveMessageItem leaveMessage){
		DownloadCloudParam param = leaveMessage.createDownloadCloudParam();
		DownLoadFileInfo file = new DownLoadFileInfo();
		file.setChannelNo(1);
		file.setDeviceSerial(leaveMessage.getLeaveMessage().getDeviceSerial());
		
		file.setCoverPic(leaveMessage.getLeaveMessage().getMsgPicUrl());
		file.setCreateTime(leaveMessage.getLeaveMessage().getCreateTime());
		file.setStreamUrl(param.szServerIP + ":" + param.iServerPort);
		file.setSeqId(param.szFileID);
		file.setCrypt(-1);
		file.setChecksum(leaveMessage.getLeaveMessage().getStrRev());
		file.setStorageVersion(1);
		
		return file;
	}
	
	/**
	 * Resets the task for a new attempt. Paths, file name and index are kept as they are.
	 */
	public void init() {
		state = 5;
		completeSize = 0;
	}
	
	public int getState() {
		return state;
	}

	public boolean isRun(){
		return state == 1;
	}
	
	/**
	 * Every state change is logged at debug level.
	 */
	public void setState(int state) {
		this.state = state;
		LogUtil.debugLog("TaskBean", "setState: "+state);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getCompleteSize() {
		return completeSize;
	}

	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public LeaveMessageItem getLeaveMessage() {
		return leaveMessage;
	}
	public void setLeaveMessage(LeaveMessageItem leaveMessage) {
		this.leaveMessage = leaveMessage;
	}
	
	public int getChannelNo() {
		return channelNo;
	}

	public DownLoadFileInfo getCloudFile() {
		return cloudFile;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

}
