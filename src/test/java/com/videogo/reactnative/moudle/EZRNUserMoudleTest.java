/*
 * getUserInfo answers a JSON string with the stored user and the session ID held by LocalInfo. The
 * answer arrives through the main looper, so the test idles it. The size check proves the callback
 * ran exactly once.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNUserMoudleTest {

    @Test
    public void pageGetsTheStoredUserWithTheCurrentSession() throws Exception {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing leaves rn-user as the only stored user.
        RealmSession.clearAll();
        UserInfo user = new UserInfo();
        user.setUserName("rn-user");
        UserRepository.saveUserInfo(user).local();
        // The session is set on LocalInfo after the user is saved and never on UserInfo, so
        // "session-42" can only reach the JSON from LocalInfo at call time.
        LocalInfo.getInstance().setSessionID("session-42");
        List<Object> answers = new ArrayList<>();

        EZRNUserMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .getUserInfo(args -> answers.add(args[0]));
        // The callback is posted to the main looper and runs only when it is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        JSONObject json = new JSONObject((String) answers.get(0));
        assertEquals("rn-user", json.getString("userName"));
        assertTrue(json.toString(), json.toString().contains("session-42"));
    }
}
