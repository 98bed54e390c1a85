package com.videogo.eventbus.cloudspace;

/**
 * A file of the cloud space was deleted.
 */
public class CloudSpaceFileDeleteEvent {
    private final String fileId;

    public CloudSpaceFileDeleteEvent(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }
}
