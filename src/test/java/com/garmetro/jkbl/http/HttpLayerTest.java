/*
 * Runs the app's HTTP client against a local loopback recorder for the whole class, so requests
 * can be checked without a real network. The class setup starts the server on a free port and
 * points the jkbl.server system property at it. Each request's URI, Garmetro-Secinfo header and
 * User-Agent go into a shared queue, and every request gets the same JSON success reply. The test
 * sends a signed request, reads the recorded request back from the queue, and recomputes the MD5
 * signature from the decoded header.
 */
package com.garmetro.jkbl.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's HTTP client as GarmeTroApplication.initHttp builds it, with -Djkbl.server pointing at
 * a local recorder: requests keep their host as the first path segment, signed requests carry
 * Garmetro-Secinfo.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private static HttpServer server;
    private static String previousServer;
    /**
     * Each entry is {URI, Secinfo, User-Agent}, and an absent header is stored as null. add throws
     * IllegalStateException once all 16 slots are taken.
     */
    private static final BlockingQueue<String[]> requests = new ArrayBlockingQueue<>(16);

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String[]{exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("Garmetro-Secinfo"),
                    exchange.getRequestHeaders().getFirst("User-Agent")});
            byte[] body = "{\"result\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client reads a fixed-length response rather
            // than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The old value is kept so that stopServer can restore it.
        previousServer = System.getProperty("jkbl.server");
        System.setProperty("jkbl.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared when none existed before, so later classes never see this
        // server's stale address.
        if (previousServer == null) {
            System.clearProperty("jkbl.server");
        } else {
            System.setProperty("jkbl.server", previousServer);
        }
        server.stop(0);
    }

    @Test
    public void signedRequestCarriesSecinfoOverItsValuesInOrder() throws Exception {
        // Insertion order matters because the signature joins the values in this order, giving
        // "13800000000题目有误".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("contact", "13800000000");
        params.put("content", "题目有误");
        Result<JsonObject> result = new Result<>();
        SignedApi.getSigned("http://api.drivingapp.example/feedback.php", params, true, result);
        // Blocks for up to 10 s and returns null on timeout, which the next assert reports.
        String[] request = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        assertTrue(request[0], request[0].startsWith("/api.drivingapp.example/feedback.php?contact=13800000000&content="));
        assertTrue(request[2], request[2].contains(AppState.packageName + "/" + AppState.versionName));

        // The header is hex of UTF-8 JSON holding _token, _app, _timestamp and _secKey.
        JsonObject secinfo = new JsonParser().parse(new String(unhex(request[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        String token = secinfo.get("_token").getAsString();
        String app = secinfo.get("_app").getAsString();
        String timestamp = secinfo.get("_timestamp").getAsString();
        assertEquals("android_com.garmetro.jkbl_" + AppState.versionName, app);
        // Expected key: the lowercase MD5 of salt + token + app + timestamp + values + salt, with
        // no separators.
        assertEquals(md5("SIGN_SALT_PLACEHOLDER" + token + app + timestamp + "13800000000题目有误" + "SIGN_SALT_PLACEHOLDER"),
                secinfo.get("_secKey").getAsString());
        assertEquals("success", result.await().get("result").getAsString());
    }

    static class Result<T> implements ResponseCallback<T> {
        T value;
        Throwable error;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onNext(T value) {
            this.value = value;
        }

        /**
         * Polls every 20 ms for up to 10 s, idling the main looper each time so that callbacks
         * posted there get delivered. A recorded error is rethrown as AssertionError.
         */
        T await() throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (value == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            if (error != null) {
                throw new AssertionError(error);
            }
            assertNotNull("no response delivered", value);
            return value;
        }
    }

    private static byte[] unhex(String hex) {
        // Two hex characters make one byte, so "4142" becomes {0x41, 0x42}. With an odd length,
        // the last character is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Formatting a Byte with %02x gives two lowercase digits, and negatives print as two's
            // complement, so -1 becomes "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
