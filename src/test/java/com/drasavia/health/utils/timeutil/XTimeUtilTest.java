/*
 * Checks XTimeUtil.compareTwoTime on date strings. It returns true when the first date is the same
 * day as the second or later, and false when it is earlier; it also holds for today's date from
 * getNowTime2.
 */
package com.drasavia.health.utils.timeutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The splash shows the current welcome art from 2019-02-19 on, the old art before it. */
public class XTimeUtilTest {
    @Test
    public void compareTwoTimeIsTrueFromTheSecondDateOn() {
        XTimeUtil util = new XTimeUtil();
        assertTrue(util.compareTwoTime("2019-02-19", "2019-02-19"));
        assertTrue(util.compareTwoTime("2024-05-01", "2019-02-19"));
        assertFalse(util.compareTwoTime("2019-02-18", "2019-02-19"));
        assertTrue(util.compareTwoTime(util.getNowTime2(), "2019-02-19"));
    }
}
