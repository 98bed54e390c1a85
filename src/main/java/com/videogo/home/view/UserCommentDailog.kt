/*
 * Shows a five-star rating dialog whose stars, picture and texts follow the chosen rating, and
 * whose submit button opens the app market. The init block sets the layout, wires all click
 * listeners and reports a statistics event. Each star listener selects the stars up to itself,
 * swaps the picture, marks the submit button selected and calls updateCommentText, which picks
 * texts from whether the fifth star is on. Close and submit each report their own statistics event
 * and call closePage, and submit then opens the market with the stored activity.
 */
package com.videogo.home.view

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.videogo.homepage.R
import com.videogo.stat.HikStat
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.MarketTools

public class UserCommentDailog(activity: Activity) :
    BaseDialog<BaseContract.Presenter>(activity) {

    /**
     * Kept from the constructor so the submit listener can pass it to MarketTools.startMarket.
     */
    var activity: Activity

    /**
     * setContentView must come before setupListeners, since findViewById finds views only once the
     * layout is set and each !! would throw on null. The statistics event fires on every
     * construction.
     */
    init {
        this.activity = activity;
        setContentView(R.layout.home_user_comment_dailog);
        setupListeners();
        HikStat.onEvent(16436);
    }

    private fun setupListeners() {
        // Touches outside the dialog do not cancel it; the close icon and the submit button both
        // call closePage.
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.closeIv)!!.setOnClickListener {
            HikStat.onEvent(16438);
            closePage()
        }
        // Each star listener selects stars 1 up to its own number and clears the rest, giving a
        // filled row; stars 1 to 3 show the same picture, while 4 and 5 each show their own.
        findViewById<ImageView>(R.id.starIv1)!!.setOnClickListener {
            findViewById<ImageView>(R.id.imageIv)!!.setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv2)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv3)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv4)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv5)!!.isSelected = false;
            // Only the button's selected state changes here; its click listener runs the same way
            // whether or not a star was chosen.
            findViewById<LinearLayout>(R.id.submitBtn)!!.isSelected = true;
            updateCommentText();
        }
        findViewById<ImageView>(R.id.starIv2)!!.setOnClickListener {
            findViewById<ImageView>(R.id.imageIv)!!.setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv2)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv3)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv4)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv5)!!.isSelected = false;
            findViewById<LinearLayout>(R.id.submitBtn)!!.isSelected = true;
            updateCommentText();
        }
        findViewById<ImageView>(R.id.starIv3)!!.setOnClickListener {
            findViewById<ImageView>(R.id.imageIv)!!.setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv2)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv3)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv4)!!.isSelected = false;
            findViewById<ImageView>(R.id.starIv5)!!.isSelected = false;
            findViewById<LinearLayout>(R.id.submitBtn)!!.isSelected = true;
            updateCommentText();
        }
        findViewById<ImageView>(R.id.starIv4)!!.setOnClickListener {
            findViewById<ImageView>(R.id.imageIv)!!.setImageResource(R.drawable.home_popup_03_2x)
            findViewById<ImageView>(R.id.starIv1)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv2)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv3)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv4)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv5)!!.isSelected = false;
            findViewById<LinearLayout>(R.id.submitBtn)!!.isSelected = true;
            updateCommentText();
        }
        findViewById<ImageView>(R.id.starIv5)!!.setOnClickListener {
            findViewById<ImageView>(R.id.imageIv)!!.setImageResource(R.drawable.home_popup_04_2x)
            findViewById<ImageView>(R.id.starIv1)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv2)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv3)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv4)!!.isSelected = true;
            findViewById<ImageView>(R.id.starIv5)!!.isSelected = true;
            findViewById<LinearLayout>(R.id.submitBtn)!!.isSelected = true;
            updateCommentText();
        }

        // Runs for any rating, including none: it reports the event, calls closePage, then starts
        // the market with the stored activity.
        findViewById<LinearLayout>(R.id.submitBtn)!!.setOnClickListener {
            HikStat.onEvent(16437);
            closePage()
            MarketTools.startMarket(activity)
        }
    }

    /**
     * Texts depend on star 5 alone. E.g. after tapping star 4, stars 1 to 4 are selected, so the
     * plain comment text and the submit label show; after star 5 the market comment text and the
     * to_comment label show.
     */
    private fun updateCommentText() {
        if (findViewById<ImageView>(R.id.starIv5)!!.isSelected) {
            findViewById<TextView>(R.id.contextTv)!!.setText(R.string.user_market_comment_content)
            findViewById<TextView>(R.id.submitTv)!!.setText(R.string.to_comment)
        } else {
            findViewById<TextView>(R.id.contextTv)!!.setText(R.string.user_comment_content);
            findViewById<TextView>(R.id.submitTv)!!.setText(R.string.submit);
        }
    }


}
