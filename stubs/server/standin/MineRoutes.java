/*
 * Registers the account-tab and message-centre handlers on a CloudServer through install and
 * answers each request from static in-memory state, so seeded data and app calls share one store
 * across every server instance. Message, notification, follow-request and video-call rows sit per
 * list name and openid: the first three are paged newest first below a "$lt" timestamp, and video
 * calls in pages of 10 by time. Sign-in days earn 5 points each, with the streak counted back from
 * today. The add, addSignDay, addCategory, addQuestion and publish methods seed what the handlers
 * read at request time, while reset clears only the release and the FAQ, leaving rows, sign-ins,
 * real-name records and feedback in place.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The watch cloud's paths of the "mine" tab and the message centre, as the app's MineNetApi calls
 * them: alarm messages, notices, follow requests and the video-call log (paged by timestamp,
 * marked read, deleted by id or all), sign-in days, the FAQ, the real-name record, the app
 * version, the customer-service address, log out and account deletion. What the watches and the
 * cloud would have produced (messages, FAQ, published versions) is set up by the add... methods.
 */
public final class MineRoutes {
    /** list name ("message", "notification", "attention", "videoCall") -> openid -> rows */
    private static final Map<String, Map<String, List<JsonObject>>> lists = new ConcurrentHashMap<>();
    /** openid -> signed days (yyyy-MM-dd) */
    private static final Map<String, List<String>> signs = new ConcurrentHashMap<>();
    /** openid -> real-name record */
    private static final Map<String, JsonObject> realNames = new ConcurrentHashMap<>();
    private static final List<JsonObject> categories = new ArrayList<>();
    private static final List<JsonObject> questions = new ArrayList<>();
    private static final List<JsonObject> feedbacks = new ArrayList<>();
    private static final JsonObject release = new JsonObject();
    static final int POINTS_PER_SIGN = 5;

    private MineRoutes() {
    }

