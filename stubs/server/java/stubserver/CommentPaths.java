// Stand-in server: staff comments.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Comments are rows of table "comment" (by an employee, or by an employer when employeeId is ""), replies rows of
 * "commentReply", likes rows of "commentLike"; each names its writer by employeeId or employerId. Labels are the
 * seed's "commentLabel". Employees comment, reply and like through the Stub_ paths.
 */
public class CommentPaths extends Paths {
    static final int PAGE = 10;

    public Object CommentLabelMst(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject l : state().table("commentLabel")) {
            list.add(pick(l, "labelCode", "labelName"));
        }
        JSONObject body = new JSONObject();
        body.put("labelList", list);
        return body;
    }

    /** Newest first, PAGE a page, narrowed by the writer's sexCode and cityId and by labelId ("" = any). */
    public Object R_CommentList(Request r) throws ApiError {
        String me = employer(r).getString("employerId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : state().table("comment")) {
            JSONObject w = writer(c);
            if (matches(r.p("sexCode"), w.getString("sex")) && matches(r.p("cityId"), w.getString("cityId"))
                    && matches(r.p("labelId"), c.getString("label"))) {
                found.add(0, c);
            }
        }
        int page = page(r.p("pageNum"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            JSONObject c = found.get(i);
            JSONObject item = head(c, me);
            item.put("commentId", c.getString("commentId"));
            item.put("createDate", c.getString("createDate"));
            item.put("labelFlag", c.getString("label"));
            JSONObject job = state().find("professionJob", "jobId", c.getString("jobId"));
            item.put("jobName", job == null ? "" : job.getString("jobName"));
            JSONObject hotel = state().find("employer", "employerId", c.getString("employerId"));
            item.put("employerName", hotel == null ? "" : hotel.getString("employerName"));
            JSONArray replies = new JSONArray();
            for (JSONObject rep : replies(c)) {
                JSONObject w = writer(rep);
                replies.add(obj("headIcon", w.getString("head"), "employeeName", w.getString("name"),
                        "replyContent", rep.getString("reply"), "createDate", rep.getString("createDate")));
            }
            item.put("commentReplyList", replies);
            list.add(item);
        }
        JSONObject body = new JSONObject(true);
        body.put("commentList", list);
        body.put("pageNum", page * PAGE < found.size() ? String.valueOf(page + 1) : "0");
        return body;
    }

    /** The comment with its likers and one page of its replies (pageNum "0", "" or "1" the first, "0" answers the last). */
    public Object R_CommentDetail(Request r) throws ApiError {
        JSONObject c = comment(r);
        JSONObject body = head(c, employer(r).getString("employerId"));
        body.put("createDate", c.getString("createDate"));
        List<JSONObject> all = replies(c);
        int page = page(r.p("pageNum"));
        JSONArray replies = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JSONObject w = writer(all.get(i));
            replies.add(obj("replyEmployeeId", w.getString("id"), "replyEmployeeName", w.getString("name"),
                    "replyHeadIcon", w.getString("head"), "replyCcontent", all.get(i).getString("reply"),
                    "replyCreateDate", all.get(i).getString("createDate")));
        }
        body.put("replyList", replies);
        JSONArray likers = new JSONArray();
        for (JSONObject like : likes(c)) {
            JSONObject w = writer(like);
            likers.add(obj("likeEmployeeId", w.getString("id"), "likeHeadIcon", w.getString("head")));
        }
        body.put("likeList", likers);
        body.put("pageNum", page * PAGE < all.size() ? String.valueOf(page + 1) : "0");
        return body;
    }

    /** type 01 likes, 02 takes the like back. */
    public Object R_CommentLike(Request r) throws ApiError {
        return like(comment(r), "", employer(r).getString("employerId"), r.p("type"));
    }

    public Object R_CommentReply(Request r) throws ApiError {
        return reply(comment(r), "", employer(r).getString("employerId"), r.p("reply"));
    }

    /** A comment of the employer's own, with the uploaded images image1..image5 ("" = none) and label ("" = none). */
    public Object R_CommentPublish(Request r) throws ApiError {
        employer(r);
        return publish(r, "", r.p("employerId"));
    }

    /** An employee (employeeId) comments: comment, label, image1..image5, and jobId or employerId it is about. */
    public Object Stub_EmployeeComment(Request r) throws ApiError {
        employee(r.p("employeeId"));
        return publish(r, r.p("employeeId"), r.p("employerId"));
    }

    public Object Stub_EmployeeReply(Request r) throws ApiError {
        return reply(comment(r), employee(r.p("employeeId")).getString("employeeId"), "", r.p("reply"));
    }

    public Object Stub_EmployeeLike(Request r) throws ApiError {
        return like(comment(r), employee(r.p("employeeId")).getString("employeeId"), "", r.p("type"));
    }

    private JSONObject publish(Request r, String employeeId, String employerId) throws ApiError {
        if (r.p("comment").trim().isEmpty()) {
            throw new ApiError("评论内容不可为空");
        }
        if (!r.p("label").isEmpty() && state().find("commentLabel", "labelCode", r.p("label")) == null) {
            throw new ApiError("没有这个标签");
        }
        String id = state().nextId("comment", "commentId");
        JSONObject c = obj("commentId", id, "employeeId", employeeId, "employerId", employerId,
                "jobId", r.p("jobId"), "content", r.p("comment"), "label", r.p("label"), "createDate", now());
        for (int i = 1; i <= 5; i++) {
            c.put("image" + i, r.p("image" + i));
        }
        state().table("comment").add(c);
        return obj("commentId", id);
    }

    private JSONObject reply(JSONObject c, String employeeId, String employerId, String text) throws ApiError {
        if (text.trim().isEmpty()) {
            throw new ApiError("请输入内容");
        }
        state().table("commentReply").add(obj("replyId", state().nextId("commentReply", "replyId"),
                "commentId", c.getString("commentId"), "employeeId", employeeId, "employerId", employerId,
                "reply", text, "createDate", now()));
        return new JSONObject();
    }

    private JSONObject like(JSONObject c, String employeeId, String employerId, String type) throws ApiError {
        JSONObject mine = null;
        for (JSONObject like : likes(c)) {
            if (employeeId.equals(like.getString("employeeId")) && employerId.equals(like.getString("employerId"))) {
                mine = like;
            }
        }
        if ("01".equals(type)) {
            if (mine != null) {
                throw new ApiError("已经点过赞了");
            }
            state().table("commentLike").add(obj("commentId", c.getString("commentId"),
                    "employeeId", employeeId, "employerId", employerId));
        } else if ("02".equals(type)) {
            if (mine == null) {
                throw new ApiError("还没有点赞");
            }
            state().table("commentLike").remove(mine);
        } else {
            throw new ApiError("type不正确");
        }
        return new JSONObject();
    }

    /** What feed and detail both show of a comment: writer, text, images, counts and the employer's likeFlag. */
    private JSONObject head(JSONObject c, String me) {
        JSONObject w = writer(c);
        JSONObject o = obj("employeeHead", w.getString("head"), "employeeName", w.getString("name"),
                "content", c.getString("content"));
        // Each image is an object with one six-letter key: the app cuts its text {"imgUrl":"..."} to the path.
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 5; i++) {
            if (!c.getString("image" + i).isEmpty()) {
                images.add(obj("imgUrl", c.getString("image" + i)));
            }
        }
        o.put("imageList", images);
        String flag = "00";
        for (JSONObject like : likes(c)) {
            if (like.getString("employeeId").isEmpty() && me.equals(like.getString("employerId"))) {
                flag = "01";
            }
        }
        o.put("likeFlag", flag);
        o.put("likeCount", String.valueOf(likes(c).size()));
        o.put("replyCount", String.valueOf(replies(c).size()));
        return o;
    }

    /** id, name, head, sex and cityId of whoever wrote the row: its employee, else its employer. */
    private JSONObject writer(JSONObject row) {
        JSONObject e = state().find("employee", "employeeId", row.getString("employeeId"));
        if (e != null) {
            return obj("id", e.getString("employeeId"), "name", e.getString("employeeName"),
                    "head", e.getString("employeeHead"), "sex", e.getString("sex"), "cityId", e.getString("cityId"));
        }
        JSONObject h = state().find("employer", "employerId", row.getString("employerId"));
        return obj("id", h.getString("employerId"), "name", h.getString("employerName"), "head", "",
                "sex", "", "cityId", h.getString("cityId") == null ? "" : h.getString("cityId"));
    }

    private List<JSONObject> replies(JSONObject c) {
        return rows("commentReply", c);
    }

    private List<JSONObject> likes(JSONObject c) {
        return rows("commentLike", c);
    }

    private List<JSONObject> rows(String table, JSONObject c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : state().table(table)) {
            if (c.getString("commentId").equals(row.getString("commentId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    private static int page(String pageNum) {
        return pageNum.isEmpty() || "0".equals(pageNum) ? 1 : Integer.parseInt(pageNum);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JSONObject comment(Request r) throws ApiError {
        JSONObject c = state().find("comment", "commentId", r.p("commentId"));
        if (c == null) {
            throw new ApiError("评论不存在");
        }
        return c;
    }

    private JSONObject employee(String id) throws ApiError {
        JSONObject e = state().find("employee", "employeeId", id);
        if (e == null) {
            throw new ApiError("员工不存在");
        }
        return e;
    }
}
