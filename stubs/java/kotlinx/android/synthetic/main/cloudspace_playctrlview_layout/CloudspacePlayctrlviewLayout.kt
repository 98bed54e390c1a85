// Stands in for what the Kotlin Android Extensions compiler plugin (not part of this build) makes
// from layout cloudspace_playctrlview_layout: one property per view id, looked up in the view.
package kotlinx.android.synthetic.main.cloudspace_playctrlview_layout

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.videogo.back.R

val View.back_btn: ImageView get() = findViewById(R.id.back_btn)
val View.share_btn: ImageView get() = findViewById(R.id.share_btn)
val View.more_btn: ImageView get() = findViewById(R.id.more_btn)
val View.sound_button: ImageView get() = findViewById(R.id.sound_button)
val View.fullscreen_button: ImageView get() = findViewById(R.id.fullscreen_button)
val View.portrait_lefttime: TextView get() = findViewById(R.id.portrait_lefttime)
val View.portrait_righttime: TextView get() = findViewById(R.id.portrait_righttime)
val View.portrait_seekbar: SeekBar get() = findViewById(R.id.portrait_seekbar)
val View.seekbar_layout: View get() = findViewById(R.id.seekbar_layout)
