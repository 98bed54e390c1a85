/*
 * Starts the upgrade service with a caller-chosen value in the intent flags, and turns numeric
 * upgrade error codes into string resource ids for display; the two static helpers are independent
 * and keep no state.
 */
package com.videogo.devicesetting.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.videogo.devicesetting.R;

public class DeviceUpgradeUtils {


    /**
     * The flag value is merged into the intent's flags with addFlags, so it reaches
     * DeviceUpgradeService alongside any flags the intent already carries.
     */
    public static void sendUpgradeMessage(Context context, int flag) {
        Intent intent = new Intent(context, DeviceUpgradeService.class);
        intent.addFlags(flag);
        // From Android O on, a service started while the app may be in the background must go
        // through startForegroundService, and the service is then expected to call startForeground
        // promptly; older releases use the plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // Maps an upgrade error code to the message resource shown to the user
    public static int getUpgradeErrorResId(int errorCode) {
        // Any code without a case keeps this default, so an unlisted code such as 123 still yields
        // a usable message id.
        int resid = R.string.device_upgrade_fail_desc;
        switch (errorCode) {
            // Zero has its own message, distinct from the default given to unknown codes.
            case 0:
                resid = R.string.device_upgrade_fail;
                break;

            case 400005:
                resid = R.string.device_ftp_io_error;
                break;

            // Stacked case labels share the assignment below them, so 400004 and 201388 both give
            // device_upgrade_file_check_fail; the groups further down work the same way, e.g.
            // 201545 gives device_ftp_server_error.
            case 400004:
            case 201388:
                resid = R.string.device_upgrade_file_check_fail;
                break;

            case 400007:
                resid = R.string.device_create_file_fail;
                break;

            case 201361:
            case 201362:
            case 201363:
            case 201364:
            case 201365:
                resid = R.string.device_server_error;
                break;

            case 400006:
            case 400013:
            case 201539:
            case 201540:
            case 201541:
            case 201542:
            case 201543:
            case 201544:
            case 201545:
            case 201546:
            case 201547:
            case 201548:
            case 201549:
            case 201550:
                resid = R.string.device_ftp_server_error;
                break;

            case 400021:
                resid = R.string.device_login_password_error;
                break;

            case 400020:
                resid = R.string.camera_not_online;
                break;

            case 400023:
                resid = R.string.device_upgrade_load_version_fail;
                break;

            case 400012:
                resid = R.string.device_upgrade_no_network;
                break;

            case 400022:
                resid = R.string.device_network_disconnected;
                break;

            case 201379:
            case 330048:
                resid = R.string.upgrade_write_flash_error;
                break;

            case 400039:
                resid = R.string.login_device_error;
                break;
            case 400010:

                resid = R.string.device_login_network_error;
                break;
            case 400014:

                resid = R.string.device_upgrade_not_wifi_network;
                break;
        }
        return resid;
    }


}
