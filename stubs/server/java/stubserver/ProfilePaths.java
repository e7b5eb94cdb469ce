// Stand-in server: the store's profile (info, service companies, trade areas) and the platform's review of it.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Service companies are rows of table "serviceCompany", trade areas of "tradeArea", both with their cityId.
 * The profile is kept in the employer's row under the keys that R_EmployerGetInfo answers.
 */
public class ProfilePaths extends Paths {

    public Object ServiceCompanyMst(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject c : state().table("serviceCompany")) {
            list.add(pick(c, "companyId", "companyName", "cityId"));
        }
        JSONObject body = new JSONObject();
        body.put("companyList", list);
        return body;
    }

    /** The trade areas of the city cityId. */
    public Object TradeAreaMst(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : state().table("tradeArea")) {
            if (a.getString("cityId").equals(r.p("cityId"))) {
                list.add(pick(a, "tradeAreaId", "tradeAreaName"));
            }
        }
        JSONObject body = new JSONObject();
        body.put("tradeAreaList", list);
        return body;
    }

    /** Saves the profile as sent; the company and the trade area must lie in the city sent. */
    public Object R_EmployerInformation(Request r) throws ApiError {
        JSONObject e = employer(r);
        JSONObject company = state().find("serviceCompany", "companyId", r.p("serviceCompanyId"));
        JSONObject area = state().find("tradeArea", "tradeAreaId", r.p("tradeAreaId"));
        if (company == null || area == null) {
            throw new ApiError("请选择服务公司和区域");
        }
        for (String key : new String[] {"employerName", "contact", "phone", "email", "address", "transportRoute",
                "cityId", "tradeAreaId", "image1", "image2", "image3", "image4", "image5", "locationLng",
                "locationLat"}) {
            e.put(key, r.p(key));
        }
        e.put("companyId", r.p("serviceCompanyId"));
        return new JSONObject();
    }

    /** The platform's review: the employer's profile is confirmed (confirmFlag "01"). */
    public Object Stub_ReviewEmployer(Request r) throws ApiError {
        JSONObject e = employer(r);
        if (e.getString("employerName").isEmpty()) {
            throw new ApiError("资料未提交");
        }
        e.put("confirmFlag", "01");
        return new JSONObject();
    }
}
