package standin;

import com.google.protobuf.ByteString;
import com.valnovia.push.proto.TcpProtos.TcpRequest;
import com.valnovia.push.proto.TcpProtos.TcpResponse;
import com.valnovia.video.proto.VideoProtos.RoomInfo;
import com.valnovia.video.proto.VideoProtos.VKv;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the video engine's signalling and media servers (the maker's servers, not rebuilt
 * here), on 127.0.0.1: signalling frames are a 4-byte length and a TcpRequest/TcpResponse; AUTH
 * registers the uid, and createRoom / invite / answer / hangUp / cancel / changeType / heart
 * keep rooms and push RoomInfo to the room's other members (push codes 1 to 5). An invite to a
 * uid that is not connected (an account is first pushed its login, VideoRoutes.loginForCall)
 * answers "8", to one already in a room "7". The media relay reads TLV
 * frames (length, items, CRC32), answers the login (type 1) with type 2, and forwards every other
 * frame unchanged to the other members of the same room. Each ended call goes to the call log.
 */
public final class VideoServers {
    /** One call: its members, who answered, and when. */
    static final class Room {
        final String roomId;
        final String host;
        final List<String> members = new CopyOnWriteArrayList<>();
        volatile String caller;
        volatile long answeredAt;
        volatile boolean ended;

        Room(String roomId, String host) {
            this.roomId = roomId;
            this.host = host;
        }
    }

    /** One ended call, as the call log keeps it. */
    public static final class CallRecord {
        public final String caller;
        public final String callee;
        public final boolean answered;
        public final long time;

        CallRecord(String caller, String callee, boolean answered, long time) {
            this.caller = caller;
            this.callee = callee;
            this.answered = answered;
            this.time = time;
        }
    }

    private final Map<String, Signalling> online = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, List<MediaConn>> media = new ConcurrentHashMap<>();
    /** uid -> number of media frames relayed from that uid */
    final Map<String, AtomicInteger> relayed = new ConcurrentHashMap<>();
    private final ServerSocket signalling;
    private final ServerSocket relay;

    VideoServers(int signallingPort, int mediaPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        signalling = new ServerSocket(signallingPort, 50, local);
        relay = new ServerSocket(mediaPort, 50, local);
        accept(signalling, socket -> new Signalling(socket).run());
        accept(relay, socket -> new MediaConn(socket).run());
    }

    int signallingPort() {
        return signalling.getLocalPort();
    }

    int mediaPort() {
        return relay.getLocalPort();
    }

    boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    private void accept(ServerSocket server, java.util.function.Consumer<Socket> handler) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread c = new Thread(() -> handler.accept(socket), "video-standin-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "video-standin-accept");
        t.setDaemon(true);
        t.start();
    }

    private Room roomOf(String uid) {
        for (Room room : rooms.values()) {
            if (!room.ended && room.members.contains(uid)) return room;
        }
        return null;
    }

    private void end(Room room) {
        if (room.ended) return;
        room.ended = true;
        String callee = room.members.stream().filter(m -> !m.equals(room.caller)).findFirst().orElse("");
        VideoRoutes.logCall(new CallRecord(room.caller, callee, room.answeredAt > 0, System.currentTimeMillis()));
        for (MediaConn conn : media.getOrDefault(room.roomId, new ArrayList<>())) conn.close();
        media.remove(room.roomId);
    }

    private void push(Room room, String from, int code, RoomInfo info) {
        for (String member : room.members) {
            Signalling s = online.get(member);
            if (!member.equals(from) && s != null) {
                s.send(TcpResponse.newBuilder().setRespType(2).setCode(code).setData(info.toByteString()).build());
            }
        }
    }

    /** One signalling connection. */
    private final class Signalling {
        private final Socket socket;
        private final DataOutputStream out;
        private String uid;

        Signalling(Socket socket) {
            this.socket = socket;
            DataOutputStream o = null;
            try {
                o = new DataOutputStream(socket.getOutputStream());
            } catch (IOException ignored) {
            }
            this.out = o;
        }

        synchronized void send(TcpResponse response) {
            try {
                byte[] bytes = response.toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    handle(TcpRequest.parseFrom(frame));
                }
            } catch (IOException | InterruptedException e) {
                if (uid != null) online.remove(uid, this);
            }
        }

        private void reply(int seq, int code, RoomInfo info) {
            send(TcpResponse.newBuilder().setRespType(1).setSeq(seq).setCode(code)
                    .setData(info == null ? ByteString.EMPTY : info.toByteString()).build());
        }

