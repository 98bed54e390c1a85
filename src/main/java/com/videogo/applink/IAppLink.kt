package com.videogo.applink

/**
 * The ways a link opens its page, one per link type ("router", "h5", "rn", "class"), each true when
 * it started a screen; defaultPageLink is the fallback.
 */
interface IAppLink {
    fun routerPageLink(): Boolean

    fun h5PageLink(): Boolean

    fun rnPageLink(): Boolean

    fun classPageLink(): Boolean

    fun defaultPageLink()
}
