package com.dorrelix.location.rxfamily;

/**
 * 与 mine 模块同一套线程切换（io_main 等静态方法由父类提供）
 */
public class RxHelper extends com.dorrelix.mine.rxfamily.RxHelper {
}
