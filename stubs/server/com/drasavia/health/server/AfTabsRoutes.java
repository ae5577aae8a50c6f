package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in, AF management tabs A/B/C and the anticoagulant questionnaire (AddDrugsActivity).
 * Readings come from the entry forms the user filled (layout/fillLayoutForm, the records routes): each
 * list turns the saved answers of one form (type, subType) into rows whose questionN fields are the
 * form's questionN answers, newest first. Worked out here: TTR (Rosendaal, INR = question4, range
 * 2.0-3.0), creatinine clearance (Cockcroft-Gault from creatinine question1 in umol/L, the latest
 * weight and the user's birthday and sex) when the form gives none, the Child-Pugh liver score and
 * the HAS-BLED bleeding score (kept as a history whenever it changes).
 */
public class AfTabsRoutes implements StandIn.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private StandIn s;

    @Override
    public void register(StandIn s) {
        this.s = s;
        s.route("user/selectAnticoagulants", r -> drugs(r.lng("patientPid")));
        s.route("user/insertAnticoagulants", r -> {
            long pid = r.lng("patientPid");
            JsonObject row = new JsonObject();
            row.addProperty("patientPid", pid);
            for (String q : new String[]{"question1", "question2", "question3", "question4", "question5",
                    "question6", "question7", "question10"}) {
                row.addProperty(q, (int) r.num(q));
            }
            row.addProperty("remark", r.str("remark") == null ? "" : r.str("remark"));
            row.addProperty("updateTime", LocalDateTime.now().format(TIME));
            s.store.rows("anticoagulants").removeIf(o -> o.get("patientPid").getAsLong() == pid);
            s.store.insert("anticoagulants", row);
            return null;
        });
        s.route("event/clottingRoutineList", r -> ttr(readings(r.lng("patientPid"), 1, 16), (int) r.lng("size")));
        s.route("event/heightWeightList", r -> limit(whole(readings(r.lng("patientPid"), 1, 7), "question1"), (int) r.lng("size")));
        s.route("event/kidneyFunctionList", r -> limit(kidney(r.lng("patientPid")), (int) r.lng("size")));
        s.route("event/echocardiographyList", r -> limit(whole(readings(r.lng("patientPid"), 1, 14), "question1"), (int) r.lng("size")));
        s.route("riskAssessmentHistory/history", r -> {
            long pid = r.lng("patientPid");
            int size = (int) r.lng("historySize");
            if (r.lng("type") == 5) return limit(liver(pid), size);
            if (r.lng("type") == 3) return limit(bleedingHistory(pid), size);
            return new JsonArray();
        });
        s.route("user/getLatestMergerSituationToApp", r -> {
            JsonObject out = new JsonObject();
            out.add("diseaseNameList", s.gson.toJsonTree(risks(r.lng("userPid"))));
            return out;
        });
    }

    private JsonObject drugs(long pid) {
        return s.store.first("anticoagulants", "patientPid", String.valueOf(pid));
    }

    /** The saved answers of one form ("timeSeries" rows of the records routes) as flat rows
     * {pid, entryTime, questionN...}, newest first (of the same time, the one entered last). */
    private List<JsonObject> readings(long pid, int type, int subType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject form : s.store.where("timeSeries", "patientPid", String.valueOf(pid))) {
            if (form.get("type").getAsInt() != type || form.get("subType").getAsInt() != subType) continue;
            JsonObject o = new JsonObject();
            for (JsonElement a : form.getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                o.add(answer.get("questionKey").getAsString(), answer.get("questionValue"));
            }
            o.add("pid", form.get("pid"));
            if (isEmpty(str(o, "entryTime"))) o.add("entryTime", form.get("createTime"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "entryTime")).thenComparing(o -> o.get("pid").getAsLong()).reversed());
        return rows;
    }

    /** 危险因素: the titles of the merger-situation questions last answered 有 / Yes. */
    private List<String> risks(long pid) {
        List<String> names = new ArrayList<>();
        List<JsonObject> latest = readings(pid, 1, 1);
        JsonObject layout = null;
        for (JsonObject l : s.store.where("layouts", "subType", "1")) if (l.get("type").getAsInt() == 1) layout = l;
        if (latest.isEmpty() || layout == null) return names;
        for (JsonElement q : layout.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            if (!question.has("options")) continue;
            for (JsonElement op : question.getAsJsonArray("options")) {
                String label = str(op.getAsJsonObject(), "lable");
                if (str(op.getAsJsonObject(), "value").equals(str(latest.get(0), str(question, "questionKey")))
                        && (label.equals("有") || label.equals("Yes"))) names.add(str(question, "title"));
            }
        }
        return names;
    }

    /** TTR of each INR reading: the share of days, from the first reading to this one, with the INR
     * (linearly interpolated between readings) in 2.0-3.0; a lone reading counts 100 or 0. */
    private JsonArray ttr(List<JsonObject> rows, int size) {
        List<JsonObject> old = new ArrayList<>(rows);
        Collections.reverse(old);
        double inRange = 0, days = 0;
        for (int i = 0; i < old.size(); i++) {
            double inr = num(old.get(i), "question4");
            if (i == 0) {
                old.get(i).addProperty("ttr", inr >= 2 && inr <= 3 ? 100.0 : 0.0);
                continue;
            }
            double prev = num(old.get(i - 1), "question4");
            long n = Math.max(1, ChronoUnit.DAYS.between(date(old.get(i - 1)), date(old.get(i))));
            for (long d = 1; d <= n; d++) {
                double v = prev + (inr - prev) * d / n;
                if (v >= 2 && v <= 3) inRange++;
            }
            days += n;
            old.get(i).addProperty("ttr", 100.0 * inRange / days);
        }
        return limit(rows, size);
    }

    /** Kidney readings; question3 (CrCl, ml/min) worked out when the form left it empty. */
    private List<JsonObject> kidney(long pid) {
        List<JsonObject> rows = readings(pid, 1, 12);
        List<JsonObject> weights = readings(pid, 1, 7);
        JsonObject user = s.store.byPid("users", pid);
        for (JsonObject k : rows) {
            double scr = num(k, "question1");
            if (num(k, "question3") > 0 || scr <= 0 || weights.isEmpty() || user == null || isEmpty(str(user, "birthday"))) continue;
            int age = Period.between(LocalDate.parse(str(user, "birthday").substring(0, 10)), date(k)).getYears();
            double crcl = (140 - age) * num(weights.get(0), "question2") / (0.818 * scr);
            if (user.has("sex") && user.get("sex").getAsInt() == 0) crcl *= 0.85;
            k.addProperty("question3", Math.round(crcl * 10) / 10.0);
        }
        return rows;
    }

    /** Child-Pugh of each liver assessment (4/404: encephalopathy and ascites codes 0/1/2 give 1-3
     * points) with the bilirubin (umol/L) and albumin (g/dL) of the latest liver panel (1/11) and the
     * INR of the latest coagulation panel (1/16) entered by then, each by its band; none gives 0. */
    private List<JsonObject> liver(long pid) {
        List<JsonObject> rows = readings(pid, 4, 404), panels = readings(pid, 1, 11), inrs = readings(pid, 1, 16);
        for (JsonObject o : rows) {
            o.addProperty("question3", num(asOf(panels, o), "question1"));
            o.addProperty("question4", num(asOf(panels, o), "question2"));
            o.addProperty("question5", num(asOf(inrs, o), "question4"));
            double bil = num(o, "question3"), alb = num(o, "question4"), inr = num(o, "question5");
            int score = (int) num(o, "question1") + 1 + (int) num(o, "question2") + 1
                    + (bil == 0 ? 0 : bil < 34 ? 1 : bil <= 50 ? 2 : 3)
                    + (alb == 0 ? 0 : alb > 3.5 ? 1 : alb >= 2.8 ? 2 : 3)
                    + (inr == 0 ? 0 : inr < 1.7 ? 1 : inr < 2.3 ? 2 : 3);
            o.addProperty("score", score);
            o.addProperty("createTime", str(o, "entryTime"));
        }
        return rows;
    }

    /** HAS-BLED from what the store holds: systolic > 160, creatinine >= 200 umol/L, Child-Pugh >= 7,
     * a bleeding entry, TTR < 60, age > 65, aspirin or clopidogrel. A new score is kept when it
     * differs from the last one; nothing is kept while the patient has no drugs or readings at all. */
    private List<JsonObject> bleedingHistory(long pid) {
        List<JsonObject> bp = readings(pid, 1, 6), kid = readings(pid, 1, 12), liv = liver(pid);
        JsonArray inr = ttr(readings(pid, 1, 16), 1);
        JsonObject drugs = drugs(pid), user = s.store.byPid("users", pid);
        boolean bleeding = !readings(pid, 1, 17).isEmpty();
        if (drugs != null || !bp.isEmpty() || !kid.isEmpty() || !liv.isEmpty() || inr.size() > 0 || bleeding) {
            int score = (bp.isEmpty() || num(bp.get(0), "question1") <= 160 ? 0 : 1)
                    + (kid.isEmpty() || num(kid.get(0), "question1") < 200 ? 0 : 1)
                    + (liv.isEmpty() || num(liv.get(0), "score") < 7 ? 0 : 1)
                    + (bleeding ? 1 : 0)
                    + (inr.size() == 0 || num(inr.get(0).getAsJsonObject(), "ttr") >= 60 ? 0 : 1)
                    + (user == null || isEmpty(str(user, "birthday"))
                    || Period.between(LocalDate.parse(str(user, "birthday").substring(0, 10)), LocalDate.now()).getYears() <= 65 ? 0 : 1)
                    + (drugs != null && (num(drugs, "question5") == 1 || num(drugs, "question6") == 1) ? 1 : 0);
            List<JsonObject> kept = s.store.where("bleedingRisk", "patientPid", String.valueOf(pid));
            if (kept.isEmpty() || num(kept.get(kept.size() - 1), "score") != score) {
                JsonObject row = new JsonObject();
                row.addProperty("patientPid", pid);
                row.addProperty("type", "3");
                row.addProperty("score", score);
                row.addProperty("updateTime", LocalDateTime.now().format(TIME));
                s.store.insert("bleedingRisk", row);
            }
        }
        List<JsonObject> list = new ArrayList<>(s.store.where("bleedingRisk", "patientPid", String.valueOf(pid)));
        Collections.reverse(list);
        return list;
    }

    /** Rounds the field the app reads as a whole number (height in cm, ejection fraction in %). */
    private static List<JsonObject> whole(List<JsonObject> rows, String key) {
        for (JsonObject o : rows) o.addProperty(key, Math.round(num(o, key)));
        return rows;
    }

    /** The newest of rows entered no later than o, or an empty row. */
    private static JsonObject asOf(List<JsonObject> rows, JsonObject o) {
        for (JsonObject r : rows) if (str(r, "entryTime").compareTo(str(o, "entryTime")) <= 0) return r;
        return new JsonObject();
    }

    private static JsonArray limit(List<JsonObject> rows, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            if (size > 0 && out.size() >= size) break;
            out.add(o);
        }
        return out;
    }

    private static LocalDate date(JsonObject o) {
        return LocalDate.parse(str(o, "entryTime").substring(0, 10));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
