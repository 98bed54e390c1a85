/*
 * A pass-through activity opened from an NIM status-bar notification. It reads the messages the
 * notification carried, opens a P2P chat for the first one, and finishes immediately in every
 * case.
 */
package com.oblatix.exclusiveservice.retail.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class IMNotificationJumpAct extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra holds the notified messages as a serialized ArrayList, and only the first
        // message decides where to go.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if(messages != null && !messages.isEmpty()){
                // Only P2P sessions open a chat. Any other session type falls through to finish.
                switch (messages.get(0).getSessionType()){
                    case P2P:
                        NimUIKit.startP2PSession(this,messages.get(0).getSessionId());
                        break;

                }
            }
        }
        // Runs on every path, so the activity closes whether or not a chat was opened.
        finish();
    }
}
