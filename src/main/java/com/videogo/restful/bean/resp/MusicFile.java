package com.videogo.restful.bean.resp;

public class MusicFile {
    public String musicId;
    public String musicName;
    public boolean musicUrl;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public boolean getMusicUrl() {
        return musicUrl;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

}
