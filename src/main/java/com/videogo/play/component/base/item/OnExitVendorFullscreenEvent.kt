package com.videogo.play.component.base.item

/**
 * Posted when a vendor's full-screen page closes; the operation that page held up (record or talk)
 * is started again by the item, and isTopTabActivity tells whether the page was left for the top tab
 * activity.
 */
class OnExitVendorFullscreenEvent(
    @JvmField val operationType: OperationType?,
    @JvmField val isTopTabActivity: Boolean
)
