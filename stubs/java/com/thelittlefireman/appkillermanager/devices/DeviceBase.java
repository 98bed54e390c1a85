// Stand-in for AppKillerManager (per-maker shortcuts to the system screens that keep an app alive
// in the background; the library is not available here): one kind of phone.
package com.thelittlefireman.appkillermanager.devices;

import android.content.Context;
import android.content.Intent;

public interface DeviceBase {
    /** Whether this phone is of this kind (its maker). */
    boolean isThatRom();

    boolean isNotificationEnabled(Context context);

    /** Whether the app is already let off battery optimisation, so nothing need be asked. */
    boolean isActionDozeModeNotNecessary(Context context);

    Intent getActionAutoStart(Context context);

    Intent getActionNotification(Context context);

    Intent getActionPowerSaving(Context context);
}
