/*
 * Exercises UrlTask's request methods and Task's helpers against a TestServer started once for the
 * class. Each request reports to a Reply, and the test idles the looper through
 * TestServer.idleUntil until a callback has fired before reading the JSON. Tests that need a
 * session first create and log in a user through TestServer, so Config.sp holds a token. One test
 * sends traffic to a closed proxy port to force a network error, and the last builds a
 * StringRequest to check how a JSON body is encoded.
 */
package com.cymera.weather.volley;

import com.cymera.weather.TestServer;
import com.cymera.weather.activity.TestActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.volley.requestmodel.ApplyConfirmModel;
import com.android.volley.Request;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrlTaskTest {

    /** Collects what a request hands to its CallBack. */
    static class Reply implements UrlTask.CallBack {
        /**
         * ok holds the success text and error the error text; done turns true on either callback,
         * and the tests wait on it.
         */
        String ok, error;
        boolean done;

        public void callBackSucess(String str) {
            ok = str;
            done = true;
        }

        public void callBackError(String str) {
            error = str;
            done = true;
        }

        /**
         * Idles until a callback has run, then fails if the error one fired, and parses the
         * success text as a JSON object.
         */
        JSONObject await() throws Exception {
            TestServer.idleUntil(() -> done);
            assertEquals(null, error);
            return new JSONObject(ok);
        }
    }

    /**
     * Each test uses its own phone number, so users created on this shared server don't collide
     * between tests.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.server();
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Reads the arguments as key, value pairs; an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void signUpThenLogIn() throws Exception {
        String phone = "13800003101";
        Reply code = new Reply();
        new UrlTask().apimsgVerify(Request.Method.POST, map("username", phone), code);
        assertEquals("success", code.await().getString("status"));

        Reply sign = new Reply();
        // The verification code is read back from the test server for this phone, after
        // apimsgVerify above asked for one.
        new UrlTask().apiUserRegister(Request.Method.POST, map("username", phone, "password", "secret1",
                "verCode", TestServer.server().smsCode(phone), "email", "", "name", "", "sex", "",
                "birthday", "", "province", "", "district", ""), sign);
        JSONObject signed = sign.await();
        assertEquals("success", signed.getString("status"));
        int userId = signed.getJSONObject("data").getInt("userId");

        Reply login = new Reply();
        new UrlTask().apiLogin(Request.Method.POST, map("username", phone, "password", "secret1"), login);
        JSONObject data = login.await().getJSONObject("data");
        assertTrue(data.getString("token").length() > 0);
        // The user id returned by login must be the one sign-up returned.
        assertEquals(userId, data.getJSONObject("user").getInt("id"));
    }

    @Test
    public void profileIsUpdatedWithPutAndReadWithGet() throws Exception {
        TestServer.newUser("13800003102", "secret2");
        TestServer.login("13800003102", "secret2");
        Reply put = new Reply();
        new UrlTask().apiAddUserData(Request.Method.PUT, map("name", "小明", "sex", "1", "district", "闵行区"), put);
        assertEquals("success", put.await().getString("status"));

        Reply get = new Reply();
        // The GET reads the logged-in user, whose username is the phone number it signed up with.
        new UrlTask().apiuserId(Request.Method.GET, get);
        JSONObject user = get.await().getJSONObject("data");
        assertEquals("小明", user.getString("name"));
        assertEquals("闵行区", user.getString("district"));
        assertEquals("13800003102", user.getString("username"));
    }

    @Test
    public void deviceIsUnboundWithDeleteQuery() throws Exception {
        TestServer.newUser("13800003103", "secret3");
        TestServer.login("13800003103", "secret3");
        String mac = "B4:99:4C:00:31:03";
        // The device is bound directly on the server with the session token, so only the unbinding
        // goes through UrlTask.
        TestServer.call("POST", "device", "dev_mac=" + mac, Config.sp.getToken());

        Reply delete = new Reply();
        new UrlTask().apiDeleteDevice(Request.Method.DELETE, mac, delete);
        assertEquals("success", delete.await().getString("status"));

        Reply list = new Reply();
        new UrlTask().apiUserDevice(Request.Method.GET, list);
        assertEquals(0, list.await().getJSONObject("data").getJSONArray("dev_mac").length());
    }

    @Test
    public void sunTimesComeFromTheThirdPartyUrl() throws Exception {
        Reply sun = new Reply();
        new UrlTask().apisun(Request.Method.GET, sun);
        JSONObject reply = sun.await();
        // This third-party reply uses errMsg and retData rather than the status and data fields of
        // the app's own server, and the times are HH:mm.
        assertEquals("success", reply.getString("errMsg"));
        assertTrue(reply.getJSONObject("retData").getString("sunrise").matches("\\d\\d:\\d\\d"));
        assertTrue(reply.getJSONObject("retData").getString("sunset").matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void networkFailureGivesErrorText() throws Exception {
        // The current port is put back in finally. The port of a ServerSocket that has just closed
        // has no listener, so the request fails while connecting.
        String port = System.getProperty("http.proxyPort");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", "" + closed);
        try {
            Reply rank = new Reply();
            new UrlTask().apiRank(Request.Method.GET, rank);
            TestServer.idleUntil(() -> rank.done);
            assertEquals(null, rank.ok);
            // A failure must reach callBackError with some text and never reach callBackSucess.
            assertNotNull(rank.error);
            assertTrue(rank.error.length() > 0);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void taskReadsEmptyListRepliesWithoutAnIndexError() {
        TestServer.newUser("13800003104", "secret4");
        String other = TestServer.newUser("13800003105", "secret5");
        TestServer.login("13800003104", "secret4");
        ShadowLog.clear();
        ApplyConfirmModel reject = new ApplyConfirmModel();
        reject.setFriend_id(other);
        reject.setApproved("0");
        Task.apiApplyRequest(reject); // no such application: the reply's result is []
        Task.apiQueryFriendUserIdListRequest(); // no applications
        Task.apiFriendIdRequest(); // no friends
        Task.apiWeatherAlarmRequest("无此地区"); // no alarms
        // Waits for four success logs under that tag, one per call above. A call that stopped
        // while reading an empty list would leave the count short.
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("wenfei").stream()
                .filter(l -> l.msg.equals("请求成功")).count() == 4);
    }

    @Test
    public void testActivitySendsItsImageRequestAndLogsTheReply() {
        ShadowLog.clear();
        Robolectric.buildActivity(TestActivity.class).setup();
        // Task logs the server's reply ("str" + body) and then "请求成功"
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("wenfei").stream()
                .anyMatch(l -> l.msg.equals("请求成功")));
        assertTrue(ShadowLog.getLogsForTag("wenfei").stream()
                .anyMatch(l -> l.msg.startsWith("str{") && l.msg.contains("\"errMsg\"")));
    }

    @Test
    public void aJsonPostSendsItsJsonAsTheBody() throws Exception {
        JSONObject json = new JSONObject().put("mac", "AA:BB");
        // Only the method, URL and JSON are given. getBody must return exactly the JSON text in
        // UTF-8, with a JSON content type.
        StringRequest request = new StringRequest(Request.Method.POST, UrlConfig.devicesDataUpload(), null, json, null, null);
        assertEquals(json.toString(), new String(request.getBody(), "UTF-8"));
        assertTrue(request.getBodyContentType().startsWith("application/json"));
    }
}
