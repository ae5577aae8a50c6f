package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Server stand-in: follow-up questionnaires pushed to a patient (table `followPushes` {patientPid, questionnairePid,
 * title, createTime, finishStatus 1 = filled in}; only the caller's own), third-party service consent (table `thirdPartyAuths`
 * {name, userPid, source}: open/userAuth records it, open/getAuthCode hands out a fresh one-time code only when it
 * is there), and plain files and pages (table `files` {path, type, text}) served as they are under files/ and h5/.
 */
public class WebRoutes implements StandIn.Routes {
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandIn s) {
        s.route("questionnaire/pushHistory", r -> {
            if (r.lng("userPid") != r.user().get("pid").getAsLong()) r.fail("无权查看该用户的随访");
            JsonArray done = new JsonArray(), undone = new JsonArray();
            for (JsonObject p : s.store.where("followPushes", "patientPid", String.valueOf(r.lng("userPid")))) {
                (p.get("finishStatus").getAsInt() == 1 ? done : undone).add(p);
            }
            JsonObject out = new JsonObject();
            out.add("done", done);
            out.add("undone", undone);
            out.addProperty("pushCount", done.size() + undone.size());
            out.addProperty("fillCount", done.size());
            return out;
        });
        s.route("open/getAuthCode", r -> code(s, r, false));
        s.route("open/userAuth", r -> code(s, r, true));
        s.raw("files/", ex -> file(s, ex));
        s.raw("h5/", ex -> file(s, ex));
    }

    /** The consent of the token's user for service `name` (recorded first when record), with a code when there is one. */
    private JsonObject code(StandIn s, StandIn.Req r, boolean record) {
        String name = r.str("name");
        long user = r.user().get("pid").getAsLong();
        if (name == null || name.isEmpty() || r.lng("userPid") != user) r.fail("参数错误");
        boolean has = false;
        for (JsonObject a : s.store.where("thirdPartyAuths", "userPid", String.valueOf(user))) has |= name.equals(a.get("name").getAsString());
        if (record && !has) {
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("userPid", user);
            a.addProperty("source", r.str("source"));
            s.store.insert("thirdPartyAuths", a);
            has = true;
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", name);
        out.addProperty("userPid", user);
        out.addProperty("hasAuth", has);
        out.addProperty("code", has ? String.format("%08x", random.nextInt()) : null);
        out.addProperty("expire", has ? System.currentTimeMillis() + CODE_LIFE_MS : 0);
        return out;
    }

    private static void file(StandIn s, HttpExchange ex) throws IOException {
        JsonObject f = s.store.first("files", "path", ex.getRequestURI().getPath().substring(1));
        if (f == null) {
            StandIn.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
        StandIn.send(ex, 200, f.get("type").getAsString(), body);
    }
}
