package com.videogo.playbackcomponent.data.filter

/**
 * One entry of a filter rule: a key ([name], shown through FilterKeyString) with either sub-entries
 * ([item]), known faces ([faces]) or nothing below it. [multi] says whether several of its
 * sub-entries may be chosen at once; [readySelected] is the choice in the open dialog, [attrSelected]
 * the attribute tab being shown.
 */
class CommonFilterItem(var name: String?) {
    var enable: Boolean = true
    var readySelected: Boolean = false
    var attrSelected: Boolean = false
    var multi: Boolean = false
    /** The colour the entry is drawn in (a colour string such as "#FF0000"), or none. */
    var color: String? = null
    var item: MutableList<CommonFilterItem>? = null
    var faces: MutableList<FilterFaceInfo>? = null

    /** How many sub-entries and faces, at any depth, are chosen in the open dialog. */
    fun subReadySelectCount(): Int {
        var count = faces?.count { it.readySelected } ?: 0
        item?.forEach {
            if (it.readySelected) {
                count++
            }
            count += it.subReadySelectCount()
        }
        return count
    }

    fun copy(): CommonFilterItem {
        val other = CommonFilterItem(name)
        other.enable = enable
        other.readySelected = readySelected
        other.attrSelected = attrSelected
        other.multi = multi
        other.color = color
        other.item = item?.mapTo(ArrayList()) { it.copy() }
        other.faces = faces?.mapTo(ArrayList()) { it.copy() }
        return other
    }
}
