/*
 * Keeps the loaded cloud files for one device channel in list order and maps them onto scroll
 * positions. Position 0 is a loading slot while isHasPrevPage is true, and the last position is a
 * loading slot while isHasNextPage is true. The presenter appends or prepends pages, and each
 * insert adjusts selectedPosition so the view stays on the expected item. The selectedPosition
 * setter resolves currentSpaceFile. Only changes made through setSelectPosition notify mListener;
 * direct assignments to selectedPosition do not.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.cloudSpace.CloudSpaceScrollData
import com.videogo.util.LogUtil

class CloudSpaceDataHolder {

    private val tag : String = "playback_CloudSpaceDataHolder"

    interface CloudSpaceDataListener {
        fun onSelectedChanged()
    }

    var mListener : CloudSpaceDataListener? = null

    val spaceFileList = ArrayList<CloudSpaceFile>()

    var deviceSerial : String = ""
    var channelNo : Int = 0

    var isHideProgress : Boolean = false

    fun addSpaceFiles(spaceFiles : List<CloudSpaceFile>){
        if (spaceFiles.isEmpty()){
            return
        }
        for (element in spaceFiles) {
            LogUtil.debugLog(tag, "Thanks spaceFile type ${element.fileType}, startTime ${element.videoStartTimeStr}, stopTime ${element.videoStopTimeStr}, createTime ${element.fileStorageTimeStr}, fileId ${element.fileId}, fileUrl ${element.fileUrl}")
        }
        spaceFileList.addAll(spaceFiles)
        // After the append, totalCount minus the new count is the old total, so this matches a
        // selection on the old trailing slot. For example, a leading slot, 3 files and a trailing
        // slot give a total of 5 with position 4 selected; adding 15 files gives 20, and 20-15-1 =
        // 4, so the selection moves to 3, the last of the old files.
        if (selectedPosition == totalCount - spaceFiles.size - 1 && isHasNextPage && totalCount - spaceFiles.size > 2){
            setSelectPosition(selectedPosition - 1)
        }
        // Only the first non-empty append sets the current file here; later appends keep it.
        if (currentSpaceFile == null){
            currentSpaceFile = spaceFiles[0]
        }
    }

    var currentSpaceFile : CloudSpaceFile? = null

    fun addSpaceFilesAhead(spaceFiles : List<CloudSpaceFile>){
        for (element in spaceFiles) {
            LogUtil.debugLog(tag, "Thanks addSpaceFilesAhead.  spaceFile type ${element.fileType}, startTime ${element.videoStartTimeStr}, stopTime ${element.videoStopTimeStr}, createTime ${element.fileStorageTimeStr}, fileId ${element.fileId}, fileUrl ${element.fileUrl}")
        }
        spaceFileList.addAll(0, spaceFiles)
        // A selection on the leading slot moves to position 1, the first inserted file. Otherwise
        // it shifts by the inserted count, so the same file stays selected; for example, 3 becomes
        // 18 after 15 files.
        if (selectedPosition == 0 && isHasPrevPage){
            setSelectPosition(1)
        } else {
            setSelectPosition(selectedPosition + spaceFiles.size)
        }
    }

    var selectedPosition : Int = 0
    set(value){ field = value
        // One is subtracted for the leading slot to get a list index. Out-of-range values,
        // including the trailing slot, are stored but keep the previous currentSpaceFile.
        var pos = value
        if (isHasPrevPage){
            pos -= 1
        }
        if (pos >= 0 && spaceFileList.size > pos){
            currentSpaceFile = spaceFileList[pos]
        }
    }

    fun getSpaceFile(position : Int) : CloudSpaceFile?{
        var pos = position
        if (isHasPrevPage){
            pos -= 1
        }
        if (pos < 0 || pos >= spaceFileCount){
            return null
        }
        return spaceFileList[pos]
    }

    /**
     * The setters ignore assignments; both counts are derived from the list and the two flags.
     */
    var spaceFileCount : Int
        get() {
            return spaceFileList.size
        }
        set(_) {}

    var totalCount : Int
        get() {
            return spaceFileCount + (if (isHasPrevPage) 1 else 0) + (if (isHasNextPage) 1 else 0)
        }
        set(_) {}

    /**
     * Returns null outside 0 to totalCount - 1. Slot positions get a slot type and no file.
     */
    fun getSpaceScrollData(position: Int) : CloudSpaceScrollData?{
        val data = CloudSpaceScrollData()
        if (position < 0 || position >= totalCount){
            return null
        }
        if (position == 0 && isHasPrevPage){
            data.type = CloudSpaceScrollData.CLOUDSPACE_SCROLLTYPE_PRE
        } else if (position == totalCount - 1 && isHasNextPage){
            data.type = CloudSpaceScrollData.CLOUDSPACE_SCROLLTYPE_NEXT
        } else {
            val pos = if (isHasPrevPage) position - 1 else position
            data.spaceFile = spaceFileList[pos]
        }
        return data
    }

    fun removeSpaceFile(spaceFile: CloudSpaceFile){
        // Removes only the first file equal to spaceFile; the clamp below runs even when nothing
        // matched.
        spaceFileList.remove(spaceFile)
        // Clamped against the last file position. When the list becomes empty this passes -1,
        // or 0 with the leading slot, and currentSpaceFile is left as it was.
        val lastFilePosition = spaceFileList.size - (if (isHasPrevPage) 0 else 1)
        if (selectedPosition > lastFilePosition){
            setSelectPosition(lastFilePosition)
        }
    }

    fun setDataListener(listener: CloudSpaceDataListener?){
        mListener = listener
    }

    fun setSelectPosition(selectPosition : Int){
        LogUtil.debugLog(tag, "Thanks setSelectPosition $selectPosition")
        // Writes through the selectedPosition setter, so currentSpaceFile is updated before the
        // listener runs.
        this@CloudSpaceDataHolder.selectedPosition = selectPosition
        mListener?.onSelectedChanged()
    }

    var isHasPrevPage : Boolean = true
    set(value){ LogUtil.debugLog(tag, "Thanks isHasPrevPage current $field, new $field")
        // Only a change from true to false moves the selection. Dropping the leading slot shifts
        // every file down one position, so the selection shifts with it. The field is written
        // first so the setter maps the index with the new value.
        if (field && !value){
            field = value
            val pos = if (selectedPosition > 0) selectedPosition - 1 else 0
            setSelectPosition(pos)
        } else {
            field = value
        }
    }

    var isHasNextPage : Boolean = true
    set(value){ LogUtil.debugLog(tag, "Thanks isHasNextPage current $field, new $field")
        if (field && !value){
            field = value
            // With the trailing slot gone, totalCount drops by one. For example, 3 files and no
            // leading slot give a total of 4 falling to 3, and a selection of 3 becomes 2.
            if (selectedPosition >= totalCount - 1){
                setSelectPosition(totalCount - 1)
            }
        } else {
            field = value
        }
    }
}
