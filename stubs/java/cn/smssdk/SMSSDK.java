package cn.smssdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.baselibrary.base.BaseUrl;
import com.mob.MobSDK;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Mob SMS SDK (a vendor service that no registry serves), with the members the
 * bind-phone dialog calls. getVerificationCode makes a 4-digit code and has the app's SMS-code
 * service (api/ucloud/sms/zwsend on the host BaseUrl names, the stand-in cloud in tests) send it;
 * submitVerificationCode checks a code against the last one sent to that phone. Both report to the
 * registered handlers: event 2 = code sent, 3 = code checked; result -1 = success.
 */
public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /** "country phone" -> the code sent last */
    private static final Map<String, String> sent = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(() -> {
            if (!MobSDK.policyGranted()) {
                report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(0, "未同意隐私政策"));
                return;
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            // kept before the service is asked, so a code that arrives can be checked at once
            sent.put(country + " " + phone, code);
            try {
                JsonObject body = new JsonObject();
                body.addProperty("mobile", Long.valueOf(phone));
                body.addProperty("checkCode", Integer.valueOf(code));
                Request request = new Request.Builder()
                        .url(BaseUrl.getUrl() + "api/ucloud/sms/zwsend")
                        .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (answer.get("errNo").getAsInt() != 0) {
                        sent.remove(country + " " + phone);
                        report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(answer.get("errNo").getAsInt(), answer.get("errMsg").getAsString()));
                        return;
                    }
                }
                report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
            } catch (Exception e) {
                sent.remove(country + " " + phone);
                report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(0, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    public static void submitVerificationCode(final String country, final String phone, final String code) {
        new Thread(() -> {
            if (code != null && code.equals(sent.get(country + " " + phone))) {
                sent.remove(country + " " + phone);
                report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
            } else {
                report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(0, "验证码错误"));
            }
        }).start();
    }

    private static Throwable error(int status, String detail) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("detail", detail);
        return new Throwable(json.toString());
    }

    private static void report(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
