/*
 * Writes an access record for one sign-in platform through OpenAccessInfoKeeper and reads it back
 * by platform key. The test checks that the user id, token and key survive, that a key never
 * written answers null, and that a record whose expiry time has passed reads as null.
 */
package com.videogo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenAccessInfoKeeperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInIsKeptPerPlatformUntilItExpires() {
        OpenAccessInfo info = new OpenAccessInfo(OAuthType.WECHAT.key);
        info.setUserId("union-1");
        info.setAccessToken("token-1");
        info.setExpireTime(System.currentTimeMillis() + 60_000);
        OpenAccessInfoKeeper.write(context, info);

        OpenAccessInfo read = OpenAccessInfoKeeper.read(context, OAuthType.WECHAT.key);
        assertEquals("union-1", read.getUserId());
        assertEquals("token-1", read.getAccessToken());
        assertEquals(OAuthType.WECHAT.key, read.getAuthType());
        // Nothing was written under this key, so null shows that records are kept apart per
        // platform key.
        assertNull(OpenAccessInfoKeeper.read(context, OAuthType.TAOBAO.key));
    }

    @Test
    public void expiredSignInIsNotAnswered() {
        OpenAccessInfo info = new OpenAccessInfo(OAuthType.ALIPAY.key);
        info.setAccessToken("old");
        // One millisecond before now, so the record has already expired when it is read back.
        info.setExpireTime(System.currentTimeMillis() - 1);
        OpenAccessInfoKeeper.write(context, info);

        assertNull(OpenAccessInfoKeeper.read(context, OAuthType.ALIPAY.key));
    }
}
