/*
 * Parses the configuration list response. paser lets paserCode validate the result code, then
 * optConfigInfoList maps each configInfo array element onto a ConfigInfo by reflection, keeping
 * only entries whose client type is 13.
 */
package com.videogo.restful.model.other;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigListResp extends BaseResponse{

	public final static String CONFIGINFO = "configInfo";

	@Override
	public Object paser(String data) throws VideoGoNetSDKException, JSONException {

		// False only arrives for the non-throwing error code; other errors have already thrown.
		if (!paserCode(data)){
			return null;
		}

		JSONObject jData = new JSONObject(data);
		// getJSONArray throws when configInfo is missing, so the null check below only matters for
		// direct callers.
		JSONArray jlist = jData.getJSONArray(CONFIGINFO);
		return optConfigInfoList(jlist);
	}

	public static List<ConfigInfo> optConfigInfoList(JSONArray jlist) throws JSONException{
		List<ConfigInfo> list = new ArrayList<ConfigInfo>();
		if (jlist != null){
			for (int i=0; i<jlist.length(); i++){
				ConfigInfo ci = new ConfigInfo();
				ReflectionUtils.convJSONToObject(jlist.getJSONObject(i), ci);
				// Entries with any other client type are dropped, so the list may be empty even
				// when the array is not.
				if(ci.getClientType() == 13){
					list.add(ci);
				}
			}
		}
		return list;
	}

}
