package com.videogo.playbackcomponent.data.filter

/**
 * A filter rule as the filter dialog shows and edits it: its top entries, and whether several of
 * them may be chosen at once. The dialog works on a [copy], so the rule it came from stays as it was.
 */
class CommonFilterData(var item: MutableList<CommonFilterItem>? = null) {
    var multi: Boolean = false

    /** How many entries, sub-entries and faces are chosen. */
    fun readySelectCount(): Int {
        var count = 0
        item?.forEach {
            if (it.readySelected) {
                count++
            }
            count += it.subReadySelectCount()
        }
        return count
    }

    fun copy(): CommonFilterData {
        val other = CommonFilterData(item?.mapTo(ArrayList()) { it.copy() })
        other.multi = multi
        return other
    }
}
