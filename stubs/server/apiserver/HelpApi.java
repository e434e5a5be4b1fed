// API stand-in area: the help centre's entries per category (帮助中心) and the users' feedback (意见反馈).
package apiserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelpApi {
    public static class Entry {
        public String title, content;
    }

    public static class FeedbackType {
        public String id, typeName;
    }

    public static class Feedback {
        public String loginId, typeName, content, createDate, reply;
    }

    static class Seed {
        Map<String, List<Entry>> bangzhu;
        List<FeedbackType> feedbackTypes;
        List<Feedback> feedback;
    }

    public final Map<String, List<Entry>> bangzhu = new LinkedHashMap<>();
    public final List<FeedbackType> feedbackTypes = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();

    public HelpApi(ApiServer s) {
        s.onReset(seed -> {
            Seed data = new Gson().fromJson(seed.get("help"), Seed.class);
            bangzhu.clear();
            bangzhu.putAll(data.bangzhu);
            feedbackTypes.clear();
            feedbackTypes.addAll(data.feedbackTypes);
            feedback.clear();
            feedback.addAll(data.feedback);
        });
        s.route("/zkcx_api/perCenter/getBangzhu", (ex, params) -> {
            List<Entry> entries = bangzhu.get(ApiServer.str(params, "type"));
            return entries == null ? new ArrayList<Entry>() : entries;
        });
        s.route("/zkcx_api/perCenter/zkFeedbackType", (ex, params) -> feedbackTypes);
        s.route("/zkcx_api/perCenter/submitFeedback", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            String content = ApiServer.str(params, "content").trim();
            if (content.isEmpty()) throw new ApiServer.Answer("101", "反馈内容不能为空");
            FeedbackType type = null;
            for (FeedbackType t : feedbackTypes) {
                if (t.id.equals(ApiServer.str(params, "typeId"))) type = t;
            }
            if (type == null) throw new ApiServer.Answer("102", "请选择反馈类型");
            Feedback f = new Feedback();
            f.loginId = u.loginId;
            f.typeName = type.typeName;
            f.content = content;
            f.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            f.reply = "";
            feedback.add(0, f);
            return null;
        });
        s.route("/zkcx_api/perCenter/feedbackList", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            List<Feedback> mine = new ArrayList<>();
            for (Feedback f : feedback) {
                if (f.loginId.equals(u.loginId)) mine.add(f);
            }
            return mine;
        });
    }
}
