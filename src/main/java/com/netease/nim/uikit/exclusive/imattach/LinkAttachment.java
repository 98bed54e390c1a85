/*
 * Base for attachments that carry an id, title, content and picture URL. packData and parseData
 * use the same four key constants, so packing and then parsing gives back the same values. A key
 * missing from data leaves its field null.
 */
package com.netease.nim.uikit.exclusive.imattach;

import com.alibaba.fastjson.JSONObject;

public abstract class LinkAttachment extends CustomAttachment {

	public final String KEY_ID = "id";
	public final String KEY_TITLE = "title";
	public final String KEY_CONTENT = "content";
	public final String KEY_PICURL = "picUrl";

	public String id;
	public String title;
	public String content;
	public String picUrl;

	/**
	 * The type is passed through to CustomAttachment; each subclass supplies its own.
	 */
	public LinkAttachment(int type) {
		super(type);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put(KEY_ID, id);
		data.put(KEY_TITLE, title);
		data.put(KEY_CONTENT, content);
		data.put(KEY_PICURL, picUrl);
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		this.id = data.getString(KEY_ID);
		this.title = data.getString(KEY_TITLE);
		this.content = data.getString(KEY_CONTENT);
		this.picUrl = data.getString(KEY_PICURL);
	}
}