        private void handle(TcpRequest request) throws IOException, InterruptedException {
            switch (request.getMethod()) {
                case "AUTH":
                    uid = request.getHeadersOrDefault("Uid", "");
                    if (uid.isEmpty() || request.getHeadersOrDefault("Appid", "").isEmpty()) {
                        send(TcpResponse.newBuilder().setRespType(1).setSeq(request.getSeq()).setCode(401)
                                .setData(ByteString.copyFromUtf8("鉴权失败")).build());
                        return;
                    }
                    online.put(uid, this);
                    reply(request.getSeq(), 200, null);
                    return;
                case "HEART":
                    return;
                case "POST":
                    break;
                default:
                    reply(request.getSeq(), 405, null);
                    return;
            }
            Map<String, String> query = query(request.getUrl());
            String op = request.getUrl().replaceFirst("\\?.*$", "").replaceFirst(".*/", "");
            RoomInfo body = RoomInfo.parseFrom(request.getData());
            Room room = rooms.get(query.getOrDefault("roomId", body.getRoomId()));
            switch (op) {
                case "createRoom": {
                    Room created = new Room(UUID.randomUUID().toString().substring(0, 8), "127.0.0.1:" + mediaPort());
                    created.caller = uid;
                    created.members.add(uid);
                    rooms.put(created.roomId, created);
                    reply(request.getSeq(), 200, RoomInfo.newBuilder().setRoomId(created.roomId).setRoomHost(created.host).build());
                    return;
                }
                case "invite": {
                    if (room == null) {
                        reply(request.getSeq(), 404, null);
                        return;
                    }
                    RoomInfo.Builder answer = RoomInfo.newBuilder().setRoomId(room.roomId).setRoomHost(room.host);
                    for (String callee : body.getUidsList()) {
                        if (!online.containsKey(callee)) VideoRoutes.loginForCall(callee, uid);
                        if (!online.containsKey(callee)) {
                            answer.addKv(VKv.newBuilder().setKey(callee).setVal("8"));
                        } else if (roomOf(callee) != null) {
                            answer.addKv(VKv.newBuilder().setKey(callee).setVal("7"));
                        } else {
                            room.members.add(callee);
                            answer.addUids(callee);
                        }
                    }
                    reply(request.getSeq(), 200, answer.build());
                    if (answer.getUidsCount() > 0) {
                        push(room, uid, 1, body.toBuilder().setRoomHost(room.host)
                                .addKv(VKv.newBuilder().setKey("fromUid").setVal(uid)).build());
                    } else {
                        end(room);
                    }
                    return;
                }
                case "answer":
                case "hangUp":
                case "cancel":
                case "changeType":
                case "heart": {
                    if (room == null) {
                        reply(request.getSeq(), 404, null);
                        return;
                    }
                    reply(request.getSeq(), 200, null);
                    RoomInfo pushed = body.toBuilder().addKv(VKv.newBuilder().setKey("fromUid").setVal(uid)).build();
                    if (op.equals("answer")) {
                        room.answeredAt = System.currentTimeMillis();
                        push(room, uid, 2, pushed);
                    } else if (op.equals("hangUp")) {
                        push(room, uid, 3, pushed);
                        end(room);
                    } else if (op.equals("cancel")) {
                        push(room, uid, 4, pushed);
                        end(room);
                    } else if (op.equals("changeType")) {
                        push(room, uid, 5, pushed);
                    }
                    return;
                }
                default:
                    reply(request.getSeq(), 404, null);
            }
        }
    }

    private static Map<String, String> query(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int q = url.indexOf('?');
        if (q < 0) return params;
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** One media connection: login, then every frame is relayed to the room's other members. */
    private final class MediaConn {
        private final Socket socket;
        private DataOutputStream out;
        private String uid;

        MediaConn(Socket socket) {
            this.socket = socket;
        }

        void run() {
            String roomId = null;
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    int length = in.readInt();
                    byte[] frame = new byte[4 + length + 4];
                    in.readFully(frame, 4, length + 4);
                    java.nio.ByteBuffer.wrap(frame).putInt(length);
                    Map<Integer, byte[]> items = Tlv.decode(frame);
                    if (items == null) continue;
                    int type = Tlv.toInt(items.get(1));
                    if (type == 1) {
                        uid = new String(items.get(2), StandardCharsets.UTF_8);
                        roomId = new String(items.get(3), StandardCharsets.UTF_8);
                        Room room = rooms.get(roomId);
                        boolean ok = room != null && !room.ended && room.members.contains(uid);
                        if (ok) media.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>()).add(this);
                        Map<Integer, Object> resp = new LinkedHashMap<>();
                        resp.put(1, 2);
                        resp.put(4, ok ? 0 : 1);
                        resp.put(10, System.currentTimeMillis());
                        send(Tlv.encode(resp));
                    } else if (roomId != null) {
                        relayed.computeIfAbsent(uid, k -> new AtomicInteger()).incrementAndGet();
                        for (MediaConn other : media.getOrDefault(roomId, new ArrayList<>())) {
                            if (other != this) other.send(frame);
                        }
                    }
                }
            } catch (IOException e) {
                if (roomId != null) {
                    List<MediaConn> conns = media.get(roomId);
                    if (conns != null) conns.remove(this);
                }
            }
        }

        synchronized void send(byte[] frame) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
