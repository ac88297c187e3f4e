package com.cymera.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.cymera.weather.TestServer.call;
import static com.cymera.weather.TestServer.newUser;
import static com.cymera.weather.TestServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeatherServerTest {
    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static String status(String reply) {
        return json(reply).get("status").getAsString();
    }

    private static String token(String phone) {
        return "Token " + json(call("POST", "login", "username=" + phone + "&password=secret1", null))
                .getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void signUpNeedsTheCodeSentToThatPhone() {
        call("POST", "msg/verify", "username=13800009001", null);
        String code = server().smsCode("13800009001");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("fail", status(call("POST", "sign", "username=13800009001&password=secret1&verCode=" + wrong, null)));
        assertEquals("fail", status(call("POST", "login", "username=13800009001&password=secret1", null)));
        assertEquals("success", status(call("POST", "sign", "username=13800009001&password=secret1&verCode=" + code, null)));
        // a registered number gets no sign-up code, and a used code is gone
        assertEquals("fail", status(call("POST", "msg/verify", "username=13800009001", null)));
        assertEquals("fail", status(call("POST", "sign", "username=13800009001&password=secret1&verCode=" + code, null)));
    }

    @Test
    public void aMacIsBoundToOneUserAtATime() {
        newUser("13800009002", "secret1");
        newUser("13800009003", "secret1");
        String a = token("13800009002"), b = token("13800009003");
        assertEquals("success", status(call("POST", "device", "dev_mac=B4:99:4C:00:00:01", a)));
        assertEquals("fail", status(call("POST", "device", "dev_mac=B4:99:4C:00:00:01", b)));
        assertEquals("fail", status(call("POST", "device", "dev_mac=B4:99:4C:00:00:01", a)));
        assertEquals(0, json(call("GET", "device", null, b)).getAsJsonObject("data").getAsJsonArray("dev_mac").size());
        assertEquals("fail", status(call("DELETE", "device?dev_mac=B4:99:4C:00:00:01", null, b)));
        assertEquals("success", status(call("DELETE", "device?dev_mac=B4:99:4C:00:00:01", null, a)));
        assertEquals("success", status(call("POST", "device", "dev_mac=B4:99:4C:00:00:01", b)));
    }

    @Test
    public void aMissingOrUnknownTokenIsRefusedInTheShapeTheCallerParses() {
        assertEquals("fail", status(call("GET", "user", null, "Token nope")));
        assertEquals("fail", status(call("GET", "user", null, null)));
        JsonObject devices = json(call("GET", "device", null, "Token nope"));
        assertEquals("fail", devices.get("status").getAsString());
        assertTrue(devices.getAsJsonObject("data").get("dev_mac").isJsonArray());
        assertEquals("1", json(call("GET", "weather/station/user", null, "Token nope")).get("code").getAsString());
        assertEquals(0, json(call("GET", "apply/freind", null, null)).getAsJsonArray("result").size());
    }

    @Test
    public void historyAveragesEachOfTheLast24HoursAndMarksEmptyHours() {
        String id = newUser("13800009004", "secret1"), t = token("13800009004");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        for (String[] r : new String[][]{{"20", "0"}, {"23", "0"}, {"30", "-25"}}) {
            call("POST", "user/data/upload", "tempe=" + r[0] + "&humi=50&pressure=1000&uvIndex=2&datatime="
                    + hour.plusHours(Long.parseLong(r[1])).format(f).replace(' ', '+'), t);
        }
        JsonArray items = JsonParser.parseString(call("GET", "env/history?user_id=" + id, null, t)).getAsJsonArray();
        assertEquals(24, items.size());
        JsonObject last = items.get(23).getAsJsonObject();
        assertEquals(String.valueOf(hour.getHour()), last.get("hour").getAsString());
        assertEquals(1, last.get("usefulness").getAsInt());
        assertEquals(21.5, last.get("temp").getAsDouble(), 0.01);
        for (int i = 0; i < 23; i++) {
            assertEquals(0, items.get(i).getAsJsonObject().get("usefulness").getAsInt());
            assertEquals(0.0, items.get(i).getAsJsonObject().get("temp").getAsDouble(), 0);
        }
    }

    @Test
    public void friendsFindEachOtherByRawChineseNameAndBecomeFriendsOnAccept() {
        String a = newUser("13800009005", "secret1"), b = newUser("13800009006", "secret1");
        String ta = token("13800009005"), tb = token("13800009006");
        call("PUT", "user", "name=%E6%B5%8B%E8%AF%95%E4%B9%99", tb);
        JsonArray found = json(call("GET", "search/friend?username=测试乙", null, ta)).getAsJsonArray("data");
        assertEquals(1, found.size());
        assertEquals("1", found.get(0).getAsJsonObject().get("append").getAsString());
        assertEquals("success", status(call("POST", "apply/freind", "friend_id=" + b + "&text=hi", ta)));
        JsonObject request = json(call("GET", "apply/freind", null, tb)).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("0", request.get("pass").getAsString());
        call("POST", "approved/freind", "friend_id=" + a + "&approved=1", tb);
        JsonObject friend = json(call("GET", "get/freinds", null, ta)).getAsJsonObject("data").getAsJsonArray("friends").get(0).getAsJsonObject();
        assertEquals(Integer.parseInt(b), friend.get("id").getAsInt());
        assertEquals("测试乙", friend.get("name").getAsString());
        assertEquals(1, json(call("GET", "get/freinds", null, tb)).getAsJsonObject("data").getAsJsonArray("friends").size());
        assertEquals("0", json(call("GET", "search/friend?username=13800009006", null, ta)).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("append").getAsString());
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    @Test
    public void sunTimesFollowTheDate() {
        // published times for Shanghai, 2024: Jun 21 04:50-19:01, Dec 21 06:49-16:54
        String[] june = WeatherService.sunTimes(LocalDate.of(2024, 6, 21)), dec = WeatherService.sunTimes(LocalDate.of(2024, 12, 21));
        assertEquals(4 * 60 + 50, minutes(june[0]), 3);
        assertEquals(19 * 60 + 1, minutes(june[1]), 3);
        assertEquals(6 * 60 + 49, minutes(dec[0]), 3);
        assertEquals(16 * 60 + 54, minutes(dec[1]), 3);
    }
}
