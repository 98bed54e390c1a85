/*
 * Handles the tip dialog button that leads to the ad-close settings. It records an event, opens
 * that page, and then dismisses the tip dialog.
 */
package com.videogo.main;

import android.content.DialogInterface;

import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikStat;

public class MainTabActivity$13 implements DialogInterface.OnClickListener {
    /**
     * Must point at the activity before the button is pressed, because it is passed straight to
     * both static helpers.
     */
    public MainTabActivity activityReference;
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        HikStat.onEvent(16457);
        RNBusinessNavigator.startAdCloseSettingPage(activityReference);
        MainTabActivity.dismissTipDialog(activityReference);
    }
}
