/*
 * Exercises the account screens reached from the "Me" tab. Each test builds the main screen,
 * selects the tab, and calls the tab page's native module to start a screen, then taps through the
 * screens that follow. Most tests first sign in a fresh account through PersonalInfoTest.signedIn.
 * They then check each result twice: on the screen, through toasts and views, and on the server,
 * through UserRepository or a new login. The helpers personalInfo and phoneChanged are shared;
 * personalInfo sets the phone field, which later steps read.
 */
package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.personalinfo.mine.PersonalInfoActivity;
import com.videogo.personalinfo.mine.PersonalModifyActivity;
import com.videogo.personalinfo.mine.PswSecurityOneActivity;
import com.videogo.personalinfo.mine.PswSecurityThreeActivity;
import com.videogo.personalinfo.mine.PswSecurityTwoActivity;
import com.videogo.personalinfo.personinfo.RePhoneNumOneStepActivity;
import com.videogo.personalinfo.personinfo.RePhoneNumTwoStepActivity;
import com.videogo.personalmanage.personalabout.GuideActivity;
import com.videogo.personalmanage.personalabout.PersonalAboutActivity;
import com.videogo.personalmanage.personalabout.play.PlaySettingDeviceActivity;
import com.videogo.personalmanage.personalabout.play.PlaySettingModeActivity;
import com.videogo.terminalmanage.AccountSecurityActivity;
import com.videogo.user.wish.WishListActivity;
import com.videogo.emailbind.EmailBindSmsVerifyActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens reached from the main screen's "Me" tab: its page (a React Native page) asks
 * the native side to open them, as its script does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MeTabJobsTest extends AccountTestBase {

    /** The "Me" tab opened on the main screen; returns the native module its page calls. */
    static EZRNBusinessMoudle meTab() throws ReflectiveOperationException {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Runs the main looper's pending tasks so the main screen has finished setting up before
        // its tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        reopenClicks();
        main.findViewById(R.id.tab_more_layout).performClick();
        // The tab's page is started only when the looper runs after the click. Without this idle,
        // the lookup below finds no activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab pages are held in the LocalActivityManager under their MainMenu names. The "Me"
        // tab is the one kept under MORE.
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        assertTrue("the Me tab shows " + page, page instanceof EZReactBizActivity);
        // The module is obtained for a React context built on the tab's page. Tests then call its
        // show… methods directly, in place of the page's script.
        return EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page));
    }

    /** The phone of the account signed in. */
    String phone;

    /** Signs in and opens the personal info screen from the "Me" tab. */
    PersonalInfoActivity personalInfo(String password) throws Exception {
        // This registers a new phone, signs it in and stores the session in LocalInfo, so the
        // screens below act for that account. It also sets the field read by
        // thePasswordIsChangedInThreeSteps and phoneChanged.
        phone = PersonalInfoTest.signedIn(password);
        UserRepository.getUserInfo().remote();
        meTab().showAccountSettingViewController();
        PersonalInfoActivity info = started(PersonalInfoActivity.class);
        reopenClicks();
        return info;
    }

    /**
     * Taps the first child of the title bar's right-hand group, which the edit screens in these
     * tests use to confirm. If that group is empty, getChildAt returns null and performClick
     * throws a NullPointerException.
     */
    static void confirm(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
    }

    @Test
    public void theNicknameAndEmailAreEditedFromPersonalInfo() throws Exception {
        PersonalInfoActivity info = personalInfo("Secret123");

        info.findViewById(R.id.nick_layout).performClick();
        PersonalModifyActivity nick = started(PersonalModifyActivity.class);
        nick.editText.setText("Garden cam");
        confirm(nick);
        // The save waits on the server, so the screen finishes only after the reply. The success
        // toast is checked only after that.
        await(nick::isFinishing);
        assertEquals(app.getString(R.string.account_modify_update_success), ShadowToast.getTextOfLatestToast());

        reopenClicks();
        info.findViewById(R.id.email_layout).performClick();
        PersonalModifyActivity email = started(PersonalModifyActivity.class);
        // An invalid address is refused with a toast, and the screen stays open for a second
        // attempt.
        email.editText.setText("not an address");
        confirm(email);
        await(() -> ShadowToast.getTextOfLatestToast().equals(app.getString(R.string.email_info_is_invalidate)));
        assertFalse(email.isFinishing());
        email.editText.setText("me@example.com");
        // The same confirm button is clicked a second time, so reopenClicks comes first.
        reopenClicks();
        confirm(email);
        await(email::isFinishing);

        // Both values are read back from the server, which shows the edits were stored and not
        // only displayed.
        assertEquals("Garden cam", UserRepository.getUserInfo().remote().getHomeTitle());
        assertEquals("me@example.com", UserRepository.getUserInfo().remote().getEmail());
        // onResume is called by hand, so the label is checked as it would be when the screen comes
        // back to the front.
        info.onResume();
        assertEquals("Garden cam", info.nickText.getText().toString());
    }

    @Test
    public void thePasswordIsChangedInThreeSteps() throws Exception {
        PersonalInfoActivity info = personalInfo("Secret123");

        info.findViewById(R.id.modify_pwd_layout).performClick();
        PswSecurityOneActivity one = started(PswSecurityOneActivity.class);
        one.mPswEdit.setText("Secret123");
        confirm(one);
        PswSecurityTwoActivity two = started(PswSecurityTwoActivity.class);
        two.passwordEdit.setText("Better456");
        confirm(two);
        PswSecurityThreeActivity three = started(PswSecurityThreeActivity.class);
        // The repeat differs from step two ("Better457" against "Better456"). The toast is
        // asserted right after the click with no wait, so this mismatch is caught on the device,
        // before any request.
        three.passwordEdit.setText("Better457");
        confirm(three);
        assertEquals(app.getString(R.string.password_no_equals), ShadowToast.getTextOfLatestToast());
        three.passwordEdit.setText("Better456");
        confirm(three);
        await(three::isFinishing);
        assertEquals(app.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());

        // The test passes only if this login with the new hashed password goes through.
        // ForgotPasswordJobTest wraps the same call in assertRefused for a password that must
        // fail.
        UserOperationRepository.login(phone, MD5Util.md5Crypto("Better456"), "", "").get();
    }

    @Test
    public void thePhoneIsMovedToANewNumberWithTheCodeSentToTheOldOne() throws Exception {
        String newPhone = phoneChanged();
        assertEquals(newPhone, UserRepository.getUserInfo().remote().getPhone());
    }

    @Test
    public void afterThePhoneIsChangedTheEmailBindingCodeGoesToTheNewOne() throws Exception {
        String newPhone = phoneChanged();
        meTab().showSafeSettingViewController();
        started(AccountSecurityActivity.class).findViewById(R.id.email_bind_layout).performClick();
        EmailBindSmsVerifyActivity code = started(EmailBindSmsVerifyActivity.class);
        // The screen shows the number masked: its first three characters, four stars, then
        // everything from index 7. For example, 13800001234 shows as 138****1234.
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), code.verifyFragment.accountTextView.getText().toString());
        // getAccount returning the new phone shows that the binding code is sent to the moved
        // number and not to the old one.
        assertEquals(newPhone, code.getAccount());
    }

    /** Moves the signed-in account to a new phone through the personal info screens; returns the new phone. */
    String phoneChanged() throws Exception {
        PersonalInfoActivity info = personalInfo("Secret123");
        assertEquals(phone, info.phoneText.getText().toString());

        info.findViewById(R.id.phone_layout).performClick();
        // The click opens a confirmation dialog on the main looper. The idle makes it the latest
        // dialog before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((com.videogo.widget.oblatix.dialog.EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        RePhoneNumOneStepActivity one = started(RePhoneNumOneStepActivity.class);
        // The purpose string is the same one PersonalInfoTest passes to sendCode and checkCode for
        // a phone move.
        String code = StandIn.codeFor(phone, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
        one.verifyCodeFragment.verifyCodeEt.setText(code);
        one.verifyCodeFragment.nextBtn.performClick();

        RePhoneNumTwoStepActivity two = started(RePhoneNumTwoStepActivity.class);
        String newPhone = newPhone();
        two.mAccountEt.setText(newPhone);
        reopenClicks();
        two.mNextBtn.performClick();
        // The second step finishes only once the move is accepted. Callers then read the phone
        // from the server, so waiting here keeps that read from coming too early.
        await(two::isFinishing);
        return newPhone;
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheGuide() throws Exception {
        meTab().showAboutViewController();
        PersonalAboutActivity about = started(PersonalAboutActivity.class);
        // The label is the version name prefixed with "V", for example "V1.2.3" for version name
        // "1.2.3".
        assertEquals("V" + LocalInfo.getInstance().getVersionName(), about.versionText.getText().toString());

        about.findViewById(R.id.welcome_layout).performClick();
        GuideActivity guide = started(GuideActivity.class);
        // The default value false makes this fail if the guide was started without the "about"
        // extra.
        assertTrue(guide.getIntent().getBooleanExtra("about", false));
    }

    /** Play settings are a debug row of the About page: shown when Config.LOGGING is on (the app's start turns it off). */
    @Test
    public void playModesAreSetForADeviceFromAbout() throws Exception {
        PersonalInfoTest.signedIn("Secret123");
        // The serial is "PS" followed by the new phone from index 5 on. For an 11-digit number
        // that is its last six digits.
        String serial = "PS" + newPhone().substring(5);
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        EZRNBusinessMoudle me = meTab();
        // The flag is set only after meTab(), because the app's start turns it off. The finally
        // block turns it off again even if opening the page fails, so later tests see it off.
        com.videogo.constant.Config.LOGGING = true;
        try {
            me.showAboutViewController();
            started(PersonalAboutActivity.class).findViewById(R.id.play_setting_layout).performClick();
        } finally {
            com.videogo.constant.Config.LOGGING = false;
        }
        PlaySettingDeviceActivity devices = started(PlaySettingDeviceActivity.class);
        int row = 0;
        // Scans for the row holding the added device. If the serial is not in deviceInfoList, get
        // throws IndexOutOfBoundsException and the test fails.
        while (!serial.equals(devices.deviceInfoList.get(row).getDeviceSerial())) {
            row++;
        }
        ListView list = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        // The row's view is built from the adapter and clicked directly, not through the
        // ListView's item click.
        list.getAdapter().getView(row, null, list).performClick();
        PlaySettingModeActivity modes = started(PlaySettingModeActivity.class);
        modes.modeView3.performClick();
        modes.onBackPressed();
        // After the third mode is picked and the screen is left, the map kept by serial holds 0x04
        // for this device.
        assertEquals(Integer.valueOf(0x04), GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get().get(serial));
    }

    @Test
    public void aWishIsWrittenAndListed() throws Exception {
        PersonalInfoTest.signedIn("Secret123");
        meTab().showWishListViewController();
        WishListActivity wishes = started(WishListActivity.class);
        await(() -> !wishes.isFinishing());
        reopenClicks();
        wishes.findViewById(R.id.write_wish).performClick();
        wishes.saveWishDialog.setInputText("A night view for the garden camera");
        wishes.saveWishDialog.confirmButton.performClick();
        // The account is new, so the saved wish is the only entry once the list reloads.
        await(() -> wishes.adapter.getCount() == 1);
        assertEquals("A night view for the garden camera", wishes.adapter.getData().get(0).getContent());
        assertFalse(wishes.saveWishDialog.isShowing());
    }

    @Test
    public void accountSecurityProtectsThisPhoneAndLeadsToTheEmail() throws Exception {
        phone = PersonalInfoTest.signedIn("Secret123");
        // the launcher reads the account's terminal status once signed in (an earlier test's account may have left its own)
        UserRepository.obtainTerminalStatus().remote();
        meTab().showSafeSettingViewController();
        AccountSecurityActivity security = started(AccountSecurityActivity.class);
        // The terminal status was read on the line above, so this account starts with the switch
        // off.
        assertFalse(security.mTrusteeshipItem.isChecked());

        security.mTrusteeshipItem.performClick();
        await(() -> app.getString(R.string.account_modify_update_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Both the toast and the server's status of 1 confirm the switch was stored.
        assertEquals(1, UserRepository.obtainTerminalStatus().remote().getTerminalBinded());

        // the e-mail is bound after a code sent to the signed-in account: once sent, its page opens
        security.findViewById(R.id.email_bind_layout).performClick();
        started(EmailBindSmsVerifyActivity.class);
    }
}
