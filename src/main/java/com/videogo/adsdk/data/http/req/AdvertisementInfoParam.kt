/*
 * Carries an ad slot and an ad position as two integers. The nested Builder sets each one, both
 * starting at 0, and build then creates the parameter from them.
 */
package com.videogo.adsdk.data.http.req

class AdvertisementInfoParam(var adSlot: Int, var adPos: Int) {

    class Builder() {
        var adSlot: Int = 0
        var adPos: Int = 0

        fun adSlot(adSlot: Int): Builder {
            this.adSlot = adSlot
            return this
        }

        fun adPos(adPos: Int): Builder {
            this.adPos = adPos
            return this
        }

        fun build(): AdvertisementInfoParam {
            return AdvertisementInfoParam(adSlot, adPos)
        }
    }

}
