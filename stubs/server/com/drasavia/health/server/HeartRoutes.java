package com.drasavia.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Server stand-in: heart rate and ECG (HeartRateScopeMonitorActivity, HeartRateMonitorActivity, the ECG
 * history and detail, the landscape charts). Tables: "hiresearch" (one row a day of the watch's PPG rhythm
 * counts, shared with the AI AF routes), "ppg" (single PPG results; shortRangePid ties one to a short ECG),
 * "ecgDiagrams" (ECG recordings: waveform, prediction, interpretation), "ppgResync" (resync requests, kept).
 * Short ECG and blood-pressure readings are the entry forms the user filled (timeSeries type 1, subType 5 / 6).
 * Periods: type 1 the week of `date` (as the default calendar counts weeks), 2 its month; the year routes
 * give its months. Without a date, the period of the user's latest row.
 */
public class HeartRoutes implements StandIn.Routes {
    private static final String[] COUNTS = {"noAbnormalitiesNumber", "irregularHeartRateNumber",
            "suspectedAtrialFibrillationNumber", "mediumRiskSuspectedPrematureBeatNumber", "highRiskSuspectedPrematureBeatNumber"};

    @Override
    public void register(StandIn s) {
        s.route("hiresearch/queryDaysHiresearchData", r -> within(ppgDays(s, r.str("userPid")), "dateTime", r.str("date"), r.lng("type")));
        s.route("hiresearch/queryYearHiresearchData", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> m : byMonth(ppgDays(s, r.str("userPid")), "dateTime", r.str("date")).entrySet()) {
                JsonObject month = month(m.getKey());
                for (String c : COUNTS) {
                    int sum = 0;
                    for (JsonObject day : m.getValue()) sum += day.get(c).getAsInt();
                    month.addProperty(c, sum);
                }
                out.add(month);
            }
            return out;
        });
        s.route("hiresearch/shortRangeElectrocardiogramByDays", r -> within(forms(s, r.lng("userPid"), 5), "entryTime", r.str("date"), r.lng("type")));
        // a month: the average of the averages, the highest maximum, the lowest minimum above 0
        s.route("hiresearch/shortRangeElectrocardiogramByYear", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> m : byMonth(forms(s, r.lng("userPid"), 5), "entryTime", r.str("date")).entrySet()) {
                int sum = 0, max = 0, min = 0;
                for (JsonObject e : m.getValue()) {
                    sum += e.get("question2").getAsInt();
                    max = Math.max(max, e.get("question3").getAsInt());
                    int low = e.get("question4").getAsInt();
                    if (low > 0 && (min == 0 || low < min)) min = low;
                }
                JsonObject month = month(m.getKey());
                month.addProperty("question2", Math.round((float) sum / m.getValue().size()));
                month.addProperty("question3", max);
                month.addProperty("question4", min);
                out.add(month);
            }
            return out;
        });
        // the newest recording of the period, without its waveform (the detail route gives that)
        s.route("hiresearch/lastECGData", r -> {
            List<JsonObject> in = within(ecgs(s, r.str("userPid")), "recordTime", r.str("date"), r.lng("type"));
            return in.isEmpty() ? null : brief(in.get(in.size() - 1));
        });
        s.route("hiresearch/queryPpgHeartBySrePid", r -> {
            JsonObject ppg = s.store.first("ppg", "shortRangePid", r.str("pid"));
            if (ppg == null) r.fail("该心电暂无PPG结果");
            JsonObject out = new JsonObject();
            out.add("type", ppg.get("type"));
            return out;
        });
        s.route("hiresearch/reSynchronizePpg", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("userPid", r.lng("userPid"));
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.store.insert("ppgResync", row);
            return null;
        });
        s.route("hiresearchEcg/selectEcgDataPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : ecgs(s, r.str("userPid"))) list.add(0, brief(e));
            return s.store.page(list, r.lng("pageNum"), r.lng("pageSize"));
        });
        // the recording as JSON, gzip'd and Base64'd (what PakoUtils.decompress reads)
        s.route("hiresearchEcg/getEcgDataDetailByPid", r -> {
            JsonObject e = s.store.byPid("ecgDiagrams", r.lng("pid"));
            if (e == null) r.fail("心电数据不存在");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(s.gson.toJson(e).getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        });
        // the days of [startTime, endTime] newest first; first/last: the first and latest day with suspected AF
        s.route("user/selectHiresearchChange", r -> {
            List<JsonObject> list = newestFirst(ppgDays(s, r.str("userPid")), "dateTime", r.str("startTime"), r.str("endTime"), 0);
            JsonObject out = new JsonObject();
            out.addProperty("firstDateTime", "");
            out.addProperty("lastDateTime", "");
            for (JsonObject day : list) {
                if (day.get("suspectedAtrialFibrillationNumber").getAsInt() <= 0) continue;
                if (out.get("lastDateTime").getAsString().isEmpty()) out.add("lastDateTime", day.get("dateTime"));
                out.add("firstDateTime", day.get("dateTime"));
            }
            out.add("list", s.gson.toJsonTree(list));
            return out;
        });
        s.route("event/shortRangeElectrocardiogramList", r -> newestFirst(forms(s, r.lng("patientPid"), 5), "entryTime",
                r.str("startTime"), r.str("endTime"), (int) r.lng("size")));
        s.route("event/bloodPressureList", r -> newestFirst(forms(s, r.lng("patientPid"), 6), "entryTime",
                r.str("startTime"), r.str("endTime"), (int) r.lng("size")));
    }

    private static List<JsonObject> ppgDays(StandIn s, String userPid) {
        return sorted(s.store.where("hiresearch", "userPid", userPid), "dateTime");
    }

    private static List<JsonObject> ecgs(StandIn s, String userPid) {
        return sorted(s.store.where("ecgDiagrams", "userPid", userPid), "recordTime");
    }

    /** The user's filled forms of type 1 and this subType as readings: pid, entryTime and the questionN answers (0 when empty). */
    private static List<JsonObject> forms(StandIn s, long patientPid, int subType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.store.where("timeSeries", "patientPid", String.valueOf(patientPid))) {
            if (row.get("type").getAsInt() != 1 || row.get("subType").getAsInt() != subType) continue;
            JsonObject reading = new JsonObject();
            reading.add("pid", row.get("pid"));
            for (int q = 1; q <= 4; q++) reading.addProperty("question" + q, 0);
            for (JsonElement a : row.getAsJsonArray("answers")) {
                String key = a.getAsJsonObject().get("questionKey").getAsString();
                JsonElement value = a.getAsJsonObject().get("questionValue");
                if (value == null || value.isJsonNull()) continue;
                if (key.equals("entryTime")) reading.addProperty("entryTime", value.getAsString());
                if (key.matches("question[1-4]") && value.getAsString().matches("\\d+(\\.\\d+)?")) {
                    reading.addProperty(key, Math.round(value.getAsDouble()));
                }
            }
            if (reading.has("entryTime")) out.add(reading);
        }
        return sorted(out, "entryTime");
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing(o -> o.get(field).getAsString()));
        return out;
    }

    private static JsonObject brief(JsonObject ecg) {
        JsonObject out = ecg.deepCopy();
        out.remove("ecgWaveShapevo");
        return out;
    }

    /** rows (oldest first) whose day lies in the period (type 1 week, 2 month, 3 year) of date, oldest first. */
    private static List<JsonObject> within(List<JsonObject> rows, String field, String date, long type) {
        String[] p = period(rows, field, date, type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            String day = o.get(field).getAsString().substring(0, 10);
            if (day.compareTo(p[0]) >= 0 && day.compareTo(p[1]) <= 0) out.add(o);
        }
        return out;
    }

    /** [first day, last day] of the period of date; without a date, of the latest row (or today). */
    private static String[] period(List<JsonObject> rows, String field, String date, long type) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (date == null || date.isEmpty()) date = rows.isEmpty() ? day.format(c.getTime()) : rows.get(rows.size() - 1).get(field).getAsString();
        try {
            c.setTime(day.parse(date.substring(0, 10)));
        } catch (java.text.ParseException e) {
            throw new StandIn.Fail("日期格式错误");
        }
        if (type == 1) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            String first = day.format(c.getTime());
            c.add(Calendar.DATE, 6);
            return new String[]{first, day.format(c.getTime())};
        }
        if (type == 2) return new String[]{date.substring(0, 8) + "01", date.substring(0, 8) + c.getActualMaximum(Calendar.DAY_OF_MONTH)};
        return new String[]{date.substring(0, 4) + "-01-01", date.substring(0, 4) + "-12-31"};
    }

    /** The rows of the year of date by month (yyyy-MM), oldest first. */
    private static Map<String, List<JsonObject>> byMonth(List<JsonObject> rows, String field, String date) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : within(rows, field, date, 3)) {
            out.computeIfAbsent(o.get(field).getAsString().substring(0, 7), k -> new ArrayList<>()).add(o);
        }
        return out;
    }

    private static JsonObject month(String yyyyMM) {
        JsonObject month = new JsonObject();
        month.addProperty("recordDate", yyyyMM);
        return month;
    }

    /** rows (oldest first) whose day is in [start, end] (either may be empty), newest first, at most size when size > 0. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field, String start, String end, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            String day = o.get(field).getAsString().substring(0, 10);
            if ((start == null || start.isEmpty() || day.compareTo(start) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0)) out.add(o);
        }
        Collections.reverse(out);
        return size > 0 && out.size() > size ? out.subList(0, size) : out;
    }
}
