/*
 * Records what a watch reports and answers the app's health queries: daily steps and their
 * settings, a step ranking across watches, heart rate, temperature, blood oxygen, blood pressure,
 * a health-code picture and a nucleic-acid code. The report methods and willMeasure fill the
 * in-memory maps, and readings are kept under the key "imei|kind". Queries group readings by day
 * (yyyy-MM-dd in the default time zone) and add the latest reading. A heart or temperature request
 * without a switch schedules measure 300 ms later on one daemon thread. measure takes the value
 * set by willMeasure, or 76 for heart and 36.6 otherwise, stores it and publishes an
 * accountMessage to each account bound to the watch. Access is checked in one of two ways: owns
 * needs the openid to pass cloud.authorized and be bound to the watch, while ownerByToken only
 * looks for an account that has the token and is bound to the watch.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in cloud's health paths: daily steps, the step switch and target, the step ranking,
 * heart rate and body temperature (latest reading, measure now, auto-measure switch and frequency,
 * a day's readings), blood oxygen, blood pressure, the health-code picture and the nucleic-acid
 * (test) code. What a watch reports comes from the stand-in watch below (the report... methods);
 * "measure now" makes that watch measure and announce the reading on the broker
 * (upHeartRate / upBodyTemperature on iot08/user/{openid}), as a real watch does through the cloud.
 */
