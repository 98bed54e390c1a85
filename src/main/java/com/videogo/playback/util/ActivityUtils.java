/*
 * Picks the cloud-video filter for a set of labels: the label with the highest weight decides, and
 * its video type is matched against the face, person, car and pets filters, with all videos as the
 * fallback.
 */
package com.videogo.playback.util;

import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.util.ActivityUtil;

import java.util.List;

public class ActivityUtils extends ActivityUtil {
    public static final String TAG = "ActivityUtils";

    public static CloudFilterEnum getCloudLabelPriority(List<CloudLabel> labels) {
        CloudFilterEnum cloudFilterEnum = CloudFilterEnum.CLOUD_ALL_VIDEOS;
        if (labels != null && !labels.isEmpty()) {
            CloudLabel tempLabel = null;
            for (CloudLabel label : labels) {
                // Only a strictly greater weight replaces the kept label, so on a tie the earlier
                // one wins; weights 3, 5, 5 select the second label.
                if (tempLabel == null || (tempLabel.getLabelWeight() < label.getLabelWeight())) {
                    tempLabel = label;
                }
            }
            if (tempLabel.getVideoType() == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
                return CloudFilterEnum.CLOUD_FACE_VIDEOS;
            } else if (tempLabel.getVideoType() == CloudFilterEnum.CLOUD_PERSON_VIDEOS.getVideoType()) {
                return CloudFilterEnum.CLOUD_PERSON_VIDEOS;
            } else if (tempLabel.getVideoType() == CloudFilterEnum.CLOUD_CAR_VIDEOS.getVideoType()) {
                return CloudFilterEnum.CLOUD_CAR_VIDEOS;
            } else if (tempLabel.getVideoType() == CloudFilterEnum.CLOUD_PETS_VIDEOS.getVideoType()) {
                return CloudFilterEnum.CLOUD_PETS_VIDEOS;
            }
        }
        // Reached for a null or empty list and when the top label's type matches none of the four
        // filters.
        return cloudFilterEnum;
    }
}
