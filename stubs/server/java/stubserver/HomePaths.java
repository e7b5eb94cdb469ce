// Stand-in server: the main screen (banners, balance, employer info, messages).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Banners are rows of table "banner"; messages rows of table "message", added by message() when something happens. */
public class HomePaths extends Paths {
    static final int PAGE = 10;

    /** Adds a message for the employer, dated now; type 01 an application, 04/05 money. */
    public static void message(State s, String employerId, String type, String text) {
        synchronized (s) {
            s.table("message").add(obj("messageId", s.nextId("message", "messageId"), "employerId", employerId,
                    "type", type, "messagePush", text,
                    "modifyDate", JobPaths.now()));
        }
    }

    public Object E_BannerList(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject b : state().table("banner")) {
            if (b.getString("type").equals(r.p("type"))) {
                list.add(pick(b, "imagePath", "kubun", "url"));
            }
        }
        JSONObject body = new JSONObject();
        body.put("bannerList", list);
        return body;
    }

    public Object R_EmployerAccountHistory(Request r) throws ApiError {
        return pick(employer(r), "balance", "deposit");
    }

    /** The profile as BaseInfoBean reads it, with the names of its service company and trade area. */
    public Object R_EmployerGetInfo(Request r) throws ApiError {
        JSONObject e = employer(r);
        JSONObject info = pick(e, "confirmFlag", "employerName", "contact", "phone", "email", "address",
                "transportRoute", "companyId", "cityId", "image1", "image2", "image3", "image4", "image5");
        JSONObject company = state().find("serviceCompany", "companyId", info.getString("companyId"));
        info.put("companyName", company == null ? "" : company.getString("companyName"));
        String areaId = e.getString("tradeAreaId");
        JSONObject area = state().find("tradeArea", "tradeAreaId", areaId == null ? "" : areaId);
        info.put("tradeAreaName", area == null ? "" : area.getString("tradeAreaName"));
        return info;
    }

    /** The employer's messages, newest first, PAGE a page; pageNum "" or "1" is the first, "0" answers the last. */
    public Object R_EmployerMessageList(Request r) throws ApiError {
        String id = employer(r).getString("employerId");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : state().table("message")) {
            if (id.equals(m.getString("employerId"))) {
                mine.add(m);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("messageId") - a.getIntValue("messageId");
            }
        });
        int page = r.p("pageNum").isEmpty() ? 1 : Integer.parseInt(r.p("pageNum"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; page > 0 && i < Math.min(mine.size(), page * PAGE); i++) {
            list.add(pick(mine.get(i), "messageId", "type", "messagePush", "modifyDate"));
        }
        JSONObject body = new JSONObject(true);
        body.put("msgList", list);
        body.put("pageNum", page > 0 && page * PAGE < mine.size() ? String.valueOf(page + 1) : "0");
        return body;
    }
}
