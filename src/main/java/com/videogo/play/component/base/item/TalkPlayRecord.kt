package com.videogo.play.component.base.item

import android.content.Context
import android.media.AudioManager
import com.videogo.util.LocalInfo

/**
 * Tells whether the phone is in a voice talk: the audio system is then in communication mode.
 */
object TalkPlayRecord {

    @JvmStatic
    fun isInVoiceTalk(): Boolean {
        val audioManager = LocalInfo.getInstance().context
            ?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
