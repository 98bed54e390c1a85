/*
 * Fallback for attachment types the parser does not recognise. It keeps the data object as a JSON
 * string and parses it back when packed, returning null if the string is not valid JSON.
 */
package com.netease.nim.uikit.exclusive.imattach;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

	public String content;

	public DefaultCustomAttachment() {
		super(0);
	}

	public String getContent() {
		return content;
	}

	@Override
	public JSONObject packData() {
		JSONObject data = null;
		try {
			data = JSON.parseObject(content);
		} catch (Exception e) {}
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		this.content = data.toJSONString();
	}
}
