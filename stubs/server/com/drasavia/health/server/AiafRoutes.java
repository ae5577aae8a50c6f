package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Server stand-in: AI AF warnings (tables aiAfWarnings, hiresearch, ppg; copy texts aiAfCopyWriting), questionnaire 26
 * (questionnaires/questions/questionOptions from seed/questionnaire26.json, which the older AF screens read too),
 * the answers saved to it (answers), the AF Q&A with likes (afQa, afInterventionsRecords) and feedback (aiAfFeedRecords).
 */
public class AiafRoutes implements StandIn.Routes {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final long[] PRECISION = {1000L, 60_000L, 86_400_000L};
    private static final long DAY = 86_400_000L;

    @Override
    public void register(StandIn s) {
        s.route("aiAtrialFibrillationWarning/getLastedInfoByDate", r -> {
            long end = time(r.str("date"), true);
            JsonObject latest = null;
            for (JsonObject w : warnings(s, r.lng("userPid"), Long.MIN_VALUE, end)) latest = w;
            if (latest == null) { // no warning: level 0 with its copy text (the older AF screen's healthy card)
                JsonObject none = new JsonObject();
                none.addProperty("flag", 0);
                none.addProperty("level", 0);
                none.add("warningCopyWritingVo", s.store.first("aiAfCopyWriting", "level", "0"));
                return none;
            }
            JsonObject out = withCopyWriting(s, latest);
            out.addProperty("flag", 1);
            return out;
        });
        s.route("aiAtrialFibrillationWarning/selectAiAfWInfoPage", r -> {
            List<JsonObject> list = warnings(s, r.lng("userPid"), time(r.str("startTime"), false), time(r.str("endTime"), true));
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonObject w : list) newestFirst.add(0, withCopyWriting(s, w));
            return s.store.page(newestFirst, r.lng("pageNum"), r.lng("pageSize"));
        });
        s.route("aiAtrialFibrillationWarning/getAiAfWarnTrend", r -> {
            long userPid = r.lng("userPid"), now = System.currentTimeMillis();
            List<JsonObject> list = warnings(s, userPid, now - 7 * DAY, now);
            JsonArray warns = new JsonArray(), meddle = new JsonArray(), ppg = new JsonArray();
            for (JsonObject w : list) {
                warns.add(w);
                if (w.get("afFlag").getAsInt() != 0) meddle.add(withCopyWriting(s, w));
            }
            for (JsonObject p : s.store.where("ppg", "userPid", String.valueOf(userPid))) {
                long t = time(p.get("time").getAsString(), false);
                if (t >= now - 7 * DAY && t <= now) ppg.add(p);
            }
            JsonObject out = new JsonObject();
            out.addProperty("startTime", format(now - 7 * DAY));
            out.addProperty("endTime", format(now));
            out.addProperty("afRisk", list.isEmpty() ? 0 : list.get(list.size() - 1).get("afRisk").getAsDouble());
            out.add("warnVoList", warns);
            out.add("meddleWarnVoList", meddle);
            out.add("ppgList", ppg);
            return out;
        });
        // one row a day with the counts of each PPG result
        s.route("user/selectHiresearch", r -> {
            long start = time(r.str("startTime"), false), end = time(r.str("endTime"), true);
            JsonArray out = new JsonArray();
            for (JsonObject h : sorted(s.store.where("hiresearch", "userPid", r.str("userPid")), "dateTime")) {
                long t = time(h.get("dateTime").getAsString(), false);
                if (t >= start && t <= end) out.add(h);
            }
            return out;
        });
        s.route("questionnaire/getQuestionVoByUserPid", r -> {
            JsonObject q = s.store.byPid("questions", r.lng("questionPid"));
            if (q == null) r.fail("问题不存在");
            JsonObject out = withOptions(s, q);
            JsonObject last = null;
            for (JsonObject a : s.store.where("answers", "questionPid", q.get("pid").getAsString())) {
                if (a.get("userPid").getAsLong() == r.lng("userPid")) last = a;
            }
            out.add("answer", last);
            return out;
        });
        // one answer a question, user and warning: a new save replaces the earlier one
        s.route("answer/saveAnswers2", r -> {
            long userPid = r.lng("userPid"), questionnairePid = r.lng("questionnairePid"), warnPid = r.lng("aiAfWarnPid");
            JsonArray list = r.params.getAsJsonArray("answerList");
            if (list == null || list.size() == 0) r.fail("答案不能为空");
            String now = format(System.currentTimeMillis());
            for (JsonElement e : list) {
                JsonObject in = e.getAsJsonObject();
                saveAnswer(s, userPid, questionnairePid, warnPid, in.get("questionPid").getAsLong(), in.getAsJsonArray("answerContentJson"),
                        in.has("optionPid") && !in.get("optionPid").isJsonNull() ? in.get("optionPid").getAsString() : "", "", now);
            }
            JsonObject q = s.store.byPid("questionnaires", questionnairePid);
            JsonObject out = new JsonObject();
            out.addProperty("pid", questionnairePid);
            out.addProperty("title", q == null ? "" : q.get("title").getAsString());
            out.addProperty("content", q == null ? "" : q.get("content").getAsString());
            out.addProperty("createTime", now);
            out.add("questionnaireSourceList", new JsonArray());
            return out;
        });
        s.route("answer/getAnswersByQuestionnaire", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : answers(s, r.lng("userPid"), r.lng("questionnairePid"), r.lng("aiAfWarnPid"))) out.add(a);
            return out;
        });
        // the questionnaire's result text, once the user has answered it
        s.route("questionnaire/getResultByQuestionnaire26", r -> {
            for (JsonObject a : s.store.where("answers", "userPid", r.str("userPid"))) {
                if (a.get("questionnairePid").getAsLong() == 26) return s.store.byPid("questionnaires", 26).get("result");
            }
            return "";
        });
        s.route("aiAtrialFibrillationWarning/sendAiAfFeedRecord", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("type", r.lng("type"));
            f.addProperty("patientPid", r.lng("patientPid"));
            f.addProperty("createTime", format(System.currentTimeMillis()));
            s.store.insert("aiAfFeedRecords", f);
            return "";
        });
        // thumbUp (read by the older AF screen) and isSelected (AFHowToDoActivity): the caller has liked it
        s.route("aiAtrialFibrillationWarning/selectAfQaPage", r -> {
            String userPid = r.user().get("pid").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject qa : s.store.rows("afQa")) {
                JsonObject o = qa.deepCopy();
                o.addProperty("thumbUp", liked(s, userPid, qa.get("pid").getAsLong()));
                o.add("isSelected", o.get("thumbUp"));
                out.add(o);
            }
            return s.store.page(out, r.lng("pageNum"), r.lng("pageSize"));
        });
        // type 1 is a like of the Q&A afQaPid, counted once per user
        s.route("aiAtrialFibrillationWarning/saveAfInterventionsRecord", r -> {
            if (r.lng("type") == 1 && liked(s, String.valueOf(r.lng("userPid")), r.lng("afQaPid"))) return "";
            JsonObject rec = new JsonObject();
            rec.addProperty("afQaPid", r.lng("afQaPid"));
            rec.addProperty("type", r.lng("type"));
            rec.addProperty("userPid", r.lng("userPid"));
            rec.addProperty("createTime", format(System.currentTimeMillis()));
            s.store.insert("afInterventionsRecords", rec);
            JsonObject qa = s.store.byPid("afQa", r.lng("afQaPid"));
            if (qa != null && r.lng("type") == 1) qa.addProperty("thumbsUpNum", qa.get("thumbsUpNum").getAsInt() + 1);
            return "";
        });
    }

    private static boolean liked(StandIn s, String userPid, long afQaPid) {
        return s.store.where("afInterventionsRecords", "userPid", userPid).stream()
                .anyMatch(x -> x.get("type").getAsLong() == 1 && x.get("afQaPid").getAsLong() == afQaPid);
    }

    /** The user's warnings measured in [start, end], oldest first. */
    private static List<JsonObject> warnings(StandIn s, long userPid, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : sorted(s.store.where("aiAfWarnings", "createUserPid", String.valueOf(userPid)), "measureTime")) {
            long t = time(w.get("measureTime").getAsString(), false);
            if (t >= start && t <= end) out.add(w);
        }
        return out;
    }

    static List<JsonObject> answers(StandIn s, long userPid, long questionnairePid, long warnPid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.store.where("answers", "userPid", String.valueOf(userPid))) {
            if (a.get("questionnairePid").getAsLong() == questionnairePid && a.get("aiAfWarnPid").getAsLong() == warnPid) out.add(a);
        }
        return out;
    }

    /** A warning as the server hands it out: with its copy text and questionVo, the questionnaire's first question. */
    private static JsonObject withCopyWriting(StandIn s, JsonObject warning) {
        JsonObject out = warning.deepCopy();
        out.add("warningCopyWritingVo", s.store.first("aiAfCopyWriting", "level", warning.get("level").getAsString()));
        out.add("questionVo", withOptions(s, s.store.where("questions", "questionnairePid", "26").get(0)));
        return out;
    }

    /** A question with its options (questionOptions). */
    static JsonObject withOptions(StandIn s, JsonObject question) {
        JsonObject out = question.deepCopy();
        out.add("questionOptions", new JsonArray());
        for (JsonObject o : s.store.where("questionOptions", "questionPid", question.get("pid").getAsString())) {
            out.getAsJsonArray("questionOptions").add(o);
        }
        return out;
    }

    /** Saves one answer of a user to a question for a warning, replacing the earlier one, and marks the warning written. */
    public static void saveAnswer(StandIn s, long userPid, long questionnairePid, long warnPid, long questionPid, JsonArray content,
                           String optionPid, String remark, String now) {
        for (JsonObject old : answers(s, userPid, questionnairePid, warnPid)) {
            if (old.get("questionPid").getAsLong() == questionPid) s.store.remove("answers", old.get("pid").getAsLong());
        }
        JsonObject a = new JsonObject();
        a.addProperty("userPid", userPid);
        a.addProperty("createUserPid", userPid);
        a.addProperty("questionnairePid", questionnairePid);
        a.addProperty("aiAfWarnPid", warnPid);
        a.addProperty("questionPid", questionPid);
        a.add("answerContentJson", content);
        a.addProperty("answerValue", content.size() > 0 ? content.get(0).getAsJsonObject().get("answerValue").getAsInt() : 0);
        a.addProperty("optionPid", optionPid);
        a.addProperty("remark", remark);
        a.addProperty("createTime", now);
        s.store.insert("answers", a);
        JsonObject warning = s.store.byPid("aiAfWarnings", warnPid);
        if (warning != null) warning.addProperty("writeFlag", 1);
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String timeField) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong(o -> time(o.get(timeField).getAsString(), false)));
        return out;
    }

    /** Epoch ms of a "yyyy-MM-dd[ HH:mm[:ss]]" time; an end bound takes in the whole minute or day it names. */
    static long time(String text, boolean end) {
        if (text == null || text.isEmpty()) return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        for (int i = 0; i < PATTERNS.length; i++) {
            SimpleDateFormat f = new SimpleDateFormat(PATTERNS[i], Locale.US);
            f.setLenient(false);
            try {
                Date d = f.parse(text.trim());
                if (text.trim().length() == PATTERNS[i].length()) return d.getTime() + (end ? PRECISION[i] - 1 : 0);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new StandIn.Fail("时间格式错误: " + text);
    }

    public static String format(long ms) {
        return new SimpleDateFormat(PATTERNS[0], Locale.US).format(new Date(ms));
    }
}
