/*
 * Shows a cached cover for a received global index, if one exists, by passing the view a flag and
 * the slot within the page.
 */
package com.videogo.live.dvr.operation

import android.graphics.Bitmap
import android.util.SparseArray

internal class CoverPreloadViewer(
    private val presenter: DvrPlayerOperationPresenter,
    private val coverBitmaps: SparseArray<Bitmap?>,
    private val currentPage: Int,
    private val pageSize: Int
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // Null entries come from failed loads or never-loaded indexes and are skipped.
        val bitmap = coverBitmaps[it]
        if (bitmap != null) {
            presenter.operationView.showPreloadCover(
                it < currentPage * pageSize,
                it % pageSize,
                bitmap
            )
        }
    }
}
