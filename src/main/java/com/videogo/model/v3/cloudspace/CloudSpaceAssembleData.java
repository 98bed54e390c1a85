package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceAssembleData {
    public CloudSpaceAdvertisement cloudSpaceAdvertisement;
    public List<CloudSpaceFile> cloudSpaceFileList;
    public boolean isEmpty;

    public CloudSpaceAdvertisement getCloudSpaceAdvertisement() {
        return cloudSpaceAdvertisement;
    }

    public List<CloudSpaceFile> getCloudSpaceFileList() {
        return cloudSpaceFileList;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

}
