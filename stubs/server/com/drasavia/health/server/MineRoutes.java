package com.drasavia.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Server stand-in: personal centre. Profile edits, the bound doctor (scan a doctor's QR code, bind, unbind),
 * family accounts (tables `family` {ownerPid, memberPid}), WeChat bind and the latest app version.
 * A user's bound doctor is kept as a copy under `doctor` in the user row, so log-in answers carry it too.
 */
public class MineRoutes implements StandIn.Routes {
    private static final String[] PROFILE = {"name", "birthday", "address", "remarks", "outPatientNumber", "photoUrl", "phone"};

    @Override
    public void register(StandIn s) {
        s.route("user/updateUserByToken", r -> {
            JsonObject u = r.user();
            String phone = r.str("phone");
            JsonObject owner = phone == null ? null : s.store.first("users", "phone", phone);
            if (owner != null && owner != u) r.fail("该手机号已注册");
            for (String f : PROFILE) {
                if (r.str(f) != null) u.addProperty(f, r.str(f));
            }
            u.addProperty("sex", r.lng("sex"));
            u.addProperty("height", r.lng("height"));
            return null;
        });

        // 2: a doctor's code (bindStatus 0 free, 2 already this user's doctor); 4: another app code (a patient's); 0: plain text
        s.route("doctorUser/scanQrCode", r -> {
            JsonObject out = new JsonObject();
            JsonObject doc = s.store.first("doctors", "qrcode", r.str("qrcode"));
            if (doc != null) {
                JsonObject vo = doc.deepCopy();
                vo.addProperty("doctorPid", doc.get("pid").getAsLong());
                JsonElement bound = patient(s, r).get("doctor");
                boolean mine = bound != null && bound.isJsonObject() && bound.getAsJsonObject().get("pid").equals(doc.get("pid"));
                vo.addProperty("bindStatus", mine ? 2 : 0);
                out.add("bindDoctorVo", vo);
                out.addProperty("scanQrCodeType", 2);
            } else {
                out.addProperty("scanQrCodeType", s.store.first("users", "qrcode", r.str("qrcode")) != null ? 4 : 0);
            }
            return out;
        });
        s.route("doctorUser/bindOperation", r -> {
            JsonObject doc = s.store.first("doctors", "qrcode", r.str("qrcode"));
            if (doc == null) r.fail("不是医生的二维码");
            patient(s, r).add("doctor", doc.deepCopy());
            return null;
        });
        s.route("doctorUser/getBindDoctorInformationByUserPid", r -> {
            JsonObject u = s.store.byPid("users", r.lng("pid"));
            return u == null ? null : u.get("doctor");
        });
        s.route("user/removeBindDoctor", r -> {
            JsonObject u = s.store.byPid("users", r.lng("patientPid"));
            if (u == null || u.remove("doctor") == null) r.fail("未绑定医生");
            return null;
        });

        // family: the caller's members when it owns a family (primaryAccount 1), else the accounts it belongs to
        s.route("familyMember/memberList", r -> {
            JsonObject me = r.user();
            long pid = me.get("pid").getAsLong();
            List<JsonObject> owners = s.store.where("family", "memberPid", String.valueOf(pid));
            boolean primary = owners.isEmpty();
            JsonArray vos = new JsonArray();
            for (JsonObject link : primary ? s.store.where("family", "ownerPid", String.valueOf(pid)) : owners) {
                JsonObject u = s.store.byPid("users", link.get(primary ? "memberPid" : "ownerPid").getAsLong());
                JsonObject vo = u.deepCopy();
                vo.remove("password");
                vo.addProperty("token", s.login(u));
                if (!vo.has("newMessageCount")) vo.addProperty("newMessageCount", 0);
                vos.add(vo);
            }
            JsonObject out = new JsonObject();
            out.addProperty("primaryAccount", primary ? 1 : 0);
            out.add("loginVos", vos);
            return out;
        });
        s.route("familyMember/bind", r -> {
            JsonObject me = r.user();
            String phone = r.str("phone");
            String sent = s.smsCodes.get(String.valueOf(phone));
            if (sent == null || !sent.equals(r.str("verificationCode"))) r.fail("验证码错误");
            JsonObject member = s.store.first("users", "phone", phone);
            if (member == null) r.fail("该手机号未注册");
            if (member == me) r.fail("不能关联自己");
            String owner = me.get("pid").getAsString(), memberPid = member.get("pid").getAsString();
            if (link(s, owner, memberPid) != null) r.fail("已关联该家人");
            if (s.store.where("family", "ownerPid", owner).size() >= 8) r.fail("最多关联8位家人");
            s.smsCodes.remove(phone);
            JsonObject row = new JsonObject();
            row.addProperty("ownerPid", me.get("pid").getAsLong());
            row.addProperty("memberPid", member.get("pid").getAsLong());
            s.store.insert("family", row);
            return null;
        });
        s.route("familyMember/unBind", r -> {
            String me = r.user().get("pid").getAsString(), other = r.str("userPid");
            JsonObject row = link(s, me, other);
            if (row == null) row = link(s, other, me);
            if (row == null) r.fail("未关联该家人");
            s.store.remove("family", row.get("pid").getAsLong());
            return null;
        });
        s.route("familyMember/clearNewMessageCount", r -> {
            JsonObject u = s.store.byPid("users", r.lng("userPid"));
            if (u == null) r.fail("用户不存在");
            u.addProperty("newMessageCount", 0);
            return null;
        });

        // WeChat: type 1 binds wxOpenId to the caller, 0 unbinds
        s.route("user/bindOrUnBindWx", r -> {
            JsonObject u = r.user();
            if (r.lng("type") == 1) {
                JsonObject other = s.store.first("users", "wxOpenId", r.str("wxOpenId"));
                if (other != null && other != u) r.fail("该微信已绑定其他账号");
                u.addProperty("wxOpenId", r.str("wxOpenId"));
                u.addProperty("bindWx", true);
            } else {
                u.remove("wxOpenId");
                u.addProperty("bindWx", false);
            }
            return null;
        });

        // the highest versionCode of the app type asked for; a relative downloadUrl is a path here (object storage)
        s.open("versionHistory/queryLatestVersionInfo", r -> {
            JsonObject latest = null;
            for (JsonObject v : s.store.where("versions", "type", r.str("type"))) {
                if (latest == null || Long.parseLong(v.get("versionCode").getAsString()) > Long.parseLong(latest.get("versionCode").getAsString())) latest = v;
            }
            if (latest == null) return null;
            JsonObject out = latest.deepCopy();
            String url = out.get("downloadUrl").getAsString();
            if (!url.startsWith("http")) out.addProperty("downloadUrl", s.url + url);
            return out;
        });
    }

    /** The patient the request names by userPid (the caller when absent). */
    private static JsonObject patient(StandIn s, StandIn.Req r) {
        JsonObject u = r.lng("userPid") == 0 ? r.user() : s.store.byPid("users", r.lng("userPid"));
        if (u == null) r.fail("用户不存在");
        return u;
    }

    private static JsonObject link(StandIn s, String ownerPid, String memberPid) {
        for (JsonObject row : s.store.where("family", "ownerPid", ownerPid)) {
            if (row.get("memberPid").getAsString().equals(memberPid)) return row;
        }
        return null;
    }
}
