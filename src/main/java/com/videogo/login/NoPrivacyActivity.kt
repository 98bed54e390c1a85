/*
 * Shows the privacy consent screen. Agreeing clears the global no-privacy flag, opens the loading
 * screen and finishes this activity two seconds later. Cancelling opens the refusal screen.
 */
package com.videogo.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.videogo.R
import com.videogo.main.RootActivity
import com.videogo.personalmanage.personalabout.PrivacyRefuseActivity
import com.videogo.util.ActivityUtil
import com.videogo.util.GlobalVariable

class NoPrivacyActivity : RootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_privacy)

        initView()
    }

    fun initView() {
        val agreeBtn = findViewById<Button>(R.id.agreeBtn)
        agreeBtn.setOnClickListener {
            GlobalVariable.NO_PRIVACY.set(false)
            ActivityUtil.goToLoadingActivity()

            // close this page shortly after the loading page has been started
            Handler(Looper.myLooper()!!).postDelayed(
                { if (!isFinishing) finish() },
                2000
            )
        }
        val cancelBtn = findViewById<Button>(R.id.cancelBtn)
        // This activity is not finished here, so it stays behind the refusal screen.
        cancelBtn.setOnClickListener {
            startActivity(Intent(this, PrivacyRefuseActivity::class.java))
        }
    }
}
