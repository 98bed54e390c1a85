/*
 * Declares one yes-or-no check that implementers answer through check().
 */
package com.videogo.baseplay.message

interface RNBannerCheck {
    fun check(): Boolean
}