public final class HealthRoutes {
    private static final String STEP_SWITCH = "stepSwitch";
    private static final ScheduledExecutorService WATCH = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-watch");
        t.setDaemon(true);
        return t;
    });

    /** imei -> day (yyyy-MM-dd) -> steps */
    private final Map<String, Map<String, Integer>> steps = new ConcurrentHashMap<>();
    /** imei -> step settings (stepSwitch, target) */
    private final Map<String, JsonObject> stepSettings = new ConcurrentHashMap<>();
    /** "imei|kind" -> readings {timestamp (s), data} or {timestamp, diastolicBlood, systolicBlood}; kind = heart, temperature, oxygen, blood */
    private final Map<String, List<JsonObject>> readings = new ConcurrentHashMap<>();
    /** "imei|cmd" -> auto-measure settings (switch, frequency) */
    private final Map<String, JsonObject> measureSettings = new ConcurrentHashMap<>();
    /** "imei|cmd" -> what the watch measures next */
    private final Map<String, String> nextMeasure = new ConcurrentHashMap<>();
    /** imei -> health-code picture (file: URI) */
    private final Map<String, String> healthCodes = new ConcurrentHashMap<>();
    /** imei -> nucleic-acid code text */
    private final Map<String, String> hsCodes = new ConcurrentHashMap<>();
    private final CloudServer cloud;

    private static HealthRoutes current;

    private HealthRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        HealthRoutes r = new HealthRoutes(cloud);
        current = r;
        cloud.get("\\d+/devices/([^/]+)/step/daily", r::querySteps);
        cloud.post("\\d+/devices/([^/]+)/step/daily", r::setSteps);
        cloud.get("\\d+/devices/([^/]+)/step/ranking", r::ranking);
        cloud.get("getway/heart_temperature/([^/]+)", r::queryHeartOrTemperature);
        cloud.post("getway/heart_temperature/([^/]+)", r::heartOrTemperature);
        cloud.get("getway/oxygen/([^/]+)", r::queryOxygen);
        cloud.get("getway/blood/([^/]+)", r::queryPressure);
        cloud.get("getway/devices/healthCode/([^/]+)", r::queryHealthCode);
        cloud.post("getway/devices/healthCode/([^/]+)", r::saveHealthCode);
        cloud.get("getway/devices/hsCode/([^/]+)", r::queryHsCode);
        cloud.post("getway/devices/hsCode/([^/]+)", r::saveHsCode);
    }

    /** The routes of the running cloud, for tests and for the stand-in watch. */
    public static HealthRoutes get() {
        return current;
    }

    // ---- the stand-in watch ----

    /** The watch counted num steps on day (yyyy-MM-dd). */
    public void reportSteps(String imei, String day, int num) {
        steps.computeIfAbsent(imei, k -> new ConcurrentHashMap<>()).put(day, num);
    }

    /** The watch measured value (heart rate, temperature or blood oxygen) at the time, in seconds. */
    public void report(String imei, String kind, long seconds, String value) {
        JsonObject reading = new JsonObject();
        reading.addProperty("timestamp", seconds);
        reading.addProperty("data", value);
        readings.computeIfAbsent(imei + "|" + kind, k -> new ArrayList<>()).add(reading);
    }

    /** The watch measured a blood pressure at the time, in seconds. */
    public void reportPressure(String imei, long seconds, int diastolic, int systolic) {
        JsonObject reading = new JsonObject();
        reading.addProperty("timestamp", seconds);
        reading.addProperty("diastolicBlood", String.valueOf(diastolic));
        reading.addProperty("systolicBlood", String.valueOf(systolic));
        readings.computeIfAbsent(imei + "|blood", k -> new ArrayList<>()).add(reading);
    }

    /** What the watch reads when it is next told to measure heart (cmd "heart") or temperature. */
    public void willMeasure(String imei, String cmd, String value) {
        nextMeasure.put(imei + "|" + cmd, value);
    }

    /** The watch measures now, stores the reading and announces it to the accounts bound to it. */
    private void measure(String imei, String cmd) {
        String value = nextMeasure.getOrDefault(imei + "|" + cmd, "heart".equals(cmd) ? "76" : "36.6");
        report(imei, cmd, System.currentTimeMillis() / 1000, value);
        JsonObject message = new JsonObject();
        message.addProperty("type", "heart".equals(cmd) ? "upHeartRate" : "upBodyTemperature");
        message.addProperty("imei", imei);
        message.addProperty("data", value);
        JsonObject push = new JsonObject();
        push.addProperty("type", "accountMessage");
        push.add("message", message);
        for (Map.Entry<String, List<String>> binding : cloud.bindings.entrySet()) {
            if (binding.getValue().contains(imei)) {
                cloud.publish("iot08/user/" + binding.getKey(), push.toString());
            }
        }
    }

    // ---- what tests read back ----

    public JsonObject stepSettings(String imei) {
        return settings(imei);
    }

    public JsonObject measureSettings(String imei, String cmd) {
        return measureSettings.get(imei + "|" + cmd);
    }

    public String healthCode(String imei) {
        return healthCodes.get(imei);
    }

    public String hsCode(String imei) {
        return hsCodes.get(imei);
    }

    // ---- steps ----

    private JsonObject settings(String imei) {
        return stepSettings.computeIfAbsent(imei, k -> {
            JsonObject s = new JsonObject();
            s.addProperty("stepSwitch", 1);
            s.addProperty("target", 6000);
            return s;
        });
    }

    private JsonElement querySteps(CloudServer.Request req) {
        String imei = req.path(1);
        if (!owns(req, imei)) return CloudServer.error(2003, "登录已失效，请重新登录");
        Map<String, Integer> days = steps.getOrDefault(imei, new LinkedHashMap<>());
        String date = req.param("date") != null ? req.param("date") : day(new Date());
        JsonObject body = CloudServer.ok();
        body.add("stepSwitch", settings(imei).get("stepSwitch"));
        if (req.param("startDate") == null) {
            JsonObject data = new JsonObject();
            data.addProperty("num", days.getOrDefault(date, 0));
            data.add("target", settings(imei).get("target"));
            body.add("data", data);
            return body;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> entry : days.entrySet()) {
            if (entry.getKey().compareTo(req.param("startDate")) >= 0 && entry.getKey().compareTo(date) <= 0) {
                JsonObject day = new JsonObject();
                day.addProperty("date", entry.getKey());
                day.addProperty("num", entry.getValue());
                list.add(day);
            }
        }
        body.add("dataList", list);
        body.addProperty("todaySetp", days.getOrDefault(date, 0));
        return body;
    }

    /** The step switch (cmd stepSwitch, options 0/1) and the target (a target of 0 leaves it). */
    private JsonElement setSteps(CloudServer.Request req) {
        String imei = req.path(1);
        if (!owns(req, imei)) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject s = settings(imei);
        if (STEP_SWITCH.equals(req.param("cmd"))) {
            String options = req.param("options");
            if (!"0".equals(options) && !"1".equals(options)) return CloudServer.error(400, "参数错误");
            s.addProperty("stepSwitch", Integer.parseInt(options));
        }
        int target = req.param("target") != null ? Integer.parseInt(req.param("target")) : 0;
        if (target < 0) return CloudServer.error(400, "目标步数不正确");
        if (target > 0) s.addProperty("target", target);
        return CloudServer.ok();
    }

    /** Watches that counted steps in the day, week (of the year) or month asked for, most steps first. */
    private JsonElement ranking(CloudServer.Request req) {
        if (!owns(req, req.path(1))) return CloudServer.error(2003, "登录已失效，请重新登录");
        List<JsonObject> places = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> watch : steps.entrySet()) {
            int sum = 0;
            boolean counted = false;
            for (Map.Entry<String, Integer> day : watch.getValue().entrySet()) {
                if (inPeriod(day.getKey(), req)) {
                    sum += day.getValue();
                    counted = true;
                }
            }
            if (!counted) continue;
            JsonObject place = new JsonObject();
            JsonObject device = cloud.devices.get(watch.getKey());
            place.addProperty("name", device != null ? device.get("name").getAsString() : watch.getKey());
            place.addProperty("num", sum);
            places.add(place);
        }
        places.sort(Comparator.comparingInt((JsonObject p) -> p.get("num").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        for (int i = 0; i < places.size(); i++) {
            places.get(i).addProperty("ranking", i + 1);
            data.add(places.get(i));
        }
        JsonObject body = CloudServer.ok();
        body.add("data", data);
        return body;
    }

    private static boolean inPeriod(String day, CloudServer.Request req) {
        if (req.param("day") != null) return day.equals(req.param("day"));
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        } catch (java.text.ParseException e) {
            return false;
        }
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return false;
        if (req.param("week") != null) return c.get(Calendar.WEEK_OF_YEAR) == Integer.parseInt(req.param("week"));
        return req.param("month") != null && c.get(Calendar.MONTH) + 1 == Integer.parseInt(req.param("month"));
    }

    // ---- heart rate and temperature ----

    private JsonElement queryHeartOrTemperature(CloudServer.Request req) {
        String imei = req.path(1);
        if (!owns(req, imei)) return CloudServer.error(2003, "登录已失效，请重新登录");
        String cmd = req.param("cmd");
        if (!"heart".equals(cmd) && !"temperature".equals(cmd)) return CloudServer.error(400, "参数错误");
        JsonObject body = day(imei + "|" + cmd, req.param("date"), "lastData");
        JsonObject s = measureSettings.getOrDefault(imei + "|" + cmd, new JsonObject());
        body.addProperty("switch", s.has("switch") ? s.get("switch").getAsInt() : 0);
        body.addProperty("frequency", s.has("frequency") ? s.get("frequency").getAsString() : "-1");
        body.addProperty("lower", "heart".equals(cmd) ? "60" : "36");
        body.addProperty("upper", "heart".equals(cmd) ? "100" : "37.3");
        return body;
    }

    /** frequency -1 without a switch: measure now; otherwise the auto-measure switch and frequency. */
    private JsonElement heartOrTemperature(CloudServer.Request req) {
        String imei = req.path(1);
        if (!owns(req, imei)) return CloudServer.error(2003, "登录已失效，请重新登录");
        String cmd = req.param("cmd");
        if (!"heart".equals(cmd) && !"temperature".equals(cmd)) return CloudServer.error(400, "参数错误");
        if (req.param("switch") == null) {
            WATCH.schedule(() -> measure(imei, cmd), 300, TimeUnit.MILLISECONDS);
            return CloudServer.ok();
        }
        JsonObject s = new JsonObject();
        s.addProperty("switch", Integer.parseInt(req.param("switch")));
        if (req.param("frequency") != null) s.addProperty("frequency", req.param("frequency"));
        measureSettings.put(imei + "|" + cmd, s);
        return CloudServer.ok();
    }

    // ---- blood oxygen and pressure ----

    private JsonElement queryOxygen(CloudServer.Request req) {
        String imei = req.path(1);
        if (ownerByToken(req, imei) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = day(imei + "|oxygen", req.param("date"), "lastOxygen");
        body.addProperty("lower", "90");
        body.addProperty("upper", "100");
        return body;
    }

    private JsonElement queryPressure(CloudServer.Request req) {
        String imei = req.path(1);
        if (ownerByToken(req, imei) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        List<JsonObject> all = readings.getOrDefault(imei + "|blood", new ArrayList<>());
        JsonObject body = dayList(all, req.param("date"));
        JsonObject last = latest(all);
        body.addProperty("lastDiaBlood", last != null ? last.get("diastolicBlood").getAsString() : null);
        body.addProperty("lastSysBlood", last != null ? last.get("systolicBlood").getAsString() : null);
        body.addProperty("lastDataTime", last != null ? last.get("timestamp").getAsLong() : 0);
        body.addProperty("diaLower", "60");
        body.addProperty("diaUpper", "90");
        body.addProperty("sysLower", "90");
        body.addProperty("sysUpper", "140");
        return body;
    }

    /** The latest reading of a kind under lastKey ("0" when there is none) and the day's readings. */
    private JsonObject day(String key, String date, String lastKey) {
        List<JsonObject> all = readings.getOrDefault(key, new ArrayList<>());
        JsonObject body = dayList(all, date);
        JsonObject last = latest(all);
        body.addProperty(lastKey, last != null ? last.get("data").getAsString() : "0");
        body.addProperty("lastDataTime", last != null ? last.get("timestamp").getAsLong() : 0);
        return body;
    }

    private static JsonObject dayList(List<JsonObject> all, String date) {
        JsonArray list = new JsonArray();
        for (JsonObject reading : all) {
            if (day(new Date(reading.get("timestamp").getAsLong() * 1000)).equals(date)) list.add(reading);
        }
        JsonObject dict = new JsonObject();
        dict.add(date, list);
        JsonObject body = CloudServer.ok();
        body.add("dataListDict", dict);
        return body;
    }

    private static JsonObject latest(List<JsonObject> all) {
        JsonObject last = null;
        for (JsonObject reading : all) {
            if (last == null || reading.get("timestamp").getAsLong() >= last.get("timestamp").getAsLong()) last = reading;
        }
        return last;
    }

    // ---- health code and nucleic-acid code (authorized by the token alone) ----

    private JsonElement queryHealthCode(CloudServer.Request req) {
        if (ownerByToken(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.addProperty("url", healthCodes.get(req.path(1)));
        return body;
    }

    /** Multipart: the token in part "accesstoken", the picture in part "image". */
    private JsonElement saveHealthCode(CloudServer.Request req) {
        String latin = new String(req.raw, StandardCharsets.ISO_8859_1);
        String boundary = latin.substring(0, latin.indexOf("\r\n"));
        String token = null;
        byte[] picture = null;
        for (String part : latin.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (split < 0 || !name.find()) continue;
            String value = part.substring(split + 4, part.length() - 2);
            if ("accesstoken".equals(name.group(1))) token = value;
            if ("image".equals(name.group(1))) picture = value.getBytes(StandardCharsets.ISO_8859_1);
        }
        String imei = req.path(1);
        if (ownerByToken(token, imei) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        if (picture == null || picture.length == 0) return CloudServer.error(400, "请上传图片");
        try {
            File file = File.createTempFile("health_" + imei + "_", ".jpg");
            file.deleteOnExit();
            Files.write(file.toPath(), picture);
            healthCodes.put(imei, file.toURI().toString());
        } catch (IOException e) {
            return CloudServer.error(500, "保存失败");
        }
        JsonObject body = CloudServer.ok();
        body.addProperty("url", healthCodes.get(imei));
        return body;
    }

    private JsonElement queryHsCode(CloudServer.Request req) {
        if (ownerByToken(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.addProperty("content", hsCodes.get(req.path(1)));
        return body;
    }

    private JsonElement saveHsCode(CloudServer.Request req) {
        if (ownerByToken(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) return CloudServer.error(400, "核酸码不能为空");
        hsCodes.put(req.path(1), content);
        return CloudServer.ok();
    }

    // ---- plumbing ----

    /** The openid and token are an account's and the watch is bound to it. */
    private boolean owns(CloudServer.Request req, String imei) {
        String openid = req.param("openid");
        return cloud.authorized(req, openid) != null && cloud.bindings.getOrDefault(openid, new ArrayList<>()).contains(imei);
    }

    private String ownerByToken(CloudServer.Request req, String imei) {
        return ownerByToken(req.param("accesstoken"), imei);
    }

    private String ownerByToken(String token, String imei) {
        for (JsonObject account : cloud.accounts.values()) {
            String openid = account.get("openid").getAsString();
            if (account.get("accesstoken").getAsString().equals(token)
                    && cloud.bindings.getOrDefault(openid, new ArrayList<>()).contains(imei)) {
                return openid;
            }
        }
        return null;
    }

    private static String day(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }
}
