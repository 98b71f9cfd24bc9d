/*
 * The routes share the static maps with the server's devices, accounts and bindings. A bought face
 * is answered only through the broker, from a new thread about 300 ms after the HTTP reply.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud's paths for binding a watch (who administers an IMEI) and the watch-face shop (the
 * faces on sale, the account's orders, prepay, cancel, sending a paid face to the watch). The
 * shop's payment is a billing stand-in: an order stays unpaid ("0") unless a test calls
 * {@link #setPaid}. A face sent to the watch is answered by the stand-in watch through the broker
 * (type "downDial" on iot08/user/{openid}).
 */
public final class AddDeviceRoutes {
    /** the shop's faces: dialId -> face */
    private static final Map<String, JsonObject> DIALS = new ConcurrentHashMap<>();
    /** openid -> the account's orders */
    private static final Map<String, List<JsonObject>> ORDERS = new ConcurrentHashMap<>();
    /** groupid -> the group's invite token */
    private static final Map<String, String> INVITES = new ConcurrentHashMap<>();
    private static CloudServer cloud;

    private AddDeviceRoutes() {
    }

    static void install(CloudServer server) {
        cloud = server;
        // 查询管理员: the admin of the watch, none for a watch nobody has bound yet
        server.post("getway/accounts/([^/]+)/after", req -> {
            JsonObject body = CloudServer.ok();
            JsonObject device = server.devices.get(String.valueOf(req.param("imei")));
            if (device != null && device.has("openid")) {
                String admin = device.get("openid").getAsString();
                body.addProperty("admin_openid", admin);
                JsonObject account = server.accounts.get(admin);
                body.addProperty("admin_phone", account == null ? "" : account.get("phone").getAsString());
            }
            return body;
        });
        // 添加手表: a watch nobody administers becomes the account's, with the account as its admin
        server.post("getway/accounts/([^/]+)/related-device", req -> {
            Map<String, String> parts = ContactRoutes.multipart(req.body);
            String openid = req.path(1);
            JsonObject account = server.account(openid, parts.get("accesstoken"));
            if (account == null) {
                return CloudServer.error(2003, "登录已失效，请重新登录");
            }
            String imei = parts.getOrDefault("imei", "");
            JsonObject known = server.devices.get(imei);
            // A watch that already has an admin gets 1003 instead of a second admin.
            if (known != null && known.has("openid")) return CloudServer.error(1003, "设备已有管理员");
            String name = parts.getOrDefault("name", "");
            JsonObject device = server.bindWatch(openid, imei, name.isEmpty() ? imei : name);
            device.addProperty("phone", parts.getOrDefault("phone", ""));
            if (!parts.getOrDefault("sex", "").isEmpty()) device.addProperty("sex", parts.get("sex"));
            device.addProperty("birthday", parts.getOrDefault("birthday", ""));
            device.addProperty("relationship", parts.getOrDefault("relationship", ""));
            device.addProperty("relationship_image_id", parts.getOrDefault("relationship_image_id", ""));
            return CloudServer.ok();
        });
        // 申请关注: the request goes to the admin's follow requests, which the admin agrees to or refuses
        server.post("getway/accounts/([^/]+)/apply_bind", req -> {
            String openid = req.path(1);
            if (server.authorized(req, openid) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject device = server.devices.get(String.valueOf(req.param("imei")));
            if (device == null || !device.has("openid")) return CloudServer.error(404, "设备不存在");
            String admin = device.get("openid").getAsString();
            if (!admin.equals(req.param("admin_openid"))) return CloudServer.error(1004, "管理员已变更");
            if (server.bindings.getOrDefault(openid, new ArrayList<>()).contains(req.param("imei"))) {
                return CloudServer.error(1005, "您已关注该设备");
            }
            JsonObject row = new JsonObject();
            row.addProperty("timestamp", (double) System.currentTimeMillis());
            row.addProperty("read", 0);
            row.addProperty("imei", req.param("imei"));
            row.addProperty("name", device.get("name").getAsString());
            row.addProperty("phone", req.param("my_phone"));
            row.addProperty("relationship", req.param("relationship"));
            row.addProperty("attention", 1);
            row.addProperty("applicant", openid);
            MineRoutes.add("attention", admin, row);
            return CloudServer.ok();
        });
        // 群组邀请码: one token per family group; the share address carries the watch for the QR code
        server.get("getway/chatGroups/([^/]+)/inviteToken", req -> {
            if (server.authorized(req, String.valueOf(req.param("openid"))) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            String groupid = req.path(1);
            JsonObject body = CloudServer.ok();
            // Tokens are random six-digit numbers from 100000 to 999999; a draw of 0.5 gives
            // 550000. Each group's token is made once and then reused.
            body.addProperty("inviteToken", INVITES.computeIfAbsent(groupid, g -> String.valueOf(100000 + (int) (Math.random() * 900000))));
            body.addProperty("baseURL", "http:\\/\\/" + System.getProperty("watch.server") + "\\/share\\/" + groupid);
            return body;
        });
        server.post("product_dial/dial/pageList", req -> {
            JsonArray records = new JsonArray();
            DIALS.values().forEach(records::add);
            return page(records);
        });
        server.post("order_detail/detail/pageList", req -> {
            JsonArray records = new JsonArray();
            ORDERS.getOrDefault(String.valueOf(req.param("header:userid")), new ArrayList<>()).forEach(records::add);
            return page(records);
        });
        server.post("order-master/pay/order/app", req -> {
            JsonObject asked = JsonParser.parseString(req.body).getAsJsonObject();
            JsonObject dial = DIALS.get(asked.get("producedId").getAsString());
            if (dial == null) return CloudServer.error(404, "表盘不存在");
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            JsonObject order = new JsonObject();
            order.addProperty("id", UUID.randomUUID().toString());
            order.addProperty("dialId", dial.get("dialId").getAsString());
            order.addProperty("dialName", dial.get("dialName").getAsString());
            order.addProperty("dialPreView", dial.get("dialPreView").getAsString());
            order.addProperty("dialDownload", dial.get("dialDownload").getAsString());
            order.addProperty("price", dial.get("sellingPrice").getAsString());
            order.addProperty("payStatus", "0");
            order.addProperty("prepayId", prepayId);
            order.addProperty("imei", asked.get("imei").getAsString());
            order.addProperty("appUsername", asked.has("appUsername") && !asked.get("appUsername").isJsonNull()
                    ? asked.get("appUsername").getAsString() : "");
            ORDERS.computeIfAbsent(asked.get("appUserId").getAsString(), k -> new ArrayList<>()).add(order);
            JsonObject pay = new JsonObject();
            // These pay fields are fixed placeholders with a fixed sign. A real WeChat Pay answer
            // carries a sign computed from the other fields.
            pay.addProperty("appId", "YOUR_WECHAT_APP_ID");
            pay.addProperty("mchId", "standin-mch");
            pay.addProperty("prepayId", prepayId);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "standin");
            JsonObject body = shopOk();
            body.add("data", pay);
            return body;
        });
        // the app names the order by its prepay id
        server.get("order-master/cancel/([^/]+)", req -> {
            JsonObject order = order(req.path(1));
            if (order == null) return CloudServer.error(404, "订单不存在");
            order.addProperty("payStatus", "2");
            return shopOk();
        });
        server.post("API/downDial", req -> {
            String openid = String.valueOf(req.param("openid"));
            if (server.authorized(req, openid) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            String imei = req.param("imei");
            // The face goes out only if one of the account's orders is for this watch, has this
            // exact download link and has been set paid ("1") through setPaid; an unpaid ("0") or
            // cancelled ("2") order gets 403.
            boolean paid = ORDERS.getOrDefault(openid, new ArrayList<>()).stream().anyMatch(o -> imei.equals(o.get("imei").getAsString())
                    && "1".equals(o.get("payStatus").getAsString()) && o.get("dialDownload").getAsString().equals(req.param("url")));
            if (!paid) return CloudServer.error(403, "表盘未支付");
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
                JsonObject push = new JsonObject();
                push.addProperty("type", "downDial");
                push.addProperty("imei", imei);
                server.publish("iot08/user/" + openid, push.toString());
            }).start();
            return CloudServer.ok();
        });
    }

