package com.garmetro.jkbl;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.garmetro.jkbl.dao.DaoManager;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.utils.PreferencesUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.storage.PreferencesHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * The manifest's application as Robolectric runs it (it takes Test + the class's name in the same
 * package), on a device as the app meets one: external storage mounted with room to spare (the
 * start measures it to install the databases) and a connected Wi-Fi network that has its type name
 * (the request headers and error reports name it), started as a new process.
 */
public class TestGarmeTroApplication extends GarmeTroApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // A new process: Robolectric keeps static state from one test to the next, so the database
        // and preference handles of an earlier test's application, and its activities' event
        // subscriptions, are dropped; a click debounce left pending by its last tap is lifted.
        DaoManager.clearBaseSession();
        DaoManager.clearUserSession();
        ReflectionHelpers.setStaticField(SQLiteManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferencesHelper.class, "sharedPreferences", null);
        ReflectionHelpers.setStaticField(PrefsUtil.class, "prefs", null);
        ReflectionHelpers.setStaticField(PreferencesUtil.class, "preferences", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setField(EventBus.getInstance(), "bus", new SerializedSubject<>(PublishSubject.create()));
        super.onCreate();
    }
}
