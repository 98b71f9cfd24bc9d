package standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud's paths for calls on the Agora engine (video_type 1): a watch calling the account
 * (pushed as an accountMessage "video"), the account's missed call, whether a call was hung up, and
 * the app's hang-up with its type (1 before the watch joined, 2 after; 0 when the watch hung up). Calls are kept by video id.
 */
public final class AgoraRoutes {
    private static final Map<String, JsonObject> calls = new ConcurrentHashMap<>();
    private static CloudServer cloud;

    private AgoraRoutes() {
    }

    static void install(CloudServer cloud) {
        AgoraRoutes.cloud = cloud;
        // the newest call to the account that nobody hung up yet
        cloud.get("getway/accounts/([^/]+)/missedCall", (req) -> {
            if (cloud.authorized(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            calls.values().stream()
                    .filter(c -> c.get("openid").getAsString().equals(req.path(1)) && !c.has("hangup"))
                    .max(Comparator.comparingLong(c -> c.get("time").getAsLong()))
                    .ifPresent(c -> {
                        for (String key : new String[]{"name", "imei", "video_id", "width", "height"}) {
                            body.add(key, c.get(key));
                        }
                    });
            return body;
        });
        cloud.get("getway/accounts/([^/]+)/isHangUp", (req) -> {
            if (cloud.authorized(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject call = calls.get(String.valueOf(req.param("videoid")));
            return call == null || call.has("hangup") ? CloudServer.error(1, "对方已挂断") : CloudServer.ok();
        });
        cloud.delete("getway/accounts/([^/]+)/video", (req) -> {
            String imei = req.path(1);
            String openid = req.param("openid");
            if (cloud.authorized(req, openid) == null
                    || !cloud.bindings.getOrDefault(openid, java.util.Collections.emptyList()).contains(imei)) {
                return CloudServer.error(403, "无权限");
            }
            JsonObject call = calls.computeIfAbsent(String.valueOf(req.param("video_id")), id -> call(imei, openid, id));
            call.addProperty("hangup", Integer.parseInt(req.param("type")));
            return CloudServer.ok();
        });
    }

    private static JsonObject call(String imei, String openid, String videoId) {
        JsonObject call = new JsonObject();
        JsonObject device = cloud.devices.get(imei);
        call.addProperty("imei", imei);
        call.addProperty("openid", openid);
        call.addProperty("video_id", videoId);
        call.addProperty("name", device == null ? imei : device.get("name").getAsString());
        call.addProperty("width", 240);
        call.addProperty("height", 240);
        call.addProperty("time", System.nanoTime());
        return call;
    }

    /** The watch calls the account on Agora: the call is kept and pushed to the account. Returns its video id. */
    public static String watchCalls(String imei, String openid) {
        String videoId = "a" + System.nanoTime();
        JsonObject call = call(imei, openid, videoId);
        calls.put(videoId, call);
        JsonObject message = new JsonObject();
        message.addProperty("type", "video");
        message.addProperty("video_type", 1);
        message.addProperty("openid", openid);
        message.addProperty("imei", imei);
        message.addProperty("video_id", videoId);
        message.addProperty("channelID", "c" + imei);
        message.addProperty("distinguishability_width", 240);
        message.addProperty("distinguishability_heiger", 240);
        message.addProperty("limit_time", 300);
        message.addProperty("wait_time", 30);
        message.addProperty("device_username", call.get("name").getAsString());
        JsonObject push = new JsonObject();
        push.addProperty("type", "accountMessage");
        push.add("message", message);
        cloud.publish("iot08/user/" + openid, push.toString());
        return videoId;
    }

    /** The watch hangs up before anyone answered (hang-up type 0). */
    public static void watchHangsUp(String videoId) {
        calls.get(videoId).addProperty("hangup", 0);
    }

    /** The call with this video id as the cloud keeps it ("hangup" holds the hang-up type), or null. */
    public static JsonObject call(String videoId) {
        return calls.get(videoId);
    }
}
