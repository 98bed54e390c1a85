/*
 * Handles avatar taps in a chat session. Tapping the avatar on an incoming message opens the home
 * page URL held in ExclusiveInfoCache, while long presses and read-receipt taps do nothing.
 */
package com.oblatix.exclusiveservice.nim;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.exclusive.ExclusiveInfoCache;
import com.netease.nim.uikit.exclusive.web.ImWebAct;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class SessionEventListenerImpl implements SessionEventListener {

    public SessionEventListenerImpl() {
    }

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        // Only incoming messages react, so tapping the user's own avatar does nothing.
        if(message.getDirect().equals(MsgDirectionEnum.In)){
            // A registered ability callback takes precedence and opens the page itself. Without
            // one, ImWebAct is started from the given context.
            if (NimUIKitImpl.getAbilityCallback()!=null) {
                NimUIKitImpl.getAbilityCallback().openWeb(ExclusiveInfoCache.getHomePageUrl());
            }else {
                ImWebAct.start(context,ExclusiveInfoCache.getHomePageUrl());
            }

        }

    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
        // nothing
    }

    @Override
    public void onAckMsgClicked(Context context, IMMessage message) {
    }
}
