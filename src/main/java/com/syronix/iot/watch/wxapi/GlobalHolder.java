/*
 * Process-wide holder for a single IWXAPI object. The holder is created lazily with double-checked
 * locking, so concurrent first calls share one instance. Callers set, read and clear the API
 * through it.
 */
package com.syronix.iot.watch.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 全局变量
 */
public class GlobalHolder {
    /**
     * Declared volatile so the unlocked first check sees a fully built instance.
     */
    private static volatile GlobalHolder instance;
    private IWXAPI iwxapi;

    /**
     * 获取实例
     *
     * @return 对象
     */
    public static GlobalHolder getInstance() {
        if (null == instance) {
            synchronized (GlobalHolder.class) {
                if (null == instance) {
                    instance = new GlobalHolder();
                }
            }
        }
        return instance;
    }

    private GlobalHolder() {

    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    public void clearIwxapi() {
        iwxapi = null;
    }
}
