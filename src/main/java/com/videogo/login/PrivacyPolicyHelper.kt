/*
 * Builds the styled consent text for the privacy dialog and puts it into a TextView. setContent
 * appends six paragraphs to one SpannableStringBuilder and colors each one black over a fixed
 * character range. In the third paragraph, the two bracketed agreement titles become clickable
 * spans that open a web page through openUrl. LinkMovementMethod is then attached so the TextView
 * passes taps on to those spans.
 */
package com.videogo.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.videogo.R

class PrivacyPolicyHelper {

    companion object

    //用于跳转网页
    fun openUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // startActivity throws ActivityNotFoundException if no installed app handles the VIEW
        // intent for this URL.
        activity.startActivity(intent)
    }

    fun setContent(tv: TextView, activity: Activity) {
        val link = arrayOf("示例云视频应用", "【局域网设备预览】")
        val linkList = arrayOf("《服务协议》", "《隐私政策》")

        val builder = SpannableStringBuilder()
        val part1Text = "欢迎使用【示例云视频应用】！"
        val part1 = SpannableString(part1Text)
        var start = part1Text.indexOf(link[0])
        var end = start + link[0].length
        // Colors characters 0 to 14 black. This and every later hard-coded end must stay within
        // its paragraph's length, since setSpan rejects a range past the end of the text.
        part1.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part1)
            .append("\n")
        val part2Text = "示例云视频应用为购买示例设备产品的特定用户提供设备管理、远程控制以及相应云存储服务在内的综合业务支持，暂不适用《常见类型移动互联网应用程序必要个人信息范围规定》下的现有分类。本应用的基本功能为：智能设备管理；必要个人信息为：注册用户移动电话号码、智能设备信息。"
        val part2 = SpannableString(part2Text)
        part2.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            130,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part2)
            .append("\n")


        val part03Text = "请您在使用我们的应用/服务前仔细阅读《服务协议》、《隐私政策》。"
        val part3 = SpannableString(part03Text)
        start = 0
        end = 0
        part3.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each title is located with indexOf, so the span covers its first occurrence. For
        // example, index 0 spans 《服务协议》 from its position through start plus its five characters.
        // A title missing from the paragraph would give -1 and an invalid range.
        linkList.forEachIndexed { index, subStr ->
            start = part03Text.indexOf(subStr)
            end = start + subStr.length
            part3.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The title's position in linkList picks the page: index 0 opens the
                        // service agreement address and index 1 the privacy policy address.
                        when (index) {
                            0 -> openUrl(activity, "https://service.vendor.example/mobile/policy?id=198")
                            1 -> openUrl(activity, "https://service.vendor.example/policy?id=196")
                            2 -> openUrl(activity, "https://service.vendor.example/policy?id=370&f=app&policy=1")
                        }
                    }

                    // Starts from the default link paint, then replaces its color with the brand
                    // color and removes the underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(activity, R.color.brand_color) //设置颜色
                        ds.isUnderlineText = false  //删除下划线
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The two newlines leave a blank line between this paragraph and the next.
        builder.append(part3)
            .append("\n")
            .append("\n")

        val part4text = "若您为未成年人， 我们要求您立即退出本页面并停止本应用的安装或使用。"
        val part4 = SpannableString(part4text)
        part4.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            34,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part4)
            .append("\n")
            .append("\n")

        val part5text =
            "请您知悉：您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。而相应设备权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得您的同意后进行处理。"
        val part5Str = SpannableString(part5text)
        part5Str.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            235,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part5Str)
            .append("\n")

        val part6text =
            "如您拒绝本《隐私政策》，您仍然能够在无注册/登录状态下使用页面浏览、信息查阅等基础功能。您也可以在后续使用服务过程中单独进行授权。"

        val str6Str = SpannableString(part6text)
        str6Str.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            65,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(str6Str)

        tv.text = builder
        // Without this movement method the clickable spans would still be drawn but would ignore
        // taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background that is otherwise painted over a link while
        // it is pressed.
        tv.highlightColor = activity.resources.getColor(android.R.color.transparent)

    }
}
