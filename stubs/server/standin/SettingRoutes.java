/*
 * Serves a watch's settings over routes that install registers on a CloudServer, and also plays
 * the watch for the commands that need one. Each setting is kept in memory per imei, in concurrent
 * maps whose lists are created on first use and are copy-on-write. Each route pattern captures the
 * imei as group 1, which handlers read with req.path(1). install must run first: it builds the one
 * instance and stores it in the static field that get and watchCommand read. watchCommand does
 * nothing until then. Before acting, handlers check the openid and token, the watch's token, or
 * the cloud's account check, and answer error 2003 on failure. New rows take ids from a single
 * counter, so the first id is 501. Taking a photo, scanning Wi-Fi and answering a fee or traffic
 * enquiry each end by publishing an accountMessage event to the user topic of each account whose
 * bindings list the imei.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in cloud's part for a watch's settings (do-not-disturb periods, alarms, timed
 * shutdown, GPS switch, Wi-Fi, allowed apps, photos, the WeChat notification switch), kept in
 * memory per watch, and a plain stand-in watch that carries out the commands needing a watch: it
 * takes a photo and reports it on the broker ("photograph"), reports the networks it sees
 * ("wifi"), and places the monitoring call-back (kept in callBacks).
 */
public final class SettingRoutes {
    /** The networks the stand-in watch sees. */
    public static final String[] NEARBY_WIFI = {"Home-5G", "Home-2.4G", "School"};

    final Map<String, List<JsonObject>> disturbBans = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> alarms = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> photos = new ConcurrentHashMap<>();
    /** imei -> the watch's answers to fee / traffic enquiries (timestamp, content) */
    final Map<String, List<JsonObject>> inquiries = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> apps = new ConcurrentHashMap<>();
    final Map<String, JsonObject> timing = new ConcurrentHashMap<>();
    /** imei -> numbers the watch called back for monitoring */
    final Map<String, List<String>> callBacks = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(500);
    private final CloudServer cloud;

    private static SettingRoutes current;

