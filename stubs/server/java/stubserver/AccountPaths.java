// Stand-in server: employer accounts (code, register, log in, reset and change the password).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Calendar;
import java.util.Random;

/** Employers are rows of table "employer"; passwords are kept as the app sends them. */
public class AccountPaths extends Paths {
    private final Random random = new Random();

    /** Checks secret = Base64(MD5(today's key + digits 4-7 of mobile)), makes a 6-digit code for the phone. */
    public Object CreateVerificationCode(Request r) throws Exception {
        String mobile = r.p("mobile");
        if (mobile.length() != 11) {
            throw new ApiError("手机号不正确");
        }
        String key = state().secretKeys.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((key + mobile.substring(3, 7)).getBytes(StandardCharsets.UTF_8));
        if (!Base64.getEncoder().encodeToString(md5).equals(r.p("secret"))) {
            throw new ApiError("校验失败");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        JSONObject row = state().find("verification", "mobile", mobile);
        if (row == null) {
            row = obj("mobile", mobile);
            state().table("verification").add(row);
        }
        row.put("verificationCode", code);
        return obj("verificationCode", code, "exist", employer(mobile) == null ? "00" : "01");
    }

    public Object R_EmployerRegister(Request r) throws ApiError {
        if (employer(r.p("userCode")) != null) {
            throw new ApiError("该手机号已注册");
        }
        String id = state().nextId("employer", "employerId");
        state().table("employer").add(obj("employerId", id, "userCode", r.p("userCode"),
                "password", r.p("password"), "registrationId", r.p("registrationId"),
                "employerName", "", "balance", "0.00", "deposit", "0.00", "confirmFlag", "00"));
        return obj("employerId", id);
    }

    public Object R_EmployerLogin(Request r) throws ApiError {
        JSONObject e = employer(r.p("userCode"));
        if (e == null) {
            throw new ApiError("该手机号未注册");
        }
        if (!e.getString("password").equals(r.p("password"))) {
            throw new ApiError("密码错误");
        }
        e.put("registrationId", r.p("registrationId"));
        return pick(e, "employerId", "employerName", "balance");
    }

    public Object E_EmployerForgetPwd(Request r) throws ApiError {
        JSONObject e = employer(r.p("mobilePhone"));
        if (e == null) {
            throw new ApiError("该手机号未注册");
        }
        e.put("password", r.p("password"));
        return new JSONObject();
    }

    public Object R_EmployerPassword(Request r) throws ApiError {
        JSONObject e = state().find("employer", "employerId", r.p("employerId"));
        if (e == null || !e.getString("userCode").equals(r.p("account"))) {
            throw new ApiError("账号不正确");
        }
        if (!e.getString("password").equals(r.p("prePassword"))) {
            throw new ApiError("旧密码错误");
        }
        e.put("password", r.p("password"));
        return new JSONObject();
    }

    private JSONObject employer(String phone) {
        return state().find("employer", "userCode", phone);
    }
}
