package com.midezo.deviceinfo.bean;

/**
 * 一条故事（故事页的分享入口用作参数类型）。
 */
public class DeviceStory {
}
