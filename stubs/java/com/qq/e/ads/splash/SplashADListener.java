package com.qq.e.ads.splash;

/**
 * Stand-in for the GDT splash-ad callback (see SplashAD): only the close callback.
 */
public interface SplashADListener {
    void onADDismissed();
}
