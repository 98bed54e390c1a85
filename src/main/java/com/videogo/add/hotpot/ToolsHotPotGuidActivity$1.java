/*
 * Dialog button handler that closes ToolsHotPotGuidActivity when no hotspot SSID could be made.
 */
package com.videogo.add.hotpot;

import android.content.DialogInterface;

public class ToolsHotPotGuidActivity$1 implements DialogInterface.OnClickListener{
    public final ToolsHotPotGuidActivity activity;

    public ToolsHotPotGuidActivity$1(ToolsHotPotGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
