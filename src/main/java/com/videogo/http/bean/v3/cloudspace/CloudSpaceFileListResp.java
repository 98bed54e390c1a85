/*
 * Carries a list of cloud space files in files, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.cloudspace;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import java.util.List;
import com.videogo.http.bean.v3.BaseRespV3;

public class CloudSpaceFileListResp extends BaseRespV3 {
    public List<CloudSpaceFile> files;

}