    static void install(CloudServer cloud) {
        for (String list : Arrays.asList("message", "notification", "attention")) {
            cloud.get("getway/accounts/([^/]+)/" + list, req -> {
                if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
                double before = JsonParser.parseString(req.param("query")).getAsJsonObject()
                        .getAsJsonObject("timestamp").get("$lt").getAsDouble();
                List<JsonObject> page = rows(list, req.path(1)).stream()
                        .filter(m -> m.get("timestamp").getAsDouble() < before)
                        .sorted(Comparator.comparingDouble((JsonObject m) -> m.get("timestamp").getAsDouble()).reversed())
                        .limit(Integer.parseInt(req.param("num")))
                        .collect(Collectors.toList());
                return withMessages(page);
            });
            cloud.delete("getway/accounts/([^/]+)/" + list, req -> {
                if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
                return deleteRows(list, req);
            });
        }
        cloud.post("getway/accounts/([^/]+)/notificationCount", req -> {
            for (JsonObject row : rows(req.param("type"), req.path(1))) {
                if (row.get("id").getAsString().equals(req.param("id"))) row.addProperty("read", 1);
            }
            return CloudServer.ok();
        });
        cloud.post("getway/accounts/([^/]+)/attention", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            for (JsonObject row : rows("attention", req.path(1))) {
                if (row.get("id").getAsString().equals(req.param("id")) && row.get("imei").getAsString().equals(req.param("imei"))) {
                    boolean agree = "1".equals(req.param("agree"));
                    row.addProperty("attention", agree ? 2 : 3);
                    String applicant = row.has("applicant") ? row.get("applicant").getAsString() : null;
                    if (agree && applicant != null && cloud.bindings.containsKey(applicant)) {
                        cloud.bindings.get(applicant).add(req.param("imei"));
                    }
                    return CloudServer.ok();
                }
            }
            return CloudServer.error(404, "申请不存在");
        });
        cloud.get("getway/accounts/([^/]+)/videoCall", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            int page = Integer.parseInt(req.param("page"));
            return withMessages(rows("videoCall", req.path(1)).stream()
                    .sorted(Comparator.comparingDouble((JsonObject m) -> m.get("time").getAsDouble()).reversed())
                    .skip((page - 1) * 10L).limit(10).collect(Collectors.toList()));
        });
        cloud.delete("getway/accounts/([^/]+)/videoCall", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            return deleteRows("videoCall", req);
        });

        cloud.post("API/accounts/sign", req -> {
            String openid = req.param("openid");
            if (!authorized(cloud, req, openid)) return CloudServer.error(402, "登录已失效，请重新登录");
            List<String> days = signs.computeIfAbsent(openid, k -> new ArrayList<>());
            String today = day(new Date());
            if (days.contains(today)) return CloudServer.error(99999, "今天已签到");
            days.add(today);
            JsonObject body = CloudServer.ok();
            body.addProperty("lastSignNumber", POINTS_PER_SIGN);
            body.addProperty("total", days.size() * POINTS_PER_SIGN);
            body.addProperty("keepSignDays", keepDays(days));
            body.addProperty("date", today);
            return body;
        });
        cloud.get("API/accounts/sign", req -> {
            String openid = req.param("openid");
            if (!authorized(cloud, req, openid)) return CloudServer.error(402, "登录已失效，请重新登录");
            List<String> days = signs.getOrDefault(openid, new ArrayList<>());
            String[] ym = req.param("month").split("-");
            String prefix = String.format(Locale.US, "%s-%02d-", ym[0], Integer.parseInt(ym[1]));
            JsonArray list = new JsonArray();
            days.stream().filter(d -> d.startsWith(prefix)).sorted().forEach(d -> {
                JsonObject sign = new JsonObject();
                sign.addProperty("date", d);
                list.add(sign);
            });
            JsonObject data = new JsonObject();
            data.add("signList", list);
            data.addProperty("total", days.size() * POINTS_PER_SIGN);
            data.addProperty("keepSignDays", keepDays(days));
            JsonObject body = CloudServer.ok();
            body.add("data", data);
            return body;
        });

        cloud.get("getway/categorys_and_titles", req -> {
            if (!authorized(cloud, req, req.param("openid"))) return CloudServer.error(402, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            body.add("categorys", array(categories));
            body.add("titles", array(questions.stream().filter(q -> q.get("hot").getAsBoolean()).collect(Collectors.toList())));
            return body;
        });
        cloud.get("getway/titles/([^/]+)", req -> {
            if (!authorized(cloud, req, req.param("openid"))) return CloudServer.error(402, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            body.add("titles", array(questions.stream()
                    .filter(q -> q.get("categoryid").getAsString().equals(req.path(1))).collect(Collectors.toList())));
            return body;
        });

        cloud.get("getway/certification/([^/]+)", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            JsonObject body = CloudServer.ok();
            JsonObject record = realNames.get(req.path(1));
            if (record != null) record.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            return body;
        });
        cloud.post("getway/certification/([^/]+)", req -> {
            String token = part(req.body, "accesstoken");
            JsonObject account = cloud.account(req.path(1), token);
            if (account == null) {
                return CloudServer.error(402, "登录已失效，请重新登录");
            }
            String name = part(req.body, "realName");
            String idCard = part(req.body, "IDCard");
            if (name == null || name.isEmpty() || idCard == null || idCard.length() != 18
                    || !req.body.contains("name=\"image1\"") || !req.body.contains("name=\"image2\"")) {
                return CloudServer.error(1, "实名信息不完整");
            }
            JsonObject record = new JsonObject();
            record.addProperty("realName", name);
            record.addProperty("IDCard", idCard);
            record.addProperty("status", 0);
            realNames.put(req.path(1), record);
            JsonObject body = CloudServer.ok();
            body.addProperty("msg", "提交成功，请等待审核");
            return body;
        });

        cloud.get("getway/update/android", req -> {
            JsonObject body = CloudServer.ok();
            boolean published = release.has("packageVersion");
            body.addProperty("packageVersion", published ? release.get("packageVersion").getAsString() : req.param("packageVersion"));
            body.addProperty("apkURL", published ? release.get("apkURL").getAsString() : "");
            return body;
        });
        // postVersion: the app reports its version and hears the newest published one
        cloud.post("getway/version", req -> {
            JsonObject body = CloudServer.ok();
            boolean published = release.has("packageVersion");
            body.addProperty("android_version", published ? release.get("packageVersion").getAsString() : req.param("version"));
            body.addProperty("android_url", published ? release.get("apkURL").getAsString() : "");
            body.addProperty("content", "");
            return body;
        });
        cloud.get("API/devices/appVersion", req -> {
            JsonObject body = CloudServer.ok();
            if (release.has("versionCode")) {
                body.addProperty("version", release.get("versionCode").getAsString());
                body.addProperty("url", release.get("apkURL").getAsString());
            }
            return body;
        });
        cloud.get("getway/syroNix/customerServiceUrl", req -> {
            JsonObject body = CloudServer.ok();
            body.addProperty("url", "http://" + System.getProperty("watch.server") + "/service/chat.html");
            return body;
        });
        cloud.post("getway/feedback", req -> {
            if (!authorized(cloud, req, req.param("openid"))) return CloudServer.error(402, "登录已失效，请重新登录");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("openid", req.param("openid"));
            feedback.addProperty("content", req.param("content"));
            feedback.addProperty("email", req.param("email"));
            feedbacks.add(feedback);
            return CloudServer.ok();
        });
        cloud.delete("getway/accounts/([^/]+)/logout", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            cloud.accounts.get(req.path(1)).addProperty("accesstoken", "logged-out-" + UUID.randomUUID());
            return CloudServer.ok();
        });
        cloud.post("getway/accounts/([^/]+)/deleteAccount", req -> {
            if (!authorized(cloud, req, req.path(1))) return CloudServer.error(402, "登录已失效，请重新登录");
            cloud.accounts.remove(req.path(1));
            cloud.bindings.remove(req.path(1));
            return CloudServer.ok();
        });
    }

    // ---- state set up by tests and by the start command ----

    /** A row of one of the lists ("message", "notification", "attention", "videoCall") of an account. */
    public static JsonObject add(String list, String openid, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", UUID.randomUUID().toString().substring(0, 8));
        rows(list, openid).add(row);
        return row;
    }

    public static List<JsonObject> rows(String list, String openid) {
        return lists.computeIfAbsent(list, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(openid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public static void addSignDay(String openid, String day) {
        signs.computeIfAbsent(openid, k -> new ArrayList<>()).add(day);
    }

    public static void addCategory(String categoryid, String category) {
        JsonObject c = new JsonObject();
        c.addProperty("categoryid", categoryid);
        c.addProperty("category", category);
        categories.add(c);
    }

    public static void addQuestion(String categoryid, String index, String title, String content, boolean hot) {
        JsonObject q = new JsonObject();
        q.addProperty("categoryid", categoryid);
        q.addProperty("index", index);
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("hot", hot);
        questions.add(q);
    }

    /** Publishes a release: the version name the update check compares, its code and its download address. */
    public static void publish(String packageVersion, int versionCode, String apkURL) {
        release.addProperty("packageVersion", packageVersion);
        release.addProperty("versionCode", String.valueOf(versionCode));
        release.addProperty("apkURL", apkURL);
    }

    /** Forgets the published release and the FAQ (shared by all accounts). */
    public static void reset() {
        release.entrySet().clear();
        categories.clear();
        questions.clear();
    }

    public static List<String> bindings(CloudServer cloud, String openid) {
        return cloud.bindings.get(openid);
    }

    public static JsonObject realName(String openid) {
        return realNames.get(openid);
    }

    // ---- plumbing ----

    private static boolean authorized(CloudServer cloud, CloudServer.Request req, String openid) {
        return cloud.authorized(req, openid) != null;
    }

    private static JsonObject deleteRows(String list, CloudServer.Request req) {
        String ids = req.param("messageIds");
        List<JsonObject> rows = rows(list, req.path(1));
        if (ids == null) {
            rows.clear();
        } else {
            List<String> wanted = Arrays.asList(ids.split(","));
            rows.removeIf(row -> wanted.contains(row.get("id").getAsString()));
        }
        return CloudServer.ok();
    }

    private static JsonObject withMessages(List<JsonObject> page) {
        JsonObject body = CloudServer.ok();
        body.add("messages", array(page));
        return body;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The value of a text part of a multipart body. */
    static String part(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Days signed in a row, ending today. */
    private static int keepDays(List<String> days) {
        Calendar c = Calendar.getInstance();
        int keep = 0;
        while (days.contains(day(c.getTime()))) {
            keep++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return keep;
    }
}
