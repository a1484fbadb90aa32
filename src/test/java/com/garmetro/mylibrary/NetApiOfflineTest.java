package com.garmetro.mylibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/** Without a network a request fails at once with NetException and is never sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetApiOfflineTest.LibApp.class)
public class NetApiOfflineTest {

    public static class LibApp extends BaseApplication {
        @Override
        public void initApp() {
        }

        @Override
        public void onExit() {
        }
    }

    @Test
    public void offlineRequestFailsWithNetException() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        final List<Object> events = new ArrayList<>();
        final boolean[] subscribed = {false};
        Observable<String> request = Observable.create(s -> {
            subscribed[0] = true;
            s.onNext("{}");
        });
        NetApi.subscribe2(request, new ResponseCallback<String>() {
            @Override
            public void onCompleted() {
                events.add("completed");
            }

            @Override
            public void onError(Throwable e) {
                events.add(e);
            }

            @Override
            public void onNext(String value) {
                events.add(value);
            }
        });
        assertTrue(events.size() == 1 && events.get(0) instanceof NetException);
        assertTrue(!subscribed[0]);
    }
}
