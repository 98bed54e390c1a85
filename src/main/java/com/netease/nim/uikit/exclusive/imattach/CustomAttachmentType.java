package com.netease.nim.uikit.exclusive.imattach;

/**
 * 自定义的消息附件类型
 */
public interface CustomAttachmentType {

    /**
     * These are the "type" values written by CustomAttachParser.packData. Only Sticker and AD get
     * dedicated classes when parsing.
     */
    int Guess = 1; // 猜拳消息
	int SnapChat = 2; // 阅后即焚消息
    int Sticker = 3; // 贴图消息
    int RTS = 4; // 白板协同消息
    int WEBURL = 5; // 网页消息
    int Course = 6; // 公开课消息
    int redPack = 7; // 红包消息
    int redPackNotification = 8; // 拆红包系统提醒通知
    int AD = 9;  //广告消息
}
