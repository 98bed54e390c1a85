package com.videogo.model.v3.panoramic;

public class PanoramicInfo {
}
