/*
 * Animates a ViewPager of cards during swipes. The card leaving the centre loses elevation while
 * the incoming card gains it, both interpolated by the scroll offset. When scaling is on, the
 * leaving card also shrinks from 1.1x toward 1x and the incoming card grows. The constructor
 * registers the object as a page-change listener, so onPageScrolled does the work, with
 * CardAdapter supplying cards, count and base elevation. enableScaling animates the current card
 * and stores the flag that onPageScrolled reads.
 */
package com.videogo.smart;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.videogo.smart.adapter.CardAdapter;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    public ViewPager viewPager;
    public CardAdapter cardAdapter;

    /**
     * Offset from the previous onPageScrolled call; comparing it with the new offset gives the
     * swipe direction.
     */
    public float lastPositionOffset;
    public boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
    }

    /**
     * Animates only on a change of state; passing the current value again just stores it.
     */
    public void enableScaling(boolean enable) {
        if (scalingEnabled && !enable) {
            // shrink main card
            FrameLayout currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1 );
                currentCard.animate().scaleX(1);
            }
        } else if (!scalingEnabled && enable) {
            // grow main card
            FrameLayout currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }

        scalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realOffset;
        boolean goingLeft = lastPositionOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        int nextPosition1;
        int nextPosition2;
        if (goingLeft) {
            nextPosition2 = position + 1;
            nextPosition1 = position;
            // Going left with positionOffset 0.3 gives realOffset 0.7, so the card at position+1
            // scales to 1.03 and the card at position scales to 1.07.
            realOffset = 1 - positionOffset;
        } else {
            nextPosition2 = position;
            nextPosition1 = position + 1;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition2 > cardAdapter.getCount() - 1||nextPosition1 > cardAdapter.getCount() - 1
         ) {
            return;
        }

        float minElevation = cardAdapter.getBaseElevation();
        // With base elevation 2 and factor 12 the maximum is 24. At realOffset 0.25 the current
        // card gets 22*0.75+2 = 18.5 and the next card gets 7.5.
        float maxElevation = CardAdapter.MAX_ELEVATION_FACTOR * minElevation;

        CardView currentCard = cardAdapter.getCardViewAt(nextPosition2);
        if (currentCard != null) {
            if (scalingEnabled) {
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            currentCard.setCardElevation((maxElevation - minElevation) * (1 - realOffset) + minElevation );
        }

        CardView nextCard = cardAdapter.getCardViewAt(nextPosition1);
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            nextCard.setCardElevation((maxElevation - minElevation) * (realOffset) + minElevation);
        }
        lastPositionOffset = positionOffset;

    }

    @Override
    public void transformPage(View page, float position) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
