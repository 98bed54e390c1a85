package com.videogo.playerdata.base

/**
 * Where play data is read from: [MEMORY] takes what is already held (reading the local store only
 * when nothing is held yet), [LOCAL] reads the local store again.
 */
enum class DataPolicy {
    MEMORY,
    LOCAL
}
