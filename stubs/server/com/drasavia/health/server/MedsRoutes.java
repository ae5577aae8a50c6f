package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Server stand-in: the drug dictionary (table "drugs", seed meds.json: details by dictionary id, the drug a scanned
 * barcode names, paged lists and search), a patient's medication plans (table "drugPlans": add, update, close, delete,
 * lists by useStatus 1 in use / 2 closed, the days left computed from total, dose and date) and every saved state of a
 * plan (table "drugPlanRecords", the use history of one drug).
 */
public class MedsRoutes implements StandIn.Routes {
    private static final String[] PACK = {"packSpecificationUnit", "packSubUnit", "packUnit", "packTotalUnit",
            "subUnitName", "unitName", "totalUnitName", "manufacturer"};

    @Override
    public void register(StandIn s) {
        s.route("drugDict/getDrugDetails", r -> found(r, s.store.byPid("drugs", r.lng("drugDictPid"))));
        s.route("drugDict/getDrugInfoByBarcode", r -> found(r, s.store.first("drugs", "barCode", r.str("barcode"))));
        // listType 0 all drugs, 2 the common ones
        s.route("drugDict/drugDictList", r -> page(s, r, d -> (r.lng("listType") != 2 || d.has("commonDrug") && d.get("commonDrug").getAsInt() == 1)
                && contains(d, "drugName", r.str("drugName")) && (empty(r.str("drugType")) || r.str("drugType").equals(text(d, "drugType")))));
        s.route("drugDict/searchDrugDict", r -> {
            String q = r.str("searchValue");
            if (empty(q)) r.fail("请输入药品名称");
            return page(s, r, d -> contains(d, "drugName", q) || contains(d, "genericName", q));
        });
        s.route("drugDict/getApplyDrug", r -> {
            Map<Long, JsonObject> used = new LinkedHashMap<>();
            for (JsonObject p : plans(s, r.lng("patientPid"), 0)) {
                JsonObject d = s.store.byPid("drugs", p.get("drugDictPid").getAsLong());
                if (d != null) used.putIfAbsent(d.get("pid").getAsLong(), listed(d));
            }
            return new ArrayList<>(used.values());
        });
        s.route("drugDict/getDrugPlanList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : plans(s, r.lng("patientPid"), (int) r.lng("listType"))) {
                JsonObject row = p.deepCopy();
                row.addProperty("remainderDay", remainderDay(p));
                out.add(row);
            }
            return out;
        });
        s.route("drugDict/addMedication", r -> {
            if (r.lng("patientPid") < 1) r.fail("参数错误");
            if (empty(r.str("drugName")) && empty(r.str("picture"))) r.fail("请拍摄药品图片或填写药品名称");
            JsonObject plan = new JsonObject();
            plan.addProperty("patientPid", r.lng("patientPid"));
            plan.addProperty("createUserPid", r.lng("createUserPid"));
            plan.addProperty("drugDictPid", r.lng("drugDictPid"));
            plan.addProperty("drugName", r.str("drugName"));
            plan.addProperty("picture", r.str("picture"));
            plan.addProperty("useStatus", 1);
            plan.addProperty("doctorUpdate", 0);
            JsonObject drug = r.lng("drugDictPid") > 0 ? s.store.byPid("drugs", r.lng("drugDictPid")) : null;
            if (r.lng("drugDictPid") > 0 && drug == null) r.fail("未找到该药品");
            for (String f : PACK) if (drug != null && drug.has(f)) plan.add(f, drug.get(f));
            if (drug != null && empty(r.str("picture"))) plan.add("picture", drug.get("picture"));
            save(s, r, s.store.insert("drugPlans", plan));
            return null;
        });
        s.route("drugDict/updateMedication", r -> {
            save(s, r, plan(s, r));
            return null;
        });
        s.route("drugDict/closeMedication", r -> {
            plan(s, r).addProperty("useStatus", 2);
            return null;
        });
        s.route("drugDict/deleteMedication", r -> {
            JsonObject plan = plan(s, r);
            s.store.remove("drugPlans", plan.get("pid").getAsLong());
            s.store.rows("drugPlanRecords").removeIf(x -> x.get("drugPlanPid").getAsLong() == plan.get("pid").getAsLong());
            return null;
        });
        s.route("drugDict/drugUseList", r -> {
            List<JsonObject> list = s.store.where("drugPlanRecords", "patientPid", String.valueOf(r.lng("patientPid"))).stream()
                    .filter(x -> x.get("drugDictPid").getAsLong() == r.lng("drugDictPid"))
                    .sorted(Comparator.comparing((JsonObject x) -> x.get("pid").getAsLong()).reversed())
                    .collect(Collectors.toList());
            return s.store.page(list, r.lng("pageNum"), r.lng("pageSize"));
        });
    }

    private static JsonObject found(StandIn.Req r, JsonObject drug) {
        if (drug == null) r.fail("未找到该药品");
        return drug;
    }

    /** A page of the dictionary rows that match, as the list beans read them (drugDictPid = the row's pid). */
    private static JsonObject page(StandIn s, StandIn.Req r, Predicate<JsonObject> match) {
        List<JsonObject> list = s.store.rows("drugs").stream().filter(match).map(MedsRoutes::listed).collect(Collectors.toList());
        return s.store.page(list, r.lng("pageNum"), r.lng("pageSize"));
    }

    private static JsonObject listed(JsonObject drug) {
        JsonObject d = drug.deepCopy();
        d.add("drugDictPid", drug.get("pid"));
        return d;
    }

    /** The patient's plans, newest first; useStatus 0 = all. */
    private static List<JsonObject> plans(StandIn s, long patientPid, int useStatus) {
        return s.store.where("drugPlans", "patientPid", String.valueOf(patientPid)).stream()
                .filter(p -> useStatus == 0 || p.get("useStatus").getAsInt() == useStatus)
                .sorted(Comparator.comparing((JsonObject p) -> p.get("pid").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    private static JsonObject plan(StandIn s, StandIn.Req r) {
        JsonObject plan = s.store.byPid("drugPlans", r.lng("drugPlanPid"));
        if (plan == null) r.fail("该用药计划不存在");
        return plan;
    }

    /** Writes the form's fields onto the plan and keeps this state as a record of the plan's history. */
    private static void save(StandIn s, StandIn.Req r, JsonObject plan) {
        plan.addProperty("dailyDose", r.num("dailyDose"));
        plan.addProperty("dailyUsage", (int) r.num("dailyUsage"));
        plan.addProperty("totalQuantity", (int) r.num("totalQuantity"));
        plan.addProperty("specificationUnitName", r.str("unitName"));
        plan.addProperty("inputUnitName", r.str("unitName"));
        plan.addProperty("prescriptionDate", r.str("prescriptionDate"));
        plan.addProperty("remark", r.str("remark"));
        plan.addProperty("updateUserPid", r.user().get("pid").getAsLong());
        JsonObject rec = plan.deepCopy();
        rec.remove("pid");
        rec.add("drugPlanPid", plan.get("pid"));
        rec.addProperty("updateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.store.insert("drugPlanRecords", rec);
    }

    /** Days the total lasts at dose × times a day, less the days since the prescription date; 0 when a factor is missing or the days have run out. */
    private static int remainderDay(JsonObject p) {
        double perDay = p.get("dailyDose").getAsDouble() * p.get("dailyUsage").getAsInt();
        if (perDay <= 0 || p.get("totalQuantity").getAsInt() <= 0) return 0;
        String date = text(p, "prescriptionDate");
        long gone = empty(date) ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
        return (int) Math.max(0, Math.floor(p.get("totalQuantity").getAsInt() / perDay) - gone);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String text(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }

    private static boolean contains(JsonObject o, String f, String part) {
        return empty(part) || text(o, f) != null && text(o, f).contains(part);
    }
}
