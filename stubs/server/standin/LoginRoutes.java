package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud's account paths (register, log in by password, SMS code or WeChat, user info, reset
 * the password, log out, delete the account), plus stand-ins for two outside services reached
 * through the watch.server setting: the SMS service (open.paperang.com: api/oauth/token,
 * api/ucloud/sms/zwsend), which accepts each message and prints it so a person can read the code,
 * and WeChat's sign-in server (api.weixin.qq.com: sns/oauth2/access_token, sns/userinfo), which
 * trades the codes that the WeChat app stand-in hands out.
 */
public final class LoginRoutes {
    /** phone -> the last code the SMS service sent to it */
    private static final Map<String, String> smsSent = new ConcurrentHashMap<>();
    /** WeChat auth code -> the WeChat user who approved it; access token -> the same user */
    private static final Map<String, JsonObject> wxCodes = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> wxTokens = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    /** The last code the SMS stand-in sent to this phone (what the person reads from the log). */
    public static String lastSms(String phone) {
        return smsSent.get(phone);
    }

    /** A WeChat user approves the sign-in: the auth code the WeChat app hands back. */
    public static String wxApprove(String wxOpenid, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("openid", wxOpenid);
        user.addProperty("nickname", nickname);
        // In this stub the WeChat user always has sex 1 and an empty headimgurl, and has no
        // province, city, country or privilege fields; WeChat's sns/userinfo gives the user's real
        // values and includes those fields.
        user.addProperty("sex", 1);
        user.addProperty("headimgurl", "");
        user.addProperty("unionid", "u" + wxOpenid);
        String code = "wxcode-" + UUID.randomUUID();
        wxCodes.put(code, user);
        return code;
    }

    static void install(CloudServer cloud) {
        // ---- SMS service ----
        cloud.post("api/oauth/token", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", UUID.randomUUID().toString());
            return sms(0, data);
        });
        cloud.post("api/ucloud/sms/zwsend", req -> {
            JsonObject msg = JsonParser.parseString(req.body).getAsJsonObject();
            String phone = msg.get("mobile").getAsString();
            String code = msg.get("checkCode").getAsString();
            smsSent.put(phone, code);
            System.out.println("[SMS to " + phone + "] 您的验证码是" + code);
            JsonObject data = new JsonObject();
            data.addProperty("checkCode", Integer.parseInt(code));
            return sms(0, data);
        });

        // ---- WeChat sign-in server ----
        cloud.get("sns/oauth2/access_token", req -> {
            // Removing the code on use makes each code work once, as with WeChat, but here an
            // unused code never lapses, whereas WeChat's expires after about five minutes; appid,
            // secret and grant_type are never read here, while WeChat rejects a wrong appid or
            // secret.
            JsonObject user = wxCodes.remove(String.valueOf(req.param("code")));
            if (user == null) return wxError(40029, "invalid code");
            String token = "wxtoken-" + UUID.randomUUID();
            wxTokens.put(token, user);
            JsonObject body = new JsonObject();
            body.addProperty("access_token", token);
            // expires_in says 7200 seconds, but this stub never drops the token from wxTokens, so
            // it keeps working after two hours, unlike WeChat's; no refresh_token is returned
            // either, while WeChat's answer carries one.
            body.addProperty("expires_in", 7200);
            body.addProperty("openid", user.get("openid").getAsString());
            body.addProperty("scope", "snsapi_userinfo");
            body.addProperty("unionid", user.get("unionid").getAsString());
            return body;
        });
        cloud.get("sns/userinfo", req -> {
            JsonObject user = wxTokens.get(String.valueOf(req.param("access_token")));
            if (user == null || !user.get("openid").getAsString().equals(req.param("openid"))) {
                return wxError(40001, "invalid credential");
            }
            return user.deepCopy();
        });

