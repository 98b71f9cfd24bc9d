/*
 * Keeps one TCP connection to a chat server and carries HttpRequest and HttpResponse objects over
 * it through a request encoder and response decoder. connect opens the channel, whose activation
 * starts a repeating HEART message, then sends AUTH and requires code 200 before calling
 * onConnect. Each request takes a seq from seqIdGen and parks a TimeoutCompletableFuture in
 * futureMap; the read handler completes the future matching a type-1 response and turns type-2
 * pushes into RoomInfo events for the EventListener. All seven room methods send a POST with
 * credentials in the URL and turn a non-200 code into ChatException.
 */
package com.valnovia.chat.sdk;

import com.valnovia.chat.common.chat.TcpRequestEncoder;
import com.valnovia.chat.common.chat.TcpResponseDecoder;
import com.valnovia.chat.common.http.HttpRequest;
import com.valnovia.chat.common.http.HttpResponse;
import com.valnovia.chat.common.util.ReadByteBufUtil;
import com.valnovia.push.proto.TcpProtos.TcpResponse;
import com.valnovia.video.proto.VideoProtos.RoomInfo;
import com.valnovia.video.proto.VideoProtos.VKv;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Consumer;
import java9.util.function.Function;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class ChatSdkClient {
    private Channel channel;
    /**
     * Created once by getInstance; the config passed to later calls is ignored.
     */
    private static ChatSdkClient sdkClient;
    /**
     * When null, push events and connect/close callbacks are dropped.
     */
    private EventListener listener;
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Each request and heartbeat takes the next value, so outgoing messages carry distinct seq
     * numbers.
     */
    private AtomicInteger seqIdGen = new AtomicInteger();
    /**
     * Pending requests keyed by seq; an entry leaves when its type-1 response arrives or, via
     * finallyTask, when its future ends for any reason, timeout included. Reached from caller
     * threads and the event loop, hence the concurrent map.
     */
    private Map<Integer, CompletableFuture<HttpResponse>> futureMap = new ConcurrentHashMap<>();
    private SdkConfig config;

    private ChatSdkClient(SdkConfig config) {
        this.config = config;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Class-level lock so two first calls cannot build two instances.
     */
    public synchronized static ChatSdkClient getInstance(SdkConfig config) {//保证单例
        if (sdkClient == null) {
            sdkClient = new ChatSdkClient(config);
        }
        return sdkClient;
    }

    /**
     * Pipeline order is decoder, encoder, then the "process" handler, so process sees decoded
     * HttpResponse objects and its HttpRequest writes pass back through the encoder.
     */
    private Bootstrap createBootstrap(NioEventLoopGroup group) {
        Bootstrap b = new Bootstrap();
        b.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_BACKLOG, 1024) //可连接得最大数目
                .option(ChannelOption.SO_REUSEADDR, true) //netty端口复用设置
                .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        //编解码是双向的
                        //解码处理器-从前往后（入）
                        //编码处理器-从后往前（出）
                        ChannelPipeline pipeline = ch.pipeline();
                        pipeline.addLast("tcpDecoder", new TcpResponseDecoder(TcpResponse.getDefaultInstance()));//解码处理器
                        pipeline.addLast("tcpEncoder", new TcpRequestEncoder());//在解码之后，所有的出栈都会经过编码处理器进行编码，可以统一编码
                        pipeline.addLast("process", new ChannelInboundHandlerAdapter() {
                            @Override
                            public void channelActive(ChannelHandlerContext ctx) throws Exception {//定时发送心跳
                                super.channelActive(ctx);
                                // Self-rescheduling loop: each run sends HEART and, even if the
                                // write throws, queues itself again on the channel's event loop
                                // after config.getHeartTime() milliseconds; the loop ends at the
                                // first run that finds the channel inactive.
                                Runnable heartTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        Channel channel = ctx.channel();
                                        if (!channel.isActive()) {
                                            //如果通道关闭了，我就不会去注册这个定时的任务了
                                            return;
                                        }
                                        try {
                                            HttpRequest request = new HttpRequest();
                                            request.setSeq(seqIdGen.incrementAndGet());
                                            request.setMethod("HEART");
                                            // Heartbeats are not put in futureMap, so a type-1
                                            // reply with this seq finds no future and is ignored.
                                            channel.writeAndFlush(request);
                                            logger.info("ChatSdkClient", "run: heartTask" + "==>");
                                        } finally {
                                            //按心跳间隔重新调度
                                            channel.eventLoop().schedule(this, config.getHeartTime(), TimeUnit.MILLISECONDS);
                                        }
                                    }
                                };
                                // The first beat goes out at once on activation; later ones follow
                                // the interval.
                                heartTask.run();
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                                //通道失活的
                                super.channelInactive(ctx);
                                if (listener == null) {
                                    return;
                                }
                                //失活则走回调
                                listener.onClose();
                            }

                            @Override
                            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                                // Relies on the decoder ahead of this handler producing
                                // HttpResponse objects.
                                HttpResponse response = (HttpResponse) msg;
                                //是请求响应还是消息推送
                                switch (response.getRespType()) {
                                    case 1:
                                        //这里会匹配期望的请求
                                        CompletableFuture<HttpResponse> future = futureMap.remove(response.getSeq());
                                        if (future != null) {
                                            //响应收到了调一下Future完成
                                            future.complete(response);
                                        }
                                        break;
                                    case 2:
                                        //不是请求响应就是消息推送
                                        dispatchPushMsg(response);
                                        break;
                                    default:
                                        // Unknown types throw here, and the exception reaches
                                        // exceptionCaught below.
                                        throw new UnsupportedOperationException();
                                }
                            }

                            @Override
                            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                // Failures are only logged; this handler does not close the
                                // channel.
                                logger.error(cause.getMessage(), cause);
                            }
                        });
                    }
                });
        return b;
    }

    /**
     * Synchronized so connect calls on the shared instance run one at a time. Order matters: the
     * TCP connect must finish within config.getTimeout() before AUTH is sent, and AUTH must return
     * 200 before onConnect fires; any failure releases this call's group and rethrows.
     */
    public synchronized void connect() throws Exception {
        final NioEventLoopGroup group = new NioEventLoopGroup(Runtime.getRuntime().availableProcessors());
        try {
            Bootstrap b = createBootstrap(group);
            // Already connected: release the group just made and return without authenticating
            // again.
            if (channel != null && channel.isActive()) {
                group.shutdownGracefully();
                return;
            }
            ChannelFuture f = b.connect(config.getApiAddr(), config.getPort());
            //阻塞等待连接完成，超时则抛出异常
            f.get(config.getTimeout(), TimeUnit.MILLISECONDS);
            this.channel = f.channel();
            // Group shutdown follows channel close, so a later connect starts with a new group.
            this.channel.closeFuture().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    group.shutdownGracefully();
                }
            });
            //切入key-value到http里面去进行验证是否鉴权成功
            HttpRequest request = new HttpRequest();
            request.setSeq(seqIdGen.incrementAndGet());
            request.setMethod("AUTH");
            request.getHttpHeaders().put("Appid", config.getAppid());
            request.getHttpHeaders().put("Appsecret", config.getAppsecret());
            request.getHttpHeaders().put("Uid", config.getUid());
            // Both the future's own timer and get use config.getTimeout(), so a missing AUTH reply
            // surfaces as TimeoutException after about that many milliseconds.
            HttpResponse response = request(request, config.getTimeout()).get(config.getTimeout(), TimeUnit.MILLISECONDS);
            if (200 != response.getCode().intValue()) {
                //返回失败错误码，需要对响应状态码进行处理
                //用byte[]可读性较低，所以需要转String(解码)
                String msg = ReadByteBufUtil.readString(response.getData());
                throw new ChatException(msg);
            }
            //成功了就走回调
            if (listener != null) {
                listener.onConnect();
            }
        } catch (Exception e) {
            group.shutdownGracefully();//避免资源泄露
            throw e;
        }
    }

    public void disConnect() {
        // Reading the field once into a local keeps the null check and close on the same
        // reference.
        Channel c = channel;
        if (c == null) {
            return;
        }
        // Closing fires channelInactive, which calls listener.onClose, and the close future, which
        // shuts the group down.
        c.close();
    }

    public boolean isConnected() {
        Channel c = channel;
        if (c == null) {
            return false;
        }
        // True only while a stored channel exists and is still active.
        return c.isActive();
    }

    //将服务端推送的房间事件分发给监听者
    private void dispatchPushMsg(HttpResponse response) throws Exception {
        // Without a listener the push is dropped before its payload is read or parsed.
        if (listener == null) {
            return;
        }
        byte[] data = ReadByteBufUtil.readBytes(response.getData());
        if (data.length == 0) {
            //无意义的空数组不作响应
            return;
        }
        // A malformed payload makes parseFrom throw, which propagates from channelRead to
        // exceptionCaught.
        RoomInfo roomInfo = RoomInfo.parseFrom(data);
        // For pushes the code field selects the event, 1 through 5, instead of carrying a status.
        switch (response.getCode()) {
            case 1:
                //邀请
                listener.onInvite(roomInfo);
                logger.info("dev", "dispatchPushMsg: :收到邀请");
                break;
            case 2://应答
                listener.onAnswer(roomInfo);
                logger.info("dev", "dispatchPushMsg: :收到应答");
                break;
            case 3://挂断
                listener.onHangUp(roomInfo);
                logger.info("dev", "dispatchPushMsg: :收到挂断");
                break;
            case 4://取消
                listener.onCancel(roomInfo);
                logger.info("dev", "dispatchPushMsg: :收到取消");
                break;
            case 5://切换通话方式
                listener.onChangeType(roomInfo);
                logger.info("dev", "dispatchPushMsg: :收到切换通话方式");
                break;
            default:
                // An unknown event code throws after the payload was already parsed; it ends up
                // logged by exceptionCaught.
                throw new UnsupportedOperationException();
        }
    }

    //发送http数据包
    public CompletableFuture<HttpResponse> request(HttpRequest request, long timeout) throws Exception {
        // The future is registered before the write so even an immediate reply finds it; a seq
        // already pending would have its earlier future replaced. The returned future carries the
        // same value or exception, but completes only after the map entry is removed, whether by
        // reply, timeout or error.
        TimeoutCompletableFuture<HttpResponse> future = new TimeoutCompletableFuture<>(timeout);
        futureMap.put(request.getSeq(), future);
        // The write result is not observed; if sending fails, the returned future still ends with
        // a timeout after timeout milliseconds.
        channel.writeAndFlush(request);
        return future.finallyTask(new Runnable() {
            @Override
            public void run() {
                //任务执行完成后需要把Future从futureMap拿出来
                futureMap.remove(request.getSeq());
            }
        });
    }

    /**
     * Sends no body, only the appid, appsecret and uid query values; on code 200 the reply body is
     * parsed as the new RoomInfo.
     */
    public CompletableFuture<RoomInfo> createRoom() throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        // URLEncoder.encode turns spaces into + and escapes reserved characters, so a value such
        // as "a b&c" becomes "a+b%26c".
        String url = String.format("http://internal/video/api/createRoom?appid=%s&appsecret=%s&uid=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()));
        request.setUrl(url);
        return request(request, config.getTimeout()).thenApply(new Function<HttpResponse, RoomInfo>() {
            @Override
            public RoomInfo apply(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    // The failure message is the request URL, which shows which call failed.
                    throw new ChatException(url);
                }
                try {
                    return RoomInfo.parseFrom(ReadByteBufUtil.readBytes(response.getData()));
                } catch (Exception e) {
                    // A body that does not parse fails the returned future with a message-less
                    // ChatException.
                    throw new ChatException();
                }
            }
        });
    }

    /**
     * Sends room id, host, invited uids and extension pairs as a serialized RoomInfo body and
     * returns the server's RoomInfo on code 200.
     */
    public CompletableFuture<RoomInfo> invite(String roomId, String roomHost, List<String> uids, List<VKv> extend) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/invite?appid=%s&appsecret=%s&uid=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()));
        request.setUrl(url);
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).addAllUids(uids)
                .setRoomHost(roomHost).addAllKv(extend).build();
        // wrappedBuffer wraps the serialized byte array as a ByteBuf without copying it.
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenApply(new Function<HttpResponse, RoomInfo>() {
            @Override
            public RoomInfo apply(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
                try {
                    return RoomInfo.parseFrom(ReadByteBufUtil.readBytes(response.getData()));
                } catch (Exception e) {
                    throw new ChatException();
                }
            }
        });
    }

    /**
     * Completes with no value on code 200; any other code fails the returned future with a
     * ChatException carrying the URL.
     */
    public CompletableFuture<Void> answer(String roomId, List<VKv> extend) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/answer?appid=%s&appsecret=%s&uid=%s&roomId=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()), URLEncoder.encode(roomId));
        request.setUrl(url);
        // The room id travels twice, in the URL and in the body, along with the extension pairs.
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).addAllKv(extend).build();
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenAccept(new Consumer<HttpResponse>() {
            @Override
            public void accept(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
            }
        });
    }

    /**
     * Same shape as answer, aimed at the hangUp endpoint.
     */
    public CompletableFuture<Void> hangUp(String roomId, List<VKv> extend) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/hangUp?appid=%s&appsecret=%s&uid=%s&roomId=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()), URLEncoder.encode(roomId));
        request.setUrl(url);
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).addAllKv(extend).build();
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenAccept(new Consumer<HttpResponse>() {
            @Override
            public void accept(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
            }
        });
    }

    /**
     * Unlike answer and hangUp, the body holds only the room id, with no extension pairs.
     */
    public CompletableFuture<Void> cancel(String roomId) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/cancel?appid=%s&appsecret=%s&uid=%s&roomId=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()), URLEncoder.encode(roomId));
        request.setUrl(url);
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).build();
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenAccept(new Consumer<HttpResponse>() {
            @Override
            public void accept(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
            }
        });
    }

    /**
     * The body carries only the room id; the call type to switch to is not sent by this method.
     */
    public CompletableFuture<Void> changeType(String roomId) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/changeType?appid=%s&appsecret=%s&uid=%s&roomId=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()), URLEncoder.encode(roomId));
        request.setUrl(url);
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).build();
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenAccept(new Consumer<HttpResponse>() {
            @Override
            public void accept(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
            }
        });
    }

    /**
     * A room-level POST, separate from the connection's HEART beats; nothing here repeats it, so
     * the caller has to schedule it.
     */
    public CompletableFuture<Void> heart(String roomId) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setSeq(seqIdGen.incrementAndGet());
        request.setMethod("POST");
        String url = String.format("http://internal/video/api/heart?appid=%s&appsecret=%s&uid=%s&roomId=%s",
                URLEncoder.encode(config.getAppid()), URLEncoder.encode(config.getAppsecret()),
                URLEncoder.encode(config.getUid()), URLEncoder.encode(roomId));
        request.setUrl(url);
        RoomInfo roomInfo = RoomInfo.newBuilder().setRoomId(roomId).build();
        request.setData(Unpooled.wrappedBuffer(roomInfo.toByteArray()));
        return request(request, config.getTimeout()).thenAccept(new Consumer<HttpResponse>() {
            @Override
            public void accept(HttpResponse response) {
                if (200 != response.getCode().intValue()) {
                    throw new ChatException(url);
                }
            }
        });
    }

    //EventListener让用户自己去重写，实现类为了响应事件
    public static class EventListener {
        /**
         * Every callback does nothing by default, so a subclass overrides only what it needs. Push
         * callbacks run on the channel's event loop, so slow work in them delays reading later
         * messages.
         */
        public void onInvite(RoomInfo roomInfo) {

        }

        public void onAnswer(RoomInfo roomInfo) {

        }

        public void onHangUp(RoomInfo roomInfo) {

        }

        public void onCancel(RoomInfo roomInfo) {

        }

        public void onChangeType(RoomInfo roomInfo) {

        }

        /**
         * Called from connect on the connecting thread, after AUTH returned 200.
         */
        public void onConnect() {

        }

        /**
         * Called from channelInactive on the event loop whenever the channel goes inactive,
         * including after disConnect.
         */
        public void onClose() {

        }
    }
}
