package com.videogo.data;

import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudVideoRecord;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;

import io.realm.annotations.RealmModule;

/**
 * The model classes of the cloud-video store ("cloud_data").
 */
@RealmModule(library = true, classes = {CloudFile.class, CloudVideoRecord.class, CloudActivityInfo.class, CloudSpaceInfo.class})
public class CloudRealmModule {
}
