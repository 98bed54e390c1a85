package com.videogo.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.parceler.Parcels;

/** The add screens' screen helpers: the app's ActivityUtil plus opening a config step with the device's parameters. */
public class ActivityUtil extends com.videogo.util.ActivityUtil {

    /** Opens toActivityClass with the parameters wrapped under "com.videogo.EXTRA_DEVICECONFIGPRAMA". */
    public static void gotoTagetActivity(Context context, Class toActivityClass, DeviceConfigPrama deviceConfigPrama) {
        Intent intent = new Intent(context, toActivityClass);
        intent.putExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfigPrama));
        context.startActivity(intent);
    }

    /** Opens toActivityClass with the given extras. */
    public static void gotoTagetActivity(Context context, Class toActivityClass, Bundle extras) {
        Intent intent = new Intent(context, toActivityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
