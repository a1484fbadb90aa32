package com.garmetro.jkbl;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.DaoManager;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.utils.PreferencesUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.widget.CompatToast;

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
 * (the request headers and error reports name it). Each test's application starts as in a new
 * process: the app's static caches an earlier test's application left in the JVM are cleared.
 */
public class TestGarmeTroApplication extends GarmeTroApplication {

    @Override
    public void onCreate() {
        for (Class<?> cls : new Class<?>[] {PreferencesHelper.class, PrefsUtil.class, PreferencesUtil.class, SQLiteManager.class, UserSession.class, CompatToast.class}) {
            for (String name : new String[] {"sharedPreferences", "prefs", "preferences", "instance", "currentUser"}) {
                try {
                    ReflectionHelpers.setStaticField(cls.getDeclaredField(name), null);
                } catch (NoSuchFieldException absent) {
                    // each class holds one of these
                }
            }
        }
        DaoManager.clearBaseSession();
        DaoManager.clearUserSession();
        AppState.carType = CarType.CAR;
        AppState.subjectType = SubjectType.ONE;
        AppState.currentSqh = AppState.lastSqh = 0;
        AppState.versionInfo = null;
        AppState.appControl = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // an earlier test's activities' event subscriptions are dropped, and a click debounce left
        // pending by its last tap is lifted
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setField(EventBus.getInstance(), "bus", new SerializedSubject<>(PublishSubject.create()));
        super.onCreate();
    }
}
