package com.drasavia.health.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in: news / education articles, shared by the news list and the education screens.
 * Tables `messageCategories` {categoryName} and `informationMessages` {messageCategoryPid, categoryName, title,
 * summary, cover, link, createTime, top, shareStatus, deviceTypePatient, deviceTypeDoctor}.
 * informationMessage/selectPage pages them, filtered by category (messageCategoryPid), by a keyword in the title or
 * summary and by the reader's device type (1 patient app, 2 doctor app), pinned (top) first, then newest first.
 * Collections: table `messageCollections` {collectorPid, messagePid, createTime}. messageCollection/save {pid} toggles
 * the signed-in user's collection of that article; messageCollection/selectPage {collectorPid} pages a user's
 * collections, newest first, each with its article as informationMessageVo (null once the article is gone).
 */
public class InformationRoutes implements StandIn.Routes {
    @Override
    public void register(StandIn s) {
        s.route("messageCategory/list", r -> s.store.rows("messageCategories"));
        s.route("informationMessage/selectPage", r -> {
            String category = r.str("messageCategoryPid"), keyword = r.str("keyword");
            String device = r.lng("deviceType") == 2 ? "deviceTypeDoctor" : "deviceTypePatient";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.store.rows("informationMessages")) {
                if (category != null && !category.isEmpty() && !category.equals(a.get("messageCategoryPid").getAsString())) continue;
                if (keyword != null && !(text(a, "title") + "\n" + text(a, "summary")).contains(keyword)) continue;
                if (r.str("deviceType") != null && a.has(device) && a.get(device).getAsInt() != 1) continue;
                out.add(a);
            }
            out.sort(Comparator.comparing((JsonObject a) -> a.get("top").getAsInt())
                    .thenComparing(a -> a.get("createTime").getAsString()).reversed());
            return s.store.page(out, r.lng("pageNum"), r.lng("pageSize"));
        });
        s.route("messageCollection/save", r -> {
            String user = r.user().get("pid").getAsString(), article = r.str("pid");
            for (JsonObject c : s.store.where("messageCollections", "collectorPid", user)) {
                if (c.get("messagePid").getAsString().equals(article)) {
                    s.store.remove("messageCollections", c.get("pid").getAsLong());
                    return null;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("collectorPid", Long.parseLong(user));
            c.addProperty("messagePid", r.lng("pid"));
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return s.store.insert("messageCollections", c);
        });
        s.route("messageCollection/selectPage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store.where("messageCollections", "collectorPid", r.str("collectorPid"))) {
                JsonObject row = c.deepCopy();
                row.add("informationMessageVo", s.store.byPid("informationMessages", c.get("messagePid").getAsLong()));
                out.add(0, row);
            }
            return s.store.page(out, r.lng("pageNum"), r.lng("pageSize"));
        });
    }

    private static String text(JsonObject a, String field) {
        return a.has(field) && !a.get(field).isJsonNull() ? a.get(field).getAsString() : "";
    }
}
