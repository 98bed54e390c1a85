/*
 * Forwards the home page's second-floor ad callbacks to MainTabActivity's static helpers. Hiding,
 * showing and revealing each use getSecondFloorMaxOffset of the held activity, and loadSecondAd
 * passes the advertisement through as it is.
 */
package com.videogo.main;

import com.videogo.home.view.HomePageActivity;
import com.videogo.model.advertisement.Advertisement;

public class MainTabActivity$5 implements HomePageActivity.OnSecondADListener {
    /**
     * Must point at the activity before any callback arrives, because every method hands it
     * straight to a static helper.
     */
    public MainTabActivity activityReference;
    
    @Override
    public void hideSecondFloor(final float n) {
        final MainTabActivity activityReference = this.activityReference;
        MainTabActivity.hideSecondFloor(activityReference, MainTabActivity.getSecondFloorMaxOffset(activityReference), 100, false);
    }
    
    @Override
    public void loadSecondAd(final Advertisement advertisement) {
        MainTabActivity.loadSecondFloorAd(activityReference, advertisement);
    }
    
    @Override
    public void showSecondFloor(final float n) {
        final MainTabActivity activityReference = this.activityReference;
        MainTabActivity.showSecondFloor(activityReference, MainTabActivity.getSecondFloorMaxOffset(activityReference));
    }
    
    @Override
    public void toSecondFloor(final float n) {
        final MainTabActivity activityReference = this.activityReference;
        MainTabActivity.revealSecondFloor(activityReference, MainTabActivity.getSecondFloorMaxOffset(activityReference));
    }
}
