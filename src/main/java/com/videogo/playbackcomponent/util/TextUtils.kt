/*
 * Converts full-width text to half-width: U+3000 becomes a space, and U+FF01 to U+FF5E shift down
 * 65248, e.g. '！' to '!'.
 */
package com.videogo.playbackcomponent.util

object TextUtils {
    fun toDBC(input: String): String {
        val charArray = input.toCharArray()
        for (i in charArray.indices) {
            if (charArray[i] == '　') {
                charArray[i] = ' '
            } else if (charArray[i] > '＀' && charArray[i] < '｟') {
                //全角字符串转半角字符串
                charArray[i] = (charArray[i] - 65248)
            }
        }
        return String(charArray)
    }
}
