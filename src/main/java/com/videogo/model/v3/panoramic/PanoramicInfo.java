package com.videogo.model.v3.panoramic;

import java.util.List;

/** How far the camera has got making its panorama (0-100), and at 100 the pictures it took on its way round. */
public class PanoramicInfo {
    public Integer progress;
    public List<String> levelPics;

    public Integer getProgress() {
        return progress;
    }

    public List<String> getLevelPics() {
        return levelPics;
    }
}
