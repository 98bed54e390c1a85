package com.videogo.alarm;

/**
 * A notice from the server (a start-page picture, an advertisement, or a notice a push names):
 * url1 is the page it opens, url2 its picture.
 */
public class NoticeInfo {
    private int id;
    private String picUrl;
    private String title;
    private String url1;
    private String url2;
    private int type;

    public NoticeInfo() {
    }

    public NoticeInfo(int id, String picUrl, String title, String url1, String url2, int type) {
        this.id = id;
        this.picUrl = picUrl;
        this.title = title;
        this.url1 = url1;
        this.url2 = url2;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public int getType() {
        return type;
    }
}
