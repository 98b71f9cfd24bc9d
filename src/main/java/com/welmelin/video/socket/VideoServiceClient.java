/*
 * Owns one TCP media connection at a time. connect replaces any current connection and installs a
 * handler that forwards reads, closes and errors to the push listeners. It publishes the new
 * client only after the connect succeeds. sendMessage writes through whichever client is current,
 * and close clears that client and reports the close.
 */
package com.welmelin.video.socket;

import com.valnovia.chat.common.video.TcpVideoClient;
import com.valnovia.chat.common.video.tlv.TlvData;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

/**
 * 媒体通道：在 TcpVideoClient（TLV编解码）之上，把收到的消息和连接事件交给推送监听。
 */
public class VideoServiceClient extends AbstractVideoClient {
    /**
     * The length limit handed to TcpVideoClient, 1024 × 1024 = 1,048,576.
     */
    private static final int MAX_LEN = 1024 * 1024;
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * The field is volatile so that sendMessage and isConnected, which are not synchronized, see
     * the latest client.
     */
    private volatile TcpVideoClient client;

    public synchronized void connect(String host, int port, long timeout) throws Exception {
        // The previous connection is closed first, which fires onClosed for it before the new one
        // is set up.
        close();
        List<ChannelInboundHandlerAdapter> handlers = new ArrayList<>();
        handlers.add(new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) {
                try {
                    // This catch logs a listener's exception, so it does not travel on to the
                    // pipeline's exceptionCaught.
                    fireReceive(msg);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                // Only the current channel reports a close. After close() or a reconnect the
                // client no longer holds this channel, so an old channel going inactive does not
                // fire onClosed a second time.
                if (client != null && client.getChannel() == ctx.channel()) {
                    fireClosed();
                }
            }

            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                logger.error(cause.getMessage(), cause);
                fireException(cause);
            }
        });
        TcpVideoClient tcpVideoClient = new TcpVideoClient(MAX_LEN, handlers);
        tcpVideoClient.connect(new InetSocketAddress(host, port), timeout);
        // The client is assigned only after connect returns. A failed connect therefore leaves it
        // null and throws to the caller.
        client = tcpVideoClient;
        // Listeners are told after client is set, so they can already send from onConnected.
        fireConnected();
    }

    public boolean isConnected() {
        TcpVideoClient c = client;
        Channel channel = c == null ? null : c.getChannel();
        return channel != null && channel.isActive();
    }

    @Override
    public void sendMessage(Object req) {
        TcpVideoClient c = client;
        if (c != null) {
            // Requests must be TlvData. When there is no current client, the request is dropped.
            c.write((TlvData) req);
        }
    }

    public synchronized void close() {
        TcpVideoClient c = client;
        // The client is cleared before closing, so this channel's inactive event fails the check
        // in channelInactive.
        client = null;
        if (c != null) {
            c.close();
            fireClosed();
        }
    }
}
