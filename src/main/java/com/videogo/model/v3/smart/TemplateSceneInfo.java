package com.videogo.model.v3.smart;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A card of the smart page's pager: a template scene offered to the user (cardType 1, with the
 * camera groups it fits; 2 a recommendation), an ad (3, whose cardVideo is a video or a GIF), an
 * operation page (4, opening cardUrl), or the page's own empty (0) and load-failed (-1) cards.
 * sceneType 1 is a manual scene, any other an automatic one. A card the user closed is kept
 * locally with templateSceneClose set.
 */
public class TemplateSceneInfo {
    @PrimaryKey
    private int templateSceneId;
    private int templateSceneCode;
    private String templateSceneName;
    private String templateSceneDes;
    private int cardType;
    private int sceneType;
    private List<Integer> groupIds;
    private String cardVideo;
    private String cardUrl;
    private String cardPic;
    private String cardGif;
    private String buttonDes;
    private boolean templateSceneClose;

    public int getTemplateSceneId() {
        return templateSceneId;
    }

    public void setTemplateSceneId(int templateSceneId) {
        this.templateSceneId = templateSceneId;
    }

    public int getTemplateSceneCode() {
        return templateSceneCode;
    }

    public void setTemplateSceneCode(int templateSceneCode) {
        this.templateSceneCode = templateSceneCode;
    }

    public String getTemplateSceneName() {
        return templateSceneName;
    }

    public void setTemplateSceneName(String templateSceneName) {
        this.templateSceneName = templateSceneName;
    }

    public String getTemplateSceneDes() {
        return templateSceneDes;
    }

    public void setTemplateSceneDes(String templateSceneDes) {
        this.templateSceneDes = templateSceneDes;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public List<Integer> getGroupIds() {
        return groupIds == null ? new ArrayList<Integer>() : groupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    /** The group ids as one JSON array text, e.g. "[3,5]", for comparing two cards. */
    public String getGroupIdsJson() {
        StringBuilder sb = new StringBuilder("[");
        for (Integer id : getGroupIds()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.append(']').toString();
    }

    public String getCardVideo() {
        return cardVideo;
    }

    public void setCardVideo(String cardVideo) {
        this.cardVideo = cardVideo;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getCardGif() {
        return cardGif;
    }

    public void setCardGif(String cardGif) {
        this.cardGif = cardGif;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public boolean isTemplateSceneClose() {
        return templateSceneClose;
    }

    public void setTemplateSceneClose(boolean templateSceneClose) {
        this.templateSceneClose = templateSceneClose;
    }

    /** Whether cardVideo names a video file (.mp4), query string left aside. */
    public boolean isVideoFile() {
        return cardVideoEndsWith(".mp4");
    }

    /** Whether cardVideo names a GIF animation, query string left aside. */
    public boolean isGifFile() {
        return cardVideoEndsWith(".gif");
    }

    private boolean cardVideoEndsWith(String suffix) {
        if (cardVideo == null) {
            return false;
        }
        int query = cardVideo.indexOf('?');
        String path = query >= 0 ? cardVideo.substring(0, query) : cardVideo;
        return path.toLowerCase(Locale.ROOT).endsWith(suffix);
    }
}
