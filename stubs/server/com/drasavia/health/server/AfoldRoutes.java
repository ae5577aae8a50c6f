package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in: the older AF warning screens (ui/fibrillation). Questionnaire 26 with the user's answers for one
 * warning, and answers saved in the form those screens send (AnswerParams JSON). Both work on the AI AF routes' tables
 * (questions, questionOptions, answers), so each set of screens sees what the other saved. A multiple choice arrives
 * as one text joined with ";" and is kept as one answer part per option, as the AI AF screens send it.
 */
public class AfoldRoutes implements StandIn.Routes {
    @Override
    public void register(StandIn s) {
        s.route("aiAtrialFibrillationWarning/getQuestionnaireToApp", r -> {
            JsonArray questions = new JsonArray(), answers = new JsonArray();
            for (JsonObject q : s.store.where("questions", "questionnairePid", r.str("questionnairePid"))) {
                questions.add(AiafRoutes.withOptions(s, q));
            }
            for (JsonObject a : AiafRoutes.answers(s, r.lng("userPid"), r.lng("questionnairePid"), r.lng("aiAfWarningPid"))) {
                List<String> parts = new ArrayList<>();
                for (JsonElement c : a.getAsJsonArray("answerContentJson")) parts.add(c.getAsJsonObject().get("answerContent").getAsString());
                JsonObject out = a.deepCopy();
                out.addProperty("answerContent", String.join(";", parts));
                out.addProperty("updateTime", a.get("createTime").getAsString());
                answers.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("questions", questions);
            out.add("answers", answers);
            return out;
        });
        s.route("aiAtrialFibrillationWarning/saveAnswers", r -> {
            JsonArray list = r.params.getAsJsonArray("questionAnswerList");
            if (list == null || list.size() == 0) r.fail("答案不能为空");
            String now = AiafRoutes.format(System.currentTimeMillis());
            for (JsonElement e : list) {
                JsonObject in = e.getAsJsonObject();
                long questionPid = in.get("questionPid").getAsLong();
                JsonArray content = new JsonArray();
                for (String part : text(in, "answerContent").split(";")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("answerContent", part);
                    c.addProperty("questionPid", questionPid);
                    c.addProperty("answerValue", in.has("answerValue") ? in.get("answerValue").getAsInt() : 0);
                    c.addProperty("createTime", now);
                    content.add(c);
                }
                AiafRoutes.saveAnswer(s, r.lng("userPid"), r.lng("questionnairePid"), r.lng("aiAfWarnPid"), questionPid, content,
                        "", text(in, "remark"), now);
            }
            return null;
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
