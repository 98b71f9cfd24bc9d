package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuCreator (the served build is on the old
 * support library): fills a row's left and right menus.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
