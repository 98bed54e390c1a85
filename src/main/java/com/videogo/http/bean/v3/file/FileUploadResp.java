/*
 * Carries one uploaded file's info record, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.file;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.file.FileInfo;

public class FileUploadResp extends BaseRespV3 {
    public FileInfo fileInfo;
}
