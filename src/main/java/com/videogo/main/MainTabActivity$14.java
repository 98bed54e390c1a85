/*
 * Handles the tip dialog's other button. It dismisses the tip dialog first and only then records
 * its event.
 */
package com.videogo.main;

import android.content.DialogInterface;

import com.videogo.stat.HikStat;

public class MainTabActivity$14 implements DialogInterface.OnClickListener {
    public MainTabActivity activityReference;
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        MainTabActivity.dismissTipDialog(activityReference);
        HikStat.onEvent(16458);
    }
}
