/*
 * Builds one voice-talk report: a parent record with client version, hardware code, device serial,
 * trace id, timing and rootStaticJson, plus child records that each wrap a raw JSON string.
 * Callers fill the fields and add children, then getAllJSONString returns the parent first and the
 * children after it in the order they were added.
 */
package com.videogo.report.voicetalk;

import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceTalkReportInfo extends ReportInfo
{
    public static final String TAG = VoiceTalkReportInfo.class.getSimpleName();
    @Serializable(name = "clnver")
    public String clnver;
    @Serializable(name = "systemName")
    public String systemName = "app_video_talkback_main";
    @Serializable(name = "clientType")
    public int clientType = 13;
    @Serializable(name = "hc")
    public String hardwareCode = "";
    public String rootStaticJson;
    @Serializable(name = "sn")
    public String deviceSerial;
    @Serializable(name = "tid")
    public String traceId;
    @Serializable(name = "rt")
    public int ttsInfoEmpty;
    public List<VoiceTalkInfo> mVoiceTalkInfoList = new ArrayList<>();
    @Serializable(name = "start_t")
    public long startTime;
    @Serializable(name = "stop_t")
    public long stopTime;
    

	/**
	 * Client version and hardware code are read once from LocalInfo when the object is created.
	 */
	public VoiceTalkReportInfo(){
    	LocalInfo localInfo = LocalInfo.getInstance();
        clnver = localInfo.getVersionName(true);
        hardwareCode = localInfo.getHardwareCode();
    }
    
    /**
     * A null list is ignored; every element, including null or duplicate strings, becomes its own
     * child record.
     */
    public void addVoiceTalkInfo(List<String> list){
    	if(list == null){
    		return;
    	}
    	for(String json : list){
    		addSubStatisticInfo(json);
    	}
    }

	public final void addSubStatisticInfo(String json) {
		VoiceTalkInfo child = new VoiceTalkInfo();
		child.setSubStatisticeJson(json);
		mVoiceTalkInfoList.add(child);
	}
	
	/**
	 * Gets all json string.
	 *
	 * @return the all json string
	 */
	public String [] getAllJSONString(){
		// One slot for the parent plus one per child, so two children give an array of length 3,
		// with the parent at index 0 and the children at 1 and 2.
		String[] jsonList = new String[1 + mVoiceTalkInfoList.size()];
		String parentJsonStr = getJSONString(rootStaticJson);
		
		LogUtil.debugLog(TAG,"对讲公共信息:"+parentJsonStr);
		jsonList[0] = parentJsonStr;
		
		for(int i=0;i<mVoiceTalkInfoList.size();i++){
			VoiceTalkInfo child = mVoiceTalkInfoList.get(i);
			// Each child is serialized from the JSON string it stores, in the same way the parent
			// uses rootStaticJson.
			String childJsonStr = child.getJSONString(child.getSubStatisticeJson());
			LogUtil.debugLog(TAG,"对讲播放信息:"+childJsonStr);
			jsonList[i+1] = childJsonStr;
		}
		return jsonList;
	
	}
    
    public String getRootStaticJson() {
        return rootStaticJson;
    }

    public void setRootStaticJson(String rootStaticJson) {
        this.rootStaticJson = rootStaticJson;
    }

}
