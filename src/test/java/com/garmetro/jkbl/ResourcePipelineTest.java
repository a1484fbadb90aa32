package com.garmetro.jkbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt pipeline: the first commit's hand-written R classes meet the resources aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void handWrittenIdsFindTheAppResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.garmetro.jkbl", app.getPackageName());
        assertEquals(app.getString(com.garmetro.mylibrary.R.string.app_name), app.getString(com.garmetro.noad.R.string.app_name));

        View popup = LayoutInflater.from(app).inflate(com.garmetro.mylibrary.R.layout.layout_popup_dialog, null);
        assertTrue(popup.findViewById(com.garmetro.mylibrary.R.id.tv_popup_content) instanceof TextView);
        assertTrue(LayoutInflater.from(app).inflate(com.garmetro.mylibrary.R.layout.yb_toast, null) instanceof TextView);

        Properties system = new Properties();
        try (InputStream in = app.getResources().openRawResource(com.garmetro.mylibrary.R.raw.system)) {
            system.load(in);
        }
        assertTrue(system.getProperty("dbname1").length() > 0);

        int[] menu = com.garmetro.yblayout.R.styleable.YBScrollMenu;
        assertEquals(com.garmetro.yblayout.R.attr.type, menu[com.garmetro.yblayout.R.styleable.YBScrollMenu_type]);
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(com.garmetro.yblayout.R.attr.type, "2").build(), menu);
        assertEquals(2, a.getInt(com.garmetro.yblayout.R.styleable.YBScrollMenu_type, 0));
        a.recycle();
    }
}
