/*
 * Provides a compound row view with a left icon, a text label and a check image. It inflates its
 * layout into itself and fills those three children from XML attributes. Setters can later change
 * the images or the text by resource ID. Overrides pass the enabled state to all three children
 * and the selected state only to the check image, so their state-based drawables follow the row.
 */
package com.videogo.playback.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

import butterknife.ButterKnife

import com.videogo.playback.R

class VideoScreenItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // which lets the later findViewById calls find them.
        ButterKnife.bind(this, inflater.inflate(R.layout.playback_videos_screen_item_layout, this))
        // If an attribute is missing, getDrawable or getString returns null, which clears that
        // image or text.
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.VideoScreenItemView, 0, 0)
        val checkButton = findViewById<ImageView>(R.id.check_button)
        checkButton.setImageDrawable(typedArray.getDrawable(R.styleable.VideoScreenItemView_check_button))
        val screenType = findViewById<ImageView>(R.id.screen_type)
        screenType.setImageDrawable(typedArray.getDrawable(R.styleable.VideoScreenItemView_drawable_left))
        val screenText = findViewById<TextView>(R.id.screen_text)
        screenText.text = typedArray.getString(R.styleable.VideoScreenItemView_screen_text)
        // Must come after all reads, because the TypedArray must not be used once it is recycled.
        typedArray.recycle()
    }

    @SuppressLint("ResourceType")
    fun setCheckButton(@IntegerRes checkButton: Int) {
        val imageView = findViewById<ImageView>(R.id.check_button)
        imageView.setImageResource(checkButton)
    }

    @SuppressLint("ResourceType")
    fun setDrawableLeft(@IntegerRes drawableLeft: Int) {
        val imageView = findViewById<ImageView>(R.id.screen_type)
        imageView.setImageResource(drawableLeft)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Each child follows the enabled state so its enabled and disabled appearance matches the
        // row.
        findViewById<TextView>(R.id.screen_text).isEnabled = enabled
        findViewById<ImageView>(R.id.screen_type).isEnabled = enabled
        findViewById<ImageView>(R.id.check_button).isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The icon and text keep their own selected state; only the check image changes.
        findViewById<ImageView>(R.id.check_button).isSelected = selected
    }

    fun setScreenText(@StringRes screenText: Int) {
        val textView = findViewById<TextView>(R.id.screen_text)
        // getText keeps any styling in the string resource, which getString would drop.
        textView.text = context.getText(screenText)
    }
}
