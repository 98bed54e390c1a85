/*
 * Toggles a shared global follow flag on click, writes it as "1" or "0" into a caller-held string,
 * swaps the button icon, then posts a bus event and logs that string.
 */
package com.videogo.message.type

import android.view.View
import android.widget.ImageButton
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.eventbus.message.MsgTypeSeletedEvent
import com.videogo.message.R
import com.videogo.message.log.MsgTypeShowInMainPageEvent
import com.videogo.stat.HikStat
import com.videogo.util.CommonVariable
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The caller keeps a reference to switchState, so it sees each value written here.
 */
internal class MsgSelectSwitchListener(
        private val switchState: Ref.ObjectRef<String>, private val switchButton: ImageButton
) : View.OnClickListener {
    // Flips the follow switch, updates its icon and reports the new state
    override fun onClick(it: View?) {
        HikStat.onEvent(17141)
        // The flag is read before it is written, so each click inverts whatever value other code
        // last left in it.
        if (CommonVariable.MSG_FOLLOW_SWITCH.get()) {
            CommonVariable.MSG_FOLLOW_SWITCH.set(false)
            switchState.element = "0"
        } else {
            CommonVariable.MSG_FOLLOW_SWITCH.set(true)
            switchState.element = "1"
        }
        switchButton.setImageResource(
            if (CommonVariable.MSG_FOLLOW_SWITCH.get()) R.drawable.switch_on
            else R.drawable.switch_close
        )
        // The event is posted only after the flag and string are updated, so listeners see the new
        // state.
        EventBus.getDefault().post(MsgTypeSeletedEvent(3))
        OblatixLog.log(MsgTypeShowInMainPageEvent(switchState.element))
    }
}
