// Stands in for what the Kotlin Android Extensions compiler plugin (not part of this build) makes
// from layout detect_play_view_holder for views: one property per view id, looked up in the view.
package kotlinx.android.synthetic.main.detect_play_view_holder.view

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.videogo.back.R

val View.seek_time: TextView get() = findViewById(R.id.seek_time)
val View.seek_bar: SeekBar get() = findViewById(R.id.seek_bar)
val View.playback_vertical_cancel: TextView get() = findViewById(R.id.playback_vertical_cancel)
val View.playback_back_text: TextView get() = findViewById(R.id.playback_back_text)
val View.share_button: ImageButton get() = findViewById(R.id.share_button)
val View.collect_button: ImageButton get() = findViewById(R.id.collect_button)
val View.sound_button: ImageButton get() = findViewById(R.id.sound_button)
val View.play_button: ImageButton get() = findViewById(R.id.play_button)
val View.fullscreen_button: ImageButton get() = findViewById(R.id.fullscreen_button)
val View.drapup_button: ImageButton get() = findViewById(R.id.drapup_button)
val View.finish_area: LinearLayout get() = findViewById(R.id.finish_area)
