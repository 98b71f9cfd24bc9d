package standin;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The cloud's path for the Juphoon call screen: the call time a finished call reports
 * (pushVideoCallDuration, POST getway/accounts/{imei}/video with duration, wait_duration and
 * video_id). Each call goes into the call log of the account (MineRoutes' "videoCall" list) once,
 * under its video_id: a second report of the same call replaces the first.
 */
final class JuphoonRoutes {
    private JuphoonRoutes() {
    }

    static void install(CloudServer cloud) {
        cloud.post("getway/accounts/([^/]+)/video", (req) -> {
            String imei = req.path(1);
            String openid = req.param("openid");
            if (cloud.authorized(req, openid) == null) {
                return CloudServer.error(403, "无权限");
            }
            JsonObject device = cloud.devices.get(imei);
            String videoId = req.param("video_id");
            if (device == null || videoId == null) return CloudServer.error(400, "参数错误");
            int duration = Integer.parseInt(req.param("duration"));
            JsonObject row = new JsonObject();
            row.addProperty("id", videoId);
            row.addProperty("openid", openid);
            row.addProperty("imei", imei);
            row.addProperty("name", device.get("name").getAsString());
            row.addProperty("time", System.currentTimeMillis() / 1000.0);
            row.addProperty("duration", duration);
            row.addProperty("wait_duration", Integer.parseInt(req.param("wait_duration")));
            row.addProperty("answered", duration > 0);
            List<JsonObject> log = MineRoutes.rows("videoCall", openid);
            log.removeIf(r -> videoId.equals(r.get("id").getAsString()));
            MineRoutes.add("videoCall", openid, row);
            return CloudServer.ok();
        });
    }
}
