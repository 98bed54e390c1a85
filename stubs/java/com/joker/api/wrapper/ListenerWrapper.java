// Stand-in for the Permissions4M library's ListenerWrapper (not served by the registry): the
// callbacks of a permission request.
package com.joker.api.wrapper;

import android.content.Intent;

public interface ListenerWrapper {

    interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }

    /** Given the settings page to open when the system will not ask the user any more. */
    interface PermissionPageListener {
        void pageIntent(int requestCode, Intent intent);
    }
}
