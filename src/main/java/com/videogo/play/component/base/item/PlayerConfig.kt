package com.videogo.play.component.base.item

/**
 * The options every player item plays with; one instance is shared by all items.
 */
class PlayerConfig private constructor() {

    companion object {
        private val INSTANCE = PlayerConfig()

        @JvmStatic
        fun get(): PlayerConfig = INSTANCE
    }
}
