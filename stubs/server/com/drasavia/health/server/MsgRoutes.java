package com.drasavia.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in: the message centre. One table `messages` {patientPid, messageType, read, createTime, ...}:
 * messageType 2 system messages (title, summary, link), 4 the chat with the bound doctor (content, link,
 * audioDuration, messageSubType 1 text / 2 voice, messageTarget 1 from the patient / 2 from the doctor),
 * 3 education pushes (title, photoUrl), 5 follow-up. Unread rows are counted by message/messageCenter and marked read by message/clearUnReadMessage.
 */
public class MsgRoutes implements StandIn.Routes {
    private static final int SYSTEM = 2, INFORMATION = 3, CHAT = 4, FOLLOW_UP = 5;

    @Override
    public void register(StandIn s) {
        s.route("message/messageCenter", r -> {
            long patient = r.user().get("pid").getAsLong();
            JsonObject out = new JsonObject();
            out.add("systemMessage", summary(s, patient, SYSTEM));
            out.add("userMessage", summary(s, patient, CHAT));
            out.add("informationMessage", summary(s, patient, INFORMATION));
            out.add("followUpMessage", summary(s, patient, FOLLOW_UP));
            return out;
        });
        s.route("message/systemMessageList", r ->
                s.store.page(of(s, r.user().get("pid").getAsLong(), SYSTEM), r.lng("pageNum"), r.lng("pageSize")));
        s.route("message/chatMessageList", r ->
                s.store.page(of(s, patient(r), CHAT), r.lng("pageNum"), r.lng("pageSize")));
        s.route("message/sendPatientMessage", r -> {
            JsonObject user = s.store.byPid("users", patient(r));
            JsonElement doctor = user == null ? null : user.get("doctor");
            if (doctor == null || !doctor.isJsonObject() || doctor.getAsJsonObject().get("pid").getAsLong() != r.lng("doctorPid")) {
                r.fail("未绑定医生");
            }
            String link = r.str("link");
            JsonObject m = new JsonObject();
            m.addProperty("patientPid", user.get("pid").getAsLong());
            m.addProperty("doctorPid", r.lng("doctorPid"));
            m.addProperty("messageType", CHAT);
            m.addProperty("messageTarget", 1);
            m.addProperty("messageSubType", link == null || link.isEmpty() ? 1 : 2);
            m.addProperty("content", r.str("identifyingText"));
            m.addProperty("link", link);
            m.addProperty("audioDuration", r.lng("audioDuration"));
            m.addProperty("userName", user.get("name").getAsString());
            m.addProperty("sex", user.has("sex") && user.get("sex").getAsInt() == 2 ? "女" : "男");
            m.add("photoUrl", user.get("photoUrl"));
            m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.addProperty("read", true);
            s.store.insert("messages", m);
            return null;
        });
        // the patient's unread rows of that type (in the chat: the doctor's) become read
        s.route("message/clearUnReadMessage", r -> {
            for (JsonObject m : of(s, patient(r), (int) r.lng("messageType"))) m.addProperty("read", true);
            return null;
        });
    }

    /** The patientPid sent, or the token's user when none. */
    private static long patient(StandIn.Req r) {
        long pid = r.lng("patientPid");
        return pid > 0 ? pid : r.user().get("pid").getAsLong();
    }

    /** The patient's messages of a type, newest first. */
    private static List<JsonObject> of(StandIn s, long patient, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store.where("messages", "patientPid", String.valueOf(patient))) {
            if (m.get("messageType").getAsInt() == type) out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString())
                .thenComparing(m -> m.get("pid").getAsLong()).reversed());
        return out;
    }

    /** {count: unread, the newest one's title, photoUrl, content, createTime}; null when there are none. */
    private static JsonObject summary(StandIn s, long patient, int type) {
        List<JsonObject> list = of(s, patient, type);
        if (list.isEmpty()) return null;
        JsonObject newest = list.get(0), out = new JsonObject();
        out.add("title", newest.get("title"));
        out.add("photoUrl", newest.get("photoUrl"));
        out.add("content", newest.has("summary") ? newest.get("summary") : newest.get("content"));
        out.add("createTime", newest.get("createTime"));
        out.addProperty("count", list.stream().filter(m -> !m.get("read").getAsBoolean()).count());
        return out;
    }
}
