package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in cloud's paths for the main screen and the home tab (HomeNetApi, BaseNetApi):
 * a watch's status, the slideshow, unread counts, the ad setting and push tokens.
 * What a watch would report (battery, last location) is set by {@link #watchReports}.
 */
public final class HomeRoutes {
    /** openid -> the push token the app registered, with its brand */
    static final Map<String, JsonObject> pushTokens = new ConcurrentHashMap<>();

    private HomeRoutes() {
    }

    static void install(CloudServer cloud) {
        // queryDeviceMsg: the watch's profile, battery and last location
        cloud.get("20000/devices/([^/]+)", (req) -> {
            JsonObject device = cloud.devices.get(req.path(1));
            if (authorizedFor(cloud, req, device) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            for (Map.Entry<String, com.google.gson.JsonElement> e : device.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return body;
        });
        // requestBannerAds: no slides are kept
        cloud.get("getway/slideshow", (req) -> {
            JsonObject body = CloudServer.ok();
            body.add("slideshow", new JsonArray());
            return body;
        });
        // getAdConfig: ads are off
        cloud.get("getway/accounts/ads/([^/]+)", (req) -> {
            JsonObject body = CloudServer.ok();
            body.addProperty("isOpen", 0);
            return body;
        });
        // regPushToken
        cloud.post("getway/androidtoken/([^/]+)", (req) -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", req.param("token"));
            token.addProperty("type", req.param("type"));
            pushTokens.put(req.path(1), token);
            return CloudServer.ok();
        });
    }

    /** What the watch reports: its battery and where it was last located (seconds since the epoch). */
    public static void watchReports(CloudServer cloud, String imei, int battery, String lat, String lon,
                                    String address, String locType, long timestamp) {
        JsonObject device = cloud.devices.get(imei);
        device.addProperty("battery", battery);
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        location.addProperty("address", address);
        location.addProperty("loc_type", locType);
        location.addProperty("timestamp", timestamp);
        device.add("lastLocation", location);
    }

    /**
     * An admin removes the account from the watch: the cloud drops the binding and pushes
     * "unbind" to the account, naming who removed it.
     */
    public static void unbindWatch(CloudServer cloud, String openid, String imei, String byName) {
        cloud.bindings.get(openid).remove(imei);
        JsonObject message = new JsonObject();
        message.addProperty("type", "unbind");
        message.addProperty("imei", imei);
        message.addProperty("name", byName);
        JsonObject push = new JsonObject();
        push.addProperty("type", "accountMessage");
        push.add("message", message);
        cloud.publish("iot08/user/" + openid, push.toString());
    }

    /** The push token registered for the account, or null. */
    public static JsonObject pushToken(String openid) {
        return pushTokens.get(openid);
    }

    private static JsonObject authorizedFor(CloudServer cloud, CloudServer.Request req, JsonObject device) {
        if (device == null) return null;
        String openid = req.param("openid");
        JsonObject account = cloud.authorized(req, openid);
        if (account == null) return null;
        return cloud.bindings.getOrDefault(openid, new java.util.ArrayList<>()).contains(device.get("imei").getAsString()) ? account : null;
    }
}
