// Stand-in server: jobs, applications and employees.
/*
 * # State of jobs
 * Values are text; times "yyyy-MM-dd HH:mm:ss" ("" = not yet); money "120.00"; hours "5" or "5.5"; counts integer text.
 *
 * ## table "job" (key jobId)
 * jobId, employerId, professionJobId, jobName, requireSex ("00" any/"01" male/"02" female), requireCount, workPrice (hourly,
 * integer), contactPeople, contactPhone, arriveTime, arriveAddress, description, jobTimeStart, jobTimeEnd, jobDetailId (its one
 * time span), totalWorkTime (hours a person), servicePrice (a person), serviceAmount (= servicePrice x count), wageAmount
 * (= hours x workPrice x count), totalAmount (their sum, what was charged), applyFinishFlag ("00" sign-up open/"01" ended),
 * cancelFlag ("00"/"01"), releaseDate, createDate, modifyDate. Seed: job 1, finished (2024), employees 101 and 102 worked.
 *
 * ## status: JobPaths.status(State, job), never stored
 * "03" cancelled (cancelFlag "01"); else "02" finished when now >= jobTimeEnd or every employed row (confirmFlag "01",
 * status "") has timeConfirmFlag "01" (at least one); else "00" recruiting while applyFinishFlag "00" and now < jobTimeStart;
 * else "01" ongoing. Back to recruiting (applyFinishFlag "00") is refused once the start has passed.
 *
 * ## table "jobEmployee" (key jobEmployeeId): one application / employment
 * jobEmployeeId, jobId, employerId, employeeId, applyTime, confirmFlag ("00" applied/"01" employed/"02" cancelled/"03" refused),
 * status ("" / "07" cancelled by the employee / "08" breach, absent / "09" malicious cancel / "10" let go by the employer),
 * goOutTime, workStartTime, workEndTime, workTotalTime ("" until both times; JobPaths.totalTime(row) sets it;
 * JobPaths.hours(start, end)), timeConfirmFlag ("00"/"01" times confirmed by R_JobConfirm), appraiseScore ("" or "1".."5").
 *
 * ## table "cash" (key cashId): the employer's money records
 * cashId, employerId, cashType ("00" income/"01" expense), type ("00" online (income: top-up)/"03" service fee/"04" offline
 * (income: balance transferred in, refunds)), balance (the record's amount, as AccountHistoryBean shows it), createDate,
 * orderCode ("C" + yyyyMMddHHmmss + cashId), jobId, jobDetailId, jobTime ("" or the job's jobTimeStart).
 * JobPaths.cash(State, employerId, cashType, type, double amount, jobId, jobDetailId, jobTime) moves the employer's
 * "balance" (+ income, - expense) and adds the row. Jobs write: R_JobSubmit expense 03 (serviceAmount) and 00 (wageAmount);
 * R_JobAmend the differences (a lower amount as income 04); R_JobCancel totalAmount back as income 04.
 *
 * ## Stand-in path: Stub_ApplyJob (jobId, employeeId)
 * A jobEmployee row confirmFlag "00" for a recruiting job (once per employee), and a "01" message (HomePaths.message).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JobPaths extends Paths {
    static final int PAGE = 10;

    /** The job's status by the rule above: "00" recruiting, "01" ongoing, "02" finished, "03" cancelled. */
    public static String status(State s, JSONObject job) {
        if ("01".equals(job.getString("cancelFlag"))) {
            return "03";
        }
        int employed = 0;
        int confirmed = 0;
        for (JSONObject e : rows(s, job.getString("jobId"))) {
            if ("01".equals(e.getString("confirmFlag")) && "".equals(e.getString("status"))) {
                employed++;
                confirmed += "01".equals(e.getString("timeConfirmFlag")) ? 1 : 0;
            }
        }
        String now = now();
        if (now.compareTo(job.getString("jobTimeEnd")) >= 0 || employed > 0 && confirmed == employed) {
            return "02";
        }
        return "00".equals(job.getString("applyFinishFlag")) && now.compareTo(job.getString("jobTimeStart")) < 0
                ? "00" : "01";
    }

    /** Adds amount to (cashType "00") or takes it from (cashType "01") the employer's balance and records a cash row. */
    public static JSONObject cash(State s, String employerId, String cashType, String type, double amount,
                                  String jobId, String jobDetailId, String jobTime) {
        synchronized (s) {
            JSONObject e = s.find("employer", "employerId", employerId);
            double balance = Double.parseDouble(e.getString("balance")) + ("00".equals(cashType) ? amount : -amount);
            e.put("balance", money(balance));
            String id = s.nextId("cash", "cashId");
            JSONObject row = obj("cashId", id, "employerId", employerId, "cashType", cashType, "type", type,
                    "balance", money(amount), "createDate", now(),
                    "orderCode", "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                    "jobId", jobId, "jobDetailId", jobDetailId, "jobTime", jobTime);
            s.table("cash").add(row);
            return row;
        }
    }

    /** The hours from start to end ("yyyy-MM-dd HH:mm:ss"), as text without a needless ".0". */
    public static String hours(String start, String end) {
        return number((time(end).getTime() - time(start).getTime()) / 3600000.0);
    }

    /** Sets the row's workTotalTime from its clock times ("" while one is missing). */
    public static void totalTime(JSONObject row) {
        boolean both = !row.getString("workStartTime").isEmpty() && !row.getString("workEndTime").isEmpty();
        row.put("workTotalTime", both ? hours(row.getString("workStartTime"), row.getString("workEndTime")) : "");
    }

    public Object ProfessionJobMst(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject t : state().table("professionJob")) {
            if (t.getString("professionId").equals(r.p("professionId"))) {
                list.add(pick(t, "jobId", "jobName"));
            }
        }
        JSONObject body = new JSONObject();
        body.put("jobList", list);
        return body;
    }

    /** The place, contact, phone and description of the employer's last job ("" before the first). */
    public Object R_CurrentJobDetail(Request r) throws ApiError {
        JSONObject last = new JSONObject();
        for (JSONObject job : jobs(employer(r).getString("employerId"))) {
            last = job;
        }
        return pick(last, "arriveAddress", "contactPhone", "contactPeople", "description");
    }

    public Object R_EmployerAccountInfo(Request r) throws ApiError {
        JSONObject body = pick(employer(r), "balance", "deposit");
        body.put("servicePrice", type(r.p("professionJobId")).getString("servicePrice"));
        return body;
    }

    /** Posts a job of one time span (jobTimePriceList as the app writes it) and charges its fees and wages. */
    public Object R_JobSubmit(Request r) throws ApiError {
        JSONObject e = employer(r);
        if (!"01".equals(e.getString("confirmFlag"))) {
            throw new ApiError("请先完成信息认证");
        }
        JSONObject type = type(r.p("professionJobId"));
        for (String key : new String[]{"requireSex", "requireCount", "description", "contactPeople", "contactPhone",
                "arriveTime", "arriveAddress", "jobTimePriceList"}) {
            if (r.p(key).trim().isEmpty()) {
                throw new ApiError("请填写完整的职位信息");
            }
        }
        JSONObject span = JSON.parseObject(r.p("jobTimePriceList")).getJSONArray("jobTimePriceList").getJSONObject(0);
        String start = format(time(span.getString("jobTimeStart")));
        String end = format(time(span.getString("jobTimeEnd")));
        double hours = Double.parseDouble(hours(start, end));
        if (start.compareTo(now()) <= 0) {
            throw new ApiError("开始时间已过");
        }
        if (hours < 4 || hours > 12) {
            throw new ApiError("工作时长需在4到12小时之间");
        }
        String now = now();
        JSONObject job = obj("jobId", state().nextId("job", "jobId"), "employerId", e.getString("employerId"),
                "professionJobId", type.getString("jobId"), "jobName", type.getString("jobName"),
                "requireSex", r.p("requireSex"), "requireCount", String.valueOf(whole(r.p("requireCount"), 1, "人数需大于0")),
                "workPrice", String.valueOf(whole(span.getString("waorkPrice"), 8, "薪酬不正确")),
                "contactPeople", r.p("contactPeople").trim(), "contactPhone", r.p("contactPhone").trim(),
                "arriveTime", format(time(r.p("arriveTime"))), "arriveAddress", r.p("arriveAddress").trim(),
                "description", r.p("description").trim(), "jobTimeStart", start, "jobTimeEnd", end,
                "jobDetailId", state().nextId("jobDetail", "jobDetailId"), "totalWorkTime", number(hours),
                "servicePrice", type.getString("servicePrice"), "serviceAmount", "0.00", "wageAmount", "0.00",
                "totalAmount", "0.00", "applyFinishFlag", "00", "cancelFlag", "00",
                "releaseDate", now, "createDate", now, "modifyDate", now);
        charge(job);
        state().table("job").add(job);
        JSONObject body = pick(e, "balance");
        body.put("warningFlag", Double.parseDouble(e.getString("balance"))
                < Double.parseDouble(e.getString("deposit")) ? "01" : "00");
        return body;
    }

    /** The employer's jobs of one status, newest first. */
    public Object R_JobList(Request r) throws ApiError {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject job : jobs(employer(r).getString("employerId"))) {
            if (status(state(), job).equals(r.p("jobStatus"))) {
                found.add(0, job);
            }
        }
        JSONObject body = page(found, r.p("pageNum"), "jobList");
        JSONArray list = body.getJSONArray("jobList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject job = (JSONObject) list.get(i);
            JSONObject row = pick(job, "jobId", "jobName", "releaseDate", "requireCount", "arriveTime",
                    "applyFinishFlag", "createDate");
            row.putAll(obj("employCount", String.valueOf(count(job, "01")), "applyCount", String.valueOf(count(job, "00")),
                    "weekday", new SimpleDateFormat("EEE", Locale.CHINA).format(time(job.getString("jobTimeStart"))),
                    "workStartTime", job.getString("jobTimeStart")));
            list.set(i, row);
        }
        return body;
    }

    public Object R_JobDetail(Request r) throws ApiError {
        JSONObject job = job(r);
        JSONObject body = pick(job, "jobName", "requireCount", "workPrice", "contactPeople", "contactPhone",
                "arriveTime", "arriveAddress", "description", "totalWorkTime", "servicePrice", "wageAmount",
                "serviceAmount", "totalAmount", "requireSex", "applyFinishFlag", "jobTimeStart", "jobTimeEnd");
        body.put("status", status(state(), job));
        return body;
    }

    /** Cancels a job not yet finished: its applications and employments end and what it cost is credited back. */
    public Object R_JobCancel(Request r) throws ApiError {
        JSONObject job = job(r);
        if (status(state(), job).compareTo("02") >= 0) {
            throw new ApiError("该职位已结束，不能取消");
        }
        job.put("cancelFlag", "01");
        job.put("modifyDate", now());
        for (JSONObject e : rows(state(), job.getString("jobId"))) {
            if ("00".equals(e.getString("confirmFlag")) || "01".equals(e.getString("confirmFlag"))) {
                e.put("confirmFlag", "02");
            }
        }
        cash(state(), job.getString("employerId"), "00", "04", Double.parseDouble(job.getString("totalAmount")),
                job.getString("jobId"), job.getString("jobDetailId"), job.getString("jobTimeStart"));
        return new JSONObject();
    }

    public Object R_JobApplyEnd(Request r) throws ApiError {
        JSONObject job = recruiting(r.p("jobId"));
        job.put("applyFinishFlag", "01");
        job.put("modifyDate", now());
        return new JSONObject();
    }

    /** Opens sign-up again for an ongoing job whose start has not come. */
    public Object R_Job_Refresh_Status(Request r) throws ApiError {
        JSONObject job = job(r);
        if (!"01".equals(status(state(), job)) || now().compareTo(job.getString("jobTimeStart")) >= 0) {
            throw new ApiError("职位已开始，不能返回招聘");
        }
        job.put("applyFinishFlag", "00");
        job.put("modifyDate", now());
        return new JSONObject();
    }

    /** Changes the count (not below those employed) or raises the hourly price of a recruiting job; the difference is charged. */
    public Object R_JobAmend(Request r) throws ApiError {
        JSONObject job = recruiting(r.p("jobId"));
        if (!r.p("requireCount").isEmpty()) {
            int n = whole(r.p("requireCount"), 1, "人数需大于0");
            if (n < count(job, "01")) {
                throw new ApiError("人数不能少于已录用人数");
            }
            job.put("requireCount", String.valueOf(n));
        }
        if (!r.p("price").isEmpty()) {
            int price = whole(r.p("price"), 8, "薪酬不正确");
            if (price <= Integer.parseInt(job.getString("workPrice"))) {
                throw new ApiError("修改薪酬需大于原薪酬");
            }
            job.put("workPrice", String.valueOf(price));
        }
        job.put("modifyDate", now());
        charge(job);
        return new JSONObject();
    }

    /** The applications waiting on the employer's recruiting jobs, newest first. */
    public Object R_JobApplyList(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : state().table("jobEmployee")) {
            JSONObject job = state().find("job", "jobId", e.getString("jobId"));
            if (id.equals(e.getString("employerId")) && "00".equals(e.getString("confirmFlag"))
                    && "00".equals(status(state(), job))) {
                found.add(0, e);
            }
        }
        JSONObject body = page(found, r.p("pageNum"), "applyList");
        JSONArray list = body.getJSONArray("applyList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = (JSONObject) list.get(i);
            JSONObject job = state().find("job", "jobId", e.getString("jobId"));
            JSONObject row = employee(e.getString("employeeId"), "jobId", e.getString("jobId"),
                    "jobName", job.getString("jobName"), "applyTime", e.getString("applyTime"),
                    "jobStartTime", job.getString("jobTimeStart"));
            row.put("mobile", row.remove("phone"));
            list.set(i, row);
        }
        return body;
    }

    /** Employs the applicants of batchList {"batchList":[{"employeeId","jobId"}]}, all or none. */
    public Object R_JobApplicationConfirm(Request r) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : JSON.parseObject(r.p("batchList")).getJSONArray("batchList")) {
            JSONObject item = (JSONObject) o;
            JSONObject row = row(item.getString("jobId"), item.getString("employeeId"), "00");
            JSONObject job = recruiting(item.getString("jobId"));
            int taken = count(job, "01");
            for (JSONObject other : rows) {
                taken += other.getString("jobId").equals(job.getString("jobId")) ? 1 : 0;
            }
            if (taken >= Integer.parseInt(job.getString("requireCount"))) {
                throw new ApiError(job.getString("jobName") + "招聘人数已满");
            }
            rows.add(row);
        }
        for (JSONObject row : rows) {
            row.put("confirmFlag", "01");
        }
        return new JSONObject();
    }

    public Object R_JobRefuse(Request r) throws ApiError {
        row(r.p("jobId"), r.p("employeeId"), "00").put("confirmFlag", "03");
        return new JSONObject();
    }

    /** The people of one job: every application while it recruits, then those employed or cancelled. */
    public Object R_JobEmployeeList(Request r) throws ApiError {
        JSONObject job = job(r);
        boolean recruiting = "00".equals(status(state(), job));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : rows(state(), job.getString("jobId"))) {
            if (recruiting || "01".equals(e.getString("confirmFlag")) || "02".equals(e.getString("confirmFlag"))) {
                found.add(e);
            }
        }
        JSONObject body = page(found, r.p("pageNum"), "employeeList");
        JSONArray list = body.getJSONArray("employeeList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = (JSONObject) list.get(i);
            JSONObject row = employee(e.getString("employeeId"), "orderCode", e.getString("jobEmployeeId"));
            row.putAll(pick(e, "applyTime", "goOutTime", "workStartTime", "workEndTime", "workTotalTime",
                    "appraiseScore", "confirmFlag", "status"));
            row.put("applyFlag", e.getString("goOutTime").isEmpty() ? "01" : "02");
            row.put("showBtnFlag", breakable(e) ? "01" : "00");
            list.set(i, row);
        }
        return body;
    }

    /** The employer lets an employee go before the work ends (status "10"). */
    public Object R_Job_e_cancel(Request r) throws ApiError {
        JSONObject row = row(r.p("jobId"), r.p("employeeId"), "01");
        if (!breakable(row)) {
            throw new ApiError("该雇员不能取消");
        }
        row.put("confirmFlag", "02");
        row.put("status", "10");
        return new JSONObject();
    }

    /** Marks an employed employee who has not finished as absent in breach (status "08"). */
    public Object R_JobBreakContract(Request r) throws ApiError {
        JSONObject row = row(r.p("jobId"), r.p("employeeId"), "01");
        if (!breakable(row)) {
            throw new ApiError("该雇员不能违约");
        }
        row.put("status", "08");
        return new JSONObject();
    }

    /** Confirms the work times of batchList {"batchList":[{"employeeId","jobId","jobStartTime","jobEndTime"}]}; blank times keep the clocked ones. */
    public Object R_JobConfirm(Request r) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : JSON.parseObject(r.p("batchList")).getJSONArray("batchList")) {
            JSONObject item = (JSONObject) o;
            JSONObject row = row(item.getString("jobId"), item.getString("employeeId"), "01");
            for (String[] k : new String[][]{{"jobStartTime", "workStartTime"}, {"jobEndTime", "workEndTime"}}) {
                String t = item.getString(k[0]);
                item.put(k[1], t == null || t.trim().isEmpty() ? row.getString(k[1]) : format(time(t)));
            }
            if (!row.getString("status").isEmpty() || item.getString("workStartTime").isEmpty()
                    || item.getString("workEndTime").compareTo(item.getString("workStartTime")) <= 0) {
                throw new ApiError("暂无可确认的工作时间");
            }
            item.put("row", row);
            rows.add(item);
        }
        for (JSONObject item : rows) {
            JSONObject row = item.getJSONObject("row");
            row.putAll(pick(item, "workStartTime", "workEndTime"));
            row.put("timeConfirmFlag", "01");
            totalTime(row);
        }
        return new JSONObject();
    }

    /** An employee's profile and the jobs they worked, newest first. */
    public Object R_EmployeeInformation(Request r) throws ApiError {
        JSONObject body = employee(r.p("employeeId"));
        body.put("headIcon", body.remove("employeeHead"));
        body.put("mobilePhone", body.remove("phone"));
        body.put("score", body.remove("averageScore"));
        JSONArray records = new JSONArray();
        for (JSONObject e : state().table("jobEmployee")) {
            if (e.getString("employeeId").equals(r.p("employeeId")) && !e.getString("workEndTime").isEmpty()) {
                JSONObject job = state().find("job", "jobId", e.getString("jobId"));
                JSONObject employer = state().find("employer", "employerId", job.getString("employerId"));
                records.add(0, obj("jobName", job.getString("jobName"), "employerName", employer.getString("employerName"),
                        "workingTime", e.getString("workTotalTime"), "appraiseScore", e.getString("appraiseScore")));
            }
        }
        body.put("workRecordList", records);
        return body;
    }

    /** Stand-in for an employee's app: the employee applies to a recruiting job; the employer gets a message "01". */
    public Object Stub_ApplyJob(Request r) throws ApiError {
        JSONObject job = recruiting(r.p("jobId"));
        JSONObject employee = employee(r.p("employeeId"));
        for (JSONObject e : rows(state(), job.getString("jobId"))) {
            if (e.getString("employeeId").equals(r.p("employeeId"))) {
                throw new ApiError("已报名该职位");
            }
        }
        JSONObject row = obj("jobEmployeeId", state().nextId("jobEmployee", "jobEmployeeId"), "jobId", job.getString("jobId"),
                "employerId", job.getString("employerId"), "employeeId", r.p("employeeId"), "applyTime", now(),
                "confirmFlag", "00", "status", "", "goOutTime", "", "workStartTime", "", "workEndTime", "",
                "workTotalTime", "", "timeConfirmFlag", "00", "appraiseScore", "");
        state().table("jobEmployee").add(row);
        HomePaths.message(state(), job.getString("employerId"), "01",
                employee.getString("employeeName") + "报名了您发布的" + job.getString("jobName") + "职位");
        return row;
    }

    /** Sets the job's amounts from its count, hours and price, and charges (or credits) the change. */
    private void charge(JSONObject job) {
        int n = Integer.parseInt(job.getString("requireCount"));
        double service = n * Double.parseDouble(job.getString("servicePrice"));
        double wage = n * Double.parseDouble(job.getString("totalWorkTime")) * Integer.parseInt(job.getString("workPrice"));
        double[] change = {service - Double.parseDouble(job.getString("serviceAmount")),
                wage - Double.parseDouble(job.getString("wageAmount"))};
        String[] types = {"03", "00"};
        for (int i = 0; i < 2; i++) {
            if (change[i] != 0) {
                cash(state(), job.getString("employerId"), change[i] > 0 ? "01" : "00", change[i] > 0 ? types[i] : "04",
                        Math.abs(change[i]), job.getString("jobId"), job.getString("jobDetailId"), job.getString("jobTimeStart"));
            }
        }
        job.put("serviceAmount", money(service));
        job.put("wageAmount", money(wage));
        job.put("totalAmount", money(service + wage));
    }

    /** Whether an employed row can still be cancelled or marked in breach: not finished, not already ended. */
    private static boolean breakable(JSONObject row) {
        return "01".equals(row.getString("confirmFlag")) && row.getString("status").isEmpty()
                && row.getString("workEndTime").isEmpty();
    }

    /** {key: the page of rows that pageNum names ("" or "1" the first), pageNum: the next one or "0"}. */
    private static JSONObject page(List<JSONObject> rows, String pageNum, String key) {
        int page = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        JSONObject body = new JSONObject(true);
        body.put(key, new JSONArray(new ArrayList<Object>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE),
                Math.min(rows.size(), page * PAGE)))));
        body.put("pageNum", page * PAGE < rows.size() ? String.valueOf(page + 1) : "0");
        return body;
    }

    /** An employee as the lists show one, with their order count and badge, plus the given keys. */
    private JSONObject employee(String id, String... more) throws ApiError {
        JSONObject e = state().find("employee", "employeeId", id);
        if (e == null) {
            throw new ApiError("雇员不存在");
        }
        JSONObject row = pick(e, "employeeId", "employeeName", "employeeHead", "sex", "age", "occupation", "phone",
                "averageScore");
        int orders = 0;
        String breach = "00";
        for (JSONObject w : state().table("jobEmployee")) {
            if (id.equals(w.getString("employeeId"))) {
                orders += w.getString("workEndTime").isEmpty() ? 0 : 1;
                breach = w.getString("status").isEmpty() || "10".equals(w.getString("status")) ? breach : "01";
            }
        }
        row.put("orderCount", String.valueOf(orders));
        row.put("breach", breach);
        row.putAll(obj(more));
        return row;
    }

    private static List<JSONObject> rows(State s, String jobId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : s.table("jobEmployee")) {
            if (jobId.equals(e.getString("jobId"))) {
                found.add(e);
            }
        }
        return found;
    }

    /** The job's rows of one confirmFlag. */
    private int count(JSONObject job, String confirmFlag) {
        int n = 0;
        for (JSONObject e : rows(state(), job.getString("jobId"))) {
            n += confirmFlag.equals(e.getString("confirmFlag")) ? 1 : 0;
        }
        return n;
    }

    private JSONObject row(String jobId, String employeeId, String confirmFlag) throws ApiError {
        for (JSONObject e : rows(state(), jobId == null ? "" : jobId)) {
            if (e.getString("employeeId").equals(employeeId) && confirmFlag.equals(e.getString("confirmFlag"))) {
                return e;
            }
        }
        throw new ApiError("00".equals(confirmFlag) ? "该申请已处理" : "该雇员未被录用");
    }

    private List<JSONObject> jobs(String employerId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject job : state().table("job")) {
            if (employerId.equals(job.getString("employerId"))) {
                found.add(job);
            }
        }
        return found;
    }

    /** The employer's job of request's jobId. */
    private JSONObject job(Request r) throws ApiError {
        JSONObject job = state().find("job", "jobId", r.p("jobId"));
        if (job == null || !r.p("employerId").isEmpty() && !r.p("employerId").equals(job.getString("employerId"))) {
            throw new ApiError("职位不存在");
        }
        return job;
    }

    private JSONObject recruiting(String jobId) throws ApiError {
        JSONObject job = state().find("job", "jobId", jobId == null ? "" : jobId);
        if (job == null || !"00".equals(status(state(), job))) {
            throw new ApiError("该职位不在招聘中");
        }
        return job;
    }

    private JSONObject type(String professionJobId) throws ApiError {
        JSONObject type = state().find("professionJob", "jobId", professionJobId);
        if (type == null) {
            throw new ApiError("职位不存在");
        }
        return type;
    }

    /** The text as a whole number of at least min, or the message told. */
    private static int whole(String text, int min, String message) throws ApiError {
        try {
            if (Integer.parseInt(text.trim()) >= min) {
                return Integer.parseInt(text.trim());
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new ApiError(message);
    }

    /** A time as the app writes it ("yyyy-M-d H:m[:s]", spaces around), read leniently. */
    private static Date time(String text) {
        String t = text.trim();
        try {
            return new SimpleDateFormat(t.length() - t.replace(":", "").length() == 2 ? "yyyy-M-d H:m:s" : "yyyy-M-d H:m")
                    .parse(t);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + text);
        }
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String now() {
        return format(new Date());
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }
}
