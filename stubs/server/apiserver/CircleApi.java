// API stand-in area: the community circle (圈子): posts, their comments, likes, collections and reports.
package apiserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CircleApi {
    public static class Comment {
        public String id, userName, headImg, content, createDate;
    }

    public static class Post {
        public String id, userId, userName, headImg, title, content, createDate;
        public List<String> images = new ArrayList<>();
        public List<String> thumbsUp = new ArrayList<>();  // loginIds
        public List<String> collects = new ArrayList<>();  // loginIds
        public List<Comment> comments = new ArrayList<>(); // newest first
    }

    public static class Report {
        public String circleId, loginId, content;
    }

    static class Seed {
        List<Post> posts;
    }

    public final List<Post> posts = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();

    public CircleApi(ApiServer s) {
        s.onReset(seed -> {
            posts.clear();
            posts.addAll(new Gson().fromJson(seed.get("circle"), Seed.class).posts);
            reports.clear();
        });
        s.route("/zkcx_api/circle/getCircleFriendsList", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Post p : posts) rows.add(row(p, u));
            return new ApiServer.Page(ex, rows);
        });
        s.route("/zkcx_api/circle/getPresonCircleFriendsList", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Post p : posts) {
                if (p.userId.equals(ApiServer.str(params, "userId"))) rows.add(row(p, u));
            }
            return new ApiServer.Page(ex, rows);
        });
        s.route("/zkcx_api/circle/getCommentOrReplyList", (ex, params) -> {
            s.user(ex);
            return new ApiServer.Page(ex, post(params).comments);
        });
        s.route("/zkcx_api/circle/commentOrReply", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Post p = post(params);
            String content = ApiServer.str(params, "content").trim();
            if (content.isEmpty()) throw new ApiServer.Answer("101", "评论内容不能为空");
            Comment c = new Comment();
            c.id = p.id + "-" + (p.comments.size() + 1);
            c.userName = u.nickName;
            c.headImg = u.headImg;
            c.content = content;
            c.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            p.comments.add(0, c);
            return row(p, u);
        });
        s.route("/zkcx_api/circle/thumbsUp", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Post p = post(params);
            if (!p.thumbsUp.remove(u.loginId)) p.thumbsUp.add(u.loginId);
            return row(p, u);
        });
        s.route("/zkcx_api/circle/collectCircleFriends", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Post p = post(params);
            if (!p.collects.remove(u.loginId)) p.collects.add(u.loginId);
            return row(p, u);
        });
        s.route("/zkcx_api/circle/saveCircleReport", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Post p = post(params);
            String content = ApiServer.str(params, "content").trim();
            if (content.isEmpty()) throw new ApiServer.Answer("101", "举报原因不能为空");
            Report r = new Report();
            r.circleId = p.id;
            r.loginId = u.loginId;
            r.content = content;
            reports.add(r);
            return null;
        });
    }

    private Post post(com.google.gson.JsonElement params) throws ApiServer.Answer {
        for (Post p : posts) {
            if (p.id.equals(ApiServer.str(params, "circleId"))) return p;
        }
        throw new ApiServer.Answer("101", "该动态已删除");
    }

    /** A post as the user sees it; counts are strings, the flags "1" or "0". */
    private static Map<String, Object> row(Post p, ApiServer.User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", p.id);
        row.put("userId", p.userId);
        row.put("userName", p.userName);
        row.put("headImg", p.headImg);
        row.put("title", p.title);
        row.put("content", p.content);
        row.put("images", p.images);
        row.put("createDate", p.createDate);
        row.put("commentNum", String.valueOf(p.comments.size()));
        row.put("thumbsUpNum", String.valueOf(p.thumbsUp.size()));
        row.put("isThumbsUp", p.thumbsUp.contains(u.loginId) ? "1" : "0");
        row.put("isCollect", p.collects.contains(u.loginId) ? "1" : "0");
        return row;
    }
}
