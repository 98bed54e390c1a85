/*
 * Describes one music file by id, name and URL. All three have getters, but only id and name have
 * setters; musicUrl is assigned to the public field directly.
 */
package com.videogo.restful.bean.resp;

public class MusicFile {
    public String musicId;
    public String musicName;
    public String musicUrl;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

}
