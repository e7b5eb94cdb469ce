/*
 * Drives the account screens under Robolectric against the shared StubServer. Each test builds an
 * activity, types into its fields and clicks. It then waits on the main looper until the app
 * starts the next activity or shows a toast. Results are checked on screen, through started
 * intents, toasts and field text, and also through SpUtils, SharedPreferences and the server's
 * tables. server.reset() runs before each test, and the tests rely on the seeded employer (PHONE,
 * PASSWORD) being there after it.
 */
package com.norsalin.employer;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norsalin.employer.activity.ChangePasswordActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.LoginActivity;
import com.norsalin.employer.activity.LostPassWordActivity;
import com.norsalin.employer.activity.RegisterActivity;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs A1-A6: start, log in, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    @Before
    public void fresh() throws Exception {
        // Some tests change the seeded password or add an employer, so the server is reset before
        // every test and no test depends on what an earlier one did.
        server.reset();
    }

    @Test
    public void launcherLoadsConfigAndOpensLogin() throws Exception {
        // setup() creates, starts and resumes the launcher. Its config request answers on a later
        // looper turn, so waitForStart idles the looper until the next screen is started.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = waitForStart(launcher);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher keeps the config answer in a static field and points HttpURLUtils.ImageUrl
        // at the server's files address.
        assertNotNull(MainActivity.mConfigBean);
        assertEquals(server.filesUrl(), HttpURLUtils.ImageUrl);
    }

    @Test
    public void loginReachesHomeAndSavesTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_saveAccount)).setChecked(true);
        assertEquals(HomeActivity.class.getName(), logIn(login, PHONE, PASSWORD).getComponent().getClassName());
        // "1" is the id the server gives the seeded employer; login stores it for the later
        // screens.
        assertEquals("1", SpUtils.getString("employerId"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.login_name));
        assertEquals(PASSWORD, text(again, R.id.login_password));
    }

    @Test
    public void loginTellsWhatIsWrong() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits is one short of PHONE's eleven, so the length check fails before any request
        // is sent. The toast can be read at once, with no wait.
        type(login, R.id.login_name, "1380000000");
        login.findViewById(R.id.login_activity_login).performClick();
        assertEquals("手机号长度不正确", ShadowToast.getTextOfLatestToast());
        // The phone is now valid but the password field is still empty, so the second local check
        // gives its own toast.
        type(login, R.id.login_name, PHONE);
        login.findViewById(R.id.login_activity_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // This time the request reaches the server and is refused. logIn returns null because no
        // activity is started and only a toast appears.
        assertNull(logIn(login, PHONE, "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerLandsOnHomeAndTheAccountLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_activity_register).performClick();
        // open() builds RegisterActivity from the intent the register button started, as the
        // system would.
        RegisterActivity register = open(Shadows.shadowOf(login).getNextStartedActivity());
        String phone = "13912345678";
        type(register, R.id.regist_name, phone);
        // No SMS is sent, so requestCode reads the code the server stored for this phone in its
        // verification table.
        final String code = requestCode(register, R.id.regist_activity_getCode, phone);
        register.findViewById(R.id.regist_activity_xieyi).performClick();
        // The agreement link shows a PopupWindow, not an activity, so its content is taken from
        // the application's latest popup.
        View agreement = Shadows.shadowOf(register.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) agreement.findViewById(R.id.pop_layout_user_agreement_)).getText().toString()
                .startsWith("用户协议"));
        type(register, R.id.regist_password, "abcdef");
        type(register, R.id.regist_password_sure, "abcdef");
        type(register, R.id.regist_password_code, code);
        register.findViewById(R.id.regist_activity_regist).performClick();
        // Every field is valid here, but the agreement box is unticked, so registration is refused
        // before the code is checked.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.regist_activity_agree)).setChecked(true);
        // Any six digits other than the real code will do. If the server happened to make
        // "000000", "111111" is used instead, so the wrong-code toast is certain.
        type(register, R.id.regist_password_code, "000000".equals(code) ? "111111" : "000000");
        register.findViewById(R.id.regist_activity_regist).performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.regist_password_code, code);
        register.findViewById(R.id.regist_activity_regist).performClick();
        assertEquals(HomeActivity.class.getName(), waitForStart(register).getComponent().getClassName());
        // The new employer's id is looked up by phone in the server's employer table; the app must
        // have stored that same id.
        String id = server.state().find("employer", "userCode", phone).getString("employerId");
        assertEquals(id, SpUtils.getString("employerId"));
        assertNotNull(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "abcdef"));
    }

    @Test
    public void resetPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_activity_lost_password).performClick();
        LostPassWordActivity lost = open(Shadows.shadowOf(login).getNextStartedActivity());
        type(lost, R.id.lost_pastword_username, PHONE);
        String code = requestCode(lost, R.id.lost_pastword_getcode, PHONE);
        type(lost, R.id.lost_pastword_code, code);
        type(lost, R.id.lost_pastword_newpass, "newpass1");
        type(lost, R.id.lost_pastword_newpass_, "newpass1");
        lost.findViewById(R.id.lost_pastword_sumbmit).performClick();
        // The reset goes through the server, so the test waits for the success toast instead of
        // reading it at once.
        waitForToast("找回密码成功");
        assertNotNull(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "newpass1"));
        // The old password must now be refused with the same toast that a wrong password gives.
        assertNull(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        HomeActivity home = loggedInHome();
        // settings() switches Home to the settings tab and returns that fragment's view, where the
        // change-password entry lives.
        settings(home).findViewById(R.id.setting_change_pw).performClick();
        ChangePasswordActivity change = open(Shadows.shadowOf(home).getNextStartedActivity());
        type(change, R.id.change_password_username, PHONE);
        type(change, R.id.change_password_old_pw, PASSWORD);
        type(change, R.id.change_password_new_pw, "changed1");
        type(change, R.id.change_password_new_pw_confirm, "changed1");
        change.findViewById(R.id.change_password_submit).performClick();
        // The change is confirmed only by the toast. The login at the next line proves the server
        // now holds the new password.
        waitForToast("修改密码成功");
        assertNotNull(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "changed1"));
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        HomeActivity home = loggedInHome();
        settings(home).findViewById(R.id.setting_exit).performClick();
        // Logging out asks first through a dialog; only its yes button starts the login screen.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.my_dialog_yes).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After logout, the stored employerId entry reads back empty, so the next launch does not
        // count as logged in.
        assertEquals("", SharedpreferencesHelp.read(home, "employerId", "employerId").get(0));
    }
}
