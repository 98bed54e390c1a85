/*
 * Drives the customer-service chat module through its static entry points: init, setting the
 * user's info (which logs in to IM), the session listener, attachment parsing, message filters and
 * logout. The first test follows a logged-in user through avatar clicks and link messages; the
 * second shows that an empty token stops the login. The state checked lives in shared singletons
 * and stored preferences, so each step depends on those before it.
 */
package com.oblatix.exclusiveservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.netease.nim.uikit.common.SPUtils;
import com.netease.nim.uikit.exclusive.imattach.AdAttachment;
import com.netease.nim.uikit.exclusive.web.ImWebAct;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.attachment.MsgAttachmentFactory;
import com.netease.nimlib.protocol.SessionManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveServiceTest {

    @Test
    public void userLogsInToTheServiceChatAndItsEventsAndLinksWork() {
        Application app = RuntimeEnvironment.getApplication();
        ExclusiveService.init(app, false);
        // After account and token come the home page, two image URLs, a name, an id and a flag;
        // only account, token and home page are checked here.
        ExclusiveService.setYXUserInfo("cs_user1", "token-1", "https://service.example/home",
                "https://service.example/cs.png", "https://service.example/me.png", "Ann", "uuid-1", true);

        // IM login: the account is online and the login day is kept for the next start
        assertTrue(SessionManager.getInstance().isLoggedIn());
        assertEquals("cs_user1", NimUIKitImpl.getAccount());
        // The login time is stored under a key made of a prefix and the account, so "cs_user2"
        // below has its own entry.
        assertTrue(SPUtils.getLong("sp_im_login_time" + "cs_user1") > 0);

        // session event: the service's avatar opens its home page
        BaseMessage incoming = new BaseMessage();
        incoming.setFromAccount("service_agent");
        // Clicking the avatar on a message from another account starts the web page screen with
        // the service's home page as its URL extra.
        NimUIKitImpl.getSessionListener().onAvatarClicked(app, incoming);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImWebAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://service.example/home", opened.getStringExtra(ImWebAct.EXTRA_URL));

        // the host app may open pages itself
        List<String> openedByApp = new ArrayList<>();
        // With a callback set, the same click hands the home page URL to the callback.
        ExclusiveService.setAbilityCallback(openedByApp::add);
        NimUIKitImpl.getSessionListener().onAvatarClicked(app, incoming);
        assertEquals("[https://service.example/home]", openedByApp.toString());

        // link messages: custom attachments are parsed, forwarding is blocked
        AdAttachment ad = (AdAttachment) new MsgAttachmentFactory().createAttachment(MsgTypeEnum.custom.getValue(),
                "{\"type\":9,\"data\":{\"id\":\"a1\",\"title\":\"Cloud storage\",\"content\":\"1 month free\",\"picUrl\":\"\"}}");
        assertEquals("Cloud storage", ad.getTitle());
        assertTrue(NimUIKitImpl.getMsgForwardFilter().shouldIgnore(incoming));
        assertFalse(NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(incoming));

        ExclusiveService.logout();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // Logout leaves the stored account as the empty string.
        assertEquals("", SPUtils.getString("sp_im_user_acc"));
    }

    @Test
    public void loginWithoutATokenIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ExclusiveService.init(app, true);
        ExclusiveService.setYXUserInfo("cs_user2", "", "", "", "", "", "", true);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // getLong gives 0 because no login time was stored for this account.
        assertEquals(0, SPUtils.getLong("sp_im_login_time" + "cs_user2"));
    }
}
