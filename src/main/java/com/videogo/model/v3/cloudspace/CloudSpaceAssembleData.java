/*
 * Pairs one page of cloud-space files with at most one advertisement and a ready-made emptiness
 * flag. The two-argument constructor derives all three fields at once, and the getters only read
 * them back.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceAssembleData {
    public CloudSpaceAdvertisement cloudSpaceAdvertisement;
    public List<CloudSpaceFile> cloudSpaceFileList;
    public boolean isEmpty;

    /**
     * Leaves both references null and isEmpty false, so isEmpty() reports false even though no
     * list is present.
     */
    public CloudSpaceAssembleData() {
    }

    /** The files with the first advertisement of the page (if any); empty when there are no files. */
    public CloudSpaceAssembleData(List<CloudSpaceFile> cloudSpaceFileList, CloudSpaceAdvertising advertising) {
        this.cloudSpaceFileList = cloudSpaceFileList;
        // The three checks guard get(0): a null advertising object, a null detail list or an empty
        // one leaves the advertisement null.
        if (advertising != null && advertising.advertisingDetailList != null && !advertising.advertisingDetailList.isEmpty()) {
            this.cloudSpaceAdvertisement = advertising.advertisingDetailList.get(0);
        }
        // Computed once here, so later edits to the list do not change it. For example, a null or
        // size-0 list gives true and a list of 3 gives false.
        this.isEmpty = cloudSpaceFileList == null || cloudSpaceFileList.isEmpty();
    }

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
