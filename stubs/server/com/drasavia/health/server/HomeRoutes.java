package com.drasavia.health.server;

import com.drasavia.health.utils.common.Const;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: the launch and home screen. Start-up and home ads (table ads, adFlag 0 start-up / 1 home; their
 * pictures seed/ads/*.png are kept in the storage stand-in), the text carousel (carousels), the feature record
 * asked by pid (shortUrls), the health detection (the user's latest two healthScores and whether the
 * merger-situation form, type 1 subType 1, was filled), the four "my data" tiles from the entry forms, binding the
 * suggested doctor, the AI AF warning that still waits for its questionnaire, and the home-rehabilitation alert
 * (recoveryPlans).
 */
public class HomeRoutes implements StandIn.Routes {

    @Override
    public void register(StandIn s) {
        File[] pictures = new File("stubs/server/seed/ads").listFiles();
        for (File f : pictures == null ? new File[0] : pictures) {
            try {
                OssRoutes.OBJECTS.put(Const.BUCKET + "/ads/" + f.getName(), Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // asked before log-in by the splash screen, so open
        s.open("advertisementManagement/randomAdvertisement", r -> {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : s.store.where("ads", "adFlag", r.str("adFlag"))) {
                JsonObject out = ad.deepCopy();
                out.addProperty("pictureUrl", s.url + Const.BUCKET + "/" + ad.get("pictureUrl").getAsString());
                out.addProperty("link", link(s, ad));
                ads.add(out);
            }
            Collections.shuffle(ads);
            return ads;
        });
        s.route("carouselManagement/selectPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.store.where("carousels", "states", r.str("states"))) {
                JsonObject out = c.deepCopy();
                out.addProperty("link", link(s, c));
                list.add(out);
            }
            list.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            return s.store.page(list, r.lng("pageNum"), r.lng("pageSize"));
        });
        s.route("s/getShortUrlInfoByPid", r -> {
            JsonObject row = s.store.byPid("shortUrls", r.lng("pid"));
            if (row == null) r.fail("短链接不存在");
            JsonObject out = row.deepCopy();
            out.addProperty("associatedPid", row.get("associatedPid").getAsLong());
            out.remove("pid");
            return out;
        });

        s.route("riskAssessment/detectionInfo", r -> {
            String patient = r.str("patientPid");
            List<JsonObject> scores = new ArrayList<>(s.store.where("healthScores", "patientPid", patient));
            scores.sort(Comparator.comparing(o -> o.get("createTime").getAsString()));
            JsonObject out = new JsonObject();
            out.addProperty("mergerSituationDoneStatus", forms(s, patient, 1, 1).isEmpty() ? 0 : 1);
            if (scores.isEmpty()) return out;
            JsonObject latest = scores.get(scores.size() - 1);
            out.add("healthScore", latest);
            out.addProperty("healthScoreDiff", scores.size() < 2 ? 0 : Math.round((score(latest) - score(scores.get(scores.size() - 2))) * 10) / 10.0);
            return out;
        });
        // the latest value of each: heart rate and blood pressure (form 1/6), weight (1/7, question2), life-health score
        // (the latest assessment); abnormal events are the watch's irregular / suspected AF / premature beat counts
        s.route("user/getMyIndexData", r -> {
            String patient = r.user().get("pid").getAsString();
            JsonObject out = new JsonObject();
            JsonObject bp = latest(forms(s, patient, 1, 6));
            out.addProperty("heartRate", (int) answer(bp, "question3"));
            out.addProperty("bloodPressure", (int) answer(bp, "question1"));
            out.addProperty("lowBloodPressure", (int) answer(bp, "question2"));
            out.addProperty("weight", answer(latest(forms(s, patient, 1, 7)), "question2"));
            List<JsonObject> scores = s.store.where("healthScores", "patientPid", patient);
            JsonObject last = latest(scores);
            out.addProperty("lifeHealth", last == null || last.get("lifeScore").isJsonNull() ? 0 : last.get("lifeScore").getAsDouble());
            int abnormal = 0;
            for (JsonObject day : s.store.where("hiresearch", "userPid", patient)) {
                for (String k : new String[]{"irregularHeartRateNumber", "suspectedAtrialFibrillationNumber",
                        "mediumRiskSuspectedPrematureBeatNumber", "highRiskSuspectedPrematureBeatNumber"}) {
                    abnormal += day.has(k) ? day.get(k).getAsInt() : 0;
                }
            }
            out.addProperty("abnormalNumber", abnormal);
            return out;
        });
        // "hope to be bound": the patient asks to be bound to the doctor pid
        s.route("doctorUser/bindOperationChange", r -> {
            JsonObject doctor = s.store.byPid("doctors", r.lng("pid"));
            if (doctor == null) r.fail("医生不存在");
            JsonObject patient = s.store.byPid("users", r.lng("userPid"));
            if (patient == null) r.fail("用户不存在");
            patient.add("doctor", doctor.deepCopy());
            return null;
        });
        // the latest AI AF warning with an AF flag whose questionnaire is not written yet
        s.route("aiAtrialFibrillationWarning/getPopupFromWarn", r -> {
            JsonObject warning = null;
            for (JsonObject w : s.store.where("aiAfWarnings", "createUserPid", r.str("userPid"))) {
                if (w.get("afFlag").getAsInt() == 0 || (w.has("writeFlag") && w.get("writeFlag").getAsInt() == 1)) continue;
                if (warning == null || w.get("measureTime").getAsString().compareTo(warning.get("measureTime").getAsString()) > 0) warning = w;
            }
            if (warning == null) return null;
            JsonObject out = new JsonObject();
            out.add("pid", warning.get("pid"));
            out.add("warningCopyWritingVo", s.store.first("aiAfCopyWriting", "level", warning.get("level").getAsString()));
            return out;
        });
        s.route("postoperativeFollowUp/getRecoveryPlanStatusByPatientPid", r -> {
            for (JsonObject plan : s.store.where("recoveryPlans", "patientPid", r.str("patientPid"))) {
                if (plan.get("appType").getAsLong() == r.lng("appType") && plan.get("alert").getAsBoolean()) return "true";
            }
            return "false";
        });
    }

    private static String link(StandIn s, JsonObject row) {
        String link = row.get("link").getAsString();
        return link.isEmpty() || link.startsWith("http") ? link : s.url + link;
    }

    private static double score(JsonObject healthScore) {
        JsonElement d = healthScore.get("scoreDecimal");
        return d != null && !d.isJsonNull() ? d.getAsDouble() : healthScore.get("score").getAsDouble();
    }

    /** The patient's filled forms of one type and subType (the records routes' timeSeries rows). */
    private static List<JsonObject> forms(StandIn s, String patient, int type, int subType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : s.store.where("timeSeries", "patientPid", patient)) {
            if (row.get("type").getAsInt() == type && row.get("subType").getAsInt() == subType) list.add(row);
        }
        return list;
    }

    private static JsonObject latest(List<JsonObject> rows) {
        JsonObject latest = null;
        for (JsonObject row : rows) {
            if (latest == null || row.get("createTime").getAsString().compareTo(latest.get("createTime").getAsString()) >= 0) latest = row;
        }
        return latest;
    }

    /** A form's numeric answer, 0 when the form or the answer is missing. */
    private static double answer(JsonObject form, String key) {
        if (form == null) return 0;
        for (JsonElement a : form.getAsJsonArray("answers")) {
            JsonObject answer = a.getAsJsonObject();
            if (answer.get("questionKey").getAsString().equals(key)) {
                try {
                    return Double.parseDouble(answer.get("questionValue").getAsString());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }
}
