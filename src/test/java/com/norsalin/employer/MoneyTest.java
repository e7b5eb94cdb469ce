/*
 * Robolectric tests that drive the employer app's account, income and expense detail, payment
 * detail and monthly report screens against a stub HTTP server held in the inherited server field.
 * Each test starts from a reset server. It seeds the server either through the server's own top-up
 * endpoint (topUp) or by adding rows straight into its state tables (job, JobPaths.cash), then
 * opens screens starting from a logged-in Home. Screens load asynchronously, so assertions follow
 * waitFor polls on a visible text or a row count. account() is the shared entry point: report()
 * builds on it, and tap() turns a row tap into the intent it started, or null.
 */
package com.norsalin.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalin.employer.activity.AccountActivity;
import com.norsalin.employer.activity.ChargeDetailActivity;
import com.norsalin.employer.activity.ExpenditureDetailActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.PayDetailActivity;
import com.norsalin.employer.activity.ViewReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.JobPaths;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs F1-F4: the account with its records, the income and expense details, the monthly report. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AppTestBase {
    /**
     * Current month as yyyy-MM, fixed when the class loads. Seeded jobs are dated in it because
     * the report opens on the current month and its time label is compared to this string.
     */
    private static final String MONTH = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());

    @Before
    public void fresh() throws Exception {
        // Every test seeds from scratch, so row counts such as the first page of ten and the
        // report's rows only see what that test added.
        server.reset();
    }

    @Test
    public void accountShowsBalanceDepositAndPagedRecords() throws Exception {
        // Eleven top-ups of 1 to 11 make one more record than a page holds. They add 66 to the
        // seeded balance, which the next assertion puts at 5066.00, so the employer starts at
        // 5000, as the 250 top-up in the message test ending at 5250.00 also shows.
        for (int i = 1; i <= 11; i++) {
            topUp(String.valueOf(i));
        }
        AccountActivity account = account();
        assertEquals("5066.00", text(account, R.id.account_balance));
        assertEquals("1000.00", text(account, R.id.account_deposit));
        ListView list = (ListView) account.findViewById(R.id.account_listview);
        // Only the first page of ten is listed, newest first, so row 0 is the last top-up of 11
        // and the top-up of 1 is not yet shown.
        assertEquals(10, list.getCount());
        View row = row(list, 0);
        assertEquals("充值", text(row, R.id.item_account_action));
        assertEquals("＋11.00元", text(row, R.id.item_account_money));
        // Pulling up fetches the next page, which appends the eleventh record, the first top-up of
        // 1, at position 10.
        pullUp(list);
        waitFor(counts(list, 11));
        assertEquals("＋1.00元", text(row(list, 10), R.id.item_account_money));
    }

    @Test
    public void aTopUpsMessageOpensTheAccountWhichLoadsBalanceAndDeposit() throws Exception {
        // The top-up also produces a message on the server; the message list is waited on until
        // its adapter exists and holds at least three entries, with this top-up's message first.
        topUp("250");
        HomeActivity home = loggedInHome();
        tap(home.findViewById(R.id.home_activity_messege));
        final ListView messages = (ListView) home.getFragmentManager().findFragmentById(R.id.home_activity_fragment)
                .getView().findViewById(R.id.fragment_message_listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages.getAdapter() != null && messages.getAdapter().getCount() >= 3;
            }
        });
        assertEquals("账户充值250.00元已到账", text(row(messages, 0), R.id.fragment_message_message));
        messages.performItemClick(row(messages, 0), 0, 0);
        Intent intent = waitForStart(home);
        // The message's intent carries no balance, so the account screen has to fetch balance and
        // deposit itself, which is why its balance is polled rather than read at once.
        assertNull(intent.getStringExtra("balance"));
        final AccountActivity account = open(intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5250.00".equals(text(account, R.id.account_balance));
            }
        });
        assertEquals("1000.00", text(account, R.id.account_deposit));
    }

    @Test
    public void incomeRowOpensItsDetail() throws Exception {
        // The order code from the top-up's answer is what the income detail shows as its trade
        // number.
        String orderCode = topUp("300").getString("orderCode");
        AccountActivity account = account();
        ChargeDetailActivity detail = open(tap(account, 0));
        assertEquals("充值详情", text(detail, R.id.title));
        assertEquals("+300.00元", text(detail, R.id.balance));
        assertEquals(orderCode, text(detail, R.id.trade_no));
        // The dial button starts a dial intent for a fixed service number rather than placing the
        // call.
        tap(detail.findViewById(R.id.dial));
        Intent dial = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void expenseRowOpensItsDetailAndThenItsPaymentRows() throws Exception {
        // One job for two employees adds two charges, the 10 service fee and then the 160 wage;
        // listed newest first, the wage is row 0 and the fee row 1.
        job(MONTH + "-01", "101", "102");
        AccountActivity account = account();
        assertEquals("服务费", text(row((ListView) account.findViewById(R.id.account_listview), 1),
                R.id.item_account_action));
        // Tapping the fee row starts nothing; only the wage row opens a detail, with cashType 1
        // for this online charge.
        tap(account, 1);
        assertNull(Shadows.shadowOf(account).getNextStartedActivity());
        Intent intent = tap(account, 0);
        assertEquals(1, intent.getIntExtra("cashType", 0));
        final ExpenditureDetailActivity detail = open(intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2人".equals(text(detail, R.id.number));
            }
        });
        // The wage of 160 is two employees times 4 hours at 20 an hour, shown negative as spent;
        // each payment row then shows its share of 80.
        assertEquals("-160.00元", text(detail, R.id.balance));
        assertEquals("服务员", text(detail, R.id.job_name));
        assertEquals("20/元小时", text(detail, R.id.unit_rice));
        tap(detail.findViewById(R.id.view_detail));
        PayDetailActivity pay = open(Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals("2人", text(pay, R.id.number));
        final RecyclerView rows = (RecyclerView) pay.findViewById(R.id.rv_detail);
        waitFor(counts(rows, 2));
        View first = row(rows, 0);
        assertEquals("李明", text(first, R.id.item_pay_detail_name));
        assertEquals("4小时", text(first, R.id.item_pay_detail_hours));
        assertEquals("线上支付 80.00元", text(first, R.id.item_pay_detail_money));
    }

    @Test
    public void offlineExpenseOpensItsWorkAndItsPaymentRows() throws Exception {
        // An offline expense is seeded by hand: two offline work rows of 4 hours at 15, 60 each,
        // and one charge of their sum 120 with kind code 04 and empty job ids.
        State s = server.state();
        String start = MONTH + "-03 18:00:00";
        for (String employeeId : new String[]{"102", "103"}) {
            s.table("offline").add(JSON.parseObject(String.format("{id:'%s',employerId:'1',employeeId:'%s',"
                    + "unitPrice:'15',jobStartTime:'%s',jobEndTime:'%s',totalTime:'4',totalPrice:'60.00',"
                    + "settleFlag:'01'}", employeeId, employeeId, start, MONTH + "-03 22:00:00")));
        }
        JobPaths.cash(s, "1", "01", "04", 120, "", "", start);
        Intent intent = tap(account(), 0);
        // The offline charge opens the same detail screen with cashType 0, which switches its
        // title and shows the first row's start time as the job time.
        assertEquals(0, intent.getIntExtra("cashType", 1));
        final ExpenditureDetailActivity detail = open(intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2人".equals(text(detail, R.id.number));
            }
        });
        assertEquals("线下支出明细", text(detail, R.id.title));
        assertEquals(start, text(detail, R.id.job_time));
        assertEquals("15/元小时", text(detail, R.id.unit_rice));
        tap(detail.findViewById(R.id.view_detail));
        PayDetailActivity pay = open(Shadows.shadowOf(detail).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) pay.findViewById(R.id.rv_detail);
        waitFor(counts(rows, 2));
        // Payment rows come from the offline table, so each says offline payment with its own
        // 60.00.
        assertEquals("线下支付 60.00元", text(row(rows, 1), R.id.item_pay_detail_money));
        assertEquals("陈强", text(row(rows, 1), R.id.item_pay_detail_name));
    }

    @Test
    public void reportShowsTheMonthsDaysAndTotalsAndAnotherMonth() throws Exception {
        // A job dated a year back falls in another month, so it stays out of this month's report
        // and shows only after the picker moves to that month.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        String before = new SimpleDateFormat("yyyy-MM").format(lastYear.getTime());
        job(MONTH + "-01", "101", "102");
        job(MONTH + "-02", "103");
        job(before + "-05", "101");
        ViewReportActivity report = report();
        RecyclerView rows = (RecyclerView) report.findViewById(R.id.rv_report);
        // This month gives four rows: the days 01 and 02 at positions 1 and 2 and the total at
        // position 3.
        waitFor(counts(rows, 4));
        assertEquals(MONTH, text(report, R.id.time));
        View day = row(rows, 1);
        // Day rows show only MM-dd, the month part after the year and dash.
        assertEquals(MONTH.substring(5) + "-01", text(day, R.id.data));
        assertEquals("2人", text(day, R.id.person_number));
        assertEquals("8小时", text(day, R.id.work_hours));
        assertEquals("160.00元", text(day, R.id.banlance));
        // The total sums both days, 2+1 people, 8+4 hours and 160+80, and is formatted with one
        // decimal where day rows use two.
        View total = row(rows, 3);
        assertEquals("合计", text(total, R.id.data));
        assertEquals("3.0人", text(total, R.id.person_number));
        assertEquals("12.0小时", text(total, R.id.work_hours));
        assertEquals("240.0元", text(total, R.id.banlance));

        // The time label opens a date picker. Its first wheel is set to last year and the first
        // button found in the dialog confirms, leaving three rows: row 0, the one day at 1 and the
        // total at 2.
        tap(report.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(lastYear.get(Calendar.YEAR));
        views(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        waitFor(counts(rows, 3));
        assertEquals(before, text(report, R.id.time));
        assertEquals(before.substring(5) + "-05", text(row(rows, 1), R.id.data));
        assertEquals("1.0人", text(row(rows, 2), R.id.person_number));
        // A load that the server refuses is told, and its progress dialog closes.
        server.state().table("employer").clear();
        tap(report.findViewById(R.id.time));
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();
        waitForToast("用户不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exportReachesTheServer() throws Exception {
        // One job on day 01 gives three report rows, so the export covers a single day.
        job(MONTH + "-01", "101");
        ViewReportActivity report = report();
        waitFor(counts((RecyclerView) report.findViewById(R.id.rv_report), 3));
        Dialog export = exportDialog(report);
        ((EditText) export.findViewById(R.id.dialog_export_report_email)).setText("boss@example.com");
        export.findViewById(R.id.dialog_export_report_sure).performClick();
        waitForToast("导出邮箱成功");
        assertEquals(1, server.state().table("reportExport").size());
        JSONObject sent = server.state().table("reportExport").get(0);
        assertEquals("boss@example.com", sent.getString("userAddress"));
        assertEquals(MONTH, sent.getString("yearMonth"));
        // The request carries the report's month and its row count as a string, here the single
        // seeded day.
        assertEquals("1", sent.getString("rows"));
        // Opening the export dialog again finds the address from the last export already filled
        // in.
        EditText again = (EditText) exportDialog(report).findViewById(R.id.dialog_export_report_email);
        assertEquals("boss@example.com", again.getText().toString());
    }

    /** Opens the account from Home's tile once Home shows the balance, and waits for the first page of records. */
    private static AccountActivity account() throws Exception {
        final HomeActivity home = loggedInHome();
        // The stored balance string is the target text; waiting for Home to show it means Home's
        // load has finished before its account tile is tapped.
        final String balance = server.state().find("employer", "employerId", "1").getString("balance");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.equals(text(home, R.id.balance));
            }
        });
        home.findViewById(R.id.home_fragment_account).performClick();
        AccountActivity account = open(waitForStart(home));
        // The first page holds at most ten records, so the wait is for the smaller of ten and the
        // seeded cash rows: 11 top-ups give 10, one single-employee job gives 2.
        waitFor(counts((ListView) account.findViewById(R.id.account_listview),
                Math.min(10, server.state().table("cash").size())));
        return account;
    }

    /**
     * Opens the monthly report from the account screen's report button; the returned activity
     * still has to load its rows, so callers wait on the row count.
     */
    private static ViewReportActivity report() throws Exception {
        AccountActivity account = account();
        account.findViewById(R.id.account_report).performClick();
        return open(Shadows.shadowOf(account).getNextStartedActivity());
    }

    /**
     * Each call taps export again and returns the newest dialog, so a second call gets a fresh
     * dialog rather than the first one.
     */
    private static Dialog exportDialog(Activity report) {
        tap(report.findViewById(R.id.export));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the account's row and returns what it started (null for none). */
    private static Intent tap(AccountActivity account, int position) {
        ListView list = (ListView) account.findViewById(R.id.account_listview);
        // The position doubles as the item id, and the started intent is taken from the shadow's
        // queue, so a second tap returns its own intent.
        list.performItemClick(row(list, position), position, position);
        return Shadows.shadowOf(account).getNextStartedActivity();
    }

    /**
     * A job of the seeded employer on day, 09:00-13:00 at 20 an hour, that the employees worked, and its charges:
     * the service fee, then the wage.
     */
    private static void job(String day, String... employeeIds) {
        State s = server.state();
        // The job id also serves as its detail id and as both ids on its charges, tying the
        // charges back to this job.
        String id = s.nextId("job", "jobId");
        String start = day + " 09:00:00";
        String end = day + " 13:00:00";
        // requireCount is the number of employees passed, and every employee works the job's full
        // 09:00 to 13:00 window.
        s.table("job").add(JSON.parseObject(String.format("{jobId:'%s',employerId:'1',professionJobId:'1',"
                + "jobName:'服务员',requireSex:'00',requireCount:'%d',workPrice:'20',jobTimeStart:'%s',jobTimeEnd:'%s',"
                + "jobDetailId:'%s',totalWorkTime:'4',applyFinishFlag:'01',cancelFlag:'00'}",
                id, employeeIds.length, start, end, id)));
        for (String employeeId : employeeIds) {
            JSONObject w = JSON.parseObject(String.format("{jobEmployeeId:'%s',jobId:'%s',employerId:'1',"
                    + "employeeId:'%s',confirmFlag:'01',status:'',workStartTime:'%s',workEndTime:'%s',"
                    + "timeConfirmFlag:'01',appraiseScore:''}", s.nextId("jobEmployee", "jobEmployeeId"), id,
                    employeeId, start, end));
            JobPaths.totalTime(w);
            s.table("jobEmployee").add(w);
        }
        // Fee first, wage second, so the wage is the newer charge; 5 and 80 per employee, the 80
        // being 4 hours at 20.
        JobPaths.cash(s, "1", "01", "03", 5 * employeeIds.length, id, id, start);
        JobPaths.cash(s, "1", "01", "00", 80 * employeeIds.length, id, id, start);
    }

    /** A top-up of the seeded employer through the server's own path; its income row. */
    private static JSONObject topUp(String amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "Stub_TopUp").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The amount is URL-encoded into a form body for the employer with id 1.
        c.getOutputStream().write(("employerId=1&amount=" + URLEncoder.encode(amount, "UTF-8")).getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole response as one token; an empty body
            // would make it throw.
            JSONObject answer = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // The answer's head code must be 1000 or the test fails here; the body is returned for
            // callers such as the income test, which reads its orderCode.
            assertEquals("1000", answer.getJSONObject("head").getString("code"));
            return answer.getJSONObject("body");
        }
    }

    /**
     * Depth-first search in child order: a matching view is collected without searching inside it,
     * so get(0) is the first match in layout order.
     */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Condition for waitFor that is true only when the adapter holds exactly rows items, so a list
     * that overshoots never matches.
     */
    private static Callable<Boolean> counts(final RecyclerView list, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        };
    }
}
