package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The cloud's part for profiles and what a watch holds: the account's own profile (nickname, phone,
 * avatar, WeChat binding), the child's profile on the watch, the child's school data and course
 * table, the text messages the watch received and the stories on the watch. What the app posts is
 * kept in memory; what only a watch would report (its messages, its stories, the course table the
 * school set) is put there by watchReceivesSms, watchHasStory and schoolSetsSchedule.
 */
public final class ProfileRoutes {
    private static final Pattern IMAGE_PART = Pattern.compile(
            "name=\"image\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);
    private static final AtomicLong ids = new AtomicLong(500);
    private static CloudServer cloud;
    /** imei -> school data (schoolName, className, sno, contactPhone) */
    private static final Map<String, JsonObject> students = new ConcurrentHashMap<>();
    /** imei -> course table (timetable, schedule) */
    private static final Map<String, JsonObject> schedules = new ConcurrentHashMap<>();
    /** imei -> messages the watch received (id, phone, timestamp, content, read) */
    private static final Map<String, List<JsonObject>> sms = new ConcurrentHashMap<>();
    /** imei -> stories on the watch (id, title, deviceName, voice) */
    private static final Map<String, List<JsonObject>> stories = new ConcurrentHashMap<>();
    /** imei -> story switch, 1 on */
    private static final Map<String, Integer> storySwitch = new ConcurrentHashMap<>();
    private static Path uploads;

    private ProfileRoutes() {
    }

    static void install(CloudServer server) {
        cloud = server;
        // ---- the account ----
        server.patch("getway/accounts/([^/]+)", ProfileRoutes::updateAccount);
        server.post("getway/accounts/([^/]+)", req -> {
            JsonObject account = server.authorized(req, req.path(1));
            if (account == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            account.addProperty("wx_openid", req.param("id"));
            account.addProperty("wx_name", req.param("name"));
            account.addProperty("wx_unionid", req.param("unionid"));
            return CloudServer.ok();
        });
        // ---- the child's profile on the watch ----
        server.patch("getway/devices/([^/]+)", ProfileRoutes::updateChild);
        server.get("20000/devices/([^/]+)/studentInfo", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            students.getOrDefault(req.path(1), new JsonObject()).entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            return body;
        });
        server.post("20000/devices/([^/]+)/studentInfo", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject student = new JsonObject();
            for (String key : new String[]{"schoolName", "className", "sno", "contactPhone"}) {
                student.addProperty(key, req.param(key));
            }
            students.put(req.path(1), student);
            return CloudServer.ok();
        });
        server.get("20000/devices/([^/]+)/schedule", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            schedules.getOrDefault(req.path(1), new JsonObject()).entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            return body;
        });
        // ---- the watch's text messages ----
        server.get("getway/devices/([^/]+)/sms", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            List<JsonObject> list = smsOf(req.path(1));
            int num = Integer.parseInt(req.param("num"));
            int from = (Integer.parseInt(req.param("page")) - 1) * num;
            JsonObject body = CloudServer.ok();
            body.add("data", slice(list, from, num));
            return body;
        });
        server.post("getway/devices/([^/]+)/sms", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject message = find(smsOf(req.path(1)), req.param("id"));
            if (message == null) return CloudServer.error(404, "短信不存在");
            message.addProperty("read", "1");
            return CloudServer.ok();
        });
        server.delete("getway/devices/([^/]+)/sms", req -> {
            if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            return smsOf(req.path(1)).removeIf(m -> m.get("id").getAsString().equals(req.param("id")))
                    ? CloudServer.ok() : CloudServer.error(404, "短信不存在");
        });
        // ---- stories ----
        server.get("API/devices/storyData", req -> {
            if (!tokenOfWatch(req.param("imei"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            List<JsonObject> list = new ArrayList<>(storiesOf(req.param("imei")));
            if ("-1".equals(req.param("sort"))) Collections.reverse(list);
            int num = Integer.parseInt(req.param("num"));
            JsonObject body = CloudServer.ok();
            body.add("datas", slice(list, Integer.parseInt(req.param("page")) * num, num));
            return body;
        });
        server.delete("API/devices/storyData", req -> {
            if (!tokenOfWatch(req.param("imei"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            return storiesOf(req.param("imei")).removeIf(s -> s.get("id").getAsString().equals(req.param("id")))
                    ? CloudServer.ok() : CloudServer.error(404, "故事不存在");
        });
        server.get("API/devices/storySwitch", req -> {
            if (!tokenOfWatch(req.param("imei"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            body.addProperty("switch", storySwitch.getOrDefault(req.param("imei"), 1));
            return body;
        });
        server.post("API/devices/storySwitch", req -> {
            if (!tokenOfWatch(req.param("imei"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
            storySwitch.put(req.param("imei"), Integer.parseInt(req.param("status")));
            return CloudServer.ok();
        });
    }

    // ---- what the watch and the school put there ----

    /** The watch receives a text message; returns it as the cloud keeps it. */
    public static JsonObject watchReceivesSms(String imei, String phone, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(ids.incrementAndGet()));
        message.addProperty("phone", phone);
        message.addProperty("timestamp", System.currentTimeMillis() / 1000);
        message.addProperty("content", content);
        message.addProperty("read", "0");
        smsOf(imei).add(0, message);
        return message;
    }

    /** A story the watch holds (oldest first, as the watch adds them). */
    public static JsonObject watchHasStory(String imei, String title) {
        JsonObject story = new JsonObject();
        story.addProperty("id", String.valueOf(ids.incrementAndGet()));
        story.addProperty("title", title);
        story.addProperty("deviceName", cloud.devices.get(imei).get("name").getAsString());
        story.addProperty("voice", "");
        storiesOf(imei).add(story);
        return story;
    }

    /** The course table: the lesson times, and per weekday the lessons in order. */
    public static void schoolSetsSchedule(String imei, String[] times, String[][] days) {
        JsonObject table = new JsonObject();
        table.addProperty("timetable", new com.google.gson.Gson().toJson(times));
        table.addProperty("schedule", new com.google.gson.Gson().toJson(days));
        schedules.put(imei, table);
    }

    /** The child's profile as the binding of the watch posted it. */
    public static JsonObject childProfile(String imei, String sex, String birthday, int height, int weight) {
        JsonObject device = cloud.devices.get(imei);
        device.addProperty("sex", sex);
        device.addProperty("birthday", birthday);
        device.addProperty("height", String.valueOf(height));
        device.addProperty("weight", String.valueOf(weight));
        device.addProperty("relationship", "爸爸");
        device.addProperty("relationship_image", "1");
        return device;
    }

    /** What the cloud keeps of a watch. */
    public static JsonObject device(String imei) {
        return cloud.devices.get(imei);
    }

    /** What the cloud keeps of an account. */
    public static JsonObject account(String openid) {
        return cloud.accounts.get(openid);
    }

    public static List<JsonObject> sms(String imei) {
        return smsOf(imei);
    }

    public static List<JsonObject> stories(String imei) {
        return storiesOf(imei);
    }

    public static Integer storySwitch(String imei) {
        return storySwitch.get(imei);
    }

    public static JsonObject student(String imei) {
        return students.get(imei);
    }

    // ---- handlers ----

    /** Unbinds WeChat from the account: the same path as deleting the account, with an openid parameter. */
    static JsonObject unbindWx(CloudServer.Request req) {
        JsonObject account = cloud.authorized(req, req.path(1));
        if (account == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        account.remove("wx_openid");
        account.remove("wx_name");
        return CloudServer.ok();
    }

    /** The account's nickname, phone and avatar, sent as multipart. */
    private static JsonObject updateAccount(CloudServer.Request req) {
        Map<String, String> parts = ContactRoutes.multipart(req.body);
        JsonObject account = cloud.account(req.path(1), parts.get("accesstoken"));
        if (account == null) {
            return CloudServer.error(2003, "登录已失效，请重新登录");
        }
        if (parts.containsKey("name")) account.addProperty("name", parts.get("name"));
        if (parts.containsKey("phone")) account.addProperty("phone", parts.get("phone"));
        String avator = image(req.raw);
        if (avator != null) account.addProperty("avator", avator);
        JsonObject body = CloudServer.ok();
        body.addProperty("avator", account.has("avator") ? account.get("avator").getAsString() : "");
        return body;
    }

    /** The child's profile on the watch, sent as multipart by the watch's admin or members. */
    private static JsonObject updateChild(CloudServer.Request req) {
        Map<String, String> parts = ContactRoutes.multipart(req.body);
        JsonObject account = cloud.account(String.valueOf(parts.get("openid")), parts.get("accesstoken"));
        JsonObject device = cloud.devices.get(req.path(1));
        if (account == null
                || !cloud.bindings.getOrDefault(parts.get("openid"), new ArrayList<>()).contains(req.path(1))) {
            return CloudServer.error(2003, "登录已失效，请重新登录");
        }
        if (device == null) return CloudServer.error(404, "设备不存在");
        for (String key : new String[]{"name", "sex", "birthday", "height", "weight", "phone", "relationship"}) {
            if (parts.containsKey(key)) device.addProperty(key, parts.get(key));
        }
        if (parts.containsKey("relationship_image_id")) device.addProperty("relationship_image", parts.get("relationship_image_id"));
        String avator = image(req.raw);
        if (avator != null) device.addProperty("avator", avator);
        JsonObject body = CloudServer.ok();
        body.addProperty("avator", device.has("avator") ? device.get("avator").getAsString() : "");
        return body;
    }

    // ---- helpers ----

    /** Keeps an uploaded picture (part "image") as a file and answers its file: URI; null when none came. */
    private static synchronized String image(byte[] raw) {
        Matcher m = IMAGE_PART.matcher(new String(raw, StandardCharsets.ISO_8859_1));
        if (!m.find()) return null;
        try {
            if (uploads == null) uploads = Files.createTempDirectory("profile-uploads");
            Path file = uploads.resolve(ids.incrementAndGet() + ".jpg");
            Files.write(file, m.group(1).getBytes(StandardCharsets.ISO_8859_1));
            return file.toUri().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A call that carries only the token: it must be the token of an account bound to the watch. */
    private static boolean tokenOfWatch(String imei, String token) {
        for (Map.Entry<String, List<String>> e : cloud.bindings.entrySet()) {
            JsonObject account = cloud.accounts.get(e.getKey());
            if (account != null && e.getValue().contains(imei) && account.get("accesstoken").getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> smsOf(String imei) {
        return sms.computeIfAbsent(imei, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static List<JsonObject> storiesOf(String imei) {
        return stories.computeIfAbsent(imei, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        synchronized (list) {
            for (JsonObject o : list) {
                if (o.get("id").getAsString().equals(id)) return o;
            }
        }
        return null;
    }

    private static JsonArray slice(List<JsonObject> list, int from, int num) {
        JsonArray array = new JsonArray();
        synchronized (list) {
            for (int i = Math.max(0, from); i < list.size() && i < from + num; i++) {
                array.add(list.get(i));
            }
        }
        return array;
    }
}
