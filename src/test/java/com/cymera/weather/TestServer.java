package com.cymera.weather;

import android.os.Looper;

import com.cymera.weather.config.Config;
import com.cymera.weather.server.WeatherServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The server replacement for tests: one per JVM (per class loader), reached by the app through the proxy setting. */
public final class TestServer {
    private static WeatherServer server;

    private TestServer() {
    }

    public static synchronized WeatherServer server() {
        if (server == null) server = WeatherServer.start(0);
        // set on every call: a test class in another Robolectric sandbox has its own copy of this class
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Signs up through the HTTP API with the SMS code the server sent; returns the user id. */
    public static String newUser(String phone, String password) {
        call("POST", "msg/verify", "username=" + phone, null);
        String reply = call("POST", "sign", "username=" + phone + "&password=" + enc(password)
                + "&verCode=" + server().smsCode(phone), null);
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        if (!"success".equals(json.get("status").getAsString())) fail("sign-up of " + phone + ": " + reply);
        return json.getAsJsonObject("data").get("userId").getAsString();
    }

    /** Logs in through the HTTP API and stores token and id in Config.sp as the app does; returns the id. */
    public static String login(String phone, String password) {
        String reply = call("POST", "login", "username=" + phone + "&password=" + enc(password), null);
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        if (!"success".equals(json.get("status").getAsString())) fail("login of " + phone + ": " + reply);
        JsonObject data = json.getAsJsonObject("data");
        String id = data.getAsJsonObject("user").get("id").getAsString();
        Config.sp.setToken("Token " + data.get("token").getAsString());
        Config.sp.setUserid(id);
        return id;
    }

    /** A direct call: path like "device" or "device?dev_mac=..", form urlencoded or null, token "Token .." or null. */
    public static String call(String method, String path, String form, String token) {
        try {
            URL url = new URL("http://127.0.0.1:" + server().getPort() + "/v1/" + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) return "";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(method + " " + path + ": " + e, e);
        }
    }

    /** Idles the main looper until done, failing the test after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // counted, not timed: Robolectric may answer System.currentTimeMillis() from its paused clock
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met within 10 s");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
