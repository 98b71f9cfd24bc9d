/*
 * Acts as a watch on the signalling server. online must run first: it connects to localhost,
 * starts a daemon reader thread and sends AUTH with the imei as Uid, and without it the output
 * stream is null. Every request goes through call, which tags it with a new sequence number,
 * writes it as a length-prefixed protobuf frame under a lock, and waits up to 10 seconds for the
 * reader to complete the matching future. The reader treats frames whose response type is not 1 as
 * pushes, handled on a new thread. On an invite (code 1) the mode decides whether to hang up as
 * busy, answer after 1.5 s or do nothing. Codes 3 and 4 record the reason and drop the media
 * socket, whose sender loop stops once mediaSocket no longer points at it.
 */
package standin;

import com.google.protobuf.ByteString;
import com.valnovia.push.proto.TcpProtos.TcpRequest;
import com.valnovia.push.proto.TcpProtos.TcpResponse;
import com.valnovia.video.proto.VideoProtos.RoomInfo;
import com.valnovia.video.proto.VideoProtos.VKv;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/**
 * Stand-in for a watch on the video engine (a device, not rebuilt): a signalling member with the
 * watch's imei as uid. On an invite it answers after ringing 1.5 s (ANSWER), hangs up as busy (BUSY) or lets it ring
 * (IGNORE); it can call a uid itself. While in a call it joins the media relay and sends an
 * audio+video packet every 100 ms, and counts the packets it gets.
 */
public final class StandinWatch {
    public enum Mode { ANSWER, BUSY, IGNORE }

    private final String imei;
    private final int signallingPort;
    private volatile Mode mode = Mode.ANSWER;
    private final Map<Integer, CompletableFuture<TcpResponse>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger sent = new AtomicInteger();
    private Socket socket;
    private DataOutputStream out;
    private volatile String roomId;
    private volatile String mediaHost;
    private volatile Socket mediaSocket;
    private volatile String lastPushReason;

    StandinWatch(String imei, int signallingPort) {
        this.imei = imei;
        this.signallingPort = signallingPort;
    }

