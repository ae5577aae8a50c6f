/*
 * The test gzips a short JSON text, Base64-encodes it, and expects PakoUtils.decompress to return
 * the same text. Valid Base64 that is not gzip, and null, both give null instead of an exception.
 */
package com.zenlenix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ECG detail payload arrives as Base64 text wrapping gzip data. */
@RunWith(RobolectricTestRunner.class)
public class PakoUtilsTest {
    @Test
    public void decompressReadsBase64GzipAndRejectsOtherText() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray, which writes the gzip
        // trailer; reading the bytes any earlier would give truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write("{\"voltages\":[1,2,3]}".getBytes("UTF-8"));
        }
        assertEquals("{\"voltages\":[1,2,3]}", PakoUtils.decompress(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)));
        assertNull(PakoUtils.decompress(Base64.encodeToString("not gzip".getBytes("UTF-8"), Base64.DEFAULT)));
        assertNull(PakoUtils.decompress(null));
    }
}
