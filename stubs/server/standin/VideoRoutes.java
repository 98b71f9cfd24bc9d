package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud's video-call paths: the video configuration of each watch (its engine, "video_type":
 * 1 Agora, 4 Juphoon, 5 AnyChat, 6 the app's own engine, the default), the own engine's online
 * check and the call log; and the own engine's signalling and media servers (VideoServers) on the
 * cloud's port + 2 and + 3, with stand-in watches on them. A watch's call to an account not on the
 * own engine first pushes the account its login.
 */
public final class VideoRoutes {
    private static VideoServers servers;
    private static final Map<String, Integer> videoTypes = new ConcurrentHashMap<>();
    private static final Map<String, StandinWatch> watches = new ConcurrentHashMap<>();
    private static CloudServer cloud;
    /** the family members (openids) allowed to video-call each watch */
    private static final Map<String, Set<String>> videoUsers = new ConcurrentHashMap<>();
    /** the day each watch's video-call service runs out: 30 days after it is first asked for */
    private static final Map<String, String> serviceEnds = new ConcurrentHashMap<>();

    private VideoRoutes() {
    }

    static void install(CloudServer cloud) {
        VideoRoutes.cloud = cloud;
        try {
            Field field = CloudServer.class.getDeclaredField("port");
            field.setAccessible(true);
            int port = field.getInt(cloud);
            servers = new VideoServers(port + 2, port + 3);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("video stand-in servers", e);
        }
        // an app subscribing to its account's topic has connected: each engine it needs gets its login push
        // (the app takes it for the watches it has stored; a first start stores them after connecting,
        // so there the app gets its own engine login when a watch calls it, loginForCall)
        cloud.whenSubscribed(topic -> {
            if (!topic.startsWith("iot08/user/")) return;
            String openid = topic.substring("iot08/user/".length());
            for (String imei : cloud.bindings.getOrDefault(openid, java.util.Collections.emptyList())) {
                pushLogin(openid, imei);
            }
        });
        // the own engine's online check: code 200 when the uid is logged in to signalling
        cloud.get("channel/api/search/([^/]+)/([^/]+)", (req) -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", servers.isOnline(req.path(2)) ? 200 : 404);
            return body;
        });
        // the video configuration / call account of a watch (getVideoConfig, getJuPhoonVideoCallAccount),
        // named by its imei or, when it called the app on AnyChat, by "br-" and its AnyChat id
        cloud.get("getway/accounts/([^/]+)/video", (req) -> {
            String imei = cloud.devices.keySet().stream().filter(i -> req.path(1).equals("br-" + anyChatId(i)))
                    .findFirst().orElse(req.path(1));
            JsonObject device = cloud.devices.get(imei);
            if (device == null || !authorized(req)) return CloudServer.error(403, "无权限");
            pushLogin(req.param("openid"), imei);
            JsonObject body = CloudServer.ok();
            int type = videoTypes.getOrDefault(imei, 6);
            body.addProperty("video_type", type);
            body.addProperty("imei", imei);
            body.addProperty("video_id", "v" + System.nanoTime());
            body.addProperty("channelID", "c" + imei);
            body.addProperty("distinguishability_width", 240);
            body.addProperty("distinguishability_heiger", 240);
            body.addProperty("limit_time", 300);
            body.addProperty("wait_time", 30);
            body.addProperty("username", type == 5 ? anyChatId(req.param("openid")) : req.param("openid"));
            body.addProperty("password", "");
            body.addProperty("deviceUserName", type == 5 ? anyChatId(imei) : imei);
            return body;
        });
        // the watch's video-call service: the day it runs out (renewal is paid through the billing stand-in)
        cloud.get("getway/accounts/([^/]+)/video_renew", (req) -> {
            if (cloud.devices.get(req.path(1)) == null || !authorized(req)) return CloudServer.error(403, "无权限");
            JsonObject body = CloudServer.ok();
            body.addProperty("overtime", serviceEnds.computeIfAbsent(req.path(1), i -> java.time.LocalDate.now().plusDays(30).toString()));
            return body;
        });
        // the family members allowed to video-call a watch
        cloud.get("getway/devices/([^/]+)/video_user_list", (req) -> {
            if (cloud.devices.get(req.path(1)) == null || !authorized(req)) return CloudServer.error(403, "无权限");
            return videoUserList(req.path(1));
        });
        cloud.post("getway/devices/([^/]+)/video_user_list", (req) -> changeVideoUsers(req, true));
        cloud.delete("getway/devices/([^/]+)/video_user_list", (req) -> changeVideoUsers(req, false));
    }

    /** The watch's family (accounts bound to it), split into those allowed to video-call and the others. */
    private static JsonObject videoUserList(String imei) {
        Set<String> allowed = videoUsers.computeIfAbsent(imei, i -> ConcurrentHashMap.newKeySet());
        JsonArray in = new JsonArray();
        JsonArray out = new JsonArray();
        JsonObject device = cloud.devices.get(imei);
        cloud.bindings.forEach((openid, imeis) -> {
            if (!imeis.contains(imei)) return;
            JsonObject account = cloud.accounts.get(openid);
            boolean admin = openid.equals(device.get("openid").getAsString());
            JsonObject member = new JsonObject();
            member.addProperty("uuid", openid);
            member.addProperty("phone", account.get("phone").getAsString());
            member.addProperty("relationship", admin && device.has("relationship")
                    ? device.get("relationship").getAsString() : account.get("phone").getAsString());
            member.addProperty("relationship_image_id", admin ? 1 : 9);
            (allowed.contains(openid) ? in : out).add(member);
        });
        JsonObject body = CloudServer.ok();
        body.add("uuid_list", in);
        body.add("other_list", out);
        return body;
    }

    /** Adds or removes the openids of the JSON array "openids" (bound to the watch) on its video list. */
    private static JsonObject changeVideoUsers(CloudServer.Request req, boolean add) {
        String imei = req.path(1);
        if (cloud.devices.get(imei) == null || !authorized(req)) return CloudServer.error(403, "无权限");
        String openids = req.param("openids");
        if (openids == null) return CloudServer.error(400, "缺少成员");
        Set<String> allowed = videoUsers.computeIfAbsent(imei, i -> ConcurrentHashMap.newKeySet());
        for (JsonElement id : JsonParser.parseString(openids).getAsJsonArray()) {
            String openid = id.getAsString();
            if (!cloud.bindings.getOrDefault(openid, java.util.Collections.emptyList()).contains(imei)) {
                return CloudServer.error(400, "不是该手表的家庭成员");
            }
            if (add) allowed.add(openid); else allowed.remove(openid);
        }
        return CloudServer.ok();
    }

    /** A finished call goes into the call log of the account in it, which MineRoutes serves. */
    static void logCall(VideoServers.CallRecord call) {
        for (String openid : new String[]{call.caller, call.callee}) {
            if (!cloud.accounts.containsKey(openid)) continue;
            String imei = openid.equals(call.caller) ? call.callee : call.caller;
            JsonObject device = cloud.devices.get(imei);
            JsonObject row = new JsonObject();
            row.addProperty("openid", openid);
            row.addProperty("imei", imei);
            row.addProperty("name", device == null ? imei : device.get("name").getAsString());
            row.addProperty("time", call.time / 1000.0);
            row.addProperty("answered", call.answered);
            MineRoutes.add("videoCall", openid, row);
        }
    }

    private static boolean authorized(CloudServer.Request req) {
        return cloud.authorized(req, req.param("openid") == null ? req.path(1) : req.param("openid")) != null;
    }

    /**
     * The push with which the cloud hands the account its login on the engine of the watch's video
     * type (4 Juphoon, 5 AnyChat, 6 the own engine; Agora needs none): a "video" message that
     * carries a resolution, which the app reads as a login, not a call.
     */
    private static void pushLogin(String openid, String imei) {
        pushVideo(openid, imei, 240);
    }

    /** The cloud's push of the watch's call to the account: the same message without a resolution. */
    public static void pushCall(String openid, String imei) {
        pushVideo(openid, imei, 0);
    }

    private static void pushVideo(String openid, String imei, int resolution) {
        int type = videoTypes.getOrDefault(imei, 6);
        if (type != 4 && type != 5 && type != 6) return;
        JsonObject message = new JsonObject();
        message.addProperty("type", "video");
        message.addProperty("video_type", type);
        message.addProperty("openid", openid);
        message.addProperty("imei", imei);
        message.addProperty("username", type == 5 ? anyChatId(openid) : openid);
        message.addProperty("password", type == 4 ? "pw" : "");
        message.addProperty("device_username", type == 5 ? anyChatId(imei) : imei);
        message.addProperty("juphoonAppKey", "k");
        message.addProperty("distinguishability_width", resolution);
        message.addProperty("distinguishability_heiger", resolution);
        message.addProperty("time", System.currentTimeMillis());
        JsonObject push = new JsonObject();
        push.addProperty("type", "accountMessage");
        push.add("message", message);
        cloud.publish("iot08/user/" + openid, push.toString());
    }

    /**
     * A watch calls an account that is not on the own engine: as a cloud that knows the call is
     * coming, it pushes the account its login and waits up to 5 s for it to come online.
     */
    static void loginForCall(String openid, String imei) throws InterruptedException {
        if (!cloud.accounts.containsKey(openid)) return;
        pushLogin(openid, imei);
        for (int i = 0; i < 100 && !servers.isOnline(openid); i++) Thread.sleep(50);
    }

    /** The numeric user id of an account or watch on the AnyChat server. */
    public static String anyChatId(String name) {
        return String.valueOf(Math.floorMod(name.hashCode(), 1000000) + 1);
    }

    /** Sets the video engine the cloud names for a watch; its device row tells the app it supports video calls. */
    public static void setVideoType(String imei, int videoType) {
        videoTypes.put(imei, videoType);
        JsonObject device = cloud.devices.get(imei);
        if (device != null) device.addProperty("support_video", videoType);
    }

    /** The stand-in watch with this imei on the own engine's servers (made on first use). */
    public static StandinWatch watch(String imei) {
        return watches.computeIfAbsent(imei, i -> new StandinWatch(i, servers.signallingPort()));
    }

    /** Media frames the relay passed on from this uid. */
    public static int relayedFrom(String uid) {
        return servers.relayed.containsKey(uid) ? servers.relayed.get(uid).get() : 0;
    }
}
