package com.welmelin.video.decoder.h264;

//H264 解码器（AVPlayerLoad 的原生解码）
public class H264Decoder extends VideoDecoder {
}
