package com.videogo.baidumap.clusterutil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.baidumap.R;
import com.videogo.util.Utils;

/**
 * 创建气泡图标的工具类
 *
 */
public class IconGenerator {

    /**
     * Kept so makeIcon() can load its default background from the same resources.
     */
    public final Context context;
    public TextView textView;

    /**
     * Creates a new IconGenerator with the given context.
     */
    public IconGenerator(Context context) {

        this.context = context;
        // One TextView is reused for every icon; each call overwrites its text and background, so
        // icons must be built one after another on one thread.
        textView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        textView.setBackgroundResource(R.drawable.map_vedio_ico );
        textView.setTextColor(Color.WHITE);
        textView.setPadding(Utils.dip2px(context, 16.0F), 0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        float textSize = context.getResources().getDimension(R.dimen.f5);
        // getDimension already returns pixels, so the unit is PX; the default SP unit would scale
        // the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }


    /**
     * Creates a cluster icon for display on the map.
     *
     * @param text     the text to display on the cluster icon
     * @param drawable the background for the cluster icon.
     */
    public Bitmap makeIcon(String text, Drawable drawable) {
        if (textView != null) {
            textView.setText(text);
        }

        return makeIcon(drawable);
    }

    /**
     * Creates a cluster icon for display on the map.
     *
     * @param text     the text to display on the cluster icon
     */
    public Bitmap makeIcon(String text) {
        if (textView != null) {
            textView.setText(text);
        }

        return makeIcon();
    }

    /**
     * Creates a cluster icon for display on the map.
     *
     */
    public Bitmap makeIcon() {
        // Text from the previous call stays in place, since only the background is reset here.
        return makeIcon(context.getResources().getDrawable(R.drawable.map_vedio_ico));
    }

    /**
     * Creates a cluster icon for display on the map.
     *
     * @param drawable the background for the cluster icon.
     */
    public Bitmap makeIcon(Drawable drawable) {

        textView.setBackgroundDrawable(drawable);
        // The view is not attached to a window, so it must be measured and laid out by hand before
        // drawing; UNSPECIFIED lets it take its natural size.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(measureSpec, measureSpec);

        int measuredWidth = textView.getMeasuredWidth();
        int measuredHeight = textView.getMeasuredHeight();
        textView.layout(0, 0, measuredWidth, measuredHeight);
        // createBitmap rejects a zero width or height.
        Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888);


        r.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(r);
        textView.draw(canvas);
        return r;
    }

}
