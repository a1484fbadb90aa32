/*
 * Reaches ad helper classes only through reflection. getAdClass maps a package type to a class,
 * and init and doLoadSplashAd each create a new instance on every call and invoke the method of
 * the same name on it. Type 4 selects the vivoad class and any other value the noad class. Every
 * failure is printed and swallowed, so callers get no signal. This includes a class that cannot be
 * loaded, where the null class makes newInstance throw inside the try.
 */
package com.garmetro.adfactory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.basead.BaseAdCallBack;

import java.lang.reflect.Method;

public class BaseAdUtils {

    private static String packageNames = "com.garmetro.noad.AdUtils";

    /**
     * Appends the vivoad name to the comma-separated packageNames only if that class loads.
     * Otherwise the list keeps its single entry. Each successful call appends the name again.
     */
    public static void checkAdPackageNames() {
        try {
            Class.forName("com.garmetro.vivoad.AdUtils");
            packageNames += ",com.garmetro.vivoad.AdUtils";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context, String appKey, int vipPackageType) {
        try {
            Class clz = getAdClass(vipPackageType);
            Object object = clz.newInstance();
            // getMethod finds public methods only, so the target class must declare a public
            // init(Context, String).
            Method method = clz.getMethod("init", Context.class, String.class);
            method.invoke(object, context, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doLoadSplashAd(Context activity, String str, ViewGroup adContainerView, View customView, BaseAdCallBack callBack, int vipPackageType) {
        try {
            Class clz = getAdClass(vipPackageType);
            Object object = clz.newInstance();
            Method method = clz.getMethod("doLoadSplashAd", Context.class, String.class, ViewGroup.class, View.class, BaseAdCallBack.class);
            method.invoke(object, activity, str, adContainerView, customView, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Class getAdClass(int vipPackageType) {
        Class clz = null;
        // default is written first, but a switch matches case 4 by value, so the order has no
        // effect.
        switch (vipPackageType) {
            default:
                try {
                    clz = Class.forName("com.garmetro.noad.AdUtils");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    clz = Class.forName("com.garmetro.vivoad.AdUtils");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return clz;
    }
}
