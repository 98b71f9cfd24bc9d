package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Family chat of the stand-in cloud: each bound watch has a family group (its "groupid", shared by
 * every account bound to it) and a one-to-one chat per account. Keeps the messages, each reader's
 * unread count and history clear mark, stores uploaded voice and pictures as files (answered as
 * file: URIs), and publishes what a watch says on the broker topics the app subscribes to.
 */
public final class ChatRoutes {
    private static final Pattern QUERY = Pattern.compile("\\{\"_id\":\\{\"\\$(gt|lt)\":\"(\\d+)\"}}");
    private static final AtomicLong ids = new AtomicLong(1000);
    /** chat key ("group:<groupid>" or "single:<openid>:<imei>") -> messages, oldest first */
    private static final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** chat key + "|" + openid -> unread count */
    private static final Map<String, Integer> unread = new ConcurrentHashMap<>();
    /** chat key + "|" + openid -> id up to which the reader deleted the history */
    private static final Map<String, Long> clearedUpTo = new ConcurrentHashMap<>();
    /** reports: message id -> reasons */
    static final Map<String, String> reports = new ConcurrentHashMap<>();
    /** while true the cloud drops every chat send without an answer, as a lost connection */
    private static volatile boolean sendsDropped;
    private static CloudServer cloud;
    private static Path uploads;

    private ChatRoutes() {
    }

    static void install(CloudServer server) {
        cloud = server;
        server.get("getway/chatGroups/message", req -> {
            String openid = req.param("openid");
            if (!authorized(req, openid)) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            JsonArray groups = new JsonArray();
            JsonArray singles = new JsonArray();
            for (String imei : cloud.bindings.getOrDefault(openid, new ArrayList<>())) {
                JsonObject device = cloud.devices.get(imei);
                String groupid = device.get("groupid").getAsString();
                JsonObject group = chatInfo("group:" + groupid, openid);
                group.addProperty("groupid", groupid);
                group.addProperty("name", device.get("name").getAsString() + "的家庭群");
                JsonArray devices = new JsonArray();
                JsonObject member = new JsonObject();
                member.addProperty("imei", imei);
                member.addProperty("avator", "");
                devices.add(member);
                group.add("devices", devices);
                group.add("members", new JsonArray());
                groups.add(group);
                JsonObject single = chatInfo(singleKey(openid, imei), openid);
                single.addProperty("imei", imei);
                single.addProperty("name", device.get("name").getAsString());
                single.addProperty("avator", "");
                singles.add(single);
            }
            body.add("groups", groups);
            body.add("singles", singles);
            return body;
        });
        server.get("getway/chatGroups/([^/]+)/message", req -> history(req, "group:" + req.path(1)));
        server.get("getway/single/([^/]+)/message", req -> history(req, singleKey(req.param("openid"), req.path(1))));
        server.post("getway/chatGroups/([^/]+)/message", req -> send(req, "group:" + req.path(1)));
        server.post("getway/single/([^/]+)/message", req -> send(req, null));
        server.delete("getway/chatGroups/([^/]+)/message", req -> clear(req, "group:" + req.path(1)));
        server.delete("getway/single/([^/]+)/message", req -> clear(req, singleKey(req.param("openid"), req.path(1))));
        server.post("getway/accounts/([^/]+)/report2", req -> {
            if (!authorized(req, req.path(1))) return CloudServer.error(2003, "登录已失效，请重新登录");
            reports.put(req.param("reportID"), req.param("content"));
            return CloudServer.ok();
        });
    }

    // ---- what the stand-in watch does ----

    /** The watch speaks in its family group: stored, counted unread for every bound account, published. */
    public static JsonObject watchSaysInGroup(String imei, int type, String content) {
        String groupid = cloud.devices.get(imei).get("groupid").getAsString();
        JsonObject message = store("group:" + groupid, groupid, imei, type, content, 0);
        JsonObject push = new JsonObject();
        push.addProperty("type", "chatGroupMessage");
        push.addProperty("groupid", groupid);
        int badge = 0;
        for (String openid : membersOf(imei)) {
            badge = Math.max(badge, unread.getOrDefault("group:" + groupid + "|" + openid, 0));
        }
        push.addProperty("badge", badge);
        push.add("message", message);
        cloud.publish("iot08/chatGroup/" + groupid, push.toString());
        return message;
    }

    /** The watch speaks in its one-to-one chat with the account: stored, counted unread, published. */
    public static JsonObject watchSaysToAccount(String imei, String openid, int type, String content) {
        JsonObject message = store(singleKey(openid, imei), null, imei, type, content, 0);
        JsonObject push = new JsonObject();
        push.addProperty("type", "singleMessage");
        push.add("message", message);
        cloud.publish("iot08/user/" + openid, push.toString());
        return message;
    }

    /** Makes sends fail as a lost connection would (true) or work again (false). */
    public static void dropSends(boolean dropped) {
        sendsDropped = dropped;
    }

    /** The reasons given when the message was reported, or null. */
    public static String reportOf(String messageId) {
        return reports.get(messageId);
    }

    // ---- plumbing ----

    private static JsonObject chatInfo(String key, String openid) {
        JsonObject info = new JsonObject();
        info.addProperty("msgNum", unread.getOrDefault(key + "|" + openid, 0));
        List<JsonObject> visible = visible(key, openid);
        if (!visible.isEmpty()) {
            JsonObject last = visible.get(visible.size() - 1);
            JsonObject message = new JsonObject();
            message.add("type", last.get("type"));
            message.add("content", last.get("content"));
            message.add("timestamp", last.get("timestamp"));
            info.add("message", message);
        }
        return info;
    }

