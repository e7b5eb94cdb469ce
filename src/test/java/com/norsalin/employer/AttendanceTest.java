/*
 * Drives the attendance screens reached from Home's clock tile. Jobs and employments are seeded
 * straight into the server's tables by job(), and the employee side is played through stub() calls
 * to the server's Stub_ paths for QR clock-ins and offline scans. Each test reaches its screen
 * through the launcher, login and Home, then taps rows, dialogs and pickers. It waits with
 * Callables that the base class's waitFor polls while idling the main looper. Outcomes are checked
 * on screen and in server state, read through staff() and offline(). Some tests point
 * HttpURLUtils.BaseUrl at a dead or missing address to show that a failed pull ends, and restore
 * it in a finally block.
 */
package com.norsalin.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norsalin.employer.activity.ClockAndPunchActivity;
import com.norsalin.employer.activity.ClockInActivity;
import com.norsalin.employer.activity.EmployeeInfomationActivity;
import com.norsalin.employer.activity.LoginActivity;
import com.norsalin.employer.activity.ModifyAttendanceActivity;
import com.norsalin.employer.activity.PositionClockInActivity;
import com.norsalin.employer.activity.PunchAttendanceActivity;
import com.norsalin.employer.activity.UnderLineInputActivity;
import com.norsalin.employer.customeView.InputUnderlineDialog;
import com.norsalin.employer.fragment.ModifyAttendanceFragment;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.views.ScrollPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs E1-E5: the attendance hub, the clock lists, modify attendance, offline entry and settlement, clockable jobs. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppTestBase {
    /**
     * The date in the same yyyy-MM-dd form the screens use, so expected times can be built as
     * TODAY plus a clock time.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void fresh() throws Exception {
        // Every test seeds its own jobs through job(), so the server's tables are reset first and
        // ids and row counts start from the seed.
        server.reset();
    }

    @Test
    public void hubOpensItsFourParts() throws Exception {
        PunchAttendanceActivity hub = hub();
        tap(hub.findViewById(R.id.clock_in));
        Intent clockIn = waitForStart(hub);
        assertEquals(ClockAndPunchActivity.class.getName(), clockIn.getComponent().getClassName());
        // The clock-in and punch-out tiles both start an activity told apart only by the
        // activity_type extra, 0 for clock-in and 1 for punch-out.
        assertEquals(0, clockIn.getIntExtra("activity_type", -1));
        tap(hub.findViewById(R.id.punch_out));
        assertEquals(1, waitForStart(hub).getIntExtra("activity_type", -1));
        tap(hub.findViewById(R.id.modify_attendance));
        assertEquals(ModifyAttendanceActivity.class.getName(), waitForStart(hub).getComponent().getClassName());
        tap(hub.findViewById(R.id.input_underline));
        // The offline-entry tile opens a dialog instead of starting an activity, so the test
        // checks the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputUnderlineDialog);
    }

    @Test
    public void clockListsShowTheStaffAndTheQr() throws Exception {
        job("101", "102");
        // Employees 101 and 102 clock in by QR (type=01), and only 102 clocks out (type=02). The
        // clock-in list should hold 2 rows and the punch-out list 1.
        stub("Stub_ScanClock", "code", "employerId=1&type=01", "employeeId", "101");
        stub("Stub_ScanClock", "code", "employerId=1&type=01", "employeeId", "102");
        stub("Stub_ScanClock", "code", "employerId=1&type=02", "employeeId", "102");
        PunchAttendanceActivity hub = hub();
        int[] tiles = {R.id.clock_in, R.id.punch_out};
        Activity list = null;
        ListView lv = null;
        // t = 0 walks the clock-in list and t = 1 the punch-out list. lv and list keep the
        // punch-out screen for the pulls after the loop.
        for (int t = 0; t < 2; t++) {
            tap(hub.findViewById(tiles[t]));
            list = open(waitForStart(hub));
            assertEquals(t == 0 ? "上班打卡" : "下班打卡", text(list, R.id.tv_title));
            lv = (ListView) list.findViewById(R.id.lv_clock_and_punch);
            // Waits for 2 rows when t = 0 and 1 row when t = 1, matching the three scans above.
            waitFor(count(lv, 2 - t));
            // Position 1 - t is the second row of the clock-in list and the only row of the
            // punch-out list. Both are employee 102, the one with both times set.
            View row = lv.getAdapter().getView(1 - t, null, lv);
            JSONObject e = staff("102");
            assertEquals("张丽", text(row, R.id.tv_employee));
            assertEquals("上班打卡：" + e.getString("workStartTime"), text(row, R.id.tv_clock_in_time));
            assertEquals("下班打卡：" + e.getString("workEndTime"), text(row, R.id.tv_punch_out_time));
            // Glide loads the QR image from the server, which stores a file whose name ends in
            // type-01 or type-02, that is t + 1.
            waitFor(loaded((ImageView) list.findViewById(R.id.iv_qrcode)));
            assertTrue(server.state().files.containsKey("qrcode/employerId-1-type-0" + (t + 1) + ".png"));
        }
        // A pull that fails (no server there, then an HTTP error status) is told and ends, so the next pull loads.
        ViewGroup frame = (ViewGroup) list.findViewById(R.id.ptr_clock_and_punch);
        String base = HttpURLUtils.BaseUrl;
        try {
            // Port 1 on localhost refuses the connection. The second address is a missing path on
            // the running server, so it answers 404. Both must end with a toast.
            for (String url : new String[]{"http://127.0.0.1:1/", base + "gone/"}) {
                HttpURLUtils.BaseUrl = url;
                // Clearing toasts makes each wait pass only on the toast from this pull.
                ShadowToast.reset();
                pullDown(frame);
                waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return ShadowToast.getTextOfLatestToast() != null;
                    }
                });
            }
        } finally {
            HttpURLUtils.BaseUrl = base;
        }
        // The last toast is from the 404 attempt and shows the Retrofit exception's text.
        assertEquals("retrofit2.HttpException: HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        // Employee 101 now clocks out, so the punch-out list can only reach 2 rows if the pull
        // after the failures still loads.
        stub("Stub_ScanClock", "code", "employerId=1&type=02", "employeeId", "101");
        pullDown(frame);
        waitFor(count(lv, 2));
    }

    @Test
    public void modifyAttendanceClocksBreachesRatesAndChangesTimes() throws Exception {
        // The job has three employees, and tabOf opens the morning or afternoon tab that lists it.
        // Rows 0, 1 and 2 are 101, 102 and 103.
        ModifyAttendanceFragment tab = tabOf(job("101", "102", "103"));
        waitFor(count(tab, 3));
        click(tab, 0, R.id.btn_clock_in);
        // The test waits for the server field first, then for the row text, since the row is
        // redrawn only after the answer.
        waitFor(field("101", "workStartTime"));
        waitFor(shows(tab, 0, R.id.tv_clock_in, "上班打卡：" + staff("101").getString("workStartTime")));
        click(tab, 0, R.id.btn_punch_out);
        waitFor(field("101", "workEndTime"));
        waitFor(shows(tab, 0, R.id.tv_punch_out, "下班打卡：" + staff("101").getString("workEndTime")));
        // 102 has clocked in by the QR meanwhile: the server's refusal is told and the row stays as it was.
        stub("Stub_ScanClock", "code", "employerId=1&type=01", "employeeId", "102");
        click(tab, 1, R.id.btn_clock_in);
        waitForToast("已上班打卡");
        // Confirming breach of contract drops 102 from the list, which goes from 3 rows to 2, and
        // sets its status to "08".
        click(tab, 1, R.id.btn_breach_of_contract);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes));
        waitFor(count(tab, 2));
        assertEquals("08", staff("102").getString("status"));
        // The one-button clock-in applies to those without a start time, which leaves only 103,
        // now at row 1. A second press finds no one left and gives its toast.
        tap(tab.getView().findViewById(R.id.one_button_to_work));
        waitFor(field("103", "workStartTime"));
        waitFor(shows(tab, 1, R.id.tv_clock_in, "上班打卡：" + staff("103").getString("workStartTime")));
        tap(tab.getView().findViewById(R.id.one_button_knock_off));
        waitFor(field("103", "workEndTime"));
        tap(tab.getView().findViewById(R.id.one_button_to_work));
        waitForToast("没有待到岗的雇员");
        // Tapping four places below the first score stores appraiseScore "1". rate(tab, 1, -1)
        // taps nothing and confirms the first option.
        rate(tab, 0, 4);
        waitFor(shows(tab, 0, R.id.tv_score, "评分：极差"));
        assertEquals("1", staff("101").getString("appraiseScore"));
        rate(tab, 1, -1);
        waitFor(shows(tab, 1, R.id.tv_score, "评分：优秀"));
        click(tab, 0, R.id.btn_modify);
        Dialog times = ShadowDialog.getLatestDialog();
        // Start-hour position 8 and end-hour position 16 give a row start of TODAY 08:30:00 and a
        // server workTotalTime of "8". The second dialog confirms the change.
        pick(times, R.id.start_hour, 8);
        pick(times, R.id.clock_start_end_h, 16);
        tap(times.findViewById(R.id.make_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes));
        waitFor(shows(tab, 0, R.id.tv_clock_in, "上班打卡：" + TODAY + " 08:30:00"));
        assertEquals("8", staff("101").getString("workTotalTime"));
        // Batch mode is offered for the list of the selected tab.
        TabLayout tabs = (TabLayout) tab.getActivity().findViewById(R.id.tablayout_modify_attendance);
        // Period "01" is the first tab. Selecting this fragment's own tab makes the batch menu
        // item act on its list.
        tabs.getTabAt(tab.period.equals("01") ? 0 : 1).select();
        Shadows.shadowOf(tab.getActivity()).clickMenuItem(R.id.item_batch_operation);
        // A box ticked by hand stays ticked when its row is drawn again.
        View ticked = row(tab, 0);
        tap(ticked.findViewById(R.id.check_box));
        // Rebinding position 0 into the view that was just ticked checks that the adapter keeps
        // the hand-set tick.
        list(tab).getAdapter().getView(0, ticked, list(tab));
        assertTrue(((CheckBox) ticked.findViewById(R.id.check_box)).isChecked());
        tap(tab.getView().findViewById(R.id.check_all));
        tap(tab.getView().findViewById(R.id.modify_all));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.make_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes));
        // Batch modify confirms the dialog's preset times, which depend on the time of day: a
        // 10:30:00 start in the morning and 16:30:00 otherwise. The test expects a workTotalTime
        // of "5" for 103.
        String start = TODAY + (TimeUtils.isAm() ? " 10:30:00" : " 16:30:00");
        waitFor(shows(tab, 1, R.id.tv_clock_in, "上班打卡：" + start));
        assertEquals(start, staff("101").getString("workStartTime"));
        assertEquals("5", staff("103").getString("workTotalTime"));
        // A pull answered with an HTTP error status ends as a failure does, so the next pull loads.
        String base = HttpURLUtils.BaseUrl;
        try {
            HttpURLUtils.BaseUrl = base + "gone/";
            pullDown((ViewGroup) tab.getView().findViewById(R.id.ptr));
            // Nothing on screen marks the end of this failed pull, so the test sleeps and then
            // settles before restoring BaseUrl.
            Thread.sleep(300);
            settle();
        } finally {
            HttpURLUtils.BaseUrl = base;
        }
        // A checked row's view, recycled for a row without times, leaves that row checked.
        job("102");
        pullDown((ViewGroup) tab.getView().findViewById(R.id.ptr));
        waitFor(count(tab, 3));
        tap(tab.getView().findViewById(R.id.check_all));
        // The view of row 0 is rebound to row 2, which has no times. The data of row 0 must stay
        // checked.
        list(tab).getAdapter().getView(2, row(tab, 0), list(tab));
        assertTrue(tab.mData.get(0).isCheckBoxChecked());
        // Leaving the screen before its lists come (the server is held till then): the late answers find no
        // views, and nothing breaks.
        synchronized (server.state()) {
            Robolectric.buildActivity(ModifyAttendanceActivity.class).setup().pause().stop().destroy();
        }
        // The activity was destroyed while the lock was held, so the sleep and settle let the late
        // answers arrive and run on the main looper.
        Thread.sleep(500);
        settle();
    }

    @Test
    public void offlineEntryShowsTheQrSettlesAndChangesTimes() throws Exception {
        PunchAttendanceActivity hub = hub();
        tap(hub.findViewById(R.id.input_underline));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_step));
        Dialog times = ShadowDialog.getLatestDialog();
        // Position 0 on both year pickers gives a start outside the allowed range. A toast refuses
        // it and no activity starts. Position 1 is accepted.
        pick(times, R.id.start_year, 0);
        pick(times, R.id.end_year, 0);
        tap(times.findViewById(R.id.make_sure));
        assertEquals("上班时间不在可选时间范围之内", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(hub).getNextStartedActivity());
        pick(times, R.id.start_year, 1);
        pick(times, R.id.end_year, 1);
        tap(times.findViewById(R.id.make_sure));
        UnderLineInputActivity entry = open(waitForStart(hub));
        assertEquals(TODAY, text(entry, R.id.time_ymd));
        // The entry screen shows a price of 10 per hour, and that figure gives the totals checked
        // below.
        assertEquals("单价：  10元/小时", text(entry, R.id.u_price));
        // The QR the screen shows is read from its bitmap with ZXing, and three employees scan it
        // through Stub_ScanOffline.
        String qr = decode(((BitmapDrawable) ((ImageView) entry.findViewById(R.id.img_show)).getDrawable()).getBitmap());
        for (String employee : new String[]{"101", "102", "103"}) {
            stub("Stub_ScanOffline", "qr", qr, "employeeId", employee);
        }
        // A pull that the server refuses is told and ends, so the next pull loads.
        JSONObject employer = server.state().find("employer", "employerId", "1");
        // With the employer removed, the server refuses the pull. The same object is then added
        // back so the next pull succeeds.
        server.state().table("employer").remove(employer);
        pullDown((ViewGroup) entry.findViewById(R.id.ptr));
        waitForToast("加载数据失败");
        server.state().table("employer").add(employer);
        pullDown((ViewGroup) entry.findViewById(R.id.ptr));
        final RecyclerView list = (RecyclerView) entry.findViewById(R.id.rv_employee);
        waitFor(count(list, 3));
        View row = row(list, 0);
        assertEquals("李明 男  13900000101", text(row, R.id.employer_info));
        // Settling row 0 (offline id 1) removes it, sets its settleFlag to "01" and brings the
        // balance to 4950.00.
        tap(row.findViewById(R.id.sure));
        assertEquals("单人结算确认", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_step));
        waitFor(count(list, 2));
        assertEquals("01", offline("1", "settleFlag"));
        assertEquals("4950.00", server.state().find("employer", "employerId", "1").getString("balance"));
        tap(row(list, 0).findViewById(R.id.modify));
        times = ShadowDialog.getLatestDialog();
        // End-hour position 17 gives row 0, now offline id 2, an end of 17:30:00, both on screen
        // and on the server.
        pick(times, R.id.clock_start_end_h, 17);
        tap(times.findViewById(R.id.make_sure));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("下班：" + TODAY + " 17:30:00").equals(text(row(list, 0), R.id.end_work));
            }
        });
        assertEquals(TODAY + " 17:30:00", offline("2", "jobEndTime"));
        // Offline id 3's start is kept so the batch change can be shown to leave it alone.
        String start = offline("3", "jobStartTime");
        tap(entry.findViewById(R.id.modify_all));
        // A holder bound to row 0 is ticked and then rebound to row 1, the way a recycled view
        // would be. Only row 0, id 2, may count as checked.
        RecyclerView.ViewHolder recycled = holder(list, 0);
        tap(recycled.itemView.findViewById(R.id.checkbox));
        list.getAdapter().bindViewHolder(recycled, 1);
        tap(entry.findViewById(R.id.bottom).findViewById(R.id.modify));
        pick(times, R.id.start_hour, 8);
        ShadowToast.reset();
        tap(times.findViewById(R.id.make_sure));
        waitForToast("修改考勤成功");
        assertEquals(TODAY + " 08:30:00", offline("2", "jobStartTime"));
        // From 08:30 to 17:30 is 9 hours; at 10 per hour that makes 90.00.
        assertEquals("90.00", offline("2", "totalPrice"));
        assertEquals(start, offline("3", "jobStartTime"));
        tap(entry.findViewById(R.id.make_sure));
        assertEquals("一键结算确认", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_step));
        waitFor(count(list, 0));
        // Settling all takes 4950.00 down to 4810.00, a fall of 140.00: 90.00 for id 2 and 50.00
        // for id 3. The cash table then holds one row for each of the three settlements.
        assertEquals("4810.00", server.state().find("employer", "employerId", "1").getString("balance"));
        assertEquals(3, server.state().table("cash").size());
        tap(entry.findViewById(R.id.make_sure));
        // With the list empty, the settle-all button only shows a toast.
        assertEquals("没有可操作数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockableJobsOpenAClockListAndAProfile() throws Exception {
        Activity home = home();
        String jobId = job("101");
        // One job with employee 101 plus ten empty ones makes eleven, one more than the first page
        // of 10 rows.
        for (int i = 0; i < 10; i++) {
            job();
        }
        stub("Stub_ScanClock", "code", "jobId=" + jobId + "&type=01", "employeeId", "101");
        ClockInActivity jobs = open(new Intent(home, ClockInActivity.class));
        ListView list = (ListView) jobs.findViewById(R.id.clock_in_2_listview);
        waitFor(count(list, 10));
        // pullDownLeavesNoOldRow holds the server so the list is seen empty during the reload,
        // before it fills again to 10.
        pullDownLeavesNoOldRow(list);
        waitFor(count(list, 10));
        pullUp(list);
        waitFor(count(list, 11));
        // A second pull-up finds nothing more. The sleep gives a wrong extra load time to show
        // before the count is checked again.
        pullUp(list);
        Thread.sleep(300);
        waitFor(count(list, 11));
        View row = list.getAdapter().getView(0, null, list);
        // The first row shows 1/1 after 101's single clock-in on that job.
        assertEquals("1/1", text(row, R.id.item_go_to_work_workingNum));
        tap(row.findViewById(R.id.item_go_to_work_clock_in));
        Intent next = waitForStart(jobs);
        assertEquals(PositionClockInActivity.class.getName(), next.getComponent().getClassName());
        PositionClockInActivity clock = open(next);
        assertEquals("服务员 - 上班打卡", text(clock, R.id.clock_in_title));
        ListView staff = (ListView) clock.findViewById(R.id.clock_in_listview);
        waitFor(count(staff, 1));
        assertEquals("李明", text(staff.getAdapter().getView(0, null, staff), R.id.item_clock_in_user_name));
        waitFor(loaded((ImageView) clock.findViewById(R.id.clock_in_qr_code)));
        // Clicking the staff row opens the profile screen, which carries the employee id as the
        // employeeId extra.
        staff.performItemClick(staff.getAdapter().getView(0, null, staff), 0, 0);
        Intent profile = waitForStart(clock);
        assertEquals(EmployeeInfomationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("employeeId"));
    }

    /** Home, reached from the launcher (which sets where images come from) and the login screen. */
    private static Activity home() throws Exception {
        // Starting from the launcher sets where images come from, which the QR checks rely on.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        return open(logIn((LoginActivity) open(waitForStart(launcher)), PHONE, PASSWORD));
    }

    /** The hub, reached from Home's attendance tile. */
    private static PunchAttendanceActivity hub() throws Exception {
        Activity home = home();
        tap(home.findViewById(R.id.home_fragment_main_clock));
        return open(waitForStart(home));
    }

    /** An ongoing job of the seeded employer that started an hour ago, with these employees employed; its id. */
    private static String job(String... employees) {
        State s = server.state();
        // nextId gives the next free jobId, and all employments of the job point at it.
        String id = s.nextId("job", "jobId");
        Calendar c = Calendar.getInstance();
        // The job starts an hour ago and ends five hours from now (-1 + 6), so it is ongoing when
        // the test runs.
        c.add(Calendar.HOUR_OF_DAY, -1);
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        c.add(Calendar.HOUR_OF_DAY, 6);
        s.table("job").add(row("jobId", id, "employerId", "1", "jobName", "服务员", "arriveTime", start,
                "jobTimeStart", start, "jobTimeEnd", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()),
                "applyFinishFlag", "01", "cancelFlag", "00"));
        for (String e : employees) {
            // Each employment starts confirmed, with empty status, times and score. The tests wait
            // for these fields to stop being empty.
            s.table("jobEmployee").add(row("jobEmployeeId", s.nextId("jobEmployee", "jobEmployeeId"), "jobId", id,
                    "employerId", "1", "employeeId", e, "applyTime", start, "confirmFlag", "01", "status", "",
                    "goOutTime", "", "workStartTime", "", "workEndTime", "", "workTotalTime", "",
                    "timeConfirmFlag", "00", "appraiseScore", ""));
        }
        return id;
    }

    /** The modify-attendance tab (morning or afternoon) that lists the job, opened from the hub. */
    private static ModifyAttendanceFragment tabOf(String jobId) throws Exception {
        // Characters 11 to 13 of "yyyy-MM-dd HH:mm:ss" are the hour. Both sides have two digits,
        // so the string comparison works: an hour of "09" gives period "01" and "14" gives "02".
        String hour = server.state().find("job", "jobId", jobId).getString("jobTimeStart").substring(11, 13);
        String period = hour.compareTo("12") < 0 ? "01" : "02";
        PunchAttendanceActivity hub = hub();
        tap(hub.findViewById(R.id.modify_attendance));
        ModifyAttendanceActivity screen = open(waitForStart(hub));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The tabs are matched by their period field, not by position, so tab order does not
            // matter here.
            if (f instanceof ModifyAttendanceFragment && ((ModifyAttendanceFragment) f).period.equals(period)) {
                return (ModifyAttendanceFragment) f;
            }
        }
        // Reached when no fragment with that period is found.
        throw new AssertionError("no tab");
    }

    private static ListView list(ModifyAttendanceFragment tab) {
        return (ListView) tab.getView().findViewById(R.id.lv_modify_attendance);
    }

    private static View row(ModifyAttendanceFragment tab, int position) {
        // Each call builds a fresh row from the adapter instead of reading a laid-out child, so it
        // works on a list that was never laid out.
        return list(tab).getAdapter().getView(position, null, list(tab));
    }

    private static void click(ModifyAttendanceFragment tab, int position, int button) {
        tap(row(tab, position).findViewById(button));
    }

    /** Rates the row, tapping the score `down` places below the first (none when -1), and confirms. */
    private static void rate(ModifyAttendanceFragment tab, int position, int down) {
        click(tab, position, R.id.btn_evaluate);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View picker = popup.findViewById(R.id.item_custom_pickerview_pop_view);
        if (down > 0) {
            // Each place is taken as 36dp below the picker's middle. For example, down = 4 at
            // density 1.0 gives a y of half the height plus 144 pixels.
            float y = picker.getHeight() / 2f + down * 36 * picker.getResources().getDisplayMetrics().density;
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, t, action, 10, y, 0);
                picker.dispatchTouchEvent(e);
                e.recycle();
            }
        }
        // The confirm button is pressed even when down is -1 or 0, which rates with the option
        // that is already selected.
        tap(popup.findViewById(R.id.item_custom_pickerview_pop_button));
    }

    /** The employee's latest employment (those of the seed come first). */
    private static JSONObject staff(String employeeId) {
        JSONObject found = null;
        for (JSONObject e : server.state().table("jobEmployee")) {
            // The loop keeps overwriting found, so it returns the last matching employment, or
            // null if there is none.
            found = e.getString("employeeId").equals(employeeId) ? e : found;
        }
        return found;
    }

    private static Callable<Boolean> field(final String employeeId, final String key) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes once the server has written a non-empty value for that key in the
                // employee's latest employment.
                return !staff(employeeId).getString(key).isEmpty();
            }
        };
    }

    private static Callable<Boolean> shows(final ModifyAttendanceFragment tab, final int position, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row count is checked first so row() is never asked for a position the
                // adapter does not have yet.
                return list(tab).getCount() > position && text.equals(text(row(tab, position), id));
            }
        };
    }

    /** Whether the list (a ListView, a RecyclerView or a modify-attendance tab) holds n rows. */
    private static Callable<Boolean> count(final Object list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A tab is turned into its ListView on every call, since the tab's view may change
                // while waiting.
                Object l = list instanceof Fragment ? list((ModifyAttendanceFragment) list) : list;
                // A ListView with no adapter yet counts as -1, so the wait goes on even when n is
                // 0.
                return (l instanceof RecyclerView ? ((RecyclerView) l).getAdapter().getItemCount()
                        : ((ListView) l).getAdapter() == null ? -1 : ((ListView) l).getAdapter().getCount()) == n;
            }
        };
    }

    /** Whether Glide has put the served image into the view (a placeholder is a plain BitmapDrawable). */
    private static Callable<Boolean> loaded(final ImageView view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable d = view.getDrawable();
                // A non-null drawable that is not a plain BitmapDrawable is taken to mean Glide
                // has replaced the placeholder.
                return d != null && !(d instanceof BitmapDrawable);
            }
        };
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the QR code in the bitmap, as an employee's phone reads it. */
    private static String decode(Bitmap b) throws Exception {
        // getPixels copies the ARGB values row by row, using the width as the stride, into the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /**
     * Sets the wheel directly, with no scroll gesture, so the dialog reads that position on
     * confirm.
     */
    private static void pick(Dialog dialog, int picker, int position) {
        ((ScrollPickerView) dialog.findViewById(picker)).setSelectedPosition(position);
    }

    private static String offline(String id, String key) {
        // Looks up the offline-entry record by its id and returns one field as a string.
        return server.state().find("offline", "id", id).getString(key);
    }

    private static JSONObject row(String... keysAndValues) {
        // The ordered fastjson object keeps the keys in the order given, so seeded rows keep the
        // field order they were written in.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments come as key/value pairs; an odd count would read past the end of the
            // array.
            o.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
