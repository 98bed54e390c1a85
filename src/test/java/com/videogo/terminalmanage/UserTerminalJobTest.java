package com.videogo.terminalmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.data.user.UserRepository;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.model.v3.user.Terminal;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The terminals signed in to the account, from the "Me" tab's account security: listed from the
 * server, and those checked in edit mode deleted there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class UserTerminalJobTest extends AccountTestBase {

    @Test
    public void terminalsAreListedAndACheckedOneDeleted() throws Exception {
        signIn(newPhone());
        // Two terminals are bound for the new account, so the list below has exactly two rows.
        UserRepository.bindTerminal("PHONE-A", "Phone A", "").remote();
        UserRepository.bindTerminal("PHONE-B", "Phone B", "").remote();
        // this phone is a bound terminal, so terminals are deleted without an SMS check
        UserRepository.updateTerminalStatus("PHONE-A", 1).remote();
        // Reads the status back, so the app knows this phone is bound before the screens open.
        UserRepository.obtainTerminalStatus().remote();

        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        reopenClicks();
        main.findViewById(R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Me tab's page is the child activity kept under the MORE menu entry's name.
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        assertTrue("the Me tab shows " + page, page instanceof EZReactBizActivity);
        // The module method is called as the page's script would call it to open account security.
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page)).showSafeSettingViewController();
        AccountSecurityActivity security = started(AccountSecurityActivity.class);

        reopenClicks();
        security.findViewById(R.id.log_layout).performClick();
        final UserTerminalActivity terminals = started(UserTerminalActivity.class);
        // The adapter exists only once the list has loaded from the server.
        await(() -> terminals.terminalAdapter != null);
        assertEquals(2, terminals.terminalList.getAdapter().getCount());
        assertEquals(View.VISIBLE, terminals.editCheckButton.getVisibility());

        // Turning on edit mode shows the delete bar, still disabled while nothing is checked.
        terminals.editCheckButton.setChecked(true);
        assertEquals(View.VISIBLE, terminals.deleteTextView.getVisibility());
        assertFalse(terminals.deleteTextView.isEnabled());
        // Row 1 holds the second terminal; Phone A is the one expected to remain.
        terminals.terminalAdapter.getView(1, null, terminals.terminalList).performClick();
        assertTrue(terminals.deleteTextView.isEnabled());

        terminals.deleteTextView.performClick();
        // Deletion answers from another thread; one row left means it has been applied to the
        // list.
        await(() -> terminals.terminalAdapter.getCount() == 1);
        List<Terminal> left = UserRepository.getTerminals(Integer.MAX_VALUE, 0).remote();
        assertEquals(1, left.size());
        assertEquals("Phone A", left.get(0).getName());
        // With deletion done, the delete bar is hidden again.
        assertEquals(View.GONE, terminals.deleteTextView.getVisibility());
    }

    /** A new account for the phone, registered with the code sent to it and signed in as the login screen keeps it. */
    static void signIn(String phone) throws Exception {
        UserRepository.sendCheckCode(phone, 1, "USER_REGISTRATION", "").remote();
        UserOperationRepository.register(phone, MD5Util.getMD5String("Secret123"), "1", StandIn.codeFor(phone), phone, 0, 0,
                "", null, null, null, null).remote();
        // The login hashes the password with md5Crypto, a different helper from the one used at
        // registration; get() blocks and returns the session id.
        String sessionId = UserOperationRepository.login(phone, MD5Util.md5Crypto("Secret123"), "", "").get();
        // Stored in LocalInfo, so the repository calls that follow run as this account.
        LocalInfo.getInstance().setLoginInfo(sessionId, phone, "Secret123", "");
    }
}
