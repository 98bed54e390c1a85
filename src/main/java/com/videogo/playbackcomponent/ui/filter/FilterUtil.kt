package com.videogo.playbackcomponent.ui.filter

import android.text.TextUtils
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * What a confirmed filter rule means for the videos: which cloud files it keeps, what the device is
 * asked to search for, and where a filtered file's cover comes from.
 */
object FilterUtil {

    /** The key of the face entry in a rule (the cloud's face filter). */
    private val FACE_KEY = CloudFilterEnum.CLOUD_FACE_VIDEOS.cloudItem

    /** Whether the entry lists known faces to pick from. */
    @JvmStatic
    fun isFaceType(filterType: FilterType, item: CommonFilterItem): Boolean {
        return item.faces != null || item.name == FACE_KEY
    }

    /**
     * The cover of a filtered file: its picture at the label's time. Null when the file has no
     * cover to start from.
     */
    @JvmStatic
    fun getLabelUrl(cloudFile: CloudFile, labelTime: Long, playDataInfo: IPlayDataInfo?): String? {
        if (TextUtils.isEmpty(cloudFile.coverPic)) {
            return null
        }
        return cloudFile.coverPic + "&fileType=1&startTime=" + labelTime + "&storageVersion=" + cloudFile.storageVersion
    }

    /**
     * The device search of a local filter: the chosen entries by key, each with its chosen
     * sub-entries and face member ids. Null when nothing is chosen.
     */
    @JvmStatic
    fun getLocalFilterJson(filterData: CommonFilterData?): String? {
        val items = filterData?.item ?: return null
        val array = toJson(items)
        return if (array.length() == 0) null else JSONObject().put("filter", array).toString()
    }

    private fun toJson(items: List<CommonFilterItem>): JSONArray {
        val array = JSONArray()
        for (item in items) {
            val sub = item.item?.let { toJson(it) } ?: JSONArray()
            val faces = JSONArray()
            item.faces?.filter { it.readySelected && it.memberId != null }?.forEach { faces.put(it.memberId) }
            if (item.readySelected || sub.length() > 0 || faces.length() > 0) {
                val json = JSONObject().put("key", item.name)
                if (sub.length() > 0) {
                    json.put("item", sub)
                }
                if (faces.length() > 0) {
                    json.put("memberId", faces)
                }
                array.put(json)
            }
        }
        return array
    }

    /**
     * The cloud files a rule keeps: those with a label of a chosen kind (for faces, of a chosen
     * member when members are chosen). Null when the rule chooses nothing, so all files show.
     */
    @JvmStatic
    fun cloudFilter(files: List<CloudFile>, filterData: CommonFilterData?, playDataInfo: IPlayDataInfo?): ArrayList<CloudFile>? {
        val items = filterData?.item ?: return null
        val types = HashSet<Int>()
        val members = HashSet<String>()
        for (item in items) {
            val chosenFaces = item.faces?.filter { it.readySelected }?.mapNotNull { it.memberId } ?: emptyList()
            if (!item.readySelected && chosenFaces.isEmpty() && item.subReadySelectCount() == 0) {
                continue
            }
            CloudFilterEnum.values().firstOrNull { it.cloudItem == item.name }?.let { types.add(it.videoType) }
            members.addAll(chosenFaces)
        }
        if (types.isEmpty()) {
            return null
        }
        val kept = ArrayList<CloudFile>()
        for (file in files) {
            val match = file.labelList?.any { label ->
                label.videoType in types && (label.videoType != CloudFilterEnum.CLOUD_FACE_VIDEOS.videoType
                        || members.isEmpty() || label.faceInfo?.memberId in members)
            } == true
            if (match) {
                kept.add(file)
            }
        }
        return kept
    }
}
