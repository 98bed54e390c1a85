package com.videogo.live.general.operation

/**
 * How loading one of the extra blocks under the player (cloud files, cloud ad, statistics, value
 * added services) ended: with data, with nothing to show, or failed.
 */
enum class ExtraInfoStatus {
    DATA_LOADED, DATA_EMPTY, FAIL
}
