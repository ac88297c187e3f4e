// Stand-in for the weather service (fixed stations, forecast, live weather, rain, alarms and their
// images) and the third-party sun-times API (part of WeatherServer). Weather answers come from
// weather-data.json beside this file, dated from today; sun times are computed for Shanghai.
package com.cymera.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

import static com.cymera.weather.server.Api.obj;

/**
 * Loads the stations, forecast and alarms arrays of weather-data.json once, in the constructor,
 * and builds every answer from them with Api.obj. Stations and forecast entries are deep copies,
 * so the loaded data is never changed. Stations get the current hour; forecast entries get today
 * plus their index and that day's Chinese weekday. Live weather and rain use the station nearest
 * the given lon/lat, scaling longitude differences by the cosine of the latitude, and fail when
 * either value is not a number. Alarms get today's date before their stored time and are grouped
 * by unit or filtered by area.
 */
final class WeatherService {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private final JsonArray stations, forecast, alarms;

    WeatherService() {
        try (Reader r = new InputStreamReader(WeatherServer.class.getResourceAsStream("weather-data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
            stations = data.getAsJsonArray("stations");
            forecast = data.getAsJsonArray("forecast");
            alarms = data.getAsJsonArray("alarms");
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("weather-data.json missing or broken", e);
        }
    }

    private static String hour() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).format(Api.TIME);
    }

    Object stations() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("datetime", hour());
            s.addProperty("show", 1);
            list.add(s);
        }
        return obj("code", "0", "data", list);
    }

    Object forecast() {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < forecast.size(); i++) {
            JsonObject f = forecast.get(i).getAsJsonObject().deepCopy();
            LocalDate day = today.plusDays(i);
            f.addProperty("datatime", day.toString());
            f.addProperty("weakday", WEEK[day.getDayOfWeek().getValue() - 1]);
            f.addProperty("num", i);
            list.add(f);
        }
        return obj("status", "success", "data", list);
    }

    /** The station closest to lon/lat, or null when they are not numbers. */
    private JsonObject nearest(String lon, String lat) {
        double x, y;
        try {
            x = Double.parseDouble(lon.trim());
            y = Double.parseDouble(lat.trim());
        } catch (RuntimeException e) {
            return null;
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            double dx = (s.get("lon").getAsDouble() - x) * Math.cos(Math.toRadians(y)), dy = s.get("lat").getAsDouble() - y;
            if (dx * dx + dy * dy < bestD) {
                bestD = dx * dx + dy * dy;
                best = s;
            }
        }
        return best;
    }

    Object live(String lon, String lat) {
        JsonObject s = nearest(lon, lat);
        if (s == null) return obj("status", "fail", "mesg", "经纬度错误");
        return obj("status", "success", "data", obj("wind_speed", s.get("wind_speed").getAsString(), "tempe", s.get("tempe").getAsString(),
                "wind_direction", s.get("wind_direction").getAsString(), "datetime", hour(), "pressure", s.get("air_press").getAsString(),
                "humi", s.get("humi").getAsString(), "aqi", s.get("aqi").getAsInt(), "site_name", s.get("site_name").getAsString()));
    }

    Object rain(String lon, String lat) {
        JsonObject s = nearest(lon, lat);
        if (s == null) return obj("status", "fail", "mesg", "经纬度错误");
        double rain = s.get("rain").getAsDouble();
        return obj("status", "success", "mesg", rain == 0 ? "未来一小时无降水" : "当前降水" + rain + "毫米");
    }

    Object qpf() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            list.add(obj("lat", s.get("lat").getAsDouble(), "lon", s.get("lon").getAsDouble(), "data", s.get("rain").getAsString()));
        }
        return obj("status", "success", "data", list);
    }

    /** All alarms grouped by district (area null), or the alarms of one district. */
    Object alarms(String area) {
        Map<String, List<Object>> byUnit = new LinkedHashMap<>();
        List<Object> matching = new ArrayList<>();
        for (JsonElement e : alarms) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("publishtime", LocalDate.now() + " " + a.get("publishtime").getAsString() + ":00");
            String unit = a.get("unit").getAsString();
            byUnit.computeIfAbsent(unit, k -> new ArrayList<>()).add(a);
            if (area != null && !area.trim().isEmpty() && (area.contains(unit) || unit.contains(area.trim()))) matching.add(a);
        }
        if (area != null) return obj("msg", "", "count", matching.size(), "data", matching);
        List<Object> data = new ArrayList<>();
        for (List<Object> list : byUnit.values()) data.add(obj("alarms", list));
        return obj("msg", "", "count", alarms.size(), "data", data);
    }

    /** A 16x16 PNG in one colour derived from the alarm image name; 404 for names no alarm uses. */
    Api.Reply alarmImage(String name) {
        for (JsonElement e : alarms) {
            if (!e.getAsJsonObject().get("img_name").getAsString().equals(name)) continue;
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.8f, 0.9f);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            return new Api.Reply(200, "image/png", out.toByteArray());
        }
        return new Api.Reply(404, "text/plain", new byte[0]);
    }

    Object sun() {
        String[] t = sunTimes(LocalDate.now(ZoneOffset.ofHours(8)));
        return obj("errMsg", "success", "retData", obj("city", "上海", "sunrise", t[0], "sunset", t[1]));
    }

    /** Sunrise and sunset ("HH:mm", UTC+8) in Shanghai (31.23N, 121.47E), NOAA's solar formulas. */
    static String[] sunTimes(LocalDate date) {
        double lat = Math.toRadians(31.23), lon = 121.47;
        double g = 2 * Math.PI / (date.isLeapYear() ? 366 : 365) * (date.getDayOfYear() - 1);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double ha = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(decl))
                - Math.tan(lat) * Math.tan(decl)));
        double rise = 720 - 4 * (lon + ha) - eqTime + 480, set = 720 - 4 * (lon - ha) - eqTime + 480;
        return new String[]{clock(rise), clock(set)};
    }

    private static String clock(double minutes) {
        int m = (int) Math.round(minutes);
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }
}
