package com.drasavia.health.server;

import com.google.gson.JsonObject;

/** Server stand-in: log in (phone + password, WeChat openId), SMS codes, register. */
public class LoginRoutes implements StandIn.Routes {
    @Override
    public void register(StandIn s) {
        s.open("login/loginByPhoneAndPassword", r -> {
            JsonObject u = s.store.first("users", "phone", r.str("phone"));
            if (u == null) r.fail("该手机号未注册");
            if (!u.get("password").getAsString().equals(r.str("password"))) r.fail("手机号或密码错误");
            return session(s, u);
        });
        // type 1 register and 3 new phone: the phone must be free; 2 verify own phone and 4 add family: it must exist
        s.open("login/sendMessageByPhone", r -> {
            String phone = r.str("phone"), type = r.str("type");
            boolean known = s.store.first("users", "phone", phone) != null;
            if (known && ("1".equals(type) || "3".equals(type))) r.fail("该手机号已注册");
            if (!known && ("2".equals(type) || "4".equals(type))) r.fail("该手机号未注册");
            s.sendSms(phone);
            return null;
        });
        s.open("login/verifyPhoneVerifyCode", r -> {
            checkCode(s, r, "phoneVerifyCode");
            // type 2 (change phone): the app sends the new phone nowhere else, so it becomes the caller's phone here
            if ("2".equals(r.str("type"))) r.user().addProperty("phone", r.str("phone"));
            return r.str("phone");
        });
        s.open("user/registerUser", r -> {
            String phone = r.str("phone");
            if (s.store.first("users", "phone", phone) != null) r.fail("该手机号已注册");
            checkCode(s, r, "phoneVerifyCode");
            s.smsCodes.remove(phone);
            JsonObject u = new JsonObject();
            for (String f : new String[]{"name", "phone", "password", "birthday", "outPatientNumber", "wxOpenId"}) {
                u.addProperty(f, r.str(f));
            }
            u.addProperty("sex", r.lng("sex"));
            u.addProperty("role", r.lng("role"));
            u.addProperty("bindWx", r.str("wxOpenId") != null);
            s.store.insert("users", u);
            u.addProperty("qrcode", "user-" + u.get("pid").getAsLong());
            return "";
        });
        // WeChat's answer (the authorisation code) stands for the WeChat account: openId "wx" + code
        s.open("user/getOpenId", r -> {
            String code = r.str("code");
            if (code == null || code.isEmpty()) r.fail("微信授权失败");
            JsonObject w = new JsonObject();
            w.addProperty("openId", "wx" + code);
            w.addProperty("nickname", "微信用户" + code);
            w.addProperty("headimgurl", "");
            w.addProperty("register", s.store.first("users", "wxOpenId", "wx" + code) != null);
            return w;
        });
        s.open("login/loginByWxOpenId", r -> {
            JsonObject u = s.store.first("users", "wxOpenId", r.str("wxOpenId"));
            if (u == null) r.fail("该微信未绑定账号");
            return session(s, u);
        });
    }

    private static JsonObject session(StandIn s, JsonObject u) {
        JsonObject out = u.deepCopy();
        out.addProperty("token", s.login(u));
        return out;
    }

    private static void checkCode(StandIn s, StandIn.Req r, String field) {
        String sent = s.smsCodes.get(String.valueOf(r.str("phone")));
        if (sent == null || !sent.equals(r.str(field))) r.fail("验证码错误");
    }
}
