/*
 * Serves three advice routes over the shared store. The read route copies the patient's advice row
 * and adds five diet statuses worked out from the newest forms of subTypes 7, 10, 6, 1 and 12. The
 * history route returns the past texts, newest updateTime first. The update route checks the text
 * and the patient, stores any earlier basicAdvice as history, and then sets the doctor, the text
 * and the timestamp on the row.
 */
package com.drasavia.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: health advice (healthAdvice/*). A patient's current advice is one "healthAdvice" row
 * {patientPid, doctorPid, updateTime, basicAdvice, sportsRecommendation, precautions}; the doctor's text
 * (question6) is its basicAdvice, and the text it replaces moves to "healthAdviceHistory" {patientPid,
 * updateTime, question6}. Each diet row's status comes from the patient's newest filled form (the
 * "timeSeries" rows of the records routes): 0 no form, 1 the diet is needed, 2 not needed.
 */
public class AdviceRoutes implements StandIn.Routes {

    @Override
    public void register(StandIn s) {
        s.route("healthAdvice/getHealthAdviceData", r -> {
            long pid = r.lng("userId");
            JsonObject advice = s.store.first("healthAdvice", "patientPid", String.valueOf(pid));
            JsonObject out = advice == null ? new JsonObject() : advice.deepCopy();
            Map<String, String> weight = latest(s, pid, 7), fat = latest(s, pid, 10), bp = latest(s, pid, 6);
            Map<String, String> merger = latest(s, pid, 1), kidney = latest(s, pid, 12);
            double height = num(weight, "question1") / 100;
            // BMI 24 及以上控制体重；血脂、血压任一项偏高；合并糖尿病；肌酐清除率低于 60
            out.addProperty("weight", status(weight, height > 0 && num(weight, "question2") / (height * height) >= 24));
            out.addProperty("bloodFat", status(fat, num(fat, "question1") >= 5.2 || num(fat, "question2") >= 1.7
                    || num(fat, "question3") >= 3.4));
            out.addProperty("bloodPressure", status(bp, num(bp, "question1") >= 140 || num(bp, "question2") >= 90));
            out.addProperty("diabetes", status(merger, "1".equals(merger == null ? null : merger.get("question2"))));
            double crcl = num(kidney, "question3");
            out.addProperty("renalFunction", status(merger, crcl > 0 && crcl < 60));
            return out;
        });
        s.route("healthAdvice/getHistoryHealthAdvice", r -> {
            List<JsonObject> list = new ArrayList<>(s.store.where("healthAdviceHistory", "patientPid", r.str("userId")));
            list.sort(Comparator.comparing((JsonObject o) -> o.get("updateTime").getAsString()).reversed());
            return list;
        });
        s.route("healthAdvice/updateHealthAdvice", r -> {
            String text = r.str("question6");
            if (text == null || text.trim().isEmpty()) r.fail("请填写内容");
            if (s.store.byPid("users", r.lng("patientPid")) == null) r.fail("患者不存在");
            JsonObject advice = s.store.first("healthAdvice", "patientPid", r.str("patientPid"));
            if (advice == null) {
                advice = new JsonObject();
                advice.addProperty("patientPid", r.lng("patientPid"));
                s.store.insert("healthAdvice", advice);
            } else if (advice.has("basicAdvice") && !advice.get("basicAdvice").isJsonNull()) {
                JsonObject old = new JsonObject();
                old.add("patientPid", advice.get("patientPid"));
                old.add("updateTime", advice.get("updateTime"));
                old.add("question6", advice.get("basicAdvice"));
                s.store.insert("healthAdviceHistory", old);
            }
            advice.addProperty("doctorPid", r.lng("doctorPid"));
            advice.addProperty("basicAdvice", text);
            advice.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
    }

    /** The answers of the patient's newest form of type 1 and this subType (by entry time, then the one entered last), or null. */
    private static Map<String, String> latest(StandIn s, long pid, int subType) {
        Map<String, String> newest = null;
        for (JsonObject row : s.store.where("timeSeries", "patientPid", String.valueOf(pid))) {
            if (row.get("type").getAsInt() != 1 || row.get("subType").getAsInt() != subType) continue;
            Map<String, String> a = new HashMap<>();
            a.put("entryTime", row.get("createTime").getAsString());
            for (JsonElement e : row.getAsJsonArray("answers")) {
                JsonElement v = e.getAsJsonObject().get("questionValue");
                if (v != null && !v.isJsonNull()) a.put(e.getAsJsonObject().get("questionKey").getAsString(), v.getAsString());
            }
            if (newest == null || a.get("entryTime").compareTo(newest.get("entryTime")) >= 0) newest = a; // 同一时间取后录入的
        }
        return newest;
    }

    private static int status(Map<String, String> form, boolean needed) {
        return form == null ? 0 : needed ? 1 : 2;
    }

    private static double num(Map<String, String> form, String key) {
        try {
            return form == null || form.get(key) == null ? 0 : Double.parseDouble(form.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