    private SettingRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        SettingRoutes r = new SettingRoutes(cloud);
        current = r;
        cloud.get("\\d+/devices/([^/]+)/disturbBan", req -> r.list(req, r.disturbBans, "disturbBans"));
        cloud.post("\\d+/devices/([^/]+)/disturbBan", r::addDisturbBan);
        cloud.patch("\\d+/devices/([^/]+)/disturbBan", r::editDisturbBan);
        cloud.delete("\\d+/devices/([^/]+)/disturbBan", req -> r.delete(req, r.disturbBans));
        cloud.get("\\d+/devices/([^/]+)/voiceAlarm", req -> r.list(req, r.alarms, "voiceAlarms"));
        cloud.post("\\d+/devices/([^/]+)/voiceAlarm", r::addAlarm);
        cloud.patch("\\d+/devices/([^/]+)/voiceAlarm", r::editAlarm);
        cloud.delete("\\d+/devices/([^/]+)/voiceAlarm", req -> r.delete(req, r.alarms));
        cloud.get("\\d+/devices/([^/]+)/photograph", req -> r.list(req, r.photos, "photos"));
        cloud.get("\\d+/devices/([^/]+)/operation", r::monitorPhone);
        cloud.get("\\d+/devices/([^/]+)", r::device);
        cloud.get("getway/timing_switch/([^/]+)", r::getTiming);
        cloud.post("getway/timing_switch/([^/]+)", r::setTiming);
        cloud.get("getway/inquire/([^/]+)", req -> r.list(req, r.inquiries, "data"));
        cloud.post("getway/inquire/([^/]+)", r::inquire);
        cloud.delete("getway/inquire/([^/]+)", req -> {
            if (!r.authorized(req.param("openid"), req.param("accesstoken"))) return denied();
            rows(r.inquiries, req.path(1)).clear();
            return CloudServer.ok();
        });
        cloud.get("getway/gps_switch/([^/]+)", r::getGps);
        cloud.post("getway/gps_switch/([^/]+)", r::setGps);
        cloud.get("getway/devices/([^/]+)/wifi", r::getWifi);
        cloud.post("getway/devices/([^/]+)/wifi", r::setWifi);
        cloud.post("\\d+/devices/([^/]+)/wifiList", r::scanWifi);
        cloud.get("getway/app_manager/([^/]+)", r::listApps);
        cloud.post("getway/app_manager/([^/]+)", r::controlApp);
        cloud.get("getway/accounts/([^/]+)/vipcn", r::getVipcn);
        cloud.post("getway/accounts/([^/]+)/vipcn", r::setVipcn);
    }

    /** The routes of the running cloud, for tests that look at what the app stored. */
    public static SettingRoutes get() {
        return current;
    }

    public List<JsonObject> disturbBans(String imei) {
        return rows(disturbBans, imei);
    }

    public List<JsonObject> alarms(String imei) {
        return rows(alarms, imei);
    }

    public List<JsonObject> photos(String imei) {
        return rows(photos, imei);
    }

    public JsonObject timing(String imei) {
        return timing.get(imei);
    }

    public List<String> callBacks(String imei) {
        return callBacks.computeIfAbsent(imei, k -> new CopyOnWriteArrayList<>());
    }

    /** An app installed on the watch, as the watch reports it (status 1 = allowed). */
    public JsonObject installApp(String imei, String name, String appPackage) {
        JsonObject app = new JsonObject();
        app.addProperty("id", String.valueOf(ids.incrementAndGet()));
        app.addProperty("name", name);
        app.addProperty("appPackage", appPackage);
        app.addProperty("status", 1);
        app.addProperty("duration", 0);
        app.addProperty("useTime", "");
        rows(apps, imei).add(app);
        return app;
    }

    public List<JsonObject> apps(String imei) {
        return rows(apps, imei);
    }

    // ---- the stand-in watch ----

    /** Called by the operation path: opPhoto=1 takes a photo, opMonitor=1 calls the number back. */
    static void watchCommand(String imei, String opPhoto, String opMonitor, String monitorPhone) {
        SettingRoutes r = current;
        if (r == null) return;
        if ("1".equals(opPhoto)) {
            JsonObject photo = new JsonObject();
            String id = String.valueOf(r.ids.incrementAndGet());
            photo.addProperty("id", id);
            photo.addProperty("url", "http://127.0.0.1/photo/" + id + ".jpg");
            photo.addProperty("thumbURL", "http://127.0.0.1/photo/" + id + "_s.jpg");
            photo.addProperty("timestamp", System.currentTimeMillis());
            rows(r.photos, imei).add(0, photo);
            r.tellAccounts(imei, "photograph", null);
        }
        if ("1".equals(opMonitor) && monitorPhone != null) {
            r.callBacks(imei).add(monitorPhone);
        }
    }

    /** The watch asks its operator (type 1 fee, 2 traffic), keeps the answer and reports "CostFlow". */
    JsonObject inquire(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject answer = new JsonObject();
        answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        answer.addProperty("content", "1".equals(req.param("type")) ? "尊敬的客户，您的话费余额为30.00元。" : "尊敬的客户，您本月已用流量20MB，剩余480MB。");
        rows(inquiries, req.path(1)).add(0, answer);
        tellAccounts(req.path(1), "CostFlow", null);
        return CloudServer.ok();
    }

    /** Publishes an account message of the watch to every account bound to it. */
    private void tellAccounts(String imei, String type, String wifi) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("imei", imei);
        if (wifi != null) message.addProperty("wifi", wifi);
        JsonObject event = new JsonObject();
        event.addProperty("type", "accountMessage");
        event.add("message", message);
        for (Map.Entry<String, List<String>> e : cloud.bindings.entrySet()) {
            if (e.getValue().contains(imei)) cloud.publish("iot08/user/" + e.getKey(), event.toString());
        }
    }

    // ---- do-not-disturb and alarms ----

    JsonObject list(CloudServer.Request req, Map<String, List<JsonObject>> table, String name) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject body = CloudServer.ok();
        JsonArray array = new JsonArray();
        rows(table, req.path(1)).forEach(array::add);
        body.add(name, array);
        return body;
    }

    JsonObject delete(CloudServer.Request req, Map<String, List<JsonObject>> table) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        return rows(table, req.path(1)).removeIf(o -> str(o, "id").equals(req.param("id")))
                ? CloudServer.ok() : CloudServer.error(404, "不存在");
    }

    JsonObject addDisturbBan(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(ids.incrementAndGet()));
        copy(req, row, "week", "starttime", "endedtime");
        row.addProperty("status", Integer.parseInt(req.param("status")));
        rows(disturbBans, req.path(1)).add(row);
        JsonObject body = row.deepCopy();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        return body;
    }

    JsonObject editDisturbBan(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject row = byId(rows(disturbBans, req.path(1)), req.param("id"));
        if (row == null) return CloudServer.error(404, "不存在");
        copy(req, row, "week", "starttime", "endedtime");
        row.addProperty("status", Integer.parseInt(req.param("status")));
        return CloudServer.ok();
    }

    JsonObject addAlarm(CloudServer.Request req) {
        if (!authorized(MineRoutes.part(req.body, "openid"), MineRoutes.part(req.body, "accesstoken"))) return denied();
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(ids.incrementAndGet()));
        for (String key : new String[]{"text", "week", "time"}) row.addProperty(key, MineRoutes.part(req.body, key));
        row.addProperty("status", Integer.parseInt(MineRoutes.part(req.body, "status")));
        rows(alarms, req.path(1)).add(row);
        return CloudServer.ok();
    }

    JsonObject editAlarm(CloudServer.Request req) {
        if (!authorized(MineRoutes.part(req.body, "openid"), MineRoutes.part(req.body, "accesstoken"))) return denied();
        JsonObject row = byId(rows(alarms, req.path(1)), MineRoutes.part(req.body, "id"));
        if (row == null) return CloudServer.error(404, "不存在");
        for (String key : new String[]{"text", "week", "time"}) {
            String value = MineRoutes.part(req.body, key);
            if (value != null) row.addProperty(key, value);
        }
        String status = MineRoutes.part(req.body, "status");
        if (status != null) row.addProperty("status", Integer.parseInt(status));
        return CloudServer.ok();
    }

    // ---- device settings ----

    JsonObject device(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        if (device == null) return CloudServer.error(404, "设备不存在");
        JsonObject body = device.deepCopy();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        return body;
    }

    JsonObject monitorPhone(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        if (device == null) return CloudServer.error(404, "设备不存在");
        JsonObject body = CloudServer.ok();
        body.addProperty("opMonitorPhone", str(device, "opMonitorPhone"));
        return body;
    }

    JsonObject getTiming(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject body = CloudServer.ok();
        JsonObject t = timing.get(req.path(1));
        if (t != null) t.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        return body;
    }

    JsonObject setTiming(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject t = new JsonObject();
        copy(req, t, "startTime", "endTime");
        t.addProperty("switch", Integer.parseInt(req.param("switch")));
        timing.put(req.path(1), t);
        return CloudServer.ok();
    }

    JsonObject getGps(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        JsonObject body = CloudServer.ok();
        body.addProperty("switch", device != null && device.has("opGpsSwitch") ? device.get("opGpsSwitch").getAsInt() : 0);
        return body;
    }

    JsonObject setGps(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        if (device == null) return CloudServer.error(404, "设备不存在");
        device.addProperty("opGpsSwitch", Integer.parseInt(req.param("switch")));
        return CloudServer.ok();
    }

    JsonObject getWifi(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        JsonObject body = CloudServer.ok();
        body.addProperty("name", device == null ? "" : str(device, "wifiName"));
        return body;
    }

    JsonObject setWifi(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonObject device = cloud.devices.get(req.path(1));
        if (device == null) return CloudServer.error(404, "设备不存在");
        device.addProperty("wifiName", req.param("name"));
        device.addProperty("wifiPassword", req.param("password"));
        return CloudServer.ok();
    }

    /** The watch scans and reports what it sees through the broker. */
    JsonObject scanWifi(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return denied();
        JsonArray list = new JsonArray();
        for (String ssid : NEARBY_WIFI) {
            JsonObject wifi = new JsonObject();
            wifi.addProperty("ssid", ssid);
            list.add(wifi);
        }
        tellAccounts(req.path(1), "wifi", list.toString());
        return CloudServer.ok();
    }

    JsonObject listApps(CloudServer.Request req) {
        if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return denied();
        JsonObject body = CloudServer.ok();
        JsonArray array = new JsonArray();
        rows(apps, req.path(1)).forEach(array::add);
        body.add("appList", array);
        return body;
    }

    JsonObject controlApp(CloudServer.Request req) {
        if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return denied();
        JsonObject app = byId(rows(apps, req.path(1)), req.param("id"));
        if (app == null) return CloudServer.error(404, "应用不存在");
        app.addProperty("status", Integer.parseInt(req.param("status")));
        app.addProperty("useTime", req.param("useTime") == null ? "" : req.param("useTime"));
        return CloudServer.ok();
    }

    JsonObject getVipcn(CloudServer.Request req) {
        JsonObject account = cloud.authorized(req, req.path(1));
        if (account == null) return denied();
        JsonObject body = CloudServer.ok();
        body.addProperty("status", account.has("status") ? account.get("status").getAsInt() : 0);
        return body;
    }

    JsonObject setVipcn(CloudServer.Request req) {
        JsonObject account = cloud.authorized(req, req.path(1));
        if (account == null) return denied();
        account.addProperty("status", Integer.parseInt(req.param("status")));
        return CloudServer.ok();
    }

    // ---- helpers ----

    private static List<JsonObject> rows(Map<String, List<JsonObject>> table, String imei) {
        return table.computeIfAbsent(imei, k -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject byId(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) {
            if (str(row, "id").equals(id)) return row;
        }
        return null;
    }

    private static void copy(CloudServer.Request req, JsonObject into, String... keys) {
        for (String key : keys) into.addProperty(key, req.param(key));
    }

    private boolean authorized(String openid, String token) {
        return ContactRoutes.get().authorized(openid, token);
    }

    private boolean tokenOfWatch(String imei, String token) {
        return ContactRoutes.get().tokenOfWatch(imei, token);
    }

    private static JsonObject denied() {
        return CloudServer.error(2003, "登录已失效，请重新登录");
    }

    private static String str(JsonObject o, String key) {
        return ContactRoutes.str(o, key);
    }
}
