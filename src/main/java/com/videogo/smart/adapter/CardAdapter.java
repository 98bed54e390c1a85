/*
 * Supplies ShadowTransformer with card views by position, their count and base elevation.
 */
package com.videogo.smart.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 12;

    float MAX_ELEVATION = 4.0f;

    float getBaseElevation();

    int getCount();

    CardView getCardViewAt(int position);
}
