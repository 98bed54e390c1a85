package com.videogo.add.util;

import android.content.Context;
import android.content.Intent;

import com.videogo.add.DeviceConfigPrama;
import com.videogo.util.ActivityUtil;

import org.parceler.Parcels;

public class ActivityUtils extends ActivityUtil {

	/**
	 * Opens the target Activity with the device config parameters
	 * @param context
	 * @param toActivityClass
	 * @param deviceConfigPrama
	 */
	public static void gotoTagetActivity(Context context,  Class toActivityClass,DeviceConfigPrama deviceConfigPrama) {

		Intent intent = new Intent(context, toActivityClass);
		// The config is wrapped with Parceler, so the target must unwrap it from this same extra
		// key.
		intent.putExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfigPrama));
		context.startActivity(intent);
	}

}
