/*
 * Checks that a phone that is not a bound terminal needs an SMS code before terminals are deleted,
 * driving the real screens under Robolectric. Two terminals are bound to a fresh account. The user
 * picks one in edit mode, confirms, and is sent to PersonalTerminalActivity. Entering the code
 * StandIn issued deletes the terminal on the server. Handing RESULT_OK back to the list screen
 * then shrinks the list to the remaining terminal.
 */
package com.videogo.terminalmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.videogo.data.user.UserRepository;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone that is not a bound terminal, deleting terminals asks for a code sent to the account's
 * phone first (PersonalTerminalActivity); once it is given, the terminals go and the list follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTerminalVerifyDeleteTest extends AccountTestBase {

    @Test
    public void anUnboundPhoneDeletesOnceTheCodeIsGiven() throws Exception {
        // A phone number unused by other tests, so the server starts this account with no
        // terminals.
        String phone = newPhone();
        UserTerminalJobTest.signIn(phone);
        UserRepository.bindTerminal("PHONE-A", "Phone A", "").remote();
        UserRepository.bindTerminal("PHONE-B", "Phone B", "").remote();
        // Sets a status on PHONE-A and reads the statuses back, so the list screen finds them
        // already on the server when it loads.
        UserRepository.updateTerminalStatus("PHONE-A", 0).remote();
        UserRepository.obtainTerminalStatus().remote();

        final UserTerminalActivity terminals = Robolectric.buildActivity(UserTerminalActivity.class,
                new Intent(app, UserTerminalActivity.class)).setup().get();
        // The adapter is created only once the terminal list has loaded, so the test runs the main
        // looper until it exists.
        await(() -> terminals.terminalAdapter != null);
        terminals.editCheckButton.setChecked(true);
        // Selects the row at position 1; the final checks show Phone A survives, so this row is
        // the other terminal.
        terminals.terminalAdapter.getView(1, null, terminals.terminalList).performClick();
        terminals.deleteTextView.performClick();
        EZDialog.getPositiveButton((EZDialog) ShadowDialog.getLatestDialog()).performClick();

        // The list screen starts verification for a result; its intent both opens the verify
        // screen here and identifies the request when the result is handed back.
        Intent verify = shadowOf(terminals).getNextStartedActivityForResult().intent;
        final PersonalTerminalActivity check = Robolectric.buildActivity(PersonalTerminalActivity.class, verify).setup().get();
        check.verifyCodeEditText.setText(StandIn.codeFor(phone, "TERMINAL_DELETE"));
        check.nextButton.performClick();
        // The verify screen finishes only after the server accepts the code, so waiting on it
        // orders the server check after the delete.
        await(check::isFinishing);
        // One terminal is left on the server before the list screen has been told anything.
        assertEquals(1, UserRepository.getTerminals(Integer.MAX_VALUE, 0).remote().size());

        // Only this result makes the list screen refresh; without it the adapter would still show
        // both terminals.
        shadowOf(terminals).receiveResult(verify, Activity.RESULT_OK, new Intent());
        assertEquals(1, terminals.terminalAdapter.getCount());
        assertEquals("Phone A", terminals.terminalAdapter.getItem(0).getName());
    }
}
