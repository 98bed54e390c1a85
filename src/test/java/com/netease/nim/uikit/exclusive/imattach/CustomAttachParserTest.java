/*
 * Parses custom message attachments from their {type, data} JSON into the class for each type, and
 * checks that an ad attachment writes itself back in the same shape.
 */
package com.netease.nim.uikit.exclusive.imattach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class CustomAttachParserTest {
    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void linkMessageIsParsedAndSentBackInTheSameForm() {
        String json = "{\"type\":9,\"data\":{\"id\":\"ad-1\",\"title\":\"New camera\",\"content\":\"Half price\","
                + "\"picUrl\":\"http://img/ad-1.png\"}}";
        // Type 9 yields an AdAttachment with the fields of data copied in.
        AdAttachment ad = (AdAttachment) parser.parse(json);
        assertEquals("ad-1", ad.getId());
        assertEquals("New camera", ad.getTitle());
        assertEquals("http://img/ad-1.png", ad.getPicUrl());

        // toJson(true) wraps the fields in data again and restores type 9.
        JSONObject sent = JSON.parseObject(ad.toJson(true));
        assertEquals(9, (int) sent.getInteger("type"));
        assertEquals("Half price", sent.getJSONObject("data").getString("content"));
    }

    @Test
    public void typesWithoutAClassKeepTheirDataAsText() {
        // Type 5 falls back to DefaultCustomAttachment, whose content holds the data text, while
        // type 3 yields a StickerAttachment.
        DefaultCustomAttachment other = (DefaultCustomAttachment) parser.parse("{\"type\":5,\"data\":{\"url\":\"http://x\"}}");
        assertTrue(other.getContent().contains("http://x"));
        StickerAttachment sticker = (StickerAttachment) parser.parse("{\"type\":3,\"data\":{\"catalog\":\"cat\",\"chartlet\":\"smile\"}}");
        assertEquals("smile", sticker.getChartlet());
    }
}
