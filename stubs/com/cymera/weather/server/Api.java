// Stand-in for the app's backend and its SMS gateway (part of WeatherServer): accounts, tokens,
// profiles, avatars, friends, devices, readings, weather reports and the ranking, all in memory.
// Routes and reply shapes follow shared/notes/volley.md §1 and §4.
package com.cymera.weather.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No verification code is sent by text message here. sendCode prints the code to standard output
 * and keeps only the latest one for each phone in memory. smsCode reads that code back, and
 * takeCode removes it once it has been matched.
 */
final class Api {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String JSON = "application/json; charset=utf-8";
    private static final String DENIED = "登录已失效,请重新登录";
    private static final String AVATAR_URL = "http://203.0.113.10:8083/v1/user/avatar/";

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class User {
        int id;
        String phone, password, name = "", email = "", sex = "", birthday = "", province = "", district = "", created;
        byte[] avatar;
        final Set<Integer> friends = new LinkedHashSet<>();
        final Map<Integer, Boolean> requests = new LinkedHashMap<>(); // requester id -> accepted
        final List<String[]> readings = new ArrayList<>(); // time, temperature, humidity, pressure, uvIndex
        final Map<String, String> settings = new HashMap<>();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final WeatherService weather = new WeatherService();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone -> last code sent
    private final Map<String, Integer> devices = new LinkedHashMap<>(); // MAC -> owner id
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextId = 1;

    synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Reply json(Object o) {
        return new Reply(200, JSON, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> ok(String mesg) {
        return obj("status", "success", "mesg", mesg);
    }

    private static Map<String, Object> fail(String mesg) {
        return obj("status", "fail", "mesg", mesg);
    }

    synchronized Reply handle(String method, String path, Map<String, String> p, String auth) {
        if (path.equals("/apistore/weatherservice/weather")) return json(weather.sun());
        if (!path.startsWith("/v1/")) return new Reply(404, JSON, "{}".getBytes(StandardCharsets.UTF_8));
        String route = path.substring(4);
        String call = method + " " + route;
        // anonymous: account creation, login, password reset, avatars, and the public weather service
        switch (call) {
            case "POST msg/verify": return json(sendCode(p.get("username"), false));
            case "POST chg/passwd": return json(sendCode(p.get("username"), true));
            case "POST sign": return json(signUp(p));
            case "POST login": return json(login(p));
            case "PUT chg/passwd": return json(resetPassword(p));
            case "GET alarm/img": return weather.alarmImage(p.get("img_name"));
            case "GET weather/station/static": return json(weather.stations());
            case "GET weather/forecast": return json(weather.forecast());
            case "GET weather/live": return json(weather.live(p.get("lon"), p.get("lat")));
            case "GET weather/alarm": return json(weather.alarms(p.get("area")));
            case "GET weather/qpf": return json(weather.qpf());
            case "GET weather/rain": return json(weather.rain(p.get("lon"), p.get("lat")));
            default:
        }
        if (method.equals("GET") && route.startsWith("user/avatar/")) {
            User u = users.get(toInt(route.substring("user/avatar/".length())));
            return u == null || u.avatar == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "image/jpeg", u.avatar);
        }
        User me = auth == null ? null : users.get(tokens.get(auth.replaceFirst("(?i)^\\s*Token\\s+", "").trim()));
        if (me == null) return json(denied(call));
        if (method.equals("POST") && route.startsWith("img/")) return json(uploadImg(me, route.substring(4), p.get("img")));
        switch (call) {
            case "GET user": return json(obj("status", "success", "data", profile(me)));
            case "PUT user":
            case "POST user": return json(updateProfile(me, p));
            case "POST user/avatar/upload": return json(uploadAvatar(me, p.get("img")));
            case "PUT user/setting":
                me.settings.putAll(p);
                return json(ok("设置成功"));
            case "POST user/feed": return json(feedback(me, p));
            case "GET get/rank": return json(rank(me));
            case "GET bouns": return json(obj("status", "success", "data", String.valueOf(reportCount(user(p.get("user_id"), me)))));
            case "GET device": return json(obj("status", "success", "data", obj("dev_mac", macs(me))));
            case "POST device": return json(bind(me, p.get("dev_mac")));
            case "DELETE device": return json(unbind(me, p.get("dev_mac")));
            case "POST device/data/upload": return json(reading(devices.containsKey(p.get("device_mac")) ? users.get(devices.get(p.get("device_mac"))) : me,
                    p.get("datatime"), p.get("temperature"), p.get("humidity"), p.get("pressure"), p.get("uvIndex")));
            case "POST user/data/upload": return json(reading(me, p.get("datatime"), p.get("tempe"), p.get("humi"), p.get("pressure"), p.get("uvIndex")));
            case "GET device/person/realtime": return json(realtime(me));
            case "GET get/friend/weather": return json(realtime(users.get(toInt(p.get("user_id")))));
            case "GET env/history": return json(history(user(p.get("user_id"), me)));
            case "POST user/correct/upload": return json(report(me, p));
            case "GET weather/station/user": return json(obj("code", "0", "data", userStations()));
            case "GET map/view": return json(mapView());
            case "GET search/friend": return json(obj("status", "success", "data", search(me, p.get("username"))));
            case "GET query/friend": return json(queryFriend(me, p.get("username")));
            case "POST apply/freind": return json(apply(me, users.get(toInt(p.get("friend_id")))));
            case "PUT apply/freind": return json(clearRequests(me, p.get("friend_ids")));
            case "GET apply/freind": return json(obj("result", requests(me)));
            case "POST approved/freind": return json(approve(me, users.get(toInt(p.get("friend_id"))), "1".equals(p.get("approved"))));
            case "GET get/freinds": return json(obj("status", "success", "data", obj("friends", friends(me))));
            case "DELETE delete/friend": return json(unfriend(me, users.get(toInt(p.get("friend_id")))));
            default: return new Reply(404, JSON, gson.toJson(fail("no such endpoint: " + call)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The failure shape each caller parses, for a missing or unknown token. */
    private static Object denied(String call) {
        switch (call) {
            case "GET weather/station/user":
            case "POST user/avatar/upload": return obj("code", "1", "mesg", DENIED);
            case "GET apply/freind": return obj("result", Collections.emptyList());
            case "GET env/history": return Collections.emptyList();
            case "GET get/friend/weather":
            case "GET device/person/realtime": return obj("status", "1", "mesg", DENIED, "data", obj());
            case "GET device": return obj("status", "fail", "mesg", DENIED, "data", obj("dev_mac", Collections.emptyList()));
            default: return call.startsWith("POST img/") ? obj("errMsg", "fail", "retData", obj()) : fail(DENIED);
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private User user(String id, User fallback) {
        return id == null || id.trim().isEmpty() ? fallback : users.get(toInt(id));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private static String name(User u) {
        return u.name.isEmpty() ? u.phone : u.name;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** yyyy-MM-dd HH:mm:ss (or without seconds); null when unreadable. */
    static LocalDateTime time(String s) {
        if (s == null) return null;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-M-d H:m:s", "yyyy-M-d H:m"}) {
            try {
                return LocalDateTime.parse(s.trim(), DateTimeFormatter.ofPattern(f));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- accounts

    private Object sendCode(String phone, boolean reset) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        if (reset && byPhone(phone) == null) return fail("该号码未注册！");
        if (!reset && byPhone(phone) != null) return fail("该号码已注册");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private Object signUp(Map<String, String> p) {
        String phone = p.get("username"), password = p.get("password");
        if (phone == null || byPhone(phone) != null) return fail("该号码已注册");
        if (password == null || password.length() < 6) return fail("密码不能少于6位");
        if (!takeCode(phone, p.get("verCode"))) return fail("验证码错误");
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.created = now();
        users.put(u.id, u);
        updateProfile(u, p);
        return obj("status", "success", "mesg", "注册成功", "data", obj("userId", u.id));
    }

    private Object login(Map<String, String> p) {
        User u = byPhone(String.valueOf(p.get("username")));
        if (u == null || !u.password.equals(p.get("password"))) return fail("用户名或密码错误");
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return obj("status", "success", "mesg", "登录成功", "data", obj("token", token, "user", obj("id", u.id, "username", u.phone, "name", u.name)));
    }

    private Object resetPassword(Map<String, String> p) {
        User u = byPhone(String.valueOf(p.get("username")));
        if (u == null) return fail("该号码未注册！");
        String password = p.get("password");
        if (password == null || password.length() < 6) return fail("密码不能少于6位");
        if (!takeCode(u.phone, p.get("verCode"))) return fail("验证码错误");
        u.password = password;
        return obj("status", "success", "mesg", "密码修改成功", "data", obj("userId", u.id));
    }

    private static Map<String, Object> profile(User u) {
        return obj("id", u.id, "username", u.phone, "name", u.name, "email", u.email, "sex", u.sex,
                "birthday", u.birthday, "province", u.province, "district", u.district);
    }

    private Object updateProfile(User u, Map<String, String> p) {
        if (p.containsKey("sex") && !Arrays.asList("", "0", "1").contains(p.get("sex"))) return fail("性别错误");
        if (p.containsKey("email")) u.email = p.get("email");
        if (p.containsKey("name")) u.name = p.get("name");
        if (p.containsKey("sex")) u.sex = p.get("sex");
        if (p.containsKey("birthday")) u.birthday = p.get("birthday");
        if (p.containsKey("province")) u.province = p.get("province");
        if (p.containsKey("district")) u.district = p.get("district");
        return ok("修改成功");
    }

    private static byte[] image(String base64) {
        try {
            byte[] b = base64 == null ? null : Base64.getMimeDecoder().decode(base64);
            return b == null || b.length == 0 ? null : b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object uploadAvatar(User me, String img) {
        byte[] b = image(img);
        if (b == null) return obj("code", "1", "mesg", "图片格式错误");
        me.avatar = b;
        return obj("code", "0", "mesg", "上传成功");
    }

    private Object uploadImg(User me, String id, String img) {
        byte[] b = image(img);
        if (toInt(id) != me.id || b == null) return obj("errMsg", "fail", "retData", obj());
        me.avatar = b;
        return obj("errMsg", "success", "retData", obj("img", AVATAR_URL + me.id));
    }

    private Object feedback(User me, Map<String, String> p) {
        String advice = p.get("advice");
        if (advice == null || advice.trim().isEmpty()) return fail("反馈内容不能为空");
        feedback.add(obj("user_id", me.id, "post_time", String.valueOf(p.get("post_time")), "advice", advice));
        return ok("反馈成功");
    }

    // ---- devices and readings

    private List<String> macs(User me) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : devices.entrySet()) if (e.getValue() == me.id) list.add(e.getKey());
        return list;
    }

    private Object bind(User me, String mac) {
        if (mac == null || mac.trim().isEmpty()) return fail("设备地址不能为空");
        if (devices.containsKey(mac)) return fail("设备已存在或已被他人绑定");
        devices.put(mac, me.id);
        return ok("绑定成功");
    }

    private Object unbind(User me, String mac) {
        Integer owner = devices.get(mac);
        if (owner == null || owner != me.id) return fail("没有绑定该设备");
        devices.remove(mac);
        return ok("解绑成功");
    }

    private Object reading(User u, String datatime, String temperature, String humidity, String pressure, String uv) {
        if (number(temperature) == null) return fail("温度数据错误");
        LocalDateTime t = time(datatime);
        u.readings.add(new String[]{(t == null ? LocalDateTime.now() : t).format(TIME), temperature.trim(),
                humidity == null ? "" : humidity, pressure == null ? "" : pressure, uv == null ? "" : uv});
        return ok("上传成功");
    }

    private static String[] latest(User u) {
        String[] last = null;
        for (String[] r : u.readings) if (last == null || r[0].compareTo(last[0]) >= 0) last = r;
        return last;
    }

    private static Object realtime(User u) {
        String[] r = u == null ? null : latest(u);
        if (r == null) return obj("status", "1", "mesg", "暂无数据", "data", obj());
        return obj("status", "0", "data", obj("temperature", r[1], "humidity", r[2], "pressure", r[3], "uvIndex", r[4], "datatime", r[0]));
    }

    /** 24 hourly items, oldest first, ending with the current hour; each the average of that hour's readings. */
    private static Object history(User u) {
        List<Object> list = new ArrayList<>();
        if (u == null) return list;
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(23);
        for (int i = 0; i < 24; i++) {
            String from = start.plusHours(i).format(TIME), to = start.plusHours(i + 1).format(TIME);
            double[] sum = new double[4];
            int[] count = new int[4];
            int n = 0;
            for (String[] r : u.readings) {
                if (r[0].compareTo(from) < 0 || r[0].compareTo(to) >= 0) continue;
                n++;
                for (int k = 0; k < 4; k++) {
                    Double v = number(r[k + 1]);
                    if (v != null) {
                        sum[k] += v;
                        count[k]++;
                    }
                }
            }
            String[] avg = new String[4];
            for (int k = 0; k < 4; k++) avg[k] = String.format(Locale.US, "%.1f", count[k] == 0 ? 0 : sum[k] / count[k]);
            list.add(obj("hour", String.valueOf(start.plusHours(i).getHour()), "temp", avg[0], "humi", avg[1],
                    "pressure", avg[2], "uv", avg[3], "usefulness", n > 0 ? 1 : 0));
        }
        return list;
    }

    // ---- weather reports and ranking

    private Object report(User me, Map<String, String> p) {
        Double temp = number(p.get("tempe")), lon = number(p.get("longitude")), lat = number(p.get("latitude"));
        String kind = p.get("weather");
        if (temp == null || lon == null || lat == null || kind == null || kind.trim().isEmpty()) return fail("数据格式错误");
        LocalDateTime t = time(p.get("datatime"));
        reports.add(obj("user", me.id, "lat", p.get("latitude").trim(), "lon", p.get("longitude").trim(), "temp", p.get("tempe").trim(),
                "weather", kind, "content", p.getOrDefault("content", ""), "datatime", (t == null ? LocalDateTime.now() : t).format(TIME)));
        return ok("发布成功");
    }

    private int reportCount(User u) {
        int n = 0;
        for (Map<String, Object> r : reports) if (u != null && r.get("user").equals(u.id)) n++;
        return n;
    }

    private List<Object> userStations() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : reports) {
            String[] last = latest(users.get(r.get("user")));
            list.add(obj("user_id", r.get("user"), "lat", r.get("lat"), "lon", r.get("lon"), "temp", r.get("temp"),
                    "humi", last == null || last[2].isEmpty() ? "-" : last[2], "pres", last == null || last[3].isEmpty() ? "-" : last[3],
                    "uvIn", last == null || last[4].isEmpty() ? "-" : last[4], "weather", r.get("weather"), "datatime", r.get("datatime"), "show", 1));
        }
        return list;
    }

    private Object mapView() {
        List<Object> resource = new ArrayList<>();
        for (Map<String, Object> r : reports) {
            resource.add(obj("datatime", r.get("datatime"), "user_id", r.get("user"), "temperature", r.get("temp"),
                    "post_num", reportCount(users.get(r.get("user"))), "uvIndex", "", "longitude", r.get("lon"),
                    "humidity", "", "pressure", "", "latitude", r.get("lat")));
        }
        return obj("status", "success", "data", Collections.singletonList(obj("source", "user", "resource", resource)));
    }

    private Object rank(User me) {
        List<User> order = new ArrayList<>(users.values());
        final Map<Integer, Integer> counts = new HashMap<>();
        for (User u : order) counts.put(u.id, reportCount(u));
        order.sort((a, b) -> counts.get(a.id).equals(counts.get(b.id)) ? Integer.compare(a.id, b.id) : counts.get(b.id) - counts.get(a.id));
        List<Object> ten = new ArrayList<>();
        for (int i = 0; i < order.size() && i < 10; i++) {
            User u = order.get(i);
            ten.add(obj("user_id", u.id, "name", name(u), "img", "", "user_rank", String.valueOf(i + 1), "count", counts.get(u.id)));
        }
        return obj("status", "success", "data", obj("user_infor", obj("user_rank", String.valueOf(order.indexOf(me) + 1),
                "count", counts.get(me.id)), "ten_rank", ten));
    }

    // ---- friends

    private Map<String, Object> card(User me, User u) {
        return obj("friend_id", String.valueOf(u.id), "name", name(u), "img", "", "area", u.province + u.district,
                "append", u != me && !me.friends.contains(u.id) ? "1" : "0");
    }

    private List<Object> search(User me, String q) {
        List<Object> list = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) return list;
        for (User u : users.values()) {
            if (u.phone.contains(q.trim()) || u.name.contains(q.trim())) list.add(card(me, u));
            if (list.size() == 20) break;
        }
        return list;
    }

    private Object queryFriend(User me, String phone) {
        User u = byPhone(String.valueOf(phone).trim());
        if (u == null) return fail("用户不存在");
        Map<String, Object> m = card(me, u);
        m.put("status", "success");
        return m;
    }

    private Object apply(User me, User to) {
        if (to == null) return fail("用户不存在");
        if (to == me) return fail("不能添加自己为好友");
        if (me.friends.contains(to.id)) return fail("对方已是您的好友");
        to.requests.put(me.id, false);
        return ok("好友申请已发送");
    }

    private Object clearRequests(User me, String ids) {
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(ids));
        int n = 0;
        while (m.find()) if (me.requests.remove(toInt(m.group())) != null) n++;
        return ok("已清除" + n + "条申请");
    }

    private List<Object> requests(User me) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> e : me.requests.entrySet()) {
            User u = users.get(e.getKey());
            list.add(obj("friend_id", String.valueOf(u.id), "name", name(u), "area", u.province + u.district,
                    "img", u.avatar == null ? "" : AVATAR_URL + u.id, "pass", e.getValue() ? "1" : "0"));
        }
        return list;
    }

    private Object approve(User me, User from, boolean approved) {
        if (from == null || !me.requests.containsKey(from.id)) {
            Map<String, Object> m = fail("没有该好友申请");
            m.put("result", requests(me));
            return m;
        }
        if (approved) {
            me.requests.put(from.id, true);
            me.friends.add(from.id);
            from.friends.add(me.id);
        } else {
            me.requests.remove(from.id);
        }
        Map<String, Object> m = ok(approved ? "添加成功" : "已拒绝");
        m.put("result", requests(me));
        return m;
    }

    private List<Object> friends(User me) {
        List<Object> list = new ArrayList<>();
        for (int id : me.friends) {
            User u = users.get(id);
            String[] last = latest(u);
            list.add(obj("id", u.id, "name", name(u), "img", "", "update", last == null ? u.created : last[0]));
        }
        return list;
    }

    private Object unfriend(User me, User u) {
        if (u == null || !me.friends.contains(u.id)) return fail("对方不是您的好友");
        me.friends.remove(u.id);
        u.friends.remove(me.id);
        return ok("删除成功");
    }
}
