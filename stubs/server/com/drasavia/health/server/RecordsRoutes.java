package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: health records (timeSeries), entry forms (layout/*), quick events, OCR and the
 * self-assessment history. Form definitions ("layouts": type, subType, title, seriesType, questions)
 * and assessments ("healthScores"; a saved self-assessment 3/304 adds one) are seed content; a filled form or quick event is one
 * "timeSeries" row {patientPid, type, subType, quickEvent, seriesType, eventTitle, summary, createTime,
 * answers[{questionKey, questionValue}]}. OCR is an outside service and is not rebuilt: it recognises
 * nothing.
 */
public class RecordsRoutes implements StandIn.Routes {
    private static final String REMOVE_SERIES = "timeSeries/removeTimeSeries/";
    private static final String[] SERIES = {"", "化验报告", "检测报告", "紧急事件", "体征监测", "其他", "房颤"};

    @Override
    public void register(StandIn s) {
        s.route("layout/getLayout", r -> {
            JsonObject layout = layout(s, r.lng("type"), r.lng("subType"));
            JsonObject form = new JsonObject();
            form.addProperty("type", r.lng("type"));
            form.addProperty("subType", r.lng("subType"));
            form.add("questions", layout == null ? new JsonArray() : layout.get("questions"));
            JsonObject filled = r.str("pid") != null ? s.store.byPid("timeSeries", r.lng("pid")) : null;
            if (filled == null && r.str("userPid") != null) filled = latest(own(s, r.lng("userPid"), r.lng("type"), r.lng("subType")));
            form.add("answers", filled == null ? new JsonArray() : filled.get("answers").deepCopy());
            return form;
        });
        s.route("layout/fillLayoutForm", r -> {
            long type = r.lng("type"), subType = r.lng("subType");
            JsonObject layout = layout(s, type, subType);
            if (layout == null) r.fail("表单不存在");
            JsonObject answers = JsonParser.parseString(r.str("json")).getAsJsonObject();
            JsonObject row = answers.has("pid") ? s.store.byPid("timeSeries", answers.get("pid").getAsLong()) : null;
            if (row == null) row = s.store.insert("timeSeries", record(r.lng("patientPid"), layout, 0, now()));
            fill(row, layout, answers);
            if (type == 3 && subType == 304) assess(s, r.lng("patientPid"), answers);
            return null;
        });
        s.route("layout/getLayoutHistory", r -> s.store.page(
                out(own(s, r.lng("userPid"), r.lng("type"), r.lng("subType"))), r.lng("pageNum"), r.lng("pageSize")));
        s.route("layout/removeLayout", r -> remove(s, r, r.lng("pid")));
        s.route("timeSeries/selectPage", r -> {
            long series = r.lng("seriesType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : s.store.where("timeSeries", "patientPid", r.str("patientPid"))) {
                // 0 全部；300 随访；其余按档案类别
                boolean inSeries = series == 0 ? row.get("series").getAsLong() != 300 : row.get("series").getAsLong() == series;
                if (inSeries && (r.str("seriesSubType") == null || row.get("subType").getAsLong() == r.lng("seriesSubType"))) {
                    list.add(row);
                }
            }
            return s.store.page(out(list), r.lng("pageNum"), r.lng("pageSize"));
        });
        s.raw(REMOVE_SERIES, ex -> {
            JsonObject reply = new JsonObject();
            try {
                StandIn.Req r = new StandIn.Req(s, ex, ex.getRequestURI().getPath().replaceFirst("^/+", ""), true);
                s.requests.add(r);
                remove(s, r, Long.parseLong(r.path.substring(REMOVE_SERIES.length())));
                reply.addProperty("code", 1);
                reply.addProperty("msg", "success");
            } catch (StandIn.Fail f) {
                reply.addProperty("code", 0);
                reply.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            StandIn.send(ex, 200, "application/json;charset=utf-8", s.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
        // 快速录入：选了类型则每个类型一条记录，未选则一条待分类（subType 96）记录；timerSeriesPid 为给该待分类记录选类型
        s.route("layout/quickFillLayoutForm", r -> {
            long patientPid = r.lng("patientPid");
            String pictures = String.join(",", list(r, "pictures"));
            String time = r.str("entryTime") + ":00", remark = r.str("remark");
            if (r.str("timerSeriesPid") != null) {
                JsonObject quick = s.store.byPid("timeSeries", r.lng("timerSeriesPid"));
                if (quick == null) r.fail("记录不存在");
                time = quick.get("createTime").getAsString();
                if (remark == null) remark = answer(quick, "remark"); // 选类型时不再带备注：沿用原记录的
                s.store.remove("timeSeries", quick.get("pid").getAsLong());
            }
            List<String> subTypes = list(r, "subTypes");
            if (subTypes.isEmpty()) subTypes.add("96");
            for (String subType : subTypes) {
                JsonObject layout = layout(s, subType.equals("96") ? 0 : 1, Long.parseLong(subType));
                if (layout == null) r.fail("类型不存在");
                JsonObject answers = new JsonObject();
                answers.addProperty("pictures", pictures);
                answers.addProperty("remark", remark);
                answers.addProperty("entryTime", time.substring(0, 16)); // 所选时间即表单的记录时间
                fill(s.store.insert("timeSeries", record(patientPid, layout, 1, time)), layout, answers);
            }
            return null;
        });
        s.route("layout/getQuickLayoutForm", r -> {
            JsonObject row = s.store.byPid("timeSeries", r.lng("pid"));
            if (row == null) r.fail("记录不存在");
            JsonObject bean = new JsonObject();
            bean.addProperty("entryTime", row.get("createTime").getAsString());
            bean.addProperty("pictures", answer(row, "pictures"));
            bean.addProperty("remark", answer(row, "remark"));
            return bean;
        });
        s.route("ocr/getOcrInfo", r -> {
            JsonObject none = new JsonObject();
            none.add("answers", new JsonArray());
            return none;
        });
        s.route("riskAssessment/history", r -> {
            List<JsonObject> list = s.store.where("healthScores", "patientPid", r.user().get("pid").getAsString());
            list.sort(Comparator.comparing(o -> o.get("createTime").getAsString()));
            JsonObject history = new JsonObject();
            history.add("list", s.gson.toJsonTree(list.subList(Math.max(0, list.size() - (int) r.lng("healthScoreSize")), list.size())));
            List<JsonObject> rules = s.store.rows("assessmentRules");
            history.add("rule", rules.isEmpty() ? null : rules.get(0).get("rule"));
            return history;
        });
    }

    private static JsonObject layout(StandIn s, long type, long subType) {
        for (JsonObject l : s.store.where("layouts", "subType", String.valueOf(subType))) {
            if (l.get("type").getAsLong() == type) return l;
        }
        return null;
    }

    private static List<JsonObject> own(StandIn s, long userPid, long type, long subType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : s.store.where("timeSeries", "patientPid", String.valueOf(userPid))) {
            if (row.get("type").getAsLong() == type && row.get("subType").getAsLong() == subType) list.add(row);
        }
        return list;
    }

    private static JsonObject latest(List<JsonObject> rows) {
        List<JsonObject> sorted = out(rows);
        return sorted.isEmpty() ? null : byPid(rows, sorted.get(0).get("id").getAsLong());
    }

    private static JsonObject byPid(List<JsonObject> rows, long pid) {
        for (JsonObject row : rows) if (row.get("pid").getAsLong() == pid) return row;
        return null;
    }

    /** Newest first (of the same time, the one entered last), each with its pid as the `id` the app reads. */
    private static List<JsonObject> out(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject o = row.deepCopy();
            o.add("id", row.get("pid"));
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).thenComparing(o -> o.get("pid").getAsLong()).reversed());
        return list;
    }

    private static JsonObject record(long patientPid, JsonObject layout, int quickEvent, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("patientPid", patientPid);
        row.add("type", layout.get("type"));
        row.add("subType", layout.get("subType"));
        row.add("series", layout.get("seriesType"));
        long series = layout.get("seriesType").getAsLong();
        row.addProperty("seriesType", series < SERIES.length ? SERIES[(int) series] : "随访");
        row.add("eventTitle", layout.get("title"));
        row.addProperty("quickEvent", quickEvent);
        row.addProperty("createTime", time);
        return row;
    }

    /** Keeps the answers (plus pid, version and createTime, which is the form's entryTime when it has one) and a summary of the answered inputs. */
    private static void fill(JsonObject row, JsonObject layout, JsonObject answers) {
        long version = row.has("version") ? row.get("version").getAsLong() + 1 : 1;
        row.addProperty("version", version);
        // 表单选了记录时间（yyyy-MM-dd HH:mm）时，记录按它排序
        JsonElement time = answers.get("entryTime");
        if (time != null && !time.isJsonNull() && !time.getAsString().isEmpty()) row.addProperty("createTime", time.getAsString() + ":00");
        answers.addProperty("pid", row.get("pid").getAsString());
        answers.addProperty("version", String.valueOf(version));
        answers.addProperty("createTime", row.get("createTime").getAsString());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> a : answers.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("questionKey", a.getKey());
            o.addProperty("questionValue", a.getValue().isJsonNull() ? null : a.getValue().getAsString());
            list.add(o);
        }
        row.add("answers", list);
        StringBuilder summary = new StringBuilder();
        for (JsonElement q : layout.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonElement value = answers.get(question.get("questionKey").getAsString());
            if (question.get("questionType").getAsInt() == 1 && value != null && !value.isJsonNull()) {
                if (summary.length() > 0) summary.append("，");
                summary.append(question.get("title").getAsString()).append(' ').append(value.getAsString());
                if (question.has("unit")) summary.append(question.get("unit").getAsString());
            }
        }
        row.addProperty("summary", summary.toString());
    }

    /** 生活健康自评存为一次评估：生活分为所填各项的平均，心率、血压、体重分沿用上次评估；总分为已有各项的平均，
     *  按规则文字分档（80 及以上优秀，70-79 良好，60-69 一般，60 以下需关注）。 */
    private static void assess(StandIn s, long patientPid, JsonObject answers) {
        List<JsonObject> old = new ArrayList<>(s.store.where("healthScores", "patientPid", String.valueOf(patientPid)));
        old.sort(Comparator.comparing(o -> o.get("createTime").getAsString()));
        JsonObject last = old.isEmpty() ? new JsonObject() : old.get(old.size() - 1), score = new JsonObject();
        double life = 0, total = 0;
        int n = 0, parts = 0;
        for (int i = 1; i <= 4; i++) {
            JsonElement v = answers.get("question" + i);
            if (v != null && !v.isJsonNull() && v.getAsString().matches("\\d+(\\.\\d+)?")) {
                life += v.getAsDouble();
                n++;
            }
        }
        for (String part : new String[]{"heartRateScore", "bloodPressureScore", "weightScore"}) {
            score.add(part, last.has(part) ? last.get(part) : JsonNull.INSTANCE);
        }
        score.addProperty("lifeScore", n == 0 ? null : Math.round(life / n));
        for (Map.Entry<String, JsonElement> part : score.entrySet()) {
            if (part.getValue().isJsonNull()) continue;
            total += part.getValue().getAsDouble();
            parts++;
        }
        total = parts == 0 ? 0 : Math.round(total / parts * 10) / 10.0;
        score.addProperty("patientPid", patientPid);
        score.addProperty("createTime", now());
        score.addProperty("score", (int) total);
        score.addProperty("scoreDecimal", total);
        score.addProperty("scoreTitle", total >= 80 ? "优秀" : total >= 70 ? "良好" : total >= 60 ? "一般" : "需关注");
        s.store.insert("healthScores", score);
    }

    private static Object remove(StandIn s, StandIn.Req r, long pid) {
        JsonObject row = s.store.byPid("timeSeries", pid);
        if (row == null || row.get("patientPid").getAsLong() != r.user().get("pid").getAsLong()) r.fail("记录不存在");
        s.store.remove("timeSeries", pid);
        return null;
    }

    private static String answer(JsonObject row, String key) {
        for (JsonElement a : row.getAsJsonArray("answers")) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("questionKey").getAsString().equals(key) && !o.get("questionValue").isJsonNull()) {
                return o.get("questionValue").getAsString();
            }
        }
        return null;
    }

    /** A list field: a JSON array, or the "[a, b]" text a form field carries. */
    private static List<String> list(StandIn.Req r, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.params.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) out.add(i.getAsString());
            return out;
        }
        String text = e.getAsString().replaceAll("^\\[|\\]$", "").trim();
        for (String i : text.split(",\\s*")) if (!i.isEmpty()) out.add(i);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
