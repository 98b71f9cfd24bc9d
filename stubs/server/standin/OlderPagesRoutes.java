package standin;

/**
 * The cloud's path for the older pages brought in last: binding a phone number to an account that
 * logged in by WeChat (the home tab's bind-phone dialogs). The number is kept on the account, where
 * the account's user info reads it.
 */
final class OlderPagesRoutes {
    private OlderPagesRoutes() {
    }

    static void install(CloudServer cloud) {
        cloud.post("getway/accounts/([^/]+)/apply_bind_phone", req -> {
            com.google.gson.JsonObject account = cloud.authorized(req, req.path(1));
            if (account == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            account.addProperty("phone", req.param("phone"));
            return CloudServer.ok();
        });
    }
}
