/*
 * Shows one preloaded cover bitmap, picking whether it goes before or after the current page and
 * its slot within that page.
 */
package com.videogo.live.general.operation

import android.graphics.Bitmap
import android.util.SparseArray

class LivePlayerOperationPresenterPreloadCameraInfo1(private val presenter: LivePlayerOperationPresenter, private val coverBitmaps: SparseArray<Bitmap>, private val currentPage: Int, private val pageSize: Int) : Function1<Int, Unit> {

    /**
     * Example: with currentPage 2, pageSize 4 and index 5, 5 < 8 gives true and 5 % 4 gives slot
     * 1. An index with no bitmap is skipped.
     */
    override fun invoke(index: Int) {
        val bitmap = coverBitmaps[index]
        if (bitmap != null) {
            presenter.operationView.showPreloadCover(index < currentPage * pageSize, index % pageSize, bitmap)
        }
    }
}
