/*
 * Contract for showing a local ad file in a view and freeing it.
 */
package com.videogo.adsdk.res

import java.io.File

interface AdResourceDisplay {
    fun show(file: File): Boolean
    fun release()
}
