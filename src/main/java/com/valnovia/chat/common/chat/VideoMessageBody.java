/*
 * Wraps a room push or reply: keeps the room id and host and turns the key-value list into a map,
 * which each numeric getter reads through getInt with a fallback. The media server host and port
 * both come from the servers entry, or from roomHost when that key is absent.
 */
package com.valnovia.chat.common.chat;

import com.valnovia.video.proto.VideoProtos.VKv;
import com.welmelin.video.utils.AMRUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间推送/应答的扩展键值：对方uid、画面尺寸、旋转、AMR参数、码率、通话方式和媒体服务器。
 * 没有给出的键取默认值（192x192，AMR475，每包5帧，100kbit/s，视频）。
 */
public class VideoMessageBody {
    private static final int DEF_SIZE = 192;
    private final String roomId;
    private final String roomHost;
    private final Map<String, String> kv = new HashMap<>();

    public VideoMessageBody(String roomId, String roomHost, List<VKv> kvList) {
        this.roomId = roomId;
        this.roomHost = roomHost;
        // A repeated key keeps its last value.
        for (VKv item : kvList) {
            kv.put(item.getKey(), item.getVal());
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public String getFromUid() {
        return kv.get("fromUid");
    }

    public int getWidth() {
        return getInt("width", DEF_SIZE);
    }

    public int getHeight() {
        return getInt("height", DEF_SIZE);
    }

    //对方要求本端编码的尺寸
    public int getReqWidth() {
        return getInt("reqwidth", DEF_SIZE);
    }

    public int getReqHeight() {
        return getInt("reqheight", DEF_SIZE);
    }

    public int getRtation() {
        return getInt("rotation", 0);
    }

    public AMRUtil.AMRType getAmrType() {
        // The value is an enum ordinal: a missing key gives ordinal 0, the first constant, and an
        // out-of-range value gives AMR475.
        int ordinal = getInt("amrtype", 0);
        AMRUtil.AMRType[] types = AMRUtil.AMRType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : AMRUtil.AMRType.AMR475;
    }

    public int getAudioFrame() {
        return getInt("audioframe", 5);
    }

    public int getBitrate() {
        return getInt("bitrate", 100000);
    }

    //1：视频 2：语音
    public int getPhoneType() {
        // Anything but "voice", including a missing chattype, counts as video.
        return "voice".equals(kv.get("chattype")) ? 2 : 1;
    }

    //媒体服务器：servers 为 "host:port"，没有时用 roomHost
    public String getServers() {
        String servers = kv.containsKey("servers") ? kv.get("servers") : roomHost;
        // Only a trailing colon and digits are removed: "media:9000" becomes "media"; a value
        // without a port is returned as is.
        return servers == null ? null : servers.replaceFirst(":\\d+$", "");
    }

    public int getPort() {
        String servers = kv.containsKey("servers") ? kv.get("servers") : roomHost;
        // A trailing port wins, so "media:9000" gives 9000; otherwise the separate port key is
        // used, defaulting to 0.
        if (servers != null && servers.matches(".*:\\d+$")) {
            return Integer.parseInt(servers.replaceFirst(".*:", ""));
        }
        return getInt("port", 0);
    }

    //对端不是智能手机（手表），画面需按 rotation 旋转
    public boolean isfucPhone() {
        String plat = kv.get("plat");
        // A missing plat gives false.
        return plat != null && !"smart".equals(plat);
    }

    private int getInt(String key, int def) {
        try {
            // Non-numeric text also falls back: a width of "abc" yields 192.
            return kv.containsKey(key) ? Integer.parseInt(kv.get(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
