// Stands in for what the Kotlin Android Extensions compiler plugin (not part of this build) makes
// from layout smart_scene_actvity: one property per view id, looked up in the activity's window.
package kotlinx.android.synthetic.main.smart_scene_actvity

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.videogo.smart.R
import com.videogo.smart.SmartSceneScrollView
import com.videogo.smart.SmartSlidingUpPanelLayout

val Activity.mainLayout: SmartSlidingUpPanelLayout get() = findViewById(R.id.mainLayout)
val Activity.smartScrollView: SmartSceneScrollView get() = findViewById(R.id.smartScrollView)
val Activity.smartListLayout: RelativeLayout get() = findViewById(R.id.smartListLayout)
val Activity.smartList: RecyclerView get() = findViewById(R.id.smartList)
val Activity.logIv: ImageView get() = findViewById(R.id.logIv)
val Activity.redIv: ImageView get() = findViewById(R.id.redIv)
val Activity.addIv: ImageView get() = findViewById(R.id.addIv)
val Activity.dragView: LinearLayout get() = findViewById(R.id.dragView)
val Activity.allPageTv: TextView get() = findViewById(R.id.allPageTv)
val Activity.smartPager: ViewPager get() = findViewById(R.id.smartPager)
val Activity.addPageIv: ImageView get() = findViewById(R.id.addPageIv)
