/*
 * Shows a guide page over the live player. showGuide starts it with an offset extra, and onCreate
 * reads that offset (0 if absent) and adds it to a 44dp title bar height. A tap anywhere on the
 * root layout closes the page.
 */
package com.videogo.live.general.operation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.videogo.live.R
import com.videogo.main.RootActivity
import com.videogo.util.CommonUtils

/*
* 播放窗口指引页面
* **/
class LivePlayerGuideActivity : RootActivity() {

    companion object{
        /**
         * The offset is added to a value already in pixels, so callers pass pixels, not dp.
         */
        fun showGuide(context : Context, offset : Int){
            val intent = Intent(context, LivePlayerGuideActivity::class.java)
            intent.putExtra("com.videogo.EXTRA_LIVE_PLAYER_OFFSET", offset)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val offset = intent.getIntExtra("com.videogo.EXTRA_LIVE_PLAYER_OFFSET", 0)
        setContentView(R.layout.live_guide_player_page)
        val titleLayout = findViewById<View>(R.id.title)
        // Height is 44dp plus offset, e.g. 132px + offset at density 3.
        titleLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this, 44f) + offset)
        findViewById<View>(R.id.root_layout).setOnClickListener { finish() }
    }
}
