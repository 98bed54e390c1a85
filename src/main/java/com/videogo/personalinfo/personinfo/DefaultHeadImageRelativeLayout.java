package com.videogo.personalinfo.personinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A row of the default avatars a user may pick instead of a photo; a tap on one tells the listener
 * its index in the images given.
 */
public class DefaultHeadImageRelativeLayout extends RelativeLayout {

    public interface OnImageChooseListener {
        void chooseImage(int index);
    }

    public LinearLayout imageContainer;

    public DefaultHeadImageRelativeLayout(Context context, int[] imageResIds, final OnImageChooseListener listener) {
        super(context);
        imageContainer = new LinearLayout(context);
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageResIds.length; i++) {
            final int index = i;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageResIds[i]);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.chooseImage(index);
                    }
                }
            });
            imageContainer.addView(imageView, new LinearLayout.LayoutParams(size, size));
        }
        addView(imageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The view that shows the default avatars, for a menu to hold. */
    public View getDefaultHeaderImageContainerView() {
        return this;
    }
}
