/*
 * Sticker attachment that reads and writes its two strings under fixed keys, so the same keys
 * carry the values in both directions.
 */
package com.netease.nim.uikit.exclusive.imattach;

import com.alibaba.fastjson.JSONObject;

/** A sticker: the sticker set ("catalog") and the sticker in it ("chartlet"). */
public class StickerAttachment extends CustomAttachment {
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString gives null for a missing key, so either field can stay null after parsing.
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must match the ones parseData reads, or a write-then-read round trip loses
        // the values.
        data.put(KEY_CATALOG, catalog);
        data.put(KEY_CHARTLET, chartlet);
        return data;
    }
}
