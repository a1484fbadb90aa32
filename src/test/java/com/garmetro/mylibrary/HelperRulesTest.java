package com.garmetro.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The string and date rules that sign-in, the net cache and the exam statistics rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperRulesTest {

    @Test
    public void emptyMeansNullOrBlank() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertTrue(StringUtils.isEmpty("   "));
        assertFalse(StringUtils.isEmpty(" a "));
    }

    @Test
    public void phoneNumbersAreElevenDigitsFrom13To19() {
        // The sign-in button is enabled only for such a number (PhoneTextWatcher).
        assertTrue(StringUtils.isPhone("13812345678"));
        assertFalse(StringUtils.isPhone("12812345678"));
        assertFalse(StringUtils.isPhone("1381234567a"));
        assertFalse(StringUtils.isPhone("1381234567"));
        assertTrue(StringUtils.checkTelephone("010-8888 6666"));
        assertFalse(StringUtils.checkTelephone("010-abc"));
    }

    @Test
    public void repeatedSeparatorsCollapse() {
        // NetCache names a cache file by its path with "//" collapsed.
        assertEquals("a/b/c/", StringUtils.removeRepeatStr("a//b///c//", "/"));
        assertEquals("km1,c1", StringUtils.removeRepeatStrSameStr("km1,,c1,km1", ","));
    }

    @Test
    public void examDurationSplitsIntoMinutesAndSeconds() {
        String begin = "2020-03-01 10:00:00";
        String end = "2020-03-01 10:45:40";
        assertEquals(45, DateUtils.getDiff(begin, end, "mm"));
        assertEquals(40, DateUtils.getDiff(begin, end, "ss"));
        assertEquals(2740000L, DateUtils.getDiff(begin, end, ""));
        assertEquals(0, DateUtils.getDiff(begin, null, "mm"));
        assertTrue(DateUtils.isBetween("2018-12-01 00:00:00", "2018-11-02 00:00:00", "2019-01-01 00:00:00",
                "yyyy-MM-dd HH:mm:ss"));
        assertFalse(DateUtils.isBetween("2019-01-01 00:00:01", "2018-11-02 00:00:00", "2019-01-01 00:00:00",
                "yyyy-MM-dd HH:mm:ss"));
    }
}
