package com.videogo.open;

import android.graphics.Bitmap;

/**
 * Shares a file, a video, a picture or a web page to a social platform, named by its platform
 * name.
 */
public interface IOpenShare {
    void sendFile(String filePath, String title, String content, Bitmap capture, String platformName);

    void sendVideo(String videoUrl, String title, String content, Bitmap capture, String platformName);

    void sendImage(Bitmap image, String title, String content, String platformName);

    void sendImage(String imagePath, String title, String content, String platformName);

    void sendWebPage(String pageUrl, String title, String content, Bitmap image, String imageUrl, String platformName);
}