        // ---- accounts ----
        cloud.post("getway/accounts/register", req -> {
            if (byPhone(cloud, req.param("phone")) != null) return CloudServer.error(1, "该手机号已注册");
            return session(cloud.addAccount(req.param("phone"), req.param("password")));
        });
        cloud.post("getway/accounts/login", req -> {
            JsonObject account = byPhone(cloud, req.param("phone"));
            if (account == null) return CloudServer.error(404, "该手机号未注册");
            if (!account.get("password").getAsString().equals(req.param("password"))) {
                return CloudServer.error(403, "账号或密码错误");
            }
            return session(newToken(account));
        });
        // 第三方登录：type 2 微信(id=微信openid, token=微信access_token)，type 4 短信验证码(id=手机号, token=验证码)
        cloud.post("getway/accounts", req -> {
            String id = req.param("id");
            String type = req.param("type");
            JsonObject account;
            if ("4".equals(type)) {
                if (id == null || !String.valueOf(req.param("token")).equals(smsSent.get(id))) {
                    return CloudServer.error(1, "验证码错误");
                }
                account = byPhone(cloud, id);
                if (account == null) account = cloud.addAccount(id, "");
            } else if ("2".equals(type)) {
                JsonObject wxUser = wxTokens.get(String.valueOf(req.param("token")));
                if (wxUser == null || !wxUser.get("openid").getAsString().equals(id)) {
                    return CloudServer.error(400, "微信授权已失效");
                }
                account = byField(cloud, "wx_openid", id);
                if (account == null) {
                    account = cloud.addAccount("", "");
                    account.addProperty("wx_openid", id);
                    account.addProperty("name", req.param("name"));
                    account.addProperty("wx_name", req.param("name"));
                    account.addProperty("avator", req.param("avator"));
                }
            } else {
                return CloudServer.error(400, "不支持的登录方式");
            }
            return session(newToken(account));
        });
        cloud.get("getway/accounts/country", req -> {
            JsonObject body = CloudServer.ok();
            JsonArray data = new JsonArray();
            String[][] countries = {{"中国", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"}};
            for (String[] c : countries) {
                JsonObject country = new JsonObject();
                country.addProperty("name", c[0]);
                country.addProperty("code", c[1]);
                data.add(country);
            }
            body.add("data", data);
            return body;
        });
        cloud.get("getway/accounts/([^/]+)", req -> {
            JsonObject account = cloud.authorized(req, req.path(1));
            if (account == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            body.addProperty("phone", account.get("phone").getAsString());
            body.addProperty("name", account.get("name").getAsString());
            if (account.has("avator")) body.add("avator", account.get("avator")); // 没有头像的账号不带这一项
            body.addProperty("wx_name", account.has("wx_name") ? account.get("wx_name").getAsString() : "");
            body.addProperty("wx_status", account.has("wx_openid") ? 1 : 0);
            body.addProperty("status", account.has("status") ? account.get("status").getAsInt() : 0);
            body.addProperty("account_status", account.get("password").getAsString().isEmpty() ? 0 : 1); // 1: 手机号+密码注册的账号
            return body;
        });
        cloud.post("getway/accounts/resetPassword", req -> byPhone(cloud, req.param("phone")) == null
                ? CloudServer.error(404, "该手机号未注册") : CloudServer.ok());
        cloud.post("getway/accounts/newResetPassword", req -> {
            JsonObject account = byPhone(cloud, req.param("phone"));
            if (account == null) return CloudServer.error(404, "该手机号未注册");
            account.addProperty("password", req.param("password"));
            return CloudServer.ok();
        });
        cloud.delete("getway/accounts/([^/]+)/logout", req -> {
            JsonObject account = cloud.authorized(req, req.path(1));
            if (account == null) return CloudServer.error(2003, "登录已失效，请重新登录");
            newToken(account);
            return CloudServer.ok();
        });
        cloud.post("getway/accounts/([^/]+)/deleteAccount", req -> deleteAccount(cloud, req));
        cloud.delete("getway/accounts/([^/]+)", req -> req.param("openid") != null ? ProfileRoutes.unbindWx(req) : deleteAccount(cloud, req));
    }

    private static JsonObject deleteAccount(CloudServer cloud, CloudServer.Request req) {
        if (cloud.authorized(req, req.path(1)) == null) return CloudServer.error(2003, "登录已失效，请重新登录");
        cloud.accounts.remove(req.path(1));
        cloud.bindings.remove(req.path(1));
        return CloudServer.ok();
    }

    private static JsonObject byPhone(CloudServer cloud, String phone) {
        return phone == null || phone.isEmpty() ? null : byField(cloud, "phone", phone);
    }

    private static JsonObject byField(CloudServer cloud, String field, String value) {
        for (JsonObject account : cloud.accounts.values()) {
            if (account.has(field) && account.get(field).getAsString().equals(value)) return account;
        }
        return null;
    }

    private static JsonObject newToken(JsonObject account) {
        account.addProperty("accesstoken", UUID.randomUUID().toString().replace("-", ""));
        return account;
    }

    private static JsonObject session(JsonObject account) {
        JsonObject body = CloudServer.ok();
        body.addProperty("openid", account.get("openid").getAsString());
        body.addProperty("accesstoken", account.get("accesstoken").getAsString());
        body.addProperty("status", account.has("wx_openid") ? 1 : 0);
        return body;
    }

    private static JsonObject sms(int errNo, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("errNo", errNo);
        body.addProperty("errMsg", "ok");
        body.add("data", data);
        return body;
    }

    private static JsonObject wxError(int errcode, String errmsg) {
        JsonObject body = new JsonObject();
        body.addProperty("errcode", errcode);
        body.addProperty("errmsg", errmsg);
        return body;
    }
}
