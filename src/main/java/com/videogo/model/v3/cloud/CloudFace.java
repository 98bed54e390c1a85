/*
 * Holds a face found in a cloud picture: a nickname, the face URL with its checksum and crypt
 * value, and a list of CloudFaceRect boxes.
 */
package com.videogo.model.v3.cloud;

import java.util.List;

public class CloudFace {
    public String nickname;
    public int crypt;
    public List<CloudFaceRect> faceRect;
    public String faceUrl;
    public String checkSum;

    /** Where the face sits in the picture. */
    public static class CloudFaceRect {
        public double x;
        public double y;
        public double width;
        public double height;
    }
}