    public StandinWatch mode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /** Connects and authenticates with the signalling server. */
    public StandinWatch online() throws Exception {
        socket = new Socket("127.0.0.1", signallingPort);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read, "standin-watch-" + imei);
        reader.setDaemon(true);
        reader.start();
        TcpRequest.Builder auth = TcpRequest.newBuilder().setMethod("AUTH")
                .putHeaders("Appid", "watch").putHeaders("Appsecret", "watch").putHeaders("Uid", imei);
        call(auth);
        return this;
    }

    public void offline() throws IOException {
        hangUpMedia();
        if (socket != null) socket.close();
    }

    /** Calls the uid (the app's openid): creates a room, joins its media, invites. */
    public void callApp(String uid, boolean video) throws Exception {
        RoomInfo room = RoomInfo.parseFrom(call(post("createRoom", null, RoomInfo.getDefaultInstance())).getData());
        roomId = room.getRoomId();
        mediaHost = room.getRoomHost();
        RoomInfo invite = RoomInfo.newBuilder().setRoomId(roomId).setRoomHost(mediaHost).addUids(uid)
                .addKv(kv("servers", mediaHost)).addKv(kv("roomId", roomId)).addKv(kv("plat", "watch"))
                .addKv(kv("chattype", video ? "video" : "voice"))
                .addKv(kv("width", "240")).addKv(kv("height", "240")).addKv(kv("reqwidth", "192")).addKv(kv("reqheight", "192"))
                .build();
        call(post("invite", null, invite));
        joinMedia();
    }

    public void hangUp() throws Exception {
        if (roomId != null) {
            call(post("hangUp", roomId, RoomInfo.newBuilder().setRoomId(roomId).addKv(kv("reason", "endcall")).build()));
        }
        hangUpMedia();
    }

    public int receivedPackets() {
        return received.get();
    }

    public int sentPackets() {
        return sent.get();
    }

    public boolean inCall() {
        return mediaSocket != null;
    }

    /** The reason of the last hang-up pushed to the watch (or "cancel"). */
    public String lastPushReason() {
        return lastPushReason;
    }

    private static VKv kv(String key, String val) {
        return VKv.newBuilder().setKey(key).setVal(val).build();
    }

    private TcpRequest.Builder post(String op, String room, RoomInfo body) {
        String url = "http://internal/video/api/" + op + "?appid=watch&appsecret=watch&uid=" + imei
                + (room == null ? "" : "&roomId=" + room);
        return TcpRequest.newBuilder().setMethod("POST").setUrl(url).setData(body.toByteString());
    }

    private TcpResponse call(TcpRequest.Builder request) throws Exception {
        int s = seq.incrementAndGet();
        CompletableFuture<TcpResponse> future = new CompletableFuture<>();
        pending.put(s, future);
        byte[] bytes = request.setSeq(s).build().toByteArray();
        synchronized (this) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
        return future.get(10, TimeUnit.SECONDS); // an invite may wait for the app to log in
    }

    private void read() {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                TcpResponse response = TcpResponse.parseFrom(frame);
                if (response.getRespType() == 1) {
                    CompletableFuture<TcpResponse> f = pending.remove(response.getSeq());
                    if (f != null) f.complete(response);
                } else {
                    onPush(response.getCode(), RoomInfo.parseFrom(response.getData()));
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void onPush(int code, RoomInfo room) {
        new Thread(() -> {
            try {
                if (code == 1) {
                    if (mode == Mode.BUSY) {
                        call(post("hangUp", room.getRoomId(), RoomInfo.newBuilder().setRoomId(room.getRoomId()).addKv(kv("reason", "busy")).build()));
                    } else if (mode == Mode.ANSWER) {
                        Thread.sleep(1500); // rings a moment before the child picks up
                        roomId = room.getRoomId();
                        mediaHost = room.getRoomHost();
                        joinMedia();
                        call(post("answer", roomId, RoomInfo.newBuilder().setRoomId(roomId).addKv(kv("plat", "watch"))
                                .addKv(kv("width", "240")).addKv(kv("height", "240")).addKv(kv("reqwidth", "192")).addKv(kv("reqheight", "192")).build()));
                    }
                } else if (code == 3 || code == 4) {
                    lastPushReason = code == 4 ? "cancel" : room.getKvList().stream().filter(k -> k.getKey().equals("reason"))
                            .map(VKv::getVal).findFirst().orElse("");
                    hangUpMedia();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "standin-watch-push").start();
    }

    private void joinMedia() throws IOException {
        String[] hp = mediaHost.split(":");
        Socket media = new Socket(hp[0], Integer.parseInt(hp[1]));
        DataOutputStream mediaOut = new DataOutputStream(media.getOutputStream());
        Map<Integer, Object> login = new LinkedHashMap<>();
        login.put(1, 1);
        login.put(2, imei);
        login.put(3, roomId);
        mediaOut.write(Tlv.encode(login));
        mediaSocket = media;
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(media.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    in.readFully(new byte[length + 4]);
                    received.incrementAndGet();
                }
            } catch (IOException ignored) {
            }
        }, "standin-watch-media-in");
        reader.setDaemon(true);
        reader.start();
        Thread sender = new Thread(() -> {
            long n = 0;
            while (mediaSocket == media) {
                try {
                    byte[] video = new byte[64];
                    video[3] = 1;
                    video[4] = 0x65;
                    java.util.Arrays.fill(video, 5, video.length, (byte) n);
                    byte[] audio = new byte[(n == 0 ? 6 : 0) + 5 * 13];
                    if (n == 0) System.arraycopy("#!AMR\n".getBytes(), 0, audio, 0, 6);
                    CRC32 crc = new CRC32();
                    crc.update(video);
                    Map<Integer, Object> av = new LinkedHashMap<>();
                    av.put(1, 5);
                    av.put(2, imei);
                    av.put(3, roomId);
                    av.put(5, n++);
                    av.put(6, audio);
                    av.put(7, video);
                    av.put(8, crc.getValue());
                    av.put(10, System.currentTimeMillis());
                    synchronized (mediaOut) {
                        mediaOut.write(Tlv.encode(av));
                        mediaOut.flush();
                    }
                    sent.incrementAndGet();
                    Thread.sleep(100);
                } catch (Exception e) {
                    return;
                }
            }
        }, "standin-watch-media-out");
        sender.setDaemon(true);
        sender.start();
    }

    private void hangUpMedia() {
        Socket media = mediaSocket;
        mediaSocket = null;
        if (media != null) {
            try {
                media.close();
            } catch (IOException ignored) {
            }
        }
    }

}
