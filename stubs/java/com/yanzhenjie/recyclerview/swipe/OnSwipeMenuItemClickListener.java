package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for yanzhenjie recyclerview-swipe's OnSwipeMenuItemClickListener (the served build is
 * on the old support library): a tap on a swipe-menu button of a row.
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
