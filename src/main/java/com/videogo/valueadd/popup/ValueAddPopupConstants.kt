/*
 * Integer codes that group popups by page, by data type (absolute or relative) and by dialog
 * placement at the top, center or bottom.
 */
package com.videogo.valueadd.popup

object ValueAddPopupConstants {

    const val POPUP_GROUP_ID_HOME_PAGE = 1
    const val POPUP_GROUP_ID_LIVE_PLAY = 2
    const val POPUP_GROUP_ID_PLAY_BACK = 3
    const val POPUP_GROUP_ID_DEVICE_ADD = 3

    const val POPUP_DATA_TYPE_ABSOLUTE = 1
    const val POPUP_DATA_TYPE_RELATIVE = 2

    const val POPUP_DIALOG_LOCATION_TOP = 2
    const val POPUP_DIALOG_LOCATION_CENTER = 5
    const val POPUP_DIALOG_LOCATION_BOTTOM = 8

}
