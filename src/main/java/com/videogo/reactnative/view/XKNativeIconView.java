/*
 * Builds, in code, a vertical column centred across that holds an image above a single-line text,
 * for an ad's icon and title; both views are public so the owner can fill them.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The small icon ad of an RN page: the ad's icon above its title. */
public class XKNativeIconView extends LinearLayout {

    public final ImageView iv_icon;
    public final TextView tv_title;

    public XKNativeIconView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iv_icon = new ImageView(context);
        iv_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero height with weight 1 gives the icon all the height the title leaves.
        addView(iv_icon, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tv_title = new TextView(context);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setSingleLine(true);
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
