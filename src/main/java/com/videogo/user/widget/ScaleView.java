/*
 * A line view that plays one of two loaded animations on an inflated child view. The two-argument
 * constructor inflates scale_line, colors the line with line_color and loads both animations.
 * scaleLeftToRight and scaleRightToLeft each start their matching animation and switch the line to
 * black_2c.
 */
package com.videogo.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.user.R;

public class ScaleView extends FrameLayout {

    public Animation rightToLeftAnim;
    public Animation leftToRightAnim;

    public View scaleView;

    public ScaleView(@NonNull Context context) {
        // Inflates nothing, so scaleView stays null. The scale methods need an instance made with
        // the attribute constructor, as happens when the view is built from XML.
        super(context);
    }

    public ScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scale_line,this);
        scaleView = findViewById(R.id.scale_view);
        scaleView.setBackgroundColor(getResources().getColor(R.color.line_color));
        leftToRightAnim = AnimationUtils.loadAnimation(context,R.anim.scale_left_to_right);
        // Fill-after keeps the child in its end state once each animation finishes, instead of
        // returning to its start.
        leftToRightAnim.setFillAfter(true);
        rightToLeftAnim = AnimationUtils.loadAnimation(context,R.anim.scale_right_to_left);
        rightToLeftAnim.setFillAfter(true);
    }

    public void scaleLeftToRight() {
        scaleView.startAnimation(leftToRightAnim);
        // The color changes at once while the animation plays. Neither method restores line_color.
        scaleView.setBackgroundColor(getResources().getColor(R.color.black_2c));
    }

    public void scaleRightToLeft() {
        scaleView.startAnimation(rightToLeftAnim);
        scaleView.setBackgroundColor(getResources().getColor(R.color.black_2c));
    }
}
