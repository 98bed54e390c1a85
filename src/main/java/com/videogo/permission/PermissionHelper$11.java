/*
 * Dialog click handler that re-issues a request through the stored Wrapper, chaining rationale
 * mode, the held permissions and request code, then calling request().
 */
package com.videogo.permission;

import android.content.DialogInterface;

import com.joker.api.wrapper.Wrapper;

public final class PermissionHelper$11 implements DialogInterface.OnClickListener {
    public Wrapper wrapper;
    public String[] permissions;
    public int requestCodes;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.wrapper.requestOnRationale().requestPermissions(this.permissions).requestCodes(this.requestCodes).request();
    }
}
