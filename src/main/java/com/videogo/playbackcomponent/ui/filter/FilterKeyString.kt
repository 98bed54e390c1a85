/*
 * Resolves the cloud and local filter keys to string resources through the caller's Context, so
 * one lookup serves both kinds of rule.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum

/** The shown name of a filter rule's key; a key it does not know is shown as it is. */
object FilterKeyString {

    /**
     * The cloud and local keys for all videos share one string, and so do the keys for persons.
     */
    private val KEYS = mapOf(
        CloudFilterEnum.CLOUD_ALL_VIDEOS.cloudItem to R.string.playback_filter_key_all,
        CloudFilterEnum.CLOUD_PERSON_VIDEOS.cloudItem to R.string.playback_filter_key_person,
        CloudFilterEnum.CLOUD_FACE_VIDEOS.cloudItem to R.string.playback_filter_key_face,
        CloudFilterEnum.CLOUD_CAR_VIDEOS.cloudItem to R.string.playback_filter_key_car,
        CloudFilterEnum.CLOUD_PETS_VIDEOS.cloudItem to R.string.playback_filter_key_pets,
        LocalFilterEnum.LOCAL_ALL_VIDEOS.localItem to R.string.playback_filter_key_all,
        LocalFilterEnum.LOCAL_PERSON_VIDEOS.localItem to R.string.playback_filter_key_person
    )

    @JvmStatic
    fun getStringFromKey(context: Context, key: String?): String {
        // A null key misses the map too, and then yields an empty string rather than null.
        val res = KEYS[key] ?: return key ?: ""
        return context.getString(res)
    }
}
