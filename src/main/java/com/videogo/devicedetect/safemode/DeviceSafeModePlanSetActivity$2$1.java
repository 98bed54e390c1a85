/*
 * Saves the plan through the base task and, on success, hands the saved plan back to the screen
 * that opened this activity. It is created by the save button's handler.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DeviceSafeModePlanSetActivity$2$1 extends SetSafeModePlanTask {
    public final  DeviceSafeModePlanSetActivity$2 saveListener;
    public DeviceSafeModePlanSetActivity$2$1(final DeviceSafeModePlanSetActivity$2 saveListener,final Context context,final String deviceSerial,final int mode){
        super(context,deviceSerial,mode);
        this.saveListener=saveListener;
    }
    /**
     * The base class runs first, so the wait dialog is closed and the success or error toast shown
     * before the activity finishes.
     */
    @Override
    public void onPostExecute(final Boolean b) {
        super.onPostExecute(b);
        if (b) {
            final Intent intent=new Intent();
            intent.putExtra("com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN",  DeviceSafeModePlanSetActivity.getPlan(this.saveListener.activity));
            // Action 2 means an existing plan was edited, so its position is returned as well; a
            // new plan (action 1) carries no index.
            if (DeviceSafeModePlanSetActivity.getPlanAction(this.saveListener.activity)==2) {
                intent.putExtra("com.videogo.EXTRA_INDEX",DeviceSafeModePlanSetActivity.getIndex(this.saveListener.activity));
            }
            this.saveListener.activity.setResult(Activity.RESULT_OK,intent);
            this.saveListener.activity.finish();
        }
    }
}
