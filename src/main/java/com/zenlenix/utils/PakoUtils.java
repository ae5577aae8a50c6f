/*
 * Round-trips text through gzip and Base64: compress gzips the string's bytes and Base64-encodes
 * them, and decompress decodes, gunzips and rebuilds the string.
 */
package com.zenlenix.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class PakoUtils {
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0)
            return str;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // getBytes here and out.toString in decompress both use the platform default charset, so
        // text round-trips only where that charset is the same.
        gzip.write(str.getBytes());
        // Closing finishes the gzip stream and writes its trailer, so out must be read only after
        // this.
        gzip.close();
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, which decode
        // with DEFAULT accepts.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static String decompress(String str) throws IOException {
        if (str == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gunzip = null;
        try {
            byte[] decodeArr = Base64.decode(str, Base64.DEFAULT);
            in = new ByteArrayInputStream(decodeArr);
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = gunzip.read(buffer)) != -1)
                out.write(buffer, 0, offset);
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
