/*
 * Applies the time chosen in the picker popup. It keeps the date of the given calendar, replaces
 * the time of day with the hour, minute and second pickers, scrolls the matching video list there,
 * then notifies the holder and closes the popup. onClick does not apply the time itself. It wraps
 * itself, the view and a join point in a TimePickerConfirmClickClosure for the user-action
 * interceptor, and applyPickedTime runs when that closure's run is invoked.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import android.widget.NumberPicker
import android.widget.PopupWindow
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import java.util.Calendar
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TimePickerConfirmClickListener(
    private val holder: YsPlaybackBusHolder_old,
    private val calendar: Calendar,
    private val hourPicker: NumberPicker,
    private val minPicker: NumberPicker,
    private val secPicker: NumberPicker,
    private val type: PlaybackType,
    private val window: PopupWindow
) : View.OnClickListener {

    companion object {
        @JvmStatic
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        /**
         * Companion init runs when the class is initialized, so clickJoinPoint is ready before any
         * onClick.
         */
        init {
            initJoinPoints()
        }

        /* ajc初始化joinpoint */
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", TimePickerConfirmClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showTimePicker\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                2381
            )
        }

        @JvmStatic
        fun applyPickedTime(
            instance: TimePickerConfirmClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {
            // Works on a copy so the calendar passed in keeps its own time and the same listener
            // can apply several picks.
            val dateCalendar = Calendar.getInstance()
            dateCalendar.timeInMillis = instance.calendar.timeInMillis
            dateCalendar.set(Calendar.HOUR_OF_DAY, instance.hourPicker.value)
            dateCalendar.set(Calendar.MINUTE, instance.minPicker.value)
            dateCalendar.set(Calendar.SECOND, instance.secPicker.value)
            // Milliseconds are zeroed so the result lands on a whole second. For example, pickers
            // at 9, 5 and 30 give 09:05:30.000 on the calendar's day.
            dateCalendar.set(Calendar.MILLISECOND, 0)

            val time = dateCalendar.timeInMillis
            // Only cloud and history playback have a list to scroll, and a null list is skipped.
            // Any other type still reaches onScrollToTime below.
            when (instance.type) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    instance.holder.cloudVideoList?.scrollToTime(time, true)
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    instance.holder.localVideoList?.scrollToTime(time, true)
                }

                else -> {
                }
            }
            // Every type notifies the holder with the same time, and only after that step is the
            // popup dismissed.
            instance.holder.onScrollToTime(time, instance.type)
            instance.window.dismiss()
        }
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            TimePickerConfirmClickClosure(
                arrayOf(this, it, joinPoint)
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
