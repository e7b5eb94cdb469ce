// Stand-in server: attendance, clock lists, offline entry and settlement.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Attendance works on the employed rows of the jobs helper's table "jobEmployee" (confirmFlag "01") of the employer's
 * jobs that are not cancelled and whose times the employer has not confirmed (timeConfirmFlag "00"); rows in breach
 * or let go (status not "") are listed but not clocked. A clock QR holds "employerId=E&type=T" or "jobId=J&type=T"
 * (type "01" clock-in, "02" clock-out) and is served as a PNG under qrcode/; employees scan it through Stub_ScanClock.
 * Offline work is table "offline" (id, employerId, employeeId, unitPrice, jobStartTime, jobEndTime, totalTime,
 * totalPrice, settleFlag "00"/"01", settleDate, createDate): employees scan the offline QR that the app draws, through
 * Stub_ScanOffline; settling takes the money through JobPaths.cash (an offline expense per work start).
 */
public class AttendancePaths extends Paths {
    private static final int PAGE = 10;

    /** GET employerId, type: the employer's staff who clocked (type "01" in, "02" out); POST with jobId: of that job. */
    public Object R_JobClockInformation(Request r) throws Exception {
        String type = r.p("type");
        if (!"01".equals(type) && !"02".equals(type)) {
            throw new ApiError("打卡类型不正确");
        }
        String key = "01".equals(type) ? "workStartTime" : "workEndTime";
        JSONArray list = new JSONArray();
        for (JSONObject e : attendance(employer(r).getString("employerId"), r.p("jobId"))) {
            if (e.getString("status").isEmpty() && !e.getString(key).isEmpty()) {
                JSONObject row = employee(e);
                row.put("checkOutTime", e.getString(key));
                list.add(row);
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("qrcode", qr((r.p("jobId").isEmpty() ? "employerId=" + r.p("employerId") : "jobId=" + r.p("jobId"))
                + "&type=" + type));
        body.put("employeeList", list);
        return body;
    }

    /** Stand-in for an employee's app: scanning a clock QR (code = its text) clocks the employee in or out. */
    public Object Stub_ScanClock(Request r) throws ApiError {
        Map<String, String> code = new LinkedHashMap<>();
        for (String pair : r.p("code").split("&")) {
            String[] kv = pair.split("=", 2);
            code.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String employerId = code.containsKey("jobId") ? jobOf(code.get("jobId")).getString("employerId")
                : code.get("employerId");
        for (JSONObject e : attendance(employerId == null ? "" : employerId, code.containsKey("jobId") ? code.get("jobId") : "")) {
            if (e.getString("employeeId").equals(r.p("employeeId")) && e.getString("status").isEmpty()) {
                clock(e, code.get("type"));
                return e;
            }
        }
        throw new ApiError("不在打卡名单中");
    }

    /** The employer's ongoing jobs with their counts, PAGE a page; pageNum "" or "1" is the first, "0" answers the last. */
    public Object R_JobClockList(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        List<JSONObject> jobs = new ArrayList<>();
        for (JSONObject job : state().table("job")) {
            if (job.getString("employerId").equals(id) && "01".equals(JobPaths.status(state(), job))) {
                jobs.add(job);
            }
        }
        int page = r.p("pageNum").isEmpty() ? 1 : Integer.parseInt(r.p("pageNum"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; page > 0 && i < Math.min(jobs.size(), page * PAGE); i++) {
            JSONObject job = jobs.get(i);
            int[] n = new int[4];
            for (JSONObject e : state().table("jobEmployee")) {
                if (e.getString("jobId").equals(job.getString("jobId")) && "01".equals(e.getString("confirmFlag"))
                        && e.getString("status").isEmpty()) {
                    n[0]++;
                    n[1] += e.getString("goOutTime").isEmpty() ? 0 : 1;
                    n[2] += e.getString("workStartTime").isEmpty() ? 0 : 1;
                    n[3] += e.getString("workEndTime").isEmpty() ? 0 : 1;
                }
            }
            list.add(obj("jobId", job.getString("jobId"), "jobName", job.getString("jobName"),
                    "jobStartTime", job.getString("jobTimeStart"), "arriveTime", job.getString("arriveTime"),
                    "employCount", String.valueOf(n[0]), "goOutCount", String.valueOf(n[1]),
                    "workStartCount", String.valueOf(n[2]), "workEndCount", String.valueOf(n[3])));
        }
        JSONObject body = new JSONObject(true);
        body.put("jobList", list);
        body.put("pageNum", page > 0 && page * PAGE < jobs.size() ? String.valueOf(page + 1) : "0");
        return body;
    }

    /**
     * The attendance of jobs starting in the morning (period "01", before noon) or afternoon ("02"); status "02" marks
     * a row still at work, else it is the row's own status ("08" breach, "10" let go ...).
     */
    public Object R_JobWaitModifyList(Request r) throws ApiError {
        JSONArray list = new JSONArray();
        for (JSONObject e : attendance(employer(r).getString("employerId"), "")) {
            JSONObject job = jobOf(e.getString("jobId"));
            if (r.p("period").equals(job.getString("jobTimeStart").substring(11, 13).compareTo("12") < 0 ? "01" : "02")) {
                JSONObject row = employee(e);
                row.putAll(pick(e, "jobId", "workTotalTime", "appraiseScore"));
                row.put("jobName", job.getString("jobName"));
                row.put("status", e.getString("status").isEmpty() ? "02" : e.getString("status"));
                list.add(row);
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("employeeList", list);
        return body;
    }

    /** One tap: type "01" clocks in everyone not yet in, "02" clocks out everyone at work; "2004" when there is none. */
    public Object R_Job_confirm_employer_new(Request r) throws ApiError {
        int n = 0;
        for (JSONObject e : attendance(employer(r).getString("employerId"), "")) {
            boolean in = !e.getString("workStartTime").isEmpty();
            if (e.getString("status").isEmpty() && ("01".equals(r.p("type")) ? !in : in && e.getString("workEndTime").isEmpty())) {
                clock(e, r.p("type"));
                n++;
            }
        }
        if (n == 0) {
            throw new ApiError("2004", "01".equals(r.p("type")) ? "没有待到岗的雇员" : "没有待下岗的雇员");
        }
        return new JSONObject();
    }

    /** Clocks the employee in; answers the time. */
    public Object R_JobStart(Request r) throws ApiError {
        JSONObject e = row(r);
        clock(e, "01");
        return pick(e, "workStartTime");
    }

    /** Clocks the employee out; answers the time. */
    public Object R_JobEnd(Request r) throws ApiError {
        JSONObject e = row(r);
        clock(e, "02");
        return pick(e, "workEndTime");
    }

    /** The employee has set out. */
    public Object R_JobGo(Request r) throws ApiError {
        JSONObject e = row(r);
        if (!e.getString("goOutTime").isEmpty()) {
            throw new ApiError("该雇员已出发");
        }
        e.put("goOutTime", JobPaths.now());
        return new JSONObject();
    }

    /** Rates a finished employee "1" to "5". */
    public Object R_JobEmployeeScore(Request r) throws ApiError {
        JSONObject e = row(r);
        if (!r.p("appraiseScore").matches("[1-5]")) {
            throw new ApiError("评分不正确");
        }
        if (e.getString("workEndTime").isEmpty()) {
            throw new ApiError("下班后才能评价");
        }
        e.put("appraiseScore", r.p("appraiseScore"));
        return new JSONObject();
    }

    /** Changes the clock times of an employee whose times are not confirmed yet. */
    public Object R_JobUpdateCheckTime(Request r) throws ApiError {
        JSONObject e = row(r);
        String start = JobPaths.format(time(r.p("jobStartTime")));
        String end = JobPaths.format(time(r.p("jobEndTime")));
        check(start, end);
        if (!"00".equals(e.getString("timeConfirmFlag"))) {
            throw new ApiError("考勤已确认，不能修改");
        }
        e.put("workStartTime", start);
        e.put("workEndTime", end);
        JobPaths.totalTime(e);
        return new JSONObject();
    }

    /** Stand-in for an employee's app: scanning the offline QR (qr = its text) records the work it names. */
    public Object Stub_ScanOffline(Request r) throws ApiError {
        Map<String, String> qr = new LinkedHashMap<>();
        for (String pair : r.p("qr").substring(r.p("qr").indexOf("json=") + 5).split("\\|")) {
            String[] kv = pair.split(":", 2);
            qr.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String employerId = qr.get("employer_id");
        if (employerId == null || state().find("employer", "employerId", employerId) == null) {
            throw new ApiError("二维码无效");
        }
        if (state().find("employee", "employeeId", r.p("employeeId")) == null) {
            throw new ApiError("雇员不存在");
        }
        String start = JobPaths.format(seconds(qr.get("start_timestamp")));
        String end = JobPaths.format(seconds(qr.get("end_timestamp")));
        check(start, end);
        for (JSONObject o : state().table("offline")) {
            if (o.getString("employerId").equals(employerId) && o.getString("employeeId").equals(r.p("employeeId"))
                    && o.getString("jobStartTime").equals(start)) {
                throw new ApiError("已录入该工作");
            }
        }
        int price;
        try {
            price = Integer.parseInt(qr.get("unit_price"));
        } catch (NumberFormatException ex) {
            throw new ApiError("二维码无效");
        }
        JSONObject row = obj("id", state().nextId("offline", "id"), "employerId", employerId,
                "employeeId", r.p("employeeId"), "unitPrice", String.valueOf(price), "settleFlag", "00",
                "settleDate", "", "createDate", JobPaths.now());
        times(row, start, end);
        state().table("offline").add(row);
        return row;
    }

    /** The employer's unsettled offline work (body is an array). */
    public Object R_UnPay(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        JSONArray list = new JSONArray();
        for (JSONObject o : state().table("offline")) {
            if (o.getString("employerId").equals(id) && "00".equals(o.getString("settleFlag"))) {
                JSONObject e = state().find("employee", "employeeId", o.getString("employeeId"));
                list.add(obj("id", o.getString("id"), "employeeName", e.getString("employeeName"),
                        "gender", e.getString("sex"), "mobilePhone", e.getString("phone"),
                        "jobStartTime", o.getString("jobStartTime"), "jobEndTime", o.getString("jobEndTime"),
                        "totalPrice", o.getString("totalPrice"), "photo", e.getString("employeeHead")));
            }
        }
        return list;
    }

    /** Settles the offline work Ids ("1,2"), all or none; each work start is one offline expense. */
    public Object R_OfflineSettlement(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        Map<String, Double> byStart = new LinkedHashMap<>();
        List<JSONObject> rows = unsettled(r.p("Ids"));
        for (JSONObject o : rows) {
            if (!o.getString("employerId").equals(id)) {
                throw new ApiError("结算记录不存在");
            }
            Double sum = byStart.get(o.getString("jobStartTime"));
            byStart.put(o.getString("jobStartTime"), (sum == null ? 0 : sum) + Double.parseDouble(o.getString("totalPrice")));
        }
        for (JSONObject o : rows) {
            o.put("settleFlag", "01");
            o.put("settleDate", JobPaths.now());
        }
        for (Map.Entry<String, Double> s : byStart.entrySet()) {
            JobPaths.cash(state(), id, "01", "04", s.getValue(), "", "", s.getKey());
        }
        return new JSONObject();
    }

    /** Gives the unsettled offline work Ids the times jobStartTime and jobEndTime (Unix seconds). */
    public Object R_ModifyJobTime(Request r) throws ApiError {
        String start = JobPaths.format(seconds(r.p("jobStartTime")));
        String end = JobPaths.format(seconds(r.p("jobEndTime")));
        check(start, end);
        for (JSONObject o : unsettled(r.p("Ids"))) {
            times(o, start, end);
        }
        return new JSONObject();
    }

    private JSONObject jobOf(String jobId) throws ApiError {
        JSONObject job = state().find("job", "jobId", jobId);
        if (job == null) {
            throw new ApiError("职位不存在");
        }
        return job;
    }

    /** The employed rows of the employer's jobs (of jobId only, unless "") not cancelled, with times not confirmed. */
    private List<JSONObject> attendance(String employerId, String jobId) throws ApiError {
        if (!jobId.isEmpty() && !jobOf(jobId).getString("employerId").equals(employerId)) {
            throw new ApiError("职位不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : state().table("jobEmployee")) {
            JSONObject job = state().find("job", "jobId", e.getString("jobId"));
            if (job.getString("employerId").equals(employerId) && (jobId.isEmpty() || jobId.equals(e.getString("jobId")))
                    && "01".equals(e.getString("confirmFlag")) && "00".equals(e.getString("timeConfirmFlag"))
                    && !"03".equals(JobPaths.status(state(), job))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The employed row of the request's jobId and employeeId, not in breach or let go. */
    private JSONObject row(Request r) throws ApiError {
        for (JSONObject e : state().table("jobEmployee")) {
            if (e.getString("jobId").equals(r.p("jobId")) && e.getString("employeeId").equals(r.p("employeeId"))
                    && "01".equals(e.getString("confirmFlag"))) {
                if (!e.getString("status").isEmpty()) {
                    throw new ApiError("该雇员已不在岗");
                }
                return e;
            }
        }
        throw new ApiError("该雇员未被录用");
    }

    /** Clocks the row in (type "01") or out ("02", after the clock-in). */
    private static void clock(JSONObject e, String type) throws ApiError {
        if (!"01".equals(type) && !"02".equals(type)) {
            throw new ApiError("打卡类型不正确");
        }
        String key = "01".equals(type) ? "workStartTime" : "workEndTime";
        if (!e.getString(key).isEmpty()) {
            throw new ApiError("01".equals(type) ? "已上班打卡" : "已下班打卡");
        }
        if ("02".equals(type) && e.getString("workStartTime").isEmpty()) {
            throw new ApiError("请先上班打卡");
        }
        e.put(key, JobPaths.now());
        JobPaths.totalTime(e);
    }

    /** The employee of a row as the attendance lists show one. */
    private JSONObject employee(JSONObject e) {
        JSONObject person = state().find("employee", "employeeId", e.getString("employeeId"));
        JSONObject job = state().find("job", "jobId", e.getString("jobId"));
        JSONObject row = pick(person, "employeeId", "employeeName", "employeeHead");
        String breach = "00";
        for (JSONObject w : state().table("jobEmployee")) {
            if (w.getString("employeeId").equals(e.getString("employeeId")) && !w.getString("status").isEmpty()
                    && !"10".equals(w.getString("status"))) {
                breach = "01";
            }
        }
        row.put("breach", breach);
        row.putAll(pick(e, "workStartTime", "workEndTime"));
        row.put("jobTime", job.getString("jobTimeStart").substring(0, 16) + "-" + job.getString("jobTimeEnd").substring(11, 16));
        row.put("orderCode", e.getString("jobEmployeeId"));
        return row;
    }

    /** The unsettled offline rows of Ids ("1,2"), every one of which must be there. */
    private List<JSONObject> unsettled(String ids) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject o = state().find("offline", "id", id.trim());
            if (o == null || !"00".equals(o.getString("settleFlag"))) {
                throw new ApiError("记录不存在或已结算");
            }
            rows.add(o);
        }
        return rows;
    }

    private static void times(JSONObject o, String start, String end) {
        String hours = JobPaths.hours(start, end);
        o.put("jobStartTime", start);
        o.put("jobEndTime", end);
        o.put("totalTime", hours);
        o.put("totalPrice", JobPaths.money(Double.parseDouble(hours) * Integer.parseInt(o.getString("unitPrice"))));
    }

    private static void check(String start, String end) throws ApiError {
        if (end.compareTo(start) <= 0) {
            throw new ApiError("下班时间不可早于上班时间");
        }
        if (Double.parseDouble(JobPaths.hours(start, end)) > 12) {
            throw new ApiError("工时不能大于12小时");
        }
    }

    /** The code's QR image, stored under qrcode/; answers its path. */
    private String qr(String code) throws Exception {
        int size = 240;
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        String path = "qrcode/" + code.replaceAll("[=&]", "-") + ".png";
        state().files.put(path, out.toByteArray());
        return path;
    }

    /** A time as the app writes it ("yyyy-M-d H:m:s"). */
    private static Date time(String text) throws ApiError {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:m:s");
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException e) {
            throw new ApiError("时间不正确");
        }
    }

    private static Date seconds(String text) throws ApiError {
        try {
            return new Date(Long.parseLong(text == null ? "" : text.trim()) * 1000);
        } catch (NumberFormatException e) {
            throw new ApiError("时间不正确");
        }
    }
}
