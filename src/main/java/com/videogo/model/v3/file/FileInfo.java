/*
 * Holds only a file's address, read through getFileUrl.
 */
package com.videogo.model.v3.file;

public class FileInfo {
    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

}
