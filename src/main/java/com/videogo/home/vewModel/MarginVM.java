package com.videogo.home.vewModel;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

/** A blank row of the given height (px) in a home-page list. */
public class MarginVM extends HomePageViewModel {
    public final int height;

    public MarginVM(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
