/*
 * Drives NetToolsKt.mergeGetUrl through three cases: an encrypted query, a plain query and no
 * parameters at all. The encrypted form is checked by decrypting it with TinkUtil.
 */
package com.drasavia.health.utils.net;

import com.drasavia.health.server.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** mergeGetUrl: the whole query "k=v&k2=v2" travels as one TinkUtil ciphertext, or in the clear when asked. */
@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {
    @Test
    public void theQueryIsOneCiphertextUnlessPlainIsAsked() throws Exception {
        // The returned object is ignored.
        StandIn.get(); // the shared key setting
        // LinkedHashMap keeps insertion order, and the expected strings rely on it: userPid comes
        // first, questionnairePid second.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userPid", 1001L);
        map.put("questionnairePid", 26);
        String url = NetToolsKt.mergeGetUrl("answer/getAnswersByQuestionnaire", map, true);
        assertTrue(url.startsWith("answer/getAnswersByQuestionnaire?"));
        String cipher = url.substring(url.indexOf('?') + 1);
        // The ciphertext sits in the URL unescaped, so it may hold only letters, digits, '_' and
        // '-', with no '=', '+' or '/'.
        assertTrue(cipher.matches("[A-Za-z0-9_-]+"));
        assertEquals("userPid=1001&questionnairePid=26", TinkUtil.decrypt(cipher, ""));
        // A fresh encryption of the same text gives a different result, so the test compares by
        // decrypting rather than comparing ciphertexts.
        assertNotEquals(cipher, TinkUtil.encrypt("userPid=1001&questionnairePid=26", ""));
        assertEquals("a?userPid=1001&questionnairePid=26", NetToolsKt.mergeGetUrl("a", map, false));
        // A null map yields the bare path with no '?'.
        assertEquals("a", NetToolsKt.mergeGetUrl("a", null, true));
    }
}
