/*
 * Keeps a watch's phone book, family numbers, SOS numbers and white list in memory, per imei, and
 * registers the handlers that list, add, edit and delete them on the given CloudServer. install
 * must run before get returns non-null, and a later install replaces what get returns. Lists are
 * made on first access: the phone book starts with one type-1 entry for each account bound to the
 * watch, and the SOS list starts with three empty slots. Every new entry takes its id from one
 * shared counter, so the first is "101". Most handlers first match openid and accesstoken against
 * the stored account; deleting from the white list instead accepts the token of any account bound
 * to the watch. The operation handler writes the sent settings onto the device object and passes
 * the photo and monitor values on to SettingRoutes.watchCommand.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in cloud's part for a watch's phone book, family numbers (亲情号), SOS numbers, white
 * list and stranger-call setting. Everything is kept in memory per watch and later reads answer
 * from it.
 */
public final class ContactRoutes {
    /** Most contacts a watch takes; one more is refused with code 4010. */
    public static final int CONTACT_LIMIT = 50;
    /** Most family numbers a watch takes. */
    static final int FAMILY_LIMIT = 4;

    /** imei -> phone book of the watch */
    final Map<String, List<JsonObject>> contacts = new ConcurrentHashMap<>();
    /** imei -> family numbers (id, name, phone, number) */
    final Map<String, List<JsonObject>> family = new ConcurrentHashMap<>();
    /** imei -> SOS slots (id, phone) */
    final Map<String, List<JsonObject>> sos = new ConcurrentHashMap<>();
    /** imei -> white list (id, name, phone) */
    final Map<String, List<JsonObject>> whiteList = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final CloudServer cloud;

    private static ContactRoutes current;

