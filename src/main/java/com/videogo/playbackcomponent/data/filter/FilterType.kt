package com.videogo.playbackcomponent.data.filter

/** Whose videos a filter narrows: the cloud's or the device's (SD card) own. */
enum class FilterType {
    FILTER_CLOUD,
    FILTER_DEVICE
}
