package com.videogo.playbackcomponent.data.enumdef

/** The entries of a cloud space file's "more" menu. */
enum class CloudSpaceMenuEnum {
    MENU_DOWNLOAD,
    MENU_DELETE
}
