/*
 * A LinearLayoutManager whose only change is that a layout pass which throws
 * IndexOutOfBoundsException is logged instead of crashing.
 */
package com.lk.chatlibrary.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.utils.LogUtil;

/**
 * 聊天列表的布局：列表在刷新通知与数据不一致时，RecyclerView 会在布局时抛出越界异常，这里
 * 接住它，等下一次布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown, so the current pass just ends early, and the next
            // requested layout runs super again.
            LogUtil.e("WrapContentLinearLayoutManager", e.toString());
        }
    }
}