    private static List<JsonObject> visible(String key, String openid) {
        long cleared = clearedUpTo.getOrDefault(key + "|" + openid, 0L);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages.getOrDefault(key, new ArrayList<>())) {
            if (Long.parseLong(m.get("message_id").getAsString()) > cleared) out.add(m);
        }
        return out;
    }

    /** Newest first (sort=-1), num a page, filtered by the id query; reading marks the chat read. */
    private static JsonElement history(CloudServer.Request req, String key) {
        String openid = req.param("openid");
        if (!authorized(req, openid)) return CloudServer.error(2003, "登录已失效，请重新登录");
        List<JsonObject> list = visible(key, openid);
        String query = req.param("query");
        if (query != null) {
            Matcher m = QUERY.matcher(query);
            if (!m.matches()) return CloudServer.error(400, "bad query");
            long anchor = Long.parseLong(m.group(2));
            boolean newer = m.group(1).equals("gt");
            list.removeIf(msg -> {
                long id = Long.parseLong(msg.get("message_id").getAsString());
                return newer ? id <= anchor : id >= anchor;
            });
        }
        int num = Integer.parseInt(req.param("num"));
        JsonArray page = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && page.size() < num; i--) page.add(list.get(i));
        unread.put(key + "|" + openid, 0);
        JsonObject body = CloudServer.ok();
        body.add("messages", page);
        return body;
    }

    /** Text and emoji come as JSON, voice and pictures as multipart with the file in part "content". */
    private static JsonElement send(CloudServer.Request req, String groupKey) {
        if (sendsDropped) throw new IllegalStateException("stand-in: connection dropped");
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        if (req.body.startsWith("--")) {
            String latin = new String(req.raw, StandardCharsets.ISO_8859_1);
            String boundary = latin.substring(0, latin.indexOf("\r\n"));
            for (String part : latin.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
                if (split < 0 || !name.find()) continue;
                String value = part.substring(split + 4, part.length() - 2);
                if (part.substring(0, split).contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            JsonObject json = JsonParser.parseString(req.body).getAsJsonObject();
            for (String field : new String[]{"openid", "accesstoken", "content", "type"}) {
                if (json.has(field)) fields.put(field, json.get(field).getAsString());
            }
        }
        String openid = fields.get("openid");
        JsonObject account = cloud.account(openid, fields.get("accesstoken"));
        if (account == null) {
            return CloudServer.error(2003, "登录已失效，请重新登录");
        }
        int type = Integer.parseInt(fields.get("type"));
        String content = fields.get("content");
        if (file != null) {
            content = save(file, type == 3 ? ".amr" : ".jpg");
        }
        if (content == null || content.trim().isEmpty()) return CloudServer.error(400, "内容不能为空");
        float duration = fields.containsKey("duration") ? Float.parseFloat(fields.get("duration")) : 0;
        String key = groupKey != null ? groupKey : singleKey(openid, req.path(1));
        String groupid = groupKey != null ? groupKey.substring("group:".length()) : null;
        JsonObject message = store(key, groupid, openid, type, content, duration);
        JsonObject body = CloudServer.ok();
        body.add("id", message.get("message_id"));
        body.add("content", message.get("content"));
        return body;
    }

    private static JsonElement clear(CloudServer.Request req, String key) {
        String openid = req.param("openid");
        if (!authorized(req, openid)) return CloudServer.error(2003, "登录已失效，请重新登录");
        String upTo = req.param("deletemsgid");
        long mark = upTo != null ? Long.parseLong(upTo) : ids.get();
        clearedUpTo.put(key + "|" + openid, mark);
        return CloudServer.ok();
    }

    private static JsonObject store(String key, String groupid, String sender, int type, String content, float duration) {
        JsonObject message = new JsonObject();
        message.addProperty("message_id", String.valueOf(ids.incrementAndGet()));
        if (groupid != null) message.addProperty("groupid", groupid);
        message.addProperty("senderID", sender);
        message.addProperty("senderType", cloud.accounts.containsKey(sender) ? "1" : "2");
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("duration", duration);
        message.addProperty("timestamp", System.currentTimeMillis() / 1000.0);
        messages.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
        List<String> readers = new ArrayList<>();
        if (key.startsWith("single:")) {
            readers.add(key.split(":")[1]);
        } else {
            for (JsonObject device : cloud.devices.values()) {
                if (device.get("groupid").getAsString().equals(groupid)) readers.addAll(membersOf(device.get("imei").getAsString()));
            }
        }
        for (String reader : readers) {
            if (!reader.equals(sender)) unread.merge(key + "|" + reader, 1, Integer::sum);
        }
        return message;
    }

    private static List<String> membersOf(String imei) {
        List<String> members = new ArrayList<>();
        cloud.bindings.forEach((openid, imeis) -> {
            if (imeis.contains(imei)) members.add(openid);
        });
        return members;
    }

    private static String singleKey(String openid, String imei) {
        return "single:" + openid + ":" + imei;
    }

    private static synchronized String save(byte[] bytes, String suffix) {
        try {
            if (uploads == null) uploads = Files.createTempDirectory("chat-uploads");
            Path file = uploads.resolve(ids.incrementAndGet() + suffix);
            Files.write(file, bytes);
            return file.toUri().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean authorized(CloudServer.Request req, String openid) {
        return cloud.authorized(req, openid) != null;
    }
}
