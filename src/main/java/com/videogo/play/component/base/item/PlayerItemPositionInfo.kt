package com.videogo.play.component.base.item

/**
 * Where an item's tile stands: its index among its parents and its index within its group.
 */
class PlayerItemPositionInfo(@JvmField val positionInParents: Int, @JvmField val positionInGroup: Int)
