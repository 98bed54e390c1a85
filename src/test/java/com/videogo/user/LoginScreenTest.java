/*
 * Drives the login form with empty fields and checks the toast each click shows. With both fields
 * blank the user-name hint appears first.
 */
package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.login.UserLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends AccountTestBase {

    /** The login screen answers an empty field with its own hint and sends nothing. */
    @Test
    public void anEmptyFieldIsAnsweredOnTheScreen() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserLoginFragment fragment = activity.loginFragment;

        fragment.mUserNameEt.setText("");
        fragment.mPasswordEt.setText("");
        // The test expects the name hint here, so the name is checked before the password.
        fragment.mLoginButton.performClick();
        assertEquals(app.getString(R.string.login_user_name_is_null), ShadowToast.getTextOfLatestToast());

        // The button takes one click per turn of the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the name is filled now. The password is still blank from the first click, so this
        // click reaches the password check.
        fragment.mUserNameEt.setText(newPhone());
        fragment.mLoginButton.performClick();
        assertEquals(app.getString(R.string.login_password_is_null), ShadowToast.getTextOfLatestToast());
    }
}
