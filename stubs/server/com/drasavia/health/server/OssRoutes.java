package com.drasavia.health.server;

import com.drasavia.health.utils.common.Const;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in for Aliyun OSS (the served SDK, path style: PUT {server.url}/{bucket}/{key}, see AliOssUtil) and its
 * STS token: keeps the uploaded bytes and serves them back with GET at {server.url}/{bucket}/{key}.
 */
public class OssRoutes implements StandIn.Routes {
    /** "{bucket}/{key}" -> bytes, content type */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TYPES = new ConcurrentHashMap<>();

    @Override
    public void register(StandIn s) {
        s.route("aliyunOss/getSTSToken", r -> {
            JsonObject t = new JsonObject();
            // Random keys that object() never checks, whereas real OSS verifies the signature each
            // request makes from STS keys.
            t.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("securityToken", UUID.randomUUID().toString());
            t.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
            return t;
        });
        s.raw(Const.BUCKET + "/", this::object);
    }

    private void object(HttpExchange ex) throws java.io.IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        // Any method but PUT is read like GET, so a DELETE returns the object instead of removing
        // it as OSS does.
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            OBJECTS.put(key, bytes);
            TYPES.put(key, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            try {
                String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
                ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            StandIn.send(ex, 200, "application/xml", new byte[0]);
        } else if (OBJECTS.containsKey(key)) {
            StandIn.send(ex, 200, TYPES.getOrDefault(key, "application/octet-stream"), OBJECTS.get(key));
        } else {
            StandIn.send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
    }
}
