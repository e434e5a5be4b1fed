// API stand-in area: AI customer service (智能客服): question types, questions with their answers, and the
// users' useful / not useful votes.
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KefuApi {
    public static class Type {
        public String id, typeName;
    }

    public static class Question {
        public String id, typeId, questionName, answer;
        public Map<String, String> votes = new HashMap<>(); // loginId -> "1" useful / "2" not useful
    }

    static class Seed {
        List<Type> types;
        List<Question> questions;
    }

    public final List<Type> types = new ArrayList<>();
    public final List<Question> questions = new ArrayList<>();

    public KefuApi(ApiServer s) {
        s.onReset(seed -> {
            Seed data = new Gson().fromJson(seed.get("kefu"), Seed.class);
            types.clear();
            types.addAll(data.types);
            questions.clear();
            questions.addAll(data.questions);
        });
        s.route("/zkcx_api/cusServQuestType/getQuestTypes", (ex, params) -> types);
        s.route("/zkcx_api/cusServQuestType/getQuestionsByType", (ex, params) -> {
            String typeId = ApiServer.str(params, "questionTypeId");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Question q : questions) {
                if (q.typeId.equals(typeId)) rows.add(row(q));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("questionTypeId", typeId);
            result.put("questionListVOS", rows);
            return result;
        });
        s.route("/zkcx_api/cusServQuest/getKeFuAnswerLike", (ex, params) -> {
            String like = ApiServer.str(params, "questionName").trim();
            List<Map<String, String>> rows = new ArrayList<>();
            for (Question q : questions) {
                if (!like.isEmpty() && (q.questionName.contains(like) || q.answer.contains(like))) rows.add(row(q));
            }
            return rows;
        });
        s.route("/zkcx_api/cusServQuest/getKeFuAnswer", (ex, params) -> {
            Question q = question(ApiServer.str(params, "id"));
            Map<String, Object> result = new LinkedHashMap<>(row(q));
            result.put("answer", q.answer);
            result.put("usefulNum", count(q, "1"));
            result.put("uselessNum", count(q, "2"));
            return result;
        });
        s.route("/zkcx_api/cusServQuest/likeQuestion", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Question q = question(ApiServer.str(params, "id"));
            String type = ApiServer.str(params, "type");
            if (!type.equals("1") && !type.equals("2")) throw new ApiServer.Answer("101", "参数错误");
            if (q.votes.containsKey(u.loginId)) throw new ApiServer.Answer("102", "您已评价过该问题");
            q.votes.put(u.loginId, type);
            return null;
        });
    }

    private Question question(String id) throws ApiServer.Answer {
        for (Question q : questions) {
            if (q.id.equals(id)) return q;
        }
        throw new ApiServer.Answer("101", "问题不存在");
    }

    private static int count(Question q, String type) {
        int n = 0;
        for (String v : q.votes.values()) {
            if (v.equals(type)) n++;
        }
        return n;
    }

    private static Map<String, String> row(Question q) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", q.id);
        row.put("questionName", q.questionName);
        return row;
    }
}
