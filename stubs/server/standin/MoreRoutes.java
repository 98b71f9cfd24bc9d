package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's paths for the settings ("more") tab: a watch's settings as the app keeps
 * them (JuHuoDeviceInfo), its GPS switch and unbinding a watch from the account. The op* settings
 * the tab sends go to the watch through ContactRoutes' operation handler.
 */
public final class MoreRoutes {
    private MoreRoutes() {
    }

    static void install(CloudServer cloud) {
        // queryJuHuoDeviceInfo: {vendor}/devices/{imei} with what the watch keeps (20000 is HomeRoutes')
        cloud.get("\\d+/devices/([^/]+)", (req) -> {
            JsonObject device = cloud.devices.get(req.path(1));
            if (device == null || !bound(cloud, req.param("openid"), req.param("accesstoken"), req.path(1))) {
                return CloudServer.error(2003, "登录已失效，请重新登录");
            }
            JsonObject body = CloudServer.ok();
            for (Map.Entry<String, com.google.gson.JsonElement> e : device.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return body;
        });
        // deleteRelatedDevice: the account leaves the watch
        cloud.delete("getway/accounts/([^/]+)/related-device", (req) -> {
            String imei = req.param("imei");
            if (!bound(cloud, req.path(1), req.param("accesstoken"), imei)) {
                return CloudServer.error(2003, "登录已失效，请重新登录");
            }
            cloud.bindings.get(req.path(1)).remove(imei);
            return CloudServer.ok();
        });
    }

    /** The token is the account's and the account is bound to the watch. */
    private static boolean bound(CloudServer cloud, String openid, String token, String imei) {
        if (cloud.account(openid, token) == null) return false;
        List<String> imeis = cloud.bindings.get(openid);
        return imeis != null && imeis.contains(imei);
    }
}
