/*
 * Robolectric tests that drive the employer app's job screens against the fake server kept by
 * AppTestBase, whose state holds the job, cash, message and jobEmployee tables. Each test seeds
 * rows directly, either by cloning seeded rows through addJob and addApplication or by calling
 * stub endpoints. It then works the real activities through their popups and dialogs with the
 * pick, input, time and yes helpers. Because the server answers in the background, the tests pass
 * Callable conditions (shows, rowShows, has and the inherited counts) to waitFor before asserting
 * on screen text or on rows in server.state().
 */
package com.norsalin.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalin.employer.activity.ApplicationConfirmActivity;
import com.norsalin.employer.activity.EmployeeActivity;
import com.norsalin.employer.activity.EmployeeInfomationActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.OnGoingJobActivity;
import com.norsalin.employer.activity.OpenPositionActivity;
import com.norsalin.employer.activity.OpenPositionSettingActivity;
import com.norsalin.employer.activity.PastJobsActivity;
import com.norsalin.employer.activity.PositionDetailActivity;
import com.norsalin.employer.activity.PositionInquiryActivity;
import com.norsalin.employer.activity.ReleasingPositionActivity;
import com.norsalin.employer.views.ScrollPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs D1-D10: post a job, the job lists, the detail, applicants and employees. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTestBase {
    /**
     * Next year's number, so every time picked through time() lies in the future and passes the
     * screen's start-time checks.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * Today's month and day in the default time zone; time() leaves the month and day wheels
     * untouched, so picked dates read YEAR-DAY.
     */
    private static final String DAY = new SimpleDateFormat("MM-dd").format(new Date());

    /**
     * Runs before every test.
     */
    @Before
    public void fresh() throws Exception {
        // Drops rows earlier tests added, so counts such as the single job expected in
        // postingTellsABadSpanAndAMissingField start from the seed.
        server.reset();
    }

    /**
     * Posts a job through every field, checks the running total and the stored row, then ends
     * sign-up from the recruiting list.
     */
    @Test
    public void postedJobLandsInTheRecruitingList() throws Exception {
        OpenPositionActivity post = openPosition();
        waitFor(shows(post, R.id.open_position_work_place, "浙江省杭州市西湖区湖滨路1号"));
        // Picker index 2 selects the job type that the later assertions show as 保洁员 with a 4元/人
        // service charge.
        pick(post, R.id.open_position_position_layout, 2);
        waitFor(shows(post, R.id.open_position_service_chage, "4元/人"));
        pick(post, R.id.open_position_sex_layout, 2);
        input(post, R.id.open_position_person_num_layout, "3");
        pick(post, R.id.open_position_salary_layout, 7);
        input(post, R.id.open_position_contect_layout, "赵六");
        input(post, R.id.open_position_work_place_layout, "杭州市解放路2号");
        type(post, R.id.open_position_explain, "客房保洁");
        // Minute wheel index 2: the screen shows 10:00:00 here, while the stored jobTimeStart
        // below reads 10:30:00.
        time(post, R.id.open_position_work__startlayout, 10, 2);
        assertEquals(YEAR + "-" + DAY + " 10:00:00", text(post, R.id.open_position_arrive_time));
        time(post, R.id.open_position_work__endlayout, 16, 2);
        // The total is people × (workPrice × hours + service charge): 3 × (15 × 6 + 4) = 282 for
        // the 10:30 to 16:30 span.
        assertEquals("282.0", text(post, R.id.open_position_total));
        input(post, R.id.open_position_person_num_layout, "4");
        // After the count changes to 4, the total is 4 × 94 = 376, so the total is recomputed
        // whenever the count changes.
        assertEquals("376.0", text(post, R.id.open_position_total));
        post.findViewById(R.id.open_position_open).performClick();
        // The confirm dialog's sure button sends the job; the balance text then changes once the
        // server answers.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_alert_openposition_sure).performClick();
        waitFor(shows(post, R.id.open_position_balance, "4624.00元"));
        // New jobs get jobId 2, because reset leaves only the seeded job 1.
        JSONObject job = server.state().find("job", "jobId", "2");
        assertEquals("保洁员|02|4|15|赵六|杭州市解放路2号|客房保洁|" + YEAR + "-" + DAY + " 10:30:00|"
                + YEAR + "-" + DAY + " 16:30:00|376.00", join(job, "jobName", "requireSex", "requireCount", "workPrice",
                "contactPeople", "arriveAddress", "description", "jobTimeStart", "jobTimeEnd", "totalAmount"));
        assertEquals(2, server.state().table("cash").size());
        // Dismissing the success popup is what starts ReleasingPositionActivity, which
        // waitForStart then picks up.
        popup().getContentView().findViewById(R.id.btn_alert_openposition_dissmiss).performClick();
        ReleasingPositionActivity list = open(waitForStart(post));
        waitFor(counts((ListView) list.findViewById(R.id.releasing_position_listview), 1));
        View row = row(list, R.id.releasing_position_listview, 0);
        assertEquals("保洁员", text(row, R.id.item_releasing_position_position));
        assertTrue(text(row, R.id.item_releasing_position_work_time).endsWith(YEAR + "-" + DAY + " 10:30"));
        // Reads as applied / confirmed / required, with only requireCount filled in for a new job.
        assertEquals("0 / 0 / 4", text(row, R.id.item_releasing_position_person_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_releasing_position_cancel).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_releasing_position_end_apply).getVisibility());
        // End apply on an open job should flip applyFinishFlag from 00 to 01 on the same row
        // object fetched above.
        row.findViewById(R.id.item_releasing_position_end_apply).performClick();
        waitForToast("结束报名成功");
        assertEquals("01", job.getString("applyFinishFlag"));
    }

    /**
     * Checks the order of the posting checks: missing start time, end under four hours or over
     * twelve hours after the start, empty head count, and end before start.
     */
    @Test
    public void postingTellsABadSpanAndAMissingField() throws Exception {
        OpenPositionActivity post = openPosition();
        post.findViewById(R.id.open_position_open).performClick();
        assertEquals("请选择职位开始时间", ShadowToast.getTextOfLatestToast());
        time(post, R.id.open_position_work__startlayout, 10, 2);
        // Ending at 12:00 after a 10:xx start is under the four-hour minimum, so it is rejected at
        // pick time.
        time(post, R.id.open_position_work__endlayout, 12, 0);
        assertEquals("结束时间距开始时间不能小于4小时", ShadowToast.getTextOfLatestToast());
        time(post, R.id.open_position_work__endlayout, 23, 0);
        assertEquals("结束时间距开始时间不能超过12小时", ShadowToast.getTextOfLatestToast());
        // A rejected end time leaves the end field blank rather than keeping the last value.
        assertEquals("", text(post, R.id.open_position_work_end_time));
        time(post, R.id.open_position_work__endlayout, 15, 0);
        post.findViewById(R.id.open_position_open).performClick();
        assertEquals("人数不能为空", ShadowToast.getTextOfLatestToast());
        // Moving the start to 20:00 after the end was set to 15:00 is not caught at pick time. It
        // is caught only when the job is posted.
        time(post, R.id.open_position_work__startlayout, 20, 0);
        post.findViewById(R.id.open_position_open).performClick();
        assertEquals("结束时间需大于开始时间", ShadowToast.getTextOfLatestToast());
        // No confirm dialog ever opened, and the job table still holds only the seeded job.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, server.state().table("job").size());
    }

    /**
     * The setting screen validates the field named by the openposition extra and sends the value
     * back to OpenPositionActivity in the mtext extra.
     */
    @Test
    public void settingScreenHandsItsFieldBack() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpenPositionSettingActivity.class)
                .putExtra("openposition", "联系电话");
        OpenPositionSettingActivity setting = Robolectric.buildActivity(OpenPositionSettingActivity.class, start)
                .setup().get();
        setting.findViewById(R.id.openposition_setting_complete).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.openposition_setting_title_edtext, "12345");
        setting.findViewById(R.id.openposition_setting_complete).performClick();
        // Five digits fail the phone check; the 11-digit number below passes it.
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.openposition_setting_title_edtext, "13900000009");
        setting.findViewById(R.id.openposition_setting_complete).performClick();
        Intent back = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(OpenPositionActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13900000009", back.getStringExtra("mtext"));
        // Started with only flag 000, the screen falls back to the generic title 设置.
        OpenPositionSettingActivity plain = Robolectric.buildActivity(OpenPositionSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenPositionSettingActivity.class).putExtra("flag", "000")).setup().get();
        assertEquals("设置", text(plain, R.id.openposition_setting_title));
    }

    /**
     * The three inquiry tiles, taken by index, start the releasing, ongoing and past lists, and
     * back from the releasing list returns to the inquiry screen.
     */
    @Test
    public void inquiryOpensTheThreeLists() throws Exception {
        HomeActivity home = loggedInHome();
        home.findViewById(R.id.home_fragment_main_inquiry).performClick();
        PositionInquiryActivity inquiry = open(waitForStart(home));
        int[] tiles = {R.id.position_inquiry_releasing, R.id.position_inquiry_ongoing, R.id.position_inquiry_past};
        Class<?>[] lists = {ReleasingPositionActivity.class, OnGoingJobActivity.class, PastJobsActivity.class};
        for (int i = 0; i < 3; i++) {
            inquiry.findViewById(tiles[i]).performClick();
            assertEquals(lists[i].getName(), waitForStart(inquiry).getComponent().getClassName());
        }
        ReleasingPositionActivity releasing = open(new Intent(inquiry, ReleasingPositionActivity.class));
        releasing.findViewById(R.id.releasing_position_back).performClick();
        assertEquals(PositionInquiryActivity.class.getName(), waitForStart(releasing).getComponent().getClassName());
    }

    @Test
    public void eachListPages() throws Exception {
        // Eleven jobs start 48 hours out with sign-up open (00) and eleven with it closed (01), so
        // each list has more than one page.
        for (int i = 0; i < 11; i++) {
            addJob(later(48), later(53), "00");
            addJob(later(48), later(53), "01");
        }
        for (int i = 0; i < 10; i++) {
            // Fixed past dates feed the past-jobs list.
            addJob("2024-06-01 10:00:00", "2024-06-01 15:00:00", "01");
        }
        loggedInHome();
        Activity[] lists = {open(new Intent(RuntimeEnvironment.getApplication(), ReleasingPositionActivity.class)),
                open(new Intent(RuntimeEnvironment.getApplication(), OnGoingJobActivity.class)),
                open(new Intent(RuntimeEnvironment.getApplication(), PastJobsActivity.class))};
        int[] ids = {R.id.releasing_position_listview, R.id.ongoing_job_listview, R.id.past_jobs_listview};
        // Every list shows a first page of 10 rows. A pull-down refresh must replace the rows
        // rather than add to them, and a pull-up loads the 11th.
        for (int i = 0; i < 3; i++) {
            ListView list = (ListView) lists[i].findViewById(ids[i]);
            waitFor(counts(list, 10));
            pullDownLeavesNoOldRow(list);
            waitFor(counts(list, 10));
            pullUp(list);
            waitFor(counts(list, 11));
        }
    }

    /**
     * Edits to a recruiting job's salary and head count, ending and reopening sign-up, and
     * cancelling, each checked on the server row.
     */
    @Test
    public void detailChangesReachTheServer() throws Exception {
        String start = later(48);
        String end = later(53);
        String id = addJob(start, end, "00");
        loggedInHome();
        ReleasingPositionActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ReleasingPositionActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.releasing_position_listview);
        waitFor(counts(rows, 1));
        rows.performItemClick(row(list, R.id.releasing_position_listview, 0), 0, 0);
        PositionDetailActivity detail = open(waitForStart(list));
        waitFor(shows(detail, R.id.open_position_salary, "15元/小时"));
        // substring(11) drops the "yyyy-MM-dd " prefix, so the text reads full start - end clock
        // time.
        assertEquals(start + "-" + end.substring(11), text(detail, R.id.open_position_time));
        // Picking a new salary asks for confirmation; cancelling there must leave 15元/小时 shown.
        pick(detail, R.id.open_position_salary_layout, 14);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(shows(detail, R.id.open_position_salary, "15元/小时"));
        detail.findViewById(R.id.open_position_person_num_layout).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) find(count.getWindow().getDecorView(), "人数")).setText("5");
        // The head count dialog is found by its hint and button text, and the confirm dialog that
        // follows commits the change.
        find(count.getWindow().getDecorView(), "确定").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(has(id, "requireCount", "5"));
        pick(detail, R.id.open_position_salary_layout, 12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(has(id, "workPrice", "20"));
        // With 5 people at 20 per hour over the five-hour span, the detail total becomes 525.00.
        waitFor(shows(detail, R.id.layout_job_detail_total, "525.00"));
        yes(detail, R.id.position_detail_cancel_end_apply);
        waitFor(has(id, "applyFinishFlag", "01"));
        // Opened with flag 2, the detail screen offers back_invite, which reopens sign-up
        // (applyFinishFlag back to 00).
        PositionDetailActivity ongoing = open(new Intent(detail, PositionDetailActivity.class).putExtra("flag", 2).putExtra("jobId", id));
        waitFor(shows(ongoing, R.id.open_position_salary, "20元/小时"));
        yes(ongoing, R.id.back_invite);
        waitFor(has(id, "applyFinishFlag", "00"));
        // Cancelling the position adds a cash row; the assertion below expects cashType 00, type
        // 04 and the job's 525.00.
        yes(detail, R.id.position_detail_cancel_position);
        waitFor(has(id, "cancelFlag", "01"));
        List<JSONObject> cash = server.state().table("cash");
        assertEquals("00|04|525.00", join(cash.get(cash.size() - 1), "cashType", "type", "balance"));
    }

    /**
     * Sign-ups arrive through stub calls and are handled one at a time, by refusal, by select-all
     * batch confirm, and by the roster's confirm-all button.
     */
    @Test
    public void applicationsAreConfirmedRefusedAndBatchConfirmed() throws Exception {
        String a = addJob(later(48), later(53), "00");
        String b = addJob(later(72), later(77), "00");
        stub("Stub_ApplyJob", "jobId", a, "employeeId", "101");
        stub("Stub_ApplyJob", "jobId", a, "employeeId", "102");
        stub("Stub_ApplyJob", "jobId", a, "employeeId", "103");
        stub("Stub_ApplyJob", "jobId", b, "employeeId", "101");
        List<JSONObject> messages = server.state().table("message");
        // Each stubbed application leaves a message row whose type is 01.
        assertEquals("01", messages.get(messages.size() - 1).getString("type"));
        HomeActivity home = loggedInHome();
        home.findViewById(R.id.home_fragment_main_apply_confirm).performClick();
        ApplicationConfirmActivity confirm = open(waitForStart(home));
        ListView list = (ListView) confirm.findViewById(R.id.application_confirm_listview);
        waitFor(counts(list, 4));
        // Row 3 of the confirm list is employee 101 on job a, as the assertion below shows.
        row(confirm, R.id.application_confirm_listview, 3).findViewById(R.id.item_application_confirm_confirm).performClick();
        waitForToast("确认成功");
        assertEquals("01", application(a, "101").getString("confirmFlag"));
        waitFor(counts(list, 3));
        row(confirm, R.id.application_confirm_listview, 2).findViewById(R.id.item_application_confirm_refuse).performClick();
        waitForToast("拒绝成功");
        assertEquals("03", application(a, "102").getString("confirmFlag"));
        waitFor(counts(list, 2));
        // A batch confirm before check-all is made; the list still empties only after check-all is
        // set and the batch confirm is pressed again.
        confirm.findViewById(R.id.application_confirm_all_confirm).performClick();
        confirm.findViewById(R.id.application_confirm_checkall).performClick();
        confirm.findViewById(R.id.application_confirm_all_confirm).performClick();
        waitFor(counts(list, 0));
        assertEquals("01", application(b, "101").getString("confirmFlag"));
        // The batch button's text reads 批量确认 after the batch.
        assertEquals("批量确认", text(confirm, R.id.application_confirm_all_confirm));
        String c = addJob(later(96), later(101), "00");
        stub("Stub_ApplyJob", "jobId", c, "employeeId", "102");
        // position_state 1 opens the roster in recruiting mode for job c, where a confirm-all
        // button is shown.
        EmployeeActivity roster = open(new Intent(home, EmployeeActivity.class).putExtra("position_state", 1).putExtra("jobId", c));
        waitFor(counts((ListView) roster.findViewById(R.id.activity_employee_listview), 1));
        View all = roster.findViewById(R.id.activity_employee_all_confirm);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        waitForToast("确认成功");
        assertEquals("01", application(c, "102").getString("confirmFlag"));
    }

    /**
     * On a job that started three hours ago, one employee is cancelled, one is marked in breach
     * and the one who clocked in has their time confirmed.
     */
    @Test
    public void ongoingEmployeesAreCancelledInBreachAndConfirmed() throws Exception {
        String id = addJob(later(-3), later(2), "01");
        // substring(0, 14) keeps "yyyy-MM-dd HH:" so both clock times fall on whole hours. At
        // 12:47 they become 09:00:00 and 12:00:00, giving the workTotalTime of 3 asserted at the
        // end.
        addApplication(id, "101", later(-3).substring(0, 14) + "00:00", later(0).substring(0, 14) + "00:00");
        // Empty times stand for employees who never clocked in.
        addApplication(id, "102", "", "");
        addApplication(id, "103", "", "");
        application(id, "101").put("appraiseScore", "5");
        loggedInHome();
        // position_state 2 is the ongoing mode of the roster.
        EmployeeActivity roster = open(new Intent(RuntimeEnvironment.getApplication(), EmployeeActivity.class)
                .putExtra("position_state", 2).putExtra("jobId", id));
        ListView people = (ListView) roster.findViewById(R.id.activity_employee_listview);
        waitFor(counts(people, 3));
        assertEquals(View.VISIBLE, roster.findViewById(R.id.activity_employee_all_confirm).getVisibility());
        row(roster, R.id.activity_employee_listview, 1).findViewById(R.id.item_cancel_job).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes).performClick();
        waitForToast("取消成功");
        // Cancelling keeps the row in the list and sets its status to 10.
        assertEquals("10", application(id, "102").getString("status"));
        waitFor(counts(people, 3));
        // The cancelled row's view, recycled for the others as the list scrolls.
        View recycled = people.getAdapter().getView(1, row(roster, R.id.activity_employee_listview, 2), people);
        // Binding row 1 into a view taken from row 2 must re-enable the breach button, so no state
        // leaks from the earlier bind.
        assertTrue(recycled.findViewById(R.id.item_ongoing_detail_weiyue).isEnabled());
        recycled = people.getAdapter().getView(0, recycled, people);
        // Rebinding row 0 into the same view must show employee 101's score 5 and the confirm
        // button again.
        assertEquals("5", text(recycled, R.id.item_ongoing_detail_evaluate));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_ongoing_detail_evaluate).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_ongoing_detail_confirm).getVisibility());
        row(roster, R.id.activity_employee_listview, 1).findViewById(R.id.item_ongoing_detail_weiyue).performClick();
        // The breach text lands on list row 2, and the server records status 08 for employee 103.
        waitFor(rowShows(roster, 2, R.id.item_ongoing_detail_weiyue, "旷工违约"));
        assertEquals("08", application(id, "103").getString("status"));
        row(roster, R.id.activity_employee_listview, 0).findViewById(R.id.item_ongoing_detail_confirm).performClick();
        // The time popup's set button confirms the clocked hours.
        popup().getContentView().findViewById(R.id.ongoing_time_set_btn).performClick();
        waitForToast("确认成功");
        assertEquals("01|3", join(application(id, "101"), "timeConfirmFlag", "workTotalTime"));
    }

    @Test
    public void employeeProfileShowsTheWorkHistory() throws Exception {
        HomeActivity home = loggedInHome();
        home.findViewById(R.id.home_fragment_main_inquiry).performClick();
        PositionInquiryActivity inquiry = open(waitForStart(home));
        inquiry.findViewById(R.id.position_inquiry_past).performClick();
        PastJobsActivity past = open(waitForStart(inquiry));
        ListView jobs = (ListView) past.findViewById(R.id.past_jobs_listview);
        waitFor(counts(jobs, 1));
        jobs.performItemClick(row(past, R.id.past_jobs_listview, 0), 0, 0);
        PositionDetailActivity detail = open(waitForStart(past));
        waitFor(shows(detail, R.id.open_position_position, "服务员"));
        detail.findViewById(R.id.position_detail_employee_detail).performClick();
        EmployeeActivity roster = open(waitForStart(detail));
        ListView people = (ListView) roster.findViewById(R.id.activity_employee_listview);
        waitFor(counts(people, 2));
        people.performItemClick(row(roster, R.id.activity_employee_listview, 0), 0, 0);
        EmployeeInfomationActivity profile = open(waitForStart(roster));
        ListView history = (ListView) profile.findViewById(R.id.employee_detail_listview);
        waitFor(counts(history, 1));
        View record = history.getAdapter().getView(0, null, history);
        assertEquals("服务员|西湖宾馆|5小时|5", text(record, R.id.item_employee_detail_position) + "|"
                + text(record, R.id.item_employee_detail_hotel) + "|" + text(record, R.id.item_employee_detail_hours)
                + "|" + text(record, R.id.item_employee_detail_evaluate));
        assertEquals("李明|男|学生|1", text(profile, R.id.employee_detail_name) + "|" + text(profile, R.id.employee_detail_sex)
                + "|" + text(profile, R.id.employee_detail_professional) + "|" + text(profile, R.id.employee_detail_danliang));
        profile.findViewById(R.id.ll_tel).performClick();
        assertEquals("tel:13900000101", waitForStart(profile).getData().toString());
        addJob("2024-06-02 10:00:00", "2024-06-02 15:00:00", "01");
        pullDown((ViewGroup) jobs.getParent());
        waitFor(counts(jobs, 2));
    }

    /**
     * Opens the post screen from a logged-in home and waits until the job types have loaded.
     */
    private OpenPositionActivity openPosition() throws Exception {
        HomeActivity home = loggedInHome();
        home.findViewById(R.id.home_fragment_releas).performClick();
        final OpenPositionActivity post = open(waitForStart(home));
        // The job types load in the background; the first one is preselected once they arrive.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // professionJobId is read by reflection because the screen exposes no view that
                // shows it.
                return !"".equals(ReflectionHelpers.getField(post, "professionJobId"));
            }
        });
        // Clearing toasts here makes later ShadowToast checks see only toasts raised by the test's
        // own steps.
        ShadowToast.reset();
        return post;
    }

    /**
     * Opens the picker popup behind a row, moves its wheel to index and presses the popup's
     * button. The index only means something against the list the screen loaded.
     */
    private static void pick(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        View pop = popup().getContentView();
        ((ScrollPickerView) pop.findViewById(R.id.item_custom_pickerview_pop_view)).setSelectedPosition(index);
        pop.findViewById(R.id.item_custom_pickerview_pop_button).performClick();
    }

    /**
     * Opens the text-entry popup behind a row, types value and presses its sure button.
     */
    private static void input(Activity screen, int row, String value) {
        screen.findViewById(row).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.layout_input_message_input)).setText(value);
        pop.findViewById(R.id.layout_input_message_sure).performClick();
    }

    /** Picks next year's today at hour:minute (minute wheel index) in the time picker the row opens. */
    private static void time(Activity screen, int row, int hour, int minute) {
        // The row click opens the picker dialog, which must be the newest dialog for its decor
        // view to be searched.
        screen.findViewById(row).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker[] wheels = new NumberPicker[5];
        // Wheels are filled in depth-first layout order, and indexes 0, 3 and 4 are taken as year,
        // hour and minute. A dialog with fewer than five pickers leaves null slots, and one with
        // more overflows the array.
        collect(root, wheels, new int[1]);
        wheels[0].setValue(YEAR);
        wheels[3].setValue(hour);
        wheels[4].setValue(minute);
        // The confirm button is found by its text 确认.
        find(root, "确认").performClick();
    }

    /**
     * Gathers NumberPickers depth-first into wheels. n is a one-element array so every recursive
     * call shares and advances the same fill index.
     */
    private static void collect(View v, NumberPicker[] wheels, int[] n) {
        if (v instanceof NumberPicker) {
            wheels[n[0]++] = (NumberPicker) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels, n);
            }
        }
    }

    /** The view under root whose text or hint is the given one. */
    private static View find(View root, String label) {
        // The hint goes through String.valueOf, so a view without a hint compares as the text null
        // rather than throwing.
        if (root instanceof TextView && (label.equals(((TextView) root).getText().toString())
                || label.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        // Children are searched in order and the first match wins. The loop also stops at once for
        // a view that is not a ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        // Null means no view under root matched the label.
        return null;
    }

    /**
     * Clicks a button whose action asks first, then answers yes in the app's own dialog.
     */
    private static void yes(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes).performClick();
    }

    private static PopupWindow popup() {
        // This is the latest popup shown anywhere in the application, so it must be read right
        // after the click that opened it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Builds a new view for position from the adapter instead of taking the ListView's child. The
     * view then carries the listeners bound in getView, even without a layout pass.
     */
    private static View row(Activity screen, int list, int position) {
        ListView view = (ListView) screen.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * A waitFor condition that compares the view's text each time it is asked.
     */
    private static Callable<Boolean> shows(final Activity screen, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(screen, id));
            }
        };
    }

    private static Callable<Boolean> rowShows(final Activity screen, final int position, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) screen.findViewById(R.id.activity_employee_listview);
                // The count check keeps row() from asking the adapter for a position the list does
                // not have yet.
                return list.getAdapter().getCount() > position && value.equals(text(row(screen, list.getId(), position), id));
            }
        };
    }

    /**
     * Looks up the job row once, then rereads key on every check, so it sees changes made to that
     * same object. A jobId with no row leaves job null and fails when checked.
     */
    private static Callable<Boolean> has(String jobId, final String key, final String value) {
        final JSONObject job = server.state().find("job", "jobId", jobId);
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(job.getString(key));
            }
        };
    }

    private static String join(JSONObject row, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String key : keys) {
            // Values are joined with | separators. A key with no value shows up as the text null.
            b.append(b.length() == 0 ? "" : "|").append(row.getString(key));
        }
        return b.toString();
    }

    /** The time hours from now, "yyyy-MM-dd HH:mm:ss". */
    private static String later(int hours) {
        // The long literal keeps the product in long arithmetic; negative hours give past times,
        // as in later(-3). The result uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** A copy of the seeded job with new times and sign-up flag; its id. */
    private static String addJob(String start, String end, String applyFinishFlag) {
        // Seeded job 1 is the template, so every added job keeps its name, price, count and other
        // fields.
        JSONObject job = (JSONObject) server.state().find("job", "jobId", "1").clone();
        // nextId supplies a jobId that is not yet in the table.
        job.put("jobId", server.state().nextId("job", "jobId"));
        job.put("jobTimeStart", start);
        job.put("jobTimeEnd", end);
        job.put("applyFinishFlag", applyFinishFlag);
        server.state().table("job").add(job);
        return job.getString("jobId");
    }

    /** An employee employed on the job, with the given clock times ("" for none). */
    private static void addApplication(String jobId, String employeeId, String start, String end) {
        // Seeded jobEmployee 1 is the template; the fields set below replace its times, flags and
        // score.
        JSONObject row = (JSONObject) server.state().find("jobEmployee", "jobEmployeeId", "1").clone();
        row.put("jobEmployeeId", server.state().nextId("jobEmployee", "jobEmployeeId"));
        row.put("jobId", jobId);
        row.put("employeeId", employeeId);
        row.put("goOutTime", start);
        row.put("workStartTime", start);
        row.put("workEndTime", end);
        row.put("workTotalTime", "");
        // 00 leaves the work time unconfirmed, so the roster offers the time confirmation.
        row.put("timeConfirmFlag", "00");
        row.put("appraiseScore", "");
        server.state().table("jobEmployee").add(row);
    }

    private static JSONObject application(String jobId, String employeeId) {
        // The first row matching both ids is returned. Null comes back when none match, so chained
        // getString calls fail on a missing application.
        for (JSONObject e : server.state().table("jobEmployee")) {
            if (jobId.equals(e.getString("jobId")) && employeeId.equals(e.getString("employeeId"))) {
                return e;
            }
        }
        return null;
    }
}
