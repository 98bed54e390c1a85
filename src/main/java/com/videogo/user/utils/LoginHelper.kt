/*
 * Turns a fixed multi-line notice into TextView content with four tappable parts: the phone number
 * and three labels. setContent finds each part by indexOf in the same content string and attaches
 * a ClickableSpan to it. Each span either opens the dialer through ActivityUtil or passes a URL to
 * openUrl. The text is then installed with LinkMovementMethod so that taps reach the spans.
 */
package com.videogo.user.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.videogo.user.R
import com.videogo.util.ActivityUtil

class LoginHelper {

    /**
     * Sends a VIEW intent and lets the system pick the handler; startActivity throws
     * ActivityNotFoundException when no app handles the URI, and nothing here catches it.
     */
    fun openUrl(activity: Activity, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    fun setContent(tv: TextView, activity: Activity) {
        val num = "4000000000"
        val content = "客服、违法和不良信息举报、未成年人投诉电话：$num（工作日\n9:00-18:00）安全响应中心  |  客服邮箱：privacy@vendor.example\n服务协议 | 隐私政策 | 营业执照"
        // indexOf returns the first match, so every label must occur in content; the number
        // follows a 22-character prefix, which gives startDial 22 and endDial 32 for its 10
        // digits.
        val startDial = content.indexOf(num)
        val endDial = startDial + num.length
        val spannable = SpannableStringBuilder()
        spannable.append(content)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityUtil.goToCallPage(activity, Uri.parse("tel:$num"))
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link style first, and the next two lines replace its
                // colour and drop its underline; each span below repeats this so that all four
                // look alike.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, R.color.label_color_quarternary)
                ds.isUnderlineText = false
            }
        }, startDial, endDial, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val xy = "服务协议"
        val startXy = content.indexOf(xy)
        val endXy = startXy + xy.length
        spannable.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                openUrl(activity, "https://service.vendor.example/mobile/policy?id=198")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, R.color.label_color_quarternary)
                ds.isUnderlineText = false
            }
        }, startXy, endXy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val yinsi = "隐私政策"
        val startYinsi = content.indexOf(yinsi)
        val endYinsi = startYinsi + yinsi.length
        spannable.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                openUrl(activity, "https://service.vendor.example/policy?id=196")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, R.color.label_color_quarternary)
                ds.isUnderlineText = false
            }
        }, startYinsi, endYinsi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val yingye = "营业执照"
        val startYingye = content.indexOf(yingye)
        val endYingye = startYingye + yingye.length
        spannable.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                // Unlike the two policy links, this target is an image file, though it opens
                // through the same VIEW intent.
                openUrl(activity, "https://mfs.vendor.example/mall/c113d651d7d798da7d1b5bf306b4d016.jpg?2091562283r")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, R.color.label_color_quarternary)
                ds.isUnderlineText = false
            }
        }, startYingye, endYingye, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannable
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and no
        // span would respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped span from flashing a selection background.
        tv.highlightColor =
            activity.resources.getColor(android.R.color.transparent)
    }

    companion object
}