    private ContactRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        ContactRoutes r = new ContactRoutes(cloud);
        current = r;
        cloud.get("getway/devices/([^/]+)/contact", r::listContacts);
        cloud.post("getway/devices/([^/]+)/contact", r::addContact);
        cloud.patch("getway/devices/([^/]+)/contact", r::editContact);
        cloud.delete("getway/devices/([^/]+)/contact", r::deleteContact);
        cloud.get("API/devices/family", r::listFamily);
        cloud.post("API/devices/family", r::addFamily);
        cloud.patch("API/devices/family", r::editFamily);
        cloud.delete("API/devices/family", r::deleteFamily);
        cloud.get("\\d+/devices/([^/]+)/sos", r::listSos);
        cloud.patch("\\d+/devices/([^/]+)/sos", r::saveSos);
        cloud.get("getway/devices/([^/]+)/whiteList", r::listWhite);
        cloud.post("getway/devices/([^/]+)/whiteList", r::addWhite);
        cloud.post("getway/devices/([^/]+)/hhtWhiteList", r::addWhiteHht);
        cloud.delete("getway/devices/([^/]+)/hhtWhiteList", r::deleteWhiteHht);
        cloud.post("\\d+/devices/([^/]+)/operation", r::operation);
    }

    /** The routes of the running cloud, for tests that look at what the app stored. */
    public static ContactRoutes get() {
        return current;
    }

    /** What the cloud keeps of a watch: its contacts, family numbers, SOS slots, white list, settings. */
    public List<JsonObject> contacts(String imei) {
        return contacts.get(imei);
    }

    public List<JsonObject> family(String imei) {
        return family.get(imei);
    }

    public List<JsonObject> sos(String imei) {
        return sos.get(imei);
    }

    public List<JsonObject> whiteList(String imei) {
        return whiteOf(imei);
    }

    public JsonObject device(String imei) {
        return cloud.devices.get(imei);
    }

    // ---- phone book ----

    private List<JsonObject> book(String imei) {
        return contacts.computeIfAbsent(imei, k -> {
            // The accounts bound to the watch are its first contacts (family members, type 1).
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : cloud.bindings.entrySet()) {
                JsonObject account = cloud.accounts.get(e.getKey());
                if (account == null || !e.getValue().contains(imei)) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(ids.incrementAndGet()));
                c.addProperty("openid", e.getKey());
                JsonObject device = cloud.devices.get(imei);
                c.addProperty("identity", device != null && e.getKey().equals(str(device, "openid")) ? "admin" : "member");
                c.addProperty("name", str(account, "name"));
                c.addProperty("phone", str(account, "phone"));
                c.addProperty("relationship_image_id", "1");
                c.addProperty("type", 1);
                list.add(c);
            }
            return list;
        });
    }

    JsonObject listContacts(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.add("contacts", array(book(req.path(1))));
        return body;
    }

    JsonObject addContact(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        List<JsonObject> list = book(req.path(1));
        synchronized (list) {
            if (list.size() >= CONTACT_LIMIT) return CloudServer.error(4010, "联系人数量已达上限");
            for (JsonObject c : list) {
                if (req.param("phone").equals(str(c, "phone"))) return CloudServer.error(600, "号码已存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(ids.incrementAndGet()));
            c.addProperty("identity", "");
            c.addProperty("name", req.param("name"));
            c.addProperty("phone", req.param("phone"));
            c.addProperty("relationship_image_id", req.param("relationship_image_id"));
            c.addProperty("type", 2);
            list.add(c);
        }
        return CloudServer.ok();
    }

    JsonObject editContact(CloudServer.Request req) {
        Map<String, String> parts = multipart(req.body);
        if (!authorized(parts.get("openid"), parts.get("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject c = find(book(req.path(1)), parts.get("id"));
        if (c == null) return CloudServer.error(404, "联系人不存在");
        for (String key : new String[]{"name", "phone", "relationship_image_id"}) {
            if (parts.containsKey(key)) c.addProperty(key, parts.get(key));
        }
        return CloudServer.ok();
    }

    JsonObject deleteContact(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        return remove(book(req.path(1)), req.param("id")) ? CloudServer.ok() : CloudServer.error(404, "联系人不存在");
    }

    // ---- family numbers ----

    JsonObject listFamily(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.add("familyPhones", array(family.computeIfAbsent(req.param("imei"), k -> new ArrayList<>())));
        return body;
    }

    JsonObject addFamily(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        List<JsonObject> list = family.computeIfAbsent(req.param("imei"), k -> new ArrayList<>());
        synchronized (list) {
            if (list.size() >= FAMILY_LIMIT) return CloudServer.error(4011, "亲情号数量已达上限");
            for (JsonObject f : list) {
                if (req.param("number").equals(str(f, "number"))) return CloudServer.error(601, "快捷键已被占用");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(ids.incrementAndGet()));
            f.addProperty("name", req.param("name"));
            f.addProperty("phone", req.param("phone"));
            f.addProperty("number", req.param("number"));
            list.add(f);
        }
        return CloudServer.ok();
    }

    JsonObject editFamily(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject f = find(family.computeIfAbsent(req.param("imei"), k -> new ArrayList<>()), req.param("id"));
        if (f == null) return CloudServer.error(404, "亲情号不存在");
        f.addProperty("name", req.param("name"));
        f.addProperty("phone", req.param("phone"));
        f.addProperty("number", req.param("number"));
        return CloudServer.ok();
    }

    JsonObject deleteFamily(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        return remove(family.computeIfAbsent(req.param("imei"), k -> new ArrayList<>()), req.param("id"))
                ? CloudServer.ok() : CloudServer.error(404, "亲情号不存在");
    }

    // ---- SOS numbers ----

    private List<JsonObject> sosOf(String imei) {
        // A watch has three SOS slots, empty at first.
        return sos.computeIfAbsent(imei, k -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                JsonObject s = new JsonObject();
                s.addProperty("id", String.valueOf(ids.incrementAndGet()));
                s.addProperty("phone", "");
                list.add(s);
            }
            return list;
        });
    }

    JsonObject listSos(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.add("sos", array(sosOf(req.path(1))));
        return body;
    }

    JsonObject saveSos(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        String[] idList = req.param("ids").split(",", -1);
        String[] phones = req.param("phones").split(",", -1);
        if (idList.length != phones.length) return CloudServer.error(400, "参数错误");
        List<JsonObject> list = sosOf(req.path(1));
        for (int i = 0; i < idList.length; i++) {
            JsonObject s = find(list, idList[i]);
            if (s == null) return CloudServer.error(404, "SOS号码不存在");
            s.addProperty("phone", phones[i]);
        }
        return CloudServer.ok();
    }

    // ---- white list ----

    private List<JsonObject> whiteOf(String imei) {
        return whiteList.computeIfAbsent(imei, k -> new ArrayList<>());
    }

    JsonObject listWhite(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject body = CloudServer.ok();
        body.add("whiteContacts", array(whiteOf(req.path(1))));
        return body;
    }

    JsonObject addWhite(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        addWhite(req.path(1), req.param("name"), req.param("phone"));
        return CloudServer.ok();
    }

    JsonObject addWhiteHht(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        String[] names = req.param("name").split("_", -1);
        String[] phones = req.param("phone").split("_", -1);
        if (names.length != phones.length) return CloudServer.error(400, "参数错误");
        for (int i = 0; i < names.length; i++) {
            addWhite(req.path(1), names[i], phones[i]);
        }
        return CloudServer.ok();
    }

    private void addWhite(String imei, String name, String phone) {
        JsonObject w = new JsonObject();
        w.addProperty("id", String.valueOf(ids.incrementAndGet()));
        w.addProperty("name", name);
        w.addProperty("phone", phone);
        whiteOf(imei).add(w);
    }

    JsonObject deleteWhiteHht(CloudServer.Request req) {
        if (!tokenOfWatch(req.path(1), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        for (String id : req.param("id").split("_")) {
            if (!remove(whiteOf(req.path(1)), id)) return CloudServer.error(404, "白名单号码不存在");
        }
        return CloudServer.ok();
    }

    // ---- operations on the watch ----

    /** Keeps each op* setting sent (stranger calls, location mode, flowers, monitoring, photo) on the watch. */
    JsonObject operation(CloudServer.Request req) {
        if (!authorized(req.param("openid"), req.param("accesstoken"))) return CloudServer.error(2003, "登录已失效，请重新登录");
        JsonObject device = cloud.devices.get(req.path(1));
        if (device == null) return CloudServer.error(404, "设备不存在");
        for (String op : new String[]{"opRejectStrangeCall", "opLocationMode", "opFlower", "opMonitor", "opPhoto",
                "opCallPhone", "opPowerOff", "opReset", "opFind", "opSettingVolume"}) {
            String value = req.param(op);
            if (value != null) device.addProperty(op, Integer.parseInt(value));
        }
        if (req.param("opMonitorPhone") != null) device.addProperty("opMonitorPhone", req.param("opMonitorPhone"));
        // the watch carries out the commands that need it (photo, monitoring call-back)
        SettingRoutes.watchCommand(req.path(1), req.param("opPhoto"), req.param("opMonitor"), req.param("opMonitorPhone"));
        return CloudServer.ok();
    }

    // ---- helpers ----

    boolean authorized(String openid, String token) {
        JsonObject account = openid == null ? null : cloud.accounts.get(openid);
        return account != null && str(account, "accesstoken").equals(token);
    }

    /** A call that carries only the token: it must be the token of an account bound to the watch. */
    boolean tokenOfWatch(String imei, String token) {
        for (Map.Entry<String, List<String>> e : cloud.bindings.entrySet()) {
            if (e.getValue().contains(imei) && authorized(e.getKey(), token)) return true;
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        synchronized (list) {
            for (JsonObject o : list) {
                if (str(o, "id").equals(id)) return o;
            }
        }
        return null;
    }

    private static boolean remove(List<JsonObject> list, String id) {
        synchronized (list) {
            for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
                if (str(it.next(), "id").equals(id)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        synchronized (list) {
            list.forEach(array::add);
        }
        return array;
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    /** The text parts of a multipart/form-data body, by name. */
    static Map<String, String> multipart(String body) {
        Map<String, String> parts = new ConcurrentHashMap<>();
        Matcher m = PART.matcher(body);
        while (m.find()) {
            parts.put(m.group(1), m.group(2));
        }
        return parts;
    }
}
