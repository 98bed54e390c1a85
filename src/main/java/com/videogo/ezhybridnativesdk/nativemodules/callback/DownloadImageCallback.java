package com.videogo.ezhybridnativesdk.nativemodules.callback;

/**
 * Told where a downloaded image was kept ("file://" path), or "" when the download failed.
 */
public interface DownloadImageCallback {
    void onDownloaded(String file);
}
