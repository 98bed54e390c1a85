/*
 * Adds a fixed left gap before every item except the one at layout position 0, so items are spaced
 * apart with no gap before the first. For example, a spacing of 16 across four items gives three
 * gaps of 16. The base call zeroes outRect, so only left is ever changed.
 */
package com.videogo.message.messagehead;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeadIconDecoration extends RecyclerView.ItemDecoration {

    public int itemSpacing = 0;

    public HeadIconDecoration(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildLayoutPosition(view) != 0 ){
            outRect.left = itemSpacing;
        }
    }
}
