/*
 * Lists feature-set variants of a watch; the constants carry no data besides their names.
 */
package com.syronix.iot.watch.base;

public enum  WatchType {
    //无三要素
    WITH_OUT_THREE,
    WITH_VIDEOCALL,
    WITH_PHOTO,
    WITH_STEP,
    //无计步
    WITH_OUT_STEP,
    //无照片
    WITH_OUT_PHOTO,
    //无通话
    WITH_OUT_VIDEOCALL,

    WITH_ALL
}
