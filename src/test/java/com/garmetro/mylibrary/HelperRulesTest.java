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

/** The string and date rules that the app's checks and the exam statistics rest on. */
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
    public void examDurationSplitsIntoMinutesAndSeconds() {
        String begin = "2020-03-01 10:00:00";
        String end = "2020-03-01 10:45:40";
        assertEquals(45, DateUtils.getDiff(begin, end, "mm"));
        assertEquals(40, DateUtils.getDiff(begin, end, "ss"));
        assertEquals(2740000L, DateUtils.getDiff(begin, end, ""));
        assertEquals(0, DateUtils.getDiff(begin, null, "mm"));
    }
}
