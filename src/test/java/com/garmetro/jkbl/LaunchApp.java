package com.garmetro.jkbl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the server stand-in, points the app at it (-Djkbl.server), grants the
 * permissions the manifest asks for, launches the LAUNCHER activity as the system would, follows the
 * activities it starts, then prints the visible texts of the screen it ends on and writes
 * target/screenshots/start.png. Not matched by surefire's default includes; run with
 * mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppRun.startApp();
        System.out.println("=== started " + activity.getClass().getName() + " ===");
        printTexts(activity.getWindow().getDecorView(), "");
        Screenshots.write(activity, "start.png");
    }

    private static void printTexts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent + "  ");
        }
    }
}
