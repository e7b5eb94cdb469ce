// Stand-in server: the account, its records and the monthly report.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the employer's money records (table "cash", written by JobPaths.cash) and the paid work behind them:
 * online, the employments of a job that were worked (table "jobEmployee"); offline, the settled offline records.
 * Money comes in only through Stub_TopUp. Exports of the report are rows of table "reportExport".
 */
public class MoneyPaths extends Paths {
    static final int PAGE = 10;

    /** Stand-in for a top-up paid outside the app: credits employerId with amount, an income row, and tells it. */
    public Object Stub_TopUp(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiError("充值金额不正确");
        }
        JSONObject row = JobPaths.cash(state(), id, "00", "00", amount, "", "", "");
        HomePaths.message(state(), id, "04", "账户充值" + row.getString("balance") + "元已到账");
        return row;
    }

    /** The employer's records, newest first, PAGE a page; pageNum "" or "1" is the first, "0" answers the last. */
    public Object E_GetEmployer_Cash_New_History(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : state().table("cash")) {
            if (id.equals(c.getString("employerId"))) {
                mine.add(0, c);
            }
        }
        int page = r.p("pageNum").isEmpty() ? 1 : Integer.parseInt(r.p("pageNum"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; page > 0 && i < Math.min(mine.size(), page * PAGE); i++) {
            list.add(pick(mine.get(i), "cashType", "type", "balance", "createDate", "orderCode", "jobId",
                    "jobDetailId", "jobTime"));
        }
        JSONObject body = new JSONObject(true);
        body.put("historyList", list);
        body.put("pageNum", page > 0 && page * PAGE < mine.size() ? String.valueOf(page + 1) : "0");
        return body;
    }

    /** What an expense paid for: flag "00" the job jobId, flag "04" the offline work that started at jobTime. */
    public Object E_GetEmployer_Cash_Job_Payment_History(Request r) throws ApiError {
        List<JSONObject> paid = paid(r);
        JSONObject body = new JSONObject(true);
        if ("00".equals(r.p("flag"))) {
            JSONObject job = job(r);
            body.put("jobTime", job.getString("jobTimeStart"));
            body.put("professionJobName", job.getString("jobName"));
            body.put("perPrice", job.getString("workPrice"));
        } else {
            body.put("perPrice", paid.isEmpty() ? "" : paid.get(0).getString("perPrice"));
        }
        body.put("employeeNum", String.valueOf(paid.size()));
        return body;
    }

    /** The payment rows behind an expense, chosen as in E_GetEmployer_Cash_Job_Payment_History. */
    public Object E_GetEmployer_Cash_History_detail(Request r) throws ApiError {
        JSONArray rows = new JSONArray();
        for (JSONObject p : paid(r)) {
            rows.add(pick(p, "employeeName", "gender", "photo", "telephone", "jobStartTime", "jobEntTime",
                    "totalTime", "workTime", "totalprice"));
        }
        return rows;
    }

    /**
     * The days of yearMonth ("yyyy-MM") with paid work: people, hours and wages. Type "01" also records the
     * export of that report to userAddress.
     */
    public Object querry_employer_data(Request r) throws ApiError {
        JSONObject e = employer(r);
        String month = r.p("yearMonth");
        Map<String, double[]> days = new TreeMap<>();
        for (JSONObject p : paid(e.getString("employerId"), null, null)) {
            String day = p.getString("jobStartTime").substring(0, 10);
            if (day.startsWith(month)) {
                double[] d = days.get(day);
                if (d == null) {
                    d = new double[3];
                    days.put(day, d);
                }
                d[0]++;
                d[1] += Double.parseDouble(p.getString("totalTime"));
                d[2] += Double.parseDouble(p.getString("totalprice"));
            }
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, double[]> d : days.entrySet()) {
            JSONObject row = obj("EMPLOYERID", e.getString("employerId"), "EMPLOYERNAME", e.getString("employerName"),
                    "CREATEDATE", d.getKey(), "NUM", JobPaths.number(d.getValue()[0]),
                    "WORKTIME", JobPaths.number(d.getValue()[1]), "MONEY", JobPaths.money(d.getValue()[2]));
            row.put("CITYID", number(e.getString("cityId")));
            row.put("AREAID", number(e.getString("tradeAreaId")));
            rows.add(row);
        }
        if ("01".equals(r.p("type"))) {
            state().table("reportExport").add(obj("employerId", e.getString("employerId"), "yearMonth", month,
                    "userAddress", r.p("userAddress"), "rows", String.valueOf(rows.size()), "createDate", JobPaths.now()));
        }
        return rows;
    }

    /** The paid work asked for by the request's flag ("00" online by jobId, else offline by jobTime). */
    private List<JSONObject> paid(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        if ("00".equals(r.p("flag"))) {
            job(r);
            return paid(id, r.p("jobId"), null);
        }
        return paid(id, null, r.p("jobTime"));
    }

    /**
     * The employer's paid work as PayDetailBean reads it, plus perPrice: online the worked employments (of the job
     * jobId only, unless null), offline the settled records (that started at jobTime only, unless null).
     */
    private List<JSONObject> paid(String employerId, String jobId, String jobTime) {
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject w : state().table("jobEmployee")) {
            JSONObject job = state().find("job", "jobId", w.getString("jobId"));
            if (jobTime == null && employerId.equals(job.getString("employerId"))
                    && (jobId == null || jobId.equals(w.getString("jobId")))
                    && "01".equals(w.getString("confirmFlag")) && !"".equals(w.getString("workTotalTime"))) {
                paid.add(payment(w.getString("employeeId"), w.getString("workStartTime"), w.getString("workEndTime"),
                        job.getString("totalWorkTime"), job.getString("workPrice")));
            }
        }
        for (JSONObject o : state().table("offline")) {
            if (jobId == null && employerId.equals(o.getString("employerId")) && "01".equals(o.getString("settleFlag"))
                    && (jobTime == null || jobTime.equals(o.getString("jobStartTime")))) {
                paid.add(payment(o.getString("employeeId"), o.getString("jobStartTime"), o.getString("jobEndTime"),
                        o.getString("totalTime"), o.getString("unitPrice")));
            }
        }
        return paid;
    }

    private JSONObject payment(String employeeId, String start, String end, String workTime, String perPrice) {
        JSONObject e = state().find("employee", "employeeId", employeeId);
        String hours = JobPaths.hours(start, end);
        JSONObject p = obj("employeeName", e.getString("employeeName"), "gender", e.getString("sex"),
                "photo", e.getString("employeeHead"), "telephone", e.getString("phone"), "jobStartTime", start,
                "jobEntTime", end, "totalTime", hours, "workTime", workTime, "perPrice", perPrice);
        p.put("totalprice", JobPaths.money(Double.parseDouble(hours) * Double.parseDouble(perPrice)));
        return p;
    }

    private JSONObject job(Request r) throws ApiError {
        JSONObject job = state().find("job", "jobId", r.p("jobId"));
        if (job == null || !job.getString("employerId").equals(r.p("employerId"))) {
            throw new ApiError("职位不存在");
        }
        return job;
    }

    private static int number(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
