package com.videogo.terminalmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.videogo.data.UserVariable;
import com.videogo.data.user.UserRepository;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.Terminal;
import com.videogo.user.AccountTestBase;
import com.videogo.user.login.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Signing in on one terminal too many: the terminals the sign-in reported are listed in edit mode,
 * and deleting is allowed only once enough are checked for this phone to fit in the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTerminalCheckModeTest extends AccountTestBase {

    @Test
    public void deletingWaitsUntilThisPhoneFitsInTheLimit() {
        LoginResp.TerminalData data = new LoginResp.TerminalData();
        // With 3 terminals listed plus this phone, a limit of 2 means two must be checked.
        data.limits = 2;
        data.terminals = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Terminal terminal = new Terminal();
            terminal.id = String.valueOf(i);
            terminal.name = "Phone " + i;
            data.terminals.add(terminal);
        }
        // Set before the activity is built, because the activity takes its list from here.
        UserVariable.TERMINAL_DATA.set(data);

        Intent intent = new Intent(app, UserTerminalActivity.class).putExtra("USER_TERMINAL_ACTION", 1);
        UserTerminalActivity terminals = Robolectric.buildActivity(UserTerminalActivity.class, intent).setup().get();
        // With action 1 the delete bar is shown at once, but disabled until enough terminals are
        // checked.
        assertEquals(View.VISIBLE, terminals.deleteTextView.getVisibility());
        assertFalse(terminals.deleteTextView.isEnabled());

        // 3 listed + this phone - limit 2: two must go
        terminals.terminalAdapter.getView(0, null, terminals.terminalList).performClick();
        assertFalse(terminals.deleteTextView.isEnabled());
        terminals.terminalAdapter.getView(2, null, terminals.terminalList).performClick();
        assertTrue(terminals.deleteTextView.isEnabled());
        // The checked ids are joined with commas in list order, here the first and third
        // terminals.
        assertEquals("1,3", terminals.terminalAdapter.getCheckedSigns());
    }

    @Test
    public void onABoundPhoneTheCheckedTerminalsGoAndTheLoginComesBack() throws Exception {
        // A fresh phone account is signed in with the helper that UserTerminalJobTest shares.
        UserTerminalJobTest.signIn(newPhone());
        UserRepository.bindTerminal("PHONE-A", "Phone A", "").remote();
        UserRepository.bindTerminal("PHONE-B", "Phone B", "").remote();
        // this phone is a bound terminal, so terminals are deleted without an SMS check
        UserRepository.updateTerminalStatus("PHONE-A", 1).remote();
        // Reads back the status just set, so this phone's bound state is known locally.
        UserRepository.obtainTerminalStatus().remote();
        LoginResp.TerminalData data = new LoginResp.TerminalData();
        // With a limit of 1 and two terminals listed, (2 + 1) - 1 = 2 must be checked, so both
        // rows are clicked below.
        data.limits = 1;
        // The terminals come from the server, so the ids sent for deletion are real ones.
        data.terminals = new ArrayList<>(UserRepository.getTerminals(Integer.MAX_VALUE, 0).remote());
        UserVariable.TERMINAL_DATA.set(data);

        Intent intent = new Intent(app, UserTerminalActivity.class).putExtra("USER_TERMINAL_ACTION", 1);
        final UserTerminalActivity terminals = Robolectric.buildActivity(UserTerminalActivity.class, intent).setup().get();
        terminals.terminalAdapter.getView(0, null, terminals.terminalList).performClick();
        terminals.terminalAdapter.getView(1, null, terminals.terminalList).performClick();
        terminals.deleteTextView.performClick();
        // The activity deletes them and finishes; the login screen it starts is then built, and
        // the server is left with no terminals.
        await(terminals::isFinishing);
        started(UserLoginActivity.class);
        assertEquals(0, UserRepository.getTerminals(Integer.MAX_VALUE, 0).remote().size());
    }
}
