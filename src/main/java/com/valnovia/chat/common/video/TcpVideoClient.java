/*
 * Opens one Netty TCP connection to a given address and exchanges TlvData frames over it. connect
 * builds each pipeline as a TLV decoder limited by maxLen, a TLV encoder, then the caller's
 * inbound handlers in list order, waits up to the timeout, and stores the channel. write and close
 * act on that stored channel, so both need a successful connect first. The event loop group made
 * by connect is shut down when the channel closes or when connecting fails.
 */
package com.valnovia.chat.common.video;

import com.valnovia.chat.common.video.tlv.TlvData;
import com.valnovia.chat.common.video.tlv.TlvDecodeHandler;
import com.valnovia.chat.common.video.tlv.TlvEncodeHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class TcpVideoClient {
    private Channel channel;
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Frame length limit handed to a new TlvDecodeHandler for each channel.
     */
    private int maxLen;
    /**
     * These very handler instances are appended to the pipeline, after both codecs.
     */
    private List<ChannelInboundHandlerAdapter> handlers;

    public TcpVideoClient(int maxLen, List<ChannelInboundHandlerAdapter> handlers) {
        this.maxLen = maxLen;
        this.handlers = handlers;
    }

    /**
     * Null until connect has succeeded.
     */
    public Channel getChannel() {
        return channel;
    }

    //addr:服务器的地址
    public void connect(SocketAddress addr, long timeout) throws Exception {
        // A fresh group per connect call, one thread per available processor, owned by this
        // connection alone.
        final NioEventLoopGroup group = new NioEventLoopGroup(Runtime.getRuntime().availableProcessors());
        try {
            Bootstrap b = new Bootstrap();
            b.group(group)//每一次调用都创建一个group
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_BACKLOG, 1024) //可连接得最大数目，只对服务器有用
                    .option(ChannelOption.ALLOCATOR, UnpooledByteBufAllocator.DEFAULT)  //不用池化使用完只需要回收就可以
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            /**
                             * 编解码是双向的
                             */
                            //解码处理器-从前往后（入）
                            //编码处理器-从后往前（出）
                            ChannelPipeline pipeline = ch.pipeline();
                            pipeline.addLast(new TlvDecodeHandler(maxLen));//解码处理器
                            pipeline.addLast(new TlvEncodeHandler());//在解码之后，所有的出栈都会经过编码处理器进行编码，可以统一编码
                            // Caller handlers come last so they receive decoded TlvData, and their
                            // writes pass back out through TlvEncodeHandler.
                            for (ChannelInboundHandlerAdapter handler : handlers) {
                                pipeline.addLast(handler);
                            }
                        }
                    });

            ChannelFuture f = b.connect(addr);
            // Waits at most timeout milliseconds; a timeout or refused connection lands in the
            // catch, which releases the group and rethrows.
            f.get(timeout, TimeUnit.MILLISECONDS);
            this.channel = f.sync().channel();
            // Tying group shutdown to the close future frees the loop threads whether the channel
            // is closed here or by the peer.
            this.channel.closeFuture().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    group.shutdownGracefully();
                }
            });
        } catch (Exception e) {
            group.shutdownGracefully();//避免资源泄露
            throw e;
        }
    }

    public void write(TlvData tlvData) {
        // Needs connect to have set the channel; the frame is encoded by TlvEncodeHandler on its
        // way out.
        channel.writeAndFlush(tlvData);
    }

    public void close() {
        // Closing completes the close future, whose listener then shuts the event loop group down.
        channel.close();
    }
}
