package com.videogo.xrouter.service.liveplay;

/**
 * Progress and result of making a pan-tilt camera's panorama picture.
 */
public interface PtzPanaromaListener {
    void onGenerateSuccess(String path);

    void onGenerateFail(int errorCode);

    void onProgress(int progress);
}
