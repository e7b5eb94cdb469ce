/*
 * Checks the logged-in home screen under Robolectric against a stub server that is reset before
 * every test. It covers the tab switching, the home tab's balance, banner and shortcut tiles, the
 * job-posting gate, the version check, the message list and the settings page. Tests change server
 * state, such as employer fields, config or messages, before or during a run, click views, then
 * poll with waitFor. Started screens are read from Robolectric's shadow, not launched. The private
 * helpers switch tabs, read the class of the next started screen, and reach the banner's page
 * RecyclerView and dot row.
 */
package com.norsalin.employer;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalin.employer.activity.AboutUsActivity;
import com.norsalin.employer.activity.AccountActivity;
import com.norsalin.employer.activity.ApplicationConfirmActivity;
import com.norsalin.employer.activity.BaseInfomationActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.OpenPositionActivity;
import com.norsalin.employer.activity.PositionInquiryActivity;
import com.norsalin.employer.activity.PunchAttendanceActivity;
import com.norsalin.employer.fragment.HomeFragment;
import com.norsalin.employer.fragment.MessageFragment;
import com.norsalin.employer.fragment.SettingFragment;
import com.norsalin.employer.fragment.XianwoFragment;
import com.norsalin.employer.views.RecyclerBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.HomePaths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs B1-B6: the main screen's tabs, home tab, post-a-job gate, update check, messages and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    @Before
    public void fresh() throws Exception {
        // A fresh seed makes values such as the balance of 5000.00, expected in
        // anUnknownEmployerIsTold, hold for every test.
        server.reset();
    }

    /** Starts the app as a user does: the launcher loads the config, then the employer logs in. */
    private static HomeActivity start() throws Exception {
        // Waiting for the launcher to start its next screen makes sure its config load is finished
        // before the login.
        waitForStart(Robolectric.buildActivity(MainActivity.class).setup().get());
        return loggedInHome();
    }

    private static Fragment tab(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling the main looper commits the fragment swap, so the fragment returned is the new
        // tab's one.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.home_activity_fragment);
    }

    private static String started(HomeActivity home, int tile) throws Exception {
        home.findViewById(tile).performClick();
        // Tests compare this class name with Activity class names.
        return waitForStart(home).getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndTwoBackPressesExit() throws Exception {
        HomeActivity home = start();
        assertTrue(tab(home, R.id.home_activity_messege) instanceof MessageFragment);
        assertTrue(home.findViewById(R.id.home_activity_messege).isSelected());
        assertFalse(home.findViewById(R.id.home_activity_home).isSelected());
        assertTrue(tab(home, R.id.home_activity_xianwo) instanceof XianwoFragment);
        assertTrue(tab(home, R.id.home_activity_detting) instanceof SettingFragment);
        assertTrue(tab(home, R.id.home_activity_home) instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.home_activity_home).isSelected());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same KeyEvent is sent twice. The first press only shows the warning toast, and the
        // second press, right after it, finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsBalanceAndBannerAndTilesOpenTheirScreens() throws Exception {
        // Changing the seeded employer before start means the balance shown must come from the
        // server.
        server.state().find("employer", "employerId", "1").put("balance", "4321.50");
        final HomeActivity home = start();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4321.50".equals(text(home, R.id.balance));
            }
        });
        assertEquals("西湖宾馆", text(home, R.id.tv_title));
        // Passing null as the earlier dot lets any loaded banner count.
        RecyclerView pages = banner(home, null);
        // Page 0 starts nothing, while page 1 opens its link with ACTION_VIEW.
        assertNull(tapPage(home, pages, 0));
        Intent link = tapPage(home, pages, 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());
        // Entering the tab again loads the banner anew: still the server's 2 pages, each opening its own entry.
        View firstDot = dots(home).getChildAt(0);
        tab(home, R.id.home_activity_messege);
        tab(home, R.id.home_activity_home);
        pages = banner(home, firstDot);
        assertNull(tapPage(home, pages, 0));
        assertEquals("https://example.com/", tapPage(home, pages, 1).getDataString());

        assertEquals(ApplicationConfirmActivity.class.getName(), started(home, R.id.home_fragment_main_apply_confirm));
        assertEquals(PunchAttendanceActivity.class.getName(), started(home, R.id.home_fragment_main_clock));
        assertEquals(PositionInquiryActivity.class.getName(), started(home, R.id.home_fragment_main_inquiry));
        assertEquals(BaseInfomationActivity.class.getName(), started(home, R.id.home_fragment_main_info));
        home.findViewById(R.id.home_fragment_account).performClick();
        // The account tile passes the balance and the deposit as extras.
        Intent account = waitForStart(home);
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("4321.50", account.getStringExtra("balance"));
        assertEquals("1000.00", account.getStringExtra("deposit"));
    }

    @Test
    public void postingAJobNeedsAConfirmedEmployer() throws Exception {
        HomeActivity home = start();
        // A confirmed employer goes straight to the post-a-job screen. Once confirmFlag is "00" on
        // the server, the same tile asks first, and only the positive button opens the info
        // screen.
        assertEquals(OpenPositionActivity.class.getName(), started(home, R.id.home_fragment_releas));
        server.state().find("employer", "employerId", "1").put("confirmFlag", "00");
        home.findViewById(R.id.home_fragment_releas).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("前往信息认证页面？", Shadows.shadowOf(dialog).getTitle().toString());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BaseInfomationActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        // Leaving the tab before the answer comes: the answer finds no screen and is dropped.
        home.findViewById(R.id.home_fragment_releas).performClick();
        home.findViewById(R.id.home_activity_messege).performClick();
        Thread.sleep(300);
        // The sleep lets the late answer arrive, and settle runs its callback. The latest dialog
        // still being the earlier one shows that no second dialog opened.
        settle();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeOffersANewerVersionAndFetchesIt() throws Exception {
        // A server version of 1.1, above the app's 1.0, makes start show the update offer.
        server.state().config.put("erAndroidPhoneVersion", "1.1");
        HomeActivity home = start();
        AlertDialog offer = latestDialog();
        assertEquals("软件版本更新", Shadows.shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the offer downloads the file and starts an install Intent with the APK MIME
        // type. Its data path must hold the server's stored update bytes.
        Intent install = waitForStart(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertArrayEquals(server.state().files.get("update/employer.apk"), apk);
    }

    @Test
    public void sameVersionIsAlreadyNewest() throws Exception {
        HomeActivity home = start();
        // The seed's version equals the app's, so no dialog opens at start. The settings check
        // then says so in a dialog title.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        settings(home).findViewById(R.id.setting_check_edition).performClick();
        assertEquals("已是最新版本，无需更新",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void messagesPageInNewestFirstAndATapOpensItsScreen() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine messages join the seed, enough to fill a 10-row first page.
            HomePaths.message(server.state(), "1", "01", "应聘消息" + i);
        }
        HomeActivity home = start();
        final ListView list = (ListView) tab(home, R.id.home_activity_messege).getView()
                .findViewById(R.id.fragment_message_listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This loose check is tightened below. After switching away and back, and after a
                // pause for any late answer, the list must hold exactly 10 rows, not a repeated
                // page.
                return list.getAdapter().getCount() >= 10;
            }
        });
        // Opening the tab shows the first page once; coming back to it, or a pull down, starts the list again
        // from the first page.
        tab(home, R.id.home_activity_home);
        tab(home, R.id.home_activity_messege);
        waitFor(counts(list, 10));
        Thread.sleep(300);
        settle();
        assertEquals(10, list.getAdapter().getCount());
        // Newest first: message 9, added last, is row 0.
        assertEquals("应聘消息9", text(row(list, 0), R.id.fragment_message_message));
        assertEquals("应聘消息8", text(row(list, 1), R.id.fragment_message_message));
        // A message added before the pull down must appear at row 0 once the reload answers, while
        // the list stays at 10 rows.
        HomePaths.message(server.state(), "1", "01", "应聘消息10");
        pullDown((ViewGroup) list.getParent());
        // Scrolling before the answer comes finds the list already told that its rows are gone.
        swipe(list, 200, 150, 50, 50);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 10 && "应聘消息10".equals(text(row(list, 0), R.id.fragment_message_message));
            }
        });
        // The pull up appends the next page, 2 more rows, which ends with a message from the seed.
        pullUp(list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 12;
            }
        });
        assertEquals("账户充值5000.00元已到账", text(row(list, 11), R.id.fragment_message_message));

        // Rows open different screens: row 0, created with type "01", opens the application
        // confirm screen, and row 11 opens the account screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(ApplicationConfirmActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        assertEquals(AccountActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void settingsShowVersionAndClearTheCacheAndOpenAbout() throws Exception {
        HomeActivity home = start();
        // A 50 KB file in the cache directory makes the shown cache size non-zero before clearing.
        FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "cached.bin"));
        out.write(new byte[50 * 1024]);
        out.close();
        final View settings = settings(home);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_edition)).getText().toString());
        final TextView cache = (TextView) settings.findViewById(R.id.setting_cache);
        final String before = cache.getText().toString();
        assertNotEquals("0K", before);
        settings.findViewById(R.id.setting_clear_cache).performClick();
        // The cache text only changes some time after the click, so the test polls for a change
        // and then expects "0K".
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(cache.getText().toString());
            }
        });
        assertEquals("0K", cache.getText().toString());
        settings.findViewById(R.id.setting_about_us).performClick();
        AboutUsActivity about = open(waitForStart(home));
        assertEquals("版本 1.0", text(about, R.id.about_us_version));
    }

    @Test
    public void anUnknownEmployerIsTold() throws Exception {
        final HomeActivity home = start();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5000.00".equals(text(home, R.id.balance));
            }
        });
        // With the seeded employer's id changed to 99, the session's id 1 matches no employer.
        // Going to another tab and back reloads the home tab, which fails with a toast. The post
        // tile then reports the missing user and starts no screen.
        server.state().find("employer", "employerId", "1").put("employerId", "99");
        tab(home, R.id.home_activity_detting);
        tab(home, R.id.home_activity_home);
        waitForToast("加载数据失败");
        home.findViewById(R.id.home_fragment_releas).performClick();
        waitForToast("用户不存在");
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    private static AlertDialog latestDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ViewGroup dots(HomeActivity home) {
        // The banner's child 0 is the page RecyclerView and child 1 is the row of dots, as read
        // here and in banner.
        return (ViewGroup) ((RecyclerBanner) home.findViewById(R.id.home_activity_pagerview)).getChildAt(1);
    }

    /**
     * Waits for the home tab's banner to load (each load sets new dots, so the first is no longer
     * {@code before}) and checks it holds the server's 2 pages and 2 dots.
     */
    private static RecyclerView banner(HomeActivity home, final View before) throws Exception {
        final ViewGroup dots = dots(home);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This is an identity compare: a reload puts new dot views in, so the first child
                // is no longer before.
                return dots.getChildCount() > 0 && dots.getChildAt(0) != before;
            }
        });
        RecyclerView pages = (RecyclerView) ((RecyclerBanner) home.findViewById(R.id.home_activity_pagerview))
                .getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(2, dots.getChildCount());
        return pages;
    }

    private static Intent tapPage(HomeActivity home, RecyclerView pages, int position) {
        // Scrolling and then laying out at a fixed 320x160 makes the RecyclerView bind a holder
        // for that position. findViewHolderForAdapterPosition finds none without a layout.
        pages.scrollToPosition(position);
        layout(pages);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 160);
    }
}
