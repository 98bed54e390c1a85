/*
 * Play window layouts, each holding the number of camera windows shown on one page.
 */
package com.videogo.live.dvr.operation

enum class MultiPlayerViewMode(var pageSize:Int) {
    MODE_ONE(1),
    MODE_FOUR(4),
    MODE_EIGHT(8),
    MODE_SIXTEEN(16)
}
