package com.videogo.glide.url;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An alarm message picture. The cache key is the URL without its (signed, changing) query but with
 * its file id, so a picture is downloaded once. A decrypt Uri carries the password to decrypt it
 * with as its "decodekey" parameter (read by EzvizFileLoader).
 */
public class MessageImageUrl extends GlideUrl {

    public final Uri decryptUri;

    public MessageImageUrl(String url) {
        this(url, null);
    }

    public MessageImageUrl(String url, Uri decryptUri) {
        super(url);
        this.decryptUri = decryptUri;
    }

    public String getDecodeKey() {
        return decryptUri == null ? null : decryptUri.getQueryParameter("decodekey");
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        Uri uri = Uri.parse(url);
        String fileId = uri.getQueryParameter("fileId");
        if (TextUtils.isEmpty(fileId)) {
            fileId = uri.getQueryParameter("fid");
        }
        String key = withoutQuery(url);
        return TextUtils.isEmpty(fileId) ? key : key + "?fid=" + fileId;
    }

    static String withoutQuery(String url) {
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