    /** A face on sale in the shop. */
    public static JsonObject addDial(String dialId, String name, String category, String price) {
        String base = "http://" + System.getProperty("watch.server") + "/dials/" + dialId;
        JsonObject dial = new JsonObject();
        dial.addProperty("dialId", dialId);
        dial.addProperty("dialName", name);
        dial.addProperty("categoryName", category);
        dial.addProperty("sellingPrice", price);
        dial.addProperty("dialPreView", base + ".png");
        dial.addProperty("dialDownload", base + ".bin");
        DIALS.put(dialId, dial);
        return dial;
    }

    /** The billing stand-in's only way to "paid": a test's own call. Returns false for no such order. */
    public static boolean setPaid(String prepayId) {
        JsonObject order = order(prepayId);
        if (order == null) return false;
        order.addProperty("payStatus", "1");
        return true;
    }

    public static String inviteToken(String groupid) {
        return INVITES.get(groupid);
    }

    public static List<JsonObject> orders(String openid) {
        return ORDERS.getOrDefault(openid, new ArrayList<>());
    }

    private static JsonObject order(String prepayId) {
        for (List<JsonObject> orders : ORDERS.values()) {
            for (JsonObject order : orders) {
                if (order.get("prepayId").getAsString().equals(prepayId)) return order;
            }
        }
        return null;
    }

    /** The shop's server answers 200 for success. */
    private static JsonObject shopOk() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "success");
        return body;
    }

    private static JsonObject page(JsonArray records) {
        JsonObject data = new JsonObject();
        data.add("records", records);
        JsonObject body = shopOk();
        body.add("data", data);
        return body;
    }
}
