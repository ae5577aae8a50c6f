package com.drasavia.health.server;

import com.drasavia.health.utils.common.Const;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

/**
 * Server stand-in: object storage (Aliyun OSS). aliyunOss/getSTSToken hands out temporary credentials;
 * uploads arrive path-style as AliOssUtil sends them when server.url is set (PUT {bucket}/{key}), are kept
 * in the "ossObjects" table and are served back by GET on the same path.
 */
public class OssRoutes implements StandIn.Routes {
    @Override
    public void register(StandIn s) {
        s.route("aliyunOss/getSTSToken", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("securityToken", UUID.randomUUID().toString());
            token.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .format(new Date(System.currentTimeMillis() + 3600_000)));
            return token;
        });
        String prefix = Const.BUCKET + "/";
        s.raw(prefix, ex -> {
            String key = ex.getRequestURI().getPath().replaceFirst("^/+", "").substring(prefix.length());
            if ("PUT".equals(ex.getRequestMethod())) {
                byte[] data = ex.getRequestBody().readAllBytes();
                s.store.rows("ossObjects").removeIf(o -> o.get("key").getAsString().equals(key));
                JsonObject o = new JsonObject();
                o.addProperty("key", key);
                o.addProperty("data", Base64.getEncoder().encodeToString(data));
                s.store.insert("ossObjects", o);
                ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                StandIn.send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            JsonObject o = s.store.first("ossObjects", "key", key);
            if (o == null) {
                StandIn.send(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIn.send(ex, 200, "application/octet-stream", Base64.getDecoder().decode(o.get("data").getAsString()));
            }
        });
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
