/*
 * Chooses the HTTP, MQTT and video endpoints the app uses. When the JVM system property
 * watch.server is set, these come from it; otherwise they are fixed hosts picked by isDebug. The
 * property holds "host:port", and other services are reached at fixed port offsets from it, while
 * the two local overloads move whole URLs onto that host.
 */
package com.lk.baselibrary.base;

public class BaseUrl {
    private static boolean isDebug = false;
    // 本机的替身服务器 "host:port"（HTTP在port，MQTT在port+1），未设置时用线上地址
    private static String local() {
        // Read on every call, so a change to the property takes effect at the next lookup.
        return System.getProperty("watch.server");
    }

    /**
     * 根据环境判断访问外网还是内网
     * @return
     */
    public static String getUrl(){
        // Also writes the public static url field, so readers of that field see the value from the
        // last call, or its initial value before any call.
        if (local() != null)
            return url = "http://" + local() + "/";
        if (isDebug)
            url = "http://api.test.vendor.example/";
        else
            url = "http://203.0.113.10/";
        return url;
    }


    /**
     * 根据环境判断访问外网还是内网
     * @return
     */
    public static String getBaseUrl(){
        // Writes base_url the same way getUrl writes url.
        if (local() != null)
            return base_url = "http://" + local() + "/getway/";
        if (isDebug)
            base_url = "http://api.test.vendor.example/getway/";
        else
            base_url = "http://203.0.113.10/getway/";
        return base_url;
    }

    public static String getMqttUrl(){
        if (local() != null)
            return "tcp://" + local().replaceFirst(":\\d+$", "") + ":" + (Integer.parseInt(local().replaceFirst(".*:", "")) + 1);
        if (isDebug)
            return "tcp://push.test.vendor.example:1883";
        else
            return "tcp://203.0.113.11:1883";
    }


    // 短信服务、微信和表盘商店(203.0.113.10:8700)的固定主机：设置了本机替身时改发到替身，路径不变
    public static okhttp3.HttpUrl local(okhttp3.HttpUrl url) {
        // Only requests to the three hosts in this pattern are redirected; all others, and every
        // request while the property is unset, pass through unchanged.
        if (local() == null || !url.host().matches("open\\.paperang\\.com|api\\.weixin\\.qq\\.com|203\\.0\\.113\\.10")) return url;
        okhttp3.HttpUrl to = okhttp3.HttpUrl.get("http://" + local() + "/");
        // Keeps path and query, but forces http and takes host and port from the property.
        return url.newBuilder().scheme("http").host(to.host()).port(to.port()).build();
    }

    /** 高德在线服务（逆地理编码）的替身，未设置本机替身服务器时为 null，用高德SDK */
    public static String getAMapUrl(){
        return local() != null ? "http://" + local() + "/amap/" : null;
    }

    // 自有视频引擎：信令服务器 "host:port"（替身在port+2）和在线查询接口
    public static String getVideoServer(){
        if (local() != null)
            return local().replaceFirst(":\\d+$", "") + ":" + (Integer.parseInt(local().replaceFirst(".*:", "")) + 2);
        return "api.example:8000";
    }

    public static String getVideoApiUrl(){
        return local() != null ? "http://" + local() + "/" : "http://api.example:80/";
    }

    // 网页（课堂）的固定主机：设置了本机替身时改到替身，路径和参数不变
    public static String local(String url) {
        if (local() == null) return url;
        okhttp3.HttpUrl to = okhttp3.HttpUrl.get("http://" + local() + "/");
        // Unlike the HttpUrl overload this rewrites any host; HttpUrl.get throws
        // IllegalArgumentException on a malformed url.
        return okhttp3.HttpUrl.get(url).newBuilder().scheme("http").host(to.host()).port(to.port()).build().toString();
    }

    public static String getBRVideoAuthUrl(){
            // Returned the same whether or not the property is set.
            return "http://iotcloud.anychat.cn/";
    }

    public static String url = "https://api.vendor.example/";
    public static String base_url = "https://api.vendor.example/getway/";
    public static final String HHT_URL= "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER";
}
